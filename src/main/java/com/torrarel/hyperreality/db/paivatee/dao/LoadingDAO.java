/*
 * Reads and writes download-progress records (LoadingData) through LoadingDBUtil.getDB(), scoping
 * most queries to the logged-in user with a userId condition built once, when the object is
 * created. ProductDAO drives it while syncing products: it looks records up by proId or proName,
 * inserts them with replace, and resets or completes them with update. State '0' marks a record
 * still to download and '1' a finished one.
 */
package com.torrarel.hyperreality.db.paivatee.dao;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.db.paivatee.util.LoadingDBUtil;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.utils.L;

import java.util.List;

public class LoadingDAO {
    /**
     * Read from the login singleton when the DAO is built, so a DAO kept across a user switch
     * keeps filtering by the earlier id.
     */
    private String userId = LoginInfo.USERBean.getInstance().getId();
    private String baseUrl = "userId=" + quote(userId);

    /**
     * String.valueOf turns null into the text null, and sqlEscapeString wraps the value in single
     * quotes and doubles any quote inside, so o'k becomes 'o''k'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public List<LoadingData> getAllLoadingDatas() {
        return LoadingDBUtil.getDB().find(baseUrl,null);
    }

    /**
     * Unlike the query above, this returns the records of every user.
     */
    public List<LoadingData> getAllDatas() {
        return LoadingDBUtil.getDB().find(null, null);
    }

    public void replace(LoadingData data) {
        LoadingDBUtil.getDB().replace(data);
    }

    /**
     * Returns the first matching row, or null when there is none; checkProLoadingData uses that
     * null to choose insert over update.
     */
    public LoadingData getDataByProId(String proId) {
        List<LoadingData> datas = LoadingDBUtil.getDB().find(baseUrl + " and proId=" + quote(proId), null);
        if (datas == null || datas.size() == 0) {
            return null;
        }
        return datas.get(0);
    }

    public LoadingData getDataByProName(String proName){
        List<LoadingData> datas = LoadingDBUtil.getDB().find(baseUrl + " and proName=" + quote(proName), null);
        if (datas == null || datas.size() == 0) {
            return null;
        }
        return datas.get(0);
    }
    /**
     * Does nothing when the application reports a bank change, or when the record belongs to a
     * different user than the one this DAO was built for. Otherwise every column of data is
     * written over the current user's row with the same proId.
     */
    public void update(LoadingData data) {
        if(HyperRApplication.getInstance().isBankChanged()){
            return;
        }
        if(!data.getUserId().equals(userId)){
            return;
        }
        ContentValues value = LoadingDBUtil.getDB().getContentValues(data);
        LoadingDBUtil.getDB().update(value, baseUrl + " and proId=" + quote(data.getProId()), null);
    }

    public void delete(String proId) {
        LoadingDBUtil.getDB().delete(baseUrl + " and proId=" + quote(proId), null);
    }

    public void deletAllDatas() {
        L.d("---------------------删除下载数据");
        LoadingDBUtil.getDB().delete(baseUrl,null);
    }
    public List<LoadingData> getLoadedData() {
        return LoadingDBUtil.getDB().find(baseUrl+ " and state='1'", null);
    }

    public List<LoadingData> getNotLoadedData() {
        return LoadingDBUtil.getDB().find(baseUrl+" and state='0'", null);
    }

    public void showAllLoadingData(int page) {
        List<LoadingData> datas = LoadingDBUtil.getDB().find(null,null);
        for (int i = 0; i < datas.size(); i++) {
            L.d("-----------page" + page+"---------所有的下载数据---------------" + i + "-------------state-----" + datas.get(i).getState() + "-----close-----" + datas.get(i).getFinish() + datas.get(i).getProName()+"-------userid----"+datas.get(i).getUserId());
        }
    }

    public void deleteNoUserlessData() {
        LoadingDBUtil.getDB().delete("userId=''",null);
    }

}

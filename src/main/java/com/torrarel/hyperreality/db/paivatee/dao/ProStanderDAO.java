/*
 * Stores and removes product spec rows (ProStanderBean) through ProStanderDBUtil; ProductDAO fills
 * it from each product's spec list and clears it together with the products.
 */
package com.torrarel.hyperreality.db.paivatee.dao;

import android.database.DatabaseUtils;

import com.torrarel.hyperreality.db.paivatee.util.ProStanderDBUtil;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.product.bean.ProStanderBean;
import com.torrarel.hyperreality.utils.L;

import java.util.List;

public class ProStanderDAO {
    private String userId = LoginInfo.USERBean.getInstance().getId();
    private String baseUrl = "userId=" + quote(userId);

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void saveDatas(List<ProStanderBean> datas) {
        ProStanderDBUtil.getDB().insert(datas);
    }

    /**
     * Returns the rows of every user, unlike the delete below, which removes only the current
     * user's rows.
     */
    public List<ProStanderBean> getAllDatas() {
        return ProStanderDBUtil.getDB().find(null,null);
    }

    public void deletAllDatas() {
        L.d("---------------------删除产品规格数据");
        ProStanderDBUtil.getDB().delete(baseUrl,null);
    }

    /**
     * Filters by proId alone, without the userId condition.
     */
    private List<ProStanderBean> getOneDataByProId(String id) {
        return ProStanderDBUtil.getDB().find("proId="+quote(id),null);
    }

    private void deletOneDataByProId(String id) {
        ProStanderDBUtil.getDB().delete("proId="+quote(id),null);
    }
}

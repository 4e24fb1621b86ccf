/*
 * Caches product-list carousel entries per user through ProcarouselDBUtil, replacing entries by
 * carouselId whenever new ones are saved.
 */
package com.torrarel.hyperreality.db.paivatee.dao;

import android.database.DatabaseUtils;

import com.torrarel.hyperreality.db.paivatee.util.ProcarouselDBUtil;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.utils.L;

import java.util.List;

public class ProcarouselDAO {
    private String userId= LoginInfo.USERBean.getInstance().getId();
    private String baseUrl="userId="+quote(userId);

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    public List<ProListData.Procarousel> getAllProcarousel(){
       return ProcarouselDBUtil.getDB().find(baseUrl,null);
    }

    /**
     * Deleting each incoming carouselId first keeps a re-saved entry from appearing twice. The
     * userId stamped on each entry comes from the login singleton at call time, not from the
     * field. An empty list deletes nothing.
     */
    public void saveDatas(List<ProListData.Procarousel> datas){
        for(ProListData.Procarousel proListData:datas){
            deletOneData(proListData.getCarouselId());
        }
        for(ProListData.Procarousel pro:datas){
            pro.setUserId(LoginInfo.USERBean.getInstance().getId());
        }
        ProcarouselDBUtil.getDB().insert(datas);
    }

    public void deletAllDatas(){
        ProcarouselDBUtil.getDB().delete(baseUrl,null);
        L.d("---------------------删除广告数据");
    }

   public void deletOneData(String carouselId){
        ProcarouselDBUtil.getDB().delete(baseUrl+" and carouselId="+quote(carouselId),null);
    }
}

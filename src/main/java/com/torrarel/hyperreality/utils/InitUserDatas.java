/*
 * Clears the current user's local state (home data through PrivateDAO, three preference groups and
 * two cache files) and seeds the filter preference group with defaults chosen by the user's type.
 * clearSomeData also empties SpKey.FILTER_DATA, so initFilterData has to run after it for the
 * defaults to remain; clearFilterData removes only that group.
 */
package com.torrarel.hyperreality.utils;

import android.text.TextUtils;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.constants.SpKey;
import com.torrarel.hyperreality.db.paivatee.dao.PrivateDAO;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.io.File;

/**
 * 初始化用户数据
 */

public class InitUserDatas {

    /**
     * 清除用户相关的本地数据
     */
    public static void clearSomeData() {
        //清除本地首页数据
        PrivateDAO dao = new PrivateDAO();
        // Home data goes first; the preference groups and the two cached paths are cleared after
        // it, each independently.
        dao.clearAllData();
        //删除过滤条件
        SPUtil.clear(SpKey.FILTER_DATA);
        //删除分享的Key
        SPUtil.clear("share_key");
        //清除搜索条件
        SPUtil.clear("searchData");
        // The source zip directory and the image cache path from Keys are both deleted, so
        // downloaded zips must be fetched again.
        FileUtil.deletOneFile(new File(Keys.getSrcZipPath()));
        FileUtil.deletOneFile(new File(Keys.getImageCachePath()));
    }

    /**
     * 初始化用户的过滤条件
     */
    public static void initFilterData() {
        LoginInfo.USERBean user = LoginInfo.USERBean.getInstance();
        //公司用户初始化
        if (TextUtils.equals(user.getUsertype(), "0")) {
            // User type "0" gets the company defaults; any other type skips both branches and
            // receives only init_position.
            SPUtil.put(SpKey.FILTER_DATA, "default_company_name", "全部公司");
            SPUtil.put(SpKey.FILTER_DATA, "material", "全部材质");
            SPUtil.put(SpKey.FILTER_DATA, "price", "all");
        } else if (TextUtils.equals(user.getUsertype(), "1")) {
            //银行用户初始化
            if (user.getBankName().equals("全部银行")) {
                // Only a type "1" user whose bank name is exactly "全部银行" gets a bank_name entry;
                // other bank users get material and price only.
                SPUtil.put(SpKey.FILTER_DATA, "bank_name", "全部银行");
                SPUtil.put(SpKey.FILTER_DATA, "material", "全部材质");
                SPUtil.put(SpKey.FILTER_DATA, "price", "all");
            } else {
                SPUtil.put(SpKey.FILTER_DATA, "material", "全部材质");
                SPUtil.put(SpKey.FILTER_DATA, "price", "all");
            }
        }
        // Written for every user type, including types other than "0" and "1".
        SPUtil.put(SpKey.FILTER_DATA, "init_position", "m_0#p_0");
    }

    /**
     * 清除过滤条件
     */
    public static void clearFilterData() {
        SPUtil.clear(SpKey.FILTER_DATA);
    }
}

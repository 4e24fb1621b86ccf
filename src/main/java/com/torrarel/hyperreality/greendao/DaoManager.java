/*
 * Keeps one greenDAO database open per logged-in user, named by user id plus "-db", or by a fixed
 * name when logged out. getInstance() works out the name again on each call and builds a new
 * manager when it differs from the cached one. As a result, switching accounts opens that user's
 * database.
 */
package com.torrarel.hyperreality.greendao;

import android.content.Context;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

public class DaoManager {

    private static DaoManager mInstance = null;
    private DaoMaster mDaoMaster;
    private String userId;
    private DaoSession mDaoSession;

    public static DaoManager getInstance(Context context) {
        if (mInstance != null) {
            String lastUserId = mInstance.userId;
            // Overwrites userId with the current name; lastUserId holds the previous one for
            // comparison.
            mInstance.getTableName();
            if (!lastUserId.equals(mInstance.userId)) {
                mInstance = null;
            }
        }
        if (mInstance == null) {
            mInstance = new DaoManager(context);
        }
        return mInstance;
    }

    private DaoManager(Context context) {
        getTableName();
        // The database file is named after userId; DevOpenHelper creates it on first use.
        DaoMaster.DevOpenHelper mDevOpenHelper = new DaoMaster.DevOpenHelper(context, userId, null);

        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    private void getTableName() {
        if (!HyperRApplication.getInstance().getIsLogout()) {
            /**
             * USERBean 使用单例模式获取用户id
             */
            userId = LoginInfo.USERBean.getInstance().getId() + "-db";
        } else {
            userId = "123456" + "-db";
        }
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    /**
     * Returns the session of the current user's database; call getInstance() again after a login
     * change to get the right one.
     */
    public DaoSession getSession() {
        return mDaoSession;
    }

}

/*
 * Keeps one greenDAO database open for message content per account, named by user id plus
 * "msgContent-db", or by a fixed name when logged out. getInstance() works out the name again on
 * each call and replaces the cached manager when it changes, so each account keeps its own message
 * store. It also uses its own file, separate from the other managers that share the same DAO
 * classes.
 */
package com.torrarel.hyperreality.greendao;

import android.content.Context;
import android.text.TextUtils;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

public class MsgContentManager {

    private static MsgContentManager mInstance = null;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private String tabName;

    public static MsgContentManager getInstance(Context context) {
        if (mInstance != null) {
            String oldName = mInstance.tabName;
            mInstance.getTableName();
            // TextUtils.equals also treats two nulls as equal, so a missing id does not throw
            // here.
            if (!TextUtils.equals(oldName, mInstance.tabName)) {
                mInstance = null;
            }
        }
        if (mInstance == null) {
            mInstance = new MsgContentManager(context);
        }
        return mInstance;
    }

    private MsgContentManager(Context context) {
        getTableName();
        // The database file takes the computed name, and DevOpenHelper creates it on first use.
        DaoMaster.DevOpenHelper mDevOpenHelper = new DaoMaster.DevOpenHelper(context, tabName, null);

        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    private void getTableName() {

        if (!HyperRApplication.getInstance().getIsLogout()) {
            /**
             * USERBean 使用单例模式获取用户id
             */
            tabName = LoginInfo.USERBean.getInstance().getId() + "msgContent-db";

        } else {
            // Logged out, the messages are kept under a fixed name, as DaoManager does.
            tabName = "123456" + "msgContent-db";
        }
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    /**
     * Session bound to the name that was current at construction; callers should not cache it
     * across account changes.
     */
    public DaoSession getSession() {
        return mDaoSession;
    }

}

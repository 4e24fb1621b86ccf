/*
 * Hands out the LoadUserBean, CategoryDataBean and PageDataListBean DAOs from the session
 * DaoManager returns. It holds no state apart from its own lazily created instance.
 */
package com.torrarel.hyperreality.greendao.greendaoutils;

import android.content.Context;

import com.torrarel.hyperreality.greendao.CategoryDataBeanDao;
import com.torrarel.hyperreality.greendao.DaoManager;
import com.torrarel.hyperreality.greendao.LoadUserBeanDao;
import com.torrarel.hyperreality.greendao.PageDataListBeanDao;

/**
 * 取各表的DAO，均来自 DaoManager 的会话（按用户分库）
 */
public class EntityManager {
    private static EntityManager entityManager;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static EntityManager getInstance() {
        if (entityManager == null) {
            entityManager = new EntityManager();
        }
        return entityManager;
    }

    public LoadUserBeanDao getLoadUserBeanDao(Context context) {
        // Looked up on every call rather than cached here, always through the application context,
        // so each caller gets whatever session DaoManager returns at that moment.
        return DaoManager.getInstance(context.getApplicationContext()).getSession().getLoadUserBeanDao();
    }

    public CategoryDataBeanDao getCategoryDataBeanDao(Context context) {
        return DaoManager.getInstance(context.getApplicationContext()).getSession().getCategoryDataBeanDao();
    }

    public PageDataListBeanDao getPageDataListBeanDao(Context context) {
        return DaoManager.getInstance(context.getApplicationContext()).getSession().getPageDataListBeanDao();
    }
}

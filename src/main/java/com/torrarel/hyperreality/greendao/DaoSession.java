/*
 * Holds one DAO for each of three entity types on a shared database. The constructor clones each
 * DAO's config from the supplied map so this session has its own identity scope. It then registers
 * each DAO under its entity class so that AbstractDaoSession's generic entity methods find the
 * right DAO. clear() empties those identity caches.
 */
package com.torrarel.hyperreality.greendao;

import com.torrarel.hyperreality.greendao.entity.LoadUserBean;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.modules.mine.bean.PageDataListBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loadUserBeanDaoConfig;
    private final DaoConfig categoryDataBeanDaoConfig;
    private final DaoConfig pageDataListBeanDaoConfig;

    private final LoadUserBeanDao loadUserBeanDao;
    private final CategoryDataBeanDao categoryDataBeanDao;
    private final PageDataListBeanDao pageDataListBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain configs for all three DAO classes, or get() returns null and
        // clone() throws. Cloning keeps each session's identity scope separate from other sessions
        // built from the same map.
        loadUserBeanDaoConfig = daoConfigMap.get(LoadUserBeanDao.class).clone();
        loadUserBeanDaoConfig.initIdentityScope(type);

        categoryDataBeanDaoConfig = daoConfigMap.get(CategoryDataBeanDao.class).clone();
        categoryDataBeanDaoConfig.initIdentityScope(type);

        pageDataListBeanDaoConfig = daoConfigMap.get(PageDataListBeanDao.class).clone();
        pageDataListBeanDaoConfig.initIdentityScope(type);

        loadUserBeanDao = new LoadUserBeanDao(loadUserBeanDaoConfig, this);
        categoryDataBeanDao = new CategoryDataBeanDao(categoryDataBeanDaoConfig, this);
        pageDataListBeanDao = new PageDataListBeanDao(pageDataListBeanDaoConfig, this);

        // Registration by entity class lets generic calls such as insert(entity) find the matching
        // DAO.
        registerDao(LoadUserBean.class, loadUserBeanDao);
        registerDao(CategoryDataBean.class, categoryDataBeanDao);
        registerDao(PageDataListBean.class, pageDataListBeanDao);
    }
    
    /**
     * Drops cached entity instances, so later loads build new objects from the database rows.
     */
    public void clear() {
        loadUserBeanDaoConfig.getIdentityScope().clear();
        categoryDataBeanDaoConfig.getIdentityScope().clear();
        pageDataListBeanDaoConfig.getIdentityScope().clear();
    }

    public LoadUserBeanDao getLoadUserBeanDao() {
        return loadUserBeanDao;
    }

    public CategoryDataBeanDao getCategoryDataBeanDao() {
        return categoryDataBeanDao;
    }

    public PageDataListBeanDao getPageDataListBeanDao() {
        return pageDataListBeanDao;
    }

}

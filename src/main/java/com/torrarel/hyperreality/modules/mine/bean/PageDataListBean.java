/*
 * Message category used both as a Gson object and as a database entity. The full constructor fills
 * every stored column, while categoryData is a to-many relation loaded on demand. getCategoryData
 * queries only after a DaoSession has been attached through __setDaoSession, then caches the
 * result in the field. hasCategoryId checks whether a list already contains a category id.
 */
package com.torrarel.hyperreality.modules.mine.bean;

import android.text.TextUtils;

import com.torrarel.hyperreality.greendao.DaoSession;

import java.util.List;

/**
 * 消息分类。既是 MYPUSHMESSAGE.pageDataList[] 的Gson对象，也是表 PAGE_DATA_LIST_BEAN 的实体；
 * categoryData 按 userId 关联 CATEGORY_DATA_BEAN。
 */
public class PageDataListBean {
    private Long id;
    private String userId;
    private String categoryLastFlushTime;
    private String categoryName;
    private String categoryOrder;
    private String categoryId;
    private String categoryIcon;
    private List<CategoryDataBean> categoryData;

    /** Used for active entity operations; Gson skips transient fields. */
    private transient DaoSession daoSession;

    public PageDataListBean(Long id, String userId, String categoryLastFlushTime, String categoryName,
                            String categoryOrder, String categoryId, String categoryIcon) {
        this.id = id;
        this.userId = userId;
        this.categoryLastFlushTime = categoryLastFlushTime;
        this.categoryName = categoryName;
        this.categoryOrder = categoryOrder;
        this.categoryId = categoryId;
        this.categoryIcon = categoryIcon;
    }

    public PageDataListBean() {
    }

    /** Whether a category in the list has this id. */
    public static boolean hasCategoryId(List<PageDataListBean> list, String categoryId) {
        for (PageDataListBean bean : list) {
            if (TextUtils.equals(categoryId, bean.getCategoryId())) {
                return true;
            }
        }
        return false;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCategoryLastFlushTime() {
        return categoryLastFlushTime;
    }

    public void setCategoryLastFlushTime(String categoryLastFlushTime) {
        this.categoryLastFlushTime = categoryLastFlushTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryOrder() {
        return categoryOrder;
    }

    public void setCategoryOrder(String categoryOrder) {
        this.categoryOrder = categoryOrder;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    /**
     * To-many relationship, resolved on first access. A bean not loaded from the database (e.g.
     * parsed by Gson) returns its own field, which may be null.
     */
    public List<CategoryDataBean> getCategoryData() {
        // The query takes userId as the relation key and runs outside the lock. Only the first
        // thread to reach the block assigns the field, so concurrent callers all return the same
        // list.
        if (categoryData == null && daoSession != null) {
            List<CategoryDataBean> categoryDataNew = daoSession.getCategoryDataBeanDao()
                    ._queryPageDataListBean_CategoryData(userId);
            synchronized (this) {
                if (categoryData == null) {
                    // Once set, the cached list is returned on every later call, so later database
                    // changes are not reflected in it.
                    categoryData = categoryDataNew;
                }
            }
        }
        return categoryData;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

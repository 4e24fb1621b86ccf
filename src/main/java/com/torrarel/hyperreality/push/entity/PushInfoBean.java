/*
 * Holds one pushed news item with its counts, share image and link, and its liked and collected
 * states, all kept as strings and exposed only through getters.
 */
package com.torrarel.hyperreality.push.entity;

/**
 * 推送资讯详情，来自 data.NEWSRECOMMEND
 */
public class PushInfoBean {
    private String newsId;
    private String title;
    private String commentCount;
    /**
     * The counts are strings, so callers must parse them before doing arithmetic.
     */
    private String praiseCount;
    private String introduce;
    private String shareimg;
    private String shareUrl;
    /**
     * These two flags are strings, not booleans, so they must be compared as text.
     */
    private String ispraise;
    private String iscollect;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getIspraise() {
        return ispraise;
    }

    public String getIscollect() {
        return iscollect;
    }
}

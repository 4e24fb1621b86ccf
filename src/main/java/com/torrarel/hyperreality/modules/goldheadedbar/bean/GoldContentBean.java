/*
 * Carries one headline item of a column list as plain strings, including its counts and its praise
 * and collect flags. MyGoldHBFragment passes these strings unchanged into the detail page's intent
 * extras. It also matches rows by id when praise, collect, read or comment events arrive. Only the
 * click count, praise count, praise flag, collect flag and comment count have setters, so every
 * other field is read-only to callers.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

/**
 * Gold Headed Bar News Bean (data.HEADLINELIST 中的一条)
 */
public class GoldContentBean {
    /**
     * Used as the newsId value in the detail URL and as the key that MyGoldHBFragment's event
     * handlers match rows by, with String.equals.
     */
    private String id;
    private String title;
    private String introduce;
    private String thumimg;
    /**
     * Sent to the detail page as the "readNum" extra.
     */
    private String clicks;
    private String videoUrl;
    private String showway;
    private String source;
    private String shareimg;
    private String shareurl;
    private String praiseCount;
    private String collectCount;
    private String ispraise;
    private String iscollect;
    private String tabsname;
    private String commentCount;
    private String imgSize;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getThumimg() {
        return thumimg;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShowway() {
        return showway;
    }

    public String getSource() {
        return source;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getTabsname() {
        return tabsname;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getImgSize() {
        return imgSize;
    }
}

/*
 * Carries one news item from a search result as string fields, including an image-count string,
 * and moves it through an Android Parcel. writeToParcel and the Parcel constructor visit the same
 * nineteen fields in the same order, and CREATOR connects that constructor to the platform. Unlike
 * the collect bean, it has a public empty constructor for filling by setters and no selection
 * flag. Its parcel order puts source, showway and the share fields before the counts, so the two
 * parcel layouts are not interchangeable.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gold Headed Bar Search News Bean
 */

public class GoldSearchBean implements Parcelable{

    private String id;
    private String title;
    private String introduce;
    private String thumimg;
    /**
     * The time value is held under the name startTime, where the collect bean uses createtime; it
     * is parceled fifth, right after thumimg.
     */
    private String startTime;
    private String clicks;
    private String videoUrl;
    private String videotime;
    private String source;
    private String showway;
    private String shareimg;
    private String shareurl;
    /**
     * The counts and the ispraise and iscollect flags below are strings, so any arithmetic or
     * comparison needs parsing first and can fail on non-numeric text.
     */
    private String praiseCount;
    private String collectCount;
    private String ispraise;
    private String iscollect;
    private String tabsname;
    private String commentCount;
    /*图片列表数量*/
    private String imgSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getThumimg() {
        return thumimg;
    }

    public void setThumimg(String thumimg) {
        this.thumimg = thumimg;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideotime() {
        return videotime;
    }

    public void setVideotime(String videotime) {
        this.videotime = videotime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShowway() {
        return showway;
    }

    public void setShowway(String showway) {
        this.showway = showway;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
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

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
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

    public void setTabsname(String tabsname) {
        this.tabsname = tabsname;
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

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written; no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes are by position: the Parcel constructor must read these nineteen strings in this
        // exact order. A field added here needs the matching read at the same position, or all
        // later values shift.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.introduce);
        dest.writeString(this.thumimg);
        dest.writeString(this.startTime);
        dest.writeString(this.clicks);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videotime);
        dest.writeString(this.source);
        dest.writeString(this.showway);
        dest.writeString(this.shareimg);
        dest.writeString(this.shareurl);
        dest.writeString(this.praiseCount);
        dest.writeString(this.collectCount);
        dest.writeString(this.ispraise);
        dest.writeString(this.iscollect);
        dest.writeString(this.tabsname);
        dest.writeString(this.commentCount);
        dest.writeString(this.imgSize);
    }

    /**
     * Lets code build an empty bean and fill it with setters; every field starts as null until
     * set.
     */
    public GoldSearchBean() {
    }

    /**
     * Mirrors writeToParcel read for read; a string written as null comes back as null.
     */
    protected GoldSearchBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.introduce = in.readString();
        this.thumimg = in.readString();
        this.startTime = in.readString();
        this.clicks = in.readString();
        this.videoUrl = in.readString();
        this.videotime = in.readString();
        this.source = in.readString();
        this.showway = in.readString();
        this.shareimg = in.readString();
        this.shareurl = in.readString();
        this.praiseCount = in.readString();
        this.collectCount = in.readString();
        this.ispraise = in.readString();
        this.iscollect = in.readString();
        this.tabsname = in.readString();
        this.commentCount = in.readString();
        this.imgSize = in.readString();
    }

    /**
     * The platform finds this field by its required name to rebuild beans from a Parcel and to
     * size arrays of them.
     */
    public static final Parcelable.Creator<GoldSearchBean> CREATOR = new Parcelable.Creator<GoldSearchBean>() {
        @Override
        public GoldSearchBean createFromParcel(Parcel source) {
            return new GoldSearchBean(source);
        }

        @Override
        public GoldSearchBean[] newArray(int size) {
            // The returned array has the given length with every slot null.
            return new GoldSearchBean[size];
        }
    };
}

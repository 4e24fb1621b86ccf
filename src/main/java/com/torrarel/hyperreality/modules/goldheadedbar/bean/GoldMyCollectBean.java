/*
 * Carries one collected news item as string fields, a selection flag and an image-count string,
 * and flattens it into an Android Parcel so it can move between components. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order. CREATOR hands that constructor to the
 * platform when it rebuilds objects or arrays. The only declared constructor takes a Parcel, so
 * the class has no no-argument constructor. Counts such as clicks and praiseCount, and flags such
 * as ispraise, are held as text, so callers must parse them before using them as numbers.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * My Collect Gold Headed Bar News Bean
 */

public class GoldMyCollectBean implements Parcelable {
    private String id;
    private String title;
    private String introduce;
    private String thumimg;
    private String createtime;
    private String clicks;
    private String videoUrl;
    private String videotime;
    private String praiseCount;
    private String collectCount;
    private String source;
    private String showway;
    private String ispraise;
    private String iscollect;
    private String shareimg;
    private String shareurl;
    private String tabsname;
    private String commentCount;
    /*判断是否选中*/
    private boolean isSelect;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    /**
     * The count is a string, so arithmetic needs parsing first and fails on non-numeric text.
     */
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

    /**
     * Selection state travels with the object: writeToParcel stores it as a byte, so a copy
     * rebuilt from a Parcel keeps the same value.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
    /**
     * Declared after the other fields but parceled last, after the selection byte; the parcel
     * order, not the declaration order, decides where it sits.
     */
    private String imgSize;

    public String getImgSize() {
        return imgSize;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors; every field
        // written is a string or a byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written by position with no names, so this order must match the reads in the
        // Parcel constructor one for one. If a new field were written after title but not read
        // there, its value would land in introduce and every later field would shift by one.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.introduce);
        dest.writeString(this.thumimg);
        dest.writeString(this.createtime);
        dest.writeString(this.clicks);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videotime);
        dest.writeString(this.praiseCount);
        dest.writeString(this.collectCount);
        dest.writeString(this.source);
        dest.writeString(this.showway);
        dest.writeString(this.ispraise);
        dest.writeString(this.iscollect);
        dest.writeString(this.shareimg);
        dest.writeString(this.shareurl);
        dest.writeString(this.tabsname);
        dest.writeString(this.commentCount);
        // The boolean becomes byte 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgSize);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; a null string written there
     * reads back as null here.
     */
    protected GoldMyCollectBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.introduce = in.readString();
        this.thumimg = in.readString();
        this.createtime = in.readString();
        this.clicks = in.readString();
        this.videoUrl = in.readString();
        this.videotime = in.readString();
        this.praiseCount = in.readString();
        this.collectCount = in.readString();
        this.source = in.readString();
        this.showway = in.readString();
        this.ispraise = in.readString();
        this.iscollect = in.readString();
        this.shareimg = in.readString();
        this.shareurl = in.readString();
        this.tabsname = in.readString();
        this.commentCount = in.readString();
        this.isSelect = in.readByte() != 0;
        this.imgSize = in.readString();
    }

    /**
     * Parcelable requires a public static field with this name; the platform uses it to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<GoldMyCollectBean> CREATOR = new Parcelable.Creator<GoldMyCollectBean>() {
        @Override
        public GoldMyCollectBean createFromParcel(Parcel source) {
            return new GoldMyCollectBean(source);
        }

        @Override
        public GoldMyCollectBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; callers fill it.
            return new GoldMyCollectBean[size];
        }
    };
}

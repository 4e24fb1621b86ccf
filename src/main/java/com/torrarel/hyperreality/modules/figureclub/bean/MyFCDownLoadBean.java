/*
 * Record of a downloaded panorama picture. It is built empty, filled through setters, and can be
 * sent across a Parcel. writeToParcel and the Parcel constructor share one field order, the int
 * status first, then the nullable Long id, then seven strings, and the two must change together.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：我的图屏-已下载全景图
 */

public class MyFCDownLoadBean implements Parcelable{

    /**
     * A boxed Long, so an unset id stays null. The parcel code keeps that null intact by writing
     * the id with writeValue rather than a primitive write.
     */
    private Long id;
    /**
     * A primitive int, so it is 0 when never set and is written with writeInt.
     */
    private int picStatus;
    private String userId;
    private String picId;
    private String imgsize;
    public MyFCDownLoadBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPicStatus() {
        return picStatus;
    }

    public void setPicStatus(int picStatus) {
        this.picStatus = picStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String title;//图片标题
    private String createtime;//时间
    private String thumimg;//缩略图
    private String pic;//图片链接

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getThumimg() {
        return thumimg;
    }

    public void setThumimg(String thumimg) {
        this.thumimg = thumimg;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getImgsize() {
        return imgsize;
    }

    public void setImgsize(String imgsize) {
        this.imgsize = imgsize;
    }

    @Override
    public String toString() {
        // Leaves out id and imgsize, so two instances that differ only in those fields print the
        // same text.
        return "MyFCDownLoadBean{" +
                "picStatus=" + picStatus +
                ", userId='" + userId + '\'' +
                ", picId='" + picId + '\'' +
                ", title='" + title + '\'' +
                ", createtime='" + createtime + '\'' +
                ", thumimg='" + thumimg + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the id second. writeValue stores a type tag with the id, so a
        // null Long survives the round trip. The constructor must read in this exact order.
        dest.writeInt(this.picStatus);
        dest.writeValue(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.picId);
        dest.writeString(this.title);
        dest.writeString(this.createtime);
        dest.writeString(this.thumimg);
        dest.writeString(this.pic);
        dest.writeString(this.imgsize);
    }

    protected MyFCDownLoadBean(Parcel in) {
        this.picStatus = in.readInt();
        // readValue returns Object, hence the cast to Long. The class loader is passed in so the
        // tagged value can be resolved, and an id written as null comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readString();
        this.picId = in.readString();
        this.title = in.readString();
        this.createtime = in.readString();
        this.thumimg = in.readString();
        this.pic = in.readString();
        this.imgsize = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, not by where it is declared. createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<MyFCDownLoadBean> CREATOR = new Creator<MyFCDownLoadBean>() {
        @Override
        public MyFCDownLoadBean createFromParcel(Parcel source) {
            return new MyFCDownLoadBean(source);
        }

        @Override
        public MyFCDownLoadBean[] newArray(int size) {
            return new MyFCDownLoadBean[size];
        }
    };
}

/*
 * Holds a list of picture-community entries, each a flat record of seventeen strings that can be
 * sent through an Android Parcel. The outer class only wraps the list. The nested record does the
 * Parcelable work: writeToParcel and the Parcel constructor walk the fields in one fixed order, so
 * an entry written on one side is rebuilt field for field on the other. Every field is kept as a
 * String, counts and flags included.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：投稿列表
 */

public class FCListBean {

    /**
     * Stays null until the setter runs. The getter hands back this same list instance, so changes
     * a caller makes to it show up here.
     */
    private List<PICTURECOMMUNITYLISTBean> PICTURECOMMUNITYLIST;

    public List<PICTURECOMMUNITYLISTBean> getPICTURECOMMUNITYLIST() {
        return PICTURECOMMUNITYLIST;
    }

    public void setPICTURECOMMUNITYLIST(List<PICTURECOMMUNITYLISTBean> PICTURECOMMUNITYLIST) {
        this.PICTURECOMMUNITYLIST = PICTURECOMMUNITYLIST;
    }

    /**
     * Mutable record whose public no-argument constructor leaves every field null; setters then
     * fill the fields one at a time. Implementing Parcelable lets instances be put into Intents
     * and Bundles.
     */
    public static class PICTURECOMMUNITYLISTBean implements Parcelable {


        /**
         * Android looks up a public static field named CREATOR to rebuild instances from a Parcel.
         * createFromParcel defers to the protected Parcel constructor, and newArray only allocates
         * an array of nulls of the requested size.
         */
        public static final Creator<PICTURECOMMUNITYLISTBean> CREATOR = new Creator<PICTURECOMMUNITYLISTBean>() {
            @Override
            public PICTURECOMMUNITYLISTBean createFromParcel(Parcel in) {
                return new PICTURECOMMUNITYLISTBean(in);
            }

            @Override
            public PICTURECOMMUNITYLISTBean[] newArray(int size) {
                return new PICTURECOMMUNITYLISTBean[size];
            }
        };

        private String id;
        private String title;
        private String thumimg;
        private String introduce;
        private String personid;
        private String personname;
        private String imgsize;
        private String model;
        /**
         * Kept as a String, so any count arithmetic has to parse it first and must cope with null
         * or non-numeric text.
         */
        private String praiseCount;
        private String isPraise;
        private String createtime;
        private String updatetime;
        private String createtimestring;
        private String status;
        private String checkresult;
        private String headportrait;
        private String author;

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

        public String getThumimg() {
            return thumimg;
        }

        public void setThumimg(String thumimg) {
            this.thumimg = thumimg;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getImgsize() {
            return imgsize;
        }

        public void setImgsize(String imgsize) {
            this.imgsize = imgsize;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getCreatetimestring() {
            return createtimestring;
        }

        public void setCreatetimestring(String createtimestring) {
            this.createtimestring = createtimestring;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCheckresult() {
            return checkresult;
        }

        public void setCheckresult(String checkresult) {
            this.checkresult = checkresult;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public void setHeadportrait(String headportrait) {
            this.headportrait = headportrait;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public PICTURECOMMUNITYLISTBean() {
        }

        @Override
        public int describeContents() {
            // Zero means no special contents such as file descriptors, which fits because only
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the layout of the parcel. The Parcel constructor reads in
            // exactly this sequence, so a field added, removed or moved here must change there at
            // the same position; otherwise every later field is read into the wrong slot.
            // writeString accepts null, and readString gives null back for it.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.thumimg);
            dest.writeString(this.introduce);
            dest.writeString(this.personid);
            dest.writeString(this.personname);
            dest.writeString(this.imgsize);
            dest.writeString(this.model);
            dest.writeString(this.praiseCount);
            dest.writeString(this.isPraise);
            dest.writeString(this.createtime);
            dest.writeString(this.updatetime);
            dest.writeString(this.createtimestring);
            dest.writeString(this.status);
            dest.writeString(this.checkresult);
            dest.writeString(this.headportrait);
            dest.writeString(this.author);
        }

        /**
         * Mirrors writeToParcel step for step. For example, the third string read becomes thumimg
         * because thumimg was the third one written.
         */
        protected PICTURECOMMUNITYLISTBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.thumimg = in.readString();
            this.introduce = in.readString();
            this.personid = in.readString();
            this.personname = in.readString();
            this.imgsize = in.readString();
            this.model = in.readString();
            this.praiseCount = in.readString();
            this.isPraise = in.readString();
            this.createtime = in.readString();
            this.updatetime = in.readString();
            this.createtimestring = in.readString();
            this.status = in.readString();
            this.checkresult = in.readString();
            this.headportrait = in.readString();
            this.author = in.readString();
        }

        @Override
        public String toString() {
            // Prints all seventeen fields in declaration order, with each value wrapped in single
            // quotes; a null field appears as id='null'.
            return "PICTURECOMMUNITYLISTBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", thumimg='" + thumimg + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", personid='" + personid + '\'' +
                    ", personname='" + personname + '\'' +
                    ", imgsize='" + imgsize + '\'' +
                    ", model='" + model + '\'' +
                    ", praiseCount='" + praiseCount + '\'' +
                    ", isPraise='" + isPraise + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", createtimestring='" + createtimestring + '\'' +
                    ", status='" + status + '\'' +
                    ", checkresult='" + checkresult + '\'' +
                    ", headportrait='" + headportrait + '\'' +
                    ", author='" + author + '\'' +
                    '}';
        }
    }
}

/*
 * Holds a list of picture-community search results, each a flat record of sixteen strings that can
 * be passed through an Android Parcel. The outer class only wraps the list. The nested record
 * pairs writeToParcel with a Parcel constructor that reads the same fields back in the same order.
 * It has the same shape as the list entries in the other beans of this package, except that it has
 * no createtimestring field and no toString override.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：搜索图页
 */

public class FCSearchBean {

    /**
     * Stays null until the setter runs. The getter returns this same list instance rather than a
     * copy.
     */
    private List<PICTURECOMMUNITYSEARCHBean> PICTURECOMMUNITYSEARCH;

    public List<PICTURECOMMUNITYSEARCHBean> getPICTURECOMMUNITYSEARCH() {
        return PICTURECOMMUNITYSEARCH;
    }

    public void setPICTURECOMMUNITYSEARCH(List<PICTURECOMMUNITYSEARCHBean> PICTURECOMMUNITYSEARCH) {
        this.PICTURECOMMUNITYSEARCH = PICTURECOMMUNITYSEARCH;
    }

    /**
     * Mutable record whose public no-argument constructor leaves all sixteen fields null; setters
     * fill them one by one.
     */
    public static class PICTURECOMMUNITYSEARCHBean implements Parcelable{


        /**
         * Android finds this public static field by the name CREATOR when it unparcels.
         * createFromParcel delegates to the protected Parcel constructor, and newArray only
         * allocates an array of nulls.
         */
        public static final Creator<PICTURECOMMUNITYSEARCHBean> CREATOR = new Creator<PICTURECOMMUNITYSEARCHBean>() {
            @Override
            public PICTURECOMMUNITYSEARCHBean createFromParcel(Parcel in) {
                return new PICTURECOMMUNITYSEARCHBean(in);
            }

            @Override
            public PICTURECOMMUNITYSEARCHBean[] newArray(int size) {
                return new PICTURECOMMUNITYSEARCHBean[size];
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
         * Kept as a String, so counting or comparing it numerically needs parsing and a plan for
         * null or non-numeric text.
         */
        private String praiseCount;
        private String isPraise;
        private String createtime;
        private String updatetime;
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

        public PICTURECOMMUNITYSEARCHBean() {
        }

        @Override
        public int describeContents() {
            // Zero means no file descriptors are written, which holds because every field is a
            // string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence written here is the contract with the Parcel constructor. Because this
            // record has no createtimestring, status comes straight after updatetime. Any new
            // field must go into both methods at the same position, or later fields shift.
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
            dest.writeString(this.status);
            dest.writeString(this.checkresult);
            dest.writeString(this.headportrait);
            dest.writeString(this.author);
        }

        /**
         * Reads in writeToParcel's order. For example, the thirteenth string read becomes status
         * because status was the thirteenth written; null strings come back as null.
         */
        protected PICTURECOMMUNITYSEARCHBean(Parcel in) {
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
            this.status = in.readString();
            this.checkresult = in.readString();
            this.headportrait = in.readString();
            this.author = in.readString();
        }
    }
}

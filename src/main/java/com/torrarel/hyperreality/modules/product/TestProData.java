/*
 * Holds one response envelope: an int result code, a description, a payload and an error list,
 * with the payload split into a product list and a carousel list. Every class here is a mutable
 * bean with an implicit no-argument constructor and one getter/setter pair per field. Nothing
 * validates, converts or fills defaults, so any field never set reads as null, or as 0 for
 * resultCode.
 */
package com.torrarel.hyperreality.modules.product;

import java.util.List;

public class TestProData {

    /**
     * A primitive int, so an unset or absent value reads as 0 rather than null, unlike every other
     * field in this file.
     */
    private int resultCode;
    private String resultDesc;
    private DataBean data;
    /**
     * A wildcard list: elements can only be read as Object, and only null can be added through
     * this reference, so the element shape is not fixed by this class.
     */
    private List<?> errors;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<?> getErrors() {
        // Returns the stored list itself, so changes a caller makes through it show up in this
        // object.
        return errors;
    }

    public void setErrors(List<?> errors) {
        // Keeps the reference it is given without copying it, and accepts null.
        this.errors = errors;
    }

    /**
     * Static, so it can be created without an outer TestProData instance. Its two lists are
     * independent, and nothing here keeps them the same length or in step.
     */
    public static class DataBean {
        /**
         * The uppercase names are used unchanged by the accessors, getPRODUCT and setPRODUCT.
         * Renaming the field without its accessors, or the accessors without the field, changes
         * the names that reflection sees.
         */
        private List<PRODUCTBean> PRODUCT;
        private List<PROCAROUSELBean> PROCAROUSEL;

        /**
         * Returns null when no list was set, so callers that loop over it must check first.
         */
        public List<PRODUCTBean> getPRODUCT() {
            return PRODUCT;
        }

        public void setPRODUCT(List<PRODUCTBean> PRODUCT) {
            this.PRODUCT = PRODUCT;
        }

        public List<PROCAROUSELBean> getPROCAROUSEL() {
            return PROCAROUSEL;
        }

        public void setPROCAROUSEL(List<PROCAROUSELBean> PROCAROUSEL) {
            this.PROCAROUSEL = PROCAROUSEL;
        }

        /**
         * A flat record in which every scalar field is a String, including those whose names begin
         * with "is" or end in "time" or "url". Any conversion to a boolean, number or date is left
         * to whoever reads it.
         */
        public static class PRODUCTBean {

            /**
             * A String, so comparing two ids needs equals rather than ==.
             */
            private String id;
            private String title;
            private String details;
            private String companyid;
            private String material;
            private String pack;
            private String production;
            private String pgroup;
            private String xsheet;
            private String xisloop;
            private String isinertia;
            private String threedtype;
            private String issplit;
            private String isblack;
            private String isfanzhuan;
            private String iscycle;
            private String isgai;
            private String isrule;
            private String volume;
            private String issave;
            private String onsale;
            /**
             * Held as raw strings, and nothing in this class parses them.
             */
            private String createtime;
            private String updatetime;
            private String status;
            private String version;
            private String message;
            private String gaiheight;
            /**
             * The url-named fields from here on are plain strings; nothing checks their format or
             * resolves them.
             */
            private String imgurl;
            private String zybimgurl;
            private String useurl;
            private String designurl;
            private String crafturl;
            private String packurl;
            private String careurl;
            private String certificateurl;
            private String serviceurl;
            private String shareimg;
            /**
             * Stored per product as plain text with no link to any other object.
             */
            private String bankName;
            private String companyName;
            private String carouselUrl;
            private String collect;
            /**
             * A wildcard list, like errors: items come back as Object, and this class does not fix
             * their type.
             */
            private List<?> specList;

            /**
             * Getters return the stored value as is, including null, and setters overwrite it
             * without checks. This holds for every pair in this class.
             */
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

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getMaterial() {
                return material;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public String getPack() {
                return pack;
            }

            public void setPack(String pack) {
                this.pack = pack;
            }

            public String getProduction() {
                return production;
            }

            public void setProduction(String production) {
                this.production = production;
            }

            public String getPgroup() {
                return pgroup;
            }

            public void setPgroup(String pgroup) {
                this.pgroup = pgroup;
            }

            public String getXsheet() {
                return xsheet;
            }

            public void setXsheet(String xsheet) {
                this.xsheet = xsheet;
            }

            public String getXisloop() {
                return xisloop;
            }

            public void setXisloop(String xisloop) {
                this.xisloop = xisloop;
            }

            public String getIsinertia() {
                return isinertia;
            }

            public void setIsinertia(String isinertia) {
                this.isinertia = isinertia;
            }

            public String getThreedtype() {
                return threedtype;
            }

            public void setThreedtype(String threedtype) {
                this.threedtype = threedtype;
            }

            public String getIssplit() {
                return issplit;
            }

            public void setIssplit(String issplit) {
                this.issplit = issplit;
            }

            public String getIsblack() {
                return isblack;
            }

            public void setIsblack(String isblack) {
                this.isblack = isblack;
            }

            public String getIsfanzhuan() {
                return isfanzhuan;
            }

            public void setIsfanzhuan(String isfanzhuan) {
                this.isfanzhuan = isfanzhuan;
            }

            public String getIscycle() {
                return iscycle;
            }

            public void setIscycle(String iscycle) {
                this.iscycle = iscycle;
            }

            public String getIsgai() {
                return isgai;
            }

            public void setIsgai(String isgai) {
                this.isgai = isgai;
            }

            public String getIsrule() {
                return isrule;
            }

            public void setIsrule(String isrule) {
                this.isrule = isrule;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getIssave() {
                return issave;
            }

            public void setIssave(String issave) {
                this.issave = issave;
            }

            public String getOnsale() {
                return onsale;
            }

            public void setOnsale(String onsale) {
                this.onsale = onsale;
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

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getGaiheight() {
                return gaiheight;
            }

            public void setGaiheight(String gaiheight) {
                this.gaiheight = gaiheight;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getZybimgurl() {
                return zybimgurl;
            }

            public void setZybimgurl(String zybimgurl) {
                this.zybimgurl = zybimgurl;
            }

            public String getUseurl() {
                return useurl;
            }

            public void setUseurl(String useurl) {
                this.useurl = useurl;
            }

            public String getDesignurl() {
                return designurl;
            }

            public void setDesignurl(String designurl) {
                this.designurl = designurl;
            }

            public String getCrafturl() {
                return crafturl;
            }

            public void setCrafturl(String crafturl) {
                this.crafturl = crafturl;
            }

            public String getPackurl() {
                return packurl;
            }

            public void setPackurl(String packurl) {
                this.packurl = packurl;
            }

            public String getCareurl() {
                return careurl;
            }

            public void setCareurl(String careurl) {
                this.careurl = careurl;
            }

            public String getCertificateurl() {
                return certificateurl;
            }

            public void setCertificateurl(String certificateurl) {
                this.certificateurl = certificateurl;
            }

            public String getServiceurl() {
                return serviceurl;
            }

            public void setServiceurl(String serviceurl) {
                this.serviceurl = serviceurl;
            }

            public String getShareimg() {
                return shareimg;
            }

            public void setShareimg(String shareimg) {
                this.shareimg = shareimg;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCarouselUrl() {
                return carouselUrl;
            }

            public void setCarouselUrl(String carouselUrl) {
                this.carouselUrl = carouselUrl;
            }

            public String getCollect() {
                return collect;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }

            public List<?> getSpecList() {
                return specList;
            }

            public void setSpecList(List<?> specList) {
                // Stores the given list reference directly, so a list shared with other code stays
                // shared.
                this.specList = specList;
            }
        }

        /**
         * Three strings per carousel entry, with no object reference to anything else in the
         * payload.
         */
        public static class PROCAROUSELBean {

            private String carouselId;
            /**
             * A String, not a reference to a PRODUCTBean. Finding the matching product therefore
             * means comparing this value with product id values using equals.
             */
            private String productId;
            private String thumimg;

            public String getCarouselId() {
                return carouselId;
            }

            public void setCarouselId(String carouselId) {
                this.carouselId = carouselId;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getThumimg() {
                return thumimg;
            }

            public void setThumimg(String thumimg) {
                // Like every setter in this file, it accepts null and any text without checks, and
                // the last value set is the one getThumimg returns.
                this.thumimg = thumimg;
            }
        }
    }
}

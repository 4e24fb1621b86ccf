/*
 * Holds one product record as a mutable, serializable bean: plain fields with paired getters and
 * setters, no validation, and no logic beyond toString. Most attributes, including yes/no style
 * flags, times and URLs, are kept as Strings exactly as supplied, while minimum price, minimum
 * weight and loading progress use primitives. The nested SpecListBean holds per-spec values, and
 * each product keeps a list of them. Setters can be called in any order because no method reads
 * another field, and any field never set keeps the Java default of null, 0, 0.0f or false.
 */
package com.torrarel.hyperreality.modules.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes it, and instances serialized before such a
 * change no longer deserialize into the new class. Every field type here is a String, a primitive,
 * or a List of the nested bean, which is also Serializable.
 */
public class Product implements Serializable {



    /**
     * Like typeCode, backgroundimg, advertiseurl and details below, this field is not printed by
     * toString, so a logged Product never shows it.
     */
    private String newsStatus;

    private String pictureStatus;

    private String typeCode;

    private String backgroundimg;

    private String advertiseurl;

    private String details;

    /**
     * Unset reads as 0.0f, so a price of zero and a price never supplied look the same to callers.
     * Being a float, a value such as 19.9 is stored only approximately.
     */
    private float miniPrice;

    /**
     * Same default rule as miniPrice: 0.0f when never set, with no unit or range enforced here.
     */
    private float miniWeight;
    //用户ID
    private String userId;

    /**
     * An int with no bounds check, so nothing stops values below 0 or above 100; it starts at 0 on
     * a new instance.
     */
    private int loadingProgress;

    /**
     * Defaults to false; its getter uses the is prefix rather than get, which matters to any tool
     * that maps bean properties by name.
     */
    private boolean loadingPause;

    private String carouselUrl;

    /**
     * Kept apart from id below: set_id writes only this field and setId writes only id, so filling
     * one leaves the other null.
     */
    private String _id;

    private String id;
    private String title;
    private String titlepinyin;
    private String companyid;
    private String material;
    //包裹
    private String pack;
    private String bankId;
    private String bankName;
    /**
     * 公司名称
     */
    private String companyName;
    private String production;
    private String pgroup;
    private String xsheet;
    /**
     * These flag fields are Strings with no parsing, so any check against them must match the
     * exact text stored, and null means the flag was never set.
     */
    private String xisloop;
    private String isnew;
    private String iscycle;
    private String isinertia;
    private String threedtype;
    private String issplit;
    private String isblack;
    private String isfanzhuan;
    private String isgai;

    private String isrule;
    private String volume;
    private String issave;
    private String onsale;
    private String isshow;
    private String isshowbuy;
    /**
     * Times are stored as raw Strings; nothing here parses or orders them, so comparing two
     * records by time needs parsing outside this class.
     */
    private String createtime;
    private String updatetime;
    private String status;
    private String version;
    private String message;

    private String gaiheight;
    private String imgurl;
    private String zybimgurl;
    private String useurl;
    private String designurl;
    private String crafturl;
    private String packurl;
    private String careurl;
    private String certificateurl;
    private String detailsurl;
    private String appreciateurl;
    private String zipsize;
    private String arithmetictype;
    private String measureurl;
    private String isbuy;
    private String isrecommend;
    private String showviewcount;
    private String  collect;
    private String serviceurl;

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getZipsize() {
        return zipsize;
    }

    public void setZipsize(String zipsize) {
        this.zipsize = zipsize;
    }

    public String getBackgroundimg() {
        return backgroundimg;
    }

    public void setBackgroundimg(String backgroundimg) {
        this.backgroundimg = backgroundimg;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getNewsStatus() {
        return newsStatus;
    }

    public void setNewsStatus(String newsStatus) {
        this.newsStatus = newsStatus;
    }

    public String getPictureStatus() {
        return pictureStatus;
    }

    public void setPictureStatus(String pictureStatus) {
        this.pictureStatus = pictureStatus;
    }

    public String getAdvertiseurl() {
        return advertiseurl;
    }

    public void setAdvertiseurl(String advertiseurl) {
        this.advertiseurl = advertiseurl;
    }

    /**
     * Declared among the accessors rather than with the other fields; it stays null until
     * setSpecList is called, so callers must check for null before iterating.
     */
    private List<SpecListBean> specList;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public float getMiniPrice() {
        return miniPrice;
    }

    public void setMiniPrice(float miniPrice) {
        this.miniPrice = miniPrice;
    }

    public float getMiniWeight() {
        return miniWeight;
    }

    public void setMiniWeight(float miniWeight) {
        this.miniWeight = miniWeight;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLoadingProgress() {
        return loadingProgress;
    }

    public void setLoadingProgress(int loadingProgress) {
        this.loadingProgress = loadingProgress;
    }

    public boolean isLoadingPause() {
        return loadingPause;
    }

    public void setLoadingPause(boolean loadingPause) {
        this.loadingPause = loadingPause;
    }

    public String getCarouselUrl() {
        return carouselUrl;
    }

    public void setCarouselUrl(String carouselUrl) {
        this.carouselUrl = carouselUrl;
    }

    /**
     * Accessor names keep the underscore of the field, so frameworks that derive property names
     * from getters see a property spelled from "_id", not "id".
     */
    public String get_id() {
        return _id;
    }

    /**
     * The parameter is called id but it writes _id, not the id field.
     */
    public void set_id(String id) {
        this._id = id;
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

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getId() {
        return id;
    }

    /**
     * Writes id only; _id is untouched.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlepinyin() {
        return titlepinyin;
    }

    public void setTitlepinyin(String titlepinyin) {
        this.titlepinyin = titlepinyin;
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

    public String getDetailsurl() {
        return detailsurl;
    }

    public void setDetailsurl(String detailsurl) {
        this.detailsurl = detailsurl;
    }

    public String getAppreciateurl() {
        return appreciateurl;
    }

    public void setAppreciateurl(String appreciateurl) {
        this.appreciateurl = appreciateurl;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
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

    /**
     * Returns the stored List itself, not a copy, so adding or removing specs through the returned
     * list changes this product.
     */
    public List<SpecListBean> getSpecList() {
        return specList;
    }

    /**
     * Keeps the caller's List reference as is; later changes the caller makes to that list show up
     * here, and passing null clears the specs.
     */
    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }
    public String getArithmetictype() {
        return arithmetictype;
    }

    public void setArithmetictype(String arithmetictype) {
        this.arithmetictype = arithmetictype;
    }

    public String getMeasureurl() {
        return measureurl;
    }

    public void setMeasureurl(String measureurl) {
        this.measureurl = measureurl;
    }
    public String getIsshowbuy() {
        return isshowbuy;
    }

    public void setIsshowbuy(String isshowbuy) {
        this.isshowbuy = isshowbuy;
    }
    public String getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getShowviewcount() {
        return showviewcount;
    }

    public void setShowviewcount(String showviewcount) {
        this.showviewcount = showviewcount;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getServiceurl() {
        return serviceurl;
    }

    public void setServiceurl(String serviceurl) {
        this.serviceurl = serviceurl;
    }

    /**
     * Builds a debug string by plain concatenation; nothing in it is escaped, so a title
     * containing a quote shows as is.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as 'null', while
        // loadingProgress, loadingPause, miniPrice, miniWeight and specList print without quotes.
        // For a fresh instance the numeric part reads loadingProgress=0, loadingPause=false,
        // miniPrice=0.0, miniWeight=0.0, specList=null. Not every field is listed: newsStatus,
        // pictureStatus, typeCode, backgroundimg, advertiseurl, details, isshow, isshowbuy,
        // zipsize, isbuy, isrecommend and showviewcount are left out. specList is printed through
        // List.toString, which calls each SpecListBean's toString; that class defines none, so
        // each entry appears as its class name and hash code.
        return "Product{" +
                "userId='" + userId + '\'' +
                ", _id='" + _id + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", titlepinyin='" + titlepinyin + '\'' +
                ", companyid='" + companyid + '\'' +
                ", material='" + material + '\'' +
                ", pack='" + pack + '\'' +
                ", production='" + production + '\'' +
                ", pgroup='" + pgroup + '\'' +
                ", xsheet='" + xsheet + '\'' +
                ", xisloop='" + xisloop + '\'' +
                ", isinertia='" + isinertia + '\'' +
                ", threedtype='" + threedtype + '\'' +
                ", issplit='" + issplit + '\'' +
                ", isblack='" + isblack + '\'' +
                ", isfanzhuan='" + isfanzhuan + '\'' +
                ", iscycle='" + iscycle + '\'' +
                ", isgai='" + isgai + '\'' +
                ", isrule='" + isrule + '\'' +
                ", volume='" + volume + '\'' +
                ", issave='" + issave + '\'' +
                ", onsale='" + onsale + '\'' +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", status='" + status + '\'' +
                ", version='" + version + '\'' +
                ", message='" + message + '\'' +
                ", gaiheight='" + gaiheight + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", zybimgurl='" + zybimgurl + '\'' +
                ", useurl='" + useurl + '\'' +
                ", designurl='" + designurl + '\'' +
                ", crafturl='" + crafturl + '\'' +
                ", packurl='" + packurl + '\'' +
                ", careurl='" + careurl + '\'' +
                ", certificateurl='" + certificateurl + '\'' +
                ", detailsurl='" + detailsurl + '\'' +
                ", appreciateurl='" + appreciateurl + '\'' +
                ", bankId='" + bankId + '\'' +
                ", bankName='" + bankName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", carouselUrl='" + carouselUrl + '\'' +
                ", isnew='" + isnew + '\'' +
                ", arithmetictype='" + arithmetictype + '\'' +
                ", measureurl='" + measureurl + '\'' +
                ", loadingProgress=" + loadingProgress +
                ", loadingPause=" + loadingPause+
                ", miniPrice=" + miniPrice +
                ", miniWeight=" + miniWeight +
                ", specList=" + specList +
                ", collect='" + collect + '\'' +
                ", serviceurl='" + serviceurl + '\'' +
                '}';
    }

    /**
     * Static nested class, so it needs no enclosing Product instance and can be created and
     * serialized alone; every field is a String with plain accessors.
     */
    public static class SpecListBean implements Serializable{

        private String limitation;
        private String size;
        private String suit;
        private String grams;
        private String specimgurl;
        private String specimgbackgroundcolor;
        private String rulerline;
        /**
         * Held as text and unrelated in code to Product.miniPrice, which is a float; nothing here
         * derives the minimum from the specs, so the two must be kept in step by whoever fills
         * them.
         */
        private String price;
        /**
         * Plain String with no uniqueness rule, so two entries in one specList may share a code.
         */
        private String specCode;
        private String specname;

        /**
         * Accessors follow the bean pattern in an order that differs from the field order above;
         * both are free to change without affecting behaviour.
         */
        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getLimitation() {
            return limitation;
        }

        public void setLimitation(String limitation) {
            this.limitation = limitation;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRulerline() {
            return rulerline;
        }

        public void setRulerline(String rulerline) {
            this.rulerline = rulerline;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSpecCode() {
            return specCode;
        }

        public void setSpecCode(String specCode) {
            this.specCode = specCode;
        }

        public String getSpecimgbackgroundcolor() {
            return specimgbackgroundcolor;
        }

        public void setSpecimgbackgroundcolor(String specimgbackgroundcolor) {
            this.specimgbackgroundcolor = specimgbackgroundcolor;
        }

        public String getSpecimgurl() {
            return specimgurl;
        }

        public void setSpecimgurl(String specimgurl) {
            this.specimgurl = specimgurl;
        }

        public String getSpecname() {
            return specname;
        }

        public void setSpecname(String specname) {
            this.specname = specname;
        }

        /**
         * Last accessor pair; the class defines no equals or hashCode, so two specs with identical
         * values are still distinct in a List search or a Set.
         */
        public String getSuit() {
            return suit;
        }

        public void setSuit(String suit) {
            this.suit = suit;
        }
    }
}

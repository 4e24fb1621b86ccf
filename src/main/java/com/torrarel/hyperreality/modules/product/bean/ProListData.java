/*
 * Holds three parts read together: a list of product entries, a list of Procarousel entries and a
 * single LOGO object carrying image, URL and code strings. The outer class only stores and returns
 * these references. Each nested type is a plain holder with accessors and a toString that prints
 * its fields. Every field starts as null and stays so until a setter runs or a public field is
 * assigned directly.
 */
package com.torrarel.hyperreality.modules.product.bean;

import java.util.List;

public class ProListData {

    /**
     * Builds the text by string concatenation, so each part contributes its own toString output
     * and a null part prints as null. Standard Java lists print each element's toString, which
     * shows Procarousel entries field by field.
     */
    @Override
    public String toString() {
        return "ProListData{" +
                "PRODUCT=" + PRODUCT +
                ", PROCAROUSEL=" + PROCAROUSEL +
                ", LOGO=" + LOGO +
                '}';
    }

    /**
     * The getter returns this same list reference, so callers can change its contents in place.
     */
    private List<Product> PRODUCT;
    private List<Procarousel> PROCAROUSEL;
    /**
     * The field has the same name as its type; Java tells them apart by context, so within this
     * class LOGO can mean either one.
     */
    private LOGO LOGO;

    public List<Product> getPRODUCT() {
        return PRODUCT;
    }

    public void setPRODUCT(List<Product> PRODUCT) {
        this.PRODUCT = PRODUCT;
    }

    public List<Procarousel> getPROCAROUSEL() {
        return PROCAROUSEL;
    }

    public void setPROCAROUSEL(List<Procarousel> PROCAROUSEL) {
        this.PROCAROUSEL = PROCAROUSEL;
    }

    /**
     * The accessors are named getLogo and setLogo while the field is LOGO. Under JavaBeans naming
     * rules this pair defines a property called logo, whereas getPRODUCT keeps the all-caps name
     * PRODUCT.
     */
    public LOGO getLogo() {
        return LOGO;
    }

    public void setLogo(LOGO logo) {
        this.LOGO = logo;
    }



    /**
     * Each entry ties a user id, an entry id and a product id to an image string. All four fields
     * are public, so code can read or assign them directly as well as through the accessors.
     */
    public static class Procarousel {

        public String userId;
        public String carouselId;
        public String productId;
        public String thumimg;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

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
            this.thumimg = thumimg;
        }

        /**
         * Wraps each value in single quotes, so a null productId shows as productId='null' rather
         * than as an empty value.
         */
        @Override
        public String toString() {
            return "Procarousel{" +
                    "userId='" + userId + '\'' +
                    ", carouselId='" + carouselId + '\'' +
                    ", productId='" + productId + '\'' +
                    ", thumimg='" + thumimg + '\'' +
                    '}';
        }
    }

    /**
     * The first two fields are public and can be reached directly, while the rest are private and
     * reached only through accessors. Every field starts as null.
     */
    public static class LOGO {
        public String logoImg;
        public String bankLogoImg;
        /**
         * The URL fields are kept as plain strings with no parsing or format check.
         */
        private String bankUrl;
        private String bankGradeRankUrl;
        private String bankGradeUrl;
        private String spellUrl;
        private String mySpellUrl;
        private String bankCode;
        private String sellUrl;
        private String iconUrl;
        private String iconName;
        /**
         * Held as a string like the others, so any comparison of levels has to parse it first.
         */
        private String managerlevel;
        private String saleschampionurl;//销量冠军地址
        private String saleorderurl; //订单列表

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public String getBankLogoImg() {
            return bankLogoImg;
        }

        public void setBankLogoImg(String bankLogoImg) {
            this.bankLogoImg = bankLogoImg;
        }

        public String getBankUrl() {
            return bankUrl;
        }

        public void setBankUrl(String bankUrl) {
            this.bankUrl = bankUrl;
        }

        public String getBankGradeRankUrl() {
            return bankGradeRankUrl;
        }

        public void setBankGradeRankUrl(String bankGradeRankUrl) {
            this.bankGradeRankUrl = bankGradeRankUrl;
        }

        public String getBankGradeUrl() {
            return bankGradeUrl;
        }

        public void setBankGradeUrl(String bankGradeUrl) {
            this.bankGradeUrl = bankGradeUrl;
        }

        public String getSpellUrl() {
            return spellUrl;
        }

        public void setSpellUrl(String spellUrl) {
            this.spellUrl = spellUrl;
        }

        public String getMySpellUrl() {
            return mySpellUrl;
        }

        public void setMySpellUrl(String mySpellUrl) {
            this.mySpellUrl = mySpellUrl;
        }

        public String getSellUrl() {
            return sellUrl;
        }

        public void setSellUrl(String sellUrl) {
            this.sellUrl = sellUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getManagerlevel() {
            return managerlevel;
        }

        public void setManagerlevel(String managerlevel) {
            this.managerlevel = managerlevel;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getSaleschampionurl() {
            return saleschampionurl;
        }

        public void setSaleschampionurl(String saleschampionurl) {
            this.saleschampionurl = saleschampionurl;
        }

        public String getSaleorderurl() {
            return saleorderurl;
        }

        public void setSaleorderurl(String saleorderurl) {
            this.saleorderurl = saleorderurl;
        }

        /**
         * Builds the text by concatenation in a fixed field order, quoting each value. A null
         * field prints inside the quotes, so a null bankCode shows as bankCode='null'.
         */
        @Override
        public String toString() {
            return "LOGO{" +
                    "logoImg='" + logoImg + '\'' +
                    ", bankLogoImg='" + bankLogoImg + '\'' +
                    ", bankUrl='" + bankUrl + '\'' +
                    ", bankGradeRankUrl='" + bankGradeRankUrl + '\'' +
                    ", bankGradeUrl='" + bankGradeUrl + '\'' +
                    ", spellUrl='" + spellUrl + '\'' +
                    ", mySpellUrl='" + mySpellUrl + '\'' +
                    ", bankCode='" + bankCode + '\'' +
                    ", sellUrl='" + sellUrl + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", iconName='" + iconName + '\'' +
                    ", managerlevel='" + managerlevel + '\'' +
                    ", sellUrl='" + sellUrl + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", iconName='" + iconName + '\'' +
                    ", saleschampionurl='" + saleschampionurl + '\'' +
                    ", bankCode='" + bankCode + '\'' +
                    '}';
        }
    }
}

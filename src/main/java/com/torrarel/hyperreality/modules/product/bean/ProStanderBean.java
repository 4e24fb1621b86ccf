/*
 * Holds twelve string fields together, each with its own getter and setter and none validated or
 * converted, plus a toString that prints all twelve. Every field stays null until its setter runs.
 */
package com.torrarel.hyperreality.modules.product.bean;

public class ProStanderBean {

    /**
     * The underscore in this name carries into its accessors, getPro_id and setPro_id, so renaming
     * the field also means renaming these if callers rely on them.
     */
    private String pro_id;
    private String specname;
    /**
     * Weight, price and size are plain strings, so any sum or comparison must parse them first,
     * and nothing here makes sure they are numeric.
     */
    private String grams;
    private String price;
    private String size;
    private String limitation;
    private String rulerline;
    private String specCode;
    private String specimgurl;
    private String suit;
    private String specimgbackgroundcolor;
    /**
     * Declared last, yet its accessors come first and toString prints it first, so field order
     * here is not the order shown in output.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLimitation() {
        return limitation;
    }

    public void setLimitation(String limitation) {
        this.limitation = limitation;
    }

    public String getRulerline() {
        return rulerline;
    }

    public void setRulerline(String rulerline) {
        this.rulerline = rulerline;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecimgurl() {
        return specimgurl;
    }

    public void setSpecimgurl(String specimgurl) {
        this.specimgurl = specimgurl;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public String getSpecimgbackgroundcolor() {
        return specimgbackgroundcolor;
    }

    public void setSpecimgbackgroundcolor(String specimgbackgroundcolor) {
        this.specimgbackgroundcolor = specimgbackgroundcolor;
    }

    /**
     * Prints userId first and then the other eleven fields in declaration order, each in single
     * quotes, so a null price shows as price='null'.
     */
    @Override
    public String toString() {
        return "ProStanderBean{" +
                "userId='" + userId + '\'' +
                ", pro_id='" + pro_id + '\'' +
                ", specname='" + specname + '\'' +
                ", grams='" + grams + '\'' +
                ", price='" + price + '\'' +
                ", size='" + size + '\'' +
                ", limitation='" + limitation + '\'' +
                ", rulerline='" + rulerline + '\'' +
                ", specCode='" + specCode + '\'' +
                ", specimgurl='" + specimgurl + '\'' +
                ", suit='" + suit + '\'' +
                ", specimgbackgroundcolor='" + specimgbackgroundcolor + '\'' +
                '}';
    }
}

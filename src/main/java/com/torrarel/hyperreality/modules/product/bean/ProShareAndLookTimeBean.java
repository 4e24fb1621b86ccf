/*
 * Holds three strings, a click count, a product value and a share count, each with its own getter
 * and setter. All three stay null until set, and none is parsed or checked.
 */
package com.torrarel.hyperreality.modules.product.bean;

public class ProShareAndLookTimeBean {

    /**
     * All-caps field names carry over into the accessor names, so under JavaBeans rules the
     * properties keep names such as CLICKCOUNT.
     */
    private String CLICKCOUNT;
    private String PRODUCT;
    private String SHARECOUNT;

    public String getCLICKCOUNT() {
        return CLICKCOUNT;
    }

    public void setCLICKCOUNT(String CLICKCOUNT) {
        this.CLICKCOUNT = CLICKCOUNT;
    }

    public String getPRODUCT() {
        return PRODUCT;
    }

    public void setPRODUCT(String PRODUCT) {
        this.PRODUCT = PRODUCT;
    }

    public String getSHARECOUNT() {
        return SHARECOUNT;
    }

    public void setSHARECOUNT(String SHARECOUNT) {
        this.SHARECOUNT = SHARECOUNT;
    }
}

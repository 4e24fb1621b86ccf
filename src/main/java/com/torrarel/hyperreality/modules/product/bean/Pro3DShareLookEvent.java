/*
 * Bundles three strings, an id and two counts, that are supplied together in the constructor and
 * can each be replaced later through its setter.
 */
package com.torrarel.hyperreality.modules.product.bean;

public class Pro3DShareLookEvent {
    private String proId;
    /**
     * Both counts are held as strings, so any arithmetic on them must parse them first, and
     * nothing here checks that they are numeric.
     */
    private String shareCount;
    private String clickCount;

    public Pro3DShareLookEvent(String proId, String shareCount, String clickCount) {
        this.proId = proId;
        this.shareCount = shareCount;
        this.clickCount = clickCount;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }
}

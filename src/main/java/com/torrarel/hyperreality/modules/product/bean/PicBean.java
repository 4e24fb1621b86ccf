/*
 * Holds one image address and a checked flag; the address is fixed when the object is built, only
 * the flag can change, and the object is Serializable.
 */
package com.torrarel.hyperreality.modules.product.bean;

import java.io.Serializable;

/**
 * 长图选择中的一张图片：地址和是否选中。
 */
public class PicBean implements Serializable {

    private String url;
    private boolean checked;

    public PicBean(String url, boolean checked) {
        this.url = url;
        this.checked = checked;
    }

    public String getUrl() {
        return url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

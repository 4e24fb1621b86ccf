/*
 * Holds a boxed Long id and a String thumimg, both null until their setters are called; no
 * constructor takes values.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

/**
 * 已下载图片的选中项：id 为数据库主键，thumimg 为本地文件名
 */
public class SelectIdBean {

    private Long id;
    private String thumimg;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThumimg() {
        return thumimg;
    }

    public void setThumimg(String thumimg) {
        this.thumimg = thumimg;
    }
}

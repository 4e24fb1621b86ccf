/*
 * Mutable record of one downloaded picture for one user: a boxed Long id, which can be null, plus
 * seven string fields, all reached through getters and setters. It can be built empty and filled
 * by setters, or built in one call with every field.
 */
package com.torrarel.hyperreality.greendao.entity;

/**
 * 图社下载记录，表 LOAD_USER_BEAN，按 userId 区分用户
 */
public class LoadUserBean {
    private Long id;
    private String userId;
    private String picId;     //图片id
    private String title;     //图片标题
    /**
     * Kept as a String; nothing here checks or parses its format.
     */
    private String createtime;
    private String thumimg;   //本地图片名
    private String pic;       //图片路径
    private String imgsize;   //图片尺寸

    /**
     * Arguments go in field order: id, userId, picId, title, createtime, thumimg, pic, imgsize.
     * All but id are Strings, so swapping two of them compiles without warning.
     */
    public LoadUserBean(Long id, String userId, String picId, String title, String createtime, String thumimg,
                        String pic, String imgsize) {
        this.id = id;
        this.userId = userId;
        this.picId = picId;
        this.title = title;
        this.createtime = createtime;
        this.thumimg = thumimg;
        this.pic = pic;
        this.imgsize = imgsize;
    }

    public LoadUserBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getThumimg() {
        return thumimg;
    }

    public void setThumimg(String thumimg) {
        this.thumimg = thumimg;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImgsize() {
        return imgsize;
    }

    public void setImgsize(String imgsize) {
        this.imgsize = imgsize;
    }
}

/*
 * Holds the title, description, image and link of a share; the class has only getters and no
 * setters or constructor arguments.
 */
package com.torrarel.hyperreality.modules.share.model;

/**
 * 分享内容（v1/share/listV2 的 WECHATSHARE）
 */
public class ShareModel {

    private String title;
    private String describe;
    private String photo;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }
}

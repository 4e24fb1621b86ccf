/*
 * Carries a flag and an id set once in the constructor; with no setters, an instance never changes
 * after it is built.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

/**
 * 我的图社——已上传图片删除事件
 */
public class MyFCDeletePicEvent {

    private String flag;
    private String id;

    public MyFCDeletePicEvent(String flag, String id) {
        this.flag = flag;
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }
}

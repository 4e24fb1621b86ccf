/*
 * Event carrying a flag string and an id; both are fixed by the constructor and read back through
 * getters, with no setters.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

/**
 * 我的图社——本地已下载图片删除事件，id 为 picId
 */
public class MyFCDeleteDownLoadPicEvent {

    private String flag;
    private String id;

    public MyFCDeleteDownLoadPicEvent(String flag, String id) {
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

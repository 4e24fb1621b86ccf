/*
 * Plain record of one resource-package download for a user. It holds product id and name, source
 * url, sizes, start and end, state and speed, all as strings with getters and setters. Being
 * Serializable lets it travel in an Intent or Bundle. toString prints every field except item2 and
 * defaultUserTag.
 */
package com.torrarel.hyperreality.modules.mine.bean;

import java.io.Serializable;

/**
 * 3D资源包下载记录（表 LOADING_TABLE）。fileLength、finish 为数字字符串；state "0" 未下载完 / "1" 已下载；
 * item2、defaultUserTag 只用于列表显示。
 */
public class LoadingData implements Serializable {
    private String userId;
    private String proId;
    private String url;
    private String proName;
    private String fileLength;
    private String finish;
    /**
     * start and end are opaque strings; nothing in this class parses or checks them.
     */
    private String start;
    private String end;
    /**
     * Compared and shown only as text; this class defines no constants for its values.
     */
    private String state;
    /**
     * Kept as text like the other numeric fields, so formatting is left to whoever sets it.
     */
    private String speed;
    private String item2;
    private String defaultUserTag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getItem2() {
        return item2;
    }

    public void setItem2(String item2) {
        this.item2 = item2;
    }

    public String getDefaultUserTag() {
        return defaultUserTag;
    }

    public void setDefaultUserTag(String defaultUserTag) {
        this.defaultUserTag = defaultUserTag;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null", so a half-filled record can still be
        // logged.
        return "LoadingData{userId='" + userId + "', proId='" + proId + "', url='" + url + "', proName='" + proName
                + "', fileLength='" + fileLength + "', finish='" + finish + "', start='" + start + "', end='" + end
                + "', state='" + state + "', speed='" + speed + "'}";
    }
}

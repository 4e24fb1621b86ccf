/*
 * Holds one entry of the user's own comment list as strings: its id, author name, text, time,
 * status, praise count and praise flag. The public no-argument constructor and a setter for every
 * field let it be built empty and filled field by field.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

/**
 * 我的留言 (data.MYCOMMENT 中的一条)
 */
public class GoldMyLWBean {
    private String commentId;
    private String ispraise;
    private String praiseCount;
    /**
     * Named fromUName here, while GoldReleaseLWBean.MYCOMMENTBean calls the author fromUserName
     * and the text commentContent, so copying between the two types has to map the names
     * explicitly.
     */
    private String fromUName;
    private String content;
    private String commentTime;
    private String commentStatus;

    public GoldMyLWBean() {
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getFromUName() {
        return fromUName;
    }

    public void setFromUName(String fromUName) {
        this.fromUName = fromUName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }
}

package com.torrarel.hyperreality.modules.goldheadedbar;

/**
 * 留言总数变化: flag "留言总数", the theme id and its new comment count.
 */
public class GoldLWCountEvent {
    private String flag;
    private String id;
    private String commentCount;

    public GoldLWCountEvent(String flag, String id, String commentCount) {
        this.flag = flag;
        this.id = id;
        this.commentCount = commentCount;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getCommentCount() {
        return commentCount;
    }
}

/*
 * Wraps the single comment returned after posting one, under a field named MYCOMMENT like its key.
 * Neither the outer type nor MYCOMMENTBean has setters, so callers can only read the comment's id,
 * author, time, text, praise count and praise flag.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

/**
 * 发布留言的返回 (data.MYCOMMENT)
 */
public class GoldReleaseLWBean {
    private MYCOMMENTBean MYCOMMENT;

    public MYCOMMENTBean getMYCOMMENT() {
        return MYCOMMENT;
    }

    public static class MYCOMMENTBean {
        private String commentId;
        private String fromUserName;
        private String commentTime;
        private String commentContent;
        private String praiseCount;
        private String ispraise;

        public String getCommentId() {
            return commentId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getIspraise() {
            return ispraise;
        }
    }
}

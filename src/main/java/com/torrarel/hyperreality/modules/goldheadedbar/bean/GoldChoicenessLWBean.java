/*
 * Holds a list of comments together with two counts. The counts are ints and default to 0 until
 * set, while the comment list stays null.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

import java.util.List;

/**
 * 精选留言 (list_theme 的整个 data)
 */
public class GoldChoicenessLWBean {
    private List<COMMENTINFOBean> COMMENTINFO;
    private int MYCOMMENTCOUNT;
    private int THEMECOMMENTCOUNT;

    public List<COMMENTINFOBean> getCOMMENTINFO() {
        return COMMENTINFO;
    }

    public int getMYCOMMENTCOUNT() {
        return MYCOMMENTCOUNT;
    }

    public int getTHEMECOMMENTCOUNT() {
        return THEMECOMMENTCOUNT;
    }

    /**
     * One comment. ispraise and praiseCount are the only fields with setters, so they are the ones
     * that can change after the data is loaded. Both are strings, so a count must be parsed before
     * any arithmetic.
     */
    public static class COMMENTINFOBean {
        private String commentId;
        private String ispraise;
        private String praiseCount;
        private String fromUserName;
        private String commentContent;
        private String commentTime;

        public String getCommentId() {
            return commentId;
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

        public String getFromUserName() {
            return fromUserName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }
    }
}

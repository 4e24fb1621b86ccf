/*
 * Holds the raw extra text of a push and nested types that describe a message with an optional
 * video; the nested types have no getters and expose their fields only through toString.
 */
package com.torrarel.hyperreality.push.bean;

/**
 * 推送附加字段，extrasparam 本身是一段JSON文本
 */
public class PushBean {
    private String extrasparam;

    public String getExtrasparam() {
        return extrasparam;
    }

    public void setExtrasparam(String extrasparam) {
        this.extrasparam = extrasparam;
    }

    public static class ContentBean {
        private String msg_type;
        private String msg_id;
        private MsgVideoInfoBean msg_video_info;

        @Override
        public String toString() {
            // Fields are joined as they are, so null ones print as null, and the video part uses
            // MsgVideoInfoBean.toString.
            return "ContentBean{msg_type='" + msg_type + "', msg_id='" + msg_id + "', msg_video_info=" + msg_video_info + "}";
        }

        public static class MsgVideoInfoBean {
            private String createtime;
            private String id;
            private String videourl;
            private String thumbimg;
            private String title;
            private String source;
            private String introduce;

            @Override
            public String toString() {
                // Each field is wrapped in single quotes, so a null field prints as 'null'.
                return "MsgVideoInfoBean{createtime='" + createtime + "', id='" + id + "', videourl='" + videourl
                        + "', thumbimg='" + thumbimg + "', title='" + title + "', source='" + source
                        + "', introduce='" + introduce + "'}";
            }
        }
    }
}

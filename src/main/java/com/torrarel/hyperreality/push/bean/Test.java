/*
 * Parses a sample push message in two stages and prints the result. main supplies a hard-coded
 * JSON string to parseData. Gson first maps the outer object to PushBean, whose extrasparam field
 * holds a second JSON document as plain text. That text is then parsed again into
 * PushBean.ContentBean.
 */
package com.torrarel.hyperreality.push.bean;

import com.google.gson.Gson;

import org.json.JSONException;

public class Test {
    public static void main(String args[]) throws JSONException {
        // The extrasparam value is a quoted, escaped JSON string rather than a nested object, so
        // the first parse yields text.
        String s=" {\"extrasparam\":\"{\\\"msg_type\\\":\\\"3\\\",\\\"msg_id\\\":\\\"897c0ce0af6544db869d32ed51eeb70b\\\",\\\"msg_video_info\\\":{\\\"createtime\\\":\\\"2017-01-11 11:12:26\\\",\\\"id\\\":\\\"897c0ce0af6544db869d32ed51eeb70b\\\",\\\"videourl\\\":\\\"http:\\/\\/oss.media.example\\/video\\/dajidaji.mp4\\\",\\\"thumbimg\\\":\\\"img\\/video\\/1484104345976.jpg\\\",\\\"title\\\":\\\"大吉大吉\\\",\\\"source\\\":\\\"0\\\",\\\"introduce\\\":\\\"2017年必听神曲-《大吉大吉》\\\"}}\"}";
        parseData(s);
    }

    private static void parseData(String message) throws JSONException {
        PushBean pushBean = null;
        pushBean = new Gson().fromJson(message, PushBean.class);
        // This second Gson pass turns the embedded text into ContentBean, including the nested
        // msg_video_info object.
        PushBean.ContentBean contentBean = new Gson().fromJson(pushBean.getExtrasparam(), PushBean.ContentBean.class);
        System.out.println(""+contentBean.toString());
    }
}

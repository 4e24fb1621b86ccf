/*
 * Simulates a tapped JPush notification by broadcasting NOTIFICATION_OPENED into the app's own
 * package, idling the main looper and reading what the application started. The payload sits as a
 * JSON string under "extrasparam" inside the EXTRA JSON. msg_type picks the screen: 3 opens a
 * video; 2 opens a news article, but only after it is fetched from the backend; 4 opens news or
 * video comments according to comment_type; 5 opens a picture; 7 falls back to the main screen.
 * Every start must carry FLAG_ACTIVITY_NEW_TASK. The video test also checks the unread counter and
 * the read marks kept in SPUtil.
 */
package com.torrarel.hyperreality.push;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.figureclub.ui.FCShareAndDownLoadActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** A tapped JPush notification, as the push SDK hands it to the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * The application both sends the broadcasts and, through its shadow, records the activity
     * starts they cause.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Broadcasts NOTIFICATION_OPENED with the given fields as EXTRA's extrasparam; returns what got started. */
    private Intent tap(String... keyValues) {
        JsonObject param = new JsonObject();
        // keyValues is read in pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            param.addProperty(keyValues[i], keyValues[i + 1]);
        }
        JsonObject extra = new JsonObject();
        // extrasparam holds the fields as a JSON string rather than a nested object, so the
        // payload is encoded twice.
        extra.addProperty("extrasparam", param.toString());
        // setPackage limits delivery to this app's components.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra.toString());
        app.sendBroadcast(opened);
        // The broadcast is only queued; idling the main looper delivers it and runs the receiver
        // before the started intent is read.
        shadowMainLooper().idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as a receiver.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aVideoNotificationOpensTheVideoAndCountsTheMessageRead() {
        String uid = LoginInfo.USERBean.getInstance().getId();
        // Seeds an unread count of 3 under the current user's key.
        SPUtil.put("MessageRead", "UnReadNum" + uid, 3);

        Intent video = tap("msg_type", "3", "msg_id", "m9", "video_id", "v1", "video_title", "金条鉴别",
                "video_source", "金头条", "video_thumbimg", "img/v1.png", "video_url", "http://oss.example/v1.mp4");

        assertStarts(VideoSecondActivity.class, video);
        assertEquals("v1", video.getStringExtra("id"));
        assertEquals("金条鉴别", video.getStringExtra("title"));
        assertEquals("金头条", video.getStringExtra("resource"));
        assertEquals("img/v1.png", video.getStringExtra("thumimg"));
        assertEquals("http://oss.example/v1.mp4", video.getStringExtra("videoUrl"));
        // The "message" extra carries the notification's msg_type, "3".
        assertEquals("3", video.getStringExtra("message"));
        // Opening m9 lowers the unread count from 3 to 2 and marks m9 read in two stores: one
        // keyed by message id, one by message id plus user id.
        assertEquals(2, (int) SPUtil.get("MessageRead", "UnReadNum" + uid, 0));
        assertTrue(SPUtil.get("MessageIsRead", "IsReadm9", false));
        assertTrue(SPUtil.get("MessageRead", "m9" + uid, false));
    }

    @Test
    public void aNewsNotificationFetchesTheArticleThenOpensItsDetail() {
        // Nothing starts at once, so tap returns null; the detail screen opens only after the
        // article arrives from the backend.
        assertNull(tap("msg_type", "2", "msg_id", "m1", "news_id", "n1"));
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();

        assertStarts(GoldHBDetialsActivity.class, detail);
        // The detail url ends in newsId=n1, the id from the notification.
        assertEquals("http://news.example/v0/def/news_detail?newsId=n1", detail.getStringExtra("url"));
        assertEquals("n1", detail.getStringExtra("id"));
        assertEquals("金价本周小幅上涨", detail.getStringExtra("title"));
        assertEquals("8", detail.getStringExtra("praiseCount"));
        // The fetched article's praise state is kept under "GOLDHB" as "isPraise" plus the news
        // id.
        assertEquals("1", SPUtil.get("GOLDHB", "isPraise" + "n1", ""));
        // the detail screen shows the article's comment count (2 seeded comments)
        GoldHBDetialsActivity screen = Robolectric.buildActivity(GoldHBDetialsActivity.class, detail).setup().get();
        // Building the detail screen from the same intent shows the article's two seeded comments
        // as its count.
        assertEquals("2", ((TextView) screen.findViewById(R.id.gold_collect_leave_world_tv)).getText().toString());
    }

    @Test
    public void theOtherKindsRouteToTheirScreensAndAnUnknownOneToMain() {
        // comment_type "0" opens the news comment list with comment_themeid as id; comment_type
        // "1" opens the video screen with video_id as id.
        Intent comment = tap("msg_type", "4", "msg_id", "m2", "comment_type", "0", "comment_themeid", "n2");
        assertStarts(GoldChoicenessLeaveWordActivity.class, comment);
        assertEquals("n2", comment.getStringExtra("id"));

        Intent videoComment = tap("msg_type", "4", "msg_id", "m3", "comment_type", "1", "video_id", "v2");
        assertStarts(VideoSecondActivity.class, videoComment);
        assertEquals("v2", videoComment.getStringExtra("id"));

        Intent picture = tap("msg_type", "5", "msg_id", "m4", "img_id", "g1", "img_title", "金秋", "img_author", "张三");
        assertStarts(FCShareAndDownLoadActivity.class, picture);
        assertEquals("g1", picture.getStringExtra("id"));
        assertEquals("金秋", picture.getStringExtra("title"));
        assertEquals("张三", picture.getStringExtra("author"));
        assertTrue(picture.getBooleanExtra("isShow", false));   // a picture the lists never showed: no like row

        // msg_type "7" is none of the routed kinds, so the main screen opens.
        assertStarts(MainActivity.class, tap("msg_type", "7", "msg_id", "m5"));
    }

    @Test
    public void aNotificationWithoutExtrasOpensNothing() {
        // the push SDK hands "{}" for a notification sent without extras
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{}"));
        shadowMainLooper().idle();

        // With "{}" there is no extrasparam, and no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

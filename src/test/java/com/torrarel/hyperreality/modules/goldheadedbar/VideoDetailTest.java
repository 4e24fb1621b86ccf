/*
 * Exercises the video detail screen, VideoSecondActivity, built from the same Intent extras a
 * video list row passes. The screen hosts one comment fragment at a time in
 * video_second_frameLayout, and the featured and my-comments tabs swap which fragment sits there;
 * shownList checks the current fragment's type before waiting for its rows. Posting is checked
 * both when the server answers and when it cannot be reached. On success the new row and the count
 * in the my-comments label update; on failure only an error toast appears and the count stays at
 * zero. Gold.login runs first in the tests that need a signed-in user.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.ChoicenessLWFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.MyLWFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video detail (VideoSecondActivity): its comment tabs and posting under the video. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable before the next test
        Backend.stop();
    }

    /** Opens video v1 with the extras its list rows pass. */
    private static VideoSecondActivity openVideo() {
        // The id v1 ties the featured comments and any post to the backend's data; the other
        // extras fill the video header.
        Intent intent = new Intent().putExtra("title", "三分钟看懂古法金").putExtra("resource", "金头条视频")
                .putExtra("thumimg", "img/v1.png").putExtra("videoUrl", "http://oss.example/video/v1.mp4").putExtra("id", "v1");
        return Robolectric.buildActivity(VideoSecondActivity.class, intent).setup().get();
    }

    /** The list of the comment fragment now shown, once it has the given number of rows. */
    private static RecyclerView shownList(VideoSecondActivity video, Class<? extends Fragment> tab, final int rows) {
        // Fragment transactions run on the main looper, so it is drained first; otherwise
        // findFragmentById could still return the tab shown before.
        ShadowLooper.idleMainLooper();
        Fragment f = video.getSupportFragmentManager().findFragmentById(R.id.video_second_frameLayout);
        // Failing here means the wrong tab is shown, so a later row check cannot pass against the
        // other fragment's list.
        assertTrue(tab.isInstance(f));
        final RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.fra_recyclerView);
        Gold.awaitRows(list, rows);
        return list;
    }

    @Test
    public void showsTheVideoWithItsFeaturedCommentsAndAsksForLoginForMyComments() {
        VideoSecondActivity video = openVideo();
        assertEquals("三分钟看懂古法金", Gold.text(video.getWindow().getDecorView(), R.id.item_gold_video_title));
        RecyclerView featured = shownList(video, ChoicenessLWFragment.class, 1);
        assertEquals("工艺讲得很清楚。", Gold.text(Gold.row(featured, 1), R.id.tv_lw_content));
        // Logged out, the my-comments label shows a count of 0.
        assertEquals("我的留言(0)", Gold.text(video.getWindow().getDecorView(), R.id.video_second_mylw));

        // Tapping the my-comments tab while logged out opens LoginActivity instead of switching
        // fragments.
        video.findViewById(R.id.rela_video_second_mylw).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostedCommentGoesToTheTopOfMyCommentsAndToTheServer() {
        Gold.login();
        VideoSecondActivity video = openVideo();
        // The featured list is waited on first so its load is done before the tab switch.
        shownList(video, ChoicenessLWFragment.class, 1);
        video.findViewById(R.id.rela_video_second_mylw).performClick();
        RecyclerView mine = shownList(video, MyLWFragment.class, 1);
        // With no comments yet the my-comments list still has one row, a placeholder whose
        // no-comment view is visible.
        assertEquals(View.VISIBLE, Gold.row(mine, 1).findViewById(R.id.item_no_leave_word).getVisibility());

        ((EditText) video.findViewById(R.id.et_gold_write_leave_word)).setText("讲得清楚");
        video.findViewById(R.id.video_tv_release).performClick();
        // The success toast shows once the post's answer is handled, so the label and rows are
        // only read after it.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "发布成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("我的留言(1)", Gold.text(video.getWindow().getDecorView(), R.id.video_second_mylw));
        // the new row is built from the comment the post answered with
        View top = Gold.row(mine, 1);
        assertEquals("讲得清楚", Gold.text(top, R.id.tv_lw_content));
        assertEquals("张经理", Gold.text(top, R.id.nick_name));
        // A fresh comment starts with a praise count of 0.
        assertEquals("0", Gold.text(top, R.id.tv_lw_praise));

        video.findViewById(R.id.rela_video_second_clw).performClick();
        // featured are the picked comments (status 3): the one just posted is not among them
        RecyclerView featured = shownList(video, ChoicenessLWFragment.class, 1);
        assertEquals("工艺讲得很清楚。", Gold.text(Gold.row(featured, 1), R.id.tv_lw_content));
    }

    @Test
    public void aCommentPostThatCannotReachTheServerSaysSo() {
        Gold.login();
        VideoSecondActivity video = openVideo();
        shownList(video, ChoicenessLWFragment.class, 1);
        // The server stops only after the featured list loaded, so the post is the request that
        // fails.
        Backend.stop();
        ((EditText) video.findViewById(R.id.et_gold_write_leave_word)).setText("讲得清楚");
        video.findViewById(R.id.video_tv_release).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "网络连接错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A failed post leaves the count in the label unchanged.
        assertEquals("我的留言(0)", Gold.text(video.getWindow().getDecorView(), R.id.video_second_mylw));
    }
}

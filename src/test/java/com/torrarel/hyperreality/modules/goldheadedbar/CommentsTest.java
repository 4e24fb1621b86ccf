/*
 * Tests the comments of a theme (GoldChoicenessLeaveWordActivity, opened with the theme id under
 * "id") and the user's own comments (GoldMyLeaveWordActivity). The open helper builds a screen
 * from an intent and waits until its list holds the expected number of rows, and row 1 is read as
 * the first comment. The logged-in tests praise a featured comment, post a new one, delete it from
 * the user's own list, and then reopen the screens to show that the server kept each change. The
 * logged-out test checks the empty placeholder row and that both my-comments and posting lead to
 * LoginActivity.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldMyLeaveWordActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The comments of an article (GoldChoicenessLeaveWordActivity) and the user's own (GoldMyLeaveWordActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void setUp() {
        // Comments, praises, posts and deletes are all served by this backend.
        Backend.start();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable before the next test
        Backend.stop();
    }

    /**
     * Generic over the screen class, so the tests get back a typed activity; the list id tells it
     * which RecyclerView to wait on.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent, int list, final int rows) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        final RecyclerView view = (RecyclerView) activity.findViewById(list);
        Gold.awaitRows(view, rows);
        return activity;
    }

    private static GoldChoicenessLeaveWordActivity comments(String theme, int rows) {
        return open(GoldChoicenessLeaveWordActivity.class, new Intent().putExtra("id", theme), R.id.gold_leave_word_recyclerView, rows);
    }

    @Test
    public void listShowsTheThemesCommentsAndPraisingOneCountsOnTheServer() {
        Gold.login();
        // Theme n1 has one featured comment, so one row is expected.
        GoldChoicenessLeaveWordActivity screen = comments("n1", 1);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.gold_leave_word_recyclerView);
        // The header counts the user's own comments (1), even though only the featured comment is
        // listed.
        assertEquals("我的留言(1)", Gold.text(screen.getWindow().getDecorView(), R.id.my_lw));
        // only the picked comment (status 3) is featured, not the user's own 已经入手了福字金条。 (status 1)
        final View older = Gold.row(list, 1);
        assertEquals("金价还会涨吗？", Gold.text(older, R.id.tv_lw_content));
        assertEquals("李服务", Gold.text(older, R.id.nick_name));
        assertEquals("3", Gold.text(older, R.id.tv_lw_praise));

        // The praise goes through the backend, so the row's count is awaited as it moves from 3 to
        // 4.
        older.findViewById(R.id.ll_lw_praise).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "4".equals(Gold.text(older, R.id.tv_lw_praise));
            }
        });
        // Stored locally under isPraise plus the comment id m1; "0" marks it as praised, and the
        // default "2" would mean nothing was stored.
        assertEquals("0", SPUtil.get("GOLDHB", "isPraisem1", "2"));

        // A new screen reloads from the server and shows 4, so the praise was kept there and not
        // only on the row.
        View again = Gold.row((RecyclerView) comments("n1", 1).findViewById(R.id.gold_leave_word_recyclerView), 1);
        assertEquals("4", Gold.text(again, R.id.tv_lw_praise));
        // Praising again is refused; the toast is checked right after the click without waiting on
        // the backend.
        older.findViewById(R.id.ll_lw_praise).performClick();
        assertEquals("您已点过赞！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostedCommentAppearsInMyCommentsWhereItCanBeDeleted() {
        Gold.login();
        GoldChoicenessLeaveWordActivity screen = comments("n1", 1);
        ((EditText) screen.findViewById(R.id.gold_et_write_leave_word)).setText("买了两根金条");
        screen.findViewById(R.id.gold_tv_post).performClick();
        // Posting goes through the backend, so the success toast is awaited before the header is
        // read.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "发布成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The header rises from (1) to (2) on the same screen, without reopening it.
        assertEquals("我的留言(2)", Gold.text(screen.getWindow().getDecorView(), R.id.my_lw));

        screen.findViewById(R.id.gold_my_leave_world).performClick();
        Intent mine = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoldMyLeaveWordActivity.class.getName(), mine.getComponent().getClassName());
        // The count is handed to the my-comments screen as the string "2".
        assertEquals("2", mine.getStringExtra("myCommentCount"));
        GoldMyLeaveWordActivity my = open(GoldMyLeaveWordActivity.class, mine, R.id.my_leave_word_recyclerView, 2);
        RecyclerView list = (RecyclerView) my.findViewById(R.id.my_leave_word_recyclerView);
        assertEquals("我的留言(2)", Gold.text(my.getWindow().getDecorView(), R.id.my_leave_word_title));
        // Row 1 holds the new post, so the newest comment is listed first.
        View posted = Gold.row(list, 1);
        assertEquals("买了两根金条", Gold.text(posted, R.id.tv_lw_content));

        posted.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final RecyclerView rows = list;
        Gold.awaitRows(rows, 1);
        assertEquals("我的留言(1)", Gold.text(my.getWindow().getDecorView(), R.id.my_leave_word_title));
        // The comments screen's header, which is still open, also falls back to (1) after the
        // delete on the other screen.
        assertEquals("我的留言(1)", Gold.text(screen.getWindow().getDecorView(), R.id.my_lw));

        // the server dropped it too
        GoldMyLeaveWordActivity reopened = open(GoldMyLeaveWordActivity.class, mine, R.id.my_leave_word_recyclerView, 1);
        assertEquals("已经入手了福字金条。",
                Gold.text(Gold.row((RecyclerView) reopened.findViewById(R.id.my_leave_word_recyclerView), 1), R.id.tv_lw_content));
    }

    @Test
    public void aThemeWithoutCommentsShowsTheEmptyRowAndLoggedOutUsersAreSentToLogin() {
        // Theme n3 has no comments, yet one row is expected: the placeholder row with
        // item_no_leave_word.
        GoldChoicenessLeaveWordActivity screen = comments("n3", 1);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.gold_leave_word_recyclerView);
        assertEquals(View.VISIBLE, Gold.row(list, 1).findViewById(R.id.item_no_leave_word).getVisibility());
        // Logged out, the header shows 我的留言 with no count.
        assertEquals("我的留言", Gold.text(screen.getWindow().getDecorView(), R.id.my_lw));

        screen.findViewById(R.id.gold_my_leave_world).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // An idle between the two clicks lets ButterKnife's click debounce re-enable, as in
        // tearDown, so the post click is not swallowed.
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.gold_et_write_leave_word)).setText("匿名留言");
        // Posting while logged out opens LoginActivity as well, even when text has been entered.
        screen.findViewById(R.id.gold_tv_post).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

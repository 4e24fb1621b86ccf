/*
 * Robolectric tests of FCShareAndDownLoadActivity, the picture detail screen, and of the
 * full-screen ShowPicActivity it opens. openDetail() builds the feed from the pc1 column at
 * position 1 and taps that row's picture. It keeps the feed in a field, so tests can check that
 * the feed follows changes made in the detail. setUp replaces RxJava's computation scheduler with
 * a TestScheduler and tearDown resets it, so click throttling moves only when a test advances the
 * clock. ShadowGalleryInsert is installed for every test, and saved copies are checked through the
 * last broadcast the application sent.
 */
package com.torrarel.hyperreality.modules.figureclub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.entity.LoadUserBean;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.ui.FCShareAndDownLoadActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.FigureClubDetailsActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.ShowPicActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture's detail (图片详情) opened from a feed row: like, download the original, share/save sheet, full-screen viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGalleryInsert.class)
public class PictureDetailTest {
    /** RxView clicks are throttled for a second: the throttle runs on this clock. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // The hook is set before Backend.start and before any activity is built, so every throttle
        // a screen creates uses the test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        // The reset comes after Backend.stop, so later tests get the real scheduler back.
        RxJavaHooks.reset();
    }

    /**
     * Set by openDetail() and read by tests that check the feed row follows the detail.
     */
    private FigureClubDetailsActivity feed;

    /** Opens the 藏品 feed at g2 and taps the row's picture, as a user coming from the column list does. */
    private FCShareAndDownLoadActivity openDetail() {
        ArrayList<FCListBean.PICTURECOMMUNITYLISTBean> list = Fc.list("pc1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FigureClubDetailsActivity.class)
                .putParcelableArrayListExtra("pictureList", list).putExtra("columnId", "pc1")
                .putExtra("columnName", "藏品").putExtra("position", 1);
        feed = Robolectric.buildActivity(FigureClubDetailsActivity.class, Fc.delivered(i)).setup().get();
        // Row 1 holds g2, and the tap goes to its picture view, not to the row.
        Fc.row((RecyclerView) feed.findViewById(R.id.fc_detials_rView), 1).findViewById(R.id.iv_fc_detials_img).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(FCShareAndDownLoadActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is used as it is to build the detail.
        return Robolectric.buildActivity(FCShareAndDownLoadActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Presses a button of the latest dialog by its id and checks that the press dismissed the
     * dialog.
     */
    private static void sheet(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        assertFalse(d.isShowing());
    }

    /** The gallery was asked to scan the saved copy, and the copy is there. */
    private static void assertScanned(String name) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is read, so this check must follow the save it verifies with no
        // other broadcast in between.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(name, saved.getName());
        // A nonzero length shows the copy was written with content, not just created.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void likeCountsOnceOnTheServerAndASecondTapIsRefused() {
        Fc.login();
        FCShareAndDownLoadActivity detail = openDetail();
        assertEquals("如意金镯上手", text(detail, R.id.tv_ff_details_title));
        assertEquals("2", text(detail, R.id.tv_detials_like_count));

        detail.findViewById(R.id.ll_detials_click).performClick();
        // The count goes from 2 to 3 once the like request answers, and the await waits for that.
        Backend.await(() -> "3".equals(text(detail, R.id.tv_detials_like_count)));
        // the feed row behind it follows
        assertEquals("3", ((TextView) Fc.row((RecyclerView) feed.findViewById(R.id.fc_detials_rView), 1)
                .findViewById(R.id.tv_fc_detials_like)).getText().toString());
        FCListBean.PICTURECOMMUNITYLISTBean g2 = Fc.list("pc1").get(1);
        assertEquals("3", g2.getPraiseCount());
        assertEquals("0", g2.getIsPraise());

        // Two seconds on the test clock let the one-second throttle pass, so the second tap
        // reaches the handler and is refused there instead of being swallowed by the throttle.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        detail.findViewById(R.id.ll_detials_click).performClick();
        assertEquals("您已点过赞！", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(detail, R.id.tv_detials_like_count));
        assertEquals("3", Fc.list("pc1").get(1).getPraiseCount());
    }

    @Test
    public void aLoggedOutLikeAsksToLogInAndSendsNothing() {
        FCShareAndDownLoadActivity detail = openDetail();
        // With no Fc.login call, the tap opens LoginActivity, and the count stays 2 both on screen
        // and in the pc1 list.
        detail.findViewById(R.id.ll_detials_click).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", text(detail, R.id.tv_detials_like_count));
        assertEquals("2", Fc.list("pc1").get(1).getPraiseCount());
    }

    @Test
    public void downloadingTheOriginalSavesTheFileAndARowForTheUser() {
        Fc.login();
        FCShareAndDownLoadActivity detail = openDetail();
        View download = detail.findViewById(R.id.tv_compile);
        assertEquals(View.VISIBLE, download.getVisibility());

        download.performClick();
        // The row is written only after the download finishes, so the test waits for the table to
        // be non-empty.
        Backend.await(() -> !EntityManager.getInstance().getLoadUserBeanDao(detail).loadAll().isEmpty());
        List<LoadUserBean> rows = EntityManager.getInstance().getLoadUserBeanDao(detail).loadAll();
        assertEquals(1, rows.size());
        LoadUserBean row = rows.get(0);
        assertEquals("u1", row.getUserId());
        assertEquals("g2", row.getPicId());
        assertEquals("g2.png", row.getThumimg());
        assertEquals("img/g2.png", row.getPic());
        // The file name joins the user id and the thumbnail name, u1 plus g2.png, under
        // getFilePath().
        assertTrue(new File(detail.getFilePath() + "u1g2.png").length() > 0);
        // The download button hides once the picture is saved.
        assertEquals(View.GONE, download.getVisibility());

        // opened again, the picture counts as downloaded
        FCShareAndDownLoadActivity again = openDetail();
        assertEquals(View.GONE, again.findViewById(R.id.tv_compile).getVisibility());
    }

    @Test
    public void theLongPressSheetSharesAndSavesAndATapOpensTheViewer() {
        Fc.login();
        FCShareAndDownLoadActivity detail = openDetail();
        View image = detail.findViewById(R.id.iv_detials_download);

        image.performLongClick();
        // The first sheet button shares: the chooser wraps a send intent whose text is the full
        // URL of img/g2.png on the image host.
        sheet(R.id.dialog_buttom_first_tv);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://oss.imagehost.example/img/g2.png", send.getStringExtra(Intent.EXTRA_TEXT));

        image.performLongClick();
        sheet(R.id.dialog_buttom_second_tv);
        // 保存成功 appears once the save finishes, and assertScanned then reads the broadcast.
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertScanned("g2.png");

        image.performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), view.getComponent().getClassName());
        // The viewer receives the relative image path, the stored size and the title of g2.
        assertEquals("img/g2.png", view.getStringExtra("picUrl"));
        assertEquals("800x600", view.getStringExtra("imgsize"));
        assertEquals("如意金镯上手", view.getStringExtra("title"));

        // the viewer: the sheet saves to the gallery, a tap closes it
        ShowPicActivity viewer = Robolectric.buildActivity(ShowPicActivity.class, view).setup().get();
        View big = viewer.findViewById(R.id.iv_detials_download);
        big.performLongClick();
        sheet(R.id.dialog_buttom_second_tv);
        // The viewer's save shows its own toast text, 已保存到手机相册.
        Backend.await(() -> "已保存到手机相册".equals(ShadowToast.getTextOfLatestToast()));
        assertScanned("g2.png");
        big.performClick();
        // A plain tap on the big picture finishes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void liftingTheFingerAfterALongPressOnTheViewerLeavesTheSheetOpenOverTheViewer() {
        Fc.login();
        FCShareAndDownLoadActivity detail = openDetail();
        detail.findViewById(R.id.iv_detials_download).performClick();
        ShowPicActivity viewer = Robolectric.buildActivity(ShowPicActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View big = viewer.findViewById(R.id.iv_detials_download);

        // a finger held on the picture past the long-press time, then lifted
        long t = SystemClock.uptimeMillis();
        // The down and up events use the same point, 10,10, so the gesture stays a press and is
        // not read as a move.
        big.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling past the tap timeout plus the long-press timeout, with 50 ms to spare, lets the
        // long-press callback fire on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 50));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        t = SystemClock.uptimeMillis();
        // The up event that ends a long press must not count as a tap: the sheet stays open, and
        // the viewer, which a tap would close, is not finishing.
        big.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet.isShowing());
        assertFalse(viewer.isFinishing());
    }
}

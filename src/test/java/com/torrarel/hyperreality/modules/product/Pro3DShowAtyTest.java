/*
 * Drives Pro3DShowAty, the product's 3D page, through ProductSession helpers against the Backend.
 * It covers the view and share counts, downloading the frame package and turning the product by
 * dragging, the spec tab, the share and collect menu, a long picture built from the page's images,
 * and the buy button. Choreographer frames are paused in setUp and run only when a test calls
 * frames(), and the shutter sound resource is registered with ShadowMediaPlayer. Several tests
 * check the server's state or the local ProductDAO row after an action, and one edits the seed
 * JSON and starts the Backend again with it.
 */
package com.torrarel.hyperreality.modules.product;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.figureclub.ShadowGalleryInsert;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.product.view.LongPicShareActivity;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.modules.product.view.ProductFragment;
import com.torrarel.hyperreality.modules.product.view.SpecImageActivity;
import com.torrarel.hyperreality.modules.product.view.SuperLongPicActivity;
import com.torrarel.hyperreality.modules.share.view.RecommendShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import uk.co.senab.photoview.PhotoView;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import static com.torrarel.hyperreality.modules.product.ProductSession.click;
import static com.torrarel.hyperreality.modules.product.ProductSession.frames;
import static com.torrarel.hyperreality.modules.product.ProductSession.open3D;
import static com.torrarel.hyperreality.modules.product.ProductSession.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 3D page (Pro3DShowAty) opened from the product list: counts, package download, share and collect. */
@RunWith(RobolectricTestRunner.class)
public class Pro3DShowAtyTest {

    /**
     * The media entry is keyed by the raw resource's android.resource URI and declares a 300 ms
     * clip with no preparation delay.
     */
    @Before
    public void setUp() {
        // the download circle's dot animates without end: frames only run when a test lets them
        ShadowChoreographer.setPaused(true);
        // the app's own shutter sound (res/raw) plays as a short clip; files not on disk fail as on a device
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.screenshots), new ShadowMediaPlayer.MediaInfo(300, 0));
        // Started after the frame and media setup; a test that needs a changed seed calls
        // Backend.start again with it.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Pro3DShowAty a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheCountsAndTappingTheCircleDownloadsThePackageWhoseFramesThenShow() {
        final Pro3DShowAty a = open3D("福字金条");
        assertEquals("福字金条", text(a, R.id.title_text));
        // The view count reaches the page asynchronously, so it is awaited, and it reads 1 for
        // this first opening.
        ProductSession.await(() -> text(a, R.id.tv_pro_look_time).equals("查看  1"));
        assertEquals("分享  0", text(a, R.id.tv_pro_share_time));

        final View circle = a.findViewById(R.id.circle_layout);
        final ImageView frames = a.findViewById(R.id.pro_img);
        // Before the download the circle is shown and the frame image hidden; the test later
        // checks that they swap.
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals(View.GONE, frames.getVisibility());
        // with the size of the package the server serves
        assertTrue(text(a, R.id.state_text2), text(a, R.id.state_text2).matches("点击下载\n\\d+\\.\\dKB"));

        // Tapping the circle starts the download; the frame image turns visible once the package
        // is in, which the await waits for.
        click(circle);
        ProductSession.await(() -> frames.getVisibility() == View.VISIBLE);
        assertNotNull(frames.getDrawable());

        // a drag to the left turns the product: other frames show
        Drawable first = frames.getDrawable();
        // The finger goes down at x 300 and then moves left in five 30-pixel steps to 150 (270,
        // 240, 210, 180, 150), the event times running t+30 through t+150 at 30 ms apart.
        long t = SystemClock.uptimeMillis();
        frames.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 270; x >= 150; x -= 30) {
            frames.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        // A different drawable object after the drag shows another frame was set.
        assertNotSame(first, frames.getDrawable());
        assertNotNull(frames.getDrawable());

        // opened again, the downloaded product shows its frames at once
        Pro3DShowAty again = open3D("福字金条");
        // The second page opens with frames at once and no circle, so the downloaded package
        // outlives the first activity.
        assertEquals(View.GONE, again.findViewById(R.id.circle_layout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.pro_img).getVisibility());
        assertNotNull(((ImageView) again.findViewById(R.id.pro_img)).getDrawable());
    }

    /** Taps the tab of that title in the 3D page's tab bar. */
    private static void tapTab(Pro3DShowAty a, String title) {
        // Tabs use custom views, so the title is read from tab_text and the click goes to the
        // custom view's parent, the tab view itself.
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            if (title.equals(((TextView) custom.findViewById(R.id.tab_text)).getText().toString())) {
                click((View) custom.getParent());
                // frames() runs after the click so pending frame work happens before the caller
                // reads the page.
                frames();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The view of the image pager's page on screen. */
    private static View shownImagePage(Pro3DShowAty a) {
        ViewPager pager = a.findViewById(R.id.img_pager);
        // This relies on the pager tagging each page view with its position, so the current item
        // used as a tag finds the page on screen.
        return pager.findViewWithTag(pager.getCurrentItem());
    }

    @Test
    public void theSpecPageShowsTheFirstSpecAndAWeightTapShowsItsPriceAndSize() {
        Pro3DShowAty a = open3D("福字金条");
        tapTab(a, "规格");
        View spec = shownImagePage(a);
        // The spec page opens on the first weight: 10克 at 4800, 40*20mm, 足金.
        assertEquals("重量", text(spec, R.id.grams_title));
        assertEquals("4800", text(spec, R.id.price));
        assertEquals("40*20mm", text(spec, R.id.size));
        assertEquals("10克", text(spec, R.id.specname));
        assertEquals("足金", text(spec, R.id.material));

        RecyclerView grams = spec.findViewById(R.id.grams_list);
        // There are two weights; the second row, labelled "20 g", switches price, size and spec
        // name to its own values.
        assertEquals(2, grams.getAdapter().getItemCount());
        View second = grams.getLayoutManager().findViewByPosition(1);
        assertEquals("20 g", text(second, R.id.grams_text));
        click(second);
        assertEquals("9500", text(spec, R.id.price));
        assertEquals("50*25mm", text(spec, R.id.size));
        assertEquals("20克", text(spec, R.id.specname));

        // a long press shares the chosen spec as a picture
        spec.findViewById(R.id.stander_layout).performLongClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecImageActivity.class.getName(), image.getComponent().getClassName());
        SpecImageActivity shown = Robolectric.buildActivity(SpecImageActivity.class, image).setup().get();
        assertEquals("9500", text(shown.getWindow().getDecorView(), R.id.pro_price_tv));
        assertEquals("50*25mm", text(shown.getWindow().getDecorView(), R.id.pro_size_tv));
        assertEquals("20g", text(shown.getWindow().getDecorView(), R.id.pro_grams_tv));
    }

    @Test
    public void aSpecSentWithoutASuitShowsItsWeightOnTheSpecPageAndInTheSpecPicture() throws Exception {
        // the server leaves the suit out of 福字金条's first spec
        JsonObject seed = Backend.seed();
        // The first spec of the first product in the seed loses its suit field, and the Backend is
        // started again with that seed for this test.
        seed.getAsJsonArray("products").get(0).getAsJsonObject().getAsJsonArray("specList").get(0).getAsJsonObject().remove("suit");
        Backend.start(seed);

        Pro3DShowAty a = open3D("福字金条");
        tapTab(a, "规格");
        View spec = shownImagePage(a);
        // Even with no suit, the weight title and a "10 g" row still show, taken from the first
        // spec.
        assertEquals("重量", text(spec, R.id.grams_title));
        RecyclerView grams = spec.findViewById(R.id.grams_list);
        assertEquals("10 g", text(grams.getLayoutManager().findViewByPosition(0), R.id.grams_text));
        assertEquals("4800", text(spec, R.id.price));

        spec.findViewById(R.id.stander_layout).performLongClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecImageActivity.class.getName(), image.getComponent().getClassName());
        SpecImageActivity shown = Robolectric.buildActivity(SpecImageActivity.class, image).setup().get();
        // The spec picture keeps the weight title and the value, written "10g".
        assertEquals("重量", text(shown.getWindow().getDecorView(), R.id.pro_grams_title));
        assertEquals("10g", text(shown.getWindow().getDecorView(), R.id.pro_grams_tv));
    }

    /** The share/collect menu of the title bar. */
    private static View openMenu(Pro3DShowAty a) {
        // The menu is a PopupWindow, found as the latest popup recorded by the application shadow
        // rather than by id.
        click(a.findViewById(R.id.operate_layout));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        pause();
        return menu.getContentView();
    }

    @Test
    public void collectFromTheMenuAddsThenRemovesTheProductOnTheServerAndInTheLocalRow() {
        // Collecting needs an account, so the test logs in first; the logged-out test shows both
        // menu items then lead to LoginActivity.
        ProductSession.login();
        Pro3DShowAty a = open3D("福字金条");
        View menu = openMenu(a);
        assertEquals("收藏产品", text(menu, R.id.collect_text));
        click(menu.findViewById(R.id.collect_layout));
        // The local row's collect flag turns "1" once the collect completes, and the server's own
        // flag is checked afterwards.
        ProductSession.await(() -> "1".equals(new ProductDAO().getOndProById("p1").getCollect()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ProductSession.collectFlagOnServer("p1"));

        menu = openMenu(a);
        // Opened again, the menu's label now offers to cancel, and the same item removes the
        // collect.
        assertEquals("取消收藏", text(menu, R.id.collect_text));
        click(menu.findViewById(R.id.collect_layout));
        ProductSession.await(() -> "0".equals(new ProductDAO().getOndProById("p1").getCollect()));
        assertEquals("收藏已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ProductSession.collectFlagOnServer("p1"));
    }

    @Test
    public void shareFromTheMenuSharesTheBackendsLinkAndCountsTheShare() {
        ProductSession.login();
        final Pro3DShowAty a = open3D("福字金条");
        ProductSession.await(() -> text(a, R.id.tv_pro_look_time).equals("查看  1"));
        View menu = openMenu(a);
        click(menu.findViewById(R.id.share_layout));
        // The chooser arrives asynchronously, so the queue is peeked until it holds an entry; peek
        // leaves the entry for the get on the next line.
        ProductSession.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("福字金条", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text carries the backend's share page link for p1, with the product title as
        // subject.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("http://oss.example/page/share_p1.html"));
        // The share count then moves from 0 to 1.
        ProductSession.await(() -> text(a, R.id.tv_pro_share_time).equals("分享  1"));
    }

    @Test
    public void loggedOutShareAndCollectAskForALogin() {
        Pro3DShowAty a = open3D("福字金条");
        // Collect starts LoginActivity when logged out.
        click(openMenu(a).findViewById(R.id.collect_layout));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        pause();
        // The same popup is fetched again from the application shadow and its share item is
        // clicked, which also leads to LoginActivity.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_layout));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Holds a finger on the view until the long press fires. */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The main looper advances 100 ms past the system long-press timeout, so the pending long
        // press fires before the finger lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(shadows = ShadowGalleryInsert.class)
    public void aLongPressOnAPictureMakesALongPictureOfTheChosenPicturesAndSharesIt() {
        Pro3DShowAty a = open3D("福字金条");
        tapTab(a, "用途");
        final PhotoView photo = shownImagePage(a).findViewById(R.id.photoview);
        // The picture on the 用途 tab loads asynchronously, so the long press waits until it has a
        // drawable.
        ProductSession.await(() -> photo.getDrawable() != null);
        longPress(photo);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.long_img_btn));
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker gets the page's image paths in order: the two use pictures, then design,
        // certificate and the two ad pictures; the grid below shows the same six.
        assertEquals(SuperLongPicActivity.class.getName(), pick.getComponent().getClassName());
        // every picture of the page but the spec page
        assertEquals(Arrays.asList("img/p1_use1.png", "img/p1_use2.png", "img/p1_design.png", "img/p1_cert.png",
                "img/p1_ad1.png", "img/p1_ad2.png"), pick.getStringArrayListExtra("imgurls"));

        SuperLongPicActivity picker = Robolectric.buildActivity(SuperLongPicActivity.class, pick).setup().get();
        frames();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Positions 2 and then 0 are picked, so position 2 is the first choice and 0 the second.
        for (int i : new int[]{2, 0}) {
            click(grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.v_selected));
            frames();
        }
        // a picture opens large, where the corner mark picks it too
        click(grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_photo));
        // Position 1, opened large and picked through operate_zone, becomes the third choice and
        // shows "3".
        assertEquals(View.VISIBLE, picker.findViewById(R.id.photo_pager).getVisibility());
        click(picker.findViewById(R.id.operate_zone));
        assertEquals("3", text(picker.getWindow().getDecorView(), R.id.photo_check));
        picker.onBackPressed();
        frames();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Position 3 is the fourth pick, making 4/4; position 0 still shows "2", its place among
        // the picks.
        click(grid.getLayoutManager().findViewByPosition(3).findViewById(R.id.v_selected));
        frames();
        assertEquals("4/4", text(picker.getWindow().getDecorView(), R.id.title_right));
        assertEquals("2", text(grid.getLayoutManager().findViewByPosition(0), R.id.selected_icon));
        // a fifth is refused
        click(grid.getLayoutManager().findViewByPosition(4).findViewById(R.id.v_selected));
        // The toast names the limit of four, and the counter stays at 4/4.
        assertEquals("最多只能选择4张图片生成超长图", ShadowToast.getTextOfLatestToast());
        assertEquals("4/4", text(picker.getWindow().getDecorView(), R.id.title_right));

        click(picker.findViewById(R.id.preview_btn));
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(LongPicShareActivity.class.getName(), preview.getComponent().getClassName());
        LongPicShareActivity longPic = Robolectric.buildActivity(LongPicShareActivity.class, preview).setup().get();
        frames();
        View page = longPic.getWindow().getDecorView();
        assertEquals("福字金条", text(page, R.id.pro_name_tv));
        assertEquals("足金999福字金条，传承吉祥。", text(page, R.id.pro_detail_tv));
        // The preview shows the four picks: the fourth image slot is visible and the fifth hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_photo4).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_photo5).getVisibility());

        // the title bar's share button shares the page as one picture
        click(longPic.findViewById(R.id.share_btn));
        // Making the picture finishes asynchronously, so the test waits for the chooser to be
        // queued.
        ProductSession.await(() -> shadowOf(longPic).peekNextStartedActivity() != null);
        Intent send = shadowOf(longPic).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // a picture that decodes, handed over through the gallery
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theBuyButtonOpensTheRecommendPageOrSharesTheBuyLinkOfARecommendedProduct() {
        ProductSession.login();
        Pro3DShowAty a = open3D("福字金条");
        // For p1 the buy button opens RecommendShareActivity with the product's id and title.
        click(a.findViewById(R.id.recommend_buy_tv2));
        Intent recommend = shadowOf(a).getNextStartedActivity();
        assertEquals(RecommendShareActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("p1", recommend.getStringExtra("productId"));
        assertEquals("福字金条", recommend.getStringExtra("productTitle"));

        // For 生肖纪念币 the buy button goes instead to a share chooser whose text carries the p2 share
        // page link.
        final Pro3DShowAty b = open3D("生肖纪念币");
        click(b.findViewById(R.id.recommend_buy_tv2));
        ProductSession.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent send = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("生肖纪念币", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://oss.example/page/share_p2.html"));
    }

    @Test
    public void afterACollectTheHomeListReloadsFromTheDatabaseOnTheChosenType() {
        ProductSession.login();
        ProductFragment f = ProductSession.openProductTab();
        frames();
        // Tab index 3 is the fourth type tab, which lists 如意金镯 and 银手镯.
        ProductSession.tapTab(f, 3);
        assertEquals(Arrays.asList("如意金镯", "银手镯"), ProductSession.names(f));
        click(ProductSession.row(f, 0));
        // The 3D page is built from the intent the list row started, so it gets the same extras as
        // in the app.
        Pro3DShowAty a = Robolectric.buildActivity(Pro3DShowAty.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        frames();
        click(openMenu(a).findViewById(R.id.collect_layout));
        // The first row of that tab is p3, whose local collect flag turns to "1".
        ProductSession.await(() -> "1".equals(new ProductDAO().getOndProById("p3").getCollect()));
        // the home page takes the reload asked for and reads its list again from the database
        ProductSession.await(() -> !HyperRApplication.getInstance().getIsGetDataFromDB());
        frames();
        // (in the table's row order, where the re-saved row now comes last)
        assertEquals(new TreeSet<>(Arrays.asList("如意金镯", "银手镯")), new TreeSet<>(ProductSession.names(f)));
        // The set comparison ignores order, and this size check catches a duplicated row that the
        // set would hide.
        assertEquals(2, ProductSession.names(f).size());
    }
}

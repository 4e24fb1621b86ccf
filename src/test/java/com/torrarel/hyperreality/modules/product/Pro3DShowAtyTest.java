package com.torrarel.hyperreality.modules.product;

import android.view.View;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.SpecImageActivity;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.List;
import static com.torrarel.hyperreality.modules.product.ProductSession.frames;
import static com.torrarel.hyperreality.modules.product.ProductSession.pause;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.torrarel.hyperreality.modules.product.ProductSession.click;
import static com.torrarel.hyperreality.modules.product.ProductSession.open3D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The 3D page (Pro3DShowAty) opened from the product list: counts, package download, share and collect. */
@RunWith(RobolectricTestRunner.class)
public class Pro3DShowAtyTest {

    @Before
    public void setUp() {
        // the download circle's dot animates without end: frames only run when a test lets them
        ShadowChoreographer.setPaused(true);
        // the app's own shutter sound (res/raw) plays as a short clip; files not on disk fail as on a device
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.screenshots), new ShadowMediaPlayer.MediaInfo(300, 0));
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
        Backend.await(() -> text(a, R.id.tv_pro_look_time).equals("查看  1"));
        assertEquals("分享  0", text(a, R.id.tv_pro_share_time));

        final View circle = a.findViewById(R.id.circle_layout);
        final ImageView frames = a.findViewById(R.id.pro_img);
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals(View.GONE, frames.getVisibility());
        assertEquals("点击下载", text(a, R.id.state_text2).trim());

        click(circle);
        Backend.await(() -> frames.getVisibility() == View.VISIBLE);
        assertNotNull(frames.getDrawable());
    }

    /** Taps the tab of that title in the 3D page's tab bar. */
    private static void tapTab(Pro3DShowAty a, String title) {
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            if (title.equals(((TextView) custom.findViewById(R.id.tab_text)).getText().toString())) {
                click((View) custom.getParent());
                frames();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The view of the image pager's page on screen. */
    private static View shownImagePage(Pro3DShowAty a) {
        ViewPager pager = a.findViewById(R.id.img_pager);
        return pager.findViewWithTag(pager.getCurrentItem());
    }

    @Test
    public void theSpecPageShowsTheFirstSpecAndAWeightTapShowsItsPriceAndSize() {
        Pro3DShowAty a = open3D("福字金条");
        tapTab(a, "规格");
        View spec = shownImagePage(a);
        assertEquals("重量", text(spec, R.id.grams_title));
        assertEquals("4800", text(spec, R.id.price));
        assertEquals("40*20mm", text(spec, R.id.size));
        assertEquals("10克", text(spec, R.id.specname));
        assertEquals("足金", text(spec, R.id.material));

        RecyclerView grams = spec.findViewById(R.id.grams_list);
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
    }

    /** The share/collect menu of the title bar. */
    private static View openMenu(Pro3DShowAty a) {
        click(a.findViewById(R.id.operate_layout));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        pause();
        return menu.getContentView();
    }

    /** Whether the backend lists product id as collected by the logged-in user (its product list, through the app). */
    private static String collectFlagOnServer(String id) {
        final List<Product> got = new ArrayList<>();
        new ProductRPCManager(RuntimeEnvironment.getApplication()).getProList(new SingleModelCallback<ProListData>() {
            public void onSucc(ProListData d) {
                got.addAll(d.getPRODUCT());
            }

            public void onNoMsg(ProListData d) {
            }

            public void onError(String code, String msg, List<ErrorData> e) {
                throw new AssertionError(msg);
            }

            public void onNetError(Throwable t) {
                throw new AssertionError(t);
            }
        });
        Backend.await(() -> !got.isEmpty());
        for (Product p : got) {
            if (p.getId().equals(id)) {
                return p.getCollect();
            }
        }
        return null;
    }

    @Test
    public void collectFromTheMenuAddsThenRemovesTheProductOnTheServerAndInTheLocalRow() {
        ProductSession.login();
        Pro3DShowAty a = open3D("福字金条");
        View menu = openMenu(a);
        assertEquals("收藏产品", text(menu, R.id.collect_text));
        click(menu.findViewById(R.id.collect_layout));
        Backend.await(() -> "1".equals(new ProductDAO().getOndProById("p1").getCollect()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", collectFlagOnServer("p1"));

        menu = openMenu(a);
        assertEquals("取消收藏", text(menu, R.id.collect_text));
        click(menu.findViewById(R.id.collect_layout));
        Backend.await(() -> "0".equals(new ProductDAO().getOndProById("p1").getCollect()));
        assertEquals("收藏已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", collectFlagOnServer("p1"));
    }

    @Test
    public void shareFromTheMenuSharesTheBackendsLinkAndCountsTheShare() {
        ProductSession.login();
        final Pro3DShowAty a = open3D("福字金条");
        Backend.await(() -> text(a, R.id.tv_pro_look_time).equals("查看  1"));
        View menu = openMenu(a);
        click(menu.findViewById(R.id.share_layout));
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("福字金条", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("http://oss.example/page/share_p1.html"));
        Backend.await(() -> text(a, R.id.tv_pro_share_time).equals("分享  1"));
    }

    @Test
    public void loggedOutShareAndCollectAskForALogin() {
        Pro3DShowAty a = open3D("福字金条");
        click(openMenu(a).findViewById(R.id.collect_layout));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        pause();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_layout));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

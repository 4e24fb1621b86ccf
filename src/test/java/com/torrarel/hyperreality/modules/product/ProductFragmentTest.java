/*
 * Robolectric tests of the home product tab in MainActivity, run against a local Backend that is
 * started before each test and stopped after it. Each test opens the tab through
 * ProductSession.openProductTab, which returns once product rows are bound. It then reads tabs,
 * rows and banner pages, clicks views, and checks the intents the activity records as started. The
 * helpers below find the banner's pager and its page on screen, run the drawer's slide, read a
 * TextView's text and pop the next started intent.
 */
package com.torrarel.hyperreality.modules.product;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseWebViewActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.modules.product.view.ProductFragment;
import com.torrarel.hyperreality.modules.product.view.SubjectActivity;
import com.torrarel.hyperreality.modules.share.view.RecommendShareActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.torrarel.hyperreality.modules.product.ProductSession.await;
import static com.torrarel.hyperreality.modules.product.ProductSession.click;
import static com.torrarel.hyperreality.modules.product.ProductSession.list;
import static com.torrarel.hyperreality.modules.product.ProductSession.login;
import static com.torrarel.hyperreality.modules.product.ProductSession.names;
import static com.torrarel.hyperreality.modules.product.ProductSession.openProductTab;
import static com.torrarel.hyperreality.modules.product.ProductSession.row;
import static com.torrarel.hyperreality.modules.product.ProductSession.rowTexts;
import static com.torrarel.hyperreality.modules.product.ProductSession.tabNames;
import static com.torrarel.hyperreality.modules.product.ProductSession.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home product tab (ProductFragment in MainActivity): types, products, banner, layout, sort. */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    @Before
    public void setUp() {
        // Started before every test so the tab's requests made during openProductTab get replies.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The banner's first child is taken as its pager; the adapter count of that pager is what the
     * tests compare as the number of banner pages.
     */
    private static ViewPager bannerPages(ProductFragment f) {
        Banner banner = f.getView().findViewById(R.id.banner);
        return (ViewPager) banner.getChildAt(0);
    }

    /** The banner page on screen (the pager's child at its scroll position). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, so the page on screen is the one whose left edge equals the
            // pager's scroll offset; if none matches, null comes back and click's assertNotNull
            // fails the test there.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the drawer's slide to its end: nothing draws under Robolectric, so its scroll steps are called here. */
    private static void settleDrawer(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // 60 steps of 16 ms give the slide close to a second of looper time; computeScroll after
        // each step advances the drawer's scroller, and the final idle runs whatever the finished
        // slide posted.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(ProductFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Pops the next recorded start, so each call consumes one intent and the order of calls
     * matters; with nothing left it yields null.
     */
    private static Intent started(ProductFragment f) {
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    @Test
    public void loggedOutShowsTheTypesAsTabsAllProductsAndTheBanner() {
        ProductFragment f = openProductTab();
        // The all-products entry comes first, then one tab per type.
        assertEquals(Arrays.asList("全部产品", "金条", "纪念币", "首饰"), tabNames(f));
        assertEquals(Arrays.asList("福字金条", "生肖纪念币", "如意金镯", "貔貅摆件", "银手镯"), names(f));
        // Three banner pages when logged out, against two for the bank user.
        assertEquals(3, bannerPages(f).getAdapter().getCount());

        // a row opens the 3D page with its product
        click(row(f, 1));
        Intent open = started(f);
        assertEquals(Pro3DShowAty.class.getName(), open.getComponent().getClassName());
        assertEquals("p2", ((Product) open.getSerializableExtra("product")).getId());

        // filtering needs a login
        click(f.getView().findViewById(R.id.select));
        assertEquals(LoginActivity.class.getName(), started(f).getComponent().getClassName());
    }

    @Test
    public void theBannerOpensTheSubjectPageWhichPagesThroughTheAdsAndLeadsToThe3DPage() {
        ProductFragment f = openProductTab();
        // the first banner (福字金条, which has advertise pages) opens its subject page
        ViewPager pages = bannerPages(f);
        // Jumping without animation makes the scroll offset match the first page at once, so
        // shownPage can find it.
        pages.setCurrentItem(0, false);
        click(shownPage(pages));
        Intent intent = started(f);
        assertEquals(SubjectActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the captured intent runs it as if the click had launched it.
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        View page = subject.getWindow().getDecorView();
        assertEquals("福字金条", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        ViewPager ads = subject.findViewById(R.id.viewPager);
        assertEquals(2, ads.getAdapter().getCount());
        // On the first ad page there is nothing to the left, so the left arrow is hidden.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.arrow_left).getVisibility());
        // The ad page at position 0 is found by its tag, and its WebView's loaded data must hold
        // the first ad image.
        assertTrue(shadowOf((WebView) ads.findViewWithTag(0).findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("http://oss.imagehost.example/img/p1_ad1.png"));

        click(page.findViewById(R.id.arrow_right));
        assertEquals(1, ads.getCurrentItem());
        click(page.findViewById(R.id.share_layout));
        // Sharing starts a chooser; the send intent is wrapped inside it, and its text is the
        // image of the page now shown, the second ad.
        Intent send = shadowOf(subject).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://oss.imagehost.example/img/p1_ad2.png", send.getStringExtra(Intent.EXTRA_TEXT));

        // The go-to-product button leads to the 3D page with the banner's own product.
        click(page.findViewById(R.id.goto_pro));
        Intent open = shadowOf(subject).getNextStartedActivity();
        assertEquals(Pro3DShowAty.class.getName(), open.getComponent().getClassName());
        assertEquals("p1", ((Product) open.getSerializableExtra("product")).getId());
    }

    @Test
    public void loggedInShowsOnlyTheProductsOfTheUsersBankWithItsBannerAndLogo() {
        // Logging in before the tab opens makes the first load the bank's list: the fourth product
        // of the logged-out list is missing and the banner has two pages.
        login();
        ProductFragment f = openProductTab();
        assertEquals(Arrays.asList("福字金条", "生肖纪念币", "如意金镯", "银手镯"), names(f));
        assertEquals(2, bannerPages(f).getAdapter().getCount());
        // the bank's big logo is what the logo view loads
        SimpleDraweeView logo = f.getView().findViewById(R.id.logo_img);
        // The controller's string form serves both as the failure message and as the thing
        // searched for the logo address.
        assertTrue(String.valueOf(logo.getController()), String.valueOf(logo.getController()).contains("http://oss.example/img/banklogo_b1.png"));
    }

    @Test
    public void theActivityPopUpShowsTheActivitysPictureAndATapOpensItsPage() {
        // 李服务 has no 批注 message, whose dialog would come first
        assertNull(Backend.login("13900000000", "123456"));
        ProductFragment f = openProductTab();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ImageView picture = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        // the picture fetched from the image host, not the placeholder that a failed load leaves
        await(() -> picture.getDrawable() instanceof GlideBitmapDrawable);

        // The picture's parent is the view that takes the tap.
        click((View) picture.getParent());
        Intent page = started(f);
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://oss.example/page/activity_a1.html", page.getStringExtra("url"));
    }

    @Test
    public void typeTabsFilterAndThePriceSortOrdersTheShownProducts() {
        ProductFragment f = openProductTab();
        // Tab 3 is the fourth tab, the third type; tab 2 shows a single product and tab 0 restores
        // the full list.
        tapTab(f, 3);
        assertEquals(Arrays.asList("如意金镯", "银手镯"), names(f));
        tapTab(f, 2);
        assertEquals(Arrays.asList("生肖纪念币"), names(f));
        tapTab(f, 0);

        // The first tap sorts ascending, the second descending; both the label and its header copy
        // follow, and the descending list is the ascending one reversed.
        click(f.getView().findViewById(R.id.price));
        assertEquals("价格从低到高", text(f, R.id.price_text));
        assertEquals(Arrays.asList("银手镯", "生肖纪念币", "福字金条", "如意金镯", "貔貅摆件"), names(f));
        click(f.getView().findViewById(R.id.price));
        assertEquals("价格从高到低", text(f, R.id.price_text));
        assertEquals("价格从高到低", text(f, R.id.h_price_text));
        assertEquals(Arrays.asList("貔貅摆件", "如意金镯", "福字金条", "生肖纪念币", "银手镯"), names(f));

        // a type picked while sorted by price stays sorted
        tapTab(f, 3);
        assertEquals(Arrays.asList("如意金镯", "银手镯"), names(f));

        // For this type the recommended order and the descending order happen to agree, so the
        // check after tapTab(f, 0) is the one showing that recommend dropped the price sort: the
        // full list is back in its first order.
        click(f.getView().findViewById(R.id.recommend));
        assertEquals(Arrays.asList("如意金镯", "银手镯"), names(f));
        tapTab(f, 0);
        assertEquals(Arrays.asList("福字金条", "生肖纪念币", "如意金镯", "貔貅摆件", "银手镯"), names(f));
    }

    @Test
    public void theLayoutButtonSwitchesBetweenGridAndListWithPricesAndBuyButtons() {
        login();
        ProductFragment f = openProductTab();
        // A grid is the starting layout.
        RecyclerView rv = list(f);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);

        // In list layout a row carries price and intro, e.g. "4800.00" for the first product.
        click(f.getView().findViewById(R.id.list_layout_swift));
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        View first = row(f, 0);
        assertEquals("4800.00", ((TextView) first.findViewById(R.id.pro_price)).getText().toString());
        assertEquals("足金999福字金条，传承吉祥。", ((TextView) first.findViewById(R.id.pro_intro)).getText().toString());
        // a logged-in user's row offers the product to recommend
        click(first.findViewById(R.id.tv_canBuy));
        Intent recommend = started(f);
        assertEquals(RecommendShareActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("p1", recommend.getStringExtra("productId"));

        // The header's copy of the switch turns the grid back on, and grid rows have no price view
        // at all.
        click(f.getView().findViewById(R.id.h_list_layout_swift));
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(null, row(f, 0).findViewById(R.id.pro_price));
    }

    @Test
    public void withTheBackendUnreachableTheTabShowsTheTypesAndProductsOfTheLastVisit() {
        // The first open, with the backend up, is the visit whose types and products the second
        // open must show after the error toast.
        openProductTab();
        Backend.stop();
        ProductFragment f = openProductTab();
        assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("全部产品", "金条", "纪念币", "首饰"), tabNames(f));
        assertEquals(Arrays.asList("福字金条", "生肖纪念币", "如意金镯", "貔貅摆件", "银手镯"), names(f));
    }

    @Test
    public void theMoreButtonEditsWhichTypesAreTabs() {
        ProductFragment f = openProductTab();
        MainActivity main = (MainActivity) f.getActivity();
        // The more button opens the right drawer, which only reaches its open state once
        // settleDrawer has run the slide.
        click(f.getView().findViewById(R.id.type_more_choose));
        settleDrawer(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        View editor = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
        RecyclerView chosen = editor.findViewById(R.id.del_rv);
        RecyclerView more = editor.findViewById(R.id.add_rv);
        assertEquals(Arrays.asList("全部产品", "金条", "纪念币", "首饰"), rowTexts(chosen, 0, R.id.text));
        assertEquals(Arrays.asList("摆件", "银饰"), rowTexts(more, 0, R.id.text));

        // Worked case: chosen [all, A, B, C] loses B (position 2) and gains D, the first of [D,
        // E], giving [all, A, C, D] and leaving [E, B]; removed types go to the end of the other
        // list.
        click(chosen.getLayoutManager().findViewByPosition(2).findViewById(R.id.delete));
        click(more.getLayoutManager().findViewByPosition(0).findViewById(R.id.add));
        assertEquals(Arrays.asList("全部产品", "金条", "首饰", "摆件"), rowTexts(chosen, 0, R.id.text));
        assertEquals(Arrays.asList("银饰", "纪念币"), rowTexts(more, 0, R.id.text));

        // The current adapter instance is kept so the wait below can tell by identity when the
        // asynchronous reload has rebuilt the banner.
        final Object banner = bannerPages(f).getAdapter();
        click(editor.findViewById(R.id.complete_btn));
        settleDrawer(main);
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        assertEquals(Arrays.asList("全部产品", "金条", "首饰", "摆件"), tabNames(f));
        // the closed drawer reloads the products (the banner is rebuilt when they arrive)
        Backend.await(() -> bannerPages(f).getAdapter() != banner);
        // Tab 3 is now the newly added type, which has one product.
        tapTab(f, 3);
        assertEquals(Arrays.asList("貔貅摆件"), names(f));
    }
}

/*
 * Drives MainActivity's filter drawer under Robolectric against a Backend that is started before
 * each test and stopped after it. Each test logs a seeded phone number in through LoginSteps,
 * opens the drawer from the product fragment, picks options on the single or multi tab (or the
 * company page), and then reads the stored filter back through a new FilterResultModel. openDrawer
 * must run first, because it sets the controller and main fields that drawer(), drawerPage() and
 * tearDown use. The drawer's slide never finishes on its own here, so settleDrawer steps it before
 * any open or closed check.
 */
package com.torrarel.hyperreality.modules.filtersort;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.filtersort.bean.FilterResultBean;
import com.torrarel.hyperreality.modules.filtersort.model.FilterResultModel;
import com.torrarel.hyperreality.modules.filtersort.view.ChooseCompanyFragment;
import com.torrarel.hyperreality.modules.filtersort.view.FilterFragment;
import com.torrarel.hyperreality.modules.filtersort.view.MultiFilterFragment;
import com.torrarel.hyperreality.modules.filtersort.view.SingleFilterFragment;
import com.torrarel.hyperreality.modules.login.LoginSteps;
import com.torrarel.hyperreality.modules.product.ProductSession;
import com.torrarel.hyperreality.modules.product.view.ProductFragment;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter drawer of MainActivity: the single and multi tabs and the company page. */
@RunWith(RobolectricTestRunner.class)
public class FilterDrawerTest {
    /**
     * Null until openDrawer runs; tearDown checks it so a test that fails before MainActivity
     * starts still stops the backend.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Set by openDrawer; drawer() and drawerPage() dereference it, so they only work after the
     * drawer has been opened once.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Login and every later request in the tests go to this backend, so it must be running
        // before openDrawer.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Without this check a test that failed during login would throw a NullPointerException
        // here and never reach Backend.stop().
        if (controller != null) {
            controller.pause();     // ends MainActivity's flag-watching thread
        }
        // Runs after the pause, so the activity's thread is ended before the backend goes down.
        Backend.stop();
    }

    /** Logs in, starts MainActivity and taps the product tab's filter button. */
    private FilterFragment openDrawer(String phone) {
        // The phone number picks the seeded user: 13800000000 in most tests and 13900000000 where
        // the company row is needed.
        LoginSteps.login(phone, "123456");
        controller = LoginSteps.startMain();
        main = controller.get();
        // The product tab is found by its tag "prod"; if it isn't attached, getView() below throws
        // instead of failing an assertion.
        Fragment products = main.getSupportFragmentManager().findFragmentByTag("prod");
        products.getView().findViewById(R.id.h_select).performClick();
        // The drawer must be settled first, or isDrawerOpen would be checked while the slide is
        // still under way.
        settleDrawer();
        assertTrue(drawer().isDrawerOpen(Gravity.RIGHT));
        // At this point the activity's fragment_layout holds the FilterFragment;
        // chooseCompanyAndGold later swaps a ChooseCompanyFragment into the same container.
        return (FilterFragment) drawerPage();
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) main.findViewById(R.id.drawer_layout);
    }

    private Fragment drawerPage() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    /**
     * Same container id, but looked up in the FilterFragment's child manager, so it gives the
     * single or multi tab rather than the drawer page.
     */
    private static Fragment tab(FilterFragment f) {
        return f.getChildFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    /** Runs the drawer's slide to its end: nothing draws under Robolectric, so its scroll steps are called here. */
    private void settleDrawer() {
        // 60 steps of 16 ms advance the clock by 960 ms in total, and each step runs the pending
        // main-looper work before it advances the scroll once.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer().computeScroll();
        }
        // A last idle runs whatever the final scroll step posted, such as the drawer's open or
        // close callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean drawerClosed() {
        // Settles before reading, so the result reflects where the slide ended and not a frame in
        // the middle of it.
        settleDrawer();
        return !drawer().isDrawerOpen(Gravity.RIGHT);
    }

    private static FilterResultBean saved() {
        // A new model is built on every call, so the value comes from what the model loads and not
        // from any fragment's own object.
        return new FilterResultModel().getFilterResultBean();
    }

    @Test
    public void aSingleTabPickSavesTheFilterAndClosesTheDrawer() {
        FilterFragment f = openDrawer("13800000000");
        // Opening the drawer stores "ENTERSELECT" under PRODUCT/SELECT; the "" default would show
        // that nothing was written.
        assertEquals("ENTERSELECT", SPUtil.get("PRODUCT", "SELECT", ""));
        Fragment single = tab(f);
        assertTrue(single instanceof SingleFilterFragment);

        ViewGroup material = (ViewGroup) single.getView().findViewById(R.id.material_rg);
        // Child index 1 of material_rg is saved as meterialPosition 1; the price was never
        // touched, so its position stays at -1.
        material.getChildAt(1).performClick();      // 银

        assertTrue(drawerClosed());
        FilterResultBean bean = saved();            // still there once the drawer has shut
        assertFalse(bean.isMultiFilter());
        assertEquals("银", bean.getMaterial());
        assertEquals(1, bean.getMeterialPosition());
        assertEquals(-1, bean.getPricePosition());
    }

    @Test
    public void theMultiTabTakesACompanyFromTheBackendsListAndSavesTheFilter() {
        FilterFragment f = openDrawer("13900000000");   // company user of bank b1
        f.getView().findViewById(R.id.multi_page).performClick();
        // The tab switch is a fragment transaction, and the idle commits it so tab(f) returns the
        // multi tab.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment multi = tab(f);
        assertTrue(multi instanceof MultiFilterFragment);
        View companyRow = multi.getView().findViewById(R.id.choose_company_layout);
        assertEquals(View.VISIBLE, companyRow.getVisibility());

        // Picking 国金黄金 is expected to save companyId "c2" together with material 金.
        FilterResultBean bean = chooseCompanyAndGold(companyRow, "国金黄金");
        assertTrue(drawerClosed());
        assertTrue(bean.isMultiFilter());
        assertEquals("c2", bean.getCompanyId());
        assertEquals("金", bean.getMaterial());
    }

    @Test
    public void anUpperPriceBeyondTheIntRangeIsSavedAsTheTypedRange() {
        FilterFragment f = openDrawer("13800000000");
        f.getView().findViewById(R.id.multi_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment multi = tab(f);
        ((TextView) multi.getView().findViewById(R.id.low_price)).setText("100");
        ((TextView) multi.getView().findViewById(R.id.top_price)).setText("99999999999");
        multi.getView().findViewById(R.id.sure_btn).performClick();

        assertTrue(drawerClosed());
        assertEquals("100-99999999999", saved().getPriceRange());
    }

    /** On the multi tab: the company row, the company's name in the list, the material 金, then 确定; returns the saved filter. */
    private FilterResultBean chooseCompanyAndGold(View companyRow, String company) {
        // The click replaces the whole drawer page, and the company list loads through the
        // backend, so both steps below are awaited instead of checked at once.
        companyRow.performClick();
        Backend.await(() -> drawerPage() instanceof ChooseCompanyFragment);
        RecyclerView list = (RecyclerView) drawerPage().getView().findViewById(R.id.company_recyclerview);
        // "all" first, then the companies bank b1 works with
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        // Taps the row whose bank_tv text equals the company name, so the name must match the
        // backend's list exactly.
        LoginSteps.clickRow(list, R.id.bank_tv, company);

        // After the pick the drawer goes back to FilterFragment; the multi tab is looked up again
        // here instead of reusing the reference the caller held.
        Backend.await(() -> drawerPage() instanceof FilterFragment && tab((FilterFragment) drawerPage()) instanceof MultiFilterFragment);
        Fragment multi2 = tab((FilterFragment) drawerPage());
        assertEquals(company, ((TextView) multi2.getView().findViewById(R.id.company_tv)).getText().toString());
        ((ViewGroup) multi2.getView().findViewById(R.id.material_rg)).getChildAt(1).performClick();   // 金
        // 确定 saves the filter, and saved() then reads it back straight away.
        multi2.getView().findViewById(R.id.sure_btn).performClick();
        return saved();
    }

    @Test
    public void aChosenCompanyKeepsItsProductsOnEveryTypeTab() {
        FilterFragment f = openDrawer("13900000000");
        f.getView().findViewById(R.id.multi_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooseCompanyAndGold(tab(f).getView().findViewById(R.id.choose_company_layout), "金源黄金");
        assertTrue(drawerClosed());
        // MainActivity's flag-watching thread hands the filter on to the product tab
        Backend.await(() -> !HyperRApplication.getInstance().getIsFiler());

        ProductFragment products = (ProductFragment) main.getSupportFragmentManager().findFragmentByTag("prod");
        // With 金源黄金 and 金 chosen, the product tab that is shown first lists only 福字金条.
        assertEquals(Arrays.asList("福字金条"), ProductSession.names(products));
        // The 首饰 tab is found by its name; if the name were missing, indexOf would give -1 to
        // tapTab.
        ProductSession.tapTab(products, ProductSession.tabNames(products).indexOf("首饰"));
        // 首饰 has only 国金黄金's 如意金镯 in gold: nothing of 金源黄金
        assertEquals(Arrays.asList(), ProductSession.names(products));
    }
}

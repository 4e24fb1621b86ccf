/*
 * Exercises the product search screen under Robolectric against the local Backend. Each test logs
 * in, starts the main screen, taps the product tab's search bar and builds a SearchProductActivity
 * from the intent that tap started. The grid helper drains the main looper before reading the one
 * RecyclerView that shows either matches or history. The first test goes from typing, to opening a
 * product, to seeing it come back as history that the clear button empties. The second test checks
 * the empty view for text that matches nothing.
 */
package com.torrarel.hyperreality.modules.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.LoginSteps;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.modules.search.view.SearchProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchProductActivity: searching the products the home tab stored locally, and the history it keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchProductTest {
    /**
     * Kept so tearDown can pause the same MainActivity the test drove.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.start();
        LoginSteps.login("13800000000", "123456");      // bank b1: products p1, p2, p3, p5
        main = LoginSteps.startMain();
    }

    @After
    public void tearDown() {
        main.pause();
        Backend.stop();
    }

    /** Taps the search bar of the product tab and opens the screen it starts. */
    private SearchProductActivity openSearch() {
        // The product tab is found by its fragment tag "prod"; if no fragment has that tag, the
        // next line throws a NullPointerException.
        Fragment products = main.get().getSupportFragmentManager().findFragmentByTag("prod");
        products.getView().findViewById(R.id.search_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so each call to openSearch reads
        // only the start its own click caused, even after a product screen was opened.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and adapter
        // exist before the test reads them.
        return Robolectric.buildActivity(SearchProductActivity.class, started).setup().get();
    }

    private static RecyclerView grid(SearchProductActivity s) {
        // Runs everything posted to the main looper, so the list reflects the last text or click
        // before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The same history_list view holds search results as well as history, as the assertions on
        // it show.
        return (RecyclerView) s.findViewById(R.id.history_list);
    }

    @Test
    public void typingListsMatchingProductsAndATapOpensTheProduct() {
        SearchProductActivity s = openSearch();
        LoginSteps.type(s.findViewById(R.id.search_edt), "zhuo");      // ruyijinzhuo, yinshouzhuo
        // "zhuo" matches two of bank b1's four products, so there are two rows and the empty
        // layout stays hidden.
        assertEquals(2, grid(s).getAdapter().getItemCount());
        assertEquals(View.GONE, s.findViewById(R.id.empty_layout).getVisibility());

        LoginSteps.clickRow(grid(s), R.id.pro_name, "如意金镯");
        Intent show = shadowOf(s).getNextStartedActivity();
        assertEquals(Pro3DShowAty.class.getName(), show.getComponent().getClassName());
        // The tapped name is tied to product p3 through the serializable "product" extra of the
        // started show screen.
        assertEquals("p3", ((Product) show.getSerializableExtra("product")).getId());

        // the opened product comes back as history on the next search screen
        SearchProductActivity again = openSearch();
        // A fresh search screen with no text lists one row, the product opened above; clicking the
        // visible clear button leaves zero rows.
        assertEquals(1, grid(again).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.clear_history_btn).getVisibility());
        again.findViewById(R.id.clear_history_btn).performClick();
        assertEquals(0, grid(again).getAdapter().getItemCount());
    }

    @Test
    public void aTextMatchingNothingShowsTheEmptyView() {
        SearchProductActivity s = openSearch();
        LoginSteps.type(s.findViewById(R.id.search_edt), "pixiu");      // p4 is not a product of bank b1
        assertEquals(0, grid(s).getAdapter().getItemCount());
        assertTrue(s.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}

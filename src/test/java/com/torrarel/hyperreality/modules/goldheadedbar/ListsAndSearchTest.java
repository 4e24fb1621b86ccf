/*
 * Drives the gold headline screens under Robolectric against a local backend that setUp starts and
 * tearDown stops, so every test begins with the server up. The column test builds MainGoldActivity
 * and waits for its tabs. It then picks the MyGoldHBFragment pages out of the fragment manager,
 * checks their lists, taps a row and reads the Intent the shadow activity recorded. The search
 * tests build MyGoldHBSearchTwoActivity with a product id and title in the Intent and check which
 * of list, empty view and error view ends up visible. Answers arrive asynchronously, so each check
 * first waits through Backend.await or Gold.awaitRows before asserting.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Api;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MainGoldActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyGoldHBFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyGoldHBSearchActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyGoldHBSearchTwoActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The native column lists (MainGoldActivity, one MyGoldHBFragment per column) and a product's headline search. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndSearchTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable before the next test
        Backend.stop();
    }

    /**
     * Finds the RecyclerView by id under parent and blocks until it holds the given number of
     * rows, so callers read rows without racing the asynchronous load.
     */
    private static RecyclerView listWith(View parent, int id, final int rows) {
        final RecyclerView list = (RecyclerView) parent.findViewById(id);
        Gold.awaitRows(list, rows);
        return list;
    }

    @Test
    public void columnsBecomeTabsEachListingItsHeadlines() {
        final MainGoldActivity screen = Robolectric.buildActivity(MainGoldActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) screen.findViewById(R.id.gold_hb_tabLayout);
        // Tabs are built from the column list the server returns, so the count only reaches 3 once
        // that answer is handled; asserting right after setup would race the request.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getTabCount() == 3;
            }
        });
        // Only tabs 0 and 2 are checked by title; the middle column is reached below through the
        // second page.
        assertEquals("资讯", tabs.getTabAt(0).getText().toString());
        assertEquals("趣图", tabs.getTabAt(2).getText().toString());

        // Pages are collected by type because the fragment manager can hold other fragments too;
        // their order in this list decides which page is treated as the first column and which as
        // the second.
        List<MyGoldHBFragment> pages = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGoldHBFragment) {
                pages.add((MyGoldHBFragment) f);
            }
        }
        // Rows are read from index 1 on, and row 2 is read through the large-image title view
        // while row 1 uses the description view, so two item layouts are checked in one list.
        RecyclerView news = listWith(pages.get(0).getView(), R.id.fra_recyclerView, 3);
        View first = Gold.row(news, 1);
        assertEquals("金价本周小幅上涨", Gold.text(first, R.id.item_gold_decr_tv));
        assertEquals("如何挑选一件好的金饰", Gold.text(Gold.row(news, 2), R.id.item_gold_large_img_title));
        // The second page must reach one row before its title is read from the video item layout.
        RecyclerView videos = listWith(pages.get(1).getView(), R.id.fra_recyclerView, 1);
        assertEquals("三分钟看懂古法金", Gold.text(Gold.row(videos, 1), R.id.item_gold_video_title));

        // Tapping the text-and-image area should start the detail screen with the news id appended
        // as a query to the detail endpoint and the read count passed as a string.
        first.findViewById(R.id.item_text_and_img).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoldHBDetialsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Api.PRO_INFO_DETAIL + "?newsId=n1", detail.getStringExtra("url"));
        assertEquals("120", detail.getStringExtra("readNum"));
        // Drains pending main-thread work so the click debounce lets the next performClick
        // through; without it the comment-area tap can be ignored and getNextStartedActivity
        // returns null.
        ShadowLooper.idleMainLooper();
        first.findViewById(R.id.item_linear_gold_lw).performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoldChoicenessLeaveWordActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen gets only the bare news id, not the detail URL.
        assertEquals("n1", comments.getStringExtra("id"));
    }

    @Test
    public void searchBoxOpensTheSearchAndCollectionsNeedALogin() {
        MainGoldActivity screen = Robolectric.buildActivity(MainGoldActivity.class).setup().get();
        // Tapping the search box starts MyGoldHBSearchActivity rather than taking input on this
        // screen.
        screen.findViewById(R.id.search_edt).performClick();
        assertEquals(MyGoldHBSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        // With nobody logged in, the right-hand button opens LoginActivity instead of a collection
        // screen.
        screen.findViewById(R.id.main_gold_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsTheProductsHeadlinesNewestFirst() {
        // The search screen reads proId and title from the Intent; the title goes to the toolbar
        // and p3 has three headlines on the test backend.
        Intent intent = new Intent().putExtra("proId", "p3").putExtra("title", "如意金镯");
        MyGoldHBSearchTwoActivity screen = Robolectric.buildActivity(MyGoldHBSearchTwoActivity.class, intent).setup().get();
        assertEquals("如意金镯", Gold.text(screen.getWindow().getDecorView(), R.id.toolbar_title_tv));
        RecyclerView list = listWith(screen.getWindow().getDecorView(), R.id.search_recyclerView, 3);
        assertEquals("金价本周小幅上涨", Gold.text(Gold.row(list, 1), R.id.item_gold_decr_tv));
        assertEquals("如何挑选一件好的金饰", Gold.text(Gold.row(list, 2), R.id.item_gold_large_img_title));
        // Rows 1 to 3 each use a different item layout, and their order is the newest-first order
        // the test name asserts.
        assertEquals("三分钟看懂古法金", Gold.text(Gold.row(list, 3), R.id.item_gold_video_title));
        // The no-results view stays hidden when results exist.
        assertEquals(View.GONE, screen.findViewById(R.id.search_no_msg).getVisibility());
    }

    @Test
    public void searchForAProductWithoutHeadlinesShowsTheEmptyView() {
        // p4 has no headlines on the backend, so the empty view turning visible is the sign that
        // the answer was handled.
        Intent intent = new Intent().putExtra("proId", "p4").putExtra("title", "貔貅摆件");
        final MyGoldHBSearchTwoActivity screen = Robolectric.buildActivity(MyGoldHBSearchTwoActivity.class, intent).setup().get();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.search_no_msg).getVisibility() == View.VISIBLE;
            }
        });
        // Zero rows confirms nothing was added alongside the empty view.
        assertEquals(0, Gold.rows((RecyclerView) screen.findViewById(R.id.search_recyclerView)));
    }

    @Test
    public void searchWithoutTheServerShowsTheErrorViewAndATapRetries() {
        // Stopping the backend before the activity is built makes the first request fail, so the
        // error view, not the empty view, must appear.
        Backend.stop();
        Intent intent = new Intent().putExtra("proId", "p3").putExtra("title", "如意金镯");
        final MyGoldHBSearchTwoActivity screen = Robolectric.buildActivity(MyGoldHBSearchTwoActivity.class, intent).setup().get();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.search_net_error).getVisibility() == View.VISIBLE;
            }
        });
        // The list is hidden while the error view shows, so the two are never visible together.
        assertEquals(View.GONE, screen.findViewById(R.id.search_recyclerView).getVisibility());

        // Restarting the server before the tap lets the retry that the error view's click triggers
        // succeed and fill the list with the same 3 rows as the p3 search.
        Backend.start();
        screen.findViewById(R.id.search_net_error).performClick();
        listWith(screen.getWindow().getDecorView(), R.id.search_recyclerView, 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_recyclerView).getVisibility());
    }
}

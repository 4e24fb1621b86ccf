/*
 * Robolectric tests of the figure club home screen. open() hosts FigureClubFragment in a bare
 * FragmentActivity, and each test then drives its views and reads the intents it starts through
 * shadowOf(host). Backend.start in setUp and Backend.stop in tearDown bracket every test, so each
 * server reply a test waits for comes from that backend. Results that arrive after a reply are
 * checked through Backend.await with a condition. State set at once, such as a started intent, the
 * pager position or a visibility, is asserted directly. The last test hosts ConnorisseurFragment
 * instead and drives its WebView through the JavaScript interface registered on it.
 */
package com.torrarel.hyperreality.modules.figureclub;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrarel.hyperreality.modules.figureclub.bean.FCContributeBean;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.ui.ConnorisseurFragment;
import com.torrarel.hyperreality.modules.figureclub.ui.FigureClubDetailsActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.FigureClubFragment;
import com.torrarel.hyperreality.modules.figureclub.ui.FigureClubSearchActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.DyWebviewActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.rpc.FigureClubManagerTwo;
import com.torrarel.hyperreality.views.ActivityJsInterfaceConn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 图社 home (columns, one list page per column, a row tap into the column feed) and the 鉴藏 web tab. */
@RunWith(RobolectricTestRunner.class)
public class FigureClubBrowseTest {
    /**
     * Set by open(), or directly by a test; it is the activity whose started intents are read
     * through shadowOf.
     */
    private FragmentActivity host;
    /**
     * The fragment's view tree, which only holds a value after open() has committed the fragment.
     */
    private View root;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The 图社 fragment in a host screen, as a tab holds it. */
    private void open() {
        // setup() runs the activity through create, start and resume, so the fragment added next
        // is brought straight to the resumed state.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FigureClubFragment f = new FigureClubFragment();
        // commitNow, unlike a plain commit, builds the fragment's view before returning, so
        // getView on the next line does not return null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        root = f.getView();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Reaches the list of page i through the pager adapter's getItem. The returned fragment must
     * already have a view, or getView returns null and the lookup throws.
     */
    private RecyclerView page(int i) {
        ViewPager pager = root.findViewById(R.id.fc_list_viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.fc_list_recycerView);
    }

    @Test
    public void columnsPagesAndRowTapOpenTheColumnFeed() {
        open();
        final RecyclerView titles = root.findViewById(R.id.recyclerView_ff_title);
        // Two column titles are expected, and the await lets the column request finish before rows
        // 0 and 1 are read.
        Backend.await(() -> Fc.count(titles) == 2);
        assertEquals("藏品", ((TextView) Fc.row(titles, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("生活", ((TextView) Fc.row(titles, 1).findViewById(R.id.tv_title)).getText().toString());

        // first column: its two published pictures, newest first
        final RecyclerView first = page(0);
        Backend.await(() -> Fc.count(first) == 2);

        // tapping the second column's title shows its page with its one published picture
        Fc.row(titles, 1).performClick();
        // Tapping a title moves the pager at once, so the current item is asserted directly,
        // before that page's list has loaded.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.fc_list_viewPager)).getCurrentItem());
        final RecyclerView second = page(1);
        Backend.await(() -> Fc.count(second) == 1);

        // a row of the first column opens the feed with the whole list and the tapped position
        Fc.row(first, 1).performClick();
        // getNextStartedActivity removes the intent queued by the row click from the shadow's
        // queue, so a later call returns a newer intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FigureClubDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pc1", next.getStringExtra("columnId"));
        assertEquals("藏品", next.getStringExtra("columnName"));
        // The extra carries the tapped row index, 1, unchanged.
        assertEquals(1, next.getIntExtra("position", -1));
        ArrayList<FCListBean.PICTURECOMMUNITYLISTBean> list = next.getParcelableArrayListExtra("pictureList");
        // The list keeps the page order, g1 then g2, so index 1 in the extra is the same picture
        // as the tapped row 1.
        assertEquals("g1", list.get(0).getId());
        assertEquals("g2", list.get(1).getId());

        // the feed shows the column name and one post per row
        FigureClubDetailsActivity feed = Robolectric.buildActivity(FigureClubDetailsActivity.class, Fc.delivered(next)).setup().get();
        // The toolbar shows the columnName extra, 藏品.
        assertEquals("藏品", ((TextView) feed.findViewById(R.id.toolbar_title_tv)).getText().toString());
        RecyclerView rows = feed.findViewById(R.id.fc_detials_rView);
        // The two rows are checked without waiting: they are shown from the list carried in the
        // intent.
        assertEquals(2, Fc.count(rows));
        assertEquals("如意金镯上手", ((TextView) Fc.row(rows, 1).findViewById(R.id.tv_fc_detials_title)).getText().toString());
        assertEquals("2", ((TextView) Fc.row(rows, 1).findViewById(R.id.tv_fc_detials_like)).getText().toString());
    }

    @Test
    public void searchOpensAndContributeAsksALoggedOutUserToLogIn() {
        open();
        // Each tap's intent is popped right after the tap, so the second assertion sees only the
        // contribute tap. No Fc.login call comes before it, and contribute leads to LoginActivity.
        Fc.click(root.findViewById(R.id.rela_ff_search));
        assertEquals(FigureClubSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Fc.click(root.findViewById(R.id.tv_ff_contribute));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheRetryViewShowsAndRetryLoadsTheColumns() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is kept before it is cleared, so the same object can be restored
        // for the retry later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        // With no active network, the error layout shows and the main layout is hidden as soon as
        // the fragment is created, before any request.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_net_error).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_main_layout).getVisibility());

        // The network comes back before the retry tap, so the retried request can succeed.
        shadowOf(cm).setActiveNetworkInfo(online);
        Fc.click(root.findViewById(R.id.click_me_retry));
        final RecyclerView titles = root.findViewById(R.id.recyclerView_ff_title);
        // The retry must send the column request again, and the title list reaching two rows
        // proves that it did.
        Backend.await(() -> Fc.count(titles) == 2);
        assertEquals(View.GONE, root.findViewById(R.id.ll_net_error).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_main_layout).getVisibility());
    }

    @Test
    public void pullingTheFeedBringsANewerPictureToTheTopOnce() throws IOException {
        Fc.login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FigureClubDetailsActivity.class)
                .putParcelableArrayListExtra("pictureList", Fc.list("pc1")).putExtra("columnId", "pc1")
                .putExtra("columnName", "藏品").putExtra("position", 0);
        FigureClubDetailsActivity feed = Robolectric.buildActivity(FigureClubDetailsActivity.class, Fc.delivered(i)).setup().get();
        final RecyclerView rows = feed.findViewById(R.id.fc_detials_rView);
        // The feed starts with the two pictures it was given in the extra.
        assertEquals(2, Fc.count(rows));

        // someone publishes into this column, through the app's contribute request
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new.jpg");
        // A small file is written first, because the files map below hands its path to the
        // contribute request.
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Map<String, Object> text = new HashMap<>();
        text.put("title", "刚发布的");
        text.put("model", "1");
        Map<String, String[]> files = new HashMap<>();
        files.put("picture", new String[]{pic.getPath(), "投稿.jpg"});
        Backend.Reply<FCContributeBean> sent = new Backend.Reply<>();
        // The request is sent through FigureClubManagerTwo with the feed as its context. The test
        // waits on the Reply so that the picture is stored before the pull.
        new FigureClubManagerTwo(feed).fcContribute(text, files, sent);
        Backend.await(sent);

        ((SmartRefreshLayout) feed.findViewById(R.id.fc_detials_rF)).autoRefresh();
        // The pull adds the new picture to the two already shown, giving three, and the new one
        // sits at index 0.
        Backend.await(() -> Fc.count(rows) == 3);
        assertEquals("刚发布的", ((TextView) Fc.row(rows, 0).findViewById(R.id.tv_fc_detials_title)).getText().toString());
        // a second pull finds nothing newer
        ((SmartRefreshLayout) feed.findViewById(R.id.fc_detials_rF)).autoRefresh();
        // This waits for refreshing to stop rather than for a row count, because the expected
        // count of three already holds before the pull finishes.
        Backend.await(() -> !((SmartRefreshLayout) feed.findViewById(R.id.fc_detials_rF)).isRefreshing());
        assertEquals(3, Fc.count(rows));
    }

    @Test
    public void theCollectionTabLoadsItsPageAndThePageOpensADetail() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnorisseurFragment tab = new ConnorisseurFragment();
        // Hosted the same way as in open(), but with ConnorisseurFragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("鉴藏", ((TextView) tab.getView().findViewById(R.id.titletext_tv)).getText().toString());
        // The WebView is read as child 0 of the fra_dy_webview container.
        WebView web = (WebView) ((ViewGroup) tab.getView().findViewById(R.id.fra_dy_webview)).getChildAt(0);
        assertEquals("https://applet.shop.example/chineseCollection/home", shadowOf(web).getLastLoadedUrl());
        // Only the suffix realityApp is checked, so the rest of the user agent string is not
        // pinned.
        assertTrue(web.getSettings().getUserAgentString().endsWith("realityApp"));

        // the page's script calls android.gotoDetailPage(url)
        ((ActivityJsInterfaceConn) shadowOf(web).getJavascriptInterface("android")).gotoDetailPage("https://applet.shop.example/item/7");
        // Runs any work that the interface call queued on the main looper, before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DyWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://applet.shop.example/item/7", next.getStringExtra("url"));
    }
}

/*
 * Covers GoldHBDetialsActivity as it is reached from MyGoldHBSearchTwoActivity for product p3.
 * openFirstRow builds the list screen, waits for its rows, taps the first data row and returns the
 * intent that the tap recorded, and each test then builds the detail screen from that intent. One
 * test praises and collects while logged in and then checks that a fresh list passes the new state
 * along. Another follows the comment entry and the page script's image calls into
 * ShowWebImageActivity, and a third shows that a logged-out praise only leads to login.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyGoldHBSearchTwoActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.view.ShowWebImageActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.utils.SPUtil;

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
import static org.robolectric.Shadows.shadowOf;

/** The article detail (GoldHBDetialsActivity), opened from a row of the product's headline search. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @Before
    public void setUp() {
        // Every list load, praise and collect in these tests goes to this backend.
        Backend.start();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable before the next test
        Backend.stop();
    }

    /** Opens the headlines of product p3 and taps the first row (n1); gives the detail intent. */
    private static Intent openFirstRow() {
        Intent search = new Intent().putExtra("proId", "p3").putExtra("title", "如意金镯");
        // setup() takes the list screen through create, start and resume, so its first load starts
        // right away.
        final MyGoldHBSearchTwoActivity list = Robolectric.buildActivity(MyGoldHBSearchTwoActivity.class, search).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.search_recyclerView);
        Gold.awaitRows(rows, 3);
        // Position 1 is the first data row (n1); the tap does not launch anything under
        // Robolectric, it only records the intent, which is read back next.
        Gold.row(rows, 1).findViewById(R.id.item_text_and_img).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GoldHBDetialsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void praiseAndCollectReachTheServerAndFlipTheControls() {
        // Logging in before the list loads makes the row hand over the logged-in detail URL with
        // companyId c1 and bankId b1, unlike the v0/def URL a logged-out user gets.
        Gold.login();
        Intent intent = openFirstRow();
        final GoldHBDetialsActivity detail = Robolectric.buildActivity(GoldHBDetialsActivity.class, intent).setup().get();
        assertEquals("http://api.example/v1/news/detail?companyId=c1&bankId=b1&newsId=n1",
                shadowOf(detail.<android.webkit.WebView>findViewById(R.id.gold_collect_webview)).getLastLoadedUrl());
        final TextView praiseCount = (TextView) detail.findViewById(R.id.gold_collect_praise_tv);
        // Seeded figures for n1: 8 praises and 2 comments.
        assertEquals("8", praiseCount.getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.gold_collect_leave_world_tv)).getText().toString());

        // The praise goes through the backend, so the count is awaited as it moves from 8 to 9.
        detail.findViewById(R.id.linear_gold_colllect_parise).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "9".equals(praiseCount.getText().toString());
            }
        });
        // The praise is also stored locally under "isPraise" joined with the news id (isPraisen1)
        // as "0"; the default "2" would mean the key was never written.
        assertEquals("0", SPUtil.get("GOLDHB", "isPraisen1", "2"));

        detail.findViewById(R.id.linear_gold_colllect_num).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Collecting writes isCollectn1 = "0" in the same way, and the success toast is
                // read only once that key is set.
                return "0".equals(SPUtil.get("GOLDHB", "isCollectn1", "2"));
            }
        });
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // the server kept both: a fresh list hands the detail the praised and collected state
        Intent again = openFirstRow();
        // Taken from the fresh list's intent, so these values come back from the server and not
        // from the detail screen's own state.
        assertEquals("0", again.getStringExtra("isPraise"));
        assertEquals("9", again.getStringExtra("praiseCount"));
        assertEquals("0", again.getStringExtra("isCollect"));
    }

    @Test
    public void commentEntryOpensTheCommentsAndAPageImageOpensTheViewer() {
        // Nobody logs in here; the comment entry and the image viewer don't need it.
        GoldHBDetialsActivity detail = Robolectric.buildActivity(GoldHBDetialsActivity.class, openFirstRow()).setup().get();

        detail.findViewById(R.id.linear_gold_colllect_leave_world).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoldChoicenessLeaveWordActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives the news id under "id".
        assertEquals("n1", comments.getStringExtra("id"));

        // the page script reports each image of the article and then the tapped one
        GoldHBDetialsActivity.JavascriptInterface page = (GoldHBDetialsActivity.JavascriptInterface)
                shadowOf(detail.<android.webkit.WebView>findViewById(R.id.gold_collect_webview)).getJavascriptInterface("imagelistner");
        // a.png is reported twice; the viewer's "2/2" below shows it counted once, giving [a, b],
        // so the tapped b is index 1, shown as item 2 of 2.
        page.readImageUrl("http://oss.example/img/a.png");
        page.readImageUrl("http://oss.example/img/b.png");
        page.readImageUrl("http://oss.example/img/a.png");
        page.openImage("http://oss.example/img/b.png");
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), viewer.getComponent().getClassName());

        ShowWebImageActivity images = Robolectric.buildActivity(ShowWebImageActivity.class, viewer).setup().get();
        // The index text is position + 1 over the count: b at position 1 of 2 gives "2/2".
        assertEquals("2/2", ((TextView) images.findViewById(R.id.web_image_index)).getText().toString());
        assertEquals(1, ((android.support.v4.view.ViewPager) images.findViewById(R.id.web_image_viewpager)).getCurrentItem());
    }

    @Test
    public void loggedOutPraiseAsksForLoginAndSendsNothing() {
        Intent intent = openFirstRow();
        // Logged out, the row passes the v0/def detail URL, which has no company or bank.
        assertEquals("http://api.example/v0/def/news_detail?newsId=n1", intent.getStringExtra("url"));
        GoldHBDetialsActivity detail = Robolectric.buildActivity(GoldHBDetialsActivity.class, intent).setup().get();

        detail.findViewById(R.id.linear_gold_colllect_parise).performClick();
        // Idling runs any posted work, so a start of LoginActivity made from a posted callback is
        // recorded before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("8", ((TextView) detail.findViewById(R.id.gold_collect_praise_tv)).getText().toString());
        // A new list still reports 8, so the praise never reached the server.
        assertEquals("8", openFirstRow().getStringExtra("praiseCount"));
    }
}

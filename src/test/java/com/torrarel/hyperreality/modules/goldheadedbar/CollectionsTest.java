/*
 * Tests GoldHBMyCollectionActivity, whose ViewPager holds the article page (MyCollectFragment) and
 * the video page (MyCollectVideoFragment). Each test is logged in by setUp and seeds its
 * collections directly through GoldHBBcakRPCManager.getCollect before the screen opens. It then
 * finds the page fragment by class, waits for its rows, and removes the items in one of three
 * ways: from the detail screen, from a row's collect control, or by edit, select all and delete.
 * Every test ends by opening a new collections screen and waiting for the empty view, which shows
 * the removal was kept by the server and not only by the open list.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBMyCollectionActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyCollectFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyCollectVideoFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.NullData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The gold collections (GoldHBMyCollectionActivity with MyCollectFragment and MyCollectVideoFragment). */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Before
    public void setUp() {
        Backend.start();
        // Logging in here means the collect() requests below are made as the seeded user whose
        // collections the screen lists.
        Gold.login();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable before the next test
        Backend.stop();
    }

    /** Collects a headline through the app's collect request, as the list and detail screens send it. */
    private static void collect(String id, String type) {
        Map<String, Object> map = new HashMap<>();
        // In these tests collectType is "1" for articles and "2" for videos; source and model are
        // sent as fixed values.
        map.put("targetId", id);
        map.put("collectType", type);
        map.put("source", "2");
        map.put("model", "1");
        // The reply is handed to the request as its callback and then awaited; a null result fails
        // the test with "not collected".
        Backend.Reply<NullData> reply = new Backend.Reply<>();
        new GoldHBBcakRPCManager(RuntimeEnvironment.getApplication()).getCollect(map, reply);
        assertNotNull("not collected", Backend.await(reply));
    }

    private static GoldHBMyCollectionActivity openCollections(int tab) {
        // The pager is switched after setup, and the idle lets the chosen page attach and start
        // loading before anyone looks for it.
        GoldHBMyCollectionActivity screen = Robolectric.buildActivity(GoldHBMyCollectionActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.gold_collect_viewPager)).setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static <T extends Fragment> T page(GoldHBMyCollectionActivity screen, Class<T> type) {
        // Takes the first fragment of the given class; if the pager hasn't created that page yet,
        // no match is found and an AssertionError is thrown.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView listOf(Fragment page, final int rows) {
        // Both pages use the same list id, fra_recyclerView, so this helper serves articles and
        // videos alike.
        final RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.fra_recyclerView);
        Gold.awaitRows(list, rows);
        return list;
    }

    @Test
    public void collectedArticleIsListedAndUncollectingItInTheDetailRemovesIt() {
        collect("n1", "1");
        GoldHBMyCollectionActivity screen = openCollections(0);
        MyCollectFragment news = page(screen, MyCollectFragment.class);
        RecyclerView list = listOf(news, 1);
        View row = Gold.row(list, 1);
        assertEquals("金价本周小幅上涨", ((TextView) row.findViewById(R.id.item_gold_decr_tv)).getText().toString());

        // Opening from the collections list passes isCollect "0", so the detail starts out in the
        // collected state and the next tap uncollects.
        row.findViewById(R.id.fl_item).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoldHBDetialsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("0", open.getStringExtra("isCollect"));
        GoldHBDetialsActivity detail = Robolectric.buildActivity(GoldHBDetialsActivity.class, open).setup().get();
        detail.findViewById(R.id.linear_gold_colllect_num).performClick();
        // The list that is already open empties without being reopened, so the detail's uncollect
        // reaches this list as well.
        listOf(news, 0);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        MyCollectFragment reopened = page(openCollections(0), MyCollectFragment.class);
        // A new screen reloads from the server, and the empty view only shows once that load has
        // come back with no collections.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return shows(reopened, R.id.fra_no_collection);
            }
        });
    }

    private static boolean shows(Fragment page, int emptyView) {
        // The empty view differs by page: fra_no_collection for articles and
        // fra_video_no_collection for videos.
        return page.getView().findViewById(emptyView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void collectedVideoIsListedOpensTheVideoAndItsRowUncollectsIt() {
        collect("v1", "2");
        GoldHBMyCollectionActivity screen = openCollections(1);
        MyCollectVideoFragment videos = page(screen, MyCollectVideoFragment.class);
        RecyclerView list = listOf(videos, 1);
        View row = Gold.row(list, 1);
        assertEquals("三分钟看懂古法金", ((TextView) row.findViewById(R.id.item_gold_video_title)).getText().toString());

        row.findViewById(R.id.fl_item).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoSecondActivity.class.getName(), open.getComponent().getClassName());
        // The video screen receives the id and the video URL as extras, the seeded v1 and its mp4
        // address.
        assertEquals("v1", open.getStringExtra("id"));
        assertEquals("http://oss.example/video/v1.mp4", open.getStringExtra("videoUrl"));

        // The row's own collect control uncollects without opening the video.
        row.findViewById(R.id.item_gold_video_ll_collect).performClick();
        listOf(videos, 0);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        final MyCollectVideoFragment reopened = page(openCollections(1), MyCollectVideoFragment.class);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return shows(reopened, R.id.fra_video_no_collection);
            }
        });
    }

    @Test
    public void selectedArticlesAreDeletedAfterConfirmation() {
        collect("n1", "1");
        collect("n2", "1");
        MyCollectFragment news = page(openCollections(0), MyCollectFragment.class);
        // Waits for both seeded articles, so that selectAll covers two rows.
        listOf(news, 2);

        // what the collections host does for 编辑, 全选 and 删除
        news.editOrCancel("visible");
        // After editOrCancel("visible") the rows can be selected; selectAll(true) marks them all,
        // and the delete call then asks for confirmation.
        news.selectAll(true);
        news.deleteGoldInformation();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button is the one that goes ahead with the delete, as the
        // empty list and the 取消成功 toast show.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        listOf(news, 0);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Checked right after the list empties, on the page that is already open, before the
        // screen is reopened.
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.fra_no_collection).getVisibility());

        final MyCollectFragment reopened = page(openCollections(0), MyCollectFragment.class);
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return shows(reopened, R.id.fra_no_collection);
            }
        });
    }
}

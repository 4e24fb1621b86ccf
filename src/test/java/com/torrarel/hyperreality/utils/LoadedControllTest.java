/*
 * Tests the LoadedControll_test download queue with the real DAOs and a local Backend. setUp
 * fetches the logged-out product list and saves it through ProductDAO, and the tests then read
 * each product's download record through LoadingDAO. setUp also registers a receiver that records
 * the product id of each DownloadTask_test ACTION_FINISHED broadcast. beginLoading queues a
 * record. The tests expect two loading at once, the rest waiting, and getLoadingCount to count
 * both. Each download should end "done" with its zip kept and unpacked, and pausing one hands its
 * slot to a waiting one.
 */
package com.torrarel.hyperreality.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.download.DownloadTask_test;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 3D package download queue: products' zips from the backend, two at a time, unzipped when done. */
@RunWith(RobolectricTestRunner.class)
public class LoadedControllTest {
    /**
     * Filled by the receiver registered in setUp, in the order the finish broadcasts arrive; the
     * await conditions read it.
     */
    private final List<String> finished = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        // Marks the app logged out, so getProList asks for the logged-out product list.
        HyperRApplication.getInstance().setIsLogout(true);
        // the logged-out product list from the backend, stored as the product page stores it
        Backend.Reply<ProListData> reply = new Backend.Reply<>();
        new ProductRPCManager(RuntimeEnvironment.getApplication()).getProList(reply);
        // Waits for the reply and returns its data; null means no products came back, which the
        // next line reports.
        ProListData data = Backend.await(reply);
        assertNotNull("no products", data);
        new ProductDAO().saveAllPros(data.getPRODUCT());
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each finish broadcast carries its LoadingData as the serializable "loadingData"
                // extra, and only the product id is kept.
                finished.add(((LoadingData) intent.getSerializableExtra("loadingData")).getProId());
            }
        }, new IntentFilter(DownloadTask_test.ACTION_FINISHED));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static LoadedControll_test queue() {
        // Every step of a test reaches the queue through getInstence, so all steps act on the
        // instance it returns.
        return LoadedControll_test.getInstence();
    }

    @Test
    public void threeDownloadsRunTwoAtATimeAndEndUnzipped() {
        for (String id : new String[]{"p1", "p2", "p3"}) {
            // Before any download starts, each product reads "none".
            assertEquals("none", queue().getLoadingState(id));
        }
        LoadingDAO dao = new LoadingDAO();
        for (String id : new String[]{"p1", "p2", "p3"}) {
            queue().beginLoading(dao.getDataByProId(id));
        }
        assertEquals("loading", queue().getLoadingState("p1"));
        assertEquals("loading", queue().getLoadingState("p2"));
        // Two slots are busy, so the third start waits; the count of 3 covers loading and waiting
        // entries together.
        assertEquals("waiting", queue().getLoadingState("p3"));
        assertEquals(3, queue().getLoadingCount());

        // Waits for all three finish broadcasts and for the count to drop to zero.
        Backend.await(() -> finished.size() == 3 && queue().getLoadingCount() == 0);
        assertTrue(finished.containsAll(java.util.Arrays.asList("p1", "p2", "p3")));
        for (String id : new String[]{"p1", "p2", "p3"}) {
            assertEquals("done", queue().getLoadingState(id));
        }
        // the package of 福字金条 (p1) is unpacked where the 3D show reads its frames
        assertTrue(new File(Keys.getUnSrcZipPath() + "福字金条/福字金条/福字金条/1_1.png").isFile());
        assertTrue(new File(Keys.getSrcZipPath() + "福字金条.zip").isFile());
        // A finished record reads state "1" in LoadingDAO.
        assertEquals("1", dao.getDataByProId("p1").getState());
    }

    @Test
    public void aPausedDownloadFreesItsSlotAndResumes() {
        LoadingDAO dao = new LoadingDAO();
        for (String id : new String[]{"p1", "p2", "p3"}) {
            queue().getLoadingState(id);
            queue().beginLoading(dao.getDataByProId(id));
        }
        // Pausing p1 frees its slot, so p3 moves from waiting to loading at once.
        queue().loadingPauseById("p1");
        assertEquals("pause", queue().getLoadingState("p1"));
        assertEquals("loading", queue().getLoadingState("p3"));

        Backend.await(() -> finished.contains("p2") && finished.contains("p3"));
        // A paused download stays paused while the others finish.
        assertEquals("pause", queue().getLoadingState("p1"));
        // A second beginLoading on the same record resumes p1, and it ends done and unpacked.
        queue().beginLoading(dao.getDataByProId("p1"));
        Backend.await(() -> finished.contains("p1") && queue().getLoadingCount() == 0);
        assertEquals("done", queue().getLoadingState("p1"));
        assertTrue(new File(Keys.getUnSrcZipPath() + "福字金条/福字金条/福字金条/1_1.png").isFile());
    }
}

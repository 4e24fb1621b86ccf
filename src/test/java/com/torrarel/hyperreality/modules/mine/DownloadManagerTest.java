/*
 * Tests the download manager against the queue held by the LoadedControll_test singleton. p1's
 * download row is read from LoadingDAO, queued and paused before DownloadManagerAty opens. The
 * test then expects that row on the loading tab, starts everything with btn2, waits for the queue
 * to report "done" and finds the row on the loaded tab. MainActivity is opened in setUp because it
 * stores the products and download rows the test reads.
 */
package com.torrarel.hyperreality.modules.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.modules.login.LoginSteps;
import com.torrarel.hyperreality.modules.mine.view.DownloadManagerAty;
import com.torrarel.hyperreality.utils.LoadedControll_test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The download manager: a paused 3D package in the queue, started from the manager, then among the downloaded ones. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Kept so tearDown can pause it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.start();
        main = LoginSteps.startMain();      // the product tab stores the products and their download rows
    }

    @After
    public void tearDown() {
        main.pause();
        Backend.stop();
    }

    /**
     * Collects the loadsrc_name text of each row in order, so a single row prints as "[福字金条]".
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : Rows.of(list, R.id.loadsrc_name)) {
            names.add(Rows.text(row, R.id.loadsrc_name));
        }
        return names;
    }

    @Test
    public void aPausedPackageIsQueuedStartedFromTheManagerThenListedAsDownloaded() {
        LoadedControll_test queue = LoadedControll_test.getInstence();
        // Queues p1's stored download row and then pauses it, so the manager opens with one paused
        // package.
        queue.beginLoading(new LoadingDAO().getDataByProId("p1"));
        queue.loadingPauseById("p1");
        DownloadManagerAty manager = Robolectric.buildActivity(DownloadManagerAty.class).setup().get();
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.download_list);

        // Switches the list to the queued, not yet downloaded, packages.
        manager.findViewById(R.id.loading_layout).performClick();
        assertEquals("[福字金条]", names(list).toString());
        TextView startAll = (TextView) manager.findViewById(R.id.btn2);
        // With a package paused, btn2 offers to start them all.
        assertEquals("全部开始下载", startAll.getText().toString());

        startAll.performClick();
        // The download runs asynchronously, so the test polls the queue's state for p1 until it
        // reads "done".
        Backend.await(() -> "done".equals(queue.getLoadingState("p1")));
        manager.findViewById(R.id.loaded).performClick();
        // Uses contains, so other downloaded rows do not fail the test.
        assertTrue(names(list).contains("福字金条"));
    }
}

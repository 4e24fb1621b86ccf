/*
 * Tests CollectionPresenter against the Backend replacement, with Screen recording what the
 * presenter gives its view. The first test logs in, collects p1 and p2 on the server and starts
 * MainActivity so the list is stored locally. It then checks that the presenter lists both
 * products and deletes both on the server. The second test deletes while logged out and expects
 * the failure toast and no delete callback. Backend starts before each test and stops after it.
 */
package com.torrarel.hyperreality.modules.collection;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.modules.product.ProductSession;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;
import com.torrarel.hyperreality.modules.collection.mainLogic.iview.IVCollection;
import com.torrarel.hyperreality.modules.collection.mainLogic.presenter.CollectionPresenter;
import com.torrarel.hyperreality.modules.login.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** CollectionPresenter (behind the collection screens): the local list of collected products and the delete on the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPresenterTest {
    /**
     * Stays null in the logged-out test, which never starts MainActivity, so tearDown checks it
     * before pausing.
     */
    private ActivityController<MainActivity> main;

    /** The presenter's view as the collection screens are to it: records what it is given. */
    static class Screen implements IVCollection {
        /**
         * Sorted ids of the last list shown; null until showCollectionData is called.
         */
        List<String> shown;
        /**
         * Set only by the delete callback, so it remains false when the server refuses.
         */
        boolean deleted;

        public void showCollectionData(List<CollectionPro> rows) {
            shown = new ArrayList<>();
            for (CollectionPro row : rows) {
                // Every row must arrive unselected; an assertion failing inside the callback fails
                // the test.
                assertFalse(row.isSelect());
                shown.add(row.getProduct().getId());
            }
            Collections.sort(shown);
        }

        public void selectedChanged() { }
        public void delProductCollect() { deleted = true; }
        public void showToast(String msg) { }
        public void dataLoadedFinish() { }
        public void showLoading() { }
        public void hideLoading() { }
        public void onActStart() { }
        public void onActStop() { }
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause();
        }
        Backend.stop();
    }

    @Test
    public void theCollectedProductsAreListedAndSeveralAreDeletedOnTheServer() {
        LoginSteps.login("13800000000", "123456");
        ProductSession.collectOnServer("p1");
        ProductSession.collectOnServer("p2");
        // The collects must come before this call so that the list the product tab stores already
        // carries their flags.
        main = LoginSteps.startMain();        // the product tab stores the list with the collect flags
        Screen screen = new Screen();
        CollectionPresenter presenter = new CollectionPresenter(RuntimeEnvironment.getApplication(), screen);

        presenter.getCollectionList();
        // Read straight after the call, with no await, so the local list reaches the view before
        // getCollectionList returns.
        assertEquals("[p1, p2]", screen.shown.toString());

        presenter.delProductCollect(Arrays.asList("p1", "p2"));
        // The delete goes to the server asynchronously; await waits until the view's delete
        // callback has run.
        Backend.await(() -> screen.deleted);
        // Checked on the server: a flag of "0" means the product is no longer collected.
        assertEquals("0", ProductSession.collectFlagOnServer("p1"));
        assertEquals("0", ProductSession.collectFlagOnServer("p2"));
    }

    @Test
    public void aRefusedDeleteShowsTheFailureAndLeavesTheList() {
        Screen screen = new Screen();
        new CollectionPresenter(RuntimeEnvironment.getApplication(), screen).delProductCollect(Arrays.asList("p1"));
        // logged out: the server refuses the request
        Backend.await(() -> "取消失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.deleted);
    }
}

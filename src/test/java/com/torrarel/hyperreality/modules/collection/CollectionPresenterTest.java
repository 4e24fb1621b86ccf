package com.torrarel.hyperreality.modules.collection;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;
import com.torrarel.hyperreality.modules.collection.mainLogic.iview.IVCollection;
import com.torrarel.hyperreality.modules.collection.mainLogic.presenter.CollectionPresenter;
import com.torrarel.hyperreality.modules.login.LoginSteps;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** CollectionPresenter (behind the collection screens): the local list of collected products and the delete on the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPresenterTest {
    private ActivityController<MainActivity> main;

    /** The presenter's view as the collection screens are to it: records what it is given. */
    static class Screen implements IVCollection {
        List<String> shown;
        boolean deleted;

        public void showCollectionData(List<CollectionPro> rows) {
            shown = new ArrayList<>();
            for (CollectionPro row : rows) {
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

    /** One request through ProductRPCManager; returns its data (null for none). */
    private static <T> T call(java.util.function.Consumer<SingleModelCallback<T>> send) {
        final Object[] got = new Object[2];
        send.accept(new SingleModelCallback<T>() {
            public void onSucc(T data) { got[0] = data; got[1] = true; }
            public void onNoMsg(T data) { got[1] = true; }
            public void onError(String code, String msg, List<ErrorData> e) { throw new AssertionError(msg); }
            public void onNetError(Throwable e) { throw new AssertionError(e); }
        });
        Backend.await(() -> got[1] != null);
        @SuppressWarnings("unchecked") T data = (T) got[0];
        return data;
    }

    private static ProductRPCManager rpc() {
        return new ProductRPCManager(RuntimeEnvironment.getApplication());
    }

    private static void collect(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        CollectionPresenterTest.<NullData>call(cb -> rpc().addProductCollect(cb, params));
    }

    /** The server's collect flag of one product, from a fresh product list request. */
    private static String collectedOnServer(String id) {
        ProListData list = CollectionPresenterTest.<ProListData>call(cb -> rpc().getProList(cb));
        for (Product p : list.getPRODUCT()) {
            if (id.equals(p.getId())) {
                return p.getCollect();
            }
        }
        throw new AssertionError("no product " + id);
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
        collect("p1");
        collect("p2");
        main = LoginSteps.startMain();        // the product tab stores the list with the collect flags
        Screen screen = new Screen();
        CollectionPresenter presenter = new CollectionPresenter(RuntimeEnvironment.getApplication(), screen);

        presenter.getCollectionList();
        assertEquals("[p1, p2]", screen.shown.toString());

        presenter.delProductCollect(Arrays.asList("p1", "p2"));
        Backend.await(() -> screen.deleted);
        assertEquals("0", collectedOnServer("p1"));
        assertEquals("0", collectedOnServer("p2"));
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

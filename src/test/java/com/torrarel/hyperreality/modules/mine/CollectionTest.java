/*
 * Tests the collected-products screen and its delete. setUp logs in the seeded user, marks p1 and
 * p2 as collected on the server, and stores the server's product list in ProductDAO as the product
 * tab would. It then opens CollectGoldAndProActivity, whose grid the tests read through Rows.
 * syncProducts is called again after a delete to fetch fresh data from the server and compare
 * collect flags, where "1" marks a collected product and "0" one that is not. Deleting runs
 * through edit mode, selection, delete and the AlertDialog's positive button, and the toast 取消成功
 * marks its completion.
 */
package com.torrarel.hyperreality.modules.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.modules.product.ProductSession;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.mine.view.CollectGoldAndProActivity;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;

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

import java.util.List;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collected products (CollectGoldAndProActivity / ProductCollectFragment): the list and its delete (v1/collect/del). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Both fields are assigned in setUp before each test.
     */
    private CollectGoldAndProActivity collect;
    private RecyclerView grid;

    /** The product list as the product tab fetches and stores it. */
    private static List<Product> syncProducts() {
        // Reply collects the asynchronous callback. Backend.await(reply) blocks until the callback
        // arrives and returns its ProListData.
        Backend.Reply<ProListData> reply = new Backend.Reply<>();
        new ProductRPCManager(RuntimeEnvironment.getApplication()).getProList(reply);
        // The list is saved and then read back, so the returned products are exactly what the DAO
        // stores, collect flags included.
        new ProductDAO().saveAllPros(Backend.await(reply).getPRODUCT());
        return new ProductDAO().getAllProducts();
    }

    /**
     * Linear search by id. A missing product throws AssertionError, so the test fails there
     * instead of comparing against null.
     */
    private static String collectFlag(List<Product> products, String id) {
        for (Product p : products) {
            if (id.equals(p.getId())) {
                return p.getCollect();
            }
        }
        throw new AssertionError("no product " + id);
    }

    @Before
    public void setUp() {
        Backend.start();
        MineSession.loginSeededUser();
        // Collecting before the sync means the stored products carry flag "1" for p1 and p2, and
        // the screen lists exactly those two.
        ProductSession.collectOnServer("p1");
        ProductSession.collectOnServer("p2");
        // The sync runs before the activity is built, so the DAO already holds the collected
        // products.
        syncProducts();
        collect = Robolectric.buildActivity(CollectGoldAndProActivity.class).setup().get();
        grid = collect.findViewById(R.id.collect_recyclerView);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void collectedProductsAreListedAndOpenTheir3DShow() {
        assertEquals(2, Rows.of(grid, R.id.collection_name).size());
        assertEquals(View.GONE, collect.findViewById(R.id.includeNoDate).getVisibility());

        // The tap goes to the frame_layout inside the 福字金条 row.
        click(Rows.withText(grid, R.id.collection_name, "福字金条").findViewById(R.id.frame_layout));
        Intent show = shadowOf(collect).getNextStartedActivity();
        assertEquals(Pro3DShowAty.class.getName(), show.getComponent().getClassName());
        // The product travels as a Serializable "product" extra.
        assertEquals("p1", ((Product) show.getSerializableExtra("product")).getId());
    }

    @Test
    public void aSelectedProductIsDeletedHereAndOnTheServer() {
        // Edit mode shows the select-and-delete bar and each row's selector.
        click(collect.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.ll_select_and_del).getVisibility());
        View row = Rows.withText(grid, R.id.collection_name, "福字金条");
        assertEquals(View.VISIBLE, row.findViewById(R.id.collection_select).getVisibility());
        click(row.findViewById(R.id.frame_layout));
        assertTrue(row.findViewById(R.id.collection_select).isSelected());

        click(collect.findViewById(R.id.tv_del));
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        click(sure.getButton(DialogInterface.BUTTON_POSITIVE));
        // The delete finishes asynchronously, so the test polls for the success toast.
        Backend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, Rows.of(grid, R.id.collection_name).size());
        assertEquals("生肖纪念币", Rows.text(Rows.of(grid, R.id.collection_name).get(0), R.id.collection_name));
        // The local DAO flag for p1 is reset to "0" as well as the row being removed.
        assertEquals("0", collectFlag(new ProductDAO().getAllProducts(), "p1"));
        // the server dropped only that one
        List<Product> fromServer = syncProducts();
        assertEquals("0", collectFlag(fromServer, "p1"));
        assertEquals("1", collectFlag(fromServer, "p2"));
    }

    @Test
    public void deletingEveryProductLeavesOnlyThePlaceholder() {
        click(collect.findViewById(R.id.tv_edit));
        // tv_select selects every row, as the "0" flags for both p1 and p2 later confirm.
        click(collect.findViewById(R.id.tv_select));
        click(collect.findViewById(R.id.tv_del));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        click(collect.findViewById(R.id.tv_edit));

        View placeholder = collect.findViewById(R.id.includeNoDate);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        List<Product> fromServer = syncProducts();
        assertEquals("0", collectFlag(fromServer, "p1"));
        assertEquals("0", collectFlag(fromServer, "p2"));
        // a tap where a deleted product was shown opens nothing
        ViewGroup screen = (ViewGroup) placeholder.getParent();
        // Views have no size until they are measured and laid out. At 480x1600 the grid's children
        // get real bounds, so the touch below lands where a row would have been.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        Rect where = new Rect();
        // Takes the last child's frame_layout if the grid still holds a child view, otherwise the
        // grid itself, as the spot a deleted product occupied.
        View old = grid.getChildCount() > 0 ? grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.frame_layout) : grid;
        old.getDrawingRect(where);
        // Converts the rect from the child's coordinates into the screen's, so the touch points
        // are in the dispatching view's frame.
        screen.offsetDescendantRectToMyCoords(old, where);
        long t = SystemClock.uptimeMillis();
        // A DOWN at the rect's centre, then an UP 50 ms later at the same point, forms one tap.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, where.centerX(), where.centerY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, where.centerX(), where.centerY(), 0));
        // Runs any click work posted by the tap before the test checks that nothing was started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(collect).getNextStartedActivity());
    }
}

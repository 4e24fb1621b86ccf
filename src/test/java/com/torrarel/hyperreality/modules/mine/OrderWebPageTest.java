/*
 * Checks how BaseWebViewActivity, showing an order page, and the BaseWebViewTwoActivity it opens
 * for a followed link hand control back through an activity result. followLink makes the page's
 * WebViewClient handle a link, and the child is then built from the intent the page started. The
 * child's buttons finish it with a result code, which is delivered back to the order page with
 * receiveResult. Code 1 finishes the order page as well; code 2 makes it load a javascript
 * navigation call.
 */
package com.torrarel.hyperreality.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link followed in the order web page opens BaseWebViewTwoActivity, whose result tells the page what to do. */
@RunWith(RobolectricTestRunner.class)
public class OrderWebPageTest {

    private static final String ORDERS = "http://oss.example/page/orders.html";
    private static final String DETAIL = "http://oss.example/page/order_1.html";

    /** The order page follows a link: returns the child page's intent. */
    private static Intent followLink(BaseWebViewActivity orders) {
        WebView page = orders.findViewById(R.id.webView);
        assertEquals(ORDERS, shadowOf(page).getLastLoadedUrl());
        // A true return means the client handled the link itself by starting the child activity
        // instead of letting the WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, DETAIL));
        Intent child = shadowOf(orders).getNextStartedActivity();
        assertEquals(BaseWebViewTwoActivity.class.getName(), child.getComponent().getClassName());
        return child;
    }

    private static BaseWebViewActivity openOrders() {
        // The url extra is the page the activity loads, which followLink checks against ORDERS
        // before following a link.
        return Robolectric.buildActivity(BaseWebViewActivity.class,
                new Intent().putExtra("url", ORDERS).putExtra("title", "订单管理")).setup().get();
    }

    @Test
    public void closeAllLeavesTheChildAndTheOrderPage() {
        BaseWebViewActivity orders = openOrders();
        Intent child = followLink(orders);
        // Built from the exact intent the order page started, so the child gets the extras the app
        // itself put there.
        BaseWebViewTwoActivity detail = Robolectric.buildActivity(BaseWebViewTwoActivity.class, child).setup().get();
        assertEquals(DETAIL, shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        click(detail.findViewById(R.id.close_all));
        assertTrue(detail.isFinishing());
        assertEquals(1, shadowOf(detail).getResultCode());

        // The original child intent is passed so the result matches the request; the code read
        // from the child is forwarded unchanged.
        shadowOf(orders).receiveResult(child, shadowOf(detail).getResultCode(), null);
        assertTrue(orders.isFinishing());
    }

    @Test
    public void backFromAnOrderChildAsksThePageToNavigate() {
        BaseWebViewActivity orders = openOrders();
        Intent child = followLink(orders);
        BaseWebViewTwoActivity detail = Robolectric.buildActivity(BaseWebViewTwoActivity.class, child).setup().get();

        click(detail.findViewById(R.id.go_back));
        assertTrue(detail.isFinishing());
        assertEquals(2, shadowOf(detail).getResultCode());
        shadowOf(orders).receiveResult(child, 2, null);
        // Code 2 does not finish the order page; instead the page is told to run its navigation
        // function.
        assertEquals("javascript:navigation()", shadowOf((WebView) orders.findViewById(R.id.webView)).getLastLoadedUrl());

        // any other title gives no result
        BaseWebViewTwoActivity other = Robolectric.buildActivity(BaseWebViewTwoActivity.class,
                new Intent().putExtra("url", DETAIL).putExtra("title", "活动消息")).setup().get();
        // This child is built straight from a new intent with a different title, not through the
        // order page, so its back button shows how the title alone changes the result.
        click(other.findViewById(R.id.go_back));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}

/*
 * Drives BaseWebViewActivity under Robolectric, starting it with url and title extras and then
 * feeding links to its WebViewClient through the shadow. Ordinary links start
 * BaseWebViewTwoActivity for a result, and tel: links start a VIEW intent instead. The result code
 * the second page returns decides the first page's next step: 2 runs its navigation script, and 1
 * goes back, which finishes it when it has no history. One test walks these steps in order on the
 * same activity.
 */
package com.torrarel.hyperreality.modules;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.mine.BaseWebViewTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 page screen (MineFragment's "订单管理", ProductFragment's and MessageActivity's pages). */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    @Test
    public void aFollowedLinkOpensTheSecondPageWhoseResultNavigatesOrGoesBack() {
        Intent start = new Intent().putExtra("url", "http://oss.example/page/order.html").putExtra("title", "订单管理");
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, start).setup().get();
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadowWeb = shadowOf(web);
        // The page loads the url extra as soon as setup finishes.
        assertEquals("http://oss.example/page/order.html", shadowWeb.getLastLoadedUrl());

        // the user taps a link in the page
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://oss.example/page/order_detail.html"));
        ShadowActivity.IntentForResult second = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BaseWebViewTwoActivity.class.getName(), second.intent.getComponent().getClassName());
        assertEquals("http://oss.example/page/order_detail.html", second.intent.getStringExtra("url"));
        // The title extra is passed on unchanged to the second page.
        assertEquals("订单管理", second.intent.getStringExtra("title"));

        // result 2: the first page runs its navigation script
        shadowOf(page).receiveResult(second.intent, 2, null);
        assertEquals("javascript:navigation()", shadowWeb.getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // a tel: link goes to the dialer instead
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());

        // result 1: the first page goes back (closes, having no history)
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://oss.example/page/pay.html");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, 1, null);
        assertTrue(page.isFinishing());
    }
}

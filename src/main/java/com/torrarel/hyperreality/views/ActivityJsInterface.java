/*
 * Exposes three methods that page script can call. Each one hands its string argument unchanged to
 * a WebViewInterface through runOnUiThread, because JavascriptInterface methods are invoked on a
 * WebView background thread rather than the main thread.
 */
package com.torrarel.hyperreality.views;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * H5调用的原生方法（对象名"android"），在主线程转给WebViewInterface
 */
public class ActivityJsInterface {
    private AgentWeb agent;
    private Activity context;
    private WebViewInterface webViewInterface;

    public ActivityJsInterface(AgentWeb agent, Activity context, WebViewInterface webViewInterface) {
        this.agent = agent;
        this.context = context;
        this.webViewInterface = webViewInterface;
    }

    /**
     * Only methods with this annotation are reachable from page JavaScript.
     */
    @JavascriptInterface
    public void gotoDetailPage(final String contentId) {
        // contentId is final so the posted runnable can capture it. The call returns to the page
        // before the UI work runs.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewInterface.gotoDetailPage(contentId);
            }
        });
    }

    @JavascriptInterface
    public void close(final String closeType) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewInterface.close(closeType);
            }
        });
    }

    @JavascriptInterface
    public void downloadVideo(final String contentId) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewInterface.downloadVideo(contentId);
            }
        });
    }
}

/*
 * Exposes close and gotoDetailPage to page script and forwards each string argument unchanged to a
 * WebViewInterfaceConn on the main thread. JavascriptInterface calls arrive on a WebView
 * background thread.
 */
package com.torrarel.hyperreality.views;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * 内容供给商H5调用的原生方法（对象名"android"），在主线程转给WebViewInterfaceConn
 */
public class ActivityJsInterfaceConn {
    private AgentWeb agent;
    private Activity context;
    private WebViewInterfaceConn webViewInterface;

    public ActivityJsInterfaceConn(AgentWeb agent, Activity context, WebViewInterfaceConn webViewInterface) {
        this.agent = agent;
        this.context = context;
        this.webViewInterface = webViewInterface;
    }

    @JavascriptInterface
    public void close(final String sn) {
        // The page's call returns at once. Closing happens later, when the main thread runs this
        // runnable.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewInterface.close(sn);
            }
        });
    }

    @JavascriptInterface
    public void gotoDetailPage(final String serviceConext) {
        // serviceConext is passed through as a raw string, and no parsing happens here.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewInterface.gotoDetailPage(serviceConext);
            }
        });
    }
}

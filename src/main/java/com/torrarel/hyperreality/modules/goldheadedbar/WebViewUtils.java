/*
 * Applies one shared set of WebView settings and installs a chrome client that turns a page's
 * JavaScript alert and confirm calls into native AlertDialogs. Callers get the single instance
 * through getInstance and call configWebView on each WebView before loading content. The settings
 * enable JavaScript, DOM storage, automatic image loading and file access, and hide both scroll
 * bars. Alert dialogs release the page at once, while confirm dialogs hold the page's JsResult
 * until a button or a cancel resolves it.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils{
    private static WebViewUtils webViewUtils;

    /**
     * Creates the instance on the first call and returns the same object afterwards; it keeps no
     * per-WebView state.
     */
    public static WebViewUtils getInstance() {
        if (webViewUtils == null) {
            webViewUtils = new WebViewUtils();
        }
        return webViewUtils;
    }



    public void configWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21, so older devices keep the
        // platform default for mixed HTTP and HTTPS content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(false);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Each WebView gets its own client, so dialogs are built from that view's context.
        webView.setWebChromeClient(new BaseWebChromeClient());
    }


    class BaseWebChromeClient extends WebChromeClient {

        /**
         * Both window callbacks only defer to WebChromeClient, whose onCreateWindow returns false,
         * so no new window is opened even when JavaScript asks for one.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        /**
         * Confirms the JsResult right after showing the dialog, so the page's alert() returns
         * without waiting for the user while the dialog stays up until the button is tapped.
         * Returning true tells the WebView the alert was handled, so it shows no dialog of its
         * own.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("").setMessage(message).setPositiveButton("确定", null);

            /*
             * 监听对话框消息返回的事件，使用方法是：第二个参数传新建的监听类对象
             */
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface diableInter, int keyCode, KeyEvent enent) {
                    //对不同事件进行不同的处理
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + enent);
                    return true;//消耗事件,只让其触及以上的操作，未消耗事件会触及其它非对话按钮的操作，比如点击空白处对话框会消失。
                }
            });

            //点击其他界面AlertDialog不消失
            builder.setCancelable(false);
            //创建对象
            AlertDialog mAlertDialog = builder.create();

            // If show() throws, the exception is only printed; the JsResult is still confirmed
            // below, so the page is not left waiting.
            try {
                mAlertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.confirm();
            return true;
        }


        /**
         * Unlike the alert handler, the JsResult here is resolved only by user action: 确定
         * confirms, while 取消 or a dialog cancel rejects, so the page's confirm() returns true or
         * false accordingly.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            Log.v("onJsConfirm", "message=" + message);

            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("").setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            result.confirm();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(
                        DialogInterface dialog, int id
                ) {
                    result.cancel();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            // Consuming every key means the back key does not cancel this dialog either.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //对不同事件进行不同的处理
                    Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                    return true;//只让其触及以上的操作
                }
            });

            //创建对象
            AlertDialog mAlertDialog = builder.create();

            // A failure to show is logged and the confirm is cancelled.
            try {
                mAlertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                result.cancel();
            }

            return true;
        }
    }


}

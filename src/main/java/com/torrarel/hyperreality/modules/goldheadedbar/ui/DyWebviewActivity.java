/*
 * Shows one web page through AgentWeb inside a LinearLayout, taking its address from the "url"
 * intent extra. The page gets a JavaScript object named "android" through which it can ask the app
 * to save a video, open another address in a new instance of this same activity, or close this
 * screen. The page is never cached, its text zoom is fixed, and the user agent carries an app
 * marker. mAgentWeb is built in onCreate, and the resume, pause and destroy callbacks then forward
 * to its web lifecycle.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.utils.AppUtils;
import com.torrarel.hyperreality.utils.saveUtils.OnVideoCallBack;
import com.torrarel.hyperreality.utils.saveUtils.SaveVideoHelper;
import com.torrarel.hyperreality.views.ActivityJsInterface;
import com.torrarel.hyperreality.views.WebViewInterface;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;

public class DyWebviewActivity extends AppCompatActivity {

    private LinearLayout llWeb;
    /**
     * This is built in onCreate and used by every lifecycle override below.
     */
    private AgentWeb mAgentWeb;
    private int w2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy_webview);

        llWeb = (LinearLayout) findViewById(R.id.dy_webview);

        // There is no fallback, so whatever the caller put under "url" is what gets loaded.
        String url = getIntent().getStringExtra("url");

        // The -1, -1 layout params are MATCH_PARENT, so the web view fills llWeb.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeIndicator()//关闭进度条
                .setWebViewClient(new WebViewClient() {
                    // Both overrides pass straight through to AgentWeb's WebViewClient, so URL
                    // loading and request handling are unchanged.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        return super.shouldInterceptRequest(view, request);
                    }
                })
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        // Starts from AgentWeb's default settings and adjusts only the values
                        // below.
                        IAgentWebSettings settings = super.toSetting(webView);
                        // The current agent is read before it is overridden, so the marker is
                        // appended to it rather than replacing it.
                        String userAgent = webView.getSettings().getUserAgentString();
                        // With LOAD_NO_CACHE, every load is fetched from the network.
                        settings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // At 100, page text ignores the system font-size setting.
                        settings.getWebSettings().setTextZoom(100);
                        // Together with overview mode and the single-column layout, this fits the
                        // page's width to the screen.
                        settings.getWebSettings().setUseWideViewPort(true);
                        settings.getWebSettings().setLoadWithOverviewMode(true);
                        settings.getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        // The marker is added with no separator, so an agent ending in
                        // "Safari/537.36" becomes "Safari/537.36realityApp", and pages can check
                        // for that suffix.
                        settings.getWebSettings().setUserAgentString(userAgent + "realityApp");
                        return settings;
                    }

                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);

        // The page calls the three methods below through the object named android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ActivityJsInterface(mAgentWeb, DyWebviewActivity.this, new WebViewInterface() {
            @Override
            public void downloadVideo(String url) {
                // Both storage permissions must already be granted. If either is missing, only the
                // request is made and no download starts, so the page has to call again after the
                // user grants them.
                if (AppUtils.isPermissionValid(DyWebviewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        AppUtils.isPermissionValid(DyWebviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A new helper is created for each request, so separate downloads do not share
                    // state.
                    SaveVideoHelper saveVideoHelper = new SaveVideoHelper(DyWebviewActivity.this);
                    saveVideoHelper.loadUrl(url).setOnVideoCallBack(new OnVideoCallBack() {
                        @Override
                        public void onSuccess(String path) {
                            // The saver calls back on its own thread, so the toast is shown on
                            // the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DyWebviewActivity.this, "视频已保存到相册", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }).execute();
                } else {
                    AppUtils.requestPermissions(DyWebviewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void gotoDetailPage(String url) {
                Log.i("jfljfljs", url);
                // The new address opens in a fresh DyWebviewActivity, which stacks screens instead
                // of navigating inside this one. Back returns to this page.
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.setClass(DyWebviewActivity.this, DyWebviewActivity.class);
                startActivity(intent);
            }

            @Override
            public void close(String message) {
                // The message argument is ignored, and only this instance finishes, so earlier
                // stacked pages stay.
                DyWebviewActivity.this.finish();
                Log.i("fhshfsjfljsl", "hfskhfkshfks");
            }
        }));

        // This replaces any chrome client set earlier on the same WebView.
        mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The check rejects empty titles and ones that look like addresses, such as a page
                // without a title reporting its own URL.
                if (!TextUtils.isEmpty(title) && !title.contains("/") && !title.contains("http") && !title.contains("https")) {
                }
            }

        });
    }

    @Override
    protected void onResume() {
        // AgentWeb resumes the web view before the activity's own resume work.
        mAgentWeb.getWebLifeCycle().onResume(); //恢复
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity pauses.
        mAgentWeb.getWebLifeCycle().onPause(); //暂停
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // AgentWeb tears down the web view before the activity itself is destroyed.
        mAgentWeb.getWebLifeCycle().onDestroy(); //销毁
        super.onDestroy();
    }
}

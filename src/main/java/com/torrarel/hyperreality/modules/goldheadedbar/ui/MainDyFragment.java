/*
 * Hosts a web page in an AgentWeb view inside the fragment's layout and exposes a Java object to
 * the page's scripts under the name "android". Through it, a page can ask to save a video, which
 * checks storage permissions and then downloads with SaveVideoHelper and shows a toast on success,
 * or can open a URL in DyWebviewActivity. The web view's pause, resume and destroy follow the
 * fragment's lifecycle callbacks, which rely on mAgentWeb having been built in onCreateView.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MainDyFragment extends BaseGoldFragment {
    private AgentWeb mAgentWeb;
    private LinearLayout llWeb;
    /**
     * Only isMainDyfragment reads this field. It returns true when the value is exactly 10 and
     * resets it to 0.
     */
    private int counter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_dy_gold, container, false);
        llWeb = (LinearLayout) view.findViewById(R.id.fra_dy_webview);
        // The layout params of -1 and -1 are MATCH_PARENT for width and height, so the web view
        // fills llWeb.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(new WebViewClient() {
                    // Both overrides only call super, so URL loading and request handling follow
                    // the parent client.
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
                    // Left empty, so this settings object adds no support hooks to the AgentWeb
                    // instance.
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings mAgentWebSettings = super.toSetting(webView);
                        // Read before any change, so the marker appended below extends the web
                        // view's current agent string.
                        String userAgent = webView.getSettings().getUserAgentString();
                        // LOAD_NO_CACHE makes every load fetch from the network and never from the
                        // cache.
                        mAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // Fixed at 100 percent, so page text size does not follow the system font
                        // scale.
                        mAgentWebSettings.getWebSettings().setTextZoom(100);
                        mAgentWebSettings.getWebSettings().setUseWideViewPort(true);
                        mAgentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
                        mAgentWebSettings.getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        // The marker is appended with no separator, turning an agent ending in
                        // "Safari/537.36" into "Safari/537.36realityApp". Pages can detect the app
                        // by checking for this substring.
                        mAgentWebSettings.getWebSettings().setUserAgentString(userAgent + "realityApp");
                        return mAgentWebSettings;
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go("https://appletcommon.headline.example/goldHeadLine/");

        // "android" is the name under which the page's scripts reach this object. Its
        // WebViewInterface callbacks carry out the page's download and navigation requests.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ActivityJsInterface(mAgentWeb, getActivity(), new WebViewInterface() {
            @Override
            public void downloadVideo(String videoUrl) {
                // Both read and write storage permissions are needed. If either is missing, both
                // are requested and this download is dropped, so the page has to ask again after
                // the user grants them.
                if (AppUtils.isPermissionValid(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        && AppUtils.isPermissionValid(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // Captured once, so the callback that runs later uses this same activity for
                    // both the UI thread hop and the toast.
                    final Activity activity = getActivity();
                    new SaveVideoHelper(activity)
                            .loadUrl(videoUrl)
                            .setOnVideoCallBack(new OnVideoCallBack() {
                                @Override
                                public void onSuccess(String filepath) {
                                    // The saver calls back on its own thread, so the toast is
                                    // shown on the main thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "视频已保存到相册", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            })
                            .execute();

                } else {
                    // Requests both permissions together, even if one of them is already granted.
                    AppUtils.requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void close(String url) {

            }

            @Override
            public void gotoDetailPage(String url) {
                // The target activity reads the address from the "url" extra.
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.setClass(getActivity(), DyWebviewActivity.class);
                startActivity(intent);
            }
        }));

        mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && !title.contains("/") && !title.contains("http")&& !title.contains("https")){
                }
            }

        });

        return view;
    }

    public boolean isMainDyfragment() {
        // For example, at 10 the counter returns true and drops to 0, so the next call returns
        // false. Any other value returns false and leaves the counter unchanged.
        if (10 == counter) {
            counter = 0;
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Pauses the web view before the fragment's own onPause runs.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroys the web view before the fragment is torn down. Calling it needs the mAgentWeb
        // instance built in onCreateView.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


}

/*
 * Embeds a web page in an AgentWeb container placed in the fragment's layout, with WebView
 * settings tuned for fitting the screen. onCreateView builds the container and loads a fixed home
 * URL. It then registers a JavaScript bridge whose callback opens a given URL in
 * DyWebviewActivity, and sets a chrome client on the underlying WebView. The pause, resume and
 * destroy overrides forward to AgentWeb's lifecycle helper, using the mAgentWeb set in
 * onCreateView, so the WebView follows the fragment.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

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
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.BaseGoldFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.DyWebviewActivity;
import com.torrarel.hyperreality.views.ActivityJsInterfaceConn;
import com.torrarel.hyperreality.views.WebViewInterfaceConn;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;

public class ConnorisseurFragment extends BaseGoldFragment {

    private TextView titletext_tv;
    private AgentWeb mAgentWeb;
    private LinearLayout llWeb;
    private int mainGoldCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jiancang, container, false);
        titletext_tv = (TextView) inflate.findViewById(R.id.titletext_tv);
        titletext_tv.setText("鉴藏");

        llWeb = (LinearLayout) inflate.findViewById(R.id.fra_dy_webview);

        // LayoutParams(-1, -1) means MATCH_PARENT for width and height, so the web container fills
        // llWeb.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(new WebViewClient() {
                    // Both overrides return the parent WebViewClient's result, so URL loading and
                    // request handling keep AgentWeb's default behaviour.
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
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        // Starts from AgentWeb's default settings and adjusts them. With no cache,
                        // every load goes to the network. Text zoom is fixed at 100 so the system
                        // font scale does not resize the page. Wide viewport and overview mode
                        // make the page fit the screen width.
                        IAgentWebSettings setting = super.toSetting(webView);
                        // The user agent is read before any change, so the suffix is appended to
                        // the original string.
                        String userAgent = webView.getSettings().getUserAgentString();
                        setting.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        setting.getWebSettings().setTextZoom(100);
                        setting.getWebSettings().setUseWideViewPort(true);
                        setting.getWebSettings().setLoadWithOverviewMode(true);
                        setting.getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        // The suffix is joined with no separator, so a default agent ending in
                        // "Mobile Safari/537.36" becomes "...Safari/537.36realityApp".
                        setting.getWebSettings().setUserAgentString(userAgent + "realityApp");
                        return setting;
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("https://applet.shop.example/chineseCollection/home");
        // Exposes the bridge object to page scripts under the name "android". Of the callbacks
        // passed in, gotoDetailPage starts DyWebviewActivity with the URL in the "url" extra, and
        // close does nothing here.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ActivityJsInterfaceConn(mAgentWeb, getActivity(),
                new WebViewInterfaceConn() {
                    @Override
                    public void close(String url) {
                    }

                    @Override
                    public void gotoDetailPage(String url) {
                        Intent intent = new Intent();
                        intent.putExtra("url", url);
                        intent.setClass(getActivity(), DyWebviewActivity.class);
                        startActivity(intent);
                    }
                }));
        // This is set directly on the WebView after AgentWeb is built. A WebView holds one chrome
        // client, so this replaces whatever client was installed before.
        mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(title) || title.contains("/") || title.contains("http") || title.contains("https")) {
                } else {

                }
            }
        });
        return inflate;
    }

    @Override
    public void onPause() {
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
        // The WebView is torn down through AgentWeb before the fragment's own destroy runs.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Returns true only when mainGoldCount is exactly 10, and resets it to 0 at that moment, so
     * the next call returns false until the count reaches 10 again.
     */
    public boolean isMainGoldfragment() {
        if ((10) == mainGoldCount) {
            mainGoldCount = 0;
            return true;
        }
        return false;
    }
}

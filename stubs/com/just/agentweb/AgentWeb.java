// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the builder chain callers write, putting a WebView in the given parent and loading the URL into it.
package com.just.agentweb;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final SecurityType securityType;
    private final DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    private AgentWeb(Builder b) {
        webView = new WebView(b.activity);
        // The security type and the way to open other pages are kept but never acted on here; in
        // AgentWeb they govern JavaScript interface checks and the opening of other apps.
        securityType = b.securityType;
        openOtherPageWays = b.openOtherPageWays;
        if (b.settings != null) b.settings.toSetting(webView);
        else webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient client = b.client != null ? b.client : new WebViewClient();
        client.interceptUnknownUrl = b.interceptUnknownUrl;
        webView.setWebViewClient(client);
        if (b.parent != null) b.parent.addView(webView, b.params);
        if (b.settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) b.settings).bindAgentWebSupport(this);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null && url.length() > 0) webView.loadUrl(url);
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object o) {
            webView.addJavascriptInterface(o, name);
            return this;
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebViewClient client;
        private IAgentWebSettings settings;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** No progress indicator is drawn by this stand-in, so closing it changes nothing. */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** The helper that would open other apps is not part of this stand-in. */
        public Builder closeWebViewClientHelper() {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}

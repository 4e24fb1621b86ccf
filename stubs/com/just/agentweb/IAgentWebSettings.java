// Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb), which no registry serves.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}

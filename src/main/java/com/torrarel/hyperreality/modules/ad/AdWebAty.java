/*
 * Shows a web page in a WebView, loaded from the URL in the "adUrl" extra. It leaves for
 * MainActivity either from the back bar or when back is pressed with no page history left.
 */
package com.torrarel.hyperreality.modules.ad;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;

/**
 * 广告详情页：显示启动页广告的链接(extra "adUrl")，返回时进入首页
 */
public class AdWebAty extends BaseActivity {
    @BindView(R.id.ad_webView)
    WebView adWebView;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web_aty);
        ButterKnife.bind(this);
        // JavaScript runs on loaded pages; the SuppressLint above silences the lint warning this
        // call raises.
        adWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of handing
        // them to another app.
        adWebView.setWebViewClient(new WebViewClient());
        adWebView.loadUrl(getIntent().getStringExtra("adUrl"));
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMain();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (adWebView.canGoBack()) {
            adWebView.goBack();
        } else {
            toMain();
        }
    }

    // 启动页已关闭，返回时进入首页
    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes this screen off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}

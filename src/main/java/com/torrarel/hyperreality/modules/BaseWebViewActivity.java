/*
 * Shows the page whose address comes in the intent's "url" extra inside a WebView, and titles the
 * toolbar from the "title" extra or from the page. initWebView sets up the WebView and sends every
 * link the page follows to a new BaseWebViewTwoActivity for a result, so this screen never follows
 * a link itself. onActivityResult then either backs out or calls a script function on the current
 * page. When the title extra equals one fixed literal, a screenshot button renders the page into
 * the WebView's drawing cache, saves it as a JPEG on external storage and opens a share popup with
 * the bitmap.
 */
package com.torrarel.hyperreality.modules;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.mine.BaseWebViewTwoActivity;
import com.torrarel.hyperreality.modules.share.PopupWindowScreenShot;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BaseWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.close_all)
    RelativeLayout closeAll;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_screenshot)
    TextView tvScreenshot;

    private String url;
    private String ORDER_MANAGEMENT = " 订单管理";// 订单管理
    private String MY_ORDER = "我的订单";// 我的订单

    /**
     * Request code for BaseWebViewTwoActivity launches; onActivityResult acts only when the
     * returned request code matches it.
     */
    private int REQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        ButterKnife.bind(this);

        // Placeholder title until onReceivedTitle replaces it with the title extra or the page
        // title.
        toolbarTitleTv.setText("加载中");
        mWebView = findViewById(R.id.webView);
        // initWebView runs before loadUrl so the first load already uses these settings and both
        // clients.
        initWebView(mWebView);

        if (null == getIntent()) finish();
        url = getIntent().getStringExtra("url");

        mWebView.loadUrl(url);
        // The screenshot button appears only when the title extra equals this literal; any other
        // title hides it.
        if ("今日销冠".equals(getIntent().getStringExtra("title"))) {
            tvScreenshot.setVisibility(View.VISIBLE);
            // throttleFirst passes the first tap and drops the rest for one second, so rapid taps
            // cannot start overlapping writes to the same file.
            RxView.clicks(tvScreenshot).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Picture picture = mWebView.capturePicture();
                    // A picture with zero width or height skips the screenshot silently, with no
                    // toast and no popup.
                    if (picture != null && picture.getWidth() > 0 && picture.getHeight() > 0) {
                        // The drawing cache bitmap exists because initWebView enabled the cache;
                        // the page picture is drawn onto it below.
                        Bitmap salePic = mWebView.getDrawingCache();
                        String savePath = Environment.getExternalStorageDirectory().getPath() + "/czs/saleChampionpic.jpg";

                        File photoFile = new File(savePath);
                        // Removes any earlier screenshot so the file holds only the newest one;
                        // when no file exists, delete just returns false.
                        photoFile.delete();
                        try {
                            File fd = new File(Environment.getExternalStorageDirectory() + "/" + "czs");
                            // Creates the folder, parents included, on first use so the
                            // FileOutputStream below can open the path.
                            if (!fd.exists() && !fd.isDirectory()) {
                                fd.mkdirs();
                            }
                            FileOutputStream fos = new FileOutputStream(savePath);
                            try {
                                // Draws the captured page onto the bitmap in place, so salePic
                                // itself holds the image later passed to the popup.
                                picture.draw(new Canvas(salePic));
                                //按JPEG的格式  70%的质量 压缩这个bitmap到fos流中
                                salePic.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                            } finally {
                                fos.close();//关闭流
                            }
                        } catch (Exception e) {
                            // A failure in making the folder, opening the stream, drawing or
                            // writing ends here, and the popup is skipped.
                            showToast("截图保存失败");
                            return;
                        }

                        // Reached only after the file was written and closed; the popup receives
                        // the bitmap, not the saved path.
                        new PopupWindowScreenShot.Builder(BaseWebViewActivity.this, salePic).showPopupWindow();
                    }
                }
            });
        } else {
            tvScreenshot.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //set cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //fit content to screen width
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The screenshot handler needs this, because it uses getDrawingCache() as its target
        // bitmap.
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return false;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A non-empty title extra always wins over the page's own title; without one, each
                // title the WebView reports is shown.
                String webTitle = getIntent().getStringExtra("title");

                if (!TextUtils.isEmpty(webTitle)) {
                    toolbarTitleTv.setText(webTitle);
                } else {
                    toolbarTitleTv.setText(title);
                }
            }
        });
        // 设置 WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String load_url) {
                // tel: links go to the system through ACTION_VIEW instead of loading in the
                // WebView.
                if (load_url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(load_url));
                    startActivity(intent);
                } else {
                    // Every other link opens in BaseWebViewTwoActivity with the same title extra.
                    // It is started for a result so that its result code can drive
                    // onActivityResult.
                    Intent intent = new Intent();
                    intent.setClass(BaseWebViewActivity.this, BaseWebViewTwoActivity.class);
                    intent.putExtra("url", load_url);
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    startActivityForResult(intent, REQUESTCODE);
                }
                // Returning true in both branches means this WebView never follows a link itself
                // and keeps the page loaded from the url extra.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isFinishing();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading bar when a page finishes; nothing in this class shows it
                // again.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are this screen's own codes, apart from RESULT_OK (-1) and RESULT_CANCELED
        // (0), so a child that simply closes triggers neither branch.
        if (1 == resultCode) {
            if (requestCode == REQUESTCODE) {
                // Code 1 acts as a back press: it steps back in WebView history, or closes this
                // screen when there is no history.
                onBackPressed();
            }
        } else if (2 == resultCode) {
            if (requestCode == REQUESTCODE) {
                // Code 2 calls the page's global navigation() function through a javascript: URL,
                // which works only because initWebView turned JavaScript on.
                mWebView.loadUrl("javascript:navigation()");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // History comes first, so back closes the activity only when the WebView cannot go back.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.go_back)
    public void onViewClicked(View view) {
        // Only go_back is bound here. It goes through onBackPressed so the toolbar button and the
        // system back key behave the same.
        switch (view.getId()) {
            case R.id.go_back:
                onBackPressed();
                break;
        }
    }
}

/*
 * Hosts a WebView that loads the "url" intent extra and sets its toolbar title from the "title"
 * extra, or from the page title when that extra is empty. onCreate binds the views and configures
 * the WebView through initWebView before loading the page. The clients installed there update the
 * toolbar title, hide the progress bar and send tel: links to an ACTION_VIEW intent. The "title"
 * extra is read in several places: it decides whether the screenshot button appears and whether
 * onBackPressed sets result code 2. The close button always finishes with result code 1.
 */
package com.torrarel.hyperreality.modules.mine;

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
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.share.PopupWindowScreenShot;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

//基础WebViewActivity
public class BaseWebViewTwoActivity extends BaseActivity
{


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
    /**
     * Titles compared with the "title" extra in onBackPressed; a match sets result code 2 before
     * the activity closes.
     */
    private String ORDER_MANAGEMENT = "订单管理";
    private String MY_ORDER = "我的订单";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        ButterKnife.bind(this);
        // Placeholder text shown until onReceivedTitle replaces it.
        toolbarTitleTv.setText("加载中");

        mWebView = (WebView) findViewById(R.id.webView);

        // The close button is always shown; its click sets result 1 and finishes without walking
        // the WebView history.
        closeAll.setVisibility(View.VISIBLE);

        // The settings and clients must be in place before loadUrl so the first page already runs
        // with JavaScript on, no cache, and these callbacks.
        initWebView(mWebView);

        if (getIntent() == null)
        {
            BaseWebViewTwoActivity.this.finish();
        }
        url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
        // The screenshot button appears only when the title extra equals this fixed string; for
        // every other title it is hidden.
        if ("今日销冠".equals(getIntent().getStringExtra("title"))) {
            tvScreenshot.setVisibility(View.VISIBLE);
            // throttleFirst passes the first click and drops any others within the next second, so
            // rapid taps do not save and pop up twice.
            RxView.clicks(tvScreenshot).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // capturePicture records the page content; a picture with zero width or height
                    // is ignored, so nothing is saved or shown.
                    Picture snapShot = mWebView.capturePicture();
                    if (null != snapShot) {
                        if (snapShot.getWidth() > 0 && snapShot.getHeight() > 0) {
//             原理：将WebView的视图变成bitmap
                            Bitmap b1 = mWebView.getDrawingCache();

                            // The path is fixed, so each screenshot replaces the previous one; the
                            // existing file is deleted first.
                            String filepath = Environment.getExternalStorageDirectory().getPath() + "/czs/" + "saleChampionpic.jpg";
                            //删除原有的图片
                            File f = new File(filepath);
                            if (f.exists()) f.delete();
                            //保存图片
                            FileOutputStream out = null;
                            try{
                                // The czs directory is created here if missing, before the output
                                // stream is opened in it.
                                File f1 = new File(Environment.getExternalStorageDirectory()+"/czs");
                                if(!f1.exists() && !f1.isDirectory()) {
                                    f1.mkdirs();
                                }
                                // The picture is drawn onto the drawing-cache bitmap, so the
                                // result has the cache's size, and anything beyond it is clipped.
                                // It is then written as JPEG at quality 70.
                                snapShot.draw(new Canvas(b1));
                                out = new FileOutputStream(filepath);
                                b1.compress(Bitmap.CompressFormat.JPEG, 70, out);//压缩 JPEG70%，输出到文件 out。
                                out.close();
                            }catch (Exception e){
                                // On any failure the trace is printed and the click returns
                                // without a popup; the finally block still runs and closes the
                                // stream.
                                e.printStackTrace();
                                return;
                            }finally {
                                if (out != null) {
                                    try { out.close(); } catch (IOException ignored) {}
                                }
                            }
                            // The popup receives the in-memory bitmap, not the saved file.
                            new PopupWindowScreenShot.Builder(BaseWebViewTwoActivity.this,b1).showPopupWindow();
                        }
                    }
                }
            });
        } else {
            tvScreenshot.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView mWebView)
    {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is on and the cache is off, so each load fetches fresh content. The wide
        // viewport with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The screenshot handler reads this drawing cache through getDrawingCache, so it must stay
        // enabled.
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient()
        {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return false;
            }

            // A non-empty title extra always wins. The page title is used only when the extra is
            // missing or empty, and it then follows each title the page reports.
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                String title1 = getIntent().getStringExtra("title");
                if(!TextUtils.isEmpty(title1)){
                    toolbarTitleTv.setText(title1);
                }else {
                    toolbarTitleTv.setText(title);
                }


            }
        });

        mWebView.setWebViewClient(new WebViewClient()
        {

            // tel: links open through an ACTION_VIEW intent, and every other URL loads in this
            // same WebView. Returning true in both cases stops the WebView's own handling of the
            // navigation.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if(url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);

                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            public void onPageStarted(WebView webView, String s, Bitmap bitmap)
            {
                super.onPageStarted(webView, s, bitmap);
                if (isFinishing())
                {
                    return;
                }
            }

            public void onPageFinished(WebView webView, String s)
            {
                super.onPageFinished(webView, s);

                // The progress bar is hidden after the first page finishes, and nothing here shows
                // it again.
                if (progress != null)
                {
                    progress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Back walks the WebView history first. Only with no history left does the activity close,
        // setting result 2 for the two order titles.
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        } else
        {
            String title = getIntent().getStringExtra("title");
            if (ORDER_MANAGEMENT.equals(title) || MY_ORDER.equals(title)) {
                setResult(2);
            }
            super.onBackPressed();
        }
    }

    @OnClick({R.id.go_back, R.id.close_all})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // The toolbar back button reuses onBackPressed, so it behaves exactly like the
            // hardware back key.
            case R.id.go_back:
                onBackPressed();
                break;
            case R.id.close_all:
                setResult(1);
                finish();
                break;
        }
    }
}

/*
 * Shows one headline article in a WebView, loaded from the "url" extra, with a bottom bar for
 * praise, collect, share and comments. Praise and collect state live in SPUtil under "GOLDHB" as
 * "isPraise"+id and "isCollect"+id, where "0" means already done and "1" means not yet. A tap
 * reads that value to choose the presenter call, and the onSuccess overrides flip it, restyle the
 * icon and post a GoldEvent. After each page load an injected script reports every img under the
 * first "main" element through a Java bridge that feeds the full-screen image viewer. EventBus
 * registration opens in onCreate and closes in onDestroy.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.WebViewUtils;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.view.ShowWebImageActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Detail screen for one article, keyed by the "id" extra, which also scopes every SPUtil key and
 * event it posts.
 */
public class GoldHBDetialsActivity extends BaseGoldActivity {

    @BindView(R.id.toolbar_title)
    ImageView toolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.iv_toolbar_right_two)
    ImageView ivToolbarRightTwo;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.gold_collect_webview)
    WebView goldCollectWebview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gold_collect_praise)
    ImageView goldCollectPraise;
    @BindView(R.id.linear_gold_colllect_parise)
    LinearLayout linearGoldColllectParise;
    @BindView(R.id.gold_collect_num)
    ImageView goldCollectNum;
    @BindView(R.id.linear_gold_colllect_num)
    LinearLayout linearGoldColllectNum;
    @BindView(R.id.gold_collect_leave_world)
    ImageView goldCollectLeaveWorld;
    @BindView(R.id.linear_gold_colllect_leave_world)
    LinearLayout linearGoldColllectLeaveWorld;
    @BindView(R.id.linear_gold_colllect_share)
    LinearLayout linearGoldColllectShare;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.gold_collect_tv)
    TextView goldCollectTv;
    @BindView(R.id.toolbar_right_two)
    RelativeLayout toolbarRightTwo;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.gold_collect_praise_tv)
    TextView goldCollectPraiseTv;
    @BindView(R.id.gold_collect_leave_world_tv)
    TextView goldCollectLeaveWorldTv;

    /**
     * URLs reported by the page script; never cleared, so each reload appends them again and
     * addImages removes repeats.
     */
    private ArrayList<String> images;
    private GoldHBPresenter goldHBPresenter;

    private String id;
    private String title;
    private String collectCount;
    private String praiseCount;
    private String shareUrl;
    private String shareTitle;
    private String shareImg;
    private String shareIntroduce;
    private String isPraise;
    private String isCollect;
    private String readNum;
    /**
     * Stays 0 when readNum is missing or not numeric; back navigation posts this value plus one.
     */
    private int readNumInt;
    private String resource;
    /**
     * Parsed once from the praiseCount extra, then adjusted locally on each praise or unpraise
     * success rather than re-read from the server.
     */
    private int praiseCount2;//点赞数量
    private String commentCount;//评论数量


    @Subscribe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_hbdetials);
        // Views must be bound before getValue, which styles the praise and collect icons straight
        // away.
        ButterKnife.bind(this);
        // EventBus throws when an object is registered twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs before initGoldView because that method logs the title and every click handler
        // builds keys from id.
        getValue();
        toolbarTitle.setVisibility(View.GONE);
        toolbarRightTwo.setVisibility(View.GONE);
        toolbarRight.setVisibility(View.GONE);
        toolbarTitleTv.setText("详情");
        // Created before initGoldView starts the page load, since the bridge's readImageUrl
        // appends to it once the page finishes.
        images = new ArrayList<>();
        initGoldView();
        initListener();
    }

    private void initListener() {
        // RxView.clicks installs its own click listener, replacing the one ButterKnife bound to
        // this view, so praise taps land here rather than in onClick; throttleFirst drops repeat
        // taps within one second of the first.
        RxView.clicks(linearGoldColllectParise).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                    if (!HyperRApplication.getInstance().getIsLogout()) {
                        // Disabled while the request runs; only onSuccessPraise and
                        // onSuccessCancelPriase turn it back on.
                        linearGoldColllectParise.setClickable(false);
                        // The default "2" marks an article with no stored state and matches
                        // neither branch, so no request is sent.
                        if (SPUtil.get("GOLDHB", "isPraise" + id, "2").equals("0")) {
                            cancelPraise();//取消点赞
                        } else if (SPUtil.get("GOLDHB", "isPraise" + id, "2").equals("1")) {
                            praise();//点赞
                        }
                    } else {
                        startActivity(new Intent(GoldHBDetialsActivity.this, LoginActivity.class));
                    }
            }
        });
        // Same stored-state switch as praise, but the bar is not disabled first; onSuccessCollect
        // and onSuccessCancelCollect still set it clickable.
        RxView.clicks(linearGoldColllectNum).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    if (SPUtil.get("GOLDHB", "isCollect" + id, "2").equals("0")) {
                        cancelCollect();//取消收藏
                    } else if (SPUtil.get("GOLDHB", "isCollect" + id, "2").equals("1")) {
                        collect();//收藏
                    }
                } else {
                    startActivity(new Intent(GoldHBDetialsActivity.this, LoginActivity.class));
                }
            }
        });
        RxView.clicks(linearGoldColllectShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    //统计头条分享点击
                    Map<String, String> goldInfo = new HashMap<>();
                    goldInfo.put("headlineShare_itemName", shareTitle);
                    goldInfo.put("headlineShare_itemType", "资讯");
                    onCountEvent(ConstantUtils.kHEADLINE_SHARE_CLICK_EVENT_ID, goldInfo);

                    new CNShareUtil().showShare(GoldHBDetialsActivity.this, shareTitle, shareIntroduce, shareImg, shareUrl);
                } else {
                    startActivity(new Intent(GoldHBDetialsActivity.this, LoginActivity.class));
                }
            }
        });
    }

    private void getValue() {
        Intent intent = getIntent();
        // Only NumberFormatException is caught; Integer.parseInt also throws it for a null
        // readNum, so a missing extra leaves readNumInt at 0.
        try {
            title = intent.getStringExtra("title");
            id = intent.getStringExtra("id");
            collectCount = intent.getStringExtra("collectCount");
            praiseCount = intent.getStringExtra("praiseCount");
            shareTitle = intent.getStringExtra("shareTitle");
            shareIntroduce = intent.getStringExtra("shareIntroduce");
            shareImg = intent.getStringExtra("shareImg");
            shareUrl = intent.getStringExtra("shareUrl");
            isPraise = intent.getStringExtra("isPraise");
            isCollect = intent.getStringExtra("isCollect");
            readNum = intent.getStringExtra("readNum");
            resource = intent.getStringExtra("resource");
            commentCount = intent.getStringExtra("commentCount");
            readNumInt = Integer.parseInt(readNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The praise icon follows the stored SPUtil state, not the isPraise extra; with no stored
        // value the layout's default look stays.
        if (SPUtil.get("GOLDHB", "isPraise" + id, "2").equals("0")) {
            goldCollectPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            goldCollectPraiseTv.setTextColor(getResources().getColor(R.color.yellow));
        } else if (SPUtil.get("GOLDHB", "isPraise" + id, "2").equals("1")) {
            goldCollectPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            goldCollectPraiseTv.setTextColor(getResources().getColor(R.color.light_black));
        }
        if (SPUtil.get("GOLDHB", "isCollect" + id, "2").equals("0")) {
            goldCollectNum.setBackgroundResource(R.drawable.headline_favorite_icon);
            goldCollectTv.setTextColor(getResources().getColor(R.color.yellow));
        } else if (isCollect.equals("1")) {
            goldCollectNum.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
            goldCollectTv.setTextColor(getResources().getColor(R.color.light_black));
        }
        // Outside the try block, so a missing or non-numeric praiseCount extra makes onCreate
        // throw.
        praiseCount2 = Integer.parseInt(praiseCount);
        goldCollectPraiseTv.setText(praiseCount);
        goldCollectLeaveWorldTv.setText(commentCount);
    }

    private void initGoldView() {
        // Counts the detail view under the article title.
        Map<String, String> goldInfo = new HashMap<>();
        goldInfo.put("headlineDetailsClick_articleTitle", title);
        onCountEvent(ConstantUtils.kHEADLINE_DETAILS_CLICK_EVENT_ID, goldInfo);


        WebViewUtils.getInstance().configWebView(goldCollectWebview);
        // The name "imagelistner" must match window.imagelistner in the script injected by
        // addImageClickListner.
        goldCollectWebview.addJavascriptInterface(
                new JavascriptInterface(this), "imagelistner");
        //webView长按保存图片
        goldCollectWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Long press on a phone number opens a tel: view intent, and on an image, linked
                // or not, shows the save dialog and consumes the press; every other type returns
                // false so the default long-press handling still runs.
                WebView.HitTestResult result = goldCollectWebview.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                switch (type) {
                    case WebView.HitTestResult.PHONE_TYPE: // 处理拨号
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                WebView.SCHEME_TEL + result.getExtra()));
                        startActivity(intent);
                        break;
                    case WebView.HitTestResult.EMAIL_TYPE: // 处理Email
                        break;
                    case WebView.HitTestResult.GEO_TYPE: // 地图类型
                        break;
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        showSavePicDialog(result.getExtra());
                        return true;
                    case WebView.HitTestResult.IMAGE_TYPE: // 预览图片
                        showSavePicDialog(result.getExtra());
                        return true;
                }
                return false;
            }
        });

        goldCollectWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload is used on newer platforms; it returns true even when
                // the version check fails, which cancels the navigation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected again after every finished page, including in-page
                // navigations, so image URLs are reported once per load.
                addImageClickListner();
            }
        });
        goldCollectWebview.loadUrl(getIntent().getStringExtra("url"));
        // Created after the load starts but before any bar tap can reach collect or praise, which
        // depend on it.
        goldHBPresenter = new GoldHBPresenter(this, this);
    }

    @Subscribe
    @OnClick({R.id.go_back, R.id.linear_gold_colllect_parise, R.id.linear_gold_colllect_num, R.id.linear_gold_colllect_leave_world})
    @Override
    public void onClick(View view) {
        // Praise and collect views are listed in @OnClick, but their Rx listeners replace these
        // bindings, so only back and comments are handled here.
        switch (view.getId()) {
            case R.id.go_back:
                // Steps back through WebView history first and finishes only when none is left.
                if (goldCollectWebview.canGoBack()) {
                    goldCollectWebview.goBack();
                } else {
                    finish();
                }
                // Posted on every back press, even one that only steps back a page; with
                // readNumInt 5 the event carries "6".
                EventBus.getDefault().post(new GoldEvent("阅读量", id, String.valueOf(readNumInt + 1)));
                break;
            case R.id.linear_gold_colllect_leave_world:
                Intent intent = new Intent();
                // Opens the comment page for this article id; comment-count changes come back
                // through getMonitorEvent.
                intent.setClass(this, GoldChoicenessLeaveWordActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }


    }

    private void addImageClickListner() {
        // 遍历所有的img并添加了onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        goldCollectWebview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByClassName(\"main\")[0].getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "window.imagelistner.readImageUrl(objs[i].src);"
                + "   objs[i].onclick=function()" + "   {" + "   window.imagelistner.openImage(this.src);" + "    }" + "  }" + "})()");
    }

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void readImageUrl(String url) {
            // Called once per image on each injection, so the list holds repeats after reloads.
            images.add(url);
        }

        /**
         * Finds the tapped URL's position in the deduplicated list and opens the viewer there; if
         * the URL is absent, index stays 0.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            ArrayList<String> list = addImages();
            int index = 0;
            // The list has no repeats, so at most one element matches; for [a, b, c] and a tap on
            // b, index becomes 1.
            for (String temp : list) {
                if (temp.equals(img)) {
                    index = list.indexOf(img);
                }
            }
            // context builds the Intent, but startActivity runs on the enclosing activity.
            Intent intent = new Intent(context, ShowWebImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list_image", list);
            bundle.putInt("index", index);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    /**
     * Removes repeats while keeping first-seen order: [a, b, a, c] becomes [a, b, c]; HashSet.add
     * returns false for a URL already seen.
     */
    private ArrayList<String> addImages() {
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (String temp : images) {
            if (set.add(temp)) {
                list.add(temp);
            }
        }
        return list;
    }

    /**
     * 收藏
     */
    private void collect() {
        // Sends the article id with fixed type, source and model codes as strings.
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", id);
        params.put("collectType", "1");
        params.put("source", "2");
        params.put("model", "1");
        goldHBPresenter.collect(params);
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Cancelling needs only the target id.
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", id);
        goldHBPresenter.cancelCollect(params);
    }

    /**
     * 点赞
     */
    private void praise() {
        // Mirrors collect, with praiseType in place of collectType.
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", id);
        params.put("praiseType", "1");
        params.put("source", "2");
        params.put("model", "1");
        goldHBPresenter.praise(params);
    }

    /**
     * 取消点赞
     */
    private void cancelPraise() {
        // Like cancelCollect, sends only the target id.
        Map<String, Object> params = new HashMap<>();
        params.put("targetId", id);
        goldHBPresenter.cancelPraise(params);
    }

    //收藏成功
    @Subscribe
    @Override
    public void onSuccessCollect() {
        Toast.makeText(GoldHBDetialsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
        goldCollectNum.setBackgroundResource(R.drawable.headline_favorite_icon);
        goldCollectTv.setTextColor(getResources().getColor(R.color.yellow));
        // Storing "0" makes the next tap on the collect bar take the cancel branch.
        SPUtil.put("GOLDHB", "isCollect" + id, "0");
        EventBus.getDefault().post(new GoldEvent("收藏", id, "0"));
        linearGoldColllectNum.setClickable(true);
    }

    //取消收藏成功
    @Subscribe
    @Override
    public void onSuccessCancelCollect() {
        Toast.makeText(GoldHBDetialsActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
        goldCollectNum.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
        goldCollectTv.setTextColor(getResources().getColor(R.color.light_black));
        // Storing "1" makes the next tap on the collect bar collect again.
        SPUtil.put("GOLDHB", "isCollect" + id, "1");
        EventBus.getDefault().post(new GoldEvent("取消收藏", id, "1"));
        linearGoldColllectNum.setClickable(true);
    }

    //点赞成功
    @Subscribe
    @Override
    public void onSuccessPraise() {
        goldCollectPraise.setBackgroundResource(R.drawable.headline_likes_icon);
        // Storing "0" makes the next praise tap send cancelPraise.
        SPUtil.put("GOLDHB", "isPraise" + id, "0");
        // Counts locally from the value parsed at start: 10 becomes 11, which is both shown and
        // posted.
        praiseCount2++;
        goldCollectPraiseTv.setText(String.valueOf(praiseCount2));
        goldCollectPraiseTv.setTextColor(getResources().getColor(R.color.yellow));
        // The event carries the new state and count so other subscribers can update the same
        // article.
        EventBus.getDefault().post(new GoldEvent("点赞", id, "0", String.valueOf(praiseCount2)));
        linearGoldColllectParise.setClickable(true);
    }

    //取消点赞成功
    @Subscribe
    @Override
    public void onSuccessCancelPriase() {
        goldCollectPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
        SPUtil.put("GOLDHB", "isPraise" + id, "1");
        // Reverses onSuccessPraise: 11 becomes 10 and the stored state returns to "1".
        praiseCount2--;
        goldCollectPraiseTv.setText(String.valueOf(praiseCount2));
        goldCollectPraiseTv.setTextColor(getResources().getColor(R.color.light_black));
        // Uses the same label as praising, told apart by the state "1".
        EventBus.getDefault().post(new GoldEvent("点赞", id, "1", String.valueOf(praiseCount2)));
        linearGoldColllectParise.setClickable(true);
    }

    @Subscribe
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same handling as the back button; returning true stops the default back action from also
        // finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goldCollectWebview.canGoBack()) {
                goldCollectWebview.goBack();
            } else {
                finish();
            }
            EventBus.getDefault().post(new GoldEvent("阅读量", id, String.valueOf(readNumInt + 1)));
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    //评论数量变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWCountEvent goldLWCountEvent) {
        // Comment-count events for other articles are ignored; ThreadMode.MAIN makes setText run
        // on the main thread.
        if (id.equals(goldLWCountEvent.getId())) {
            goldCollectLeaveWorldTv.setText(goldLWCountEvent.getCommentCount());
        }
    }

    @Subscribe
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded register in onCreate, so the destroyed activity no
        // longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows one product as a screen with up to two outer pages: an optional interactive 3D page with a
 * download progress ring, and an image page whose pictures are grouped into tabs parsed from
 * "name|count" strings. The presenters call back into the view methods here to fill in the tabs,
 * image list, per-child mini icons and collect or share results, while a broadcast receiver moves
 * the download ring through its numbered states. Tab clicks, the inner image pager and the outer
 * pager keep one another in step through tabSwitch, getCurrentTab and tabBeginIndex. Background
 * music plays only on the image page. EventBus events and share-count callbacks update the share
 * and view counters and the news list.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.figureclub.adapter.PicDetialsAdapter;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.GoldSearchContentAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.InfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemFunnyFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemTextImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemTextLargeImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemVideoFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.TypeFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.BaseGoldActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.product.adapter.GramsAdapter;
import com.torrarel.hyperreality.modules.product.bean.GramsBean;
import com.torrarel.hyperreality.modules.product.bean.Pro3DShareLookEvent;
import com.torrarel.hyperreality.modules.product.bean.ProShareAndLookTimeBean;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.iview.IPro3DShareView;
import com.torrarel.hyperreality.modules.product.iview.IProFCView;
import com.torrarel.hyperreality.modules.product.iview.IVShow3DProduct;
import com.torrarel.hyperreality.modules.product.presenter.Pro3DSharePresenter;
import com.torrarel.hyperreality.modules.product.presenter.Pro3DShowPresenter;
import com.torrarel.hyperreality.modules.product.presenter.ProFcPresenter;
import com.torrarel.hyperreality.modules.share.iview.CNIVProductShare;
import com.torrarel.hyperreality.modules.share.model.ShareModel;
import com.torrarel.hyperreality.modules.share.model.SubBranchBean;
import com.torrarel.hyperreality.modules.share.persenter.CNProductSharePresenter;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.modules.share.view.RecommendShareActivity;
import com.torrarel.hyperreality.utils.ButtonRepeatOnclick;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.DownPicUtil;
import com.torrarel.hyperreality.utils.GetOnProImagesUtils;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.SrcFileCheck;
import com.torrarel.hyperreality.utils.SysUtil;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.MyRulerView;
import com.torrarel.hyperreality.views.circle.CircleAnimGroup;
import com.torrarel.hyperreality.views.circle.MyArcProgress;
import com.torrarel.hyperreality.widget.Image3Dshow_new;
import com.torrarel.hyperreality.widget.ScaleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

/**
 * Acts as the view for several presenters, so most public methods are callbacks rather than entry
 * points. State is shared through fields and is only valid after onCreate has set product and
 * inflated both outer pages.
 */
public class Pro3DShowAty extends BaseGoldActivity implements IVShow3DProduct, CNIVProductShare, GoldSearchContentAdapter.OnItemOnClickListener,
        IProFCView, IPro3DShareView {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.title_text)
    AutofitTextView titleText;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.back_zone)
    RelativeLayout backZone;
    @BindView(R.id.operate_layout)
    LinearLayout operateLayout;
    @BindView(R.id.operate_zone)
    RelativeLayout operateZone;
    @BindView(R.id.layout_all)
    LinearLayout layout_all;
    /**
     * Product name received from the presenter; also used as a path segment when mini icon bitmaps
     * are loaded.
     */
    private String title = "";
    @BindView(R.id.outer_view_pager)
    MySetScrollViewPager outer_view_pager;
    /**
     * Inner pager on the image page, inflated by hand from the second page layout rather than
     * bound by ButterKnife.
     */
    MySetScrollViewPager img_pager;
    Image3Dshow_new proImg;
    SimpleDraweeView imgDefault;
    LinearLayout mini_icon_zone;
    LinearLayout gai_icon_zone;
    RelativeLayout img_layout;
    FrameLayout frameLayout;
    RelativeLayout cilcleLayout;
    LinearLayout loadingLayout;
    TextView loadingRate;
    TextView dot;
    LinearLayout loadingLayoutInit;
    TextView rulerShow;
    /**
     * Raw "name|count" tab strings. MyAdapter, tabBeginIndex and getCurrentTab all re-split them,
     * so each entry must contain a pipe followed by an integer.
     */
    private List<String> tabs;
    /**
     * Child product names split from pgroup, or just the product title when there is no group. The
     * index order matches the children of mini_icon_zone.
     */
    private String[] childPros;
    /**
     * Image count of each non-3D tab, in tab order; getCurrentTab turns these into running totals.
     */
    private List<Integer> per_tab_imgs = new ArrayList<>();
    Map<Integer, TypeFactory> mTypeFactoryMap;
    private List<String> imgurls;
    private MyAdapter imgAdapter;
    LinearLayout specView;
    private final String D3 = " 3D ";
    /**
     * Parallel to childPros: "1" when that child has a ruler, "0" otherwise. It decides which mini
     * icons are dimmed while the ruler is showing.
     */
    private String[] childProRulerState;
    /**
     * Tags set on the two outer pages so they can be told apart once they are inflated.
     */
    private final String PAGE_3D = "page_3d";   //tag
    private final String PAGE_IMG = "page_img";  //tag
    /**
     * Tracks whether the ruler overlay is open; the ruler button click toggles on this flag.
     */
    private boolean isRulerShow = false;
    ScaleLayout scaleLayout;
    MyRulerView rulerView;
    MyArcProgress arcProgressF;
    RelativeLayout pauseLayout;
    RelativeLayout waiteLayout;
    /**
     * Set once the user taps the download ring. onDestroy then tells the application to reload
     * product data from the database.
     */
    private boolean isRefreshProData = false;
    private List<FCListBean.PICTURECOMMUNITYLISTBean> pictureList;
    private PicDetialsAdapter mAdapter;
    private int pageSizeFc = 12;
    /**
     * Flag values passed to the picture-community presenter; onSuccessProFC compares the returned
     * flag with REFRESH to decide whether to prepend or append.
     */
    private final String REFRESH = "0";
    private final String LOADMORE = "1";
    /**
     * Timestamps of the newest and oldest loaded pictures, kept up to date by setUpdateTime and
     * used as cursors for pull-to-refresh and load-more.
     */
    private String refreshTime = "";
    private String loadmoreTime = "";
    private SmartRefreshLayout refreshLayout;
    /**
     * Two tag values that a gai icon alternates between on each click, which decides which image
     * and bitmap the next click shows.
     */
    private final String TAG_GAI = "gai";
    private final String TAG_NO_GAI_PRO = "noGaiPro";
    private ProFcPresenter proFcPresenter;
    private int position;
    private RecyclerView gramsList;
    private Pro3DSharePresenter pro3DSharePresenter;
    /**
     * Full URL of the image currently shown on the inner pager; the share and save actions in the
     * bottom dialog read it.
     */
    private String nowPageImgUrl = "";
    // 将下载的图片写入系统相册并通知媒体扫描
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            // The display name is the last path segment, e.g. "/storage/pics/a.jpg" gives "a.jpg".
            String[] split = path.split("/");
            String name = split[split.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), path, name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The media scan broadcast is sent even when the insert above failed and was only
            // logged.
            getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.parse("file://" + path)));
        }
    };
    TextView appleBuy;
    private TextView tvProShareTime;
    private TextView tvProLookTime;
    private LinearLayout llShareLookTime;
    /**
     * Static, so it is shared by every instance of this screen. It holds the product's title when
     * the product has a non-empty 3D image URL, and it names the folder used for icon bitmaps and
     * the background music path.
     */
    private static String fileName;
    private Pro3DShowPresenter pro3DShowPresenter;
    private Product product;
    private int position2;
    private int position3;
    TextView stateText;
    TextView stateText2;
    RelativeLayout recommend_buy_tv2;
    private TextView collectIcon;
    private PopupWindow popupWindow;
    /**
     * Static and nullable: true when the product has a pgroup, false otherwise, and reset to null
     * in onDestroy.
     */
    public static Boolean isSuitPro;//根据该字段判断是否处于套系
    public static String parentProName;
    private TextView collectText;
    /**
     * Spec index last reported through setChildPosition; passed to the spec image screen on a long
     * press.
     */
    private int childPosition = 0;
    private GoldHBPresenter goldHBPresenter;
    private int position4;
    private LoginInfo.USERBean userBean;
    private LinearLayout searchNetError;
    private LinearLayout searchNoMsg;
    @Override
    public void setProductShare(ShareModel shareModel) {
        // Opens the share sheet with the server-supplied fields, then reports a "share" action so
        // the share counter can be refreshed.
        String url = shareModel.getUrl();
        String title = shareModel.getTitle();
        String photo = shareModel.getPhoto();
        String describe = shareModel.getDescribe();
        CNShareUtil shareUtil = new CNShareUtil();
        shareUtil.showShare(this, title, describe, photo, url);
        getShareAndLookTime("share", "product_info");
    }

    @Override
    public void setProductShareFial(String message) {

    }

    @Override
    public void onNoMsgProFC() {
        // Both spinners are stopped because the empty result may answer either a refresh or a
        // load-more request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onNoMsgGetShareTime() {

    }

    @Override
    public void onErrorGetShareTime() {

    }

    @Override
    public void onNetErrorGetShareTime() {

    }

    public static String getFileName() {
        return fileName;
    }

    /**
     * Writes the static field, so setting it here changes the value seen by every other instance.
     */
    public static void setFileName(String fileName) {
        Pro3DShowAty.fileName = fileName;
    }

    TextView pack;
    TextView productionInfo;
    TextView specCode;
    private TextView price;
    private TextView size;
    private TextView specname;
    private TextView limitation;
    private TextView material;
    private TextView mGramsTitle;
    private LinearLayout spec_code_layout;
    private LinearLayout price_layout;
    private LinearLayout specname_layout;
    private LinearLayout size_layout;
    private LinearLayout limitation_layout;
    private LinearLayout material_layout;
    private LinearLayout production_layout;
    private LinearLayout pack_layout;
    private LinearLayout standerLayout;
    private LinearLayout grams_layout;

    @Override
    @Subscribe
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set and bound before the presenters are built and
        // before any view field is used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3d_show);
        ButterKnife.bind(this);
        pro3DShowPresenter = new Pro3DShowPresenter(this, this);
        pro3DSharePresenter = new Pro3DSharePresenter(this, this);
        if (getIntent() != null) {
            product = (Product) getIntent().getSerializableExtra("product");
            // The folder name is recorded only when the product has a 3D image URL; otherwise
            // fileName keeps whatever an earlier instance left there.
            if (!TextUtils.isEmpty(product.getZybimgurl())) {
                String title = product.getTitle();
                setFileName(title);
            }
        }
        // Without a product none of the setup below runs, including EventBus registration and
        // receiver registration.
        if (product == null) return;
        //产品点击事件
        Map<String,String> map=new HashMap<>();
        map.put("productClick_productName",product.getTitle());
        onCountEvent(ConstantUtils.kPRODUCT_CLICK_EVENT_ID,map);
        userBean = LoginInfo.USERBean.getInstance();
        // The check guards against registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Outer paging starts enabled; it is later locked once the 3D model is ready or the user
        // moves past the first image.
        outer_view_pager.setScrollble(true);
        List<View> data = new ArrayList<>();
        View page1 = LayoutInflater.from(this).inflate(R.layout.pro_3d_page1, null, false);
        page1.setTag(PAGE_3D);
        proImg = (Image3Dshow_new) page1.findViewById(R.id.pro_img);
        imgDefault = (SimpleDraweeView) page1.findViewById(R.id.img_default);
        img_layout = (RelativeLayout) page1.findViewById(R.id.img_layout);
        mini_icon_zone = (LinearLayout) page1.findViewById(R.id.mini_icon_zone);
        gai_icon_zone = (LinearLayout) page1.findViewById(R.id.gai_icon_zone);
        rulerShow = (TextView) page1.findViewById(R.id.ruler_show);
        rulerView = (MyRulerView) page1.findViewById(R.id.ruler_view);
        specView = (LinearLayout) page1.findViewById(R.id.spec_view);
        frameLayout = (FrameLayout) page1.findViewById(R.id.frame_layout);
        cilcleLayout = (RelativeLayout) page1.findViewById(R.id.circle_layout);
        scaleLayout = (ScaleLayout) page1.findViewById(R.id.scale_layout);
        recommend_buy_tv2 = (RelativeLayout) page1.findViewById(R.id.recommend_buy_tv2);
        llShareLookTime = (LinearLayout) page1.findViewById(R.id.ll_share_look_time);
        tvProShareTime = (TextView) page1.findViewById(R.id.tv_pro_share_time);
        tvProLookTime = (TextView) page1.findViewById(R.id.tv_pro_look_time);
        // "1" shows the share and view counters; "0" or any other non-empty value hides them; null
        // or empty leaves the layout's default visibility.
        String showviewcount = product.getShowviewcount();
        if (showviewcount != null && !showviewcount.isEmpty()) {
            if ("0".equals(showviewcount)){
                llShareLookTime.setVisibility(View.GONE);
            }else if ("1".equals(showviewcount)){
                llShareLookTime.setVisibility(View.VISIBLE);
            }else {
                llShareLookTime.setVisibility(View.GONE);
            }
        }
        View page2 = LayoutInflater.from(this).inflate(R.layout.pro_3d_page2, null, false);
        page2.setTag(PAGE_IMG);
        img_pager = (MySetScrollViewPager) page2.findViewById(R.id.img_pager);
        appleBuy = (TextView) page2.findViewById(R.id.apple_buy);
        // Values 1 and 2 from getBuyShow are treated the same way here: the buy button is shown
        // with the same background.
        if (getBuyShow() == 1) {
            appleBuy.setVisibility(View.VISIBLE);
            appleBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.recommend_buy));
        } else if (getBuyShow() == 2) {
            appleBuy.setVisibility(View.VISIBLE);
            appleBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.recommend_buy));
        } else {
            appleBuy.setVisibility(View.GONE);
        }
        recommend_buy_tv2.setOnClickListener(this);
        appleBuy.setOnClickListener(this);
        // The 3D page is added only when isshow is "1", so the outer pager holds either one page
        // or two, and the image page's index depends on this.
        if (is3DShow()) {
            data.add(page1);
        }
        data.add(page2);
        outer_view_pager.setAdapter(new MyOuterViewPagerAdapter(data));
        outer_view_pager.addOnPageChangeListener(new OuterPageChangeListener());

        proImg.setScaleType(ImageView.ScaleType.MATRIX);
        // A non-empty pgroup marks the product as part of a set.
        isSuitPro = !TextUtils.isEmpty(product.getPgroup()) ? true : false;
        parentProName = product.getTitle();
        // proImg must have its callback view and product before the presenter calls below, since
        // later callbacks such as setMiniIcons and canvasScale act on it.
        proImg.setIvShow3DProduct(this);
        proImg.setProduct(product);
        setBkg(product);
        setRulerIcon(product);
        pro3DShowPresenter.goStart(product);
        pro3DShowPresenter.getProName();
        pro3DShowPresenter.initProImage();
        // Adds placeholder gai icons, one per child, so gai_icon_zone lines up index for index
        // with the mini icons.
        addHoldIcon();
        backZone.setOnClickListener(this);
        rulerShow.setOnClickListener(this);
        operateLayout.setOnClickListener(this);
        initRegister();
        // The progress ring layout is added here, and its child views can only be found after this
        // addView; initLoadingState needs all of them.
        cilcleLayout.addView(new CircleAnimGroup().getCircleProgress(this));
        arcProgressF = (MyArcProgress) cilcleLayout.findViewById(R.id.myProgress03);
        stateText = (TextView) cilcleLayout.findViewById(R.id.state_text);
        stateText2 = (TextView) cilcleLayout.findViewById(R.id.state_text2);
        loadingLayout = (LinearLayout) cilcleLayout.findViewById(R.id.loading_layout);
        loadingRate = (TextView) cilcleLayout.findViewById(R.id.loading_rate);
        loadingLayoutInit = (LinearLayout) cilcleLayout.findViewById(R.id.loading_init_layout);
        dot = (TextView) cilcleLayout.findViewById(R.id.dot);
        pauseLayout = (RelativeLayout) cilcleLayout.findViewById(R.id.pause_layout);
        waiteLayout = (RelativeLayout) cilcleLayout.findViewById(R.id.waite_layout);
        // Puts the ring in the state that matches the stored download state, and sets the ring's
        // tag that loadingViewClickEvent switches on.
        initLoadingState();
        cilcleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //产品点击下载
                Map<String,String> map=new HashMap<>();
                map.put("productDetailDownloadClick_productName",product.getTitle());
                onCountEvent(ConstantUtils.kPRODUCT_DETAIL_DOWNLOAD_CLICK_EVENT_ID,map);
                loadingViewClickEvent();
            }
        });
        // Unselected tab text is white and the selected one is yellow, matching the colours that
        // setTabStyle applies.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.yellow));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.yellow));
        // Records a "views" action for this product so the view counter goes up and fresh counts
        // come back in onSuccessGetShareTime.
        getShareAndLookTime("views", "product_info");
    }

    /**
     * Builds the request for the share and view counter service; action is "share" or "views", and
     * the actor is always "Android".
     */
    private void getShareAndLookTime(String action, String actionType) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", product.getId());
        map.put("action", action);
        map.put("actionType", actionType);
        map.put("actor", "Android");
        pro3DSharePresenter.getShareTime(map);
    }

    @Override
    @Subscribe
    protected void onDestroy() {
        // Tears down in reverse of onCreate: EventBus, static state, both media players, then the
        // receiver registered by initRegister.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the static set flag so another instance does not see a stale value.
        isSuitPro = null;
        stopMusic();
        stopBackgroundMusic();
        // The 3D view's player and this screen's background player are both stopped first and then
        // released; references are nulled so later stop calls skip them.
        if (proImg.mMediaPlayer != null) {
            proImg.mMediaPlayer.release();
            proImg.mMediaPlayer = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        System.gc();
        unregisterReceiver(myReceiver);
        // The download was touched on this screen, so the main list must reload products from the
        // database to show the new state.
        if (isRefreshProData) {//  刷新主页面的Pro 的数据
            HyperRApplication.getInstance().setIsGetDataFromDB(true);
        }
    }

    /**
     * Stops only the 3D view's own sound; the background music is stopped separately by
     * stopBackgroundMusic.
     */
    private void stopMusic() {
        if (proImg.mMediaPlayer != null) {
            proImg.mMediaPlayer.stop();
        }
    }

    @Override
    public void getOneProName(String proName) {
        titleText.setText(proName);
        this.title = proName;
    }

    /**
     * The 3D page and the " 3D " tab exist only when isshow is exactly "1".
     */
    private boolean is3DShow() {
        String isShow3D = product.getIsshow();
        if ("1".equals(isShow3D)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called by the presenter with strings such as "Detail|4", which means a tab named Detail that
     * covers 4 images. An empty list returns early, leaving no tabs, no per-tab counts and no
     * inner adapter.
     */
    @Override
    public void setTabContent(List<String> tabs) {
        if (tabs.size() <= 0) return;
        this.tabs = tabs;
        // The 3D tab always goes first, so every image tab index is shifted by one when it exists;
        // getCurrentTab adds this offset back.
        if (is3DShow()) {
            tabLayout.addTab(createTabCustomView(D3));
        }
        for (String per : tabs) {
            // The tab text and tag are the part before the pipe; a string without a pipe, or with
            // a non-numeric count, throws here.
            final String temp = per.split("\\|")[0];
            tabLayout.addTab(createTabCustomView(temp));

            int tab_item_page_num = Integer.parseInt(per.split("\\|")[1]);

            per_tab_imgs.add(tab_item_page_num);
        }

        // Each tab's parent view gets a click listener that routes through tabSwitch, so a tap
        // also moves the pagers and switches music, not only the tab highlight.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View customView = tab.getCustomView();
                View parent = (View) customView.getParent();
                final TextView textView = (TextView) parent.findViewById(R.id.tab_text);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tabTag = textView.getTag().toString();
                        tabSwitch(tabTag);
                    }
                });
            }
        }

        // The selection listener only recolours tabs; page movement is handled by the click
        // listeners above and the pager listeners.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    setTabStyle(1, tab);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    setTabStyle(0, tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab != null) {
                    setTabStyle(1, tab);
                }
            }
        });

        // The inner adapter is created only once, because its count is computed from the tabs list
        // set above.
        if (imgAdapter == null) {
            imgAdapter = new MyAdapter();
            img_pager.setAdapter(imgAdapter);
            img_pager.addOnPageChangeListener(new MyPageChangeListener());
        }
        // Selecting the first tab fires onTabSelected and colours it yellow.
        tabLayout.getTabAt(0).select();
    }

    /**
     * The tag equals the displayed text; tabSwitch and tabBeginIndex match on this tag, so " 3D "
     * keeps its spaces to equal D3.
     */
    private TabLayout.Tab createTabCustomView(String temp) {
        View customView = LayoutInflater.from(this).inflate(R.layout.tab_text, null);
        TextView textView = (TextView) customView.findViewById(R.id.tab_text);
        textView.setText(temp);
        textView.setTag(temp);
        TabLayout.Tab mTab = tabLayout.newTab();
        mTab.setCustomView(customView);
        return mTab;
    }

    /**
     * type 0 marks a tab as unselected (white) and type 1 as selected (yellow); the text is found
     * through the custom view's parent, as in setTabContent.
     */
    private void setTabStyle(int type, TabLayout.Tab tab) {
        if (tab.getCustomView() == null) return;
        View customView = tab.getCustomView();
        View parent = (View) customView.getParent();
        TextView textView = (TextView) parent.findViewById(R.id.tab_text);
        switch (type) {
            case 0:
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView.getText().toString();
                break;
            case 1:
                textView.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                break;
        }
    }

    @Override
    public void setMiniIcons() {//初始化miniIcon
        L.d("-----%%%----pgroup---" + product.getPgroup());
        String pgroup = product.getPgroup();
        if (!TextUtils.isEmpty(pgroup)) {
            childPros = pgroup.split("\\|");
        } else {
            childPros = new String[]{product.getTitle()};
        }
        childProRulerState = new String[childPros.length];
        for (int i = 0; i < childPros.length; i++) {
            // Positions passed to newIconView are one-based; its click handler subtracts one to
            // index childPros.
            mini_icon_zone.addView(newIconView(i + 1));
            // Each child is looked up by name in the local database; a missing child counts as
            // having no ruler.
            if (judgeProHasRuler(childPros[i])) {
                childProRulerState[i] = "1";
            } else {
                childProRulerState[i] = "0";
            }
        }
        // The first child starts selected; this needs at least one icon, which the single-title
        // fallback guarantees.
        mini_icon_zone.getChildAt(0).setSelected(true);
    }

    /**
     * Replaces the placeholder at this index with a real gai icon for the given child, keeping the
     * gai row aligned with the mini icon row.
     */
    @Override
    public void setGaiIcon(int position, Product pro) {
        if (gai_icon_zone.getChildAt(position) != null) {
            gai_icon_zone.removeViewAt(position);
        }
        gai_icon_zone.addView(getGaiView(pro), position);
    }

    /**
     * Puts a placeholder back at this index, undoing setGaiIcon.
     */
    @Override
    public void disappearIcon(int position) {
        if (gai_icon_zone.getChildAt(position) != null) {
            gai_icon_zone.removeViewAt(position);
        }
        gai_icon_zone.addView(newGaiHoldIcon(), position);
    }

    /**
     * Moves the selection at one index from the mini icon to its gai icon; each null check skips a
     * row that has no child there.
     */
    @Override
    public void changeToGaiSelected(int pos) {
        if (gai_icon_zone.getChildAt(pos) != null) {
            gai_icon_zone.getChildAt(pos).setSelected(true);
        }
        if (mini_icon_zone.getChildAt(pos) != null) {
            mini_icon_zone.getChildAt(pos).setSelected(false);
        }
    }

    @Override
    public void changeToProSelected(int pos) {
        if (mini_icon_zone.getChildAt(pos) != null) {
            mini_icon_zone.getChildAt(pos).setSelected(true);
        }
    }

    /**
     * Keeps the presenter's image keys, which are relative names or placeholder markers. The
     * current-page URL is seeded with the first key so the share and save actions work before any
     * page change.
     */
    @Override
    public void getAllImages(List<String> imgs) {
        imgurls = imgs;
        if (TextUtils.isEmpty(nowPageImgUrl)) {
            nowPageImgUrl = "http://oss.vendor.example/" + imgurls.get(0);
        }
    }

    /**
     * Updates the local copy as well as the server, so the flag shown in the popup and the main
     * list agree without a refetch.
     */
    @Override
    public void addProductCollect() {
        product.setCollect("1");
        new ProductDAO().saveOnePro(product);
        HyperRApplication.getInstance().setIsGetDataFromDB(true);
        T.show(this, "收藏成功", 1000);
    }

    @Override
    public void delProductCollect() {
        product.setCollect("0");
        new ProductDAO().saveOnePro(product);
        HyperRApplication.getInstance().setIsGetDataFromDB(true);
        T.show(this, "收藏已取消", 1000);
    }

    @Override
    public void onClick(View v) {
        // The base class handles shared clicks first; the cases below handle this screen's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_zone:
                finish();
                break;
            case R.id.operate_layout:
                if (!isFinishing()) {
                    showOperateWindow();
                }
                break;
            case R.id.ruler_show:
                // Hiding the ruler undoes every step of the show branch: overlay, selection, spec
                // rows and dimmed icons. proImg is told the ruler is gone so it can reposition the
                // image.
                if (isRulerShow) {
                    rulerView.setVisibility(View.GONE);
                    rulerShow.setSelected(false);
                    isRulerShow = false;
                    specView.removeAllViews();
                    specView.setVisibility(View.GONE);
                    afterRulerViewHided();
                    proImg.setIsRulerViewShow(false);
                    proImg.getImgFatherPosition();
                } else {
                    //产品尺规点击
                    Map<String,String> map=new HashMap<>();
                    map.put("productDetailRulerClick_productName",product.getTitle());
                    onCountEvent(ConstantUtils.kPRODUCT_DETAIL_RULER_CLICK_EVENT_ID,map);
                    // The ruler's ranges come from the frame's measured size, which is only
                    // non-zero after layout; the first click happens after that.
                    int measuredHeight = frameLayout.getMeasuredHeight();
                    int measuredWidth = frameLayout.getMeasuredWidth();
                    rulerView.setHorizentailMax(measuredWidth);
                    rulerView.setVerticalMax(measuredHeight);
                    rulerView.setVisibility(View.VISIBLE);
                    rulerShow.setSelected(true);
                    isRulerShow = true;
                    specView.setVisibility(View.VISIBLE);
                    proImg.setIsRulerViewShow(true);
                    // A white product background gets a white-bordered spec panel; any other
                    // isblack value gets a gray border.
                    if ("0".equals(proImg.getProduct().getIsblack())) {
                        specView.setBackground(getResources().getDrawable(R.drawable.round_rectangle_white_border));
                    } else {
                        specView.setBackground(getResources().getDrawable(R.drawable.round_rectangle_gray_border));
                    }
                    showSpecView();
                    // Clicking the first spec row applies its ruler scale straight away, so the
                    // model is sized to the ruler as soon as it opens.
                    if (specView.getChildCount() > 0) {
                        specView.getChildAt(0).callOnClick();
                    }
                    // Must run after the ruler is marked shown; it disables children that have no
                    // ruler and clears any opened gai icons.
                    afterRulerViewShowed();
                }
                break;
            case R.id.collect_layout:
                // Double taps are ignored so the add and delete requests cannot race.
                if (ButtonRepeatOnclick.isFastClick())return;
                //产品收藏事件
                Map<String,String> map=new HashMap<>();
                map.put("productCollect_productName",product.getTitle());
                onCountEvent(ConstantUtils.kPRODUCT_COLLECT_EVENT_ID,map);
                if (!HyperRApplication.getInstance().getIsLogout()){
                    // The current flag picks the request: "1" sends a delete list with this one
                    // id, anything else sends an add.
                    if (product.getCollect().equals("1")) {
                        List<String> delCollectList = new ArrayList<>();
                        delCollectList.add(product.getId());
                        pro3DShowPresenter.delProductCollect(delCollectList);
                    } else {
                        pro3DShowPresenter.addProductCollect(product.getId());
                    }
                    // The popup exists at this point because this row lives inside the window that
                    // showOperateWindow built.
                    popupWindow.dismiss();
                }else {
                    Intent intent=new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.share_layout:
                if (ButtonRepeatOnclick.isFastClick())return;
                //产品分享事件
                Map<String,String> map1=new HashMap<>();
                map1.put("productShare_productName",product.getTitle());
                onCountEvent(ConstantUtils.kPRODUCT_SHARE_EVENT_ID,map1);
                // Both the 3D sound and the background music are stopped before the share sheet
                // takes over.
                stopMusic();
                stopBackgroundMusic();
                if (!HyperRApplication.getInstance().getIsLogout()){
                    Map<String, Object> shareMap = new HashMap<>();
                    shareMap.put("productId", product.getId());
                    shareMap.put("bankId", userBean.getBankid());
                    shareMap.put("shareType", "0");
                    new CNProductSharePresenter(this, this).getProductShare(shareMap);
                    popupWindow.dismiss();
                }else {
                    Intent intent=new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.recommend_buy_tv2://推荐购买
                recommendBuyShare();
                break;
            case R.id.apple_buy://推荐购买
                // Non-recommended products ("0") open the recommend screen; otherwise a share is
                // requested with shareType "0", while recommendBuyShare uses "1" for the same
                // request.
                if ("0".equals(product.getIsrecommend())) {
                    stopBackgroundMusic();
                    Intent recommendIntent = new Intent(this, RecommendShareActivity.class);
                    recommendIntent.putExtra("productId", product.getId());
                    recommendIntent.putExtra("productTitle", product.getTitle());
                    startActivity(recommendIntent);
                } else {
                    Map<String, Object> buyMap = new HashMap<>();
                    buyMap.put("productId", product.getId());
                    buyMap.put("bankId", userBean.getBankid());
                    buyMap.put("shareType", "0");
                    new CNProductSharePresenter(this, this).getProductShare(buyMap);
                }
                break;

        }
    }

    /**
     * Same choice as the buy button on the image page, but it also stops background music in both
     * branches and sends shareType "1".
     */
    private void recommendBuyShare() {
        stopBackgroundMusic();
        if ("0".equals(product.getIsrecommend())) {
            Intent recommendIntent = new Intent(Pro3DShowAty.this, RecommendShareActivity.class);
            recommendIntent.putExtra("productId", product.getId());
            recommendIntent.putExtra("productTitle", product.getTitle());
            startActivity(recommendIntent);
        } else {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("productId", product.getId());
            map1.put("bankId", userBean.getBankid());
            map1.put("shareType", "1");
            new CNProductSharePresenter(Pro3DShowAty.this, Pro3DShowAty.this).getProductShare(map1);
        }
    }

    /**
     * Rebuilds one row per spec of the product that proImg currently shows, which may be a child
     * of the set rather than the activity's product.
     */
    private void showSpecView() {
        specView.removeAllViews();
        final Product pro = proImg.getProduct();
        if (pro.getSpecList() != null) {
            for (int i = 0; i < pro.getSpecList().size(); i++) {
                View specItem = getLayoutInflater().inflate(R.layout.item_spec, null, false);
                TextView grams = (TextView) specItem.findViewById(R.id.pro_grams);
                TextView size = (TextView) specItem.findViewById(R.id.pro_size);
                TextView devide_line = (TextView) specItem.findViewById(R.id.devide_line);
                grams.setText("重量：" + pro.getSpecList().get(i).getGrams());
                size.setText("规格：" + pro.getSpecList().get(i).getSize());
                // The last row hides its divider so that no line is drawn below the final spec.
                if (i == pro.getSpecList().size() - 1) {
                    devide_line.setVisibility(View.GONE);
                }
                specView.addView(specItem);
                final int finalI = i;
                specItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All rows are reset to gray first, so exactly one row is yellow after a
                        // click.
                        for (int j = 0; j < specView.getChildCount(); j++) {
                            TextView grams = (TextView) specView.getChildAt(j).findViewById(R.id.pro_grams);
                            TextView size = (TextView) specView.getChildAt(j).findViewById(R.id.pro_size);
                            grams.setTextColor(getResources().getColor(R.color.text_gray));
                            size.setTextColor(getResources().getColor(R.color.text_gray));
                        }

                        TextView grams1 = (TextView) v.findViewById(R.id.pro_grams);
                        TextView size1 = (TextView) v.findViewById(R.id.pro_size);
                        grams1.setTextColor(getResources().getColor(R.color.yellow));
                        size1.setTextColor(getResources().getColor(R.color.yellow));
                        // rulerline is a length in millimetres. With mm2px giving 60 and rulerline
                        // "30": 60 / 6 * 30 = 300 px; with a model 600 px high the scale is 300 /
                        // 600 = 0.5. An empty value leaves the current scale unchanged.
                        String rulerline = pro.getSpecList().get(finalI).getRulerline();
                        if (!TextUtils.isEmpty(rulerline)) {
                            //改用毫米作为单位尺度
                            float mm = Float.parseFloat(rulerline);
                            int scaleW = Math.round(SysUtil.mm2px(Pro3DShowAty.this) / 6 * mm);
                            float scale = scaleW / (float) proImg.getHeight();
                            proImg.setScaleX(scale);
                            proImg.setScaleY(scale);
                        }
                    }
                });
            }
        }
    }

    /**
     * position is one-based. The view's selected state drives its highlight, and the click handler
     * swaps proImg to that child.
     */
    private View newIconView(final int position) {
        View miniIcon = LayoutInflater.from(this).inflate(R.layout.mini_icon, null);
        final ImageView iconImg = (ImageView) miniIcon.findViewById(R.id.mini_icon);
        // With a single child the whole row is hidden and no bitmap is loaded, because there is
        // nothing to switch between.
        if (childPros.length == 1) {
            mini_icon_zone.setVisibility(View.GONE);
        } else {
            Bitmap oneImage = GetOnProImagesUtils.getOneImage(getFileName(), title, position);
            iconImg.setImageBitmap(oneImage);
        }
        miniIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselects every mini icon and any gai icon at the same index before selecting
                // this one.
                for (int j = 0; j < mini_icon_zone.getChildCount(); j++) {
                    mini_icon_zone.getChildAt(j).setSelected(false);
                    if (gai_icon_zone.getChildAt(j) != null) {
                        gai_icon_zone.getChildAt(j).setSelected(false);
                    }
                }
                v.setSelected(true);
                stopMusic();
                // The child is read from the database by name, while goStart below is given the
                // activity's own product rather than the child.
                Product product = getChileProFromName(childPros[position - 1]);
                proImg.setProduct(product);
                setBkg(product);
                setRulerIcon(product);
                pro3DShowPresenter.goStart(Pro3DShowAty.this.product);
                // proImg's parameters are reset before its index is set, then every gai icon is
                // closed back to a placeholder.
                proImg.initPara();
                proImg.setPosition(position - 1);
                closeAllProGai();
                // With the ruler open, the spec rows are rebuilt for the new child and the first
                // row applies its scale again.
                if (isRulerShow) {
                    proImg.getImgFatherPosition();
                    showSpecView();
                    if (specView.getChildCount() > 0) {
                        specView.getChildAt(0).callOnClick();
                    }
                }
            }
        });
        return miniIcon;
    }

    /**
     * The icon's tag holds which image the next click should show. It starts at TAG_GAI, so the
     * first click switches to the gai image.
     */
    private View getGaiView(final Product product) {
        View miniGaiIcon = LayoutInflater.from(this).inflate(R.layout.mini_icon, null);
        final ImageView iconImg = (ImageView) miniGaiIcon.findViewById(R.id.mini_icon);

        Bitmap gaiIcon = GetOnProImagesUtils.getGaiIcon(getFileName(), parentProName, product.getTitle());
        iconImg.setImageBitmap(gaiIcon);
        iconImg.setTag(TAG_GAI);

        miniGaiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This loop reads the gai row by mini-row index without a null check, so it relies
                // on both rows having the same number of children, which closeAllProGai and
                // addHoldIcon keep true.
                for (int j = 0; j < mini_icon_zone.getChildCount(); j++) {
                    mini_icon_zone.getChildAt(j).setSelected(false);
                    gai_icon_zone.getChildAt(j).setSelected(false);
                }
                v.setSelected(true);
                String tag = iconImg.getTag().toString();
                switch (tag) {
                    case TAG_GAI:
                        iconImg.setTag(TAG_NO_GAI_PRO);
                        Bitmap gaiIcon = GetOnProImagesUtils.getNoGaiIcon(getFileName(), parentProName, product.getTitle());
                        iconImg.setImageBitmap(gaiIcon);

                        stopMusic();
                        proImg.setProduct(product);
                        setBkg(product);
                        // Either branch hides the ruler button and clears the ruler flag before
                        // proImg switches between the gai and no-gai image.
                        noGaiIconNoRulerIcon();
                        proImg.setIsGaiSelected(true);
                        proImg.setGaiImage();

                        break;
                    case TAG_NO_GAI_PRO:
                        iconImg.setTag(TAG_GAI);

                        Bitmap gaiIcon1 = GetOnProImagesUtils.getGaiIcon(getFileName(), parentProName, product.getTitle());
                        iconImg.setImageBitmap(gaiIcon1);

                        stopMusic();
                        proImg.setProduct(product);
                        setBkg(product);
                        noGaiIconNoRulerIcon();
                        proImg.setIsGaiSelected(false);
                        proImg.setNoGaiImage();

                        break;
                }
            }
        });
        return miniGaiIcon;
    }

    /**
     * Fills childPros early, before setMiniIcons runs. For a set, one placeholder per child keeps
     * gai_icon_zone the same length as the mini icon row.
     */
    private void addHoldIcon() {
        String pgroup = product.getPgroup();
        if (TextUtils.isEmpty(pgroup)) {
            childPros = new String[]{product.getTitle()};
        } else {
            childPros = pgroup.split("\\|");
            for (int i = 0; i < childPros.length; i++) {
                View miniHoldIcon = newGaiHoldIcon();
                gai_icon_zone.addView(miniHoldIcon);
            }
        }
    }

    /**
     * The "holdView" tag marks the view as an empty slot rather than a real gai icon.
     */
    private View newGaiHoldIcon() {
        View miniHoldIcon = LayoutInflater.from(this).inflate(R.layout.mini_hold_icon, null);
        miniHoldIcon.setTag("holdView");
        return miniHoldIcon;
    }


    @Override
    public void dataLoadedFinish() {
        super.dataLoadedFinish();
    }

    /**
     * Pages are built on demand, tagged with their integer position, and left attached to the
     * pager.
     */
    private class MyAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // The page total is the sum of the tab counts, e.g. ["A|3","B|2"] gives 5. The 3D tab
            // is not in tabs, so it adds nothing.
            int total = 0;
            for (String per : tabs) {
                total += Integer.parseInt(per.split("\\|")[1]);
            }
            return total;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page already attached under this position tag is reused, because destroyItem never
            // removes it.
            View pager = container.findViewWithTag(position);
            if (pager == null) {
                pager = getPageView(position);

                container.addView(pager);
            }
            return pager;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Empty on purpose so pages stay in the container and findViewWithTag can find them again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent();
        if (HyperRApplication.getInstance().getIsLogout()) {
            intent.putExtra("url", "http://3d.vendor.example/v0/def/news_detail?newsId=" + newsBeanList.get(position).getId());
        } else {
            intent.putExtra("url", "http://3d.vendor.example/v1/news/detail?companyId="
                    + LoginInfo.USERBean.getInstance().getCompanyid() + "&bankId="
                    + LoginInfo.USERBean.getInstance().getBankid() + "&newsId=" + newsBeanList.get(position).getId());
        }
        // Every field the detail screen shows or shares is passed along, so it can render without
        // a new request.
        intent.putExtra("title", newsBeanList.get(position).getTitle());
        intent.putExtra("id", newsBeanList.get(position).getId());
        intent.putExtra("collectCount", newsBeanList.get(position).getCollectCount());
        intent.putExtra("praiseCount", newsBeanList.get(position).getPraiseCount());
        intent.putExtra("shareTitle", newsBeanList.get(position).getTitle());
        intent.putExtra("shareIntroduce", newsBeanList.get(position).getIntroduce());
        intent.putExtra("shareImg", newsBeanList.get(position).getShareimg());
        intent.putExtra("shareUrl", newsBeanList.get(position).getShareurl());
        intent.putExtra("isPraise", newsBeanList.get(position).getIspraise());
        intent.putExtra("isCollect", newsBeanList.get(position).getIscollect());
        intent.putExtra("readNum", newsBeanList.get(position).getClicks());
        intent.putExtra("commentCount", newsBeanList.get(position).getCommentCount());
        intent.setClass(this, GoldHBDetialsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSuccessGetShareTime(ProShareAndLookTimeBean shareAndLookBean) {
        // Counts for another product are ignored, and an empty count leaves its label unchanged.
        if (shareAndLookBean != null) {
            String proid = shareAndLookBean.getPRODUCT();
            String shareCount = shareAndLookBean.getSHARECOUNT();
            String clickCount = shareAndLookBean.getCLICKCOUNT();
            if (shareCount != null && !shareCount.isEmpty()) {
                if (proid.equals(product.getId())) {
                    tvProShareTime.setText("分享  " + shareCount);
                }
            }
            if (clickCount != null && !clickCount.isEmpty()) {
                if (proid.equals(product.getId())) {
                    tvProLookTime.setText("查看  " + clickCount);
                }
            }
        }

    }

    @Override
    public void onFaileGetShareTime() {

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The image index is mapped to a tab index; when there is a 3D tab the result is
            // shifted by one.
            int tabPos = getCurrentTab(position);  //因为3D 页面的特殊性

            tabLayout.getTabAt(tabPos).select();
            // Keeps the bottom-dialog target in step with the page on screen.
            nowPageImgUrl = "http://oss.vendor.example/" + imgurls.get(position);
            // Only the first image lets the outer pager swipe back to the 3D page, and only while
            // the 3D download is not "done". Any other image locks the outer pager so horizontal
            // swipes page images instead.
            if (position == 0) {
                if (!"done".equals(LoadedControll_test.getInstence().getLoadingState(product.getId()))) {
                    outer_view_pager.setScrollble(true);
                }
            } else {
                outer_view_pager.setScrollble(false);
            }
            // Placeholder pages (specs, info, community) hide the buy button with INVISIBLE, which
            // keeps its space so the layout does not jump.
            if (!"page_hold".equals(imgurls.get(position)) && !"info_hold".equals(imgurls.get(position)) && !"figure_club_hold".equals(imgurls.get(position))) {
                if (getBuyShow() == 1 || getBuyShow() == 2) {
                    appleBuy.setVisibility(View.VISIBLE);
                }
            } else {
                if (getBuyShow() == 1 || getBuyShow() == 2) {
                    appleBuy.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class OuterPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Acts only when two pages are attached, which happens only when the 3D page exists.
            if (outer_view_pager.getChildCount() == 2) {
                // Going back to the 3D page selects the 3D tab and rewinds the images. Going
                // forward behaves like a click on the first image tab.
                if (position == 0) {
                    tabLayout.getTabAt(0).select();
                    img_pager.setCurrentItem(0);
                } else if (position == 1 && tabLayout.getTabCount() > 1) {
                    tabLayout.getTabAt(1).select();
                    View customView = tabLayout.getTabAt(1).getCustomView();
                    View parent = (View) customView.getParent();
                    TextView textView = (TextView) parent.findViewById(R.id.tab_text);
                    String tabTag = textView.getTag().toString();
                    tabSwitch(tabTag);
                }
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * Holds the fixed one- or two-page list built in onCreate; the views are created once and
     * never destroyed.
     */
    private class MyOuterViewPagerAdapter extends PagerAdapter {

        List<View> viewList;

        public MyOuterViewPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * "page_hold" marks the specs page; every other key is an image name appended to the image
     * host prefix.
     */
    private View getPageView(int i) {
        View pageView = null;
        if ("page_hold".equals(imgurls.get(i))) {
            pageView = LayoutInflater.from(this).inflate(R.layout.pro_standard_view, null);
            final FrameLayout proStandardLayout = (FrameLayout) pageView.findViewById(R.id.pro_standard_layout);
            // The shade overlay stays until the user taps the specs page once; the preference
            // keeps it hidden from then on, for every product.
            if (!SPUtil.get("xml_setting", "specs_isbackground", false)) {
                proStandardLayout.setForeground(getResources().getDrawable(R.mipmap.specs_shade));
            } else {
                proStandardLayout.setForeground(null);
            }
            pageView.findViewById(R.id.stander_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtil.put("xml_setting", "specs_isbackground", true);
                    proStandardLayout.setForeground(null);
                }
            });
            initStanderPage(pageView);
            // The integer tag is what MyAdapter.instantiateItem looks for to reuse the page.
            pageView.setTag(i);
        } else {
            pageView = LayoutInflater.from(this).inflate(R.layout.item_pro_img_show3, null);
            pageView.setTag(i);
            PhotoView img = (PhotoView) pageView.findViewById(R.id.photoview);
            final String imgurl = "http://oss.vendor.example/" + imgurls.get(i);
            // A long press on an image opens the bottom action dialog, and returning true stops
            // the PhotoView from also handling it.
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    playButtomDialog();
                    return true;
                }
            });
            if (!TextUtils.isEmpty(imgurl)) {
                Glide.with(this).load(imgurl).asBitmap().into(img);
            }
        }

        return pageView;
    }

    /**
     * A bottom dialog with four actions, all of which act on nowPageImgUrl or on the whole image
     * list.
     */
    private void playButtomDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_bottom_pop, null);
        root.findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a page URL is known.
                if (TextUtils.isEmpty(nowPageImgUrl)) return;
                //大图分享点击
                Map<String,String> map=new HashMap<>();
                map.put("productDetailImageShare_produceNameAndURL",product.getTitle()+product.getImgurl());
                onCountEvent(ConstantUtils.kPRODUCT_DETAIL_IMAGE_SHARE_EVENT_ID,map);
                CNShareUtil cnShareUtil = new CNShareUtil();
                cnShareUtil.shareLocalImg(Pro3DShowAty.this, nowPageImgUrl);
                dialog.cancel();
            }
        });
        root.findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nowPageImgUrl)) return;
                //大图保存点击
                Map<String,String> map=new HashMap<>();
                map.put("productDetailImageSave_produceNameAndURL",product.getTitle()+product.getImgurl());
                onCountEvent(ConstantUtils.kPRODUCT_DETAIL_IMAGE_SAVE_EVENT_ID,map);
                // The download callback posts the saved path to the handler, which adds the file
                // to the system gallery and asks for a media scan.
                DownPicUtil.downPic(nowPageImgUrl, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        Toast.makeText(Pro3DShowAty.this, "已保存到手机相册", Toast.LENGTH_LONG).show();
                        Message msg = Message.obtain();
                        msg.obj = s;
                        handler.sendMessage(msg);
                        dialog.cancel();
                    }
                });
            }
        });
        root.findViewById(R.id.long_img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on a copy so the screen's own list keeps its placeholders.
                // List.remove(Object) drops only the first "page_hold" and the first "info_hold".
                ArrayList<String> strings = new ArrayList<>();
                strings.addAll(imgurls);
                strings.remove("page_hold");
                strings.remove("info_hold");
                Intent intent = new Intent(Pro3DShowAty.this, SuperLongPicActivity.class);
                intent.putStringArrayListExtra("imgurls", strings);
                intent.putExtra("proName", product.getTitle());
                intent.putExtra("details", product.getDetails());
                Map<String,String> map=new HashMap<>();
                map.put("superLongPictureClick_productName",product.getTitle());
                onCountEvent(ConstantUtils.kSUPER_LONG_PICTURE_CLICK_EVENT_ID,map);
                startActivity(intent);
                dialog.cancel();
            }
        });
        root.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog spans the full screen width, and its height is the root's own measured
        // height.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        //  设定高度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f;
        //  获取对象属性并修改
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //处理 3D展示和图片展示的切换
    private void tabSwitch(String tabId) {
        if (D3.equals(tabId)) {
            outer_view_pager.setCurrentItem(0, false);
            stopBackgroundMusic();
        } else {
            stopMusic();
            setBackgroundMusic();
            // The child count check skips the outer move when only the image page exists.
            if (outer_view_pager.getChildCount() > 1) {
                outer_view_pager.setCurrentItem(1, false);
            }
            img_pager.setCurrentItem(tabBeginIndex(tabId), false);
        }
    }

    /**
     * Returns the index of a tab's first image. For ["A|3","B|2","C|4"], "C" gives 3 + 2 = 5; a
     * name with no match, such as " 3D ", gives -1.
     */
    private int tabBeginIndex(String tabId) {
        int begin = 0;
        for (String per : tabs) {
            if (tabId.equals(per.split("\\|")[0])) {
                return begin;
            } else {
                begin += Integer.parseInt(per.split("\\|")[1]);
            }
        }
        return -1;
    }

    public MediaPlayer mMediaPlayer;

    /**
     * The track lives in the unpacked resource folder, under the file name and then the title
     * three levels deep, ending in "bgm.mp3".
     */
    public void setBackgroundMusic() {
        String musicpath = Keys.getUnSrcZipPath() + getFileName() + "/" + product.getTitle() + "/" + product.getTitle()
                + "/" + product.getTitle() + "bgm.mp3";
        try {
            // A player that is still playing is not reset, so setDataSource on it fails and is
            // only logged, and the current track keeps going.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.reset();
                }
            }

            try {
                mMediaPlayer.setDataSource(musicpath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the data source was not set, prepare throws and the outer catch logs it, leaving
            // no music.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopBackgroundMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Running totals of the tab counts, e.g. [3,2,4] becomes [3,5,9]. Image index 4 gives count 5,
     * which first fits under 5 at index 1; that becomes tab 2 with a 3D tab and tab 1 without. An
     * index past the last total gives -1.
     */
    private int getCurrentTab(int position) {
        List<Integer> each_tab_img_nums = new ArrayList<>();
        int rest = 0;
        for (Integer per : per_tab_imgs) {
            rest += per;
            each_tab_img_nums.add(rest);
        }
        int count = position + 1;
        if (is3DShow()) {
            for (int i = 0; i < each_tab_img_nums.size(); i++) {
                if (count <= each_tab_img_nums.get(i)) {
                    return i + 1;
                }
            }
        } else {
            for (int i = 0; i < each_tab_img_nums.size(); i++) {
                if (count <= each_tab_img_nums.get(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Looks up a child product in the local database by its title; it can return null.
     */
    private Product getChileProFromName(String title) {
        return new ProductDAO().getOneProByName(title);
    }

    /**
     * isblack "0" gives a white page; any other value gives the dark product background.
     */
    private void setBkg(Product pro) {
        if (pro == null) return;
        if ("0".equals(pro.getIsblack())) {
            layout_all.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else {
            layout_all.setBackgroundColor(ContextCompat.getColor(this, R.color.pro_black_bkg));
        }
    }

    /**
     * Fills the specs page and caches its views in fields, so changeStanderInfo can refresh them
     * when another spec is picked.
     */
    private void initStanderPage(View pageView) {
        gramsList = (RecyclerView) pageView.findViewById(R.id.grams_list);
        mGramsTitle = (TextView) pageView.findViewById(R.id.grams_title);
        grams_layout =(LinearLayout) pageView.findViewById(R.id.grams_layout);
        specCode = (TextView) pageView.findViewById(R.id.spec_code);//sptec编码
        pack = (TextView) pageView.findViewById(R.id.pack);//包装
        productionInfo = (TextView) pageView.findViewById(R.id.production_info);//生产

        price = (TextView) pageView.findViewById(R.id.price);//价格
        size = (TextView) pageView.findViewById(R.id.size);//规格
        specname = (TextView) pageView.findViewById(R.id.specname);//品名
        limitation = (TextView) pageView.findViewById(R.id.limitation);//限量
        material = (TextView) pageView.findViewById(R.id.material);//材料


        spec_code_layout =(LinearLayout) pageView.findViewById(R.id.spec_code_layout);
        price_layout =(LinearLayout) pageView.findViewById(R.id.price_layout);
        specname_layout =(LinearLayout) pageView.findViewById(R.id.specname_layout);
        size_layout =(LinearLayout) pageView.findViewById(R.id.size_layout);
        limitation_layout =(LinearLayout) pageView.findViewById(R.id.limitation_layout);
        material_layout =(LinearLayout) pageView.findViewById(R.id.material_layout);
        production_layout =(LinearLayout) pageView.findViewById(R.id.production_layout);
        pack_layout =(LinearLayout) pageView.findViewById(R.id.pack_layout);

        // Column count follows the number of specs: multiples of 3 use 3 columns, other even
        // counts use 2, and the rest use 3. So 4 specs give 2 columns, and 5 or 6 give 3.
        if (product.getSpecList().size() % 3 == 0){
            gramsList.setLayoutManager(new GridLayoutManager(Pro3DShowAty.this,3));
        }else if (product.getSpecList().size() % 2 == 0){
            gramsList.setLayoutManager(new GridLayoutManager(Pro3DShowAty.this,2));
        }else {
            gramsList.setLayoutManager(new GridLayoutManager(Pro3DShowAty.this,3));
        }
        List<GramsBean> data = new ArrayList<>();
        for (int i =0 ;i<product.getSpecList().size();i++){
            String suit = product.getSpecList().get(i).getSuit();
            String grams = product.getSpecList().get(i).getGrams();
            // A spec without a suit is shown by weight, with a space before the unit: "5g" becomes
            // "5 g" and "5" becomes "5 g". Since replace changes every "g", any other "g" in the
            // text also gets a space.
            if ("null".equals(suit)||TextUtils.isEmpty(suit)){
                mGramsTitle.setText("重量");
                if (grams.contains("g")){
                    grams = grams.replace("g", " g");
                }else {
                    grams = grams +" g";
                }
                data.add(new GramsBean(grams,false));
            }else {
                // A suit name switches the grid to fewer columns as it gets longer: 6 to 8 CJK
                // characters give 2 columns, and 9 or more give 1. The title is set once per item,
                // so the last spec decides the heading.
                mGramsTitle.setText("套系");
                int textNum = getTextNum(suit);
                if (textNum > 5){
                    if (getTextNum(suit) < 9){
                        gramsList.setLayoutManager(new GridLayoutManager(Pro3DShowAty.this,2));
                    }else {
                        gramsList.setLayoutManager(new GridLayoutManager(Pro3DShowAty.this,1));
                    }
                }
                data.add(new GramsBean(suit,false));
            }
        }
        if (TextUtils.isEmpty(product.getMaterial())){
            material_layout.setVisibility(View.GONE);
        }else {
            material_layout.setVisibility(View.VISIBLE);
            material.setText(product.getMaterial());
        }
        // Spaces are removed and pipes become spaces, e.g. "box | bag" becomes "box bag".
        String pack_info = product.getPack().replace(" ","").replace("|", " ");
        if (TextUtils.isEmpty(pack_info)){
            pack_layout.setVisibility(View.GONE);
        }else {
            pack_layout.setVisibility(View.VISIBLE);
            pack.setText(pack_info);
        }
        // The first spec fills the detail rows and is marked selected, which assumes the spec list
        // is not empty.
        changeStanderInfo(0);
        data.get(0).setSelected(true);
        GramsAdapter adapter = new GramsAdapter(this,data,this);
        gramsList.setAdapter(adapter);
        // Each pipe in the production text starts a new line.
        String production = product.getProduction().replace("|", "\n");
        if (TextUtils.isEmpty(production)){
            production_layout.setVisibility(View.GONE);
        }else {
            production_layout.setVisibility(View.VISIBLE);
            productionInfo.setText(production);
        }
        standerLayout = (LinearLayout) pageView.findViewById(R.id.stander_layout);
        // A long press opens the enlarged spec image for the spec last reported through
        // setChildPosition, with a capture sound whose player releases itself when it finishes.
        standerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(Pro3DShowAty.this, SpecImageActivity.class);
                intent.putExtra("product",product);
                intent.putExtra("position",childPosition);
                //系统录屏提示声音
                MediaPlayer mediaPlayer =MediaPlayer.create(Pro3DShowAty.this, R.raw.screenshots);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                //规格长按事件
                Map<String,String> map=new HashMap<>();
                map.put("productDetailSpecificationLongPress_productName",product.getTitle());
                onCountEvent(ConstantUtils.kPRODUCT_DETAIL_SPECIFICATION_LONG_PRESS_EVENT_ID,map);
                startActivity(intent);
                mediaPlayer.start();
                overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                // Returning false leaves the press unconsumed, so the layout's click listener,
                // which clears the shade, can still run.
                return false;
            }
        });

    }

    /**
     * Counts characters in the CJK range U+4E00–U+9FA5. Each one is replaced by two characters, so
     * the length difference equals the count: "金条AB" becomes "aaaaAB", and 6 - 4 = 2.
     */
    private int getTextNum(String text){
        // 中文长度
        int textLenCH = text.replaceAll("[\\u4e00-\\u9fa5]","aa").length() - text.length();
        return textLenCH;
    }

    @Override
    public void setChildPosition(int position) {
        childPosition = position;
    }

    /**
     * Shows the chosen spec's code, price, size, name and limitation, and hides each row whose
     * value is empty.
     */
    @Override
    public void changeStanderInfo(int position) {
        Product.SpecListBean specListBean = product.getSpecList().get(position);
        if (TextUtils.isEmpty(specListBean.getSpecCode())){
            spec_code_layout.setVisibility(View.GONE);
        }else {
            spec_code_layout.setVisibility(View.VISIBLE);
            specCode.setText(specListBean.getSpecCode());
        }
        if (TextUtils.isEmpty(specListBean.getPrice())){
            price_layout.setVisibility(View.GONE);
        }else {
            price_layout.setVisibility(View.VISIBLE);
            price.setText(specListBean.getPrice());
        }
        // Each pipe in the size becomes a new line, one dimension per line.
        String size_info = specListBean.getSize().replace("|", "\n");
        if (TextUtils.isEmpty(size_info)){
            size_layout.setVisibility(View.GONE);
        }else {
            size_layout.setVisibility(View.VISIBLE);
            size.setText(size_info);
        }
        if (TextUtils.isEmpty(specListBean.getSpecname())){
            specname_layout.setVisibility(View.GONE);
        }else {
            specname_layout.setVisibility(View.VISIBLE);
            specname.setText(specListBean.getSpecname());
        }
        if (TextUtils.isEmpty(specListBean.getLimitation() + "")){
            limitation_layout.setVisibility(View.GONE);
        }else {
            limitation_layout.setVisibility(View.VISIBLE);
            limitation.setText(specListBean.getLimitation()+"");
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the icons around it do not shift
     * between products.
     */
    private void setRulerIcon(Product product) {
        if (product == null) return;
        if ("1".equals(product.getIsrule())) {
            rulerShow.setVisibility(View.VISIBLE);
        } else {
            rulerShow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only products that have a ruler change the button: it is hidden while the model is open and
     * shown again when it closes. Both paths mark the ruler closed.
     */
    @Override
    public void openAndRulerHide(Product product) {
        if ("1".equals(product.getIsrule())) {
            rulerShow.setVisibility(View.INVISIBLE);
            isRulerShow = false;
        }
    }

    @Override
    public void closeAndRulerShow(Product product) {
        if ("1".equals(product.getIsrule())) {
            rulerShow.setVisibility(View.VISIBLE);
            isRulerShow = false;
        }
    }

    @Override
    public void noGaiIconNoRulerIcon() {
        rulerShow.setVisibility(View.INVISIBLE);
        isRulerShow = false;
    }

    /**
     * While the ruler is open the model cannot be opened, and children without a ruler are dimmed
     * to 40% and made unclickable, so the user cannot switch to a child that has no scale.
     */
    private void afterRulerViewShowed() {
        proImg.setIsOpenAllow(false);
        for (int i = 0; i < childProRulerState.length; i++) {
            if ("0".equals(childProRulerState[i])) {
                View miniIconView = mini_icon_zone.getChildAt(i);
                ImageView miniIcon = (ImageView) miniIconView.findViewById(R.id.mini_icon);
                miniIconView.setClickable(false);
                miniIcon.setAlpha(0.4f);
            }
        }
        closeAllProGai();
    }

    /**
     * Replaces every gai icon with a placeholder, one per mini icon, which keeps the two rows the
     * same length.
     */
    private void closeAllProGai() {
        gai_icon_zone.removeAllViews();
        for (int i = 0; i < mini_icon_zone.getChildCount(); i++) {
            View miniHoldIcon = newGaiHoldIcon();
            gai_icon_zone.addView(miniHoldIcon);
        }
    }

    /**
     * Undoes afterRulerViewShowed for the same children; it does not rebuild the gai row.
     */
    private void afterRulerViewHided() {
        proImg.setIsOpenAllow(true);
        for (int i = 0; i < childProRulerState.length; i++) {
            if ("0".equals(childProRulerState[i])) {
                View miniIconView = mini_icon_zone.getChildAt(i);
                ImageView miniIcon = (ImageView) miniIconView.findViewById(R.id.mini_icon);
                miniIconView.setClickable(true);
                miniIcon.setAlpha(1f);
            }
        }
    }

    private boolean judgeProHasRuler(String productName) {
        Product tempPro = getChileProFromName(productName);
        if (tempPro != null && "1".equals(tempPro.getIsrule())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ring states: 0 idle (tap to download), 1 downloading, 2 paused, 3 finished (animates away),
     * 4 waiting. The stored controller state picks the starting ring. A "done" download hides the
     * ring and locks the outer pager so the 3D page keeps horizontal gestures.
     */
    private void initLoadingState() {
        if (!is3DShow()) {
            cilcleLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(product.getZybimgurl())) {
                cilcleLayout.setVisibility(View.GONE);
            } else {
                // When the local file check returns true, the ring starts in the idle
                // tap-to-download state.
                boolean canUse = SrcFileCheck.srcFileCheck(product.getId(), product.getTitle());
                if (canUse) {
                    setLoadingState(0);
                } else {
                    if ("done".equals(LoadedControll_test.getInstence().getLoadingState(product.getId()))) {
                        cilcleLayout.setVisibility(View.GONE);
                        outer_view_pager.setScrollble(false);
                        if (getBuyShow() == 1 || getBuyShow() == 2) {
                            recommend_buy_tv2.setVisibility(View.VISIBLE);
                            appleBuy.setVisibility(View.VISIBLE);
                            appleBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.recommend_buy));
                        } else {
                            appleBuy.setVisibility(View.GONE);
                        }
                    } else if ("pause".equals(LoadedControll_test.getInstence().getLoadingState(product.getId()))) {
                        setLoadingState(2);
                        setLoadPersent();
                    } else if ("waiting".equals(LoadedControll_test.getInstence().getLoadingState(product.getId()))) {
                        setLoadingState(4);
                        setLoadPersent();
                    } else if ("none".equals(LoadedControll_test.getInstence().getLoadingState(product.getId()))) {
                        setLoadingState(0);
                    } else if ("loading".equals(LoadedControll_test.getInstence().getLoadingState(product.getId()))) {
                        setLoadingState(1);
                    }
                }
            }
        }
    }

    /**
     * Progress is a whole percentage, e.g. 250 of 1000 bytes gives 250 * 100 / 1000 = 25. A zero
     * length shows 0 rather than dividing by zero.
     */
    private void setLoadPersent() {
        LoadingDAO loadingDAO = new LoadingDAO();
        LoadingData loadingData = loadingDAO.getDataByProId(product.getId());
        int fileLength = Integer.parseInt(loadingData.getFileLength());
        if (fileLength > 0) {
            int progress = Integer.parseInt("" + loadingData.getFinish()) * 100 / fileLength;
            arcProgressF.setProgress(progress);
            loadingRate.setText("" + progress);
        } else {
            arcProgressF.setProgress(0);
            loadingRate.setText("" + 0);
        }
    }

    /**
     * Every state makes the ring visible, and the type is stored as the ring's tag at the end so
     * that clicks and broadcasts know the current state.
     */
    private void setLoadingState(int type) {
        cilcleLayout.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                arcProgressF.setProgress(0);
                loadingRate.setText("0");
                stateText.setText("3D");
                // The idle state shows the archive size under the download prompt and resets the
                // progress to zero.
                stateText2.setText("点击下载\n" + product.getZipsize());
                loadingLayout.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.GONE);
                waiteLayout.setVisibility(View.GONE);
                dot.setBackground(null);//桔色小点不显示
                loadingUnFinish();
                if (getBuyShow() == 1 || getBuyShow() == 2) {
                    recommend_buy_tv2.setVisibility(View.VISIBLE);
                    recommend_buy_tv2.setOnClickListener(this);
                    appleBuy.setVisibility(View.VISIBLE);
                    appleBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.recommend_buy));
                } else {
                    appleBuy.setVisibility(View.GONE);
                }
                break;
            case 1:
                // The downloading state restores the stored percentage when both values are
                // present and the length is positive, e.g. finish 30 with length 60 gives 3000 /
                // 60 = 50.
                LoadingData loadingData = new LoadingDAO().getDataByProId(product.getId());
                if (!TextUtils.isEmpty(loadingData.getFileLength()) && !TextUtils.isEmpty(loadingData.getFinish())) {
                    int finish = Integer.parseInt("" + loadingData.getFinish()) * 100;
                    int fileLength = Integer.parseInt(loadingData.getFileLength());
                    if (fileLength > 0) {
                        int progress = finish / fileLength;
                        arcProgressF.setProgress(progress);
                        loadingRate.setText("" + progress);
                    }
                }
                loadingLayoutInit.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                pauseLayout.setVisibility(View.GONE);
                waiteLayout.setVisibility(View.GONE);
                dot.setBackground(ContextCompat.getDrawable(this, R.mipmap.little_coin));//桔色小点显示
                loadingUnFinish();

                break;
            case 2:
                loadingLayout.setVisibility(View.GONE);
                loadingLayoutInit.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.VISIBLE);
                waiteLayout.setVisibility(View.GONE);
                dot.setBackground(null);//桔色小点不显示
                loadingUnFinish();

                break;
            case 3:
                arcProgressF.setProgress(100);
                loadingRate.setText("100");
                // The ring and the placeholder image fade out together and are hidden when the
                // animation ends, while the model and icons fade in.
                Animation disapperAnim = AnimationUtils.loadAnimation(this, R.anim.loading_disapper_anim);
                cilcleLayout.setAnimation(disapperAnim);
                imgDefault.setAnimation(disapperAnim);
                disapperAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cilcleLayout.setVisibility(View.GONE);
                        imgDefault.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                Animation imgAnim = AnimationUtils.loadAnimation(this, R.anim.img_show_anim);
                proImg.setAnimation(imgAnim);
                mini_icon_zone.setAnimation(imgAnim);
                proImg.setVisibility(View.VISIBLE);
                mini_icon_zone.setVisibility(View.VISIBLE);
                gai_icon_zone.setVisibility(View.VISIBLE);
                if ("1".equals(product.getIsrule())) {
                    rulerShow.setAnimation(imgAnim);
                    rulerShow.setVisibility(View.VISIBLE);
                }
                // The icon rows are cleared before setMiniIcons adds them again, so no icon is
                // added twice.
                mini_icon_zone.removeAllViews();
                gai_icon_zone.removeAllViews();
                proImg.setProduct(product);
                setMiniIcons();
                // With the model ready, the outer pager stops swiping so horizontal gestures reach
                // the 3D view.
                outer_view_pager.setScrollble(false);
                if (getBuyShow() == 1 || getBuyShow() == 2) {
                    recommend_buy_tv2.setVisibility(View.VISIBLE);
                    appleBuy.setVisibility(View.VISIBLE);
                    appleBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.recommend_buy));
                } else {
                    appleBuy.setVisibility(View.GONE);
                }
                break;
            case 4:
                loadingLayout.setVisibility(View.GONE);
                loadingLayoutInit.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.GONE);
                waiteLayout.setVisibility(View.VISIBLE);
                dot.setBackground(null);//桔色小点不显示
                loadingUnFinish();

                break;
        }
        cilcleLayout.setTag(type);
    }

    /**
     * Until the download finishes, the placeholder image stands in for the model, and the icons
     * and ruler button are hidden.
     */
    private void loadingUnFinish() {
        proImg.setVisibility(View.GONE);
        imgDefault.setVisibility(View.VISIBLE);
        imgDefault.setImageURI(Uri.parse("http://oss.vendor.example/" + product.getBackgroundimg()));
        mini_icon_zone.setVisibility(View.INVISIBLE);
        gai_icon_zone.setVisibility(View.INVISIBLE);
        rulerShow.setVisibility(View.INVISIBLE);
    }

    /**
     * Tapping the ring toggles the download. Idle or paused queues it and shows waiting (4);
     * downloading or waiting pauses it (2); finished (3) does nothing.
     */
    private void loadingViewClickEvent() {
        if (cilcleLayout.getTag() == null) return;
        isRefreshProData = true;
        int type = (int) cilcleLayout.getTag();
        switch (type) {
            case 0:
                LoadingDAO loadingDAO = new LoadingDAO();
                if (product == null) return;
                LoadingData loadingData = loadingDAO.getDataByProId(product.getId());
                LoadedControll_test.getInstence().beginLoading(loadingData);
                setLoadingState(4);
                break;
            case 1:
                LoadedControll_test.getInstence().loadingPauseById(product.getId());
                setLoadingState(2);
                break;
            case 2:
                LoadingDAO loadingDAO1 = new LoadingDAO();
                LoadingData loadingData1 = loadingDAO1.getDataByProId(product.getId());
                LoadedControll_test.getInstence().beginLoading(loadingData1);
                setLoadingState(4);
                break;
            case 4:
                LoadedControll_test.getInstence().loadingPauseById(product.getId());
                setLoadingState(2);
                break;
        }
    }

    /**
     * Only a waiting ring moves to downloading; the first progress or finish broadcast does this.
     */
    private void waitingToLoading() {
        if (cilcleLayout.getTag() == null) return;
        int state = (int) cilcleLayout.getTag();
        switch (state) {
            case 4:
                setLoadingState(1);
                break;
        }
    }

    /**
     * These actions carry progress, completion and unzip failure for every download; the receiver
     * filters by product id.
     */
    private void initRegister() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_2");
        filter.addAction("ACTION_FINISHED_2");
        filter.addAction("UNZIP_EXCEPTION");
        registerReceiver(myReceiver, filter);
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE_2".equals(intent.getAction())) {
                // The "finished" extra is used directly as the percentage shown on the ring.
                long finished = intent.getLongExtra("finished", 0);
                int num = Integer.parseInt(finished + "");
                String proid = intent.getStringExtra("id");
                if (product.getId().equals(proid)) {
                    waitingToLoading();
                    arcProgressF.setProgress(num);
                    loadingRate.setText(num + "");
                }
            } else if ("ACTION_FINISHED_2".equals(intent.getAction())) {
                // Completion carries the whole download record, and the ring finishes only when
                // its product id matches.
                LoadingData loadingData = (LoadingData) intent.getSerializableExtra("loadingData");
                if (loadingData != null && product.getId().equals(loadingData.getProId())) {
                    waitingToLoading();
                    setLoadingState(3);
                }
            } else if ("UNZIP_EXCEPTION".equals(intent.getAction())) {
                // An unzip failure shows a message with the product name and returns the ring to
                // the idle tap-to-download state.
                LoadingData loadingData = (LoadingData) intent.getSerializableExtra("loadingData");
                if (loadingData != null && product.getId().equals(loadingData.getProId())) {
                    T.show(Pro3DShowAty.this, "《" + loadingData.getProName() + "》解压失败，请重新下载！", 3000);
                    setLoadingState(0);
                }
            }
        }
    };
    List<GoldSearchBean> newsBeanList = new ArrayList<>();
    private GoldSearchContentAdapter goldSearchContentAdapter;
    private int pageNumber = 1;
    private int pageSize = 10;
    private List<GoldSearchBean> data2;
    private String startTime = "";
    private XRecyclerView proInfoList;

    /**
     * Builds the news list for the product. The page number lives in SharedPreferences under
     * "GOLDHB" keyed by product id, and is reset to 1 before the first request.
     */
    private View getInfoView() {
        pageNumber = 1;
        startTime = "";
        View infoView = LayoutInflater.from(this).inflate(R.layout.fragment_info_view, null, false);
        proInfoList = (XRecyclerView) infoView.findViewById(R.id.pro_info_list);
        searchNetError = (LinearLayout) infoView.findViewById(R.id.search_net_error);
        searchNoMsg = (LinearLayout) infoView.findViewById(R.id.search_no_msg);
        goldHBPresenter = new GoldHBPresenter(this,this);
        newsBeanList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);
        proInfoList.setLayoutManager(mLayoutManager);
        proInfoList.setLoadingMoreProgressStyle(22);
        proInfoList.setRefreshProgressStyle(22);
        proInfoList.setItemAnimator(new DefaultItemAnimator());
        proInfoList.setPullRefreshEnabled(true);
        proInfoList.setLoadingMoreEnabled(true);
        // The adapter uses these factories to build one view type per item type, numbered 0 to 3.
        mTypeFactoryMap = new HashMap<>();
        mTypeFactoryMap.put(0, new SearchItemTextImgFactory());
        mTypeFactoryMap.put(1, new SearchItemTextLargeImgFactory());
        mTypeFactoryMap.put(2, new SearchItemVideoFactory());
        mTypeFactoryMap.put(3, new SearchItemFunnyFactory());

        goldSearchContentAdapter = new GoldSearchContentAdapter(this, this, mTypeFactoryMap);
        proInfoList.setAdapter(goldSearchContentAdapter);
        proInfoList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and clears the no-more marker before asking
                // again.
                SPUtil.put("GOLDHB", proId, 1);
                startTime = "";
                proInfoList.setNoMore(false);
                getMsg(2);
            }

            @Override
            public void onLoadMore() {
                // Only a full previous batch of 10 suggests more data; anything shorter ends
                // loading at once.
                if (data2.size() == 10) {
                    getMsg(3);
                } else {
                    proInfoList.loadMoreComplete();
                    proInfoList.setNoMore(true);
                }
            }
        });
        proId = product.getId();
        SPUtil.put("GOLDHB", proId, 1);
        getMsg(1);
        ((SimpleItemAnimator) proInfoList.getItemAnimator()).setSupportsChangeAnimations(false);
        return infoView;
    }
    //图友圈
    private View getFigureClubView() {
        View fcListView = LayoutInflater.from(this).inflate(R.layout.fragment_figureclub_list,null,false);
        refreshLayout = (SmartRefreshLayout) fcListView.findViewById(R.id.fc_list_reFresh);
        RecyclerView mRecyclerView = (RecyclerView)fcListView.findViewById(R.id.fc_list_recycerView);
        proFcPresenter = new ProFcPresenter(this,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pictureList = new ArrayList<>();
        mAdapter = new PicDetialsAdapter(this,pictureList);
        mRecyclerView.setAdapter(mAdapter);
        CommonUtils.refreshStyle(refreshLayout);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mAdapter != null ){
            mRecyclerView.scrollToPosition(position);
        }
        proFcPresenter.getProFCMsg(product.getId(),"",refreshTime,pageSizeFc);
        setPullRefresher();
        return fcListView;
    }

    /**
     * Needs a non-empty list: the first item gives the newest timestamp and the last item the
     * oldest.
     */
    private void setUpdateTime() {
        refreshTime = pictureList.get(0).getCreatetimestring();
        loadmoreTime = pictureList.get(pictureList.size()-1).getCreatetimestring();
    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                proFcPresenter.getProFCMsg(product.getId(),REFRESH,refreshTime,pageSizeFc);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                proFcPresenter.getProFCMsg(product.getId(),LOADMORE,loadmoreTime,pageSizeFc);
            }
        });
    }

    @Override
    public void onSuccessProFC(String flag, List<FCListBean.PICTURECOMMUNITYLISTBean> picturecommunitylist) {
        // An empty result returns before the spinners are stopped; onNoMsgProFC covers the no-data
        // answer.
        if (picturecommunitylist == null || picturecommunitylist.size() <= 0)return;
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // Refresh results are newer, so they go in front; load-more results are older, so they are
        // added at the end.
        if (REFRESH.equals(flag)){
            pictureList.addAll(0,picturecommunitylist);
        }else {
            pictureList.addAll(picturecommunitylist);
        }

        setUpdateTime();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailProFC() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private String proId;
    private int type2;
    private LinearLayoutManager mLayoutManager;
    /**
     * type2 records the request kind (1 initial, 2 refresh, 3 load more) so the callbacks know
     * which spinner to stop. A load-more also sends the first item's start time.
     */
    private void getMsg(int i) {
        this.type2=i;
        Map<String, Object> map = new HashMap<>();
        map.put("productId", proId);
        map.put("pageNumber", String.valueOf(SPUtil.get("GOLDHB", proId, 1)));
        map.put("pageSize", "10");
        if (i == 3) {
            map.put("createtime", newsBeanList.get(0).getStartTime());
        }
        goldHBPresenter.goldSearch(map);
    }
    @Override
    public void onSuccessSearch(List<GoldSearchBean> list) {
        proInfoList.setVisibility(View.VISIBLE);
        searchNetError.setVisibility(View.GONE);
        searchNoMsg.setVisibility(View.GONE);
        data2 = list;
        // A full page of 10 moves the stored page number forward, so the next request asks for the
        // following page.
        if (list.size() == 10) {
            pageNumber=(int) SPUtil.get("GOLDHB",proId,1);
            SPUtil.put("GOLDHB", proId, pageNumber + 1);
            // A refresh clears the old items before the new batch is added below.
            if (type2 == 2) {
                proInfoList.refreshComplete();
                if (newsBeanList.size() != 0) {
                    newsBeanList.clear();
                    goldSearchContentAdapter.notifyDataSetChanged();
                }
            } else if (type2 == 3) {
                proInfoList.loadMoreComplete();
            }
        } else if (list.size() < 10) {
            // A short page on load-more marks the list as finished.
            if (type2 == 2) {
                proInfoList.refreshComplete();
                if (newsBeanList.size() != 0) {
                    newsBeanList.clear();
                    goldSearchContentAdapter.notifyDataSetChanged();
                }
            } else if (type2 == 3) {
                proInfoList.loadMoreComplete();
                proInfoList.setNoMore(true);
            }
        }
        if (type2 == 4) {
            if (newsBeanList.size() != 0) {
                newsBeanList.clear();
                goldSearchContentAdapter.notifyDataSetChanged();
            }
        }
        // The batch is always added, after any clearing above, and the whole list is passed back
        // to the adapter.
        newsBeanList.addAll(list);
        goldSearchContentAdapter.setData(newsBeanList);
    }

    @Override
    public void onNoMsgSearch() {
        // The empty view is shown only when still on page 1, meaning the product has no news at
        // all.
        if ((int) SPUtil.get("GOLDHB",proId,1)==1) {
            searchNoMsg.setVisibility(View.VISIBLE);
        }
        if(type2==2) {
            proInfoList.refreshComplete();
        }else if(type2==3) {
            proInfoList.loadMoreComplete();
            proInfoList.setNoMore(true);
        }
    }

    @Override
    public void onNetErrorSearch() {
        proInfoList.setVisibility(View.GONE);
        searchNetError.setVisibility(View.VISIBLE);
        if(type2==2) {
            proInfoList.refreshComplete();
        }else if(type2==3) {
            proInfoList.loadMoreComplete();
            proInfoList.setNoMore(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all video players in the list and the background music when the screen leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();//释放JCVideoPlayer所有视频播放器
        stopBackgroundMusic();
    }

    @Override
    public void onNetError() {
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies praise, collect and read-count changes made on the detail screen to every list row
     * with the same id. mLayoutManager is only set by getInfoView, so nothing happens before that
     * list exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent goldEvent) {
        // The praise branch uses endsWith on the constant rather than equals, unlike the other two
        // branches.
        if ("点赞".endsWith(goldEvent.getFlag())) {
            for (int i = 0; i < newsBeanList.size(); i++) {
                if (newsBeanList.get(i).getId().equals(goldEvent.getId())) {
                    position = i;
                    if (goldSearchContentAdapter != null && mLayoutManager!= null) {
                        goldSearchContentAdapter.updateItem(position, goldEvent.getId(), goldEvent.getPraiseStatus(), goldEvent.getPraiseCount());
                    }
                }
            }
        } else if ("收藏".equals(goldEvent.getFlag()) || "取消收藏".equals(goldEvent.getFlag())) {
            for (int i = 0; i < newsBeanList.size(); i++) {
                if (newsBeanList.get(i).getId().equals(goldEvent.getId())) {
                    position2 = i;
                    if (goldSearchContentAdapter != null && mLayoutManager!= null) {
                        goldSearchContentAdapter.updateCollectItem(position2, goldEvent.getId(), goldEvent.getCollectStatus());
                    }
                }
            }
        } else if ("阅读量".equals(goldEvent.getFlag())) {
            for (int i = 0; i < newsBeanList.size(); i++) {
                if (newsBeanList.get(i).getId().equals(goldEvent.getId())) {
                    position3 = i;
                    if (goldSearchContentAdapter != null && mLayoutManager!= null) {
                        goldSearchContentAdapter.updateReadNum(position3, goldEvent.getId(), goldEvent.getCollectStatus());
                    }
                }
            }
        }

    }
    /**
     * Updates the comment count on matching rows in the news list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWCountEvent goldLWCountEvent) {
        for (int i = 0; i < newsBeanList.size(); i++) {
            if (newsBeanList.get(i).getId().equals(goldLWCountEvent.getId())) {
                position4 = i;
                if (goldSearchContentAdapter != null && mLayoutManager!= null) {
                    goldSearchContentAdapter.updataLWCount(position4,goldLWCountEvent.getId(),goldLWCountEvent.getCommentCount());
                }
            }
        }

    }
    /**
     * Counter updates for other products, or with empty counts, are ignored; each label is updated
     * on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(Pro3DShareLookEvent pro3DShareLookEvent) {
        String id = pro3DShareLookEvent.getProId();
        String shareCount = pro3DShareLookEvent.getShareCount();
        String clickCount = pro3DShareLookEvent.getClickCount();
        if (id !=null && !id.isEmpty() && id.equals(product.getId()) && shareCount != null && !shareCount.isEmpty() ) {
            tvProShareTime.setText("分享  " + shareCount);
        }
        if (id != null && !id.isEmpty() && id.equals(product.getId())&& clickCount != null && !clickCount.isEmpty()){
            tvProLookTime.setText("查看  " + clickCount);
        }

    }

    /**
     * Distance between the first two pointers, e.g. (0,0) and (3,4) gives 5. The event must hold
     * at least two pointers.
     */
    private float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Midpoint of the first two pointers, e.g. (0,0) and (3,4) gives (1.5, 2).
     */
    private void getMidPoint(PointF point, MotionEvent event) {  //MotionEvent 是多点触控的事件对象，
        float x = event.getX(0) + event.getX(1);  //两点横坐标相加除以2
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Copies proImg's transform to the scale layout so it stays aligned with the model.
     */
    @Override
    public void canvasScale(Matrix mMatrix) {
        scaleLayout.setMatrix(mMatrix);
        scaleLayout.invalidate();
    }

    @Override
    public void noMoreInfo(String errorcode, String msg) {
        // Spinners are stopped only while the list is visible; error code "2002" shows a fixed
        // no-more-data message, and any other code shows the server's message.
        if (proInfoList.isShown()) {
            proInfoList.loadMoreComplete();
            proInfoList.refreshComplete();
        }
        if ("2002".equals(errorcode)) {
            T.show(this, "没有更多数据了", 2000);
        } else {
            T.show(this, msg, 2000);
        }
    }

    @Override
    protected void onResume() {
        // Music resumes only when the outer pager is on the image page: index 1 with a 3D page,
        // index 0 without.
        if (outer_view_pager.getCurrentItem() == (is3DShow() ? 1 : 0)) {
            setBackgroundMusic();
        }
        super.onResume();
    }


    /**
     * Builds a new popup each time, so the collect row always reflects the current collect flag.
     * Its rows are handled by this activity's onClick.
     */
    private void showOperateWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.operate_layout, null, false);
        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        LinearLayout collectLayout = (LinearLayout) view.findViewById(R.id.collect_layout);
        TextView shareText = (TextView) view.findViewById(R.id.share_text);
        collectText = (TextView) view.findViewById(R.id.collect_text);
        collectIcon = (TextView) view.findViewById(R.id.collect_icon);
        shareLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        if (product.getCollect().equals("1")) {
            collectIcon.setBackgroundResource(R.mipmap.collect_yellow);
            collectText.setText("取消收藏");
            collectText.setTextColor(ContextCompat.getColor(this, R.color.yellow));

        } else {
            collectIcon.setBackgroundResource(R.mipmap.collect_white);
            collectText.setText("收藏产品");
            collectText.setTextColor(ContextCompat.getColor(this, R.color.white));
        }


        // The popup is 100 by 80 dp and drops down below the operate button; being focusable and
        // outside-touchable lets a tap elsewhere close it.
        int width = PxUtils.dip2px(this, 100);
        int height = PxUtils.dip2px(this, 80);
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.operate_bkg));
        popupWindow.showAsDropDown(operateLayout);
    }

    /**
     * 0 hides buying (logged out, or no flag set), 1 means isshowbuy is "1", and 2 means isbuy is
     * "0". isshowbuy is checked first.
     */
    private int getBuyShow() {
        if (HyperRApplication.getInstance().getIsLogout()) {
            return 0;
        } else if ("1".equals(product.getIsshowbuy())) {
            return 1;
        } else if ("0".equals(product.getIsbuy())) {
            return 2;
        }else {
            return 0;
        }

    }

    @Override
    public void getInfoList(List<InfoBean.NEWSBean> newsBeanList) {

    }
    @Override
    public void getSubBranchFail() {

    }

    @Override
    public void getSubBranchOnNetError() {

    }

    @Override
    public void getSubBranchOnoMsg() {

    }

    @Override
    public void getSubBranchSuccess(SubBranchBean subBranchBean) {

    }
}

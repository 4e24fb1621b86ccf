/*
 * Runs the product catalogue screen: a RecyclerView whose first item is a header (banner, category
 * tabs, sort and filter bar), with the product adapter wrapped under it, plus a pinned copy of the
 * sort bar that appears once the header scrolls away. ProFragmentPresenter feeds categories,
 * banner slides, the logo and sorted product lists back through the IVProductFragment callbacks.
 * Each sort, filter or tab choice asks the presenter again, and the results land in listNotify,
 * which refills the shared productList. Category tabs are rebuilt from a JSON string cached in
 * SPUtil under "type_cache"/"def_type_cache". Separately, MessagePresenter delivers pushed
 * messages on resume, and setPageDataList updates the unread count, may show one dialog, and syncs
 * message pages and items into per-user greenDAO tables.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.greendao.CategoryDataBeanDao;
import com.torrarel.hyperreality.greendao.PageDataListBeanDao;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseWebViewActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.FCShareAndDownLoadActivity;
import com.torrarel.hyperreality.modules.filtersort.model.FilterResultModel;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.modules.mine.bean.CategoryIdBean;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.mine.bean.MessageData;
import com.torrarel.hyperreality.modules.mine.bean.PageDataListBean;
import com.torrarel.hyperreality.modules.mine.iview.IMessageView;
import com.torrarel.hyperreality.modules.mine.presenter.MessagePresenter;
import com.torrarel.hyperreality.modules.product.adapter.ProListAdapter;
import com.torrarel.hyperreality.modules.product.adapter.TypeChooseAdapter;
import com.torrarel.hyperreality.modules.product.bean.MessageEvent;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.iview.IVProductFragment;
import com.torrarel.hyperreality.modules.product.presenter.ProFragmentPresenter;
import com.torrarel.hyperreality.modules.search.view.SearchProductActivity;
import com.torrarel.hyperreality.utils.BannerFrescoImageLoader;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.StringConvert;
import com.torrarel.hyperreality.utils.SysUtil;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.CustomDialog;
import com.torrarel.hyperreality.widget.HeaderAndFooterWrapper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's item-click listener, as the view for both presenters and as the
 * pull-to-refresh listener. Its onClick handles every sort, filter, layout and search control.
 */
public class ProductFragment extends BaseFragment
		implements BaseRecyclerAdapter.OnItemClickListener, IVProductFragment,SwipeRefreshLayout.OnRefreshListener,IMessageView {


	/**
	 * Views bound here come from fragment_product rather than headerView. The h_ views repeat the
	 * header's recommend, price, filter and layout controls in the pinned bar, and each code path
	 * that restyles one copy also restyles the other.
	 */
	@BindView(R.id.bottom_line)
	TextView bottomLine;
	@BindView(R.id.search_layout)
	LinearLayout searchLayout;
	@BindView(R.id.top_layout)
	LinearLayout top_layout;
	@BindView(R.id.h_recommend)
	RelativeLayout h_recommend;
	@BindView(R.id.h_recommend_text)
	TextView h_recommendText;
	@BindView(R.id.h_price)
	RelativeLayout h_price;
	@BindView(R.id.h_price_text)
	TextView h_priceText;
	@BindView(R.id.h_price_icon)
	TextView h_priceIcon;
	@BindView(R.id.h_select)
	RelativeLayout h_select;
	@BindView(R.id.h_select_text)
	TextView h_selectText;
	@BindView(R.id.h_select_icon)
	TextView h_selectIcon;
	@BindView(R.id.h_list_layout_swift)
	RelativeLayout h_listLayoutSwift;
	@BindView(R.id.h_layout_swift_icon)
	TextView h_layoutSwiftIcon;
	@BindView(R.id.logo_img)
	SimpleDraweeView logoImg;// banner logo图标
	@BindView(R.id.back_zone)
	RelativeLayout backZone;// banner背景区域
	@BindView(R.id.pro_rv)
	RecyclerView proRv;// 商品列表
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.no_pro_alert_layout)
	LinearLayout no_pro_alert_layout;// 无商品提示
	@BindView(R.id.list_opera_layout_second)
	LinearLayout listOperaLayoutSecond;//悬停状态下的操作栏
	@BindView(R.id.operate_zone)
	RelativeLayout operateZone;//操作栏区域
	@BindView(R.id.father_layout)
	LinearLayout father_layout;
	private PopupWindow popupWindow;// 分类更多选择的弹框
    private GridLayoutManager layoutManager;// 网格布局管理器
    private LinearLayoutManager layoutManager2;// 列表布局管理器
	private HeaderAndFooterWrapper mHeaderAndFooterView;// 添加头布局和尾布局的包装类
	private View headerView;// 头布局
	TabLayout tabLayout;// 分类栏
	ProListAdapter adapter;// 商品列表适配器
	FragmentTransaction transaction;
	/**
	 * Backing list handed to ProListAdapter when it is built. listNotify refills it in place so
	 * the adapter keeps the same reference, and onItemClick indexes into it by position.
	 */
	private List<Product> productList = new ArrayList<>();
	/**
	 * Replaced with every stored product when a logged-in user switches from grid to list.
	 */
	private List<Product> allProductList = new ArrayList<>();
	/**
	 * These labels double as the price sort state. showFilterData, onClick and tabSwitch compare
	 * priceText against them to decide between ascending and descending.
	 */
	private final String PRICE_UP = "价格从低到高";// 价格上升
	private final String PRICE_DOWN = "价格从高到低";// 价格下降

	RelativeLayout listLayuotSwift;// 列表切换按钮
	TextView layoutSwiftIcon;// 布局切换字体图标
	RelativeLayout recommend;// 推荐按钮
	RelativeLayout price;// 价格按钮
	RelativeLayout select;// 筛选按钮
	RelativeLayout otherType;// 其他分类布局
	RelativeLayout typeMoreChoose;// 其他分类更多选择
	TextView recommendText;// 推荐字体框
	TextView selectText;// 筛选字体框
	TextView priceText;// 价格字体框
	TextView selectIcon;// 筛选字体图标
    /**
     * Pixels the header has moved above the top of the list, re-read on every scroll. It drives
     * three things: the pinned bar threshold, the title bar alpha and the offset restored when the
     * layout switches.
     */
    private int scrollDistence = 0;// 商品列表的滚动距离
	TextView operateLine;// 操作区域的细线
	TextView priceIcon;// 价格字体图标
	TextView typeMoreIcon;// 其他分类更多图标
	TextView otherTypeText;// 其他分类字体框
	TextView type1Text;
	TextView type2Text;
	TextView type3Text;
	LinearLayout listOperateLayout;// 分类和操作栏的总布局
	Banner banner;// 轮播条
	LinearLayout bannerFrame;// 轮播条的模拟内框
	private Animation rotateAnim;// 旋转动画对象
	LinearInterpolator interpolator;// 动画插值器

    /**
     * Passed back into firstTabSwitch by proStateReload. Starts at 1.
     */
    private int firstMenuIndex = 1;// 一级菜单索引
	/**
	 * True until the first price tap after entering the screen or choosing recommended. That first
	 * tap always sorts ascending.
	 */
	private boolean isFirstPriceClick = true; // 是否首次点击了价格排序
	/**
	 * Category code used for filtered product requests. dataLoadedFinish sets it from the first
	 * cached category and tab taps set it too, and changeFilter and firstTabSwitch reuse it. It
	 * stays empty until one of those runs.
	 */
	private String typeCode = "";// 当前选中的商品分类code
	private MessagePresenter messagePresenter;// 获取消息推送器
	/**
	 * Active sort page: 1 is recommended, 2 is price. tabSwitch writes it, and showFilterData
	 * reads it to reapply the same sort after new data arrives.
	 */
	private int secondMenuPageIndex = 1;// 二级菜单页面值
	/**
	 * Gradient behind the top title bar. Its alpha rises from 0 to 255 as the header scrolls
	 * through one banner height.
	 */
	Drawable gridentBkg;
	/**
	 * Kept index-aligned with imgs, so a banner click position maps back to a product id.
	 */
	private List<ProListData.Procarousel> procarouselList = new ArrayList<>();
	private List<CategoryDataBean> requstCategoryDataList = new ArrayList<>();
	ProFragmentPresenter proFragmentPresenter; // 商品展示页presenter
	/**
	 * Message pages from the most recent push response, replaced on each response that has a page
	 * list.
	 */
	List<PageDataListBean> requstPageDataList = new ArrayList<>();
	/**
	 * Message pages stored for the current user, reloaded by queryType.
	 */
	private List<PageDataListBean> sqlTypeList = new ArrayList<>();
	private List<CategoryDataBean> sqlContentListAll = new ArrayList<>();
	private List<CategoryDataBean> sqlContentList = new ArrayList<>();
	List<String> imgs = new ArrayList<>();
	/**
	 * Read by selectTypeCache when matching the cached category.
	 */
	List<TypeBean> typeList = new ArrayList<>();

	/**
	 * 将消息中的图片路径插入系统相册并通知媒体库扫描
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be a String file path. The last '/'-separated segment becomes the
			// gallery title, so a path ending in /b/pic.jpg is titled pic.jpg.
			String path = (String) msg.obj;
			String[] ss = path.split("/");
			String fileName = ss[ss.length - 1];
			try {
				// insertImage throws FileNotFoundException when the path does not exist. The catch
				// only logs, so execution continues to the scan broadcast.
				MediaStore.Images.Media.insertImage(getActivity().getApplicationContext().getContentResolver(),
						path, fileName, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			getActivity().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + path)));
		}
	};

	/**
	 * Builds the whole screen in one pass: binds views, creates both layout managers, wraps the
	 * adapter with the header, looks up the header's children, wires clicks and scrolling, then
	 * asks the presenter for categories. The header lookups must come before initClickEvent,
	 * because it attaches listeners to those fields.
	 */
	@Override
	@Subscribe
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent. ButterKnife binds the @BindView fields against this view.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product, null, false);
		mInflater = getActivity().getLayoutInflater();
        ButterKnife.bind(this, view);
		SPUtil.put("MainGold", "intTpe", "");
		((MainActivity)getActivity()).startAnim();
		// Both managers live as long as the fragment, and layoutSwift swaps between them. The
		// two-column grid is the default and matches tag "1".
		layoutManager = new GridLayoutManager(getActivity(), 2);
		layoutManager2 = new LinearLayoutManager(getActivity());
		proRv.setLayoutManager(layoutManager);
		DefaultItemAnimator animator = new DefaultItemAnimator();
		// A zero change duration stops items from cross-fading each time the wrapper notifies a
		// data change.
		animator.setChangeDuration(0);
		proRv.setItemAnimator(animator);
		logoImg.setImageResource(R.mipmap.logo_2);
		// The adapter holds productList itself, which is why that list is only ever cleared and
		// refilled.
		adapter = new ProListAdapter(getActivity(), productList, this);
		adapter.settOnItemClickListener(this);
		adapter.setGride(true);// 是否是网格布局
		// 将adapter包装成addHeaderView模式,把轮播、商品分类以及操作栏添加到头
		mHeaderAndFooterView = new HeaderAndFooterWrapper(adapter);
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.pro_page_header_view, null, false);
		// The header takes adapter position 0, so a first visible position above 0 means the
		// header has fully left the screen.
		mHeaderAndFooterView.addHeaderView(headerView);

		proRv.setAdapter(mHeaderAndFooterView);

		// Header children must be found in headerView. They are not part of the fragment layout
		// that ButterKnife bound.
		tabLayout = headerView.findViewById(R.id.tabLayout);
		listLayuotSwift = headerView.findViewById(R.id.list_layout_swift);
		// Tag "1" means grid and "2" means single column. The scroll listener and onClick read
		// listLayuotSwift's tag to know which manager is active.
		listLayuotSwift.setTag("1");
		h_layoutSwiftIcon.setTag("1");
		layoutSwiftIcon = headerView.findViewById(R.id.layout_swift_icon);
		listOperateLayout = headerView.findViewById(R.id.list_operate_layout);
		operateLine = headerView.findViewById(R.id.operate_line);
		recommend = headerView.findViewById(R.id.recommend);
		price = headerView.findViewById(R.id.price);
		select = headerView.findViewById(R.id.select);
		bannerFrame = headerView.findViewById(R.id.banner_frame);
		banner = headerView.findViewById(R.id.banner);
		recommendText = headerView.findViewById(R.id.recommend_text);
		selectText = headerView.findViewById(R.id.select_text);
		selectIcon = headerView.findViewById(R.id.select_icon);
		priceText = headerView.findViewById(R.id.price_text);
		priceIcon = headerView.findViewById(R.id.price_icon);
		typeMoreChoose = headerView.findViewById(R.id.type_more_choose);
		typeMoreIcon = headerView.findViewById(R.id.type_more_icon);
		//tab导航栏的文字颜色值
		tabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.white),
				ContextCompat.getColor(getActivity(), R.color.yellow));
		//tab导航栏被选中时的线颜色
		tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.yellow));
		initClickEvent();
		proFragmentPresenter = new ProFragmentPresenter(getActivity(), this);
		// The category list comes back through initType, which builds the tabs and may request
		// products.
		proFragmentPresenter.getTypeList();
		//加载旋转动画控件并设置插值器
		rotateAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate_img);
		interpolator = new LinearInterpolator();
		rotateAnim.setInterpolator(interpolator);
		gridentBkg = ContextCompat.getDrawable(getActivity(), R.drawable.title_grident_bkg);
		// Starts fully transparent, so the title bar is clear over the banner until the user
		// scrolls.
		gridentBkg.setAlpha(0);
		top_layout.setBackground(gridentBkg);
		// Created here and used by onResume, which runs after this view exists.
		messagePresenter = new MessagePresenter(getActivity(), this);
		return view;
	}

	/**
	 * 初始化所有的点击事件
	 */
	private void initClickEvent() {
		recommend.setOnClickListener(this);
		price.setOnClickListener(this);
		select.setOnClickListener(this);
		listLayuotSwift.setOnClickListener(this);
		operateZone.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		h_recommend.setOnClickListener(this);
		h_price.setOnClickListener(this);
		h_select.setOnClickListener(this);
		h_listLayoutSwift.setOnClickListener(this);
		typeMoreChoose.setOnClickListener(this);
		transaction = getChildFragmentManager().beginTransaction();
		refreshLayout.setOnRefreshListener(this);
		// The receiver is registered on the host activity and removed in onDestroy.
		initRegister();
		L.d("*************------------------------------onCreate-----------");
		// 轮播图适配全面屏
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // 获取屏幕宽
        int screenWidth = SysUtil.getScreenWidth(getActivity());
        // 1125x ? = 1242x621
        int bannerHeight = (int) (screenWidth * (0.5519));
        // Height is a fixed fraction of the screen width. For example, a 1080 px wide screen gives
        // (int)(1080 * 0.5519) = 596 px.
        layoutParams.width = screenWidth;
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        // bannerFrame gets the same LayoutParams instance as the banner, so the two stay the same
        // size.
        bannerFrame.setLayoutParams(layoutParams);
        // 切换置顶的布局与不置顶的布局的零界值
		int allHeight = PxUtils.dpToPx(26,getActivity()) + bannerHeight;
		proRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// 获取滑动距离，设置悬停效果
				scrollDistence = getHeaderViewTop();
				// Below the threshold both pinned views are hidden, but the position checks that
				// follow can show them again. The bar ends up visible if either condition holds.
				if (scrollDistence >= allHeight) {
					listOperaLayoutSecond.setVisibility(View.VISIBLE);
					bottomLine.setVisibility(View.VISIBLE);
				} else {
					listOperaLayoutSecond.setVisibility(View.GONE);
					bottomLine.setVisibility(View.GONE);
				}
				// 判断是否已经是双列了，如果是，再执行下面的方法
				if (listLayuotSwift.getTag().equals("1")) {
					// A first visible position above 0 means the header is off screen, so the
					// pinned bar is forced visible whatever scrollDistence reads.
					int position = layoutManager.findFirstVisibleItemPosition();
					if (position > 0) {
						listOperaLayoutSecond.setVisibility(View.VISIBLE);
						bottomLine.setVisibility(View.VISIBLE);
					}
				} else {
					int position = layoutManager2.findFirstVisibleItemPosition();
					if (position > 0) {
						listOperaLayoutSecond.setVisibility(View.VISIBLE);
						bottomLine.setVisibility(View.VISIBLE);
					}
				}
				// The ratio is clamped at 1. Scrolling 298 px with a 596 px banner gives 0.5 and
				// alpha (int)127.5 = 127, and anything past 596 px stays at 255.
				float alp = Float.parseFloat("" + scrollDistence) / Float.parseFloat("" + bannerHeight);
				if (alp > 1) {
					alp = 1;
				}
				float al = alp * 255;
				gridentBkg.setAlpha((int) al);
				top_layout.setBackground(gridentBkg);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
		// Uses circle indicators, Fresco-based image loading and a 7000 ms auto-play interval.
		banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
		banner.setImageLoader(new BannerFrescoImageLoader());
		banner.setDelayTime(7000);
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				Product product2;
				try {
					ProductDAO productDAO = new ProductDAO();
					product2 = productDAO.getOndProById(procarouselList.get(position).getProductId());
				} catch (Exception e) {
					e.printStackTrace();
					product2 = null;
				}
				if(product2 == null){
					T.show(getActivity(),"暂无产品信息",2000);
					return;
				}
				// A product with an advertise URL opens SubjectActivity with the product, URL and
				// title. Any other product goes to the same 3D view as a list tap.
				if (!TextUtils.isEmpty(product2.getAdvertiseurl())) {
					Intent intent = new Intent(getActivity(), SubjectActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("product", product2);
					intent.putExtra("advertiseurl", product2.getAdvertiseurl());
					intent.putExtra("productName", product2.getTitle());
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					itemClickEvent(product2);
				}
			}
		});
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void getLogo(ProListData.LOGO logo) {
		logoImg.setImageURI(Uri.parse(logo.getBankLogoImg())); // 加载大logo
		((MainActivity) getActivity()).refreshMenuName(); // 刷新一级菜单文字
	}

	@Override
	public void onItemClick(View view, int position, Object o) {
		itemClickEvent(productList.get(position));
	}

	/**
	 * Opens Pro3DShowAty with the whole Product under "product". putSerializable requires Product
	 * to stay Serializable.
	 */
	private void itemClickEvent(Product product) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("product", product);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(getActivity(), Pro3DShowAty.class);
		startActivity(intent);
	}

	@Override
	public void onItemLongClick(View view, int position, Object o) {

	}

	@Override
	public void dataLoadedFinish() {
		((MainActivity)getActivity()).stopAnim();
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		loadingCount();
		// stringToBean returns an empty list when the cache cannot be parsed, so the size check
		// guards get(0).
		String firstPage = SPUtil.get("type_cache","def_type_cache","");
		List<TypeBean> list =  stringToBean(firstPage);

		if(!TextUtils.isEmpty(firstPage) && list.size() > 0){
			typeCode = list.get(0).getTypeCode();
			proFragmentPresenter.getFilterProList(typeCode);
		}

		if(refreshLayout.isRefreshing()){
			refreshLayout.setRefreshing(false);
		}
		// For a logged-out user the logo is reset to an empty URI.
		if (HyperRApplication.getInstance().getIsLogout()){
			logoImg.setImageURI(Uri.parse(""));
		}
	}

	@Override
	public void defaultPro() {
	}

	/**
	 * 数据加载成功后的更新列表方法
	 */
	@Override
	public void showFilterData() {
		// Restyles the buttons for the stored page before re-running its sort. Note that
		// tabSwitch(1) also resets the price label to ascending.
		tabSwitch(secondMenuPageIndex);
		switch (secondMenuPageIndex){
			case 1:
				proFragmentPresenter.giveRecommendedPros();
				break;
			// On page 2 the direction comes from the price label text. A label matching neither
			// constant requests nothing.
			case 2:
				if(PRICE_UP.equals(priceText.getText().toString())){
					proFragmentPresenter.givePriceUp();
				}else if(PRICE_DOWN.equals(priceText.getText().toString())){
					proFragmentPresenter.givePriceDown();
				}
		}
	}

	@Override
	public void getProBanner(List<ProListData.Procarousel> carouselList) {
		procarouselList.clear();
		procarouselList.addAll(carouselList);
		imgs.clear();
		for (ProListData.Procarousel procarousel : carouselList) {
				imgs.add("http://oss.media-host.example/" + procarousel.getThumimg());

		}
		// An empty carousel hides the banner with INVISIBLE, which keeps its space in the header
		// layout.
		if (imgs.size() > 0) {
			banner.setVisibility(View.VISIBLE);
			banner.setImages(imgs);
			banner.start();
		} else {
			banner.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void getRecommendPro(List<Product> productList) {
		listNotify(productList);
		setFilterLight();
	}

	@Override
	public void getPriceUp(List<Product> productList) {
		listNotify(productList);
		setFilterLight();
	}

	@Override
	public void getPriceDown(List<Product> productList) {
		listNotify(productList);
		setFilterLight();
	}

	@Override
	public void getWeightUp(List<Product> productList) {
		listNotify(productList);
		setFilterLight();
	}

	@Override
	public void getWeightDown(List<Product> productList) {
		listNotify(productList);
		setFilterLight();
	}

	@Override
	public void onErrorMessage() {
	}

	@Override
	public void onNetErrorMessage() {

	}

	@Override
	public void setType(TypeBean typeBean) {
	}

	/**
	 * 列表刷新的抽取方法
	 * @param productList 数据源
	 */
	private void listNotify(List<Product> productList){
		this.productList.clear();
		this.productList.addAll(productList);
		mHeaderAndFooterView.notifyDataChange();
		if (this.productList.size() <= 0) {
			no_pro_alert_layout.setVisibility(View.VISIBLE);
		} else {
			no_pro_alert_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 各种点击
	 *
	 * @param view 表示点击的哪一个依据id
	 */
	@Override
	public void onClick(View view) {
        super.onClick(view);
		Map<String, String> m = new HashMap<>();
		switch (view.getId()) {
            // 搜索栏点击
            case R.id.search_layout:
                onCountEvent(ConstantUtils.kPRODUCT_SEARCH_CLICK_EVENT_ID);
                startActivity(new Intent(getActivity(), SearchProductActivity.class));
                break;
            // 切换布局
            case R.id.list_layout_swift:
            case R.id.h_list_layout_swift:
                m.put("productCreeningAndRankingClick_buttonName", "展示方式");
                onCountEvent(ConstantUtils.kPRODUCT_CREENING_CLICK_EVENT_ID, m);
                // Tag "1" (grid) switches to the single-column list, and any other tag switches
                // back to grid. Both tags are updated so later taps and scroll handling see the
                // same mode.
                if (listLayuotSwift.getTag().equals("1")) {
                    if (!HyperRApplication.getInstance().getIsLogout()) {
                        List<String> isShow = new ArrayList<>();
                        List<String> isBuy = new ArrayList<>();
                        isShow.clear();
                        isBuy.clear();
                        ProductDAO productDAO = new ProductDAO();
                        allProductList = productDAO.getAllProducts();
                        for (int i = 0; i < allProductList.size(); i++) {
                            if (allProductList.get(i).getIsshowbuy().equals("1")) {
                                isShow.add(allProductList.get(i).getId());
                            }
                            if(allProductList.get(i).getIsbuy().equals("0")){
                                isBuy.add(allProductList.get(i).getId());
                            }

                        }
                    }
                    // layoutSwift reads the first visible position from the outgoing manager, so
                    // it has to run before the tags change.
                    this.layoutSwift(2);
                    listLayuotSwift.setTag("2");
                    h_listLayoutSwift.setTag("2");
                } else {
                    this.layoutSwift(1);
                    listLayuotSwift.setTag("1");
                    h_listLayoutSwift.setTag("1");
                }
                break;
            // 推荐按钮点击
            case R.id.recommend:
            case R.id.h_recommend:
                m.put("productCreeningAndRankingClick_buttonName", "默认排序");
                onCountEvent(ConstantUtils.kPRODUCT_CREENING_CLICK_EVENT_ID, m);
                // Choosing recommended resets isFirstPriceClick, so the next price tap starts
                // again at ascending.
                isFirstPriceClick = true;
                proFragmentPresenter.giveRecommendedPros();
                tabSwitch(1);
                break;
            // 价格按钮点击
            case R.id.price:
            case R.id.h_price:
                m.put("productCreeningAndRankingClick_buttonName", "价格排序");
                onCountEvent(ConstantUtils.kPRODUCT_CREENING_CLICK_EVENT_ID, m);
                // The first tap after recommended always picks ascending. Later taps flip by
                // reading the current label: PRICE_DOWN leads to ascending, anything else to
                // descending. tabSwitch(2) runs after the label is set because it picks the arrow
                // from priceText.
                if(isFirstPriceClick){
                    isFirstPriceClick = false;
                    proFragmentPresenter.givePriceUp();
                    priceText.setText(PRICE_UP);
                    h_priceText.setText(PRICE_UP);
                    tabSwitch(2);
                }else{
                    if(PRICE_DOWN.equals(priceText.getText().toString())){
                        proFragmentPresenter.givePriceUp();
                        priceText.setText(PRICE_UP);
                        h_priceText.setText(PRICE_UP);
                    }else{
                        proFragmentPresenter.givePriceDown();
                        priceText.setText(PRICE_DOWN);
                        h_priceText.setText(PRICE_DOWN);
                    }
                    tabSwitch(2);
                }
                break;
            // 筛选按钮点击
            case R.id.select:
            case R.id.h_select:
                m.put("productCreeningAndRankingClick_buttonName", "筛选");
                onCountEvent(ConstantUtils.kPRODUCT_CREENING_CLICK_EVENT_ID, m);
                // Filtering needs a login. Logged-out users go to LoginActivity, and everyone else
                // gets MainActivity's drawer.
                if(HyperRApplication.getInstance().getIsLogout()){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    ((MainActivity) getActivity()).openDrawLayout();
                }
                break;
            // 其他的分类更多按钮点击
            case R.id.type_more_choose:
                // The full category chooser belongs to MainActivity; this fragment only records
                // the event and hands over.
                this.onCountEvent(ConstantUtils.kPRODUCT_CLASSIFY_MORE_CLICK_EVENT_ID);
                ((MainActivity)getActivity()).changeIntoSortType();
                break;
            default:
                break;

		}
	}

	/**
	 * 一级菜单点击
	 *
	 * @param thisIndex 	tab的索引
	 * @param isClean 		是否是点击事件，true表示点击事件，false表示调用接口加载事件
	 */
	private void firstTabSwitch(int thisIndex,boolean isClean) {
		this.firstMenuIndex = thisIndex;
		if(isClean){
			new FilterResultModel().resetFilterResult();
			secondMenuPageIndex = 1;
			String firstPage = SPUtil.get("type_cache","def_type_cache","");
			List<TypeBean> list =  stringToBean(firstPage);
			proFragmentPresenter.getFilterProList(list.get(thisIndex).getTypeCode());
		}
		// This request runs in both modes with the current typeCode, which the tab taps fill.
		proFragmentPresenter.getFilterProList(typeCode);
	}

	/**
	 * 二级菜单切换
	 */
	public void tabSwitch(int index) {
		secondMenuPageIndex = index;
		switch (index) {
			case 1:
				//非置顶的
				recommendText.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
				priceText.setText(PRICE_UP);
				priceText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
				priceIcon.setBackgroundResource(R.mipmap.up_white);
				//置顶的
				h_recommendText.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
				h_priceText.setText(PRICE_UP);
				h_priceText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
				h_priceIcon.setBackgroundResource(R.mipmap.up_white);
				break;
			case 2:
				//非置顶的
				recommendText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
				// The arrow direction is taken from the header label, and the pinned bar's arrow
				// below follows the same header label.
				if (PRICE_DOWN.equals(priceText.getText().toString())) {
					priceIcon.setBackgroundResource(R.mipmap.down_yellow);
				} else {
					priceIcon.setBackgroundResource(R.mipmap.up_yellow);
				}
				priceText.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
				//置顶的
				h_recommendText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
				if (PRICE_DOWN.equals(priceText.getText().toString())) {
					h_priceIcon.setBackgroundResource(R.mipmap.down_yellow);
				} else {
					h_priceIcon.setBackgroundResource(R.mipmap.up_yellow);
				}
				h_priceText.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
				break;
			default:
		}
	}

	/**
	 * 打开分类选择框
	 *
	 * @param typeList 数据源
	 */
	private void openTypeWindow(List<TypeBean> typeList) {
		View typeView = LayoutInflater.from(getActivity()).inflate(R.layout.type_choose_list, null, false);
		RecyclerView recyclerView = typeView.findViewById(R.id.type_recycler_view);
		LinearLayoutManager layoutManage = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManage);
		// The adapter gets this fragment as its third argument, just as ProListAdapter does.
		TypeChooseAdapter adapter = new TypeChooseAdapter(getActivity(), typeList, this);
		recyclerView.setAdapter(adapter);
		int width = otherType.getWidth() + typeMoreChoose.getWidth();
		this.popupWindow = new PopupWindow();
		popupWindow.setWidth(width);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(typeView);
		// 设置允许在外点击消失
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.rect_line_black));
		popupWindow.showAsDropDown(typeMoreChoose);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				typeMoreIcon.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.type_more));
			}
		});
	}

	/**
	 * 初始化选择分类标签
	 *
	 * @param typeListSource 数据源
	 */
	@Override
	public void initType(List<TypeBean> typeListSource) {
		int count = typeListSource.size();
		if (count > 4) {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		}
		tabLayout.removeAllTabs();//先移除所有标签，再添加
		for(TypeBean typeBean : typeListSource){
			tabLayout.addTab(createTabCustomView(typeBean.getTypeName()));
		}
		for(int i = 0; i < tabLayout.getTabCount(); i++){
			TabLayout.Tab tab = tabLayout.getTabAt(i);//获取tab标签
			if(tab != null && tab.getCustomView() != null){
				// The custom view's parent is the tab's own view, so the listener covers the whole
				// tab area rather than only the label.
				View tabCustomView = (View) tab.getCustomView().getParent();
				TextView textView = tabCustomView.findViewById(R.id.tab_text);
				// Copied into an effectively final local so each anonymous listener keeps its own
				// index.
				int finalI = i;
				tabCustomView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String firstPage = SPUtil.get("type_cache","def_type_cache","");
						List<TypeBean> list =  stringToBean(firstPage);
						typeCode = list.get(finalI).getTypeCode();
						proFragmentPresenter.getFilterProList(typeCode);
					}
				});
			}
		}
		// The "ENTERSELECT" flag under "PRODUCT"/"SELECT" is used up once: it is cleared and the
		// product reload is skipped. Otherwise the full product list is requested.
		if ("ENTERSELECT".equals(SPUtil.get("PRODUCT", "SELECT", ""))) {
			SPUtil.put("PRODUCT", "SELECT", "");
		} else {
			proFragmentPresenter.getProList();
		}
		// Clearing first stops repeated initType calls, for example on each pull-to-refresh, from
		// stacking duplicate selection handlers.
		tabLayout.clearOnTabSelectedListeners();
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if(tab != null){
					setTabStyle(1,tab);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				if(tab != null){
					setTabStyle(0,tab);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				if(tab != null){
					setTabStyle(1,tab);
				}
			}
		});
	}

	/**
	 * 创建顶部商品分类的tab自定义布局
	 * @param text  商品分类标题
	 */
	private TabLayout.Tab createTabCustomView(String text) {
		// The label text is also stored as its tag, so a tab's name can be read back from the
		// view.
		View customView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_text, null);
		TextView tabText = customView.findViewById(R.id.tab_text);
		tabText.setText(text);
		tabText.setTag(text);
		TabLayout.Tab tab = tabLayout.newTab();
		tab.setCustomView(customView);
		return tab;
	}

	/**
	 * 设置商品分类标签的文字颜色
	 * @param type  1表示选中，0表示未选中
	 */
	private void setTabStyle(int type,TabLayout.Tab tab){
		if(tab.getCustomView() == null){
			return;
		}
		View tabCustomView = (View) tab.getCustomView().getParent();
		TextView textView = tabCustomView.findViewById(R.id.tab_text);
		switch (type){
			case 1:
				textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
				break;
			case 0:
				textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
				break;
			default:
				break;
		}
	}

	/**
	 * 返回一个没有的全部分类的typeBean对象
	 *
	 * @return 返回一个全部分类typeBean对象
	 */
	private TypeBean addAllTypeBean() {
		// Builds a synthetic entry for all products with the code "all_type".
		TypeBean typeBean = new TypeBean();
		typeBean.setTypeName("全部产品");
		typeBean.setTypeCode("all_type");
		return typeBean;
	}

	/**
	 * 根据缓存的分类设置选中状态，缓存中不存在时缓存传入的分类对象
	 *
	 * @param typeBean
	 */
	private void selectTypeCache(TypeBean typeBean) {
		String typeText = SPUtil.get("type_cache", "type_text", "");
		String typeCode = SPUtil.get("type_cache", "type_code", "");
		TypeBean queryBean = new TypeBean();
		queryBean.setTypeName(typeText);
		queryBean.setTypeCode(typeCode);
		boolean isExit = false;
		for (TypeBean type : typeList) {
			if (queryBean.getTypeCode().equals(type.getTypeCode())
					&& queryBean.getTypeName().equals(type.getTypeName())) {
				isExit = true;
				break;
			}
		}
		if (isExit) {
			// 如果分类数据中存在缓存的typecode
			for (TypeBean type : typeList) {
				if (queryBean.getTypeCode().equals(type.getTypeCode())
						&& queryBean.getTypeName().equals(type.getTypeName())) {
					type.setChoosed(true);
					break;
				} else {
					type.setChoosed(false);
				}
			}
			// 将tag设置一下
			otherTypeText.setText(typeText);
			// otherTypeText's tag holds the category code that setTypeCode(4) later reads.
			otherTypeText.setTag(typeCode);

		} else {
			typeList.get(0).setChoosed(true);
			// 将tag设置一下
			otherTypeText.setText(typeBean.getTypeName());
			otherTypeText.setTag(typeBean.getTypeCode());
			SPUtil.put("type_cache", "type_text", typeBean.getTypeName());
			SPUtil.put("type_cache", "type_code", typeBean.getTypeCode());

		}
	}

	/**
	 * 点击切换列表样式
	 *
	 * @param item 表示被点击的哪个布局
	 */
	private void layoutSwift(int item) {
		switch (item) {
			// Case 1 is the two-column grid with the list_layout2 icon, and case 2 is the single
			// column with the list_layout1 icon.
			case 1:
				layoutSwiftIcon.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.list_layout2));
				h_layoutSwiftIcon.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.list_layout2));
				int pos = layoutManager2.findFirstVisibleItemPosition();
				// The adapter is told the mode before the manager changes, so items are bound with
				// the matching layout.
				adapter.setGride(true);
				proRv.setLayoutManager(layoutManager);
				if (pos == 0) {
					layoutManager.scrollToPositionWithOffset(pos, -this.scrollDistence);
				} else {
					proRv.scrollToPosition(pos);
					scrollDistence = getHeaderViewTop();
				}
				break;
			case 2:
				layoutSwiftIcon.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.list_layout1));
				h_layoutSwiftIcon.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.list_layout1));
				int positions = layoutManager.findFirstVisibleItemPosition();
				adapter.setGride(false);
				proRv.setLayoutManager(layoutManager2);
				if (positions == 0) {
					layoutManager2.scrollToPositionWithOffset(positions, -this.scrollDistence);
				} else {
					proRv.scrollToPosition(positions);
					scrollDistence = getHeaderViewTop();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Listens on the host activity for download progress actions, which myReceiver handles.
	 */
	private void initRegister() {
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction("ACTION_UPDATE_2");
		intentFilter2.addAction("ACTION_FINISHED_2");
		intentFilter2.addAction("UNZIP_EXCEPTION");
		intentFilter2.addAction("ACTION_START");
		getActivity().registerReceiver(myReceiver, intentFilter2);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(refreshLayout.isRefreshing()){
			refreshLayout.setRefreshing(false);
		}
		if(!HyperRApplication.getInstance().getIsLogout()){
			Log.d("看看有没有", "唉=" + sqlTypeList);
			messagePresenter.getMessageList(getPushTime());
		}
	}

	private String getPushTime() {
		// The key is "PushTime" plus the user id, so each account keeps its own cursor.
		return SPUtil.get("Message", "PushTime" + LoginInfo.USERBean.getInstance().getId(), "");
	}

	@Override
	public void onRefresh() {
		String firstPage = SPUtil.get("type_cache","def_type_cache","");
		List<TypeBean> list = new ArrayList<>();
		if(!TextUtils.isEmpty(firstPage)){
			list.addAll(stringToBean(firstPage));
		}
		if(list.size() > 0){
			this.initType(list);
		}else{
			proFragmentPresenter.getTypeList();
		}
		proFragmentPresenter.getProList();
	}

	/**
	 * Last loading count seen by loadingCount.
	 */
	private int countTemp = 0;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so the
		// call is wrapped and the error only logged.
		try{
			getActivity().unregisterReceiver(myReceiver);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 下载广播
	 */
	BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_START".equals(intent.getAction())) {
				mHeaderAndFooterView.notifyDataSetChanged();
				L.d("$$下载开始");
			} else if ("ACTION_FINISHED_2".equals(intent.getAction())) {
				L.d("$$下载完成");
				mHeaderAndFooterView.notifyDataSetChanged();
			} else if ("UNZIP_EXCEPTION".equals(intent.getAction())) {
				LoadingData loadingData = (LoadingData) intent.getSerializableExtra("loadingData");
				T.show(getActivity(), "《" + loadingData.getProName() + "》解压失败，请重新下载！", 3000);
			}
		}
	};

	/**
	 * Stores the current count from LoadedControll_test when it differs from the last one seen.
	 */
	public void loadingCount() {
		int loadingCount = LoadedControll_test.getInstence().getLoadingCount();
		if (countTemp == loadingCount) {
			return;
		}
		countTemp = loadingCount;
	}

	/**
	 * Positions 1 to 3 read the tags of type1Text to type3Text, and 4 reads otherTypeText's tag
	 * set by selectTypeCache. Other positions leave typeCode unchanged.
	 */
	private void setTypeCode(int position) {
		switch (position) {

			case 1:
				typeCode = type1Text.getTag().toString();
				break;
			case 2:
				typeCode = type2Text.getTag().toString();
				break;
			case 3:
				typeCode = type3Text.getTag().toString();
				break;
			case 4:
				typeCode = otherTypeText.getTag().toString();
				break;
			default:
				break;
		}
	}

	/**
	 * 重新获取筛选完的商品列表
	 */
	public void changeFilter() {
		// Re-runs the filtered request for the current typeCode, keeping the selected category.
		proFragmentPresenter.getFilterProList(typeCode);
	}

	/**
	 * 重新加载列表数据
	 */
	public void reLoadProList() {
		// Creates the presenter if none exists yet, then requests both categories and products.
		if (proFragmentPresenter == null) {
			proFragmentPresenter = new ProFragmentPresenter(getActivity(), this);
		}
		proFragmentPresenter.getTypeList();
		proFragmentPresenter.getProList();
	}

	/**
	 * 重新从数据库更新到界面上
	 */
	public void getProFromDB() {
		proFragmentPresenter.getProFromDB();
	}

	public void stopBanner() {
		// banner is only assigned in onCreateView, so calls before that return without effect.
		if (banner == null) {
			return;
		}
		banner.stopAutoPlay();
	}

	public void startBanner() {
		if (banner == null) {
			return;
		}
		// Auto-play is switched back on before restarting, reversing stopBanner.
		banner.isAutoPlay(true);
		banner.start();
	}

	/**
	 * 强制刷新当前页
	 */
	public void reLoadData() {
		((MainActivity)getActivity()).startAnim();
		proFragmentPresenter.getTypeList();
		proFragmentPresenter.getProList();
	}

	/**
	 * 设置筛选按钮点亮
	 */
	private void setFilterLight() {
		// Colors the filter button yellow in both bars when FilterResultModel reports an active
		// filter, and white otherwise.
		if (new FilterResultModel().isFilterLight()) {
			selectText.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
			selectIcon.setBackgroundResource(R.mipmap.select_yellow);
			h_selectText.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
			h_selectIcon.setBackgroundResource(R.mipmap.select_yellow);
		} else {
			selectText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
			selectIcon.setBackgroundResource(R.mipmap.select_white);
			h_selectText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
			h_selectIcon.setBackgroundResource(R.mipmap.select_white);
		}
	}

	/**
	 * 获取商品列表头布局滚出顶部的距离
	 *
	 * @return 头布局顶部位置的相反数
	 */
	private int getHeaderViewTop() {
		// The header's top goes negative as it scrolls up, so the negation is the distance
		// scrolled. A top of -120 gives 120.
		return -this.headerView.getTop();
	}


	@Override
	public void proStateReload() {
		// Reloads the current category with isClean false, so the filters and sort page stay as
		// they are.
		firstTabSwitch(firstMenuIndex,false);
	}

	/////////////消息接口
	@Override
	@Subscribe
	public void setPageDataList(MessageData messageData) {
		if(messageData.getMYPUSHMESSAGE().getPageDataList() != null){
			requstPageDataList.clear();
			requstPageDataList.addAll(messageData.getMYPUSHMESSAGE().getPageDataList());
			String key = "UnReadNum" + LoginInfo.USERBean.getInstance().getId();
			// The unread total accumulates across responses: 3 stored plus 2 new items gives 5.
			int oldNum = SPUtil.get("MessageRead",key,0);//获取原先的数值
			int count = 0;
			boolean dialogHandled = false;
			for(int i = 0;i < requstPageDataList.size();i++){
				// Unread items are counted on every page; only the first page with id "2" or "1"
				// that has data is handled for a dialog.
				requstCategoryDataList = requstPageDataList.get(i).getCategoryData();
				if(requstCategoryDataList != null && requstCategoryDataList.size() > 0){
					for(int j = 0;j < requstCategoryDataList.size();j++){
						// Adds one per item, which makes count equal to the page's item count.
						count++;
					}
					// 处理到第一个活动或批注分类后不再弹框
					if(!dialogHandled && "2".equals(requstPageDataList.get(i).getCategoryId())){
						//活动消息
						CategoryDataBean categoryDataBean = requstCategoryDataList.get(0);
						// The dialog appears only for a message id not yet flagged under
						// "MessageIsRead". The flag is set only when the dialog's content or
						// button is tapped.
						boolean isread = SPUtil.get("MessageIsRead","IsRead" + categoryDataBean.getMsg_id(),false);
						if(!isread){
							String img = "http://oss.assets.example/" + categoryDataBean.getActive_img_small();
							String link = categoryDataBean.getActive_link();
							playActivityDialog(categoryDataBean.getMsg_id(),img,link);
						}
						dialogHandled = true;
					}else if(!dialogHandled && "1".equals(requstPageDataList.get(i).getCategoryId())){
						//批注消息
						CategoryDataBean categoryDataBean = requstCategoryDataList.get(0);
						// For the comment category, a dialog appears for msg_type "4", or for "5"
						// when img_status is "1".
						if(("4".equals(categoryDataBean.getMsg_type()) || ("5".equals(categoryDataBean.getMsg_type()) &&
								"1".equals(categoryDataBean.getImg_status())))){
							boolean isread = SPUtil.get("MessageIsRead","IsRead" +  categoryDataBean.getMsg_id(),false);
							if(!isread){
								playCheckPassDialog(categoryDataBean);
							}
						}
						dialogHandled = true;
					}
				}
			}
			int allcount = oldNum + count;
			SPUtil.put("MessageRead","UnReadNum" + LoginInfo.USERBean.getInstance().getId(),allcount);
			EventBus.getDefault().post(new MessageEvent());//将数字返回去通知
			// Refreshes sqlTypeList so the comparison below uses the current stored pages.
			queryType();//提取数据库的消息内容信息
			if(sqlTypeList != null && sqlTypeList.size() > 0){
				////有信息内容
				List<CategoryIdBean> lists = new ArrayList<>();
				List<CategoryIdBean> mlists = new ArrayList<>();
				lists.clear();
				for(int i = 0; i < requstPageDataList.size();i++){
					CategoryIdBean categoryIdBean = new CategoryIdBean();
					categoryIdBean.setCategoryId(requstPageDataList.get(i).getCategoryId());
					lists.add(categoryIdBean);
				}
				// Compares the ordered id lists as JSON text, so the same ids in a different order
				// also count as a change.
				String jsonRequest = new Gson().toJson(lists);//将请求到的json转为字符串进行比较
				mlists.clear();
				for(int i = 0; i < sqlTypeList.size();i++){
					CategoryIdBean categoryIdBean = new CategoryIdBean();
					categoryIdBean.setCategoryId(sqlTypeList.get(i).getCategoryId());
					mlists.add(categoryIdBean);
				}
				String jsonSql = new Gson().toJson(mlists);//将数据库中当前的json转为字符串进行比较
				if(!jsonRequest.equals(jsonSql)){
					//两个json字符串不同，有增有删，请求回来的数据在数据库无缓存 && 数据库的缓存在请求回来的数据中不存在
					for(int i = 0;i < requstPageDataList.size();i++){
						String name = requstPageDataList.get(i).getCategoryId();
						// Membership is checked by comparing ids with the cached pages.
						if(!PageDataListBean.hasCategoryId(sqlTypeList, name)){
							//页面新增
							saveType(i,requstPageDataList);
						}
						if(requstPageDataList.get(i).getCategoryData() != null &&
								requstPageDataList.get(i).getCategoryData().size() > 0){
							// saveCategoryData inserts new rows with null keys for every item
							// received.
							saveCategoryData(name,requstPageDataList.get(i).getCategoryData());
						}

					}
					for(int i = 0;i < sqlTypeList.size();i++){
						String name = sqlTypeList.get(i).getCategoryId();
						if(!PageDataListBean.hasCategoryId(requstPageDataList, name)){
							//页面减少
							EntityManager.getInstance().getPageDataListBeanDao(getActivity()).deleteByKeyInTx(sqlTypeList.get(i).getId());
							queryInfoContentAll();//查询数据库的所有消息内容
							if(sqlContentListAll != null && sqlContentListAll.size() > 0){
								for(int m = 0;m < sqlContentListAll.size();m++){
									if(name.equals(sqlContentListAll.get(m).getCategoryId())){
										EntityManager.getInstance().getCategoryDataBeanDao(getActivity()).deleteByKeyInTx(sqlContentListAll.get(m).getId());
									}
								}
							}
						}
					}
				}else{
					//两个json字符串相同，只更新数据
					for(int i = 0;i < requstPageDataList.size();i++){
						String name = requstPageDataList.get(i).getCategoryId();
						if(requstPageDataList.get(i).getCategoryData() != null && requstPageDataList.get(i).getCategoryData().size() > 0){
							saveCategoryData(name,requstPageDataList.get(i).getCategoryData());
						}
					}
				}
			}else{
				//数据库暂时没有数据
				saveDataAll(requstPageDataList);
			}
		}
		// Saves the server's last flush time as the next request's cursor.
		updatePushTime(messageData.getMYPUSHMESSAGE().getLastFlushTime());
	}

	/**
	 * Inserts each page, then each of its items. Rows are tagged with the current user id, and
	 * items also with the parent category id. The null first argument lets greenDAO assign the
	 * key.
	 */
	private void saveDataAll(List<PageDataListBean> requstPageDataList){
		for(int i = 0;i < requstPageDataList.size();i++){
			PageDataListBean pageDataListBean2 = new PageDataListBean(null,LoginInfo.USERBean.getInstance().getId(),
					requstPageDataList.get(i).getCategoryLastFlushTime(),requstPageDataList.get(i).getCategoryName(),
					requstPageDataList.get(i).getCategoryOrder(),
					requstPageDataList.get(i).getCategoryId(),
					requstPageDataList.get(i).getCategoryIcon());
			EntityManager.getInstance().getPageDataListBeanDao(getActivity()).insert(pageDataListBean2);
			if(requstPageDataList.get(i).getCategoryData() != null && requstPageDataList.get(i).getCategoryData().size() > 0){
				for(CategoryDataBean categoryDataBean : requstPageDataList.get(i).getCategoryData()){
					CategoryDataBean dataListBean = new CategoryDataBean(null, LoginInfo.USERBean.getInstance().getId(),
							requstPageDataList.get(i).getCategoryId(),
							categoryDataBean.getImg_model(),
							categoryDataBean.getComment_id(),
							categoryDataBean.getActive_img_small(),
							categoryDataBean.getImg_thumimg(),
							categoryDataBean.getImg_id(),
							categoryDataBean.getMsg_type(),
							categoryDataBean.getMsg_pushtime(),
							categoryDataBean.getNews_id(),
							categoryDataBean.getVideo_url(),
							categoryDataBean.getImg_introduce(),
							categoryDataBean.getImg_isparise(),
							categoryDataBean.getVideo_id(),
							categoryDataBean.getActive_id(),
							categoryDataBean.getImg_status(),
							categoryDataBean.getVideo_createtime(),
							categoryDataBean.getImg_title(),
							categoryDataBean.getActive_link(),
							categoryDataBean.getVideo_introduce(),
							categoryDataBean.getImg_imgsize(),
							categoryDataBean.getComment_themeid(),
							categoryDataBean.getImg_praisecount(),
							categoryDataBean.getActive_img_big(),
							categoryDataBean.getVideo_title(),
							categoryDataBean.getComment_type(),
							categoryDataBean.getVideo_videotime(),
							categoryDataBean.getMsg_content(),
							categoryDataBean.getVideo_shareimg(),
							categoryDataBean.getMsg_id(),
							categoryDataBean.getMsg_link_url(),
							categoryDataBean.getComment_content(),
							categoryDataBean.getMsg_type_source_id(),
							categoryDataBean.getVideo_thumbimg(),
							categoryDataBean.getVideo_click(),
							categoryDataBean.getVideo_source(),
							categoryDataBean.getNews_title(),
							categoryDataBean.getComment_time(),
							categoryDataBean.getImg_createtime(),
							categoryDataBean.getImg_user_headportrait(),
							categoryDataBean.getImg_user_nickname(),
							categoryDataBean.getImg_author(),
							categoryDataBean.getIsSelect(),
							categoryDataBean.getIsRead(),
							categoryDataBean.getIsDelete()
					);
					EntityManager.getInstance().getCategoryDataBeanDao(getActivity()).insert(dataListBean);
				}
			}
		}
	}

	/**
	 * Inserts one page row built from entry i, with a null key and the current user id.
	 */
	private void saveType(int i,List<PageDataListBean> requstPageDataList){
		PageDataListBean pageDataListBean = new PageDataListBean(null,LoginInfo.USERBean.getInstance().getId(),
				requstPageDataList.get(i).getCategoryLastFlushTime(),requstPageDataList.get(i).getCategoryName(),
				requstPageDataList.get(i).getCategoryOrder(),
				requstPageDataList.get(i).getCategoryId(),
				requstPageDataList.get(i).getCategoryIcon());
		EntityManager.getInstance().getPageDataListBeanDao(getActivity()).insert(pageDataListBean);
	}

	//查询数据库的类型
	private void queryType(){
		// Filters by user id only and replaces sqlTypeList with the result.
		sqlTypeList = EntityManager.getInstance().getPageDataListBeanDao(getActivity()).queryBuilder()
				.where(PageDataListBeanDao.Properties.UserId.eq(LoginInfo.USERBean.getInstance().getId())).list();
	}

	//查询数据库根据号显示消息内容的内容
	private void queryInfoContent(String key){
		// Results are ordered newest push time first.
		sqlContentList = EntityManager.getInstance().getCategoryDataBeanDao(getActivity()).queryBuilder()
				.where(CategoryDataBeanDao.Properties.UserId.eq(LoginInfo.USERBean.getInstance().getId()),
						CategoryDataBeanDao.Properties.CategoryId.eq(key)).orderDesc(CategoryDataBeanDao.Properties.Msg_pushtime).list();
	}
	//查询数据库的所有消息内容
	private void queryInfoContentAll(){
		sqlContentListAll = EntityManager.getInstance().getCategoryDataBeanDao(getActivity()).queryBuilder()
				.where(CategoryDataBeanDao.Properties.UserId.eq(LoginInfo.USERBean.getInstance().getId())).orderDesc(CategoryDataBeanDao.Properties.Msg_pushtime).list();
	}

	/**
	 * The categoryId argument is written to every row, whatever category id the incoming beans
	 * carry.
	 */
	private void saveCategoryData(String categoryId,List<CategoryDataBean> categoryDataBeans){
		for(int j = 0;j < categoryDataBeans.size();j++){
			CategoryDataBean dataListBean = new CategoryDataBean(null, LoginInfo.USERBean.getInstance().getId(),
					categoryId,
					categoryDataBeans.get(j).getImg_model(),
					categoryDataBeans.get(j).getComment_id(),
					categoryDataBeans.get(j).getActive_img_small(),
					categoryDataBeans.get(j).getImg_thumimg(),
					categoryDataBeans.get(j).getImg_id(),
					categoryDataBeans.get(j).getMsg_type(),
					categoryDataBeans.get(j).getMsg_pushtime(),
					categoryDataBeans.get(j).getNews_id(),
					categoryDataBeans.get(j).getVideo_url(),
					categoryDataBeans.get(j).getImg_introduce(),
					categoryDataBeans.get(j).getImg_isparise(),
					categoryDataBeans.get(j).getVideo_id(),
					categoryDataBeans.get(j).getActive_id(),
					categoryDataBeans.get(j).getImg_status(),
					categoryDataBeans.get(j).getVideo_createtime(),
					categoryDataBeans.get(j).getImg_title(),
					categoryDataBeans.get(j).getActive_link(),
					categoryDataBeans.get(j).getVideo_introduce(),
					categoryDataBeans.get(j).getImg_imgsize(),
					categoryDataBeans.get(j).getComment_themeid(),
					categoryDataBeans.get(j).getImg_praisecount(),
					categoryDataBeans.get(j).getActive_img_big(),
					categoryDataBeans.get(j).getVideo_title(),
					categoryDataBeans.get(j).getComment_type(),
					categoryDataBeans.get(j).getVideo_videotime(),
					categoryDataBeans.get(j).getMsg_content(),
					categoryDataBeans.get(j).getVideo_shareimg(),
					categoryDataBeans.get(j).getMsg_id(),
					categoryDataBeans.get(j).getMsg_link_url(),
					categoryDataBeans.get(j).getComment_content(),
					categoryDataBeans.get(j).getMsg_type_source_id(),
					categoryDataBeans.get(j).getVideo_thumbimg(),
					categoryDataBeans.get(j).getVideo_click(),
					categoryDataBeans.get(j).getVideo_source(),
					categoryDataBeans.get(j).getNews_title(),
					categoryDataBeans.get(j).getComment_time(),
					categoryDataBeans.get(j).getImg_createtime(),
					categoryDataBeans.get(j).getImg_user_headportrait(),
					categoryDataBeans.get(j).getImg_user_nickname(),
					categoryDataBeans.get(j).getImg_author(),
					categoryDataBeans.get(j).getIsSelect(),
					categoryDataBeans.get(j).getIsRead(),
					categoryDataBeans.get(j).getIsDelete()
			);
			EntityManager.getInstance().getCategoryDataBeanDao(getActivity()).insert(dataListBean);
		}
	}

	@Override
	public void noMoreMessage() {
		Log.e("Message","Message-->无更多消息啦");
	}

	private void updatePushTime(String lastpushTime){
		// The cursor key matches the one getPushTime reads.
		SPUtil.put("Message","PushTime" + LoginInfo.USERBean.getInstance().getId(),lastpushTime);
	}

	/**
	 * 带有自定义布局的活动弹框
	 */
	protected void playActivityDialog(final String msgid,final String imageUrl,final String link) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View v = inflater.inflate(R.layout.anim_activity_dialog_layout, null);
		mDialog = new CustomDialog(getActivity(), v, R.style.dialog_fillet);
		RelativeLayout bgView = v.findViewById(R.id.anim_back_view);
		FrameLayout frameLayout = v.findViewById(R.id.fl_content_container);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView closeBtn = v.findViewById(R.id.iv_close);
		View contentV = inflater.inflate(R.layout.activity_dialog_content_layout, null);
		ImageView imgView = contentV.findViewById(R.id.imageView);
		frameLayout.addView(contentV, layoutParams);
		// Loads at 690x840 with center crop and no fade, showing a half-size thumbnail first.
		// daysign_def is used as both the placeholder and the error image.
		Glide.with(getActivity())
				.load(imageUrl)
				.centerCrop()
				.dontAnimate()
				.override(690,840)
				.thumbnail(0.5f)
				.placeholder(R.mipmap.daysign_def).error(R.mipmap.daysign_def)
				.into(imgView);
		contentV.setOnClickListener(new View.OnClickListener() {
			@Subscribe
			@Override
			public void onClick(View v) {
				String userid = LoginInfo.USERBean.getInstance().getId();
				String key = "UnReadNum" + userid;
				int oldNum = SPUtil.get("MessageRead",key,0);//获取原先的数值
				int number = oldNum - 1;
				SPUtil.put("MessageRead","UnReadNum" + userid,number);//更新点击完之后的数值
				SPUtil.put("MessageRead",msgid + LoginInfo.USERBean.getInstance().getId(),true);//更新未读状态为已读
				SPUtil.put("MessageIsRead","IsRead" + msgid,true);
				EventBus.getDefault().post(new MessageEvent());
				Intent intent = new Intent(getActivity(),BaseWebViewActivity.class);
				intent.putExtra("title","活动消息");
				intent.putExtra("url",link);
				startActivity(intent);
			}
		});
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setCancelable(true);
		mDialog.show();
		// Window animations are set on the dialog's window right after show().
		mDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
	}

	/**
	 * Fills the dialog for one of three message kinds, each with its own target. An approved image
	 * (msg_type "5", img_status "1") opens FCShareAndDownLoadActivity. An article comment ("4",
	 * comment_type "0") opens GoldChoicenessLeaveWordActivity. A video comment ("4", comment_type
	 * "1") opens VideoSecondActivity.
	 */
	protected void playCheckPassDialog(final CategoryDataBean categoryDataBean) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View v = inflater.inflate(R.layout.anim_checkpass_dialog_layout, null);
		mDialog = new CustomDialog(getActivity(), v, R.style.dialog_fillet);
		RelativeLayout bgView = v.findViewById(R.id.anim_back_view);
		RelativeLayout animContainer = v.findViewById(R.id.anim_container);
		FrameLayout frameLayout = v.findViewById(R.id.fl_content_container);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView closeBtn = v.findViewById(R.id.iv_close);
		View contentV = inflater.inflate(R.layout.check_dialog_content_layout, null);
		TextView check_type = contentV.findViewById(R.id.check_type);
		TextView article_title = contentV.findViewById(R.id.article_title);
		TextView leave_word_content = contentV.findViewById(R.id.leave_word_content);
		TextView leave_word_time = contentV.findViewById(R.id.leave_word_time);
		Button button = contentV.findViewById(R.id.detail_btn);
		frameLayout.addView(contentV, layoutParams);
		// The intent is filled in before the button listener captures it, so it is complete by the
		// time it is tapped.
		Intent intent = new Intent();
		if("5".equals(categoryDataBean.getMsg_type()) && "1".equals(categoryDataBean.getImg_status())){
			//图片推送消息
			check_type.setText("上传的图片审核通过了");
			article_title.setText("图片标题：" + categoryDataBean.getImg_title());
			leave_word_content.setVisibility(View.GONE);
			leave_word_time.setText("上传时间：" + categoryDataBean.getImg_createtime());
			intent.setClass(getActivity(), FCShareAndDownLoadActivity.class);
			intent.putExtra("id",categoryDataBean.getImg_id());
			intent.putExtra("title",categoryDataBean.getImg_title());
			intent.putExtra("createTime",categoryDataBean.getImg_createtime());
			intent.putExtra("imgSize",categoryDataBean.getImg_imgsize());
			intent.putExtra("thumimg",categoryDataBean.getImg_thumimg());
			intent.putExtra("introduce",categoryDataBean.getImg_introduce());
			intent.putExtra("praiseCount",categoryDataBean.getImg_praisecount());
			intent.putExtra("nickName",categoryDataBean.getImg_user_nickname());
			intent.putExtra("headportrait",categoryDataBean.getImg_user_headportrait());
			intent.putExtra("author",categoryDataBean.getImg_author());
			intent.putExtra("isShow",true);
		}else if("4".equals(categoryDataBean.getMsg_type()) && "0".equals(categoryDataBean.getComment_type())){
			//文章留言消息
			check_type.setText("留言入选为精选留言");
			// An empty news title hides the title row, though its text is still set.
			if(TextUtils.isEmpty(categoryDataBean.getNews_title())){
				article_title.setVisibility(View.GONE);
			}
			article_title.setText("文章标题：" + categoryDataBean.getNews_title());
			leave_word_content.setText("留言内容：" + categoryDataBean.getComment_content());
			leave_word_time.setText("留言时间：" + categoryDataBean.getComment_time());
			intent.putExtra("id",categoryDataBean.getComment_themeid());
			intent.setClass(getActivity(), GoldChoicenessLeaveWordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else if("4".equals(categoryDataBean.getMsg_type()) && "1".equals(categoryDataBean.getComment_type())){
			//视频留言消息
			check_type.setText("留言入选为精选留言");
			article_title.setText("视频标题：" + categoryDataBean.getVideo_title());
			leave_word_content.setText("留言内容：" + categoryDataBean.getComment_content());
			leave_word_time.setText("留言时间：" + categoryDataBean.getComment_time());
			intent.setClass(getActivity(), VideoSecondActivity.class);
			intent.putExtra("title",categoryDataBean.getVideo_title());
			intent.putExtra("resource",categoryDataBean.getVideo_source());
			intent.putExtra("thumimg",categoryDataBean.getVideo_thumbimg());
			intent.putExtra("videoUrl",categoryDataBean.getVideo_url());
			intent.putExtra("id",categoryDataBean.getVideo_id());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// Does the same read bookkeeping as the activity dialog, but dismisses first and then
		// starts the prepared intent.
		button.setOnClickListener(new View.OnClickListener() {
			@Subscribe
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				String userid = LoginInfo.USERBean.getInstance().getId();
				String key = "UnReadNum" + userid;
				int oldNum = SPUtil.get("MessageRead",key,0);//获取原先的数值
				int number = oldNum - 1;
				SPUtil.put("MessageRead","UnReadNum" + userid,number);//更新点击完之后的数值
				SPUtil.put("MessageRead",categoryDataBean.getMsg_id() + LoginInfo.USERBean.getInstance().getId(),true);//更新未读状态为已读
				SPUtil.put("MessageIsRead","IsRead" + categoryDataBean.getMsg_id(),true);
				EventBus.getDefault().post(new MessageEvent());
				startActivity(intent);
			}
		});
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setCancelable(true);
		mDialog.show();
		mDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
	}


	//string -list
	private List<TypeBean> stringToBean(String list){
		List<TypeBean> dataList = new ArrayList<>();
		String str = "{" + "typelist" + "=" + list + "}";
		JSONObject jsonObject ;
		try {
			jsonObject = new JSONObject(str);
			JSONArray jsonArray = jsonObject.getJSONArray("typelist");
			for(int i = 0;i<jsonArray.length();i++){
				// For an object element, getString returns its JSON text, which genModel then
				// parses.
				TypeBean data = genModel(jsonArray.getString(i));
				if(data != null){
					dataList.add(data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Builds Gson with StringConvert registered for String fields. Any exception yields null,
	 * which stringToBean skips.
	 */
	private TypeBean genModel(String jsonString) {

		TypeBean model = null;

		try {

			Gson gson = new GsonBuilder()

					.registerTypeAdapter(String.class,new StringConvert())

					.create();

			model = gson.fromJson(jsonString,TypeBean.class);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return model;

	}


}

/*
 * Runs the app's main screen: a bottom tab bar switches among four fragments kept in one
 * container, a right-side drawer hosts filter, sort-type and company pages, and an overlay shows a
 * loading animation. Tab clicks go through onClick to pageSwift2, which hides the current fragment
 * and shows or adds the target under a fixed tag so a restored activity can find it again. Other
 * parts of the app reach this screen by raising flags on the application object; UpdateThread
 * polls them between onResume and onPause and sends numbered messages to MyHandler, which runs the
 * matching fragment or drawer action on the main thread. GoldEvents over EventBus, a page-index
 * broadcast, a local JPush message receiver and camera results are further entry points.
 */
package com.torrarel.hyperreality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.torrarel.hyperreality.constants.SpKey;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.figureclub.ui.ConnorisseurFragment;
import com.torrarel.hyperreality.modules.filtersort.view.ChooseCompanyFragment;
import com.torrarel.hyperreality.modules.filtersort.view.FilterFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MainDyFragment;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.view.MineFragment;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.view.ProductFragment;
import com.torrarel.hyperreality.modules.product.view.SortTypeFragment;
import com.torrarel.hyperreality.push.JPushSetUtil;
import com.torrarel.hyperreality.push.JPushUtil;
import com.torrarel.hyperreality.utils.FileUtil;
import com.torrarel.hyperreality.utils.InitUserDatas;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.StringConvert;
import com.torrarel.hyperreality.utils.TackPicturesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_ll_btn)
    LinearLayout tabLlBtn;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    @BindView(R.id.btn_1)
    RelativeLayout btn1;
    @BindView(R.id.btn_2)
    RelativeLayout btn2;
    @BindView(R.id.btn_3)
    RelativeLayout btn3;
    @BindView(R.id.btn_5)
    RelativeLayout btn5;
    @BindView(R.id.menu1)
    TextView img1;
    @BindView(R.id.menu2)
    TextView img2;
    @BindView(R.id.menu3)
    TextView img3;
    @BindView(R.id.menu5)
    TextView img5;
    @BindView(R.id.pro_text)
    TextView proText;
    @BindView(R.id.info_text)
    TextView infoText;
    @BindView(R.id.maingold_text)
    TextView mainGoldText;
    @BindView(R.id.user_text)
    TextView userText;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.notify_login_layout)
    LinearLayout notifyLoginLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Static, so it outlives one activity instance; it holds the tag last passed to pageSwift2 (1,
     * 2, 3 or 5), and pageCheck reads it to decide whether the product banner runs.
     */
    private static int currentPageIndex = 0;
    private FragmentManager fragmentManager;
    /**
     * Same support FragmentManager as fragmentManager, fetched again on each pageSwift2 call.
     */
    private FragmentManager fm_2;
    /**
     * Shared by every method that changes fragments; each one begins a new transaction here before
     * using it, so its value from an earlier call is never reused.
     */
    private FragmentTransaction transaction;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long exitTime = 0;
    private ProductFragment productFragment;
    private ConnorisseurFragment connorisseurFragment;
    private MainDyFragment mainDyFragment;

    private MineFragment mineFragment;
    private FilterFragment filterFragment;
    /**
     * The fragment pageSwift2 hides before showing the next one; it must always refer to a
     * fragment already in the manager.
     */
    private BaseFragment currentFragment;
    /**
     * Stop flag for UpdateThread, set in onPause and cleared in onResume.
     */
    private volatile boolean exist = false;
    private MyBroadcaseReciver myBroadcaseReciver;
    /**
     * Built during construction on the main thread, so its messages are handled on the main thread
     * even when UpdateThread sends them.
     */
    private MyHandler mHanndler = new MyHandler(this);

    //for push
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "com.torrarel.hyperreality.jpush.MESSAGE_RECEIVED_ACTION";
    /**
     * MESSAGE_TYPE_INFO and MESSAGE_TYPE_VIDEO are matched against the KEY_MESSAGE extra in
     * onNewIntent.
     */
    public static final String MESSAGE_TYPE_INFO = "2";
    public static final String MESSAGE_TYPE_VIDEO = "3";
    /**
     * Static and true only between onResume and onPause of this activity.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;

    @Override
    @Subscribe
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing both flags before checking means onStart, which runs right after onCreate,
        // won't start a second update check in the same launch; when only the check-update flag is
        // set, onStart does the check instead.
        if (HyperRApplication.getInstance().getIsMainCheck()) {
            HyperRApplication.getInstance().setIsMainCheck(false);
            HyperRApplication.getInstance().setIsCheckUpdate(false);
            L.d("----------update----------onCreate()");
            checkUpdateApp();
        }
        // The fixed id "logout_default_user_id" marks the logged-out state; the resulting app flag
        // drives the tab icon, the login prompt and the "我的"/"未登录" label.
        String userId = LoginInfo.USERBean.getInstance().getId();
        if ("logout_default_user_id".equals(userId)) {
            HyperRApplication.getInstance().setIsLogout(true);
        } else {
            HyperRApplication.getInstance().setIsLogout(false);
        }
        initMainAty(savedInstanceState);
    }

    private void initMainAty(final Bundle savedInstanceState) {
        //初始化每个条件下公用的数据
        InitUserDatas.initFilterData();
        closeActivitysBefore(this, false);

        // Registers the local receiver for MESSAGE_RECEIVED_ACTION; onDestroy unregisters it
        // through LocalBroadcastManager.
        registerMessageReceiver();
        JPushInterface.init(getApplicationContext());

        // onClick broadcasts "judge_page_index" on each click; because sendBroadcast is
        // asynchronous, onReceive runs after onClick returns, so pageCheck sees the
        // currentPageIndex that pageSwift2 has just set.
        myBroadcaseReciver = new MyBroadcaseReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("judge_page_index");
        registerReceiver(myBroadcaseReciver, intentFilter);

        fragmentManager = getSupportFragmentManager();
        //恢复状态时，先隐藏已存在的fragment
        if (savedInstanceState != null) {
            // After a restore the fragment manager has rebuilt the fragments under their tags, so
            // the fields are filled from those tags instead of new instances.
            productFragment = (ProductFragment) fragmentManager.findFragmentByTag("prod");
            connorisseurFragment = (ConnorisseurFragment) fragmentManager.findFragmentByTag("daySign");
            mainDyFragment = (MainDyFragment) fragmentManager.findFragmentByTag("mainGold");
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag("more");
            transaction = fragmentManager.beginTransaction();
            if (productFragment != null) {
                transaction.hide(productFragment);
            }
            if (connorisseurFragment != null) {
                transaction.hide(connorisseurFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
            if (mainDyFragment != null) {
                transaction.hide(mainDyFragment);
            }
            transaction.commit();
            // The code below shows the product fragment, so the index is set to match tab 1.
            currentPageIndex = 1;
        }

        loadingLayout.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn5.setOnClickListener(this);
        //点击登录提示进入登录页
        notifyLoginLayout.setOnClickListener(this);
        //在对fragment管理类进行初始化的时候，把fragmentlayout的点击事件给拦截下来
        fragmentLayout.setOnClickListener(this);
        // The product fragment is added only when it is new; a restored one is already in the
        // manager and adding it again would throw, so it is just shown.
        transaction = getSupportFragmentManager().beginTransaction();
        if (productFragment == null)
            productFragment = new ProductFragment();
        currentFragment = productFragment;
        if (!productFragment.isAdded()) {
            transaction.add(R.id.frame_layout, currentFragment, "prod");
        }
        transaction.show(currentFragment).commit();
        // The drawer is locked shut so it can't be swiped open; only openDrawLayout,
        // changeIntoSortType and changeIntoCommpanyPage open it. Opening unlocks it so it can be
        // swiped closed, and closing locks it again.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Reloads the product types from the "type_cache" SharedPreferences entry each
                // time the drawer shuts; an empty cache passes an empty list to initType.
                if (productFragment != null && productFragment.isAdded()) {
                    String json = SPUtil.get("type_cache", "def_type_cache", "");
                    List<TypeBean> typeBeanList = new ArrayList<TypeBean>();
                    if (!TextUtils.isEmpty(json)) {
                        typeBeanList.addAll(stringToBean(json));
                    }
                    productFragment.initType(typeBeanList);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        notifyLogin();

        // Created up front (unless restored above) because onBackPressed and removeGoldFragment use
        // it without a null check.
        if (mainDyFragment == null) mainDyFragment = new MainDyFragment();
    }

    //收到GoldEvent时移除晨读页并回到首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent goldEvent) {
        // Reads no field of the event: removes the morning-reading fragment and switches to tab 1.
        removeGoldFragment();
        pageSwift2(1);
    }

    //退出登录后我的页面进行变化
    public void refreshMenuName() {
        if (mineFragment != null)
            mineFragment.initData();
    }

    /**
     * Removal keeps the mainDyFragment instance, so the next pageSwift2(3) finds it not added and
     * re-adds it under "mainGold".
     */
    public void removeGoldFragment() {
        getSupportFragmentManager().beginTransaction().remove(mainDyFragment).commit();
    }
    @Override
    @Subscribe
    public void onClick(View v) {
        super.onClick(v);
        // Sent on every click, whichever view was tapped, before the tab switch below.
        Intent intent2 = new Intent();
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //发送广播
        intent2.setAction("judge_page_index");
        sendBroadcast(intent2);
        switch (v.getId()) {
            // Each tab case paints its own icon with the "_a" drawable and the others with "_b",
            // and turns its label yellow; the fourth icon uses the menu6 drawables while logged
            // out and menu5 while logged in.
            case R.id.btn_1://梦课堂
                img1.setBackgroundResource(R.drawable.menu1_a);
                img2.setBackgroundResource(R.drawable.menu3_b);
                img3.setBackgroundResource(R.drawable.menu2_b);
                if (HyperRApplication.getInstance().getIsLogout()) {
                    img5.setBackgroundResource(R.drawable.menu6_b);
                } else {
                    img5.setBackgroundResource(R.drawable.menu5_b);
                }
                proText.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                mainGoldText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                infoText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                userText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                pageSwift2(1);
                break;
            case R.id.btn_2://梦故事
                img1.setBackgroundResource(R.drawable.menu1_b);
                img2.setBackgroundResource(R.drawable.menu3_a);
                img3.setBackgroundResource(R.drawable.menu2_b);
                if (HyperRApplication.getInstance().getIsLogout()) {
                    img5.setBackgroundResource(R.drawable.menu6_b);
                } else {
                    img5.setBackgroundResource(R.drawable.menu5_b);
                }
                proText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                infoText.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                mainGoldText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                userText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                pageSwift2(2);
                break;
            case R.id.btn_3:// 梦晨读
                img1.setBackgroundResource(R.drawable.menu1_b);
                img2.setBackgroundResource(R.drawable.menu3_b);
                img3.setBackgroundResource(R.drawable.menu2_a);
                if (HyperRApplication.getInstance().getIsLogout()) {
                    img5.setBackgroundResource(R.drawable.menu6_b);
                } else {
                    img5.setBackgroundResource(R.drawable.menu5_b);
                }
                proText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                infoText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                mainGoldText.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                userText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                //通知晨读页是从底部栏进入的
                EventBus.getDefault().post(new GoldEvent("Tab", null, null));
                // Records the entry kind in the "MainGold" SharedPreferences file under "intType".
                SPUtil.put("MainGold", "intType", "Tab");
                pageSwift2(3);
                break;
            case R.id.btn_5:// 我的
                img1.setBackgroundResource(R.drawable.menu1_b);
                img2.setBackgroundResource(R.drawable.menu3_b);
                img3.setBackgroundResource(R.drawable.menu2_b);
                if (HyperRApplication.getInstance().getIsLogout()) {
                    img5.setBackgroundResource(R.drawable.menu6_a);
                } else {
                    img5.setBackgroundResource(R.drawable.menu5_a);
                }
                proText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                infoText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                mainGoldText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
                userText.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                pageSwift2(5);
                break;
            case R.id.notify_login_layout:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            // Clicks on the loading overlay and the fragment container end here: they only send
            // the page broadcast, but having a listener makes those views consume the touch.
            default:
                break;
        }
    }

    /**
     * @param tag 1:prod;2:daySign;3:mainGold;5:more
     */
    private void pageSwift2(int tag) {
        // Every call begins a new transaction and records the tag before any fragment changes.
        fm_2 = getSupportFragmentManager();
        transaction = fm_2.beginTransaction();
        currentPageIndex = tag;
        // Videos are released when moving to any tab other than 3.
        if (tag != 3) {
            JCVideoPlayer.releaseAllVideos();
        }
        // Each tab handles three cases: the fragment is already added, so the current one is
        // hidden and the target shown; the instance exists but is not added, for example after
        // removeGoldFragment, so any fragment left under its tag is dropped and it is added again
        // on the back stack; or there is no instance, so one is created and added.
        if (tag == 5) {
            loadingLayout.setVisibility(View.GONE);
            //this tag is "more",不能修改
            if (mineFragment != null) {
                if (mineFragment.isAdded()) {//该fragment只被add了一次:直接选中就好
                    // When the target is already current, as on a second tap of the same tab, hide
                    // and then show run in that order in one transaction, so the fragment stays
                    // visible.
                    transaction.hide(currentFragment);
                    transaction.show(mineFragment);
                    transaction.commit();
                } else {
                    if (fm_2.findFragmentByTag("more") != null) {
                        transaction.remove(fm_2.findFragmentByTag("more")).commit();
                    }
                    transaction.hide(currentFragment);
                    transaction.add(R.id.frame_layout, mineFragment, "more");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            } else {
                mineFragment = new MineFragment();
                transaction.hide(currentFragment);
                transaction.add(R.id.frame_layout, mineFragment, "more");
                transaction.addToBackStack(null);
                transaction.commit();
            }
            // commit is asynchronous, but currentFragment only serves the next transaction, which
            // the manager runs after this one.
            currentFragment = mineFragment;
        } else {
            // A tag other than 1, 2, 3 or 5 matches no case, so only currentPageIndex changes and
            // nothing is committed.
            switch (tag) {
                case 1:
                    if (productFragment != null) {
                        if (productFragment.isAdded()) {//该fragment只被add了一次:直接选中就好
                            transaction.hide(currentFragment);
                            transaction.show(productFragment);
                            transaction.commit();
                        } else {//已经被implicitly remove,不必reconfig
                            if (fm_2.findFragmentByTag("prod") != null) {
                                transaction.remove(fm_2.findFragmentByTag("prod")).commit();
                            }
                            transaction.hide(currentFragment);//this tag is "prod",不能修改
                            transaction.add(R.id.frame_layout, productFragment, "prod");
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }

                    } else {//fragment还未被初始化
                        productFragment = new ProductFragment();
                        transaction.hide(currentFragment);
                        transaction.add(R.id.frame_layout, productFragment, "prod");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    currentFragment = productFragment;
                    break;
                case 2:
                    // Tabs 2, 3 and 5 hide the loading overlay; tab 1 keeps whatever overlay state
                    // the product page set.
                    loadingLayout.setVisibility(View.GONE);
                    if (connorisseurFragment != null) {
                        if (connorisseurFragment.isAdded()) {//该fragment只被add了一次:直接选中就好
                            transaction.hide(currentFragment);
                            transaction.show(connorisseurFragment);
                            transaction.commit();
                        } else {
                            if (fm_2.findFragmentByTag("daySign") != null) {
                                transaction.remove(fm_2.findFragmentByTag("daySign")).commit();
                            }
                            transaction.hide(currentFragment);//this tag is "daySign",不能修改
                            transaction.add(R.id.frame_layout, connorisseurFragment, "daySign");
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    } else {
                        connorisseurFragment = new ConnorisseurFragment();
                        transaction.hide(currentFragment);
                        transaction.add(R.id.frame_layout, connorisseurFragment, "daySign");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    currentFragment = connorisseurFragment;
                    break;
                case 3:
                    loadingLayout.setVisibility(View.GONE);
                    if (mainDyFragment != null) {
                        if (mainDyFragment.isAdded()) {//该fragment只被add了一次:直接选中就好
                            transaction.hide(currentFragment);
                            transaction.show(mainDyFragment);
                            transaction.commit();
                        } else {
                            if (fm_2.findFragmentByTag("mainGold") != null) {
                                transaction.remove(fm_2.findFragmentByTag("mainGold")).commit();
                            }
                            transaction.hide(currentFragment);//this tag is "mainGold",不能修改
                            transaction.add(R.id.frame_layout, mainDyFragment, "mainGold");
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    } else {
                        mainDyFragment = new MainDyFragment();
                        transaction.hide(currentFragment);
                        transaction.add(R.id.frame_layout, mainDyFragment, "mainGold");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    currentFragment = mainDyFragment;
                    break;
            }
        }
    }

    @Override
    @Subscribe
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (myBroadcaseReciver != null) {
            unregisterReceiver(myBroadcaseReciver);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        // Drops messages still queued from UpdateThread so none is handled after destroy.
        mHanndler.removeCallbacksAndMessages(null);
        // Clears the SharedPreferences store named by SpKey.FILTER_DATA when this screen is
        // destroyed.
        SPUtil.clear(SpKey.FILTER_DATA);
        System.gc();
    }


    /**
     * 隐藏底部栏并切换到晨读页
     */
    public void cutGold() {
        // Both bars stay hidden until cutProduct shows them again.
        tabLlBtn.setVisibility(View.GONE);
        notifyLoginLayout.setVisibility(View.GONE);
        pageSwift2(3);
    }

    /**
     * Reverses cutGold: shows the tab bar, shows the login prompt only when logged out, and
     * returns to tab 1.
     */
    public void cutProduct() {
        tabLlBtn.setVisibility(View.VISIBLE);
        if (HyperRApplication.getInstance().getIsLogout()) {
            notifyLoginLayout.setVisibility(View.VISIBLE);
        } else {
            notifyLoginLayout.setVisibility(View.GONE);
        }
        pageSwift2(1);
    }

    /**
     * Called from the page-index broadcast receiver: the product banner runs only while tab 1 is
     * current and is stopped on any other tab.
     */
    private void pageCheck() {
        if (null == productFragment) {
            return;
        }

        if (currentPageIndex == 1) {
            productFragment.startBanner();
        } else {
            productFragment.stopBanner();
        }
    }

    @Override
    public void onBackPressed() {
        // While the morning-reading page reports itself active, back returns to the product tab
        // instead of counting toward exit.
        if (mainDyFragment.isMainDyfragment()) {
            cutProduct();
        } else {
            // Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores
            // 10000; a press at 11500 ms gives 1500, which is not over 2000, so cached data is
            // cleared and the process ends; a press at 12500 ms instead gives 2500, so the toast
            // shows again and the timer restarts.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                LoadedControll_test.getInstence().clearDatas();
                System.exit(0);
            }
        }
    }

    /**
     * Shows the indicator and overlay; stopAnim reverses both, while pageSwift2 hides only the
     * overlay for tabs 2, 3 and 5 and leaves the indicator as it was.
     */
    public void startAnim() {
        avi.smoothToShow();
        loadingLayout.setVisibility(View.VISIBLE);
        L.d("---------@@--开始显示动画---");
    }

    public void stopAnim() {
        avi.smoothToHide();
        loadingLayout.setVisibility(View.GONE);
        L.d("---------@@--隐藏动画---");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the update check when another part of the app has raised the check-update flag;
        // both flags are cleared first so the check runs once per raise.
        if (HyperRApplication.getInstance().getIsCheckUpdate()) {
            HyperRApplication.getInstance().setIsMainCheck(false);
            HyperRApplication.getInstance().setIsCheckUpdate(false);
            L.d("----------update----------onStart()");
            checkUpdateApp();
        }
    }

    /*----------------------------Drawer Action Part-----------------------------*/

    /**
     * 打开抽屉
     */
    public void openDrawLayout() {
        // Replace drops whatever page the drawer container held and puts a new FilterFragment
        // there; fragmentManager is set in initMainAty, so this must not run before it.
        drawer_layout.openDrawer(Gravity.RIGHT);
        transaction = fragmentManager.beginTransaction();
        filterFragment = new FilterFragment();
        transaction.replace(R.id.fragment_layout, filterFragment).commit();
    }

    /**
     * 进入分类筛选界面
     */
    public void changeIntoSortType() {
        // Same steps as openDrawLayout, with a new SortTypeFragment in the drawer container.
        drawer_layout.openDrawer(Gravity.RIGHT);
        transaction = fragmentManager.beginTransaction();
        SortTypeFragment sortTypeFragment = new SortTypeFragment();
        transaction.replace(R.id.fragment_layout, sortTypeFragment).commit();
    }

    /**
     * 在银行，公司，抽屉整体动作结束后
     */
    public void close() {
        // onDrawerClosed reloads the product types once the drawer has shut; a second initType
        // here used up the filter's one-shot flag, so that reload dropped the filter.
        drawer_layout.closeDrawer(Gravity.RIGHT);
    }

    public void closeDrawer() {
        drawer_layout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * 进入到选择公司结构的下一个界面
     */
    private void changeIntoCommpanyPage() {
        // Reached through MyHandler code 6000 when the into-company-page flag is raised.
        drawer_layout.openDrawer(Gravity.RIGHT);
        transaction = fragmentManager.beginTransaction();
        ChooseCompanyFragment chooseCompanyFragment = new ChooseCompanyFragment();
        transaction.replace(R.id.fragment_layout, chooseCompanyFragment).commit();
    }

    /**
     * 银行或多级档次选择完毕，回到进行条目筛选的页面
     */
    private void afterBankOrComnanySelected() {
        // Reached through code 5000; it swaps the drawer back to a new FilterFragment without
        // opening or closing the drawer.
        transaction = fragmentManager.beginTransaction();
        filterFragment = new FilterFragment();
        transaction.replace(R.id.fragment_layout, filterFragment).show(filterFragment).commit();
    }

    /**
     * 退出登录后的刷新
     */
    private void notifyLoginChanged() {
        // Reached through code 7000. When logged out it shows the prompt and runs the tab-1 path
        // twice, once directly and once through onClick, which also repaints the tab icons and
        // sends the page broadcast; in both states the product and mine pages then reload.
        if (HyperRApplication.getInstance().getIsLogout()) {
            notifyLoginLayout.setVisibility(View.VISIBLE);
            pageSwift2(1);
            onClick(btn1);
            img5.setBackgroundResource(R.drawable.menu6_b);
            userText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
            userText.setText("未登录");
        } else {
            notifyLoginLayout.setVisibility(View.GONE);
            img5.setBackgroundResource(R.drawable.menu5_b);
            userText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
            userText.setText("我的");
        }
        if (productFragment != null) {
            productFragment.reLoadData();
        }
        if (mineFragment != null) {
            mineFragment.initData();
        }
    }

    private void notifyLogin() {
        // Paints only the login-dependent views at start-up; unlike notifyLoginChanged, it neither
        // switches pages nor reloads data.
        if (!HyperRApplication.getInstance().getIsLogout()) {
            notifyLoginLayout.setVisibility(View.GONE);
            img5.setBackgroundResource(R.drawable.menu5_b);
            userText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
            userText.setText("我的");
        } else {
            notifyLoginLayout.setVisibility(View.VISIBLE);
            img5.setBackgroundResource(R.drawable.menu6_b);
            userText.setTextColor(ContextCompat.getColor(this, R.color.gray_white));
            userText.setText("未登录");
        }
    }

    /**
     * 银行改变后的刷新
     */
    private void notifyBankChanged() {
        // Reached through code 8000; callOnClick runs the full tab-1 click, broadcast included,
        // before the product data reload.
        btn1.callOnClick();
        if (productFragment != null) {
            productFragment.reLoadData();
        }
    }

    private class MyBroadcaseReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("judge_page_index".equals(intent.getAction())) {
                pageCheck();
            }
        }
    }

    /**
     * Maps each application flag to one MyHandler code: update 1000, filter 2000, refresh products
     * 3000, products from DB 4000, bank or company selected 5000, into company page 6000, login
     * changed 7000, bank changed 8000.
     */
    private class UpdateThread implements Runnable {
        @Override
        public void run() {
            L.d("--@@--启动首页的数据的监视---");
            // Polls the shared application flags until onPause sets exist. onResume clears exist
            // and starts a new thread, so polling runs only while the activity is between onResume
            // and onPause. Each flag is cleared right after its message is queued, so one raised
            // flag yields one message.
            while (!exist) {
                if (HyperRApplication.getInstance().getIsUpdate()) {
                    L.d("--@@--首页小红点数据刷新---");
                    HyperRApplication.getInstance().setIsUpdate(false);
                    Message message = Message.obtain();
                    message.what = 1000;
                    mHanndler.sendMessage(message);
                }

                if (HyperRApplication.getInstance().getIsFiler()) {
                    L.d("--@@--首页开始筛选---");
                    Message message = Message.obtain();
                    message.what = 2000;
                    mHanndler.sendMessage(message);
                    HyperRApplication.getInstance().setIsFiler(false);
                }
                if (HyperRApplication.getInstance().getIsRefreshProData()) {
                    L.d("--@@--首页更新产品列表---");
                    Message message = Message.obtain();
                    message.what = 3000;
                    mHanndler.sendMessage(message);
                    HyperRApplication.getInstance().setIsRefreshProData(false);
                }
                if (HyperRApplication.getInstance().getIsGetDataFromDB()) {
                    L.d("--@@--首页更新产品列表---从数据库中");
                    Message message = Message.obtain();
                    message.what = 4000;
                    mHanndler.sendMessage(message);
                    HyperRApplication.getInstance().setIsGetDataFromDB(false);
                }

                if (HyperRApplication.getInstance().isBankOrCompanySelected()) {
                    L.d("--@@--筛选页面切换为多选");
                    Message message = Message.obtain();
                    message.what = 5000;
                    mHanndler.sendMessage(message);
                    HyperRApplication.getInstance().setBankOrCompanySelected(false);
                }

                if (HyperRApplication.getInstance().isIntoCompanyPage()) {
                    L.d("--@@--抽屉页面切换到公司列表");
                    Message message = Message.obtain();
                    message.what = 6000;
                    mHanndler.sendMessage(message);
                    HyperRApplication.getInstance().setIntoCompanyPage(false);
                }

                if (HyperRApplication.getInstance().isNotifyLoginChanged()) {
                    L.d("--@@--通知各个页面退出登录后刷新");
                    Message message = Message.obtain();
                    message.what = 7000;
                    mHanndler.sendMessage(message);
                    HyperRApplication.getInstance().setNotifyLoginChanged(false);
                }

                if (HyperRApplication.getInstance().isBankChanged()) {
                    L.d("--@@--通知各个页面银行变更后刷新");
                    Message message = Message.obtain();
                    message.what = 8000;
                    mHanndler.sendMessage(message);
                    HyperRApplication.getInstance().setBankChanged(false);
                }
                try {
                    // A raised flag is picked up within about 50 ms plus one pass; an interrupt
                    // ends the loop.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            L.d("--@@--关闭首页的数据的监视---");
        }
    }

    /*--------------------------------Update Handler ---------------------------------*/

    /**
     * Update Handler
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> reference;

        MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Subscribe
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity theActivity = (MainActivity) reference.get();
            if (theActivity != null) {
                // Every code is dropped while the product fragment is missing or not added,
                // including 5000 to 8000, which don't use it; a hidden fragment is still added, so
                // switching tabs does not block them.
                if (theActivity.productFragment == null) {
                    return;
                }
                if (!theActivity.productFragment.isAdded()) {
                    return;
                }
                switch (msg.what) {
                    case 1000://首页小红点更新
                        theActivity.productFragment.loadingCount();
                        break;
                    case 2000://首页筛选
                        theActivity.productFragment.changeFilter();
                        break;
                    case 3000://刷新产品列表
                        theActivity.productFragment.reLoadProList();
                        break;
                    case 4000:
                        theActivity.productFragment.getProFromDB();
                        break;
                    case 5000:
                        theActivity.afterBankOrComnanySelected();
                        break;
                    case 6000:
                        theActivity.changeIntoCommpanyPage();
                        break;
                    case 7000:
                        theActivity.notifyLoginChanged();
                        // After the login refresh, a GoldEvent is also posted on EventBus so other
                        // subscribers can react; code 8000 does the same after a bank change.
                        EventBus.getDefault().post(new GoldEvent("退出登录", null, null));
                        break;
                    case 8000:
                        theActivity.notifyBankChanged();
                        EventBus.getDefault().post(new GoldEvent("切换银行", null, null));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /*------------------------------------Camera part------------------------------------*/

    @Override
    @Subscribe
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 3 returns a bitmap in the "data" extra; a rounded copy is written as JPEG at
        // quality 100 to the picCropTemp file, and a PhotoEvent carrying the file and path is
        // posted. Any exception, including a missing extra, is printed and swallowed, and the
        // stream is flushed and closed in finally.
        if (requestCode == 3) {
            FileOutputStream photoOutputStream = null;
            try {
                Bitmap photo = data.getParcelableExtra("data");
                File file = FileUtil.createNewFolder(TackPicturesUtil.picCropTemp);
                photoOutputStream = new FileOutputStream(file);
                TackPicturesUtil.toRoundBitmap(photo).compress(Bitmap.CompressFormat.JPEG, 100, photoOutputStream);
                EventBus.getDefault().post(new PhotoEvent(file, TackPicturesUtil.picCropTemp));
                if (!photo.isRecycled()) {
                    photo.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (photoOutputStream != null) {
                        photoOutputStream.flush();
                        photoOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        // isForeground is set before super.onResume and cleared before super.onPause.
        isForeground = true;
        super.onResume();
        // Clears the stop flag and starts a new polling thread on each resume; onPause sets the
        // flag again.
        exist = false;
        new Thread(new UpdateThread()).start();
        JPushSetUtil jPushSetUtil = new JPushSetUtil(this);
        jPushSetUtil.onTagAliasAction(2);
        jPushSetUtil.onTagAliasAction(7);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        // Ends the UpdateThread loop. A new thread is started in the next onResume.
        exist = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String mNewIntent = intent.getStringExtra(KEY_MESSAGE);
        // Switches straight to tab 2 through pageSwift2, so the tab icons and labels are not
        // repainted as they would be through onClick.
        if (MESSAGE_TYPE_INFO.equals(mNewIntent) || MESSAGE_TYPE_VIDEO.equals(mNewIntent)) {//如果是跳转资讯和招生宣讲会界面，那要切换到梦故事界面
            pageSwift2(2);
        }
    }

    /**
     * 将json字符串转化为分类的BEAN列表
     *
     * @param jsonStr 分类信息
     * @return 分类列表
     */
    private List<TypeBean> stringToBean(String jsonStr) {
        List<TypeBean> typeBeans = new ArrayList<>();
        // The cached array is wrapped as an object so org.json can parse it; its tokenizer accepts
        // '=' as a key separator. For example, [{"a":1},{"b":2}] becomes
        // {typelist=[{"a":1},{"b":2}]}, an array of length 2, and each element's text goes to
        // genModel.
        String json = "{typelist=" + jsonStr + "}";
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("typelist");
            for (int i = 0; i < jsonArray.length(); i++) {
                String typeTemp = jsonArray.getString(i);
                TypeBean typeBean = genModel(typeTemp);
                // Elements Gson can't map are skipped; a parse failure of the whole string returns
                // an empty list.
                if (typeBean != null) {
                    typeBeans.add(typeBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return typeBeans;
    }

    /**
     * Builds a new Gson on each call with StringConvert registered for String fields; any
     * exception is printed and null is returned, which stringToBean drops.
     */
    private TypeBean genModel(String json) {
        TypeBean userBean;
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringConvert())
                    .create();
            userBean = gson.fromJson(json, TypeBean.class);
            return userBean;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /*****************************极光推送部分代码************************************/

    public class MessageReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            try {
                // Builds a "message : …" line, plus an "extras : …" line when extras are not
                // empty, and only logs it through setCostomMsg; any exception is swallowed.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!JPushUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    public void registerMessageReceiver() {
        // Receives only broadcasts sent through LocalBroadcastManager in this process; onDestroy
        // unregisters it.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    private void setCostomMsg(String msg) {
        L.d(MESSAGE_RECEIVED_ACTION, msg);
    }

}

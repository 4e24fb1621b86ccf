/*
 * A fragment version of the tabbed column screen, hosted by MainActivity. onCreateView binds the
 * views and runs initAt. initAt links the pager and tabs, requests columns from GoldHBPresenter,
 * registers with EventBus, and styles the back button from the "intType" value saved under
 * "MainGold". Column lists arrive in onSuccessTitles and rebuild the pages; a GoldEvent either
 * restyles the back button or requests the columns again. goBackStatus records the icon width in
 * w2, which isMainGoldfragment reads and resets, and onDestroy unregisters from EventBus.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.DecoratorViewPager;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.SectionsPagerAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainGoldFragment extends BaseGoldFragment {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.search_edt)
    TextView searchEdt;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.gold_hb_tabLayout)
    TabLayout goldHbTabLayout;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.gold_viewPager)
    DecoratorViewPager goldViewPager;

    /**
     * The width last passed to goBackStatus: 10 for the back-arrow style, 40 for the Tab style,
     * and 0 after isMainGoldfragment has used it.
     */
    private int w2;
    private List<Fragment> fragmentList;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private MyGoldHBFragment myGoldHBFragment;
    /**
     * Created in initAt and reused by getMonitorEvent to reload the columns.
     */
    GoldHBPresenter goldHBPresenter;
    private List<ColumnInfoBean> COLUMNINFO = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_gold, container, false);
        ButterKnife.bind(this, view);

        initAt();

        return view;
    }

    @Subscribe
    private void initAt() {
        goldHBPresenter = new GoldHBPresenter(getActivity(), this, null, null);
        // Uses the host activity's fragment manager, so the page fragments are held by the
        // activity and not as children of this fragment.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getActivity().getSupportFragmentManager());
        goldViewPager.setAdapter(mSectionsPagerAdapter);
        goldHbTabLayout.setupWithViewPager(goldViewPager);
        goldViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Map<String, String> kevent = new HashMap<>();
                // Reports the selected column's name as the activity does; position must line up
                // with COLUMNINFO's order.
                if (null != COLUMNINFO) {
                    kevent.put("headlineItemClick_itemName", COLUMNINFO.get(position).getColumnName());
                    onCountEvent(ConstantUtils.kHEADLINE_ITEM_CLICK_EVENT_ID, kevent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stops any playing video as a swipe settles onto a page.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    //停止播放操作
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        fragmentList = new ArrayList<>();
        goldHBPresenter.getGoldHBListFra();

        // The isRegistered check stops a repeated initAt, such as when the view is recreated, from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The back-button style depends on the saved "intType". "更多" and "轮播" show the 10×15 dp
        // arrow and make it clickable; "Tab" shows the 40×15 dp icon at weight 2 and turns clicks
        // off. Any other value, including the empty default, leaves the layout as it is.
        if ("更多".equals(SPUtil.get("MainGold", "intType", ""))) {
            goBackStatus(10, 15, R.drawable.back_nor, 1.0f);
            goBack.setClickable(true);
        } else if ("轮播".equals(SPUtil.get("MainGold", "intType", ""))) {
            goBackStatus(10, 15, R.drawable.back_nor, 1.0f);
            goBack.setClickable(true);
        } else if ("Tab".equals(SPUtil.get("MainGold", "intType", ""))) {
            //不用箭头
            goBack.setClickable(false);
            goBackStatus(40, 15, R.mipmap.goden_news_icon, 2.0f);
        }
    }

    /**
     * Same rebuild as in the activity, except that every page fragment gets an empty target id.
     */
    private void setTabLayout() {
        if (null == fragmentList) {
            fragmentList = new ArrayList<>();
        }

        if (null != fragmentList && fragmentList.size() > 0) {
            fragmentList.clear();
        }

        for (int i = 0; i < COLUMNINFO.size(); i++) {
            SPUtil.put("GOLDHB", COLUMNINFO.get(i).getColumnId(), 1);
            myGoldHBFragment = MyGoldHBFragment.getInstance("", COLUMNINFO.get(i), i);
            fragmentList.add(myGoldHBFragment);
        }
        mSectionsPagerAdapter.setFragments(fragmentList, COLUMNINFO);
    }

    @OnClick({R.id.go_back, R.id.search_edt, R.id.toolbar_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Instead of finishing, calls cutProduct on the host, which must be a MainActivity for
            // this cast to work.
            case R.id.go_back:
                //返回 切换隐藏main
                ((MainActivity) getActivity()).cutProduct();
                break;
            case R.id.search_edt:
                //跳转搜索
                startActivity(new Intent(getActivity(), MyGoldHBSearchActivity.class));
                break;
            case R.id.toolbar_right:
                //跳转我的收藏
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    Intent action = new Intent(getActivity(), GoldHBMyCollectionActivity.class);
                    // The target id is read from the host activity's Intent.
                    action.putExtra("targetId", getActivity().getIntent().getStringExtra("targetId"));
                    startActivity(action);
                } else {
                    //跳转到登录页面
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because every branch below changes views or starts a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent goldEvent) {
        String event = goldEvent.getFlag();
        // The same two styles as in initAt. "登录", "退出登录" and "切换银行" request the columns again, and
        // onSuccessTitles then rebuilds every page.
        if ("更多".equals(event) || "轮播".equals(event)) {
            goBack.setClickable(true);
            goBackStatus(10, 15, R.drawable.back_nor, 1.0f);
        } else if ("Tab".equals(event)) {
            //不用箭头
            goBack.setClickable(false);
            goBackStatus(40, 15, R.mipmap.goden_news_icon, 2.0f);
        } else if ("登录".equals(event) || "退出登录".equals(event) || "切换银行".equals(event)) {
            //登录 退出登录 切换银行 刷新tablayout
            goldHBPresenter.getGoldHBListFra();
        }
    }

    /**
     * Converts the icon size from dp to pixels and sets its image. It gives goBack a zero width
     * with the given weight, so weight alone sets its share of the row. For example, the Tab
     * style's 2.0 takes twice the share of the arrow style's 1.0.
     */
    private void goBackStatus(int width, int height, int res, float weight) {
        w2 = width;
        ViewGroup.LayoutParams layoutParams = ivGoBack.getLayoutParams();
        layoutParams.width = PxUtils.dip2px(getActivity(), width);
        layoutParams.height = PxUtils.dip2px(getActivity(), height);
        ivGoBack.setBackgroundResource(res);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        goBack.setLayoutParams(params);
    }

    /**
     * A null list is stored, but the current pages stay as they are.
     */
    @Override
    public void onSuccessTitles(List<ColumnInfoBean> columnInfoBeanList) {
        COLUMNINFO = columnInfoBeanList;
        if (null != COLUMNINFO) {
            setTabLayout();
        }
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initAt, so no GoldEvent reaches a destroyed fragment whose
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // true once while the back arrow is shown (width 10), then resets
    public boolean isMainGoldfragment() {
        // Only goBackStatus sets w2 to a nonzero value, so the Tab style's 40 gives false here and
        // only the arrow style's 10 gives true.
        if (10 == w2) {
            w2 = 0;
            return true;
        } else {
            return false;
        }
    }
}

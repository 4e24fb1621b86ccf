/*
 * Shows a screen of tabbed columns, with one MyGoldHBFragment page per column. onCreate binds the
 * views and reads targetId from the launching Intent, then initAt links the pager to the tab strip
 * and asks the presenter for the column list. The list comes back through onSuccessTitles, which
 * replaces COLUMNINFO and rebuilds the pages through setTabLayout. The page listener reads
 * COLUMNINFO by page index to report the selected column, and stops videos when a swipe settles.
 * Toolbar clicks close the screen, open search, or open the collection screen or login depending
 * on login state.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.DecoratorViewPager;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.SectionsPagerAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IMainGoldView;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.MainGoldPresenter;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.SPUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainGoldActivity extends BaseGoldActivity implements IMainGoldView {

    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.search_edt)
    TextView searchEdt;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.main_gold_right)
    RelativeLayout mainGoldRight;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.gold_hb_tabLayout)
    TabLayout goldHbTabLayout;
    @BindView(R.id.gold_viewPager)
    DecoratorViewPager goldViewPager;

    private int w2;
    private List<Fragment> fragmentList;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private MyGoldHBFragment myGoldHBFragment;
    private String targetId;
    private MainGoldPresenter mainGoldPresenter;
    /**
     * Column list from the presenter. It starts empty and is replaced as a whole in
     * onSuccessTitles, so the pager listener and setTabLayout always read the latest list.
     */
    private List<ColumnInfoBean> COLUMNINFO = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_headed_bar);
        ButterKnife.bind(this);
        // getValue runs before initAt so that targetId is already set when any page fragment is
        // created.
        getValue();
        initAt();
    }

    private void getValue() {
        // Null when the launching Intent has no "targetId" extra; that null is then handed to
        // every page fragment.
        targetId = getIntent().getStringExtra("targetId");
    }

    private void initAt() {
        // This activity is passed twice because it is both the Activity and the IMainGoldView that
        // receives onSuccessTitles.
        mainGoldPresenter = new MainGoldPresenter(this, this);
        // The adapter starts with no pages; setTabLayout fills it later through setFragments.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        goldViewPager.setAdapter(mSectionsPagerAdapter);
        // Links the tabs to the pager, so picking a tab switches pages and swiping moves the tab
        // selection.
        goldHbTabLayout.setupWithViewPager(goldViewPager);
        goldViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reports the column name under "headlineItemClick_itemName". Position indexes
                // COLUMNINFO directly, so the list order must match the page order built in
                // setTabLayout.
                Map<String, String> kevent = new HashMap<>();
                if (null != COLUMNINFO) {
                    kevent.put("headlineItemClick_itemName", COLUMNINFO.get(position).getColumnName());
                    onCountEvent(ConstantUtils.kHEADLINE_ITEM_CLICK_EVENT_ID, kevent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // SETTLING fires when a released swipe snaps to a page, so a video on the page
                // being left stops before the new page shows.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    //停止播放操作
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        // Empty until the column list arrives and setTabLayout fills it.
        fragmentList = new ArrayList<>();
        // Requests the columns; the pager stays empty until onSuccessTitles runs.
        mainGoldPresenter.getMainGoldList();
    }

    /**
     * Rebuilds all pages from COLUMNINFO: one MyGoldHBFragment per column, given targetId, the
     * column and its index, then both lists go to the adapter. For three columns, pages 0, 1 and 2
     * hold columns 0, 1 and 2 in list order, and each column id is written under "GOLDHB" with the
     * value 1.
     */
    private void setTabLayout() {
        if (null == fragmentList) {
            fragmentList = new ArrayList<>();
        }

        // Clearing first stops pages from an earlier column list from piling up when
        // onSuccessTitles runs again.
        if (null != fragmentList && fragmentList.size() > 0) {
            fragmentList.clear();
        }
        for (int i = 0; i < COLUMNINFO.size(); i++) {
            SPUtil.put("GOLDHB", COLUMNINFO.get(i).getColumnId(), 1);
            myGoldHBFragment = MyGoldHBFragment.getInstance(targetId, COLUMNINFO.get(i), i);
            fragmentList.add(myGoldHBFragment);
        }
        mSectionsPagerAdapter.setFragments(fragmentList, COLUMNINFO);
    }

    /**
     * The binding class routes clicks from these three views here.
     */
    @OnClick({R.id.go_back, R.id.search_edt, R.id.main_gold_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                //返回
                finish();
                break;
            case R.id.search_edt:
                //跳转搜索
                startActivity(new Intent(this, MyGoldHBSearchActivity.class));
                break;
            case R.id.main_gold_right:
                //跳转我的收藏
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    Intent action = new Intent(this, GoldHBMyCollectionActivity.class);
                    action.putExtra("targetId", getIntent().getStringExtra("targetId"));
                    startActivity(action);
                } else {
                    //跳转到登录页面
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * A null list is stored, but the existing pages are left unchanged.
     */
    @Override
    public void onSuccessTitles(List<ColumnInfoBean> columnInfoBeanList) {
        COLUMNINFO = columnInfoBeanList;
        if (null != COLUMNINFO) {
            setTabLayout();
        }
    }
}

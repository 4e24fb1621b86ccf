/*
 * Top-level picture-club screen: a horizontal strip of column titles above a ViewPager with one
 * FigureClubListFragment per column. initFr creates the presenter and the title adapter and
 * requests the columns; onSuccessFCFrTitle hands them to the adapter and rebuilds the pages,
 * removing the column whose id equals daySignId from both, so that a title's index always matches
 * its page. Swiping a page selects and scrolls the matching title, and tapping a title switches
 * the page. Login, logout and bank-switch GoldEvents re-request the columns, and a network error
 * swaps the main layout for a retry panel.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.figureclub.adapter.FCTitleRecyclerViewAdapter;
import com.torrarel.hyperreality.modules.figureclub.bean.FCTitleBean;
import com.torrarel.hyperreality.modules.figureclub.iview.IFigureClubFrView;
import com.torrarel.hyperreality.modules.figureclub.presenter.FigureClubFrPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.DecoratorViewPager;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图社 fragment
 */
public class FigureClubFragment extends BaseFragment implements IFigureClubFrView, FCTitleRecyclerViewAdapter
        .OnItemOnClickListener {


    @BindView(R.id.tv_ff_contribute)
    TextView tvFfContribute;
    @BindView(R.id.rela_ff_search)
    RelativeLayout relaFfSearch;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.recyclerView_ff_title)
    RecyclerView recyclerViewFfTitle;
    @BindView(R.id.fc_list_viewPager)
    DecoratorViewPager fcListViewPager;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.click_me_retry)
    TextView clickMeRetry;
    @BindView(R.id.ll_main_layout)
    LinearLayout llMainLayout;
    /**
     * Holds only the most recently created page; the pager reads its pages from mFragmentList.
     */
    private FigureClubListFragment figureClubListFragment;
    private FCTitleRecyclerViewAdapter fcTitleRecyclerViewAdapter;
    private FigureClubFrPresenter figureClubFrPresenter;
    /**
     * The same list is given to the title adapter and then trimmed in setFragment, so titles and
     * pages stay in step.
     */
    private List<FCTitleBean.PICTURECOLUMNINFOBean> pictureClumnInfo;
    private String columnName;
    private String columnId;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept so a rebuild can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * 扫卡签到的ID
     */
    private String daySignId = "f7dc53c5ef5b44ba98566b3a2dc701d9";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_figure_club, container, false);
        ButterKnife.bind(this, view);
        initFr();
        return view;
    }

    @Subscribe
    private void initFr() {
        // initFr runs on every onCreateView, so registration is checked to avoid a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        figureClubFrPresenter = new FigureClubFrPresenter(getActivity(),
                this);
        fcTitleRecyclerViewAdapter = new FCTitleRecyclerViewAdapter
                (getActivity(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // The title strip scrolls horizontally; scrollPosition later casts its manager back to
        // LinearLayoutManager.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFfTitle.setLayoutManager(manager);
        recyclerViewFfTitle.setAdapter(fcTitleRecyclerViewAdapter);
        // The reply arrives asynchronously through onSuccessFCFrTitle, onFailFCFrTitle or
        // onNetError.
        figureClubFrPresenter.getFCFrTitle();
    }

    @OnClick({R.id.click_me_retry, R.id.rela_ff_search, R.id.tv_ff_contribute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_me_retry:
                // Retrying simply re-requests the columns; onSuccessFCFrTitle restores the main
                // layout.
                figureClubFrPresenter.getFCFrTitle();
                break;
            case R.id.rela_ff_search:
                startActivity(new Intent(getActivity(), FigureClubSearchActivity.class));
                break;
            case R.id.tv_ff_contribute: //投稿
                //用户已登录
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    onCountEvent("photoGalleryContribute");
                    startActivity(new Intent(getActivity(), ContributeActivity.class));
                } else {
                    //跳转登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessFCFrTitle(FCTitleBean fcTitleBean) {
        llMainLayout.setVisibility(View.VISIBLE);
        llNetError.setVisibility(View.GONE);
        pictureClumnInfo = fcTitleBean.getPICTURECOLUMNINFO();
        // The titles are set before setFragment removes the day-sign column from this same list.
        if (fcTitleRecyclerViewAdapter != null && pictureClumnInfo != null) {
            fcTitleRecyclerViewAdapter.setData(pictureClumnInfo);
            setFragment();
        }
    }

    //金头带事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent event) {
        if ("登录".equals(event.getFlag()) || "退出登录".equals(event.getFlag()) || "切换银行".equals(event.getFlag())) {
            if (pictureClumnInfo != null && pictureClumnInfo.size() > 0) {
                // The old columns are dropped before the re-request, because the account or bank
                // change may alter them.
                pictureClumnInfo.clear();
            }
            figureClubFrPresenter.getFCFrTitle();
        }
    }

    /**
     * 刷新图社列表
     */
    private void setFragment() {
        // The list is reused across rebuilds, so old pages are cleared before new ones are added.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<Fragment>();
        } else if (mFragmentList != null && mFragmentList.size() > 0) {
            mFragmentList.clear();
        }
        // Example with columns X, SIGN, Y where SIGN matches daySignId: at i = 1 SIGN is removed
        // and i drops to 0, the loop raises it to 1 again, now Y, giving pages X, Y and titles X,
        // Y.
        for (int i = 0; i < pictureClumnInfo.size(); i++) {
            columnId = pictureClumnInfo.get(i).getColumnId();
            columnName = pictureClumnInfo.get(i).getColumnName();
            //扫卡签到不加入图社
            if (!columnId.equals(daySignId)) {
                figureClubListFragment = FigureClubListFragment.getInstance(columnId, columnName);
                mFragmentList.add(figureClubListFragment);
            } else {
                // 标题栏同样去掉，标题与页面一一对应（setDefault 会刷新标题栏）
                pictureClumnInfo.remove(i--);
            }
        }
        setUpView();
    }

    private void setUpView() {
        // A limit equal to the page count keeps every column's fragment alive instead of
        // recreating it on swipe.
        fcListViewPager.setOffscreenPageLimit(mFragmentList.size());
        // A fresh adapter is installed on each rebuild so the pager picks up the new page count.
        fcListViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // The pager and the title strip both start at the first column after each rebuild.
        setDefault();
        if (mPageChangeListener != null) {
            // Without removal, each rebuild would add another listener and selection would be
            // handled several times.
            fcListViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the highlighted title in step with the page reached by swiping.
                fcTitleRecyclerViewAdapter.setSelect(i);
                scrollPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        fcListViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    // 标题栏滚动到选中项的前一项
    private void scrollPosition(int i) {
        // For i = 3 the strip scrolls to title 2 at offset 0, keeping one title before the
        // selection visible; for i = 0 it stays at 0.
        int j = (i - 1) >= 0 ? i - 1 : 0;
        ((LinearLayoutManager) recyclerViewFfTitle.getLayoutManager()).scrollToPositionWithOffset(j, 0);
    }

    /**
     * 设置默认项
     */
    private void setDefault() {
        // Selecting index 0 in both places keeps title and page aligned after a rebuild.
        fcTitleRecyclerViewAdapter.setSelect(0);
        fcListViewPager.setCurrentItem(0);
    }

    @Override
    public void onFailFCFrTitle() {
        // A failed request keeps the main layout showing; only onNetError switches to the retry
        // panel.
        llMainLayout.setVisibility(View.VISIBLE);
        llNetError.setVisibility(View.GONE);
    }

    @Override
    public void onNetError() {
        llMainLayout.setVisibility(View.GONE);
        llNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(String str, int j) {
        // A title tap moves the pager, and the strip scrolls as it does for a swipe.
        fcListViewPager.setCurrentItem(j);
        scrollPosition(j);
    }

    @Override
    @Subscribe
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops GoldEvents from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

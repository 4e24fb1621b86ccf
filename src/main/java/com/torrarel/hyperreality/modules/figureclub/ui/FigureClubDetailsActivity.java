/*
 * Shows one column's pictures in a vertical list, seeded from the list passed in the Intent and
 * scrolled to the item that was tapped on the previous screen. A pull-down or pull-up asks
 * FCListPresenter for a page, giving the column id, a direction flag and a timestamp cursor taken
 * from the first or last item. The presenter answers through setPicContentList, which prepends or
 * appends the page and recomputes both cursors, or through onNoMsgPicContentList, which only stops
 * the spinners. Like changes arrive as EventBus FCPariseEvent messages and update the matching
 * row; registration happens in onCreate and is undone in onDestroy.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.figureclub.adapter.PicDetialsAdapter;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.bean.FCPariseEvent;
import com.torrarel.hyperreality.modules.figureclub.iview.IFCListView;
import com.torrarel.hyperreality.modules.figureclub.presenter.FCListPresenter;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图社详情页
 */
public class FigureClubDetailsActivity extends BaseActivity implements IFCListView {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.close_all)
    RelativeLayout closeAll;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.fc_detials_rView)
    RecyclerView fcDetialsRView;
    @BindView(R.id.fc_detials_rF)
    SmartRefreshLayout refreshLayout;
    private FCListPresenter fcListPresenter;
    private PicDetialsAdapter mAdapter;
    /**
     * getValue replaces this empty list with the one from the Intent; afterwards refreshes and
     * loads add to it in place.
     */
    private List<FCListBean.PICTURECOMMUNITYLISTBean> pictureList = new ArrayList<>();
    private String columnName;
    private String columnId;
    /**
     * Index of the tapped item from the previous screen; it is -1 when the extra is absent.
     */
    private int position;
    /**
     * Number of items requested per page, for both directions.
     */
    private int pageSize = 12;
    /**
     * The flag goes to the presenter and comes back in setPicContentList, where it decides between
     * prepending and appending.
     */
    private final String REFRESH = "0";
    private final String LOADMORE = "1";
    /**
     * Cursor for pull-down, the timestamp of the first item; loadmoreTime is the timestamp of the
     * last item.
     */
    private String refreshTime = "";
    private String loadmoreTime = "";

    @Override
    @Subscribe
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figure_club_details);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getValue must run first, because initData builds the adapter from pictureList and
        // scrolls to position.
        getValue();
        initData();
    }

    private void getValue() {
        Intent intent = getIntent();
        // setUpdateTime below reads the first and last items, so this list has to be present and
        // hold at least one item.
        pictureList = intent.getParcelableArrayListExtra("pictureList");
        columnName = intent.getStringExtra("columnName");
        columnId = intent.getStringExtra("columnId");
        position = intent.getIntExtra("position", -1);
        toolbarTitleTv.setText(columnName);
        setUpdateTime();
    }

    /**
     * 最近1次刷新时间 上拉加载更多的最后一个时间；
     */
    private void setUpdateTime() {
        // With items A, B, C in that order, refreshTime becomes A's creation time and loadmoreTime
        // becomes C's.
        refreshTime = pictureList.get(0).getCreatetimestring();
        loadmoreTime = pictureList.get(pictureList.size() - 1).getCreatetimestring();
    }

    private void initData() {
        fcDetialsRView.setLayoutManager(new LinearLayoutManager(this));
        fcListPresenter = new FCListPresenter(this, this);
        mAdapter = new PicDetialsAdapter(this, pictureList);
        fcDetialsRView.setAdapter(mAdapter);
        CommonUtils.refreshStyle(refreshLayout);
        ((SimpleItemAnimator) fcDetialsRView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mAdapter != null) {
            fcDetialsRView.scrollToPosition(position);
        }
        setPullRefresher();
    }

    // 下拉刷新，上拉加载更多
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down asks for items relative to the first item's timestamp; the result is
                // prepended.
                fcListPresenter.getPicListContent(columnId, REFRESH, refreshTime, pageSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A pull-up asks for items relative to the last item's timestamp; the result is
                // appended.
                fcListPresenter.getPicListContent(columnId, LOADMORE, loadmoreTime, pageSize);
            }
        });
    }

    @Override
    public void setPicContentList(String flag, List<FCListBean.PICTURECOMMUNITYLISTBean> pictureCommunityList) {
        // Only a non-empty page changes the list; a null or empty page leaves it untouched.
        if (pictureCommunityList != null && pictureCommunityList.size() > 0) {
            // Both are finished because the callback does not say which gesture started the
            // request.
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
            if (REFRESH.equals(flag)) {
                // Inserting at index 0 keeps the newly fetched page ahead of the existing items,
                // in the order it arrived.
                pictureList.addAll(0, pictureCommunityList);
            } else {
                pictureList.addAll(pictureCommunityList);
            }
            // The cursors are recomputed after merging so the next refresh or load continues from
            // the new ends of the list.
            setUpdateTime();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoMsgPicContentList(String flag) {
        // Stops whichever spinner is running when the presenter reports no content.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (REFRESH.equals(flag)) {
        } else {
        }
    }

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 图片点赞返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(FCPariseEvent event) {
        if ("图社点赞".endsWith(event.getFlag())) {
            // Every item whose id matches is updated, and position is left at the last match.
            for (int i = 0; i < pictureList.size(); i++) {
                if (pictureList.get(i).getId().equals(event.getId())) {
                    position = i;
                    mAdapter.updateItem(position, event.getId(), event.getPraiseStatus(), event
                            .getPraiseCount());
                }
            }
        }
    }

    @Override
    @Subscribe
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows one column's pictures in a three-column grid, prepending results on pull-down and
 * appending them on pull-up, and opens a detail screen for a tapped picture. FCListPresenter
 * reports back through setPicContentList. That method merges each page into pictureList and
 * records the creation-time strings of the first and last items. Those two strings are the cursors
 * sent with the next refresh and load-more. Loading is lazy: load is called from both onCreateView
 * and setUserVisibleHint and proceeds only when the view exists and the page is visible. EventBus
 * praise and delete events keep the shown items in step with changes made elsewhere.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.figureclub.adapter.PicContentListAdapter;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.bean.FCPariseEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDeletePicEvent;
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
 * description：图社列表
 */
public class FigureClubListFragment extends BaseFragment implements IFCListView, PicContentListAdapter.OnItemOnClickListener {
    /**
     * Created in initView, so it is null until load has run. The refresh listeners that call it
     * are installed there too.
     */
    private FCListPresenter fcListPresenter;

    private PicContentListAdapter mAdapter;

    @BindView(R.id.fc_list_recycerView)
    RecyclerView fcListRecycerView;

    @BindView(R.id.fc_list_reFresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Passed to the adapter when it is built and sent whole to the detail screen on a tap.
     */
    private List<FCListBean.PICTURECOMMUNITYLISTBean> pictureList = new ArrayList<FCListBean.PICTURECOMMUNITYLISTBean>();
    private String columnId;
    private String columnName;

    private int position;
    private int pageSize = 12;
    /**
     * Type codes sent to the presenter and received back in setPicContentList, where they choose
     * between prepending and appending.
     */
    private final String REFRESH = "0";
    private final String LOADMORE = "1";
    /**
     * Creation-time strings of the first and last loaded items. Both start empty, so the first
     * request carries no cursor.
     */
    private String refreshTime, loadmoreTime;
    /**
     * isCreate marks that the view has been bound. isHasLaodOnce stops load from running twice for
     * the same view.
     */
    private boolean isCreate;
    private boolean isHasLaodOnce;

    public FigureClubListFragment() {
        refreshTime = "";
        loadmoreTime = "";
    }

    /**
     * The column id and name go into the arguments Bundle, so they survive fragment recreation.
     * initView reads them back.
     */
    public static FigureClubListFragment getInstance(String columnId, String columnName) {
        FigureClubListFragment figureClubListFragment = new FigureClubListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        bundle.putString("columnName", columnName);
        figureClubListFragment.setArguments(bundle);
        return figureClubListFragment;
    }

    @Subscribe
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_figureclub_list, container, false);
        ButterKnife.bind(this, view);
        // The isRegistered check avoids the exception EventBus throws on a second register of the
        // same subscriber, for example when the view is created again.
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }
        // Resetting isHasLaodOnce lets a recreated view load once more.
        isCreate = true;
        isHasLaodOnce = false;
        load();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
         load();
    }

    /**
     * 视图已创建且可见时只加载一次
     */
    private void load() {
        // Loads at most once per created view, and only after the view is bound and the page is
        // visible to the user.
        if (!isCreate || !getUserVisibleHint() || isHasLaodOnce) {
            return;
        }
        initView();
        // autoRefresh fires the refresh listener installed by initView, which requests with
        // REFRESH and the current refreshTime.
        refreshLayout.autoRefresh();
        isCreate = true;
        isHasLaodOnce = true;
    }

    private void initView() {
        Bundle bundle = this.getArguments();
        columnId = bundle.getString("columnId");
        columnName = bundle.getString("columnName");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        fcListRecycerView.setLayoutManager(layoutManager);
        fcListPresenter = new FCListPresenter(getActivity(), this);
        mAdapter = new PicContentListAdapter(getActivity(), pictureList, this);
        fcListRecycerView.setAdapter(mAdapter);
        // The type sent here is an empty string, which is not REFRESH. Its result is therefore
        // appended in setPicContentList.
        if (pictureList.isEmpty()) fcListPresenter.getPicListContent(columnId, "", refreshTime, pageSize);
        CommonUtils.refreshStyle(refreshLayout);
        ((SimpleItemAnimator) fcListRecycerView.getItemAnimator()).setSupportsChangeAnimations(false);
        setPullRefresher();
    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fcListPresenter.getPicListContent(columnId, REFRESH, refreshTime, pageSize);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                fcListPresenter.getPicListContent(columnId, LOADMORE, loadmoreTime, pageSize);
            }
        });
    }

    /**
     * 加载上拉刷新数据
     *
     * @param type  0下拉 1上拉
     */
    @Override
    public void setPicContentList(String type, List<FCListBean.PICTURECOMMUNITYLISTBean> list) {
        // Only a non-null, non-empty page changes the list, the cursors and the indicators here.
        if (list != null && list.size() > 0) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
            if (REFRESH.equals(type)) {
                pictureList.addAll(0, list);
            } else {
                pictureList.addAll(list);
            }
            // Example: appending [x, y] to [a, b] leaves refreshTime at a's time and sets
            // loadmoreTime to y's. Prepending [n] to [a, b] sets refreshTime to n's time and
            // leaves loadmoreTime at b's.
            refreshTime = pictureList.get(0).getCreatetimestring();
            loadmoreTime = pictureList.get(pictureList.size() - 1).getCreatetimestring();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新或加载请求为空
     */
    @Override
    public void onNoMsgPicContentList(String type) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (REFRESH.equals(type)) {
        } else {
        }
    }

    /**
     * RecyclerView Item 点击事件
     */
    @Override
    public void onClick(int position) {
        // The whole list and the tapped index go to FigureClubDetailsActivity. The cast holds
        // because pictureList is created as an ArrayList and never reassigned.
        Intent intent = new Intent();
        intent.setClass(getActivity(), FigureClubDetailsActivity.class);
        intent.putParcelableArrayListExtra("pictureList", (ArrayList<? extends Parcelable>) pictureList);
        intent.putExtra("columnId", columnId);
        intent.putExtra("columnName", columnName);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(FCPariseEvent event) {
        // Updates the praise status and count of every item with the event's id. position ends at
        // the last matching index.
        if ("图社点赞".endsWith(event.getFlag())) {
            for (int i = 0; i < pictureList.size(); i++) {
                if (pictureList.get(i).getId().equals(event.getId())) {
                    position = i;
                    mAdapter.updateItem(position, event.getId(), event.getPraiseStatus(), event.getPraiseCount());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(MyFCDeletePicEvent event) {
        if ("图社删除".equals(event.getFlag())) {
            // Passes the list index of each item whose id matches the deleted picture to the
            // adapter's removeItem.
            for (int i = 0; i < pictureList.size(); i++) {
                if (pictureList.get(i).getId().equals(event.getId())) {
                    mAdapter.removeItem(i);
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onDestroy() {
        // Unregistration pairs with the register in onCreateView. The isRegistered check covers a
        // fragment whose view was never created.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

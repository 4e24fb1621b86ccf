/*
 * Shows one column's headline list in an XRecyclerView and keeps it in step with the server and
 * with changes made on other screens. getMsg builds a page request from the stored page number and
 * records in type2 why it was sent. Results come back through the overridden callbacks
 * onSuccessContent, onNoMsgMyCollect and onNetError, which use type2 to stop the right spinner and
 * to decide whether a page replaces or extends list2. EventBus events, received on the main thread
 * from onCreateView until onDestroy, patch the praise, collect, read and comment figures of
 * matching rows.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Api;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldConstant;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.ContentAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.ItemFunnyFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.ItemTextImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.ItemTextLargeImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.ItemVideoFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.TypeFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.SPUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一个栏目的头条列表: pages of 10 from headline_list; the next page number is kept in SP
 * "GOLDHB"/<columnId>. type2: 1 首次加载, 2 下拉刷新, 3 加载更多, 4 网络异常后重新加载.
 */
public class MyGoldHBFragment extends BaseGoldFragment implements ContentAdapter.OnItemOnClickListener {
    private XRecyclerView fraRecyclerView;
    private RelativeLayout fraNoCollection;
    private LinearLayout fraNetError;
    private LinearLayout loadingLayout;
    private AVLoadingIndicatorView avi;
    private ContentAdapter contentAdapter;
    private GoldHBPresenter goldHBPresenter;
    private String columnId;
    /**
     * Every row the adapter shows, in order. Click positions and event lookups index into this
     * list, so it must stay the list passed to setData.
     */
    private List<GoldContentBean> list2 = new ArrayList<>();
    /**
     * The last page received, kept only so onLoadMore can tell whether that page was full.
     */
    private List<GoldContentBean> data2;
    /**
     * Set by getMsg and read by all three result callbacks. Only one value is kept, so a reply is
     * always handled as belonging to the most recently sent request.
     */
    private int type2;

    /**
     * The column is stored as a Serializable argument so it survives fragment recreation;
     * onCreateView reads its columnId back from it.
     */
    public static MyGoldHBFragment getInstance(String targetId, ColumnInfoBean column, int index) {
        MyGoldHBFragment fragment = new MyGoldHBFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect, container, false);
        columnId = ((ColumnInfoBean) getArguments().getSerializable("column")).getColumnId();
        fraRecyclerView = (XRecyclerView) v.findViewById(R.id.fra_recyclerView);
        fraNoCollection = (RelativeLayout) v.findViewById(R.id.fra_no_collection);
        fraNetError = (LinearLayout) v.findViewById(R.id.fra_net_error);
        loadingLayout = (LinearLayout) v.findViewById(R.id.loadingLayout);
        avi = (AVLoadingIndicatorView) v.findViewById(R.id.avi);
        fraNetError.setOnClickListener(this);
        goldHBPresenter = new GoldHBPresenter(getActivity(), this, avi, loadingLayout);
        //设置多种布局
        Map<Integer, TypeFactory> typeFactoryMap = new HashMap<>();
        typeFactoryMap.put(GoldConstant.TYPE_TEXT_IMG, new ItemTextImgFactory());
        typeFactoryMap.put(GoldConstant.TYPE_TEXT_LARGE_IMG, new ItemTextLargeImgFactory());
        typeFactoryMap.put(GoldConstant.TYPE_VIDEO, new ItemVideoFactory());
        typeFactoryMap.put(GoldConstant.TYPE_FUNNY, new ItemFunnyFactory());
        contentAdapter = new ContentAdapter(getActivity(), this, typeFactoryMap);
        fraRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Change animations on this animator are turned off below, so a row updated in place by
        // the event handlers is redrawn without the default cross-fade.
        fraRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) fraRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        fraRecyclerView.setLoadingMoreProgressStyle(22);
        fraRecyclerView.setRefreshProgressStyle(22);
        fraRecyclerView.setAdapter(contentAdapter);
        fraRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting the stored page to 1 first makes the refresh request page 1.
                // setNoMore(false) lets load-more work again after an earlier end of list.
                SPUtil.put("GOLDHB", columnId, 1);
                fraRecyclerView.setNoMore(false);
                getMsg(2);
            }

            @Override
            public void onLoadMore() {
                // A full page of 10 suggests more rows exist. A shorter or missing last page ends
                // paging without sending another request.
                if (data2 != null && data2.size() == 10) {
                    getMsg(3);
                } else {
                    fraRecyclerView.loadMoreComplete();
                    fraRecyclerView.setNoMore(true);
                }
            }
        });
        // Guarded because EventBus throws when the same subscriber registers twice, and
        // onCreateView can run again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each new view starts from page 1, whatever page an earlier view of this column reached.
        SPUtil.put("GOLDHB", columnId, 1);
        getMsg(1);
        return v;
    }

    /**
     * Only the first load shows the full loading indicator; refresh and load-more rely on the
     * list's own spinners. The page number comes from SPUtil with a default of 1.
     */
    private void getMsg(int type) {
        type2 = type;
        if (type == 1) {
            avi.smoothToShow();
            loadingLayout.setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        map.put("pageNumber", String.valueOf(SPUtil.get("GOLDHB", columnId, 1)));
        map.put("pageSize", "10");
        map.put("createtime", "");
        goldHBPresenter.getGoldContentList(map);
    }

    @Override
    public void onSuccessContent(List<GoldContentBean> data) {
        fraRecyclerView.setVisibility(View.VISIBLE);
        fraNetError.setVisibility(View.GONE);
        fraNoCollection.setVisibility(View.GONE);
        data2 = data;
        // Read before it is advanced, because it still names the page just answered. Example: page
        // 1 returns 10 rows, so 2 is stored and the next load-more asks for page 2. If page 2
        // returns 7 rows, the stored page stays 2 and setNoMore(true) ends paging.
        int requestedPage = (int) SPUtil.get("GOLDHB", columnId, 1);
        if (data.size() == 10) {
            SPUtil.put("GOLDHB", columnId, requestedPage + 1);
        }
        if (type2 == 2) {
            fraRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
            fraRecyclerView.setNoMore(data.size() < 10);
        }
        // First load and refresh replace the list and load-more appends to it. A retry replaces
        // the list only when it re-asked for page 1. Example: a load-more for page 3 fails, the
        // retry sends page 3 again, and its rows are appended after the 20 already shown.
        if (type2 != 3 && (type2 != 4 || requestedPage == 1)) {
            list2.clear();
        }
        list2.addAll(data);
        contentAdapter.setData(list2);
    }

    @Override
    public void onNoMsgMyCollect() {
        if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
            fraRecyclerView.setNoMore(true);
            return;
        }
        if (type2 == 2) {
            fraRecyclerView.refreshComplete();
        }
        if (list2.isEmpty()) {
            fraRecyclerView.setVisibility(View.GONE);
            fraNoCollection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError() {
        fraRecyclerView.setVisibility(View.GONE);
        fraNetError.setVisibility(View.VISIBLE);
        if (type2 == 2) {
            fraRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
        }
    }

    //网络异常，点击重新加载
    @Override
    public void onClick(View v) {
        // The retry uses type 4 with the stored page; onSuccessContent relies on that to choose
        // between replacing and appending.
        if (v.getId() == R.id.fra_net_error) {
            fraNetError.setVisibility(View.GONE);
            getMsg(4);
        }
    }

    /**
     * 留言区 opens the comments of the item, the rest of the row opens its detail page.
     */
    @Override
    public void onClick(View view, int i) {
        GoldContentBean bean = list2.get(i);
        Intent intent = new Intent();
        int id = view.getId();
        // Any of the three comment-area views opens the comments screen with just the item id.
        // Every other view falls through to the detail page.
        if (id == R.id.item_linear_gold_lw || id == R.id.item_ll_lw || id == R.id.ll_funny_LW) {
            intent.putExtra("id", bean.getId());
            intent.setClass(getActivity(), GoldChoicenessLeaveWordActivity.class);
            startActivity(intent);
            return;
        }
        // A logged-out user gets a detail URL carrying only newsId. A logged-in user's URL also
        // carries the company and bank ids of the current LoginInfo user.
        if (HyperRApplication.getInstance().getIsLogout()) {
            intent.putExtra("url", Api.PRO_INFO_DETAIL + "?newsId=" + bean.getId());
        } else {
            intent.putExtra("url", Api.INFORM_DETAIL + "?companyId=" + LoginInfo.USERBean.getInstance().getCompanyid()
                    + "&bankId=" + LoginInfo.USERBean.getInstance().getBankid() + "&newsId=" + bean.getId());
        }
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("id", bean.getId());
        intent.putExtra("collectCount", bean.getCollectCount());
        intent.putExtra("praiseCount", bean.getPraiseCount());
        intent.putExtra("shareTitle", bean.getTitle());
        intent.putExtra("shareIntroduce", bean.getIntroduce());
        intent.putExtra("shareImg", bean.getShareimg());
        intent.putExtra("shareUrl", bean.getShareurl());
        intent.putExtra("isPraise", bean.getIspraise());
        intent.putExtra("isCollect", bean.getIscollect());
        intent.putExtra("readNum", bean.getClicks());
        intent.putExtra("commentCount", bean.getCommentCount());
        intent.setClass(getActivity(), GoldHBDetialsActivity.class);
        startActivity(intent);
    }

    /**
     * 点赞、收藏、阅读量 (the read count travels in the collect slot)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent event) {
        // The loop does not stop at the first match, so every row with the event's id is updated.
        // The flag string chooses which adapter update runs, and an unknown flag changes nothing.
        for (int i = 0; i < list2.size(); i++) {
            if (!list2.get(i).getId().equals(event.getId())) {
                continue;
            }
            if ("点赞".equals(event.getFlag())) {
                contentAdapter.updateItem(i, event.getId(), event.getPraiseStatus(), event.getPraiseCount());
            } else if ("收藏".equals(event.getFlag()) || "取消收藏".equals(event.getFlag())) {
                contentAdapter.updateCollectItem(i, event.getId(), event.getCollectStatus());
            } else if ("阅读量".equals(event.getFlag())) {
                contentAdapter.updateReadNum(i, event.getId(), event.getCollectStatus());
            }
        }
    }

    //留言数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWCountEvent event) {
        for (int i = 0; i < list2.size(); i++) {
            if (list2.get(i).getId().equals(event.getId())) {
                contentAdapter.updataLWCount(i, event.getId(), event.getCommentCount());
            }
        }
    }

    @Override
    public void onPause() {
        // Releasing all videos stops playback whenever the fragment is paused, for example when a
        // detail page opens on top of it.
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows the user's collected news items in a pull-to-refresh list, fetched ten rows at a time
 * through GoldHBPresenter, and removes checked rows from the collection through
 * CollectionPresenter. Each request stores its kind in type2: 1 is the first load, 2 a refresh, 3
 * load more and 4 a retry after a network error. The callbacks onSuccessMyCollect,
 * onNoMsgMyCollect and onNetError branch on type2 to finish the list's indicators and to switch
 * between the list, empty and error views. All loaded rows live in list2, which is handed to the
 * adapter after each page. EventBus handlers find rows in list2 by id and ask the adapter to
 * update those positions.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;
import com.torrarel.hyperreality.modules.collection.mainLogic.iview.IVCollection;
import com.torrarel.hyperreality.modules.collection.mainLogic.presenter.CollectionPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.MyCollectContentAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.CTItemFunnyFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.CTItemTextImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.CTItemTextLargeImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.CTItemVideoFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.TypeFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldHBFragmentView;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.GoldCTEventBus;
import com.torrarel.hyperreality.modules.mine.view.CollectGoldAndProActivity;
import com.torrarel.hyperreality.utils.T;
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

public class MyCollectFragment extends BaseGoldFragment implements IGoldHBFragmentView,MyCollectContentAdapter.OnItemOnClickListener,IVCollection  {
    @BindView(R.id.fra_recyclerView)
    XRecyclerView fraRecyclerView;
    MyCollectContentAdapter contentAdapter;
    /**
     * Set when the view is inflated and cleared once load() has set it up, so the list is built
     * once for each created view.
     */
    private boolean isCreate;
    /**
     * Every row loaded so far, in page order; adapter positions, event lookups and row clicks all
     * index into this list.
     */
    private List<GoldMyCollectBean> list2 = new ArrayList<>();
    private static Fragment myFragment;
    /**
     * Holds only the latest request's kind, so a reply is handled as whatever request was sent
     * last.
     */
    private int type2 = 0;
    /**
     * Next page to ask for, starting at 1; only a full page of 10 moves it on, and refresh sets it
     * back to 1.
     */
    private int pageNumberInt = 1;
    /**
     * Last page returned; onLoadMore asks for another page only when this one held exactly 10
     * rows.
     */
    private List<GoldMyCollectBean> data2;
    private boolean isHasLaodOnce;
    private CollectionPresenter presenter;
    GoldHBPresenter goldHBPresenter;
    Map<Integer, TypeFactory> mTypeFactoryMap;
    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;//加载中布局
    @BindView(R.id.fra_no_collection)
    RelativeLayout fraNoCollection;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.fra_net_error)//网络异常
            LinearLayout fraNetError;
    private XRecyclerView.LoadingListener loadingListener;
    /**
     * Edit mode last passed to editOrCancel; when it is not empty, pages loaded later get the same
     * selection boxes.
     */
    private String status = "";
    private boolean selectAllOrNo;
    /**
     * Ids copied when a removal is confirmed, so delProductCollect can still match rows after the
     * server answers.
     */
    private ArrayList<String> productIds;
    private LinearLayoutManager layoutManager;
    private int position2;//下标
    private int position;
    private int position3;
    private int position4;

    /**
     * Creates one Fragment on the first call, keeps it in the static myFragment and returns that
     * same instance on every later call.
     */
    public static Fragment getInstance() {
        if (myFragment == null) {
            myFragment = new Fragment();
        }
        return myFragment;
    }

    @Subscribe
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and registers for events, then marks the view as ready so load() can run
        // once the page is also visible.
        final View v = inflater.inflate(R.layout.fragment_collect, container, false);
        ButterKnife.bind(this, v);
        // Checked because the view can be created again while the fragment is still registered,
        // and EventBus throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        load();
    }

    /**
     * Called from both setUserVisibleHint and onActivityCreated. Whichever comes last with the
     * view created and visible starts the load. The first request runs at most once per instance
     * because isHasLaodOnce is never reset; a recreated view is set up again with the held rows.
     */
    private void load() {
        if (isCreate && getUserVisibleHint()) {
            initGoldView();
            if (!isHasLaodOnce) {
                //第一次加载数据时，让网络请求框架显示网络请求过程中的动画图片
                getMsg(1);
                isHasLaodOnce = true;
            } else {
                // The adapter built by initGoldView starts empty, so it is filled again from the
                // rows kept in list2.
                contentAdapter.setData(list2);
            }
            // Cleared so a later change in visibility neither rebuilds the list nor reloads it.
            isCreate = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }

    /**
     * Makes a new presenter, layout manager and adapter each time a view is set up. The adapter
     * gets a map with one item factory for each of the keys 0 to 3.
     */
    private void initGoldView() {
        presenter = new CollectionPresenter(getActivity(),this);
        mTypeFactoryMap = new HashMap<>();
        fraRecyclerView.setLoadingMoreProgressStyle(22);
        fraRecyclerView.setRefreshProgressStyle(22);
        fraRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fraRecyclerView.setPullRefreshEnabled(true);
        fraRecyclerView.setLoadingMoreEnabled(true);
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        fraRecyclerView.setLayoutManager(layoutManager);
        //设置多种布局
        mTypeFactoryMap.put(0, new CTItemTextImgFactory());//文章小图样式
        mTypeFactoryMap.put(1, new CTItemTextLargeImgFactory());//文章大图样式
        mTypeFactoryMap.put(2, new CTItemVideoFactory());//视频样式
        mTypeFactoryMap.put(3, new CTItemFunnyFactory());//搞笑图样式
        contentAdapter = new MyCollectContentAdapter(getActivity(),this, mTypeFactoryMap);//新闻
        fraRecyclerView.setAdapter(contentAdapter);

        loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 and turns load more back on, since an earlier
                // short page may have turned it off.
                pageNumberInt = 1;
                fraRecyclerView.setNoMore(false);
                getMsg(2);
            }

            @Override
            public void onLoadMore() {
                // A page shorter than 10 was the last page, so nothing is requested. For example,
                // 7 rows stops paging here and shows the no-more footer.
                if (data2.size() == 10) {
                    getMsg(3);
                } else {
                    fraRecyclerView.loadMoreComplete();
                    fraRecyclerView.setNoMore(true);
                }
            }
        };
        fraRecyclerView.setLoadingListener(loadingListener);
        ((SimpleItemAnimator) fraRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 我的资讯收藏数据
     *
     * @param type
     */
    private void getMsg(int type) {
        // Stored before the request so the callbacks know which list action they are finishing.
        type2 = type;
        Map<String, Object> map = new HashMap<>();
        map.put("collectType", "1");
        // Sends the current page. That number moves on only in onSuccessMyCollect, so a failed
        // request is retried for the same page.
        map.put("pageNumber", String.valueOf(pageNumberInt));
        map.put("pageSize", "10");
        map.put("createtime", "");//时间
        goldHBPresenter = new GoldHBPresenter(getActivity(), this, avi, loadingLayout);
        // Only the first load shows the full-screen loading view; refresh and load more use the
        // list's own indicators.
        if (type == 1) {
            avi.smoothToShow();
            loadingLayout.setVisibility(View.VISIBLE);
        }
        goldHBPresenter.myCollect(map);
    }

    @Override
    public void onSuccessMyCollect(List<GoldMyCollectBean> data) {
        // Refresh (2) and a retry (4) of page 1 empty list2 before appending, so their page
        // replaces old rows. Load-more (3) and a retry of a later page append.
        int requestedPage = pageNumberInt;
        fraRecyclerView.setVisibility(View.VISIBLE);
        fraNetError.setVisibility(View.GONE);
        data2 = data;
        // A full page moves the page number on for the next load more. For example, 10 rows on
        // page 2 make the next request ask for page 3.
        if (data.size() == 10) {
            pageNumberInt++;
            if (type2 == 2) {
                //下拉刷新
                fraRecyclerView.refreshComplete();
                if (list2.size() != 0) {
                    list2.clear();
                    contentAdapter.notifyDataSetChanged();
                }
            } else if (type2 == 3) {
                //上拉加载更多
                fraRecyclerView.loadMoreComplete();
            }
        } else if (data.size() < 10) {
            // A short page means no later page exists. After a load more the no-more footer is set
            // now; after a refresh, onLoadMore sets it on the next pull because data2 is short.
            if (type2 == 2) {
                fraRecyclerView.refreshComplete();
                if (list2.size() != 0) {
                    list2.clear();
                    contentAdapter.notifyDataSetChanged();
                }
            } else if (type2 == 3) {
                fraRecyclerView.loadMoreComplete();
                fraRecyclerView.setNoMore(true);
            }
        }
        // Uses the page saved before the increment above: a full first page has already moved
        // pageNumberInt to 2, so it could not be tested here.
        if (type2 == 4 && requestedPage == 1){
            //网络异常后重新加载
            if (list2.size() != 0) {
                list2.clear();
                contentAdapter.notifyDataSetChanged();
            }
        }
        // New rows always go at the end, so positions of earlier rows stay valid for event
        // lookups.
        list2.addAll(data);
        contentAdapter.setData(list2);
        // Applies the stored edit mode and select-all to the adapter again, so the rows just added
        // match the current selection state.
        if (!TextUtils.isEmpty(status)) {
            contentAdapter.showSellectIv(status);
            contentAdapter.selectAllCheckBox(selectAllOrNo);
        }
    }

    @Override
    public void onNoMsgMyCollect() {
        // Shows the empty view only when nothing was on screen before, which is the first load or
        // a retry of page 1. Otherwise the rows shown so far stay and only the indicators are
        // finished.
        if (type2 == 1 || (type2 == 4 && pageNumberInt == 1)) {
            fraRecyclerView.setVisibility(View.GONE);
            fraNoCollection.setVisibility(View.VISIBLE);
        } else if (type2 == 2) {
            fraRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
            fraRecyclerView.setNoMore(true);
        } else if (type2 == 4) {
            // A retry of a later page keeps the rows already shown and marks the end of the list.
            fraRecyclerView.setVisibility(View.VISIBLE);
            fraRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onNetError() {
        // Hides the list even when rows are loaded and stops any running indicator; a tap on the
        // error view retries as type 4.
        fraRecyclerView.setVisibility(View.GONE);
        fraNetError.setVisibility(View.VISIBLE);
        if (type2 == 2) {
            fraRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
            fraRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video rows when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 点赞、收藏、阅读量
     * @param monitorEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent monitorEvent) {
        if ("点赞".endsWith(monitorEvent.getFlag())) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getId().equals(monitorEvent.getId())) {
                    position = i;
                    // Skips the update if initGoldView has not yet built the adapter and layout
                    // manager.
                    if (contentAdapter != null && layoutManager != null){
                        contentAdapter.updateItem(position, monitorEvent.getId(), monitorEvent.getPraiseStatus(), monitorEvent.getPraiseCount());
                    }
                }
            }
        }else if ("收藏".equals(monitorEvent.getFlag()) || "取消收藏".equals(monitorEvent.getFlag())){
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getId().equals(monitorEvent.getId())) {
                    position2 = i;
                    if (contentAdapter != null && layoutManager != null){
                        contentAdapter.updateCollectItem(position2);
                    }
                }
            }
        }else if ("阅读量".equals(monitorEvent.getFlag())){
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getId().equals(monitorEvent.getId())) {
                    position3 = i;
                    if (contentAdapter != null && layoutManager != null){
                        contentAdapter.updateReadNum(position3, monitorEvent.getId(), monitorEvent.getCollectStatus());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWCountEvent monitorEvent) {
        // Copies a new comment count into every row whose id matches the event.
        for (int i = 0; i < list2.size(); i++) {
            if (list2.get(i).getId().equals(monitorEvent.getId())) {
                position4 = i;
                if (contentAdapter != null && layoutManager != null){
                    contentAdapter.updataLWCount(position4, monitorEvent.getId(),monitorEvent.getCommentCount());
                }//更新留言数量
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldCTEventBus monitorEvent) {
        // For the two image flags, calls allCancel on the host when the adapter has every row
        // selected, and allSellect otherwise. The cast throws unless the host is
        // CollectGoldAndProActivity.
        if ("大图".equals(monitorEvent.getFlag()) || "小图".equals(monitorEvent.getFlag())){
            if (contentAdapter.isAllSelected()) {
                ((CollectGoldAndProActivity)getActivity()).allCancel();
            }else {
                ((CollectGoldAndProActivity)getActivity()).allSellect();
            }
        }
    }

    public void editOrCancel(String status) {
        // Stored even when no rows are loaded, so onSuccessMyCollect can apply it to the first
        // page that arrives.
        this.status = status;
        if (contentAdapter != null && list2 != null && list2.size()>0){
            contentAdapter.showSellectIv(status);
        }
    }

    public void selectAll(boolean isSelectAll) {
        // Like editOrCancel, stored so that pages loaded later come with the same checked state.
        this.selectAllOrNo = isSelectAll;
        if (contentAdapter != null && list2 != null && list2.size()>0){
            contentAdapter.selectAllCheckBox(isSelectAll);
        }
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the single registration made in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view, int i) {
        //列表点击
        Intent intent = new Intent();
        // Opens the detail screen for row i with its counts, share fields and like and collect
        // states. A logged-out user gets a plain detail url; otherwise the url also carries the
        // company and bank ids. Because i indexes list2, it has to match the adapter's positions.
        if (HyperRApplication.getInstance().getIsLogout()) {
            intent.putExtra("url", "http://news.example/v0/def/news_detail?newsId=" + list2.get(i).getId());
        } else {
            intent.putExtra("url", "http://news.example/v1/news/detail?companyId=" + LoginInfo.USERBean.getInstance().getCompanyid()
                    +"&bankId=" + LoginInfo.USERBean.getInstance().getBankid()+ "&newsId=" + list2.get(i).getId());
        }
        // Position is passed as a string, next to the row id.
        intent.putExtra("position", String.valueOf(i));
        intent.putExtra("id", list2.get(i).getId());
        intent.putExtra("collectCount", list2.get(i).getCollectCount());
        intent.putExtra("praiseCount", list2.get(i).getPraiseCount());
        //分享字段
        intent.putExtra("shareTitle", list2.get(i).getTitle());
        intent.putExtra("shareIntroduce", list2.get(i).getIntroduce());
        intent.putExtra("shareImg", list2.get(i).getShareimg());
        intent.putExtra("shareUrl", list2.get(i).getShareurl());
        //收藏 点赞 阅读量 字段
        intent.putExtra("isPraise", list2.get(i).getIspraise());//是否已点赞
        intent.putExtra("isCollect", list2.get(i).getIscollect());//是否已收藏
        intent.putExtra("readNum", list2.get(i).getClicks());//阅读量

        intent.putExtra("commentCount", list2.get(i).getCommentCount());
        intent.setClass(getActivity(), GoldHBDetialsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fra_net_error)
    public void onClick() {
        fraNetError.setVisibility(View.GONE);
        getMsg(4);
    }

    public void deleteGoldInformation(){
        // Nothing happens if the adapter returns no id list; an empty list only shows a warning.
        if (contentAdapter.getCheckId() != null) {
            List<String> checkId = new ArrayList<>();
            checkId.addAll(contentAdapter.getCheckId());
            if (checkId == null || checkId.size() == 0){
                Toast.makeText(getActivity(),"你没有选择收藏的产品",Toast.LENGTH_LONG).show();
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("确定要取消收藏吗？");
                // The negative button carries the confirm text and sends the request; the positive
                // button only closes the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ids are copied before the request so delProductCollect can find the rows
                        // once the server replies.
                        productIds = new ArrayList<>();
                        productIds.addAll(contentAdapter.getCheckId());
                        presenter.delProductCollect(contentAdapter.getCheckId());
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    @Override
    public void delProductCollect() {
        for (int i = 0; i < productIds.size() ; i++) {
            for (int i1 = 0; i1 < list2.size(); i1++) {
                if (list2.get(i1).getId().equals(productIds.get(i)) && contentAdapter != null && layoutManager != null){
                    contentAdapter.updateCollectItem(i1);
                    if (list2.size() == 0){
                        fraRecyclerView.setVisibility(View.GONE);
                        fraNoCollection.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        T.show(getActivity(), "取消成功", 2000);
    }

    @Override
    public void showCollectionData(List<CollectionPro> collectionList) {

    }
    @Override
    public void selectedChanged() {

    }
}

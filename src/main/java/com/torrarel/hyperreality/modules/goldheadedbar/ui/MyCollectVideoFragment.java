/*
 * Shows the user's collected items as a paged, pull-to-refresh list, and loads the first page only
 * once the view exists and the fragment is visible. Requests go through GoldHBPresenter. Its
 * callbacks (onSuccessMyCollect, onNoMsgMyCollect, onNetError) read the shared type2 field to tell
 * apart an initial load (1), a refresh (2), a load more (3) and a retry from the error view (4),
 * and they append or replace the rows in list2. EventBus events keep the praise, collect and
 * comment state of shown rows in sync. An edit mode set from the host activity lets checked rows
 * be removed through CollectionPresenter.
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
import android.support.v7.widget.OrientationHelper;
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

/**
 * 我的收藏（视频）fragment
 */
public class MyCollectVideoFragment extends BaseGoldFragment implements IGoldHBFragmentView, MyCollectContentAdapter.OnItemOnClickListener ,IVCollection{

    /**
     * Single shared instance handed out by getInstance; it is static, so it is reused for as long
     * as the class is loaded.
     */
    private static Fragment myFragment;

    @BindView(R.id.fra_net_error)
    LinearLayout fraNetError;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static Fragment getInstance() {
        if (myFragment == null) {
            myFragment = new MyCollectVideoFragment();
        }
        return myFragment;
    }

    @BindView(R.id.fra_recyclerView)
    XRecyclerView fraRecyclerView;
    @BindView(R.id.fra_video_no_collection)
    RelativeLayout fraVideoNoCollection;
    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    private LinearLayoutManager layoutManager;
    /**
     * Rows from the latest response only; onLoadMore checks its size to decide whether another
     * page may exist. It stays null until the first success callback.
     */
    private List<GoldMyCollectBean> data2;
    /**
     * All rows currently shown; it is passed to the adapter by setData and searched by id when
     * events or deletions update a row.
     */
    private List<GoldMyCollectBean> list2 = new ArrayList<>();
    MyCollectContentAdapter contentAdapter;
    /**
     * Kind of the request in flight: 1 first load, 2 refresh, 3 load more, 4 retry from the error
     * view. getMsg sets it, and the three list callbacks branch on it.
     */
    private int type2 = 0;
    /**
     * 1-based page sent with the next request; reset to 1 on refresh and retry, and incremented
     * only when a full page of 10 arrives.
     */
    private int pageNumberInt = 1;
    GoldHBPresenter goldHBPresenter;
    private XRecyclerView.LoadingListener loadingListener;
    Map<Integer, TypeFactory> mTypeFactoryMap;
    /**
     * isCreate becomes true once the view is bound; together with isHasLaodOnce it makes load()
     * run its body a single time.
     */
    private boolean isCreate;
    private boolean isHasLaodOnce;

    @Override
    @Subscribe
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_video, container, false);
        ButterKnife.bind(this, view);
        // getInstance reuses one object, so onCreateView can run again on it; the check avoids a
        // second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        // load() still returns early here if the fragment is not yet visible; a later
        // setUserVisibleHint or onActivityCreated call retries.
        load();
        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before onCreateView has bound the views; load() ignores such calls
        // until isCreate is set.
        load();
    }

    /**
     * Runs only when the view exists, the fragment is visible and nothing has been loaded yet. It
     * then clears isCreate and sets isHasLaodOnce, so onCreateView, setUserVisibleHint and
     * onActivityCreated together start the first request once.
     */
    private void load() {
        if (!isCreate || !getUserVisibleHint() || isHasLaodOnce) {
            return;
        }
        initGoldView();
        getMsg(1);
        isCreate = false;
        isHasLaodOnce = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }
    CollectionPresenter presenter;
    /**
     * Sets up the list once: the presenter used for deletion, an adapter that maps view-type keys
     * 0, 1 and 2 to the three item factories, and the refresh/load-more listener.
     */
    private void initGoldView() {
        presenter= new CollectionPresenter(getActivity(),this);
        mTypeFactoryMap = new HashMap<>();
        fraRecyclerView.setLoadingMoreProgressStyle(22);
        //设置下拉刷新样式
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
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        fraRecyclerView.setLayoutManager(layoutManager);
        mTypeFactoryMap.put(0, new CTItemTextImgFactory());
        mTypeFactoryMap.put(1, new CTItemTextLargeImgFactory());
        mTypeFactoryMap.put(2, new CTItemVideoFactory());
        contentAdapter = new MyCollectContentAdapter(getActivity(), this, mTypeFactoryMap);
        fraRecyclerView.setAdapter(contentAdapter);
        loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and turns load more back on, since an earlier short
                // page may have turned it off; the rows are replaced when the response arrives.
                pageNumberInt = 1;
                fraRecyclerView.setNoMore(false);
                getMsg(2);
            }

            @Override
            public void onLoadMore() {
                // A full page of 10 means more may follow. Example: pages of 10, 10 and 4 rows
                // give requests for pages 1, 2 and 3, and the 4-row reply itself sets no-more in
                // onSuccessMyCollect. The else branch covers a short first page, where no-more was
                // not set.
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
     * Stores the request kind in type2 before sending so the callbacks can branch on it. The page
     * size of 10 must match the size checks in onSuccessMyCollect and onLoadMore. A new
     * GoldHBPresenter is built for each request, and only the initial load shows the spinner here.
     */
    private void getMsg(int type) {
        this.type2 = type;
        Map<String, Object> map = new HashMap<>();
        map.put("collectType", "2");
        map.put("pageNumber", String.valueOf(pageNumberInt));
        map.put("pageSize", "10");
        map.put("createtime", "");
        goldHBPresenter = new GoldHBPresenter(getActivity(), this, avi, loadingLayout);
        if (type == 1) {
            avi.smoothToShow();
            loadingLayout.setVisibility(View.VISIBLE);
        }
        goldHBPresenter.myCollect(map);
    }

    //加载成功时触发此方法
    @Override
    public void onSuccessMyCollect(List<GoldMyCollectBean> data2) {
        fraNetError.setVisibility(View.GONE);
        fraRecyclerView.setVisibility(View.VISIBLE);
        // Kept for the page-size check in onLoadMore.
        this.data2 = data2;
        // A full page advances pageNumberInt. A refresh (2) clears the old rows before the new
        // ones are appended, so the list restarts from page 1.
        if (data2.size() == 10) {
            //用于上拉加载
            pageNumberInt = pageNumberInt + 1;
            if (type2 == 2) {
                //刷新
                fraRecyclerView.refreshComplete();
                if (list2.size() != 0) {
                    list2.clear();
                    contentAdapter.notifyDataSetChanged();
                }
            } else if (type2 == 3) {
                //加载更多
                fraRecyclerView.loadMoreComplete();
            }
        } else if (data2.size() < 10) {
            // Short page: a refresh is handled the same way, and a load more also turns paging
            // off, because a short page is taken as the last one.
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

        // A retry (4) also restarted at page 1, so it replaces the rows as well; an initial load
        // (1) just appends to the empty list.
        if (type2 == 4) {
            if (list2.size() != 0) {
                list2.clear();
                contentAdapter.notifyDataSetChanged();
            }
        }
        // Rows are appended in every case; for refresh and retry the list was emptied just above.
        list2.addAll(data2);
        contentAdapter.setData(list2);
        // editOrCancel and selectAll skip the adapter while there are no rows, so their stored
        // state is applied here once rows exist.
        if (!TextUtils.isEmpty(status)) {
            contentAdapter.showSellectIv(status);
            contentAdapter.selectAllCheckBox(selectAllOrNo);
        }

    }

    @Override
    public void showCollectionData(List<CollectionPro> list) {

    }

    /**
     * Called after CollectionPresenter deletes the ids that the confirm dialog saved in
     * productIds. Each matching row index is passed to updateCollectItem, and if list2 is then
     * empty the empty view replaces the list.
     */
    @Override
    public void delProductCollect() {
        for (int m = 0; m < productIds.size(); m++) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getId().equals(productIds.get(m))) {
                    if (contentAdapter != null && layoutManager != null) {                                                            //重新设置选项
                        contentAdapter.updateCollectItem(i);
                        if (list2.size() == 0) {
                            fraRecyclerView.setVisibility(View.GONE);
                            fraVideoNoCollection.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        T.show(getActivity(), "取消成功", 2000);
    }

    @Override
    public void onNoMsgMyCollect() {
        if (type2 == 1) {
            //当返回的数据为空时，出现空数据显示的页面
            fraRecyclerView.setVisibility(View.GONE);
            fraVideoNoCollection.setVisibility(View.VISIBLE);
        } else if (type2 == 2) {
            fraRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
            fraRecyclerView.setNoMore(true);//设置是否结束加载更多
        }
    }

    @Override
    public void selectedChanged() {

    }

    //网络请求错误时触发此方法
    @Override
    public void onNetError() {
        fraNetError.setVisibility(View.VISIBLE);
        fraRecyclerView.setVisibility(View.GONE);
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
        // Stops any video playing in the list when the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //静默数量回传（点赞、评论、收藏）
    private int position;
    private int position2;
    private int position4;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent goldEvent) {
        // Rows are matched by id. The loops do not stop at the first match, so every row sharing
        // that id is updated.
        if ("点赞".endsWith(goldEvent.getFlag())) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getId().equals(goldEvent.getId())) {
                    position = i;
                    if (contentAdapter != null && layoutManager != null) {
                        contentAdapter.updateItem(position, goldEvent.getId(), goldEvent.getPraiseStatus(), goldEvent.getPraiseCount());
                    }
                }
            }
        } else if ("收藏".equals(goldEvent.getFlag()) || "取消收藏".equals(goldEvent.getFlag())) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getId().equals(goldEvent.getId())) {
                    position2 = i;
                    if (contentAdapter != null && layoutManager != null) {
                        contentAdapter.updateCollectItem(position2);
                    }
                }
            }
        }
    }

    //监听事件（评论数据回传）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWCountEvent goldEvent) {
        // Updates the comment count of each row whose id matches the event.
        for (int i = 0; i < list2.size(); i++) {
            if (list2.get(i).getId().equals(goldEvent.getId())) {
                position4 = i;
                if (contentAdapter != null && layoutManager != null) {
                    contentAdapter.updataLWCount(position4, goldEvent.getId(), goldEvent.getCommentCount());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldCTEventBus goldEvent) {
        // Reacts only to the video flag. If every row is already selected it asks the host to
        // cancel all, otherwise to select all. The cast requires the host to be
        // CollectGoldAndProActivity.
        if ("视频".equals(goldEvent.getFlag())) {
            if (contentAdapter.isAllSelected()) {
                ((CollectGoldAndProActivity) getActivity()).allCancel();
            } else {
                ((CollectGoldAndProActivity) getActivity()).allSellect();
            }
        }
    }

    //点击条目，跳转至GoldHBDetialsActivity详情界面
    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent();
        // The detail URL depends on login state. Logged-out users get a URL with only the news id,
        // while others also pass the current user's company and bank ids.
        if (HyperRApplication.getInstance().getIsLogout()) {
            intent.putExtra("url",  "http://news.example/v0/def/news_detail?newsId=" + list2.get(position).getId());
        } else {
            intent.putExtra("url", "http://news.example/v1/news/detail" + "?companyId=" + LoginInfo.USERBean.getInstance().getCompanyid() + "&bankId=" + LoginInfo.USERBean.getInstance().getBankid() + "&newsId=" + list2.get(position).getId());
        }
        // The remaining extras hand the row's title, counts, share fields and praise/collect flags
        // to the detail screen.
        intent.putExtra("title", list2.get(position).getTitle());
        intent.putExtra("id", list2.get(position).getId());
        intent.putExtra("collectCount", list2.get(position).getCollectCount());
        intent.putExtra("praiseCount", list2.get(position).getPraiseCount());
        intent.putExtra("shareTitle", list2.get(position).getTitle());
        intent.putExtra("shareIntroduce", list2.get(position).getIntroduce());
        intent.putExtra("shareImg", list2.get(position).getShareimg());
        intent.putExtra("shareUrl", list2.get(position).getShareurl());
        intent.putExtra("isPraise", list2.get(position).getIspraise());
        intent.putExtra("isCollect", list2.get(position).getIscollect());
        intent.setClass(getActivity(), GoldHBDetialsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fra_net_error)//网络连接错误的时候显示页面，点击此按钮重新加载页面
    public void onClick() {
        // Retry resets paging like a refresh but sends kind 4, so onSuccessMyCollect replaces the
        // rows instead of appending them.
        pageNumberInt = 1;
        fraRecyclerView.setNoMore(false);
        getMsg(4);
        fraNetError.setVisibility(View.GONE);
    }

    private boolean selectAllOrNo;
    private String status = "";
    /**
     * Stores the edit flag even when there are no rows yet, so onSuccessMyCollect can apply it
     * after the next load; the adapter is told now only if rows exist.
     */
    public void editOrCancel(String flag) {
        this.status = flag;
        if (contentAdapter!=null && list2!=null && list2.size()>0){
            contentAdapter.showSellectIv(flag);
        }
    }
    /**
     * Same deferral as editOrCancel, applied to the select-all state.
     */
    public void selectAll(boolean selectAllOrNo) {
        this.selectAllOrNo = selectAllOrNo;
        if (contentAdapter!=null && list2!=null && list2.size()>0){
                contentAdapter.selectAllCheckBox(selectAllOrNo);
        }
    }
    @Override
    @Subscribe
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Ids confirmed for deletion; set in the dialog and read by delProductCollect when the
     * presenter reports success.
     */
    private ArrayList<String> productIds;
    /**
     * Copies the adapter's checked ids, shows a toast and stops if there are none, and otherwise
     * asks for confirmation. The ids are read again when confirm is pressed, so the stored list
     * matches what is sent to the presenter.
     */
    public void deleteGoldVideo() {
        if (contentAdapter.getCheckId()!=null) {
            final List<String> productIds = new ArrayList<>();
            productIds.addAll(contentAdapter.getCheckId());
            if (productIds==null || productIds.size() == 0) {
                Toast.makeText(getActivity(), "你没有选择收藏的产品", Toast.LENGTH_LONG).show();
                return;
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("温馨提示");
            alertDialog.setMessage("确定要取消收藏吗？");
            // The negative button carries the confirm text and the positive button the cancel
            // text, so the delete action is attached here.
            alertDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyCollectVideoFragment.this.productIds= new ArrayList<String>();
                    MyCollectVideoFragment.this.productIds.addAll(contentAdapter.getCheckId());
                    presenter.delProductCollect(contentAdapter.getCheckId());
                    dialog.dismiss();
                }
            });
            alertDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }
}

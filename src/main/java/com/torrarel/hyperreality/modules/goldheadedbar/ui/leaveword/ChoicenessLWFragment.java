/*
 * Shows a paged list of featured comments for one theme id in a pull-to-refresh XRecyclerView,
 * fetching pages of ten through the presenter and collecting them in list2 for the adapter. load()
 * starts the first request only once the view exists and the fragment is visible; pull-down and
 * load-more then call getMsg with types 2 and 3. The presenter's callbacks use the stored type2
 * and pageNumber to decide whether to replace or append rows and whether more pages remain.
 * EventBus is registered in initFr and unregistered in onDestroy; in between, like and delete
 * events update matching rows in place.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldDeletMyLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.ChoicenessLWAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldChiocenessLWFrView;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldChiocenessLWFrPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.BaseGoldFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精选留言
 */

public class ChoicenessLWFragment extends BaseGoldFragment implements IGoldChiocenessLWFrView {
    public static ChoicenessLWFragment choicenessLWFragment;
    @BindView(R.id.fra_recyclerView)
    XRecyclerView fraRecyclerView;
    @BindView(R.id.tv_no_leave_word)
    TextView tvNoLeaveWord;
    @BindView(R.id.item_no_leave_word)
    RelativeLayout itemNoLeaveWord;
    private GoldChiocenessLWFrPresenter goldChiocenessLWFrPresenter;
    private ChoicenessLWAdapter choicenessLWAdapter;
    private LinearLayoutManager layoutManager;
    private XRecyclerView.LoadingListener loadingListener;
    private int pageNumber = 1;
    private List<GoldChoicenessLWBean.COMMENTINFOBean> data;//留言数据
    private List<GoldChoicenessLWBean.COMMENTINFOBean> list2;
    private int type2;
    private int myCommentCount, commentCount;//记录留言总数、个人留言数
    private int position2;
    private int position3;
    private boolean isCreate;
    private boolean isHasLaodOnce;
    private Bundle bundle;
    private String id;

    /**
     * Stores the theme id in the arguments Bundle; load() reads it back through getArguments, so
     * the fragment needs these arguments to be present.
     */
    public static ChoicenessLWFragment getInstance(String id) {
        ChoicenessLWFragment fragment = new ChoicenessLWFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choiceness_lw, container, false);
        ButterKnife.bind(this, view);
        // Resetting these flags on each view creation lets a recreated view fetch page 1 again,
        // even if this fragment instance loaded before.
        isCreate = true;
        isHasLaodOnce = false;
        pageNumber = 1;
        initFr();
        load();

        return view;
    }

    /**
     * 获取当前展示的是哪个界面
     *
     * @param isVisibleToUser
     */


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can run before onCreateView; load() then does nothing because isCreate is still
        // false, and the fetch happens later from onCreateView.
        load();

    }

    /**
     * Called from both onCreateView and setUserVisibleHint. The first page is fetched once per created view,
     * when the view exists and the fragment is visible, whichever of the two happens last.
     */
    private void load() {
        bundle = getArguments();
        id = bundle.getString("id");
        if (isCreate && getUserVisibleHint() && !isHasLaodOnce) {
            //加载数据展示到屏幕上

            getMsg(1);
            // After the first fetch, later visibility changes do not refetch; only a new
            // onCreateView resets these flags.
            isCreate = false;
            isHasLaodOnce = true;
        }
    }

    @Subscribe
    private void initFr() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter gets this fragment as its view, so results come back through
        // onSuccessChoicenessLW or onNoMsgCLW.
        goldChiocenessLWFrPresenter = new GoldChiocenessLWFrPresenter(getActivity(), this);
        // list2 holds every page shown so far; the event handlers search it by comment id and use
        // the index found as the adapter position.
        list2 = new ArrayList<>();
        fraRecyclerView.setLoadingMoreProgressStyle(22);
        fraRecyclerView.setRefreshProgressStyle(22);
        fraRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fraRecyclerView.setPullRefreshEnabled(true);
        fraRecyclerView.setLoadingMoreEnabled(true);
        choicenessLWAdapter = new ChoicenessLWAdapter(getActivity());
        fraRecyclerView.setAdapter(choicenessLWAdapter);
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }//设置recyclerview的敲锣能否进行上下滑动，默认是true.
        };
        layoutManager = new LinearLayoutManager(getActivity());//管理者

        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        fraRecyclerView.setLayoutManager(layoutManager);
        //下拉刷新以及上拉更新设置语句
        loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1; the success callback clears list2 before adding,
                // so the old pages are replaced.
                pageNumber = 1;
                fraRecyclerView.setNoMore(false);//重新设置加载的状态为false,加载新的内容
                getMsg(2);
            }

            @Override
            public void onLoadMore() {
                // A last page of exactly ten means another page may exist; a shorter one means the
                // end was reached, so the footer is closed and marked no-more without a request.
                // While data is still null, nothing is requested.
                if (data != null) {
                    if (data.size() == 10) {
                        getMsg(3);
                    } else {
                        fraRecyclerView.loadMoreComplete();
                        fraRecyclerView.setNoMore(true);
                    }
                }
            }
        };
        //下拉刷新以及上拉更新设置语句
        fraRecyclerView.setLoadingListener(loadingListener);
        ((SimpleItemAnimator) fraRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWEvent event) {//监听事件通知到此处
        // Every row whose comment id matches gets the adapter update at its index, with the new
        // like status and count.
        if ("留言点赞".equals(event.getFlag())) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getCommentId().equals(event.getId())) {
                    position2 = i;
                    if (choicenessLWAdapter != null && layoutManager != null) {
                        choicenessLWAdapter.updataItem(position2, event.getId(), event.getPraiseStatus(), event.getPraiseCount());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldDeletMyLWEvent event) {//监听事件通知到此处
        if ("删除精选留言".equals(event.getFlag())) {
            // Finds the deleted comment's index in list2 and removes that row from the adapter.
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getCommentId().equals(event.getId())) {
                    position3 = i;
                    if (choicenessLWAdapter != null && layoutManager != null) {
                        choicenessLWAdapter.removeItem(position3);
                    }
                }

            }
        }
    }

    /**
     * @param type2 1：初始加载，没有数据 2：下拉刷新 3：上拉加载更多
     */
    private void getMsg(int type2) {
        // The callbacks receive no request type, so this field is how they tell the initial load,
        // a refresh and a load-more apart.
        this.type2 = type2;
        Map<String, Object> map = new HashMap<>();
        map.put("themeId", id);
        // pageNumber starts at 1 and advances only when a full page of ten comes back. After two
        // full pages it is 3.
        map.put("pageNumber", pageNumber);
        map.put("pageSize", "10");
        goldChiocenessLWFrPresenter.choicenessLW(map);
    }

    @Override
    @Subscribe
    public void onSuccessChoicenessLW(GoldChoicenessLWBean bean) {
        // data keeps only the latest page; onLoadMore checks its size to decide whether to ask for
        // more.
        data = bean.getCOMMENTINFO();
        myCommentCount = bean.getMYCOMMENTCOUNT();
        commentCount = bean.getTHEMECOMMENTCOUNT();
        // The total is broadcast only when nonzero, but the host activity, which must be a
        // VideoSecondActivity for this cast, gets both counts each time.
        if (commentCount != 0) {
            EventBus.getDefault().post(new GoldLWCountEvent("留言总数", id, String.valueOf(commentCount)));
        }
        ((VideoSecondActivity) getActivity()).myCommentCount(myCommentCount, commentCount);
        // For a null page, an initial load shows the empty state, a refresh empties the list and a
        // load-more marks the end.
        if (data == null) {
            if (type2 == 1) {
                fraRecyclerView.setLoadingMoreEnabled(false);
                choicenessLWAdapter.setNoData();
            } else if (type2 == 2) {
                fraRecyclerView.setLoadingMoreEnabled(false);
                fraRecyclerView.refreshComplete();
                list2.clear();
                choicenessLWAdapter.setData(list2);
            } else if (type2 == 3) {
                fraRecyclerView.loadMoreComplete();
                fraRecyclerView.setNoMore(true);
            }
        } else {//data 有数据
            // A full page moves pageNumber on; on refresh the old rows are cleared before the new
            // page is appended below.
            if (data.size() == 10) {
                pageNumber++;
                if (type2 == 2) {//刷新
                    fraRecyclerView.setLoadingMoreEnabled(true);
                    fraRecyclerView.refreshComplete();
                    if (list2.size() != 0) {
                        list2.clear();
                    }
                } else if (type2 == 3) {//加载
                    fraRecyclerView.loadMoreComplete();
                }
            } else if (data.size() < 10) {
                if (type2 == 2) {//刷新
                    fraRecyclerView.setLoadingMoreEnabled(true);
                    fraRecyclerView.refreshComplete();
                    if (list2.size() != 0) {
                        list2.clear();
                    }
                } else if (type2 == 3) {//加载
                    fraRecyclerView.loadMoreComplete();
                    fraRecyclerView.setNoMore(true);
                }
            }
            // Both branches reach this append, so a refresh shows only the new page and a
            // load-more adds after the existing rows. A page larger than ten skips both checks and
            // is only appended.
            list2.addAll(data);
            choicenessLWAdapter.setData(list2);
        }
    }

    @Override
    public void onSuccessReleaseLW() {
    }

    @Override
    public void onNoMsgCLW() {
        // Handles the same three cases as a null page, except that a refresh keeps the rows
        // already shown.
        if (type2 == 1) {
            fraRecyclerView.setLoadingMoreEnabled(false);
            choicenessLWAdapter.setNoData();
        } else if (type2 == 2) {
            fraRecyclerView.setLoadingMoreEnabled(false);
            fraRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
            fraRecyclerView.setNoMore(true);
        }
    }

    @Override
    @Subscribe
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check in initFr prevents double registration when the view is
        // recreated; this undoes that single registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}

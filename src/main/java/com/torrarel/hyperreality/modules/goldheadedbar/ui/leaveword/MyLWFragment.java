/*
 * Shows, inside a fragment, a paged, pull-to-refresh list of comments for the theme id stored in
 * its arguments by getInstance. The first request waits until the view exists and the fragment is
 * visible to the user, so a created but unseen fragment sends none. After that, type2 records
 * whether a request is the first load, a refresh or a load more, and the presenter callbacks use
 * it with the page size of 10 to advance pageNumber, replace or extend list2 and finish the right
 * indicator. EventBus events update praise counts in place and insert the comment carried by
 * GoldMyLWEvent at the top.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldMyLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.InformationMyLWAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldMyLWView;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldMyLWPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.BaseGoldFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.view.SwipeItemLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLWFragment extends BaseGoldFragment implements IGoldMyLWView {


    @BindView(R.id.fra_recyclerView)
    XRecyclerView fraRecyclerView;
    private Bundle bundle;
    private GoldMyLWPresenter goldMyLWPresenter;
    private List<GoldMyLWBean> list2;
    private int pageNumber = 1;
    private InformationMyLWAdapter informationMyLWAdapter;
    private LinearLayoutManager layoutManager;
    public static MyLWFragment myLWFragment;
    private XRecyclerView.LoadingListener loadingListener;
    private List<GoldMyLWBean> data2;
    /**
     * Held as a double but only ever set to 1, 2 or 3, which compare exactly with the int literals
     * in the callbacks.
     */
    private double type2;
    private String id;
    private boolean isCreate;
    private int position2;
    private boolean isHasLaodOnce;

    /**
     * Fragments must be made through this method: load reads the id from the arguments bundle on
     * every call and needs it present.
     */
    public static MyLWFragment getInstance(String s) {

        MyLWFragment fragment = new MyLWFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", s);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_lw, container, false);
        ButterKnife.bind(this, view);
        // These resets let a recreated view load again from page 1 even when the fragment object,
        // with its earlier flags, survived.
        isHasLaodOnce = false;
        pageNumber = 1;
        data2 = null;
        isCreate = true;
        initFr();
        load();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before onCreateView; load then sends nothing, since isCreate is still false.
        load();
    }

    private void load() {
        bundle = getArguments();
        id = bundle.getString("id");
        // Sends the first request at most once per created view, only when the view is made, visible
        // and not loaded before. Whichever of onCreateView or the visibility change happens last triggers it.
        if (isCreate && getUserVisibleHint() && !isHasLaodOnce) {
            getMsg(1);
            isCreate = false;
            isHasLaodOnce = true;
        }
    }

    private void initFr() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        goldMyLWPresenter = new GoldMyLWPresenter(getActivity(), this);
        list2 = new ArrayList<>();
        fraRecyclerView.setLoadingMoreProgressStyle(22);
        fraRecyclerView.setRefreshProgressStyle(22);
        fraRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        fraRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fraRecyclerView.setPullRefreshEnabled(true);
        fraRecyclerView.setLoadingMoreEnabled(true);
        informationMyLWAdapter = new InformationMyLWAdapter(getActivity());
        fraRecyclerView.setAdapter(informationMyLWAdapter);
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fraRecyclerView.setLayoutManager(layoutManager);
        loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears the footer's no-more state.
                pageNumber = 1;
                fraRecyclerView.setNoMore(false);
                getMsg(2);

            }

            @Override
            public void onLoadMore() {
                // No request until a first page has arrived; only a previous full page of 10
                // triggers the next one.
                if (data2 != null) {
                    if (data2.size() == 10) {
                        getMsg(3);

                    } else {
                        fraRecyclerView.loadMoreComplete();
                        fraRecyclerView.setNoMore(true);
                    }

                }

            }
        };
        fraRecyclerView.setLoadingListener(loadingListener);
        ((SimpleItemAnimator) fraRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWEvent goldLWEvent) {
        // Every row whose comment id matches is updated by position, without reloading.
        if ("留言点赞".equals(goldLWEvent.getFlag())) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getCommentId().equals(goldLWEvent.getId())) {
                    position2 = i;
                    if (informationMyLWAdapter != null && layoutManager != null) {
                        informationMyLWAdapter.updataItem(position2, goldLWEvent.getId(), goldLWEvent.getPraiseStatus(), goldLWEvent.getPraiseCount());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldMyLWEvent goldMyLWEvent) {
        // Puts the event's comment first in the list and redraws all rows; pageNumber is left
        // unchanged.
        list2.add(0,goldMyLWEvent.getMycommentBean());
        informationMyLWAdapter.setData(list2);
        informationMyLWAdapter.notifyDataSetChanged();
    }

    private void getMsg(int i) {
        type2 = i;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        // Page size is sent as the string "10", the same size the callbacks treat as a full page.
        map.put("pageSize", "10");
        map.put("themeId", id);
        goldMyLWPresenter.getMyLW(map);
    }

    @Override
    public void onSuccessMyLW(List<GoldMyLWBean> data) {
        this.data2 = data;
        // Example: a refresh returning 10 rows sets pageNumber to 2, clears the old rows and shows
        // the new 10; a later load more returning 3 rows appends them and shows the end footer.
        if (data.size() == 10) {
            pageNumber++;
            if (type2 == 2) {
                fraRecyclerView.setLoadingMoreEnabled(true);
                fraRecyclerView.refreshComplete();
                if (list2.size() != 0) {
                    list2.clear();
                }
            } else if (type2 == 3) {
                fraRecyclerView.loadMoreComplete();
            }
        } else if (data.size() < 10) {
            if (type2 == 2) {
                fraRecyclerView.setLoadingMoreEnabled(true);
                fraRecyclerView.refreshComplete();
                if (list2.size() != 0) {
                    list2.clear();
                }
            } else if (type2 == 3) {
                fraRecyclerView.loadMoreComplete();
                fraRecyclerView.setNoMore(true);
            }
        }
        list2.addAll(data);
        informationMyLWAdapter.setData(list2);

    }

    @Override
    public void onNoMsgMyLW() {
        // An empty first load turns off load more and shows the adapter's no-data view, an empty
        // refresh empties the list, and an empty load more marks the end.
        if (type2 == 1) {
            fraRecyclerView.setLoadingMoreEnabled(false);
            informationMyLWAdapter.setNoData();
        } else if (type2 == 2) {
            fraRecyclerView.refreshComplete();
            list2.clear();
            informationMyLWAdapter.setData(list2);
        } else if (type2 == 3) {
            fraRecyclerView.loadMoreComplete();
            fraRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery; registration happens in initFr, so a fragment whose view was never
        // created was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows the signed-in user's uploaded pictures as a paged list with pull-to-refresh and load-more,
 * and it loads them only once the fragment is both created and visible. onCreateView and
 * setUserVisibleHint both call load(), which sets up the presenter, adapter and listeners the
 * first time that condition holds, then starts a refresh. A refresh asks the presenter for the
 * first page. A load-more passes the creation time of the last shown item as a cursor. The
 * presenter calls back onSuccess, onNoMsg or onFail, and the fragment adds results to one running
 * list or shows the empty placeholder.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.figureclub.adapter.MyFCUpLoadAdapter;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCUploadingBean;
import com.torrarel.hyperreality.modules.figureclub.iview.IMyFCUploadingView;
import com.torrarel.hyperreality.modules.figureclub.presenter.MyFCUploadingPresenter;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFCUpLoadingFragment extends BaseFragment implements IMyFCUploadingView
        , MyFCUpLoadAdapter.UpdateLayoutInterface {

    @BindView(R.id.rv_my_fc_uploading)
    RecyclerView rvMyFcUploading;
    @BindView(R.id.my_fc_uploading_reFresh)
    SmartRefreshLayout myFcUploadingReFresh;
    @BindView(R.id.ll_no_uploadingpic)
    LinearLayout llNoUploadingpic;
    /**
     * True from onCreateView until the first load runs; paired with isHasLaodOnce so a new view
     * gets one setup, however many visibility changes follow.
     */
    private boolean isCreate;
    private boolean isHasLaodOnce;
    private MyFCUploadingPresenter myFCUploadingPresenter;
    private MyFCUpLoadAdapter myFCUpLoadAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds only the most recent page from the server, and is used to decide whether another page
     * may exist.
     */
    private List<MyFCUploadingBean.PICTURECOMMUNITYLISTBean> upLoadingPicList;
    private int type;
    private int pageSize = 10;
    /**
     * Request modes stored in type: 2 means replace the list from the start, 3 means append the
     * next page. The 1 set in load() matches neither.
     */
    private int refreshType = 2;
    private int loadMoreType = 3;
    /**
     * Every page received since the last refresh, in order; the adapter is always given this list.
     */
    private List<MyFCUploadingBean.PICTURECOMMUNITYLISTBean>
            upLoadingPicList2 = new ArrayList<>();

    /**
     * Each call returns a new instance, so the activity gets a fragment with fresh load flags on
     * every tab switch.
     */
    public static MyFCUpLoadingFragment getInstance() {
        return new MyFCUpLoadingFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_fcup_loading, container, false);
        ButterKnife.bind(this, view);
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

    private void load() {
        // Needs both a bound view and visibility. Whichever of onCreateView or setUserVisibleHint
        // completes the pair last triggers the single load.
        if (isCreate && getUserVisibleHint()) {
            if (!isHasLaodOnce) {
                initFr();
                type = 1;
                // The type of 1 set just above is replaced by refreshType when the refresh
                // listener runs.
                myFcUploadingReFresh.autoRefresh();
                isCreate = false;
                isHasLaodOnce = true;
            }
        }
    }

    private void initFr() {
        myFCUploadingPresenter = new MyFCUploadingPresenter(getActivity(), this);
        myFCUpLoadAdapter = new MyFCUpLoadAdapter(getActivity(), this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMyFcUploading.setLayoutManager(linearLayoutManager);
        rvMyFcUploading.setAdapter(myFCUpLoadAdapter);
        CommonUtils.refreshStyle(myFcUploadingReFresh);
        //解决上拉view闪动问题
        ((SimpleItemAnimator) (rvMyFcUploading.getItemAnimator())).setSupportsChangeAnimations(false);
        refreshLayoutListener();
    }


    /**
     * Each listener closes its own indicator after a 2000 ms delay, so a slow or failed request
     * cannot leave the spinner showing. onSuccess, onFail and onNoMsg also call finishRefresh.
     */
    private void refreshLayoutListener() {
        myFcUploadingReFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                type = refreshType;
                getUploadingImg();
            }
        });
        myFcUploadingReFresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Asks for more only when the last page was full. For example, 10 items equals
                // pageSize, so another page may exist, while 7 items means the end was reached.
                // After an empty result the list is null, so load-more does nothing.
                if (upLoadingPicList != null && upLoadingPicList.size() == pageSize) {
                    type = loadMoreType;
                    getUploadingImg();
                }
            }
        });
    }

    //获取已上传列表
    private void getUploadingImg() {
        Map<String, Object> map = new HashMap<>();
        // The first page sends only size. Paging sends operateType "1" together with the last
        // item's createTimeString, so the server returns the items after that point.
        if (type == loadMoreType) {
            map.put("operateType", "1");
        }
        map.put("size", String.valueOf(pageSize));
        if (type == loadMoreType && upLoadingPicList2 != null) {
            map.put("createTimeString",
                    upLoadingPicList2.get(upLoadingPicList2.size() - 1).getCreatetimestring());
        }
        myFCUploadingPresenter.getUploadingPic(map);
    }

    @Override
    public void onSuccessMyFCUploading(MyFCUploadingBean myFCUploadingBean) {
        myFcUploadingReFresh.finishRefresh();
        llNoUploadingpic.setVisibility(View.GONE);
        upLoadingPicList = myFCUploadingBean.getPICTURECOMMUNITYLIST();
        // On refresh the old items are cleared first, so the new first page replaces the list
        // instead of being added after it.
        if (type == refreshType) {
            if (upLoadingPicList2.size() != 0) {
                upLoadingPicList2.clear();
                myFCUpLoadAdapter.notifyDataSetChanged();
            }
        }
        if (myFCUpLoadAdapter != null) {
            // On load-more the page is appended. For example, 10 existing items plus a second page
            // of 10 gives the adapter 20.
            upLoadingPicList2.addAll(upLoadingPicList);
            myFCUpLoadAdapter.setData(upLoadingPicList2);
        }
    }

    @Override
    public void onFailMyFCUploading() {
        myFcUploadingReFresh.finishRefresh();
    }

    @Override
    public void onNoMsgMyFCUploading() {
        myFcUploadingReFresh.finishRefresh();
        // An empty answer during load-more only means there is nothing more, so the shown items
        // stay. An empty answer on refresh clears the list and shows the placeholder.
        if (type != loadMoreType) {
            upLoadingPicList = null;
            upLoadingPicList2.clear();
            myFCUpLoadAdapter.setData(upLoadingPicList2);
            llNoUploadingpic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateLayout() {
        llNoUploadingpic.setVisibility(View.VISIBLE);

    }
}

/*
 * Searches pictures by keyword and shows matches in a two-column grid, paging with pull-down
 * refresh and pull-up load-more. The search button appears only while the box holds non-space
 * text. Pressing it strips spaces, resets to page 1 and starts an automatic refresh. The refresh
 * and load-more listeners set type and call requestSearch, which builds the parameter map for
 * FCSearchPresenter. Replies come back through onSuccessFCSearch, onNoMsgFCSearch or
 * onFailFCSearch. These read type to decide whether to replace or extend searchContentList2, the
 * accumulated list the adapter shows. Praise events from EventBus update matching items in place.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.figureclub.adapter.FCSearchAdapter;
import com.torrarel.hyperreality.modules.figureclub.bean.FCPariseEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.FCSearchBean;
import com.torrarel.hyperreality.modules.figureclub.iview.IFCSearchView;
import com.torrarel.hyperreality.modules.figureclub.presenter.FCSearchPresenter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.NetworkUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图社搜索
 */

public class FigureClubSearchActivity extends BaseActivity implements IFCSearchView, FCSearchAdapter.OnItemOnClickListener {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.toolbar_search)
    TextView toolbarSearch;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rv_fc_search)
    RecyclerView rvFcSearch;
    @BindView(R.id.fc_search_reFresh)
    SmartRefreshLayout fcSearchReFresh;
    @BindView(R.id.fc_search_noPic)
    TextView fcSearchNoPic;

    private Gson gson;
    private String searchContent;
    /**
     * searchContentList holds only the most recent page and tells whether another page may exist.
     * searchContentList2 accumulates every page shown in the adapter and is sent to the detail
     * screen.
     */
    private List<FCSearchBean.PICTURECOMMUNITYSEARCHBean> searchContentList = new ArrayList<>();
    private List<FCSearchBean.PICTURECOMMUNITYSEARCHBean> searchContentList2 = new ArrayList<>();
    /**
     * pageNumber advances only after a full page arrives. Refresh and the search button reset it
     * to 1.
     */
    private int pageNumber = 1, pageSize = 10;
    /**
     * Kind of request in flight: 1 from the search button, refreshType from pull-down,
     * loadMoreType from pull-up. The reply handlers read it, and they treat 1 and refreshType
     * alike, so it must be set before requestSearch.
     */
    private int type;
    private FCSearchAdapter fCSearchAdapter;
    private FCSearchPresenter fcSearchPresenter;
    private int refreshType = 2;
    private int loadMoreType = 3;
    private GridLayoutManager gridLayoutManager;
    private int position;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;

    @Subscribe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figure_club_search);
        ButterKnife.bind(this);
        // Skips a second register, which EventBus would reject with an exception.
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }
        initAt();
    }

    private void initAt() {
        // Hidden at first because the box starts empty. The text watcher shows the button once a
        // non-space character is typed.
        toolbarSearch.setVisibility(View.INVISIBLE);
        fcSearchPresenter = new FCSearchPresenter(this, this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvFcSearch.setLayoutManager(gridLayoutManager);
        gson = new Gson();
        fCSearchAdapter = new FCSearchAdapter(this, this);
        rvFcSearch.setAdapter(fCSearchAdapter);
        CommonUtils.refreshStyle(fcSearchReFresh);
        ((SimpleItemAnimator) rvFcSearch.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayoutListener();
        edTextListener();
    }

    private void edTextListener() {
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed before the check: "  " becomes empty and hides the button,
                // while " a " becomes "a" and shows it.
                if (TextUtils.isEmpty(searchEdt.getText().toString().replace(" ", ""))) {
                    toolbarSearch.setVisibility(View.INVISIBLE);
                } else {
                    toolbarSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void refreshLayoutListener() {
        fcSearchReFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 2000 ms whether or not a reply comes. The reply handlers
                // also close it when they run.
                refreshLayout.finishRefresh(2000);
                pageNumber = 1;
                type = refreshType;
                // The keyword is read again on every pull, so a pull after editing searches the
                // new text. An empty box sends no request.
                searchContent = searchEdt.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(searchContent)) {
                    requestSearch();
                }
            }
        });
        fcSearchReFresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Only a full last page can have a next one. With pageSize 10, a page of 7 stops
                // further requests, while a page of 10 has already moved pageNumber on in
                // onSuccessFCSearch.
                if (searchContentList.size() == pageSize) {
                    type = loadMoreType;
                    requestSearch();
                }
            }
        });
    }

    @OnClick({R.id.go_back, R.id.toolbar_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.toolbar_search:
                searchContent = searchEdt.getText().toString().replace(" ", "");
                if (!TextUtils.isEmpty(searchContent)) {
                    type = 1;
                    pageNumber = 1;
                    // autoRefresh reaches the refresh listener, which sets type to refreshType and
                    // sends the request.
                    fcSearchReFresh.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    private void requestSearch() {
        Map<String, Object> searchContentMap = new HashMap<>();
        // Paging values are sent as strings.
        searchContentMap.put("pageNumber", String.valueOf(pageNumber));
        searchContentMap.put("pageSize", String.valueOf(pageSize));
        if (type == loadMoreType) {
            // Load-more also sends the createtime of the first item of the last page received. The
            // pageSize check before load-more means that page has an item at index 0.
            searchContentMap.put("createtime", searchContentList.get(0).getCreatetime());
        }
        searchContentMap.put("keywords", searchContent);
        searchContentMap.put("bankId", LoginInfo.USERBean.getInstance().getBankid());
        // With no network no request is made and no handler runs. The header and footer then close
        // only through the 2000 ms timers set by the listeners.
        if (NetworkUtils.checkNetNoLoading(this)) {
            fcSearchPresenter.getFCSearch(searchContentMap);
        }
    }

    @Override
    public void onSuccessFCSearch(FCSearchBean fcSearchBean) {
        fcSearchReFresh.finishRefresh();
        fcSearchReFresh.setVisibility(View.VISIBLE);
        fcSearchNoPic.setVisibility(View.GONE);
        searchContentList = fcSearchBean.getPICTURECOMMUNITYSEARCH();
        // Example: if page 1 returns 10 items, pageNumber becomes 2 for the next load-more. If it
        // returns 4, pageNumber stays 1 and load-more sends nothing.
        if (searchContentList.size() == pageSize) {
            pageNumber++;
        }
        // A fresh search clears the old results before adding the new page. A load-more appends
        // its page to what is already shown.
        if (type == refreshType || type == 1) {
            if (searchContentList2.size() != 0) {
                searchContentList2.clear();
                fCSearchAdapter.notifyDataSetChanged();
            }
        }
        if (fCSearchAdapter != null) {
            searchContentList2.addAll(searchContentList);
            fCSearchAdapter.setData(searchContentList2);
        }

    }

    @Override
    public void onNoMsgFCSearch() {
        fcSearchReFresh.finishRefresh();
        // A no-result reply to a fresh search hides the grid and shows the empty message. A
        // no-result reply to a load-more changes nothing on screen.
        if (type == refreshType || type == 1) {
            fcSearchReFresh.setVisibility(View.GONE);
            fcSearchNoPic.setVisibility(View.VISIBLE);
            if (searchContentList2.size() != 0) {
                searchContentList2.clear();
                fCSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailFCSearch() {
        fcSearchReFresh.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(FCPariseEvent event) {
        // Updates the praise status and count of each shown item whose id matches the event.
        // position ends at the last match.
        if ("图社点赞".endsWith(event.getFlag())) {
            for (int i = 0; i < searchContentList2.size(); i++) {
                if (searchContentList2.get(i).getId().equals(event.getId())) {
                    position = i;
                    if (fCSearchAdapter != null && gridLayoutManager != null) {
                        fCSearchAdapter.updateItem(position, event.getId(), event.getPraiseStatus(), event.getPraiseCount());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent();
        intent.setClass(this, FigureClubSearchDetialsActivity.class);
        intent.putExtra("position", position);
        // The cast holds because searchContentList2 is created as an ArrayList and never
        // reassigned here.
        intent.putParcelableArrayListExtra("searchBean", (ArrayList<? extends Parcelable>) searchContentList2);
        startActivity(intent);
    }

    @Override
    @Subscribe
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows a paged list of search results for the product id passed in the Intent, loaded through
 * GoldHBPresenter, which reports back through onSuccessSearch, onNoMsgSearch or onNetErrorSearch.
 * The next page to request is kept in SPUtil under "GOLDHB" and the product id. It is reset to 1
 * when the screen opens or the list is refreshed, and raised by one after each full page of 10.
 * type2 records which request was sent last (1 first load, 2 pull refresh, 3 load more, 4 error
 * retry), so each callback knows which XRecyclerView state to finish. While the activity lives it
 * is registered on EventBus and patches listed items when like, collect, read or comment events
 * arrive; an item tap opens GoldHBDetialsActivity with that item's fields.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.GoldSearchContentAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemFunnyFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemTextImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemTextLargeImgFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.SearchItemVideoFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.TypeFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.SPUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Is its own adapter item listener, so onClick(View, int) receives taps with an index into
 * newsBeanList.
 */
public class MyGoldHBSearchTwoActivity extends BaseGoldActivity implements GoldSearchContentAdapter.OnItemOnClickListener {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.iv_toolbar_right_two)
    ImageView ivToolbarRightTwo;
    @BindView(R.id.toolbar_right_two)
    RelativeLayout toolbarRightTwo;
    @BindView(R.id.toolbar_title)
    ImageView toolbarTitle;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_recyclerView)
    XRecyclerView searchRecyclerView;
    @BindView(R.id.search_net_error)
    LinearLayout searchNetError;
    @BindView(R.id.search_no_msg)
    LinearLayout searchNoMsg;

    private String title;
    private String proId;
    /**
     * Page number of the last full page received; the stored SPUtil value is what requests
     * actually use.
     */
    private int pageNumber = 1;
    /**
     * Kind of the request in flight (1 to 4), read by the callbacks to decide which loading state
     * to end.
     */
    private int type2;
    private String startTime = "";

    /**
     * Every item shown so far, in display order; pages are appended, and item taps and event
     * handlers index into it directly.
     */
    private List<GoldSearchBean> newsBeanList = new ArrayList<>();
    private GoldSearchContentAdapter goldSearchContentAdapter;
    /**
     * Maps keys 0 to 3 to the item factories handed to the adapter.
     */
    Map<Integer, TypeFactory> mTypeFactoryMap;
    private LinearLayoutManager mLayoutManager;

    private GoldHBPresenter goldHBPresenter;

    /**
     * Last page returned; onLoadMore treats exactly 10 items as a sign that another page may
     * exist.
     */
    private List<GoldSearchBean> data2;

    /**
     * Index of the last item matched by each kind of event.
     */
    private int position,position2,position3,position4;

    /**
     * Views are bound before getValue writes the title, and the presenter exists and the stored
     * page is reset to 1 before the first request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold_hbsearch_two);
        ButterKnife.bind(this);
        toolbarTitle.setVisibility(View.GONE);
        toolbarRightTwo.setVisibility(View.GONE);
        toolbarRight.setVisibility(View.GONE);
        getValue();
        goldHBPresenter = new GoldHBPresenter(this, this);
        initRecyclerView();
        getMsg(1);
    }

    @Subscribe
    private void initRecyclerView() {

        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        mTypeFactoryMap = new HashMap<>();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mLayoutManager = new LinearLayoutManager(this);

        searchRecyclerView.setLoadingMoreProgressStyle(22);
        searchRecyclerView.setRefreshProgressStyle(22);
        searchRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchRecyclerView.setPullRefreshEnabled(true);
        searchRecyclerView.setLoadingMoreEnabled(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTypeFactoryMap.put(0, new SearchItemTextImgFactory());
        mTypeFactoryMap.put(1, new SearchItemTextLargeImgFactory());
        mTypeFactoryMap.put(2, new SearchItemVideoFactory());
        mTypeFactoryMap.put(3, new SearchItemFunnyFactory());
        goldSearchContentAdapter = new GoldSearchContentAdapter(this, this, mTypeFactoryMap);
        searchRecyclerView.setAdapter(goldSearchContentAdapter);
        searchRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Sets the stored page back to 1 so the request asks for the first page, and clears
            // the no-more flag so loading more works again after the list had ended.
            @Override
            public void onRefresh() {
                SPUtil.put("GOLDHB", proId, 1);
                startTime = "";
                searchRecyclerView.setNoMore(false);
                getMsg(2);
            }

            @Override
            public void onLoadMore() {
                // A full page means there may be more to load
                if (data2 != null && data2.size() == 10) {
                    getMsg(3);
                } else {
                    // A short page, or no successful page yet (data2 null), means the end of the
                    // results, so the footer shows no more instead of requesting again.
                    searchRecyclerView.loadMoreComplete();
                    searchRecyclerView.setNoMore(true);
                }
            }
        });
        ((SimpleItemAnimator) searchRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Builds the query from the stored page and a fixed page size of 10; for example, after pages
     * 1 and 2 both came back full the stored value is 3. Type 3 also sends the first listed item's
     * start time; it is only reached after a full page, so the list is not empty then.
     */
    private void getMsg(int type) {
        type2 = type;
        Map<String, Object> map = new HashMap<>();
        map.put("productId", proId);
        map.put("pageNumber", String.valueOf(SPUtil.get("GOLDHB", proId, 1)));
        map.put("pageSize", "10");
        if (type == 3) {
            map.put("createtime", newsBeanList.get(0).getStartTime());
        }
        goldHBPresenter.goldSearch(map);

    }

    /**
     * Resets the stored page to 1 so a new visit starts at the first page whatever an earlier
     * visit left stored for this product.
     */
    private void getValue() {
        Intent intent = getIntent();
        proId = intent.getStringExtra("proId");
        title = intent.getStringExtra("title");
        toolbarTitleTv.setText(title);
        SPUtil.put("GOLDHB", proId, 1);
    }

    /**
     * The page just answered is read before it changes. A full page stores the next one: page 2
     * with 10 items stores 3. A short page leaves the stored value as it was, and a later request
     * asks for the same page again. A refresh removes the old items before the new ones are
     * appended.
     */
    @Override
    public void onSuccessSearch(List<GoldSearchBean> data) {
        searchRecyclerView.setVisibility(View.VISIBLE);
        searchNetError.setVisibility(View.GONE);
        searchNoMsg.setVisibility(View.GONE);
        data2 = data;
        int requestedPage = (int) SPUtil.get("GOLDHB", proId, 1);
        if (data.size() == 10) {
            pageNumber = requestedPage;
            SPUtil.put("GOLDHB", proId, pageNumber + 1);
            if (type2 == 2) {
                searchRecyclerView.refreshComplete();
                if (newsBeanList.size() != 0) {
                    newsBeanList.clear();
                    goldSearchContentAdapter.notifyDataSetChanged();
                }
            } else if (type2 == 3) {
                searchRecyclerView.loadMoreComplete();
            } else if (type2 == 4) {
                searchRecyclerView.setNoMore(false);
            }

        } else if (data.size() < 10) {
            if (type2 == 2) {
                searchRecyclerView.refreshComplete();
                if (newsBeanList.size() != 0) {
                    newsBeanList.clear();
                    goldSearchContentAdapter.notifyDataSetChanged();
                }
            } else if (type2 == 3) {
                searchRecyclerView.loadMoreComplete();
                searchRecyclerView.setNoMore(true);
            }
        }
        // A retry of the first page also replaces whatever was listed before the error.
        if (type2 == 4 && requestedPage == 1) {
            if (newsBeanList.size() != 0) {
                newsBeanList.clear();
                goldSearchContentAdapter.notifyDataSetChanged();
            }
        }
        // Appending comes after the clears, so a refresh or first-page retry shows only the fresh
        // page.
        newsBeanList.addAll(data);
        goldSearchContentAdapter.setData(newsBeanList);
    }

    /**
     * The empty view appears only when the first page was asked for, so an empty later page keeps
     * the items already listed.
     */
    @Override
    public void onNoMsgSearch() {
        if ((int) SPUtil.get("GOLDHB", proId, 1) == 1) {
            searchNoMsg.setVisibility(View.VISIBLE);
        }
        if (type2 == 2) {
            searchRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            searchRecyclerView.loadMoreComplete();
            searchRecyclerView.setNoMore(true);
        }
    }

    /**
     * Hides the list and shows the error view; tapping it retries, and a later success makes the
     * list visible again.
     */
    @Override
    public void onNetErrorSearch() {
        searchRecyclerView.setVisibility(View.GONE);
        searchNetError.setVisibility(View.VISIBLE);
        if (type2 == 2) {
            searchRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            searchRecyclerView.loadMoreComplete();
            searchRecyclerView.setNoMore(true);
        }
    }

    /**
     * Stops any playing item video when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses by the event flag which adapter update to run, then applies it to every listed item
     * whose id matches, including duplicates, since the loop does not stop at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldEvent monitorEvent) {
        if ("点赞".endsWith(monitorEvent.getFlag())){
            for (int i = 0; i < newsBeanList.size(); i++) {
                if (newsBeanList.get(i).getId().equals(monitorEvent.getId())){
                    position = i;
                    if (goldSearchContentAdapter != null && mLayoutManager != null) {
                        goldSearchContentAdapter.updateItem(position, monitorEvent.getId(), monitorEvent.getPraiseStatus(), monitorEvent.getPraiseCount());
                    }
                }
            }
        }else if ("收藏".equals(monitorEvent.getFlag()) || "取消收藏".equals(monitorEvent.getFlag())){
            for (int i = 0; i < newsBeanList.size(); i++) {
                if (newsBeanList.get(i).getId().equals(monitorEvent.getId())){
                    position2 = i;
                    if (goldSearchContentAdapter != null && mLayoutManager != null) {
                        goldSearchContentAdapter.updateCollectItem(position2, monitorEvent.getId(), monitorEvent.getCollectStatus());
                    }
                }
            }
        }else if ("阅读量".equals(monitorEvent.getFlag())){
            for (int i = 0; i < newsBeanList.size(); i++) {
                if (newsBeanList.get(i).getId().equals(monitorEvent.getId())){
                    position3 = i;
                    if (goldSearchContentAdapter != null && mLayoutManager != null) {
                        goldSearchContentAdapter.updateReadNum(position3, monitorEvent.getId(), monitorEvent.getCollectStatus());
                    }
                }
            }
        }
    }

    /**
     * Applies the new comment count to every listed item with the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWCountEvent monitorEvent) {

            for (int i = 0; i < newsBeanList.size(); i++) {
                if (newsBeanList.get(i).getId().equals(monitorEvent.getId())){
                    position4 = i;
                    if (goldSearchContentAdapter != null && mLayoutManager != null) {
                        goldSearchContentAdapter.updataLWCount(position4, monitorEvent.getId(), monitorEvent.getCommentCount());
                    }
                }
            }

    }

    /**
     * Bound by ButterKnife to the back button and the network error view.
     */
    @OnClick({R.id.go_back, R.id.search_net_error})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.search_net_error:
                // Retries with the page that is currently stored. onSuccessSearch clears the list
                // for this kind before adding when the first page is retried.
                searchNetError.setVisibility(View.GONE);
                getMsg(4);
                break;
        }
    }

    /**
     * Picks one of two detail URLs by login state, adding the company and bank ids when logged in.
     * It then copies the item's counts, flags and share fields into extras so the detail screen
     * starts with the same values; position must be a valid index into newsBeanList.
     */
    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent();
        if(HyperRApplication.getInstance().getIsLogout()){
            intent.putExtra("url",
                    "http://api.example/v0/def/news_detail?newsId=" + newsBeanList.get(position).getId());
        }else {
            intent.putExtra("url",
                    "http://api.example/v1/news/detail?companyId="+
                            LoginInfo.USERBean.getInstance().getCompanyid()+
                            "&bankId="+LoginInfo.USERBean.getInstance().getBankid()+"&newsId="+
                            newsBeanList.get(position).getId());
        }
        intent.putExtra("title", newsBeanList.get(position).getTitle());
        intent.putExtra("id", newsBeanList.get(position).getId());
        intent.putExtra("collectCount", newsBeanList.get(position).getCollectCount());
        intent.putExtra("praiseCount", newsBeanList.get(position).getPraiseCount());
        intent.putExtra("shareTitle",newsBeanList.get(position).getTitle());
        intent.putExtra("shareIntroduce",newsBeanList.get(position).getIntroduce());
        intent.putExtra("shareImg",newsBeanList.get(position).getShareimg());
        intent.putExtra("shareUrl",newsBeanList.get(position).getShareurl());
        intent.putExtra("isPraise",newsBeanList.get(position).getIspraise());
        intent.putExtra("isCollect",newsBeanList.get(position).getIscollect());
        intent.putExtra("readNum",newsBeanList.get(position).getClicks());
        intent.putExtra("commentCount",newsBeanList.get(position).getCommentCount());
        intent.setClass(MyGoldHBSearchTwoActivity.this,GoldHBDetialsActivity.class);
        startActivity(intent);
    }

    /**
     * Unregistering stops the bus from keeping a finished activity and calling it; the guard skips
     * the call when it was never registered.
     */
    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}

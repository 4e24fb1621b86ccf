/*
 * Shows a paged, pull-to-refresh list of comments for the theme id passed in the launching intent,
 * fetched through the presenter ten at a time. Each request records its kind in type2 (1 first
 * load, 2 pull refresh, 3 load more), and the presenter callbacks onSuccessMyLW and onNoMsgMyLW
 * branch on it to end the right progress indicator and to replace or extend list2. pageNumber is
 * shared between the request builder and the success callback, which advances it only after a full
 * page. While registered, from initAt until onDestroy, EventBus events on the main thread update
 * the praise state of a listed comment or lower the count shown in the title.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldDeletMyLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.InformationMyLWAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldMyLWView;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldMyLWPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.BaseGoldActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.view.SwipeItemLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldMyLeaveWordActivity extends BaseGoldActivity implements IGoldMyLWView {


    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.my_leave_word_title)
    TextView myLeaveWordTitle;
    @BindView(R.id.tv_no_leave_word)
    TextView tvNoLeaveWord;
    @BindView(R.id.item_no_leave_word)
    RelativeLayout itemNoLeaveWord;
    @BindView(R.id.my_leave_word_recyclerView)
    XRecyclerView myLeaveWordRecyclerView;
    private String id;
    private GoldMyLWPresenter goldMyLWPresenter;
    /**
     * Accumulated rows across all loaded pages; the adapter is handed this same list after every
     * change.
     */
    private List<GoldMyLWBean> list2;
    private int pageNumber = 1;
    private InformationMyLWAdapter informationMyLWAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last page returned to onSuccessMyLW; onLoadMore uses its size to judge whether another page
     * may exist, and it stays null until the first success.
     */
    private List<GoldMyLWBean> data2;
    private XRecyclerView.LoadingListener loadingListener;
    private int position2;
    /**
     * Kind of the request in flight: 1 initial, 2 refresh, 3 load more; set by getMyLW and read by
     * both callbacks.
     */
    private int type2;
    /**
     * Count kept both as text for the title and as a number for decrementing; the delete event
     * handler keeps the two in step.
     */
    private String myCommentCountSt;
    private int myCommentCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_my_leave_word);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come before getValue, because setMyLWCount writes into the bound title
        // view.
        ButterKnife.bind(this);
        getValue();
        initAt();
        // Relies on the presenter created in initAt; type 1 marks the first load.
        getMyLW(1);
    }

    private void getValue() {
        Intent intent = getIntent();
        id = intent.getStringExtra("themeId");
        myCommentCountSt = intent.getStringExtra("myCommentCount");
        // The extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw while the screen is opening.
        myCommentCount = Integer.parseInt(myCommentCountSt);
        setMyLWCount();

    }

    private void setMyLWCount() {
        // For example "3" gives the title with "(3)" appended, while null, empty or "0" shows the
        // bare title.
        if (!TextUtils.isEmpty(myCommentCountSt) && !"0".equals(myCommentCountSt)) {
            myLeaveWordTitle.setText("我的留言(" + myCommentCountSt + ")");
        } else {
            myLeaveWordTitle.setText("我的留言");
        }
    }

    private void initAt() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        goldMyLWPresenter = new GoldMyLWPresenter(this, this);
        list2 = new ArrayList<>();
        myLeaveWordRecyclerView.setLoadingMoreProgressStyle(22);
        myLeaveWordRecyclerView.setRefreshProgressStyle(22);
        myLeaveWordRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        myLeaveWordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        myLeaveWordRecyclerView.setPullRefreshEnabled(true);
        myLeaveWordRecyclerView.setLoadingMoreEnabled(true);
        informationMyLWAdapter = new InformationMyLWAdapter(GoldMyLeaveWordActivity.this);
        myLeaveWordRecyclerView.setAdapter(informationMyLWAdapter);
        layoutManager = new LinearLayoutManager(GoldMyLeaveWordActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager = new LinearLayoutManager(GoldMyLeaveWordActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myLeaveWordRecyclerView.setLayoutManager(layoutManager);
        loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears the no-more footer state that an earlier
                // short page may have set.
                pageNumber = 1;
                myLeaveWordRecyclerView.setNoMore(false);
                getMyLW(2);


            }

            @Override
            public void onLoadMore() {
                // Nothing is requested until a first page has arrived; a previous full page of 10
                // suggests more rows, anything shorter means the end was reached.
                if (data2 != null) {
                    if (data2.size() == 10) {
                        getMyLW(3);

                    } else {
                        myLeaveWordRecyclerView.loadMoreComplete();
                        myLeaveWordRecyclerView.setNoMore(true);
                    }

                }

            }
        };
        myLeaveWordRecyclerView.setLoadingListener(loadingListener);
        ((SimpleItemAnimator) myLeaveWordRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWEvent goldLWEvent) {
        // Only praise events are handled; every row whose comment id matches gets its praise
        // status and count updated in place by position, so no reload is needed.
        if ("留言点赞".equals(goldLWEvent.getFlag())) {
            for (int i = 0; i <list2.size(); i++) {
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
    public void getMonitorEvent(GoldDeletMyLWEvent goldDeletMyLWEvent) {
        // Only the local count and title change here; the list itself is not reloaded.
        myCommentCount--;
        myCommentCountSt = String.valueOf(myCommentCount);
        setMyLWCount();
    }

    private void getMyLW(int i) {
        type2 = i;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        // pageSize is sent as the string "10", matching the full-page size of 10 that
        // onSuccessMyLW and onLoadMore compare against.
        map.put("pageSize", "10");
        map.put("themeId", id);
        goldMyLWPresenter.getMyLW(map);
    }

    @Override
    @OnClick(R.id.go_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
        }

    }

    @Override
    public void onSuccessMyLW(List<GoldMyLWBean> data) {
        this.data2 = data;
        // Worked example: a first load returning 10 rows moves pageNumber to 2, so the next load
        // more asks for page 2; if that returns 4 rows, they are appended and the footer shows no
        // more.
        if (data.size() == 10) {
            pageNumber++;
            if (type2 == 2) {
                myLeaveWordRecyclerView.setLoadingMoreEnabled(true);
                myLeaveWordRecyclerView.refreshComplete();
                // On refresh the old rows are dropped before the new page is appended, so the list
                // holds only page 1; for type 1 the list starts empty and nothing needs clearing.
                if (list2.size() != 0) {
                    list2.clear();
                }
            } else if (type2 == 3) {
                myLeaveWordRecyclerView.loadMoreComplete();
            }
        } else if (data.size() < 10) {
            if(type2 == 2){
                myLeaveWordRecyclerView.setLoadingMoreEnabled(true);
                myLeaveWordRecyclerView.refreshComplete();
                if (list2.size() != 0) {
                    list2.clear();
                }
            }else if(type2 == 3){
                myLeaveWordRecyclerView.loadMoreComplete();
                myLeaveWordRecyclerView.setNoMore(true);
            }
        }
        list2.addAll(data);
        informationMyLWAdapter.setData(list2);


    }

    @Override
    public void onNoMsgMyLW() {
        // An empty first load disables load more and shows the adapter's no-data state, an empty
        // refresh empties the list, and an empty load more only marks the end.
        if (type2 == 1) {
            myLeaveWordRecyclerView.setLoadingMoreEnabled(false);
            informationMyLWAdapter.setNoData();
        } else if (type2 == 2) {
            myLeaveWordRecyclerView.refreshComplete();
            list2.clear();
            informationMyLWAdapter.setData(list2);
        } else if (type2 == 3) {
            myLeaveWordRecyclerView.loadMoreComplete();
            myLeaveWordRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the event bus stops delivering to this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

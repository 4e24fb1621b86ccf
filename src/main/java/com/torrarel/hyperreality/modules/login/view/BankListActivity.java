/*
 * Shows a searchable, sorted bank list and returns the chosen bank's name and id to the caller as
 * an activity result. Loading is deferred: onCreate posts a message that, 500 ms later, asks
 * BankListListPersenter for the list, and getBankData receives it, sorts it into mModels and
 * copies it into tempList, the list every keyword filter reads. The RecyclerView with sticky
 * headers and a letter sidebar shows mModels; the SearchView feeds keywords to getAutoCompleteData
 * and getResultData, which fill separate lists behind their own adapters. A tap in the recycler or
 * in the search results finishes with RESULT_OK.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.login.adapter.BankListAdapter;
import com.torrarel.hyperreality.modules.login.adapter.SearchAdapter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.iview.IVBankListView;
import com.torrarel.hyperreality.modules.login.presenter.BankListListPersenter;
import com.torrarel.hyperreality.views.DividerItemDecoration;
import com.torrarel.hyperreality.widget.SearchView;
import com.torrarel.hyperreality.widget.SideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BankListActivity extends BaseActivity implements IVBankListView, SearchView.SearchViewListener, BaseRecyclerAdapter.OnItemClickListener<LoginInfo.BANKBean> {
    @BindView(R.id.bank_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.letter_sidebar)
    SideBar mLetterSidebar;
    @BindView(R.id.anno)
    TextView anno;
    @BindView(R.id.lv_search_results)
    ListView lvResults;
    @BindView(R.id.search_layout)
    SearchView searchView;
    private List<LoginInfo.BANKBean> mModels = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    private BankListAdapter mAdapter;
    private BankListListPersenter bankListPersenter;

    /**
     * hintSize is used only as the initial capacity of autoCompleteData, so it does not limit how
     * many matches are added.
     */
    private static int DEFAULT_HINT_SIZE  = 4;
    private static int hintSize = DEFAULT_HINT_SIZE;
    private ArrayAdapter<String> autoCompleteAdapter;//自动完成列表的数据适配器
    private List<String> autoCompleteData;//自动完成列表的数据
    private SearchAdapter resultAdapter;//搜索结果列表的数据适配器
    private List<LoginInfo.BANKBean> resultData;//搜索结果列表的数据
    /**
     * Sorted copy of the full list that the search filters read; each load replaces it with a new
     * list rather than clearing it.
     */
    private List<LoginInfo.BANKBean> tempList = new ArrayList<>();

    /**
     * Only message 1000 is handled; it starts the bank list request on the main thread.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000){
                bankListPersenter.getBankList();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);

        if (getIntent() == null){
            finish();
        }

        bankListPersenter = new BankListListPersenter(this);

        initView();
        initData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed load so the presenter is not asked for data after the activity
        // is gone.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        Message message = Message.obtain();
        message.what = 1000;
        // The request runs 500 ms after onCreate rather than at once.
        myHandler.sendMessageDelayed(message, 500);
    }

    @Override
    public void getBankData(List<LoginInfo.BANKBean> bankList) {

        // A null list is ignored and the current content stays; sorting relies on BANKBean's
        // natural ordering.
        if (bankList != null){
            mModels.clear();
            mModels.addAll(bankList);
            tempList = new ArrayList<>();
            Collections.sort(mModels);
            tempList.addAll(mModels);
            mAdapter.notifyDataSetChanged();
            // With an empty keyword every name matches, since contains("") is always true.
            getAutoCompleteData("");
            getResultData("");
        }

    }

    /**
     *  功能：根据关键词匹配银行名称，更新自动完成列表的数据
     * @param keyword
     */
    private void getAutoCompleteData(String keyword) {
        // On the first call the list is only created and left empty, with no filtering; later
        // calls clear it and add each bank name containing the trimmed keyword, in tempList order.
        if (autoCompleteData == null) {
            autoCompleteData = new ArrayList<>(hintSize);
        } else {
            autoCompleteData.clear();
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).getBankName().contains(keyword.trim())) {
                    autoCompleteData.add(tempList.get(i).getBankName());
                }
            }
        }
        // The adapter wraps autoCompleteData itself, so later clear and add calls need only
        // notifyDataSetChanged.
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, autoCompleteData);
            searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }
    }

    private void getResultData(String keyword) {
        // Same first-call rule as above; matches keep whole BANKBean objects so a tapped row can
        // return both name and id.
        if (resultData == null) {
            resultData = new ArrayList<>();
        } else {
            resultData.clear();
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).getBankName().contains(keyword.trim())) {
                    resultData.add(tempList.get(i));
                }
            }
        }

        // resultAdapter is attached to lvResults only in onSearch.
        if (resultAdapter == null) {
            resultAdapter = new SearchAdapter(this, resultData, R.layout.item_bankname);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // 初始化recyclerView
        initRecyclerView();
        //设置侧边字母导航条
        initSideBar();

        searchView.setSearchViewListener(this);
        searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        lvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index resultData, the list behind the adapter attached to lvResults.
                showToast(resultData.get(position).getBankName());
                Intent intent = new Intent();
                intent.putExtra("bankName", resultData.get(position).getBankName());
                intent.putExtra("bankId", resultData.get(position).getBankId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.bank_member);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new BankListAdapter(this, mModels);
        mAdapter.settOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        final StickyRecyclerHeadersDecoration headersDecor = new
                StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1));
        // The sticky header decoration keeps header state of its own, so it is invalidated
        // whenever the adapter reports a full data change.
        mAdapter.registerAdapterDataObserver(new RecyclerView
                .AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initSideBar() {
        anno.setVisibility(View.GONE);
        mLetterSidebar.setTextView(anno);
        mLetterSidebar.setOnTouchingLetterChangedListener(new
              SideBar.OnTouchingLetterChangedListener() {

                  @Override
                  public void onTouchingLetterChanged(String s) {//设置触屏字母监听器
                      //该字母首次出现的位置
                      int position = mAdapter.getPositionForSection(s.charAt(0));
                      // -1 means no item starts with the touched letter and the list stays put;
                      // otherwise that item is scrolled to the top with zero offset.
                      if (position != -1) {//定位到相应字母开头
                          ((LinearLayoutManager) mLayoutManager).
                                  scrollToPositionWithOffset(position, 0);
                      }
                  }
              }
        );
    }

    @Override
    public void onItemClick(View view, int viewType, LoginInfo.BANKBean model) {
        showToast(model.getBankName());
        Intent intent = new Intent();
        intent.putExtra("bankName", model.getBankName());
        intent.putExtra("bankId", model.getBankId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemLongClick(View view, int viewType, LoginInfo.BANKBean model) {

    }

    @Override
    public void onRefreshAutoComplete(String text) {
        //更新autoCompleteData的数据
        getAutoCompleteData(text);
    }

    @Override
    public void onSearch(String text) {
        //更新result的数据
        getResultData(text);
        lvResults.setVisibility(View.VISIBLE);
        // The result adapter is attached on the first search only; later searches refresh the same
        // adapter.
        if (lvResults.getAdapter() == null) {
            //第一次获取结果 还未配置适配器
            lvResults.setAdapter(resultAdapter);
        } else {
            //更新搜索数据
            resultAdapter.notifyDataSetChanged();
        }
    }
}

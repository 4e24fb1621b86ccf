/*
 * Shows a bank picker. After a 500 ms delayed handler message, bank entries are loaded either from
 * stored login JSON or from a JSON extra, sorted, and copied into two lists: mModels, which the
 * sticky-header RecyclerView with a letter side bar shows, and tempList, which search scans by
 * substring. Search input arrives through SearchView callbacks into getAutoCompleteData and
 * getResultData, which refill shared lists that back their adapters. Tapping a bank in the main
 * list or in the search results returns its name and id with RESULT_OK and finishes. getBankData
 * is a second loading path that filters a company list by the companyId extra.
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
import com.torrarel.hyperreality.modules.login.adapter.SaleBankListAdapter;
import com.torrarel.hyperreality.modules.login.adapter.SaleBankSearchAdapter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.iview.IVSaleBankListView;
import com.torrarel.hyperreality.modules.login.presenter.SaleBankListPersenter;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.views.DividerItemDecoration;
import com.torrarel.hyperreality.widget.SearchView;
import com.torrarel.hyperreality.widget.SideBar;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * @Description: 银行列表
 */

public class SaleBankListActivity extends BaseActivity implements IVSaleBankListView,SearchView.SearchViewListener, BaseRecyclerAdapter.OnItemClickListener<LoginInfo.COMPANYBANKBean.BankListBean>{

    @BindView(R.id.bank_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.letter_sidebar)
    SideBar mLetterSidebar;
    @BindView(R.id.anno)
    TextView anno;
    /**
     * Rows shown in the main list. It is cleared and refilled in place, followed by
     * notifyDataSetChanged, and never reassigned, because mAdapter was built with this list.
     */
    private List<LoginInfo.COMPANYBANKBean.BankListBean> mModels = new ArrayList<>();
    /**
     * Copy of the loaded banks that both search methods scan. It is rebuilt after every load so
     * searches see the current data.
     */
    private List<LoginInfo.COMPANYBANKBean.BankListBean> tempList = new ArrayList<>();
    private SaleBankListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SaleBankListPersenter saleBankListPersenter;
    @BindView(R.id.search_layout)
    SearchView searchView;

    //搜索
    @BindView(R.id.lv_search_results)
    ListView lvResults;
    /**
     * Names shown as auto-complete hints. The ArrayAdapter is built once around this same list, so
     * later calls clear and refill it instead of replacing it.
     */
    private List<String> autoCompleteData;
    private ArrayAdapter<String> autoCompleteAdapter;
    private SaleBankSearchAdapter resultAdapter;
    /**
     * Banks matching the last search. Clicks on lvResults index into this list by position.
     */
    private List<LoginInfo.COMPANYBANKBean.BankListBean> resultData;

    /**
     * 自动补全数据的初始容量
     */
    private static int DEFAULT_HINT_SIZE = 4;
    /**
     * Only used as the initial capacity of autoCompleteData; the ArrayList grows past it as
     * needed.
     */
    private static int hintSize = DEFAULT_HINT_SIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        saleBankListPersenter = new SaleBankListPersenter(this,this);
        if (getIntent() == null) {
            finish();
        }
        // initView must come before initData, because the delayed load calls
        // mAdapter.notifyDataSetChanged and needs the adapter to exist.
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Drops the pending load message so handleMessage does not run after the activity is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        // Loading is deferred by 500 ms through myHandler, and 1000 is the only message code
        // handleMessage acts on.
        Message message = Message.obtain();
        message.what = 1000;
        myHandler.sendMessageDelayed(message,500);
    }


    /**
     * 获取自动补全的数据
     *
     * @param text
     */
    private void getAutoCompleteData(String text) {
        // On the first call the list is only created, empty, and no filtering runs. Later calls
        // clear it and add every bank name containing the trimmed text, so " ICB " is matched as
        // "ICB". A null text skips the loop and leaves the list empty.
        if (autoCompleteData == null) {
            autoCompleteData = new ArrayList<>(hintSize);
        }else {
            autoCompleteData.clear();
            for (int i = 0; text != null && i < tempList.size(); i++) {
                if (tempList.get(i).getBankName().contains(text.trim())) {
                    autoCompleteData.add(tempList.get(i).getBankName());
                }
            }
        }


        if (autoCompleteAdapter == null) {
            // The adapter wraps autoCompleteData itself, so notifyDataSetChanged is enough to show
            // refilled hints.
            autoCompleteAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, autoCompleteData);
            searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取搜索数据结果
     *
     * @param text
     */
    private void getResultData(String text) {
        // Same pattern as getAutoCompleteData: the first call creates an empty list. Later calls
        // keep each bank whose name contains the trimmed text, and a null text leaves the results
        // empty.
        if (resultData == null) {
            resultData = new ArrayList<>();
        }
        else {
            resultData.clear();
            if (text != null && tempList !=null && tempList.size()>0) {
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).getBankName().contains(text.trim())) {
                        resultData.add(tempList.get(i));
                    }
                }
            }

        }
        if (resultAdapter == null) {
            resultAdapter = new SaleBankSearchAdapter(this, resultData, R.layout.item_bankname);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
        initSideBar();
        searchView.setSearchViewListener(this);
        // autoCompleteAdapter is still null here. getAutoCompleteData sets it on the search view
        // when it first builds it.
        searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        lvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes resultData, which the results ListView shows through
                // resultAdapter.
                showToast(resultData.get(position).getBankName());
                Intent intent = new Intent();
                intent.putExtra("bankName", resultData.get(position).getBankName());
                intent.putExtra("bankId", resultData.get(position).getBankId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initRecyclerView(){

        // Looks up the same id that ButterKnife already bound.
        mRecyclerView = (RecyclerView) findViewById(R.id.bank_member);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new SaleBankListAdapter(this, mModels);

        mAdapter.settOnItemClickListener(this);


        mLayoutManager  = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // Sticky headers are computed from mAdapter, so cached headers must be invalidated
        // whenever the data changes. The observer below does that.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mRecyclerView, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
                // Header clicks only show a toast with the header's text alignment value and its
                // position.
                showToast(header.getTextAlignment() + "---" + position);
            }
        });
        mRecyclerView.addOnItemTouchListener(touchListener);
        mRecyclerView.setAdapter(mAdapter);

    }
    private void initSideBar(){
        // The letter overlay is hidden at start and handed to the side bar through setTextView.
        anno.setVisibility(View.GONE);
        mLetterSidebar.setTextView(anno);
        mLetterSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener(){
            @Override
            public void onTouchingLetterChanged(String s) {
                // Finds the first row of the touched letter's section. A result of -1 means no row
                // has that letter, and scrolling is skipped. Offset 0 puts the row at the top.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if(position != -1){
                    ((LinearLayoutManager)mLayoutManager).scrollToPositionWithOffset(position, 0);
                }
            }
        });

    }

    @Override
    public void onItemClick(View view, int position, LoginInfo.COMPANYBANKBean.BankListBean bankListBean) {
        showToast(bankListBean.getBankName() );
        Intent intent = new Intent();
        intent.putExtra("bankName", bankListBean.getBankName());
        intent.putExtra("bankId", bankListBean.getBankId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemLongClick(View view, int position, LoginInfo.COMPANYBANKBean.BankListBean bankListBean) {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        //更新数据
        getAutoCompleteData(text);
    }

    @Override
    public void onSearch(String text) {
        //更新result数据
        getResultData(text);
        lvResults.setVisibility(View.VISIBLE);
        //更新
        if (lvResults.getAdapter() == null) {
            lvResults.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBankData(List<LoginInfo.COMPANYBANKBean> companybanks) {
        String id = getIntent().getStringExtra("companyId");
        mModels.clear();
        for (int i = 0; i < companybanks.size(); i++) {
            if (companybanks.get(i).getId().equals(id)) {
                List<LoginInfo.COMPANYBANKBean.BankListBean> bankList = companybanks.get(i).getBankList();
                // A matching company with no bank list is skipped.
                if (bankList == null) {
                    continue;
                }

                mModels.addAll(bankList);
            }
        }
        // Uses the natural ordering of BankListBean, since no comparator is passed.
        Collections.sort(mModels);
        tempList.clear();
        tempList.addAll(mModels);
        mAdapter.notifyDataSetChanged();
        // Passing null empties the hint and result lists, or only creates them on the first call.
        getAutoCompleteData(null);
        getResultData(null);

    }

    /**
     * Runs the delayed load on the main thread. The source is the stored login JSON when the
     * isKingold extra is true, and the companybankBean JSON extra otherwise.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mModels is cleared for any message, but only code 1000 refills it.
            mModels.clear();
            if (msg.what == 1000){
                LoginInfo.COMPANYBANKBean kingold = null;
                if (getIntent().getBooleanExtra("isKingold", false)){
                    // Keeps the last company whose short name equals the fixed label. If none
                    // matches, kingold stays null and the list stays empty.
                    LoginInfo info = JsonUtil.json2Entity(SPUtil.get("loginSmsData", "bankData", null), new TypeToken<LoginInfo>(){});
                    for (int i = 0;i<info.getCOMPANYBANK().size();i++){
                        if (info.getCOMPANYBANK().get(i).getShortname().equals("国金黄金")){
                            kingold = info.getCOMPANYBANK().get(i);
                        }
                    }
                }else{
                    kingold = JsonUtil.json2Entity(getIntent().getStringExtra("companybankBean"), new TypeToken<LoginInfo.COMPANYBANKBean>(){});
                }
                LoginInfo.COMPANYBANKBean.BankListBean listBean = null;
                if (kingold != null) {
                    //取出"全部银行"，排序后放到最前面
                    ListIterator<LoginInfo.COMPANYBANKBean.BankListBean> listIterator = kingold.getBankList().listIterator();
                    while (listIterator.hasNext()){
                        LoginInfo.COMPANYBANKBean.BankListBean item = listIterator.next();
                        if (item.getBankName().equals("全部银行")){
                            listBean = item;
                            listIterator.remove();
                        }
                    }
                    mModels.addAll(kingold.getBankList());
                }

                // Sorting runs before the all-banks entry is re-added with keyword "#", so it
                // always sits at index 0.
                Collections.sort(mModels);
                if (listBean != null){
                    listBean.setKeyword("#");
                    mModels.add(0,listBean);
                }
                // tempList copies the final order, including the all-banks entry, so search can
                // find it too.
                tempList.clear();
                tempList.addAll(mModels);
                mAdapter.notifyDataSetChanged();
                getAutoCompleteData(null);
                getResultData(null);
            }
        }
    };

}

/*
 * Shows the banks the user can switch to, loaded for the "companyId" intent extra, and switches
 * the account to the one picked. initData fetches the list, moves the "全部银行" entry to the top and
 * sorts the rest into mModels, which feeds a recycler with sticky letter headers and a letter
 * sidebar. A copy, tempList, is what the search box filters, so searching never reorders the main
 * list. A pick from the list or from the search results asks for confirmation unless it is the
 * current bank, then sends a modify-user request; on success it resets cached data and restarts
 * MainActivity.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.filtersort.adapter.BankListAdapter;
import com.torrarel.hyperreality.modules.mine.adapter.SearchAdapter;
import com.torrarel.hyperreality.modules.mine.bean.SaleBankListBean;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.InitUserDatas;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.DividerItemDecoration;
import com.torrarel.hyperreality.widget.SearchView;
import com.torrarel.hyperreality.widget.SideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class SaleBankListActivity extends BaseActivity implements SearchView.SearchViewListener, BaseRecyclerAdapter.OnItemClickListener<SaleBankListBean.BANKBean> {
    @BindView(R.id.bank_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.letter_sidebar)
    SideBar mLetterSidebar;
    @BindView(R.id.anno)
    TextView anno;

    private BankListAdapter mAdapter;
    /**
     * Backs mAdapter directly, so it must be changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<SaleBankListBean.BANKBean> mModels = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Used only as the starting capacity of autoCompleteData; it does not cap how many suggestions
     * are added.
     */
    private static int DEFAULT_HINT_SIZE = 4;
    private static int hintSize = DEFAULT_HINT_SIZE;
    @BindView(R.id.lv_search_results)
    ListView lvResults;
    @BindView(R.id.search_layout)
    SearchView searchView;
    private ArrayAdapter<String> autoCompleteAdapter;
    private SearchAdapter resultAdapter;
    private List<String> autoCompleteData;
    /**
     * Backs resultAdapter, so a position in lvResults is also an index into this list.
     */
    private List<SaleBankListBean.BANKBean> resultData;
    /**
     * Stays null until the first successful load; both filter methods read it on every call after
     * their first.
     */
    private List<SaleBankListBean.BANKBean> tempList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        if(getIntent() == null){
            finish();
        }
        initView();
        initData();
    }

    private void initData() {
        getLodding(null).show();
        String companyId = getIntent().getStringExtra("companyId");
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", companyId);
        LoginRPCManager mLoginRPCManager = new LoginRPCManager(this);
        mLoginRPCManager.getSaleBankListReq(new SingleModelCallback<SaleBankListBean>() {

            @Override
            public void onSucc(SaleBankListBean data) {
                dismissLodding();
                mModels.clear();
                // Walks the server list with an iterator so the "全部银行" entry can be removed while
                // looping; if it appears more than once, the last match is kept and all are
                // removed.
                ListIterator<SaleBankListBean.BANKBean> iterator = data.getBANK().listIterator();
                SaleBankListBean.BANKBean bankBean = null;
                while (iterator.hasNext()) {
                    SaleBankListBean.BANKBean item = iterator.next();
                    if (item.getBankName().equals("全部银行")) {
                        bankBean = item;
                        iterator.remove();
                    }
                }
                // Only the remaining banks are sorted, so the removed entry cannot be placed by
                // the comparator.
                mModels.addAll(data.getBANK());
                tempList = new ArrayList<>();
                Collections.sort(mModels);
                // bankBean is the 全部银行 entry the loop removed, or null when there is none. It is
                // tagged "#" and put first after the sort, so sorting never moves it.
                if (bankBean != null) {
                    bankBean.setKeyword("#");
                    mModels.add(0, bankBean);
                }
                // tempList is filled after the re-insert, so searches can match the "全部银行" entry
                // too.
                tempList.addAll(mModels);
                mAdapter.notifyDataSetChanged();
                // Both filters run with empty text, which String.contains treats as matching every
                // name.
                getAutoCompleteData("");
                getResultData("");
                if (lodding != null) lodding.dismiss();
            }

            @Override
            public void onNetError(Throwable throwable) {
                dismissLodding();
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onNoMsg(SaleBankListBean data) {
                dismissLodding();
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                dismissLodding();
                T.show(SaleBankListActivity.this, msg, 2000);
                startActivity(new Intent(SaleBankListActivity.this, MainActivity.class));
                finish();
            }
        }, params);
    }

    /**
     * On the first call the list is only created and handed to a new adapter, with no filtering;
     * later calls refill it in place, so the adapter bound to the search view sees the new items
     * after notifyDataSetChanged.
     */
    private void getAutoCompleteData(String text) {
        if (autoCompleteData == null) {
            autoCompleteData = new ArrayList<>(
                    hintSize);
        } else {
            autoCompleteData.clear();
            for (int i = 0; i < tempList.size(); i++) {
                // Matches by substring against the trimmed text, so " ab " keeps any name
                // containing "ab"; matching is case-sensitive.
                if (tempList.get(i).getBankName().contains(text.trim())) {
                    autoCompleteData.add(tempList.get(i).getBankName());
                }
            }
        }
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, autoCompleteData);
            searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same two-stage pattern as getAutoCompleteData, but keeps whole bank entries so a click can
     * read the bank id.
     */
    private void getResultData(String text) {
        if (resultData == null) {
            resultData = new ArrayList<>();
        } else {
            resultData.clear();
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).getBankName().contains(text.trim())) {
                    resultData.add(tempList.get(i));
                }
            }
        }
        if (resultAdapter == null) {
            // The adapter is only created here; onSearch attaches it to lvResults on the first
            // search.
            resultAdapter = new SearchAdapter(this, resultData, R.layout.item_bankname);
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
        //设置adapter
        searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        lvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes resultData because lvResults shows resultAdapter, which wraps that
                // list.
                final String bankName = resultData.get(pos).getBankName();
                final String bankId = resultData.get(pos).getBankId();
                // Picking the bank already on the user's profile just closes the screen; any other
                // bank needs confirmation first.
                if (bankId.equals(LoginInfo.USERBean.getInstance().getBankid())) {
                    showToast(bankName);
                    SaleBankListActivity.this.finish();
                } else {
                    showAlert(bankName, bankId);
                }

            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.bank_member);
        mRecyclerView.setHasFixedSize(true);
        // mAdapter holds mModels itself, so later edits to that list show up without rebinding.
        mAdapter = new BankListAdapter(this, mModels);
        mAdapter.settOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The sticky-header decoration caches header views, so the cache is cleared on every full
        // data change or headers would show old letters.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
        mLetterSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the first row for the touched letter; -1 means no bank falls under it,
                // and the list is left where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                    ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, SaleBankListBean.BANKBean data) {
        if (data.getBankId().equals(LoginInfo.USERBean.getInstance().getBankid())) {
            showToast(data.getBankName());
            SaleBankListActivity.this.finish();
        } else {
            showAlert(data.getBankName(), data.getBankId());
        }
    }

    @Override
    public void onItemLongClick(View view, int position, SaleBankListBean.BANKBean data) {

    }

    @Override
    public void onRefreshAutoComplete(String text) {
        getAutoCompleteData(text);
    }

    /**
     * Fills resultData before showing the list; the adapter is attached once and only notified on
     * later searches.
     */
    @Override
    public void onSearch(String text) {
        getResultData(text);
        lvResults.setVisibility(View.VISIBLE);
        if (lvResults.getAdapter() == null) {
            lvResults.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void showAlert(String bankName, final String bankId) {
        // Only the confirm button gets a listener; it sends the change request and closes the
        // dialog before any reply arrives.
        showConfirmDialog("温馨提示", "确定切换到<" + bankName + ">吗？", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureChangeBank(bankId);
                mDialog.dismiss();
            }
        }, null);
    }

    private void sureChangeBank(String bankId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bankId", bankId);
        // The request carries the target bank id together with the current user's name.
        map.put("userName", LoginInfo.USERBean.getInstance().getName());
        sendModifyUserInfo(map);
    }

    private void sendModifyUserInfo(Map<String, Object> map) {
        UserInfoRPCManager mUserInfoRPCManager = new UserInfoRPCManager(this);
        mUserInfoRPCManager.sendModifyUserInfoReq(new SingleModelCallback<LoginInfo.USERBean>() {

            @Override
            public void onSucc(LoginInfo.USERBean data) {
                // The returned user is cached before any reset, then loaded data and filters are
                // cleared and the bank-changed flag is set, all before MainActivity is started so
                // it starts from the new bank.
                data.saveInfoCache();
                Intent intent = new Intent(SaleBankListActivity.this, MainActivity.class);
                LoadedControll_test.getInstence().clearDatas();
                InitUserDatas.clearSomeData();
                InitUserDatas.initFilterData();
                HyperRApplication.getInstance().setBankChanged(true);
                LoadedControll_test.getInstence().allLoadingPaused();
                startActivity(intent);
                SaleBankListActivity.this.finish();
                T.show(SaleBankListActivity.this,"银行切换成功！",2000);
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                showToast(msg);
            }

            @Override
            public void onNetError(Throwable throwable) {
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onNoMsg(LoginInfo.USERBean data) {

            }
        }, map);
    }

}

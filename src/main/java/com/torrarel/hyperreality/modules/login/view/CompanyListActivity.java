/*
 * Lets the user pick a company from the list that ComAndBankListListPersenter supplies, shown in a
 * RecyclerView with dividers, a title and a default back button. The list is read synchronously in
 * onCreate, after initView has built the adapter over mModels, so initData must run after
 * initView. A tap returns the company's short name, id and the whole entry as JSON with RESULT_OK,
 * then finishes.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.login.adapter.CompanyListAdapter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.presenter.ComAndBankListListPersenter;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener<LoginInfo.COMPANYBANKBean>, BaseIView {
    /**
     * The adapter wraps this same list, so it is refilled in place and only notified.
     */
    private List<LoginInfo.COMPANYBANKBean> mModels = new ArrayList<>();
    @BindView(R.id.company_recyclerview)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private CompanyListAdapter mAdapter;
    private ComAndBankListListPersenter comAndBankListPersenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);

        comAndBankListPersenter = new ComAndBankListListPersenter(this);

        initView();
        initData();
        setTitleText("公司选择");
        setDefBackBtn();
    }

    private void initData() {
        mModels.clear();
        mModels.addAll(comAndBankListPersenter.getCompanyList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();

        // 初始化recyclerView
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new CompanyListAdapter(this, mModels);
        mAdapter.settOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int viewType, LoginInfo.COMPANYBANKBean model) {
        // The toast shows the full name, while the result carries the short name under
        // "companyName".
        showToast(model.getName());
        Intent intent = new Intent();
        intent.putExtra("companyName", model.getShortname());
        intent.putExtra("companyId", model.getId());
        intent.putExtra("model", JsonUtil.entity2Json(model));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemLongClick(View view, int viewType, LoginInfo.COMPANYBANKBean model) {

    }
}

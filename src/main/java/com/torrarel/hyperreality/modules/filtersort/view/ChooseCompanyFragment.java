/*
 * Shows the supplier company list for the filter screen and records which company was chosen.
 * onCreateView binds views, creates the presenter, sets up the list, requests the companies and
 * makes the back area clickable; the company data then arrives through getCompanyData. A row tap
 * and a back-area tap both set the application-wide selected flag and mark afterCompanySelected on
 * the FilterResultBean. That bean is taken from a fresh FilterResultModel and passed back through
 * setFilterResultBean. Only a row tap also stores the company id and short name.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.filtersort.adapter.CompanyListAdapter;
import com.torrarel.hyperreality.modules.filtersort.bean.CompanyBean;
import com.torrarel.hyperreality.modules.filtersort.bean.FilterResultBean;
import com.torrarel.hyperreality.modules.filtersort.iview.IVChooseCompany;
import com.torrarel.hyperreality.modules.filtersort.model.FilterResultModel;
import com.torrarel.hyperreality.modules.filtersort.presenter.ChooseCompanyPersenter;
import com.torrarel.hyperreality.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyFragment extends BaseFragment implements IVChooseCompany,BaseRecyclerAdapter.OnItemClickListener<CompanyBean.COMPANYBean> {

    @BindView(R.id.company_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.backzone_layout)
    RelativeLayout backzoneLayout;
    private CompanyListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The adapter holds this same list instance, so getCompanyData refills it in place instead of
     * replacing it.
     */
    private List<CompanyBean.COMPANYBean> mModels = new ArrayList<>();
    private ChooseCompanyPersenter companyAndBankPersenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_company, null, false);
        ButterKnife.bind(this, view);
        companyAndBankPersenter = new ChooseCompanyPersenter(getActivity(), this);
        // The list must be set up before getCompanyList, so mAdapter exists when getCompanyData
        // notifies it.
        initRecyclerView();//初始化列表
        companyAndBankPersenter.getCompanyList();//获取供应商列表
        // The fragment itself is the listener, and onClick dispatches on view id, so the back area
        // must keep the id backzone_layout.
        backzoneLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backzone_layout:
                HyperRApplication.getInstance().setBankOrCompanySelected(true);
                FilterResultModel filterResultModel = new FilterResultModel();
                FilterResultBean filterResultBean = filterResultModel.getFilterResultBean();
                // afterCompanySelected is the flag FilterFragment checks when it decides to open
                // its multi-condition page.
                filterResultBean.setAfterCompanySelected(true);
                filterResultModel.setFilterResultBean(filterResultBean);
                break;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new CompanyListAdapter(getActivity(), mModels);
        mAdapter.settOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View v, int position, CompanyBean.COMPANYBean model) {
        showToast(model.getShortName());
        HyperRApplication.getInstance().setBankOrCompanySelected(true);
        FilterResultModel filterResultModel = new FilterResultModel();
        FilterResultBean filterResultBean = filterResultModel.getFilterResultBean();
        filterResultBean.setAfterCompanySelected(true);
        // The id comes straight from the tapped model. For the leading entry built in
        // getCompanyData this is the string "all", not a real company id.
        filterResultBean.setSelectedCompanyId(model.getCompanyId());
        filterResultBean.setSelectedCompanyName(model.getShortName());
        filterResultModel.setFilterResultBean(filterResultBean);
    }

    @Override
    public void onItemLongClick(View v, int position, CompanyBean.COMPANYBean model) {

    }

    @Override
    public void getCompanyData(List<CompanyBean.COMPANYBean> companyDataList) {
        // A synthetic entry with id "all" is placed ahead of the received companies. The list
        // therefore always has at least one row, position 0 is this entry, and real companies
        // start at position 1.
        CompanyBean.COMPANYBean model=new CompanyBean.COMPANYBean();
        model.setCompanyId("all");
        model.setCompanyName("全部公司");
        model.setShortName("全部公司");
        mModels.clear();
        mModels.add(model);
        mModels.addAll(companyDataList);
        mAdapter.notifyDataSetChanged();
    }

}

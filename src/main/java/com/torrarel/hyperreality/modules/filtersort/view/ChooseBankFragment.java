/*
 * Shows a bank list in a RecyclerView with sticky letter headers and a letter sidebar for jumping
 * to a section. onCreateView binds views, creates the presenter with this fragment as its
 * IVChooseBank view, sets up the list and sidebar, then asks the presenter for the bank list. The
 * getBankDataFromSP callback reads the cached bank JSON through SPUtil and fills mModels, the same
 * list the adapter was built on. Tapping a bank shows its name in a toast and sets the
 * application-wide bank-or-company-selected flag.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.filtersort.adapter.BankListAdapter;
import com.torrarel.hyperreality.modules.filtersort.iview.IVChooseBank;
import com.torrarel.hyperreality.modules.filtersort.presenter.ChooseBankPersenter;
import com.torrarel.hyperreality.modules.mine.bean.SaleBankListBean;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.views.DividerItemDecoration;
import com.torrarel.hyperreality.widget.SideBar;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseBankFragment extends BaseFragment implements IVChooseBank ,BaseRecyclerAdapter.OnItemClickListener<SaleBankListBean.BANKBean> {

    @BindView(R.id.bank_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.letter_sidebar)
    SideBar mLetterSidebar;
    @BindView(R.id.anno)
    TextView anno;
    private BankListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The adapter is built on this exact list instance, so new data is applied by clearing and
     * refilling it in place and then notifying; the field is never reassigned.
     */
    private List<SaleBankListBean.BANKBean> mModels = new ArrayList<>();
    private List<SaleBankListBean.BANKBean> tempList = new ArrayList<>();
    private ChooseBankPersenter companyAndBankPersenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_bank, null);
        ButterKnife.bind(this,view);
        companyAndBankPersenter=new ChooseBankPersenter(getActivity(),this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.bank_member);
        // initView runs before initData so that mAdapter and the sidebar exist before the bank
        // list is requested and any data reaches the adapter.
        initView();
        initData();
        return view;
    }

    private void initData() {
        //获取银行列表
        companyAndBankPersenter.getBankList();
    }

    protected void initView() {
        initRecyclerView();

        initSideBar();
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new BankListAdapter(getActivity(), mModels);
        mAdapter.settOnItemClickListener(this);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The header decoration takes its section data from the adapter. The observer below calls
        // invalidateHeaders whenever notifyDataSetChanged fires, so cached headers are rebuilt
        // after each reload.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initSideBar() {
        // The letter overlay starts hidden and is handed to the SideBar through setTextView.
        anno.setVisibility(View.GONE);
        mLetterSidebar.setTextView(anno);
        mLetterSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A result of -1 means no
                // bank falls under that letter, and the list does not move. For example, if "C"
                // maps to adapter position 4, row 4 scrolls to the top with zero offset.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                    ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, SaleBankListBean.BANKBean model) {
        showToast(model.getBankName());
        // This flag lives on the application instance, so other screens can read it after this
        // fragment is gone.
        HyperRApplication.getInstance().setBankOrCompanySelected(true);
    }

    @Override
    public void onItemLongClick(View v, int position, SaleBankListBean.BANKBean model) {

    }



    @Override
    public void getBankDataFromSP() {
        // The key and file name are both "bankListBean", and the default is null. When json2Entity
        // yields null, nothing below runs and the current list and adapter stay as they were.
        final String bankListJson = (String) SPUtil.get("bankListBean", "bankListBean", null);
        SaleBankListBean spListBean = JsonUtil.json2Entity(bankListJson, new TypeToken<SaleBankListBean>() {
        });
        if (spListBean != null) {
            mModels.clear();
            mModels.addAll(spListBean.getBANK());
            mAdapter.notifyDataSetChanged();
            //排序
            Collections.sort(mModels);
            tempList.clear();
            tempList.addAll(mModels);
        }
    }
}

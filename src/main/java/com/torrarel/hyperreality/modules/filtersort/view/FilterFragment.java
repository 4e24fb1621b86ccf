/*
 * Hosts a two-tab filter screen that swaps a single-condition or a multi-condition child fragment
 * into fragment_layout. onCreateView writes the PRODUCT/SELECT preference and initialises the
 * filter result. It then opens the multi page when the result bean reports multi-filter or an
 * already selected company, and the single page otherwise. Tab taps go through onClick to
 * initPage, which colours the active tab yellow and the other gray and replaces the child
 * fragment.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.filtersort.model.FilterResultModel;
import com.torrarel.hyperreality.utils.SPUtil;

public class FilterFragment extends BaseFragment {
    /**
     * These are the page keys for initPage; any other value matches the default branch and changes
     * nothing.
     */
    private static final int SINGLEPAGE = 0;
    private static final int MULTIPAGE = 1;

    @BindView(R.id.single_page)
    TextView singlePage;
    @BindView(R.id.multi_page)
    TextView multiPage;
    private SingleFilterFragment singleFilterFragment;
    private MultiFilterFragment multiFilterFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    @BindView(R.id.fragment_layout)
    FrameLayout fragment_layout;
    private FilterResultModel filterResultModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_filter, null);
        ButterKnife.bind(this, view);

        SPUtil.put("PRODUCT", "SELECT", "ENTERSELECT");
        // The child fragment manager nests the swapped pages inside this fragment, so they follow
        // its lifecycle.
        fragmentManager = getChildFragmentManager();

        singleFilterFragment = new SingleFilterFragment();
        multiFilterFragment = new MultiFilterFragment();

        filterResultModel = new FilterResultModel();
        filterResultModel.initFilterResult();//初始化筛选结果类
        singlePage.setOnClickListener(this);
        multiPage.setOnClickListener(this);
        if (filterResultModel.getFilterResultBean().isMultiFilter() || filterResultModel.getFilterResultBean().isAfterCompanySelected()) {
            //多条件筛选或已选过公司时，显示多条件页面
            initPage(MULTIPAGE);
        } else {
            //否则显示单条件页面
            initPage(SINGLEPAGE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.single_page:
                initPage(SINGLEPAGE);
                break;
            case R.id.multi_page:
                initPage(MULTIPAGE);
                break;
        }

    }

    /**
     * Each call commits a new transaction that replaces whatever is in fragment_layout. The single
     * page reuses the instance created in onCreateView, while the multi page gets a new
     * MultiFilterFragment on every call, so it is built from scratch each time.
     */
    public void initPage(int position) {
        switch (position) {
            case SINGLEPAGE:
                singlePage.setTextColor(getResources().getColor(R.color.yellow));
                multiPage.setTextColor(getResources().getColor(R.color.gray_white));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_layout, singleFilterFragment).commit();
                break;
            case MULTIPAGE:
                // getResources needs the fragment attached. When it is not added yet, the tab
                // colours are left alone, but the child fragment is still replaced.
                if (isAdded()) {
                    singlePage.setTextColor(getResources().getColor(R.color.gray_white));
                    multiPage.setTextColor(getResources().getColor(R.color.yellow));
                }
                fragmentManager = getChildFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                multiFilterFragment = new MultiFilterFragment();//即重新刷新页面
                fragmentTransaction.replace(R.id.fragment_layout, multiFilterFragment).commit();
                break;
            default:
                break;
        }
    }
}

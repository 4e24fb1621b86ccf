/*
 * Adapts SaleBankListBean.BANKBean items to StickyBankAdapter by supplying each item's bank name
 * and keyword; list handling, and what is done with those two strings, belong to
 * StickyBankAdapter.
 */
package com.torrarel.hyperreality.modules.filtersort.adapter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.adapter.StickyBankAdapter;
import com.torrarel.hyperreality.modules.mine.bean.SaleBankListBean;

import java.util.List;

/**
 * 银行列表（SaleBankListBean.BANK）
 */
public class BankListAdapter extends StickyBankAdapter<SaleBankListBean.BANKBean> {

    public BankListAdapter(Context context, List<SaleBankListBean.BANKBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String getName(SaleBankListBean.BANKBean item) {
        return item.getBankName();
    }

    @Override
    protected String getKeyword(SaleBankListBean.BANKBean item) {
        // The keyword is passed on unchanged, null included.
        return item.getKeyword();
    }
}

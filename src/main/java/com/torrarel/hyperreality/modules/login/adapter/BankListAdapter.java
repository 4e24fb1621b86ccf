/*
 * Adapts bank entries from LoginInfo to StickyBankAdapter, supplying each item's name from
 * bankName and its keyword from the bank's keyword field.
 */
package com.torrarel.hyperreality.modules.login.adapter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.List;

/**
 * 银行列表（LoginInfo.BANK）
 */
public class BankListAdapter extends StickyBankAdapter<LoginInfo.BANKBean> {

    public BankListAdapter(Context context, List<LoginInfo.BANKBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String getName(LoginInfo.BANKBean item) {
        return item.getBankName();
    }

    @Override
    protected String getKeyword(LoginInfo.BANKBean item) {
        return item.getKeyword();
    }
}

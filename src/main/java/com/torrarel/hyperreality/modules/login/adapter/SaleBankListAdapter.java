/*
 * Shows a company's banks in the lettered sticky list: each BankListBean row shows its bank name
 * and is grouped by the first letter of its keyword.
 */
package com.torrarel.hyperreality.modules.login.adapter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.List;

/**
 * 营销渠道银行列表（某公司下的银行）
 */
public class SaleBankListAdapter extends StickyBankAdapter<LoginInfo.COMPANYBANKBean.BankListBean> {

    public SaleBankListAdapter(Context context, List<LoginInfo.COMPANYBANKBean.BankListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String getName(LoginInfo.COMPANYBANKBean.BankListBean item) {
        return item.getBankName();
    }

    @Override
    protected String getKeyword(LoginInfo.COMPANYBANKBean.BankListBean item) {
        return item.getKeyword();
    }
}

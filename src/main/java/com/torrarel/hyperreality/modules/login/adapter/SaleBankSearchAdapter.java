/*
 * Binds company bank entries (LoginInfo.COMPANYBANKBean.BankListBean) to list rows for a bank
 * search list, putting each entry's bank name into the bank_tv view.
 */
package com.torrarel.hyperreality.modules.login.adapter;

import android.content.Context;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.CommonAdapter;
import com.torrarel.hyperreality.utils.ViewHolder;

import java.util.List;

public class SaleBankSearchAdapter extends CommonAdapter<LoginInfo.COMPANYBANKBean.BankListBean> {

    public SaleBankSearchAdapter(Context context, List<LoginInfo.COMPANYBANKBean.BankListBean> data, int viewHolderId) {
        super(context, data, viewHolderId);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // The row position indexes straight into mData, the list inherited from CommonAdapter, so
        // the two must stay in step.
        holder.setText(R.id.bank_tv, mData.get(position).getBankName());
    }
}

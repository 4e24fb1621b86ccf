/*
 * Adapter over bank entries that writes each entry's bank name into the bank_tv text view of the
 * row layout given at construction. CommonAdapter supplies mData and the view reuse.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.mine.bean.SaleBankListBean;
import com.torrarel.hyperreality.utils.CommonAdapter;
import com.torrarel.hyperreality.utils.ViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SaleBankListBean.BANKBean> {


    public SearchAdapter(Context context, List<SaleBankListBean.BANKBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
      holder.setText(R.id.bank_tv,mData.get(position).getBankName());
    }
}

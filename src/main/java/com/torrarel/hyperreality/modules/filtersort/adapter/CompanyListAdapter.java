/*
 * Lets NameListAdapter show CompanyBean.COMPANYBean items by naming each with its short name; the
 * full company name is not used here.
 */
package com.torrarel.hyperreality.modules.filtersort.adapter;

import android.content.Context;

import com.torrarel.hyperreality.modules.filtersort.bean.CompanyBean;
import com.torrarel.hyperreality.modules.login.adapter.NameListAdapter;

import java.util.List;

/**
 * 筛选页公司列表，显示公司简称
 */
public class CompanyListAdapter extends NameListAdapter<CompanyBean.COMPANYBean> {

    public CompanyListAdapter(Context context, List<CompanyBean.COMPANYBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String getName(CompanyBean.COMPANYBean item) {
        // A null shortName is passed on as null.
        return item.getShortName();
    }
}

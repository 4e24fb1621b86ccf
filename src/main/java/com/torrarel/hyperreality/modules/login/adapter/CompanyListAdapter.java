/*
 * Plugs company-bank entries from LoginInfo into NameListAdapter, answering its per-item name
 * request with the entry's shortname field.
 */
package com.torrarel.hyperreality.modules.login.adapter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.List;

/**
 * 公司列表，显示公司简称
 */
public class CompanyListAdapter extends NameListAdapter<LoginInfo.COMPANYBANKBean> {

    public CompanyListAdapter(Context context, List<LoginInfo.COMPANYBANKBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String getName(LoginInfo.COMPANYBANKBean item) {
        return item.getShortname();
    }
}

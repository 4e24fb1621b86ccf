/*
 * Receives the company bank list from SaleBankListPersenter, or an error message to show.
 */
package com.torrarel.hyperreality.modules.login.iview;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.List;

public interface IVSaleBankListView {

    void getBankData(List<LoginInfo.COMPANYBANKBean> listBean);

    void showToast(String msg);

}

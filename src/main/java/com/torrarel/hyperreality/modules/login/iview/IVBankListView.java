/*
 * Receives the bank list from BankListListPersenter, or a message string to show.
 */
package com.torrarel.hyperreality.modules.login.iview;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.List;

public interface IVBankListView {

    void getBankData(List<LoginInfo.BANKBean> listBean);

    void showToast(String msg);

}

/*
 * Presenter contract that returns the company bank list to the caller instead of pushing it to a
 * view.
 */
package com.torrarel.hyperreality.modules.login.ipersenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.List;

public interface IComAndBankListPersenter extends BaseIPresenter {
    List<LoginInfo.COMPANYBANKBean> getCompanyList();
}

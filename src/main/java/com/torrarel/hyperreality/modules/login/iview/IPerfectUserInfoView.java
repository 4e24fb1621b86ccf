/*
 * Supplies the profile fields that PerfectUseInfoPresenter submits, and opens the main screen once
 * that succeeds.
 */
package com.torrarel.hyperreality.modules.login.iview;

import com.torrarel.hyperreality.modules.BaseIView;

public interface IPerfectUserInfoView extends BaseIView {
    String getUserName();

    String getBankId();

    String getCompanyId();

    String getLoginId();

    String getPassword();

    String getUserType();

    void toMainActivity();

}

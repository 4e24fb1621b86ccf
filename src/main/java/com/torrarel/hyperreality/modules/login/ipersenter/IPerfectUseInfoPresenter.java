/*
 * Presenter contract with a single call that submits the user's profile details.
 */
package com.torrarel.hyperreality.modules.login.ipersenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface IPerfectUseInfoPresenter extends BaseIPresenter {

    void submitUserInfo();
}

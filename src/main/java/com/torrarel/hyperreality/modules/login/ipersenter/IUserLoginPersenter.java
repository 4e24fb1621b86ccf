/*
 * Login screen presenter contract: request a phone code, register, or log in.
 */
package com.torrarel.hyperreality.modules.login.ipersenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface IUserLoginPersenter extends BaseIPresenter {

    void getPhoneCode();

    void register();

    void normalLogin();
}

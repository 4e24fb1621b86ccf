/*
 * Login screen contract. It gives the presenter the phone, code and password input, plus hooks for
 * the countdown, enabling, clearing fields, navigation and errors.
 */
package com.torrarel.hyperreality.modules.login.iview;

import com.torrarel.hyperreality.modules.BaseIView;

public interface IUserLoginView extends BaseIView {
    String getUserPhone();

    String getPhoneCode();

    String getPassword();

    void getPhoneCodeCountdown();

    void setEnabled(boolean isEnabled);

    void clearPassword();
    void clearPhoneCode();

    void toPwdSetActivity();

    void toMainActivity();

    void showFailedError();

}

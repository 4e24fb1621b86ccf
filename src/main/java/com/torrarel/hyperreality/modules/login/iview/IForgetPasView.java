/*
 * Callbacks the password reset presenter drives: the code countdown, success, and the loading
 * indicator.
 */
package com.torrarel.hyperreality.modules.login.iview;

public interface IForgetPasView {
        void getPhoneCodeCountdown();
        void subMitSucc();
        void showLoading();
        void hideLoading();
}

/*
 * Password reset contract: send a verification code, then submit the new password.
 */
package com.torrarel.hyperreality.modules.login.ipersenter;

public interface IForgetPasPresenter {
        void sendMsg(String phone);
        void commit(String loginId,String code, String password);

}

/*
 * Result type of the phone code request in ForgetPasPresenter.sendMsg, holding one INTERNALSTAFF
 * string.
 */
package com.torrarel.hyperreality.modules.login.bean;

public class VerCodeBean {
    private String INTERNALSTAFF;

    public String getINTERNALSTAFF() {
        return INTERNALSTAFF;
    }

    public void setINTERNALSTAFF(String INTERNALSTAFF) {
        this.INTERNALSTAFF = INTERNALSTAFF;
    }
}

/*
 * Holds a bank list that starts empty. getBankList returns the ArrayList field itself, so a caller
 * that changes the returned list changes this object's list.
 */
package com.torrarel.hyperreality.modules.login.model;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankFactory {

    private ArrayList<LoginInfo.BANKBean> bankList = new ArrayList<>();

    public ArrayList<LoginInfo.BANKBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<LoginInfo.BANKBean> bankList) {

    }
}

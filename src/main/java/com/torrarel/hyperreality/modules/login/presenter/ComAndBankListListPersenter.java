/*
 * Reads the stored login data and returns its company bank list straight to the caller, without
 * going through a view.
 */
package com.torrarel.hyperreality.modules.login.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.ipersenter.IComAndBankListPersenter;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.SPUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ComAndBankListListPersenter implements IComAndBankListPersenter {

    private Context context;

    public ComAndBankListListPersenter(Context context) {
        this.context = context;
    }


    @Override
    public List<LoginInfo.COMPANYBANKBean> getCompanyList() {
        // This is the same cached entry that BankListListPersenter parses. Here the COMPANYBANK
        // part is returned instead of BANK.
        String loginBean = SPUtil.get("loginSmsData", "bankData", null);
        LoginInfo loginInfo = JsonUtil.json2Entity(loginBean, new TypeToken<LoginInfo>() {
        });

        return loginInfo.getCOMPANYBANK();
    }
}

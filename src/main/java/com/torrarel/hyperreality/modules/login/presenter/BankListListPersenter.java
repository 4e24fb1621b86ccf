/*
 * Loads the bank list from locally stored login data, not from the network, and hands it to the
 * view in one synchronous call.
 */
package com.torrarel.hyperreality.modules.login.presenter;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.ipersenter.IBankListPersenter;
import com.torrarel.hyperreality.modules.login.iview.IVBankListView;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.SPUtil;
import com.google.gson.reflect.TypeToken;

public class BankListListPersenter implements IBankListPersenter {

    private IVBankListView ivBankListView;

    public BankListListPersenter(IVBankListView ivBankListView) {

        this.ivBankListView = ivBankListView;
    }


    @Override
    public void getBankList() {
        // Expects a LoginInfo JSON saved earlier under the 'loginSmsData'/'bankData' entry.
        // ComAndBankListListPersenter reads the same entry.
        String loginBean = SPUtil.get("loginSmsData", "bankData", null);
        LoginInfo loginInfo = JsonUtil.json2Entity(loginBean, new TypeToken<LoginInfo>() {
        });

        ivBankListView.getBankData(loginInfo.getBANK());
    }
}

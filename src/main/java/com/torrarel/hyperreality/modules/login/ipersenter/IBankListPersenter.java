/*
 * Presenter contract with one call that loads the bank list.
 */
package com.torrarel.hyperreality.modules.login.ipersenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface IBankListPersenter extends BaseIPresenter {
    void getBankList();
}

/*
 * Presenter contract with one call that fetches the company bank list.
 */
package com.torrarel.hyperreality.modules.login.ipersenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface ISaleBankListPersenter extends BaseIPresenter {
    void getSaleBankList();
}

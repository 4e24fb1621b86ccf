/*
 * Presenter contract for loading the bank list, implemented by ChooseBankPersenter.
 */
package com.torrarel.hyperreality.modules.filtersort.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface IChooseBankPersenter extends BaseIPresenter {

    /**
     * 根据companyId获取银行列表的方法
     */
    void getBankList();
}

/*
 * Presenter contract for loading the company list, implemented by ChooseCompanyPersenter.
 */
package com.torrarel.hyperreality.modules.filtersort.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface IChooseCompanyPersenter extends BaseIPresenter {

    /**
     * 根据bankid获取公司列表的方法
     */
    void getCompanyList();
}

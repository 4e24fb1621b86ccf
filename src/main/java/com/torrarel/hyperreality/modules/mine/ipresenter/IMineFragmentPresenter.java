/*
 * Contract for loading the custom menu and, with caller-supplied request parameters, the monthly
 * sales figures.
 */
package com.torrarel.hyperreality.modules.mine.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

import java.util.Map;

public interface IMineFragmentPresenter extends BaseIPresenter {
    public void getCustomMenu();
    public void getMonthlySales(Map<String, Object> params);
}

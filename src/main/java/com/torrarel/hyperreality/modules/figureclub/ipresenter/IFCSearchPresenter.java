/*
 * Declares a search request whose parameters all travel in one map.
 */
package com.torrarel.hyperreality.modules.figureclub.ipresenter;

import java.util.Map;

/**
 * 搜索
 */

public interface IFCSearchPresenter {

    void getFCSearch(Map<String,Object> map);

}

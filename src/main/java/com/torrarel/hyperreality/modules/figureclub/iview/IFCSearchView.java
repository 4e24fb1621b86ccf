/*
 * Receives search outcomes from FCSearchPresenter, which sends server and network errors alike to
 * onFailFCSearch.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

import com.torrarel.hyperreality.modules.figureclub.bean.FCSearchBean;

/**
 * 搜索
 */

public interface IFCSearchView {

    void onFailFCSearch();

    void onSuccessFCSearch(FCSearchBean bean);

    void onNoMsgFCSearch();

}

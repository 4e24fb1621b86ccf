/*
 * Receives title results from FigureClubFrPresenter, which calls only onSuccessFCFrTitle and
 * onNetError of these.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

import com.torrarel.hyperreality.modules.figureclub.bean.FCTitleBean;

/**
 * 图片社群栏目
 */

public interface IFigureClubFrView {

    void onFailFCFrTitle();

    void onSuccessFCFrTitle(FCTitleBean bean);

    void onNetError();

}

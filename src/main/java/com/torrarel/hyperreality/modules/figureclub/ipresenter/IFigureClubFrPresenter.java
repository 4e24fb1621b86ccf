/*
 * Declares a request without parameters whose answer goes to a matching view.
 */
package com.torrarel.hyperreality.modules.figureclub.ipresenter;

/**
 * 图片社群栏目
 */

public interface IFigureClubFrPresenter {

    void getFCFrTitle();

}

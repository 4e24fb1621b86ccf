/*
 * Receives delete outcomes; server and network errors both become onFailMyFCDeletePic.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

/**
 *删除待审核图片
 */

public interface IMyFCDeletePicView {

    void onFailMyFCDeletePic();

    void onSuccessMyFCDeletePic();

}

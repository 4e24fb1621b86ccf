/*
 * Receives report outcomes; onNetErrorFcInform comes only from the presenter's pre-call check.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

/**
 * 图片社群详情举报
 */

public interface IFcInformView {

    void onFailFcInform();

    void onSuccessFcInform();

    void onNetErrorFcInform();

}

/*
 * Details-screen callbacks: a plain notice, success carrying a name, network error, or empty
 * result.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

/**
 * 图片社群详情
 */

public interface IFCDetialsView {

    void onFCDetials();

    void onSuccessFCDetials(String fcName);

    void onNetErrorDetials();

    void onNoMsgFCDetials();

}

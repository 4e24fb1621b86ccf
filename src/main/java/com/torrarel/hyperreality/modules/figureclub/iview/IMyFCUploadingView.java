/*
 * Receives the uploaded-picture list. MyFCUploadingPresenter sends server and network errors to
 * onFailMyFCUploading and empty results to onNoMsgMyFCUploading.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

import com.torrarel.hyperreality.modules.figureclub.bean.MyFCUploadingBean;

/**
 *我的图片社群——上传的图片
 */

public interface IMyFCUploadingView {

    void onFailMyFCUploading();

    void onSuccessMyFCUploading(MyFCUploadingBean bean);

    void onNoMsgMyFCUploading();

}

/*
 * Declares the request for the uploaded-picture list, with parameters in one map.
 */
package com.torrarel.hyperreality.modules.figureclub.ipresenter;

import java.util.Map;

/**
 *我的图片社群——上传的图片
 */

public interface IMyFCUploadingPresenter {

    void getUploadingPic(Map<String,Object> map);

}

/*
 * Declares the delete request, with its identifying parameters carried in one map.
 */
package com.torrarel.hyperreality.modules.figureclub.ipresenter;

import java.util.Map;

/**
 *删除待审核图片
 */

public interface IMyFCDeletePicPresenter {

    void deletePic(Map<String,Object> map);

}

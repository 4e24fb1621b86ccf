/*
 * Declares the contribute request, taking a field map and a map of string arrays.
 */
package com.torrarel.hyperreality.modules.figureclub.ipresenter;

import java.util.Map;

/**
 * 投稿
 */

public interface IFCContributePresenter {

    void fcContribute(Map<String,Object> map,Map<String,String[]> fileMap);

}

/*
 * Declares one argument-free call that fetches the main gold title list.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

public interface IMainGoldPresnter {

    /**
     * 获取标题
     */
    void getMainGoldList();
}

/*
 * Immutable event carrying only the flag string given at construction.
 */
package com.torrarel.hyperreality.modules.mine.bean;

/**
 * 收藏列表选中状态变化的EventBus事件，flag标明来源列表
 */
public class GoldCTEventBus {

    private String flag;

    public GoldCTEventBus(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}

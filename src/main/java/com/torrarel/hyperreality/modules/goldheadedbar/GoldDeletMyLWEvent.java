package com.torrarel.hyperreality.modules.goldheadedbar;

/**
 * 删除我的留言: flag "删除精选留言" or "删除普通留言" and the deleted comment id.
 */
public class GoldDeletMyLWEvent {
    private String flag;
    private String id;

    public GoldDeletMyLWEvent(String flag, String id) {
        this.flag = flag;
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }
}

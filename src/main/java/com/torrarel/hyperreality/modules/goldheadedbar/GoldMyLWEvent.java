/*
 * Wraps one GoldMyLWBean so it can travel as a single event object; the bean is held by reference
 * and can be swapped through the setter.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;

public class GoldMyLWEvent {
    private GoldMyLWBean mycommentBean;

    public GoldMyLWEvent(GoldMyLWBean mycommentBean) {
        this.mycommentBean = mycommentBean;
    }

    public GoldMyLWBean getMycommentBean() {
        return mycommentBean;
    }

    public void setMycommentBean(GoldMyLWBean mycommentBean) {
        this.mycommentBean = mycommentBean;
    }
}

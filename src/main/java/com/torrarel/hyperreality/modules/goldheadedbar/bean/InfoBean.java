/*
 * Only nests NEWSBean, and neither type declares any field or method.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.bean;

/**
 * 产品资讯 (data.NEWS)
 */
public class InfoBean {

    public static class NEWSBean {
    }
}

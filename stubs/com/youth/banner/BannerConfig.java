// Stand-in for youth Banner 1.x's BannerConfig (com.youth.banner), which no registry serves: the styles callers name.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}

/*
 * ViewPager with only the attribute-set constructor, so it can be inflated from XML but not
 * created from a context alone.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 头条栏目的ViewPager
 */
public class DecoratorViewPager extends ViewPager {

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

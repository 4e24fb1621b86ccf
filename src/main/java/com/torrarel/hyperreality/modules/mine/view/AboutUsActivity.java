/*
 * Shows a static about screen: it sets its layout, runs the base view setup, then sets the title
 * and the default back button.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        setTitleText("关于我们");
        setDefBackBtn();
    }
}

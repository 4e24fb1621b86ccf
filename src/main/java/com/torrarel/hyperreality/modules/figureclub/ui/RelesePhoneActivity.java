/*
 * Activity whose only behaviour is to inflate the activity_relese_phone layout. It has no binding,
 * listeners or data loading.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torrarel.hyperreality.R;

/**
 * 手机发布
 */

public class RelesePhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relese_phone);
    }
}

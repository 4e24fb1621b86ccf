/*
 * Shows a screen that only sets its toolbar title and closes when the go-back view is tapped. Its
 * views are bound through ButterKnife.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;

public class AgreementDetialsActivity extends BaseActivity {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.close_all)
    RelativeLayout closeAll;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_detials);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. Until then toolbarTitleTv is null.
        ButterKnife.bind(this);
        toolbarTitleTv.setText("投稿协议");
    }

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Profile editing screen. onCreate shows the current user's bank name once, and onResume fills
 * nickname, branch and job number from the USERBean singleton. Each of the three rows opens
 * CommonSaveValueActivity with a "Tag" extra of "nick", "branch" or "jobnum". The bank name is set
 * only in onCreate, so it is not refreshed on resume.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

/**
 * 编辑资料：昵称、网点、工号，点击各行进入CommonSaveValueActivity修改
 */
public class EditInfoActivity extends BaseActivity {

    private TextView nickTv, branchTv, jobnumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        initView();
        setTitleText("编辑资料");
        setDefBackBtn();
        nickTv = (TextView) findViewById(R.id.edit_nick_tv);
        branchTv = (TextView) findViewById(R.id.edit_branch_tv);
        jobnumTv = (TextView) findViewById(R.id.edit_jobnum_tv);
        ((TextView) findViewById(R.id.edit_bank_tv)).setText(LoginInfo.USERBean.getInstance().getBankName());
        // The activity itself is the click listener for all three rows, and onClick calls
        // BaseActivity's onClick first.
        findViewById(R.id.edit_nick_layout).setOnClickListener(this);
        findViewById(R.id.edit_branch_layout).setOnClickListener(this);
        findViewById(R.id.edit_jobnum_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从修改页返回时刷新
        LoginInfo.USERBean userBean = LoginInfo.USERBean.getInstance();
        // getName can return null, which TextView shows as empty text. getBankoutlets and
        // getJobnum already turn null into "".
        nickTv.setText(userBean.getName());
        branchTv.setText(userBean.getBankoutlets());
        jobnumTv.setText(userBean.getJobnum());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String tag = null;
        switch (v.getId()) {
            case R.id.edit_nick_layout:
                tag = "nick";
                break;
            case R.id.edit_branch_layout:
                tag = "branch";
                break;
            case R.id.edit_jobnum_layout:
                tag = "jobnum";
                break;
        }
        // Any other id leaves tag null and starts nothing, so clicks that BaseActivity's onClick
        // handles are not redirected here.
        if (tag != null) {
            startActivity(new Intent(this, CommonSaveValueActivity.class).putExtra("Tag", tag));
        }
    }
}

/*
 * Lets the user enter a password twice, checks it, and on success opens PerfectUserInfoActivity
 * with the password as the "password" extra. getUserPwd both checks and reports, showing an alert
 * and returning null on the first failed check, so onClick starts nothing in that case.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.iview.IPwdSetView;
import com.torrarel.hyperreality.utils.StringUtil;

public class PwdSetActivity extends BaseActivity implements IPwdSetView{

    @BindView(R.id.userpwd_edt)
    EditText userpwdEt;
    @BindView(R.id.userpwd1_edt)
    EditText userpwd1Et;
    @BindView(R.id.nextstep_btn)
    Button nextstepBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_set);
        ButterKnife.bind(this);
        initView();
        setTitleText("设置密码");
        setDefBackBtn();
        initEvent();
    }

    private void initEvent() {
        nextstepBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.nextstep_btn:
                Intent intent = new Intent(this,PerfectUserInfoActivity.class);
                // On success getUserPwd runs a second time to fill the extra, and both calls read
                // the same fields.
                if(!TextUtils.isEmpty(getUserPwd())){
                    intent.putExtra("password",getUserPwd());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public String getUserPwd() {

        String pwd = userpwdEt.getText().toString().trim();
        String pwd1 = userpwd1Et.getText().toString().trim();
        // The checks run in order (characters, then length, then match), so only the first problem
        // is shown.
        if(!StringUtil.validPwd(pwd)){
            showAlertDialog("温馨提示", "密码不能包含特殊符号", null);
            return null;
        }
        // Lengths 6 to 12 inclusive pass. Example: 5 characters fail here and 12 pass.
        if(pwd.length()<6||pwd.length()>12){
            showAlertDialog("温馨提示", "密码需要大于6位且小于12位", null);
            return null;
        }
        // The confirmation is compared only after the first entry passes both checks, so a
        // mismatch with an invalid first entry shows the earlier message.
        if(!pwd.equals(pwd1)){
            showAlertDialog("温馨提示", "两次输入密码不一致，请重新输入",null);
            return null;
        }
        return pwd;
    }
}

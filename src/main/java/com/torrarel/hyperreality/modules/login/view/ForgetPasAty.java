/*
 * Screen for resetting a password using a phone number, an SMS code and a new password typed
 * twice. Taps on the code button and the commit button both arrive in onClick, which reads the
 * fields and hands them to a ForgetPasPresenter. The presenter answers through the IForgetPasView
 * callbacks: getPhoneCodeCountdown starts the resend countdown and subMitSucc closes the screen.
 * Checks run in a fixed order: phone, code, both password fields non-empty, then getUserPwd's
 * character, length and match checks. Only input that passes all of them reaches commit.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.iview.IForgetPasView;
import com.torrarel.hyperreality.modules.login.presenter.ForgetPasPresenter;
import com.torrarel.hyperreality.utils.Captcha;
import com.torrarel.hyperreality.utils.StringUtil;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.MyBtn;

public class ForgetPasAty extends BaseActivity implements IForgetPasView {

    @BindView(R.id.titlebar_root_relativelayout)
    LinearLayout titlebarRootRelativelayout;
    @BindView(R.id.login_phone_edt)
    EditText loginPhoneEdt;
    @BindView(R.id.login_code_edt)
    EditText loginCodeEdt;
    @BindView(R.id.getcode_btn)
    Button getcodeBtn;
    @BindView(R.id.login_code_layout)
    LinearLayout loginCodeLayout;
    @BindView(R.id.first_pwd_edt)
    EditText firstPwdEdt;
    @BindView(R.id.first_pwd_layout)
    LinearLayout firstPwdLayout;
    @BindView(R.id.second_pwd_edt)
    EditText secondPwdEdt;
    @BindView(R.id.second_pwd_layout)
    LinearLayout secondPwdLayout;
    @BindView(R.id.reset_pass_commit)
    Button resetPassCommit;
    @BindView(R.id.share_btn)
    MyBtn shareBtn;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.back_mybtn)
    MyBtn backMybtn;
    @BindView(R.id.backzone_layout)
    RelativeLayout backzoneLayout;
    @BindView(R.id.titletext_tv)
    TextView titletextTv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.menu_mybtn)
    MyBtn menuMybtn;

    /**
     * Built in onCreate from this activity, and every onClick branch calls it.
     */
    private ForgetPasPresenter forgetPasPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pas);
        // Binding has to happen before the listener lines below, since the @BindView fields are
        // null until then.
        ButterKnife.bind(this);
        initView();
        setTitleText("重置密码");
        setDefBackBtn();
        getcodeBtn.setOnClickListener(this);
        resetPassCommit.setOnClickListener(this);
        forgetPasPresenter = new ForgetPasPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.getcode_btn:
                // The activity does no checking of the phone string before sendMsg.
                forgetPasPresenter.sendMsg(loginPhoneEdt.getText().toString().trim());
                break;
            case R.id.reset_pass_commit:
                // Each empty-field check shows a toast and returns, so one tap reports only the
                // first missing field.
                if (TextUtils.isEmpty(loginPhoneEdt.getText().toString().trim())) {
                    T.show(this, "请输入手机号", 2000);
                    return;
                }
                String code = loginCodeEdt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    T.show(this, "请输入验证码", 2000);
                    return;
                }
                if (TextUtils.isEmpty(firstPwdEdt.getText().toString().trim())
                        || TextUtils.isEmpty(secondPwdEdt.getText().toString().trim())) {
                    T.show(this, "密码不能为空", 2000);
                    return;
                }

                // getUserPwd shows its own dialog and returns null on failure, so a null here ends
                // the click with no further message.
                String pwd = getUserPwd();
                String userPhone = loginPhoneEdt.getText().toString().trim();

                if (!TextUtils.isEmpty(pwd)) {
                    forgetPasPresenter.commit(userPhone, code, pwd);
                }
                break;
        }
    }

    /**
     * Starts a fresh Captcha on getcodeBtn with 60000 and 1000 each time it is called.
     */
    @Override
    public void getPhoneCodeCountdown() {
        //当发送短信之后，设置按钮为不可点击状态，并更改按钮显示的文字显示倒计时
        new Captcha(60000, 1000, getcodeBtn).start();
    }

    /**
     * Finishing is the only success handling; the user lands back on whichever screen started this
     * one.
     */
    @Override
    public void subMitSucc() {
        finish();
    }

    /**
     * 取得用户的密码，校验不通过时返回null
     */
    public String getUserPwd() {
        String pwd = firstPwdEdt.getText().toString().trim();
        String pwd1 = secondPwdEdt.getText().toString().trim();

        // The character check runs before the length check, so a password with disallowed symbols
        // gets this dialog even if its length is also wrong. Only the first field is checked; the
        // second only has to equal it.
        if (!StringUtil.validPwd(pwd)) {
            showAlertDialog("温馨提示", "密码不能包含特殊符号", null);
            return null;
        }

        // The bounds are inclusive: lengths 6 and 12 pass, and 5 and 13 fail. For example,
        // "abc123" (6 characters) goes on to the match check.
        if (pwd.length() < 6 || pwd.length() > 12) {
            showAlertDialog("温馨提示", "密码需要大于6位且小于12位", null);
            return null;
        } else {
            // Both values were trimmed above, so "abc123 " and "abc123" count as equal.
            if (!pwd.equals(pwd1)) {
                showAlertDialog("温馨提示", "两次输入密码不一致，请重新输入", null);
                return null;
            }
        }
        return pwd;
    }


}

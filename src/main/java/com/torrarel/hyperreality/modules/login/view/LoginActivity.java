/*
 * Combined login and registration screen with two modes on one form. Tapping the login tab shows
 * the password row and the forgot-password link; tapping the register tab shows the SMS-code row
 * instead. The submit button picks its action from whichever row is visible, and runs only while
 * the agreement toggle (isSelect) is on. The activity passes no values to the presenter's
 * normalLogin, register and getPhoneCode calls. Instead it exposes the entered values through the
 * IUserLoginView getters, and the interface callbacks below, such as getPhoneCodeCountdown,
 * toPwdSetActivity and toMainActivity, are where results come back.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.iview.IUserLoginView;
import com.torrarel.hyperreality.modules.login.presenter.UserLoginPresenter;
import com.torrarel.hyperreality.utils.Captcha;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements IUserLoginView {

    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.register_btn)
    TextView mRegisterBtn;
    @BindView(R.id.login_phone_edt)
    EditText phoneEt;
    @BindView(R.id.login_pwd_edt)
    EditText pwdEt;
    @BindView(R.id.login_code_edt)
    EditText codeEt;
    @BindView(R.id.login_getcode_btn)
    Button getcodeBtn;
    @BindView(R.id.login_pwd_layout)
    LinearLayout pwdLayout;
    @BindView(R.id.login_code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.login_submit_btn)
    Button loginSubmitBtn;
    @BindView(R.id.forget_layout)
    RelativeLayout forgetLayout;
    @BindView(R.id.forten_text)
    TextView forgetText;
    @BindView(R.id.user_se)
    TextView userSe;

    /**
     * Created in onCreate before initView, so it exists before any listener is registered.
     */
    private UserLoginPresenter userLoginPresenter;
    @BindView(R.id.user_privacy)
    TextView userPrivacy;
    @BindView(R.id.select_click)
    ImageView selectClick;

    /**
     * Agreement toggle state. It starts false, so submit shows the agreement toast until
     * select_click has been tapped once. It is flipped only in the select_click branch and is not
     * saved across recreation.
     */
    private boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        userLoginPresenter = new UserLoginPresenter(this, this);
        initView();

        //显示标题
        this.setTitleText("注册/登录");
        setDefBackBtn();
    }

    @Override
    protected void initView() {
        super.initView();
        getcodeBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        loginSubmitBtn.setOnClickListener(this);
        forgetLayout.setOnClickListener(this);
        userSe.setOnClickListener(this);
        userPrivacy.setOnClickListener(this);
        selectClick.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forget_layout:
                startActivity(new Intent(this, ForgetPasAty.class));
                break;
            case R.id.register_btn:
                // Register mode shows the code row, hides the password row and the forgot link,
                // and empties the password field so no password carries over into this mode.
                mRegisterBtn.setTextColor(getResources().getColor(R.color.yellow));
                mLoginBtn.setTextColor(Color.parseColor("#666666"));
                codeLayout.setVisibility(View.VISIBLE);
                pwdLayout.setVisibility(View.GONE);
                forgetLayout.setVisibility(View.GONE);
                loginSubmitBtn.setText("下一步");
                clearPassword();
                break;
            case R.id.login_btn:
                // Login mode mirrors the register case and also clears any SMS code already
                // entered.
                mLoginBtn.setTextColor(getResources().getColor(R.color.yellow));
                mRegisterBtn.setTextColor(Color.parseColor("#666666"));
                pwdLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.GONE);
                forgetLayout.setVisibility(View.VISIBLE);
                loginSubmitBtn.setText("登录");
                clearPhoneCode();
                break;
            case R.id.select_click:
                if (isSelect) {
                    selectClick.setImageResource(R.drawable.secret_normal);
                    isSelect = false;
                } else {
                    selectClick.setImageResource(R.drawable.secret_selsect);
                    isSelect = true;
                }
                break;
            case R.id.login_submit_btn:
                //登录和注册时候要做的事情
                if (isSelect) {
                    // The mode is read from visibility. A visible password row means login;
                    // otherwise registration runs, but only if the code row is visible. If neither
                    // row is visible, nothing runs.
                    if (pwdLayout.getVisibility() == View.VISIBLE) {
                        userLoginPresenter.normalLogin();
                    } else {
                        if (codeLayout.getVisibility() == View.VISIBLE) {
                            //注册Presenter
                            userLoginPresenter.register();
                            // Stores whatever getUserPhone returns, which is null when the number
                            // fails its pattern. This runs right after register() is called,
                            // whatever the outcome of that call.
                            SPUtil.put("loginId", "loginId", getUserPhone());
                        }
                    }
                } else {
                    Toast.makeText(this, "请先认真阅读用户协议以及法律声明", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_getcode_btn:
                //按下的时候，按钮设置为不可点击
                setEnabled(false);
                //清除上次的验证码之后再获取
                clearPhoneCode();
                // Nothing in this activity calls setEnabled(true), so the button stays disabled
                // until another caller does.
                userLoginPresenter.getPhoneCode();
                // Moves focus from the phone field to the code field, ready for the SMS code.
                phoneEt.clearFocus();
                codeEt.requestFocus();
                break;
            case R.id.user_se:
                // Both legal-text links open PrivacyActivity with the page address in the "url"
                // extra; only the address differs between them.
                Intent intent = new Intent();
                intent.putExtra("url", "https://app.example/problem/userPri.html");
                intent.setClass(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.user_privacy:
                Intent intent1 = new Intent();
                intent1.putExtra("url", "https://app.example/problem/secreT.html");
                intent1.setClass(this, PrivacyActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 返回用户的手机号码，格式不正确时返回null
     */
    @Override
    public String getUserPhone() {
        // Accepts exactly 11 digits whose first digit is 1–9, checked after trimming.
        // "13800138000" is returned as is, while "03800138000" and the 10-digit "1380013800" both
        // give null. The pattern is compiled on every call.
        Pattern p = Pattern.compile("^[1-9]\\d{10}$");
        String phoneStr = phoneEt.getText().toString().trim();
        Matcher m = p.matcher(phoneStr);
        if (m.matches()) {
            return phoneStr;
        }
        return null;
    }

    /**
     * 返回登录的密码
     */
    @Override
    public String getPassword() {
        return pwdEt.getText().toString().trim();
    }

    /**
     * 返回手机验证码
     */
    @Override
    public String getPhoneCode() {
        //如果手机验证码为空，返回空字符串
        String code = codeEt.getText().toString().trim();
        // trim never yields null, so callers always get a string, which is empty when nothing was
        // typed.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        return code;
    }

    /**
     * 显示获取短信验证码的倒计时
     */
    @Override
    public void getPhoneCodeCountdown() {
        //当发送短信之后，设置按钮为不可点击状态，并更改按钮显示的文字显示倒计时
        new Captcha(60000, 1000, getcodeBtn).start();
    }

    /**
     * 清除短信验证码
     */
    @Override
    public void clearPhoneCode() {
        codeEt.setText("");
    }


    /**
     * 清除密码
     */
    @Override
    public void clearPassword() {
        pwdEt.setText("");
    }

    /**
     * 跳转至密码设置页面
     */
    @Override
    public void toPwdSetActivity() {
        // Starts PwdSetActivity without finishing, so pressing back returns to this form.
        startActivity(new Intent(this, PwdSetActivity.class));
    }

    /**
     * 设置获取验证码按钮是否可点击
     */
    @Override
    public void setEnabled(boolean able) {
        // Affects only getcodeBtn, not the submit button.
        getcodeBtn.setEnabled(able);
    }

    /**
     * 登录成功，跳转至MainActivity
     */
    @Override
    public void toMainActivity() {
        //登录成功要做的事情
        startActivity(new Intent(this, MainActivity.class));
        // Sets the application-wide login-changed flag. finish then removes this screen so back
        // does not return to it.
        HyperRApplication.getInstance().setNotifyLoginChanged(true);
        finish();
    }

    /**
     * 登录失败
     */
    @Override
    public void showFailedError() {
        // Only logs; the user sees no message from this method.
        Log.e("failed", " login failed");
    }

}

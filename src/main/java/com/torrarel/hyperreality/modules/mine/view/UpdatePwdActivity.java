/*
 * Lets the user change their password with three text fields and a submit button. onCreate
 * inflates the layout and binds the views, then initEvent attaches one shared TextWatcher to all
 * three fields so the button turns grey or yellow as they fill. Tapping submit runs the checks in
 * getPwdParams. Only when every check passes is the resulting map sent through
 * UserInfoRPCManager.modifyPwdReq, and the callback then either closes the screen or shows a
 * toast.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.oldPwd_edt)
    EditText oldPwdEt;
    @BindView(R.id.newPwd1_edt)
    EditText pwd1Et;
    @BindView(R.id.newPwd2_edt)
    EditText pwd2Et;
    @BindView(R.id.submit_btn)
    Button submitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepwd);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout. It also has to come before initEvent, which uses the bound fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (null == intent) {
            finish();
        }
        initView();
        setTitleText("密码修改");
        setDefBackBtn();
        initEvent();
    }


    private void initEvent() {
        submitBtn.setOnClickListener(this);
        // Starts grey because the watcher only runs on edits, so this sets the state shown before
        // the first keystroke.
        submitBtn.setBackgroundResource(R.drawable.shape_corner_grey);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves all three fields and rechecks every field, not just the one
                // that changed, so the colour always reflects all three. Real validation happens
                // only in getPwdParams.
                if (TextUtils.isEmpty(oldPwdEt.getText()) || TextUtils.isEmpty(pwd1Et.getText())
                        || TextUtils.isEmpty(pwd2Et.getText())) {
                    submitBtn.setBackgroundResource(R.drawable.shape_corner_grey);
                } else {
                    submitBtn.setBackgroundResource(R.drawable.shape_corner_yellow);
                }
            }
        };
        oldPwdEt.addTextChangedListener(textWatcher);
        pwd1Et.addTextChangedListener(textWatcher);
        pwd2Et.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View view) {
        // Every click goes to BaseActivity first. Only submit_btn is handled below, and other ids
        // fall through the switch untouched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit_btn:
                Map<String, Object> map = getPwdParams();
                // Null means a check failed and its dialog is already showing, so no request is
                // sent.
                if (null == map) {
                    return;
                }
                // A new manager is created for each submit and given this activity.
                UserInfoRPCManager userInfoRPCManager = new UserInfoRPCManager(this);
                userInfoRPCManager.modifyPwdReq(new SingleModelCallback<NullData>() {
                    @Override
                    public void onSucc(NullData data) {
                        // Success closes the screen without showing a message of its own.
                        finish();
                    }

                    @Override
                    public void onError(String resultCode, String message, List<ErrorData> errors) {
                        showToast(message);
                    }

                    @Override
                    public void onNetError(Throwable error) {
                        showToast("网络异常，密码未修改，请稍后重试");

                    }

                    // Left empty, so this outcome neither closes the screen nor shows anything,
                    // and the user stays on the form.
                    @Override
                    public void onNoMsg(NullData msg) {

                    }
                }, map);
                break;
        }
    }

    /**
     * 获取修改密码参数，校验不通过时返回 null
     */
    private Map<String, Object> getPwdParams() {
        // Each value is trimmed before any check, so surrounding spaces never count toward length
        // or comparisons: " abcdef " is treated as "abcdef".
        String pwd0 = oldPwdEt.getText().toString().trim();
        String pwd1 = pwd1Et.getText().toString().trim();
        String pwd2 = pwd2Et.getText().toString().trim();
        // Lengths 6 to 12 inclusive pass: 5 characters fails, 6 and 12 pass, 13 fails.
        if (pwd0.length() < 6 || pwd0.length() > 12) {
            showAlertDialog("温馨提示", "密码需要大于6位且小于12位", null);
            return null;
        }

        // The new password's characters are checked before its length. The checks run in this
        // order, and the first one that fails shows its dialog and returns, so one tap shows at
        // most one message.
        if (!StringUtil.validPwd(pwd1)) {
            showAlertDialog("温馨提示", "新密码不能包含特殊符号", null);
            return null;
        }

        if (pwd1.length() < 6 || pwd1.length() > 12) {
            showAlertDialog("温馨提示", "密码需要大于6位且小于12位", null);
            return null;
        }

        // pwd2 is only compared here, and after this check it equals pwd1.
        if (!pwd1.equals(pwd2)) {
            showAlertDialog("温馨提示", "两次输入密码不一致，请重新输入", null);
            return null;
        }
        if (pwd0.equals(pwd1)) {
            showAlertDialog("温馨提示", "新密码不能与旧密码一样，请重新输入", null);
            return null;
        }

        // These keys are the field names sent with modifyPwdReq. By this point conPassword always
        // equals password.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", pwd0);
        map.put("password", pwd1);
        map.put("conPassword", pwd2);

        return map;
    }
}

/*
 * Collects the profile a user fills in on first login (a name, a role, a bank channel and
 * sometimes a company) and gives it to the presenter through the IPerfectUserInfoView getters.
 * setView reads the stored user type and either fixes the layout, for types "1" and "2", or lets
 * the role radio group drive it through onCheckedChanged. Bank and company are picked in separate
 * list screens started for a result, and onActivityResult stores the returned ids in bankId and
 * companyId and recolors the confirm button. The confirm click validates the fields in order
 * before calling submitUserInfo, and toMainActivity opens the main screen in a cleared task.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.iview.IPerfectUserInfoView;
import com.torrarel.hyperreality.modules.login.presenter.PerfectUseInfoPresenter;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.SPUtil;
import com.google.gson.reflect.TypeToken;

//首次登陆 完善个人信息
//信贷经理和公司客服选择：用户来源渠道管理和所属单位
public class PerfectUserInfoActivity extends BaseActivity implements IPerfectUserInfoView, RadioGroup.OnCheckedChangeListener {

    /**
     * getUserName trims the typed name, and the text watcher recolors the confirm button on every
     * edit.
     */
    @BindView(R.id.username_edt)
    EditText usernameEt;
    @BindView(R.id.position_rg)
    RadioGroup position_rg;//单选框
    @BindView(R.id.choose_company_layout)
    LinearLayout chooseComPany;//所属公司
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.choose_bank_layout)
    LinearLayout chooseBank;//银行渠道
    @BindView(R.id.bankName_tv)
    TextView bankNameTv;  //银行名称
    @BindView(R.id.customer_manager_rb)
    RadioButton customer_manager_rb;
    @BindView(R.id.company_service_rb)
    RadioButton company_service_rb;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.sure_btn)
    Button sureBtn;


    private PerfectUseInfoPresenter perfectUseInfoPresenter = new PerfectUseInfoPresenter(this, this);

    /**
     * Set only by the company list result (request code 0); getCompanyId returns it only while the
     * company-service button is checked.
     */
    String companyId;

    /**
     * Set by either bank list result (request code 1 or 2); it stays null until one returns, which
     * keeps the button grey and blocks submission.
     */
    String bankId;

    /**
     * Parsed from the "model" extra of the company result and sent as JSON to the sale-bank list
     * when the stored type is not "1" but company service is checked.
     */
    LoginInfo.COMPANYBANKBean companybankBean;

    /**
     * Only the value 1 makes the confirm click ask first; 0 and 2 submit at once. When the radio
     * group is hidden (types "1" and "2") it stays 0.
     */
    private int isShowDialog = 0;//根据点击按钮确定弹出框是否弹出 1=信贷经理弹框 2=公司客服

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_user_info);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it touches the bound views, which are null before
        // binding.
        setView();

        perfectUseInfoPresenter = new PerfectUseInfoPresenter(this, this);

        initView();
        setTitleText("完善个人信息");
        setDefBackBtn();
    }

    private void setView() {
        SPUtil.get("loginData", "userType", null);
        // "1" shows a fixed company and the bank picker, "2" shows only the bank picker, and any
        // other value, including the default "0", leaves the role choice to the radio group.
        String userType = SPUtil.get("userType", "userType", "0");

        // An empty stored value returns before any listener is attached, so neither the confirm
        // button nor the name watcher reacts.
        if (TextUtils.isEmpty(userType)) {
            return;
        }
        sureBtn.setOnClickListener(this);
        usernameEt.addTextChangedListener(watcher);
        switch (userType) {
            case "1":
                position_rg.setVisibility(View.GONE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                chooseBank.setVisibility(View.VISIBLE);
                chooseComPany.setVisibility(View.VISIBLE);
                // For type "1" the company row is a fixed label with its drawables removed and no
                // click; getCompanyId then takes the company id from stored login data.
                companyTv.setText("示例公司");
                companyTv.setCompoundDrawables(null, null, null, null);
                chooseComPany.setClickable(false);
                chooseBank.setOnClickListener(this);
                break;
            case "2":
                position_rg.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                chooseBank.setVisibility(View.VISIBLE);
                chooseComPany.setVisibility(View.GONE);
                chooseBank.setOnClickListener(this);
                break;
            default:
                position_rg.setOnCheckedChangeListener(this);
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Credit manager (1) shows only the bank row with the top pair of lines; company service
        // (2) shows the bank and company rows with all four lines and makes the company row open
        // its picker.
        switch (checkedId) {
            case R.id.customer_manager_rb://信贷经理
                isShowDialog = 1;
                setRadioButtonStyle(customer_manager_rb, company_service_rb, View.VISIBLE, View.GONE);
                chooseBank.setVisibility(View.VISIBLE);
                chooseComPany.setVisibility(View.GONE);

                chooseBank.setOnClickListener(this);
                break;
            case R.id.company_service_rb://公司客服
                isShowDialog = 2;
                setRadioButtonStyle(company_service_rb, customer_manager_rb, View.VISIBLE, View.VISIBLE);
                chooseBank.setVisibility(View.VISIBLE);
                chooseComPany.setVisibility(View.VISIBLE);

                chooseBank.setOnClickListener(this);
                chooseComPany.setOnClickListener(this);
                break;
        }
    }


    //设置单选标题样式
    private void setRadioButtonStyle(RadioButton leftButton, RadioButton rightButton, int topVisibility, int bottomVisibility) {

        // The top pair of lines follows topVisibility and the bottom pair follows
        // bottomVisibility; the selected button gets white text and the other gets yellow.
        line1.setVisibility(topVisibility);
        line2.setVisibility(topVisibility);
        line3.setVisibility(bottomVisibility);
        line4.setVisibility(bottomVisibility);
        leftButton.setTextColor(getResources().getColor(R.color.white));
        rightButton.setTextColor(getResources().getColor(R.color.yellow));
    }

    //监听确定按钮是否可点击
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With company service checked, the yellow background also needs a company id;
            // otherwise setSureBtnBackground checks only the name and the bank. Only the
            // background changes, so onClick validates again.
            if (position_rg.getCheckedRadioButtonId() == R.id.company_service_rb) {

                if (TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getCompanyId()) || TextUtils.isEmpty(getBankId())) {
                    sureBtn.setBackground(getResources().getDrawable(R.drawable.shape_corner_greywhite));
                } else {
                    sureBtn.setBackground(getResources().getDrawable(R.drawable.shape_corner_yellow));
                }
            } else {
                setSureBtnBackground();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The request codes are 0 for the company list, 1 for the sale-bank list and 2 for the
        // general bank list, and onActivityResult switches on the same codes.
        switch (v.getId()) {
            //0=所属公司 1=银行渠道
            case R.id.choose_company_layout:
                Intent intent0 = new Intent(this, CompanyListActivity.class);
                startActivityForResult(intent0, 0);
                break;
            case R.id.choose_bank_layout://信贷经理所属银行或公司客服所属银行
                // getUserType gives "1" when the stored type is "1" or company service is checked;
                // only then does the sale-bank list open, and the inner break skips the general
                // list below.
                if (!TextUtils.isEmpty(getUserType())) {
                    //营销渠道所属银行
                    if (getUserType().equals("1")) {
                        Intent intent = new Intent(this, SaleBankListActivity.class);
                        // Example: stored type "1" sets the flag to true; stored "0" with company
                        // service checked sets it to false and adds the chosen company as JSON.
                        if (SPUtil.get("userType", "userType", "0").equals("1")) {
                            intent.putExtra("isKingold", true);
                        } else {
                            intent.putExtra("isKingold", false);
                            intent.putExtra("companybankBean", JsonUtil.entity2Json(companybankBean));
                        }
                        startActivityForResult(intent, 1);
                        break;
                    }
                }

                // Reached when getUserType is "0", that is, the stored type is not "1" and company
                // service is not checked, as for a credit manager.
                Intent intent1 = new Intent(this, BankListActivity.class);
                startActivityForResult(intent1, 2);
                break;
            case R.id.sure_btn:
                //确定并提交用户信息
                if (TextUtils.isEmpty(getUserName())) {
                    showToast("昵称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(getUserType())) {
                    showToast("请选择你的职位");
                    return;
                }
                if (TextUtils.isEmpty(getBankId())) {
                    showToast("请选择银行渠道");
                    return;
                }
                // A company is required only for company service; type "1" and credit managers
                // pass without one.
                if (position_rg.getCheckedRadioButtonId() == R.id.company_service_rb) {
                    if (TextUtils.isEmpty(getCompanyId())) {
                        showToast("请选择你的所属公司");
                        return;
                    }
                }
                // Credit managers confirm in a dialog first. Submitting and dismissing happen in
                // its confirm listener, and cancel has no listener.
                if (1 == isShowDialog) {
                    showConfirmDialog("温馨提示", "用户身份信息确认后就不能修改，你确定继续吗？", "确定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            perfectUseInfoPresenter.submitUserInfo();
                            mDialog.dismiss();
                        }
                    }, null);
                    return;
                }
                perfectUseInfoPresenter.submitUserInfo();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves earlier choices unchanged; on RESULT_OK the returned intent is
        // read without a null check.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                String companyName = data.getExtras().getString("companyName");
                companyId = data.getExtras().getString("companyId");
                companyTv.setText(companyName);
                //选择公司
                companybankBean = JsonUtil.json2Entity(data.getStringExtra("model"), new TypeToken<LoginInfo.COMPANYBANKBean>() {
                });
                setSureBtnBackground();
                break;
            // Request codes 1 and 2 are handled the same way: each sets bankId and the bank label.
            case 1:
                String bankName = data.getExtras().getString("bankName");
                bankId = data.getExtras().getString("bankId");
                bankNameTv.setText(bankName);
                setSureBtnBackground();
                break;
            case 2:
                String bankName2 = data.getExtras().getString("bankName");
                bankId = data.getExtras().getString("bankId");
                bankNameTv.setText(bankName2);
                setSureBtnBackground();
                break;
        }
    }

    private void setSureBtnBackground() {
        if (TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getBankId())) {
            sureBtn.setBackground(getResources().getDrawable(R.drawable.shape_corner_greywhite));
        } else {
            sureBtn.setBackground(getResources().getDrawable(R.drawable.shape_corner_yellow));
        }
    }

    @Override
    public String getLoginId() {
        // Read from stored preferences, or null when nothing is stored.
        return SPUtil.get("loginId", "loginId", null);
    }

    @Override
    public String getPassword() {
        // PwdSetActivity passes the password under the "password" extra after it passes its
        // checks.
        return getIntent().getStringExtra("password");
    }

    @Override
    public String getUserName() {
        // A name of only whitespace becomes null, so every isEmpty check treats it as missing.
        String userName = usernameEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return userName;
    }

    @Override
    public String getUserType() {
        // Example: stored "1" gives "1" whatever the radio state; stored "0" or "2" gives "1" only
        // while company service is checked, else "0".
        String userType = SPUtil.get("userType", "userType", "0");
        if (userType.equals("1")) {
            return "1";
        }
        return position_rg.getCheckedRadioButtonId() == R.id.company_service_rb ? "1" : "0";
    }

    @Override
    public String getBankId() {
        if (!TextUtils.isEmpty(bankId)) {
            return bankId;
        }
        return null;
    }

    @Override
    public String getCompanyId() {
        // A stored type "1" with a stored company id returns that id; otherwise, with company
        // service checked, it returns companyId (null until one is picked), and in all other cases
        // "".
        String userType = SPUtil.get("userType", "userType", "0");
        String userCompanyId = SPUtil.get("loginData", "userCompanyId", null);
        if (userType.equals("1")) {
            if (userCompanyId != null) {
                return userCompanyId;
            }
        }
        return position_rg.getCheckedRadioButtonId() == R.id.company_service_rb ? companyId : "";
    }

    @Override
    public void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // These flags clear the task, so Back from the main screen does not return to this screen
        // or to earlier login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

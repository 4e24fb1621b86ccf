/*
 * Settings screen that shows the app version and offers password change, an about page and logout.
 * initView reads the installed version and shows the logout row only while a user is signed in.
 * Clicks on the three rows come through onClick; password change sends a signed-out user to login
 * instead. Logout, after confirmation, saves the phone number, sends a logout request, clears the
 * session, closes the screen and updates push tags.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.push.JPushSetUtil;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.views.MyBtn;

public class SystemSetActivity extends BaseActivity {

    @BindView(R.id.version_values)
    TextView mVersion;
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
    @BindView(R.id.mark_btn)
    MyBtn markBtn;
    @BindView(R.id.share_btn)
    MyBtn shareBtn;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.titlebar_root_relativelayout)
    LinearLayout titlebarRootRelativelayout;
    @BindView(R.id.pwd_title)
    TextView pwdTitle;
    @BindView(R.id.pwd_arrow)
    ImageView pwdArrow;
    @BindView(R.id.profile_pwd)
    RelativeLayout profilePwd;
    @BindView(R.id.about_title)
    TextView aboutTitle;
    @BindView(R.id.about_arrow)
    ImageView aboutArrow;
    @BindView(R.id.profile_about)
    RelativeLayout profileAbout;
    @BindView(R.id.version_title)
    TextView versionTitle;
    @BindView(R.id.profile_version)
    RelativeLayout profileVersion;
    @BindView(R.id.logout_layout)
    LinearLayout logoutLayout;

    /**
     * ButterKnife.bind must run before initView, which writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        ButterKnife.bind(this);
        initView();
        setTitleText("系统设置");
        setDefBackBtn();
    }

    @Override
    protected void initView() {
        super.initView();
        //当前版本
        String version = "1.0";
        try {
            PackageManager packageManager = getPackageManager();
            // Looks up this package by its fixed name with no flags, so only basic package info
            // such as versionName is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    "com.torrarel.hyperreality", 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the fallback the label reads "V1.0".
        mVersion.setText("V" + version);
        // The logout row is only shown while getIsLogout reports a signed-in user.
        if(!HyperRApplication.getInstance().getIsLogout()) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to three rows; the base class handles any click first.
     */
    @OnClick({R.id.profile_pwd, R.id.profile_about, R.id.logout_layout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.profile_pwd:    //修改密码点击事件
                // A signed-out user has no password to change, so the row opens the login screen
                // instead.
                if(HyperRApplication.getInstance().getIsLogout()) {
                    startActivity(new Intent(SystemSetActivity.this,LoginActivity.class));
                } else {
                    startActivity(new Intent(SystemSetActivity.this,UpdatePwdActivity.class));
                }
                break;
            case R.id.profile_about:  //关于我们
                startActivity(new Intent(SystemSetActivity.this,AboutUsActivity.class));
                break;
            case R.id.logout_layout: //退出当前账号
                showConfirmDialog("温馨提示", "确定要退出登录吗？", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone number is read from the current user and stored under
                        // "latestPhone"/"phoneNum" before logout runs.
                        SPUtil.put("latestPhone", "phoneNum", LoginInfo.USERBean.getInstance().getPhone());
                        mDialog.dismiss();
                        // The quit request is built before logout() clears the token, so it carries it.
                        UserInfoRPCManager mUserInfoRPCManager = new UserInfoRPCManager(SystemSetActivity.this);
                        mUserInfoRPCManager.logoutReq();
                        HyperRApplication.getInstance().logout();
                        // The row is hidden even though the screen is finishing right after.
                        logoutLayout.setVisibility(View.GONE);
                        SystemSetActivity.this.finish();
                        JPushSetUtil utils = new JPushSetUtil(SystemSetActivity.this);
                        // Both push actions run after logout; the values are passed as given.
                        utils.onTagAliasAction(4);
                        utils.onTagAliasAction(9);
                    }
                }, null);
                break;
        }
    }
}

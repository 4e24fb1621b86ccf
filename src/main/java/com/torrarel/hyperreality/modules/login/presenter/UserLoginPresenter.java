/*
 * Drives the login screen through IUserLoginView: each action reads input from the view, checks
 * it, sends a request through a new LoginRPCManager, and handles the result in SingleModelCallback
 * handlers that toggle loading, show toasts and navigate. Results are stored through SPUtil, which
 * also carries state between calls: getPhoneCode writes a user-type flag under "userType" that
 * register later reads to decide how to filter the returned company list, so the code request must
 * come before register. Both login paths pause and clear LoadedControll_test and the "searchData"
 * store on success, then clear the logout flag on HyperRApplication.
 */
package com.torrarel.hyperreality.modules.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.TimeoutError;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.bean.VerCodeBean;
import com.torrarel.hyperreality.modules.login.ipersenter.IUserLoginPersenter;
import com.torrarel.hyperreality.modules.login.iview.IUserLoginView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 用户登陆控制
 */
public class UserLoginPresenter implements IUserLoginPersenter {

    /**
     * Both fields are set once in the constructor; the context is handed to every LoginRPCManager
     * created here.
     */
    private IUserLoginView userLoginView;
    private Context context;

    public UserLoginPresenter(Context context, IUserLoginView userLoginView){
        this.context = context;
        this.userLoginView = userLoginView;
    }


    /**
     * <li>方法名：normalLogin</li>
     * <li>功能：密码普通登录</li>
     * <li>参数：[]</li>
     * <li>返回值：void</li>
     */
    @Override
    public void normalLogin() {
        // Loading is shown before validation, so the empty-input branch below must hide it again.
        userLoginView.showLoading();
        String userPhone = userLoginView.getUserPhone();
        String password = userLoginView.getPassword();

        // TextUtils.isEmpty treats null and "" alike, so a missing phone or password skips the
        // request and only shows a prompt.
        if (!TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(password)){
            Map<String, Object> map = new HashMap<>();
            map.put("loginId", userPhone);
            map.put("password", password);
            new LoginRPCManager(context).sendNormalLoginReq(new SingleModelCallback<LoginInfo>() {
                @Override
                public void onSucc(LoginInfo data) {
                    // Pauses and clears cached loading state and search data before the new
                    // account is stored.
                    LoadedControll_test.getInstence().allLoadingPaused();
                    LoadedControll_test.getInstence().clearDatas();
                    SPUtil.clear("searchData");

                    data.getUSER().saveInfoCache();
                    LoginInfo.saveToken(data.getTOKEN());
                    //记住密码
                    SPUtil.put("xml_setting", "isremenberpwd", true);
                    SPUtil.put("xml_setting", "phone_num", data.getUSER().getPhone());
                    SPUtil.put("xml_setting", "pwd_num", data.getUSER().getPassword());
                    HyperRApplication.getInstance().setIsLogout(false);
                    // Navigation and hiding the loading indicator happen only on success; the
                    // error handlers below only hide loading and toast.
                    userLoginView.toMainActivity();
                    userLoginView.hideLoading();

                }

                @Override
                public void onNoMsg(LoginInfo data) {

                }

                @Override
                public void onError(String code, String msg, List<ErrorData> data) {
                    // Server errors show the server's own message, while network failures below
                    // show a fixed text.
                    userLoginView.hideLoading();
                    userLoginView.showToast(msg);
                }

                @Override
                public void onNetError(Throwable e) {
                    userLoginView.hideLoading();
                    userLoginView.showToast("网络连接错误");
                }
            }, map);

        }else {
            userLoginView.hideLoading();
            userLoginView.showToast("请输入手机号码和密码");
        }
    }

    /**
     * <li>方法名：register</li>
     * <li>功能：验证登录</li>
     * <li>参数：[]</li>
     * <li>返回值：void</li>
     */
    @Override
    public void register() {
        userLoginView.showLoading();
        String userPhone = userLoginView.getUserPhone();
        String phoneCode = userLoginView.getPhoneCode();
        // Phone and code are saved under "loginData" before the emptiness check, so even empty
        // input overwrites the stored values.
        SPUtil.put("loginData", "loginId", userPhone);//保存手机号
        SPUtil.put("loginData", "code", phoneCode);//保存验证码
        if(!TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(phoneCode)){
            Map<String, Object> map = new HashMap<>();
            map.put("loginId", userPhone);
            map.put("code", phoneCode);
            new LoginRPCManager(context).sendRegisterReq(new SingleModelCallback<LoginInfo>() {
                @Override
                public void onSucc(LoginInfo data) {
                    LoadedControll_test.getInstence().allLoadingPaused();
                    LoadedControll_test.getInstence().clearDatas();
                    SPUtil.clear("searchData");
                    // Navigation to password setup is requested before the bank data below is
                    // processed and saved.
                    userLoginView.toPwdSetActivity();
                    userLoginView.hideLoading();
                    // The "userType" value was written by getPhoneCode; the default "0" (new user,
                    // or no code requested yet) matches neither branch, so the company list is
                    // kept as returned.
                    if (SPUtil.get("userType","userType","0").equals("1")) {//内部正式用户
                        // For type "1" the id of the company with the fixed short name is stored
                        // as userCompanyId; if several match, the last one wins.
                        for (int i = 0; i < data.getCOMPANYBANK().size(); i++) {
                            if (data.getCOMPANYBANK().get(i).getShortname().equals("国金黄金")) {
                                SPUtil.put("loginData", "userCompanyId", data.getCOMPANYBANK().get(i).getId());
                            }
                        }
                    } else if (SPUtil.get("userType", "userType", "0").equals("2")) {//内部普通用户
                        // For type "2" with any count other than exactly one company, the type
                        // becomes "3" and companies with the fixed short name are removed from the
                        // list in place, so only the others are saved below.
                        if (data.getCOMPANYBANK().size() != 1) {//移除指定公司，只保存其他公司的银行信息
                            SPUtil.put("userType", "userType", "3");
                            for (int i = 0; i < data.getCOMPANYBANK().size(); i++) {
                                if (data.getCOMPANYBANK().get(i).getShortname().equals("国金黄金")) {
                                    data.getCOMPANYBANK().remove(i);
                                }
                            }
                        }
                    }
                    //保存银行列表信息
                    List<LoginInfo.COMPANYBANKBean> companybank = data.getCOMPANYBANK();
                    LoginInfo.COMPANYBANKBean.BankListBean bankBean = null;
                    List<LoginInfo.COMPANYBANKBean.BankListBean> bankList = null;
                    // Moves each company's entry with the fixed all-banks name to the end of its
                    // own list with keyword "#". It is removed through the iterator and re-added
                    // only after that list has been fully walked, at the start of the next company
                    // or after the loop, because adding during iteration would break the iterator.
                    // Example: banks [A, all, B] become [A, B, all].
                    for (int i = 0; i < companybank.size(); i++) {
                        if (bankBean != null) {
                            bankBean.setKeyword("#");
                            bankList.add(bankBean);
                            bankBean = null;
                        }
                        List<LoginInfo.COMPANYBANKBean.BankListBean> banks = companybank.get(i).getBankList();
                        ListIterator<LoginInfo.COMPANYBANKBean.BankListBean> bankIterator = banks.listIterator();
                        while (bankIterator.hasNext()) {
                            LoginInfo.COMPANYBANKBean.BankListBean item = bankIterator.next();
                            if (item.getBankName().equals("全部银行")) {
                                bankBean = item;
                                bankList = banks;
                                bankIterator.remove();
                            }
                        }
                    }
                    // Handles an entry found in the last company, which has no following loop pass
                    // to re-add it.
                    if (bankBean != null) {
                        bankBean.setKeyword("#");
                        bankList.add(bankBean);
                    }
                    // Only the company and bank lists are set on this new object before it is
                    // stored as JSON under "loginSmsData"/"bankData".
                    LoginInfo loginSmsResultModel = new LoginInfo();
                    loginSmsResultModel.setCOMPANYBANK(companybank);
                    loginSmsResultModel.setBANK(data.getBANK());
                    SPUtil.put("loginSmsData","bankData", JsonUtil.entity2Json(loginSmsResultModel));//保存银行列表json
                    HyperRApplication.getInstance().setIsLogout(false);
                }

                @Override
                public void onNoMsg(LoginInfo data) {

                }

                @Override
                public void onError(String code, String msg, List<ErrorData> data) {
                    userLoginView.hideLoading();
                    userLoginView.showToast(msg);

                }

                @Override
                public void onNetError(Throwable e) {
                    userLoginView.hideLoading();
                    userLoginView.showToast("网络连接错误");
                }
            }, map);
        }else {
            userLoginView.hideLoading();
            userLoginView.showToast("请输入手机号码和验证码");
        }
    }

    @Override
    public void getPhoneCode() {
        // With an empty phone the method returns early, hiding loading and re-enabling the view's
        // control.
        userLoginView.showLoading();
        Map<String, Object> map = new HashMap<>();
        String userPhone = userLoginView.getUserPhone();

        if(TextUtils.isEmpty(userPhone)){
            userLoginView.showToast("手机号码不正确");
            userLoginView.hideLoading();
            userLoginView.setEnabled(true);
            return;
        }
        map.put("loginId", userPhone);//登录用户的手机号码
        // This method always requests code type "0".
        map.put("codeType", "0");//验证码类型
        new LoginRPCManager(context).getPhoneCode(new SingleModelCallback<VerCodeBean>() {
            @Override
            public void onSucc(VerCodeBean VerCodeBean) {
                userLoginView.showToast("验证码已发送，请注意查收");
                userLoginView.hideLoading();
                userLoginView.getPhoneCodeCountdown();
                userLoginView.setEnabled(true);
                // Maps INTERNALSTAFF to the stored user type: null or empty gives "0", "true"
                // gives "1", "false" gives "2"; any other text leaves the earlier value unchanged.
                if (TextUtils.isEmpty(VerCodeBean.getINTERNALSTAFF())){//新用户
                    SPUtil.put("userType", "userType", "0");
                }else {
                    if ("true".equals(VerCodeBean.getINTERNALSTAFF())) {//内部正式用户
                        SPUtil.put("userType", "userType", "1");
                    } else if ("false".equals(VerCodeBean.getINTERNALSTAFF())) {//内部普通用户
                        SPUtil.put("userType", "userType", "2");
                    }
                }
            }

            @Override
            public void onNoMsg(VerCodeBean data) {

            }

            @Override
            public void onError(String code, String msg, List<ErrorData> data) {
                userLoginView.showToast(msg);
                userLoginView.setEnabled(true);
            }

            @Override
            public void onNetError(Throwable e) {
                // A Volley TimeoutError is handled as if the code had been sent: the countdown
                // starts and the user type is reset to "0", because no INTERNALSTAFF value
                // arrived.
                if (e instanceof TimeoutError) {//超时仍按验证码已发送处理
                    userLoginView.showToast("验证码已发送，请注意查收");
                    userLoginView.hideLoading();
                    userLoginView.getPhoneCodeCountdown();
                    userLoginView.setEnabled(true);
                    SPUtil.put("userType", "userType", "0");
                } else {
                    userLoginView.showToast("网络连接错误");
                    userLoginView.setEnabled(true);
                }
            }
        }, map);
    }
}

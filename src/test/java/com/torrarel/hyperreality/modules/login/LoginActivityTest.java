/*
 * Tests LoginActivity's password login and SMS-code registration against the test backend, plus
 * the local checks that stop a request before it is sent. Password login is checked by the
 * activity finishing, MainActivity starting, and the user, token and phone being stored.
 * Registration goes through LoginSteps.submitSmsCode, which reads the sent code from the server
 * and lets a test alter it before typing. A successful registration opens PwdSetActivity and
 * stores the phone, user type and bank data through SPUtil. Failures show as the server's message
 * in a toast, with no next activity started.
 */
package com.torrarel.hyperreality.modules.login;

import android.content.Intent;
import android.widget.EditText;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.login.view.PwdSetActivity;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.UnaryOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity: password login, SMS-code registration and the agreement tick. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    /**
     * Sets the text directly, which fires the field's text watchers without simulating keystrokes.
     */
    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginSavesTheUserAndTokenAndOpensMain() {
        LoginActivity a = open();
        type(a, R.id.login_phone_edt, "13800000000");
        type(a, R.id.login_pwd_edt, "123456");
        // The agreement tick is required; without it the submit is refused, as the third test
        // shows.
        a.findViewById(R.id.select_click).performClick();
        a.findViewById(R.id.login_submit_btn).performClick();

        // Finishing is the sign that the login answer arrived and was handled.
        Backend.await(() -> a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1", LoginInfo.USERBean.getInstance().getId());
        assertEquals("b1", LoginInfo.USERBean.getInstance().getBankid());
        // Only checks that some token was stored, since its value comes from the server.
        assertFalse(LoginInfo.getUserToken().isEmpty());
        assertEquals("13800000000", SPUtil.get("xml_setting", "phone_num", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        LoginActivity a = open();
        type(a, R.id.login_phone_edt, "13800000000");
        type(a, R.id.login_pwd_edt, "654321");
        a.findViewById(R.id.select_click).performClick();
        a.findViewById(R.id.login_submit_btn).performClick();

        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // After a failed login the token stays empty and the user singleton keeps its logged-out
        // default id.
        assertEquals("", LoginInfo.getUserToken());
        assertEquals("logout_default_user_id", LoginInfo.USERBean.getInstance().getId());
    }

    @Test
    public void withoutTheAgreementTickNothingIsSent() {
        LoginActivity a = open();
        type(a, R.id.login_phone_edt, "13800000000");
        type(a, R.id.login_pwd_edt, "123456");
        a.findViewById(R.id.login_submit_btn).performClick();

        // Read right after the click with no wait, as the refusal happens before any request.
        assertEquals("请先认真阅读用户协议以及法律声明", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", LoginInfo.getUserToken());
    }

    @Test
    public void smsCodeRegistrationOpensPasswordSetting() {
        LoginActivity a = LoginSteps.submitSmsCode("13700000000", UnaryOperator.identity());
        // peek leaves the recorded Intent in place so the next line can still take it.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PwdSetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13700000000", SPUtil.get("loginId", "loginId", ""));
        // Bank data is stored as a JSON string of LoginInfo, so it is parsed back with Gson to
        // inspect it.
        LoginInfo saved = new com.google.gson.Gson().fromJson((String) SPUtil.get("loginSmsData", "bankData", ""), LoginInfo.class);
        assertEquals(2, saved.getCOMPANYBANK().size());
        assertEquals(3, saved.getBANK().size());   // 全部银行 is in its company's list only
        // 金源黄金's 全部银行 is moved to the end of its list, tagged "#"; its other banks keep their places
        List<LoginInfo.COMPANYBANKBean.BankListBean> jinyuan = saved.getCOMPANYBANK().get(0).getBankList();
        assertEquals(3, jinyuan.size());
        assertEquals("全部银行", jinyuan.get(2).getBankName());
        assertEquals("#", jinyuan.get(2).getKeyword());
        assertEquals("工商银行", jinyuan.get(0).getBankName());
    }

    @Test
    public void internalStaffAreToldApartByTheAnswerToTheCodeRequest() {
        LoginSteps.smsRegister("13700000001");     // staff "true": a formal employee of 国金黄金
        // A formal employee is stored with user type 1 and company id c2.
        assertEquals("1", SPUtil.get("userType", "userType", ""));
        assertEquals("c2", SPUtil.get("loginData", "userCompanyId", ""));

        LoginSteps.smsRegister("13700000002");     // staff "false": offered only the other company's banks
        // A non-employee is stored with user type 3 and gets only one company in the saved bank
        // data.
        assertEquals("3", SPUtil.get("userType", "userType", ""));
        LoginInfo saved = new com.google.gson.Gson().fromJson((String) SPUtil.get("loginSmsData", "bankData", ""), LoginInfo.class);
        assertEquals(1, saved.getCOMPANYBANK().size());
        assertEquals("金源黄金", saved.getCOMPANYBANK().get(0).getShortname());
    }

    @Test
    public void aPhoneWithAnAccountCantRegisterAgain() {
        // This phone already has an account on the backend, so the server refuses the
        // registration.
        LoginActivity a = LoginSteps.submitSmsCode("13900000000", UnaryOperator.identity());
        Backend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Backend.login returns null when the login succeeds, so null here shows the old password
        // still works.
        assertNull(Backend.login("13900000000", "123456"));   // the account is kept as it was
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() {
        // Types whichever fixed code differs from the one sent, making it wrong whatever the
        // server generated.
        LoginActivity a = LoginSteps.submitSmsCode("13700000000", sent -> sent.equals("000000") ? "111111" : "000000");
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aMalformedPhoneReenablesTheGetCodeButton() {
        LoginActivity a = open();
        // Switches the screen into registration mode, where the get-code button is used.
        a.findViewById(R.id.register_btn).performClick();
        type(a, R.id.login_phone_edt, "0123");
        a.findViewById(R.id.login_getcode_btn).performClick();

        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        // A phone like 0123 fails the local format check, and the get-code button stays enabled so
        // the user can retry.
        assertTrue(a.findViewById(R.id.login_getcode_btn).isEnabled());
    }
}

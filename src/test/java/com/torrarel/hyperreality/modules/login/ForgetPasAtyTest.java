/*
 * Walks the forgotten-password flow on ForgetPasAty against the test backend: request an SMS code,
 * type it with a new password twice, and submit. The code to type is read back from
 * BackendServer.sentCode, so no test depends on a fixed value. Success is judged by the screen
 * finishing, its toast, and a fresh LoginActivity logging in with the new password. Failures are
 * judged by the server's message showing as a toast.
 */
package com.torrarel.hyperreality.modules.login;

import android.content.Intent;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.ForgetPasAty;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static com.torrarel.hyperreality.modules.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** ForgetPasAty: an SMS code resets the password, and the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasAtyTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Builds a fresh screen, types the phone and taps get-code; the request is asynchronous, so
     * callers wait for the resulting toast themselves.
     */
    private ForgetPasAty requestCode(String phone) {
        ForgetPasAty a = Robolectric.buildActivity(ForgetPasAty.class, new Intent()).setup().get();
        type(a.findViewById(R.id.login_phone_edt), phone);
        a.findViewById(R.id.getcode_btn).performClick();
        return a;
    }

    @Test
    public void aCodeResetsThePasswordAndTheNewOneLogsIn() {
        ForgetPasAty a = requestCode("13800000000");
        Backend.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(a.findViewById(R.id.login_code_edt), BackendServer.sentCode("13800000000"));
        type(a.findViewById(R.id.first_pwd_edt), "newpw7");
        type(a.findViewById(R.id.second_pwd_edt), "newpw7");
        a.findViewById(R.id.reset_pass_commit).performClick();
        // The screen finishes only after a successful reset, so waiting for isFinishing also waits
        // for the server's answer.
        Backend.await(a::isFinishing);
        assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        type(login.findViewById(R.id.login_phone_edt), "13800000000");
        type(login.findViewById(R.id.login_pwd_edt), "newpw7");
        // The agreement tick must be set before submitting or the login is refused locally.
        login.findViewById(R.id.select_click).performClick();
        login.findViewById(R.id.login_submit_btn).performClick();
        Backend.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored user id shows the new password reached the account for this phone.
        assertEquals("u1", LoginInfo.USERBean.getInstance().getId());
    }

    @Test
    public void anUnknownPhoneOrAWrongCodeShowsTheServersMessage() {
        // A phone the backend does not know gets the server's not-registered message.
        requestCode("13600000000");
        Backend.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        ForgetPasAty a = requestCode("13800000000");
        Backend.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Picks whichever of two fixed codes differs from the one sent, so the typed code is wrong
        // whatever the server generated: if 000000 was sent, 111111 is typed.
        String wrong = BackendServer.sentCode("13800000000").equals("000000") ? "111111" : "000000";
        type(a.findViewById(R.id.login_code_edt), wrong);
        type(a.findViewById(R.id.first_pwd_edt), "newpw7");
        type(a.findViewById(R.id.second_pwd_edt), "newpw7");
        a.findViewById(R.id.reset_pass_commit).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The error only shows as a toast; the screen stays open for another try.
        assertFalse(a.isFinishing());
    }
}

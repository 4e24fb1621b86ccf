/*
 * Covers SystemSetActivity, UpdatePwdActivity and AboutUsActivity against the Backend. The logout
 * test goes through the confirm dialog, then checks the application's logout flag, the reset user
 * id and empty token, and what a new settings screen offers a logged-out user. The password tests
 * submit the form through submitPassword and judge the result with MineSession.login, whose null
 * return means the login succeeded and whose string is the server's message otherwise. The local
 * checks, for a mismatch and for special symbols, show an alert dialog and must leave the old
 * password working.
 */
package com.torrarel.hyperreality.modules.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.view.AboutUsActivity;
import com.torrarel.hyperreality.modules.mine.view.SystemSetActivity;
import com.torrarel.hyperreality.modules.mine.view.UpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static com.torrarel.hyperreality.modules.mine.MineSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (SystemSetActivity), the password change (UpdatePwdActivity) and the about page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutThroughTheConfirmDialogLeavesTheUserLoggedOut() {
        MineSession.loginSeededUser();
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // Only the "V" prefix is checked, so any version value passes.
        assertTrue(text(set, R.id.version_values).startsWith("V"));
        assertEquals(View.VISIBLE, set.findViewById(R.id.logout_layout).getVisibility());

        click(set.findViewById(R.id.logout_layout));
        // The tap alone does not log out: the flag stays false until the dialog is confirmed.
        assertFalse(HyperRApplication.getInstance().getIsLogout());
        assertEquals("确定要退出登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.conform_msg_tv)).getText().toString());
        MineSession.confirm();

        assertTrue(HyperRApplication.getInstance().getIsLogout());
        // After logout the user bean holds the id "logout_default_user_id" and the stored token is
        // the empty string.
        assertEquals("logout_default_user_id", LoginInfo.USERBean.getInstance().getId());
        assertEquals("", LoginInfo.getUserToken());
        assertTrue(set.isFinishing());

        // logged out, the settings offer no logout and the password row leads to login
        SystemSetActivity again = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // A second screen built after logout shows the logged-out layout, with the logout row
        // gone.
        assertEquals(View.GONE, again.findViewById(R.id.logout_layout).getVisibility());
        click(again.findViewById(R.id.profile_pwd));
        // The password row needs an account, so logged out it leads to LoginActivity, while the
        // about row below opens normally.
        assertEquals(LoginActivity.class.getName(), next(again));
        click(again.findViewById(R.id.profile_about));
        assertEquals(AboutUsActivity.class.getName(), next(again));
        assertEquals("关于我们", text(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.titletext_tv));
    }

    /**
     * All three fields are filled before a single submit tap; the activity is returned so callers
     * can check whether it finished.
     */
    private UpdatePwdActivity submitPassword(String old, String new1, String new2) {
        UpdatePwdActivity pwd = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.oldPwd_edt)).setText(old);
        ((EditText) pwd.findViewById(R.id.newPwd1_edt)).setText(new1);
        ((EditText) pwd.findViewById(R.id.newPwd2_edt)).setText(new2);
        click(pwd.findViewById(R.id.submit_btn));
        return pwd;
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        MineSession.loginSeededUser();
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        click(set.findViewById(R.id.profile_pwd));
        assertEquals(UpdatePwdActivity.class.getName(), next(set));

        // The old password is the seeded one, 123456, and both new entries match and contain only
        // letters and digits.
        final UpdatePwdActivity pwd = submitPassword("123456", "abc1234", "abc1234");
        // The activity finishing is taken as the sign that the server accepted the change.
        Backend.await(pwd::isFinishing);

        // Logging in with the new password succeeds, and the old one now gets the server's
        // wrong-password message.
        assertNull(MineSession.login(MineSession.PHONE, "abc1234"));
        assertEquals("密码错误", MineSession.login(MineSession.PHONE, "123456"));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessageAndLocalChecksStopTheRequest() {
        MineSession.loginSeededUser();
        final UpdatePwdActivity wrong = submitPassword("654321", "abc1234", "abc1234");
        // The server's refusal comes back as a toast carrying its message, and the form stays
        // open.
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        // The two new entries differ only in their last character, which is caught locally with an
        // alert dialog.
        UpdatePwdActivity mismatch = submitPassword("123456", "abc1234", "abc1235");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("两次输入密码不一致，请重新输入", ((TextView) alert.findViewById(R.id.alert_msg_tv)).getText().toString());
        // An underscore counts as a special symbol, so this submission is refused locally too.
        UpdatePwdActivity symbol = submitPassword("123456", "abc_123", "abc_123");
        assertEquals("新密码不能包含特殊符号",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv)).getText().toString());
        // Neither locally refused form finished, and the login with the original password below
        // shows the server was never changed.
        assertFalse(mismatch.isFinishing() || symbol.isFinishing());
        // nothing was changed on the server
        assertNull(MineSession.login(MineSession.PHONE, "123456"));
    }
}

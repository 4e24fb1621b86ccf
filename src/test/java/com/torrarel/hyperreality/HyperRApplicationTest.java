/*
 * Checks the application built from the manifest and its logout. A user and token are stored
 * through LoginInfo as a login stores them, with remember-password switched on. Logout must then
 * swap in a fixed logged-out user, empty the token, turn remember-password off, and raise the
 * logout and login-changed flags.
 */
package com.torrarel.hyperreality;

import com.google.gson.Gson;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HyperRApplicationTest {

    @Test
    public void startsFromTheManifestAndLogoutLeavesTheFixedLoggedOutUser() {
        HyperRApplication app = (HyperRApplication) RuntimeEnvironment.getApplication();
        // onCreate ran: the instance is the manifest's application and the first update check is due
        assertSame(app, HyperRApplication.getInstance());
        assertTrue(app.getIsMainCheck());

        // Gson fills LoginInfo from the reply's JSON shape, keys USER and TOKEN, without a network
        // call.
        LoginInfo info = new Gson().fromJson(
                "{\"USER\":{\"id\":\"u1\",\"loginid\":\"13800000000\",\"bankid\":\"b1\"},\"TOKEN\":\"tk\"}", LoginInfo.class);
        info.getUSER().saveInfoCache();
        LoginInfo.saveToken(info.getTOKEN());
        SPUtil.put("xml_setting", "isremenberpwd", true);
        // Confirms the saved user is current, so the later id check shows that logout replaced it.
        assertEquals("u1", LoginInfo.USERBean.getInstance().getId());

        app.logout();

        assertEquals("logout_default_user_id", LoginInfo.USERBean.getInstance().getId());
        assertEquals("", LoginInfo.getUserToken());
        // The default passed is true, so a false result proves logout wrote false rather than just
        // removing the key.
        assertFalse((Boolean) SPUtil.get("xml_setting", "isremenberpwd", true));
        assertTrue(app.getIsLogout());
        assertTrue(app.isNotifyLoginChanged());
    }
}

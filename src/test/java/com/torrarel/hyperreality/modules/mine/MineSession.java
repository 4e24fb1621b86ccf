package com.torrarel.hyperreality.modules.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the mine part: a real login through the app's LoginRPCManager, clicks and what they opened. */
final class MineSession {
    static final String PHONE = "13800000000";

    private MineSession() {
    }

    /** Logs in as the login screen does on success; returns the server's message on failure, null on success. */
    static String login(String phone, String password) {
        final String[] result = new String[1];
        final boolean[] done = new boolean[1];
        Map<String, Object> map = new HashMap<>();
        map.put("loginId", phone);
        map.put("password", password);
        new LoginRPCManager(RuntimeEnvironment.getApplication()).sendNormalLoginReq(new SingleModelCallback<LoginInfo>() {
            @Override
            public void onSucc(LoginInfo data) {
                data.getUSER().saveInfoCache();
                LoginInfo.saveToken(data.getTOKEN());
                HyperRApplication.getInstance().setIsLogout(false);
                done[0] = true;
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                result[0] = msg;
                done[0] = true;
            }

            @Override
            public void onNetError(Throwable e) {
                result[0] = "net: " + e;
                done[0] = true;
            }

            @Override
            public void onNoMsg(LoginInfo data) {
                done[0] = true;
            }
        }, map);
        Backend.await(() -> done[0]);
        return result[0];
    }

    static void loginSeededUser() {
        String error = login(PHONE, "123456");
        if (error != null) {
            throw new AssertionError("login failed: " + error);
        }
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity the click asked for (its class name), or null. */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** Presses the confirm button of the app's confirm dialog (layout conform) that is showing. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        click(d.findViewById(R.id.conform_ok_btn));
    }
}

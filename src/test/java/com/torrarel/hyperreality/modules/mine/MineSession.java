package com.torrarel.hyperreality.modules.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the mine part: a real login through the app's LoginRPCManager, clicks and what they opened. */
final class MineSession {
    static final String PHONE = "13800000000";

    private MineSession() {
    }

    /** Logs in as the login screen does on success; returns the server's message on failure, null on success. */
    static String login(String phone, String password) {
        return Backend.login(phone, password);
    }

    static void loginSeededUser() {
        Backend.loginSeededUser();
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

package com.torrarel.hyperreality.modules.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import java.util.function.UnaryOperator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps several tests of this part share: logging in through the app's LoginRPCManager, registering through LoginActivity, tapping a list row. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** Logs in through LoginRPCManager and stores user and token as the login screen does. */
    public static void login(String phone, String password) {
        assertNull(Backend.login(phone, password));
    }

    /** SMS-code registration on LoginActivity up to the submit tap; codeFor turns the code the server sent into the one typed. */
    public static LoginActivity submitSmsCode(String phone, UnaryOperator<String> codeFor) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        a.findViewById(R.id.register_btn).performClick();
        type(a.findViewById(R.id.login_phone_edt), phone);
        ShadowToast.reset();    // an earlier code's toast must not stand for this one
        a.findViewById(R.id.login_getcode_btn).performClick();
        Backend.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(a.findViewById(R.id.login_code_edt), codeFor.apply(BackendServer.sentCode(phone)));
        a.findViewById(R.id.select_click).performClick();
        a.findViewById(R.id.login_submit_btn).performClick();
        return a;
    }

    /** SMS-code registration on LoginActivity; returns the screen it opened next (PwdSetActivity). */
    public static Intent smsRegister(String phone) {
        LoginActivity a = submitSmsCode(phone, UnaryOperator.identity());
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts MainActivity and waits until its product tab shows (and has stored) the backend's products. Pause the controller after the test: that ends the activity's flag-watching thread. */
    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment products = c.get().getSupportFragmentManager().findFragmentByTag("prod");
        RecyclerView list = (RecyclerView) products.getView().findViewById(R.id.pro_rv);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return c;
    }

    public static void type(View editText, String text) {
        ((EditText) editText).setText(text);
    }

    /** Lays the list out and taps the row that shows text (in its view with id textId). */
    public static void clickRow(RecyclerView list, int textId, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tv = (TextView) row.findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            seen.append(tv == null ? "?" : tv.getText()).append(',');
        }
        fail("no row " + text + " among " + seen);
    }
}

package com.jason.project.checkNet;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torrarel.hyperreality.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's network-state receiver, delivered CONNECTIVITY_CHANGE as Android delivers it. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @Test
    public void withNoActiveNetworkAndNoPingReplyTheUserIsWarned() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        // the ping runs off the main thread; its warning is posted back to it
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("网络连接不可用,请检查网络", ShadowToast.getTextOfLatestToast());
    }
}

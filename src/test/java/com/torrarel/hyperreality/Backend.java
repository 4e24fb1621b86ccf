package com.torrarel.hyperreality;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.fail;

/**
 * Test support: the backend replacement (stubs/server) on the port the JVM's proxy setting names,
 * fresh for each test, and a wait that runs the main looper until the app's reply has arrived.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static void start() {
        stop();
        // The app keeps its user in a static, which outlives Robolectric's per-test reset of the
        // preferences: each test starts logged out, as a fresh install does.
        LoginInfo.USERBean.getInstance().cleanCache();
        server = BackendServer.start(Integer.getInteger("server.port", 18080));
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.shadowMainLooper().idle();
    }
}

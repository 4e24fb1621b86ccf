package com.torrarel.hyperreality;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

    /** The seed data the backend replacement starts from, for a test to change and pass to start(seed). */
    public static JsonObject seed() throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the backend replacement on the given seed data instead of stubs/server/seed.json. */
    public static void start(JsonObject seed) throws IOException {
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("server.seed", file.getPath());
        try {
            start();
        } finally {
            System.clearProperty("server.seed");
        }
    }

    public static void stop() {
        // Replies still on their way belong to the test that is ending: cancelled in the app's
        // shared request queue, they are never delivered to the next test.
        RequestQueue queue = ReflectionHelpers.getStaticField(BaseRPCManager.class, "sQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Logs in through the app's LoginRPCManager and keeps the reply as the login screen does (user,
     * token, logged-in flag). Returns the server's message when it refuses, null when logged in.
     */
    public static String login(String phone, String password) {
        final String[] refused = new String[1];
        final boolean[] done = new boolean[1];
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        params.put("password", password);
        new LoginRPCManager(RuntimeEnvironment.getApplication()).sendNormalLoginReq(new SingleModelCallback<LoginInfo>() {
            @Override
            public void onSucc(LoginInfo data) {
                data.getUSER().saveInfoCache();
                LoginInfo.saveToken(data.getTOKEN());
                HyperRApplication.getInstance().setIsLogout(false);
                done[0] = true;
            }

            @Override
            public void onNoMsg(LoginInfo data) {
                refused[0] = "no data";
                done[0] = true;
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                refused[0] = msg;
                done[0] = true;
            }

            @Override
            public void onNetError(Throwable e) {
                refused[0] = String.valueOf(e);
                done[0] = true;
            }
        }, params);
        await(() -> done[0]);
        return refused[0];
    }

    /** Logs the seeded bank user (13800000000) in, or fails the test. */
    public static void loginSeededUser() {
        String refused = login("13800000000", "123456");
        if (refused != null) {
            fail("login refused: " + refused);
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

    /** The reply to one request of the app's RPC managers: the data of a success (null after "no data"); an error or a network error fails the test. */
    public static class Reply<T> extends SingleModelCallback<T> {
        public T data;
        public boolean done;

        @Override
        public void onSucc(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onNoMsg(T data) {
            done = true;
        }

        @Override
        public void onError(String code, String msg, List<ErrorData> errors) {
            throw new AssertionError(msg);
        }

        @Override
        public void onNetError(Throwable e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the reply; returns its data. */
    public static <T> T await(Reply<T> reply) {
        await(() -> reply.done);
        return reply.data;
    }
}

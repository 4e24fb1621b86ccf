/*
 * Robolectric tests of MainActivity. Every screen is built through main(), which records its
 * controller so tearDown can pause each one before stopping the backend. Each test starts the
 * backend itself, sometimes on changed seed data, and some log the seeded user in first. The
 * checks cover push registration after login, the login prompt, tab switching after recreation,
 * the double back press, the right-hand drawer's pages driven by application flags, and the update
 * notice.
 */
package com.torrarel.hyperreality;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.torrarel.hyperreality.modules.filtersort.view.ChooseCompanyFragment;
import com.torrarel.hyperreality.modules.filtersort.view.FilterFragment;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.product.view.SortTypeFragment;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** MainActivity's own jobs: the login prompt, the right-hand drawer pages and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Controllers of every MainActivity built in the test, in order; started.get(0) is the first
     * screen.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        // paused, each screen's flag watcher ends, as when the next screen covers it
        for (ActivityController<MainActivity> c : started) {
            c.pause();
        }
        Backend.stop();
    }

    private MainActivity main() {
        // Built with an empty intent, as when another screen starts it; setup brings it to
        // resumed.
        started.add(Robolectric.buildActivity(MainActivity.class, new Intent()).setup());
        return started.get(started.size() - 1).get();
    }

    /** A real login of the seeded bank user through the app's LoginRPCManager, stored as the login screen stores it. */
    static void login() {
        // Fails the test if the server refuses the seeded credentials.
        Backend.loginSeededUser();
    }

    @Test
    public void aLoggedInUsersBanksAndIdGoToPushAsTagsAndAlias() throws ReflectiveOperationException {
        // The backend must be running before login, which goes through it.
        Backend.start();
        login();
        main();
        // Tags hold the user's bank id b1 and the alias holds the user id, both read back from
        // static fields of JPushInterface.
        assertEquals("[b1]", pushState("tags").toString());
        assertEquals("u1", pushState("alias"));
    }

    /** What the JPush stand-in was handed: it keeps it in private fields, as the app reads none of it back. */
    private static Object pushState(String field) throws ReflectiveOperationException {
        // The fields are static, hence get(null).
        Field f = JPushInterface.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    public void theLoginPromptOpensTheLoginScreenWhileLoggedOut() {
        Backend.start();
        MainActivity main = main();
        View prompt = main.findViewById(R.id.notify_login_layout);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // While logged out, the prompt leads to LoginActivity.
        prompt.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsStillSwitchAfterTheScreenIsRecreated() {
        Backend.start();
        MainActivity main = main();
        // Tabs 3 and 5 are opened before recreation, so their fragments exist to be restored.
        main.findViewById(R.id.btn_3).performClick();
        main.findViewById(R.id.btn_5).performClick();
        shadowMainLooper().idle();

        // the host recreates the screen (a configuration change, or a restore after the process was killed)
        started.get(0).recreate();
        // recreate builds a new activity instance; the old reference would point at the destroyed
        // screen.
        main = started.get(0).get();
        // Visits every tab and ends on btn_1.
        for (int button : new int[]{R.id.btn_3, R.id.btn_2, R.id.btn_5, R.id.btn_1}) {
            main.findViewById(button).performClick();
            shadowMainLooper().idle();
        }
        List<String> visible = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.frame_layout) {
                visible.add(f.getTag());
            }
        }
        // Exactly one tab fragment may be visible, the one for btn_1, so restored fragments were
        // not left showing beside new ones.
        assertEquals("[prod]", visible.toString());
        main.findViewById(R.id.btn_3).performClick();
        shadowMainLooper().idle();
        // The restored screen still switches to the btn_3 tab.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mainGold").isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() {
        Backend.start();
        MainActivity main = main();
        // The first press only shows a toast and does not finish.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1.5 s later, still inside the 2 s window, the second press must exit with status 0.
        shadowMainLooper().idleFor(Duration.ofMillis(1500));
        assertEquals(0, AppStartTest.exitStatusOf(main::onBackPressed));
    }

    @Test
    public void theDrawerShowsTheFilterSortAndCompanyPages() {
        Backend.start();
        login();
        MainActivity main = main();
        // Logged in, so the login prompt is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.notify_login_layout).getVisibility());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        main.openDrawLayout();
        // openDrawLayout only starts the slide; the stepped frames bring the drawer fully open.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // The drawer's first page is the filter page.
        assertTrue(drawerPage(main) instanceof FilterFragment);

        main.changeIntoSortType();
        shadowMainLooper().idle();
        assertTrue(drawerPage(main) instanceof SortTypeFragment);

        // a filter page asks for the company list through the application flag MainActivity watches
        HyperRApplication.getInstance().setIntoCompanyPage(true);
        // Awaited rather than checked at once, since MainActivity reacts to the flag only on its
        // watcher's next turn.
        Backend.await(() -> drawerPage(main) instanceof ChooseCompanyFragment);
        // Selecting a bank or company sends the drawer back to the filter page.
        HyperRApplication.getInstance().setBankOrCompanySelected(true);
        Backend.await(() -> drawerPage(main) instanceof FilterFragment);

        main.close();
        // close starts the slide back, and the frames finish it.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void anApplicationFlagIsStillHandledAfterAPauseWithoutAStop() {
        Backend.start();
        login();
        MainActivity main = main();
        main.openDrawLayout();
        slide(main.findViewById(R.id.drawer_layout));

        // paused and resumed without being stopped, as under a dialog or the notification shade
        started.get(0).pause().resume();
        HyperRApplication.getInstance().setIntoCompanyPage(true);
        // The watcher must still react after a pause and resume with no stop between them.
        Backend.await(() -> drawerPage(main) instanceof ChooseCompanyFragment);
    }

    /** The frames of the drawer's slide (Robolectric draws none: each frame's scroll step is run here). */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms, about 0.96 s of clock, enough for the slide to settle.
        for (int i = 0; i < 60; i++) {
            shadowMainLooper().idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's slide by one step.
            drawer.computeScroll();
        }
    }

    private static Fragment drawerPage(MainActivity main) {
        // The drawer's page is whatever fragment sits in fragment_layout, separate from the tabs'
        // frame_layout.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateNoticeUntilPutOff() throws Exception {
        // the server's current version is newer than the app's versionName (1.0)
        JsonObject seed = Backend.seed();
        // The version and apk link are written into the seed before the server starts from it.
        seed.getAsJsonObject("appVersion").addProperty("version", "1.1");
        seed.getAsJsonObject("appVersion").addProperty("apk", "http://oss.example/apk/hyperreality-1.1.apk");
        Backend.start(seed);

        MainActivity main = main();
        // The update check runs as the screen starts; waits until its dialog exists.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("版本更新", shadowOf(notice).getTitle().toString());

        // The negative button puts the update off: the notice closes and the new apk's URL is
        // stored under no_update_version, while the app stays open.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowMainLooper().idle();
        assertFalse(notice.isShowing());
        assertEquals("http://oss.example/apk/hyperreality-1.1.apk", SPUtil.get("xml_setting", "no_update_version", ""));
        assertFalse(main.isFinishing());
    }
}

/*
 * Robolectric tests of the app's start, each opening the activity the manifest resolves for
 * MAIN/LAUNCHER, with the Backend server started before and stopped after every test. Two
 * preference flags, is_showpri and ispass, choose the path. With neither set, a privacy dialog and
 * the guide pages come before MainActivity. With both set, the splash waits for the ad request's
 * reply and shows an ad 2.5 s later. The main looper's clock is advanced by hand, so each delay is
 * bracketed between 2.4 s and 2.5 s.
 */
package com.torrarel.hyperreality;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrarel.hyperreality.modules.ad.AdWebAty;
import com.torrarel.hyperreality.modules.ad.GuidePagesActivity;
import com.torrarel.hyperreality.modules.ad.PrivacyDialog;
import com.torrarel.hyperreality.modules.figureclub.ui.ConnorisseurFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MainDyFragment;
import com.torrarel.hyperreality.modules.mine.view.MineFragment;
import com.torrarel.hyperreality.modules.product.view.ProductFragment;
import com.torrarel.hyperreality.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** The app's start as a user meets it, from the manifest's launcher to MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Gives each test a fresh server and a logged-out user; a test needing other seed data
        // calls Backend.start(seed), which stops this server first.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Cancels replies still queued so they never reach the next test.
        Backend.stop();
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the host starts it. */
    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher activity must be declared; its class is then loaded by name, so the
        // test does not fix which class the splash is.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        // setup drives the activity through create, start, resume and becoming visible, as a host
        // launch would.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    /** Starts the activity the given one has just started, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the recorded intent, so each start is taken once; tests
        // use peekNextStartedActivity where the intent must stay.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void shown(MainActivity main, String tag, Class<? extends Fragment> type) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " is " + f, type.isInstance(f));
        assertTrue(tag + " is visible", f.isVisible());
        for (Fragment other : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container frame_layout must be hidden; drawer pages and
            // other fragments are ignored.
            if (other != f && other.getId() == R.id.frame_layout) {
                assertFalse(other.getTag() + " is still showing", other.isVisible());
            }
        }
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    static WebView webViewIn(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webViewIn(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunAgreeOpensTheGuideWhoseLastPageOpensMainWithItsTabs() throws Exception {
        Activity splash = launch();
        // On a first run the launched activity's latest dialog must be the privacy dialog, already
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.i_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores is_showpri, so later starts skip the dialog.
        assertTrue(SPUtil.get("is_showpri", "is_showpri", false));
        // the guide follows 2.5 s later
        shadowMainLooper().idleFor(Duration.ofMillis(2400));
        // Nothing has started at 2.4 s; the next 100 ms step must start the guide, which pins the
        // delay to 2.5 s.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        GuidePagesActivity guide = next(splash, GuidePagesActivity.class);
        assertTrue(splash.isFinishing());   // Back from the guide doesn't return to the splash

        View go = guide.findViewById(R.id.g_p_goto_button);
        ViewPager pages = guide.findViewById(R.id.ad_view);
        // Five guide pages; the go button appears only on the last one, index 4.
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(4);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        // Leaving the guide stores ispass, which sends later starts down the ad path.
        assertTrue(SPUtil.get("xml_setting", "ispass", false));
        assertTrue(guide.isFinishing());

        MainActivity main = next(guide, MainActivity.class);
        // prod is the default tab; shown also checks that no other tab fragment is visible.
        shown(main, "prod", ProductFragment.class);
        // logged out: the login prompt shows
        assertEquals(View.VISIBLE, main.findViewById(R.id.notify_login_layout).getVisibility());

        main.findViewById(R.id.btn_2).performClick();
        // idle runs the fragment transaction posted by the click before it is checked.
        shadowMainLooper().idle();
        shown(main, "daySign", ConnorisseurFragment.class);
        // Each web tab loads its page into a WebView inside the fragment's view; the shadow
        // reports the last URL handed to it.
        assertEquals("https://applet.shop.example/chineseCollection/home",
                shadowOf(webViewIn(main.getSupportFragmentManager().findFragmentByTag("daySign").getView())).getLastLoadedUrl());

        main.findViewById(R.id.btn_3).performClick();
        shadowMainLooper().idle();
        shown(main, "mainGold", MainDyFragment.class);
        assertEquals("https://appletcommon.headline.example/goldHeadLine/",
                shadowOf(webViewIn(main.getSupportFragmentManager().findFragmentByTag("mainGold").getView())).getLastLoadedUrl());

        main.findViewById(R.id.btn_5).performClick();
        shadowMainLooper().idle();
        shown(main, "more", MineFragment.class);

        // Switching back re-shows prod and hides the more tab.
        main.findViewById(R.id.btn_1).performClick();
        shadowMainLooper().idle();
        shown(main, "prod", ProductFragment.class);
    }

    @Test
    public void laterStartShowsTheBackendsAdWhoseSkipOpensMainAndWhoseTapOpensIt() throws Exception {
        // Both flags are set as after a finished first run, so neither the dialog nor the guide
        // appears.
        SPUtil.put("is_showpri", "is_showpri", true);
        SPUtil.put("xml_setting", "ispass", true);

        Activity splash = adShown();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // timeTv is the skip label: clicking it starts MainActivity at once and ends the splash.
        splash.findViewById(R.id.timeTv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch in the same test: tapping the ad opens AdWebAty, with the ad's page in
        // the adUrl extra.
        splash = adShown();
        splash.findViewById(R.id.ad_pager).performClick();
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdWebAty.class.getName(), ad.getComponent().getClassName());
        // the logged-out user's ad of the backend's list
        assertEquals("http://oss.example/page/ad_default.html", ad.getStringExtra("adUrl"));
        assertTrue(splash.isFinishing());
        // The web screen is built from the splash's intent, so its WebView must load the URL
        // carried in adUrl.
        AdWebAty web = Robolectric.buildActivity(AdWebAty.class, ad).setup().get();
        assertEquals("http://oss.example/page/ad_default.html",
                shadowOf((WebView) web.findViewById(R.id.ad_webView)).getLastLoadedUrl());
        // the splash is gone: back from the ad goes on to MainActivity
        web.findViewById(R.id.back_layout).performClick();
        // With the splash finished, the web screen's back button starts MainActivity itself.
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserSeesTheAdOfTheirBank() throws Exception {
        SPUtil.put("is_showpri", "is_showpri", true);
        SPUtil.put("xml_setting", "ispass", true);
        // After a real login of the seeded user, whose bank is b1, the ad chosen is that bank's
        // page instead of the default.
        MainActivityTest.login();
        Activity splash = adShown();
        splash.findViewById(R.id.ad_pager).performClick();
        assertEquals("http://oss.example/page/ad_b1.html", shadowOf(splash).getNextStartedActivity().getStringExtra("adUrl"));
    }

    @Test
    public void withoutTheBackendTheSplashGoesOnToMain() throws Exception {
        // With the server stopped, the ad request fails, and the splash must still go on.
        Backend.stop();
        SPUtil.put("is_showpri", "is_showpri", true);
        SPUtil.put("xml_setting", "ispass", true);
        Activity splash = launch();
        // Backend.await runs the main looper until some activity start has been recorded.
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anEmptyAdListGoesOnToMainAndEndsTheSplash() throws Exception {
        JsonObject seed = Backend.seed();
        // An empty ads array leaves the reply with no ad to show.
        seed.add("ads", new JsonArray());
        Backend.start(seed);
        SPUtil.put("is_showpri", "is_showpri", true);
        SPUtil.put("xml_setting", "ispass", true);
        Activity splash = launchUntilTheAdsAnswer();
        // After 2.5 s of clock with no ad, MainActivity starts and the splash ends.
        shadowMainLooper().idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Launches the splash and waits until the backend's reply to its ad request has arrived (the splash
     * marks it in its field flag; the clock stands still until then, as a quick reply on a device).
     */
    private static Activity launchUntilTheAdsAnswer() throws Exception {
        final Activity splash = launch();
        // getDeclaredField searches only the splash's own class, so flag must be declared there
        // and not inherited.
        final Field flag = splash.getClass().getDeclaredField("flag");
        flag.setAccessible(true);
        // Polled between looper turns until the value reaches 1, failing after 10 s.
        Backend.await(() -> flag.getInt(splash) == 1);
        return splash;
    }

    /** Launches the splash and, once the backend's reply has arrived, runs its clock 2.5 s on until the ad shows. */
    private Activity adShown() throws Exception {
        final Activity splash = launchUntilTheAdsAnswer();
        final View ad = splash.findViewById(R.id.ad_pager);
        // The ad pager is hidden right after the reply and still at 2.4 s, and visible at 2.5 s.
        assertEquals(View.GONE, ad.getVisibility());
        shadowMainLooper().idleFor(Duration.ofMillis(2400));
        assertEquals(View.GONE, ad.getVisibility());
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.timeTv).getVisibility());
        // The skip label starts its countdown at 3 seconds, and no activity has started yet, so
        // the next start comes from the test's own click.
        assertEquals("跳过（3秒）", ((TextView) splash.findViewById(R.id.timeTv)).getText().toString());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        return splash;
    }

    @Test
    public void disagreeingEndsTheApp() throws Exception {
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining must call System.exit with status 0; the click runs with exit blocked.
        assertEquals(0, exitStatusOf(() -> dialog.findViewById(R.id.i_no_agree).performClick()));
        assertFalse(dialog.isShowing());
        // The preference stays unset, so the next start shows the dialog again.
        assertFalse(SPUtil.get("is_showpri", "is_showpri", false));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Runs the action with System.exit stopped (it would end the test JVM): a security manager turns
     * it into an exception. Returns the status the app asked for; fails when it asked for none.
     */
    static int exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so only exit is blocked, and restoring
        // the previous manager still succeeds.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // The exception unwinds out of System.exit and the click handler to the catch
                // below.
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            // Restored on every path, so later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        // Reached only when the action returned without calling System.exit.
        throw new AssertionError("the app went on");
    }

    /**
     * A SecurityException, the type checkExit declares, carrying the status the app asked for.
     */
    static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }
}

/*
 * Checks the web headline tab of MainActivity and the JavaScript bridge its pages register under
 * the name android. Each test opens the tab by clicking btn_3, finds MainDyFragment by its tag and
 * takes the WebView from the first child of the fragment's container. The bridge's methods are
 * then called directly from the test, as a page script would call them, and the test checks the
 * app's response: starting DyWebviewActivity, finishing it, or saving a video with a toast.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.DyWebviewActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MainDyFragment;
import com.torrarel.hyperreality.utils.saveUtils.SaveVideoHelper;
import com.torrarel.hyperreality.views.ActivityJsInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news web tab (MainActivity tab 3) and the page it opens through its script bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The WebView is reached by position, so this relies on it being child 0 of the container.
     */
    private static WebView webIn(ViewGroup parent) {
        return (WebView) parent.getChildAt(0);
    }

    @Test
    public void tabLoadsTheHeadlinePageAndItsBridgeOpensADetailPageThatCanCloseItself() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_3).performClick();
        // Lets the fragment transaction from the tab click complete before the fragment is looked
        // up by tag.
        ShadowLooper.idleMainLooper();

        MainDyFragment tab = (MainDyFragment) main.getSupportFragmentManager().findFragmentByTag("mainGold");
        assertTrue(tab.isVisible());
        WebView web = webIn((ViewGroup) tab.getView().findViewById(R.id.fra_dy_webview));
        // getLastLoadedUrl shows which page the tab loaded; Robolectric's WebView runs no page
        // script, which is why the bridge is invoked by hand below.
        assertEquals("https://appletcommon.headline.example/goldHeadLine/", shadowOf(web).getLastLoadedUrl());

        // the page calls window.android.gotoDetailPage(url)
        ((ActivityJsInterface) shadowOf(web).getJavascriptInterface("android"))
                .gotoDetailPage("https://appletcommon.headline.example/goldHeadLine/detail?id=n1");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DyWebviewActivity.class.getName(), next.getComponent().getClassName());

        // The recorded Intent is reused to build the detail screen, so whatever extra carries the
        // URL reaches it unchanged.
        DyWebviewActivity detail = Robolectric.buildActivity(DyWebviewActivity.class, next).setup().get();
        WebView detailWeb = webIn((ViewGroup) detail.findViewById(R.id.dy_webview));
        assertEquals("https://appletcommon.headline.example/goldHeadLine/detail?id=n1", shadowOf(detailWeb).getLastLoadedUrl());
        ((ActivityJsInterface) shadowOf(detailWeb).getJavascriptInterface("android")).close("");
        // Calling close with an empty argument is enough to finish the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aVideoThePageAsksForIsSavedWithAToastAndTheSavingThreadEnds() {
        // Both storage permissions are granted up front so saving is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_3).performClick();
        ShadowLooper.idleMainLooper();
        MainDyFragment tab = (MainDyFragment) main.getSupportFragmentManager().findFragmentByTag("mainGold");
        WebView web = webIn((ViewGroup) tab.getView().findViewById(R.id.fra_dy_webview));

        // the page calls window.android.downloadVideo(url)
        ((ActivityJsInterface) shadowOf(web).getJavascriptInterface("android")).downloadVideo("http://video.example/v/n1.mp4");
        // The wait polls because saving runs off the main thread and the toast only follows once
        // the video is written.
        Backend.await(() -> "视频已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Passes only once no live thread has a frame from SaveVideoHelper; the prefix match on
        // the class name also covers its nested and anonymous classes, so this shows the saving
        // thread has ended.
        Backend.await(() -> {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().startsWith(SaveVideoHelper.class.getName())) {
                        return false;
                    }
                }
            }
            return true;
        });
    }
}

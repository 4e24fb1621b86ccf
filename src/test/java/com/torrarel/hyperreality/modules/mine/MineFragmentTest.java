/*
 * Drives the mine tab of MainActivity under Robolectric, with the Backend started before each test
 * and stopped after it. Each test builds MainActivity, taps the tab button and takes MineFragment
 * from the fragment manager by its "more" tag. It then clicks views through MineSession.click and
 * reads which activity each click started from the activity shadow's started-activity queue. The
 * tests cover the logged-in header and its entries, the redirects to LoginActivity when logged
 * out, and a head portrait picked from the album that must reach the server and come back on a
 * fresh login.
 */
package com.torrarel.hyperreality.modules.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.view.CollectGoldAndProActivity;
import com.torrarel.hyperreality.modules.mine.view.DownloadManagerAty;
import com.torrarel.hyperreality.modules.mine.view.EditInfoActivity;
import com.torrarel.hyperreality.modules.mine.view.FeedbackActivity2;
import com.torrarel.hyperreality.modules.mine.view.MessageCenterActivity;
import com.torrarel.hyperreality.modules.mine.view.MineFragment;
import com.torrarel.hyperreality.modules.mine.view.QuestionActivity;
import com.torrarel.hyperreality.modules.mine.view.SaleBankListActivity;
import com.torrarel.hyperreality.modules.mine.view.SystemSetActivity;
import com.torrarel.hyperreality.modules.mine.view.UserGuideActivity;
import com.yuyh.library.imgsel.ui.ISActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static com.torrarel.hyperreality.modules.mine.MineSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of MainActivity: the user's header, its entries, and the head portrait upload. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by openMineTab and read by opened, so opened only works after openMineTab has run in the
     * same test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test starts the Backend here and stops it in tearDown; the login helpers and
        // Backend.await used below run against it.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Starts MainActivity and taps the "我的" tab; returns the mine tab's view. */
    private View openMineTab() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab button is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.btn_5));
        // The tab is looked up by the tag "more"; if the click showed some other fragment, the
        // cast or the getView call below fails.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("more");
        // Drops whatever MainActivity started while coming up, so the first next(main) in a test
        // sees only what its own click asked for.
        shadowOf(main).clearNextStartedActivities();
        return mine.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes one entry off the started-activity queue, so successive calls check only
     * their own click; it yields null if the click started nothing.
     */
    private String opened(View root, int id) {
        click(root.findViewById(id));
        return next(main);
    }

    @Test
    public void theTabShowsTheUserAndItsEntriesOpenTheirScreens() {
        // Logging in before the tab opens is what makes the header show the seeded user instead of
        // the login label that the logged-out test expects.
        MineSession.loginSeededUser();
        View v = openMineTab();

        assertEquals("张经理", text(v, R.id.nickname_tv));
        assertEquals("工商银行", text(v, R.id.tv_bank_show));
        // The bank switch row is visible here, with a user logged in; the logged-out test expects
        // it GONE.
        assertEquals(View.VISIBLE, v.findViewById(R.id.switch_bank_layout).getVisibility());

        assertEquals(MessageCenterActivity.class.getName(), opened(v, R.id.my_message_tv));
        assertEquals(EditInfoActivity.class.getName(), opened(v, R.id.editinfo_btn));
        assertEquals(FeedbackActivity2.class.getName(), opened(v, R.id.feedback_layout));
        assertEquals(QuestionActivity.class.getName(), opened(v, R.id.commonpro_layout));
        assertEquals(UserGuideActivity.class.getName(), opened(v, R.id.user_guide_layout));
        assertEquals(CollectGoldAndProActivity.class.getName(), opened(v, R.id.collect_tv));
        assertEquals(DownloadManagerAty.class.getName(), opened(v, R.id.download_tv));

        click(v.findViewById(R.id.switch_bank_layout));
        // The intent is read directly rather than through opened because its companyId extra is
        // checked too, the same extra SaleBankListTest fills from getCompanyid.
        Intent bank = shadowOf(main).getNextStartedActivity();
        assertEquals(SaleBankListActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("c1", bank.getStringExtra("companyId"));

        // the toolbar's navigation button is the settings entry
        ArrayList<View> nav = new ArrayList<>();
        // The settings entry is found by its content description within the toolbar rather than by
        // id; if nothing matched, nav.get(0) would throw.
        v.findViewById(R.id.toolbar).findViewsWithText(nav, "系统设置", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(nav.get(0));
        assertEquals(SystemSetActivity.class.getName(), next(main));
    }

    @Test
    public void loggedOutTheAccountEntriesLeadToLogin() {
        // No login before opening, so the tab shows its logged-out state.
        View v = openMineTab();

        assertEquals("登录/注册", text(v, R.id.nickname_tv));
        assertEquals(View.GONE, v.findViewById(R.id.switch_bank_layout).getVisibility());
        // Every id here needs an account; opened runs once per id, so each click on its own must
        // start LoginActivity.
        int[] accountEntries = {R.id.user_layout, R.id.headimg_iv, R.id.my_message_tv, R.id.editinfo_btn,
                R.id.feedback_layout, R.id.collect_tv};
        for (int id : accountEntries) {
            assertEquals(LoginActivity.class.getName(), opened(v, id));
        }
        // the questions need no account
        assertEquals(QuestionActivity.class.getName(), opened(v, R.id.commonpro_layout));
    }

    @Test
    @Config(shadows = ShadowFileImageDecoder.class)
    public void aPictureFromTheAlbumBecomesTheHeadPortrait() throws Exception {
        MineSession.loginSeededUser();
        View v = openMineTab();
        // The storage write permission is granted up front, before the tap that opens the chooser.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(v.findViewById(R.id.headimg_iv));
        // The test relies on ShadowDialog's latest dialog being the chooser that the portrait tap
        // showed, with the album choice as its second option.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("从手机相册选择", ((TextView) chooser.findViewById(R.id.dialog_option2)).getText().toString());
        click(chooser.findViewById(R.id.dialog_option2));
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The image selector screen is only checked as the started target; its result is delivered
        // by hand below.
        assertEquals(ISActivity.class.getName(), pick.getComponent().getClassName());

        // A real 8×8 image is written to the cache directory so the path handed back as the
        // picker's result points at a decodable file; ShadowFileImageDecoder, set in @Config, lets
        // that file be decoded.
        File picture = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // The picked paths go back as a string list under the "result" extra, paired with the
        // original pick intent so MainActivity receives it as that request's answer.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));

        // The upload finishes asynchronously, so the test waits until the user bean's head
        // portrait is no longer empty before reading it.
        Backend.await(() -> !TextUtils.isEmpty(LoginInfo.USERBean.getInstance().getHeadPortrait()));
        String head = LoginInfo.USERBean.getInstance().getHeadPortrait();
        // The value itself is the assertion message, so a failure shows the URL that was actually
        // stored.
        assertTrue(head, head.startsWith("http://oss.example/head/u1_"));
        // the server keeps it: a new login brings the same portrait back
        MineSession.loginSeededUser();
        // The value read before the re-login is compared with the one after it, so a match proves
        // the portrait came back from the server and not only from the earlier local bean.
        assertEquals(head, LoginInfo.USERBean.getInstance().getHeadPortrait());
    }
}

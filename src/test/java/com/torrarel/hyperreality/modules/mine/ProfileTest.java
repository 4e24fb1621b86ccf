/*
 * Exercises the profile editing path: rows of EditInfoActivity open CommonSaveValueActivity with
 * the current value, its save button sends the change to the Backend, and a fresh login then reads
 * the stored user back. A blank nickname is refused locally with a toast and the editor stays
 * open. The user guide test checks that its page count equals its dot count and that the back row
 * closes it.
 */
package com.torrarel.hyperreality.modules.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.view.CommonSaveValueActivity;
import com.torrarel.hyperreality.modules.mine.view.EditInfoActivity;
import com.torrarel.hyperreality.modules.mine.view.UserGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile editors (EditInfoActivity → CommonSaveValueActivity → v1/user/edit) and the user guide pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the profile screen and opens the editor it asks for. */
    private static CommonSaveValueActivity edit(EditInfoActivity info, int row) {
        // The row click is expected to start the editor; the intent is taken from the info
        // screen's queue and not started for real.
        click(info.findViewById(row));
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(CommonSaveValueActivity.class.getName(), open.getComponent().getClassName());
        // The editor is built from the intent the profile screen sent, so whatever that intent
        // carries decides the title and prefilled text the tests check.
        return Robolectric.buildActivity(CommonSaveValueActivity.class, open).setup().get();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShownOnReturn() {
        MineSession.loginSeededUser();
        // The controller is kept, not just the activity, so the screen can later be paused and
        // resumed to make it show the saved value.
        ActivityController<EditInfoActivity> info = Robolectric.buildActivity(EditInfoActivity.class).setup();
        assertEquals("张经理", text(info.get(), R.id.edit_nick_tv));
        assertEquals("A001", text(info.get(), R.id.edit_jobnum_tv));

        CommonSaveValueActivity nick = edit(info.get(), R.id.edit_nick_layout);
        assertEquals("昵称", text(nick, R.id.titletext_tv));
        EditText box = nick.findViewById(R.id.setting_common_edt);
        assertEquals("张经理", box.getText().toString());
        box.setText("张总");
        click(nick.findViewById(R.id.menu_mybtn));
        // The editor is already finishing right after the tap, while the success toast is awaited
        // on the next line.
        assertTrue(nick.isFinishing());
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and then resuming runs the profile screen's resume path, where the new nickname
        // must appear.
        info.pause().resume();
        assertEquals("张总", text(info.get(), R.id.edit_nick_tv));
        // A fresh login replaces the local user bean, so the name read next is the one the server
        // stored.
        MineSession.loginSeededUser();
        assertEquals("张总", LoginInfo.USERBean.getInstance().getName());
    }

    @Test
    public void anEmptyNicknameIsRefusedButAJobNumberIsSaved() {
        MineSession.loginSeededUser();
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();

        CommonSaveValueActivity nick = edit(info, R.id.edit_nick_layout);
        ((EditText) nick.findViewById(R.id.setting_common_edt)).setText("  ");
        click(nick.findViewById(R.id.menu_mybtn));
        assertEquals("该内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        CommonSaveValueActivity jobnum = edit(info, R.id.edit_jobnum_layout);
        assertEquals("工号", text(jobnum, R.id.titletext_tv));
        ((EditText) jobnum.findViewById(R.id.setting_common_edt)).setText("B002");
        // Clears recorded toasts so the latest toast read by the await can only come from this
        // save.
        ShadowToast.reset();
        click(jobnum.findViewById(R.id.menu_mybtn));
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        MineSession.loginSeededUser();
        assertEquals("B002", LoginInfo.USERBean.getInstance().getJobnum());
        // The nickname is unchanged, so the refused blank one never reached the server.
        assertEquals("张经理", LoginInfo.USERBean.getInstance().getName());
    }

    @Test
    public void theUserGuideShowsItsPagesWithADotEachAndCloses() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.ad_view);
        // Five pages in the adapter and five children in the indicator layout: one dot per page.
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(5, ((LinearLayout) guide.findViewById(R.id.indicator_layout)).getChildCount());
        click(guide.findViewById(R.id.back_layout));
        assertTrue(guide.isFinishing());
    }
}

/*
 * Robolectric tests of MyFigureClubActivity's two tabs. The uploads tab is loaded from the backend
 * after an Fc.login call. The downloads tab is read from the LoadUserBeanDao table, with the files
 * kept under external storage. downloaded() writes a table row and its matching file, and
 * confirm() presses the positive button of the latest AlertDialog, which each delete path shows.
 * The checks look at both the table through dao() and the files on disk, and for the viewer also
 * at the pager and title, which must follow each delete.
 */
package com.torrarel.hyperreality.modules.figureclub;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.LoadUserBeanDao;
import com.torrarel.hyperreality.greendao.entity.LoadUserBean;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.figureclub.ui.MyFCImegePagerActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.MyFigureClubActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的图社: my uploads (server list, delete) and my downloads (local rows and files, delete). */
@RunWith(RobolectricTestRunner.class)
public class MyFigureClubTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Fetched through EntityManager with the application context, so the tests can query directly
     * what the screens wrote or deleted.
     */
    private static LoadUserBeanDao dao() {
        return EntityManager.getInstance().getLoadUserBeanDao(RuntimeEnvironment.getApplication());
    }

    /** A downloaded original as the detail screen keeps it: a row and the file <ext>/tushePic<user>/<user><name>. */
    private static File downloaded(String user, String picId, String title, String name) throws IOException {
        // The thumbnail name and the img/<name> path follow the shape of the row that
        // PictureDetailTest's download stores, for example g2.png and img/g2.png.
        dao().insert(new LoadUserBean(null, user, picId, title, "2024-03-05 11:00:00", name, "img/" + name, "800x600"));
        // The user id appears in both the folder and the file name. For example, user 123456 with
        // g2.png gives tushePic123456/123456g2.png under the storage root.
        File f = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/tushePic" + user + "/" + user + name);
        // mkdirs creates the user's folder for the first file, and its result is ignored because
        // the folder may already exist.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is run after the press, so work queued by the button completes before the
        // test checks anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void myUploadsShowTheirReviewStateAndADeleteGoesToTheServer() {
        Fc.login();
        MyFigureClubActivity screen = Robolectric.buildActivity(MyFigureClubActivity.class).setup().get();
        // The uploads list loads only once its tab is tapped, and the await covers the reply with
        // three uploads.
        Fc.click(screen.findViewById(R.id.rl_uploading_img));
        final RecyclerView list = screen.findViewById(R.id.rv_my_fc_uploading);
        Backend.await(() -> Fc.count(list) == 3);
        // newest first: published g1, pending g4 (no delete, no like), refused g5
        assertEquals("我的第一根金条", ((TextView) Fc.row(list, 0).findViewById(R.id.tv_my_fc_upload_title)).getText().toString());
        assertEquals(View.GONE, Fc.row(list, 1).findViewById(R.id.iv_my_fc_upload_delete).getVisibility());
        assertEquals(View.GONE, Fc.row(list, 1).findViewById(R.id.ll_my_fc_upload_like).getVisibility());
        assertEquals(View.VISIBLE, Fc.row(list, 2).findViewById(R.id.iv_my_fc_upload_delete).getVisibility());

        // Row 0 is the published g1, whose delete icon is visible.
        Fc.row(list, 0).findViewById(R.id.iv_my_fc_upload_delete).performClick();
        confirm();
        // The 删除成功 toast marks the server's answer. The row count and the first title are then
        // read without waiting.
        Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Fc.count(list));
        assertEquals("银手镯搭配", ((TextView) Fc.row(list, 0).findViewById(R.id.tv_my_fc_upload_title)).getText().toString());
        // gone from its column too
        assertEquals(1, Fc.list("pc1").size());
        assertEquals("g2", Fc.list("pc1").get(0).getId());
    }

    @Test
    public void myDownloadsListTheLocalRowsAndEditModeDeletesRowAndFile() throws IOException {
        // logged out: the downloads kept under the fixed logged-out id; the uploads tab asks to log in
        File file = downloaded("123456", "g2", "如意金镯上手", "g2.png");
        File other = downloaded("123456", "g1", "我的第一根金条", "g1.png");
        MyFigureClubActivity screen = Robolectric.buildActivity(MyFigureClubActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_my_fc_download);
        // Both rows appear at setup with no await, because downloads come from the local table.
        assertEquals(2, Fc.count(grid));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_downloadpic).getVisibility());

        Fc.click(screen.findViewById(R.id.rl_uploading_img));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        TextView edit = screen.findViewById(R.id.tv_compile);
        Fc.click(edit);
        // Edit mode turns the label into 取消 and shows the delete bar.
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_my_fc_delete).getVisibility());
        Fc.row(grid, 0).findViewById(R.id.rl_item_fc_edit).performClick();
        // The counter shows the number selected in brackets, so one tap gives (1).
        assertEquals("(1)", ((TextView) screen.findViewById(R.id.tv_my_fc_delete_num)).getText().toString());
        // the selection outlives the binding of the other cell, as when it scrolls back into view
        grid.getAdapter().notifyItemChanged(1);
        Fc.row(grid, 1);

        Fc.click(screen.findViewById(R.id.ll_my_fc_delete));
        // The delete removes only the selected row, and one of the two remains.
        assertEquals(1, dao().loadAll().size());
        // the rebuilt list counts its selection from nothing
        Fc.row(grid, 0).findViewById(R.id.rl_item_fc_edit).performClick();
        assertEquals("(1)", ((TextView) screen.findViewById(R.id.tv_my_fc_delete_num)).getText().toString());
        Fc.click(screen.findViewById(R.id.ll_my_fc_delete));
        assertEquals(0, dao().loadAll().size());
        // Both files are gone after the two rounds, since each delete removes the file as well as
        // its row.
        assertFalse(file.exists() || other.exists());
        // With the table empty, the no-downloads view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_downloadpic).getVisibility());
    }

    @Test
    public void deletingInTheViewerRemovesThePictureShowsTheNextAndClosesWhenNoneAreLeft() throws IOException {
        downloaded("123456", "g1", "我的第一根金条", "g1.png");
        File second = downloaded("123456", "g2", "如意金镯上手", "g2.png");
        MyFigureClubActivity screen = Robolectric.buildActivity(MyFigureClubActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_my_fc_download);
        // Opening cell 1 should start the viewer on the second download.
        Fc.row(grid, 1).findViewById(R.id.iv_item_fc_download).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyFCImegePagerActivity.class.getName(), open.getComponent().getClassName());

        MyFCImegePagerActivity viewer = Robolectric.buildActivity(MyFCImegePagerActivity.class, Fc.delivered(open)).setup().get();
        TextView title = viewer.findViewById(R.id.toolbar_title_tv);
        assertEquals("如意金镯上手", title.getText().toString());
        ViewPager pager = viewer.findViewById(R.id.club_image_pager);
        // The pager starts at the tapped index, 1, and the title matches that picture.
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem gives the page fragment at index 1, whose view holds the delete button.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        page.getView().findViewById(R.id.ll_delete_pic).performClick();
        confirm();

        // One confirmation removes the file, the table row and the pager page, and the title moves
        // to the picture that is left.
        assertFalse(second.exists());
        assertEquals(1, dao().loadAll().size());
        assertEquals("g1", dao().loadAll().get(0).getPicId());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("我的第一根金条", title.getText().toString());
        // the downloads grid heard of it as well
        assertEquals(1, Fc.count(grid));
        // With one picture left, the viewer stays open.
        assertFalse(viewer.isFinishing());

        // the last one gone, the viewer closes
        page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        page.getView().findViewById(R.id.ll_delete_pic).performClick();
        confirm();
        assertEquals(0, dao().loadAll().size());
        // Deleting the last picture calls finish, which isFinishing shows at once.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void tappingTheOpenTabAgainKeepsOneListOnScreen() {
        Fc.login();
        MyFigureClubActivity screen = Robolectric.buildActivity(MyFigureClubActivity.class).setup().get();
        ViewGroup frame = screen.findViewById(R.id.fl_my_fc_frameLayout);
        Fc.click(screen.findViewById(R.id.rl_uploading_img));
        Fc.click(screen.findViewById(R.id.rl_uploading_img));
        // Each tab is tapped twice, and the frame must still hold a single child, so a repeat tap
        // does not stack a second list on top of the first.
        assertEquals(1, frame.getChildCount());
        Fc.click(screen.findViewById(R.id.rl_download_img));
        Fc.click(screen.findViewById(R.id.rl_download_img));
        assertEquals(1, frame.getChildCount());
    }
}

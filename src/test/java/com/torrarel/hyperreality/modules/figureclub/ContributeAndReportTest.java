/*
 * Exercises ContributeActivity and InformActivity against the Backend replacement. Before each
 * test, Fc logs the seeded user in and a fake MediaStore provider, Gallery, is registered. The
 * contribution tests follow the screen's checks in order (title, then picture), pick from the
 * gallery through the bottom dialog, confirm in an AlertDialog and read the published row back
 * from the server with Fc.list. The report tests check that a reason is required and that the
 * screen finishes only when the server accepts the report. Gallery.file is static and shared, so
 * each picking test sets it before delivering the pick result.
 */
package com.torrarel.hyperreality.modules.figureclub;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.ui.ContributeActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.InformActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 投稿 (contribute a picture) and 举报 (report a picture). */
@RunWith(RobolectricTestRunner.class)
public class ContributeAndReportTest {

    @Before
    public void setUp() {
        Backend.start();
        Fc.login();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The system gallery: one picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; it is set either by the test
         * or by insert.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row with only the DATA column; a null file gives a null path, which is how the
            // second test models a source with no file path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{file == null ? null : file.getPath()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Records the path passed in DATA and returns a fixed content URI, so a later query
            // reports that file.
            file = new File(values.getAsString(MediaStore.Images.Media.DATA));
            return Uri.parse("content://media/external/images/media/8");
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The open AlertDialog's confirm button (ShadowDialog also tracks AppCompat dialogs). */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the work the click posts has run before the test checks its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aContributionNeedsATitleAndAPictureThenIsPublished() throws IOException {
        ContributeActivity screen = Robolectric.buildActivity(ContributeActivity.class).setup().get();
        Fc.click(screen.findViewById(R.id.tv_ff_contribute));
        // With an empty title, the title check fires before the picture check.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_title)).setText("新 金 条");
        ((EditText) screen.findViewById(R.id.et_author)).setText("张经理");
        Fc.click(screen.findViewById(R.id.tv_ff_contribute));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // 从相册中选取: the gallery answers with a picture whose file is on the device
        Fc.click(screen.findViewById(R.id.iv_upload));
        // The second button of the bottom dialog starts the ACTION_PICK request checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttom_second_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40 by 30 JPEG in the cache directory, so the screen can read the file at the path
        // the provider reports.
        Gallery.file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.jpg");
        try (OutputStream out = new FileOutputStream(Gallery.file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data URI's id (7) does not matter: the Gallery query ignores the URI and always
        // reports Gallery.file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Fc.click(screen.findViewById(R.id.tv_ff_contribute));
        confirm();
        // Publishing is asynchronous; the test waits for the success toast before checking that
        // the screen finishes.
        Backend.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());

        // published (the seed approves at once) into the first column, newest first, spaces taken out of the title
        FCListBean.PICTURECOMMUNITYLISTBean mine = Fc.list("pc1").get(0);
        // Entered as "新 金 条"; the published title has its spaces removed.
        assertEquals("新金条", mine.getTitle());
        assertEquals("张经理", mine.getAuthor());
        // The server row carries the author name as personname too.
        assertEquals("张经理", mine.getPersonname());
    }

    @Test
    @Config(shadows = ShadowGalleryInsert.class)
    public void aPickWithoutAFilePathAsksForAPictureAndAPickOfOnlyABitmapIsPublished() {
        ContributeActivity screen = Robolectric.buildActivity(ContributeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText("新金条");
        Fc.click(screen.findViewById(R.id.iv_upload));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttom_second_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();

        // a source that gives no file path
        Gallery.file = null;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Fc.click(screen.findViewById(R.id.tv_ff_contribute));
        // A pick whose query reports no path is not taken as a picture.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // a result with no address, only the picture itself
        Intent bitmapOnly = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, bitmapOnly);
        Fc.click(screen.findViewById(R.id.tv_ff_contribute));
        confirm();
        Backend.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingAsksFirstOnlyWhenSomethingWasEntered() {
        ContributeActivity empty = Robolectric.buildActivity(ContributeActivity.class).setup().get();
        // With nothing typed, cancel closes the screen at once, with no confirm dialog.
        Fc.click(empty.findViewById(R.id.tv_cancel));
        assertTrue(empty.isFinishing());

        ContributeActivity typed = Robolectric.buildActivity(ContributeActivity.class).setup().get();
        ((EditText) typed.findViewById(R.id.et_intro)).setText("介绍");
        Fc.click(typed.findViewById(R.id.tv_cancel));
        // With text entered, cancel does not finish the screen until the confirm dialog's positive
        // button is pressed.
        assertFalse(typed.isFinishing());
        confirm();
        assertTrue(typed.isFinishing());
    }

    private InformActivity report(String id) {
        // The id and title extras; the title is shown in tv_inform_title.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InformActivity.class).putExtra("id", id).putExtra("title", "如意金镯上手");
        return Robolectric.buildActivity(InformActivity.class, i).setup().get();
    }

    @Test
    public void aReportNeedsAReasonAndClosesOnlyWhenTheServerTakesIt() {
        InformActivity screen = report("g2");
        assertEquals("如意金镯上手", ((TextView) screen.findViewById(R.id.tv_inform_title)).getText().toString());
        // no reason chosen: refused on the spot
        Fc.click(screen.findViewById(R.id.ll_photo_piracy));
        // After only the ll_photo_piracy tap, submitting still gets the choose-a-reason toast.
        Fc.click(screen.findViewById(R.id.btn_inform));
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());

        Fc.click(screen.findViewById(R.id.ll_inform_personal_abuse));
        Fc.click(screen.findViewById(R.id.btn_inform));
        // The report goes to the server asynchronously; the screen finishes only after the success
        // toast.
        Backend.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());

        // a picture the server does not know: the screen stays
        InformActivity gone = report("g999");
        // The looper is idled first and the click is then performed directly, not through
        // Fc.click, so the loading dialog can be caught before the reply is handled.
        ShadowLooper.idleMainLooper();
        gone.findViewById(R.id.btn_inform).performClick();
        // Final so the await lambda can capture it.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Backend.await(() -> !loading.isShowing());
        // The dialog closes when the reply arrives, but the unknown id g999 leaves the screen
        // open.
        assertFalse(gone.isFinishing());
    }
}

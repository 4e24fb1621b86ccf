// Stand-in for the image selector's picker screens (com.yuyh.library.imgsel), which no registry serves: runs the system camera or picker, copies (and centre-crops) the pictures into the cache and returns their paths.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ISActivity extends Activity {
    public static final String CAMERA = "is_camera", CROP = "is_crop", MAX_NUM = "is_max_num", CROP_SIZE = "is_crop_size";
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("uri");
            return;
        }
        Intent request;
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX_NUM, 1) > 1);
        }
        try {
            startActivityForResult(request, 1);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机或相册", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean camera = getIntent().getBooleanExtra(CAMERA, false);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && camera && cameraUri != null) {
            uris.add(cameraUri);
        } else if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            int max = getIntent().getIntExtra(MAX_NUM, 1);
            // The system picker cannot cap the count, so picks past maxNum are silently dropped
            // here, while the library's own grid stops the selection at maxNum.
            for (int i = 0; clip != null && i < clip.getItemCount() && uris.size() < max; i++) uris.add(clip.getItemAt(i).getUri());
            if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = save(uri, paths.size());
            if (path != null) paths.add(path);
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            if (camera) result.putExtra("result", paths.get(0));
            else result.putStringArrayListExtra("result", paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private String save(Uri uri, int index) {
        int[] size = getIntent().getIntArrayExtra(CROP_SIZE);
        boolean crop = getIntent().getBooleanExtra(CROP, false) && size != null && size[0] > 0 && size[1] > 0;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            int limit = crop ? 2 * Math.max(size[2], size[3]) : 2048;
            while (o.outWidth / (o.inSampleSize * 2) >= limit && o.outHeight / (o.inSampleSize * 2) >= limit) o.inSampleSize *= 2;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
            in.close();
            if (bitmap == null) return null;
            // The crop here is automatic and centred, with no step for the user to choose the
            // area, unlike the library, which opens a crop step.
            if (crop) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cw = Math.min(w, h * size[0] / size[1]), ch = cw * size[1] / size[0];
                Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
                bitmap = Bitmap.createScaledBitmap(cut, size[2], size[3], true);
            }
            File file = new File(getCacheDir(), "is_" + System.currentTimeMillis() + "_" + index + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

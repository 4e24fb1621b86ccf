/*
 * Renders a ScrollView's full content to a bitmap, and saves bitmaps as PNG or JPEG into the
 * product image folder, then asks the media scanner to index the file so it appears in the
 * gallery.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ScrollView;

import com.torrarel.hyperreality.constants.Keys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图工具类
 */
public class ScreenUtil {

    /**
     * 截取ScrollView的全部内容
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // The content height is the sum of the children's laid-out heights, so the view must
            // already be laid out.
            height += scrollView.getChildAt(i).getHeight();
        }
        // Each side is at least 1 px, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so areas the view leaves transparent come out white.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 保存为 Keys.getImgProPath()+name+".png"
     */
    public static void saveMyBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        save(context, bitmap, Keys.getImgProPath() + name + ".png", Bitmap.CompressFormat.PNG);
    }

    /**
     * 保存为 Keys.getImgProPath()+name+".jpg"
     */
    public static void saveMyBitmap222(Context context, Bitmap bitmap, String name) throws IOException {
        save(context, bitmap, Keys.getImgProPath() + name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    private static void save(Context context, Bitmap bitmap, String path, Bitmap.CompressFormat format) throws IOException {
        File file = FileUtil.createNewFolder(path);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality is set to 100; PNG ignores the quality value.
            bitmap.compress(format, 100, out);
            out.flush();
        } finally {
            // The stream is closed before the scan broadcast, so the scanner sees the finished
            // file.
            out.close();
        }
        //通知相册更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}

/*
 * Makes a half-size copy of a bitmap.
 */
package com.torrarel.hyperreality.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 用Matrix把图片缩小为原来的一半
     */
    public static Bitmap MatrixCompressBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        // Filtering is on for smoother scaling; a 1000x800 input gives a new 500x400 bitmap, and
        // the input is not changed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

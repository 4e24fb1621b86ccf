/*
 * Holds the shared paths for captured and cropped avatar pictures, and crops any bitmap to a
 * centred circle by using a drawn circle as a mask.
 */
package com.torrarel.hyperreality.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 拍照、裁剪头像用到的路径和方法
 */
public class TackPicturesUtil {
    //拍照时图片的保存路径
    public static String tempPicPath;
    //裁剪后头像的保存路径
    public static String picCropTemp = Path.IMAGE_CACHE_PATH + "pic_crop_temp.jpg";

    /**
     * 裁成圆形图片
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // The square side is the bitmap's shorter edge. For a 300x200 bitmap, size is 200, left is
        // (300-200)/2 = 50 and top is 0, so the middle 200x200 square is used.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The circle is drawn first with a plain paint to act as the mask. SRC_IN then keeps the
        // bitmap's pixels only where that circle already has coverage.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}

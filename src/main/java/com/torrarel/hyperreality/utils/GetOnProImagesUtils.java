/*
 * Loads bitmaps from the unzipped 3D resource folder by building a relative path from the product
 * folder, the parent and child names, and a row and frame or an icon index; every public method
 * goes through read.
 */
package com.torrarel.hyperreality.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torrarel.hyperreality.constants.Keys;

import java.io.File;

/**
 * 读取解压后的3D资源图片，目录：Keys.getUnSrcZipPath()+fileName/父节点/子项/
 * 帧图：行_帧.png（如 1_1.png、-3_7.png、9_12.png）；套系小图标：父节点/icon_序号.png；
 * 盖子图标：父节点/子项/gai_icon.png、nogai_icon.png。文件不存在时返回null
 */
public class GetOnProImagesUtils {

    /**
     * 3D展示的一帧
     *
     * @param row   行（1~12，负数为倒置行，9为盖子行）
     * @param frame 帧（1~24，13~24为无盖）
     */
    public static Bitmap getOneImage(String fileName, String proName1, String proName2, int row, int frame) {
        // For example, row -3 and frame 7 under "f/p/c" read "f/p/c/-3_7.png".
        return read(fileName + "/" + proName1 + "/" + proName2 + "/" + row + "_" + frame + ".png");
    }

    /**
     * 套系第position（从1开始）个子产品的小图标
     */
    public static Bitmap getOneImage(String fileName, String title, int position) {
        return read(fileName + "/" + title + "/icon_" + position + ".png");
    }

    /**
     * 加盖时的图标
     */
    public static Bitmap getGaiIcon(String fileName, String parentName, String title) {
        return read(fileName + "/" + parentName + "/" + title + "/gai_icon.png");
    }

    /**
     * 去盖时的图标
     */
    public static Bitmap getNoGaiIcon(String fileName, String parentName, String title) {
        return read(fileName + "/" + parentName + "/" + title + "/nogai_icon.png");
    }

    private static Bitmap read(String path) {
        File file = new File(Keys.getUnSrcZipPath() + path);
        // A missing file gives null; decodeFile also returns null for an unreadable image.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}

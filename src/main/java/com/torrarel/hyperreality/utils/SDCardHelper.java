/*
 * Reports whether external storage is mounted for reading and writing, according to Environment's
 * MEDIA_MOUNTED state.
 */
package com.torrarel.hyperreality.utils;

import android.os.Environment;

/**
 * SD卡工具类
 */
public class SDCardHelper {

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

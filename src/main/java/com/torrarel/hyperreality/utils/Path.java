/*
 * Holds path constants: a local icon path, a remote icon URL, the image cache directory and the
 * error log directory. The last two are computed once, when the class first loads, from SysUtil
 * and the application instance, so that instance must exist before any of these constants is first
 * read.
 */
package com.torrarel.hyperreality.utils;

import com.torrarel.hyperreality.HyperRApplication;

/**
 * 路径常量
 */
public class Path {
    // icon 本地路径
    public static final String SHAREDLOCALICONPATH = "/data/data/com.torrarel.hyperreality/res/drawable-xxhdpi/icon.png";
    public static final String SHAREDURLPATH = "http://www.mob.com/files/apps/icon/1453895165.png";

    //图片缓存根目录
    public static final String IMAGE_CACHE_PATH = SysUtil.getPgPath(HyperRApplication.getInstance()) + "/image/";
    //错误日志记录位置
    public static final String ERROR_LOG_PATH = SysUtil.getSDPath() + "/com.torrarel.hyperreality/error_log/";
}

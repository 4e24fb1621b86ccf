/*
 * Holds string keys and display texts, and builds storage paths for user resource packages, cached
 * images, shared pictures and update APKs. Per-user paths use the static userId, which is read
 * from LoginInfo.USERBean when the class loads and again only in changeUserId, so paths built
 * before changeUserId runs after a user change still carry the previous id. Each path getter
 * checks SDCardHelper.isSDCardMounted. When it is true, the getter uses the app-specific external
 * directory directly; otherwise it uses filesRoot or cacheRoot, which fall back to internal
 * storage when the external directory is null. deleteOldFile removes three directories from older
 * storage layouts.
 */
package com.torrarel.hyperreality.constants;

import android.os.Environment;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.FileUtil;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.SDCardHelper;

import java.io.File;

/**
 * 常量类
 */

public class Keys {
    public static final String VERSION="pro_version"; //版本号
    public static final String ALL_PRO_VERSION="all_pro_version"; //版本号
    public static final String D_START_ALL="全部开始下载";
    public static final String D_PAUSE_ALL="全部暂停下载";
    public static final String D_LOADING_ALL="下载所有产品3D";
    public static final String DEFAULT_TITLE="default_title";
    public static final String DEFAULT_TITLE_TEXT="未登录产品3D";
    public static final String OTHER_TITLE="other_title";
    public static final String OTHER_TITLE_TEXT="其它银行产品3D";

    public static final String TYPE_CACHE="type_cache"; //登录前缓存分类key
    public static final String TYPE_CACHE_DATA="type_cache_data"; //登录前缓存分类data

    public static final String DEFAULT_USER_SRC="default_user_src"; //默认用户资源包
    public static final String DEFAULT_USER_ID="logout_default_user_id"; //未登录时的默认用户ID

    public static final String OPT_TYPE_DATA="opt_type_cache"; //可选分类列表
    public static final String DEF_TYPE_DATA="def_type_cache"; //默认分类列表

    /**
     * Read during static initialisation, so LoginInfo.USERBean must be usable on first access to
     * Keys. A null id would be joined into the paths as the text "null".
     */
    private static String userId= LoginInfo.USERBean.getInstance().getId();
    public static void changeUserId(){
        userId= LoginInfo.USERBean.getInstance().getId();
    }

    private static String filesRoot(){
        File dir=HyperRApplication.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used then.
        return (dir!=null?dir:HyperRApplication.getInstance().getFilesDir()).getPath();
    }
    private static String cacheRoot(){
        File dir=HyperRApplication.getInstance().getExternalCacheDir();
        return (dir!=null?dir:HyperRApplication.getInstance().getCacheDir()).getPath();
    }

    public static String getImageCachePath(){
        String path="";
        if (SDCardHelper.isSDCardMounted()){
            // Both branches end in "/image/", so a file name can be appended directly.
            path= HyperRApplication.getInstance().getExternalCacheDir().getPath()+"/image/";
        }else{
            path=cacheRoot()+"/image/";
        }
        return path;
    }

    public static String getSrcZipPath(){
        String path="";
        if (SDCardHelper.isSDCardMounted()){
            // For userId 42 this gives <external files>/Download/42/src_zip/. getUnSrcZipPath uses
            // the same user folder with src_unzip.
            path=HyperRApplication.getInstance().getExternalFilesDir(null).getPath()+"/Download/"+userId+"/src_zip/";
        }else{
            path=filesRoot()+"/Download/"+userId+"/src_zip/";
        }
        return path;
    }

    public static String getUnSrcZipPath(){
        String path="";
        if (SDCardHelper.isSDCardMounted()){
            path=HyperRApplication.getInstance().getExternalFilesDir(null).getPath()+"/Download/"+userId+"/src_unzip/";
        }else{
            path=filesRoot()+"/Download/"+userId+"/src_unzip/";
        }
        return path;
    }

    public static String getImgProPath(){
        String path="";
        if (SDCardHelper.isSDCardMounted()){
            // Both branches build the same path on the root of shared external storage, outside
            // the app-specific directories used by the other getters.
            path=Environment.getExternalStorageDirectory().getPath()+"/hySharePic/";
        }else{
            path=Environment.getExternalStorageDirectory().getPath()+"/hySharePic/";
        }
        return path;
    }

    public static String getLoadingUpdateApk(){
        String path="";
        if (SDCardHelper.isSDCardMounted()){
            path=HyperRApplication.getInstance().getExternalFilesDir(null).getPath()+"/update_apk/";
        }else{
            // Both branches use getExternalFilesDir(null), whether or not the card is mounted.
            path=HyperRApplication.getInstance().getExternalFilesDir(null).getPath()+"/update_apk/";
        }
        return path;
    }


    public static String getDefaultUnSrcZipPath(){
        String path="";
        if (SDCardHelper.isSDCardMounted()){
            // Uses the DEFAULT_USER_ID key text as the folder name instead of userId, so this path
            // does not change with changeUserId.
            path=HyperRApplication.getInstance().getExternalFilesDir(null).getPath()+"/Download/"+DEFAULT_USER_ID+"/src_unzip/";
        }else{
            path=filesRoot()+"/Download/"+DEFAULT_USER_ID+"/src_unzip/";
        }
        return path;
    }

    public static void deleteOldFile(){
        L.d("#########################1.4.2-----------之前的版本的资源包都要删除，用新的路径地址---------------------");
        //旧版用户资源包目录
        String oldPath=Environment.getExternalStorageDirectory().getPath()+"/Android/data/"+ HyperRApplication.getInstance().getPackageName() + "/" + userId;
        // The old folder path includes the current userId, so only that user's old package folder
        // is removed.
        File oldFile=new File(oldPath);
        FileUtil.deletOneFile(oldFile);

        //旧版资源包目录
        String newPath=Environment.getExternalStorageDirectory().getPath()+"/good";
        File newFile=new File(newPath);
        // Removes the folder named "good" at the root of shared storage.
        FileUtil.deletOneFile(newFile);

        //旧版更新包目录
        String oldUpdatePath=Environment.getExternalStorageDirectory().getPath()+"/Android/data/"+ HyperRApplication.getInstance().getPackageName() + "/update_app";
        File oldUpdateFile=new File(oldUpdatePath);
        // Removes the old update folder under the package's Android/data directory; update APKs
        // now go to getLoadingUpdateApk.
        FileUtil.deletOneFile(oldUpdateFile);
    }


}

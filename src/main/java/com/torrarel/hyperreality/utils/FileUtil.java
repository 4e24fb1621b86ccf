/*
 * File helpers around folders from Keys: recursive delete, creating parent folders, and copying
 * images into the local cache, either from Fresco's disk cache or from app resources. Cached
 * images are named by the last segment of their path, so readImages finds what getBitmapFromCache
 * stored for the same URL. copy is the shared stream copier and closes both streams.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.torrarel.hyperreality.constants.Keys;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 删除文件或目录（含子目录）
     */
    public static void deletOneFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so a plain file is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first, because a directory that still holds files cannot be
                // deleted.
                deletOneFile(child);
            }
        }
        file.delete();
    }

    /**
     * 创建文件所在的目录，返回该文件
     */
    public static File createNewFolder(String path) {
        File file = new File(path);
        // Only the parent folders are made; the file is created later by whoever writes to it.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * 读取本地缓存的图片（以服务器路径的文件名保存），没有时返回null
     */
    public static Bitmap readImages(String path) {
        // Two paths ending in the same file name share one cache entry.
        File file = new File(Keys.getImageCachePath() + fileName(path));
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /**
     * 把Fresco磁盘缓存中的图片保存到本地缓存目录
     */
    public static Bitmap getBitmapFromCache(String url) {
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(Uri.parse(url)), null));
        if (!(resource instanceof FileBinaryResource)) {
            return null;
        }
        // Copying into the local cache lets readImages load the image later without going through
        // Fresco.
        File local = createNewFolder(Keys.getImageCachePath() + fileName(url));
        try {
            copy(new FileInputStream(((FileBinaryResource) resource).getFile()), new FileOutputStream(local));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // decodeFile can still return null if the bytes are not a decodable image.
        return BitmapFactory.decodeFile(local.getPath());
    }

    /**
     * 把图片资源保存为 Keys.getImgProPath()+"erma.png"
     */
    public static void copyImage2Data(int drawableRes, Context context) {
        try {
            // Always uses the same name, so each call overwrites the previous copy.
            FileOutputStream out = new FileOutputStream(createNewFolder(Keys.getImgProPath() + "erma.png"));
            copy(context.getResources().openRawResource(drawableRes), out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes the stream, if any; a failure to close is only logged. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static String fileName(String path) {
        // With no slash, lastIndexOf gives -1 and the whole string is kept; "a/b/c.png" gives
        // "c.png".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed whether or not the copy failed, so callers must not use them
            // afterwards.
            in.close();
            out.close();
        }
    }
}

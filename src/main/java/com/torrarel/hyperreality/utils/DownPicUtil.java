/*
 * On a new background thread, fetches an image from a URL or copies it from a local path into the
 * product image folder, then hands the saved path to the listener on the main thread.
 */
package com.torrarel.hyperreality.utils;

import android.os.Handler;
import android.os.Looper;

import com.torrarel.hyperreality.constants.Keys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载（或本地图片复制）到 Keys.getImgProPath()，完成后在主线程回调本地路径
 */
public class DownPicUtil {

    public static void downPic(final String url, final DownFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The query string is cut off and the last path segment is kept, so
                    // "img/a.png?w=2" is saved as "a.png".
                    String name = FileUtil.fileName(url.split("\\?")[0]);
                    if (!name.contains(".")) {
                        // Names without a dot get a .jpg extension.
                        name = name + ".jpg";
                    }
                    // A file saved earlier under the same name is overwritten.
                    final File file = FileUtil.createNewFolder(Keys.getImgProPath() + name);
                    InputStream in;
                    // Both http and https go over the network; anything else is read as a local
                    // file path.
                    if (url.startsWith("http")) {
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(20000);
                        in = conn.getInputStream();
                    } else {
                        in = new FileInputStream(url);
                    }
                    FileOutputStream out;
                    try {
                        out = new FileOutputStream(file);
                    } catch (Exception e) {
                        // Closes the already opened input before rethrowing, since copy is never
                        // reached to close it.
                        in.close();
                        throw e;
                    }
                    // copy closes both streams when it finishes.
                    FileUtil.copy(in, out);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.getDownPath(file.getPath());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public interface DownFinishListener {
        void getDownPath(String localPath);
    }
}

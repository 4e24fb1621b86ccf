/*
 * Downloads a video URL on a new thread into a timestamped mp4 in the public DCIM/Camera folder.
 * It then asks the media scanner to index the file and calls the callback with its path. loadUrl
 * must be called before execute. Any failure is only printed, and the callback does not run.
 */
package com.torrarel.hyperreality.utils.saveUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.torrarel.hyperreality.utils.FileUtil;


import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载视频到相册（DCIM/Camera），完成后通知相册并在下载线程中回调
 */
public class SaveVideoHelper {
    private Context context;
    private String url;
    private OnVideoCallBack callBack;

    public SaveVideoHelper(Context context) {
        // Keeping only the application context means the helper does not hold on to the passed-in
        // activity.
        this.context = context.getApplicationContext();
    }

    public SaveVideoHelper loadUrl(String url) {
        this.url = url;
        return this;
    }

    public SaveVideoHelper setOnVideoCallBack(OnVideoCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                    dir.mkdirs();
                    // A millisecond timestamp in the name keeps separate downloads from
                    // overwriting one another.
                    File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = null;
                    OutputStream out = null;
                    // complete is set only after both streams close normally. The finally block
                    // uses it to clean up failed downloads only.
                    boolean complete = false;
                    try {
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(30000);
                        in = conn.getInputStream();
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        in.close();
                        out.close();
                        complete = true;
                    } finally {
                        // On failure, the streams are closed and the partial file is deleted. The
                        // exception still propagates to the outer catch, which skips the broadcast
                        // and the callback.
                        if (!complete) {
                            FileUtil.closeQuietly(in);
                            FileUtil.closeQuietly(out);
                            file.delete();
                        }
                        conn.disconnect();
                    }
                    // Reached only after a complete download, so the gallery is told about whole
                    // files only.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    if (callBack != null) {
                        // This runs on the worker thread, so any UI work in the callback must be
                        // posted to the main thread by the caller.
                        callBack.onSuccess(file.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

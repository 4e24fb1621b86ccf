/*
 * Offers an app update in a dialog, downloads the APK on a worker thread while a horizontal
 * progress dialog shows the percent, and then opens the system installer. Declining saves the APK
 * URL in settings, and showNoticeDialog returns early when it is later given that same URL. The
 * handler bound to the main looper carries every dialog change from the download thread back to
 * the UI thread. Control runs showNoticeDialog, then showDownloadDialog, then downloadApk, then
 * installApk. progressDialog must exist before downloadApk posts to it.
 */
package com.torrarel.hyperreality.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.constants.SpKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示框 → 下载APK到 Keys.getLoadingUpdateApk() → 安装；"暂不更新"后同一安装包不再提示
 */
public class UpdateManager {
    private Context mContext;
    private String apkUrl;
    private ProgressDialog progressDialog;
    /**
     * Runnables posted here run on the main thread, so the download thread never touches the
     * dialogs directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    public void showNoticeDialog() {
        // A null URL shows nothing. If nothing has been declined yet, the stored default is an
        // empty string, so any real URL goes on to the dialog.
        if (apkUrl == null || apkUrl.equals(SPUtil.get(SpKey.XmlName.SETTING, SpKey.KeyName.NO_UPDATE_VERSION, ""))) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新")
                .setMessage("检测到新版本，是否立即更新？")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this exact URL is suppressed. A different URL, such as a newer
                        // package, will prompt again.
                        SPUtil.put(SpKey.XmlName.SETTING, SpKey.KeyName.NO_UPDATE_VERSION, apkUrl);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showDownloadDialog() {
        // The dialog is created and shown before the thread starts, so the runnables that
        // downloadApk posts always find it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The network I/O runs on its own thread, off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadApk();
            }
        }).start();
    }

    private void downloadApk() {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // The target name is fixed, and a new FileOutputStream truncates any earlier file, so
            // each download replaces the previous update.apk.
            final File apk = FileUtil.createNewFolder(Keys.getLoadingUpdateApk() + "update.apk");
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // getContentLength returns -1 when the server sends no length. The check below then
            // skips progress updates, and the bar stays at 0 until the dialog is dismissed.
            int length = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int len;
            long count = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                count += len;
                if (length > 0) {
                    // count is a long, so count * 100 cannot overflow int arithmetic on large
                    // files. For example, 5,000,000 of 20,000,000 bytes gives 25.
                    final int progress = (int) (count * 100 / length);
                    // One runnable is posted per buffer read. The percent is copied into a final
                    // local, so each runnable shows the value from its own read.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(progress);
                        }
                    });
                }
            }
            // The streams are closed before the install is posted, so the file is complete when
            // the installer opens it. The finally block closes them again quietly.
            in.close();
            out.close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    installApk(apk);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    T.show(mContext, "下载失败，请稍后重试", 2000);
                }
            });
        } finally {
            FileUtil.closeQuietly(out);
            FileUtil.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is required when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            T.show(mContext, "安装包已下载到" + apk.getPath(), 3000);
        }
    }
}

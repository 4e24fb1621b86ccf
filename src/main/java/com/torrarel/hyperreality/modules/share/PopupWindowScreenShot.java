/*
 * Shows a full-screen, transparent popup that previews a screenshot bitmap and offers three
 * actions: share, save to the phone gallery, or cancel. The nested Builder holds the activity and
 * bitmap. Its showPopupWindow creates and shows the window and wires one click listener per
 * action. Saving writes a JPEG into DCIM/Camera and asks the media scanner to index it, or inserts
 * the bitmap into MediaStore directly if writing fails. A separate download path sends the
 * downloaded file's path to a Handler, which registers that file with the gallery.
 */
package com.torrarel.hyperreality.modules.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.DownPicUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PopupWindowScreenShot extends PopupWindow {

    private static int imgHight;
    private Activity context;


    public PopupWindowScreenShot(Activity context) {
        this.context = context;

    }


    /**
     * Carries the activity and bitmap into the popup; popupWindow is assigned only in
     * showPopupWindow, so that call must come before saveBmp2Gallery, which dismisses it.
     */
    public static class Builder {
        private Activity context;
        private PopupWindowScreenShot popupWindow;
        private Bitmap imgBitmap;

        /**
         * Expects msg.obj to be a String file path and uses its last "/" segment as the gallery
         * title, e.g. "/sdcard/czs/a.jpg" gives "a.jpg". The no-argument Handler binds to the
         * looper of the thread that builds the Builder, so handleMessage runs there.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String path = (String) msg.obj;
                String[] paths = path.split("/");
                String fileName = paths[paths.length - 1];
                //更新相册
                try {
                    // Copies the file into MediaStore as a new image; a missing file only prints a
                    // stack trace, and the scan broadcast below is still sent.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), path, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            }
        };

        public Builder(Activity context, Bitmap imgBitmap) {
            this.context = context;
            this.imgBitmap = imgBitmap;
        }

        /**
         * Inflates the layout, shows it at once centred over the whole window, then binds the
         * bitmap and button listeners, and returns the window already showing.
         */
        public PopupWindowScreenShot showPopupWindow() {
            popupWindow = new PopupWindowScreenShot(context);
            final View view = context.getLayoutInflater().inflate(R.layout.pw_screen_shot, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            // A fully transparent background is set before showing so that outside touches and
            // focus behave with setOutsideTouchable; without a background drawable, outside-touch
            // dismissal does not work on older platform versions.
            ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(colorDrawable);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            // Replaces the background with another fully transparent drawable (Color.TRANSPARENT
            // is also 0x00000000), so nothing visible changes.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView iv_custom_qr_code =(ImageView) view.findViewById(R.id.iv_screen_shot);
            TextView tv_first_button = (TextView) view.findViewById(R.id.tv_first_button);
            TextView tv_second = (TextView) view.findViewById(R.id.tv_second);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            iv_custom_qr_code.setImageBitmap(imgBitmap);
            //分享好友
            tv_first_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user shares the fixed file
                    // external-storage/czs/saleChampionpic.jpg, the path downPicToLocal writes,
                    // not imgBitmap itself; otherwise the login screen opens and the popup is
                    // dismissed.
                    if(!HyperRApplication.getInstance().getIsLogout()){
                        new CNShareUtil().shareLocalImg(context,Environment.getExternalStorageDirectory().getPath() + "/czs/saleChampionpic.jpg");
                    }else{
                        context.startActivity(new Intent(context, LoginActivity.class));
                        if (popupWindow != null || popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }

                    }
                }
            });
            //保存图片
            tv_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses a fixed name, so each save writes over the same saleChampionpic.jpg in
                    // DCIM/Camera.
                    saveBmp2Gallery(imgBitmap,"saleChampionpic");
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from dismissing is caught and printed, so the cancel button
                    // never crashes the activity.
                    try {
                        if (popupWindow != null || popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Callers get the same instance the listeners close over, so dismissing it from
            // outside has the same effect as Cancel.
            return popupWindow;
        }

        /**
         * 将Bitmap保存到相册目录,并通知图库更新
         *
         * @param bmp 要保存的图片
         * @param filename 文件名(不含扩展名)
         */
        @SuppressWarnings("deprecation")
        public void saveBmp2Gallery(Bitmap bmp, String filename) {
            String outFileName = null;
            File file = null;
            String dirString = null;
            // 获取系统的存储路径
            dirString = Environment.getExternalStorageDirectory() + File.separator  + Environment.DIRECTORY_DCIM + File.separator  + "Camera" + File.separator ;

            FileOutputStream fis = null;
            String insertData = null;
            boolean written = false;
            // If the stream cannot be opened (e.g. the Camera directory does not exist), the
            // exception is caught and written stays false, which sends the code to the MediaStore
            // fallback below.
            try {
                outFileName = filename + ".jpg";
                file = new File(dirString, outFileName);
                insertData = file.toString();
                fis = new FileOutputStream(insertData);
                if (fis != null) {
                    // JPEG at quality 90; written is true only when compress reports success.
                    written = bmp.compress(Bitmap.CompressFormat.JPEG, 90, fis);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream in finally whether compress succeeded, failed or threw, before
                // the file is scanned.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            // On success, the scan broadcast makes the written file appear in the gallery; on
            // failure, the bitmap is inserted into MediaStore directly, with the full intended
            // path as its title.
            if (written) {
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            } else {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, insertData, null);
            }

            // The toast appears after either branch, even if the MediaStore insert also failed.
            android.widget.Toast.makeText(context, "已保存到手机相册", android.widget.Toast.LENGTH_LONG).show();

            // Throws a NullPointerException if showPopupWindow has not run, since popupWindow is
            // still null then.
            popupWindow.dismiss();
        }

        /**
         * Downloads to the same fixed path that the share button reads, then hands the resulting
         * path to handler so the gallery insert and scan run on the handler's thread.
         */
        private void downPicToLocal() {
            DownPicUtil.downPic(Environment.getExternalStorageDirectory().getPath() + "/czs/saleChampionpic.jpg", new DownPicUtil.DownFinishListener() {
                @Override
                public void getDownPath(String s) {
                    Toast.makeText(context,"已保存到手机相册",Toast.LENGTH_LONG).show();
                    // Message.obtain reuses a pooled Message rather than allocating one for each
                    // download.
                    Message msg = Message.obtain();
                    msg.obj = s;
                    handler.sendMessage(msg);
                }
            });
        }

    }
}

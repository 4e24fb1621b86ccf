// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk), which no registry serves: hands the title, text, link or picture to the system share sheet; nothing is sent by this code itself.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

public class OnekeyShare {
    private String title, text, imageUrl, imagePath, url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Opens the Android system chooser with a plain send intent, unlike ShareSDK's OnekeyShare,
     * which shows its own platform panel and shares through the SDK.
     */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        String image = null;
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).isFile()) {
            try {
                image = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, new File(imagePath).getName(), null);
            } catch (Exception ignored) {
            }
        }
        if (image != null) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(image)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{text, url, image == null ? imageUrl : null}) {
            if (!TextUtils.isEmpty(part)) body.append(body.length() > 0 ? "\n" : "").append(part);
        }
        if (!TextUtils.isEmpty(title)) send.putExtra(Intent.EXTRA_SUBJECT, title);
        if (body.length() > 0) send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            Toast.makeText(context, "没有可分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}

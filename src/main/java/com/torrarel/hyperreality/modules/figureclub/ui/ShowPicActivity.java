/*
 * Shows one picture full screen, using a path from the starting intent, scaled to the screen
 * width. A tap closes the screen and a long press opens a bottom dialog. onCreate reads the extras
 * into fields, gets a height from setImgWH, and asks Glide for a resized copy. In the dialog,
 * share either shares the image URL or opens login, and save downloads the picture. The handler
 * then registers the downloaded file with the media store.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.DownPicUtil;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.views.DialogButtom;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 公众号大图显示Activity
 */

public class ShowPicActivity extends BaseActivity {

    /**
     * Caption from the intent, used only as the analytics parameter value for the share and save
     * events.
     */
    private String title;
    /**
     * Path appended to the image host for display, sharing and download alike.
     */
    private String picUrl;
    @BindView(R.id.iv_detials_download)
    LargeImageView ivDetialsDownload;
    /**
     * Expected as width and height joined by x, e.g. 800x600; empty or 0 means the size is
     * unknown.
     */
    private String imgsize;
    private int imgHight;
    private int width;
    private int hight;

    /**
     * Built during construction, so it runs on the main thread's looper; msg.obj carries the
     * downloaded local file path.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url = (String) msg.obj;
            // The last path segment, e.g. pic.jpg for /sdcard/dir/pic.jpg, becomes the media store
            // title.
            String[] split = url.split("/");
            String urlName = split[split.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),url,urlName,null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the saved file so gallery apps list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+url)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        ButterKnife.bind(this);
        //接受数据
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        picUrl = intent.getStringExtra("picUrl");
        imgsize = intent.getStringExtra("imgsize");

        int screenWidth = CommonUtils.getScreenWidth(this);
        int setImgWH = setImgWH(imgsize, screenWidth);

        // Requests a copy resized to fill the screen width and the computed height; the drawable
        // is set on the view only once loading finishes.
        Glide.with(this)
                .load("http://cdn.example/" + picUrl+"?x-oss-process=image/resize,m_fill,h_"+setImgWH+",w_"+screenWidth)
                .dontAnimate()
                .placeholder(R.mipmap.header_pro_default)
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivDetialsDownload.setImageDrawable(resource);
                    }
                });


        ivDetialsDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning true consumes the long press, so the tap listener does not also close the
        // screen.
        ivDetialsDownload.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                return true;
            }
        });
    }

    //弹出选择框
    private void showDialog() {
        //底部选择框
        final DialogButtom.Builder builder = new DialogButtom.Builder(this);
        builder.setFirstButtonButton("发送给朋友", new DialogButtom.FirstButtonInterface() {
            @Override
            public void firstOnClick() {
                // Sharing needs a logged-in user and logs its event only on that branch; the
                // dialog is dismissed on either branch.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    //公众号图片分享
                    Map<String, String> imageShareParams = new HashMap<>();
                    imageShareParams.put("galleryImageShareClick_imageTitle",title);
                    onCountEvent(ConstantUtils.kGALLERY_IMAGE_SHARE_EVENT_ID,imageShareParams);

                    //分享
                    CNShareUtil shareUtils = new CNShareUtil();
                    shareUtils.showShare(ShowPicActivity.this, "",
                            "","http://cdn.example/" + picUrl,"");
                }else {
                    startActivity(new Intent(ShowPicActivity.this,LoginActivity.class));
                }
                builder.dism();
            }
        });

        builder.setSecondButtonButton("保存到本地", new DialogButtom.SecondButtonInterface() {
            @Override
            public void secondOnClick() {
                Map<String, String> imageSaveClickParams = new HashMap<>();
                imageSaveClickParams.put("galleryImageSaveClick_imageTitle",title);
                onCountEvent(ConstantUtils.kGALLERY_IMAGE_SAVE_EVENT_ID,imageSaveClickParams);

                downPicToLocal();
                builder.dism();
            }
        });

        builder.setCancelButton("取消", new DialogButtom.CancelButtonInterface() {
            @Override
            public void cancelOnClick() {
                builder.dism();
            }
        });
        builder.create();

    }

    //下载到本地相册
    private void downPicToLocal() {
        // Downloads the full, unresized image; the listener receives the saved local path.
        DownPicUtil.downPic("http://cdn.example/" + picUrl, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(final String s) {

                // 下载完成通知用户
                Toast.makeText(ShowPicActivity.this, "已保存到手机相册", Toast.LENGTH_LONG).show();
                // 然后通知图库扫描更新
                Message msg = Message.obtain();
                msg.obj = s;
                // Hands the media store insert and scan over to the handler's thread.
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 设置合适的wh
     */
    private int setImgWH(String imgsize, int screenWidth) {
        // Missing, zero or malformed sizes fall back to 150 dp converted to pixels.
        if (TextUtils.isEmpty(imgsize) || "0".equals(imgsize)) {
            //说明空间的xh为零，给默认
            imgHight = PxUtils.dip2px(this, 150.0F);
        } else {
            String[] split = imgsize.split("x");

            if (split.length == 2) {
                width = Integer.parseInt(split[0]);
                hight = Integer.parseInt(split[1]);
                // Keeps the aspect ratio, e.g. 800x600 on a 1080 px screen gives 600*1080/800 =
                // 810; multiplying before dividing avoids integer truncation.
                imgHight = hight * screenWidth / width;
            } else {
                imgHight = PxUtils.dip2px(this, 150.0F);
            }
        }
        return imgHight;
    }

}

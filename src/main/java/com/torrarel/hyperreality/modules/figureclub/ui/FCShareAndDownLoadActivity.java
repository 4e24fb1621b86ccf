/*
 * Shows one picture's detail screen from Intent extras: the poster's avatar and name, the time, a
 * screen-width thumbnail, the intro, the author and the like count. From there the user can like
 * the picture, download the original, share it or save it. initData derives picName, then userId,
 * then imgPath, in that order, before it fills the views and wires the listeners. A downloaded
 * original is written under a per-user folder and recorded as a LoadUserBeanDao row, and the
 * download button stays hidden only while both that row and a decodable file exist. The like state
 * is a SPUtil entry under "FIGURECLUB" keyed by "isPraise" plus id, where "0" means liked and "1"
 * means not liked.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.LoadUserBeanDao;
import com.torrarel.hyperreality.greendao.entity.LoadUserBean;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.figureclub.bean.FCPariseEvent;
import com.torrarel.hyperreality.modules.figureclub.view.OkHttpProgressGlideModule;
import com.torrarel.hyperreality.modules.figureclub.view.ProgressTarget;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.DownPicUtil;
import com.torrarel.hyperreality.utils.GlideRoundTransform;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.DialogButtom;
import com.jakewharton.rxbinding.view.RxView;
import com.shizhefei.view.largeimage.LargeImageView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class FCShareAndDownLoadActivity extends BaseActivity {
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_ff_head)
    ImageView ivFfHead;
    @BindView(R.id.tv_ff_details_nickName)
    TextView tvFfDetailsNickName;
    @BindView(R.id.tv_ff_details_time)
    TextView tvFfDetailsTime;
    @BindView(R.id.tv_ff_details_title)
    TextView tvFfDetailsTitle;

    @BindView(R.id.iv_detials_download)
    LargeImageView ivDetialsDownload;
    @BindView(R.id.tv_detials_intro)
    TextView tvDetialsIntro;
    @BindView(R.id.iv_detials_like_img)
    ImageView ivDetialsLikeImg;
    @BindView(R.id.tv_detials_like_count)
    TextView tvDetialsLikeCount;
    @BindView(R.id.tv_detials_author)
    TextView tvDetialsAuthor;

    @BindView(R.id.progress_bar_club_image_loading)
    RingProgressBar progressBarClubImageLoading;//圈子图片加载进度
    /**
     * Size string in "widthxheight" form, such as "1080x1920". setImgWH parses it, and it is also
     * passed unchanged to ShowPicActivity and stored with a download record.
     */
    private String imgSize;
    private String title;
    private String thumimg;
    private String createtime;
    private String praiseCount;
    private int praiseCountInt;
    private String id;
    /**
     * Stored flag value meaning the current user has already liked this picture; it is compared
     * with the SPUtil entry.
     */
    private String isPraise = "0";
    private String nickName;
    private String headportrait;
    private String author;
    private String imgPath;
    /**
     * Written by setImgWH as well as returned by it.
     */
    private int imgHight;
    private String userId;
    /**
     * Last like flag read from SPUtil for this picture. It is "2" when nothing is stored, and the
     * display treats that value like "not liked".
     */
    private String isOrNoPraise = "2";
    /**
     * Stored flag value meaning "not liked". A tap sends a like request only when the entry holds
     * this value.
     */
    private String noPraise = "1";
    /**
     * Last path segment of thumimg. Together with userId it identifies a download, both in the DAO
     * query and in the saved file name.
     */
    private String picName;
    @BindView(R.id.ll_detials_click)
    LinearLayout llDetialsClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcshare_and_down_load);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("图片详情");
        tvCompile.setText("下载原图");
        // Must run after ButterKnife.bind, because initData writes into the bound views.
        initData();

    }

    /**
     * Reads every extra, renders the header, the image, the intro, the like state and the download
     * button, then registers the listeners last so that they see id, title and imgPath already
     * set.
     */
    private void initData() {
        Intent intent = getIntent();
        thumimg = intent.getStringExtra("thumimg");
        praiseCount = intent.getStringExtra("praiseCount");
        createtime = intent.getStringExtra("createTime");
        imgSize = intent.getStringExtra("imgSize");
        title = intent.getStringExtra("title");
        nickName = intent.getStringExtra("nickName");
        headportrait = intent.getStringExtra("headportrait");
        author = intent.getStringExtra("author");
        boolean isShow = intent.getBooleanExtra("isShow", false);
        if (isShow) {
            llDetialsClick.setVisibility(View.GONE);
        } else {
            llDetialsClick.setVisibility(View.VISIBLE);
        }
        // Takes the text after the last slash, so "club/pics/abc.jpg" gives "abc.jpg".
        String[] thumimgs = thumimg.split("/");
        picName = thumimgs[thumimgs.length - 1];
        // userId must be set before imgPath is built, since getFilePath embeds it too. When logged
        // out, a fixed id stands in so that paths and DAO queries still have a user part.
        if (!HyperRApplication.getInstance().getIsLogout()) {
            userId = LoginInfo.USERBean.getInstance().getId();
        } else {
            userId = "123456";
        }
        // With userId "42" and picName "abc.jpg", this yields <storage>/tushePic42/42abc.jpg.
        imgPath = getFilePath() + userId + picName;
        if (HyperRApplication.getInstance().getIsLogout()) {
            ivFfHead.setImageResource(R.mipmap.def_headimg);
        } else {
            // The avatar is fetched only when a path was passed. It gets rounded corners of radius
            // 15 and a half-size thumbnail first, with the default head image on error.
            if (headportrait != null && !headportrait.isEmpty()) {
                Glide.with(this)
                        .load("http://oss.imagehost.example/" + headportrait)
                        .centerCrop()
                        .dontAnimate()
                        .thumbnail(0.5f)

                        .transform(new GlideRoundTransform(this, 15))
                        .placeholder(R.mipmap.def_headimg_camera)
                        .error(R.mipmap.def_headimg)
                        .into(ivFfHead);
            } else {
                ivFfHead.setImageResource(R.mipmap.def_headimg);
            }
        }
        if (!nickName.isEmpty()) {
            tvFfDetailsNickName.setText(nickName);
        }

        id = intent.getStringExtra("id");

        tvFfDetailsTitle.setText(title);
        if (!createtime.isEmpty()) {
            tvFfDetailsTime.setText(CommonUtils.getStrTime(CommonUtils.getTime(createtime)));
        }
        // The width is the screen width and the height follows the picture's aspect ratio. The
        // same numbers go into the server resize query and into override, so the drawable matches
        // the requested box.
        int imgWidth = CommonUtils.getScreenWidth(this);
        int imgHeight = setImgWH(imgSize, imgWidth);
        Glide.with(this)
                .load("http://oss.imagehost.example/" + thumimg + "?x-oss-process=image/resize,m_fill,h_" + imgHeight + ",w_" + imgWidth)
                .dontAnimate()
                .override(imgWidth, imgHeight)
                .placeholder(R.mipmap.header_pro_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.header_pro_default)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivDetialsDownload.setImageDrawable(resource);
                    }
                });


        String introduce = intent.getStringExtra("introduce");
        if (!TextUtils.isEmpty(introduce)) {
            tvDetialsIntro.setVisibility(View.VISIBLE);
            tvDetialsIntro.setText(introduce);
        } else {
            tvDetialsIntro.setVisibility(View.GONE);
        }
        // Any stored value other than "0" or "1" is drawn the same way as "1".
        isOrNoPraise = SPUtil.get("FIGURECLUB", "isPraise" + id, "2");
        if (isPraise.equals(isOrNoPraise)) {
            ivDetialsLikeImg.setBackgroundResource(R.drawable.headline_likes_icon);
            tvDetialsLikeCount.setTextColor(getResources().getColor(R.color.yellow));
        } else if (noPraise.equals(isOrNoPraise)) {
            ivDetialsLikeImg.setBackgroundResource(R.drawable.fc_no_like);
            tvDetialsLikeCount.setTextColor(getResources().getColor(R.color.white));
        } else {
            ivDetialsLikeImg.setBackgroundResource(R.drawable.fc_no_like);
            tvDetialsLikeCount.setTextColor(getResources().getColor(R.color.white));
        }
        tvDetialsLikeCount.setText(praiseCount);
        if (!author.isEmpty()) {
            tvDetialsAuthor.setVisibility(View.VISIBLE);
            tvDetialsAuthor.setText(author);
        } else {
            tvDetialsAuthor.setVisibility(View.GONE);
        }

        // The download button is hidden only when a DAO row exists and the file at imgPath also
        // decodes. A row whose file was deleted or is unreadable brings the button back.
        if (isSaved()) {
            Bitmap img = getImg(imgPath);
            if (img == null) {
                tvCompile.setVisibility(View.VISIBLE);
            } else {
                tvCompile.setVisibility(View.GONE);
            }
        } else {
            tvCompile.setVisibility(View.VISIBLE);
        }
        // Records the photo-click count event with the title as its only parameter.
        Map<String, String> map = new HashMap<>();
        map.put("photoGalleryClick_photoTitle", title);
        onCountEvent(ConstantUtils.kPHOTO_GALLERY_CLICK_EVENT_ID, map);
        onClickListener();
        imgClickListener();
    }

    /**
     * Wires the like area and the download button as RxView click streams. throttleFirst keeps
     * only the first tap in each one-second window, so rapid taps cannot send duplicate requests.
     */
    @Subscribe
    private void onClickListener() {
        RxView.clicks(llDetialsClick)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The flag is read again on every tap, so a like saved earlier on this
                        // screen is seen and a second tap only shows the toast.
                        isOrNoPraise = SPUtil.get("FIGURECLUB",
                                "isPraise" + id,
                                "2");
                        // A logged-out user is sent to LoginActivity instead of liking.
                        if (!HyperRApplication.getInstance().getIsLogout()) {

                            if (isPraise.equals(isOrNoPraise)) {
                                Toast.makeText(FCShareAndDownLoadActivity.this, "您已点过赞！", Toast.LENGTH_SHORT).show();
                            } else if (noPraise.equals(isOrNoPraise)) {
                                // Request parameters for PraiseRPCManager; targetId is the picture
                                // id taken from the extras.
                                Map<String, Object> param = new HashMap<String, Object>();
                                param.put("targetId", id);
                                param.put("praiseType", "0");
                                param.put("source", "0");
                                param.put("model", "1");
                                PraiseRPCManager mManager = new PraiseRPCManager();
                                mManager.praise(FCShareAndDownLoadActivity.this, param, new PraiseRPCManager.PraiseCallBack() {
                                    @Override
                                    public void success() {

                                        // The flag is stored before the UI changes, so later taps
                                        // and a reopened screen both see the picture as liked.
                                        SPUtil.put("FIGURECLUB",
                                                "isPraise" + id,
                                                "0");
                                        // The count comes from the original extra, not from an
                                        // earlier result: a praiseCount of "7" shows 8.
                                        praiseCountInt = Integer.parseInt(praiseCount);
                                        praiseCountInt = praiseCountInt + 1;
                                        tvDetialsLikeCount.setText(String.valueOf(praiseCountInt));
                                        tvDetialsLikeCount.setTextColor(getResources().getColor(R.color.yellow));
                                        ivDetialsLikeImg.setBackgroundResource(R.drawable.headline_likes_icon);
                                        // Posts the new count on the default EventBus so that any
                                        // subscriber can update its copy of this picture.
                                        EventBus.getDefault().post(new FCPariseEvent("图社点赞", id, "0", String.valueOf(praiseCountInt)));
                                    }

                                    @Override
                                    public void failed(String message) {
                                        T.show(FCShareAndDownLoadActivity.this, message, 2000);

                                    }
                                });

                            }
                        } else {
                            startActivity(new Intent(FCShareAndDownLoadActivity.this, LoginActivity.class));
                        }
                    }
                });
        RxView.clicks(tvCompile).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clicks are disabled until the download finishes or fails, which enables them again.
                tvCompile.setClickable(false);
                // No download starts when the picture is already recorded and its file still
                // decodes.
                if (isSaved()) {
                    Bitmap img = getImg(imgPath);
                    if (img == null) {
                        downLoadPic();
                    }
                } else {
                    downLoadPic();
                }
            }
        });
    }

    /**
     * A long press opens the share/save dialog, and a plain tap opens the full viewer.
     */
    private void imgClickListener() {
        ivDetialsDownload.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                // Returning true consumes the long press, so the tap listener below does not
                // fire on release.
                return true;
            }
        });
        ivDetialsDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives the raw thumimg path and the size string, not the resized
                // URL used on this screen.
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("picUrl", thumimg);
                intent.putExtra("imgsize", imgSize);
                intent.setClass(FCShareAndDownLoadActivity.this, ShowPicActivity.class);
                startActivity(intent);
            }
        });
    }

    //弹出分享和下载的底部dialog
    private void showDialog() {
        // Bottom dialog with three buttons. Each handler dismisses it through the same builder
        // once its own work is done.
        DialogButtom.Builder builder = new DialogButtom.Builder(FCShareAndDownLoadActivity.this);
        builder.setFirstButtonButton("发送给朋友", new DialogButtom.FirstButtonInterface() {
            @Override
            public void firstOnClick() {
                // Sharing requires login. Otherwise the login screen opens and the dialog still
                // closes.
                if (!HyperRApplication.getInstance().getIsLogout()) {

                    Map<String, String> map = new HashMap<>();
                    map.put("galleryImageShareClick_imageTitle", title);
                    onCountEvent(ConstantUtils.kGALLERY_IMAGE_SHARE_EVENT_ID, map);
                    CNShareUtil util = new CNShareUtil();
                    util.showShare(FCShareAndDownLoadActivity.this, "", "", "http://oss.imagehost.example/" + thumimg, "");
                } else {
                    startActivity(new Intent(FCShareAndDownLoadActivity.this, LoginActivity.class));
                }
                builder.dism();
            }
        });
        builder.setSecondButtonButton("保存到本地", new DialogButtom.SecondButtonInterface() {
            @Override
            public void secondOnClick() {
                Map<String, String> map = new HashMap<>();
                map.put("galleryImageSaveClick_imageTitle", title);
                onCountEvent(ConstantUtils.kGALLERY_IMAGE_SAVE_EVENT_ID, map);
                // Saves through DownPicUtil. Unlike downLoadPic, this path writes no DAO row, so
                // it does not hide the download button.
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

    /**
     * Returns the display height for a given width. For "1080x1920" on a screen 720 px wide: 720 *
     * 1920 / 1080 = 1280. The product is taken before the division to keep integer precision.
     */
    private int setImgWH(String imgSize, int imgWidth) {
        if (!TextUtils.isEmpty(imgSize)
                && !"0".equals(imgSize)) {
            String[] imgsSiz = imgSize.split("x");
            if (imgsSiz.length == 2) {
                int Width = Integer.parseInt(imgsSiz[0]);
                int Height = Integer.parseInt(imgsSiz[1]);
                imgHight = imgWidth * Height / Width;
            } else {
                // Falls back to 150 dp when the string does not split into exactly two parts. A
                // null, empty or "0" size gets the same fallback.
                imgHight = PxUtils.dip2px(this, 150f);
            }
        } else {
            imgHight = PxUtils.dip2px(this, 150f);
        }
        return imgHight;
    }

    /**
     * Only the back arrow is bound here; it closes the screen.
     */
    @OnClick(R.id.go_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it. Callers use it
     * purely as a readability check, and it decodes the whole image to do so.
     */
    public static Bitmap getImg(String imgPath) {
        Bitmap bitmap = null;
        File file = new File(imgPath);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(imgPath);
        }
        return bitmap;
    }

    /**
     * 判断是否保存过该图片
     *
     * @return true 已经保存过，false 没有保存过
     */
    public boolean isSaved() {
        boolean isSave = false;
        // Matches rows on both userId and picName, and a single matching row is enough.
        LoadUserBeanDao loadUserBeanDao = EntityManager.getInstance().getLoadUserBeanDao(this);
        List<LoadUserBean> list = loadUserBeanDao.queryBuilder()
                .where(LoadUserBeanDao.Properties.UserId.eq(userId),
                        LoadUserBeanDao.Properties.Thumimg.eq(picName))
                .list();
        if (list != null && list.size() > 0) {
            isSave = true;
        }
        return isSave;
    }

    /**
     * 下载图片
     */
    private void downLoadPic() {
        // Records the download count event with the title before the request starts.
        Map<String, String> map = new HashMap<>();
        map.put("galleryImageDownloadClick_imageTitle", title);
        onCountEvent(ConstantUtils.kGALLERY_IMAGE_DOWNLOAD_EVENT_ID, map);
        progressBarClubImageLoading.setVisibility(View.VISIBLE);
        progressBarClubImageLoading.setProgress(10);
        // The ring hides itself when it reports completion, in addition to the explicit hides in
        // the success and failure callbacks.
        progressBarClubImageLoading.setOnProgressListener(new RingProgressBar.OnProgressListener() {
            @Override
            public void progressToComplete() {
                progressBarClubImageLoading.setVisibility(View.GONE);
            }
        });
        // Registers the progress module's components with the shared Glide instance before the
        // load is started.
        Glide glide = Glide.get(this);
        OkHttpProgressGlideModule okHttpProgressGlideModule = new OkHttpProgressGlideModule();
        okHttpProgressGlideModule.registerComponents(this, glide);
        Glide.with(this).load("http://oss.imagehost.example/" + thumimg).downloadOnly(
                new ProgressTarget<String, File>("http://oss.imagehost.example/" + thumimg, null) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        int percent;
                        if (total > 0) {
                            // Computed in long arithmetic before narrowing: 512 of 2048 bytes
                            // gives 100 * 512 / 2048 = 25. An unknown total (0 or less) gives 0.
                            percent = (int) ((100 * progress) / total);
                        } else {
                            percent = 0;
                        }

                        if (percent >= 10) {
                            progressBarClubImageLoading.setProgress(percent);
                        }
                    }

                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        progressBarClubImageLoading.setVisibility(View.GONE);
                        // Re-enables the button that the click handler disabled.
                        tvCompile.setClickable(true);
                        // Decodes the downloaded file as a bitmap, then saves it and swaps it into
                        // the large image view in place of the resized thumbnail.
                        Glide.with(FCShareAndDownLoadActivity.this).load(resource).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (resource != null) {
                                    saveImageToGallery(resource);
                                    ivDetialsDownload.setImage(resource);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the ring hides and the button becomes clickable again, so the
                        // user can retry.
                        progressBarClubImageLoading.setVisibility(View.GONE);
                        tvCompile.setClickable(true);
                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // Requests the original size, so the download is not scaled to any view's
                        // dimensions.
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                });


    }

    /**
     * 保存图片
     */
    private void saveImageToGallery(Bitmap bitmap) {
        // Creates the per-user folder, writes the bitmap to imgPath as JPEG at quality 100,
        // inserts the DAO row and hides the download button. An exception at any step skips the
        // steps after it, including the row insert, and is only printed.
        String s = getFilePath();
        try {
            File file = new File(s);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(imgPath);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            LoadUserBeanDao loadUserBeanDao = EntityManager.getInstance().getLoadUserBeanDao(this);
            loadUserBeanDao.insert(new LoadUserBean(null,
                    userId,
                    id,
                    title,
                    createtime,
                    picName,
                    thumimg,
                    imgSize));
            tvCompile.setVisibility(View.GONE);
            Toast.makeText(FCShareAndDownLoadActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取存放图片的原来目录
     *
     * @return 目录
     */
    public String getFilePath() {
        String path = "";
        // The folder name ends with userId, and imgPath later prefixes the file name with userId
        // again. If the canonical path cannot be resolved, an empty string is returned.
        String PAHTH = "/tushePic" + userId + "/";
        try {
            path = Environment.getExternalStorageDirectory().getCanonicalPath() + PAHTH;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 下载图片到本地
     */
    private void downPicToLocal() {
        // Once DownPicUtil reports the saved path, the gallery update is handed to the handler as
        // a Message carrying that path.
        DownPicUtil.downPic("http://oss.imagehost.example/" + thumimg, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                Toast.makeText(FCShareAndDownLoadActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                // 发送广播，通知图库更新
                Message msg = Message.obtain();
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any Glide request attached to the large image view when the screen goes away.
        Glide.clear(ivDetialsDownload);
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * handleMessage runs there whichever thread sent the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String filePath = (String) msg.obj;
            // The display name given to the media store is the last path segment of the saved
            // file.
            String[] fileNames = filePath.split("/");
            String fileName = fileNames[fileNames.length - 1];
            try {
                MediaStore.Images.Media.insertImage(FCShareAndDownLoadActivity.this.getContentResolver(), filePath, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath));
            sendBroadcast(intent);
        }
    };
}

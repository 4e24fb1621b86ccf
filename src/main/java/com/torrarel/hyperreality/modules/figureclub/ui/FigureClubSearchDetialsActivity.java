/*
 * Shows one picture picked from a figure-club search list and lets the user like it, share it,
 * save it, open it full screen or download the original. initData reads the list and position from
 * the intent, fills the header, text and like state, loads a thumbnail sized from the bean's "WxH"
 * size string, and then wires the click handlers. A download is tracked per user and picture name
 * in two places: a JPEG under an external-storage folder built from userId, and a greenDAO
 * LoadUserBean row. The "download original" button is hidden only when both exist. The like flag
 * is cached in SPUtil under "isPraise"+id, where "0" means liked and "1" means a like may be sent.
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
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.LoadUserBeanDao;
import com.torrarel.hyperreality.greendao.entity.LoadUserBean;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.figureclub.bean.FCPariseEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.FCSearchBean;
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

public class FigureClubSearchDetialsActivity extends BaseActivity {
    /**
     * Server id of the shown picture, used as the praise target and in the SPUtil key.
     */
    private String id;
    /**
     * 跳转位置
     */
    private int position;
    /**
     * 当前界面数据
     */
    private List<FCSearchBean.PICTURECOMMUNITYSEARCHBean> searchdetailsList;
    /**
     * The list entry at position, which every handler below reads.
     */
    private FCSearchBean.PICTURECOMMUNITYSEARCHBean searchdetailsBean;
    /**
     * width and hight hold the parts parsed from the size string by setImgWH.
     */
    private int width;
    private int hight;
    /**
     * Written by setImgWH; initData keeps its result in a local variable of the same name.
     */
    private int imgHight;
    /**
     * Count shown after a successful like, always the bean's count plus one.
     */
    private int praiseCountInt;
    /**
     * Stored flag value meaning the current user has liked this picture.
     */
    private String isPraise = "0";
    private String nickName;
    private String headportrait;
    private String picName;
    /**
     * Last flag read from SPUtil. The default "2" matches neither isPraise nor noPraise, so a
     * click with that value does nothing.
     */
    private String isOrNoPraise = "2";
    /**
     * Flag value under which a click sends a like request.
     */
    private String noPraise = "1";
    private String author;
    /**
     * Id of the logged-in user, or a fixed id when logged out; it forms the folder, the file name
     * and the database query.
     */
    private String userId;
    /**
     * Full path of the downloaded original: folder from getFilePath, then userId, then picName.
     */
    private String imgPath;

    /**
     * Receives a saved file path from downPicToLocal, adds the file to the system image store and
     * asks the media scanner to index it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            //通知系统图库更新
            String[] split = path.split("/");
            // The title is the last path segment, e.g. "/sdcard/a/b.jpg" gives "b.jpg".
            String imgName = split[split.length - 1];
            try {
                MediaStore.Images.Media.insertImage(FigureClubSearchDetialsActivity.this.getContentResolver(),
                        path, imgName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
            sendBroadcast(intent);
        }
    };
    @BindView(R.id.iv_ff_head)
    ImageView ivFfHead;
    @BindView(R.id.tv_ff_details_nickName)
    TextView tvFfDetailsNickName;
    @BindView(R.id.tv_ff_details_title)
    TextView tvFfDetailsTitle;
    @BindView(R.id.tv_ff_details_time)
    TextView tvFfDetailsTime;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_detials_download)
    LargeImageView ivDetialsDownload;
    @BindView(R.id.progress_bar_club_image_loading)
    RingProgressBar progressBarClubImageLoading;
    @BindView(R.id.ll_detials_click)
    LinearLayout llDetialsClick;
    @BindView(R.id.iv_detials_like_img)
    ImageView ivDetialsLikeImg;
    @BindView(R.id.tv_detials_like_count)
    TextView tvDetialsLikeCount;
    @BindView(R.id.tv_detials_author)
    TextView tvDetialsAuthor;
    @BindView(R.id.tv_detials_intro)
    TextView tvDetialsIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcshare_and_down_load);
        // Views must be bound before initData, which writes to them.
        ButterKnife.bind(this);
        toolbarTitleTv.setText("图片详情");
        tvCompile.setText("下载原图");
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The caller must pass both the parcelable list and a valid index into it.
        searchdetailsList = intent.getParcelableArrayListExtra("searchBean");
        position = intent.getIntExtra("position", - 1);
        searchdetailsBean = searchdetailsList.get(position);
        String tumimg = searchdetailsBean.getThumimg();
        // picName is the last segment of the thumbnail path, e.g. "pics/2/abc.jpg" gives
        // "abc.jpg"; it keys both the local file and the database row.
        String[] split = tumimg.split("/");
        picName = split[split.length - 1];
        nickName = searchdetailsBean.getPersonname();
        headportrait = searchdetailsBean.getHeadportrait();
        author = searchdetailsBean.getAuthor();
        if (!HyperRApplication.getInstance().getIsLogout()) {
            userId = LoginInfo.USERBean.getInstance().getId();
        } else {
            userId = "123456";
        }
        // userId must be set first, because getFilePath and the file name both use it. For
        // example, user 42 and "abc.jpg" give ".../tushePic42/42abc.jpg".
        imgPath = getFilePath() + userId + picName;
        id = searchdetailsBean.getId();
        // The default avatar is shown when logged out or when the bean has no head portrait;
        // otherwise the avatar is loaded centre-cropped with rounded corners.
        if (HyperRApplication.getInstance().getIsLogout()) {
            ivFfHead.setImageResource(R.mipmap.def_headimg);
        } else {
            if (headportrait.isEmpty()) {
                ivFfHead.setImageResource(R.mipmap.def_headimg);
            } else {
                Glide.with(this)
                        .load("http://oss.imagecdn.example/" + headportrait)
                        .centerCrop()
                        .dontAnimate()
                        .thumbnail(0.5f)
                        .transform(new GlideRoundTransform(this, 15))
                        .placeholder(R.mipmap.def_headimg_camera)
                        .error(R.mipmap.def_headimg)
                        .into(ivFfHead);
            }
        }

        // An empty nickname leaves the text view's layout value in place.
        if (! nickName.isEmpty()) {
            tvFfDetailsNickName.setText(nickName);
        }
        tvFfDetailsTitle.setText(searchdetailsBean.getTitle());
        String createTime = searchdetailsBean.getCreatetime();
        if (! createTime.isEmpty()) {
            long time = CommonUtils.getTime(createTime);
            String strTime = CommonUtils.getStrTime(time);
            tvFfDetailsTime.setText(strTime);
        }
        //计算图片高度
        String size = searchdetailsBean.getImgsize();
        int screenWidth = CommonUtils.getScreenWidth(this);
        int imgHight = setImgWH(size, screenWidth);

        Glide.with(this)
                .load("http://oss.imagecdn.example/" + searchdetailsBean.getThumimg() + "?x-oss-process=image/resize"
                        + ",m_fill,h_" + imgHight
                        + ",w_" + screenWidth)
                .dontAnimate()
                .placeholder(R.mipmap.header_pro_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady
                            (GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivDetialsDownload.setImageDrawable(resource);
                    }
                });

        if (! TextUtils.isEmpty(searchdetailsBean.getIntroduce())) {
            tvDetialsIntro.setVisibility(View.VISIBLE);
            tvDetialsIntro.setText(searchdetailsBean.getIntroduce());
        } else {
            tvDetialsIntro.setVisibility(View.GONE);
        }

        // The server's flag is first copied into SPUtil and then read back, so the cache matches
        // the bean when the screen opens. Clicks later read the same key, which success updates.
        SPUtil.put("FIGURECLUB", "isPraise" + searchdetailsBean.getId(), searchdetailsBean.getIsPraise());
        isOrNoPraise = SPUtil.get("FIGURECLUB", "isPraise" + searchdetailsBean.getId(), "2");
        if (isPraise.equals(isOrNoPraise)) {
            ivDetialsLikeImg.setBackgroundResource(R.drawable.headline_likes_icon);
            tvDetialsLikeCount.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            ivDetialsLikeImg.setBackgroundResource(R.drawable.fc_no_like);
            tvDetialsLikeCount.setTextColor(getResources().getColor(R.color.white));
        }
        tvDetialsLikeCount.setText(searchdetailsBean.getPraiseCount());

        if (! author.isEmpty()) {
            tvDetialsAuthor.setVisibility(View.VISIBLE);
            tvDetialsAuthor.setText(author);
        } else {
            tvDetialsAuthor.setVisibility(View.GONE);
        }
        // The download button is hidden only when a database row exists and the file at imgPath
        // still decodes.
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
        // Analytics event tagged with the picture title.
        Map<String, String> map = new HashMap<>();
        map.put("photoGalleryClick_photoTitle", searchdetailsBean.getTitle());
        onCountEvent(ConstantUtils.kPHOTO_GALLERY_CLICK_EVENT_ID, map);

        // Listeners are attached last, after all fields they read have been set.
        praiseOnClick();
        imgClickListener();

    }

    @Subscribe()
    private void praiseOnClick() {
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap sends one request. The flag is read again from SPUtil on every click.
        RxView.clicks(llDetialsClick).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isOrNoPraise = SPUtil.get("FIGURECLUB", "isPraise" + id, "2");
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    // When logged in, "0" shows an "already liked" toast and "1" sends the like.
                    // When logged out, the click opens LoginActivity.
                    if (isPraise.equals(isOrNoPraise)) {
                        Toast.makeText(FigureClubSearchDetialsActivity.this, "您已点过赞！", Toast.LENGTH_SHORT).show();
                    } else if (noPraise.equals(isOrNoPraise)) {
                        //点赞
                        Map<String, Object> request = new HashMap<>();
                        request.put("targetId", id);
                        request.put("praiseType", "0");
                        request.put("source", "0");
                        request.put("model", "1");

                        new PraiseRPCManager().praise(FigureClubSearchDetialsActivity.this, request, new PraiseRPCManager.PraiseCallBack() {

                            @Override
                            public void success() {
                                // Storing "0" makes later clicks show the "already liked" toast.
                                // The count is parsed from the bean, which this method does not
                                // update.
                                SPUtil.put("FIGURECLUB", "isPraise" + id, "0");
                                praiseCountInt = Integer.parseInt(searchdetailsBean.getPraiseCount());
                                praiseCountInt++;
                                tvDetialsLikeCount.setText(String.valueOf(praiseCountInt));
                                ivDetialsLikeImg.setBackgroundResource(R.drawable.headline_likes_icon);
                                tvDetialsLikeCount.setTextColor(getResources().getColor(R.color.yellow));
                                // Tells EventBus subscribers the picture id, the liked flag "0"
                                // and the new count.
                                EventBus.getDefault().post(new FCPariseEvent("图社点赞", id, "0", String.valueOf(praiseCountInt)));
                            }

                            @Override
                            public void failed(String errorMsg) {
                                // The server's error text is shown for 2000 ms, and nothing is
                                // cached.
                                T.show(FigureClubSearchDetialsActivity.this, errorMsg, 2000);
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(FigureClubSearchDetialsActivity.this, LoginActivity.class));
                }

            }
        });
    }

    private void imgClickListener() {
        //长按弹出分享/保存菜单
        ivDetialsDownload.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click handler does not also fire.
                showDialog();
                return true;
            }
        });

        ivDetialsDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-screen viewer with the title, the thumbnail path and the size
                // string.
                Intent intent = new Intent();
                intent.putExtra("title", searchdetailsBean.getTitle());
                intent.putExtra("picUrl", searchdetailsBean.getThumimg());
                intent.putExtra("imgsize", searchdetailsBean.getImgsize());
                intent.setClass(FigureClubSearchDetialsActivity.this, ShowPicActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the bottom menu. Each of its three buttons dismisses the dialog after acting, and
     * only sharing requires login.
     */
    private void showDialog() {
        final DialogButtom.Builder builder = new DialogButtom.Builder(this);
        builder.setFirstButtonButton("发送给朋友", new DialogButtom.FirstButtonInterface() {
            @Override
            public void firstOnClick() {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("galleryImageShareClick_imageTitle", searchdetailsBean.getTitle());
                    onCountEvent(ConstantUtils.kGALLERY_IMAGE_SHARE_EVENT_ID, map);
                    // Only the image URL is passed to the share helper; the other arguments are
                    // empty strings.
                    new CNShareUtil().showShare(FigureClubSearchDetialsActivity.this, "", "",
                            "http://oss.imagecdn.example/" + searchdetailsBean.getThumimg(), "");
                } else {
                    startActivity(new Intent(FigureClubSearchDetialsActivity.this, LoginActivity.class));
                }
                builder.dism();
            }
        });
        builder.setSecondButtonButton("保存到本地", new DialogButtom.SecondButtonInterface() {
            @Override
            public void secondOnClick() {
                Map<String, String> map = new HashMap<>();
                map.put("galleryImageSaveClick_imageTitle", searchdetailsBean.getTitle());
                onCountEvent(ConstantUtils.kGALLERY_IMAGE_SAVE_EVENT_ID, map);
                // Saving here goes through DownPicUtil and the handler, not through downLoadPic,
                // so it writes no LoadUserBean row and leaves the download button as it is.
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
     * Parses "WxH" and scales the height to the screen width with integer division, e.g. 1080 *
     * 600 / 800 = 810. An empty size, "0", or a string that does not split into two parts falls
     * back to 150 dp. Integer.parseInt throws on non-numeric parts.
     */
    private int setImgWH(String size, int screenWidth) {
        if (TextUtils.isEmpty(size) || "0".equals(size)) {
            imgHight = PxUtils.dip2px(this, 150f);
        } else {
            String[] strings = size.split("x");
            if (strings.length == 2) {
                width = Integer.parseInt(strings[0]);
                hight = Integer.parseInt(strings[1]);
                imgHight = screenWidth * hight / width;
            } else {
                imgHight = PxUtils.dip2px(this, 150f);
            }
        }
        return imgHight;
    }

    @OnClick({R.id.go_back, R.id.tv_compile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_compile:
                // Uses the same test as initData: a download starts unless both the database row
                // and a decodable file exist.
                if (isSaved()) {
                    Bitmap img = getImg(imgPath);
                    if (img == null) {
                        downLoadPic();
                    }
                } else {
                    downLoadPic();
                }
                break;
        }
    }

    /**
     * 获取本地图片
     */
    public static Bitmap getImg(String path) {
        File file = new File(path);
        if (file.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(path);
            return bm;
        }
        return null;
    }

    /**
     * 判断是否已经存入数据库
     */
    public boolean isSaved() {
        EntityManager instance = EntityManager.getInstance();
        LoadUserBeanDao loadUserBeanDao = instance.getLoadUserBeanDao(this);
        List<LoadUserBean> list = loadUserBeanDao.queryBuilder()
                .where(LoadUserBeanDao.Properties.UserId.eq(userId),
                        LoadUserBeanDao.Properties.Thumimg.eq(picName))
                .list();
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 下载到本地
     */
    private void downLoadPic() {
        Map<String, String> map = new HashMap<>();
        map.put("galleryImageDownloadClick_imageTitle", searchdetailsBean.getTitle());
        onCountEvent(ConstantUtils.kGALLERY_IMAGE_DOWNLOAD_EVENT_ID, map);

        progressBarClubImageLoading.setVisibility(View.VISIBLE);
        // The ring starts at 10, and its listener hides it once it reports completion.
        progressBarClubImageLoading.setProgress(10);
        progressBarClubImageLoading.setOnProgressListener(new RingProgressBar.OnProgressListener() {
            @Override
            public void progressToComplete() {
                progressBarClubImageLoading.setVisibility(View.GONE);
            }
        });
        Glide glide = Glide.get(this);
        //注册okhttp自定义的Glide模块
        new OkHttpProgressGlideModule().registerComponents(this, glide);
        Glide.with(this)
                .load("http://oss.imagecdn.example/" + searchdetailsBean.getThumimg())
                .downloadOnly(new ProgressTarget<String, File>
                        ("http://oss.imagecdn.example/" + searchdetailsBean.getThumimg(), null) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        int percent;
                        if (total > 0) {
                            // For example, 350 of 1000 bytes gives 35. An unknown total (zero or
                            // less) shows 0.
                            percent = (int) (progress * 100 / total);
                        } else {
                            percent = 0;
                        }
                        // Values below 10 are skipped, so the ring never moves back below its
                        // starting value.
                        if (percent >= 10) {
                            progressBarClubImageLoading.setProgress(percent);
                        }
                    }

                    @Override
                    public void onResourceReady
                            (File resource, GlideAnimation<? super File> glideAnimation) {
                        // The file is decoded into a Bitmap through a second Glide request. The
                        // bitmap is saved as JPEG and shown in the large image view.
                        super.onResourceReady(resource, glideAnimation);
                        progressBarClubImageLoading.setVisibility(View.GONE);
                        // 转化成bitmap
                        Glide.with(FigureClubSearchDetialsActivity.this)
                                .load(resource)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (bitmap != null) {
                                            saveImageToGallery(bitmap);
                                            ivDetialsDownload.setImage(bitmap);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the ring is hidden, and the download button stays visible for
                        // another try.
                        progressBarClubImageLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // SIZE_ORIGINAL asks Glide for the file at full size instead of one sized
                        // to a view.
                        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                    }
                });
    }

    /**
     * Creates the user folder if needed, writes the bitmap to imgPath as JPEG at quality 100,
     * inserts the tracking row, then hides the button. Any exception is printed and swallowed, so
     * the button stays visible.
     */
    private void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String filePath = getFilePath();
        File appDir1 = new File(filePath);
        try {
            if (! appDir1.exists()) {
                appDir1.mkdirs();
            }

            // imgPath sits inside the folder made above, because both come from getFilePath with
            // the same userId.
            File file = new File(imgPath);
            if (! file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            EntityManager instance = EntityManager.getInstance();
            LoadUserBeanDao loadUserBeanDao = instance.getLoadUserBeanDao(this);
            // picName is stored in the column that isSaved queries, so the next check finds this
            // row.
            loadUserBeanDao.insert(new LoadUserBean(null, userId, searchdetailsBean.getId(),
                    searchdetailsBean.getTitle(), searchdetailsBean.getCreatetime(), picName,
                    searchdetailsBean.getThumimg(), searchdetailsBean.getImgsize()));
            tvCompile.setVisibility(View.GONE);
            Toast.makeText(FigureClubSearchDetialsActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "<external storage>/tushePic<userId>/". If the canonical path throws, the method
     * returns an empty string and imgPath becomes just userId plus picName.
     */
    public String getFilePath() {
        String imgPath = "";
        String path = "/tushePic" + userId + "/";
        try {
            //sd卡路径
            imgPath = Environment.getExternalStorageDirectory().getCanonicalPath() + path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgPath;
    }

    /**
     * 下载保存到本地相册
     */
    private void downPicToLocal() {
        DownPicUtil.downPic("http://oss.imagecdn.example/" + searchdetailsBean.getThumimg(), new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                Toast.makeText(FigureClubSearchDetialsActivity.this, "已保存到手机相册", Toast.LENGTH_LONG).show();
                Message message = Message.obtain();
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's requests for the large image view when the activity is destroyed.
        Glide.clear(ivDetialsDownload);
    }

}

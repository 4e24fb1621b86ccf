/*
 * Shows a product's name, detail text and up to five pictures in a scroll view. When the menu
 * button is tapped, it turns the whole scroll view into one tall image file and opens a share for
 * it. onCreate reads the name, details and a PicBean list from the intent, fills the text views
 * and calls createSpecImage, which loads each URL with Glide and sizes its ImageView to the screen
 * width. A click shows the loading overlay and starts MyTask, which captures and saves the scroll
 * view off the main thread. onPostExecute counts finished runs in shareTime, and on the first
 * share it runs the task a second time before sharing.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.product.bean.PicBean;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.BitmapUtils;
import com.torrarel.hyperreality.utils.ButtonRepeatOnclick;
import com.torrarel.hyperreality.utils.FileUtil;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.ScreenUtil;
import com.torrarel.hyperreality.utils.SysUtil;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.MyBtn;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品模块
 */
public class LongPicShareActivity extends BaseActivity {
    /**
     * Whole page container; MyTask renders this view, so everything inside it ends up in the
     * shared image.
     */
    @BindView(R.id.scr)
    ScrollView scrollView;
    private String productName;
    private String productDetail;
    @BindView(R.id.pro_name_tv)
    TextView proName;
    @BindView(R.id.pro_detail_tv)
    TextView proDetail;
    private RequestManager glide;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    /**
     * 等待加载的控件
     */
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.menu_mybtn)
    MyBtn menuMybtn;
    /**
     * Paths taken from the intent's PicBean list, in order; URL i is shown in imageViews index i.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * 放images的view
     */
    private List<ImageView> imageViews = new ArrayList<>();
    @BindView(R.id.iv_photo1)
    ImageView imageView1;
    @BindView(R.id.iv_photo2)
    ImageView imageView2;
    @BindView(R.id.iv_photo3)
    ImageView imageView3;
    @BindView(R.id.iv_photo4)
    ImageView imageView4;
    @BindView(R.id.iv_photo5)
    ImageView imageView5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_pic_show);
        // Binding must come first: every @BindView field stays null until this call, and the lines
        // below write to proName, proDetail and the image views.
        ButterKnife.bind(this);

        initView();

        // The title is cleared here and set to the product name further down, but only when an
        // intent is present.
        setTitleText("");
        setDefBackBtn();
        setMenuBtn(R.mipmap.share_white, R.mipmap.share_white);

        if (getIntent() == null) {
            return;
        }

        glide = Glide.with(this);

        productName = getIntent().getStringExtra("proName");
        setTitleText(productName);
        proName.setText(productName);

        productDetail = getIntent().getStringExtra("details");
        proDetail.setText(productDetail);

        // Only each bean's URL is kept; the extra is expected to be a serializable ArrayList of
        // PicBean.
        List<PicBean> list = (ArrayList<PicBean>) getIntent().getSerializableExtra("picBeanList");
        for (int i = 0; i < list.size(); i++) {
            PicBean bean = list.get(i);
            imageUrls.add(bean.getUrl());
        }

        // Order matters: imageViews index 0 to 4 maps to iv_photo1 to iv_photo5, and
        // createSpecImage pairs URL i with index i, so the URL list must hold at most five
        // entries.
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
        imageViews.add(imageView5);

        // Runs last because it needs both imageUrls and imageViews filled.
        createSpecImage();
    }

    /**
     * Makes the ImageView for each URL visible and starts an asynchronous Glide load for it. Views
     * past the URL count keep the visibility the layout gives them. Each load's callback later
     * resizes its own view by index.
     */
    private void createSpecImage() {
        for (int i = 0; i < imageUrls.size(); i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
            // Copied to a final local so the anonymous target, which fires after the loop has
            // moved on, still knows its own slot.
            final int finalI = i;
            Glide.with(this).load("http://oss.example/" + imageUrls.get(i))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bmPhoto, GlideAnimation<? super Bitmap> glideAnimation) {
                            int bitmapWidth = bmPhoto.getWidth();
                            // tartHeight keeps the aspect ratio. For example, an 800x600 bitmap on
                            // a 1080-pixel-wide screen gets 600 * 1080 / 800 = 810. Multiplying
                            // before dividing avoids losing precision to integer division.
                            int bitmapHeight = bmPhoto.getHeight();
                            //设置图片显示的宽度
                            int tartWidth = SysUtil.getScreenWidth(LongPicShareActivity.this);
                            //按照比例计算高度
                            int tartHeight = bitmapHeight * tartWidth / bitmapWidth;
                            ImageView imageView = imageViews.get(finalI);
                            //更新图片宽高
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // Overrides the layout's size in pixels so each picture spans the
                            // screen width at its own aspect ratio, which fixes how tall the
                            // captured scroll view becomes.
                            layoutParams.width = tartWidth;
                            layoutParams.height = tartHeight;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(bmPhoto);
                        }
                    });
        }
    }

    /**
     * Wired to menu_mybtn only; the debounced listener that calls this is set up by the view
     * binding.
     */
    @OnClick({R.id.menu_mybtn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_btn:
            case R.id.menu_mybtn://分享
                // A second guard against double taps, on top of the binding's debounced listener.
                if (ButtonRepeatOnclick.isFastClick()){
                    return;
                }
                // Stays disabled until the final MyTask pass finishes, so no new capture starts
                // while one is running; onPostExecute re-enables it on both success and failure.
                menuMybtn.setClickable(false);

                startAnim();

                // The argument is ignored by doInBackground.
                new MyTask().execute("");
                break;

            default:
                break;
        }
    }

    /**
     * Shows the overlay; stopAnim is its counterpart and is called from onPostExecute.
     */
    public void startAnim (){
        loadingLayout.setVisibility(View.VISIBLE);
        avi.smoothToShow();
    }

    public void stopAnim (){
        loadingLayout.setVisibility(View.INVISIBLE);
        avi.smoothToHide();
    }

    /**
     * Counts finished MyTask runs over the activity's lifetime; it is never reset, so it equals 1
     * only after the very first run.
     */
    private int shareTime = 0;
    /**
     * Captures scrollView as a bitmap, compresses it and saves it under the name productName +
     * "_超长图" in Keys.getImgProPath(). It returns the path whether or not saving worked.
     */
    public class MyTask extends AsyncTask<String, Object, String> {
        @Override
        protected String doInBackground(String... params) {
            String path = Keys.getImgProPath() + productName + "_超长图" + ".jpg";
            try {
                //清除单个文件
                FileUtil.deletOneFile(new File(path));

                // The old file was deleted just above, so fileIsExists in onPostExecute succeeds
                // only if this run wrote the file again.
                Bitmap bitmap = BitmapUtils.MatrixCompressBitmap(ScreenUtil.getBitmapByView(scrollView));
                ScreenUtil.saveMyBitmap222(LongPicShareActivity.this, bitmap, productName + "_超长图");
            } catch (Exception e) {
                // Failures are only printed; the path is still returned, and onPostExecute judges
                // success by whether the file exists.
                e.printStackTrace();
            }
            return path;
        }

        @Override
        protected void onPostExecute(String s) {
            // First click: run 1 ends with shareTime 1, which skips the stop and share branches
            // and starts run 2. Run 2 ends with 2, hides the overlay and shares or shows the
            // failure toast. Later clicks give 3, 4 and so on, and share after a single run.
            shareTime = shareTime + 1;
            if (shareTime > 1) {
                stopAnim();
            }
            if (fileIsExists(s)) {
                if (shareTime > 1) {
                    CNShareUtil shareUtil = new CNShareUtil();
                    shareUtil.shareLocalImage(LongPicShareActivity.this, s);
                    menuMybtn.setClickable(true);
                }
            } else {
                if (shareTime > 1) {
                    T.show(LongPicShareActivity.this, "图片生成失败", 2000);
                    menuMybtn.setClickable(true);
                }
            }

            //做两遍生成,只在第二遍分享
            if (shareTime == 1) {
                // The second pass is started from onPostExecute, on the main thread, as AsyncTask
                // requires.
                new MyTask().execute("");
            }
        }

    }

    /**
     * 判断分享时的图片是否存在,并且输出图片大小
     */
    public boolean fileIsExists(String strFile) {
        // Returns true only when the file exists and its length could be read; any exception gives
        // false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

            // Size in megabytes, used only for the log. For example, 2,097,152 bytes / 1024 / 1024
            // = 2.0.
            double fileLength = Double.parseDouble(f.length() + "");
            double sizeInMb = fileLength / 1024 / 1024;
            L.d("%%%%%%%%%%%%%%%%%%%%%分享的图片的大小%%%%---" +
                    sizeInMb + "M");

        } catch (Exception e) {

            return false;
        }

        return true;
    }

}

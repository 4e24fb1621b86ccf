/*
 * Shows a product's topic images as swipeable pages, one WebView per image, with arrow buttons, a
 * share button and a jump to the 3D screen. onCreate reads the product, a '|'-separated string of
 * image paths and a title from the launching intent, splits the paths into imgurls, and hands
 * paging to MyAdapter, whose pages are built by getPageView. Dragging the pager updates arrow
 * visibility in onPageScrolled. Long-pressing an image opens a save/share dialog, and a saved
 * file's path is passed to the handler, which adds it to the media store.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.DownPicUtil;
import com.torrarel.hyperreality.views.CustomDialog;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题页（左右滑动）
 */
public class SubjectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.back_zone)
    RelativeLayout backZone;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.arrow_left)
    RelativeLayout arrowLeft;
    @BindView(R.id.arrow_right)
    RelativeLayout arrowRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.goto_pro)
    ImageView gotoPro;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    /**
     * Raw '|'-separated image paths from the intent; MyAdapter re-splits it for its page count, so
     * it must stay in step with imgurls.
     */
    private String advertiseurl;
    private String productName;
    private List<String> imgurls = new ArrayList<>();
    private Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        ButterKnife.bind(this);
        // Without an intent nothing is read, the pager gets no adapter and none of the listeners
        // below are attached.
        if (getIntent() == null) {
            return;
        }
        product = (Product) getIntent().getSerializableExtra("product");
        advertiseurl = getIntent().getStringExtra("advertiseurl");
        productName = getIntent().getStringExtra("productName");
        titleText.setText(productName);
        //埋点
        Map<String, String> map = new HashMap<String, String>();
        map.put("productCycleImageClick_productName", product.getTitle());
        onCountEvent(ConstantUtils.kPRODUCT_CYCLE_CLICK_EVENT_ID, map);
        // split takes a regular expression, so the pipe is escaped; "a.jpg|b.jpg" gives two pages,
        // and trailing empty pieces are dropped.
        String[] imgs = advertiseurl.split("\\|");
        for (int i = 0; i < imgs.length; i++) {
            imgurls.add(imgs[i]);
        }
        // Paging starts on the first image, so the left arrow starts hidden and the right arrow
        // shows only when there is a second image.
        if (imgurls.size() == 1) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
        } else if (imgurls.size() > 1) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
        }
        viewPager.setAdapter(new MyAdapter());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);

        // All four clicks go to this activity's onClick override, which dispatches on view id.
        arrowLeft.setOnClickListener(this);
        arrowRight.setOnClickListener(this);
        backZone.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        //跳转3D
        gotoPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", product);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(SubjectActivity.this, Pro3DShowAty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_zone:
                finish();
                break;
            case R.id.arrow_left:
                // Arrows step one page with animation; onPageScrolled hides each arrow at the end
                // it would run past.
                int left = viewPager.getCurrentItem() - 1;
                viewPager.setCurrentItem(left, true);
                break;
            case R.id.arrow_right:
                int right = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(right, true);
                break;
            case R.id.share_layout:
                // Shares the full URL of the page now shown, built the same way getPageView builds
                // it.
                String imgurlold = imgurls.get(viewPager.getCurrentItem());
                String imgurl = "http://oss.imagehost.example/" + imgurlold;
                CNShareUtil cnShare = new CNShareUtil();
                cnShare.showShare(SubjectActivity.this, "", "", imgurl, "");
                break;
        }
    }

    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return advertiseurl.split("\\|").length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getPageView tags each page with its position, and destroyItem leaves pages in the
            // container, so a page scrolled back into range is found here and reused rather than
            // inflated again.
            View view = container.findViewWithTag(position);
            if (view == null) {
                view = getPageView(position);
                container.addView(view);
            }
            return view;
        }

        /**
         * Pages are never removed, so each page built stays in the container for the pager's life.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 获得子View
     */
    private View getPageView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pro_img_long_web, null);
        view.setTag(position);
        LinearLayout operateLayout = (LinearLayout) view.findViewById(R.id.img_operate_layout);
        operateLayout.setVisibility(View.GONE);
        final WebView webView = (WebView) view.findViewById(R.id.web_view);
        // The later setJavaScriptEnabled(false) on the same settings object wins, so pages run
        // without JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode zooms the page out to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps any navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });
        String imgurlold = imgurls.get(position);
        final String imgurl = "http://oss.imagehost.example/" + imgurlold;
        String imgHtml = "<img src=\"" + imgurl + "\">";
        // The CSS stretches the image to full width with proportional height on a black
        // background; a null base URL works because the image src is already absolute.
        webView.loadDataWithBaseURL(null, "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {background:#000;}</style></header><body>" + imgHtml + "</body></html>", "text/html", "utf-8", null);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only presses on an image, plain or inside a link, open the dialog with the URL
                // the WebView reports; the press is consumed in every case, so the WebView's own
                // long-press handling never runs.
                WebView.HitTestResult htr = webView.getHitTestResult();//获取所点击的内容
                if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE || htr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String url = htr.getExtra();
                    showSavePicDialog(url);
                }
                return true;
            }
        });
        return view;
    }

    /**
     * Shows a save/share dialog for one image URL; each choice dismisses it when done.
     */
    @Override
    protected Dialog showSavePicDialog(final String url) {
        View view = inflater.inflate(R.layout.choose_dialog, null);
        //保存
        TextView save_tv = (TextView) view.findViewById(R.id.save_tv);
        //分享
        TextView share_tv = (TextView) view.findViewById(R.id.share_tv);

        final CustomDialog dialog = new CustomDialog(this, view, R.style.dialog_fillet);
        dialog.show();
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the download reports its local path; then the user
                // is told, the path goes to handler for the media store, and the dialog closes.
                DownPicUtil.downPic(url, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        Toast.makeText(SubjectActivity.this, "已保存到手机相册", Toast.LENGTH_LONG).show();
                        Message msg = Message.obtain();
                        msg.obj = s;
                        handler.sendMessage(msg);
                        dialog.dismiss();
                    }
                });
            }
        });

        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CNShareUtil cnShare = new CNShareUtil();
                cnShare.showShare(SubjectActivity.this, "", "", url, "");
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        return dialog;
    }

    /**
     * Keeps the arrows in step with the drag, where position is the leftmost visible page. With
     * three images, 0 hides left and shows right, 2 shows left and hides right, 1 shows both; with
     * one image both stay hidden because position 0 takes the first branch.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 当图片进行滑动时，维护左右图片显示
        if (imgurls.size() <= 0) {  // 图片的总数量
            // With no images nothing changes; otherwise the last-page test would compare with -1
            // and fall through to showing both arrows.
            return;
        }
        if (position == 0) { // 当前显示的图片滑到了第一张
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(imgurls.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (position == imgurls.size() - 1) { // 当前显示的图片滑到了最后一张
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
        } else {  // 当前显示的不是第一张也不是最后一张
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. The
     * file name is the last '/' segment, e.g. "/sdcard/pic/a.jpg" gives "a.jpg"; the file is
     * inserted into the system image store under that name, and a scan broadcast for the same file
     * is sent even if the insert threw FileNotFoundException.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            String[] split1 = path.split("/");
            String name = split1[split1.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                        path, name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path)));
        }
    };
}

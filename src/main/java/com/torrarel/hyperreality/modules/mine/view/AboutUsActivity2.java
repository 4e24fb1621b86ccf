/*
 * Shows a two-page about screen in a ViewPager with an indicator row. After ButterKnife binds the
 * pager and the indicator layout, the inner adapter builds pages on demand. Page 0 shows the erma
 * drawable, and a long press on it reveals an overlay whose buttons save or share that image. Page
 * 1 shows the app's version name.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.FileUtil;
import com.torrarel.hyperreality.utils.IndicatorUtil;
import com.torrarel.hyperreality.utils.T;

/**
 * 二维码，关于我们
 */
public class AboutUsActivity2 extends BaseActivity {

    @BindView(R.id.about_us_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator_layout)
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us2);
        ButterKnife.bind(this);

        initView();
        setTitleText("关于我们");
        setDefBackBtn();

        viewPager.setAdapter(new MyAdapter());
        // Runs after the adapter is set; the IndicatorUtil instance is not kept in a field.
        new IndicatorUtil(this, viewPager, linearLayout);
    }

    /**
     * Fixed two-page adapter; instantiateItem returns the page view itself as its key, which is
     * why isViewFromObject can compare by identity.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Reuses a child of the container whose tag equals the position, if one exists;
            // otherwise the page is inflated and added below.
            View view = container.findViewWithTag(position);
            if (view == null) {
                if (position == 0) {
                    // Inflated with a null parent; the container adds it at the end of
                    // instantiateItem.
                    view = getLayoutInflater().inflate(R.layout.fragment_erma, null, false);
                    final RelativeLayout imgOperaLayout = view.findViewById(R.id.img_operate_layout);
                    // Each long press looks up the overlay controls again and replaces their click
                    // listeners, so repeated presses do not stack listeners.
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            imgOperaLayout.setVisibility(View.VISIBLE);
                            // View.findViewById also matches the view itself, so this is the same
                            // overlay as imgOperaLayout; tapping it hides it again.
                            final RelativeLayout imgOperateLayout = imgOperaLayout.findViewById(R.id.img_operate_layout);
                            final TextView saveImg = imgOperaLayout.findViewById(R.id.save_img);
                            final TextView shareImg = imgOperaLayout.findViewById(R.id.share_img);
                            imgOperateLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imgOperateLayout.setVisibility(View.GONE);
                                }
                            });
                            saveImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FileUtil.copyImage2Data(R.drawable.erma, AboutUsActivity2.this);
                                    T.show(AboutUsActivity2.this, "图片已保存到手机", 2000);
                                    imgOperateLayout.setVisibility(View.GONE);
                                }
                            });
                            shareImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The image is copied before the share call, which is given
                                    // the path Keys.getImgProPath() plus erma.png.
                                    FileUtil.copyImage2Data(R.drawable.erma, AboutUsActivity2.this);
                                    CNShareUtil cnShareUtil = new CNShareUtil();
                                    cnShareUtil.shareLocalImg(AboutUsActivity2.this, Keys.getImgProPath()+"erma.png");
                                    imgOperateLayout.setVisibility(View.GONE);
                                }
                            });
                            // Returning false leaves the long click unconsumed.
                            return false;
                        }
                    });
                } else if (position == 1) {
                    view = getLayoutInflater().inflate(R.layout.fragment_about_us, null, false);
                    TextView versionTv = view.findViewById(R.id.version_tv);
                    String versionName = "1.0";
                    try {
                        // Looks the version up by the literal package name; any exception keeps
                        // the 1.0 fallback.
                        versionName = getPackageManager().getPackageInfo("com.torrarel.hyperreality", 0).versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For example, a versionName of 2.3 gives 超真实 V2.3.
                    versionTv.setText("超真实" + " V" + versionName);
                }
                // Only a newly inflated page is added, so a reused child is not added twice.
                container.addView(view);
            }
            return view;
        }
    }
}

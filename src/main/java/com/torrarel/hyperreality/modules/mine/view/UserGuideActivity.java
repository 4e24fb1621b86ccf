/*
 * Shows five guide images in a swipeable pager with a dot indicator under it, and closes when the
 * back area is tapped. onCreate inflates the layout and binds the three views. It then gives the
 * drawable ids to the pager adapter and attaches the indicator to the same pager.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.ad.GuidePagesAdapter;
import com.torrarel.hyperreality.utils.IndicatorUtil;

/**
 * 使用指南：引导图翻页加圆点指示，左上角返回
 */
public class UserGuideActivity extends BaseActivity {

    @BindView(R.id.ad_view)
    ViewPager vp;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.indicator_layout)
    LinearLayout linearLayout;

    /**
     * The pager shows the pages in this array's order, so adding or removing an id changes the
     * page count.
     */
    private final int[] PAGES = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3,
            R.drawable.background_4, R.drawable.background_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // Must come after setContentView, because binding looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(this);
        GuidePagesAdapter adapter = new GuidePagesAdapter(this);
        adapter.setSource(PAGES);
        vp.setAdapter(adapter);
        // Built after setAdapter, so the pager already has its pages; the instance itself is not
        // kept.
        new IndicatorUtil(this, vp, linearLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

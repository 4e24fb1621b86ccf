/*
 * Shows the user's gold headline collection as two swipeable tabs, one for news items and one for
 * videos, under a toolbar that keeps only the title text and the back button. onCreate binds the
 * views, hides the toolbar extras, creates a presenter and links the TabLayout to the
 * DecoratorViewPager through SectionsPagerAdapter. The adapter creates each tab's fragment and
 * stores it in an activity field, and onActivityResult uses that field to forward results to the
 * news tab. Whenever a page change starts settling, all video players are released.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.DecoratorViewPager;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class GoldHBMyCollectionActivity extends BaseGoldActivity {

    @BindView(R.id.gold_collect_tabLayout)
    TabLayout goldCollectTabLayout;
    @BindView(R.id.gold_collect_viewPager)
    DecoratorViewPager goldCollectViewPager;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.iv_toolbar_right_two)
    ImageView ivToolbarRightTwo;
    @BindView(R.id.toolbar_right_two)
    RelativeLayout toolbarRightTwo;
    @BindView(R.id.toolbar_title)
    ImageView toolbarTitle;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.go_back)
    RelativeLayout goBack;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private GoldHBPresenter goldHBPresenter;
    private MyCollectFragment myCollectfragment;
    private MyCollectVideoFragment myCollectVideofragment;
    /**
     * The length of this array fixes the number of pages, so adding a title also needs a matching
     * case in getItem.
     */
    private String[] titles = {"资讯", "视频"};
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_hbmy_collection);
        // Must come after setContentView so the bound fields exist before the visibility and text
        // calls below use them.
        ButterKnife.bind(this);
        toolbarTitle.setVisibility(View.GONE);
        toolbarRightTwo.setVisibility(View.GONE);
        toolbarRight.setVisibility(View.GONE);
        toolbarTitleTv.setText("金头条收藏");
        goldHBPresenter=new GoldHBPresenter(this,this);

        setTabLayout();

    }



    /**
     * 设置tabLayout 相关
     */
    private void setTabLayout() {

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        goldCollectViewPager.setAdapter(mSectionsPagerAdapter);
        goldCollectTabLayout.setupWithViewPager(goldCollectViewPager);
        goldCollectViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // SETTLING is reached after a fling or a tab tap, before the new page lands, so a
                // video playing on the page being left stops as the swipe finishes.
                if (i== ViewPager.SCROLL_STATE_SETTLING){
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
    }



    @OnClick({R.id.go_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                // Back simply finishes this activity.
                finish();
                break;
        }
    }



    // 将结果转发给资讯收藏页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the news tab receives results. The field stays null until the adapter has created
        // page 0, and then the result is not forwarded.
        if (myCollectfragment != null) {
            myCollectfragment.onActivityResult(requestCode, resultCode, data);
        }
    }



    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to titles.length - 1, which is 0 and 1 here.
            Fragment fragment = null;
            switch (position) {
                case 0:
                   // FragmentPagerAdapter calls getItem only when the FragmentManager holds no
                   // fragment for that position, so after the activity is recreated these fields
                   // can stay null while restored fragments are on screen.
                   myCollectfragment = new MyCollectFragment();
                    fragment = myCollectfragment;
                    break;
                case 1:
                    myCollectVideofragment=new MyCollectVideoFragment();
                    fragment = myCollectVideofragment;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {

            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * The empty override skips FragmentPagerAdapter's detach, so a page scrolled out of range
         * keeps its fragment attached. With two pages, both stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}

/*
 * Full-screen pager over the downloaded pictures, opened with a picture list and the tapped index
 * from the intent. Each page is an HFClubImageDetailFragment. The toolbar shows the current
 * picture's title and formatted creation time, and each page shown logs a count event with that
 * title. The activity and its adapter share one list. When a delete event arrives, the picture is
 * removed from that list, the pager is rebuilt and a neighbouring picture is selected; once the
 * list is empty the activity closes.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDeleteDownLoadPicEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDownLoadBean;
import com.torrarel.hyperreality.modules.figureclub.view.HackyViewPager;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//图社下载页面详细信息页面
public class MyFCImegePagerActivity extends BaseActivity {
    @BindView(R.id.club_image_pager)
    HackyViewPager clubImagePager;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_ff_details_time)
    TextView tvFfDetailsTime;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rl_picPagerA)
    RelativeLayout rlPicPagerA;

    /**
     * Index of the page on screen, updated in onPageSelected.
     */
    private int pagerPosition;

    /**
     * The same instance is given to ImagePagerAdapter, so removals here change the adapter's
     * count.
     */
    List<MyFCDownLoadBean> list = new ArrayList<>();
    private int position;
    private ImagePagerAdapter imagePagerAdapter;
    private String time;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myfc_image_pager);
        ButterKnife.bind(this);

        getValue();

        initData();

    }

    /**
     * Callers must pass 'position' as a valid index into 'pictureList': it goes straight into
     * list.get, and there is no check against the default -1.
     */
    private void getValue() {
        Intent intent = getIntent();
        list = intent.getParcelableArrayListExtra("pictureList");//图片集合
        pagerPosition = intent.getIntExtra("position", -1);//点击的位置

        toolbarTitleTv.setText(list.get(pagerPosition).getTitle());

        //时间格式
        time = list.get(pagerPosition).getCreatetime();
        // getTime and then getStrTime turn the stored creation time into the displayed text.
        tvFfDetailsTime.setText(CommonUtils.getStrTime(CommonUtils.getTime(time)));
    }

    @Subscribe
    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        Map<String, String> map = new HashMap<>();
        map.put("photoGalleryClick_photoTitle", list.get(pagerPosition).getTitle());
        // The first page shown logs the same event that onPageSelected logs for later pages.
        onCountEvent(ConstantUtils.kPHOTO_GALLERY_CLICK_EVENT_ID, map);


        if (list != null) {
            imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), list);
            clubImagePager.setAdapter(imagePagerAdapter);
            // Index 0 is the pager's starting page, so only later indices need to be set.
            if (pagerPosition > 0) {
                clubImagePager.setCurrentItem(pagerPosition);
            }
        }


        clubImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pagerPosition = position;//全局下标
                toolbarTitleTv.setText(list.get(position).getTitle());//标题
                tvFfDetailsTime.setText(CommonUtils.getStrTime(CommonUtils.getTime(list.get(position).getCreatetime())));//创建时间

                Map<String, String> map = new HashMap<>();
                map.put("photoGalleryClick_photoTitle", list.get(position).getTitle());
                onCountEvent(ConstantUtils.kPHOTO_GALLERY_CLICK_EVENT_ID, map);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.go_back})
    public void onViewClicked() {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(MyFCDeleteDownLoadPicEvent event) {
        if ("图社本地图片删除".equals(event.getFlag())) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPicId().equals(event.getId())) {
                    position = i;

                    if (list != null) {
                        //移除当前position的Item
                        list.remove(position);
                        // The adapter returns POSITION_NONE, so this rebuilds every page from the
                        // shortened list, not only the removed one.
                        imagePagerAdapter.notifyDataSetChanged();

                        //移除完成,切换页面,标题和时间也得一起变动
                        int nextPosition = position;//删除后下一个就在当前position
                        int lastPosition = position - 1;//记录前一个的position

                        if (nextPosition < list.size()) {
                            if (nextPosition >= 0) {
                                clubImagePager.setCurrentItem(nextPosition);

                                toolbarTitleTv.setText(list.get(nextPosition).getTitle());
                                tvFfDetailsTime.setText(CommonUtils.getStrTime(CommonUtils.getTime(list.get(nextPosition).getCreatetime())));
                                Map<String, String> map = new HashMap<>();
                                map.put("photoGalleryClick_photoTitle", list.get(nextPosition).getTitle());
                                onCountEvent(ConstantUtils.kPHOTO_GALLERY_CLICK_EVENT_ID, map);
                            }
                        } else if (nextPosition == list.size()) {
                            if (lastPosition >= 0) {
                                clubImagePager.setCurrentItem(lastPosition);

                                toolbarTitleTv.setText(list.get(lastPosition).getTitle());
                                tvFfDetailsTime.setText(CommonUtils.getStrTime(CommonUtils.getTime(list.get(lastPosition).getCreatetime())));
                                Map<String, String> map = new HashMap<>();
                                map.put("photoGalleryClick_photoTitle", list.get(lastPosition).getTitle());
                                onCountEvent(ConstantUtils.kPHOTO_GALLERY_CLICK_EVENT_ID, map);

                            }
                        }

                        if (list.size() == 0) {
                            finish();//本地图片没有了就直接退出页面
                        }

                    }

                }

            }
        }

    }

    @Subscribe
    @Override
    protected void onDestroy() {
        // Unregisters so delete events stop reaching a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Creates one detail fragment per bean, reading from the list shared with the activity.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<MyFCDownLoadBean> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<MyFCDownLoadBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return HFClubImageDetailFragment.newInstance(fileList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {//每次刷新都重建页面
            return POSITION_NONE;
        }
    }

}

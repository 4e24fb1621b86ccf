/*
 * Lets the user pick up to maxCount product images for a long combined picture, switching between
 * a three-column staggered grid and a full-screen pager of the same images. allUrls and allPhotos
 * hold one entry per image at the same index, and curPosition ties a grid tap, the pager page and
 * the check mark shown over it together. Selection lives in PhotoGridAdapter; the mark, the
 * "n/max" counter and the preview button follow it through its listeners and onClick. Preview
 * passes the selected beans to LongPicShareActivity, and back leaves pager mode before closing.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.product.adapter.PhotoGridAdapter;
import com.torrarel.hyperreality.modules.product.adapter.PhotoPagerAdapter;
import com.torrarel.hyperreality.modules.product.bean.PicBean;
import com.torrarel.hyperreality.modules.product.ipresenter.OnItemCheckListener;
import com.torrarel.hyperreality.modules.product.ipresenter.OnPhotoClickListener;
import com.torrarel.hyperreality.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 超长图Activity
 */
public class SuperLongPicActivity extends BaseActivity {
    @BindView(R.id.back_zone)
    RelativeLayout backZone;
    @BindView(R.id.title_text)
    AutofitTextView titleText;
    @BindView(R.id.rv_photos) RecyclerView mRecyclerView;
    @BindView(R.id.title_right) TextView titleRight;
    @BindView(R.id.photo_check) TextView photoCheck;

    @BindView(R.id.rechoose_btn) Button rechooseBtn;
    @BindView(R.id.preview_btn) Button previewBtn;
    @BindView(R.id.photo_pager) ViewPager photoPager;

    private PhotoGridAdapter photoGridAdapter;//瀑布流
    private PhotoPagerAdapter mPagerAdapter;//图片轮播
    private ArrayList<String> allUrls = new ArrayList<>();
    /**
     * One unchecked PicBean per URL in allUrls order, so a grid or pager index picks the same
     * image in both lists.
     */
    private ArrayList<PicBean> allPhotos = new ArrayList<>();
    private String productName, productDetail;

    /**
     * Selection limit used by the grid check listener, the check button and the counter text.
     */
    private int maxCount = 4; //图片的最大选择数量
    /**
     * Index of the image shown in the pager; set by grid taps and page changes, read by the check
     * button.
     */
    private int curPosition = 0;

    int column = 3;
    private RequestManager mGlideRequestManager;//Glide


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slong_picture);
        ButterKnife.bind(this);
        if(getIntent() == null){
            finish();
        }
        productName = getIntent().getStringExtra("proName");
        titleText.setText(productName);
        productDetail = getIntent().getStringExtra("details");

        allUrls.clear();
        // Replaces any earlier URLs with the "imgurls" extra before the beans below are built from
        // it.
        allUrls.addAll(getIntent().getStringArrayListExtra("imgurls"));

        for (int i=0;i<allUrls.size();i++){
            allPhotos.add(new PicBean(allUrls.get(i), false));
        }
        mGlideRequestManager = Glide.with(this);

        //初始化列表
        initRecyclerView();
        // initEvent must follow initRecyclerView because it attaches listeners to the grid adapter
        // created there.
        initViewPager();
        //初始化事件
        initEvent();
    }
    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        photoGridAdapter = new PhotoGridAdapter(this, allPhotos, mGlideRequestManager, productName);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        // Items may move between columns to fill gaps left by images of differing heights.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(photoGridAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager(){
        mPagerAdapter = new PhotoPagerAdapter(Glide.with(this), allUrls);
        photoPager.setAdapter(mPagerAdapter);
        photoPager.setCurrentItem(curPosition);
        // Keeps up to five pages on each side of the current one alive.
        photoPager.setOffscreenPageLimit(5);
        photoPager.getAdapter().notifyDataSetChanged();
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当改变时，用来刷新其他的图片的
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // A swipe updates curPosition so the check button acts on the image now shown, and
                // refreshes its mark.
                curPosition = position;
                changeMenuChecked(allPhotos.get(position), position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        photoGridAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(List<PicBean> photoList, View view, PicBean photo, int position) {
                // Tapping a grid image switches to pager mode: counter hidden, check mark shown,
                // grid kept in layout but invisible, and the pager jumps to the same index without
                // animation.
                curPosition = position;
                titleRight.setVisibility(View.GONE);
                photoCheck.setVisibility(View.VISIBLE);

                mRecyclerView.setVisibility(View.INVISIBLE);
                photoPager.setVisibility(View.VISIBLE);
                photoPager.setCurrentItem(curPosition, false);
                changeMenuChecked(allPhotos.get(position), position);
            }
        });

        photoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int public_pos, PicBean photo, int selectSize) {
                previewBtn.setEnabled(selectSize > 0);//设置预览按钮状态

                if (maxCount <= 1) {
                    // Single-choice mode: when the checked photo is not already selected, the
                    // selected list is emptied so it replaces the earlier choice.
                    List<PicBean> photos = photoGridAdapter.getSelectedPhotos();
                    if (!photos.contains(photo)) {
                        photos.clear();
                        photoGridAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
                if (selectSize > maxCount) {
                    T.show(SuperLongPicActivity.this, "最多只能选择" + maxCount + "张图片生成超长图", 2000);
                    return false;
                }
                titleRight.setText(selectSize + "/" + maxCount);//设置顶部按钮的值
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_zone:
                onBackPressed();
                break;
            // Toggles the image shown in the pager: the same adapter select call is made in both
            // directions, then the bean's flag is set to match. A new check is refused once the
            // adapter already holds maxCount items, e.g. with 4 of 4 selected only a warning
            // appears.
            case R.id.operate_zone://点击标记或取消
                PicBean photo = allPhotos.get(curPosition);
                if (photo.isChecked()) {//取消选中
                    photoGridAdapter.select(photo);
                    photoCheck.setBackground(getResources().getDrawable(R.drawable.hook_uncheck));
                    photoCheck.setText("");
                    photo.setChecked(false);
                } else {//选中
                    if (photoGridAdapter.getSelectedItemCount() >= maxCount) {
                        T.show(SuperLongPicActivity.this,
                                "最多只能选择" + maxCount + "张图片生成超长图", 2000);
                        return;
                    }
                    photoGridAdapter.select(photo);
                    photoCheck.setBackground(getResources().getDrawable(R.drawable.yellow_dot));
                    // The mark shows the text the adapter reports for this bean's place in the
                    // selection.
                    photoCheck.setText(photoGridAdapter.getBeanIndex(photo));
                    photo.setChecked(true);
                }
                titleRight.setText(photoGridAdapter.getSelectedItemCount()+"/"+maxCount);
                // Redraws the grid cell at the same index and the selection number icons in the
                // grid.
                photoGridAdapter.notifyItemChanged(curPosition);
                photoGridAdapter.notifySelectedIcon();
                break;
            case R.id.rechoose_btn://清空所有选择
                // Empties the adapter's selection, then resets the check mark and counter to
                // match.
                photoGridAdapter.clearSelection();
                photoCheck.setBackground(getResources().getDrawable(R.drawable.hook_uncheck));
                photoCheck.setText("");
                titleRight.setText(photoGridAdapter.getSelectedItemCount()+"/"+maxCount);
                break;
            case R.id.preview_btn:
                // The adapter's selected list is passed as a Serializable extra along with the
                // name and details this activity received.
                if(photoGridAdapter.getSelectedItemCount()>0){
                    Intent it_sh = new Intent(SuperLongPicActivity.this, LongPicShareActivity.class);
                    it_sh.putExtra("proName", productName);
                    it_sh.putExtra("details", productDetail);
                    it_sh.putExtra("picBeanList", ((Serializable) photoGridAdapter.getSelectedPhotos()));
                    startActivity(it_sh);
                }else {
                    T.show(this, "请选择至少一张图片生成超长图", 2000);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible check mark means pager mode, so back returns to the grid; only from the grid
        // does it close the activity.
        if(photoCheck.getVisibility() == View.VISIBLE){
            titleRight.setVisibility(View.VISIBLE);
            photoCheck.setVisibility(View.GONE);

            photoPager.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
    }

    /**
     * 修改menu上的勾选状态
     */
    public void changeMenuChecked(PicBean photo, int position) {
        // Shows the numbered mark for a checked bean or the empty hook otherwise, and copies the
        // flag onto the adapter's list entry at the same position so both lists agree.
        if (photo.isChecked()) {
            photoCheck.setBackground(getResources().getDrawable(R.drawable.yellow_dot));
            String str = photoGridAdapter.getBeanIndex(photo);
            photoCheck.setText(str);
            photoGridAdapter.getallPhotos().get(position).setChecked(true);
        } else {
            photoCheck.setBackground(getResources().getDrawable(R.drawable.hook_uncheck));
            photoCheck.setText("");
            photoGridAdapter.getallPhotos().get(position).setChecked(false);
        }
    }
}

/*
 * Screen with two tabs, downloaded and uploaded pictures, that share one frame layout below a
 * toolbar. Each tab click moves the underline, removes the other tab's fragment and puts a new
 * fragment of its own tab in the frame. The toolbar's edit text exists only for the download tab
 * and toggles that fragment's edit mode. The upload tab opens the login screen instead while the
 * user is logged out.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;

/***
 * 我的图社
 */
public class MyFigureClubActivity extends BaseActivity {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_download_img)
    TextView tvDownloadImg;
    @BindView(R.id.view_download_img)
    View viewDownloadImg;
    @BindView(R.id.rl_download_img)
    RelativeLayout rlDownloadImg;
    @BindView(R.id.view_uploading_img)
    View viewUploadingImg;
    @BindView(R.id.rl_uploading_img)
    RelativeLayout rlUploadingImg;
    @BindView(R.id.fl_my_fc_frameLayout)
    FrameLayout flMyFcFrameLayout;
    @BindView(R.id.tv_uploading_img)
    TextView tvUploadingImg;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    /**
     * These two strings work as the edit toggle's state: editDownLoadPic compares the toolbar text
     * with them to decide the next state.
     */
    private String edit = "编辑";
    private String cancel = "取消";
    private MyFCDownLoadFragment myFCDownLoadFragment;
    private MyFCUpLoadingFragment myFCUpLoadingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_figure_club);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("我的图社");
        tvCompile.setText("编辑");
        initAt();
        //默认加载已下载图片
        setMyFCDownLoadFragment();
    }

    /**
     * These instances mainly make the null checks below pass, because both tab setters replace
     * them with new instances before showing anything.
     */
    private void initAt() {
        myFCDownLoadFragment = new MyFCDownLoadFragment();
        myFCUpLoadingFragment = new MyFCUpLoadingFragment();
    }


    @OnClick({R.id.go_back, R.id.tv_compile, R.id.rl_download_img, R.id.rl_uploading_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_compile:
                editDownLoadPic();
                break;
            case R.id.rl_download_img:
                viewDownloadImg.setVisibility(View.VISIBLE);
                viewUploadingImg.setVisibility(View.GONE);
                tvCompile.setVisibility(View.VISIBLE);
                // Reset to edit because the download fragment created below starts out of edit
                // mode.
                tvCompile.setText(edit);
                setMyFCDownLoadFragment();
                break;
            case R.id.rl_uploading_img:
                boolean islogout = HyperRApplication.getInstance().getIsLogout();
                // When logged out, the tab's underline and fragment stay unchanged and only the
                // login screen opens.
                if (!islogout) {
                    viewUploadingImg.setVisibility(View.VISIBLE);
                    viewDownloadImg.setVisibility(View.GONE);
                    tvCompile.setVisibility(View.GONE);
                    if (myFCDownLoadFragment != null) {
                        if (myFCDownLoadFragment.isAdded()) {
                            getSupportFragmentManager().beginTransaction().remove(myFCDownLoadFragment).commit();
                        }
                    }
                    if (myFCUpLoadingFragment != null) {
                        // Both branches build a new fragment, so each return to this tab reloads
                        // the list from the first page.
                        myFCUpLoadingFragment = MyFCUpLoadingFragment.getInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_fc_frameLayout, myFCUpLoadingFragment).commit();

                    } else {
                        myFCUpLoadingFragment = MyFCUpLoadingFragment.getInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_fc_frameLayout, myFCUpLoadingFragment).commit();
                    }

                } else {
                    startActivity(new Intent(MyFigureClubActivity.this, LoginActivity.class));
                }
                break;

        }
    }

    /**
     * Only the download fragment receives the new label. If the text matches neither string,
     * nothing happens.
     */
    private void editDownLoadPic() {
        String txt = tvCompile.getText().toString();
        if (edit.equals(txt)) {
            tvCompile.setText(cancel);
            myFCDownLoadFragment.editStatus(cancel);
        } else if (cancel.equals(txt)) {
            tvCompile.setText(edit);
            myFCDownLoadFragment.editStatus(edit);

        }
    }


    /**
     * Default tab: removes the uploaded fragment if present, then a new downloaded fragment
     * replaces whatever the frame holds.
     */
    private void setMyFCDownLoadFragment() {

        if (myFCUpLoadingFragment != null) {
            if (myFCUpLoadingFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(myFCUpLoadingFragment).commit();
            }
        }
        if (myFCDownLoadFragment != null) {
            // Replacing with a new instance keeps this field pointing at the fragment on screen,
            // so editDownLoadPic reaches the visible one.
            myFCDownLoadFragment = MyFCDownLoadFragment.getInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_fc_frameLayout, myFCDownLoadFragment).commit();
        } else {
            myFCDownLoadFragment = MyFCDownLoadFragment.getInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_fc_frameLayout, myFCDownLoadFragment).commit();
        }
    }

}

/*
 * Shows a two-tab collection screen, with an information tab and a video tab, each backed by a
 * child fragment in fl_collect_layout that is shown or hidden rather than replaced. The
 * information tab is built lazily by load(), once the view exists and the fragment is visible to
 * the user. onDestroyView resets this so a rebuilt view loads again. The position field records
 * the active tab, and the select-all, edit/cancel and delete requests are routed through it to the
 * matching child. Tab clicks also call the host activity's setEdit before switching.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyCollectFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyCollectVideoFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * GoldCollectFragment.java ：Fragment-我的金玉满堂
 */
public class GoldCollectFragment extends BaseFragment  {

    /**
     * Each child is either created on first use or recovered by tag from the child fragment
     * manager, then kept for later hide/show calls.
     */
    private MyCollectFragment myCollectfragment;
    private MyCollectVideoFragment myCollectVideofragment;
    /**
     * Active tab: 1 for information, 2 for video. It stays 0 until the first load, and the routing
     * methods treat 0 the same as 2.
     */
    private int position = 0;

    Unbinder unbinder;
    @BindView(R.id.tv_information)
    TextView tvInformation;
    @BindView(R.id.view_information)
    View viewInformation;
    @BindView(R.id.rl_information)
    RelativeLayout rlInformation;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.view_video)
    View viewVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    /**
     * isCreate is set once the view is inflated and bound. isHasLaodOnce blocks a second initial
     * load until the view is destroyed.
     */
    private boolean isCreate;
    private boolean isHasLaodOnce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gold_collect, container, false);
        unbinder = ButterKnife.bind(this, view);
        isCreate = true;
        // Covers the case where the fragment is already visible to the user when its view is
        // created.
        load();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where visibility changes after the view exists. If the view is not
        // created yet, load() does nothing and onCreateView tries again.
        load();
    }

    private void load(){
        // All three conditions guard setInformation, which touches bound views. For example, a
        // hint of true before inflation fails on isCreate, and any visibility change after loading
        // fails on isHasLaodOnce.
        if(isCreate && getUserVisibleHint() && !isHasLaodOnce){
            initFra();
            isCreate = false;
            isHasLaodOnce = true;
        }
    }

    private void initFra(){
        setInformation();
    }

    @OnClick({R.id.rl_information, R.id.rl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_information:
                ((CollectGoldAndProActivity) getActivity()).setEdit();
                position = 1;
                // Stops any video playback before the information tab is shown.
                JCVideoPlayer.releaseAllVideos();
                setInformation();
                break;
            case R.id.rl_video:
                ((CollectGoldAndProActivity) getActivity()).setEdit();
                position = 2;
                tvVideo.setTextColor(getResources().getColor(R.color.yellow));
                viewVideo.setVisibility(View.VISIBLE);
                tvInformation.setTextColor(getResources().getColor(R.color.black_bkg));
                viewInformation.setVisibility(View.GONE);
                // Hide is issued only for an attached information child. The video child is
                // created and added under the tag "video" on the first visit and only shown on
                // later ones.
                if (myCollectfragment != null && myCollectfragment.isAdded()){
                    getChildFragmentManager().beginTransaction().hide(myCollectfragment).commit();
                }
                if (myCollectVideofragment != null){
                    getChildFragmentManager().beginTransaction().show(myCollectVideofragment).commit();
                }else {
                    myCollectVideofragment = new MyCollectVideoFragment();
                    getChildFragmentManager().beginTransaction().add(R.id.fl_collect_layout, myCollectVideofragment, "video").commit();
                }
                break;
        }
    }


    private void setInformation() {
        position = 1;
        tvInformation.setTextColor(getResources().getColor(R.color.yellow));
        viewInformation.setVisibility(View.VISIBLE);
        tvVideo.setTextColor(getResources().getColor(R.color.black_bkg));
        viewVideo.setVisibility(View.GONE);
        // Lookup by tag picks up children the child fragment manager already holds, such as after
        // the view is rebuilt, so a second copy is not added.
        if (myCollectfragment == null){
            myCollectfragment = (MyCollectFragment) getChildFragmentManager().findFragmentByTag("information");
        }
        if (myCollectVideofragment == null){
            myCollectVideofragment = (MyCollectVideoFragment) getChildFragmentManager().findFragmentByTag("video");
        }
        if (myCollectVideofragment != null && myCollectVideofragment.isAdded()){
            getChildFragmentManager().beginTransaction().hide(myCollectVideofragment).commit();
        }
        if (myCollectfragment != null){
            getChildFragmentManager().beginTransaction().show(myCollectfragment).commit();
        }else {
            myCollectfragment = new MyCollectFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_collect_layout, myCollectfragment, "information").commit();
        }
    }


    /*
     * newRole : 全选
     */
    public void selectAll(boolean isSelectAll) {
        // Any position other than 1, including 0 before loading, goes to the video child, and only
        // if it is attached and on screen.
        if (1 == position) {
            if (myCollectfragment != null && myCollectfragment.isAdded()){
                myCollectfragment.selectAll(isSelectAll);
            }

        } else {
            if (myCollectVideofragment != null && myCollectVideofragment.isAdded() && myCollectVideofragment.isVisible()){
                myCollectVideofragment.selectAll(isSelectAll);
            }
        }
    }

    /*
     * newRole : 编辑/取消
     */
    public void editOrCancel(String txt) {
        if (1 == position) {
            if (myCollectfragment != null && myCollectfragment.isAdded()){
                myCollectfragment.editOrCancel(txt);
            }

        } else {
            if (myCollectVideofragment != null && myCollectVideofragment.isAdded() && myCollectVideofragment.isVisible()){
                myCollectVideofragment.editOrCancel(txt);
            }
        }
    }

    /*
     * newRole : 删除
     */
    public void deleteGold() {
        // Only visibility is checked here, and a visible fragment is also added.
        if (1 == position) {
            if (myCollectfragment != null && myCollectfragment.isVisible()){
                myCollectfragment.deleteGoldInformation();
            }
        } else {
            if (myCollectVideofragment != null && myCollectVideofragment.isVisible()){
                myCollectVideofragment.deleteGoldVideo();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets the next onCreateView run the initial load again. unbind then
        // drops the view references bound in onCreateView.
        isCreate = false;
        isHasLaodOnce = false;
        unbinder.unbind();
    }
}

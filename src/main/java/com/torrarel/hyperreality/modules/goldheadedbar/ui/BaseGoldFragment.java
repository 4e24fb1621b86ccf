/*
 * Gives the IGoldHBFragmentView callbacks and the click listener empty bodies on top of
 * BaseFragment, so subclasses override only what they use. onCreateView records the thread it runs
 * on and stores the superclass's root view in the protected field for subclasses. Before
 * onCreateView runs, both fields are null.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldHBFragmentView;

import java.util.List;

public class BaseGoldFragment extends BaseFragment implements IGoldHBFragmentView, View.OnClickListener {

    /**
     * The root view from BaseFragment's onCreateView, shared with subclasses; it is null until the
     * framework creates the view.
     */
    protected View view;
    /**
     * This is the thread that created the view, recorded once per onCreateView call.
     */
    private Thread mUiThread;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework calls onCreateView on the main thread, so this records the UI thread.
        mUiThread = Thread.currentThread();
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * A subclass that registers this fragment as a click listener must override onClick, or clicks
     * do nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccessTitles(List<ColumnInfoBean> titleDatas) {

    }

    @Override
    public void onSuccessContent(List<GoldContentBean> contentDatas) {

    }

    @Override
    public void onSuccessMyCollect(List<GoldMyCollectBean> contentDatas) {

    }

    @Override
    public void dataLoadedFinish() {

    }

    @Override
    public void onNetError() {

    }

    /**
     * This is the empty-result counterpart of onSuccessMyCollect, for when the collected list is
     * empty.
     */
    @Override
    public void onNoMsgMyCollect() {

    }

    @Override
    public void onActStart() {

    }

    @Override
    public void onActStop() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }
}

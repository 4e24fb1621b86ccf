/*
 * Base for rows in a search result list. The constructor binds annotated fields with ButterKnife
 * and starts an id-to-view cache used by getViews. setInterface stores the adapter's click
 * listener for subclasses, and bindViewData is left to each row type. Every IGoldHBView callback
 * has an empty body here, so a subclass overrides only the ones it reacts to.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import com.torrarel.hyperreality.modules.goldheadedbar.adapter.GoldSearchContentAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldHBView;

import java.util.List;

public abstract class SearchBaseViewHolder extends RecyclerView.ViewHolder implements IGoldHBView {
    private View mItemView;
    SparseArray<View> views;

    public SearchBaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        // Binding runs in this constructor, before any subclass constructor body.
        ButterKnife.bind(this, itemView);
        views = new SparseArray<>();
    }

    /**
     * Null until setInterface is called.
     */
    protected GoldSearchContentAdapter.OnItemOnClickListener onItemOnClickListener;

    /**
     * Finds the view with the given id inside the row once and caches it under that id.
     */
    public View getViews(int id) {
        // A cached null looks the same as a missing entry, so an id absent from the row is
        // searched again on every call.
        View view = views.get(id);
        if (view == null) {
            view = mItemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public abstract void bindViewData(GoldSearchBean data, int position, Activity mContext);


    public void setInterface(GoldSearchContentAdapter.OnItemOnClickListener clickListener) {
        this.onItemOnClickListener = clickListener;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void dataLoadedFinish() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onSuccessSearch(List<GoldSearchBean> goldSearchBeen) {
    }

    @Override
    public void onNetErrorSearch() {
    }

    @Override
    public void onNoMsgSearch() {
    }

    @Override
    public void onFailTitles(List<ColumnInfoBean> columns) {
    }

    @Override
    public void onActStart() {
    }

    @Override
    public void onActStop() {
    }

    @Override
    public void onSuccessPraise() {
    }

    @Override
    public void onSuccessCancelPriase() {
    }

    @Override
    public void onSuccessCollect() {
    }

    @Override
    public void onSuccessCancelCollect() {
    }

}

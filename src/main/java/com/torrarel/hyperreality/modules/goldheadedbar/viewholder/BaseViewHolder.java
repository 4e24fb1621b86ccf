/*
 * Base RecyclerView holder for gold content rows. It also acts as an IGoldHBView, so a presenter
 * can report results straight back to the row. The constructor binds the annotated views and
 * creates an id-keyed view cache. Subclasses fill rows through bindViewData and can fetch other
 * children with getViews. Every view callback here is an empty default, so a subclass overrides
 * only the ones its own actions trigger; the adapter supplies its click listener through
 * setInterface.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import com.torrarel.hyperreality.modules.goldheadedbar.adapter.ContentAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldHBView;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements IGoldHBView {
    private View mItemView;
    protected ContentAdapter.OnItemOnClickListener onItemOnClickListener;
    
    SparseArray<View> views;
    
    public BaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        // Binding with this lets ButterKnife fill the subclass's @BindView fields during super(),
        // so subclass constructors can already use them.
        ButterKnife.bind(this, itemView);
        views = new SparseArray<View>();
    }

    /**
     * Looks each id up once and keeps it in the cache. A child that is not found is stored as
     * null, so the next call searches the item view again.
     */
    public View getViews(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setInterface(ContentAdapter.OnItemOnClickListener onItemOnClickListener1) {
        this.onItemOnClickListener=onItemOnClickListener1;
    }

    public abstract void bindViewData(GoldContentBean data, int position, Activity activity);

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

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActStart() {

    }

    @Override
    public void onActStop() {

    }

    @Override
    public void dataLoadedFinish() {

    }

    @Override
    public void onFailTitles(List<ColumnInfoBean> data) {

    }

    @Override
    public void onSuccessSearch(List<GoldSearchBean> data) {

    }

    @Override
    public void onNoMsgSearch() {

    }

    @Override
    public void onNetErrorSearch() {

    }
}

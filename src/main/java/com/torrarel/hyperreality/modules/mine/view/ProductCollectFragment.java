/*
 * Shows the user's collected products in a two-column grid, loaded through CollectionPresenter,
 * and lets the hosting CollectGoldAndProActivity put the grid into a selection mode to remove
 * items. Loading is lazy: load() starts only once the view exists and the fragment is visible,
 * whichever of onCreateView and setUserVisibleHint comes last. It then registers a broadcast
 * receiver that redraws the grid on download events. The presenter calls back showCollectionData
 * with the list and delProductCollect after a removal. onResume refetches the list each time and
 * relies on the presenter that initFra creates.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;
import com.torrarel.hyperreality.modules.collection.mainLogic.iview.IVCollection;
import com.torrarel.hyperreality.modules.collection.mainLogic.presenter.CollectionPresenter;
import com.torrarel.hyperreality.modules.mine.adapter.ProductCollectAdapter;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectFragment extends BaseFragment implements IVCollection {

    @BindView(R.id.includeNoDate)
    RelativeLayout includeNoDate;

    Unbinder unbinder;

    @BindView(R.id.collect_recyclerView) RecyclerView collectRecyclerView;

    private CollectionPresenter presenter;
    private ProductCollectAdapter adapter;

    /**
     * isCreate is set when the view is inflated and cleared once loading starts. isHasLaodOnce
     * then stays true for the rest of the fragment's life and also records that the receiver was
     * registered.
     */
    private boolean isCreate;
    private boolean isHasLaodOnce;

    private List<CollectionPro> productList = new ArrayList<>();
    /**
     * Ids captured when the user confirms a removal; delProductCollect reads them after the
     * presenter responds.
     */
    private ArrayList<String> productIds;
    /**
     * Last edit mode passed to editOrCancel, kept so that a list arriving later still shows its
     * checkboxes.
     */
    private String status = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_collect, container, false);
        unbinder = ButterKnife.bind(this, view);
        isCreate = true;
        // Covers the case where the fragment was already visible before its view existed.
        load();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the opposite order, where the view exists first and visibility arrives later.
        // Before onCreateView, isCreate is false, so this call does nothing.
        load();
    }

    private void load() {
        if (isCreate && getUserVisibleHint() && !isHasLaodOnce) {//视图创建完成并且fragment可见并且之前没有载过。
            initFra();
            // Clearing isCreate as well as setting the once flag stops later visibility changes
            // from running initFra again and registering the receiver twice.
            isCreate = false;
            isHasLaodOnce = true;
        }
    }

    private void initFra() {
        initRegister();
        presenter = new CollectionPresenter(getActivity(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        collectRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ProductCollectAdapter(getActivity(), this);
        collectRecyclerView.setAdapter(adapter);
        presenter.getCollectionList();
    }

    /**
     * Runs on the main thread for the actions registered in initRegister. Start and finish both
     * just redraw the grid, and an unzip failure reports the product name from the LoadingData
     * extra.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_START".equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
                L.d("$$下载开始");

            } else if ("ACTION_FINISHED_2".equals(intent.getAction())) { // 下载完成
                L.d("$$下载完成");
                adapter.notifyDataSetChanged();
            } else if ("UNZIP_EXCEPTION".equals(intent.getAction())) { // 解压失败
                LoadingData loadingData = (LoadingData) intent.getSerializableExtra("loadingData");
                T.show(getActivity(), "《" + loadingData.getProName() + "》解压失败，请重新下载！", 3000);
            }
        }
    };

    private void initRegister() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_2");
        filter.addAction("ACTION_FINISHED_2");
        filter.addAction("UNZIP_EXCEPTION");
        filter.addAction("ACTION_START");
        getActivity().registerReceiver(myReceiver, filter);

    }

    @Override
    public void showCollectionData(List<CollectionPro> mProducts) {
        // An empty result only shows the placeholder; productList and the adapter's data are left
        // as they were.
        if (mProducts.size() == 0) {
            includeNoDate.setVisibility(View.VISIBLE);
        } else {
            includeNoDate.setVisibility(View.GONE);
            if (productList!=null) {
                productList.clear();
            }
            // productList is cleared and refilled in place, so the same list instance is passed to
            // setData on every load.
            productList.addAll(mProducts);
            adapter.setData(productList);
            // Applies an edit mode chosen before the data arrived, because editOrCancel skips the
            // adapter while the list is empty.
            if (!TextUtils.isEmpty(status)){
                adapter.showCheckBox(status);
            }

        }
    }

    @Override
    public void delProductCollect() {
        // Checks every removed id against every loaded product and tells the adapter to drop each
        // match. The placeholder appears when the number of removed ids equals the list size; for
        // example, 3 loaded and 3 removed shows it. productList itself is not shrunk here.
        for (int i = 0; i<productIds.size();i++){
            for (int j = 0; j<productList.size(); j++){
                if (productList.get(j).getProduct().getId().equals(productIds.get(i))){
                    adapter.updateUI(productList.get(j).getProduct());
                    if (productList.size() == productIds.size()){
                        includeNoDate.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Calling onResume directly asks the presenter for the list again, so the grid reflects
        // the removal.
        onResume();
        HyperRApplication.getInstance().setIsGetDataFromDB(true);
        T.show(getActivity(), "取消成功", 2000);
    }

    @Override
    public void selectedChanged() {
        // Tells the host which toggle to show, based on whether every item is checked. The cast
        // means the fragment must be hosted by CollectGoldAndProActivity, or it throws
        // ClassCastException.
        if (adapter.isAllSelected()) {
            ((CollectGoldAndProActivity)getActivity()).allCancel();
        } else {
            ((CollectGoldAndProActivity)getActivity()).allSellect();
        }
    }

    public void editOrCancel(String status)  {
        this.status = status;
        // Before any data has loaded, the mode is only stored; showCollectionData applies it
        // later.
        if (adapter != null && productList != null && productList.size()>0) {
            adapter.showCheckBox(status);
        }
    }

    public void selectAll(boolean isSelected)  {
        // Does nothing until the adapter exists and the list is non-empty.
        if(adapter != null && productList != null && productList.size()>0) {
            adapter.selectAllCheckBox(isSelected);
        }
    }

    public void deletePro() {
        // Nothing happens unless at least one item is checked.
        if (adapter.getCheckId() == null || adapter.getCheckId().size() == 0) {
            return;
        }
        final List<String> checkId = new ArrayList<>();
        checkId.addAll(adapter.getCheckId());
        if (checkId == null || checkId.size() == 0) {
            Toast.makeText(getActivity(), "你没有选择收藏的产品", Toast.LENGTH_LONG).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("确定要取消收藏吗？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The checked ids are copied into a new list before the request, so
                    // delProductCollect can match them once the presenter answers.
                    productIds = new ArrayList<>();
                    productIds.addAll(adapter.getCheckId());
                    presenter.delProductCollect(adapter.getCheckId());
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the collection every time the fragment resumes. presenter exists only after
        // initFra has run.
        presenter.getCollectionList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the receiver stays registered until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The receiver is registered only inside initFra, so it is unregistered only if loading
        // happened. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (isHasLaodOnce) {
            getActivity().unregisterReceiver(myReceiver);
        }
        super.onDestroy();
    }


}

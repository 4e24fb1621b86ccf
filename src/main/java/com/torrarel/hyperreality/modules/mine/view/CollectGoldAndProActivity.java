/*
 * Hosts the favourites screen, with an edit toolbar above fragments placed in fl_layout. onCreate
 * binds the views, seeds the tag state and then adds ProductCollectFragment through setGoldStatus.
 * The tags on tvEdit and tvSelect hold the state of two toggles, edit mode and select all. Each
 * toggle change is pushed to whichever fragments are non-null and added. The public methods let
 * other code reset these toggles.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;

/**
 * 收藏商品和 作品
 */
public class CollectGoldAndProActivity extends BaseActivity {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select_and_del)
    LinearLayout llSelectAndDel;

    /**
     * Created on first use and then reused through hide and show transactions rather than added
     * again.
     */
    private ProductCollectFragment productCollectFragment;
    /**
     * Only read in the shown code, and every use checks it for null, so calls on it are skipped
     * while it is null.
     */
    private GoldCollectFragment goldCollectFragment;

    /**
     * Tag values for tvSelect and tvEdit; the toggle methods compare against them with equals.
     */
    private final String SELECT_ALL = "select_all";
    private final String ALL_CANCEL = "all_cancle";
    private final String EDIT = "edit";
    private final String CANCEL = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        initAt();
    }

    private void initAt() {
        // Seeds both tags; without them getTag() in the toggle methods would return null and
        // toString() would throw on the first tap.
        tvSelect.setTag(SELECT_ALL);
        tvEdit.setText("编辑");
        tvEdit.setTag(EDIT);
        setGoldStatus();
    }

    @OnClick({R.id.backzone_layout, R.id.rl_pro, R.id.tv_select, R.id.tv_edit, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backzone_layout:
                finish();
                break;
            case R.id.rl_pro:
                // Switching to products hides the gold fragment only if it has been added, then
                // shows the product fragment or adds it the first time.
                if (goldCollectFragment != null && goldCollectFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(goldCollectFragment).commit();
                }
                if (productCollectFragment != null) {
                    getSupportFragmentManager().beginTransaction().show(productCollectFragment).commit();
                } else {
                    productCollectFragment = new ProductCollectFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, productCollectFragment).commit();
                }

                // Switching tabs also leaves edit mode and tells the product fragment to hide its
                // edit controls.
                tvEdit.setText("编辑");
                tvEdit.setTag(EDIT);
                llSelectAndDel.setVisibility(View.GONE);
                if (null != productCollectFragment && productCollectFragment.isAdded()) {
                    productCollectFragment.editOrCancel("gone");
                }
                break;
            case R.id.tv_select:
                settingSelectUI();
                break;
            case R.id.tv_edit:
                settingCheckedUI();
                break;
            case R.id.tv_del:
                // Deletion goes to the visible fragment, with gold checked first; if neither is
                // visible, nothing happens.
                if (goldCollectFragment != null && goldCollectFragment.isVisible()) {
                    goldCollectFragment.deleteGold();
                } else {
                    if (productCollectFragment != null && productCollectFragment.isVisible()) {
                        productCollectFragment.deletePro();
                    }
                }
                break;
        }
    }

    /**
     * On the first call from initAt the product fragment is null, so it is created and added to
     * fl_layout; on later calls it commits a hide and then a show of the same fragment in two
     * transactions.
     */
    private void setGoldStatus(){
        if (null != productCollectFragment && productCollectFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(productCollectFragment).commit();
        }
        if (productCollectFragment != null) {
            getSupportFragmentManager().beginTransaction().show(productCollectFragment).commit();
        } else {
            productCollectFragment = new ProductCollectFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, productCollectFragment).commit();
        }
    }

    /**
     * With tag SELECT_ALL it selects every item in each added fragment and switches the label to
     * yellow with tag ALL_CANCEL; otherwise it clears the selection and restores the white
     * SELECT_ALL state.
     */
    public void settingSelectUI() {
        if (SELECT_ALL.equals(tvSelect.getTag().toString())) {
            if (null != productCollectFragment && productCollectFragment.isAdded()) {
                productCollectFragment.selectAll(true);
            }

            if (null != goldCollectFragment && goldCollectFragment.isAdded()) {
                goldCollectFragment.selectAll(true);
            }
            tvSelect.setText("取消全选");
            tvSelect.setTextColor(getResources().getColor(R.color.yellow));
            tvSelect.setTag(ALL_CANCEL);
        } else {
            if (null != productCollectFragment && productCollectFragment.isAdded()) {
                productCollectFragment.selectAll(false);
            }

            if (null != goldCollectFragment && goldCollectFragment.isAdded()) {
                goldCollectFragment.selectAll(false);
            }
            tvSelect.setText("全选");
            tvSelect.setTag(SELECT_ALL);
            tvSelect.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Entering edit mode also resets the select toggle to SELECT_ALL and shows the select and
     * delete bar; cancelling hides the bar and tells both added fragments to hide their edit
     * controls.
     */
    public void settingCheckedUI() {
        if (EDIT.equals(tvEdit.getTag().toString())) {
            tvEdit.setText("取消");
            tvEdit.setTag(CANCEL);
            llSelectAndDel.setVisibility(View.VISIBLE);
            tvSelect.setText("全选");
            tvSelect.setTextColor(getResources().getColor(R.color.white));
            tvSelect.setTag(SELECT_ALL);

            if (null != goldCollectFragment && goldCollectFragment.isAdded()) {
                goldCollectFragment.editOrCancel("visible");
            }
            if (null != productCollectFragment && productCollectFragment.isAdded()) {
                productCollectFragment.editOrCancel("visible");
            }
        } else {
            tvEdit.setText("编辑");
            tvEdit.setTag(EDIT);
            llSelectAndDel.setVisibility(View.GONE);
            if (null != goldCollectFragment && goldCollectFragment.isAdded()) {
                goldCollectFragment.editOrCancel("gone");
            }
            if (null != productCollectFragment && productCollectFragment.isAdded()) {
                productCollectFragment.editOrCancel("gone");
            }
        }
    }

    /**
     * Puts the select toggle in its all-selected state without touching the fragments, so the next
     * tap on tvSelect deselects.
     */
    public void allCancel() {
        tvSelect.setText("取消全选");
        tvSelect.setTextColor(getResources().getColor(R.color.yellow));
        tvSelect.setTag(ALL_CANCEL);
    }

    /**
     * Returns the select toggle to SELECT_ALL without touching the fragments.
     */
    public void allSellect() {
        tvSelect.setText("全选");
        tvSelect.setTextColor(getResources().getColor(R.color.white));
        tvSelect.setTag(SELECT_ALL);
    }

    /**
     * Leaves edit mode like the cancel branch of settingCheckedUI, but only the gold fragment is
     * told to hide its edit controls.
     */
    public void setEdit() {
        tvEdit.setText("编辑");
        tvEdit.setTag(EDIT);
        llSelectAndDel.setVisibility(View.GONE);
        if (null != goldCollectFragment && goldCollectFragment.isAdded()) {
            goldCollectFragment.editOrCancel("gone");
        }
    }

}

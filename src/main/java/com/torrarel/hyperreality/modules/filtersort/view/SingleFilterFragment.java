/*
 * Drives the one-tap filter screen: picking a material or a price radio saves that single choice
 * at once and closes the panel. Selecting in one group clears the other, so a saved bean holds
 * either a material or a price, with the other set to empty and -1. Saved beans always carry
 * multiFilter false and the all-companies values. On creation it restores the last selection
 * unless the last filter came from the combined screen. Restore saves an empty filter and also
 * closes.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.filtersort.bean.FilterResultBean;
import com.torrarel.hyperreality.modules.filtersort.model.FilterResultModel;
import com.torrarel.hyperreality.views.MultiLineRadioGroup;

public class SingleFilterFragment extends BaseFragment implements MultiLineRadioGroup.OnCheckedChangedListener {

    @BindView(R.id.material_rg)
    MultiLineRadioGroup materialRg;
    @BindView(R.id.price_rg)
    MultiLineRadioGroup priceRg;
    @BindView(R.id.restore_btn)
    Button restore_btn;

    private FilterResultBean resultBean;

    private String material;
    /**
     * Radio index of the material, set to -1 once a price is chosen; index 0 here is 金, while on
     * the combined screen 0 means all materials.
     */
    private int materialPosition = 0;
    private String price;
    /**
     * Index 0 here is "0-2000"; this screen has no "all" preset, so its indices are one lower than
     * on the combined screen.
     */
    private int pricePosition = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_single_filter, null);

        ButterKnife.bind(this, view);

        FilterResultModel filterResultModel = new FilterResultModel();
        resultBean = filterResultModel.getFilterResultBean();

        // Listeners are attached after selectInit, so checking the saved radios cannot reach
        // onItemChecked and save or close.
        selectInit();

        materialRg.setOnCheckChangedListener(this);

        priceRg.setOnCheckChangedListener(this);

        restore_btn.setOnClickListener(this);

        return view;
    }

    private void selectInit() {

        // A bean saved by the combined screen uses a different position layout, so nothing is
        // restored from it.
        if (resultBean.isMultiFilter()) {

            return;
        }

        material = resultBean.getMaterial();
        price = resultBean.getPriceRange();

        // Both groups get the saved index; the unused one is -1 when the bean came from this
        // screen.
        materialRg.setItemChecked(resultBean.getMeterialPosition());
        priceRg.setItemChecked(resultBean.getPricePosition());
    }

    @Override
    public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {

        // Unchecked events are ignored here.
        if (isChecked) {

            switch (group.getId()) {

                case R.id.material_rg: //材质

                    // Clearing the other group and its fields keeps the one-choice rule before
                    // saving.
                    priceRg.clearChecked();

                    switch (position) {

                        case 0:

                            material = "金";
                            materialPosition = 0;

                            price = "";
                            pricePosition = -1;

                            goToFilter();

                            break;
                        case 1:

                            material = "银";
                            materialPosition = 1;

                            price = "";
                            pricePosition = -1;

                            goToFilter();

                            break;
                        case 2:

                            material = "其它";
                            materialPosition = 2;

                            price = "";
                            pricePosition = -1;

                            goToFilter();

                            break;
                        default:

                            break;
                    }

                    break;

                case R.id.price_rg: //价格

                    materialRg.clearChecked();

                    switch (position) {

                        case 0:

                            price = "0-2000";
                            pricePosition = 0;

                            materialPosition = -1;
                            material = "";

                            goToFilter();

                            break;
                        case 1:

                            price = "2000-5000";
                            pricePosition = 1;

                            materialPosition = -1;
                            material = "";

                            goToFilter();

                            break;
                        case 2:

                            price = "5000-10000";
                            pricePosition = 2;

                            materialPosition = -1;
                            material = "";

                            goToFilter();

                            break;
                        case 3:

                            price = "10000-50000";
                            pricePosition = 3;

                            materialPosition = -1;
                            material = "";

                            goToFilter();

                            break;
                        case 4:

                            price = "50000-";
                            pricePosition = 4;

                            materialPosition = -1;
                            material = "";

                            goToFilter();

                            break;

                        default:

                            break;
                    }

                    break;
            }
        }
    }

    /**
     * Saves first, then raises the application filter flag, then closes through the hosting
     * MainActivity.
     */
    private void goToFilter() {

        putSPValues();

        HyperRApplication.getInstance().setIsFiler(true);

        ((MainActivity) getActivity()).close();
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {

            case R.id.restore_btn:

                // Unlike the combined screen, restore here saves the empty filter and closes
                // straight away.
                resetFilter();

                HyperRApplication.getInstance().setIsFiler(true);

                ((MainActivity) getActivity()).close();

                break;

            default:

                break;
        }
    }

    private void putSPValues() {

        // A new model and bean overwrite the stored filter, and the company is always reset to all
        // companies here.
        FilterResultModel filterResultModel = new FilterResultModel();
        FilterResultBean resultBean = new FilterResultBean();

        resultBean.setMultiFilter(false);
        resultBean.setCompanyName("全部公司");
        resultBean.setCompanyId("all");
        resultBean.setMaterial(material);
        resultBean.setMeterialPosition(materialPosition);
        resultBean.setPriceRange(price);
        resultBean.setPricePosition(pricePosition);

        filterResultModel.setFilterResultBean(resultBean);
    }

    private void resetFilter() {

        // Writes the same empty state as the combined screen's restore, with both positions at -1.
        FilterResultModel filterResultModel = new FilterResultModel();
        FilterResultBean resultBean = new FilterResultBean();

        resultBean.setMultiFilter(false);
        resultBean.setCompanyName("全部公司");
        resultBean.setCompanyId("all");
        resultBean.setMaterial("");
        resultBean.setMeterialPosition(-1);
        resultBean.setPriceRange("");
        resultBean.setPricePosition(-1);

        filterResultModel.setFilterResultBean(resultBean);
    }
}

/*
 * Drives the combined filter screen. On creation it loads the last saved FilterResultBean through
 * FilterResultModel, then restores the company label, the material radio, and either a price radio
 * or a custom low/high range. Radio callbacks and text watchers keep material/materialPosition and
 * price/pricePosition in step, with -1 meaning no radio is chosen. The confirm button checks the
 * custom range, writes a new bean with multiFilter true, raises the application's filter flag and
 * closes the panel through MainActivity. The restore button writes an empty, non-multi bean and
 * resets the widgets without closing.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.filtersort.bean.FilterResultBean;
import com.torrarel.hyperreality.modules.filtersort.model.FilterResultModel;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.MultiLineRadioGroup;

import java.math.BigInteger;

public class MultiFilterFragment extends BaseFragment implements MultiLineRadioGroup.OnCheckedChangedListener {

    @BindView(R.id.c_b_text)
    TextView cBText;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.choose_company_layout)
    LinearLayout chooseCompanyLayout;
    @BindView(R.id.material_rg)
    MultiLineRadioGroup materialRg;
    @BindView(R.id.low_price)
    EditText lowPrice;
    @BindView(R.id.top_price)
    EditText topPrice;
    @BindView(R.id.price_rg)
    MultiLineRadioGroup priceRg;
    @BindView(R.id.restore_btn)
    Button restoreBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * Filled in initView only for user type "0"; resetFilter sets it to the all-companies values
     * "全部公司" and "all".
     */
    private String companyId;
    private String companyName;
    private String material;
    /**
     * Holds a preset such as "2000-5000", "all" or "50000-", a custom "low-high" string built on
     * confirm, or empty when nothing is chosen.
     */
    private String price;
    /**
     * -1 means no material radio is checked; 0 to 3 map to the four labels set in onItemChecked.
     */
    private int materialPosition = -1;
    /**
     * -1 marks a custom or empty range; initPrice uses this to decide between checking a radio and
     * filling the two fields.
     */
    private int pricePosition = -1;
    /**
     * Confirm and restore write through the same model instance that loaded the saved bean.
     */
    private FilterResultModel filterResultModel;
    private FilterResultBean resultBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_multi_filter, null);
        ButterKnife.bind(this, view);

        filterResultModel = new FilterResultModel();
        resultBean = filterResultModel.getFilterResultBean();

        initEvent();
        initView();

        return view;
    }

    private void initEvent() {

        materialRg.setOnCheckChangedListener(this);

        priceRg.setOnCheckChangedListener(this);

        restoreBtn.setOnClickListener(this);

        sureBtn.setOnClickListener(this);

        chooseCompanyLayout.setOnClickListener(this);
    }

    private void initView() {

        // Only user type "0" sees the company chooser; for other users the row is hidden and the
        // company fields are not set here.
        if (TextUtils.equals(LoginInfo.USERBean.getInstance().getUsertype(), "0")) {

            // A company just picked on the company page wins over the saved one; the flag is
            // cleared and stored back, so the next open uses the saved company instead.
            if (resultBean.isAfterCompanySelected() && !TextUtils.isEmpty(resultBean.getSelectedCompanyName())) {

                resultBean.setAfterCompanySelected(false);
                filterResultModel.setFilterResultBean(resultBean);
                companyName = resultBean.getSelectedCompanyName();
                companyId = resultBean.getSelectedCompanyId();

            } else {

                companyId = resultBean.getCompanyId();
                companyName = resultBean.getCompanyName();
            }

            cBText.setVisibility(View.VISIBLE);
            chooseCompanyLayout.setVisibility(View.VISIBLE);
            cBText.setText("公司选择");
            companyTv.setText(companyName);

        } else {

            cBText.setVisibility(View.GONE);
            chooseCompanyLayout.setVisibility(View.GONE);
        }

        //不是综合筛选
        if (!resultBean.isMultiFilter()) {

            // A saved single filter leaves the material and price widgets blank; only the watchers
            // are attached.
            setEditLister();

            return;
        }

        //材质
        material = resultBean.getMaterial();
        // The saved position is used directly as the radio index, matching the order in
        // onItemChecked.
        materialPosition = resultBean.getMeterialPosition();
        materialRg.setItemChecked(materialPosition);

        //价格
        price = resultBean.getPriceRange();
        pricePosition = resultBean.getPricePosition();

        // initPrice must run before setEditLister. Otherwise, filling the fields from a custom
        // range would fire the watchers, whose mpClear empties price.
        initPrice(price);

        setEditLister();
    }

    private void initPrice(String priceStr) {

        // An empty saved range leaves both fields and the price radio untouched.
        if (TextUtils.isEmpty(priceStr)) {

            return;
        }

        // A preset range is shown only as a checked radio, so the text fields are emptied.
        if (pricePosition != -1) {

            lowPrice.setText("");
            topPrice.setText("");

            priceRg.setItemChecked(pricePosition);
        }

        // A custom range is stored as "low-high": "1500-3000" splits into "1500" and "3000" for
        // the two fields. A preset such as "50000-" never gets here because its position is not
        // -1.
        if (pricePosition == -1 && priceStr.split("-").length == 2) {

            lowPrice.setText(priceStr.split("-")[0]);
            topPrice.setText(priceStr.split("-")[1]);
            priceRg.clearChecked();
        }
    }

    private void setEditLister() {

        lowPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Typing a custom bound drops any checked price radio. The empty check stops
                // setText("") calls from onItemChecked and initPrice from undoing a radio choice.
                if (!TextUtils.isEmpty(lowPrice.getText())) {

                    mpClear();
                }
            }
        });

        topPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the low field: only non-empty input clears the preset.
                if (!TextUtils.isEmpty(topPrice.getText())) {

                    mpClear();
                }
            }
        });
    }

    //清除Radio样式
    private void mpClear() {

        // Puts the price state into the custom-or-none form (-1 and empty) that confirm and
        // initPrice expect.
        priceRg.clearChecked();

        pricePosition = -1;

        price = "";
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {

            case R.id.choose_company_layout:

                // Only sets the application flag; this fragment does nothing else on this tap.
                HyperRApplication.getInstance().setIntoCompanyPage(true);

                break;

            case R.id.restore_btn:

                // Restore raises the filter flag and saves an empty filter, but keeps the panel
                // open.
                HyperRApplication.getInstance().setIsFiler(true);
                resetFilter();

                break;
            case R.id.sure_btn:

                String startPrice = lowPrice.getText().toString().trim();
                String topPrice = this.topPrice.getText().toString().trim();

                // True when exactly one bound is filled; the inner checks name whichever one is
                // missing.
                if (TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(topPrice) || !TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(topPrice)) {

                    if (TextUtils.isEmpty(startPrice)) {

                        T.show(getActivity(), "请输入最低价格", 2000);

                        return;
                    }

                    if (TextUtils.isEmpty(topPrice)) {

                        T.show(getActivity(), "请输入最高价格", 2000);

                        return;
                    }

                } else if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(topPrice)) {

                    // Bounds are compared as whole numbers and must strictly rise, so 3000 to 3000
                    // is rejected as well as 5000 to 2000.
                    if (new BigInteger(startPrice).compareTo(new BigInteger(topPrice)) >= 0) {

                        T.show(getActivity(), "高价格应该大于最低价格", 2000);

                        return;
                    }

                    // Example: 1500 and 3000 give "1500-3000", replacing any preset; typing in the
                    // fields has already set pricePosition to -1.
                    price = startPrice + "-" + topPrice;

                    L.d("------*******------ 价格区间---" + price);
                }

                // With no material, no price radio and no custom bounds, nothing is saved and the
                // previous filter stays; a company choice alone does not count.
                if (materialPosition == -1 && pricePosition == -1 && TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(topPrice)) {

                    ((MainActivity) getActivity()).close();

                    return;
                }

                putSPValues();

                HyperRApplication.getInstance().setIsFiler(true);

                ((MainActivity) getActivity()).close();

                break;

            default:

                break;
        }
    }

    @Override
    public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {

        // A check fills both the label and the index; an uncheck resets that group to empty and
        // -1.
        if (isChecked) {

            switch (group.getId()) {

                case R.id.material_rg: //材质

                    switch (position) {

                        case 0:

                            // Material labels follow radio order 0 to 3, with 0 meaning all
                            // materials.
                            material = "全部材质";
                            materialPosition = 0;

                            break;
                        case 1:

                            material = "金";
                            materialPosition = 1;

                            break;
                        case 2:

                            material = "银";
                            materialPosition = 2;

                            break;
                        case 3:

                            material = "其它";
                            materialPosition = 3;

                            break;
                        default:

                            break;
                    }

                    break;

                case R.id.price_rg: //价格

                    // Choosing a preset empties the custom fields first; because the text is
                    // empty, the watchers leave this choice in place.
                    lowPrice.setText("");
                    topPrice.setText("");

                    switch (position) {

                        case 0:

                            // Position 0 stores the literal "all" rather than a numeric range.
                            price = "all";
                            pricePosition = 0;

                            break;
                        case 1:

                            price = "0-2000";
                            pricePosition = 1;

                            break;
                        case 2:

                            price = "2000-5000";
                            pricePosition = 2;

                            break;
                        case 3:

                            price = "5000-10000";
                            pricePosition = 3;

                            break;
                        case 4:

                            price = "10000-50000";
                            pricePosition = 4;

                            break;
                        case 5:

                            // The open-ended top preset has nothing after the dash.
                            price = "50000-";
                            pricePosition = 5;

                            break;

                        default:

                            break;
                    }

                    break;

                default:

                    break;
            }

        } else {

            switch (group.getId()) {

                case R.id.material_rg: //材质

                    material = "";
                    materialPosition = -1;

                    break;

                case R.id.price_rg: //价格

                    price = "";
                    pricePosition = -1;

                    break;

                default:

                    break;
            }
        }
    }

    private void putSPValues() {

        // A fresh bean replaces the stored one, so only the fields set here survive; multiFilter
        // true tells both fragments the bean came from the combined screen.
        FilterResultBean resultBean = new FilterResultBean();

        resultBean.setMultiFilter(true);
        resultBean.setCompanyName(companyName);
        resultBean.setCompanyId(companyId);
        resultBean.setMaterial(material);
        resultBean.setMeterialPosition(materialPosition);
        resultBean.setPriceRange(price);
        resultBean.setPricePosition(pricePosition);

        filterResultModel.setFilterResultBean(resultBean);
    }

    private void resetFilter() {

        // Resets fields and widgets to all companies, no material and no price, then stores a
        // non-multi bean with both positions at -1.
        FilterResultBean resultBean = new FilterResultBean();

        resultBean.setMultiFilter(false);
        companyName = "全部公司";
        companyId = "all";
        material = "";
        materialPosition = -1;
        price = "";
        pricePosition = -1;

        resultBean.setCompanyName(companyName);
        resultBean.setCompanyId(companyId);
        resultBean.setMaterial("");
        resultBean.setMeterialPosition(-1);
        resultBean.setPriceRange("");
        resultBean.setPricePosition(-1);

        materialRg.clearChecked();
        priceRg.clearChecked();
        lowPrice.setText("");
        topPrice.setText("");
        companyTv.setText(companyName);

        filterResultModel.setFilterResultBean(resultBean);
    }
}

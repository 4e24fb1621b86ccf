/*
 * Gives every IGoldHBView callback an empty body on top of BaseActivity, so a subclass overrides
 * only the callbacks it needs and leaves the rest as no-ops. onCreate adds no setup of its own.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.os.Bundle;

import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldHBView;

import java.util.List;

public class BaseGoldActivity extends BaseActivity implements IGoldHBView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass still does all of the creation, so subclasses get BaseActivity's setup by
        // calling super.onCreate.
        super.onCreate(savedInstanceState);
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
    public void onSuccessSearch(List<GoldSearchBean> searchBeans) {

    }

    @Override
    public void onSuccessCollect() {

    }

    @Override
    public void onSuccessCancelCollect() {

    }

    @Override
    public void onSuccessPraise() {

    }

    @Override
    public void onSuccessCancelPriase() {

    }

    /**
     * Unlike the other failure callbacks, this one is handed a list of column infos.
     */
    @Override
    public void onFailTitles(List<ColumnInfoBean> info) {

    }

    @Override
    public void onNetErrorSearch() {

    }

    @Override
    public void onNoMsgSearch() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Unless a subclass overrides this, messages sent here are dropped and nothing appears on
     * screen.
     */
    @Override
    public void showToast(String msg) {

    }
}

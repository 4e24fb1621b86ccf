/*
 * ButterKnife binding for DownloadManagerAty that only assigns fields. The constructor resolves
 * twenty-two views by id and type from source and stores them on the activity. unbind nulls the
 * same fields in the same order. No click listeners are registered, so no views are kept beyond
 * the target reference.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

/**
 * Generic over the activity type; the target is held from construction until unbind.
 */
public class DownloadManagerAty_ViewBinding<T extends DownloadManagerAty> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call throws if the id is absent from source or the view is not
     * of the stated class, so a layout that drops or retypes one of these views fails here at bind
     * time.
     */
    @UiThread
    public DownloadManagerAty_ViewBinding(T target, View source) {
        this.target = target;

        // backImg is bound as a TextView.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", TextView.class);
        target.backZone = Utils.findRequiredViewAsType(source, R.id.back_zone, "field 'backZone'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
        target.loaded = Utils.findRequiredViewAsType(source, R.id.loaded, "field 'loaded'", TextView.class);
        target.operateText = Utils.findRequiredViewAsType(source, R.id.operate_text, "field 'operateText'", TextView.class);
        target.operateZone = Utils.findRequiredViewAsType(source, R.id.operate_zone, "field 'operateZone'", RelativeLayout.class);
        target.downloadList = Utils.findRequiredViewAsType(source, R.id.download_list, "field 'downloadList'", RecyclerView.class);
        // btn1 and btn2 are bound as TextViews.
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
        target.loadingCount = Utils.findRequiredViewAsType(source, R.id.loading_count, "field 'loadingCount'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
        target.btnsLayout = Utils.findRequiredViewAsType(source, R.id.btns_layout, "field 'btnsLayout'", LinearLayout.class);
        target.loadedOperaLayout = Utils.findRequiredViewAsType(source, R.id.loaded_opera_layout, "field 'loadedOperaLayout'", LinearLayout.class);
        // Two parallel groups, now and other, are each bound as a LinearLayout plus two TextViews.
        target.nowBankLayout = Utils.findRequiredViewAsType(source, R.id.now_bank_layout, "field 'nowBankLayout'", LinearLayout.class);
        target.nowBankPro = Utils.findRequiredViewAsType(source, R.id.now_bank_pro, "field 'nowBankPro'", TextView.class);
        target.nowBankNum = Utils.findRequiredViewAsType(source, R.id.now_bank_num, "field 'nowBankNum'", TextView.class);
        target.otherBankLayout = Utils.findRequiredViewAsType(source, R.id.other_bank_layout, "field 'otherBankLayout'", LinearLayout.class);
        target.otherBankPro = Utils.findRequiredViewAsType(source, R.id.other_bank_pro, "field 'otherBankPro'", TextView.class);
        target.otherBankNum = Utils.findRequiredViewAsType(source, R.id.other_bank_num, "field 'otherBankNum'", TextView.class);
        // The no-data group follows the same pattern, with its image also bound as a TextView.
        target.noDataAlertLayout = Utils.findRequiredViewAsType(source, R.id.no_data_alert_layout, "field 'noDataAlertLayout'", LinearLayout.class);
        target.noDataAlertImg = Utils.findRequiredViewAsType(source, R.id.no_data_alert_img, "field 'noDataAlertImg'", TextView.class);
        target.noDataAlertText = Utils.findRequiredViewAsType(source, R.id.no_data_alert_text, "field 'noDataAlertText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only fields are nulled; there are no listeners to remove.
        target.backImg = null;
        target.backZone = null;
        target.loading = null;
        target.loaded = null;
        target.operateText = null;
        target.operateZone = null;
        target.downloadList = null;
        target.btn1 = null;
        target.btn2 = null;
        target.loadingCount = null;
        target.loadingLayout = null;
        target.btnsLayout = null;
        target.loadedOperaLayout = null;
        target.nowBankLayout = null;
        target.nowBankPro = null;
        target.nowBankNum = null;
        target.otherBankLayout = null;
        target.otherBankPro = null;
        target.otherBankNum = null;
        target.noDataAlertLayout = null;
        target.noDataAlertImg = null;
        target.noDataAlertText = null;

        // Cleared last, after the fields, so the guard above sees null on any repeat call.
        this.target = null;
    }
}

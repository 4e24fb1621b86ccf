/*
 * Mutable holder that pairs one LoadingData with a zone-shown flag and a selected flag, set by the
 * constructor and changed later through plain setters without validation. The constructor takes
 * the zone flag before the selected flag; LoadingDataMax uses the opposite order, so adjacent
 * boolean arguments are easy to swap.
 */
package com.torrarel.hyperreality.modules.mine.bean;

public class LoadingDataMaxx {
    private LoadingData loadingData;
    private boolean isShowZone;
    private boolean isSelected;

    public LoadingDataMaxx(LoadingData loadingData, boolean isShowZone, boolean isSelected) {
        this.loadingData = loadingData;
        this.isShowZone = isShowZone;
        this.isSelected = isSelected;
    }


    public LoadingData getLoadingData() {
        return loadingData;
    }

    public void setLoadingData(LoadingData loadingData) {
        this.loadingData = loadingData;
    }

    public boolean isShowZone() {
        return isShowZone;
    }

    public void setIsShowZone(boolean isShowZone) {
        this.isShowZone = isShowZone;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

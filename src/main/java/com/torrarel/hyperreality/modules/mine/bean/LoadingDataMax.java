/*
 * Mutable holder that pairs one LoadingData with three independent flags: selected, zone shown and
 * paused. The constructor sets all four values at once, and the setters then replace them one at a
 * time with no checks or side effects. A null LoadingData is stored as given. Its constructor
 * takes selected before showZone, the reverse of LoadingDataMaxx.
 */
package com.torrarel.hyperreality.modules.mine.bean;

public class LoadingDataMax {
    private LoadingData loadingData;
    private boolean isSelected;
    private boolean showZone;
    private boolean isPaused;

    public LoadingDataMax(LoadingData loadingData, boolean isSelected, boolean showZone, boolean isPaused) {
        this.loadingData = loadingData;
        this.isSelected = isSelected;
        this.showZone = showZone;
        this.isPaused = isPaused;

    }


    public LoadingData getLoadingData() {
        return loadingData;
    }

    public void setLoadingData(LoadingData loadingData) {
        this.loadingData = loadingData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isShowZone() {
        return showZone;
    }

    public void setShowZone(boolean showZone) {
        this.showZone = showZone;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setIsPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }
}

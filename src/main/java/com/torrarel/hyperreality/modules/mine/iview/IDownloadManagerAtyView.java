/*
 * Callbacks a download screen implements to refresh counts and check states, react after bulk
 * deletes, and set the stop state.
 */
package com.torrarel.hyperreality.modules.mine.iview;

public interface IDownloadManagerAtyView {
    public void updateLoadedCount(boolean flag);

    public void loadingCheckState();

    public void afterAllLoadingDeleted();

    public void afterAllLoadedDeleted();

    public void notifySrcDelet();

    public void setAllLoadingStop(boolean stop);

    public void loadedCheckState();
}

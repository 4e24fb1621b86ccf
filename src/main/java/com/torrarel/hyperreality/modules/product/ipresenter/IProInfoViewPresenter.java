/*
 * Presenter contract with one paged load call taking user id, page index, page size and type.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

public interface IProInfoViewPresenter {
    void loadingInfoData(String UserId, int pageTo, int pageSize, String type);
}

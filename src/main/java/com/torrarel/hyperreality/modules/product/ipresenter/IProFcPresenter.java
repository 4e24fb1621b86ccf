/*
 * Presenter contract with one request taking a type, token, item id and numeric user id.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

public interface IProFcPresenter {
    void getProFCMsg(String type, String token, String itemId, int userId);
}

/*
 * Click listener given the whole picture list, the clicked view, the clicked PicBean and its
 * position.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import android.view.View;

import com.torrarel.hyperreality.modules.product.bean.PicBean;

import java.util.List;

public interface OnPhotoClickListener {
    void onClick(List<PicBean> list, View view, PicBean info, int position);
}

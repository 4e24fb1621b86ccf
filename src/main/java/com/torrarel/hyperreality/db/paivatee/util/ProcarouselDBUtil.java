/*
 * Maps ProListData.Procarousel entries, four string fields each, to rows of PRO_CAROUSL in the
 * private database and back. One instance is shared through getDB, and getContentValues and
 * getValue use the same four column keys.
 */
package com.torrarel.hyperreality.db.paivatee.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.torrarel.hyperreality.db.paivatee.metadata.ProcarouselDBMetaData;
import com.torrarel.hyperreality.modules.product.bean.ProListData;

public class ProcarouselDBUtil extends PrivateDBUtil<ProListData.Procarousel> {
    private static volatile ProcarouselDBUtil procatouseelDBUtil;

    /**
     * Private, unlike the default constructors of the sibling helpers, so getDB is the only way to
     * get an instance.
     */
    private ProcarouselDBUtil() {
    }

    /**
     * Double-checked locking on the class with the volatile field; clearDBUtils nulls the field so
     * a later call builds a new instance.
     */
    public static ProcarouselDBUtil getDB() {
        if (procatouseelDBUtil == null) {
            synchronized (ProcarouselDBUtil.class) {
                if (procatouseelDBUtil == null)
                    procatouseelDBUtil = new ProcarouselDBUtil();
            }
        }
        return procatouseelDBUtil;
    }

    public static void clearDBUtils() {
        procatouseelDBUtil = null;
    }

    @Override
    public String getTableName() {
        return "PRO_CAROUSL";
    }

    @Override
    public String getIdColumnName() {
        return "_id";
    }

    @Override
    public String getIdValue() {
        return null;
    }

    @Override
    public ContentValues getContentValues(ProListData.Procarousel item) {
        ContentValues newProfile = new ContentValues();
        newProfile.put("userId", item.getUserId());
        newProfile.put("carouselId", item.getCarouselId());
        newProfile.put("productId", item.getProductId());
        newProfile.put("thumimg", item.getThumimg());
        return newProfile;
    }

    /**
     * Reads the cursor's current row; each key must match one put by getContentValues.
     */
    @Override
    public ProListData.Procarousel getValue(Cursor cursor) {
        ProListData.Procarousel bean = new ProListData.Procarousel();
        bean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        bean.setCarouselId(cursor.getString(cursor.getColumnIndex("carouselId")));
        bean.setProductId(cursor.getString(cursor.getColumnIndex("productId")));
        bean.setThumimg(cursor.getString(cursor.getColumnIndex("thumimg")));
        return bean;
    }

    @Override
    public String[] getColumns() {
        return ProcarouselDBMetaData.COLUMNS;
    }
}

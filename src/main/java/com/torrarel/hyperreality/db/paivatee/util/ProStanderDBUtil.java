/*
 * Maps ProStanderBean spec entries to rows of PRO_STANDER_TABLE in the private database and back,
 * through a shared getDB instance. On write, getGramsValue and getPrice normalise grams and price
 * before they are stored. On read, every column, those two included, comes back as a plain string.
 */
package com.torrarel.hyperreality.db.paivatee.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torrarel.hyperreality.db.paivatee.metadata.ProStanderDBMetaData;
import com.torrarel.hyperreality.modules.product.bean.ProStanderBean;

public class ProStanderDBUtil extends PrivateDBUtil<ProStanderBean> {
    /**
     * Volatile so that a thread passing the unlocked check in getDB sees a fully constructed
     * instance; clearDBUtils resets it so the next getDB builds a new one.
     */
    private static volatile ProStanderDBUtil proStanderDBUtil;

    public static ProStanderDBUtil getDB() {
        if (proStanderDBUtil == null) {
            synchronized (ProStanderDBUtil.class) {
                if (proStanderDBUtil == null) proStanderDBUtil = new ProStanderDBUtil();
            }
        }
        return proStanderDBUtil;
    }

    public static void clearDBUtils() {
        proStanderDBUtil = null;
    }

    @Override
    public String getTableName() {
        return "PRO_STANDER_TABLE";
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
    public ContentValues getContentValues(ProStanderBean item) {
        ContentValues newProfile = new ContentValues();
        newProfile.put("userId", item.getUserId());
        // The bean field pro_id is stored under proId, and the image url under the column spelled
        // spceimgurl; getValue uses the same keys.
        newProfile.put("proId", item.getPro_id());
        newProfile.put("specname", item.getSpecname());
        newProfile.put("grams", getGramsValue(item.getGrams()));
        newProfile.put("size", item.getSize());
        newProfile.put("price", getPrice(item.getPrice()));
        newProfile.put("limitation", item.getLimitation());
        newProfile.put("rulerline", item.getRulerline());
        newProfile.put("specCode", item.getSpecCode());
        newProfile.put("spceimgurl", item.getSpecimgurl());
        newProfile.put("suit", item.getSuit());
        newProfile.put("specimgbackgroundcolor", item.getSpecimgbackgroundcolor());
        return newProfile;
    }

    @Override
    public ProStanderBean getValue(Cursor cursor) {
        ProStanderBean bean = new ProStanderBean();
        bean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        bean.setPro_id(cursor.getString(cursor.getColumnIndex("proId")));
        bean.setSpecname(cursor.getString(cursor.getColumnIndex("specname")));
        bean.setGrams(cursor.getString(cursor.getColumnIndex("grams")));
        bean.setPrice(cursor.getString(cursor.getColumnIndex("price")));
        bean.setSize(cursor.getString(cursor.getColumnIndex("size")));
        bean.setLimitation(cursor.getString(cursor.getColumnIndex("limitation")));
        bean.setRulerline(cursor.getString(cursor.getColumnIndex("rulerline")));
        bean.setSpecCode(cursor.getString(cursor.getColumnIndex("specCode")));
        bean.setSpecimgurl(cursor.getString(cursor.getColumnIndex("spceimgurl")));
        bean.setSuit(cursor.getString(cursor.getColumnIndex("suit")));
        bean.setSpecimgbackgroundcolor(cursor.getString(cursor.getColumnIndex("specimgbackgroundcolor")));
        return bean;
    }

    @Override
    public String[] getColumns() {
        return ProStanderDBMetaData.COLUMNS;
    }

    /**
     * Empty or null grams become "0"; otherwise only the text before the first g is kept, so
     * "250g" is stored as "250" and "250" is kept as it is.
     */
    private String getGramsValue(String grams) {
        if (TextUtils.isEmpty(grams)) {
            grams = "0";
        } else {
            if (grams.contains("g")) {
                grams = grams.split("g")[0];
            }
        }
        return grams;
    }

    /**
     * Parses the price as a float and stores its Float string form, so "12" becomes "12.0"; any
     * parse failure, including a null price, leaves 0 and stores "0.0".
     */
    private String getPrice(String price) {
        float priInt = 0;
        try {
            priInt = Float.parseFloat(price);
        } catch (Exception e) {

        }
        return priInt + "";
    }
}

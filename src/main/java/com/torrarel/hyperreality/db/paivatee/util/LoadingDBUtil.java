/*
 * Maps LoadingData beans to rows of LOADING_TABLE in the private database and back, with one
 * shared instance obtained through getDB. getContentValues writes ten bean fields under column
 * keys, and getValue reads the same keys back as strings. The two methods must stay in step with
 * each other and with the columns getColumns returns.
 */
package com.torrarel.hyperreality.db.paivatee.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.torrarel.hyperreality.db.paivatee.metadata.LoadingDBMetaData;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;

public class LoadingDBUtil extends PrivateDBUtil<LoadingData> {

    /**
     * Volatile so that the unlocked check in getDB never sees a partly built instance.
     */
    private static volatile LoadingDBUtil loadingDBUtil;

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null.
     */
    public static LoadingDBUtil getDB() {
        if (loadingDBUtil == null) {
            synchronized (LoadingDBUtil.class) {
                if (loadingDBUtil == null) loadingDBUtil = new LoadingDBUtil();
            }
        }
        return loadingDBUtil;
    }

    /**
     * Nulls the reference only; the next getDB call builds a fresh instance.
     */
    public static void clearDBUtils() {
        loadingDBUtil = null;
    }

    @Override
    public String getTableName() {
        return "LOADING_TABLE";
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
    public ContentValues getContentValues(LoadingData item) {
        ContentValues newProfile = new ContentValues();
        newProfile.put("proId", item.getProId());
        newProfile.put("userId", item.getUserId());
        newProfile.put("url", item.getUrl());
        newProfile.put("proName", item.getProName());
        // The bean's file length is stored under the column Length, with a capital L, and getValue
        // reads that same key.
        newProfile.put("Length", item.getFileLength());
        newProfile.put("finish", item.getFinish());
        newProfile.put("start", item.getStart());
        newProfile.put("state", item.getState());
        newProfile.put("end", item.getEnd());
        newProfile.put("speed", item.getSpeed());
        return newProfile;
    }

    @Override
    public LoadingData getValue(Cursor cursor) {
        LoadingData loadingData = new LoadingData();
        loadingData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        loadingData.setProId(cursor.getString(cursor.getColumnIndex("proId")));
        loadingData.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        loadingData.setProName(cursor.getString(cursor.getColumnIndex("proName")));
        loadingData.setFileLength(cursor.getString(cursor.getColumnIndex("Length")));
        loadingData.setFinish(cursor.getString(cursor.getColumnIndex("finish")));
        loadingData.setStart(cursor.getString(cursor.getColumnIndex("start")));
        loadingData.setState(cursor.getString(cursor.getColumnIndex("state")));
        loadingData.setEnd(cursor.getString(cursor.getColumnIndex("end")));
        loadingData.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
        return loadingData;
    }

    @Override
    public String[] getColumns() {
        return LoadingDBMetaData.COLUMNS;
    }

}

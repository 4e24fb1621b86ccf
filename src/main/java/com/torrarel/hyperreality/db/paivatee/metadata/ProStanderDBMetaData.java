/*
 * Describes the product spec table: one row per spec, tied to a user and a product by userId and
 * proId, with name, grams, price, size, limit, image and colour fields. It also has static
 * routines to create the table. PrivateDBHelper creates this table on first open and drops and
 * recreates it in several upgrade steps, so existing spec rows are discarded rather than migrated.
 * SQL_CREATE and COLUMNS list the columns in the same order.
 */
package com.torrarel.hyperreality.db.paivatee.metadata;

import android.database.sqlite.SQLiteDatabase;

import com.torrarel.hyperreality.utils.L;

//创建关联表
public class ProStanderDBMetaData {
	
	// 表名
	public static final String TABLE_NAME = "PRO_STANDER_TABLE";
	
	// 数据列的名字、对应类的属性名字
	public static final String COLUMN_ID = "_id";// 编号
	public static final String USER_ID = "userId";// 用户ID
	public static final String PRO_ID = "proId";
	public static final String STANDER_SPECNAME = "specname";
	/**
	 * Grams is declared DOUBLE in SQL_CREATE, which SQLite gives REAL affinity. Price below is
	 * declared FLOAT, which also maps to REAL, while every other non-key column is TEXT.
	 */
	public static final String STANDER_GRAMS = "grams";
	public static final String STANDER_PRICE = "price";
	public static final String STANDER_SIZE = "size";
	public static final String STANDER_LIMITATION = "limitation";
	public static final String STANDER_RULERLINE = "rulerline";
	public static final String STANDER_SPEC_CODE = "specCode";
	public static final String STANDER_SPEC_IMGURL = "spceimgurl";
	public static final String STANDER_SPEC_SUIT = "suit";
	public static final String STANDER_SPEC_SPECIMGBACKGROUNDCOLOR = "specimgbackgroundcolor";
	
	// 记录
	public static final String SQL_CREATE = " CREATE TABLE " + TABLE_NAME 
			+ " ( " 
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " 
			+ USER_ID + " TEXT, " //用户ID
			+ PRO_ID + " TEXT, " // 商品ID
			+ STANDER_SPECNAME + " TEXT, "//规格名称 
			+ STANDER_GRAMS + " DOUBLE, "//克数 
			+ STANDER_PRICE + " FLOAT, "//价格
			+ STANDER_SIZE + " TEXT, "//规格大小
			+ STANDER_LIMITATION + " TEXT, "//限量
			+ STANDER_RULERLINE + " TEXT, " //标尺限
			+ STANDER_SPEC_CODE + " TEXT, "    //规格号
			+ STANDER_SPEC_IMGURL + " TEXT, "		// 规格图
			+ STANDER_SPEC_SUIT + " TEXT, "      //适合
			+ STANDER_SPEC_SPECIMGBACKGROUNDCOLOR + " TEXT"										//规格背景色
			+ ") ";
	
	
	/** 将所有的列名存入到一个集合中，便于使用 */
	public static final String[] COLUMNS = {
		COLUMN_ID,
		USER_ID,
		PRO_ID,
		STANDER_SPECNAME,
		STANDER_GRAMS,
		STANDER_PRICE,
		STANDER_SIZE,
		STANDER_LIMITATION,
		STANDER_RULERLINE,
		STANDER_SPEC_CODE,
		STANDER_SPEC_IMGURL,
		STANDER_SPEC_SUIT,
		STANDER_SPEC_SPECIMGBACKGROUNDCOLOR,
	};
	
	/** 创建表格 */
	public static void onCreate(SQLiteDatabase db){
		
		// Returns without creating anything when db is null. CREATE TABLE has no IF NOT EXISTS, so
		// the table must be absent, which PrivateDBHelper.onUpgrade ensures by dropping it first.
		if (db == null) {
			return;
		}
		//数据库创建
		db.execSQL(SQL_CREATE);
		L.d("&&--开始创规格关联表");
	}
	
	/** 升级表格 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Reacts to old version 1 only. PrivateDBHelper.onUpgrade does its own drop-and-recreate
		// instead and does not call this.
		if (oldVersion == 1) {
			
			onCreate(db);
		}
	}
}

/*
 * Defines the carousel image table, with one row per image holding user, image and product
 * identifiers and an image URL, plus static routines that create it. PrivateDBHelper creates it
 * once in onCreate and leaves it in place during every upgrade step. All non-key columns are TEXT.
 */
package com.torrarel.hyperreality.db.paivatee.metadata;

import android.database.sqlite.SQLiteDatabase;

import com.torrarel.hyperreality.utils.L;

public class ProcarouselDBMetaData {
	

	// 表名
	public static final String TABLE_NAME = "PRO_CAROUSL";
			
			// 数据列的名字、对应类的属性名字
			public static final String COLUMN_ID = "_id";// 编号
			public static final String PRO_CAROUSEL_URER_ID = "userId";
			public static final String PRO_CAROUSEL_ID = "carouselId";
			public static final String PRO_PRODUCT_ID = "productId";
			public static final String PRO_THUMIMG = "thumimg";
	
	// 记录
	public static final String SQL_CREATE = " CREATE TABLE " + TABLE_NAME 
			+ " ( " 
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " 
			+ PRO_CAROUSEL_URER_ID + " TEXT, " // 用户ID
			+ PRO_CAROUSEL_ID + " TEXT, "	// 图片标识
			+ PRO_PRODUCT_ID + " TEXT, "// 商品ID
			+ PRO_THUMIMG + " TEXT"//图片URL
			+ ") ";
			
			/** 将所有的列名存入到一个集合中，便于使用 */
			public static final String[] COLUMNS = {
				COLUMN_ID,
				PRO_CAROUSEL_URER_ID,
				PRO_CAROUSEL_ID,
				PRO_PRODUCT_ID,
				PRO_THUMIMG,
			};
			
			/** 创建表格 */
			public static void onCreate(SQLiteDatabase db){
				
				// A null db means nothing is created. If the table already exists, the plain
				// CREATE TABLE fails.
				if (db == null) {
					return;
				}
				//数据库创建
				db.execSQL(SQL_CREATE);
				L.d("&&--开始创建表");
			}
			
			/** 升级表格 */
			public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				
				// Only old version 1 triggers creation, and newVersion is ignored.
				if (oldVersion == 1) {
					
					onCreate(db);
				}
			}
			
}

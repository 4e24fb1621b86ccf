/*
 * Holds the schema of the download-record table: its name, its column names, the CREATE TABLE
 * statement and a COLUMNS array in the same column order. It also has static create and upgrade
 * routines, and PrivateDBHelper.onCreate calls the create routine with its database. Every column
 * except the auto-numbered _id is TEXT, so length, progress, state and speed come back as strings.
 */
package com.torrarel.hyperreality.db.paivatee.metadata;

import android.database.sqlite.SQLiteDatabase;

import com.torrarel.hyperreality.utils.L;

//下载任务列表，数据库的创建
public class LoadingDBMetaData {
	
	// 表名
	public static final String TABLE_NAME = "LOADING_TABLE";
	
	// 数据列的名字、对应类的属性名字
	public static final String COLUMN_ID = "_id";// 编号
	public static final String LOADING_PRO_ID = "proId";
	public static final String LOADING_USER_ID = "userId";
	public static final String LOADING_URL = "url";
	public static final String LOADING_PRO_NAME = "proName";
	public static final String LOADING_FILE_LENGTH = "Length";
	public static final String LOADING_FINISH = "finish";
	public static final String LOADING_STATE = "state";
	public static final String LOADING_START = "start";// 开始
	public static final String LOADING_END = "end";// 结束
	public static final String LOADING_SPEED = "speed";
	
	// 记录
	public static final String SQL_CREATE = " CREATE TABLE " + TABLE_NAME 
			+ " ( " 
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " 
			+ LOADING_PRO_ID + " TEXT, " // 商品Id
			+ LOADING_USER_ID + " TEXT, " //用户Id
			+ LOADING_URL + " TEXT, "//下载地址 
			+ LOADING_PRO_NAME + " TEXT, "//商品名
			+ LOADING_FILE_LENGTH + " TEXT, " //文件长度
			+ LOADING_FINISH + " TEXT, "    //已经下载的长度
			+ LOADING_STATE + " TEXT, "      //下载状态
			+ LOADING_START + " TEXT, "		// 开始记录
			+ LOADING_END + " TEXT, "      // 结束记录
			+ LOADING_SPEED + " TEXT" 		//下载速度
			+ ") ";
	
	
	/** 将所有的列名存入到一个集合中，便于使用 */
	public static final String[] COLUMNS = {
		COLUMN_ID,
		LOADING_PRO_ID,
		LOADING_USER_ID,
		LOADING_URL,
		LOADING_PRO_NAME,
		LOADING_FILE_LENGTH,
		LOADING_FINISH,
		LOADING_STATE,
		LOADING_START,
		LOADING_END,
		LOADING_SPEED,
	};
	
	/** 创建下载表格 */
	public static void onCreate(SQLiteDatabase db){
		
		// A null database makes the call a silent no-op. Otherwise execSQL runs a plain CREATE
		// TABLE with no IF NOT EXISTS, which SQLite rejects if the table is already there.
		if (db == null) {
			return;
		}
		//数据库创建
		db.execSQL(SQL_CREATE);
		L.d("&&--开始创建表");
	}
	
	/** 升级表格 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Only an old version of exactly 1 creates the table. Any other value leaves it unchanged,
		// and newVersion is not read.
		if (oldVersion == 1) {
			
			onCreate(db);
		}
	}
}

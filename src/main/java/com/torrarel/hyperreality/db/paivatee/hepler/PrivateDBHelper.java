/*
 * Opens one shared SQLite database for product details, product specs, carousel images and
 * download records, and builds or rebuilds its tables. Callers get the single instance through
 * getPrivateDBHelper. Its onCreate hands table creation to the four metadata classes, each of
 * which runs its own CREATE TABLE string. Its onUpgrade drops and recreates the product and spec
 * tables step by step, starting from the old version. COMMON_DB_LOCK goes to the DBHelper
 * superclass when the instance is built.
 */
package com.torrarel.hyperreality.db.paivatee.hepler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.DBHelper;
import com.torrarel.hyperreality.db.DBSettings;
import com.torrarel.hyperreality.db.paivatee.metadata.LoadingDBMetaData;
import com.torrarel.hyperreality.db.paivatee.metadata.ProStanderDBMetaData;
import com.torrarel.hyperreality.db.paivatee.metadata.ProcarouselDBMetaData;
import com.torrarel.hyperreality.db.paivatee.metadata.ProductDBMetaData;
import com.torrarel.hyperreality.utils.L;

public class PrivateDBHelper extends DBHelper {
	
	
	/** 仅仅是用于将操作数据库的线程加锁的，防止一个数据库进行多个请求 */
	public static final Object COMMON_DB_LOCK = new Object();
	
	/**
	 * 通过这种形式，来使得多个线程访问的时候，使用同一个DBHelper;
	 * 使用volatile可以让修改在多个线程中可见;DBHelper也是涉及到线程安全的;
	 * 用并发的单例模式;
	 */
	private volatile static PrivateDBHelper privateDBHelper;
	
	
	private PrivateDBHelper(final Context context) {
		
		super(context, DBSettings.COMMON_DATABASE_NAME, null, DBSettings.PRIVATE_DATABASE_VERSION, COMMON_DB_LOCK);
	}
	
	
	/**
	 * The null check and the assignment both run under the class lock, so concurrent first calls
	 * build only one instance. The Context of the first call is the one kept, and contexts passed
	 * later are ignored.
	 */
	public static  PrivateDBHelper getPrivateDBHelper(final Context context){
		
		synchronized (PrivateDBHelper.class) {
			
			if (privateDBHelper == null) {
				
				privateDBHelper = new PrivateDBHelper(context);
			}
		}
		return privateDBHelper;
	}
	
	
	/** 创建表格 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		L.d("$$开始创建三个表");
		ProductDBMetaData.onCreate(db);//商品详情表
		ProStanderDBMetaData.onCreate(db);//商品规格表
		ProcarouselDBMetaData.onCreate(db);//商品轮播图
		
		LoadingDBMetaData.onCreate(db);//存放下载的表
	}
	
	/** 升级表格 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// The checks are separate ifs, not else-if, so every block whose bound is above oldVersion
		// runs, in order. For oldVersion 6, the blocks for <7, <8, <10, <11 and <12 all run: the
		// product table is dropped and recreated five times and the spec table twice, and rows in
		// both are lost. The carousel and download tables are never touched here.
		// Keys.deleteOldFile runs only for an old version below 4.
		if (oldVersion < 3) {
			
			db.execSQL(" DROP TABLE "+ProStanderDBMetaData.TABLE_NAME);
			ProStanderDBMetaData.onCreate(db);
			
			db.execSQL(" DROP TABLE "+ProductDBMetaData.TABLE_NAME);
			ProductDBMetaData.onCreate(db);
		}
		//把原有的文件夹删除
		if(oldVersion < 4){
			Keys.deleteOldFile();
		}
		if(oldVersion < 5){
			db.execSQL(" DROP TABLE "+ProductDBMetaData.TABLE_NAME);
			ProductDBMetaData.onCreate(db);
			db.execSQL(" DROP TABLE "+ProStanderDBMetaData.TABLE_NAME);
			ProStanderDBMetaData.onCreate(db);
		}
		if(oldVersion < 6){
			db.execSQL(" DROP TABLE "+ProStanderDBMetaData.TABLE_NAME);
			ProStanderDBMetaData.onCreate(db);
		}
		if(oldVersion < 7){
			db.execSQL(" DROP TABLE "+ProductDBMetaData.TABLE_NAME);
			ProductDBMetaData.onCreate(db);
		}
		if(oldVersion < 8){
			db.execSQL(" DROP TABLE "+ProductDBMetaData.TABLE_NAME);
			ProductDBMetaData.onCreate(db);
		}
		if(oldVersion < 10){
			db.execSQL(" DROP TABLE "+ProductDBMetaData.TABLE_NAME);
			ProductDBMetaData.onCreate(db);
			db.execSQL(" DROP TABLE "+ProStanderDBMetaData.TABLE_NAME);
			ProStanderDBMetaData.onCreate(db);
		}
		if(oldVersion < 11){
			db.execSQL(" DROP TABLE "+ProductDBMetaData.TABLE_NAME);
			ProductDBMetaData.onCreate(db);
			db.execSQL(" DROP TABLE "+ProStanderDBMetaData.TABLE_NAME);
			ProStanderDBMetaData.onCreate(db);
		}
		if(oldVersion < 12){
			db.execSQL(" DROP TABLE "+ProductDBMetaData.TABLE_NAME);
			ProductDBMetaData.onCreate(db);
		}
	}
}

/*
 * Defines the product detail table: its name, sixty column names, the CREATE TABLE text and a
 * COLUMNS array in the same order as SQL_CREATE, so a query projecting COLUMNS gets cursor indexes
 * in that order. Apart from the auto-numbered _id, every column is TEXT, so flags, counts, sizes
 * and times are stored and compared as strings; for example, "10" sorts before "9".
 * PrivateDBHelper drops and recreates this table in seven of its nine version checks. Changing the
 * columns therefore means editing SQL_CREATE and COLUMNS together, and stored products are
 * discarded rather than migrated on upgrade.
 */
package com.torrarel.hyperreality.db.paivatee.metadata;

import android.database.sqlite.SQLiteDatabase;

public class ProductDBMetaData {
	
	// 表名
	public static final String TABLE_NAME = "PRODUCT_TABLE";
			
			// 数据列的名字、对应类的属性名字
			public static final String COLUMN_ID = "_id";// 编号
			/**
			 * This product identifier lives in column "id", separate from the "_id" row key, and
			 * it has no UNIQUE constraint. Nothing in the table stops two rows from sharing one
			 * id, for example the same product saved under two userId values.
			 */
			public static final String PRO_ID = "id";
			/**
			 * The user column lets rows be kept per user. The spec, carousel and download tables
			 * each carry a userId column of their own as well.
			 */
			public static final String PRO_USER_ID = "userId";
			//documnet
			public static final String PRO_TITLE = "title";
			public static final String PRO_TITLE_PINYIN = "titlepinyin";
			public static final String PRO_COMPANY_ID = "companyid";
			public static final String PRO_MATETIAL = "material";
			public static final String PRO_PACK = "pack";
			public static final String PRO_PRODUCTION = "production";
			public static final String PRO_PGROUP = "pgroup";
			public static final String PRO_XSHEET = "xsheet";
			//documentThreeDentional
			public static final String PRO_XISLOOP = "xisloop";
			public static final String PRO_ISINERTIA = "isinertia";
			public static final String PRO_THREED_TYPE = "threedtype";
			public static final String PRO_IS_SPLIT = "issplit";
			public static final String PRO_IS_BLACK = "isblack";
			public static final String PRO_IS_FANZHUAN = "isfanzhuan";
			public static final String PRO_IS_CYCLE = "iscycle";
			public static final String PRO_IS_GAI = "isgai";
			public static final String PRO_IS_RULE = "isrule";
			//documentfile
			public static final String PRO_VOLUME = "volume";
			/**
			 * Like the other yes/no columns in this table, it is TEXT, so whatever string the
			 * writer stores is kept as is, with no CHECK limiting the values.
			 */
			public static final String PRO_IS_SAVE = "issave";
			public static final String PRO_ON_SALE = "onsale";
			/**
			 * Creation and update times are TEXT, so ordering by them in SQL is by characters,
			 * which matches time order only when every value has the same fixed-width format.
			 */
			public static final String PRO_CREATE_TIME = "createtime";
			public static final String PRO_UPDATE_TIME = "updatetime";
			public static final String PRO_STATUS = "status";
			public static final String PRO_VERSION = "version";
			public static final String PRO_MESSAGE = "message";
			public static final String PRO_GAI_HEIGHT = "gaiheight";
			public static final String PRO_IMGURL = "imgurl";
			public static final String PRO_ZYBIMG_URL = "zybimgurl";
			//documentconfig
			public static final String PRO_USE_URL = "useurl";
			public static final String PRO_DESIGN_URL = "designurl";
			public static final String PRO_CRAFT_URL = "crafturl";
			public static final String PRO_PACK_RUL = "packurl";
			public static final String PRO_CARE_URL = "careurl";
			public static final String PRO_CERTIFICATE_URL = "certificateurl";
			public static final String PRO_DETAILS_URL = "detailsurl";
			// documentdetails
			public static final String PRO_APPRECIATE_URL = "appreciateurl";
			
			/**
			 * Columns from here on follow the URL group in both SQL_CREATE and COLUMNS. A new
			 * column must go in at matching positions in both places to keep cursor indexes
			 * aligned.
			 */
			public static final String PRO_BANK_NAME = "bankName";
			public static final String PRO_COMPANY_NAME = "companyName";
			public static final String PRO_CAROUSE_URL = "carouselUrl";
			/**
			 * The whole spec list is kept as one TEXT value in this row. No foreign key ties it to
			 * the rows of PRO_STANDER_TABLE.
			 */
			public static final String PRO_SPEC_LIST = "specList";//规格
			public static final String PRO_COLLECT = "collect";
			public static final String PRO_SERVICE_URL = "serviceUrl";//客服联系方式
			public static final String PRO_IS_NEW = "isnew";
			public static final String PRO_ARITHMETICTYPE = "arithemtictype";
			public static final String PRO_MEASUREURL = "measureurl";//标尺
			public static final String PRO_IS_SHOW = "isshow";//是否显示
			/**
			 * The file size is TEXT, so SQL sums or comparisons treat it as a string unless the
			 * query casts it. "900" sorts after "1000".
			 */
			public static final String PRO_ZIP_SIZE = "zipsize";//文件大小
			public static final String PRO_BACKGROUND_IMG = "backgroundimg";//商品背景图
			public static final String PRO_TYPE_CODE = "typeCode";//商品类型
			public static final String PRO_NEWS_STATUS = "newsStatus";//消息状态
			public static final String PRO_AD_URLS = "advertiseurl";//广告
			public static final String PRO_DETAILS = "details";
			public static final String PRO_IS_SHOW_BUY = "isshowbuy";
			public static final String PRO_IS_BUY = "isbuy";//是否购买过
			public static final String PRO_IS_RECOMMEND = "isrecommend";//是否为推荐
			public static final String PRO_PICTURE_STATUS = "pictureStatus";//图片状态
			/**
			 * This is the last column. SQL_CREATE writes its fragment with no trailing comma, so a
			 * column appended after it needs a comma added to this fragment and the new name added
			 * to the end of COLUMNS.
			 */
			public static final String PRO_SHOW_VIEW_COUNT = "showviewcount";//浏览量
	
	// 记录
	public static final String SQL_CREATE = " CREATE TABLE " + TABLE_NAME 
			+ " ( " 
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " 
			+ PRO_ID + " TEXT, " // 商品ID
			+ PRO_USER_ID + " TEXT, " //用户ID
			//documnet
			+ PRO_TITLE + " TEXT, "//标题 
			+ PRO_TITLE_PINYIN + " TEXT, "//拼音搜索名 
			+ PRO_COMPANY_ID + " TEXT, "//公司ID
			+ PRO_MATETIAL + " TEXT, "//材质 
			+ PRO_PACK + " TEXT, " //装着
			+ PRO_PRODUCTION + " TEXT, "    //生产
			+ PRO_PGROUP + " TEXT, "		// 商品尺寸
			+ PRO_XSHEET + " TEXT, "//排版
			//documentThreeDentional
			+ PRO_XISLOOP + " TEXT, "//是否循环 
			+ PRO_ISINERTIA + " TEXT, "//是否惯性 
			+ PRO_THREED_TYPE + " TEXT, "//3D类型 
			+ PRO_IS_SPLIT + " TEXT, "//拼接
			+ PRO_IS_BLACK + " TEXT, "//黑色底 
			+ PRO_IS_FANZHUAN + " TEXT, "//是否反转
			+ PRO_IS_CYCLE + " TEXT, "//是否逐帧
			+ PRO_IS_GAI + " TEXT, "//包 
			+ PRO_IS_RULE + " TEXT, "//标尺
			//documentfile
			+ PRO_VOLUME + " TEXT, "//音量
			+ PRO_IS_SAVE + " TEXT, "//是否保存
			+ PRO_ON_SALE + " TEXT, "//上架 
			+ PRO_CREATE_TIME + " TEXT, "//创建时间 
			+ PRO_UPDATE_TIME + " TEXT, " //更新时间	
			+ PRO_STATUS + " TEXT, "    //状态
			+ PRO_VERSION + " TEXT, "		//版本
			+ PRO_MESSAGE + " TEXT, "  //消息//documentGaiXml
			+ PRO_GAI_HEIGHT + " TEXT, "
			+ PRO_IMGURL + " TEXT, "//图片
			+ PRO_ZYBIMG_URL + " TEXT, "//图片连接
			//documentconfig
			+ PRO_USE_URL + " TEXT, "//使用说明
			+ PRO_DESIGN_URL + " TEXT, "//设计
			+ PRO_CRAFT_URL + " TEXT, "//工艺
			+ PRO_PACK_RUL + " TEXT, "//包装
			+ PRO_CARE_URL + " TEXT, "//保养
			+ PRO_CERTIFICATE_URL + " TEXT, " //检测证书
			+ PRO_DETAILS_URL + " TEXT, "    //详情
			+ PRO_APPRECIATE_URL + " TEXT, "		// 欣赏
			+ PRO_BANK_NAME + " TEXT, "  //银行的名字
			+ PRO_COMPANY_NAME + " TEXT, "//公司的名字
			+ PRO_CAROUSE_URL + " TEXT, " //轮播图的连接
			+ PRO_SPEC_LIST + " TEXT, " //规格列表
			+ PRO_COLLECT + " TEXT, " //是否为收藏
			+ PRO_SERVICE_URL + " TEXT, "//客服联系方式
			+ PRO_IS_NEW + " TEXT, "//是否为最新的商品，确定是否显示最新图标
			+ PRO_ARITHMETICTYPE + " TEXT, "//解密算法
			+ PRO_MEASUREURL + " TEXT, "//标尺
			+ PRO_IS_SHOW + " TEXT, "//是否显示
			+ PRO_ZIP_SIZE + " TEXT, "//文件大小
			+ PRO_BACKGROUND_IMG + " TEXT, "//背景图片
			+ PRO_TYPE_CODE + " TEXT, "//类型
			+ PRO_NEWS_STATUS + " TEXT, "//消息状态
			+ PRO_AD_URLS + " TEXT, "//广告
			+ PRO_DETAILS + " TEXT, "//详情
			+ PRO_IS_SHOW_BUY + " TEXT, "//是否显示立即购买
			+ PRO_IS_BUY + " TEXT, "//是否购买了此商品
			+ PRO_IS_RECOMMEND + " TEXT, "//是否是推荐 或 推荐状态
			+ PRO_PICTURE_STATUS + " TEXT,"//图片状态
			+ PRO_SHOW_VIEW_COUNT + " TEXT"
			+ ")";

			/** 将所有的列名存入到一个集合中，便于使用 */
			public static final String[] COLUMNS = {
				COLUMN_ID,
				PRO_ID,
				PRO_USER_ID,
				//documnet
				PRO_TITLE,
				PRO_TITLE_PINYIN,
				PRO_COMPANY_ID,
				PRO_MATETIAL,
				PRO_PACK,
				PRO_PRODUCTION,
				PRO_PGROUP,
				PRO_XSHEET,
				//documentThreeDentional
				PRO_XISLOOP,
				PRO_ISINERTIA,
				PRO_THREED_TYPE,
				PRO_IS_SPLIT,
				PRO_IS_BLACK,
				PRO_IS_FANZHUAN,
				PRO_IS_CYCLE,
				PRO_IS_GAI,
				PRO_IS_RULE,
				//documentfile
				PRO_VOLUME,
				PRO_IS_SAVE,
				PRO_ON_SALE,
				PRO_CREATE_TIME,
				PRO_UPDATE_TIME,
				PRO_STATUS,
				PRO_VERSION,
				PRO_MESSAGE,
				PRO_GAI_HEIGHT,
				PRO_IMGURL,
				PRO_ZYBIMG_URL,
				//documentconfig
				PRO_USE_URL,
				PRO_DESIGN_URL,
				PRO_CRAFT_URL,
				PRO_PACK_RUL,
				PRO_CARE_URL,
				PRO_CERTIFICATE_URL,
				PRO_DETAILS_URL,
				// documentdetails
				PRO_APPRECIATE_URL,
				PRO_BANK_NAME,
				PRO_COMPANY_NAME,
				PRO_CAROUSE_URL,
				PRO_SPEC_LIST,
				PRO_COLLECT,
				PRO_SERVICE_URL,
				PRO_IS_NEW,
				PRO_ARITHMETICTYPE,
				PRO_MEASUREURL,
				PRO_IS_SHOW,
				PRO_ZIP_SIZE,
				PRO_BACKGROUND_IMG,
				PRO_TYPE_CODE,
				PRO_NEWS_STATUS,
				PRO_AD_URLS,
				PRO_DETAILS,
				PRO_IS_SHOW_BUY,
				PRO_IS_BUY,
				PRO_IS_RECOMMEND,
				PRO_PICTURE_STATUS,
				PRO_SHOW_VIEW_COUNT
			};
			
			/** 创建表格 */
			public static void onCreate(SQLiteDatabase db){
				
				// A null database returns without creating the table.
				if (db == null) {
					return;
				}
				//数据库创建
				db.execSQL(SQL_CREATE);
			}
			
			/** 升级表格 */
			public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				
				// Creates the table only when oldVersion is exactly 1 and ignores newVersion.
				// PrivateDBHelper.onUpgrade rebuilds this table through its own DROP TABLE and
				// onCreate calls and does not call this method.
				if (oldVersion == 1) {
					
					onCreate(db);
				}
			}
}

/*
 * Maps CategoryDataBean objects to rows of one SQLite table through greenDAO, holding the table
 * schema, the column metadata and the conversion in both directions. Properties fixes each field's
 * column position and SQL name, and createTable lays the columns out in that same order. The two
 * bindValues methods write an entity into statement parameters shifted one place up, while readKey
 * and the two readEntity methods read a cursor row back from a caller-supplied offset. All of
 * these share one column order, so adding, removing or moving a field means changing every one of
 * them together. Inserted keys come back through updateKeyAfterInsert, and one cached query
 * fetches rows by userId.
 */
package com.torrarel.hyperreality.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CATEGORY_DATA_BEAN".
*/
public class CategoryDataBeanDao extends AbstractDao<CategoryDataBean, Long> {

    /**
     * Table name the base class uses when it builds SQL; createTable and dropTable repeat it as a
     * literal rather than using this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "CATEGORY_DATA_BEAN";

    /**
     * Properties of entity CategoryDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column's ordinal (its position within this table's part of a
         * cursor row), the Java type, the field name, whether it is the primary key, and the SQL
         * column name. Id is the only property marked as key, and it maps to "_id", the
         * auto-incremented column in createTable. The ordinals run from 0 to 45 without gaps and
         * must match both the createTable order and the cursor offsets used by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 through 42 are all String and stored as nullable TEXT, so fields whose names
         * suggest counts or times are still text, and SQL ordering on them is textual: sorting
         * IMG_PRAISECOUNT ascending puts "10" before "9".
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CategoryId = new Property(2, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Img_model = new Property(3, String.class, "img_model", false, "IMG_MODEL");
        public final static Property Comment_id = new Property(4, String.class, "comment_id", false, "COMMENT_ID");
        public final static Property Active_img_small = new Property(5, String.class, "active_img_small", false, "ACTIVE_IMG_SMALL");
        public final static Property Img_thumimg = new Property(6, String.class, "img_thumimg", false, "IMG_THUMIMG");
        public final static Property Img_id = new Property(7, String.class, "img_id", false, "IMG_ID");
        public final static Property Msg_type = new Property(8, String.class, "msg_type", false, "MSG_TYPE");
        public final static Property Msg_pushtime = new Property(9, String.class, "msg_pushtime", false, "MSG_PUSHTIME");
        public final static Property News_id = new Property(10, String.class, "news_id", false, "NEWS_ID");
        public final static Property Video_url = new Property(11, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Img_introduce = new Property(12, String.class, "img_introduce", false, "IMG_INTRODUCE");
        public final static Property Img_isparise = new Property(13, String.class, "img_isparise", false, "IMG_ISPARISE");
        public final static Property Video_id = new Property(14, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Active_id = new Property(15, String.class, "active_id", false, "ACTIVE_ID");
        public final static Property Img_status = new Property(16, String.class, "img_status", false, "IMG_STATUS");
        public final static Property Video_createtime = new Property(17, String.class, "video_createtime", false, "VIDEO_CREATETIME");
        public final static Property Img_title = new Property(18, String.class, "img_title", false, "IMG_TITLE");
        public final static Property Active_link = new Property(19, String.class, "active_link", false, "ACTIVE_LINK");
        public final static Property Video_introduce = new Property(20, String.class, "video_introduce", false, "VIDEO_INTRODUCE");
        public final static Property Img_imgsize = new Property(21, String.class, "img_imgsize", false, "IMG_IMGSIZE");
        public final static Property Comment_themeid = new Property(22, String.class, "comment_themeid", false, "COMMENT_THEMEID");
        public final static Property Img_praisecount = new Property(23, String.class, "img_praisecount", false, "IMG_PRAISECOUNT");
        public final static Property Active_img_big = new Property(24, String.class, "active_img_big", false, "ACTIVE_IMG_BIG");
        public final static Property Video_title = new Property(25, String.class, "video_title", false, "VIDEO_TITLE");
        public final static Property Comment_type = new Property(26, String.class, "comment_type", false, "COMMENT_TYPE");
        public final static Property Video_videotime = new Property(27, String.class, "video_videotime", false, "VIDEO_VIDEOTIME");
        public final static Property Msg_content = new Property(28, String.class, "msg_content", false, "MSG_CONTENT");
        public final static Property Video_shareimg = new Property(29, String.class, "video_shareimg", false, "VIDEO_SHAREIMG");
        public final static Property Msg_id = new Property(30, String.class, "msg_id", false, "MSG_ID");
        public final static Property Msg_link_url = new Property(31, String.class, "msg_link_url", false, "MSG_LINK_URL");
        public final static Property Comment_content = new Property(32, String.class, "comment_content", false, "COMMENT_CONTENT");
        public final static Property Msg_type_source_id = new Property(33, String.class, "msg_type_source_id", false, "MSG_TYPE_SOURCE_ID");
        public final static Property Video_thumbimg = new Property(34, String.class, "video_thumbimg", false, "VIDEO_THUMBIMG");
        public final static Property Video_click = new Property(35, String.class, "video_click", false, "VIDEO_CLICK");
        public final static Property Video_source = new Property(36, String.class, "video_source", false, "VIDEO_SOURCE");
        public final static Property News_title = new Property(37, String.class, "news_title", false, "NEWS_TITLE");
        public final static Property Comment_time = new Property(38, String.class, "comment_time", false, "COMMENT_TIME");
        public final static Property Img_createtime = new Property(39, String.class, "img_createtime", false, "IMG_CREATETIME");
        public final static Property Img_user_headportrait = new Property(40, String.class, "img_user_headportrait", false, "IMG_USER_HEADPORTRAIT");
        public final static Property Img_user_nickname = new Property(41, String.class, "img_user_nickname", false, "IMG_USER_NICKNAME");
        public final static Property Img_author = new Property(42, String.class, "img_author", false, "IMG_AUTHOR");
        /**
         * The last three properties are primitive booleans, the only columns besides the key that
         * are not String; they are stored as INTEGER NOT NULL holding 1 or 0.
         */
        public final static Property IsSelect = new Property(43, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsRead = new Property(44, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsDelete = new Property(45, boolean.class, "isDelete", false, "IS_DELETE");
    }

    /**
     * Cached relation query; it stays null until the first call to
     * _queryPageDataListBean_CategoryData builds it, and every later call reuses it.
     */
    private Query<CategoryDataBean> pageDataListBean_CategoryDataQuery;

    /**
     * Builds the DAO from its configuration alone, with no session passed to the base class.
     */
    public CategoryDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the owning DaoSession to the base class.
     */
    public CategoryDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing with an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals, and the trailing comments give
        // each column's ordinal. Only _id and the three IS_ flags carry constraints: _id is an
        // auto-incremented INTEGER key, and the flags are NOT NULL, which is why both readEntity
        // methods read them without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CATEGORY_ID\" TEXT," + // 2: categoryId
                "\"IMG_MODEL\" TEXT," + // 3: img_model
                "\"COMMENT_ID\" TEXT," + // 4: comment_id
                "\"ACTIVE_IMG_SMALL\" TEXT," + // 5: active_img_small
                "\"IMG_THUMIMG\" TEXT," + // 6: img_thumimg
                "\"IMG_ID\" TEXT," + // 7: img_id
                "\"MSG_TYPE\" TEXT," + // 8: msg_type
                "\"MSG_PUSHTIME\" TEXT," + // 9: msg_pushtime
                "\"NEWS_ID\" TEXT," + // 10: news_id
                "\"VIDEO_URL\" TEXT," + // 11: video_url
                "\"IMG_INTRODUCE\" TEXT," + // 12: img_introduce
                "\"IMG_ISPARISE\" TEXT," + // 13: img_isparise
                "\"VIDEO_ID\" TEXT," + // 14: video_id
                "\"ACTIVE_ID\" TEXT," + // 15: active_id
                "\"IMG_STATUS\" TEXT," + // 16: img_status
                "\"VIDEO_CREATETIME\" TEXT," + // 17: video_createtime
                "\"IMG_TITLE\" TEXT," + // 18: img_title
                "\"ACTIVE_LINK\" TEXT," + // 19: active_link
                "\"VIDEO_INTRODUCE\" TEXT," + // 20: video_introduce
                "\"IMG_IMGSIZE\" TEXT," + // 21: img_imgsize
                "\"COMMENT_THEMEID\" TEXT," + // 22: comment_themeid
                "\"IMG_PRAISECOUNT\" TEXT," + // 23: img_praisecount
                "\"ACTIVE_IMG_BIG\" TEXT," + // 24: active_img_big
                "\"VIDEO_TITLE\" TEXT," + // 25: video_title
                "\"COMMENT_TYPE\" TEXT," + // 26: comment_type
                "\"VIDEO_VIDEOTIME\" TEXT," + // 27: video_videotime
                "\"MSG_CONTENT\" TEXT," + // 28: msg_content
                "\"VIDEO_SHAREIMG\" TEXT," + // 29: video_shareimg
                "\"MSG_ID\" TEXT," + // 30: msg_id
                "\"MSG_LINK_URL\" TEXT," + // 31: msg_link_url
                "\"COMMENT_CONTENT\" TEXT," + // 32: comment_content
                "\"MSG_TYPE_SOURCE_ID\" TEXT," + // 33: msg_type_source_id
                "\"VIDEO_THUMBIMG\" TEXT," + // 34: video_thumbimg
                "\"VIDEO_CLICK\" TEXT," + // 35: video_click
                "\"VIDEO_SOURCE\" TEXT," + // 36: video_source
                "\"NEWS_TITLE\" TEXT," + // 37: news_title
                "\"COMMENT_TIME\" TEXT," + // 38: comment_time
                "\"IMG_CREATETIME\" TEXT," + // 39: img_createtime
                "\"IMG_USER_HEADPORTRAIT\" TEXT," + // 40: img_user_headportrait
                "\"IMG_USER_NICKNAME\" TEXT," + // 41: img_user_nickname
                "\"IMG_AUTHOR\" TEXT," + // 42: img_author
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 43: isSelect
                "\"IS_READ\" INTEGER NOT NULL ," + // 44: isRead
                "\"IS_DELETE\" INTEGER NOT NULL );"); // 45: isDelete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; passing true
        // turns that case into a no-op. Either way every stored row is discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into an insert or update statement through greenDAO's statement wrapper.
     * Statement parameters are 1-based, so the field with Property ordinal n goes to parameter n +
     * 1: Id (ordinal 0) goes to 1 and IsDelete (ordinal 45) goes to 46. This overload and the
     * SQLiteStatement one below must stay identical in indexes and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryDataBean entity) {
        // Clearing first matters because a statement is reused for many entities and null fields
        // are skipped below rather than bound; without the clear, a field that is null here would
        // keep the value bound for the previous entity. After clearing, any parameter left unbound
        // is written as SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which on insert lets the AUTOINCREMENT column pick
        // the next key; updateKeyAfterInsert then copies that key into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows this pattern: a non-null value is bound as text, and a null
        // value is skipped so the column receives SQL NULL. An empty string is not null, so it is
        // stored as empty text and reads back as an empty string, not null.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
 
        String img_model = entity.getImg_model();
        if (img_model != null) {
            stmt.bindString(4, img_model);
        }
 
        String comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindString(5, comment_id);
        }
 
        String active_img_small = entity.getActive_img_small();
        if (active_img_small != null) {
            stmt.bindString(6, active_img_small);
        }
 
        String img_thumimg = entity.getImg_thumimg();
        if (img_thumimg != null) {
            stmt.bindString(7, img_thumimg);
        }
 
        String img_id = entity.getImg_id();
        if (img_id != null) {
            stmt.bindString(8, img_id);
        }
 
        String msg_type = entity.getMsg_type();
        if (msg_type != null) {
            stmt.bindString(9, msg_type);
        }
 
        String msg_pushtime = entity.getMsg_pushtime();
        if (msg_pushtime != null) {
            stmt.bindString(10, msg_pushtime);
        }
 
        String news_id = entity.getNews_id();
        if (news_id != null) {
            stmt.bindString(11, news_id);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(12, video_url);
        }
 
        String img_introduce = entity.getImg_introduce();
        if (img_introduce != null) {
            stmt.bindString(13, img_introduce);
        }
 
        String img_isparise = entity.getImg_isparise();
        if (img_isparise != null) {
            stmt.bindString(14, img_isparise);
        }
 
        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(15, video_id);
        }
 
        String active_id = entity.getActive_id();
        if (active_id != null) {
            stmt.bindString(16, active_id);
        }
 
        String img_status = entity.getImg_status();
        if (img_status != null) {
            stmt.bindString(17, img_status);
        }
 
        String video_createtime = entity.getVideo_createtime();
        if (video_createtime != null) {
            stmt.bindString(18, video_createtime);
        }
 
        String img_title = entity.getImg_title();
        if (img_title != null) {
            stmt.bindString(19, img_title);
        }
 
        String active_link = entity.getActive_link();
        if (active_link != null) {
            stmt.bindString(20, active_link);
        }
 
        String video_introduce = entity.getVideo_introduce();
        if (video_introduce != null) {
            stmt.bindString(21, video_introduce);
        }
 
        String img_imgsize = entity.getImg_imgsize();
        if (img_imgsize != null) {
            stmt.bindString(22, img_imgsize);
        }
 
        String comment_themeid = entity.getComment_themeid();
        if (comment_themeid != null) {
            stmt.bindString(23, comment_themeid);
        }
 
        String img_praisecount = entity.getImg_praisecount();
        if (img_praisecount != null) {
            stmt.bindString(24, img_praisecount);
        }
 
        String active_img_big = entity.getActive_img_big();
        if (active_img_big != null) {
            stmt.bindString(25, active_img_big);
        }
 
        String video_title = entity.getVideo_title();
        if (video_title != null) {
            stmt.bindString(26, video_title);
        }
 
        String comment_type = entity.getComment_type();
        if (comment_type != null) {
            stmt.bindString(27, comment_type);
        }
 
        String video_videotime = entity.getVideo_videotime();
        if (video_videotime != null) {
            stmt.bindString(28, video_videotime);
        }
 
        String msg_content = entity.getMsg_content();
        if (msg_content != null) {
            stmt.bindString(29, msg_content);
        }
 
        String video_shareimg = entity.getVideo_shareimg();
        if (video_shareimg != null) {
            stmt.bindString(30, video_shareimg);
        }
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(31, msg_id);
        }
 
        String msg_link_url = entity.getMsg_link_url();
        if (msg_link_url != null) {
            stmt.bindString(32, msg_link_url);
        }
 
        String comment_content = entity.getComment_content();
        if (comment_content != null) {
            stmt.bindString(33, comment_content);
        }
 
        String msg_type_source_id = entity.getMsg_type_source_id();
        if (msg_type_source_id != null) {
            stmt.bindString(34, msg_type_source_id);
        }
 
        String video_thumbimg = entity.getVideo_thumbimg();
        if (video_thumbimg != null) {
            stmt.bindString(35, video_thumbimg);
        }
 
        String video_click = entity.getVideo_click();
        if (video_click != null) {
            stmt.bindString(36, video_click);
        }
 
        String video_source = entity.getVideo_source();
        if (video_source != null) {
            stmt.bindString(37, video_source);
        }
 
        String news_title = entity.getNews_title();
        if (news_title != null) {
            stmt.bindString(38, news_title);
        }
 
        String comment_time = entity.getComment_time();
        if (comment_time != null) {
            stmt.bindString(39, comment_time);
        }
 
        String img_createtime = entity.getImg_createtime();
        if (img_createtime != null) {
            stmt.bindString(40, img_createtime);
        }
 
        String img_user_headportrait = entity.getImg_user_headportrait();
        if (img_user_headportrait != null) {
            stmt.bindString(41, img_user_headportrait);
        }
 
        String img_user_nickname = entity.getImg_user_nickname();
        if (img_user_nickname != null) {
            stmt.bindString(42, img_user_nickname);
        }
 
        // img_author has ordinal 42, the last String column, and binds to parameter 43; the three
        // flag parameters follow directly after it.
        String img_author = entity.getImg_author();
        if (img_author != null) {
            stmt.bindString(43, img_author);
        }
        // The flags are primitives and cannot be null, so they are always bound, with true written
        // as 1 and false as 0. Example: isRead true binds 1L at parameter 45, and readEntity turns
        // the stored 1 back into true because it is non-zero.
        stmt.bindLong(44, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(45, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(46, entity.getIsDelete() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, done against Android's SQLiteStatement
     * directly; indexes, null skipping and the 1/0 flag encoding are identical, and both copies
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryDataBean entity) {
        // Clears bindings left from a previous use of this reused statement, for the same reason
        // as in the other overload: skipped null fields would otherwise inherit stale values.
        stmt.clearBindings();
 
        // As in the other overload, a null id leaves parameter 1 NULL so that SQLite assigns the
        // key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
 
        String img_model = entity.getImg_model();
        if (img_model != null) {
            stmt.bindString(4, img_model);
        }
 
        String comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindString(5, comment_id);
        }
 
        String active_img_small = entity.getActive_img_small();
        if (active_img_small != null) {
            stmt.bindString(6, active_img_small);
        }
 
        String img_thumimg = entity.getImg_thumimg();
        if (img_thumimg != null) {
            stmt.bindString(7, img_thumimg);
        }
 
        String img_id = entity.getImg_id();
        if (img_id != null) {
            stmt.bindString(8, img_id);
        }
 
        String msg_type = entity.getMsg_type();
        if (msg_type != null) {
            stmt.bindString(9, msg_type);
        }
 
        String msg_pushtime = entity.getMsg_pushtime();
        if (msg_pushtime != null) {
            stmt.bindString(10, msg_pushtime);
        }
 
        String news_id = entity.getNews_id();
        if (news_id != null) {
            stmt.bindString(11, news_id);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(12, video_url);
        }
 
        String img_introduce = entity.getImg_introduce();
        if (img_introduce != null) {
            stmt.bindString(13, img_introduce);
        }
 
        String img_isparise = entity.getImg_isparise();
        if (img_isparise != null) {
            stmt.bindString(14, img_isparise);
        }
 
        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(15, video_id);
        }
 
        String active_id = entity.getActive_id();
        if (active_id != null) {
            stmt.bindString(16, active_id);
        }
 
        String img_status = entity.getImg_status();
        if (img_status != null) {
            stmt.bindString(17, img_status);
        }
 
        String video_createtime = entity.getVideo_createtime();
        if (video_createtime != null) {
            stmt.bindString(18, video_createtime);
        }
 
        String img_title = entity.getImg_title();
        if (img_title != null) {
            stmt.bindString(19, img_title);
        }
 
        String active_link = entity.getActive_link();
        if (active_link != null) {
            stmt.bindString(20, active_link);
        }
 
        String video_introduce = entity.getVideo_introduce();
        if (video_introduce != null) {
            stmt.bindString(21, video_introduce);
        }
 
        String img_imgsize = entity.getImg_imgsize();
        if (img_imgsize != null) {
            stmt.bindString(22, img_imgsize);
        }
 
        String comment_themeid = entity.getComment_themeid();
        if (comment_themeid != null) {
            stmt.bindString(23, comment_themeid);
        }
 
        String img_praisecount = entity.getImg_praisecount();
        if (img_praisecount != null) {
            stmt.bindString(24, img_praisecount);
        }
 
        String active_img_big = entity.getActive_img_big();
        if (active_img_big != null) {
            stmt.bindString(25, active_img_big);
        }
 
        String video_title = entity.getVideo_title();
        if (video_title != null) {
            stmt.bindString(26, video_title);
        }
 
        String comment_type = entity.getComment_type();
        if (comment_type != null) {
            stmt.bindString(27, comment_type);
        }
 
        String video_videotime = entity.getVideo_videotime();
        if (video_videotime != null) {
            stmt.bindString(28, video_videotime);
        }
 
        String msg_content = entity.getMsg_content();
        if (msg_content != null) {
            stmt.bindString(29, msg_content);
        }
 
        String video_shareimg = entity.getVideo_shareimg();
        if (video_shareimg != null) {
            stmt.bindString(30, video_shareimg);
        }
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(31, msg_id);
        }
 
        String msg_link_url = entity.getMsg_link_url();
        if (msg_link_url != null) {
            stmt.bindString(32, msg_link_url);
        }
 
        String comment_content = entity.getComment_content();
        if (comment_content != null) {
            stmt.bindString(33, comment_content);
        }
 
        String msg_type_source_id = entity.getMsg_type_source_id();
        if (msg_type_source_id != null) {
            stmt.bindString(34, msg_type_source_id);
        }
 
        String video_thumbimg = entity.getVideo_thumbimg();
        if (video_thumbimg != null) {
            stmt.bindString(35, video_thumbimg);
        }
 
        String video_click = entity.getVideo_click();
        if (video_click != null) {
            stmt.bindString(36, video_click);
        }
 
        String video_source = entity.getVideo_source();
        if (video_source != null) {
            stmt.bindString(37, video_source);
        }
 
        String news_title = entity.getNews_title();
        if (news_title != null) {
            stmt.bindString(38, news_title);
        }
 
        String comment_time = entity.getComment_time();
        if (comment_time != null) {
            stmt.bindString(39, comment_time);
        }
 
        String img_createtime = entity.getImg_createtime();
        if (img_createtime != null) {
            stmt.bindString(40, img_createtime);
        }
 
        String img_user_headportrait = entity.getImg_user_headportrait();
        if (img_user_headportrait != null) {
            stmt.bindString(41, img_user_headportrait);
        }
 
        String img_user_nickname = entity.getImg_user_nickname();
        if (img_user_nickname != null) {
            stmt.bindString(42, img_user_nickname);
        }
 
        String img_author = entity.getImg_author();
        if (img_author != null) {
            stmt.bindString(43, img_author);
        }
        // The three flags bind to parameters 44, 45 and 46 as 1 or 0, matching ordinals 43 to 45
        // shifted up by one.
        stmt.bindLong(44, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(45, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(46, entity.getIsDelete() ? 1L: 0L);
    }

    /**
     * Reads only the primary key from the row, without building an entity; offset is the cursor
     * index of this table's _id column, and the cursor must already be positioned on a row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull test returns null for a NULL key rather than relying on whatever getLong
        // yields for NULL, which keeps a missing key distinguishable from a real key of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the current row, where offset is the cursor index of this table's
     * _id column; a plain query of this table uses offset 0, while a query that joins other tables
     * passes the index at which this table's columns begin. Example: with offset 10, img_author
     * (ordinal 42) is read from cursor column 52 and isDelete from column 55.
     */
    @Override
    public CategoryDataBean readEntity(Cursor cursor, int offset) {
        // The values are passed positionally to the CategoryDataBean constructor, so their order
        // must match that constructor's parameter order as well as the column order. Each nullable
        // column becomes null when the cell is SQL NULL, and each flag is read as a short where
        // any non-zero value means true.
        CategoryDataBean entity = new CategoryDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img_model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // comment_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // active_img_small
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // img_thumimg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // img_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msg_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msg_pushtime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // news_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // video_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // img_introduce
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // img_isparise
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // video_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // active_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // img_status
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // video_createtime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // img_title
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // active_link
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // video_introduce
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // img_imgsize
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // comment_themeid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // img_praisecount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // active_img_big
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // video_title
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // comment_type
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // video_videotime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // msg_content
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // video_shareimg
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // msg_id
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // msg_link_url
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // comment_content
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // msg_type_source_id
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // video_thumbimg
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // video_click
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // video_source
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // news_title
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // comment_time
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // img_createtime
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // img_user_headportrait
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // img_user_nickname
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // img_author
            cursor.getShort(offset + 43) != 0, // isSelect
            cursor.getShort(offset + 44) != 0, // isRead
            cursor.getShort(offset + 45) != 0 // isDelete
        );
        // Returns the newly built entity; nothing in this method caches it or looks up an existing
        // instance.
        return entity;
    }
     
    /**
     * Refills an existing entity from the current row instead of allocating a new one, with the
     * same offset convention and column order as the constructing overload; every field is
     * overwritten, so values the object held before are lost.
     */
    @Override
    public void readEntity(Cursor cursor, CategoryDataBean entity, int offset) {
        // Setting id from the row replaces whatever key the object carried, so after this call the
        // object's key is the row's key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg_model(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setComment_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActive_img_small(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImg_thumimg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImg_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsg_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsg_pushtime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNews_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideo_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImg_introduce(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImg_isparise(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideo_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setActive_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImg_status(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVideo_createtime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImg_title(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setActive_link(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVideo_introduce(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImg_imgsize(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setComment_themeid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setImg_praisecount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setActive_img_big(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVideo_title(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setComment_type(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVideo_videotime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMsg_content(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVideo_shareimg(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMsg_id(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setMsg_link_url(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setComment_content(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMsg_type_source_id(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVideo_thumbimg(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setVideo_click(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVideo_source(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setNews_title(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setComment_time(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setImg_createtime(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setImg_user_headportrait(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setImg_user_nickname(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setImg_author(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // The flag columns are NOT NULL, so no isNull check is made; any non-zero stored value
        // reads as true, so a stored 2 also becomes true.
        entity.setIsSelect(cursor.getShort(offset + 43) != 0);
        entity.setIsRead(cursor.getShort(offset + 44) != 0);
        entity.setIsDelete(cursor.getShort(offset + 45) != 0);
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Because _id is declared INTEGER
     * PRIMARY KEY, the row id and the key are the same value, so storing it here lets later
     * updates and deletes of this object address the inserted row. Example: the first insert with
     * a null id into a table that has never held rows gets rowId 1, and the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(CategoryDataBean entity, long rowId) {
        // Mutates the caller's entity, so the object that was passed to insert carries its new key
        // afterwards; the returned value is the same key boxed as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet, so the
     * result alone cannot tell those two cases apart.
     */
    @Override
    public Long getKey(CategoryDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so the argument must be non-null; it
     * reports false for an entity whose id has not been assigned yet.
     */
    @Override
    public boolean hasKey(CategoryDataBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type may be changed in place, as
     * the in-place readEntity and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the "pageDataListBean_CategoryData" relation, matching on userId. */
    public List<CategoryDataBean> _queryPageDataListBean_CategoryData(String userId) {
        // Locking on the DAO means that when two threads make the first call at the same time,
        // only one builds and stores the cached query; later calls see it non-null and skip
        // building.
        synchronized (this) {
            if (pageDataListBean_CategoryDataQuery == null) {
                QueryBuilder<CategoryDataBean> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder that becomes parameter 0 of the
                // built query; the real userId is set on every call below, which is what lets one
                // built query be cached and reused for every user.
                queryBuilder.where(Properties.UserId.eq(null));
                pageDataListBean_CategoryDataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance belonging to the calling thread, so setting the
        // parameter here cannot change the value seen by another thread running the same cached
        // query at the same moment.
        Query<CategoryDataBean> query = pageDataListBean_CategoryDataQuery.forCurrentThread();
        // Parameter 0 is the single placeholder from the where clause. If userId is null the
        // condition compares USER_ID with NULL, which in SQL matches no row, so the result is
        // empty rather than the rows whose USER_ID is NULL.
        query.setParameter(0, userId);
        // Runs the query and loads every matching row at once; a userId with no rows gives an
        // empty list.
        return query.list();
    }

}

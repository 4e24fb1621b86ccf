/*
 * Maps PageDataListBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a Long. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity into an insert or update statement, and readKey and both readEntity methods copy a cursor
 * row back. Column positions tie these together: Property ordinal n is column n in createTable,
 * cursor index offset+n when reading, and bind index n+1 when writing. Adding or moving a field
 * therefore means changing all of them.
 */
package com.torrarel.hyperreality.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarel.hyperreality.modules.mine.bean.PageDataListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAGE_DATA_LIST_BEAN".
*/
public class PageDataListBeanDao extends AbstractDao<PageDataListBean, Long> {

    public static final String TABLENAME = "PAGE_DATA_LIST_BEAN";

    /**
     * Properties of entity PageDataListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, whether it is the primary key, and
         * column name; only Id is the key, stored in SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CategoryLastFlushTime = new Property(2, String.class, "categoryLastFlushTime", false, "CATEGORY_LAST_FLUSH_TIME");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
        /**
         * Stored as TEXT, so ordering by this column compares strings: "10" sorts before "2".
         */
        public final static Property CategoryOrder = new Property(4, String.class, "categoryOrder", false, "CATEGORY_ORDER");
        public final static Property CategoryId = new Property(5, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryIcon = new Property(6, String.class, "categoryIcon", false, "CATEGORY_ICON");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity passes it on as it is.
     */
    private DaoSession daoSession;


    public PageDataListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PageDataListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAGE_DATA_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CATEGORY_LAST_FLUSH_TIME\" TEXT," + // 2: categoryLastFlushTime
                "\"CATEGORY_NAME\" TEXT," + // 3: categoryName
                "\"CATEGORY_ORDER\" TEXT," + // 4: categoryOrder
                "\"CATEGORY_ID\" TEXT," + // 5: categoryId
                "\"CATEGORY_ICON\" TEXT);"); // 6: categoryIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE_DATA_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indexes are 1-based, one above the Property ordinal: id binds to 1, categoryIcon
     * to 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PageDataListBean entity) {
        // The statement can be reused across entities. Clearing first makes each null field below
        // stay NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid to the AUTOINCREMENT
        // key on insert; updateKeyAfterInsert then stores it on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String categoryLastFlushTime = entity.getCategoryLastFlushTime();
        if (categoryLastFlushTime != null) {
            stmt.bindString(3, categoryLastFlushTime);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String categoryOrder = entity.getCategoryOrder();
        if (categoryOrder != null) {
            stmt.bindString(5, categoryOrder);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(6, categoryId);
        }
 
        String categoryIcon = entity.getCategoryIcon();
        if (categoryIcon != null) {
            stmt.bindString(7, categoryIcon);
        }
    }

    /**
     * Same binding for Android's own SQLiteStatement; keep it in step with the overload above
     * whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PageDataListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String categoryLastFlushTime = entity.getCategoryLastFlushTime();
        if (categoryLastFlushTime != null) {
            stmt.bindString(3, categoryLastFlushTime);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String categoryOrder = entity.getCategoryOrder();
        if (categoryOrder != null) {
            stmt.bindString(5, categoryOrder);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(6, categoryId);
        }
 
        String categoryIcon = entity.getCategoryIcon();
        if (categoryIcon != null) {
            stmt.bindString(7, categoryIcon);
        }
    }

    @Override
    protected final void attachEntity(PageDataListBean entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then hands the entity this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check is what turns an SQL NULL key into a Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PageDataListBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so columns placed before it
        // are skipped; with offset 3, id comes from index 3 and categoryIcon from index 9.
        PageDataListBean entity = new PageDataListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryLastFlushTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryOrder
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // categoryIcon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PageDataListBean entity, int offset) {
        // Fills an existing object in place, with the same mapping and null handling as the method
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryLastFlushTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryOrder(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PageDataListBean entity, long rowId) {
        // rowId is what SQLite assigned on insert, which equals _id because that column is INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PageDataListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PageDataListBean entity) {
        // True once an id exists, whether it was set before insert or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type may be changed in place, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}

/*
 * Maps LoadUserBean objects to the LOAD_USER_BEAN SQLite table for greenDAO. Properties gives each
 * field a fixed ordinal. The bind methods write values to statement index ordinal + 1, and the
 * read methods take them from cursor column offset + ordinal. All of these must follow the same
 * column order as createTable. The Long _id primary key is assigned by SQLite on insert and copied
 * back into the entity, which is then used for updates and lookups.
 */
package com.torrarel.hyperreality.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarel.hyperreality.greendao.entity.LoadUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOAD_USER_BEAN".
*/
public class LoadUserBeanDao extends AbstractDao<LoadUserBean, Long> {

    public static final String TABLENAME = "LOAD_USER_BEAN";

    /**
     * Properties of entity LoadUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column "_id"; each ordinal gives the column's position in
         * createTable and in the read methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PicId = new Property(2, String.class, "picId", false, "PIC_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Createtime = new Property(4, String.class, "createtime", false, "CREATETIME");
        public final static Property Thumimg = new Property(5, String.class, "thumimg", false, "THUMIMG");
        public final static Property Pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property Imgsize = new Property(7, String.class, "imgsize", false, "IMGSIZE");
    }


    /**
     * This constructor has no session, so entities it loads are not linked to a DaoSession.
     */
    public LoadUserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoadUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists = true makes the call harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means SQLite never reuses the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"LOAD_USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PIC_ID\" TEXT," + // 2: picId
                "\"TITLE\" TEXT," + // 3: title
                "\"CREATETIME\" TEXT," + // 4: createtime
                "\"THUMIMG\" TEXT," + // 5: thumimg
                "\"PIC\" TEXT," + // 6: pic
                "\"IMGSIZE\" TEXT);"); // 7: imgsize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOAD_USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoadUserBean entity) {
        // Statements are reused between rows, so bindings are cleared first. A null field then
        // binds as SQL NULL, not as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so the field with ordinal 0 binds at index 1. When id
            // is null it stays unbound, and SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String picId = entity.getPicId();
        if (picId != null) {
            stmt.bindString(3, picId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(5, createtime);
        }
 
        String thumimg = entity.getThumimg();
        if (thumimg != null) {
            stmt.bindString(6, thumimg);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }
 
        String imgsize = entity.getImgsize();
        if (imgsize != null) {
            stmt.bindString(8, imgsize);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw SQLiteStatement path; the two
     * must keep the same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoadUserBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String picId = entity.getPicId();
        if (picId != null) {
            stmt.bindString(3, picId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(5, createtime);
        }
 
        String thumimg = entity.getThumimg();
        if (thumimg != null) {
            stmt.bindString(6, thumimg);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }
 
        String imgsize = entity.getImgsize();
        if (imgsize != null) {
            stmt.bindString(8, imgsize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which allows reading from a
        // cursor that also holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoadUserBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity, turning SQL NULL into Java null for every column rather than 0 or
        // an empty string.
        LoadUserBean entity = new LoadUserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createtime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumimg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // imgsize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoadUserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumimg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgsize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoadUserBean entity, long rowId) {
        // Stores the new rowid, for example 42, in the entity so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoadUserBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoadUserBean entity) {
        // True once an id has been assigned, either by the caller or by insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on entities of this type.
        return true;
    }
    
}

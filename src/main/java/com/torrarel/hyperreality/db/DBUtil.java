/*
 * Generic table access over a DBHelper: a subclass names its table, id column and columns and
 * converts between rows and T through getValue and getContentValues. Each method here that opens
 * the database does so inside synchronized on dbLock, writes through openWrite and reads through
 * openRead. Batch insert, replace and delete run their loops in one transaction. Failures are
 * printed rather than thrown, and the method then returns 0, null or an empty result. Cursors from
 * query and rawQuery belong to the caller; find and getValues close theirs.
 */
package com.torrarel.hyperreality.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * T is the row type; when dbLock is the same object the DBHelper locks on, opening, closing and
 * the operations here all exclude one another.
 */
public abstract class DBUtil<T> {

    protected DBHelper dbHelper = null;
    protected Object dbLock = null;

    public DBUtil(DBHelper dbHelper, Object dbLock) {
        this.dbHelper = dbHelper;
        this.dbLock = dbLock;
    }


    /**
     * Treats a missing cursor and an empty result alike, so callers handle failed and empty
     * queries with one check.
     */
    public static boolean isCursorNull(Cursor cursor) {
        return cursor == null || cursor.getCount() == 0;
    }

    /**
     * Ignores null and already-closed cursors, so it can follow any query result, including a
     * failed one.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        if (cursor.isClosed()) {
            return;
        }
        cursor.close();
    }



    public abstract String getTableName();

    public abstract String getIdColumnName();

    public abstract String[] getColumns();

    public abstract String getIdValue();

    /**
     * Reads only the current row; callers position and advance the cursor, as find and getValues
     * do.
     */
    public abstract T getValue(Cursor cursor);

    public abstract ContentValues getContentValues(T object);

    /**
     * Returns 0 for a null object or a caught exception without writing; otherwise whatever
     * SQLiteDatabase.insert returns, which is -1 when the row could not be written.
     */
    public long insert(T object) {
        long id = 0L;
        if (object == null) {
            return id;
        }

        synchronized (dbLock) {
            try {
                id = dbHelper.openWrite().insert(getTableName(), null,
                        getContentValues(object));
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Returns null for a null or empty list; otherwise one id per element in order, 0 for a null
     * element. Example: [a, null, b] gives [id of a, 0, id of b].
     */
    public List<Long> insert(List<T> objects) {
        if (objects == null || objects.size() == 0) {
            return null;
        }

        List<Long> ids = new ArrayList<Long>();

        synchronized (dbLock) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.openWrite();
                db.beginTransaction();
                for (T object : objects) {
                    if (object == null) {
                        ids.add(0L);
                        continue;
                    }
                    ids.add(db.insert(getTableName(), null,
                            getContentValues(object)));
                }
                // Reached only when every insert ran without throwing; if one throws,
                // endTransaction rolls the batch back and the catch has emptied ids, so no ids are
                // reported for undone rows.
                db.setTransactionSuccessful();
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
                ids.clear();
            } finally {
                // db is null only when openWrite threw before any transaction began.
                if (db != null) {
                    db.endTransaction();
                }
            }
        }

        return ids;
    }


    /**
     * The id is bound as its decimal string, so 42 is matched through the argument "42".
     */
    public long delete(long id) {
        return delete(getIdColumnName() + " = ? ",
                new String[]{String.valueOf(id)});
    }

    public long delete(String id) {
        return delete(getIdColumnName() + " = ? ",
                new String[]{id});
    }

    /**
     * Issues one delete per id inside a single transaction and sums the affected row counts. An id
     * with no row adds 0, and a repeated id adds 0 the second time because its row is already
     * gone. Null or empty input returns 0 without opening the database.
     */
    public int delete(long[] ids) {
        if(ids == null||ids.length==0){
            return 0;
        }
        int deleteNum = 0;
        synchronized (dbLock) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.openWrite();
                db.beginTransaction();
                for (int i = 0; i < ids.length; i++) {
                    deleteNum += db.delete(getTableName(), getIdColumnName()
                                    + " = ? ",
                            new String[]{String.valueOf(ids[i])});
                }
                db.setTransactionSuccessful();
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        }
        return deleteNum;
    }

    /**
     * A null whereClause deletes every row, which is how deleteAll works; ? placeholders in the
     * clause are bound from whereArgs in order.
     */
    public int delete(String whereClause, String[] whereArgs) {
        synchronized (dbLock) {
            try {
                return dbHelper.openWrite().delete(getTableName(), whereClause,
                        whereArgs);
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }


    public int deleteAll() {
        return delete(null, null);
    }

    /**
     * Looks up by the id column through the full query overload; the caller must close the
     * returned cursor.
     */
    public Cursor query(long id) {
        return query(false, getIdColumnName() + "=? ",
                new String[]{String.valueOf(id)}, null, null, null, null);
    }

    /**
     * Uses only the first matching row and closes the cursor on every path; returns null when the
     * query failed or matched nothing.
     */
    public T find(long id) {
        T t = null;

        Cursor c = query(id);

        if (isCursorNull(c)) {
            closeCursor(c);
            return t;
        }

        if (c.moveToFirst()) {
            t = getValue(c);
        }

        closeCursor(c);

        return t;
    }

    public Cursor query(String selection, String[] selectionArgs) {
        return query(false, selection, selectionArgs, null, null, null, null);
    }

    public List<T> find(String selection, String[] selectionArgs) {
        return getValues(query(selection, selectionArgs));
    }

    public Cursor query(String selection, String[] selectionArgs, String orderBy) {
        return query(false, selection, selectionArgs, null, null, orderBy, null);
    }

    public List<T> find(String selection, String[] selectionArgs, String orderBy) {
        return getValues(query(selection, selectionArgs, orderBy));
    }

    public Cursor query(String selection, String[] selectionArgs, String orderBy, String limit) {
        return query(false, selection, selectionArgs, null, null, orderBy, limit);
    }

    public List<T> find(String selection, String[] selectionArgs, String orderBy, String limit) {
        return getValues(query(selection, selectionArgs, orderBy, limit));
    }

    /**
     * Every query and find overload ends here, filling the unused clauses with null and distinct
     * with false; a caught exception gives a null cursor, which getValues and find treat as no
     * rows.
     */
    public Cursor query(boolean distinct, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        synchronized (dbLock) {
            try {
                return dbHelper.openRead().query(distinct, getTableName(),
                        getColumns(), selection, selectionArgs, groupBy, having,
                        orderBy, limit);
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public List<T> find(boolean distinct, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {

        return getValues(query(distinct, selection, selectionArgs, groupBy, having, orderBy, limit));
    }


    public Cursor query(String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return query(false, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public List<T> find(String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return getValues(query(selection, selectionArgs, groupBy, having, orderBy, limit));
    }

    /**
     * Converts rows from the first until past the last and closes the cursor on every path. Null,
     * empty and failed queries all give Collections.emptyList, which is immutable, while a
     * non-empty result is a modifiable ArrayList.
     */
    protected List<T> getValues(Cursor cursor) {
        if (isCursorNull(cursor)) {
            closeCursor(cursor);
            return Collections.emptyList();
        }

        // Presized to the row count, which isCursorNull has just read and found non-zero.
        List<T> list = new ArrayList<T>(cursor.getCount());

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(getValue(cursor));
                cursor.moveToNext();
            }
        }

        closeCursor(cursor);

        return list;
    }

    /**
     * Same rules as single insert, but the write is INSERT OR REPLACE, so a row clashing on a
     * unique key is replaced instead of causing a failure.
     */
    public long replace(T object) {
        long id = 0L;
        if (object == null) {
            return id;
        }

        synchronized (dbLock) {
            try {
                id = dbHelper.openWrite().replace(getTableName(), null,
                        getContentValues(object));
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Empty or null input gives an empty list here rather than null; otherwise ids follow the same
     * per-element rules as the batch insert.
     */
    public List<Long> replace(List<T> objects) {
        if (objects == null || objects.size() == 0) {
            return Collections.emptyList();
        }

        List<Long> ids = new ArrayList<Long>();
        SQLiteDatabase db = null;
        synchronized (dbLock) {
            try {
                db = dbHelper.openWrite();
                db.beginTransaction();
                for (T object : objects) {
                    if (object == null) {
                        ids.add(0L);
                        continue;
                    }
                    ids.add(db.replace(getTableName(), null,
                            getContentValues(object)));
                }
                db.setTransactionSuccessful();
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
                // A failed batch is rolled back by endTransaction, so the ids collected so far are
                // dropped.
                ids.clear();
            } finally {
                if(db!=null) {
                    db.endTransaction();
                }
            }
        }

        return ids;

    }

    /**
     * Null values return 0 without opening the database; otherwise the number of updated rows, or
     * 0 after a caught exception.
     */
    public int update(ContentValues values, String whereClause,
                      String[] whereArgs) {
        if (values == null) {
            return 0;
        }

        int count = 0;
        synchronized (dbLock) {
            try {
                count = dbHelper.openWrite().update(getTableName(), values,
                        whereClause, whereArgs);
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        return count;
    }

    /**
     * Runs one statement that returns no rows on the write handle; null or empty SQL is ignored,
     * and since errors are only printed the caller cannot tell whether it ran.
     */
    public void exeSQL(String sql) {
        if (TextUtils.isEmpty(sql)) {
            return;
        }

        synchronized (dbLock) {
            try {
                dbHelper.openWrite().execSQL(sql);
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the single-argument form but binds objects to the ? placeholders in order.
     */
    public void exeSQL(String sql, Object[] objects) {
        if (TextUtils.isEmpty(sql)) {
            return;
        }

        synchronized (dbLock) {
            try {
                dbHelper.openWrite().execSQL(sql, objects);
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Raw read on the read handle; returns null for empty SQL or a caught exception, otherwise a
     * cursor the caller must close.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        if (TextUtils.isEmpty(sql)) {
            return null;
        }

        synchronized (dbLock) {
            try {
                return dbHelper.openRead().rawQuery(sql, selectionArgs);
            } catch (SQLException | android.database.SQLException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}

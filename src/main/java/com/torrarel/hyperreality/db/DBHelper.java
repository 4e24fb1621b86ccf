/*
 * Abstract SQLiteOpenHelper that caches one writable and one readable database handle, opening
 * each lazily on the first openWrite or openRead call. Opening and close synchronize on a lock
 * object supplied by the caller; close shuts whichever cached handles are open and resets both, so
 * the next open call starts over. Subclasses still supply onCreate and onUpgrade.
 */
package com.torrarel.hyperreality.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;

public abstract class DBHelper extends SQLiteOpenHelper {

    private SQLiteDatabase writeDatabase;
    private SQLiteDatabase readDatabase;

    /**
     * Must not be null, since synchronizing on a null reference throws NullPointerException at the
     * first open or close.
     */
    private Object dbLock = null;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler databaseErrorHandler, Object dbLock) {
        super(context, name, factory, version, databaseErrorHandler);

        this.dbLock = dbLock;
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Object dbLock) {
        super(context, name, factory, version);

        this.dbLock = dbLock;
    }

    /**
     * Checks the cache again after taking the lock so concurrent first callers end up sharing one
     * handle; later calls return the cached handle without locking.
     */
    public SQLiteDatabase openWrite()throws SQLException {
        if (writeDatabase == null) {
            synchronized (dbLock) {
                if (writeDatabase == null) {
                    writeDatabase = this.getWritableDatabase();
                }
            }
        }
        return writeDatabase;
    }

    /**
     * Same lazy, locked open, but through getReadableDatabase, which yields a read-only handle
     * only when a writable one cannot be opened.
     */
    public SQLiteDatabase openRead() throws SQLException {
        if (readDatabase == null) {
            synchronized (dbLock) {
                if (readDatabase == null) {
                    readDatabase = this.getReadableDatabase();
                }
            }
        }
        return readDatabase;
    }


    /**
     * Errors while closing are printed and swallowed, never rethrown.
     */
    @Override
    public void close() {
        synchronized (dbLock) {
            try {
                // After closing, each field is reset to null so the next openWrite or openRead
                // opens a fresh handle. Both may hold the same database, which the first close
                // already closed.
                if (writeDatabase != null && writeDatabase.isOpen()) {
                    writeDatabase.close();
                }
                writeDatabase = null;
                if (readDatabase != null && readDatabase.isOpen()) {
                    readDatabase.close();
                }
                readDatabase = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Constants for the shared database name, its schema version, and zero defaults named for ids,
 * update counts and delete counts.
 */
package com.torrarel.hyperreality.db;

public class DBSettings {

    public static final int DEFAULT_ID_VALUE = 0;
    public static final int DEFAULT_UPDATE_NUM_VALUE = 0;
    public static final int DEFAULT_DELETE_NUM_VALUE = 0;

    public static final String COMMON_DATABASE_NAME = "hyper_db";
    public static final int PRIVATE_DATABASE_VERSION = 12;

}

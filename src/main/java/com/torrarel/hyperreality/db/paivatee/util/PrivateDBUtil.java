/*
 * Base for the private-database table helpers: each new subclass instance hands DBUtil the
 * application's shared PrivateDBHelper and its COMMON_DB_LOCK.
 */
package com.torrarel.hyperreality.db.paivatee.util;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.db.DBUtil;
import com.torrarel.hyperreality.db.paivatee.hepler.PrivateDBHelper;

public abstract class PrivateDBUtil<T> extends DBUtil<T> {

    public PrivateDBUtil() {
        super(PrivateDBHelper.getPrivateDBHelper(HyperRApplication.getInstance()), PrivateDBHelper.COMMON_DB_LOCK);
        HyperRApplication.getInstance();
    }
}

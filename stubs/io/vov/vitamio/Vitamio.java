// Stand-in for Vitamio (io.vov.vitamio), which no registry serves: nothing to unpack here, so initialising only records that it happened.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    private static boolean initialized;

    public static synchronized boolean initialize(Context context) {
        initialized = true;
        return true;
    }
}

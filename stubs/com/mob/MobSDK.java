// Stand-in for MobSDK (com.mob), which no registry serves: remembers that it was initialised and sends nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static synchronized void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}

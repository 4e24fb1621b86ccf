package com.torrarel.hyperreality;

import android.content.Context;

/**
 * The host's part that Robolectric leaves out: a device gives every app a native library folder,
 * which Fresco's SoLoader reads in HyperRApplication.onCreate. Robolectric takes this class (Test +
 * the manifest's application name) in place of HyperRApplication; it changes nothing else.
 */
public class TestHyperRApplication extends HyperRApplication {
    @Override
    protected void attachBaseContext(Context base) {
        base.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        super.attachBaseContext(base);
    }
}

// Stand-in for ShareSDK's DingdingHandlerActivity (cn.sharesdk), which no registry serves: the DingTalk share callback screen, which has nothing to hand on here and closes at once.
package cn.sharesdk.dingding.utils;

import android.app.Activity;
import android.os.Bundle;

public class DingdingHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

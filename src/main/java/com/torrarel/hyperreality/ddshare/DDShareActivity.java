package com.torrarel.hyperreality.ddshare;

import cn.sharesdk.dingding.utils.DingdingHandlerActivity;

/**
 * 功能:钉钉分享回调页
 */

public class DDShareActivity extends  DingdingHandlerActivity {
    // 不必做额外操作,直接继承即可
}

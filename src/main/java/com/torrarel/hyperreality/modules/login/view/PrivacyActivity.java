package com.torrarel.hyperreality.modules.login.view;

import com.torrarel.hyperreality.modules.BaseWebViewActivity;

/**
 * 用户协议/隐私政策页面：显示extra "url"指向的网页
 */
public class PrivacyActivity extends BaseWebViewActivity {
}

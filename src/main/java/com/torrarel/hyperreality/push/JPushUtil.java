/*
 * Static checks for push input: blank strings, the characters allowed in tags and aliases, and the
 * shape of a mobile number.
 */
package com.torrarel.hyperreality.push;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 极光推送的校验工具
 */
public class JPushUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    // 校验Tag Alias 只能是数字,英文字母和中文
    public static boolean isValidTagAndAlias(String s) {
        // Besides CJK characters, digits and letters, the pattern also accepts _!@#$&*+=.|; null
        // and empty strings fail.
        return s != null && Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$").matcher(s).matches();
    }

    // 校验手机号码，空值视为清除
    public static boolean isValidMobileNumber(String s) {
        return TextUtils.isEmpty(s) || Pattern.compile("^[+0-9][-0-9]{1,}$").matcher(s).matches();
    }
}

/*
 * Stateless helpers for screens: turning server time strings into milliseconds and then into
 * relative labels, styling pull-to-refresh layouts, blocking punctuation in text fields and
 * checking phone numbers.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrarel.hyperreality.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public class CommonUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 服务器时间（yyyy-MM-dd HH:mm:ss 或毫秒数）转为毫秒，无法解析时返回0
     */
    public static long getTime(String createtime) {
        if (createtime == null) {
            return 0;
        }
        try {
            // An all-digit string is taken as milliseconds already; too many digits overflow in
            // parseLong and land in the catch, giving 0.
            if (createtime.matches("\\d+")) {
                return Long.parseLong(createtime);
            }
            // Any other text is parsed with the date-time pattern; a parse failure also returns 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createtime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 显示用的时间：刚刚、n分钟前、n小时前、n天前，超过30天显示日期
     */
    public static String getStrTime(long time) {
        // Elapsed seconds; a time in the future gives a negative value and falls into the first
        // branch. Example: 7,500 s ago gives 7500 / 3600 = 2 hours.
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 刷新控件的统一样式
     */
    public static void refreshStyle(SmartRefreshLayout refreshLayout) {
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
    }

    /**
     * 禁止EditText输入特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        final Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops the whole inserted chunk if any character in it matches, so a paste
                // containing one symbol is discarded entirely; null keeps the input as typed.
                return pattern.matcher(source).find() ? "" : null;
            }
        };
        // setFilters replaces any filters already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobileNo(String mobile) {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}

/*
 * String helpers: a password check that allows only letters and digits, and a splitter that breaks
 * on any of several separator characters.
 */
package com.torrarel.hyperreality.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 密码只能是字母和数字，含特殊符号返回false
     */
    public static boolean validPwd(String pwd) {
        // The * also matches an empty password, so it passes.
        return pwd != null && pwd.matches("[A-Za-z0-9]*");
    }

    /**
     * 按separatorChars中的任一字符分割，忽略空串，最多max段（max<=0不限），如"100-500"→["100","500"]
     */
    public static String[] splitWorker(String str, String separatorChars, int max) {
        if (str == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        int sizePlus1 = 1;
        int i = 0, start = 0;
        boolean match = false;
        while (i < str.length()) {
            if (separatorChars.indexOf(str.charAt(i)) >= 0) {
                if (match) {
                    // sizePlus1 is the number of pieces so far plus one; when it reaches max, i
                    // jumps to the end so this piece takes the rest of the string. With max 2,
                    // "a-b-c" split on "-" gives ["a", "b-c"].
                    if (sizePlus1++ == max) {
                        i = str.length();
                    }
                    list.add(str.substring(start, i));
                    match = false;
                }
                // Runs of separators produce no empty pieces, because match stays false until a
                // non-separator is seen.
                start = ++i;
                continue;
            }
            match = true;
            i++;
        }
        if (match) {
            list.add(str.substring(start, i));
        }
        return list.toArray(new String[list.size()]);
    }
}

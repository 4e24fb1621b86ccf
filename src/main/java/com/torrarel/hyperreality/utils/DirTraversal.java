/*
 * Makes sure a directory exists and returns a File for a name inside it; the file itself is not
 * created.
 */
package com.torrarel.hyperreality.utils;

import java.io.File;

/**
 * 目录工具
 */
public class DirTraversal {

    /**
     * 目录不存在时先创建，返回目录下的文件
     */
    public static File getFilePath(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked.
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }
}

/*
 * Inspects unzipped 3D resource folders for both the current user and the default folder. It
 * reports whether a product's files are present, checked against that product's row in the
 * download table, which product folders exist, and their total size in bytes.
 */
package com.torrarel.hyperreality.utils;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 3D资源文件检查（解压目录 Keys.getUnSrcZipPath()+产品名）
 */
public class SrcFileCheck {

    /**
     * 资源文件是否缺失：解压目录不存在，且下载表里没有该产品或记为已下载（已下载的记录会重置为未下载）。
     * 下载中、暂停、等待中的产品（记录为"0"）返回false，由下载队列决定状态
     *
     * @return true 资源缺失
     */
    public static boolean srcFileCheck(String proId, String proName) {
        // Any entry in the product folder counts as present, and the download table is not checked
        // then.
        if (hasFiles(new File(Keys.getUnSrcZipPath() + proName))) {
            return false;
        }
        LoadingDAO dao = new LoadingDAO();
        LoadingData data = dao.getDataByProId(proId);
        if (data == null) {
            return true;
        }
        if ("1".equals(data.getState())) {
            data.setState("0");
            data.setFinish("0");
            data.setSpeed("0");
            // The reset is saved before returning, so a second call with the folder still empty
            // finds "0" and returns false.
            dao.update(data);
            return true;
        }
        return false;
    }

    /**
     * 当前用户已解压的产品名
     */
    public static List<String> getFilesInPath() {
        return dirNames(Keys.getUnSrcZipPath());
    }

    public static long getSrcLength(String proName) {
        return length(new File(Keys.getUnSrcZipPath() + proName));
    }

    /**
     * 未登录默认用户已解压的产品名
     */
    public static List<String> getFilesInPathDefault() {
        return dirNames(Keys.getDefaultUnSrcZipPath());
    }

    public static long getDefaultSrcLength(String proName) {
        return length(new File(Keys.getDefaultUnSrcZipPath() + proName));
    }

    private static boolean hasFiles(File dir) {
        String[] names = dir.list();
        // list is null when the folder is missing, so a missing folder and an empty one both count
        // as having no files.
        return names != null && names.length > 0;
    }

    private static List<String> dirNames(String path) {
        List<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only folders are reported; plain files at this level are skipped.
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    private static long length(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file gives its own size; a missing path gives 0 from File.length.
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            // Folders sum their contents recursively; for example, a folder holding a 3-byte file
            // and a 5-byte file gives 8.
            total += length(child);
        }
        return total;
    }
}

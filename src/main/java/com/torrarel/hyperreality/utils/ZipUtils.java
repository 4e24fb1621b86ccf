/*
 * Extracts every entry of a zip file into a named folder under the unzip directory. Each entry is
 * checked against the canonical target path before anything is written, and deletion is passed on
 * to FileUtil.
 */
package com.torrarel.hyperreality.utils;

import com.torrarel.hyperreality.constants.Keys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压工具类
 */
public class ZipUtils {

    /**
     * 把zip解压到 Keys.getUnSrcZipPath()+folderName+"/"
     */
    public static void upZipFile(File zipFile, String folderName) throws Exception {
        File target = new File(Keys.getUnSrcZipPath() + folderName);
        // The trailing separator matters for the prefix check. Without it, a sibling folder such
        // as ".../abc2" would still start with ".../abc".
        String targetPath = target.getCanonicalPath() + File.separator;
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(target, entry.getName());
                // An entry name such as "../x" resolves outside the target and throws, which stops
                // extraction. Entries already written before it stay on disk.
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("非法的压缩文件路径：" + entry.getName());
                }
                // Directory entries only create folders. File entries below write their bytes.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                InputStream in = zf.getInputStream(entry);
                FileUtil.copy(in, new FileOutputStream(FileUtil.createNewFolder(file.getPath())));
            }
        } finally {
            // Closing in finally releases the archive even when an entry is rejected or a copy
            // fails.
            zf.close();
        }
    }

    /**
     * 删除文件或目录
     */
    public static void deletOneFile(File file) {
        FileUtil.deletOneFile(file);
    }
}

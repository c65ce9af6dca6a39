package cn.jaltevia.busman.api;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}

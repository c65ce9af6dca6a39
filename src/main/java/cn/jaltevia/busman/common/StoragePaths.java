/*
 * Reads the external storage path once, when the interface is first initialized.
 */
package cn.jaltevia.busman.common;

import android.os.Environment;

public interface StoragePaths {

    /**
     * sd卡路径，绝对路径 [外部存储器]
     */
    public static final String sdcardPath = Environment.getExternalStorageDirectory().getPath();

}

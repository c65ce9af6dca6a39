/*
 * Builds, once, the xUtils DaoConfig used by every DAO in this package: database oba.db under
 * BUSMAN_OBA/db on external storage, version 38, write-ahead logging switched on at open, and a
 * full drop on any version upgrade.
 */
package cn.jaltevia.busman.db;

import android.os.Environment;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class DbConfig {

    /**
     * Kept across calls; both static fields start null and are filled on the first getDaoConfig
     * call.
     */
    static DbManager.DaoConfig daoConfig;
    static File dbFile;

    public static DbManager.DaoConfig getDaoConfig() {

        if (dbFile == null) {
            dbFile = new File(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/db/");
        }

        // Runs on every call, so a deleted directory is recreated; the result of mkdirs is not
        // checked.
        if (!dbFile.exists()) {
            dbFile.mkdirs();
        }


        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig().setDbName("oba.db")
                    .setDbDir(dbFile)    //设置db存放的本地文件夹
                    .setDbVersion(38)    //数据库版本号
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            // 升级时直接删除旧数据库
                            try {
                                // Dropping the whole database means that raising the version
                                // number erases all stored chats, messages and users instead of
                                // migrating them.
                                db.dropDb();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        return daoConfig;
    }

}

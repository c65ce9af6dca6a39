/*
 * Static helpers over the userInfo table, each getting its database from DbConfig.getDaoConfig().
 * Writes and single lookups print a DbException and carry on, and findAllUser drops any exception
 * without a trace, so callers see null or an unchanged table instead of an error.
 */
package cn.jaltevia.busman.db;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * @desc
 * 数据库用户信息操作类
 */
public class UserInfoDao {

    public static void saveUserInfo(UserInfo userInfo) {
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        if (db != null) {
            try {
                db.saveOrUpdate(userInfo);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null means either a null DbManager or a failed query.
     */
    public static List<UserInfo> findAllUser() {
        List<UserInfo> userInfos = null;
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        if (db != null) {
            try {
                userInfos = db.findAll(UserInfo.class);
            } catch (Exception e) {
            }
        }
        return userInfos;
    }

    /**
     * Deletes every row in the table, not a single user.
     */
    public static void clear() {
        DbManager db = x.getDb(DbConfig.getDaoConfig());

        try {
            //将表的数据删除
            db.delete(UserInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when no row has this openId or the lookup fails.
     */
    public static UserInfo getUserInfoById(String openId) {
        UserInfo userInfo = null;
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        if (db != null) {
            try {
                userInfo = db.findById(UserInfo.class, openId);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    /**
     * There is no where clause, so every row gets the value; for columnName status the statement
     * is update userInfo set "status" = ? with columnValue bound to the placeholder.
     */
    public static void updateColumn(String columnName, String columnValue) {

        DbManager db = x.getDb(DbConfig.getDaoConfig());
        if (db != null) {
            try {
                SqlInfo sqlInfo = new SqlInfo("update userInfo set " + quoteIdentifier(columnName) + " = ?");
                sqlInfo.addBindArg(new KeyValue(columnName, columnValue));
                db.execNonQuery(sqlInfo);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Doubles any embedded double quote, so a"b becomes "a""b"; a null name becomes "null".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

}

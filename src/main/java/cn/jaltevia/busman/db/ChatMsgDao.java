/*
 * Static queries and writes for ChatMsg rows. Each method fetches the database from
 * DbConfig.getDaoConfig(), builds its condition, and catches DbException by printing it, so
 * failures come back as null, an empty list or a silent no-op rather than an exception. String
 * values placed in hand-built conditions go through escapeSql first.
 */
package cn.jaltevia.busman.db;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * @desc
 * 数据库聊天消息操作类。
 */
public class ChatMsgDao {

    /**
     * Returns the first row with this hxMsgId, or null when none matches or the query fails.
     */
    public static ChatMsg findByHxMsgId(String hxMsgId) {
        ChatMsg msg = null;
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        StringBuilder whereSb = new StringBuilder();
        whereSb.append("hxMsgId=").append("'").append(escapeSql(hxMsgId)).append("'");
        try {
            msg = db.selector(ChatMsg.class).expr(whereSb.toString()).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static List<ChatMsg> getGroupChatMsgList(int limit) {
        List<ChatMsg> result = new ArrayList<>();
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        try {
            // Rows are capped at limit with no ordering given, so which rows come back is left to
            // SQLite.
            result = db.selector(ChatMsg.class).limit(limit).where("chatType", "=", 2).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<ChatMsg> getPriChatMsgList(String myOpenId, String toOpenId, int limit) {
        List<ChatMsg> result = new ArrayList<>();
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        StringBuilder whereSb = new StringBuilder();
        // Matches both directions of one conversation, ignoring case in the ids; for myOpenId a
        // and toOpenId b the condition is (toOpenId='a' and fromOpenId='b') or (toOpenId='b' and
        // fromOpenId='a').
        whereSb.append("(")
                .append("toOpenId=").append("'").append(escapeSql(myOpenId)).append("' COLLATE NOCASE").append(" and ")
                .append("fromOpenId=").append("'").append(escapeSql(toOpenId)).append("' COLLATE NOCASE ")
                .append(")").append(" or ")
                .append("(")
                .append("toOpenId=").append("'").append(escapeSql(toOpenId)).append("' COLLATE NOCASE").append(" and ")
                .append("fromOpenId=").append("'").append(escapeSql(myOpenId)).append("' COLLATE NOCASE")
                .append(")");
        try {
            result = db.selector(ChatMsg.class).limit(limit).expr(whereSb.toString()).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void saveChatMsg(ChatMsg msg) {
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        if (db != null) {
            try {
                db.saveOrUpdate(msg);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static void updateChatMsg(ChatMsg msg) {
        DbManager db = x.getDb(DbConfig.getDaoConfig());
        try {
            // update finds the row by msgId, so the message must already carry the id assigned
            // when it was saved.
            db.update(msg);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //转义单引号，使值可安全放入SQL字符串字面量中
    private static String escapeSql(String value) {
        // A value like O'Neil becomes O''Neil; String.valueOf turns null into the text null, so a
        // null id matches rows storing that literal.
        return String.valueOf(value).replace("'", "''");
    }

}

/*
 * Persistent record of one chat message, mapped by xUtils to the chatMsg table through its @Table
 * and @Column annotations, and read and written by ChatMsgDao. Only annotated fields become
 * columns, so sendStatus, attention and fans exist only on the in-memory object and come back as 0
 * from any query. The key msgId is autoGen, so the database assigns it when the row is inserted.
 * The class is Serializable.
 */
package cn.jaltevia.busman.db;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @desc
 * 聊天信息实体对象。
 */
@Table(name = "chatMsg")
public class ChatMsg implements Serializable {

    //自增长主键
    @Column(name = "msgId", isId = true, autoGen = true)
    private int msgId;
    //对方的头像
    @Column(name = "logo")
    private String logo;
    //消息体
    @Column(name = "body")
    private String body;
    //消息类型
    @Column(name = "msgType")
    private int msgType;
    //聊天类型
    @Column(name = "chatType")
    private int chatType;
    //发送状态
    private int sendStatus;
    //消息发送者
    @Column(name = "fromOpenId")
    private String fromOpenId;
    //消息接收者
    @Column(name = "toOpenId")
    private String toOpenId;
    //是否是接收消息
    @Column(name = "isComMeg")
    private boolean isComMeg = true;
    //时间日期
    @Column(name = "date")
    private String date;
    //未读状态
    @Column(name = "readStatus")
    private int readStatus;
    //环信消息的id
    @Column(name = "hxMsgId")
    private String hxMsgId;
    //图片地址列表（大图路径列表）
    @Column(name = "bigImage")
    private String bigImage;
    //缩略图路径列表
    @Column(name = "smallImage")
    private String smallImage;

    //是否关注某人
    private int attention;
    //粉丝量
    private int fans;

    public int getAttention() {
        return attention;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getBody() {
        return body;
    }

    public int getChatType() {
        return chatType;
    }

    public String getDate() {
        return date;
    }

    public int getFans() {
        return fans;
    }

    public String getFromOpenId() {
        return fromOpenId;
    }

    /**
     * ChatMsgDao.findByHxMsgId matches on this value with SQLite's default compare, so case must
     * match exactly.
     */
    public String getHxMsgId() {
        return hxMsgId;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Zero on a new message until saving assigns it, because the column is autoGen;
     * ChatMsgDao.updateChatMsg depends on this id to find the row.
     */
    public int getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * sendStatus is not a column, so a send state set here is lost once the message is saved and
     * read back.
     */
    public int getSendStatus() {
        return sendStatus;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getToOpenId() {
        return toOpenId;
    }

    /**
     * Starts as true on a freshly built message, so an outgoing message stays marked as received
     * unless setComMeg(false) is called.
     */
    public boolean isComMeg() {
        return isComMeg;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setComMeg(boolean isComMeg) {
        this.isComMeg = isComMeg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * fans is in-memory only as well; saving does not store it.
     */
    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFromOpenId(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public void setHxMsgId(String hxMsgId) {
        this.hxMsgId = hxMsgId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * readStatus is a stored column, so an unread or read mark survives reloading.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setToOpenId(String toOpenId) {
        this.toOpenId = toOpenId;
    }
}

/*
 * Record of one pushed information item, mapped by xUtils to the message table. Its annotated
 * fields (id, type, text, author, push time, title, description, logo and read status) become
 * columns, while status, unReadAmount, openId, fromOpenId and toOpenId have no @Column and exist
 * only on the in-memory object. Unlike ChatMsg and UserInfo, it is not Serializable.
 */
package cn.jaltevia.busman.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "message")
public class Message {

    //信息ID。
    @Column(name = "msgId", isId = true, autoGen = false)
    private int msgId;
    //信息类型ID
    @Column(name = "typeId")
    private int typeId;
    //信息类型名称
    @Column(name = "typeName")
    private String typeName;
    //信息文本
    @Column(name = "text")
    private String text;
    //发布单位名称(作者）
    @Column(name = "author")
    private String author;
    //发布时间
    @Column(name = "pushTime")
    private String pushTime;
    //标题
    @Column(name = "title")
    private String title;
    //描述
    @Column(name = "description")
    private String description;
    //Logo地址
    @Column(name = "logoUrl")
    private String logoUrl;
    //消息状态
    private int status;
    //未读量
    private int unReadAmount;
    //未读状态
    @Column(name = "readStatus")
    private int readStatus;

    /**
     * openId
     */
    private String openId;

    /**
     * 发件人的openId
     */
    private String fromOpenId;
    /**
     * 收件人的openId
     */
    private String toOpenId;

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getFromOpenId() {
        return fromOpenId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * msgId is the key but not autoGen, so the caller supplies it; saving two messages with the
     * same id through saveOrUpdate leaves a single row.
     */
    public int getMsgId() {
        return msgId;
    }

    /**
     * openId, fromOpenId and toOpenId are not stored, so they are null on a reloaded row.
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * pushTime is held as a string, so its format is whatever the caller stored, and any sort on
     * it is textual.
     */
    public String getPushTime() {
        return pushTime;
    }

    /**
     * readStatus is stored, unlike status and unReadAmount, so it survives a reload.
     */
    public int getReadStatus() {
        return readStatus;
    }

    /**
     * status is not a column, so a reloaded Message reports 0.
     */
    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getToOpenId() {
        return toOpenId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * unReadAmount is in-memory only as well, so any count must be set again after loading.
     */
    public int getUnReadAmount() {
        return unReadAmount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFromOpenId(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToOpenId(String toOpenId) {
        this.toOpenId = toOpenId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUnReadAmount(int unReadAmount) {
        this.unReadAmount = unReadAmount;
    }
}

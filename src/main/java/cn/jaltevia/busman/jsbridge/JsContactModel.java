/*
 * Carries the user and item values handed to the web page: JsContact.registerHandler reads netWork
 * and serializes the model to JSON through its getters as the getParams answer, so every getter
 * name becomes a JSON key. It is also Serializable.
 */
package cn.jaltevia.busman.jsbridge;

import java.io.Serializable;

public class JsContactModel implements Serializable {
    private int netWork;
    /**
     * Has a preset value that is serialized as signKey unless setSignKey replaces it.
     */
    private String signKey = "YOUR_SIGN_KEY";
    private String userImg;
    private String userNickname;
    private String openId;
    private long itemId;
    private String itemType;


    public long getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public int getNetWork() {
        return netWork;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setNetWork(int netWork) {
        this.netWork = netWork;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * Both setUserNickName and setUserNickname write the same field, and only getUserNickname
     * exposes it to serialization.
     */
    public void setUserNickName(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

}

// Stand-in for the chat SDK's EMMessage: one text or command message of the in-process chat
// service (see EMChatManager.sendMessage), with its sender, receipt and attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EMMessage {
    public enum Type { TXT, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    final Type type;
    ChatType chatType = ChatType.Chat;
    EMMessageBody body;
    String from, to;
    EMCallBack statusCallback;
    private final Map<String, JSONObject> attributes = new HashMap<>();

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    /** The sender, set by the service when the message is sent. */
    public String getFrom() {
        return from;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public synchronized void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public synchronized JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        JSONObject value = attributes.get(name);
        if (value == null)
            throw new HyphenateException(1, "no attribute " + name);
        return value;
    }
}

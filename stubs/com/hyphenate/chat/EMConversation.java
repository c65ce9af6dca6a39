// Stand-in for the chat SDK's EMConversation: the messages one user of the in-process chat service
// (see EMChatManager) has with another user or in a room, and how many of them are unread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    /** The other user's name, or the room's id. */
    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized void add(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread)
            this.unread++;
    }
}

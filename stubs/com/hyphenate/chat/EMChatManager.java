// Stand-in for the chat SDK's chat manager: the messages of the in-process chat service (see
// EMClient). Each user's conversations are kept in the service; the logged-in user's are loaded
// into memory. Text messages are kept in the conversations of sender and receivers; CMD messages
// go to the message listeners of this process, where the room's other members would hear them.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation.EMConversationType;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** User name to that user's conversations, the latest last. */
    private final Map<String, Map<String, EMConversation>> kept = new HashMap<>();
    /** The logged-in user's conversations in memory. */
    private final Map<String, EMConversation> loaded = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    void removeMessageListeners() {
        listeners.clear();
    }

    public void loadAllConversations() {
        String user = client.getCurrentUser();
        synchronized (this) {
            loaded.clear();
            if (user != null)
                loaded.putAll(kept(user));
        }
    }

    synchronized void unload() {
        loaded.clear();
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(loaded);
    }

    public EMConversation getConversation(String id, EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        synchronized (this) {
            EMConversation conversation = loaded.get(id);
            if (conversation == null && user != null) {
                conversation = kept(user).get(id);
                if (conversation == null && createIfNotExists)
                    kept(user).put(id, conversation = new EMConversation(id, type));
                if (conversation != null)
                    loaded.put(id, conversation);
            }
            return conversation;
        }
    }

    /** Drops the conversation from memory, its messages no longer unread; with deleteMessages, from the service too. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        String user = client.getCurrentUser();
        synchronized (this) {
            if (deleteMessages && user != null)
                kept(user).remove(id);
            EMConversation conversation = loaded.remove(id);
            if (conversation != null)
                conversation.markAllMessagesAsRead();
            return conversation != null;
        }
    }

    public void sendMessage(final EMMessage message) {
        client.execute(() -> send(message));
    }

    private void send(EMMessage message) {
        String user = client.getCurrentUser();
        EMCallBack callback = message.statusCallback;
        int error = user == null ? 201 : message.to == null || message.to.isEmpty() ? 500 : 0;
        if (error != 0) {
            if (callback != null)
                callback.onError(error, error == 201 ? "user is not logged in" : "no receipt");
            return;
        }
        message.from = user;
        // Unlike the SDK, which does not hand a message back to the listeners of the device that
        // sent it, this stub passes each CMD message to every listener added in this process, the
        // sender's own included, and does so on the worker thread before the callback's onSuccess.
        if (message.type == EMMessage.Type.CMD) {
            for (EMMessageListener listener : listeners)
                listener.onCmdMessageReceived(Collections.singletonList(message));
        } else {
            boolean room = message.chatType == EMMessage.ChatType.ChatRoom;
            List<String> receivers = room ? client.chatroomManager().memberList(message.to)
                    : Collections.singletonList(message.to);
            EMConversationType type = EMConversationType.valueOf(message.chatType.name());
            synchronized (this) {
                loaded.remove(message.to);
                loaded.put(message.to, keep(user, message.to, type, message, false));
                for (String receiver : receivers)
                    if (!receiver.equals(user))
                        keep(receiver, room ? message.to : user, type, message, true);
            }
        }
        client.log(user + " sent to " + message.to);
        if (callback != null)
            callback.onSuccess();
    }

    private EMConversation keep(String owner, String id, EMConversationType type, EMMessage message, boolean unread) {
        EMConversation conversation = kept(owner).remove(id);
        if (conversation == null)
            conversation = new EMConversation(id, type);
        kept(owner).put(id, conversation);
        conversation.add(message, unread);
        return conversation;
    }

    private Map<String, EMConversation> kept(String user) {
        Map<String, EMConversation> conversations = kept.get(user);
        if (conversations == null)
            kept.put(user, conversations = new LinkedHashMap<>());
        return conversations;
    }
}

// Stand-in for the chat SDK's chat-room manager: the rooms of the in-process chat service (see
// EMClient) and their members. A room exists for every non-empty id, as the bus's rooms do.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatRoomManager {
    private final EMClient client;
    private final Map<String, Set<String>> rooms = new HashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        client.execute(() -> {
            try {
                String user = check(roomId);
                synchronized (this) {
                    members(roomId).add(user);
                }
                client.log(user + " joined room " + roomId);
                callback.onSuccess(fetchChatRoomFromServer(roomId, true));
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers) throws HyphenateException {
        check(roomId);
        return new EMChatRoom(fetchMembers ? memberList(roomId) : new ArrayList<String>());
    }

    /**
     * Unlike the SDK, this sends nothing to a server and returns once the user is dropped from the
     * local set; an unknown room id or a signed-out user changes nothing.
     */
    public void leaveChatRoom(String roomId) {
        String user = client.getCurrentUser();
        synchronized (this) {
            if (rooms.containsKey(roomId))
                rooms.get(roomId).remove(user);
        }
    }

    synchronized void removeMember(String user) {
        for (Set<String> members : rooms.values())
            members.remove(user);
    }

    synchronized List<String> memberList(String roomId) {
        return new ArrayList<>(members(roomId));
    }

    private Set<String> members(String roomId) {
        Set<String> members = rooms.get(roomId);
        if (members == null)
            rooms.put(roomId, members = new LinkedHashSet<>());
        return members;
    }

    private String check(String roomId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null)
            throw new HyphenateException(201, "user is not logged in");
        if (roomId == null || roomId.isEmpty())
            throw new HyphenateException(600, "invalid chat room id");
        return user;
    }
}

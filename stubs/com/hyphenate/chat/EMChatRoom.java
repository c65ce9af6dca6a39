// Stand-in for the chat SDK's EMChatRoom: a chat room as fetched from the in-process chat service.
package com.hyphenate.chat;

import java.util.List;

public class EMChatRoom {
    private final String id;
    private final List<String> members;

    EMChatRoom(String id, List<String> members) {
        this.id = id;
        this.members = members;
    }

    public String getId() {
        return id;
    }

    public List<String> getMemberList() {
        return members;
    }
}

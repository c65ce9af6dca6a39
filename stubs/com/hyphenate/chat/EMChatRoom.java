// Stand-in for the chat SDK's EMChatRoom: a chat room as fetched from the in-process chat service.
package com.hyphenate.chat;

import java.util.List;

public class EMChatRoom {
    private final List<String> members;

    EMChatRoom(List<String> members) {
        this.members = members;
    }

    public List<String> getMemberList() {
        return members;
    }
}

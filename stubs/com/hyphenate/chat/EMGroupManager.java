// Stand-in for the chat SDK's group manager: the in-process chat service (see EMClient) has chat
// rooms and one-to-one chats but no groups, so there are none to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}

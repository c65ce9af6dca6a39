// Stand-in for the chat SDK's EMMessageListener: hears the CMD messages of the in-process chat
// service (see chat/EMChatManager), which sends them to the listeners of this process, on its
// worker thread.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onCmdMessageReceived(List<EMMessage> messages);
}

// Stand-in for the chat SDK's EMCmdMessageBody: a command message's action, such as "USERONLINE".
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}

// Stand-in for the chat SDK's EMMessageBody: the content of an EMMessage.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}

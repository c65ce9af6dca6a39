// Stand-in for the chat SDK's EMOptions: the in-process chat service (see EMClient) takes no options.
package com.hyphenate.chat;

public class EMOptions {
}

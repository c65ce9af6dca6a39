/*
 * Builds a CMD message carrying the given command string and addresses it to the chat room id
 * stored in AppSettings. It attaches a SendCallback for that command and hands the message to the
 * chat manager to send. The room id is read when run executes, so it must be set before the thread
 * runs.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.common.AppSettings;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

class SendCmdRunnable implements Runnable
{
    final WifiReceiver receiver;
    private final String command;

    SendCmdRunnable(WifiReceiver receiver, String command)
    {
        this.receiver = receiver;
        this.command = command;
    }

    @Override
    public void run()
    {
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMessage.setChatType(EMMessage.ChatType.ChatRoom);
        cmdMessage.addBody(new EMCmdMessageBody(this.command));
        cmdMessage.setReceipt(AppSettings.getInstance().getChatroomId());
        cmdMessage.setMessageStatusCallback(new SendCallback(this, this.command));
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
    }
}

/*
 * Sends the current user's profile to the chat room as a CMD message with the USERMODIFY action.
 * Avatar and nickname are read from AppSettings when run executes, so they match whatever was
 * stored before it, such as the values ProfileSaveCallback.onSuccess writes.
 */
package cn.jaltevia.busman.me;

import com.fasterxml.jackson.jr.ob.JSON;
import com.fasterxml.jackson.jr.ob.JSONObjectException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jaltevia.busman.common.AppSettings;

class SendUserModifyTask implements Runnable {

    final UserInfoFragment fragment;

    SendUserModifyTask(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //创建消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        //聊天类型为公聊
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMCmdMessageBody body = new EMCmdMessageBody("USERMODIFY");
        message.addBody(body);
        //设置消息接收人员
        message.setReceipt(AppSettings.getInstance().getChatroomId());
        //设置当前用户信息
        EaseUser easeUser = new EaseUser(fragment.openId);
        easeUser.setAvatar(AppSettings.getInstance().getAvatar());
        easeUser.setNick(AppSettings.getInstance().getNicName());
        easeUser.setNickname(AppSettings.getInstance().getNicName());
        easeUser.setInitialLetter(AppSettings.getInstance().getNicName());
        try {
            // jackson-jr writes the EaseUser bean to a JSON string, and org.json parses it back
            // into an object for the attribute; if either step throws, the message is still sent,
            // only without the user attribute.
            message.setAttribute("user", new JSONObject(JSON.std.asString(easeUser)));
        } catch (JSONObjectException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        message.setMessageStatusCallback(new ModifyMessageCallback(this));
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}

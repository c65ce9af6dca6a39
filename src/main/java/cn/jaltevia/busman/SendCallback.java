/*
 * Status callback for one chat command message that logs sending, success and failure with the
 * command text. For USEROFFLINE only, both success and failure start a thread that leaves the chat
 * room and logs out, so the client leaves even if the offline notice was not delivered.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.EMCallBack;

class SendCallback implements EMCallBack
{
    final SendCmdRunnable sender;
    private final String command;

    SendCallback(SendCmdRunnable sender, String command)
    {
        this.sender = sender;
        this.command = command;
    }

    @Override
    public void onError(int code, String error)
    {
        Log.d("HX", this.command + "信息发送失败-" + code + "-" + error);
        if (this.command.equals("USEROFFLINE"))
        {
            //退出聊天室
            new Thread(new LeaveChatOnErrorRunnable(this)).start();
        }
    }

    @Override
    public void onProgress(int progress, String status)
    {
        Log.d("HX", this.command + "信息正在发送");
    }

    @Override
    public void onSuccess()
    {
        Log.d("HX", this.command + "信息发送成功");
        if (this.command.equals("USEROFFLINE"))
        {
            //退出聊天室
            new Thread(new LeaveChatOnSuccessRunnable(this)).start();
        }
    }
}

/*
 * Main-thread side of RobotActivity's requests. What 1 copies the loaded action names into the six
 * labels. What 2 and what 3 show the start and busy messages that RobotActionCallback sends.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;

import cn.jaltevia.busman.model.RobotAction;

class RobotHandler extends Handler
{
    final RobotActivity activity;

    RobotHandler(RobotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // actionCount is stored on the activity as the list size. The loop fills only
                // label1 to label6, so with eight actions the last two names are not shown, and
                // with three actions only label1 to label3 change.
                this.activity.actionCount = this.activity.actions.size();
                if (this.activity.actionCount > 0)
                {
                    for (int i = 0; i < this.activity.actionCount; i++)
                    {
                        RobotAction action = this.activity.actions.get(i);
                        String name = action.getName();
                        if (i == 0)
                            this.activity.label1.setText(name);
                        else if (i == 1)
                            this.activity.label2.setText(name);
                        else if (i == 2)
                            this.activity.label3.setText(name);
                        else if (i == 3)
                            this.activity.label4.setText(name);
                        else if (i == 4)
                            this.activity.label5.setText(name);
                        else if (i == 5)
                            this.activity.label6.setText(name);
                    }
                }
                break;
            case 2:
                this.activity.showMessage("机器人动作开始执行", 1);
                break;
            case 3:
                this.activity.showMessage("机器人繁忙，请稍后再操作", 0);
                break;
        }
    }
}

package cn.jaltevia.busman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jaltevia.busman.views.InfoDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobotActivityTest {

    @Test
    public void runsAnActionWithCountdownAndAnswersBusy() {
        Server.get();
        BusWifi.connect();
        final RobotActivity activity = Robolectric.buildActivity(RobotActivity.class).setup().get();
        Server.await(() -> activity.actionCount == 3);
        assertEquals("挥手", activity.label1.getText().toString());
        assertEquals("跳舞", activity.label3.getText().toString());

        // only three actions: the fourth button answers busy at once
        activity.findViewById(R.id.action_4).performClick();
        assertEquals("机器人繁忙，请稍后再操作", activity.dialog.getCaption());

        // 唱歌 runs 10 s: the dialog counts down 11 s and is dismissed after 10
        activity.findViewById(R.id.action_2).performClick();
        Server.await(() -> "机器人动作开始执行".equals(activity.dialog.getCaption()));
        final InfoDialog started = activity.dialog;
        assertEquals(11, started.getCountdownSeconds());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(started.isShowing());

        // the robot is still singing (the box's clock): it answers busy
        activity.findViewById(R.id.action_1).performClick();
        Server.await(() -> activity.dialog != started);
        assertEquals("机器人繁忙，请稍后再操作", activity.dialog.getCaption());
    }
}

package cn.jaltevia.busman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Type -1 means one system message was read or deleted: the pending count drops, and the news
 * badge hides when none is left.
 */
class UnreadCountReceiver extends BroadcastReceiver {
    final MainActivity activity;

    UnreadCountReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("type", 0) == -1 && activity.unreadSystemMsgCount > 0) {
            activity.unreadSystemMsgCount--;
            if (activity.unreadSystemMsgCount == 0 && activity.unreadBadge != null) {
                activity.unreadBadge.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Handles message code 1, which both hide tasks send, by hiding the play activity's controls
 * layout with its hide animation. Any other message code is ignored.
 */
package cn.jaltevia.busman.discover.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideControlsHandler extends Handler {
    final PlayActivity activity;

    HideControlsHandler(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.controlsLayout.setAnimation(activity.hideAnimation);
                activity.controlsLayout.setVisibility(View.GONE);
                break;
        }
    }
}

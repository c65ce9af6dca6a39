/*
 * Handler that GameActivity creates; handleMessage has only a default case, so each message it
 * receives is ignored.
 */
package cn.jaltevia.busman.discover.game;

import android.os.Handler;
import android.os.Message;

class GameHandler extends Handler {
    final GameActivity activity;

    GameHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}

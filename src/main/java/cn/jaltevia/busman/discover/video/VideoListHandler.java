/*
 * Handler held by VideoActivity. Its switch on msg.what has no cases, so handleMessage does
 * nothing for any message.
 */
package cn.jaltevia.busman.discover.video;

import android.os.Handler;
import android.os.Message;

class VideoListHandler extends Handler {
    final VideoActivity activity;

    VideoListHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }
}

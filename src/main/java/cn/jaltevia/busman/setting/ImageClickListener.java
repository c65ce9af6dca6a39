/*
 * Opens FeedBackActivity's image preview for a chat message's large image when the image is
 * clicked, reaching the activity through the adapter.
 */
package cn.jaltevia.busman.setting;

import android.util.Log;
import android.view.View;

import cn.jaltevia.busman.db.ChatMsg;

class ImageClickListener implements View.OnClickListener {
    private final ChatMsg msg;
    final ChatMsgAdapter adapter;

    ImageClickListener(ChatMsgAdapter adapter, ChatMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        // Null and empty image URLs are ignored, so tapping a row without an image does nothing.
        if (msg.getBigImage() != null) {
            if(!msg.getBigImage().equals("")) {
                adapter.activity.imagesPreView(msg.getBigImage());
                Log.i("ChatMsgAdapter", msg.getBigImage());
            }
        }
    }
}

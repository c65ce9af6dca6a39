/*
 * Caches the four child views of one chat row, so ChatMsgAdapter can rebind a recycled row without
 * looking them up again.
 */
package cn.jaltevia.busman.setting;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView nameText;
    TextView bodyText;
    TextView dateText;
    ImageView image;
    final ChatMsgAdapter adapter;

    ViewHolder(ChatMsgAdapter adapter) {
        this.adapter = adapter;
    }
}

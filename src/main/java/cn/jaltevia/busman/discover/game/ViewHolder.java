/*
 * Holds a row's child views, looked up once in GameAdapter.getView and kept as the row's tag so
 * recycled rows skip findViewById.
 */
package cn.jaltevia.busman.discover.game;

import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.views.RoundImageView;

class ViewHolder {
    final GameAdapter adapter;
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    RoundImageView coverView;
    ImageView adView;

    ViewHolder(GameAdapter adapter) {
        this.adapter = adapter;
    }
}

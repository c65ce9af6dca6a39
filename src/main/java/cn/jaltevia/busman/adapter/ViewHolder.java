/*
 * Holds one row's views, looked up once at inflation and stored as the view's tag so recycled rows
 * skip findViewById.
 */
package cn.jaltevia.busman.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    final AlbumAdapter adapter;
    TextView addTimeView, siteNameView, commentsView, lovesView;
    ImageView imageView;
    TextView loveHintView;
    LinearLayout itemLayout;
    LinearLayout loveButton;

    ViewHolder(AlbumAdapter adapter) {
        this.adapter = adapter;
    }
}

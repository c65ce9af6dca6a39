/*
 * Caches the child views of one article row, so ArticleAdapter can rebind a recycled row without
 * looking the views up again.
 */
package cn.jaltevia.busman.discover.article;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ArticleViewHolder {
    final ArticleAdapter adapter;
    TextView descriptionView;
    ImageView imageView;
    TextView titleView;
    TextView dateView;
    TextView authorView;
    LinearLayout tagsLayout;

    ArticleViewHolder(ArticleAdapter adapter) {
        this.adapter = adapter;
    }
}

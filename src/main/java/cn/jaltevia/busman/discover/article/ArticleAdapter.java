/*
 * Adapts the activity's shared article list to list rows. Each row view is recycled through a
 * holder, and each row's image is loaded through the xUtils image loader. The list is held by
 * reference, so the activity changes it and then calls notifyDataSetChanged to redraw the rows.
 * Images fade in over one second and are sized from a screen width read once at construction.
 */
package cn.jaltevia.busman.discover.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.AppSettings;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ArticleAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<ArticleItem> items;
    /**
     * Starts at 20% opacity rather than zero, so the image is already partly visible while it
     * fades in.
     */
    AlphaAnimation fadeInAnimation;
    ImageOptions imageOptions;
    int imageWidth;

    public ArticleAdapter(Context context, List<ArticleItem> items) {
        this.context = context;
        this.items = items;
        fadeInAnimation = new AlphaAnimation(0.2f, 1.0f);
        fadeInAnimation.setDuration(1000);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFadeIn(true)
                .setAnimation(fadeInAnimation)
                .setLoadingDrawableId(2130837928)
                .setFailureDrawableId(2130837928)
                .build();
        // Read once, so rows made later keep this width even if the setting changes.
        imageWidth = AppSettings.getInstance().getWidthPix();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the article.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        View view;
        // A row is inflated only when the list offers no recycled view. The holder stored as the
        // tag spares repeated findViewById calls on reuse.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_article, null);
            holder = new ArticleViewHolder(this);
            holder.descriptionView = (TextView) view.findViewById(R.id.article_description);
            holder.titleView = (TextView) view.findViewById(R.id.article_title);
            holder.imageView = (ImageView) view.findViewById(R.id.article_image);
            holder.dateView = (TextView) view.findViewById(R.id.article_date);
            holder.authorView = (TextView) view.findViewById(R.id.article_author);
            holder.tagsLayout = (LinearLayout) view.findViewById(R.id.tags_layout);
            // Image keeps a 3:2 aspect ratio
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageWidth * 2 / 3);
            // With a 1080-pixel width the height is 1080*2/3 = 720. Integer division drops any
            // fraction, so 1000 gives 666.
            holder.imageView.setLayoutParams(params);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ArticleViewHolder) view.getTag();
        }

        // Every text field is set on each bind, so a recycled row never shows the previous item's
        // text.
        ArticleItem item = items.get(position);
        holder.descriptionView.setText(item.getDescription());
        holder.titleView.setText(item.getTitle());
        holder.dateView.setText(item.getDate());
        holder.authorView.setText(item.getAuthor());
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier item. A null or empty image hides the view.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            holder.imageView.setVisibility(View.VISIBLE);
            x.image().bind(holder.imageView, item.getImage(), imageOptions);

        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        return view;
    }

}

/*
 * Binds each GameItem to a row of item_game_default, reusing recycled rows through a ViewHolder
 * kept in the view's tag. The list it reads is the same object GameActivity fills, so changes show
 * only after notifyDataSetChanged.
 */
package cn.jaltevia.busman.discover.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.views.RoundImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GameAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<GameItem> items;
    AlphaAnimation fadeAnimation;
    ImageOptions imageOptions;

    public GameAdapter(Context context, List<GameItem> items) {
        this.context = context;
        this.items = items;
        // Images fade in from 20% to full opacity over 1000 ms, are center-cropped, and show the
        // logo drawable both while loading and when loading fails.
        fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
        fadeAnimation.setDuration(1000);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFadeIn(true)
                .setAnimation(fadeAnimation)
                .setLoadingDrawableId(R.drawable.logo)
                .setFailureDrawableId(R.drawable.logo)
                .build();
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a new one is inflated and its child
        // views are looked up once.
        if (view == null) {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_game_default, null);
            holder = new ViewHolder(this);
            holder.subtitleView = (TextView) view.findViewById(R.id.item_game_subtitle);
            holder.iconView = (ImageView) view.findViewById(R.id.item_game_icon);
            holder.titleView = (TextView) view.findViewById(R.id.item_game_title);
            holder.coverView = (RoundImageView) view.findViewById(R.id.item_game_image);
            holder.adView = (ImageView) view.findViewById(R.id.item_game_ad);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the title, cover and ad image are set per row; the cover uses image and the ad uses
        // adUrl, which stays null until GameAdCallback fills it.
        GameItem item = items.get(position);
        holder.titleView.setText(item.getName());
        x.image().bind(holder.coverView, item.getImage(), imageOptions);
        x.image().bind(holder.adView, item.getAdUrl(), imageOptions);
        return view;
    }

}

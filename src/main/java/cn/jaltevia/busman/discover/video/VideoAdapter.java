/*
 * Feeds a ListView from a list of VideoItem. Each row is inflated from a layout, its three text
 * fields are filled, and xUtils loads its thumbnail from the item's thumb value, showing a bus
 * icon while loading and on failure.
 */
package cn.jaltevia.busman.discover.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Rows of the video list: thumbnail, name, description and time. items is VideoActivity's
 * videoList, so changes show after notifyDataSetChanged.
 */
public class VideoAdapter extends BaseAdapter {
    Context context;
    List<VideoItem> items;
    ImageOptions imageOptions;

    public VideoAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.items = items;
        // One options object is built here and shared by every row, so all thumbnails are
        // center-cropped.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.icon_bus_gray)
                .setFailureDrawableId(R.drawable.icon_bus_gray)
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
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and every field is set again below, so no stale text
        // or image stays.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_video, null);
        }
        VideoItem item = items.get(position);
        ((TextView) view.findViewById(R.id.item_video_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.item_video_description)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.item_video_time)).setText(item.getDisplayTime());
        x.image().bind((ImageView) view.findViewById(R.id.item_video_thumb), item.getThumb(), imageOptions);
        return view;
    }
}

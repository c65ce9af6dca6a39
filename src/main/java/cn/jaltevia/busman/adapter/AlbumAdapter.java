/*
 * Binds a list of Album items to rows of item_album, caching each row's views in a ViewHolder kept
 * as the view tag. Images load through xUtils with a shared fade-in. Tapping a row opens the album
 * page through AlbumClickListener; tapping the love button runs loveAlbum, whose signed POST reply
 * reaches AddLoveCallback, which messages the handler to bump the count and show the hint. The
 * helper classes read the package-private fields context, albums, baseUrl and handler directly, so
 * they all work on this adapter's one list.
 */
package cn.jaltevia.busman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.model.Album;

import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AlbumAdapter extends BaseAdapter {

    Context context;
    AlphaAnimation fadeAnimation;
    LayoutInflater inflater;
    ImageOptions imageOptions;
    List<Album> albums;
    Handler handler;
    String baseUrl;
    private String openId;

    @SuppressLint("SimpleDateFormat")
    public AlbumAdapter(Context context, List<Album> albums, String baseUrl,
                        String openId) {
        // LoveHandler calls the no-argument Handler constructor, so it binds to the Looper of the
        // thread that builds the adapter; build the adapter on the UI thread so the count update
        // and animation run there.
        handler = new LoveHandler(this);
        this.context = context;
        this.albums = albums;
        this.baseUrl = baseUrl;
        this.openId = openId;
        // Fades images from 20% to full opacity over 1000 ms; this one animation object serves
        // every image load.
        fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
        fadeAnimation.setDuration(1000);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFadeIn(true).setAnimation(fadeAnimation)
                .setLoadingDrawableId(R.drawable.img_ez)
                .setFailureDrawableId(R.drawable.img_ez)
                .build();
    }

    void loveAlbum(final int position, final ViewHolder holder) {
        final Album album = albums.get(position);
        SignedRequestParams params = SignedRequestParams
                .getInstance("addLove");
        params.addParameter("openid", openId);
        params.addParameter("itemType", "relatedPic");
        params.addParameter("itemId", album.getUploadId());
        // The sign is built from the parameters added above, so any new parameter that must be
        // covered by it has to be added before this line.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        // The JSON body is set after sign is added, so the body carries the signature.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new AddLoveCallback(this, holder, position));
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_album, null);
            holder = new ViewHolder(this);
            holder.addTimeView = (TextView) convertView
                    .findViewById(R.id.item_video_timeTextView);
            holder.siteNameView = (TextView) convertView
                    .findViewById(R.id.item_video_nameTextView);
            holder.commentsView = (TextView) convertView
                    .findViewById(R.id.item_video_commentsTextView);
            holder.lovesView = (TextView) convertView
                    .findViewById(R.id.item_video_LovesTextView);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_video_backgroundImageView);
            holder.loveHintView = (TextView) convertView
                    .findViewById(R.id.love_hint);
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.album_item);
            holder.loveButton = (LinearLayout) convertView.findViewById(R.id.love_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Album album = albums.get(position);
        holder.addTimeView.setText(album.getAddTime());
        holder.siteNameView.setText(album.getSiteName());
        holder.commentsView.setText(album.getComments());
        holder.lovesView.setText(album.getLoves());
        x.image().bind(holder.imageView, album.getFileUrl(), imageOptions);
        // Listeners are recreated on every bind, so a recycled row acts on the position it now
        // shows.
        holder.itemLayout.setOnClickListener(new AlbumClickListener(this, position));
        holder.loveButton.setOnClickListener(new LoveClickListener(this, position, holder));
        return convertView;
    }
}

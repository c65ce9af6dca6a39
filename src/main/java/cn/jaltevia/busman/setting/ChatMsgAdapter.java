/*
 * Feeds a list of ChatMsg records into a ListView as chat rows for FeedBackActivity. getView
 * inflates a row or reuses a recycled one, keeps the row's child views in a ViewHolder, labels the
 * sender and picks a text, image or text-plus-image layout by message type. Images load through
 * xUtils with one shared ImageOptions. Each bound image gets a new ImageClickListener, which calls
 * back into the activity to preview the large image.
 */
package cn.jaltevia.busman.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.db.ChatMsg;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

class ChatMsgAdapter extends BaseAdapter {
    final FeedBackActivity activity;
    Context context;
    /**
     * Held by reference, not copied, so getCount and getView always read the list as it is at the
     * time of the call.
     */
    List<ChatMsg> messages;
    ImageOptions imageOptions;
    LayoutInflater inflater;

    public ChatMsgAdapter(FeedBackActivity activity, Context context, List messages) {
        this.activity = activity;
        this.context = context;
        this.messages = messages;
        // Built once and reused for every row: images load at 120 by 150 dp converted to pixels,
        // stretched with FIT_XY, auto-rotated and memory-cached, with the same drawable shown
        // while loading and on failure.
        imageOptions =
                new ImageOptions.Builder()
                        .setSize(DensityUtil.dip2px(120.0F), DensityUtil.dip2px(150.0F))
                        .setImageScaleType(ImageView.ScaleType.FIT_XY)
                        .setLoadingDrawableId(R.drawable.atom_ui_nim_message_item_round_bg_no_raduim)
                        .setAutoRotate(true)
                        .setUseMemCache(true)
                        .setFailureDrawableId(R.drawable.atom_ui_nim_message_item_round_bg_no_raduim)
                        .build();
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are cached in a ViewHolder stored as the tag; otherwise the tag supplies them.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.activity_chat_msg_list_item, null);
            holder = new ViewHolder(this);
            holder.bodyText = (TextView) convertView.findViewById(R.id.body_txt);
            holder.dateText = (TextView) convertView.findViewById(R.id.date_txt);
            holder.image = (ImageView) convertView.findViewById(R.id.img_view);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMsg msg = messages.get(position);

        // isComMeg true marks the user's own message, labelled 我 in gray; any other message is
        // labelled BusMan in green.
        if (msg.isComMeg()) {
            holder.nameText.setText("我：");
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_01));
        } else {
            holder.nameText.setText("BusMan：");
            holder.nameText.setTextColor(context.getResources().getColor(R.color.green_bg));
        }

        // Type 1 is text only; any other type shows the image, plus the body text when it is
        // non-empty, so getBody must not be null for those types.
        if (msg.getMsgType() == 1) {
            holder.bodyText.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.bodyText.setText(msg.getBody());
            holder.bodyText.setPadding(0, 0, 0, 40);
        } else {
            if (!msg.getBody().equals("")) {
                holder.bodyText.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                holder.bodyText.setText(msg.getBody());
                x.image().bind(holder.image, msg.getBigImage(), imageOptions);
                // Resets the 40 px bottom padding that a recycled text-only row may still carry.
                holder.bodyText.setPadding(0, 0, 0, 0);
            } else {
                holder.bodyText.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                x.image().bind(holder.image, msg.getBigImage(), imageOptions);
            }
        }
        holder.dateText.setText(msg.getDate());
        // A new listener is set on every bind, so a recycled row's image points at the message now
        // shown and not the one it last displayed.
        holder.image.setOnClickListener(new ImageClickListener(this, msg));
        return convertView;
    }

}

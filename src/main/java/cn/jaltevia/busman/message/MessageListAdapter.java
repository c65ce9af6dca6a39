/*
 * Binds a list of Message records to rows for MessageActivity. Each row shows title, description
 * and push time as text, plus a logo loaded by xUtils with an empty placeholder while loading and
 * on failure.
 */
package cn.jaltevia.busman.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.db.Message;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 某一类消息的列表，未读消息带红点
 */
public class MessageListAdapter extends BaseAdapter {
	final MessageActivity activity;
	/**
	 * The list is held by reference, so changes to it show after notifyDataSetChanged.
	 */
	List<Message> messages;
	ImageOptions imageOptions;

	public MessageListAdapter(MessageActivity activity, List<Message> messages) {
		this.activity = activity;
		this.messages = messages;
		imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setLoadingDrawableId(R.drawable.ic_empty).setFailureDrawableId(R.drawable.ic_empty).build();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not the message's own id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_news, null);
		}
		Message msg = messages.get(position);
		((TextView) convertView.findViewById(R.id.news_title)).setText(msg.getTitle());
		((TextView) convertView.findViewById(R.id.news_description)).setText(msg.getDescription());
		((TextView) convertView.findViewById(R.id.news_time)).setText(msg.getPushTime());
		// Only readStatus 0 counts as unread, and any other value hides the dot. Both states are
		// set because rows are recycled.
		convertView.findViewById(R.id.unreadDotView).setVisibility(msg.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
		x.image().bind((ImageView) convertView.findViewById(R.id.news_image), msg.getLogoUrl(), imageOptions);
		return convertView;
	}
}

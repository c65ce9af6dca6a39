package cn.jaltevia.busman.message;

import android.content.Context;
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

public class MessageAdapter extends BaseAdapter {
	Context context;
	List<Message> messages;
	LayoutInflater inflater;
	ImageOptions imageOptions; 

	public MessageAdapter(Context context, List<Message> messages) {
		this.context = context;
		this.messages = messages;
		imageOptions = new ImageOptions.Builder().setSize(context.getResources().getDimensionPixelSize(
		        R.dimen.profile_router_size), context.getResources().getDimensionPixelSize(
		        R.dimen.profile_router_size)).setImageScaleType(ImageView.ScaleType.FIT_XY)
		        .setLoadingDrawableId(R.drawable.ic_launcher).setFailureDrawableId(R.drawable.ic_launcher).build();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message msg = messages.get(position);
		MessageViewHolder holder;
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_message, null);
			holder = new MessageViewHolder(this);
			holder.descView = (TextView) convertView.findViewById(R.id.descriptionView);
			holder.timeView = (TextView) convertView.findViewById(R.id.dateView);
			holder.typeNameView = (TextView) convertView.findViewById(R.id.typeNameView);
			holder.logoView = (ImageView) convertView.findViewById(R.id.logoView);
			holder.unreadView = (TextView) convertView.findViewById(R.id.unreadAmountView);

			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		if (msg.getDescription() == null || (msg.getDescription().isEmpty() && msg.getTypeId() == -1)) {
			holder.descView.setText("[图片]");
		} else {
			holder.descView.setText(msg.getDescription());
		}
		holder.timeView.setText(msg.getPushTime());
		holder.typeNameView.setText(msg.getTypeName());
		if (msg.getUnReadAmount() > 0) {
			holder.unreadView.setVisibility(View.VISIBLE);
			holder.unreadView.setText(msg.getUnReadAmount() + "");
		} else {
			holder.unreadView.setVisibility(View.GONE);
		}
		x.image().bind(holder.logoView, msg.getLogoUrl(), imageOptions);
		return convertView;
	}
}

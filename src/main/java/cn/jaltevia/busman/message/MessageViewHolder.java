package cn.jaltevia.busman.message;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	final MessageAdapter adapter;
	TextView timeView;
	ImageView logoView;
	TextView typeNameView;
	TextView descView;
	TextView unreadView;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}

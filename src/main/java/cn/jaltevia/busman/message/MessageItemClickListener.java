package cn.jaltevia.busman.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.R;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra("msgId", activity.messages.get(position - 1).getMsgId());
		int readStatus = activity.messages.get(position - 1).getReadStatus();
		intent.putExtra("read", readStatus);

		intent.putExtra("title", activity.title);
		intent.putExtra("typeId", activity.typeId);
		activity.startActivity(intent);
		if (readStatus == 0) {
			activity.readCount++;
			view.findViewById(R.id.unreadDotView).setVisibility(View.GONE);
			activity.messages.get(position - 1).setReadStatus(1);
			activity.adapter.notifyDataSetChanged();
		}
	}
}

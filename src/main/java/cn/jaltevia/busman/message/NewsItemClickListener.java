package cn.jaltevia.busman.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.db.Message;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsActivity activity;

	NewsItemClickListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Message message = activity.messages.get(position);
		Intent intent = new Intent(activity, MessageActivity.class);
		intent.putExtra("typeId", message.getTypeId());
		intent.putExtra("title", message.getTypeName());
		activity.startActivityForResult(intent, 1111);
	}
}

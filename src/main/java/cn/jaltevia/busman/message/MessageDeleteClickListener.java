package cn.jaltevia.busman.message;

import android.view.View;

import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.views.ClickHandler;

import org.xutils.ex.DbException;
import org.xutils.x;

class MessageDeleteClickListener implements ClickHandler {
	final MessageItemLongClickListener longClickListener;

	MessageDeleteClickListener(MessageItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void onClick(View v) {
		longClickListener.activity.dialog.dismiss();
		if (longClickListener.activity.selectedPosition >= 0
				&& longClickListener.activity.selectedPosition < longClickListener.activity.messages.size()) {
			if (longClickListener.activity.messages.get(longClickListener.activity.selectedPosition).getMsgId() > 0) {
				boolean isRead = longClickListener.activity.messages.get(longClickListener.activity.selectedPosition)
						.getReadStatus() == 0 ? false : true;
				if (isRead) {
					longClickListener.activity.db = x.getDb(DbConfig.getDaoConfig());
					try {
						longClickListener.activity.db.delete(longClickListener.activity.messages
								.get(longClickListener.activity.selectedPosition));
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else {
					longClickListener.activity.deleteMessage(longClickListener.activity.messages
							.get(longClickListener.activity.selectedPosition).getMsgId());
				}

				longClickListener.activity.messages.remove(longClickListener.activity.selectedPosition);
				longClickListener.activity.adapter.notifyDataSetChanged();
			}
		}
	}
}

package cn.jaltevia.busman.message;

import android.view.View;

import cn.jaltevia.busman.views.ClickHandler;

class NewsDeleteClickListener implements ClickHandler {
	final NewsActivity activity;

	NewsDeleteClickListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		if (activity.selectedIndex >= 0) {
			activity.messages.remove(activity.selectedIndex);
			activity.adapter.notifyDataSetChanged();
		}
	}
}

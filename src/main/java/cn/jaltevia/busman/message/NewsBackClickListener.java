package cn.jaltevia.busman.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NewsBackClickListener implements View.OnClickListener {
	final NewsActivity activity;

	NewsBackClickListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.putExtra("unRead", activity.unReadCount);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}

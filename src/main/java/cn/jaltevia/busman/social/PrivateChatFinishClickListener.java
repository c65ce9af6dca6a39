/*
 * Closes the PrivateChatActivity it was built with by calling finish on it whenever the attached
 * view is clicked.
 */
package cn.jaltevia.busman.social;

import android.view.View;

/**
 * 返回按钮
 */
class PrivateChatFinishClickListener implements View.OnClickListener{
	
	final PrivateChatActivity activity;
	
	PrivateChatFinishClickListener(PrivateChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

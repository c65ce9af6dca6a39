package cn.jaltevia.busman.message;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.views.InfoDialog;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MessageActivity activity;

	MessageItemLongClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.selectedPosition = position - 1;
		Log.i("MsgFragment", "----" + position);
		view.getLocationOnScreen(activity.location);

		activity.dialog = new InfoDialog(activity,
				R.style.ClaimDialogTheme,
				new MessageDeleteClickListener(this),
				5);
		activity.dialog.setTitleText(activity.getString(R.string.deleting));
		activity.windowManager = activity.getWindowManager();
		activity.dialogParams = activity.dialog.getWindow().getAttributes();
		activity.dialogParams.gravity = Gravity.BOTTOM;

		if (position == activity.listView.getFirstVisiblePosition()) {
			// 获取窗口高度，减去View相对屏幕的坐标，再减去View高度(来源), 再减去标题高度
			activity.dialogParams.y = activity.windowManager.getDefaultDisplay().getHeight()
					- activity.location[1] - view.getHeight() - activity.titleView.getHeight();
			activity.dialog.getWindow().setAttributes(activity.dialogParams);
			activity.dialog.setCheckable(true);
		} else {
			activity.dialogParams.y = activity.windowManager.getDefaultDisplay().getHeight()
					- activity.location[1];
			activity.dialog.getWindow().setAttributes(activity.dialogParams);
			activity.dialog.setCheckable(false);
		}

		activity.dialog.show();
		return true;
	}
}

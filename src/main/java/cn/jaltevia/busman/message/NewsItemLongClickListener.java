package cn.jaltevia.busman.message;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.db.Message;

class NewsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final NewsActivity activity;

	NewsItemLongClickListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.selectedIndex = position;
		Message temp = activity.messages.get(activity.selectedIndex);
		// Only entries of type -1 can be deleted
		if (temp.getTypeId() == -1) {
			Log.i("MsgFragment", "----" +position);
			view.getLocationOnScreen(activity.location);
			// 获取窗口高度，减去View相对屏幕的坐标
			activity.dialogParams.y = activity.windowManager.getDefaultDisplay()
					.getHeight()
					- activity.location[1];
			activity.dialog.getWindow().setAttributes(activity.dialogParams);
			activity.dialog.show();
		}
		return true;
	}
}

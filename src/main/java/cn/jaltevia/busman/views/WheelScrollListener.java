/*
 * When a wheel scroll ends, re-applies the text-size highlight to the item now current; the start
 * of a scroll is ignored.
 */
package cn.jaltevia.busman.views;

import cn.jaltevia.busman.views.pick.OnWheelScrollListener;
import cn.jaltevia.busman.views.pick.WheelView;

class WheelScrollListener implements OnWheelScrollListener{
	
	final WheelPickerDialog dialog;
	
	WheelScrollListener(WheelPickerDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {}
			
	@Override
	public void onScrollingFinished(WheelView wheel) {
		// 获取当前选择的值
		String val = (String)dialog.wheelAdapter.getItemText(wheel.getCurrentItem());
		// Unlike the change listener, this leaves selectedValue and the input field untouched.
		dialog.highlightSelectedItem(val, dialog.wheelAdapter);
	}
}

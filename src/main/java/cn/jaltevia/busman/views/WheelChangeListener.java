/*
 * On every item change of the picker wheel, reads the text of the now-current item and stores it
 * as the dialog's selectedValue. It then enlarges that item's text and copies the value into the
 * input field with the cursor placed at the end.
 */
package cn.jaltevia.busman.views;

import android.text.Selection;
import android.text.Spannable;

import cn.jaltevia.busman.views.pick.OnWheelChangedListener;
import cn.jaltevia.busman.views.pick.WheelView;

class WheelChangeListener implements OnWheelChangedListener{
	
	final WheelPickerDialog dialog;
	
	WheelChangeListener(WheelPickerDialog _dialog){
		this.dialog = _dialog;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// 获取当前选择的值
		String val = (String) dialog.wheelAdapter.getItemText(wheel.getCurrentItem());
		dialog.selectedValue = val;
		dialog.highlightSelectedItem(val, dialog.wheelAdapter);
		
		// set input value
		dialog.inputView.setText(dialog.selectedValue);
		//光标移至末尾
		CharSequence text = dialog.inputView.getText();
		// The cast holds because an EditText's text is an Editable, which is Spannable.
		Selection.setSelection((Spannable) text, dialog.selectedValue.length());
	}
}

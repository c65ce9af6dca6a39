/*
 * Dialog presenting five string resources on a scrolling wheel, plus an editable field that
 * mirrors the wheel. onCreate inflates the layout, loads the items, builds a WheelItemAdapter
 * positioned at selectedValue and registers the change and scroll listeners. Those listeners write
 * back into the package-visible wheelAdapter, inputView and selectedValue. On confirm, the field's
 * current text, whether typed or picked, goes to the OnValueSelectedListener, and any click closes
 * the dialog. Because onCreate reads the value once, setSelectedValue only affects the opening
 * position if called before the dialog is first shown.
 */
package cn.jaltevia.busman.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.views.pick.WheelView;

import java.util.ArrayList;

public class WheelPickerDialog extends Dialog implements View.OnClickListener{
	
	private Context context;
	private WheelView wheelView;
	private TextView confirmView;
	private TextView cancelView;
	WheelItemAdapter wheelAdapter; // 滚轮适配器
	EditText inputView;
	
	private String[] items; // 条目数据
	private ArrayList<String> itemList = new ArrayList<>(); // 条目集合
	/**
	 * Used for positioning when no value was given; findItemIndex resets it to this default
	 * whenever a value is not found.
	 */
	String selectedValue = "215"; // 当前选择的值
	/**
	 * Stays empty unless setSelectedValue received a non-empty string, and in that case it is
	 * shown in the input field when the dialog opens.
	 */
	private String initialValue = ""; // 初始显示的值
	/**
	 * These sizes are given to the adapter, while highlightSelectedItem applies its own literal 30
	 * and 16.
	 */
	private int selectedTextSize = 30; // 被选中时条目的字体大小
	private int normalTextSize = 16; // 正常条目的字体大小
	private OnValueSelectedListener listener; // 条目选择监听器
	
	public WheelPickerDialog(Context _context) {
		super(_context, 2131493030);
		this.context = _context;
	}
	
	/**
	 * Rebuilds the array on each call from five string resources.
	 */
	private void initItems(){
		items = new String[5];
		items[0] = context.getResources().getString(2131428069);
		items[1] = context.getResources().getString(2131428070);
		items[2] = context.getResources().getString(2131428071);
		items[3] = context.getResources().getString(2131428072);
		items[4] = context.getResources().getString(2131428073);
	}
	
	/**
	 * 填充数据到itemList集合中
	 */
	public void fillItemList() {
		// Appends rather than replaces, so a second call would duplicate every entry; onCreate
		// calls it once.
		int len = items.length;
		for (int i = 0; i < len; i++) {
			itemList.add(items[i]);
		}
	}
	
	/**
	 * 设置元素选择监听器
	 * @param _listener 监听器对象
	 */
	public void setOnValueSelectedListener(OnValueSelectedListener _listener) {
		this.listener = _listener;
	}

	public void setSelectedValue(String selectVal) {
		// A null or empty argument is ignored and the previous selection kept.
		if (selectVal != null && selectVal.length() > 0) {
			this.selectedValue = selectVal;
			this.initialValue = selectVal;
		}
	}
	
	/**
	 * 高亮选择的值
	 * @param selectValue 选择的值
	 * @param adapter 滚轮适配器
	 */
	public void highlightSelectedItem(String selectValue, WheelItemAdapter adapter) {
		// Every view the adapter reports must be a TextView or the cast throws. Each one whose
		// text equals selectValue becomes 30sp, so duplicate labels would all enlarge.
		ArrayList<View> textViews = adapter.getItemViews();
		int len = textViews.size();
		for (int i = 0; i < len; i++) {
			//  当前选择的值
			TextView tView = (TextView)textViews.get(i);
			if (selectValue.equals(tView.getText().toString())) {
				// 字号放大效果
				tView.setTextSize(30); //设置被选中时条目的字号大小
			} else {
				// 恢复正常
				tView.setTextSize(16); //设置正常条目的字号大小
			}
		}
	}
	
	/**
	 * 找出选择值的索引值
	 * @param selectVal 选择值
	 * @return 索引值
	 */
	public int findItemIndex(String selectVal) {
		// Returns the first matching position; when nothing matches it resets selectedValue and
		// returns the fixed index 22.
		int len = itemList.size();
		for (int i = 0; i < len; i++) {
			if (selectVal.equals(itemList.get(i))) {
				return i;
			}
		}
		
		// 未找到时恢复默认值
		selectedValue = "215";
		return 22;
	}
	
	@Override
	public void onClick(View v) {
		// selectedValue is refreshed from the field only when a listener is set.
		if ((v == confirmView)) {
			// 确定
			if (listener != null) {
				selectedValue = inputView.getText().toString();
				listener.onValueSelected(selectedValue);
			}
		} else if (v == cancelView) {
			// 取消
		} else {
			dismiss();
		}
		// Reached for every click, so confirm and cancel both close the dialog.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(2130903116);
		wheelView = (WheelView)findViewById(R.id.picker_wheel);
		confirmView = (TextView)findViewById(R.id.picker_confirm);
		cancelView = (TextView)findViewById(R.id.picker_cancel);
		inputView = (EditText)findViewById(R.id.pick_input);
		
		// set listener
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		initItems();
		
		// populate Item value to array
		fillItemList();
		// set adapter
		wheelAdapter = new WheelItemAdapter(this, context, itemList, findItemIndex(selectedValue), selectedTextSize, normalTextSize);
		wheelView.setVisibleItems(5);
		wheelView.setViewAdapter(wheelAdapter);
		// Both findItemIndex calls happen before the listeners are registered, so this initial
		// positioning does not overwrite the field's initialValue.
		wheelView.setCurrentItem(findItemIndex(selectedValue));
		
		inputView.setText(initialValue);
		//光标移至末尾
		if (!initialValue.equals("")) {
			CharSequence text = inputView.getText();
			Selection.setSelection((Spannable)text, initialValue.length());
		}
		
		// set change listener
		wheelView.addChangingListener(new WheelChangeListener(this));
		// set scroll listener
		wheelView.addScrollingListener(new WheelScrollListener(this));
		
	}
}

/*
 * Wheel adapter over the dialog's list of strings. The superclass inflates each item from a layout
 * and writes getItemText into the child whose id is content.
 */
package cn.jaltevia.busman.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.views.pick.AbstractWheelTextAdapter;

import java.util.ArrayList;

class WheelItemAdapter extends AbstractWheelTextAdapter{
	
	final WheelPickerDialog dialog;
	
	ArrayList<String> items;
	
	/**
	 * The list is stored as the same reference the dialog passed in, so the dialog and the adapter
	 * share it.
	 */
	protected WheelItemAdapter(WheelPickerDialog dialog, Context context, ArrayList itemList, int initialIndex, int selectedTextSize, int normalTextSize) {
		// Passing 0 for the text view id here is followed by setItemTextResource, which names the
		// child that receives the text.
		super(context, 2130903186, 0, initialIndex, selectedTextSize, normalTextSize);
		this.dialog = dialog;
		this.items = itemList;
		setItemTextResource(R.id.content);
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public View getItemView(int index, View cachedView, ViewGroup parent) {
		return super.getItemView(index, cachedView, parent);
	}

	@Override
	protected CharSequence getItemText(int index) {
		// append(Object) turns a null entry into the text "null" instead of throwing.
		return new StringBuilder().append(items.get(index)).toString();
	}
}

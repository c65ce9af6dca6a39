package cn.jaltevia.busman.views;

/**
 * 元素选择监听器
 *
 */
public interface OnValueSelectedListener {

	/**
	 * 当元素被选择触发方法
	 * @param val 选择的值
	 */
	public void onValueSelected(String val);
	
}

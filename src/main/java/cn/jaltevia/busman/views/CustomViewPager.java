/*
 * ViewPager whose swipe paging can be switched on and off. While scanEnabled is false it neither
 * intercepts nor consumes touches, so child views receive the events and the user cannot drag
 * between pages. Calls to setCurrentItem still change pages either way.
 */
package cn.jaltevia.busman.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义 ViewPager
 *
 */
public class CustomViewPager extends ViewPager{

	/**
	 * Defaults to false, so swiping stays off until setScanScroll(true) is called.
	 */
	private boolean scanEnabled; // 滚动开关
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(scanEnabled){
			return super.onInterceptTouchEvent(event);
		}
		// Returning false leaves the gesture to child views instead of starting a page drag.
		return false;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(scanEnabled){
			return super.onTouchEvent(ev);
		}
		return false;
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	/**
	 * 设置是否开启滚动
	 * @param enabled
	 */
	public void setScanScroll(boolean enabled) {
		this.scanEnabled = enabled;
	}
	
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}

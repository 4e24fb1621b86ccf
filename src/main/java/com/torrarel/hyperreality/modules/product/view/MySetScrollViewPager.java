/*
 * A ViewPager whose swiping can be switched off with setScrollble. When it is off, the pager
 * neither handles nor intercepts touches, so child views receive them. When it is on, it behaves
 * as ViewPager, except that errors thrown while intercepting are caught and treated as not
 * intercepting.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySetScrollViewPager extends ViewPager {
	
	//处理内部滑动时的标识 true 可以滑动，false 不能滑动
	private boolean scrollble=true; 

	public MySetScrollViewPager(Context context) {
		super(context);
	}

	public MySetScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 表示是否可以滑动
		if (isScrollble()) {
			return super.onTouchEvent(ev);
		} else {
			return false;
		}
	}

	public boolean isScrollble() {
		return scrollble;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScrollble()) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 *设置是否可以滑动
	 */
	public void setScrollble(boolean scrollble) {
		this.scrollble = scrollble;
	}

}

package com.evrotra.ads.json;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class Kindle_backscrollview extends GridView
{

	public Kindle_backscrollview(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent ev)
	{
		// Keep the parent from intercepting touches so this grid scrolls itself
		this.requestDisallowInterceptTouchEvent(true);
		// The parent clears this request at each new gesture, so it is set again on every event.
		return super.onTouchEvent(ev);
	}

	// Intentionally does nothing
	public void setExpanded(final boolean expanded)
	{
	}

}

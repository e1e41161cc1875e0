/*
 * WebView that asks its ancestors not to intercept touches on each touch event it receives. A
 * scrolling parent therefore does not take over gestures meant for the page.
 */
package com.dalvonex.livescoreline.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchyWebView extends WebView
{

    public TouchyWebView(Context context){
        super(context);
    }

    public TouchyWebView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent p)
    {
        // This runs before the superclass handles the event, and ViewGroups clear the flag when a
        // new gesture starts, so it must be requested again on every touch.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(p);
    }

}

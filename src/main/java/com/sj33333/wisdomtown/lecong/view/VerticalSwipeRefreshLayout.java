/*
 * Decides for each gesture whether the refresh layout may take the touch stream. A drag is marked
 * horizontal once it has moved past the touch slop and further sideways than vertically. From then
 * until the next down it is never intercepted, which leaves the child to scroll sideways.
 */
package com.sj33333.wisdomtown.lecong.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves horizontal drags to its child.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontal;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            horizontal = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !horizontal) {
            float dx = Math.abs(ev.getX() - startX);
            // Example with a slop of 16: moving 20 right and 5 down sets horizontal; moving 20
            // right and 30 down does not, and the next move is checked again.
            horizontal = dx > touchSlop && dx > Math.abs(ev.getY() - startY);
        }
        return !horizontal && super.onInterceptTouchEvent(ev);
    }
}

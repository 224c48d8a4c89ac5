/*
 * Lets a horizontally dragging child keep its gesture inside a SwipeRefreshLayout.
 * onInterceptTouchEvent records where each gesture starts. Once horizontal travel passes the touch
 * slop and exceeds vertical travel, it marks the gesture as a horizontal drag and declines to
 * intercept until up or cancel. All other events fall through to SwipeRefreshLayout's own
 * decision.
 */
package com.cyvato.digitalnow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VPSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;//判断是否是ViewPager拖动的条件——移动距离的阈值
    private float startX;
    private float startY;
    //判断是否是ViewPager拖动的标记
    private boolean mIsVpDragger;

    public VPSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is in pixels for this display, the same unit as getX and getY.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();

                // Each new gesture starts unmarked, and the down event still reaches super, so the
                // refresh layout sees the start of the gesture.
                this.mIsVpDragger = false;


                break;

            case MotionEvent.ACTION_MOVE:
                // 如果已判断是ViewPager拖动,则不拦截触摸事件，释放给ViewPager处理
                if (mIsVpDragger) {
                    return false;
                }

                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 如果X轴位移大于Y轴位移，因为当拖动VP时Y轴位移几乎为0，所以如果这个位移大于最小阈值的的话，我们就认为他是水平滑动
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;

            //手指离开屏幕，恢复标记
            case MotionEvent.ACTION_UP:

                this.mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:

                this.mIsVpDragger = false;
                break;
        }
        // Once a gesture is marked, its move events return early and never get here, so
        // SwipeRefreshLayout does not intercept them until the finger lifts or the gesture is
        // cancelled.
        return super.onInterceptTouchEvent(ev);
    }
}

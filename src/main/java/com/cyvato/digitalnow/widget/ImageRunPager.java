/*
 * Shows a ViewPager of images loaded by URL with Glide, advances it on a timer, and keeps a
 * CircleView of dots in step with the current page. setImage must run first, because it builds the
 * adapter, the page-change listener and the Handler that later start and stop calls use. When
 * scrolling settles, the listener records the shown page, points nowCount at the next one and
 * posts the advance again; a drag cancels the pending advance. Page changes use a fixed duration
 * set by swapping in a FixedSpeedScroller, and a tap on an image reports the shown page index to
 * the listener.
 */
package com.cyvato.digitalnow.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 描述：自动轮播的图片ViewPager，带圆点指示器
 */

public class ImageRunPager extends RelativeLayout implements View.OnClickListener{

    private Handler startHandler;
    /**
     * Moves the pager to nowCount; posted on startHandler and removed by stopIRP or by a drag.
     */
    private Runnable onePage;
    private Context context;
    private ViewPager vp;
    private CircleView cv;
    private Adapter adapter;
    /**
     * Delay in milliseconds between automatic page changes.
     */
    private int defaultStop  = 5000;
    /**
     * Duration in milliseconds of one page-change animation.
     */
    private int defaultChange  = 500;
    private ArrayList<String> urlArray;
    /**
     * Index of the page the next automatic advance goes to, not the page on screen; starting at 1
     * makes the first advance go from page 0 to page 1.
     */
    private int nowCount = 1 ;
    private OnItemClickListener mOnItemClickListener = null;
    private ImageView thumb;



    public ImageRunPager(Context context) {
        this(context ,null);
    }

    public ImageRunPager(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ImageRunPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context,R.layout.layout_imagerun,this);
        vp =  findViewById(R.id.imagerun_pager);
        cv = findViewById(R.id.imagerun_circle);
        reSetVpChange(defaultChange);
    }

    public void attachThumb(ImageView iv){
        thumb = iv;
    }

    /**
     * Fewer than two images hide the dots by setting total to 0. context is assigned before new
     * Adapter() because the adapter takes its LayoutInflater from that field when it is built.
     */
    public void setImage(ArrayList<String> Array, Context context){
        this.context = context;
        if (cv != null){
            if (Array.size() < 2){
                cv.setTotal(0);
            }else {
                cv.setTotal(Array.size());
            }
        }
        urlArray = Array;
        adapter = new Adapter();
        vp.setAdapter(adapter);
        cv.setCount(0);

        onePage = () -> vp.setCurrentItem(nowCount);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                switch (i){
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Example: with 3 images and page 2 settled, the dots highlight 2 and
                        // nowCount becomes 3, which wraps to 0, so page 0 is shown 5000 ms later
                        // with the default delay.
                        nowCount = vp.getCurrentItem();
                        cv.setCount(nowCount);
                        nowCount++;
                        if (nowCount == Array.size() ) {
                            nowCount = 0;
                        }
                        startHandler.postDelayed(onePage, defaultStop);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // The IDLE state after the drag schedules a new advance from the page that
                        // was reached.
                        startHandler.removeCallbacks(onePage);
                        break;
                }
            }
        });

        startHandler = new Handler();
        startHandler.postDelayed(onePage, defaultStop);
    }

    public void stopIRP(){
        if (startHandler != null){ startHandler.removeCallbacks(onePage); }
    }

    /**
     * Does nothing before setImage has created the handler; removing first keeps this call from
     * adding a second pending advance.
     */
    public void goIRP(){
        if (startHandler != null){
            stopIRP();
            startHandler.postDelayed(onePage, defaultStop);
        }
    }

    /**
     * time is the page-change animation length and the second argument is the pause between pages,
     * both in milliseconds. A new scroller is installed and the countdown restarts.
     */
    public void setVPchangTime(int time , int vp){
        stopIRP();
        defaultStop = vp;
        reSetVpChange(time);
        goIRP();
    }

    /**
     * Replaces ViewPager's private mScroller field by reflection with a FixedSpeedScroller that
     * uses changeTime as its duration. If the field cannot be reached, the error is logged and the
     * pager keeps its current scroller.
     */
    private void reSetVpChange( int changeTime){
        Field mScroller;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(vp.getContext(), new AccelerateInterpolator());
            mScroller.set(vp, scroller);
            scroller.setmDuration(changeTime);
        } catch (Exception e) {
            Log.e("vpSetV/s", Objects.requireNonNull(e.getMessage()));
        }
    }

    private class Adapter extends PagerAdapter {
        LayoutInflater inflate = LayoutInflater.from(context);
        @Override
        public int getCount() {
            return urlArray.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return o == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return  String.valueOf(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = inflate.inflate(R.layout.layout_imagerun_iv,container,false);
            ImageView iv = view.findViewById(R.id.iv);
            // Every image view sends clicks to ImageRunPager.onClick, which works out the index
            // from nowCount rather than from the view.
            Glide.with(getContext()).load(urlArray.get(position)).into(iv);
            iv.setOnClickListener(ImageRunPager.this);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


    private static class FixedSpeedScroller extends Scroller {

        private int mDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * Both startScroll overloads replace the requested duration with mDuration, so every
         * scroll started through this scroller lasts the same time.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public int getmDuration() {
            return mDuration;
        }

        public void setmDuration(int mDuration) {
            this.mDuration = mDuration;
        }
    }

    public void setOnItemClickListener(OnItemClickListener o){
        mOnItemClickListener = o;
    }

    @Override
    public void onClick(View view) {

        if (mOnItemClickListener != null){
            // nowCount already points one page ahead, so one is subtracted with wrap-around.
            // Example: with 3 images on page 0, nowCount is 1 and (1 - 1 + 3) % 3 = 0. On page 2,
            // nowCount has wrapped to 0 and (0 - 1 + 3) % 3 = 2.
            mOnItemClickListener.onItemClick(view,(nowCount - 1 + urlArray.size()) % urlArray.size());
        }
    }

    public interface OnItemClickListener {
        /**
         * 回调
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

}

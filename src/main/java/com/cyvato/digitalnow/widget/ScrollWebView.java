/*
 * A WebView that shares touch gestures with a scrolling parent and shows an HTML string.
 * onTouchEvent asks the parent to stop intercepting at the start of a touch and on horizontal or
 * two-finger gestures, and lets it intercept again on single-finger vertical moves. Every event is
 * still passed to WebView's own handling. showGoodsIntroInWebViewWay installs a client that
 * re-measures the view once the page finishes loading and sends followed links to
 * CyvaToLoginActivity, sets zoom and viewport options, and then loads the given HTML.
 */
package com.cyvato.digitalnow.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;

public class ScrollWebView extends WebView {
    /**
     * Touch-down position, used by later move events of the same gesture to find how far the
     * finger has travelled on each axis.
     */
    private float startx;
    private float starty;
    private float offsetx;
    private float offsety;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //    当WebView的父窗口是ScrollView,当WebView被滚在可视区域外时，导致WebView无法滚动。
//对此问题的处理:在重载函数onTouchEvent()中禁止父窗口上下不需要滚动。
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventCount = event.getPointerCount();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the gesture on down keeps the parent from taking it before the
                // direction is known.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                startx = event.getX();
                starty = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (eventCount == 1) {
                    offsetx = Math.abs(event.getX() - startx);
                    offsety = Math.abs(event.getY() - starty);
                    // Only strictly greater horizontal travel keeps the WebView in control: 30 px
                    // across and 10 px down blocks the parent, while equal travel or 10 across and
                    // 30 down lets the parent scroll.
                    if (offsetx > offsety) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

            default:
                // Actions other than down and move, including up, cancel and pointer changes, land
                // here; with two fingers down the parent is kept out, so pinch zoom reaches the
                // WebView.
                if (eventCount == 2) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // The return value comes from WebView itself, so this override only changes whether the
        // parent may intercept, not whether the event is consumed.
        return super.onTouchEvent(event);
    }
    //     WebView有的问题：在层次太深的layout里，WebView的高度设置为LayoutParams.WRAP_CONTENT后，不能撑开WebView。
// 　　对于这个问题的处理:当页面加载完毕后，重新测量WebView。
    public void showGoodsIntroInWebViewWay(String result, final Context context) {

        this.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // UNSPECIFIED specs with size 0 let the WebView measure to its content instead of
                // to a bound set by its parent.
                int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);

                ScrollWebView.this.measure(widthMeasureSpec, heightMeasureSpec);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the user follows opens CyvaToLoginActivity with the URL as the "url"
                // extra. Returning true stops the WebView from loading the link itself.
                Intent intent = new Intent();
                intent.setClass(context, CyvaToLoginActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
                return true;
            }

        });
        // Zoom works by pinching but without on-screen buttons; a wide viewport together with
        // overview mode makes the page start zoomed out to fit the view's width.
        ScrollWebView.this.getSettings().setSupportZoom(true);
        ScrollWebView.this.getSettings().setBuiltInZoomControls(true);
        ScrollWebView.this.getSettings().setUseWideViewPort(true);
        ScrollWebView.this.getSettings().setLoadWithOverviewMode(true);
        ScrollWebView.this.getSettings().setDisplayZoomControls(false);
        ScrollWebView.this.getSettings().setJavaScriptEnabled(true);

        // getDimension returns the resource in pixels; it is truncated to an int here and used as
        // the default font size.
        this.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen.txtSize));
        // The view is hidden while the HTML is loaded and shown again at the end; with a null base
        // URL, relative links in the HTML resolve against about:blank.
        this.setVisibility(View.GONE);
        this.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
        this.reload();
        this.setVisibility(View.VISIBLE);
    }
}

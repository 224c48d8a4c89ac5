/*
 * Shows a list of Marquee titles in a window two text lines tall and slides the stacked titles up
 * by one two-line slot every few seconds. Tapping an item opens its url in InAppBrowserActivity.
 * setMarquee must run first: it finds the views, sizes the window, and creates the runnable and
 * the main-looper handler that checkMarquee and resetMarquee rely on. checkMarquee sends message
 * 1, whose handler builds one TextView per item and schedules the runnable, which animates and
 * reschedules itself while marqueeGo is true. stopMarquee clears that flag and drops pending runs,
 * and resetMarquee also clears the offset, the count and the built views.
 */
package com.cyvato.digitalnow.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvato.digitalnow.InAppBrowserActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.struct.Marquee;

import java.util.ArrayList;

public class Marquee2Line extends LinearLayout
{
    Context context;
    ArrayList<Marquee> marqueeInfo;
    LinearLayout marqueeLi;
    ScrollView marqueeSc;
    TextView marqueeTest;
    RelativeLayout marqueeDivideLayout;
    TextView tvStatus;

    boolean marqueeGo = false;
    Handler marqueeHandler;
    Runnable marqueeRun;
    ObjectAnimator objectAnimator;
    /**
     * Scroll offset in pixels of the slot now shown; it grows by two line heights per step and
     * wraps back to 0.
     */
    int marqueeY = 0;
    /**
     * Lines counted by the layout listeners of the built items; while it is 0 the handler builds
     * the item views, and resetMarquee sets it back to 0.
     */
    int marqueeLineCount = 0;
    /**
     * Text size in sp for the status label, the measuring view and every item.
     */
    int TEXT_SIZE = 16;
    /**
     * Pause in ms between slides; MOVE_TIME is the length of each slide in ms.
     */
    int STOP_TIME = 2000;
    int MOVE_TIME = 1000;

    public Marquee2Line(Context context) {
        this(context, null);
    }

    public Marquee2Line(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Marquee2Line(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflate(context, R.layout.layout_marquee_2line, this);
    }

    /**
     * Call before checkMarquee or resetMarquee; the caller's list is kept, not copied, and the
     * handler may append to it.
     */
    public void setMarquee(ArrayList<Marquee> marqueeList) {
        marqueeInfo = marqueeList;
        tvStatus = findViewById(R.id.tvStatus);
        marqueeDivideLayout = findViewById(R.id.marqueeDivideLayout);
        marqueeSc = findViewById(R.id.marqueeSc);
        marqueeSc.setVerticalFadingEdgeEnabled(false);
        // Block user scrolling; the marquee moves only by animation
        marqueeSc.setOnTouchListener((v, event) -> true);
        marqueeLi = findViewById(R.id.marqueeLi);
        marqueeTest = findViewById(R.id.marqueeTest);
        tvStatus.setTextSize(TEXT_SIZE);
        marqueeTest.setTextSize(TEXT_SIZE);
        // The hidden measuring view's line height sets the scale: the window and each slide step
        // are two of these tall.
        int testHigh = marqueeTest.getLineHeight();

        final LinearLayout.LayoutParams marqueeLiParam = new LinearLayout.LayoutParams(marqueeSc.getLayoutParams());
        marqueeLiParam.height = testHigh * 2;
        marqueeSc.setLayoutParams(marqueeLiParam);
        marqueeTest.setVisibility(View.GONE);
        marqueeRun = new Runnable() {
            public void run()
            {
                if(marqueeGo)
                {
                    // Slides the list from the current offset to the next slot; with a line height
                    // of 40 and marqueeY 80 it moves from -80 to -160.
                    objectAnimator = ObjectAnimator.ofFloat(marqueeLi, "translationY", -marqueeY, -(marqueeY + (testHigh * 2)));
                    objectAnimator.setDuration(MOVE_TIME);
                    objectAnimator.setRepeatCount(0);
                    objectAnimator.start();

                    // Reschedules before the offset changes, so the next run comes after this
                    // slide plus the pause.
                    marqueeHandler.postDelayed(this, MOVE_TIME + STOP_TIME);
                    marqueeY = marqueeY + (testHigh * 2);

                    // The limit counts the appended copy of the first item: for three items plus
                    // the copy and a line height of 40, the offset runs 0, 80, 160, then 240
                    // resets to 0, where the first item shows just as its copy did.
                    if(marqueeY >= (marqueeInfo.size() - 1) * 2 * testHigh)
                    {
                        marqueeY = 0;
                    }
                }
            }
        };

        marqueeHandler = new Handler(Looper.getMainLooper())
        {
            public void handleMessage(Message msg)
            {
                // Builds views only while none are counted, so a later checkMarquee just schedules
                // the runnable again.
                if(msg.what == 1)
                {
                    if(marqueeLineCount == 0 && marqueeInfo.size() > 0)
                    {
                        // Compared by reference, so once the copy is in place a later build does
                        // not append it again.
                        if(marqueeInfo.size() != 1)
                        {
                            // Repeat the first item once at the end so the scroll can wrap around
                            if(marqueeInfo.get(marqueeInfo.size() - 1) != marqueeInfo.get(0))
                            {
                                marqueeInfo.add(marqueeInfo.get(0));
                            }
                        }
                        else
                        {
                            // A single item gets no copy and stays still.
                            marqueeGo = false;
                        }

                        for(int i = 0; i < marqueeInfo.size(); i++)
                        {
                            final int finalI = i;

                            final TextView ttx = new TextView(context);
                            ttx.setText(marqueeInfo.get(i).title);
                            ttx.setIncludeFontPadding(false);
                            ttx.setTextSize(TEXT_SIZE);
                            ttx.setTextColor(Color.parseColor("#353535"));
                            // At most two lines with an ellipsis, so each item fits the two-line
                            // window.
                            ttx.setMaxLines(2);
                            ttx.setEllipsize(TextUtils.TruncateAt.END);
                            ttx.setOnClickListener(v -> {
                                String url = marqueeInfo.get(finalI).url;
                                // Only a non-empty url other than the text "null" opens the
                                // browser, passed under the "url" extra.
                                if(url != null && url.length() > 0 && !url.equals("null"))
                                {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    intent.setClass(context, InAppBrowserActivity.class);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            });

                            ttx.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removed at once so the padding and the count are applied a
                                    // single time per view.
                                    ttx.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    if(ttx.getLineCount() == 1)
                                    {
                                        // A one-line item gets half a line of padding above and
                                        // below, so it takes the same two lines as a two-line item
                                        // and each slide step lines up.
                                        ttx.setPadding(0, (int)(testHigh / 2), 0, (int)(testHigh / 2));
                                    }

                                    // The appended copy adds one to the count rather than its line
                                    // count.
                                    if(finalI == marqueeInfo.size() - 1 && marqueeInfo.size() != 1)
                                    {
                                        marqueeLineCount = marqueeLineCount + 1;
                                    }
                                    else
                                    {
                                        marqueeLineCount = marqueeLineCount + ttx.getLineCount();
                                    }
                                }
                            });

                            marqueeLi.addView(ttx);
                        }
                    }

                    // Posted for a single item too; the runnable then does nothing because
                    // marqueeGo is false.
                    marqueeHandler.postDelayed(marqueeRun, STOP_TIME);
                }
            }
        };
    }

    public void resetMarquee()
    {
        stopMarquee();
        marqueeY = 0;
        marqueeLineCount = 0;

        // Walks from the end so removals do not shift children not yet visited; the measuring view
        // is kept.
        for(int i = marqueeLi.getChildCount(); i > 0; i--)
        {
            if(marqueeLi.getChildAt(i - 1) != null && marqueeLi.getChildAt(i - 1) != marqueeTest)
            {
                marqueeLi.removeViewAt(i - 1);
            }
        }

        marqueeLi.setY(0);
    }

    public void checkMarquee()
    {
        // Does nothing until setMarquee has found the views, or while already scrolling.
        if(marqueeSc != null && marqueeLi != null && !marqueeGo)
        {
            if(marqueeInfo != null && marqueeInfo.size() > 0)
            {
                // One item is shown still; only two or more start scrolling.
                if(marqueeInfo.size() != 1)
                {
                    marqueeGo = true;
                }
                else
                {
                    marqueeGo = false;
                }

                Message msg = new Message();
                msg.what = 1;
                marqueeHandler.sendMessage(msg);

                tvStatus.setVisibility(View.VISIBLE);
                marqueeDivideLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                tvStatus.setVisibility(View.INVISIBLE);
                marqueeDivideLayout.setVisibility(View.INVISIBLE);
                stopMarquee();
            }
        }
    }

    public void stopMarquee()
    {
        // Acts only while running; the handler is null until setMarquee has run.
        if(marqueeGo)
        {
            marqueeGo = false;
            if(marqueeHandler != null)
            {
                marqueeHandler.removeCallbacks(marqueeRun);
            }
        }
    }
}

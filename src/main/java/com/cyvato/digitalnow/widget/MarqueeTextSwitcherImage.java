/*
 * Shows one Marquee title at a time in a TextSwitcher with no status label and steps to the next
 * title every three seconds. A tap on the layout goes to an OnItemClickListener with the item at
 * current. setMarquee stores the list and builds the stepping runnable, and checkMarquee shows the
 * first title and starts stepping. stopMarquee, resetMarquee and detaching from the window end it.
 */
package com.cyvato.digitalnow.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.struct.Marquee;

import java.util.ArrayList;

public class MarqueeTextSwitcherImage extends LinearLayout implements View.OnClickListener
{
    private final int TEXT_SIZE = 14;
    private final int STOP_TIME = 2000;
    private final int MOVE_TIME = 1000;

    private TextSwitcher switcher;
    private Animation in;
    private Animation out;

    /**
     * Static and bound to the main looper, so all instances share it and every step runs on the UI
     * thread; each instance removes only its own runnable.
     */
    private static Handler marqueeHandler = new Handler(Looper.getMainLooper());
    private Runnable marqueeRun;
    private ArrayList<Marquee> dataSet;
    private boolean marqueeGo = false;
    /**
     * Index into dataSet of the title on screen, passed to the click listener.
     */
    private int current = 0;

    public MarqueeTextSwitcherImage(Context context) {
        this(context, null);
    }

    public MarqueeTextSwitcherImage(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MarqueeTextSwitcherImage(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        in = AnimationUtils.loadAnimation(context, R.anim.marquee_in);
        out = AnimationUtils.loadAnimation(context, R.anim.marquee_out);

        View view = inflate(context, R.layout.layout_marquee_switcher_image, this);
        switcher = (TextSwitcher) findViewById(R.id.switcher);
        TextView t1 = (TextView) findViewById(R.id.t1);
        TextView t2 = (TextView) findViewById(R.id.t2);
        t1.setTextSize(TEXT_SIZE);
        t2.setTextSize(TEXT_SIZE);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, dataSet.get(current));
        }
    }

    private OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(MarqueeTextSwitcherImage.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Marquee marquee);
    }

    public void setMarquee(ArrayList<Marquee> dataSet) {
        // Stopped first because removeCallbacks matches the runnable by identity, and the old one
        // is replaced just below.
        stopMarquee();
        this.dataSet = dataSet;
        this.current = 0;
        marqueeRun = new Runnable() {
            public void run()
            {
                if(marqueeGo)
                {
                    // Wraps to the start: with four items, current 3 becomes 0.
                    current = (current + 1) % dataSet.size();
                    switcher.setText(dataSet.get(current).title);
                    // Later steps follow every 3000 ms.
                    marqueeHandler.postDelayed(this, 3000);
                }
            }
        };
    }

    public void setTextSwitcherBackgroundColor(int color) {
        switcher.setBackgroundColor(color);
    }

    public void checkMarquee()
    {
        if(!marqueeGo)
        {
            if(dataSet != null && dataSet.size() > 0)
            {
                // The first title shows at once; stepping starts only with two or more items, the
                // first step after 2000 ms.
                switcher.setText(dataSet.get(0).title);
                if(dataSet.size() > 1)
                {
                    marqueeGo = true;
                    switcher.setInAnimation(out);
                    switcher.setOutAnimation(in);
                    marqueeHandler.postDelayed(marqueeRun, 2000);
                }
            }
            else
            {
                stopMarquee();
            }
        }
    }

    public void resetMarquee()
    {
        stopMarquee();
        // The title on screen stays until checkMarquee runs again.
        this.current = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends stepping when the view leaves the window so the shared handler keeps no pending
        // runs for it.
        stopMarquee();
    }

    private void stopMarquee()
    {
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

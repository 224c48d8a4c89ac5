/*
 * Shows one Marquee title at a time in a TextSwitcher, in a layout with 17 sp text, and steps to
 * the next title every three seconds. Taps on the layout go to an OnItemClickListener with the
 * item at current. setMarquee stores the list and builds the stepping runnable, and checkMarquee
 * shows the first title and starts stepping. stopMarquee, resetMarquee and detaching from the
 * window stop it.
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

public class MarqueeTextSwitcherImageLarge extends LinearLayout implements View.OnClickListener
{
    /**
     * Text size in sp for both switcher children, against 14 in MarqueeTextSwitcherImage.
     */
    private final int TEXT_SIZE = 17;
    private final int STOP_TIME = 2000;
    private final int MOVE_TIME = 1000;

    private TextSwitcher switcher;
    private Animation in;
    private Animation out;

    /**
     * Static and tied to the main looper, so every instance shares it and steps run on the UI
     * thread; each instance removes only its own runnable.
     */
    private static Handler marqueeHandler = new Handler(Looper.getMainLooper());
    private Runnable marqueeRun;
    private ArrayList<Marquee> dataSet;
    private boolean marqueeGo = false;
    /**
     * Index into dataSet of the title on screen, handed to the click listener.
     */
    private int current = 0;

    public MarqueeTextSwitcherImageLarge(Context context) {
        this(context, null);
    }

    public MarqueeTextSwitcherImageLarge(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MarqueeTextSwitcherImageLarge(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        in = AnimationUtils.loadAnimation(context, R.anim.marquee_in);
        out = AnimationUtils.loadAnimation(context, R.anim.marquee_out);

        View view = inflate(context, R.layout.layout_marquee_switcher_image_large, this);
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
    public void setOnItemClickListener(MarqueeTextSwitcherImageLarge.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Marquee marquee);
    }

    public void setMarquee(ArrayList<Marquee> dataSet) {
        // Must come before marqueeRun is replaced, since removeCallbacks finds the runnable by
        // identity.
        stopMarquee();
        this.dataSet = dataSet;
        this.current = 0;
        marqueeRun = new Runnable() {
            public void run()
            {
                if(marqueeGo)
                {
                    // Wraps to the start: with two items, current 1 becomes 0.
                    current = (current + 1) % dataSet.size();
                    switcher.setText(dataSet.get(current).title);
                    // Each following step is 3000 ms after the last.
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
                // The first title shows at once; only a list of two or more steps, the first time
                // after 2000 ms.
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
        // The title on screen stays until checkMarquee is called again.
        this.current = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops stepping when the view leaves the window, so the shared handler holds no pending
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

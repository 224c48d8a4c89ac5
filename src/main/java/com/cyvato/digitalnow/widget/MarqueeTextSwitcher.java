/*
 * Shows one Marquee title at a time in a TextSwitcher beside a status label and steps to the next
 * title every three seconds. A tap anywhere on the layout goes to an OnItemClickListener together
 * with the item on screen. setMarquee stores the list and builds the stepping runnable, and
 * checkMarquee shows the first title and starts stepping. stopMarquee, resetMarquee and detaching
 * from the window stop it.
 */
package com.cyvato.digitalnow.widget;

import android.content.Context;
import android.os.Handler;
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

public class MarqueeTextSwitcher extends LinearLayout implements View.OnClickListener
{
    private final int TEXT_SIZE = 14;
    private final int STOP_TIME = 2000;
    private final int MOVE_TIME = 1000;

    private TextView tvStatus;
    private TextSwitcher switcher;
    private Animation in;
    private Animation out;

    /**
     * Static, so one handler serves every instance; the no-argument constructor binds it to the
     * looper of the thread that first loads this class, and each instance removes only its own
     * runnable.
     */
    private static Handler marqueeHandler = new Handler();
    private Runnable marqueeRun;
    private ArrayList<Marquee> dataSet;
    private boolean marqueeGo = false;
    /**
     * Index into dataSet of the title on screen, read by onClick.
     */
    private int current = 0;

    public MarqueeTextSwitcher(Context context) {
        this(context, null);
    }

    public MarqueeTextSwitcher(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MarqueeTextSwitcher(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        in = AnimationUtils.loadAnimation(context, R.anim.marquee_in);
        out = AnimationUtils.loadAnimation(context, R.anim.marquee_out);

        View view = inflate(context, R.layout.layout_marquee_switcher, this);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        switcher = (TextSwitcher) findViewById(R.id.switcher);
        TextView t1 = (TextView) findViewById(R.id.t1);
        TextView t2 = (TextView) findViewById(R.id.t2);
        t1.setTextSize(TEXT_SIZE);
        t2.setTextSize(TEXT_SIZE);
        tvStatus.setTextSize(TEXT_SIZE);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reports nothing without a listener or when current lies outside the list.
        if(mOnItemClickListener != null && current < dataSet.size()){
            mOnItemClickListener.onItemClick(v, dataSet.get(current));
        }
    }

    private OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(MarqueeTextSwitcher.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Marquee marquee);
    }

    public void setMarquee(ArrayList<Marquee> dataSet) {
        // Stops before the runnable is replaced, since removeCallbacks matches by identity and
        // could not reach the old one afterwards.
        stopMarquee();
        this.dataSet = dataSet;
        this.current = 0;
        marqueeRun = new Runnable() {
            public void run()
            {
                if(marqueeGo)
                {
                    // Wraps to the start: with three items, current 2 becomes 0.
                    current = (current + 1) % dataSet.size();
                    switcher.setText(dataSet.get(current).title);
                    // Each later step comes 3000 ms after the one before.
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
                // The first title shows at once, even for a single item; only longer lists step,
                // the first time after 2000 ms.
                switcher.setText(dataSet.get(0).title);
                tvStatus.setVisibility(View.VISIBLE);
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
                // A null or empty list hides the status label.
                tvStatus.setVisibility(View.INVISIBLE);
                stopMarquee();
            }
        }
    }

    public void resetMarquee()
    {
        stopMarquee();
        // The title on screen stays until the next checkMarquee.
        this.current = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops stepping once the view leaves the window, so the shared handler keeps no pending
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

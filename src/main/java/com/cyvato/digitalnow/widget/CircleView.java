/*
 * Draws a row of page-indicator dots, centred horizontally near the bottom edge, and gives the dot
 * at index count the selected colours. Callers set the number of dots with setTotal and the
 * highlight with setCount, and both trigger a redraw.
 */
package com.cyvato.digitalnow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    /**
     * Index of the highlighted dot; no dot is highlighted when it lies outside 0 to total-1.
     */
    private int count = 1;
    private int total = 0;
    private int width ,high;
    private Paint paintOut;
    private Paint paintIn;
    private int noSelectOut = Color.rgb(100, 100, 100);
    private int noSelectIn = Color.rgb(166, 166, 166);
    private int selectOut = Color.rgb(0, 0, 0);
    private int selectIn = Color.rgb(255, 255, 255);

    public CircleView(Context context) {
        super(context);
        paintOut = new Paint();
        paintIn = new Paint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOut = new Paint();
        paintIn = new Paint();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintOut = new Paint();
        paintIn = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero size is taken from the canvas on the first draw and then kept, so later draws
        // reuse it unless setWH changes it.
        if (width == 0){ width = canvas.getWidth(); }
        if (high == 0){ high = canvas.getHeight(); }
        // Dots are 21 px apart. Example: width 200 and total 4 give px 58, and the loop steps
        // before drawing, so centres land at 79, 100, 121 and 142.
        int px = (width - total * 21) / 2;
        float py = high - 21;
        for (int i = 0 ; i < total ;i++ ){
            px = px + 21;
            if (i == count){
                paintOut.setColor(selectOut);
                paintIn.setColor(selectIn);
            }else {
                paintOut.setColor(noSelectOut);
                paintIn.setColor(noSelectIn);
            }
            // Each dot is an outer circle of radius 9 with an inner circle of radius 6 drawn over
            // it, leaving a 3 px ring.
            canvas.drawCircle(px, py, 9, paintOut);
            canvas.drawCircle(px, py, 6, paintIn);
        }


    }

    public void setCount(int b){
        count = b;
        this.invalidate();

    }

    public void setTotal(int n){
        total = n;
        this.invalidate();
    }

    public void setWH(int width,int high){
        this.high = high;
        this.width = width;
        this.invalidate();
    }

    /**
     * Only the inner colours change, and there is no invalidate, so the new colours show on the
     * next redraw. Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    public void setCircleColor(String Inside ,String InsideS ){
        noSelectIn = Color.parseColor(Inside);
        selectIn = Color.parseColor(InsideS);
    }

}

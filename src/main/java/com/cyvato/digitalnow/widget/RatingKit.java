/*
 * Draws a horizontal rating row: a text view that shows the numeric rate, followed by star images
 * tinted with a filled or an empty colour. The constructor reads the johnny styleable attributes
 * into fields and converts the star size from dp to pixels. It then calls setRate(0), so the text
 * view exists as the first child before any caller sets a rate. setRate(int) either recolours a
 * fixed set of starLimit stars or rebuilds the row with one star per rated point, depending on the
 * mode read from the attributes; setRate(float) reuses it and only changes the label text.
 */
package com.cyvato.digitalnow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvato.digitalnow.R;

public class RatingKit extends LinearLayout {
    /**
     * Created lazily on the first setRate call and kept as the first child by setRate; the star
     * lookups in fix mode depend on that position.
     */
    private TextView count;
    /**
     * True only when the mode attribute is exactly "fix"; then starLimit stars stay in the row and
     * are only recoloured.
     */
    private boolean fixMode;

    /**
     * starLimit defaults to 5 and caps the shown label; starSize starts in dp and holds pixels
     * once the attributes are read.
     */
    private int starLimit = 5, starSize;
    private float dpRatio;
    private int emptyColor;
    private int filledColor;
    private int textSize = 14;

    public RatingKit(Context context) {
        this(context, null);
    }

    public RatingKit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RatingKit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        starSize = 16;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        getStyleableAttributes(context, attrs);
    }

    /**
     * Reads the attributes by index as strings and parses them, so a non-numeric limit, size or
     * text size throws NumberFormatException, and an unrecognised colour string makes
     * Color.parseColor throw IllegalArgumentException. Missing values fall back to 5 stars, 16 dp,
     * 14 sp, a white empty colour and a black filled colour.
     */
    private void getStyleableAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.johnny);

        String filledColorAtor = a.getString(2);
        String unFillColorAtor = a.getString(1);
        String modeAtor = a.getString(0);
        String limitAtor = a.getString(4);
        String sizeAtor = a.getString(3);
        String textSizeAtor = a.getString(5);

        fixMode = (modeAtor != null && modeAtor.equals("fix"));

        starLimit = limitAtor == null ? 5 : Integer.parseInt(limitAtor);

        textSize = textSizeAtor == null ? textSize : Integer.parseInt(textSizeAtor);
        starSize = sizeAtor == null ? starSize : Integer.parseInt(sizeAtor);

        dpRatio = getContext().getResources().getDisplayMetrics().density;

        // The compound assignment truncates the float product to int, so 16 dp at density 2.75
        // gives 44 px.
        starSize *= dpRatio;

        emptyColor = unFillColorAtor == null ? Color.WHITE : Color.parseColor(unFillColorAtor);
        filledColor = filledColorAtor == null ? Color.BLACK : Color.parseColor(filledColorAtor);

        // Must run after the colours, sizes and mode are set, because it builds the text view and,
        // in fix mode, the stars from them.
        setRate(0);
        a.recycle();
    }

    /** Rate as an int value */

    public void setRate(int n) {
        // Hides the view while children are added or recoloured, and restores it at the end only
        // if it was visible before, so an INVISIBLE or GONE state set by the caller is kept.
        boolean isVisible = getVisibility() == VISIBLE;
        if (isVisible) setVisibility(GONE);
        // The label is capped at starLimit but not floored: with the default limit, setRate(7)
        // shows 5 and five filled stars, while a negative n shows the negative number and no
        // filled stars.
        int label = Math.min(n, starLimit);
        if (count == null) {
            count = new TextView(getContext());
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            count.setTextColor(filledColor);
            // Every child gets weight 16, so any leftover width is shared equally between the
            // label and each star.
            LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16.0f);
            // The product is truncated after multiplying. At 2.75 this gives 11 px.
            tvlp.setMarginEnd((int) (dpRatio * 4));
            count.setLayoutParams(tvlp);
            count.setGravity(Gravity.CENTER_VERTICAL);
            addView(count);
        }
        count.setText(String.valueOf(label));
        ImageView star;
        if (fixMode) {
            // More than one child means the stars from an earlier call already sit at indices 1 to
            // starLimit, so they are recoloured in place instead of added again.
            if (getChildCount() > 1) {
                for (int i = 0; i < starLimit; i++) {
                    star = (ImageView) getChildAt(i + 1);
                    star.setImageResource(R.drawable.ic_star);
                    // Stars before index label are filled; for example, label 3 with limit 5 fills
                    // stars 0 to 2 and leaves stars 3 and 4 empty.
                    if (i < label) {
                        star.setColorFilter(filledColor);
                    } else {
                        star.setColorFilter(emptyColor);
                    }
                }

            } else {
                for (int i = 0; i < starLimit; i++) {
                    star = new ImageView(getContext());
                    star.setImageResource(R.drawable.ic_star);
                    star.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize, 16.0f));
                    if (i < label) {
                        star.setColorFilter(filledColor);
                    } else {
                        star.setColorFilter(emptyColor);
                    }
                    addView(star);
                }
            }
        } else {

            // Non-fix mode rebuilds the row on each call: the label is re-added first so it stays
            // the first child, then exactly label filled stars follow, so a rate of 0 leaves only
            // the number.
            removeAllViews();
            addView(count);
            for (int i = 0; i < label; i++) {

                star = new ImageView(getContext());
                star.setImageResource(R.drawable.ic_star);
                star.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize, 16.0f));
                star.setColorFilter(filledColor);
                addView(star);
            }
        }
        if (isVisible) setVisibility(VISIBLE);
    }

    /** Rate as a float value */
    public void setRate(float v) {
        // The int cast truncates toward zero, so 3.7 fills three stars while the label is then
        // overwritten to show "3.7" in place of "3".
        setRate((int) v);
        count.setText(Float.toString(v));
    }


}

/*
 * Item decoration that draws the theme's listDivider drawable under every visible child of a
 * RecyclerView. Each divider spans the parent's width inside its left and right padding.
 */
package com.cyvato.digitalnow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };

    public RecyclerDecoration(Context context){
        // Resolves the listDivider attribute from the context's theme. The TypedArray is recycled
        // once the drawable has been read.
        TypedArray typedArray = context.obtainStyledAttributes(ATRRS);
        mDivider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawHorizontalLine(c, parent);
    }

    public void drawHorizontalLine(Canvas c, RecyclerView parent){
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for(int i = 0; i< childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, a child bottom of 100 with a margin of 8 and a height
            // of 2 gives the range 108 to 110.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}

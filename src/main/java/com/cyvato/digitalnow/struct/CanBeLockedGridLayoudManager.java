package com.cyvato.digitalnow.struct;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose vertical scrolling can be switched off, for a grid nested in a list
 * that scrolls instead.
 */
public class CanBeLockedGridLayoudManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CanBeLockedGridLayoudManager(Activity activity, int spanCount, int orientation, boolean reverseLayout) {
        super(activity, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}

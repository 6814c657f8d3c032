package com.client.russia.film.Utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager that scales each row down with its distance from the centre,
 * so the middle row stands out.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    // A row at the edge of the list is shown at 1 - SHRINK_AMOUNT of its size.
    private static final float SHRINK_AMOUNT = 0.15f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scales only after super has placed the rows, since the distances need their final
        // positions.
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Rows are rescaled on every scroll step. Only horizontal scrolling is handled here, so a
        // vertical orientation keeps the scales from the last layout.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float midpoint = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // The distance is clamped to half the width, so rows partly off screen never go below
            // 0.85. Example: width 1200 gives midpoint 600; a row centred at 1050 is 450 away, so
            // scale = 1 - 0.15 × 450 / 600 = 0.8875.
            float distance = Math.min(midpoint, Math.abs(midpoint - childMidpoint));
            // Before the first measure the width is 0, so the scale stays 1 instead of dividing by
            // zero.
            float scale = midpoint > 0 ? 1f - SHRINK_AMOUNT * distance / midpoint : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}

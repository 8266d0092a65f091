/*
 * Gives every grid tile the same inset on all four sides.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the rating-category tiles of the feedback grid.
 */
public class FeedbackGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 4dp converted to pixels and rounded: at density 2.75 this gives 11px, and neighbouring
        // tiles end up 8dp apart because each adds its own inset.
        int space = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}

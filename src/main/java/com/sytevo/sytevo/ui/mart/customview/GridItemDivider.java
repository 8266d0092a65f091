/*
 * Reserves a strip of thickness pixels to the right of and below each cell in getItemOffsets, and
 * onDraw paints those strips in light grey under the cells, so the lines fill the gaps the offsets
 * leave.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin line along the right and bottom edge of every cell of a product grid.
 */
public class GridItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int thickness;

    public GridItemDivider(Context context) {
        // One dp rounded to whole pixels, never under 1: density 2.75 gives 3, and density 0.4
        // would round to 0, so max raises it to 1.
        thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, thickness, thickness);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs thickness past the cell's bottom to fill the corner where it
            // meets the bottom strip.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + thickness,
                    child.getBottom() + thickness, paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + thickness, paint);
        }
    }
}

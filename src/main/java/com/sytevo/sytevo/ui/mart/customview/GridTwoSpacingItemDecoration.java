package com.sytevo.sytevo.ui.mart.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a two-column grid: the outer edges get the full space, the gap between the columns
 * is the space too (half from each side), the first row gets spaceTop above it.
 */
public class GridTwoSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spaceTop;

    public GridTwoSpacingItemDecoration(int space, int spaceTop) {
        this.space = space;
        this.spaceTop = spaceTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean leftColumn = position % 2 == 0;

        outRect.left = leftColumn ? space : space / 2;
        outRect.right = leftColumn ? space / 2 : space;
        outRect.top = position >= 0 && position < 2 ? spaceTop : 0;
        outRect.bottom = space;
    }
}

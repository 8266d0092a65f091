/*
 * Watches the scrolling of a list laid out by a LinearLayoutManager, or a GridLayoutManager, and
 * calls onLoadMore with a rising page number once the last visible item comes within
 * visibleThreshold of the item count. The loading flag and previousTotalItemCount gate these
 * calls: after each request it waits for the item count to grow before it can ask again. A count
 * that shrinks resets the page to 0. Subclasses supply onLoadMore.
 */
package com.sytevo.sytevo.ui.mart.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled to within visibleThreshold rows of its end.
 * Pages start at 0; the page count starts over when the list shrinks (for example a new search).
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true with a previous count of 0, so no request goes out until the first items arrive
     * and push the count above 0.
     */
    private boolean loading = true;
    private final LinearLayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            // For a grid the threshold counts rows, so it is scaled to items: with 3 spans, 5
            // becomes 15.
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        }
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // A smaller count means the list was replaced. The page restarts at 0, and loading stays
        // true only when the list is now empty, so it waits for items to arrive.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: threshold 5, 20 items, last visible position 16. Since 21 > 20, the page
        // becomes 1 and onLoadMore(1, 20) fires, and loading then blocks another call until the
        // count grows.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}

package com.sytevo.sytevo.model;

/**
 * Event asking product lists to redraw; fromAdapterPosition is the row the change came from, or
 * -1 when it applies to every row.
 */
public class RefreshAdapter {

    public int fromAdapterPosition = -1;

    public RefreshAdapter() {
    }

    public RefreshAdapter(int fromAdapterPosition) {
        this.fromAdapterPosition = fromAdapterPosition;
    }
}

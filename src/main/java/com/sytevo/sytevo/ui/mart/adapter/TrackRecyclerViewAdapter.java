/*
 * Shows a row of track thumbnails where each item picks which of three image views is visible and
 * what background it has. onCreateViewHolder inflates the row layout and binds its views.
 * onBindViewHolder casts the item to TrackItem and lets the holder set visibility from the item's
 * type.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.TrackItem;

import java.util.ArrayList;
import java.util.List;

public class TrackRecyclerViewAdapter extends RecyclerView.Adapter<TrackRecyclerViewAdapter.ViewHolder> {

    /**
     * Items are held as Object, but every entry must be a TrackItem because binding casts without
     * checking.
     */
    public List<Object> items = new ArrayList<>();

    public TrackRecyclerViewAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size() != 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem((TrackItem) items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_track, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnailSelected)
        public ImageView ivSelected;
        @BindView(R.id.ivThumbnailUnselected)
        public ImageView ivUnselected;
        @BindView(R.id.ivThumbnailTrack)
        public ImageView ivTrack;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Type 0 shows the selected image with the item's drawable, and type 1 shows the track
         * image with it. Types 2 and 3 show nothing, but INVISIBLE keeps the selected image's
         * space (type 2) or the track image's space (type 3) in the layout. Any other type changes
         * nothing, so a recycled holder keeps whatever visibility its last item set.
         */
        public void bindItem(Object object) {
            TrackItem trackItem = (TrackItem) object;

            switch (trackItem.type) {
                case 0:
                    ivSelected.setVisibility(View.VISIBLE);
                    ivSelected.setBackgroundResource(trackItem.drawable);
                    // The unselected image also gets the drawable while hidden, so it already
                    // carries this item's background if later shown.
                    ivUnselected.setBackgroundResource(trackItem.drawable);
                    ivUnselected.setVisibility(View.GONE);
                    ivTrack.setVisibility(View.GONE);
                    break;
                case 1:
                    ivTrack.setVisibility(View.VISIBLE);
                    ivTrack.setBackgroundResource(trackItem.drawable);
                    ivUnselected.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.GONE);
                    break;
                case 2:
                    ivUnselected.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.INVISIBLE);
                    ivTrack.setVisibility(View.GONE);
                    break;
                case 3:
                    ivSelected.setVisibility(View.GONE);
                    ivTrack.setVisibility(View.INVISIBLE);
                    ivUnselected.setVisibility(View.GONE);
                    break;
            }
        }
    }

}

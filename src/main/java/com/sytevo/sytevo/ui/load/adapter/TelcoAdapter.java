/*
 * Shows a row of telco logos, each a fixed-width image, and highlights one selected position. The
 * adapter keeps selectedPosition, and onBindViewHolder marks the image at that position as
 * selected. A tap first tells the OnTapListener the position, then makes it the new selection and
 * rebinds every row. updateAdapter swaps the list without touching selectedPosition.
 */
package com.sytevo.sytevo.ui.load.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TelcoAdapter extends RecyclerView.Adapter<TelcoAdapter.ViewHolder> {

    public List<Entity> entities = new ArrayList<>();

    public LayoutInflater inflater;

    /**
     * Starts at 0, so the first logo shows as selected before any tap. It is not range-checked
     * against the list.
     */
    public int selectedPosition = 0;

    /**
     * The pixel width given to every logo image. The ViewHolder constructor reads it, so it must
     * be set before any holder is created.
     */
    public int itemWidth = 0;

    public OnTapListener tapListener;

    public interface OnTapListener {
        void onTap(int position);
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public TelcoAdapter(Context context, List<Entity> entities, int width) {
        this.entities = entities;
        inflater = LayoutInflater.from(context);
        itemWidth = width;
    }

    /**
     * Keeps the old selection index. If the new list has that many entries or fewer, no position
     * equals it and no logo shows as selected.
     */
    public void updateAdapter(List<Entity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void updateSelected(int position) {
        selectedPosition = position;
        // Rebinds all rows, not just the old and new selection, so both highlights change
        // together.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Entity entity = entities.get(position);
        boolean isSelected = (position == selectedPosition);
        viewHolder.bind(entity, isSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_item_telco, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;

        /**
         * The listener sees the tapped position before the selection moves. If the row has no
         * adapter position, -1 is passed on and becomes the selection, so no logo is highlighted.
         */
        private void onItemTapped(View view) {
            if (tapListener != null) {
                tapListener.onTap(getAdapterPosition());
            }
            updateSelected(getAdapterPosition());
        }

        public ViewHolder(View view) {
            super(view);
            // the item layout is the image itself; its width comes from the adapter
            image = (SimpleDraweeView) view;
            // Changes the layout params in place, and requestLayout then applies the new width.
            image.getLayoutParams().width = itemWidth;
            image.requestLayout();
            view.setOnClickListener(this::onItemTapped);
        }

        public void bind(Entity entity, boolean isSelected) {
            // Passes the logo path and 740 to AppUtil.imageBossConverter, and the image loads the
            // address it returns.
            String url = AppUtil.imageBossConverter(entity.attributes.logo_path, 740);
            image.setImageURI(url);
            image.setSelected(isSelected);
        }
    }

}

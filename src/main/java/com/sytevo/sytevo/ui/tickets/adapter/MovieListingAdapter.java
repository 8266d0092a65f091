/*
 * Shows MovieItems as cells of layout_item_movie, with the poster loaded from image_url by
 * Fresco's SimpleDraweeView and the name below it. Each holder sets its own click handler once. On
 * a tap it looks the movie up by the holder's current adapter position and hands it to the
 * listener set through setOnItemClickListener. The list is kept by reference, so changes to it
 * need the adapter to be notified.
 */
package com.sytevo.sytevo.ui.tickets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.tickets.model.MovieItem;

import java.util.List;

/**
 * The movie grid of MovieListingActivity: poster and name. A tap hands the MovieItem to the
 * listener.
 */
public class MovieListingAdapter extends RecyclerView.Adapter<MovieListingAdapter.ViewHolder> {

    public List<MovieItem> items;

    public LayoutInflater inflater;

    /**
     * May stay null, and taps are then ignored.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(MovieItem movieItem);
    }

    public MovieListingAdapter(Context context, List<MovieItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_movie, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView ivPoster;
        public TextView labelMovieName;

        public ViewHolder(View view) {
            super(view);
            ivPoster = view.findViewById(R.id.ivPoster);
            labelMovieName = view.findViewById(R.id.labelMovieName);
            // Set when the holder is made, not on bind, so the handler reads the position at tap
            // time rather than one captured at binding.
            view.setOnClickListener(this::onItemTapped);
        }

        private void onItemTapped(View view) {
            // NO_POSITION comes up while a row is being removed or before layout, and this check
            // keeps items.get from receiving -1.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(getAdapterPosition()));
            }
        }

        public void bind(MovieItem item) {
            // The String is parsed as a URI, and Fresco fetches and caches the image.
            ivPoster.setImageURI(item.image_url);
            labelMovieName.setText(item.name);
        }
    }
}

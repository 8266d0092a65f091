/*
 * Shows brands as checkbox rows for a filter. A box starts checked when the brand id is in
 * selectedIds, and its text is drawn in Roboto-Medium when checked or Roboto-Regular when not.
 * Tapping the checkbox or its row passes the brand to the callback given to setCallback. A row tap
 * also flips the checkbox, and the change listener then switches the typeface. selectedIds is only
 * read here, so the checked state shown on each bind follows whatever that list holds. clear
 * empties the brand list and reports all former rows as removed.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.ArrayList;
import java.util.List;

public class FilterByBrandAdapter extends RecyclerView.Adapter<FilterByBrandAdapter.ViewHolder> {

    /**
     * Held by reference; clear empties this same list, so the caller's list is emptied too.
     */
    public final List<Entity> brands;
    public final ArrayList<String> selectedIds;
    public final Context context;
    public final Typeface boldTypeface;
    public final Typeface regularTypeface;
    public CallbackListener.SimpleCallback callback;

    public FilterByBrandAdapter(Context context, List<Entity> brands, ArrayList<String> selectedIds) {
        this.context = context;
        this.brands = brands;
        this.selectedIds = selectedIds;
        // Both fonts are loaded once per adapter instead of per row, and the font files must exist
        // under assets/fonts.
        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        viewHolder.bind(brands.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_brand, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public void clear() {
        // The count is taken before clearing because notifyItemRangeRemoved needs the old size.
        // For example, 5 brands gives notifyItemRangeRemoved(0, 5).
        int size = brands.size();
        this.brands.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.brandFilter)
        public CheckBox brandFilterCheckbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void updateTypeface(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                brandFilterCheckbox.setTypeface(boldTypeface);
            } else {
                brandFilterCheckbox.setTypeface(regularTypeface);
            }
        }

        private void handleClick(Entity brand, View view) {
            int position = getAdapterPosition();

            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(brand);
            }
        }

        public void bind(Entity brand) {
            brandFilterCheckbox.setText(brand.attributes.name);
            // Matching uses equals on the id strings. Both branches set the checked state and
            // typeface because a recycled holder may still show the previous brand's state.
            if (selectedIds.contains(brand.id)) {
                brandFilterCheckbox.setChecked(true);
                brandFilterCheckbox.setTypeface(boldTypeface);
            } else {
                brandFilterCheckbox.setChecked(false);
                brandFilterCheckbox.setTypeface(regularTypeface);
            }

            // This is set after the setChecked calls above, so the listener left by an earlier
            // bind may fire there. It only sets the typeface that matches the new state, so the
            // result is the same.
            brandFilterCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> updateTypeface(buttonView, isChecked));
            // A CheckBox toggles itself before its click listener runs, so by the time the
            // callback sees the brand, the box already shows the new state.
            brandFilterCheckbox.setOnClickListener(view -> handleClick(brand, view));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the callback runs before the box is flipped below. The flip happens
                    // even when no callback is set or the position is NO_POSITION.
                    int position = getAdapterPosition();

                    if (callback != null && position != RecyclerView.NO_POSITION) {
                        callback.onItemClick(brand);
                    }

                    brandFilterCheckbox.setChecked(!brandFilterCheckbox.isChecked());
                }
            });
        }
    }
}

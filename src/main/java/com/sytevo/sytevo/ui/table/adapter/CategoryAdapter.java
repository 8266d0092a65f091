/*
 * Shows a list of categories. Each row holds the category's label, an optional description and a
 * horizontal list of its restaurant addresses. onBindViewHolder hands the category at a position
 * to CategoryViewHolder.bind, which sets the texts and then builds an inner
 * CategoryRestaurantAdapter from that category's addresses. A tap on a row's linearLayout reaches
 * the listener passed to the constructor, carrying the Category last bound to that row.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.table.Category;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private Context context;
    private CallbackListener.SimpleCallback listener;
    private List<Category> categories;

    public CategoryAdapter(Context context, CallbackListener.SimpleCallback listener) {
        this.context = context;
        this.listener = listener;
        // Starts empty, so getItemCount returns 0 until setCategories is called.
        categories = new ArrayList<>();
    }

    /**
     * Empties the list and redraws every row; call this before setCategories to replace the
     * contents rather than add to them.
     */
    public void clearCategories() {
        categories.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * This appends rather than replaces. Two calls without clearCategories in between show both
     * lists one after the other, and any duplicate entries appear twice.
     */
    public void setCategories(List<Category> cat) {
        categories.addAll(cat);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @NonNull
    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_category, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor. bind may run many times on one
     * holder as rows are recycled, so every view state it sets must be set on each call.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        CategoryRestaurantAdapter restaurantAdapter;
        Category category;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Category category) {
            this.category = category;
            bindTexts();
            setupRestaurantList();
        }

        private void setupRestaurantList() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A fresh inner adapter is made on each bind. setAddresses appends, so reusing the old
            // adapter would add the new category's addresses after the previous category's.
            restaurantAdapter = new CategoryRestaurantAdapter(context, false);
            recyclerView.setAdapter(restaurantAdapter);
            restaurantAdapter.setAddresses(category.getAddresses());

        }

        private void bindTexts() {
            tvCategoryName.setText(category.getLabel());
            // An empty or null description hides the view with GONE, so it takes no space. The
            // VISIBLE branch is needed because a recycled holder may have hidden the view for an
            // earlier category.
            if (TextUtils.isEmpty(category.getDescription()))
                tvDescription.setVisibility(View.GONE);
            else {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(category.getDescription());
            }
        }

        @OnClick(R.id.linearLayout)
        public void onLayoutClick() {
            // Passes the category from the most recent bind, so a recycled row reports its current
            // item.
            listener.onItemClick(category);
        }
    }
}

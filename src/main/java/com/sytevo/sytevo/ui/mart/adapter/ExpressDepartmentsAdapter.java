/*
 * Shows department entities in a RecyclerView, one row per entity with its name and an image.
 * Glide loads the image from a URL that AppUtil.imageBossConverter builds from the entity's
 * image_path and 740. Each row is inflated from layout_item_express_departments, and ButterKnife
 * fills its views when the holder is built. A row click logs the user action and hands the entity
 * to the callback given to setCallback; with no callback, clicks do nothing.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.List;

public class ExpressDepartmentsAdapter extends RecyclerView.Adapter<ExpressDepartmentsAdapter.ViewHolder> {

    /**
     * The list is kept by reference and this class never calls any notify method, so after
     * changing it the owner must notify the adapter itself.
     */
    public final List<Entity> items;
    public final LayoutInflater inflater;
    public CallbackListener.SimpleCallback callback;

    public ExpressDepartmentsAdapter(Context context, List<Entity> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder view, int position) {
        // The second argument is true only for the final row. For example, with 4 items it is true
        // only at position 3.
        view.bind(items.get(position), position == items.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_express_departments, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_department)
        public SimpleDraweeView imageDepartment;
        @BindView(R.id.text_department_name)
        public TextView textDepartmentName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleClick(Entity category, View view) {
            // getAdapterPosition gives NO_POSITION while the row is being removed or the data is
            // being reset, so a click in that window is dropped.
            int position = getAdapterPosition();

            if (callback != null && position != RecyclerView.NO_POSITION) {
                // The logged text is the clicked view's id from CrashLogger.getId, a space, then
                // the department name.
                CrashLogger.logUserAction(CrashLogger.getId(view) + " " + category.attributes.name);
                callback.onItemClick(category);
            }
        }

        public void bind(Entity entity, boolean lastItem) {
            textDepartmentName.setText(entity.attributes.name);
            String imageUrl = AppUtil.imageBossConverter(entity.attributes.image_path, 740);
            Glide
                    .with(itemView.getContext())
                    .load(imageUrl)
                    .into(imageDepartment);

            // The listener is replaced on every bind so that it holds the entity now shown, since
            // a recycled holder moves between rows.
            itemView.setOnClickListener(view -> handleClick(entity, view));
        }
    }
}

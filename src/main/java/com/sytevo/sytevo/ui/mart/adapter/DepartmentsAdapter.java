/*
 * Shows departments as rows of image and name. A tap reports the tapped department to an optional
 * SimpleCallback. The department list is fixed when the adapter is built. The callback can be set
 * later with setCallback and is read at click time. Each bind sets the name, converts the image
 * path to a sized URL for the Drawee view, and attaches a click listener for that department.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.List;

public class DepartmentsAdapter extends RecyclerView.Adapter<DepartmentsAdapter.ViewHolder> {

    public final List<Entity>departments;

    public final LayoutInflater inflater;

    /**
     * Optional listener; while it is null, taps are ignored.
     */
    public CallbackListener.SimpleCallback callback;

    public DepartmentsAdapter(Context context, List<Entity> departments) {
        this.departments = departments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Entity department = departments.get(position);
        holder.bind(department);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_departments, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_department) public SimpleDraweeView imageDepartment;
        @BindView(R.id.text_department_name) public TextView textDepartmentName;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        private void handleItemClick(Entity department, View v) {
            int position = getAdapterPosition();
            // Clicks are ignored when no callback is set, or when the holder has no adapter
            // position, such as during a layout change.
            if (callback != null && position != RecyclerView.NO_POSITION) {
                CrashLogger.logUserAction(CrashLogger.getId(v) + " " + department.attributes.name);
                callback.onItemClick(department);
            }
        }

        public void bind(Entity department){
            textDepartmentName.setText(department.attributes.name);
            // The raw image_path is converted by AppUtil.imageBossConverter with 740 before the
            // Drawee view loads it.
            String newLocationUrl = AppUtil.imageBossConverter(department.attributes.image_path, 740);
            imageDepartment.setImageURI(newLocationUrl);
            // A new listener is set on every bind, so a reused row always reports the department
            // it currently shows.
            itemView.setOnClickListener(v -> handleItemClick(department, v));
        }
    }
}

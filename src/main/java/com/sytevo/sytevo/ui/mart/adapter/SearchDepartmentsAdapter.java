/*
 * Shows departments two per row. Departments and tags are parallel lists of lists: row i binds
 * departments.get(i) with tags.get(i), and slot 0 or 1 of a row pairs a department with the tag at
 * the same index. Row height comes from updateHeightFromWidth, each slot loads its image with
 * Glide, and a tap on a slot hands its department and tag to the listener.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.SearchDepartmentItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class SearchDepartmentsAdapter extends RecyclerView.Adapter<SearchDepartmentsAdapter.ViewHolder> {


    /**
     * Must hold at least as many rows as departments, and each inner list as many entries as the
     * matching department list, because bind and click index into it at the same positions.
     */
    private List<List<Entity>> tags;
    private List<List<SearchDepartmentItem>> departments;
    private LayoutInflater inflater;
    private Context context;
    // listener
    private CallbackListener.OnClickDepartmentListener listener;
    /**
     * Height applied to both containers on bind; it is 0 until updateHeightFromWidth is called.
     */
    private int height = 0;

    public SearchDepartmentsAdapter(Context context, List<List<SearchDepartmentItem>> departments,
                                    List<List<Entity>> tags) {
        this.context = context;
        this.tags = tags;
        this.departments = departments;
        inflater = LayoutInflater.from(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        // first item
        @BindView(R.id.tv_department_item)
        TextView tvDepartmentItem;
        @BindView(R.id.iv_department_search)
        ImageView ivDepartment;
        // second item
        @BindView(R.id.tv_department_item_2)
        TextView tvDepartmentItem2;
        @BindView(R.id.iv_department_search_2)
        ImageView ivDepartment2;
        // container
        @BindView(R.id.container_1)
        ConstraintLayout container1;
        @BindView(R.id.container_2)
        ConstraintLayout container2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Requires a listener set through setListener before the first tap.
         */
        private void onFirstItemClick(List<SearchDepartmentItem> departmentItemList,
                                      List<Entity> tagsList, View view) {
            // Slot 0 pairs index 0 of both lists; onSecondItemClick does the same with index 1.
            listener.onClickDepartment(departmentItemList.get(0), tagsList.get(0));
        }

        private void onSecondItemClick(List<SearchDepartmentItem> departmentItemList,
                                       List<Entity> tagsList, View view) {
            listener.onClickDepartment(departmentItemList.get(1), tagsList.get(1));
        }

        /**
         * Resets height, text, image and visibility on each call, so a recycled holder shows only
         * this row. An empty department list leaves everything except the heights as it was.
         */
        public void bindDepartments(List<SearchDepartmentItem> departmentList, List<Entity> tagsList) {
            // set the height of each container
            container1.getLayoutParams().height = height;
            container2.getLayoutParams().height = height;
            if (departmentList.size() > 0) {
                String imageUrl;
                // Bundled drawables used when a department has no image URL but carries one of the
                // two special names.
                Integer newArrivals = R.drawable.new_arrival_02;
                Integer savings = R.drawable.savings_02;
                // first item
                tvDepartmentItem.setText(departmentList.get(0).departmentName);
                // check for departments image
                if (departmentList.get(0).departmentImageUrl != null) {
                    imageUrl = AppUtil.imageBossConverter(departmentList.get(0).departmentImageUrl, 740);
                    Glide.with(context).load(imageUrl).into(ivDepartment);
                } else if (departmentList.get(0).departmentName.equals("New Arrivals")) {
                    Glide.with(context).load(newArrivals).into(ivDepartment);
                } else if (departmentList.get(0).departmentName.equals("Savings")) {
                    Glide.with(context).load(savings).into(ivDepartment);
                } else {
                    // Clearing removes an image that a recycled holder may still show from an
                    // earlier row.
                    Glide.with(context).clear(ivDepartment);
                }
                container1.setOnClickListener(view -> onFirstItemClick(departmentList, tagsList, view));
                // hide the second container
                container2.setVisibility(View.INVISIBLE);
            }
            // Only a second department makes the second slot visible again, so a row with one
            // department ends with a blank half.
            if (departmentList.size() > 1) {
                String imageUrl;
                Integer newArrivals = R.drawable.new_arrival_02;
                Integer savings = R.drawable.savings_02;
                // show the container 2
                container2.setVisibility(View.VISIBLE);
                // second item is also shown
                tvDepartmentItem2.setText(departmentList.get(1).departmentName);
                // check for departments image
                if (departmentList.get(1).departmentImageUrl != null) {
                    imageUrl = AppUtil.imageBossConverter(departmentList.get(1).departmentImageUrl, 740);
                    Glide.with(context).load(imageUrl).into(ivDepartment2);
                } else if (departmentList.get(1).departmentName.equals("New Arrivals")) {
                    Glide.with(context).load(newArrivals).into(ivDepartment2);
                } else if (departmentList.get(1).departmentName.equals("Savings")) {
                    Glide.with(context).load(savings).into(ivDepartment2);
                } else {
                    Glide.with(context).clear(ivDepartment2);
                }
                container2.setOnClickListener(view -> onSecondItemClick(departmentList, tagsList, view));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows departments alone, so tags must be at least as long, since
        // onBindViewHolder reads it at the same index.
        return departments.size();
    }

    public void setListener(CallbackListener.OnClickDepartmentListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces both lists together, keeping them aligned, and redraws every row.
     */
    public void updateData(List<List<SearchDepartmentItem>> departments,
                           List<List<Entity>> tags) {
        this.tags = tags;
        this.departments = departments;
        notifyDataSetChanged();
    }

    /**
     * Integer halving: width 1080 gives height 540, and 1081 also gives 540. No refresh is
     * triggered, so the new height takes effect from the next bind; call this before data arrives
     * or before updateData.
     */
    public void updateHeightFromWidth(int feedWidth) {
        this.height = (feedWidth / 2);
    }

    @Override
    public void onBindViewHolder(SearchDepartmentsAdapter.ViewHolder holder, int position) {
        holder.bindDepartments(departments.get(position), tags.get(position));
    }

    @NonNull
    @Override
    public SearchDepartmentsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        View view = this.inflater.inflate(R.layout.adapter_search_departments, parent, false);
        return new SearchDepartmentsAdapter.ViewHolder(view);
    }
}

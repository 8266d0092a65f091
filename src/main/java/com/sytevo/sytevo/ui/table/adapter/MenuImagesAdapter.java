/*
 * Shows menu images in a RecyclerView, one image per row, and reports taps to an optional
 * listener. onCreateViewHolder inflates the row layout, and the holder binds its image view in its
 * constructor. onBindViewHolder passes the item at that position to the holder, which asks Glide
 * for an image sized to the view's declared width. A tap hands the holder's most recently bound
 * item to the listener.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class MenuImagesAdapter extends RecyclerView.Adapter<MenuImagesAdapter.ServiceItemViewHolder> {
    private List<Object> items;
    private ServiceItemListener listener;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list by reference instead of copying it, so the caller and the adapter
     * share one list.
     */
    public MenuImagesAdapter(Context context, List<Object> items, double discount) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setServiceItemListener(ServiceItemListener serviceItemListener) {
        this.listener = serviceItemListener;
    }

    /**
     * Swaps in the new list and redraws every row through notifyDataSetChanged, because no finer
     * change information is passed in.
     */
    public void updateServiceAdapter(List<Object> items, double discount) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ServiceItemViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public ServiceItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_layout_menu_image, viewGroup, false);
        return new ServiceItemViewHolder(view);
    }

    public interface ServiceItemListener {
        void onItemSelected(Object item);
    }

    public class ServiceItemViewHolder extends RecyclerView.ViewHolder {
        private Entity item;
        @BindView(R.id.iv_menu_image)
        ImageView iv_menu_image;

        ServiceItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        /**
         * item is the entity from the latest bind, so a recycled holder reports whatever it shows
         * now. Taps are ignored while no listener is set.
         */
        private void onItemClick(View view) {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

        /**
         * Casts to Entity, so every item must be an Entity or a ClassCastException is thrown. The
         * layout's declared width in pixels is passed to the converter; it can also be a negative
         * constant such as MATCH_PARENT.
         */
        public void bind(Object object) {
            // bind views
            item = (Entity) object;

            ViewGroup.LayoutParams vg = iv_menu_image.getLayoutParams();
            int width = vg.width;

            // change image quality based on the view width.
            String adjustedImagePath = AppUtil.imageBossConverter(item.attributes.image_path, width);

            // A load that fails, or takes longer than 10000 ms, shows the no_image drawable
            // instead.
            RequestOptions requestOptions = new RequestOptions()
                    .timeout(10000)
                    .error(R.drawable.no_image);

            Glide.with(context)
                    .load(adjustedImagePath)
                    .apply(requestOptions)
                    .into(iv_menu_image);
        }
    }
}

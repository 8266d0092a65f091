/*
 * Lists menu items in a RecyclerView. Each row shows a name, a description, an optional image, the
 * original price struck through and a discounted price. A single discount fraction is shared by
 * all rows and applies only while discountOn is true. Both values can be changed later, and each
 * change redraws every row. Rows whose item has no image path hide the image and ignore taps;
 * other rows report the tapped entity to the listener.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class MenuItemsAdapter extends RecyclerView.Adapter<MenuItemsAdapter.ServiceItemViewHolder> {
    private List<Object> items;
    private ServiceItemListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fraction taken off each price in bind; for example, 0.2 removes 20 percent.
     */
    private double discount;
    /**
     * Starts true, so the constructor's discount applies until updateDiscountList turns it off.
     */
    private boolean discountOn = true;

    public MenuItemsAdapter(Context context, List<Object> items, double discount) {
        this.context = context;
        this.items = items;
        this.discount = discount;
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
     * Changes the fraction for every row at once; discountOn still decides whether it applies.
     */
    public void updateDicount(double discount) {
        this.discount = discount;
        notifyDataSetChanged();
    }


    /**
     * Sets the flag and the list together, so a single notify redraws every row with both changes.
     */
    public void updateDiscountList(List<Object> items, boolean discountOn) {
        this.discountOn = discountOn;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ServiceItemViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public ServiceItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_layout_menu_items, viewGroup, false);
        return new ServiceItemViewHolder(view);
    }

    public interface ServiceItemListener {
        void onItemSelected(Object item);
    }

    public class ServiceItemViewHolder extends RecyclerView.ViewHolder {
        private Entity item;
        @BindView(R.id.tv_discounted_price)
        TextView tv_discounted_price;
        @BindView(R.id.tv_original_price)
        TextView tv_original_price;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_menu_description)
        TextView tv_menu_description;
        @BindView(R.id.iv_image)
        ImageView iv_image;

        ServiceItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this::onItemClick);
        }

        /**
         * Taps pass only for items with a non-blank image path, the same rows whose image bind
         * shows.
         */
        private void onItemClick(View view) {
            if (listener != null) {
                if (!StringUtil.isNullOrBlank(item.attributes.image_path)){
                    listener.onItemSelected(item);
                }
            }
        }

        public void bind(Object object) {
            // bind views
            item = (Entity) object;

            // GONE collapses the image so it takes no space. The Glide load below still runs with
            // the blank path.
            if (StringUtil.isNullOrBlank(item.attributes.image_path)) {
                iv_image.setVisibility(View.GONE);
            } else {
                iv_image.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams vg = iv_image.getLayoutParams();
            int width = vg.width;

            // change image quality based on the view width.
            String adjustedImagePath = AppUtil.imageBossConverter(item.attributes.image_path, width);

            RequestOptions requestOptions = new RequestOptions()
                    .timeout(10000)
                    .error(R.drawable.no_image);

            Glide.with(context)
                    .load(adjustedImagePath)
                    .apply(requestOptions)
                    .into(iv_image);

            tv_name.setText(item.attributes.name);
            tv_menu_description.setText(item.attributes.description);
            StringUtil.setStrikeThrough(tv_original_price);
            tv_original_price.setText(StringUtil.getDisplayedBill(item.attributes.amount_in_cents));
            // Example: 1000 cents with discount 0.2 and discountOn true gives 1000 - 200 = 800.
            // With discountOn false the factor is 0, so d stays 1000.
            double d = item.attributes.amount_in_cents - ((discountOn ? discount : 0) * item.attributes.amount_in_cents);
            // longValue drops any fraction. For example, 999 cents at 0.15 gives 849.15, which is
            // shown as 849.
            tv_discounted_price.setText(StringUtil.getDisplayedBill(Double.valueOf(d).longValue()));
        }
    }
}

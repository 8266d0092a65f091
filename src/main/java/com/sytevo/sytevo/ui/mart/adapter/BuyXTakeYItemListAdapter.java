/*
 * Shows the take-y products linked to one Item as RecyclerView rows. Each row has a thumbnail, the
 * name with origin, the size, the free quantity earned, and a banner with the free amount per row.
 * bindQuantity works out the quantities from the shared Item: its count or weight and its
 * product's buy-x and take-y settings, split evenly over the number of rows. Tapping any row opens
 * the product page of that shared Item, not of the row's entity, passing it through a Bundle.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BuyXTakeYItemListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<Entity> entities;
    /**
     * Shared by every row; bindQuantity and openProductPage read its nested item, product, shop
     * and weight lists.
     */
    private final Item item;

    public BuyXTakeYItemListAdapter(Activity activity, List<Entity> entities, Item item) {
        this.activity = activity;
        this.entities = entities;
        this.item = item;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow slots rather than entities.
        return position;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ViewHolderProduct.
        Entity product = entities.get(position);
        ((ViewHolderProduct) holder).bind(product);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_list_take_y, parent, false);
        return new ViewHolderProduct(view);
    }

    /**
     * The view holder for buy-x product items with buy-x label.
     */
    class ViewHolderProduct extends ViewHolder {
        @BindView(R.id.layout_item_take_y)
        LinearLayout layoutItemTakeY;
        @BindView(R.id.image_product_take_y)
        ImageView imageProductGetYThumbnail;
        @BindView(R.id.text_product_take_y)
        TextView textProductTakeY;
        @BindView(R.id.text_product_name_take_y)
        TextView textGetYFreeName;
        @BindView(R.id.text_product_size_take_y)
        TextView textGetYFreeSize;
        @BindView(R.id.text_product_quantity_take_y)
        TextView textGetYFreeQuantity;
        @BindView(R.id.layout_product_price_take_y)
        LinearLayout layoutProductPrice;

        ViewHolderProduct(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Open product page
         */
        private void openProductPage(View view) {
            // The tap is logged before the null checks, so it is recorded even when no page opens.
            CrashLogger.logUserAction(CrashLogger.getId(view));
            if (item != null && item.product != null) {
                Bundle bundle = new Bundle();
                // A closed express shop is flagged to the product page; a missing shop counts as
                // not closed.
                boolean expressClosed = item.shop != null && item.shop.attributes.express && item.shop.attributes.status.equals("closed");
                bundle.putBoolean("express_closed", expressClosed);
                // The product page receives the whole Item, as its toString text, under
                // selected_product.
                bundle.putString("selected_product", item.toString());
                ((BaseActivity) activity).launchNextPage(activity, ProductActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
            }
        }

        public void bind(Entity target) {
            // The listener is set again on each bind, replacing the one left from the row's
            // previous use.
            layoutItemTakeY.setOnClickListener(this::openProductPage);

            loadThumbnail(imageProductGetYThumbnail, target);
            bindName(textGetYFreeName, target);
            bindSize(textGetYFreeSize, target);
            // entities.size() is at least 1 whenever a row is bound, and it is the divisor in
            // bindQuantity.
            bindQuantity(textGetYFreeQuantity, target, entities.size(), item);
        }


        /**
         * Resizes the image URL to the view's declared width, which is a pixel size only when the
         * layout fixes one. Glide falls back to no_image after 10000 ms.
         */
        private void loadThumbnail(ImageView imageView, Entity target) {
            String url;
            RequestOptions options;
            //Find with to be resized the image
            int widthDimens = imageView.getLayoutParams().width;
            //Call a method to get the resized attachment url using the params
            url = AppUtil.imageBossConverter(target.attributes.image_path, widthDimens);
            //Set the options for the image load
            options = new RequestOptions()
                    .timeout(10000)
                    .error(R.drawable.no_image);
            //load the product images
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

        private void bindName(TextView textView, Entity target) {
            // A blank origin is replaced by an empty string, which leaves a trailing space after
            // the name.
            String origin = StringUtil.isNullOrBlank(target.attributes.country_of_origin) ? "" : target.attributes.country_of_origin;
            textView.setText(String.format("%s %s", target.attributes.name, origin));
        }

        /**
         * The row entity's weighted flag picks the branch, but the numbers come from item, whose
         * nested item and product must be present here.
         */
        private void bindQuantity(TextView textView, Entity target, int itemCount, Item item) {
            int qtyFree, qtyPerQty;
            //Divide the free qty with the number of items to get the individual qty
            if (target.attributes.weighted) {
                Entity productWeight = AppUtil.getEntity(item.item.relationships.weight.data.id, item.weights);
                // A missing buy-x or take-y weight relationship looks up id "0" instead of
                // failing.
                Entity buyXWeight = AppUtil.getEntity(item.product.relationships.buy_x_weight != null && item.product.relationships.buy_x_weight.data != null ? item.product.relationships.buy_x_weight.data.id : "0", item.weights);
                Entity getYFreeWeight = AppUtil.getEntity(item.product.relationships.take_y_weight != null && item.product.relationships.take_y_weight.data != null ? item.product.relationships.take_y_weight.data.id : "0", item.take_y_weights);
                String weightMetric = target.attributes.weight_metric;
                // A lookup that returns null counts as weight 0.
                double pWeight = productWeight != null ? productWeight.attributes.value : 0f;
                double bWeight = buyXWeight != null ? buyXWeight.attributes.value : 0f;
                double fWeight = getYFreeWeight != null ? getYFreeWeight.attributes.value : 0f;

                // Only whole buy-x portions earn take-y weight, which is then split over the rows.
                // With pWeight 2.5, bWeight 1.0, fWeight 0.5 and 2 rows, (int)2.5 = 2, then 2 *
                // 0.5 / 2 = 0.5. A bWeight of 0 gives 0.
                double numberOfFreeWeight = bWeight > 0 ? ((int) (pWeight / bWeight)) * fWeight / itemCount : 0;     //The number of free weight accumulated from this product
                // With the same numbers this is 0.5 / 2 = 0.25, the banner amount per row.
                double numberOfFreeWeightPerItem = fWeight / itemCount;  //The number of get y free weight per individual free

                String zero = "0";
                String qtyFormat;
                // An exact zero is shown as "0" instead of going through getProperWeight.
                if (numberOfFreeWeight == 0) {
                    qtyFormat = zero;
                } else {
                    qtyFormat = AppUtil.getProperWeight(numberOfFreeWeight);
                }
                textView.setText(String.format("%s%s", qtyFormat, weightMetric));

                String qtyPerQtyFormat;

                if (numberOfFreeWeightPerItem == 0) {
                    qtyPerQtyFormat = zero;
                } else {
                    qtyPerQtyFormat = AppUtil.getProperWeight(numberOfFreeWeightPerItem);
                }
                String text = String.format("%s%s", qtyPerQtyFormat, weightMetric);
                textProductTakeY.setText(activity.getString(R.string.cart_page_banner_get_y_free_weighted, text));
            } else {
                int qty = item.item.attributes.count;
                // Integer arithmetic runs left to right. With count 7, buy_x 3, take_y 2 and 2
                // rows: 7/3 = 2, then 2*2 = 4, then 4/2 = 2. The guards keep buy_x and itemCount
                // from being zero divisors.
                qtyFree = item.product.attributes.buy_x > 0 && itemCount > 0 ? ((qty / item.product.attributes.buy_x) * item.product.attributes.take_y / itemCount) : 0;
                // With the same numbers, 2 / 2 = 1 per row; the value is also 0 when buy_x is not
                // positive.
                qtyPerQty = item.product.attributes.buy_x > 0 && itemCount > 0 ? item.product.attributes.take_y / itemCount : 0;

                //Append the data to the views
                textView.setText(String.valueOf(qtyFree));
                textProductTakeY.setText(activity.getString(R.string.cart_page_banner_get_y_free, qtyPerQty));
            }
        }

        /**
         * Both visibility branches are set, so a recycled row does not keep another row's size
         * state.
         */
        private void bindSize(TextView textView, Entity target) {
            if (StringUtil.isNullOrBlank(target.attributes.size)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(target.attributes.size);
            }
        }
    }
}

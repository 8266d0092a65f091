/*
 * Shows the entities of one take-y deliverable as RecyclerView rows, each with the entity's image,
 * its name with country of origin, its size and a quantity. The quantity and banner text come from
 * sourceEntity, whose take-y totals are divided evenly by the number of rows. sourceEntity's
 * status also drives the optional status icon. Two flags fixed at construction decide whether that
 * icon is set and whether the texts are struck through. Rows are inflated from one layout and
 * filled by ViewHolderProduct.bind through its private helpers.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BuyXTakeYDeliverableListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Sets both the row count and the divisor in bindTakeYQuantity. The list reference is kept as
     * given, so changing the list needs a matching notify call on the adapter.
     */
    private final List<Entity> entities;
    private final boolean showStatus;
    /**
     * Its take-y values and status are shared by every row; this adapter only reads it.
     */
    private final Entity sourceEntity;
    private final boolean strikeThrough;

    public BuyXTakeYDeliverableListAdapter(Context context, List<Entity> entities, Entity sourceEntity, boolean showStatus, boolean strikeThrough) {
        this.context = context;
        this.entities = entities;
        this.sourceEntity = sourceEntity;
        this.showStatus = showStatus;
        this.strikeThrough = strikeThrough;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public long getItemId(int itemPosition) {
        // Uses the adapter position as the id, so an id follows the slot rather than the entity.
        return itemPosition;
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
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are kept.
        View view = inflater.inflate(R.layout.layout_item_deliverable_take_y, parent, false);
        return new ViewHolderProduct(view);
    }

    /**
     * The view holder for buy-x deliverable items.
     */
    class ViewHolderProduct extends ViewHolder {
        @BindView(R.id.iv_deliverable_image_take_y)
        ImageView imageDeliverableImage;
        @BindView(R.id.image_deliverable_status_take_y)
        ImageView imageDeliverableStatus;
        @BindView(R.id.text_deliverable_take_y)
        TextView textDeliverableTakeY;
        @BindView(R.id.tv_deliverable_name_take_y)
        TextView textDeliverableName;
        @BindView(R.id.tv_deliverable_size_take_y)
        TextView textDeliverableSize;
        @BindView(R.id.tv_deliverable_quantity_take_y)
        TextView textDeliverableQuantity;
        @BindView(R.id.tv_deliverable_amount_take_y)
        TextView textDeliverableAmount;

        ViewHolderProduct(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Requests the entity's image resized to the view's declared width. That width is a pixel
         * size only when the layout fixes one, because MATCH_PARENT and WRAP_CONTENT arrive as
         * negative constants. Glide gives up after 10000 ms and shows no_image on failure.
         */
        private void loadImage(ImageView imageView, Entity target) {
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
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

        private void bindName(TextView textView, Entity target) {
            // A blank origin becomes an empty string, so "Apple" with origin "Japan" gives "Apple
            // Japan", and without an origin gives "Apple " with a trailing space.
            String origin = StringUtil.isNullOrBlank(target.attributes.country_of_origin) ? "" : target.attributes.country_of_origin;
            textView.setText(String.format("%s %s", target.attributes.name, origin));
        }

        public void bind(Entity target) {
            loadImage(imageDeliverableImage, target);

            // The status is read from sourceEntity, not from the row's entity, so every row shows
            // the same icon.
            if (showStatus) {
                bindStatus(imageDeliverableStatus, sourceEntity);
            }

            bindName(textDeliverableName, target);
            bindSize(textDeliverableSize, target);
            // entities.size() is at least 1 whenever a row is bound, so the integer division in
            // bindTakeYQuantity never divides by zero.
            bindTakeYQuantity(textDeliverableQuantity, entities.size(), sourceEntity, target);

            // The flag is final, so every row this adapter binds is struck through the same way.
            if (strikeThrough) {
                AppUtil.addStrikeThroughToText(textDeliverableQuantity);
                AppUtil.addStrikeThroughToText(textDeliverableName);
                AppUtil.addStrikeThroughToText(textDeliverableSize);
                AppUtil.addStrikeThroughToText(textDeliverableAmount);
            }
        }

        /**
         * Fills two views. textDeliverableTakeY gets each row's free share as banner text, and
         * textView gets cartItem's total. cartItem's weighted flag chooses between weights and
         * piece counts.
         */
        private void bindTakeYQuantity(TextView textView, int itemCount, Entity cartItem, Entity target) {
            if (cartItem.attributes.weighted) {
                String weightMetric = target.attributes.weight_metric;
                double numberOfWeight = cartItem.attributes.take_y_weight_value;
                double numberOfWeightPerItem = cartItem.attributes.total_take_y_weight_value;
                // Splits evenly across rows: a take_y_weight_value of 3.0 over 2 rows gives 1.5,
                // which is then formatted with the target's weight metric.
                double weight = numberOfWeight / itemCount;

                String qtyFormat = "0";

                // An exact zero is shown as "0" instead of going through getProperWeight.
                if (weight != 0) {
                    qtyFormat = AppUtil.getProperWeight(weight);
                }
                String text = String.format("%s%s", qtyFormat, weightMetric);
                textDeliverableTakeY.setText(context.getString(R.string.cart_page_banner_get_y_free_weighted, text));
                textView.setText(String.format("%s%s", AppUtil.getProperWeight(numberOfWeightPerItem), weightMetric));
            } else {
                int numberOfPieces = cartItem.attributes.total_take_y_count;
                // Integer division drops the remainder, so take_y 5 over 2 rows shows 2 per row.
                int numItems = cartItem.attributes.take_y / itemCount;
                textDeliverableTakeY.setText(context.getString(R.string.cart_page_banner_get_y_free, numItems));
                textView.setText(String.valueOf(numberOfPieces));
            }
        }

        private void bindSize(TextView textView, Entity entity) {
            if (StringUtil.isNullOrBlank(entity.attributes.size)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(entity.attributes.size);
            }
        }

        /**
         * Each branch sets visibility explicitly, so a recycled row does not keep the previous
         * row's icon.
         */
        private void bindStatus(ImageView imageStatus, Entity target) {
            String status = target.attributes.status;

            if (status == null) {
                imageStatus.setVisibility(View.GONE);
            } else if (status.equals("purchased")) {
                imageStatus.setVisibility(View.VISIBLE);
                // A purchased item with at least one replaced_froms entry is shown as replaced;
                // otherwise it is shown as shopped.
                if (target.relationships.replaced_froms != null && target.relationships.replaced_froms.data != null && target.relationships.replaced_froms.data.length > 0) {
                    imageDeliverableStatus.setImageResource(R.drawable.ic_deliverable_replaced);
                } else {
                    imageDeliverableStatus.setImageResource(R.drawable.ic_deliverable_shopped);
                }
            } else if (target.attributes.status.equals("out")) {
                imageStatus.setVisibility(View.VISIBLE);
                imageStatus.setImageResource(R.drawable.ic_deliverable_out_of_stock);
            } else {
                // Any status other than purchased or out hides the icon.
                imageStatus.setVisibility(View.GONE);
            }
        }
    }
}

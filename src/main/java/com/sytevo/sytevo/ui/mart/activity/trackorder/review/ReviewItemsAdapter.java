/*
 * Shows each product of a reviewed order as a RecyclerView row with its image, name, quantity
 * line, price or original-versus-updated price, and status icon. updateAdapter replaces the list
 * and redraws every row. onCreateViewHolder inflates one row layout, and onBindViewHolder hands
 * the product at that position to ViewHolderProduct.bindProduct. When a purchased product has
 * replacements, its row becomes clickable and passes the product to the OnReplacementClicked
 * listener, which is held in a static field shared by all holders.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.review;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviewItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This field is static, so constructing another adapter replaces the listener that existing
     * rows call. The click lambda reads the field when tapped, not when bound.
     */
    public static OnReplacementClicked onReplacementClickedListener;
    public final LayoutInflater inflater;

    /**
     * The adapter keeps its own copy of the items. Callers change it through updateAdapter so the
     * RecyclerView is notified.
     */
    public List<Product> products = new ArrayList<>();

    public ReviewItemsAdapter(Context context, OnReplacementClicked listener) {
        inflater = LayoutInflater.from(context);
        onReplacementClickedListener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The cast holds because onCreateViewHolder returns only ViewHolderProduct, whatever the
     * viewType.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Product product = products.get(position);
        ((ViewHolderProduct) holder).bindProduct(product);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.item_review_changes, parent, false);
        return new ViewHolderProduct(view);
    }

    /**
     * Copies the items in rather than keeping the given list. Passing this adapter's own products
     * list would leave it empty, because it is cleared first, and a null argument throws from
     * addAll. notifyDataSetChanged then rebinds every visible row.
     */
    public void updateAdapter(List<Product> adjustedProducts) {
        products.clear();
        products.addAll(adjustedProducts);
        notifyDataSetChanged();
    }

    public static class ViewHolderProduct extends RecyclerView.ViewHolder {
        // Product
        @BindView(R.id.img_arrow)
        public ImageView imgArrow;
        @BindView(R.id.img_product)
        public ImageView imgProduct;
        @BindView(R.id.img_product_status)
        public ImageView imgProductStatus;
        @BindView(R.id.txt_product_name)
        public TextView txtProductName;
        @BindView(R.id.txt_product_quantity_price)
        public TextView txtProductQuantityPrice;
        @BindView(R.id.txt_price)
        public TextView txtPrice;
        @BindView(R.id.txt_original_price)
        public TextView txtOriginalPrice;
        @BindView(R.id.txt_updated_price)
        public TextView txtUpdatedPrice;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, and they are null until it
         * returns.
         */
        public ViewHolderProduct(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so each branch sets visibility, the click listener and padding
         * explicitly rather than relying on the previous bind. status must be non-null, because it
         * is compared without a null check.
         */
        public void bindProduct(Product product) {
            // The requested image size follows the layout width given in the view's layout params,
            // not its measured width.
            int imgW = imgProduct.getLayoutParams().width;
            String url = AppUtil.imageBossConverter(product.deliverable.attributes.image_path, imgW);

            // Allows 10000 ms for the load. On any failure, a timeout included, the no_image
            // drawable is shown.
            RequestOptions options = new RequestOptions().timeout(10000).error(R.drawable.no_image);

            Glide.with(itemView.getContext()).load(url).apply(options).into(imgProduct);

            String displayPrice;
            // An "out" item shows a zero price whatever its stored total is.
            if (product.deliverable.attributes.status.contentEquals("out")) {
                displayPrice = StringUtil.getDisplayedBill(0L);
            } else {
                displayPrice = StringUtil.getDisplayedBill(product.deliverable.attributes.total_amount_in_cents);
            }
            txtProductName.setText(product.deliverable.attributes.name);
            txtPrice.setText(displayPrice);

            // This branch runs whenever the stored totals differ, including for "out" items.
            // txtUpdatedPrice then shows displayPrice, so "out" items show zero.
            if (product.deliverable.attributes.total_original_amount_in_cents != product.deliverable.attributes.total_amount_in_cents) {
                txtOriginalPrice.setText(StringUtil.getDisplayedBill(product.deliverable.attributes.total_original_amount_in_cents));
                txtUpdatedPrice.setText(displayPrice);
                txtOriginalPrice.setVisibility(View.VISIBLE);
                txtUpdatedPrice.setVisibility(View.VISIBLE);
                txtPrice.setVisibility(View.GONE);
            } else {
                txtOriginalPrice.setVisibility(View.GONE);
                txtUpdatedPrice.setVisibility(View.GONE);
                txtPrice.setVisibility(View.VISIBLE);
            }

            String price;
            // Applies the same zero rule to the per-unit price. For example, with no weight metric
            // and total_count 3, a purchased item reads "3 x " plus its formatted
            // per_unit_amount_in_cents, while an "out" item reads "3 x " plus the formatted zero.
            if (product.deliverable.attributes.status.contentEquals("out")) {
                price = StringUtil.getDisplayedBill(0L);
            } else {
                price = StringUtil.getDisplayedBill(product.deliverable.attributes.per_unit_amount_in_cents);
            }
            txtProductQuantityPrice.setText(String.format("%s x %s", formatQuantity(product.deliverable), price));

            if (product.deliverable.attributes.status.equals("purchased")) {
                imgProductStatus.setVisibility(View.VISIBLE);
                // Counts as replaced only when replaced_froms exists, its data array exists, and
                // that array holds at least one entry. Each check guards the next dereference.
                if (product.deliverable.relationships.replaced_froms != null && product.deliverable.relationships.replaced_froms.data != null && product.deliverable.relationships.replaced_froms.data.length > 0) {
                    // put img replaced
                    imgProductStatus.setImageResource(R.drawable.ic_deliverable_replaced);

                    // click layout to see replacement
                    itemView.setOnClickListener(v -> onReplacementClickedListener.onReplacementClicked(product));

                    imgArrow.setVisibility(View.VISIBLE);

                    // Sets 20 px of right padding only in this branch. The other branches reset it
                    // to zero so a recycled row does not keep it.
                    txtPrice.setPadding(0, 0, 20, 0);
                } else {
                    // no replacement
                    imgProductStatus.setImageResource(R.drawable.ic_deliverable_shopped);
                    // Setting an empty listener removes any replacement click left from an earlier
                    // bind of this holder.
                    itemView.setOnClickListener(v -> {
                    });
                    imgArrow.setVisibility(View.GONE);

                    txtPrice.setPadding(0, 0, 0, 0);
                }
            } else if (product.deliverable.attributes.status.equals("out")) {
                imgProductStatus.setVisibility(View.VISIBLE);
                imgProductStatus.setImageResource(R.drawable.ic_deliverable_out_of_stock);
                itemView.setOnClickListener(v -> {
                });
                imgArrow.setVisibility(View.GONE);
                txtPrice.setPadding(0, 0, 0, 0);
            } else {
                // For any other status the icon and arrow are hidden, and the click listener and
                // padding are reset from any earlier bind of this holder.
                imgProductStatus.setVisibility(View.GONE);
                itemView.setOnClickListener(v -> {
                });
                imgArrow.setVisibility(View.GONE);
                txtPrice.setPadding(0, 0, 0, 0);
            }

            // OR-ing the flag is harmless when it is already set, so repeated binds leave the
            // strike-through as it is. The flag is applied even while txtOriginalPrice is hidden.
            txtOriginalPrice.setPaintFlags(txtOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

        /**
         * Shows total_count unless weight_metric is non-empty and weight_value is non-negative.
         * For example, weight_metric "kg" with weight_value 1 shows total_weight_value through
         * getProperWeight, followed by " kg". The test reads weight_value while the text uses
         * total_weight_value.
         */
        public final String formatQuantity(Entity deliverable) {
            if (TextUtils.isEmpty(deliverable.attributes.weight_metric) || deliverable.attributes.weight_value < 0) {
                return String.format("%s", deliverable.attributes.total_count);
            } else {
                float val = deliverable.attributes.total_weight_value;
                return String.format("%s %s", AppUtil.getProperWeight(val), deliverable.attributes.weight_metric);
            }
        }
    }

    /**
     * Receives the purchased product whose row was tapped, and is called only for rows that have
     * replacements.
     */
    public interface OnReplacementClicked {
        void onReplacementClicked(Product product);
    }
}

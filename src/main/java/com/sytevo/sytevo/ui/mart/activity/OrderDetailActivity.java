/*
 * Shows one placed order: a toolbar header for the shop and order, one row per purchased item, and
 * a summary of subtotal, delivery fee, coupon, credits and total. onCreate reads the shop, order,
 * checkout, item list and optional discount as JSON strings from the intent extras. It works out
 * the coupon amount first, then builds the list, then computes the summary from the same item
 * list, coupon amount and credits. The inner ItemAdapter renders each item row, including a
 * struck-through pre-discount price. Amounts are carried as cent values and formatted for display
 * by StringUtil.getDisplayedBill.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailActivity extends BaseActivity {
    /**
     * These are intent extra keys. Each holds a JSON string that onCreate parses with Gson, and
     * the deliverables key holds a JSON array.
     */
    public static final String SELECTED_SHOP         = "selected_shop";
    public static final String SELECTED_JOB_ORDER    = "selected_job_order";
    public static final String SELECTED_CHECKOUT     = "selected_checkout";
    public static final String SELECTED_DELIVERABLES = "selected_deliverables";
    public static final String SELECTED_DISCOUNT     = "selected_discount";

    @Inject
    public ApiController controller;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvSubtotal)
    public TextView     tvSubtotal;
    @BindView(R.id.tvDeliveryFee)
    public TextView     tvDeliveryFee;
    @BindView(R.id.tvTotal)
    public TextView     tvTotal;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.progressBar)
    public ProgressBar  progressBar;
    @BindView(R.id.rlCredits)
    public RelativeLayout rlCredits;
    @BindView(R.id.tvCredits)
    public TextView     tvCredits;
    @BindView(R.id.rlCoupon)
    public LinearLayout rlCoupon;
    @BindView(R.id.tvCouponTitle)
    public TextView     tvCouponTitle;
    @BindView(R.id.tvCoupon)
    public TextView     tvCoupon;
    /**
     * These are filled from the intent extras in onCreate. discount stays null when no discount
     * extra is sent.
     */
    public Entity             shop         = null;
    public Entity          jobOrder     = null;
    public Entity          checkout     = null;
    public Entity             discount     = null;
    public List<Entity>    deliverables = new ArrayList<>();
    public ItemAdapter        adapter;
    /**
     * Holds the checkout's credit amount once onCreate has run, and it is subtracted from the
     * total.
     */
    public int creditsApplied = 0;
    /**
     * Holds the coupon reduction in cents and stays 0 when no discount extra is sent. The total
     * computation reads it.
     */
    public long couponAmount = 0;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(OrderDetailActivity.this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Parsing runs only when the shop, order and item extras are all present. The checkout and
        // discount extras are read inside this block too.
        if (bundle.containsKey(SELECTED_SHOP) && bundle.containsKey(SELECTED_JOB_ORDER)
                && bundle.containsKey(SELECTED_DELIVERABLES)) {
            shop = new Gson().fromJson(bundle.getString(SELECTED_SHOP), Entity.class);
            jobOrder = new Gson().fromJson(bundle.getString(SELECTED_JOB_ORDER), Entity.class);
            checkout = new Gson().fromJson(bundle.getString(SELECTED_CHECKOUT), Entity.class);
            // Gson returns an array, which is wrapped in a new ArrayList so the adapter gets a
            // resizable list. A missing string defaults to an empty JSON array.
            deliverables = new ArrayList<>(Arrays.asList(new Gson()
                    .fromJson(bundle.getString(SELECTED_DELIVERABLES, "[]"), Entity[].class)));
            if (bundle.containsKey(SELECTED_DISCOUNT)) {
                discount = new Gson().fromJson(bundle.getString(SELECTED_DISCOUNT), Entity.class);
                rlCoupon.setVisibility(View.VISIBLE);
                tvCouponTitle.setText(discount.attributes.display_name.toLowerCase());

                // There are three coupon kinds: a fixed cents-off amount, a percentage of the item
                // subtotal, or free delivery, which is worth the shop's delivery fee. Example: a
                // subtotal of 20000 with percent_off 0.15 rounds to a couponAmount of 3000.
                if (!discount.attributes.isFreeDelivery) {
                    // A positive sum_in_cents_off wins, and percent_off is used only when
                    // sum_in_cents_off is zero or less.
                    if (discount.attributes.sum_in_cents_off > 0) {
                        couponAmount = discount.attributes.sum_in_cents_off;
                        tvCoupon.setText(String.format("- %s",
                                StringUtil.getDisplayedBill(couponAmount)));
                    } else {
                        couponAmount = Math.round(AppUtil.getTotalAmount(deliverables)
                                * discount.attributes.percent_off);
                        tvCoupon.setText(String.format("- %s",
                                StringUtil.getDisplayedBill(couponAmount)));
                    }
                } else {
                    couponAmount = shop.attributes.delivery_fee_in_cents;
                    tvCoupon.setText(String.format("- %s", StringUtil
                            .getDisplayedBill(couponAmount)));
                }
            }else{
                rlCoupon.setVisibility(View.GONE);
            }

            // Express shops use the shop name alone as the title, and other shops append the
            // location name. The subtitle joins the readable status date with the order id.
            if (shop.attributes.express) {
                toolbarShowBackWithTitleAndSubTitle(shop.attributes.name,
                        DateUtils.convertDateToReadableString(jobOrder.attributes.status_updated_at)
                                + " \u2022 Order #" + jobOrder.id);
            } else {
                toolbarShowBackWithTitleAndSubTitle(
                        shop.attributes.name + " " + shop.attributes.location_name,
                        DateUtils.convertDateToReadableString(jobOrder.attributes.status_updated_at)
                                + " \u2022 Order #" + jobOrder.id);
            }
        }

        // The adapter is built after parsing so it receives the parsed list. If the extras were
        // absent, it receives the initial empty list.
        adapter = new ItemAdapter(this, deliverables);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The credits row appears only for a positive checkout credit amount, and that same amount
        // is added to creditsApplied for the total.
        if (checkout.attributes.credit_amount_of_cents > 0) {
            rlCredits.setVisibility(View.VISIBLE);
            tvCredits.setText(String.format("- %s", StringUtil.getDisplayedBill(
                    checkout.attributes.credit_amount_of_cents)));
            creditsApplied += checkout.attributes.credit_amount_of_cents;
        } else {
            rlCredits.setVisibility(View.GONE);
        }

        tvSubtotal.setText(StringUtil.getDisplayedBill(AppUtil.getTotalAmount(deliverables)));
        // Delivery shows FREE on a first checkout, or once the subtotal reaches the shop's
        // free_delivery_minimum_in_cents. Below that minimum, the shop's delivery fee is shown.
        tvDeliveryFee.setText(checkout.attributes.first_checkout
                ? "FREE" : (AppUtil.getTotalAmount(deliverables) < shop.attributes.free_delivery_minimum_in_cents
                ? StringUtil.getDisplayedBill(shop.attributes.delivery_fee_in_cents) : "FREE"));

        // On a first checkout the total is the subtotal less any coupon, with no delivery fee.
        // Otherwise AppUtil.getTotalAmountWithDeliveryFee combines the subtotal, the shop fee and
        // the coupon. Credits are subtracted afterwards. Example: on a first checkout, a subtotal
        // of 20000, a coupon of 3000 and credits of 500 give 16500.
        long totalAmount = checkout.attributes.first_checkout
                ? (couponAmount != 0
                ? Math.round(AppUtil.getTotalAmount(deliverables) - couponAmount)
                : AppUtil.getTotalAmount(deliverables))
                : AppUtil.getTotalAmountWithDeliveryFee(shop, deliverables, couponAmount);
        totalAmount -= creditsApplied;

        // A total of exactly zero is shown as FREE.
        tvTotal.setText(totalAmount != 0 ? StringUtil.getDisplayedBill(totalAmount) : "FREE");

        // The content replaces the progress bar only after every value has been set.
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the same back() path as the system back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Renders one layout_item_order_detail row per entry of the list it was given.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        public Context            context;
        public LayoutInflater     inflater;
        public List<Entity> items   = new ArrayList<>();

        public ItemAdapter(Context context, List<Entity> items) {
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.layout_item_order_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Entity selectedItem = items.get(position);
            holder.tvName.setText(selectedItem.attributes.name);

            // The thumbnail's layout width is passed to imageBossConverter to size the image URL.
            // The layout width is a pixel value, or a negative constant for match or wrap.
            int orientation = holder.ivThumbnail.getLayoutParams().width;
            String url = AppUtil.imageBossConverter(selectedItem.attributes.image_path, orientation);
            // Glide gives up after 10000 ms and shows no_image on failure. The request is tied to
            // the application context, not to the activity.
            RequestOptions options = new RequestOptions()
                    .timeout(10000)
                    .error(R.drawable.no_image);
            Glide.with(getApplicationContext())
                    .load(url)
                    .apply(options)
                    .into(holder.ivThumbnail);

            // An item shows a formatted weight when both weight fields are nonzero. Otherwise it
            // shows its count.
            if (selectedItem.attributes.weight_value != 0 && selectedItem.attributes.weight_multiplier != 0) {
                String properWeight = AppUtil.getProperWeight(
                        selectedItem.attributes.weight_value,
                        selectedItem.attributes.weight_multiplier);
                holder.tvQuantity.setText(properWeight);
            } else {
                holder.tvQuantity.setText(selectedItem.attributes.count + "");
            }

            // The size line is hidden when size is null or blank.
            if (!StringUtil.isNullOrBlank(selectedItem.attributes.size)) {
                holder.tvWeight.setVisibility(View.VISIBLE);
                holder.tvWeight.setText(selectedItem.attributes.size);
            } else {
                holder.tvWeight.setVisibility(View.GONE);
            }

            // The previous price is shown only for a percent_off strictly between 0 and 1. In that
            // case the current price turns warningRed.
            if (selectedItem.attributes.percent_off > 0
                    && selectedItem.attributes.percent_off < 1.0) {
                // The cents are dropped before the pre-discount price is computed
                String amountText = String.valueOf(selectedItem.attributes.amount_in_cents);
                String wholeAmount = amountText.length() > 2
                        ? amountText.substring(0, amountText.length() - 2) : "0";
                // Example: 45099 cents becomes "450", and 450 / (1 - 0.1) * 100 = 50000 cents.
                // With fewer than three digits there is no whole part, so "0" is used.
                double originalAmount = Integer.parseInt(wholeAmount) / (1.0 - selectedItem.attributes.percent_off) * 100.0;
                holder.tvPreviousPrice.setText(StringUtil.getDisplayedBill(Math.round(originalAmount)));
                StringUtil.setStrikeThrough(holder.tvPreviousPrice);
                holder.tvPrice.setTextColor(context.getResources().getColor(
                        R.color.warningRed));
                holder.tvPreviousPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setTextColor(context.getResources().getColor(
                        R.color.almostBlack));
                holder.tvPreviousPrice.setVisibility(View.GONE);
            }

            // The current price is the item's amount_in_cents in both branches above.
            holder.tvPrice.setText(StringUtil.getDisplayedBill(
                    selectedItem.attributes.amount_in_cents));

            holder.productContainer.setOnClickListener(v -> {

            });
        }

        @Override
        public int getItemCount() {
            return items.size() != 0 ? items.size() : 0;
        }

        /**
         * Holds the row's views, which ButterKnife binds in the constructor from the inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rlProductContainer)
            public RelativeLayout       productContainer;
            @BindView(R.id.ivThumbnail)
            public SimpleDraweeView ivThumbnail;
            @BindView(R.id.tvName)
            public TextView  tvName;
            @BindView(R.id.tvWeight)
            public TextView  tvWeight;
            @BindView(R.id.tvQuantity)
            public TextView  tvQuantity;
            @BindView(R.id.tvPreviousPrice)
            public TextView  tvPreviousPrice;
            @BindView(R.id.tvPrice)
            public TextView  tvPrice;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

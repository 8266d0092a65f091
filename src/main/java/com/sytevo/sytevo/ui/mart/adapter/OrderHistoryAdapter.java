/*
 * Shows order history as one flat list that mixes checkout headers (OrderHistoryHeader) with
 * per-shop job order rows (OrderHistoryItem). The view type of each row is picked from the class
 * of its element. A header row recomputes its checkout total from its job orders: deliverable
 * amounts plus fees, minus campaign discounts and points credits. An item row shows one job
 * order's shop, date, net total, item count and cancelled state. Tapping a header passes the bound
 * header object to OnHeaderClickListener.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.OrderHistoryHeader;
import com.sytevo.sytevo.model.OrderHistoryItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Headers and items are held in display order. Any element that is not a header is treated as
     * an item and cast to OrderHistoryItem when it is bound.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnHeaderClickListener headerClickListener;

    public OrderHistoryAdapter (Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header. Every other object gets type 1.
        if (items.get(position) instanceof OrderHistoryHeader) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = items.get(position);
        // The switch reads the holder's view type, which RecyclerView set from getItemViewType for
        // this position. That makes the cast in each case match the element's class.
        switch (holder.getItemViewType()) {
            case 0: {
                ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
                viewHolderHeader.bindHeader(object, position);
                break;
            }
            case 1: {
                ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
                viewHolderItem.bind(object);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0: {
                view = inflater.inflate(R.layout.layout_item_co_header, parent, false);
                return new ViewHolderHeader(view);
            }
            case 1: {
                view = inflater.inflate(R.layout.layout_item_co_item, parent, false);
                return new ViewHolderItem(view);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void updateAdapter(List<Object> items) {
        // The list is replaced by reference, and every visible row is rebound.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClicked(Object checkout);
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.constraintLayoutCOHeader)
        ConstraintLayout constraintLayoutCOHeader;
        @BindView(R.id.viewDivider)
        View viewDivider;
        @BindView(R.id.labelCheckoutId)
        TextView labelCheckoutId;
        @BindView(R.id.labelTotal)
        TextView labelTotal;

        /**
         * This is the last bound header. It stays null until the first bind, so a click before
         * that is ignored.
         */
        private Object header;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder. It reads the header field, so a recycled holder
            // always reports the checkout it currently shows.
            constraintLayoutCOHeader.setOnClickListener(view -> onHeaderClick(view));
        }

        public void bindHeader(Object object, int position) {
            // The divider above a header is hidden only for the first row in the list.
            viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            OrderHistoryHeader orderHistoryHeader = (OrderHistoryHeader) object;
            this.header = object;

            Entity checkout = orderHistoryHeader.checkout;

            labelCheckoutId.setText(String.format("CO # %s", checkout.id));
            // The colour and strike-through are set on every bind, so a recycled holder does not
            // keep the previous checkout's style.
            labelCheckoutId.setTextColor(context.getResources().getColor(R.color.black_alpha));
            if (orderHistoryHeader.cancelled) StringUtil.setStrikeThrough(labelCheckoutId);
            else StringUtil.removeStrikeThrough(labelCheckoutId);

            long checkoutTotal = 0L;
            long pointsDiscountAmount = 0L;
            long checkoutCampaignAmount = 0L;

            // This first pass sums the deliverable amounts of job orders that are neither
            // cancelled nor failed. checkoutCampaignAmount is assigned, not added, so after the
            // loop it holds the value for the last such job order.
            for (OrderHistoryItem item : orderHistoryHeader.items) {
                Entity jobOrder = item.job_order;

                boolean cancelledOrFailed = jobOrder.attributes.status.equals("cancelled") || jobOrder.attributes.status.equals("failed");

                if (!cancelledOrFailed) {
                    checkoutTotal += jobOrder.attributes.purchased_deliverables_amount_in_cents;
                    checkoutCampaignAmount = AppUtil.getTotalCampaignAmount(orderHistoryHeader.job_order_campaigns, jobOrder);
                }
            }

            // Points credits are summed over all job orders, including cancelled and failed ones.
            for(OrderHistoryItem item : orderHistoryHeader.items) {
                if (item.job_order.attributes.credit_amount_of_cents != 0) {
                    pointsDiscountAmount += item.job_order.attributes.credit_amount_of_cents;
                }
            }

            long deliveryFees = 0L;
            long nonMembershipFees = 0L;
            long shoppingFees = 0L;

            long bestDiscount = 0L;

            // This pass covers job orders that are not cancelled, so failed ones are included. It
            // adds their fees, and it adds a campaign discount only when item.discount is tied to
            // this same job order id.
            for (OrderHistoryItem item : orderHistoryHeader.items) {
                Entity jobOrder = item.job_order;
                if (!jobOrder.attributes.status.equals("cancelled")) {
                    Entity shop = item.shop;
                    Entity jobOrderCampaign = item.discount;
                    shoppingFees += jobOrder.attributes.shopping_fee_in_cents;
                    long joTotal = jobOrder.attributes.purchased_deliverables_amount_in_cents;
                    long campaignAmount = 0;
                    if (jobOrderCampaign != null && jobOrderCampaign.relationships.job_order != null && jobOrderCampaign.relationships.job_order.data.id.equals(jobOrder.id)) {
                        if (!jobOrderCampaign.attributes.isFreeDelivery) {
                            // An amount off wins when it is positive. Otherwise the percentage is
                            // applied to the job order total and rounded. For example, 10000 cents
                            // at percent_off 0.1 gives 1000.
                            campaignAmount = jobOrderCampaign.attributes.sum_in_cents_off > 0 ? jobOrderCampaign.attributes.sum_in_cents_off : Math.round(joTotal * jobOrderCampaign.attributes.percent_off);
                            bestDiscount += campaignAmount;
                        } else {
                            // A free-delivery campaign counts the shop's delivery fee as a
                            // discount only when this is not the first checkout and the total is
                            // under the shop's free-delivery minimum. For example, with a minimum
                            // of 50000 and a total of 30000, the discount is the shop delivery
                            // fee.
                            if (!checkout.attributes.first_checkout) {
                                if (joTotal < shop.attributes.free_delivery_minimum_in_cents) {
                                    campaignAmount = shop.attributes.delivery_fee_in_cents;
                                }
                            }

                            // The delivery discount is not added when the job order is already
                            // marked as having a free delivery fee.
                            if (!jobOrder.attributes.isFreeDeliveryFee) bestDiscount += campaignAmount;
                        }
                    }
                    nonMembershipFees += jobOrder.attributes.non_membership_fee_in_cents;
                    deliveryFees += jobOrder.attributes.delivery_fee_in_cents;
                }
            }

            // All three kinds of fee are added on top of the summed deliverable amounts.
            checkoutTotal += (deliveryFees + nonMembershipFees + shoppingFees);

            // The first-pass campaign amount is always included. bestDiscount 1000 with
            // checkoutCampaignAmount 500 gives 1500, and bestDiscount 0 gives 500.
            bestDiscount = bestDiscount > 0 ? bestDiscount + checkoutCampaignAmount : checkoutCampaignAmount;

            checkoutTotal -= bestDiscount;

            // Worked example: deliverables 30000 plus fees 5000, minus discount 1500, minus points
            // 2000, gives 31500.
            checkoutTotal -= pointsDiscountAmount;

            // The total label is hidden but keeps its space when the result is zero or negative.
            labelTotal.setVisibility(checkoutTotal > 0 ? View.VISIBLE : View.INVISIBLE);
            labelTotal.setText(StringUtil.getDisplayedBill(checkoutTotal));
        }

        private void onHeaderClick(View view) {
            // The listener is called only when both a listener and a bound header exist.
            if (headerClickListener != null && header != null) {
                headerClickListener.onHeaderClicked(header);
            }
        }
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        SimpleDraweeView ivThumbnail;
        @BindView(R.id.labelShopName)
        TextView labelShopName;
        @BindView(R.id.labelJOTotal)
        TextView labelJOTotal;
        @BindView(R.id.labelDate)
        TextView labelDate;
        @BindView(R.id.labelStatus)
        TextView labelStatus;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Object object) {
            // The cast throws ClassCastException if a non-header element is not an
            // OrderHistoryItem.
            OrderHistoryItem orderHistoryItem = (OrderHistoryItem) object;

            Entity shop = orderHistoryItem.shop;
            Entity jobOrderCampaign = orderHistoryItem.discount;
            Entity jobOrder = orderHistoryItem.job_order;

            // Set Shop Logo
            String logoPath = AppUtil.imageBossConverter(shop.attributes.logo_path, 250);
            ivThumbnail.setImageURI(logoPath);
            GenericDraweeHierarchy hierarchy = ivThumbnail.getHierarchy();

            RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
            roundedColorDrawable.setCircle(true);

            hierarchy.setBackgroundImage(roundedColorDrawable);

            // Set Shop Title
            String fullTitle = shop.attributes.name + " " + shop.attributes.location_name;
            String storeTitle = fullTitle;
            // Express shops show only their name. Other shops show the name followed by the
            // location.
            if (shop.attributes.express) {
                storeTitle = shop.attributes.name;
            }
            labelShopName.setText(storeTitle);

            // Set Checkout Date
            String dateString = DateUtils.convertDateToReadableString(jobOrder.attributes.delivery_status_updated_at);
            labelDate.setText(dateString);

            // ---------------------------- GET MONETARY VALUES -------------------------------------
            long discount = AppUtil.getTotalCampaignAmount(orderHistoryItem.job_order_campaigns, jobOrder);

            int creditAmount = jobOrder.attributes.credit_amount_of_cents;

            long joCouponDiscount = 0L;

            int deliverableTotal = jobOrder.attributes.purchased_deliverables_amount_in_cents;

            // Despite its name, fees also includes the deliverable amount, so it is the gross job
            // order total.
            long fees = jobOrder.attributes.delivery_fee_in_cents + jobOrder.attributes.shopping_fee_in_cents + jobOrder.attributes.non_membership_fee_in_cents + deliverableTotal;

            if (jobOrderCampaign != null) {
                // A zero or negative amount off falls back to the percentage, so 20000 cents at
                // 0.15 gives a 3000 coupon discount.
                if (jobOrderCampaign.attributes.sum_in_cents_off <= 0)
                    joCouponDiscount = Math.round(deliverableTotal * jobOrderCampaign.attributes.percent_off);
                else
                    joCouponDiscount = jobOrderCampaign.attributes.sum_in_cents_off;
            }

            // The row total is fees minus (discount + credit). For example, 25000 − (3000 + 500)
            // gives 21500, shown with "1 item" or, for example, "3 items".
            if (joCouponDiscount > 0) discount += joCouponDiscount;

            // Set Checkout Total and Product Quantity
            labelJOTotal.setText(String.format("%s • %s", StringUtil.getDisplayedBill(fees - (discount + creditAmount)), "" + jobOrder.attributes.deliverables_purchased_count + " " + (jobOrder.attributes.deliverables_purchased_count > 1 ? "items" : "item")));

            // Check if Checkout is Cancelled
            if (jobOrder.attributes.status.equalsIgnoreCase("cancelled")) {
                // A cancelled job order shows the status label and a greyed, struck-through shop
                // name. Its total text is replaced by a zero bill, which also drops the item
                // count.
                labelStatus.setVisibility(View.VISIBLE);
                labelShopName.setTextColor(context.getResources().getColor(R.color.black_alpha));
                StringUtil.setStrikeThrough(labelShopName);

                labelJOTotal.setText(StringUtil.getDisplayedBill(0L));
            } else {
                // This branch resets the label, colour and strike-through so a recycled holder
                // does not keep the cancelled styling.
                labelStatus.setVisibility(View.GONE);
                labelShopName.setTextColor(context.getResources().getColor(R.color.almostBlackDark));
                StringUtil.removeStrikeThrough(labelShopName);
            }
        }
    }
}

/*
 * Lists tracked orders in a RecyclerView, using two holder kinds that share the
 * layout_item_tracking layout. getItemViewType returns 0 for entities of type "bills" in any case
 * and 1 for all others, and onCreateViewHolder and onBindViewHolder switch on that same number.
 * The adapter holds two lists: entities, which are the rows, and included, the pool that
 * ViewHolderMart.bind searches for a row's shop, deliverables, discounts, vouchers and checkouts.
 * A mart row's click sends those looked-up pieces to the TrackItemListener. notifyAdapter rewrites
 * a matching job order's status in place.
 */
package com.sytevo.sytevo.ui.main.adapter;

import android.annotation.SuppressLint;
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
import com.sytevo.sytevo.model.EntityStatusUpdate;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType and onBindViewHolder cast every element to Entity, so the list may hold only
     * Entity objects and must not be null.
     */
    public List<Object> entities;
    /**
     * Never shown as rows; every mart row receives this list in bind.
     */
    public List<Object> included;

    public TrackItemListener listener;
    public LayoutInflater inflater;


    public TrackAdapter(Context context, List<Object> entities, List<Object> included) {
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.included = included;
    }

    @Override
    public int getItemCount() {
        return entities.size() != 0 ? entities.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type "Bills" gives 0 and a ViewHolderBill; "job-orders" gives 1 and a
        // ViewHolderMart.
        return ((Entity) entities.get(position)).type.equalsIgnoreCase("bills") ? 0 : 1;
    }

    /**
     * Sets the status of each "job-orders" entity whose id equals the update's checkout_id to the
     * update's to value, then redraws all rows. The type match here is case sensitive, unlike in
     * getItemViewType.
     */
    public void notifyAdapter(EntityStatusUpdate entityStatusUpdate) {
        List<Object> objects = entities;

        for (Object o : objects) {

            Entity entity = (Entity) o;
            int index = objects.indexOf(o);

            if (entity.type.equals("job-orders") && entity.id.equals(entityStatusUpdate.checkout_id)) {
                entity.attributes.status = entityStatusUpdate.to;
                objects.set(index, entity);
            }
        }
        this.entities = objects;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Entity entity = (Entity) entities.get(position);

        // Switching on the holder's own view type keeps each cast matched to the holder class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 0:
                ((ViewHolderBill) holder).bind(entity);
                break;
            case 1:
                ((ViewHolderMart) holder).bind(entity, included);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both row kinds inflate the same layout; only the holder class, and so the bind logic,
        // differs.
        switch (viewType) {
            case 0:
                View billView = inflater.inflate(R.layout.layout_item_tracking, parent, false);
                return new ViewHolderBill(billView);
            case 1:
                View martView = inflater.inflate(R.layout.layout_item_tracking, parent, false);
                return new ViewHolderMart(martView);
        }

        return null;
    }

    public void setTrackItemListener(TrackItemListener listener) {
        this.listener = listener;
    }

    public interface TrackItemListener {
        /**
         * checkout is the order's own checkout, entity is the order row and shop is the first
         * matched shop. The lists are the ones the holder gathered in its last bind.
         */
        void onTrackMartClick(Entity checkout, Entity entity, Entity shop, List<Entity> deliverables, List<Entity> replacements, List<Entity> discounts, List<Entity> checkouts, List<Entity> voucher);

    }

    /**
     * Replaces both lists by reference and redraws every row, so the next binds read the new
     * included list.
     */
    public void updateAdapter(List<Object> objects, List<Object> includeds) {
        this.entities = objects;
        this.included = includeds;
        notifyDataSetChanged();
    }

    //region ViewHolder
    public class ViewHolderBill extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        public SimpleDraweeView icon;
        @BindView(R.id.labelStatus)
        public TextView labelStatus;
        @BindView(R.id.labelName)
        public TextView labelName;
        @BindView(R.id.labelAmount)
        public TextView labelAmount;
        @BindView(R.id.labelDate)
        public TextView labelDate;

        public ViewHolderBill(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View e) {
            int position = getAdapterPosition();

            if (listener != null) {
                // Bill items trigger no action
            }
        }

        public void bind(Entity entity) {
            // The status text is fixed for bills; no field of the entity changes it.
            labelStatus.setText("PROCESSING");
            labelName.setText(entity.attributes.name);
            // Amount is the bill amount plus the service fee, in cents. For example, 10000 + 250
            // gives 10250 before StringUtil formats it.
            labelAmount.setText(StringUtil.getDisplayedBill((entity.attributes.amount_in_cents + entity.attributes.service_fee_in_cents)));
            labelDate.setText(DateUtils.getTrackingBillDateFormat(entity.attributes.settled_at));
        }
    }

    public class ViewHolderMart extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        public SimpleDraweeView icon;
        @BindView(R.id.labelStatus)
        public TextView labelStatus;
        @BindView(R.id.labelName)
        public TextView labelName;
        @BindView(R.id.labelAmount)
        public TextView labelAmount;
        @BindView(R.id.labelDate)
        public TextView labelDate;

        public Entity entity;
        public Entity checkout;

        /**
         * Each bind replaces these lists. Before the first bind they are empty, so a click finds
         * no shop and sends nothing.
         */
        public List<Entity> vouchers = new ArrayList<>();
        public List<Entity> shops = new ArrayList<>();
        public List<Entity> deliverables = new ArrayList<>();
        public List<Entity> replacements = new ArrayList<>();
        public List<Entity> discounts = new ArrayList<>();
        public List<Entity> checkouts = new ArrayList<>();

        public ViewHolderMart(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View e) {
            int position = getAdapterPosition();

            // The click is dropped when the holder has no adapter position or no shop was matched,
            // which guarantees that shops.get(0) has an element.
            if (listener != null && position != RecyclerView.NO_POSITION && !this.shops.isEmpty())
                listener.onTrackMartClick(checkout, this.entity, this.shops.get(0), this.deliverables, this.replacements, this.discounts, this.checkouts, this.vouchers);

        }

        @SuppressLint("SetTextI18n")
        public void bind(Entity entity, List<Object> includes) {

            String entityMessage = "bind: " + entity;
            String includesMessage = "bind: " + includes;

            this.entity = entity;

            // Each lookup narrows includes to one type and keeps the entities whose ids the
            // order's relationships name. The shop uses the single id in relationships.shop; the
            // other relations use the id lists from AppUtil.getListIds.
            List<Entity> includedEntities = AppUtil.cast(includes);
            shops = AppUtil.getEntities(entity.relationships.shop.data.id, AppUtil.getEntitiesByType("shops", includedEntities));
            replacements = AppUtil.getEntities(AppUtil.getListIds(entity, "replacements"), AppUtil.getEntitiesByType("replacements", includedEntities));
            deliverables = AppUtil.getEntities(AppUtil.getListIds(entity, "deliverables"), AppUtil.getEntitiesByType("deliverables", includedEntities));
            discounts = AppUtil.getEntities(AppUtil.getListIds(entity, "discounts"), AppUtil.getEntitiesByType("discounts", includedEntities));
            vouchers = AppUtil.getEntities(AppUtil.getListIds(entity, "job-order-fmcg-campaign-vouchers"), AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", includedEntities));
            // Holds every included checkout, not just this order's; checkout is the one this
            // order points to.
            checkouts = AppUtil.getEntitiesByType("checkouts", includedEntities);
            // The order must carry both a shop and a checkout relationship, because their ids are
            // read without checks.
            checkout = AppUtil.getEntity(entity.relationships.checkout.data.id, AppUtil.getEntitiesByType("checkouts", includedEntities));

            int i = 0;

            // The row is filled only for the shop whose id equals the order's shop id. The date,
            // amount and status are drawn only when the order has a status.
            for (Entity e : shops) {
                if (entity.relationships.shop.data.id.equals(shops.get(i).id)) {
                    labelName.setText(shops.get(i).attributes.name);

                    if (entity.attributes.status != null) {
                        labelDate.setText(DateUtils.getMonthAndDay(entity.attributes.deliver_at) + ", " + DateUtils.getRange(entity.attributes.deliver_at));

                        long vouchersAmount = 0;

                        for (Entity v : vouchers) {
                            vouchersAmount += v.attributes.discount_in_cents;
                        }

                        int creditAmount = entity.attributes.credit_amount_of_cents;
                        long creditAmounts = 0;

                        if (creditAmount != 0) {
                            creditAmounts = creditAmount;
                        }

                        int membershipFeeInCents = entity.attributes.non_membership_fee_in_cents;
                        long membershipFeeInCentss = 0;

                        if (membershipFeeInCents != 0) {
                            membershipFeeInCentss = membershipFeeInCents;
                        }

                        // This subtotal is the base of the total, and it is also the figure that
                        // the free-delivery minimum is compared with.
                        long deliverablesAmount = AppUtil.getPurchasedDeliverablesAmount(deliverables, false);
                        long programInCents = 0;

                        if (discounts.size() > 0) {
                            for (Entity d : discounts) {
                                // Only discounts whose job_order points at this order count; the
                                // others are skipped.
                                if (d.relationships.job_order != null && d.relationships.job_order.data.id.equals(entity.id)) {
                                    long discountInCents;
                                    if (!d.attributes.isFreeDelivery) {
                                        // A positive fixed amount takes priority. Otherwise the
                                        // subtotal is multiplied by percent_off and rounded: with
                                        // 0.1, 12345 cents gives 1234.5, which rounds to 1235.
                                        if (d.attributes.sum_in_cents_off > 0) {
                                            discountInCents = d.attributes.sum_in_cents_off;
                                        } else {
                                            discountInCents = Math.round((AppUtil.getPurchasedDeliverablesAmount(deliverables, false) * d.attributes.percent_off));
                                        }
                                    } else {

                                        long freeDeliveryProgramInCents = 0;
                                        // Free delivery is worth the delivery fee only when this
                                        // is not the first checkout and the subtotal is below the
                                        // shop's free_delivery_minimum_in_cents; otherwise it is
                                        // worth 0. For example, a minimum of 50000, a subtotal of
                                        // 42000 and a fee of 3000 give 3000 off.
                                        if (this.entity.attributes.first_checkout || deliverablesAmount >= e.attributes.free_delivery_minimum_in_cents) {
                                        } else {
                                            freeDeliveryProgramInCents = entity.attributes.delivery_fee_in_cents;
                                        }

                                        // A free delivery fee leaves nothing to discount
                                        if (entity.attributes.isFreeDeliveryFee) {
                                            continue;
                                        }

                                        discountInCents = freeDeliveryProgramInCents;
                                    }
                                    programInCents = programInCents + discountInCents;
                                }
                            }
                        }

                        // Example: 42000 subtotal + 2000 shopping + 3000 delivery + 0
                        // non-membership − (1000 credit + 500 vouchers + 3000 program) = 42500
                        // cents. No lower bound is applied, so discounts larger than the charges
                        // give a negative total.
                        long total = deliverablesAmount + entity.attributes.shopping_fee_in_cents + entity.attributes.delivery_fee_in_cents + membershipFeeInCentss - (creditAmounts + vouchersAmount + programInCents);
                        labelAmount.setText(StringUtil.getDisplayedBill(total));
                        updateStatus(entity.attributes.status);
                    }
                }
                i++;
            }
        }

        /**
         * Maps a status to label text. "assigning" depends on DateUtils.isWithinRange for
         * deliver_at, and "assigned" and "shopping" share one text. A status that no branch
         * matches leaves the label unchanged, so a recycled holder can keep the previous row's
         * text.
         */
        public final void updateStatus(String status) {
            if (status != null && status.equals("assigning")) {
                if (DateUtils.isWithinRange(entity.attributes.deliver_at))
                    labelStatus.setText("Order Received");
                else
                    labelStatus.setText("Order Scheduled");

            } else if (StringUtil.isEqual(status, Arrays.asList("assigned"))) {
                labelStatus.setText("We're Shopping");
            } else if (StringUtil.isEqual(status, Arrays.asList("shopping"))) {
                labelStatus.setText("We're Shopping");
            } else if (StringUtil.isEqual(status, Arrays.asList("delivering"))) {
                labelStatus.setText("On Our Way!");
            } else if (StringUtil.isEqual(status, Arrays.asList("delivered"))) {
                labelStatus.setText("Order has Arrived");
            } else if (StringUtil.isEqual(status, Arrays.asList("completed"))) {
                labelStatus.setText("Delivery is complete");
            } else if (StringUtil.isEqual(status, Arrays.asList("cancelled"))) {
                labelStatus.setText("Order is Cancelled");
            } else if (StringUtil.isEqual(status, Arrays.asList("failed"))) {
                labelStatus.setText("Order is Failed");
            }

        }
    }
    //endregion
}

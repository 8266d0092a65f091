/*
 * Loads the user's current checkouts together with their included job orders and related records,
 * subscribes the view to live updates for those job orders, and flattens everything into a display
 * list of order items. readExtras handles a launch from a notification: it passes on navigation
 * hints and, when a job order id is present, loads that single order through loadJobOrder so the
 * view can open its tracking page.
 */
package unnamed;

import android.os.Bundle;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the current orders (checkouts being tracked) for TrackOrderListView, and opens the order
 * a notification names.
 */
public class TrackOrderListPresenter {

    public final TrackOrderListView view;
    public final ApiController apiController;

    public TrackOrderListPresenter(TrackOrderListView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * "parent_activity" decides the back destination and "from" = "notification" marks a push.
     * A "job-order-id" opens that order's tracking page once it is loaded.
     */
    public void readExtras(Bundle extras) {
        // Without extras the view gets no parent activity or notification flag at all.
        if (extras == null) {
            return;
        }
        view.setParentActivity(extras.getString("parent_activity"));
        // Any value of "from" other than "notification", including none, counts as not coming from
        // a notification.
        view.isFromNotification("notification".equals(extras.getString("from")));
        // The order loads alongside the list and reaches the view through setOrderItem when its
        // own request returns.
        if (extras.containsKey("job-order-id")) {
            loadJobOrder(extras.getString("job-order-id"));
        }
    }

    public void loadOrders() {
        apiController.getTrackOrderCheckouts(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                List<Entity> checkouts = AppUtil.cast(data);
                List<Entity> includedList = AppUtil.cast(included);
                List<Entity> jobOrders = AppUtil.getEntitiesByType("job-orders", includedList);
                // Live channels are subscribed for all job orders in the response before the list
                // is shown.
                view.subscribePusherChannel(jobOrders);
                view.setOrderItemList(buildOrderItems(checkouts, jobOrders, includedList));
            }

            @Override
            public void onFailed(Object error) {
                view.onError(error);
            }
        });
    }

    /**
     * One type 0 item per job order of each checkout, then one type 1 breakdown of the checkout.
     */
    public List<OrderItem> buildOrderItems(List<Entity> checkouts, List<Entity> jobOrders, List<Entity> included) {
        // Each related record type is picked out of the included list once and reused for every
        // checkout.
        List<Entity> shops = AppUtil.getEntitiesByType("shops", included);
        List<Entity> deliverables = AppUtil.getEntitiesByType("deliverables", included);
        List<Entity> discounts = AppUtil.getEntitiesByType("discounts", included);
        List<Entity> vouchers = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", included);
        List<OrderItem> orderItems = new ArrayList<>();

        for (Entity checkout : checkouts) {
            // Only the checkout's own job orders are taken, matched by the ids in its job-orders
            // relationship.
            List<Entity> checkoutJobOrders = AppUtil.getEntities(AppUtil.getListIds(checkout, "job-orders"), jobOrders);
            // The checkout-level breakdown collects the deliverables, shops, discounts and
            // vouchers of all this checkout's job orders while the loop runs.
            OrderItem breakdown = new OrderItem();

            for (Entity jobOrder : checkoutJobOrders) {
                OrderItem item = new OrderItem();
                item.jobOrder = jobOrder;
                item.checkout = checkout;
                item.jobOrders = checkoutJobOrders;
                item.deliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
                // Every job order needs a shop relationship with data here, or the chained access
                // fails.
                item.shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, shops);
                item.discounts = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), discounts);
                item.jobOrderCampaigns = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "job-order-fmcg-campaign-vouchers"), vouchers);
                item.type = 0;
                orderItems.add(item);

                // For a checkout with job orders A and B, the list gets A (type 0), B (type 0),
                // then the breakdown (type 1), whose shops list holds both A's and B's shop.
                breakdown.deliverables.addAll(item.deliverables);
                breakdown.shops.add(item.shop);
                breakdown.discounts.addAll(item.discounts);
                breakdown.jobOrderCampaigns.addAll(item.jobOrderCampaigns);
            }

            breakdown.checkout = checkout;
            breakdown.jobOrders = checkoutJobOrders;
            // The breakdown is added even when a checkout has no matching job orders, so every
            // checkout gives at least one item.
            breakdown.isCheckoutLevel = true;
            breakdown.type = 1;
            orderItems.add(breakdown);
        }
        return orderItems;
    }

    /**
     * The job order is read with the same includes as the tracking page, then handed to the view
     * to open.
     */
    public void loadJobOrder(String jobOrderId) {
        // The include list brings the checkout, shop, discounts, deliverables and voucher records
        // that the tracking page needs in one response.
        apiController.getJobOrderByIdWithGroup(jobOrderId, "checkout,shop,discounts,deliverables,job-order-fmcg-campaign-vouchers",
                new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onFailed(Object error) {
                        view.onError(error);
                    }

                    @Override
                    public void onSuccess(Object data, List<Object> included) {
                        // An empty response is ignored without any view call.
                        if (data == null) {
                            return;
                        }
                        Entity jobOrder = (Entity) data;
                        List<Entity> includedList = AppUtil.cast(included);
                        OrderItem item = new OrderItem();
                        item.jobOrder = jobOrder;
                        // jobOrders holds only this order, matching the one-order shape that
                        // setOrderItem expects.
                        item.jobOrders.add(jobOrder);
                        item.checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id,
                                AppUtil.getEntitiesByType("checkouts", includedList));
                        item.shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id,
                                AppUtil.getEntitiesByType("shops", includedList));
                        // Deliverables, discounts and vouchers are taken from everything included
                        // without filtering by id, because the response covers this one job order
                        // only.
                        item.deliverables = AppUtil.getEntitiesByType("deliverables", includedList);
                        item.discounts = AppUtil.getEntitiesByType("discounts", includedList);
                        item.jobOrderCampaigns = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", includedList);
                        // Type 0 marks a job-order row, the same as the rows of the list above.
                        item.type = 0;
                        view.setOrderItem(item);
                    }
                });
    }
}

/*
 * Loads finished order history and single order details through ApiController, and builds
 * OrderItem objects for an OrderHistoryView from the returned entities. loadOrderHistory requests
 * one page of job orders, passes it to AppUtil.setJobOrdersHistory under a key from buildCacheKey,
 * then to buildOrderItems, which groups the job orders by checkout. loadJobOrder builds one
 * OrderItem for one job order. Request failures from both calls go straight to view.onError.
 */
package unnamed;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.JobOrderStatusAtSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderHistoryPresenter {

    public final OrderHistoryView view;
    public final ApiController apiController;

    public OrderHistoryPresenter(OrderHistoryView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * Requests page selectedPage with a page size of 10; buildCacheKey hardcodes the same size in
     * its suffix, so the two must change together.
     */
    public void loadOrderHistory(int selectedPage) {
        apiController.getAllJobOrderByStatus("completed,cancelled,failed", selectedPage,
                10, new CallbackListener.PaginationMultiEntityListener() {
                    @Override
                    public void onFailed(Object failed) {
                        view.onError(failed);
                    }

                    @Override
                    public void onSuccess(Meta meta, List<Object> data, List<Object> included) {
                        List<Entity> dataList = AppUtil.cast(data);
                        List<Entity> includedList = AppUtil.cast(included);

                        // The key uses the page number reported in meta, not selectedPage.
                        AppUtil.setJobOrdersHistory(dataList, includedList, meta, buildCacheKey(meta.page.number));
                        buildOrderItems(dataList, includedList, meta);
                    }
                });
    }

    public void loadJobOrder(String orderId) {
        // The include string names the related resources returned in included; each type looked up
        // below must be reachable through one of these paths or the lookups will not find it.
        apiController.getJobOrderByIdWithGroup(orderId,
                "checkout,shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers,products,deliverables.product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,deliverables.replacements",
                new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object failed) {
                view.onError(failed);
            }

            @Override
            public void onSuccess(Object data, List<Object> included) {
                // A null entity ends the callback without calling setOrderItem or onError.
                if (data == null)
                    return;

                Entity jobOrder = (Entity) data;
                // Requires the job order's checkout and shop relationships to carry data, since
                // their ids are read directly.
                Entity checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id,
                        AppUtil.getEntitiesByType("checkouts", AppUtil.cast(included)));
                Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id,
                        AppUtil.getEntitiesByType("shops", AppUtil.cast(included)));
                // Unlike buildOrderItems, these lists take every included entity of a type instead
                // of matching relationship ids.
                List<Entity> discounts = AppUtil.getEntitiesByType("discounts",
                        AppUtil.cast(included));
                List<Entity> deliverables = AppUtil.getEntitiesByType("deliverables",
                        AppUtil.cast(included));
                List<Entity> replacements = AppUtil.getEntitiesByType("replacements",
                        AppUtil.cast(included));
                List<Entity> jobOrderFmcgVouchers = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers",
                        AppUtil.cast(included));

                List<Entity> productsDetailed = AppUtil.getEntitiesByType("products",
                        AppUtil.cast(included));

                List<Entity> weights = AppUtil.getEntitiesByType("weights",
                        AppUtil.cast(included));

                List<Entity> fmcgCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns",
                        AppUtil.cast(included));
                List<Entity> fmcgVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers",
                        AppUtil.cast(included));

                OrderItem orderItem = new OrderItem();

                orderItem.jobOrder = jobOrder;
                orderItem.checkout = checkout;
                orderItem.jobOrders.add(jobOrder);
                orderItem.deliverables = deliverables;
                orderItem.replacements = replacements;
                orderItem.shop = shop;
                orderItem.discounts = discounts;
                orderItem.jobOrderCampaigns = jobOrderFmcgVouchers;
                // type 0 marks a single job order item; buildOrderItems uses type 1 for the
                // grouped checkout item.
                orderItem.type = 0;
                orderItem.products = productsDetailed;
                orderItem.weights = weights;
                orderItem.fmcgCampaigns = fmcgCampaigns;
                orderItem.fmcgVouchers = fmcgVouchers;
                orderItem.isGroupedDeliverables = false;
                view.setOrderItem(orderItem);
            }
        });
    }

    /**
     * Each included checkout whose job orders are all finished adds one type-0 item per job order,
     * then one type-1 item gathering that checkout's data. Example: a checkout with finished job
     * orders A and B adds A's item, B's item, then the checkout item, in that order.
     */
    public void buildOrderItems(List<Entity> jobOrders, List<Entity> included, Meta meta) {
        List<Entity> checkouts = AppUtil.getEntitiesByType("checkouts", included);
        List<Entity> shops = AppUtil.getEntitiesByType("shops", included);
        List<Entity> deliverables = AppUtil.getEntitiesByType("deliverables", included);
        List<Entity> discounts = AppUtil.getEntitiesByType("discounts", included);
        List<Entity> jobOrderFmcgCampaigns = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers",
                included);
        List<OrderItem> orderItems = new ArrayList<>();

        for (Entity checkout : checkouts) {
            // Gathers deliverables, shops, discounts and vouchers from all of this checkout's job
            // orders.
            OrderItem orderItem = new OrderItem();
            //get all job orders on checkout
            List<Entity> checkoutJobOrders = AppUtil.getEntities(AppUtil.getListIds(checkout, "job-orders"), jobOrders);
            // This sorted list is later shared, as the same instance, by every item of the
            // checkout and by the checkout item itself.
            Collections.sort(checkoutJobOrders, new JobOrderStatusAtSort());

            int finishedJobOrdersCount = 0;
            for (Entity jobOrder : checkoutJobOrders) {
                // Counts job orders in a terminal status, ignoring case. Example: completed,
                // Failed and pending give 2.
                if (jobOrder.attributes.delivery_status.equalsIgnoreCase("failed") ||
                        jobOrder.attributes.delivery_status.equalsIgnoreCase("completed") ||
                        jobOrder.attributes.delivery_status.equalsIgnoreCase("cancelled")) {
                    finishedJobOrdersCount++;
                }
            }

            // only checkouts whose job orders are all finished go into the history
            if (finishedJobOrdersCount != checkout.relationships.job_orders.data.length) {
                // The count is checked against the length of the checkout's job_orders
                // relationship, not the matched list, so a checkout whose job orders are not all
                // in this page is skipped too: with 3 ids and 2 found, the count is at most 2 and
                // the checkout is dropped.
                continue;
            }

            for (Entity jobOrder : checkoutJobOrders) {
                //get all deliverables on jobOrder
                List<Entity> jobOrderDeliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
                //get the shop of jobOrder
                Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, shops);
                //get all discounts on jobOrder
                List<Entity> jobOrderDiscounts = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), discounts);
                //get all fmcg campaign vouchers on jobOrder
                List<Entity> jobOrderFmcgPromos = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "job-order-fmcg-campaign-vouchers"), jobOrderFmcgCampaigns);

                // shops gets one entry per job order, so a shop shared by two job orders appears
                // twice.
                orderItem.deliverables.addAll(jobOrderDeliverables);
                orderItem.shops.add(shop);
                orderItem.discounts.addAll(jobOrderDiscounts);
                orderItem.jobOrderCampaigns.addAll(jobOrderFmcgPromos);

                OrderItem item = new OrderItem();
                item.jobOrder = jobOrder;
                item.checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id, checkouts);
                item.jobOrders = checkoutJobOrders;
                item.deliverables = jobOrderDeliverables;
                item.shop = shop;
                item.discounts = jobOrderDiscounts;
                item.jobOrderCampaigns = jobOrderFmcgPromos;
                item.type = 0;
                item.isGroupedDeliverables = false;
                orderItems.add(item);
            }

            // Added after the loop, so the checkout item follows its job order items.
            orderItem.checkout = checkout;
            orderItem.jobOrders = checkoutJobOrders;
            orderItem.type = 1;
            orderItem.isGroupedDeliverables = false;
            orderItems.add(orderItem);
        }

        // The view gets meta first; an empty list is still passed when no checkout qualifies.
        view.setMeta(meta);
        view.setOrderItemList(orderItems);
    }

    /**
     * Key for a stored history page: prefix, session token (or the temporary token when the
     * session token is null or blank), page number and fixed suffix. Example: token abc and page 2
     * give toh_abc2_cancelled,failed,completed_10.
     */
    public final String buildCacheKey(int pageNumber) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token))
            token = Preferences.getString(Prefkey.session_temporary_token);
        return "toh_" + token + pageNumber + "_cancelled,failed,completed_10";
    }
}

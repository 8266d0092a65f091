/*
 * Turns an order item into the lists of products that the item-list screen shows. The item comes
 * either from a JSON extra (getExtraBundle) or from the grouped-deliverables API call, which
 * rebuilds the order from the `included` entities. Both paths end in getDeliverables.
 * getDeliverables picks a cancelled, assigned or split layout from the job order's delivery
 * status. Each branch calls getProducts, which wraps every deliverable in a Product. Each Product
 * is linked to its product entity, replacement, take-Y deliverables and sorted weights. The
 * `orderItem` and `isExpress` fields keep state between calls.
 */
package com.sytevo.sytevo.ui.mart.activity.viewitems;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.sort.WeightCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewItemsActivityPresenter implements ViewItemsActivityContract.presenter {

    /**
     * Matched against a replacement's status ignoring case, so "Approved" also counts.
     */
    public static final String REPLACEMENT_APPROVAL_APPROVED = "approved";

    /**
     * Set only by getGroupedDeliverablesByJobOrderId; getExtraBundle returns the item it parses
     * without storing it here.
     */
    public OrderItem orderItem;
    public final ApiController apiController;
    public final ViewItemsActivityContract.view view;
    /**
     * Set by getExtraBundle and read back through isExpress().
     */
    public boolean isExpress = false;

    public ViewItemsActivityPresenter(ViewItemsActivityContract.view view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    @Override
    public OrderItem getExtraBundle(String type, String orderItemJson) {

        // A null type returns null before any view call, so the caller must handle a null result.
        if (type == null) {
            return null;
        }
        // Exact, case-sensitive match; any other type string counts as not from order history.
        view.isFromOrderHistory(type.equals("ORDER_HISTORY"));
        // The parsed item must have shop, shop attributes and jobOrder set, because the next lines
        // dereference them directly.
        OrderItem orderItem = new Gson().fromJson(orderItemJson, OrderItem.class);

        view.setupToolbar(orderItem.shop.attributes.name);
        view.setJobOrder(orderItem.jobOrder);
        view.subscribePusherChannel(orderItem.jobOrder.id);
        view.setShopDetails(orderItem.shop);
        // True only for an express shop whose status is exactly "closed", e.g. express=true and
        // "closed" gives true, while express=true and "open" gives false.
        this.isExpress = orderItem.shop.attributes.express && orderItem.shop.attributes.status.equals("closed") ? true : false;
        // Uses the deliverables already inside the parsed item; no network request is made here.
        getDeliverables(orderItem, true);

        return orderItem;
    }

    @Override
    public void getGroupedDeliverablesByJobOrderId(OrderItem jobOrder, String jobOrderId, boolean forceNetwork) {

        // Stored so the callback can fill it in; a null item is replaced with a new OrderItem on
        // success.
        orderItem = jobOrder;
        // The loading indicator appears only for a forced network load.
        view.showLoading(forceNetwork);
        // The include list asks the API to send job orders, replacements, product weights, take-Y
        // weights, buy-x-take-y deliverables and replaced-from entities in `included`, which the
        // callback then splits by type.
        apiController.getGroupedDeliverablesByJobOrderId(
                jobOrderId,
                "job-order,replacements,product.weights,product.take-y-weight,buy-x-take-y-deliverable,replaced-froms",
                new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onSuccess(List<Object> response_data, List<Object> included) {
                        view.showLoading(false);
                        // A null or empty response only hides the loader; the view and orderItem
                        // stay unchanged.
                        if (response_data != null && response_data.size() > 0) {

                            List<Entity> deliverables = AppUtil.cast(response_data);
                            List<Entity> included_entities = AppUtil.cast(included);
                            // The job order is resolved from the first deliverable's relationship,
                            // so all returned deliverables are taken to share that job order.
                            Entity jo = AppUtil.getEntity(deliverables.get(0).relationships.job_order.data.id,
                                    AppUtil.getEntitiesByType("job-orders", included_entities));
                            List<Entity> takeYDeliverables = AppUtil.getEntitiesByType("buy-x-take-y-deliverables", included_entities);
                            List<Entity> replacements = AppUtil.getEntitiesByType("replacements", included_entities);
                            List<Entity> products = AppUtil.getEntitiesByType("products", included_entities);
                            List<Entity> groupedDeliverable = AppUtil.getEntitiesByType("grouped-deliverables", included_entities);
                            List<Entity> weights = AppUtil.getEntitiesByType("weights", included_entities);

                            if (orderItem == null) orderItem = new OrderItem();
                            orderItem.jobOrder = jo;
                            // Appends rather than replaces, so each successful load adds another
                            // entry to jobOrders.
                            orderItem.jobOrders.add(jo);
                            orderItem.products = products;
                            orderItem.deliverables = deliverables;
                            orderItem.buyXTakeYDeliverables = takeYDeliverables;
                            orderItem.groupedDeliverables = groupedDeliverable;
                            orderItem.replacements = replacements;
                            orderItem.weights = weights;
                            orderItem.type = 0;
                            orderItem.isGroupedDeliverables = true;

                            view.setJobOrder(jo);
                            view.subscribePusherChannel(jo.id);
                            // Runs only after every list on orderItem is filled, since
                            // getDeliverables and getProducts read them all.
                            getDeliverables(orderItem, true);
                        }

                    }

                    @Override
                    public void onFailed(Object error) {
                        // The error goes to the view before the loader is hidden.
                        view.onError(error);
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void getDeliverables(OrderItem jobOrder, boolean forceNetwork) {

        // The order's deliverables are split into three subsets by AppUtil helpers for the split
        // layout at the end.
        List<Entity> shopped = AppUtil.getShoppedDeliverables(jobOrder.deliverables);
        List<Entity> shopping = AppUtil.getShoppingdDeliverables(jobOrder.deliverables);
        List<Entity> outOfStock = AppUtil.getOutOfStockDeliverables(jobOrder.deliverables);

        // A cancelled order with no out-of-stock deliverables shows every deliverable as
        // cancelled; a cancelled order that has out-of-stock items falls through to the later
        // branches.
        if (jobOrder.jobOrder.attributes.delivery_status
                .equalsIgnoreCase("cancelled") && outOfStock.isEmpty()) {
            view.setCancelledProducts(getProducts(jobOrder, jobOrder.deliverables), jobOrder);
            return;
        }

        // Assigned or assigning orders show all deliverables in one list, and no per-deliverable
        // subscriptions are made.
        if (jobOrder.jobOrder.attributes.delivery_status
                .equalsIgnoreCase("assigned")
                || jobOrder.jobOrder.attributes.delivery_status
                .equalsIgnoreCase("assigning")) {
            view.setAllProducts(getProducts(jobOrder, jobOrder.deliverables), jobOrder);
            return;
        }

        // Per-deliverable subscriptions are made only for statuses past the two early returns.
        for (Entity deliverable : jobOrder.deliverables) {
            view.subscribeDeliverable(deliverable.id);
        }

        view.setProducts(getProducts(jobOrder, shopped), getProducts(jobOrder, shopping),
                getProducts(jobOrder, outOfStock), jobOrder);
    }

    @Override
    public List<Product> getProducts(OrderItem jobOrder, List<Entity> deliverables) {

        // The result can be shorter than the input, because unapproved replacements are skipped at
        // the end of the loop.
        List<Product> products_list = new ArrayList<>();
        for (Entity deliverable: deliverables) {

            Product product = new Product();

            // Looks up the product entity by id in the order's products; it may be null, so later
            // weight lookups check for that.
            product.entity = AppUtil.getEntity(deliverable.relationships.product.data.id, jobOrder.products);
            product.deliverable = deliverable;
            product.shop = jobOrder.shop;
            // The replaced-from entity is searched in the order's grouped deliverables.
            product.replacementFromDeliverable = findReplacedFromEntity(deliverable, jobOrder.groupedDeliverables);
            // When a grouped replaced-from entity is found among the order's deliverables, its
            // take-Y deliverables become replacementFromTakeYDeliverables; otherwise that list is
            // empty.
            Entity groupedReplacedByDeliverable = findGroupedReplacedFromEntity(product.deliverable, jobOrder.deliverables);
            product.replacementFromTakeYDeliverables = groupedReplacedByDeliverable != null ? findBuyXTakeYDeliverables(groupedReplacedByDeliverable, jobOrder.buyXTakeYDeliverables) : new ArrayList<>();
            product.replaceWithDeliverable = deliverable;
            product.replaceWithTakeYDeliverables = findBuyXTakeYDeliverables(deliverable, jobOrder.buyXTakeYDeliverables);
            // Approval is checked only when a replaced-from entity exists; without one the flag
            // stays false.
            product.isReplacementApproved = product.replacementFromDeliverable == null ? false : isReplacementApproved(product.replacementFromDeliverable, jobOrder.replacements);

            // Take-Y products and weight metric
            if (deliverable.relationships.buy_x_take_y_deliverable != null) {
                // When no buy-x-take-y entity matches the id, the metric falls back to the
                // deliverable's own weight_metric.
                if (deliverable.relationships.buy_x_take_y_deliverable.data != null) {
                    product.take_y_products = AppUtil.getEntities(deliverable.relationships.buy_x_take_y_deliverable.data.id, jobOrder.buyXTakeYDeliverables);
                    Entity buy_x_take_y = AppUtil.getEntity(deliverable.relationships.buy_x_take_y_deliverable.data.id, jobOrder.buyXTakeYDeliverables);
                    if (buy_x_take_y != null) {
                        product.take_y_metric = buy_x_take_y.attributes.weight_metric;
                    } else {
                        product.take_y_metric = deliverable.attributes.weight_metric;
                    }
                }
            }

            if (product.entity != null) {
                if (product.entity.relationships.weights != null) {
                    if (product.entity.relationships.weights.data != null) {

                        List<String> ids = new ArrayList<>();
                        // Weight ids are collected first so that all matching entities can be
                        // fetched in one lookup and then sorted with WeightCompare.
                        for (Entity weight : product.entity.relationships.weights.data) {
                            ids.add(weight.id);
                        }

                        product.weights = AppUtil.getEntities(ids, jobOrder.weights);
                        Collections.sort(product.weights, new WeightCompare());
                    }
                }
            }

            if (product.entity != null) {
                if (product.entity.relationships.take_y_weight != null) {
                    if (product.entity.relationships.take_y_weight.data != null) {
                        // Take-Y weights come from the same weights pool, keyed by the product's
                        // take_y_weight relationship.
                        product.take_y_weights = AppUtil.getEntities(product.entity.relationships.take_y_weight.data.id, jobOrder.weights);
                    }
                }
            }

            // Replacements are listed only once approved
            if ((product.replacementFromDeliverable != null && product.isReplacementApproved) || product.replacementFromDeliverable == null) {
                // Example: a replacement that is approved is kept; a replacement that is not
                // approved is dropped; a deliverable with no replaced-from entity is always kept.
                products_list.add(product);
            }
        }

        return products_list;
    }

    /**
     * Returns the entity for the first replaced_froms id, found in the given list. It returns null
     * when the status is null or the relationship is missing or empty.
     */
    public final Entity findReplacedFromEntity(Entity d, List<Entity> all_deliverables) {

        if (d.attributes.status != null && d.relationships.replaced_froms != null && d.relationships.replaced_froms.data != null && d.relationships.replaced_froms.data.length > 0) {
            return AppUtil.getEntity(d.relationships.replaced_froms.data[0].id, all_deliverables);
        }

        return null;
    }

    /**
     * Same guard as findReplacedFromEntity, but the lookup uses AppUtil.getGroupedEntity.
     */
    public final Entity findGroupedReplacedFromEntity(Entity d, List<Entity> groupedDeliverables) {

        if (d.attributes.status != null && d.relationships.replaced_froms != null && d.relationships.replaced_froms.data != null && d.relationships.replaced_froms.data.length > 0) {
            return AppUtil.getGroupedEntity(d.relationships.replaced_froms.data[0].id, groupedDeliverables);
        }

        return null;
    }

    /**
     * Returns a list with at most one entity: the buy-x-take-y deliverable that the relationship
     * names, if it is found.
     */
    public final List<Entity> findBuyXTakeYDeliverables(Entity d, List<Entity> takeYdeliverables) {

        List<Entity> buyXTakeYDeliverables = new ArrayList<>();
        if (d.relationships.buy_x_take_y_deliverable != null && d.relationships.buy_x_take_y_deliverable.data != null) {

            Entity takeYDeliverable = AppUtil.getEntity(d.relationships.buy_x_take_y_deliverable.data.id, takeYdeliverables);
            if (takeYDeliverable != null) {
                buyXTakeYDeliverables.add(takeYDeliverable);
            }
        }

        return buyXTakeYDeliverables;
    }

    /**
     * Checks only the first linked replacement. A missing relationship, or an id not found in the
     * list, yields false.
     */
    public final boolean isReplacementApproved(Entity d, List<Entity> replacements) {

        Entity replacement = null;

        if (d.relationships.replacements != null && d.relationships.replacements.data != null && d.relationships.replacements.data.length > 0) {
            replacement = AppUtil.getEntity(d.relationships.replacements.data[0].id, replacements);
        }

        return replacement != null && replacement.attributes.status.equalsIgnoreCase(REPLACEMENT_APPROVAL_APPROVED);

    }

    /**
     * Reports the flag last set by getExtraBundle; it stays false until that method runs.
     */
    public boolean isExpress() {
        return this.isExpress;
    }

}

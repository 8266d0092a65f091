/*
 * Turns an order's deliverables into Product rows for a review screen, split into a shopped list
 * and a replaced or out-of-stock list. An order arrives either as JSON through getExtraBundle or
 * from the server through getGroupedDeliverablesByJobOrderId, and both paths end in
 * getDeliverables, which calls getProducts once per list and hands both lists to the view.
 * getProducts resolves each deliverable's product, replacement links, buy-x-take-y entries and
 * weights by id lookups in lists held on the OrderItem, so those lists must be filled before it
 * runs. Only the server path stores the order in the orderItem field.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.review;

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

public class ReviewItemsPresenter {

    public final ReviewItemsContract.ReviewItemsView view;
    public final ApiController apiController;

    public OrderItem orderItem;

    /**
     * True only when the parsed shop is express and its status is exactly "closed"; set in
     * getExtraBundle and read through isExpress().
     */
    public boolean isExpress = false;

    public ReviewItemsPresenter(ReviewItemsContract.ReviewItemsView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * Resolves only the first replaced_froms id, looked up with AppUtil.getEntity; returns null
     * when the deliverable has no status, no replaced_froms, or an empty id array, and any further
     * ids are ignored.
     */
    public final Entity findReplacedFromEntity(Entity deliverable, List<Entity> groupedDeliverables) {
        Entity replacementFromEntity = null;
        if(deliverable.attributes.status != null) {
            if(deliverable.relationships.replaced_froms != null) {
                if(deliverable.relationships.replaced_froms.data != null && deliverable.relationships.replaced_froms.data.length > 0) {
                    replacementFromEntity = AppUtil.getEntity(deliverable.relationships.replaced_froms.data[0].id, groupedDeliverables);
                }
            }
        }
        return replacementFromEntity;
    }

    /**
     * Same guards as findReplacedFromEntity but resolved with AppUtil.getGroupedEntity;
     * getProducts passes orderItem.deliverables here rather than the grouped list.
     */
    public final Entity findReplacedFromGroupedEntity(Entity deliverable, List<Entity> groupedDeliverables) {
        Entity replacementFromEntity = null;
        if(deliverable.attributes.status != null) {
            if(deliverable.relationships.replaced_froms != null) {
                if(deliverable.relationships.replaced_froms.data != null && deliverable.relationships.replaced_froms.data.length > 0) {
                    replacementFromEntity = AppUtil.getGroupedEntity(deliverable.relationships.replaced_froms.data[0].id, groupedDeliverables);
                }
            }
        }
        return replacementFromEntity;
    }
    /**
     * Wraps the single buy_x_take_y_deliverable in a list, so the result has zero or one entry and
     * is never null, even when the relationship, its data or the lookup is missing.
     */
    public final List<Entity> findBuyXTakeYEntities(Entity deliverable, List<Entity> buyXTakeYDeliverables){
        List<Entity> takeYEntities = new ArrayList<>();
        Entity buyYEntity;
        if(deliverable.relationships.buy_x_take_y_deliverable != null) {
            if (deliverable.relationships.buy_x_take_y_deliverable.data != null) {
                buyYEntity = AppUtil.getEntity(deliverable.relationships.buy_x_take_y_deliverable.data.id, buyXTakeYDeliverables);
                if (buyYEntity != null) {
                    takeYEntities.add(buyYEntity);
                }
            }
        }
        return takeYEntities;
    }

    /**
     * Approved only when the first replacements id resolves in the given list and that entity's
     * status equals "approved" ignoring case, so "Approved" passes and "pending" does not.
     */
    public final boolean isReplacementApproved(Entity deliverable, List<Entity> replacements) {
        Entity replacement = null;
        if(deliverable.relationships.replacements != null) {
            if(deliverable.relationships.replacements.data != null && deliverable.relationships.replacements.data.length > 0) {
                replacement = AppUtil.getEntity(deliverable.relationships.replacements.data[0].id, replacements);
            }
        }
        return (replacement != null && replacement.attributes.status.equalsIgnoreCase("approved"));
    }

    /**
     * The two AppUtil helpers split the deliverables; the first list goes to the view as delivered
     * items and the second as undeliverable ones, each converted by getProducts against the same
     * order.
     */
    public void getDeliverables(OrderItem orderItem) {
        List<Entity> deliverables = AppUtil.getShoppedDeliverablesWithoutReplacement(orderItem.deliverables);
        List<Entity> undeliverable = AppUtil.getReplacementOrOutOfStockDeliverables(orderItem.deliverables);
        view.setProducts(getProducts(orderItem, deliverables), getProducts(orderItem, undeliverable), orderItem);
    }

    /**
     * A null key returns null without touching the view or isExpress; otherwise the data string is
     * parsed as an OrderItem, and the parsed item is returned rather than stored in the orderItem
     * field.
     */
    public OrderItem getExtraBundle(String key, String data) {
        if (key != null) {
            OrderItem orderItem = new Gson().fromJson(data, OrderItem.class);
            view.setJobOrder(orderItem.jobOrder);
            view.setShopDetails(orderItem.shop);
            isExpress = orderItem.shop.attributes.express && orderItem.shop.attributes.status.equals("closed");
            getDeliverables(orderItem);
            return orderItem;
        }
        return null;
    }

    /**
     * The order is stored before the request so the callback fills this instance; the include
     * string asks the server to side-load the related resources that the callback then splits by
     * type.
     */
    public void getGroupedDeliverablesByJobOrderId(OrderItem orderItem, String groupedDeliverablesId, boolean isShowLoading) {
        this.orderItem = orderItem;
        view.showLoading(isShowLoading);
        apiController.getGroupedDeliverablesByJobOrderId(groupedDeliverablesId,
                "job-order,replacements,product.weights,product.take-y-weight,buy-x-take-y-deliverable,replaced-froms"
                , new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onSuccess(List<Object> data, List<Object> included) {
                        view.showLoading(false);
                        // On null or empty data only the loading indicator is hidden, so the view
                        // keeps whatever it showed before.
                        if (data != null && data.size() > 0) {
                            List<Entity> deliverables = AppUtil.cast(data);
                            // The job order id comes from the first deliverable alone, so every
                            // deliverable in the response is treated as belonging to that one job
                            // order.
                            Entity jobOrder = AppUtil.getEntity(deliverables.get(0).relationships.job_order.data.id, AppUtil.getEntitiesByType("job-orders", AppUtil.cast(included)));

                            List<Entity> buyXTakeYDeliverables = AppUtil.getEntitiesByType("buy-x-take-y-deliverables", AppUtil.cast(included));
                            List<Entity> replacements = AppUtil.getEntitiesByType("replacements", AppUtil.cast(included));
                            List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(included));
                            List<Entity> groupedDeliverables = AppUtil.getEntitiesByType("grouped-deliverables", AppUtil.cast(included));
                            List<Entity> weights = AppUtil.getEntitiesByType("weights", AppUtil.cast(included));

                            // A new OrderItem is created when none was passed; the job order is
                            // appended to jobOrders, so repeated calls on the same item accumulate
                            // entries there while the other fields are overwritten.
                            if(ReviewItemsPresenter.this.orderItem == null) ReviewItemsPresenter.this.orderItem = new OrderItem();
                            ReviewItemsPresenter.this.orderItem.jobOrder = jobOrder;
                            ReviewItemsPresenter.this.orderItem.jobOrders.add(jobOrder);
                            ReviewItemsPresenter.this.orderItem.products = products;
                            ReviewItemsPresenter.this.orderItem.deliverables = deliverables;
                            ReviewItemsPresenter.this.orderItem.buyXTakeYDeliverables = buyXTakeYDeliverables;
                            ReviewItemsPresenter.this.orderItem.groupedDeliverables = groupedDeliverables;
                            ReviewItemsPresenter.this.orderItem.replacements = replacements;
                            ReviewItemsPresenter.this.orderItem.weights = weights;
                            // Type 0 with isGroupedDeliverables set records that this item was
                            // built from the grouped-deliverables response.
                            ReviewItemsPresenter.this.orderItem.type = 0;
                            ReviewItemsPresenter.this.orderItem.isGroupedDeliverables = true;

                            view.setJobOrder(jobOrder);
                            getDeliverables(ReviewItemsPresenter.this.orderItem);
                        }
                    }

                    @Override
                    public void onFailed(Object errorResponse) {
                        // The error is reported before the loading indicator is hidden.
                        view.onError(errorResponse);
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Builds one Product per deliverable in input order, then drops those whose replacement source
     * exists but is not approved; for example, a deliverable whose first replaced_froms entry
     * resolves to an item whose first replacement has status "pending" is skipped, while one with
     * "Approved" is kept.
     */
    public List<Product> getProducts(OrderItem orderItem, List<Entity> deliverables) {
        List<Product> products = new ArrayList<>();
        for(Entity deliverable : deliverables) {
            Product  product = new Product();
            product.entity = AppUtil.getEntity(deliverable.relationships.product.data.id, orderItem.products);
            product.deliverable = deliverable;
            product.shop = orderItem.shop;
            product.replacementFromDeliverable = findReplacedFromEntity(deliverable, orderItem.groupedDeliverables);
            // The replacement source is looked up again through the grouped lookup in
            // orderItem.deliverables so its take-y entries can be attached; when that fails the
            // list is left empty instead of null.
            Entity groupedDeliverable = findReplacedFromGroupedEntity(product.deliverable, orderItem.deliverables);
            if(groupedDeliverable != null) {
                product.replacementFromTakeYDeliverables = findBuyXTakeYEntities(groupedDeliverable, orderItem.buyXTakeYDeliverables);
            } else {
                product.replacementFromTakeYDeliverables = new ArrayList<>();
            }
            product.replaceWithDeliverable = deliverable;
            product.replaceWithTakeYDeliverables = findBuyXTakeYEntities(deliverable, orderItem.buyXTakeYDeliverables);
            // The && short-circuits, so isReplacementApproved runs only when a replacement source
            // was found, and the flag is false otherwise.
            product.isReplacementApproved = product.replacementFromDeliverable != null && isReplacementApproved(product.replacementFromDeliverable, orderItem.replacements);
            if (deliverable.relationships.buy_x_take_y_deliverable != null) {
                if (deliverable.relationships.buy_x_take_y_deliverable.data != null) {
                    // take_y_products is resolved from the single take-y id, and take_y_metric
                    // falls back to the deliverable's own weight_metric when that take-y
                    // deliverable is not in the list.
                    product.take_y_products = AppUtil.getEntities(deliverable.relationships.buy_x_take_y_deliverable.data.id, orderItem.buyXTakeYDeliverables);
                    Entity takeYDeliverable = AppUtil.getEntity(deliverable.relationships.buy_x_take_y_deliverable.data.id, orderItem.buyXTakeYDeliverables);
                    product.take_y_metric = takeYDeliverable != null ? takeYDeliverable.attributes.weight_metric : deliverable.attributes.weight_metric;
                }
            }

            // Weight ids are gathered from the product entity, resolved against orderItem.weights
            // and sorted with WeightCompare; products without an entity or weight data keep their
            // default weights.
            if (product.entity != null && product.entity.relationships.weights != null && product.entity.relationships.weights.data != null) {
                List<String> weightsId = new ArrayList<>();
                for (Entity e: product.entity.relationships.weights.data) {
                    weightsId.add(e.id);
                }
                product.weights = AppUtil.getEntities(weightsId, orderItem.weights);
                Collections.sort(product.weights, new WeightCompare());
            }

            // take_y_weights is resolved the same way from the single take_y_weight id, only when
            // the product entity and that relationship's data exist.
            if(product.entity != null) {
                if (product.entity.relationships.take_y_weight != null) {
                    if (product.entity.relationships.take_y_weight.data != null ) {
                        product.take_y_weights = AppUtil.getEntities(product.entity.relationships.take_y_weight.data.id, orderItem.weights);
                    }
                }
            }

            // Skip products whose replacement has not been approved
            if(product.replacementFromDeliverable != null && !product.isReplacementApproved) {
                continue;
            }

            products.add(product);
        }
        return products;
    }

    public boolean isExpress() {
        return this.isExpress;
    }
}

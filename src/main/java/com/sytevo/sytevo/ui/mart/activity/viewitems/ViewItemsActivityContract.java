/*
 * Declares the pair that makes up the items screen. The presenter decodes the order, loads its
 * deliverables and turns them into Product lists. The view shows the shop and toolbar, keeps the
 * job order and its channel subscription, and gets the products through one of three setters. The
 * setter it gets depends on whether shopping has not started, was cancelled or is under way.
 */
package com.sytevo.sytevo.ui.mart.activity.viewitems;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public class ViewItemsActivityContract {

    /**
     * Implemented by ViewItemsActivity: the items of one job order, grouped by how far shopping
     * has got.
     */
    public interface view {

        void isFromOrderHistory(boolean fromOrderHistory);

        void setupToolbar(String title);

        void setJobOrder(Entity jobOrder);

        void setShopDetails(Entity shop);

        void subscribePusherChannel(String jobOrderId);

        void subscribeDeliverable(String deliverableId);

        void showLoading(boolean show);

        void setAllProducts(List<Product> products, OrderItem orderItem);

        void setCancelledProducts(List<Product> products, OrderItem orderItem);

        void setProducts(List<Product> shopped, List<Product> shopping, List<Product> outOfStock, OrderItem orderItem);

        void onError(Object error);
    }

    public interface presenter {

        OrderItem getExtraBundle(String type, String orderItemJson);

        /**
         * forceNetwork is true for resume and pull to refresh, and false for pushed status
         * changes.
         */
        void getGroupedDeliverablesByJobOrderId(OrderItem jobOrder, String jobOrderId, boolean forceNetwork);

        void getDeliverables(OrderItem jobOrder, boolean forceNetwork);

        /**
         * Builds the products of one order from the given deliverables.
         */
        List<Product> getProducts(OrderItem jobOrder, List<Entity> deliverables);
    }
}

/*
 * Declares the view callbacks for reviewing order items: show or hide loading, set the job order
 * and shop details, report errors, and receive the product and adjusted-product lists with their
 * order item.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.review;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public class ReviewItemsContract {

    public interface ReviewItemsView {

        void showLoading(boolean show);

        void setJobOrder(Entity jobOrder);

        void setShopDetails(Entity shopDetails);

        void onError(Object error);

        void setProducts(List<Product> products, List<Product> adjustedProducts, OrderItem orderItem);
    }
}

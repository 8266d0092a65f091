/*
 * Declares View2, the callbacks ViewReceiptActivity implements so its presenter can push checkout
 * ids, order items, the breakdown, the payment name, errors and loading state.
 */
package com.sytevo.sytevo.ui.mart.activity.viewreceipt;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public class ViewReceiptContract {

    public interface View2 {

        void setupToolbar(String toolbarTitle);

        void setCheckout(String checkoutId, List<Entity> jobOrders);

        void setJobOrders(List<OrderItem> orderItems);

        void onError(Object o);

        void setOrderBreakDown(OrderItem order);

        void setPaymentMethod(String name);

        void showProgress(boolean show);

    }

}

package com.sytevo.sytevo.ui.mart.activity.trackorder.receipt;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public class ReceiptContract {

    /**
     * Implemented by ReceiptActivity. ReceiptPresenter drives the receipt page through these
     * callbacks.
     */
    public interface ReceiptView {

        void setCheckout(String checkoutId, List<Entity> jobOrders);

        void setJobOrders(List<OrderItem> items);

        void showLoading(boolean isLoading);

        void onError(Object error);
    }
}

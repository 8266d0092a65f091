/*
 * Extends JobOrderView with two more text views found in its inflated layout: an address line and
 * an items link. populate first lets JobOrderView fill the shop header, then keeps the order for
 * the items click and shows the address only when the order has a checkout.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.utils.PageType;

/**
 * Summary of a checkout in its history page: the shop header of JobOrderView, the delivery
 * address and a link to the order's items, reported to the OnItemsClickListener.
 */
public class CheckoutView extends JobOrderView {

    public interface OnItemsClickListener {
        void onItemsClicked(OrderItem orderItem);
    }

    public final TextView textAddress;
    public final TextView textItems;
    private OnItemsClickListener onItemsClickListener;
    private OrderItem orderItem;

    public CheckoutView(Context context) {
        this(context, null);
    }

    public CheckoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textAddress = findViewById(R.id.text_shop_view_address);
        textItems = findViewById(R.id.text_shop_view_items);
        textItems.setOnClickListener(view -> {
            // Clicks before the first populate, or with no listener, are ignored.
            if (onItemsClickListener != null && orderItem != null) {
                onItemsClickListener.onItemsClicked(orderItem);
            }
        });
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    @Override
    public void populate(PageType pageType, OrderItem orderItem) {
        super.populate(pageType, orderItem);
        this.orderItem = orderItem;
        if (orderItem.checkout != null) {
            // Label and first address line are joined without a space, then a space and the second
            // line; trim drops the trailing space when the second line is empty.
            textAddress.setText(String.format("%s%s %s", orderItem.getAddressLabel(), orderItem.getAddress1(), orderItem.getAddress2()).trim());
            textAddress.setVisibility(VISIBLE);
        }
        textItems.setVisibility(VISIBLE);
    }
}

package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.StringUtil;

/**
 * Row of a job order in the order lists: the shop header of ShopView, then the order's status
 * and, in the order history, the amount paid.
 */
public class JobOrderView extends ShopView {

    public JobOrderView(Context context) {
        this(context, null);
    }

    public JobOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populate(PageType pageType, OrderItem orderItem) {
        populate(orderItem);
        String status = orderItem.getJobOrderStatus();
        textDetail.setText(pageType == PageType.HISTORY
                ? String.format("%s · %s", status, StringUtil.getDisplayedBill(orderItem.getCheckoutTotal(true, false)))
                : String.format("%s · %s", status, orderItem.getJobOrderSchedule()));
    }
}

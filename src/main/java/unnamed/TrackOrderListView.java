/*
 * Callbacks a current-orders screen implements: its parent screen's name, whether it opened from a
 * notification, one or many order items, job orders to subscribe to, and errors.
 */
package unnamed;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * View callbacks of the current-orders list, driven by TrackOrderListPresenter.
 */
public interface TrackOrderListView {

    void setParentActivity(String parentActivity);

    void isFromNotification(boolean fromNotification);

    void setOrderItemList(List<OrderItem> orderItemList);

    void setOrderItem(OrderItem orderItem);

    void subscribePusherChannel(List<Entity> jobOrders);

    void onError(Object message);
}

/*
 * Callbacks through which the tracking presenter fills the order page, updates it as the delivery
 * moves on, subscribes to the order's live channel and shows loading or errors.
 */
package unnamed;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * View callbacks of the order tracking page, driven by OrderPagePresenter.
 */
public interface OrderView {

    void isFromOrderHistory(boolean fromOrderHistory);

    void setOrderItem(OrderItem orderItem);

    void setJobOrder(Entity jobOrder);

    void setPage(String deliveryStatus, List<Entity> products);

    void updatePage(OrderItem orderItem);

    void subscribePusherChannel(String channelName);

    void showLoading(boolean show);

    void onError(Object error);
}

package unnamed;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Meta;

import java.util.List;

/**
 * View callbacks of the past-orders page, driven by OrderHistoryPresenter.
 */
public interface OrderHistoryView {

    void setMeta(Meta meta);

    void setOrderItemList(List<OrderItem> orderItems);

    void setOrderItem(OrderItem orderItem);

    void onError(Object error);
}

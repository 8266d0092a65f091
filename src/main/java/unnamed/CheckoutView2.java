package unnamed;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;

/**
 * View callbacks of one past order's details, driven by CheckoutPresenter.
 */
public interface CheckoutView2 {

    void setJobOrder(Entity jobOrder);

    void setupToolbar(String title);

    void setCheckoutView(OrderItem orderItem);

    void setOrderBreakDown(OrderItem orderItem);

    void onError(Object error);
}

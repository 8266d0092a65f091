/*
 * Callbacks through which the cart presenter pushes its state to the cart screen. In
 * ViewCartActivity, isCheckout shows the spinner and gates the checkout button, and setCartItems
 * redraws the rows and the total.
 */
package com.sytevo.sytevo.ui.mart.activity.cart;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * What unnamed.ViewCartPresenter tells the cart screen.
 */
public interface ViewCartActivityView {
    void setError(Object error);

    void updateCartCache(List<Object> areaItems);

    void setItems(List<Entity> areaItems);

    void isCheckout(boolean isCheckout);

    void emptyView();

    void setProfile(Entity profile);

    void removeItem(int position, Entity entity, Entity product);

    void resetToNotUpdated();

    void removeCheckout();

    void setCartItems(List<Object> cartItems);

    void updateHeader(List<Object> cartItems);

    void setAlcoholDisclaimer(boolean hasAlcohol);
}

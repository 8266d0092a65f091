/*
 * Declares the callbacks through which the delivery-timeslots presenter updates its screen:
 * errors, cart contents, DHZ fragments and data, header texts, shop logo, button text and gift
 * visibility.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverytimeslots;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public class DeliveryTimeslotsContract {
    public interface View {

        void onError(Object error);

        /**
         * The list mixes item types, including Header entries, as built by AppUtil.getCartItems.
         */
        void setView(List<Object> data);

        void addDhzFragment(Entity campaign, List<Object> products);

        void setShops(List<Entity> shops);

        void setDhzCampaigns(List<Entity> dhzCampaigns);

        void setProducts(List<Entity> products);

        void setHeaderMessage(String message);

        void setSubHeaderMessage(String message);

        void setShopLogo(Entity shop);

        void setContinueButtonMessage(String message);

        void setGiftVisibility(boolean isVisible);
    }
}

/*
 * Declares the callbacks the presenter uses to push shops, campaigns, products, cart items, header
 * texts, the gift icon state, button text and errors to the screen.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public class DHZContract {

    public interface DHZView {
        void setShops(List<Entity> shops);

        void setHeaderMessage(String s);

        void setSubHeaderMessage(String s);

        void setView(List<Object> entities);

        void setGiftVisibility(boolean b);

        void setContinueButtonMessage(String s);

        void addDhzFragment(Entity campaign, List<Object> products);

        void setProducts(List<Entity> products);

        void onError(Object message);

        void setShopLogo(Entity shop);

        void setDhzCampaigns(List<Entity> campaigns);
    }
}

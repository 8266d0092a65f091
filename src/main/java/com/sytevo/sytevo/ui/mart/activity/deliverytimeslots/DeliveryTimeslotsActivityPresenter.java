/*
 * Loads the selected area's items, then asks the API to verify FMCG products for every shop header
 * in the cart, collecting the returned entities, campaigns and vouchers into shared lists before
 * rendering the cart once. The calls run in order: getCartItems, then the getItems success
 * callback, then loadCampaigns, then renderCart, which empties the shared lists. Separately, it
 * unpacks DHZ campaigns and their included shops and products from a launch bundle. For the
 * campaign at a given page position, it sets the header, sub-header, gift icon and continue-button
 * text on the view.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverytimeslots;

import android.os.Bundle;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DispatchGroup;
import com.sytevo.sytevo.utils.sort.PriorityEntitySort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeliveryTimeslotsActivityPresenter {

    /**
     * Receives every result and message; it is set only in the constructor.
     */
    public com.sytevo.sytevo.ui.mart.activity.deliverytimeslots.DeliveryTimeslotsContract.View view;
    public ApiController apiController;

    /**
     * These three lists are filled by the verifyFMCGProducts callbacks in loadCampaigns, read by
     * renderCart and then cleared there, so they hold data for one load at a time.
     */
    public List<Entity> entities = new ArrayList<>();
    public List<Entity> campaigns = new ArrayList<>();
    public List<Entity> vouchers = new ArrayList<>();
    /**
     * Each enter in loadCampaigns is matched by exactly one leave, on success or on failure, so a
     * failed shop request still lets the render go ahead.
     */
    public DispatchGroup dispatchGroup = new DispatchGroup();


    public DeliveryTimeslotsActivityPresenter(DeliveryTimeslotsContract.View view, ApiController controller){
        this.view = view;
        this.apiController = controller;
    }

    /**
     * Reads the stored area, fetches that area's items into AppUtil and starts loadCampaigns from
     * the success callback; failures go to view.onError.
     */
    public void getCartItems(){
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        Gson gson2 = new Gson();
        // The selected area is stored as JSON in preferences, and only its id is used here.
        Entity area = gson2.fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        apiController.getItems(area.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> models, List<Object> included) {
                AppUtil.setAreaItems(AppUtil.cast(models));
                AppUtil.setAreaItemsIncluded(AppUtil.cast(included));
                // Must run after both setters, because loadCampaigns builds the cart from
                // AppUtil's area items.
                loadCampaigns();
            }

            @Override
            public void onFailed(Object error) {
                view.onError(error);
            }
        });
    }

    /**
     * With more than one campaign, only the last position offers the checkout-or-decline choice.
     * For example, with 3 campaigns, position 1 shows "CONTINUE", and position 2 with neither flag
     * set shows the decline text. With zero or one campaign, the choice is shown at once.
     */
    public void getContinueButtonMessage(int position, List<Entity> campaigns, boolean hasEligibleProduct, boolean hasFreeDeliveryCampaign){
        if(campaigns.size() > 1) {
            if (position == campaigns.size() - 1) {
                if(hasEligibleProduct || hasFreeDeliveryCampaign){
                    view.setContinueButtonMessage("CONTINUE TO CHECKOUT");
                } else {
                    view.setContinueButtonMessage("i don’t want free delivery");
                }
            } else {
                view.setContinueButtonMessage("CONTINUE");
            }
        } else {
            if(hasEligibleProduct || hasFreeDeliveryCampaign){
                view.setContinueButtonMessage("CONTINUE TO CHECKOUT");
            } else {
                view.setContinueButtonMessage("i don’t want free delivery");
            }
        }
    }

    /**
     * Adds one fragment per campaign, in list order, each with that campaign's product ids
     * resolved against the included products and expanded by AppUtil.getProducts.
     */
    public void getDhzProducts(List<Entity> dhzCampaigns, List<Entity> dhzIncludes){
        List<Entity> products = AppUtil.getEntitiesByType("products", dhzIncludes);
        for(Entity campaign : dhzCampaigns){
            List<Entity> product = AppUtil.getEntities(AppUtil.getListIds(campaign, "products"), products);
            ArrayList<Object> objProducts = new ArrayList<>(AppUtil.getProducts(product,dhzIncludes));
            view.addDhzFragment(campaign,objProducts);
        }
    }

    public void getExtraBundle(Bundle bundle){
       if(bundle != null) {
            // All three keys must be present, otherwise nothing is sent to the view.
            if (bundle.containsKey(DHZActivity.DHZ_AREA_ID) && bundle.containsKey(DHZActivity.DHZ_CAMPAIGNS) && bundle.containsKey(DHZActivity.DHZ_INCLUDES)) {
                String dhzAreaId = bundle.getString(DHZActivity.DHZ_AREA_ID);

                Gson gson1 = new Gson();
                List<Entity> dhzCampaigns = Arrays.asList(gson1.fromJson(bundle.getString(DHZActivity.DHZ_CAMPAIGNS), Entity[].class));
                List<Entity> dhzIncludes = Arrays.asList(gson1.fromJson(bundle.getString(DHZActivity.DHZ_INCLUDES), Entity[].class));
                List<Entity> shops = AppUtil.getEntitiesByType("shops", dhzIncludes);
                List<Entity> products = AppUtil.getEntitiesByType("products", dhzIncludes);

                // Sorted before setShops, so the view gets the shops in PriorityEntitySort order.
                Collections.sort(shops, new PriorityEntitySort());

                view.setShops(shops);
                view.setDhzCampaigns(dhzCampaigns);
                view.setProducts(products);

                // Runs after the view has received shops, campaigns and products.
                getDhzProducts(dhzCampaigns, dhzIncludes);
            }
        }
    }

    /**
     * A free-delivery campaign counts only when some returned entity is qualified and an included
     * fmcg-campaign is "active" with kind "free-delivery" (kind compared case-insensitively). The
     * break leaves only the inner loop, but the flag stays true.
     */
    public void getHeaderMessage(int position, Entity shop, List<Entity> dhzShops, List<Entity> dhzCampaigns){
        apiController.verifyFMCGProducts(shop.relationships.shop.data.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> models, List<Object> included) {
                List<Entity> entities = AppUtil.cast(models);
                List<Entity> values = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                boolean hasEligibleProduct = false;
                boolean hasFreeDeliveryCampaign = false;

                for (Entity entity : entities) {
                    if (entity.attributes.qualified) {
                        for (Entity value : values) {
                            if (value.attributes.status.equals("active") && value.attributes.kind.equalsIgnoreCase("free-delivery")) {
                                hasFreeDeliveryCampaign = true;
                                break;
                            }
                        }
                    }
                }
                // The gift is hidden first and shown again only when an eligible product is found.
                view.setGiftVisibility(false);
                if (!hasFreeDeliveryCampaign) {
                    view.setHeaderMessage("Get Free Delivery");
                    // Looks up each area item's product among the dhzShops entries listed in the
                    // shop's products relationship. A product is eligible when it is flagged for
                    // free delivery, its available count is non-zero and the campaign at this
                    // position is not "disabled".
                    for (Entity entity : AppUtil.getAreaItems()) {
                        Entity product = AppUtil.getEntity(entity.relationships.product.data.id, AppUtil.getEntities(AppUtil.getListIds(shop, "products"), dhzShops));
                        if(product != null){
                            if(product.attributes.chz_campaign_free_delivery){
                                if(product.attributes.chz_campaign_available_count != 0){
                                    if(!dhzCampaigns.get(position).attributes.status.equalsIgnoreCase("disabled")) {
                                        hasEligibleProduct = true;
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    if (hasEligibleProduct) {
                        view.setGiftVisibility(true);
                        view.setSubHeaderMessage("Congrats, you got Free Delivery!");
                    } else {
                        view.setSubHeaderMessage("Add eligible products to get Free Delivery");
                    }
                } else {
                    view.setHeaderMessage("Pick up some treats");
                    view.setSubHeaderMessage("");
                }

                // When a free-delivery campaign was found, hasEligibleProduct stays false, but the
                // free-delivery flag alone still selects "CONTINUE TO CHECKOUT".
                getContinueButtonMessage(position,dhzCampaigns,hasEligibleProduct,hasFreeDeliveryCampaign);
            }

            @Override
            public void onFailed(Object error) {

            }
        });
    }

    public void getShop(Entity shop, List<Entity> shops){
        // Matches on the id in the shop relationship, not on the entity's own id.
        Entity selectedShop = AppUtil.getEntity(shop.relationships.shop.data.id, shops);
        view.setShopLogo(selectedShop);
    }

     /**
      * Clearing after setView resets the lists, so a later loadCampaigns does not add to stale
      * results.
      */
     public final void renderCart() {
        List<Object> cartItems = AppUtil.getCartItems(
                AppUtil.getAreaItems(),
                AppUtil.getAreaItemsIncluded(),
                entities,
                campaigns,
                vouchers
        );
        view.setView(cartItems);

        entities.clear();
        campaigns.clear();
        vouchers.clear();
    }

    // Verifies the FMCG products of every shop in the cart, then renders the cart once all requests are done
    public final void loadCampaigns() {
        // This first pass runs without campaign data, only to find the Header items whose shops
        // need verifying.
        List<Entity> noEntities = new ArrayList<>();

        List<Object> cartItems = AppUtil.getCartItems(AppUtil.getAreaItems(), AppUtil.getAreaItemsIncluded(), noEntities, noEntities, noEntities);


        for (Object item : cartItems) {

            if (item instanceof Header) {
                Header header = (Header) item;
                // enter is called before the asynchronous request, so notify cannot fire before
                // this request has answered.
                dispatchGroup.enter();
                apiController.verifyFMCGProducts(header.shop.id, new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onSuccess(List<Object> models, List<Object> included) {
                        List<Entity> entities = AppUtil.cast(models);
                        List<Entity> campaigns = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                        List<Entity> vouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(included));

                        // The presenter fields are named in full because the local lists above
                        // share their names.
                        DeliveryTimeslotsActivityPresenter.this.entities.addAll(entities);
                        DeliveryTimeslotsActivityPresenter.this.campaigns.addAll(campaigns);
                        DeliveryTimeslotsActivityPresenter.this.vouchers.addAll(vouchers);
                        dispatchGroup.leave();
                    }

                    @Override
                    public void onFailed(Object error) {
                        dispatchGroup.leave();
                    }
                });
            }
        }

        // Registered after every request has been started, so renderCart waits for the whole set.
        dispatchGroup.notify(this::renderCart);
    }
}

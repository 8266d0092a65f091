/*
 * Drives a screen that shows one page of campaign products per campaign and sets each shop's
 * header, subheader, gift icon and continue-button text. getExtraBundle unpacks campaigns and
 * included entities from the launch Bundle and builds the pages. getHeaderMessage combines an FMCG
 * verification reply with the cart contents to pick the messages. Cart loading runs in two stages:
 * getCartItems fetches area items, then loadCartEntities verifies the shops found in the cart, and
 * once the dispatch group drains, updateView pushes the combined list and clears the shared shop,
 * campaign and voucher lists. Results reach the screen only through the DHZView callbacks.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityWrapper;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DispatchGroup;
import com.sytevo.sytevo.utils.sort.PriorityEntitySort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DHZActivityPresenter {
    private DHZContract.DHZView view;
    private ApiController apiController;

    /**
     * Read by the cart check in getHeaderMessage, so setCartItems must run first for that check to
     * see anything; setCartItems stores the caller's list reference, so later changes to that list
     * are seen here.
     */
    private List<ProductItem> cartItems = new ArrayList<>();
    private ProductItem selectedItem;
    /**
     * One group shared by every loadCartEntities call; its enter and leave calls are paired on
     * both success and failure.
     */
    private DispatchGroup dispatchGroup = new DispatchGroup();
    /**
     * These three lists are filled by a successful verification in loadCartEntities, read by
     * updateView, and then cleared there.
     */
    private List<Entity> shopEntities = new ArrayList<>();
    private List<Entity> fmcgCampaigns = new ArrayList<>();
    private List<Entity> fmcgVouchers = new ArrayList<>();

    public DHZActivityPresenter(DHZContract.DHZView mView, ApiController apiController) {
        this.view = mView;
        this.apiController = apiController;
    }

    public ProductItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(ProductItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setCartItems(List<ProductItem> cartItems) {
        this.cartItems = cartItems;
    }


    /**
     * Finds the shop named by the header's shop relationship among the given shops and passes it
     * on, which may be null if no id matches, as the logo source.
     */
    public void getShop(Entity header, List<Entity> shops) {
        Entity result = AppUtil.getEntity(header.relationships.shop.data.id, shops);
        view.setShopLogo(result);
    }

    /**
     * With more than one header, only the last position gets a checkout or opt-out label and
     * earlier ones get "CONTINUE"; with a single header the position is ignored and the last-page
     * rule applies. Example: with 3 headers, position 1 gives "CONTINUE"; position 2 with both
     * free-delivery flags false and isFreeDelivery true gives the opt-out text.
     */
    public void getContinueButtonMessage(int currentPosition, List<Entity> headers, boolean othFreeDelivery, boolean campaignFreeDelivery, boolean isFreeDelivery) {
        if (headers.size() > 1) {
            if (currentPosition == (headers.size() - 1)) {
                if (othFreeDelivery || campaignFreeDelivery) {
                    //Continue to checkout
                    String message = "CONTINUE TO CHECKOUT";
                    view.setContinueButtonMessage(message);
                } else if (!isFreeDelivery) {
                    //Continue to checkout
                    String message = "CONTINUE TO CHECKOUT";
                    view.setContinueButtonMessage(message);
                } else {
                    //Dont want free delivery
                    String message = "i don’t want free delivery";
                    view.setContinueButtonMessage(message);
                }
            } else {
                //Continue
                String message = "CONTINUE";
                view.setContinueButtonMessage(message);
            }
        } else {
            if (othFreeDelivery || campaignFreeDelivery) {
                //Continue to checkout
                String message = "CONTINUE TO CHECKOUT";
                view.setContinueButtonMessage(message);
            } else if (!isFreeDelivery) {
                //Continue to checkout
                String message = "CONTINUE TO CHECKOUT";
                view.setContinueButtonMessage(message);
            } else {
                //Dont want free delivery
                String message = "i don’t want free delivery";
                view.setContinueButtonMessage(message);
            }
        }
    }


    /**
     * Runs asynchronously, so the view changes only when the verification reply arrives; pos
     * indexes elgShops and must be in range there, and a failed call leaves the view unchanged.
     */
    public void getHeaderMessage(int pos, Entity entity, List<Entity> entityList, List<Entity> elgShops) {
        apiController.verifyFMCGProducts(entity.relationships.shop.data.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> campaigns, List<Object> entities) {
                boolean freeDelivery = false;
                boolean campaignFreeDelivery = false;

                List<Entity> campaignList = AppUtil.cast(campaigns);
                List<Entity> fmcgCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(entities));
                // A qualified campaign counts only with an active free-delivery FMCG campaign
                for (Entity campaign : campaignList) {
                    if (campaign.attributes.qualified) {
                        for (Entity fCampaign : fmcgCampaigns) {
                            if (fCampaign.attributes.status.equals("active")) {
                                if (fCampaign.attributes.kind.equalsIgnoreCase("free-delivery")) {
                                    campaignFreeDelivery = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Hidden first; only the branch where a cart item qualifies shows it again.
                view.setGiftVisibility(false);

                boolean shopDelivery = false;
                if (campaignFreeDelivery) {
                    view.setHeaderMessage("Pick up some treats");
                    view.setSubHeaderMessage("");
                } else {
                    // A cart item counts only if its count is positive and its id appears among
                    // the products listed in this header's "products" relationship, so items from
                    // other shops resolve to null and are skipped.
                    List<ProductItem> productItems = cartItems;
                    for (ProductItem product : productItems) {
                        Entity productEntity = null;
                        if (product != null && product.getProductId() != null && product.getCount() > 0) {
                            Entity aProduct = AppUtil.getEntity(product.getProductId(), AppUtil.getEntities(AppUtil.getListIds(entity, "products"), entityList));

                            productEntity = aProduct;
                        }

                        if (productEntity != null) {
                            // Qualifies when the product is flagged for campaign free delivery,
                            // its available count is not zero, and the shop at pos is not
                            // disabled; any one such item is enough.
                            if (productEntity.attributes.chz_campaign_free_delivery && productEntity.attributes.chz_campaign_available_count != 0 && !elgShops.get(pos).attributes.status.equalsIgnoreCase("disabled")) {
                                shopDelivery = true;
                            }
                        }
                    }
                    // With nothing qualifying in the cart, the shop's whole product list is
                    // checked to decide whether to offer free delivery.
                    if (!shopDelivery) {
                        List<Entity> productEntities = AppUtil.getEntities(AppUtil.getListIds(elgShops.get(pos), "products"), entityList);
                        //If API not returning any product then go to checkout
                        boolean freeDeliveryShop = false;
                        for (Entity product : productEntities) {
                            if (product != null) {
                                if (product.attributes.chz_campaign_free_delivery && product.attributes.chz_campaign_available_count != 0 && !elgShops.get(pos).attributes.status.equalsIgnoreCase("disabled")) {
                                    freeDelivery = true;
                                    // The loop stops at the first eligible product whose shop is
                                    // in the stored free-delivery list; freeDelivery stays true
                                    // either way.
                                    boolean isFreeDelivery = isFreeDeliveryShop(product.relationships.shop.data.id);
                                    if (isFreeDelivery) {
                                        freeDeliveryShop = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // Example: the shop has an eligible product but its shop id is not stored,
                        // which gives the "Get Free Delivery" prompt; if the id is stored, or no
                        // product is eligible, the plain treats header is shown.
                        if (freeDelivery && !freeDeliveryShop) {
                            view.setHeaderMessage("Get Free Delivery");
                            view.setSubHeaderMessage("Add eligible products to get Free Delivery");
                        } else {
                            view.setHeaderMessage("Pick up some treats");
                            view.setSubHeaderMessage("");
                        }
                    } else {
                        view.setGiftVisibility(true);
                        view.setHeaderMessage("Get Free Delivery");
                        view.setSubHeaderMessage("Congrats, you got Free Delivery!");
                        // Reset so the continue button relies on shopDelivery being true, which
                        // gives "CONTINUE TO CHECKOUT".
                        freeDelivery = false;
                    }
                }
                // elgShops is passed as the header list, so its size decides between "CONTINUE"
                // and the last-page labels.
                getContinueButtonMessage(pos, elgShops, shopDelivery, campaignFreeDelivery, freeDelivery);
            }

            @Override
            public void onFailed(Object message) {

            }
        });
    }

    /**
     * Parses the JSON array stored under FREE_DELIVERY_SHOPS on each call; a missing key leaves
     * the list empty and returns false, and ids match ignoring case.
     */
    private boolean isFreeDeliveryShop(String shopID) {
        boolean result = false;
        List<Entity> freeDeliveryShops = new ArrayList<>();
        if (Preferences.contains("FREE_DELIVERY_SHOPS")) {
            String jsonString = Preferences.getString("FREE_DELIVERY_SHOPS", "[]");
            freeDeliveryShops = Arrays.asList(new Gson().fromJson(jsonString, Entity[].class));
        }
        for (Entity freeDeliveryShop : freeDeliveryShops) {
            if (freeDeliveryShop.id.equalsIgnoreCase(shopID)) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * The cart request is only started here and is not awaited; a selected area must already be
     * stored in preferences, because its id is read straight away.
     */
    public void getCartItems() {

        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        apiController.getItems(selectedArea.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> areaShops, List<Object> areaProducts) {
                // Stored in AppUtil, where loadCartEntities and updateView read them back.
                AppUtil.setAreaItems(AppUtil.cast(areaShops));
                AppUtil.setAreaItemsIncluded(AppUtil.cast(areaProducts));
                loadCartEntities();
            }

            @Override
            public void onFailed(Object message) {
                view.onError(message);

            }
        });

    }

    /**
     * Adds one fragment per campaign, in campaign order; a campaign with no product relationship
     * gets an empty id list, so its page gets whatever getProducts returns for no entities.
     */
    public void getDhzProducts(List<Entity> campaigns, List<Entity> products) {
        List<Entity> productList = AppUtil.getEntitiesByType("products", products);
        for (Entity campaign : campaigns) {
            List<String> productIds = new ArrayList<>();
            MultiEntityWrapper productsWrapper = campaign.relationships.products;
            if (productsWrapper != null && productsWrapper.data != null && productsWrapper.data.length > 0) {
                for (Entity p : productsWrapper.data) {
                    productIds.add(p.id);
                }
            }
            List<Entity> entities = AppUtil.getEntities(productIds, productList);
            List<Object> dhzProducts = AppUtil.getProducts(entities, products);
            view.addDhzFragment(campaign, new ArrayList<>(dhzProducts));
        }
    }


    /**
     * Acts only when all three keys are present; otherwise the view receives nothing.
     */
    public void getExtraBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey(DHZActivity.DHZ_AREA_ID) &&
                bundle.containsKey(DHZActivity.DHZ_CAMPAIGNS) &&
                bundle.containsKey(DHZActivity.DHZ_INCLUDES)) {

            bundle.getString(DHZActivity.DHZ_AREA_ID);

            List<Entity> dhzCampaigns = Arrays.asList(new Gson().fromJson(bundle.getString(DHZActivity.DHZ_CAMPAIGNS), Entity[].class));
            List<Entity> includes = Arrays.asList(new Gson().fromJson(bundle.getString(DHZActivity.DHZ_INCLUDES), Entity[].class));

            List<Entity> shops = AppUtil.getEntitiesByType("shops", includes);
            List<Entity> products = AppUtil.getEntitiesByType("products", includes);
            // Shops are sorted with PriorityEntitySort before the view receives them.
            Collections.sort(shops, new PriorityEntitySort());
            view.setShops(shops);
            view.setDhzCampaigns(dhzCampaigns);
            view.setProducts(products);
            getDhzProducts(dhzCampaigns, includes);
        }
    }

    /**
     * The first pass, with empty shop and campaign lists, only finds the Header entries, so the
     * cart's shop ids can be verified together in one request, for example "12,40".
     */
    private void loadCartEntities() {
        List<Entity> emptyList = new ArrayList<>();
        List<Object> cartItems = AppUtil.getCartItems(AppUtil.getAreaItems(),
                AppUtil.getAreaItemsIncluded(),
                emptyList,
                emptyList,
                emptyList);
        List<String> featuredShops = new ArrayList<>();
        for (Object cart : cartItems) {
            if (cart instanceof Header) {
                Header shopHeader = (Header) cart;
                featuredShops.add(shopHeader.shop.id);
            }
        }
        if (featuredShops.size() > 0) {
            String shopIDs = TextUtils.join(",", featuredShops);
            dispatchGroup.enter();
            apiController.verifyFMCGProducts(shopIDs, new CallbackListener.MultiEntityListener() {
                @Override
                public void onSuccess(List<Object> data, List<Object> included) {
                    List<Entity> shops = AppUtil.cast(data);
                    List<Entity> fmcgCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                    List<Entity> fmcgVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(included));
                    // Cleared before filling, so repeated loads replace the lists rather than
                    // appending to them.
                    shopEntities.clear();
                    DHZActivityPresenter.this.fmcgCampaigns.clear();
                    DHZActivityPresenter.this.fmcgVouchers.clear();
                    shopEntities.addAll(shops);
                    DHZActivityPresenter.this.fmcgCampaigns.addAll(fmcgCampaigns);
                    DHZActivityPresenter.this.fmcgVouchers.addAll(fmcgVouchers);
                    dispatchGroup.leave();
                }

                @Override
                public void onFailed(Object message) {
                    view.onError(message);
                    dispatchGroup.leave();
                }
            });
        }
        // Registered whether or not a request was started, so the view also refreshes for a cart
        // with no shop headers.
        dispatchGroup.notify(() -> updateView());
    }

    private void updateView() {
        List<Object> cartItems = AppUtil.getCartItems(AppUtil.getAreaItems(),
                AppUtil.getAreaItemsIncluded(),
                shopEntities,
                fmcgCampaigns,
                fmcgVouchers);
        view.setView(cartItems);
        // Cleared after use so the next load starts from empty lists.
        shopEntities.clear();
        fmcgCampaigns.clear();
        fmcgVouchers.clear();
    }
}

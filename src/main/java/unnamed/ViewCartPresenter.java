/*
 * Drives the cart screen. loadCart fetches the selected area's items, caches them through AppUtil,
 * records each newly seen shop and then calls refreshCart. refreshCart rebuilds shop headers from
 * that cache, verifies FMCG products for those shops and pushes either cart rows or header updates
 * to the view. Item edits go through updateItemQuantity and removeItem2; a successful quantity
 * change patches the cached item through replaceAreaItem, which reruns refreshCart without a full
 * row reload, while a failed edit reloads the whole cart. The fmcg lists, headers, shops and
 * selectedShopItems are shared state filled by these asynchronous callbacks, so readers see
 * whatever the last response left.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.DeliverySlotItem;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivityView;
import com.sytevo.sytevo.ui.mart.adapter.CartAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewCartPresenter {

    public List<Object> viewCartItems;
    public List<Entity> fmcgProducts = new ArrayList<>();
    public List<Entity> fmcgCampaigns = new ArrayList<>();
    public List<Entity> fmcgVouchers = new ArrayList<>();
    /**
     * Holds only DeliverySlotItem objects, which containsShop relies on when it casts.
     */
    public List<Object> selectedShopItems = new ArrayList<>();
    public List<DeliverySlotItem> deliverySlotItems;
    public List<Object> headers = new ArrayList<>();
    public ApiController apiController;
    public BaseActivity activity;
    public ViewCartActivityView view;
    public List<Entity> includedAreaItems;
    /**
     * Assigned only in loadCart's success callback, so buildDeliverySlots needs that callback to
     * have run first.
     */
    public List<Entity> shops;

    public ViewCartPresenter(ViewCartActivityView view, ApiController apiController, BaseActivity activity) {
        this.view = view;
        this.apiController = apiController;
        this.activity = activity;
        viewCartItems = new ArrayList<>();
        this.deliverySlotItems = new ArrayList<>();
        includedAreaItems = new ArrayList<>();
    }

    /**
     * Scans linearly by shop id; an empty list returns false.
     */
    public final boolean containsShop(String shopId) {
        for (int i = 0; i < selectedShopItems.size(); i++) {
            if (StringUtil.isEqual(((DeliverySlotItem) selectedShopItems.get(i)).shop.id, shopId))
                return true;
        }
        return false;
    }

    public List<Entity> getFmcgProducts() {
        return fmcgProducts;
    }

    /**
     * Rebuilds both shops and deliverySlotItems in place, one slot per Header in order, skipping
     * other entries, and saves the slot count to preferences; for example, two Header entries
     * among five items give two slots and schedule_size 2. The returned list is the presenter's
     * own field, so a later call changes it.
     */
    public List<DeliverySlotItem> buildDeliverySlots(List<Object> headers) {
        shops.clear();
        deliverySlotItems.clear();
        for (Object headData : headers) {
            if (headData instanceof Header) {
                Header header = (Header) headData;
                DeliverySlotItem item = new DeliverySlotItem();
                item.shop = header.shop;
                deliverySlotItems.add(item);
                shops.add(header.shop);
            }
        }
        Preferences.setInt(Prefkey.schedule_size, deliverySlotItems.size());
        return deliverySlotItems;
    }

    public List<Entity> getFmcgCampaigns() {
        return fmcgCampaigns;
    }

    public List<Entity> getFmcgVouchers() {
        return fmcgVouchers;
    }

    public List<Entity> getIncludedAreaItems() {
        return includedAreaItems;
    }

    public void loadCart(boolean animate) {

        // With animate set, the calling thread blocks for two seconds before the request; an
        // interrupt is printed and the load continues.
        if (animate) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Gson gson = new Gson();

        // The selected area is stored as JSON, and its id scopes the item request.
        String str = Preferences.getString(Prefkey.selected_area);
        Entity area = gson.fromJson(str, Entity.class);

        apiController.getItemsWithSort(area.id, "-created-at",
                new CallbackListener.MultiEntityListener() {

                    @Override
                    public void onFailed(Object object) {
                        AppUtil.showError(activity, object);
                        view.setError(object);
                    }

                    @Override
                    public void onSuccess(List<Object> area_items, List<Object> area_item_included) {
                        view.updateCartCache(area_items);

                        // Items and included entities go into AppUtil's cache first, because
                        // refreshCart, updateCartItems and replaceAreaItem all read that cache
                        // rather than this response.
                        AppUtil.setAreaItems(AppUtil.cast(area_items));

                        List<Entity> area_item_included_cast = AppUtil.cast(area_item_included);
                        AppUtil.cast(area_items);
                        AppUtil.setAreaItemsIncluded(area_item_included_cast);
                        includedAreaItems = area_item_included_cast;
                        shops = AppUtil.getEntitiesByType("shops", area_item_included_cast);

                        for (Entity shop : shops) {

                            DeliverySlotItem item = new DeliverySlotItem();
                            item.shop = shop;

                            // Only shops not yet in selectedShopItems are registered. The checkout
                            // receives the index the shop is about to occupy, for example 0 for
                            // the first shop added to an empty list. Both preference keys end up
                            // holding the last newly added shop.
                            if (!containsShop(shop.id)) {

                                Preferences.setString(Prefkey.selected_shop, shop.toString());
                                activity.getCheckout().sparseShopSelected(selectedShopItems.size(), shop);
                                Preferences.setString(Prefkey.shop_id_multiple, shop.id);

                                selectedShopItems.add(item);
                            }
                        }

                        view.setItems(AppUtil.cast(area_items));
                        view.isCheckout(false);
                        // Passing true makes the verification callback rebuild all rows through
                        // updateCartItems.
                        refreshCart(true);

                        if (AppUtil.cast(area_items).isEmpty()) {
                            view.emptyView();
                        }
                    }
                });
    }

    public void loadProfile() {

        String user_id = Preferences.getString(Prefkey.session_user_id);
        // Falls back to the temporary user id when no session user id is stored.
        if (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)))
            user_id = Preferences.getString(Prefkey.session_temporary_user_id);

        apiController.getProfile(user_id,
                new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onFailed(Object object) {
                        view.setError(object);
                    }

                    @Override
                    public void onSuccess(Object object, List<Object> included) {

                        List<Entity> profiles_cast = AppUtil.getEntitiesByType("customer-profiles",
                                AppUtil.cast(included));

                        List<Entity> guest_profiles = AppUtil.getEntitiesByType("guest-profiles",
                                AppUtil.cast(included));

                        // Customer profiles win; guest profiles are searched only when the
                        // response included no customer profile.
                        if (profiles_cast.size() == 0)
                            profiles_cast = guest_profiles;

                        Entity user = (Entity) object;
                        Entity profile = AppUtil.getEntity(user.relationships.profile.data.id,
                                profiles_cast);

                        // If no profile matches the user's profile relationship id, the view is
                        // left unchanged.
                        if (profile != null)
                            view.setProfile(profile);
                    }
                });
    }

    public int countShops() {
        List<String> result = new ArrayList<String>();

        // Counts Header entries in the headers last built by refreshCart, one per header, so a
        // shop id that appears in two headers is counted twice; before any refreshCart the result
        // is 0.
        for (Object object : headers) {
            if (object instanceof Header) {
                result.add(((Header) object).shop.id);
            }
        }

        return result.size();
    }

    public void removeItem2(int position, Entity entity, Entity item) {

        apiController.removeItem(entity.id,
                new CallbackListener.SingleEntityListener() {

                    @Override
                    public void onSuccess(Object object, List<Object> included) {
                        // The server removal succeeded, so the view drops the row at the given
                        // position.
                        view.removeItem(position, entity, item);
                    }

                    @Override
                    public void onFailed(Object error) {
                        AppUtil.showError(activity, error);
                        // On failure the view's pending state is reset and the cart is fetched
                        // again without the delay.
                        view.resetToNotUpdated();
                        loadCart(false);
                    }
                });
    }

    public void resetCheckout() {
        // With a stored payment token id, the saved checkout and the token are cleared locally and
        // the view is not told; without one, the view removes the checkout.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.selected_paymaya_token_id))) {
            Preferences.remove(Prefkey.checkout);
            Preferences.setString(Prefkey.selected_paymaya_token_id, null);
        } else {
            view.removeCheckout();
        }
    }

    public void updateCartItems() {
        // Uses the cached area items together with whatever the FMCG lists last held, which
        // refreshCart's success callback replaces.
        viewCartItems = AppUtil.getViewCartItems(AppUtil.getAreaItems(),
                AppUtil.getAreaItemsIncluded(), fmcgProducts,
                fmcgCampaigns, fmcgVouchers, true);
        view.setCartItems(viewCartItems);
    }

    public void refreshCart(final boolean reloadItems) {

        // Headers are rebuilt from the cache on each call and stored in the field that countShops
        // reads.
        headers = AppUtil.getViewCartHeaders(AppUtil.getAreaItems(), AppUtil.getAreaItemsIncluded());

        List<String> result = new ArrayList<String>();
        int alcohol_count = 0;

        for (Object object : headers) {
            if (object instanceof Header) {
                Header head = (Header) object;
                if (head.alcoholic) {
                    alcohol_count++;
                }
                result.add(head.shop.id);

            }
        }

        if (result.size() > 0) {

            // All header shop ids are sent as one comma-joined string; for example, shops s1 and
            // s2 give "s1,s2".
            String headerIds = TextUtils.join(",", result);

            apiController.verifyFMCGProducts(headerIds,
                    new CallbackListener.MultiEntityListener() {

                        @Override
                        public void onSuccess(List<Object> data, List<Object> included) {

                            // The three lists are cleared and refilled in place, so references
                            // handed out by the getters see the new contents.
                            fmcgProducts.clear();
                            fmcgCampaigns.clear();
                            fmcgVouchers.clear();
                            List<Entity> products = AppUtil.cast(data);
                            // This local shadows the field, which is why the field is reached
                            // through ViewCartPresenter.this below.
                            List<Entity> fmcgCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns",
                                    AppUtil.cast(included));
                            List<Entity> campaignVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers",
                                    AppUtil.cast(included));
                            fmcgProducts.addAll(products);
                            ViewCartPresenter.this.fmcgCampaigns.addAll(fmcgCampaigns);
                            fmcgVouchers.addAll(campaignVouchers);

                            // true rebuilds all rows and calls setCartItems; false builds them
                            // with the flag false and only updates headers, the path used after a
                            // quantity change.
                            if (reloadItems) {
                                updateCartItems();
                            } else {
                                viewCartItems = AppUtil.getViewCartItems(AppUtil.getAreaItems(),
                                        AppUtil.getAreaItemsIncluded(), getFmcgProducts(), getFmcgCampaigns(), getFmcgVouchers(), reloadItems);
                                view.updateHeader(viewCartItems);
                            }
                        }

                        @Override
                        public void onFailed(Object error) {
                            AppUtil.showError(activity, error);
                            view.setError(error);
                        }
                    });
        } else {
            // With no headers, the FMCG lists and rows are emptied and the empty list goes to
            // updateHeader without a request.
            fmcgProducts.clear();
            fmcgCampaigns.clear();
            fmcgVouchers.clear();
            viewCartItems.clear();
            view.updateHeader(viewCartItems);
        }

        // Set at once from the local count, before the verification response arrives.
        view.setAlcoholDisclaimer(alcohol_count > 0);
    }

    public void updateItemQuantity(final int quantity, final Item item, final boolean isWeight,
                                   final String weightId, final CartAdapter.ViewHolderItem holder) {

        // Prefers the cached area item for this product, so the update targets the cached id and
        // keeps its note and replacement preference; otherwise the item's own entity supplies all
        // three.
        Entity areaItemFinder = AppUtil.getItem(item.product, AppUtil.getAreaItems());

        final Entity areaItem;
        final String id;
        final String note_from_customer;
        final String replacement_preference;

        if (areaItemFinder != null) {
            id = areaItemFinder.id;
            areaItem = areaItemFinder;
            note_from_customer = areaItem.attributes.note_from_customer;
            replacement_preference = areaItem.attributes.replacement_preference;
        } else {
            id = item.item.id;
            areaItem = item.item;
            note_from_customer = areaItem.attributes.note_from_customer;
            replacement_preference = areaItem.attributes.replacement_preference;
        }

        apiController.update_item_quantity(quantity, item.product.id, weightId, id, note_from_customer,
                replacement_preference, new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onSuccess(Object object, List<Object> included) {
                        // Only the changed attribute is patched locally: the count for unit items
                        // or the weight id for weighted ones.
                        if (!isWeight) {
                            areaItem.attributes.count = quantity;
                        } else {
                            areaItem.relationships.weight.data.id = weightId;
                        }
                        item.item = areaItem;
                        // The patched entity replaces the cached copy before the row's loading
                        // state is cleared.
                        replaceAreaItem(areaItem);
                        holder.setLoading(false, item);
                    }

                    @Override
                    public void onFailed(Object error) {
                        AppUtil.showError(activity, error);
                        holder.setLoading(false, item);
                        view.resetToNotUpdated();
                        // A failed update reloads the whole cart without delay.
                        loadCart(false);
                    }
                });
    }

    public final void replaceAreaItem(Entity modifiedItem) {
        List<Entity> result = AppUtil.getAreaItems();
        Entity foundItem = AppUtil.getEntity(modifiedItem.id, result);
        // If no cached item has this id, the list is saved and shown unchanged, and
        // refreshCart(false) then updates headers only.
        if (foundItem != null) {
            int foundIndex = result.indexOf(foundItem);
            result.set(foundIndex, modifiedItem);
        }
        AppUtil.setAreaItems(result);
        view.setItems(result);
        view.isCheckout(false);
        refreshCart(false);
    }

}

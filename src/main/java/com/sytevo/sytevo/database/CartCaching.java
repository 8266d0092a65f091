/*
 * Keeps an in-memory view of the cart rows stored in the items table through ItemsDao and reports
 * changes to a CartListener. Writes go through the DAO, mostly on an RxJava io scheduler or a new
 * Thread, and most writes are followed by a reload: productItems is refilled from getAllItems,
 * cartItems is rebuilt from it by updateCartItemSize using isActiveCartItem, and the listener
 * receives both lists with the cart size. memoItems holds per-product edits not yet saved;
 * memoizeItemId fills it and updateAllNotAdded writes its contents out. Rows built here for a cart
 * entry are stamped with the areaId read at construction.
 */
package com.sytevo.sytevo.database;

import com.google.gson.Gson;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.RelationshipsBase;
import com.sytevo.sytevo.model.base.SingleEntityWrapper;
import com.sytevo.sytevo.utils.CrashLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class CartCaching {

    /**
     * Every row last loaded from the items table; replaced by the list getAllItems returns on each
     * reload, or cleared when that returns null.
     */
    public List<ProductItem> productItems;
    public String areaId;
    /**
     * Subset of productItems that isActiveCartItem accepts; replaced by a new list on every
     * updateCartItemSize call, after the previous list object has been cleared.
     */
    public List<ProductItem> cartItems;
    /**
     * First stored row for the product last added or removed; set only when a lookup by product id
     * finds at least one row, so otherwise it keeps its earlier value.
     */
    public ProductItem selectedItem;
    public ItemsDao itemsDao;
    /**
     * Unsaved edits keyed by product id; a later memoizeItemId for the same product overwrites the
     * earlier entry.
     */
    public HashMap<String,ProductItem> memoItems;
    /**
     * Counts updateAllNotAdded calls; used only in log messages, as refreshCount is.
     */
    public int memoUpdates;

    public CartListener listener;
    public int refreshCount;

    /**
     * The selected area is read once here and fixed for the life of this instance. If no area is
     * stored, area is null and construction throws.
     */
    public CartCaching(ItemsDao itemsDao, CartListener cartListener) {

        productItems = new ArrayList<>();
        cartItems = new ArrayList<>();
        memoItems = new HashMap<>();
        memoUpdates = 0;
        refreshCount = 0;
        String selectedArea = Preferences.getString(Prefkey.selected_area);
        // The stored preference holds an Entity as JSON; only its id is kept.
        Entity area = new Gson().fromJson(selectedArea, Entity.class);
        this.itemsDao = itemsDao;
        areaId = area.id;
        listener = cartListener;
    }

    /**
     * Clears the cart for this area on the calling thread: the DAO query zeroes count and nulls
     * areaId on rows with a positive count in this area, leaving the rows in place. The refresh
     * then runs on a new thread so the listener sees the emptied cart.
     */
    public void deleteCart() {

        itemsDao.deleteProductCarts(areaId);

        new Thread(this::refreshAfterDelete).start();
    }

    /**
     * Drops every row of the items table on a new thread without refreshing, so productItems,
     * cartItems and the listener keep the old contents until the next refresh.
     */
    public void deleteCartCache() {

        CrashLogger.logUserAction(" Deleting cart cache ");
        new Thread(this::clearCartTable).start();
    }

    public String getAreaId() {

        return areaId;
    }

    public List<ProductItem> getCartItems() {

        return cartItems;
    }

    public int getCartSize() {

        return cartItems == null ? 0 : cartItems.size();
    }

    public HashMap<String, ProductItem> getMemoItems() {

        return memoItems;
    }

    /**
     * Returns null when no edit is pending for the product.
     */
    public ProductItem getMemoizedItem(String productId) {

        return memoItems.get(productId);
    }

    public List<ProductItem> getProductItems() {

        return productItems;
    }

    public ProductItem getSelectedItem() {

        return selectedItem;
    }

    /**
     * Records an edit in memory only; nothing reaches the database until updateAllNotAdded runs,
     * and addToCartWithItemId reads the item id stored here.
     */
    public void memoizeItemId(String productId, String itemId, String weightId, int quantity, String replacePref, String note) {

        CrashLogger.logUserAction(" Updating memoized data " + memoUpdates);
        ProductItem productItem = new ProductItem();
        productItem.setWeightId(weightId);
        productItem.setAreaId(areaId);
        productItem.setItemId(itemId);
        productItem.setProductId(productId);
        productItem.setReplacementPreference(replacePref);
        productItem.setNoteFromCustomer(note);
        productItem.setCount(quantity);

        memoItems.put(productId, productItem);
    }

    /**
     * Reloads productItems from the DAO, rebuilds cartItems and reports both to the listener;
     * synchronized so concurrent refresh threads do not interleave the reload and rebuild. It runs
     * on whatever thread calls it, which for most callers here is a new background thread, so the
     * listener is then called off the main thread. The location string only labels the log entry.
     */
    public synchronized void refreshCart(String location) {

        // noinspection ConstantConditions
        if (itemsDao.getAllItems() != null)
            productItems = itemsDao.getAllItems();
        else
            productItems.clear();
        // Must follow the reload because updateCartItemSize filters productItems.
        int cartSize = updateCartItemSize();
        listener.onCartRefreshed(productItems, cartItems, cartSize);
        refreshCount += 1;
        CrashLogger.cacheUserAction(" refreshing " + location + " " + refreshCount);
    }

    /**
     * Same reload as refreshCart, then a second callback telling the listener which cart page
     * position was removed; refreshCount is not bumped here.
     */
    public synchronized void refreshCartWithRemove(int position, Entity entity, Entity selectedProduct) {

        // noinspection ConstantConditions
        if (itemsDao.getAllItems() != null)
            productItems = itemsDao.getAllItems();
        else
            productItems.clear();
        int cartSize = updateCartItemSize();
        listener.onCartRefreshed(productItems, cartItems, cartSize);
        listener.onCartPageRemoved(position, entity, selectedProduct);
    }

    /**
     * Discards any pending edit, then saves a row carrying only the product id, with count 0 and
     * null item, weight, area, note and preference. The insert uses REPLACE, so a row with the
     * same key is overwritten. Completion is observed on the main thread and the refresh is moved
     * to a new thread.
     */
    public void removeFromCart(String productId) {

        memoItems.remove(productId);
        ProductItem updateItem = new ProductItem();
        updateItem.setProductId(productId);
        updateItem.setItemId(null);
        updateItem.setWeightId(null);
        updateItem.setAreaId(null);
        updateItem.setCount(0);
        updateItem.setNoteFromCustomer(null);
        updateItem.setReplacementPreference(null);
        Observable.fromCallable(() -> itemsDao.insert(updateItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {

                    // The insert's returned row id is ignored; only completion matters.
                    new Thread(() -> refreshAfterRemove(productId)).start();
                });
    }

    /**
     * Like removeFromCart, keyed by selectedProduct.id, but leaves memoItems untouched and ends
     * with the page-removal callback so the listener can drop the entry at position.
     */
    public void removeFromCartPage(int position, Entity entity, Entity selectedProduct) {

        ProductItem updateItem = new ProductItem();
        updateItem.setProductId(selectedProduct.id);
        updateItem.setItemId(null);
        updateItem.setWeightId(null);
        updateItem.setAreaId(null);
        updateItem.setCount(0);
        updateItem.setNoteFromCustomer(null);
        updateItem.setReplacementPreference(null);
        Observable.fromCallable(() -> itemsDao.insert(updateItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {

                    new Thread(() -> refreshAfterPageRemove(entity, position, selectedProduct)).start();
                });
    }

    /**
     * Saves a row for this area with the given item id and quantity, then on a new thread reloads
     * and reports through onAddToCart rather than onCartRefreshed.
     */
    public void addToCart(String productItemId, String productId, String weightId, int quantity, String replacPref, String note) {

        ProductItem productItem = new ProductItem();
        productItem.setWeightId(weightId);
        productItem.setAreaId(areaId);
        productItem.setItemId(productItemId);
        productItem.setProductId(productId);
        productItem.setReplacementPreference(replacPref);
        productItem.setNoteFromCustomer(note);
        productItem.setCount(quantity);

        Observable.fromCallable(() -> itemsDao.insert(productItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {

                    new Thread(() -> notifyAddedToCart(productId)).start();
                });
    }

    /**
     * Like addToCart, but a non-null item id memoized for the product takes precedence over
     * productItemId. Example: memo holds item "a" for product P and the call passes "b"; the row
     * is saved with "a". The memo entry itself is kept.
     */
    public void addToCartWithItemId(String productItemId, String productId, String weightId, int quantity, String replacPref, String note) {

        ProductItem productItem = new ProductItem();
        productItem.setWeightId(weightId);
        productItem.setAreaId(areaId);
        // prefer the item id memoized for this product, if any
        if (memoItems.containsKey(productId) && memoItems.get(productId).getItemId() != null) {

            productItem.setItemId(memoItems.get(productId).getItemId());
        } else {

            productItem.setItemId(productItemId);
        }
        productItem.setProductId(productId);
        productItem.setReplacementPreference(replacPref);
        productItem.setNoteFromCustomer(note);
        productItem.setCount(quantity);

        Observable.fromCallable(() -> itemsDao.insert(productItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {

                    new Thread(() -> refreshAfterAddWithItemId(productId)).start();
                });
    }

    /**
     * Saves the same row as addToCart, but the follow-up sets selectedItem and runs a plain
     * refreshCart, so the listener gets onCartRefreshed.
     */
    public void addToCartWithRefresh(String productItemId, String productId, String weightId, int quantity, String replacPref, String note) {

        ProductItem productItem = new ProductItem();
        productItem.setWeightId(weightId);
        productItem.setAreaId(areaId);
        productItem.setProductId(productId);
        productItem.setItemId(productItemId);
        productItem.setReplacementPreference(replacPref);
        productItem.setNoteFromCustomer(note);
        productItem.setCount(quantity);

        Observable.fromCallable(() -> itemsDao.insert(productItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {

                    new Thread(() -> refreshAfterAddWithRefresh(productId)).start();
                });
    }

    public void removeMemoize(String productId) {
        if (memoItems.containsKey(productId)) {
            memoItems.remove(productId);
        }
    }

    /**
     * Replaces the map reference; later memoize and remove calls act on the passed map itself.
     */
    public void setMemoItems(HashMap<String, ProductItem> memoItems) {

        this.memoItems = memoItems;
    }

    /**
     * Empties the map and writes every memoized item it held on a new thread. No refresh or
     * listener call follows.
     */
    public void updateAllNotAdded(String location) {

        memoUpdates += 1;
        CrashLogger.cacheUserAction(" memoized data " + memoUpdates + " from source " + location);
        // Snapshot taken before clearing so the writer thread iterates its own list while new
        // edits can enter the emptied map.
        List<ProductItem> pending = new ArrayList<>(memoItems.values());
        memoItems.clear();
        new Thread(() -> flushMemoizedItems(pending)).start();
    }

    /**
     * Runs entirely on the calling thread. Each product with no stored row gets a new row with
     * count 0, this area and the product's weight id when its relationship chain has one; products
     * that already have a row are left alone, so existing quantities survive. The new rows are
     * inserted together, then the cart is refreshed.
     */
    @SuppressWarnings("Duplicates")
    public void updateAllProducts(List<Product> products) {

        CrashLogger.logUserAction(" Updating products " + products.size());
        List<ProductItem> productItems = new ArrayList<>();
        for (Product product : products) {

            ProductItem productItem;
            // A null or empty lookup means no row yet; otherwise productItem is null and the
            // product is skipped.
            productItem = itemsDao.getItemFromProduct(product.entity.id) == null ||
                    itemsDao.getItemFromProduct(product.entity.id).isEmpty() ? new ProductItem() : null;
            if (productItem != null) {

                productItem.setProductId(product.entity.id);
                productItem.setCount(0);
                productItem.setAreaId(areaId);
                if (product.entity.relationships != null && product.entity.relationships.weight != null) {

                    productItem.setWeightId(product.entity.relationships.weight.data.id);
                }
                productItems.add(productItem);
            }
        }
        itemsDao.insertAll(productItems);
        this.productItems.clear();
        refreshCart(this.getClass().getSimpleName() + " updateAllProducts ");
    }

    /**
     * Same seeding as updateAllProducts but on a new thread, accepting a mixed list.
     */
    @SuppressWarnings("Duplicates")
    public void updateAllProductsFrom(List<Object> products) {

        CrashLogger.logUserAction(" Updating objects without deletion " + products.size());
        new Thread(() -> addMissingProductItems(products)).start();
        // add products not yet in cart
        // refresh cart
        // do not delete products already in cart
    }

    private void addMissingProductItems(List<Object> products) {

        List<ProductItem> productItems = new ArrayList<>();
        for (Object object : products) {

            // Elements that are not Product are skipped without error.
            if(object instanceof Product) {

                Product product = (Product) object;
                ProductItem productItem;
                productItem = itemsDao.getItemFromProduct(product.entity.id) == null ||
                        itemsDao.getItemFromProduct(product.entity.id).isEmpty() ? new ProductItem() : null;
                if (productItem != null) {

                    productItem.setProductId(product.entity.id);
                    productItem.setCount(0);
                    productItem.setAreaId(areaId);
                    if (product.entity.relationships != null && product.entity.relationships.weight != null) {

                        productItem.setWeightId(product.entity.relationships.weight.data.id);
                    }
                    productItems.add(productItem);
                }
            }
        }

        itemsDao.insertAll(productItems);
        this.productItems.clear();
        refreshCart(this.getClass().getSimpleName() + " updateAllProductsFrom ");
    }

    @SuppressWarnings("Duplicates")
    public void updateAllProductsFromException(List<Object> products, List<String> exceptionIds) {

        new Thread(() -> applyProductsWithException(products,exceptionIds)).start();
    }

    /**
     * Replaces the whole table with the given entities on a new thread; see populateFromEntities.
     */
    public void updateAllProductsPopulate(List<Object> entities) {

        new Thread(() -> populateFromEntities(entities)).start();
    }

    /**
     * Seeds missing products as updateAllProducts does, then clears each product id in
     * exceptionIds: its first stored row gets count 0 and null item, weight, area, note and
     * preference, its pending edit is dropped, and it is written back on its own. The seeded rows
     * are inserted after those writes, then the cart is refreshed, all on the calling thread.
     */
    @SuppressWarnings("Duplicates")
    public void updateAllProductsWithException(List<Product> products, List<String> exceptionIds) {

        List<ProductItem> productItems = new ArrayList<>();
        for (Product product : products) {

            ProductItem productItem;
            productItem = itemsDao.getItemFromProduct(product.entity.id) == null ||
                    itemsDao.getItemFromProduct(product.entity.id).isEmpty() ? new ProductItem() : null;
            if (productItem != null) {

                productItem.setProductId(product.entity.id);
                productItem.setCount(0);
                productItem.setAreaId(areaId);
                if (product.entity.relationships != null && product.entity.relationships.weight != null) {

                    productItem.setWeightId(product.entity.relationships.weight.data.id);
                }
                productItems.add(productItem);
            }
        }

        // Ids with no stored row are skipped.
        for (String i : exceptionIds) {

            if (itemsDao.getItemFromProduct(i) != null && !itemsDao.getItemFromProduct(i).isEmpty()) {

                ProductItem productItem = itemsDao.getItemFromProduct(i).get(0);
                productItem.setItemId(i);
                productItem.setItemId(null);
                productItem.setWeightId(null);
                productItem.setAreaId(null);
                productItem.setCount(0);
                productItem.setNoteFromCustomer(null);
                productItem.setReplacementPreference(null);
                memoItems.remove(i);
                itemsDao.insert(productItem);
            }
        }

        itemsDao.insertAll(productItems);
        this.productItems.clear();
        refreshCart(this.getClass().getSimpleName());
    }

    @SuppressWarnings("Duplicates")
    public synchronized int updateCartItemSize() {

        cartItems.clear();
        List<ProductItem> cartsTemp = Collections.synchronizedList(new ArrayList<ProductItem>());
        for (ProductItem productItem : productItems) {

            try {

                if (isActiveCartItem(productItem)) {

                    cartsTemp.add(productItem);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // ignore bad weight and count data and update carts array
        cartItems = cartsTemp;
        return cartsTemp.size();
    }

    /**
     * Background form of updateAllProductsWithException for a mixed list; elements that are not
     * Product are neither seeded nor otherwise read.
     */
    private void applyProductsWithException(List<Object> products, List<String> exceptionIds) {

        List<ProductItem> productItems = new ArrayList<>();
        for (Object object : products) {

            if(object instanceof Product) {

                Product product = (Product) object;
                ProductItem productItem;
                productItem = itemsDao.getItemFromProduct(product.entity.id) == null ||
                        itemsDao.getItemFromProduct(product.entity.id).isEmpty() ? new ProductItem() : null;
                if (productItem != null) {

                    productItem.setProductId(product.entity.id);
                    productItem.setCount(0);
                    productItem.setAreaId(areaId);
                    if (product.entity.relationships != null && product.entity.relationships.weight != null) {

                        productItem.setWeightId(product.entity.relationships.weight.data.id);
                    }
                    productItems.add(productItem);
                }
            }
        }

        for (String i : exceptionIds) {

            if (itemsDao.getItemFromProduct(i) != null && !itemsDao.getItemFromProduct(i).isEmpty()) {

                ProductItem productItem = itemsDao.getItemFromProduct(i).get(0);
                productItem.setItemId(i);
                productItem.setItemId(null);
                productItem.setWeightId(null);
                productItem.setAreaId(null);
                productItem.setCount(0);
                productItem.setNoteFromCustomer(null);
                productItem.setReplacementPreference(null);
                memoItems.remove(i);
                itemsDao.insert(productItem);
            }
        }

        itemsDao.insertAll(productItems);
        this.productItems.clear();
        refreshCart(this.getClass().getSimpleName());
    }

    /**
     * Wipes the items table, then writes one row per Entity element with the entity's count, note,
     * replacement preference and this area, using the entity id as item id and the related product
     * id as product id when that relationship exists. Elements that are not Entity are ignored.
     */
    private void populateFromEntities(List<Object> exceptionEntities) {

        List<ProductItem> productItems = new ArrayList<>();
        itemsDao.nukeTable();
        for (Object object : exceptionEntities) {

            if(object instanceof Entity) {

                Entity entity = (Entity) object;
                ProductItem productItem = new ProductItem();

                // Unweighted entities fall back to a null weight id when any link of the
                // relationship chain is missing; weighted ones read the weight id straight from
                // it.
                if (!entity.attributes.weighted) {

                    if (entity.relationships == null || entity.relationships.weight == null || entity.relationships.weight.data == null) {

                        productItem.setWeightId(null);
                    } else {

                        productItem.setWeightId(entity.relationships.weight.data.id);
                    }
                } else {

                    productItem.setWeightId(entity.relationships.weight.data.id);
                }
                productItem.setCount(entity.attributes.count);
                productItem.setAreaId(areaId);
                productItem.setItemId(entity.id);
                if (entity.relationships != null && entity.relationships.product != null) {

                    productItem.setProductId(entity.relationships.product.data.id);
                }
                productItem.setNoteFromCustomer(entity.attributes.note_from_customer);
                productItem.setReplacementPreference(entity.attributes.replacement_preference);
                productItems.add(productItem);
            }
        }

        itemsDao.insertAll(productItems);
        this.productItems.clear();
        refreshCart(this.getClass().getSimpleName() + " updateAllProductsPopulate ");
    }

    /**
     * Writes each item separately; no refresh follows, so the in-memory lists do not show these
     * rows until another refresh.
     */
    private void flushMemoizedItems(List<ProductItem> pending) {

        for (ProductItem item : pending) {
            itemsDao.insert(item);
        }
    }

    /**
     * Reloads as refreshCart does but without bumping refreshCount, picks the first stored row for
     * the product as selectedItem, and reports it with both lists through onAddToCart. If no row
     * is found, the previously selected item is reported.
     */
    private synchronized void notifyAddedToCart(String productId) {

        // noinspection ConstantConditions
        if (itemsDao.getAllItems() != null) {

            productItems = itemsDao.getAllItems();
        } else {

            productItems.clear();
        }
        int cartSize = updateCartItemSize();

        if (itemsDao.getItemFromProduct(productId) != null && !itemsDao.getItemFromProduct(productId).isEmpty()) {

            selectedItem = itemsDao.getItemFromProduct(productId).get(0);
        }
        listener.onAddToCart(selectedItem,productItems,cartItems,cartSize);
    }

    /**
     * Sets selectedItem before the refresh, so a listener reading getSelectedItem during
     * onCartRefreshed sees the new row.
     */
    private void refreshAfterAddWithItemId(String productId) {

        if (!itemsDao.getItemFromProduct(productId).isEmpty()) {

            selectedItem = itemsDao.getItemFromProduct(productId).get(0);
        }
        refreshCart(this.getClass().getSimpleName() + " addToCartWithItemId ");
    }

    private void refreshAfterAddWithRefresh(String productId) {

        if (itemsDao.getItemFromProduct(productId) != null && !itemsDao.getItemFromProduct(productId).isEmpty()) {

            selectedItem = itemsDao.getItemFromProduct(productId).get(0);
        }
        refreshCart(this.getClass().getSimpleName() + " addToCartWithRefresh ");
    }

    private void clearCartTable() {

        itemsDao.nukeTable();
    }

    /**
     * Selects the first stored row for the removed product, then reloads and sends both the
     * refresh and the page-removal callbacks.
     */
    private void refreshAfterPageRemove(Entity entity, int position, Entity selectedProduct) {

        if (itemsDao.getItemFromProduct(selectedProduct.id) != null && !itemsDao.getItemFromProduct(selectedProduct.id).isEmpty()) {

            selectedItem = itemsDao.getItemFromProduct(selectedProduct.id).get(0);
        }
        refreshCartWithRemove(position, entity, selectedProduct);
    }

    private void refreshAfterRemove(String productId) {

        if (itemsDao.getItemFromProduct(productId) != null && !itemsDao.getItemFromProduct(productId).isEmpty()) {

            selectedItem = itemsDao.getItemFromProduct(productId).get(0);
        }
        refreshCart(this.getClass().getSimpleName() + " removeFromCart ");
    }

    private void refreshAfterDelete() {

        refreshCart(this.getClass().getSimpleName());
    }

    /**
     * An item counts as in the cart in two cases: it has a non-empty weight id and its area id
     * equals this instance's area, or it has no weight id (null or empty) and a count above zero,
     * whatever its area. && binds tighter than ||, so the area check applies only to the first
     * case. Examples: weight "w", matching area gives true; weight "w", null area gives false; no
     * weight, count 2 gives true; no weight, count 0 gives false.
     */
    public final boolean isActiveCartItem(ProductItem productItem) {

        boolean hasWeightButNoCount = productItem.getWeightId() == null || productItem.getWeightId().isEmpty() ? false : true;
        // True only when the weight id is missing and count is non-null and positive; a present
        // weight id forces false here.
        boolean hasNoWeightButCount = hasWeightButNoCount || productItem.getCount() == null || productItem.getCount() <= 0 ? false : true;
        return productItem != null && productItem.getAreaId() != null && productItem.getAreaId().equals(areaId) && hasWeightButNoCount || hasNoWeightButCount;
    }

}

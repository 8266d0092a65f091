/*
 * Builds the store page's vertical list of rows: horizontal strips of product previews, loaded per
 * department or per FMCG campaign, plus a grid row of express departments. The adapter runs in one
 * of two modes. When fmcgCampaigns is non-null, every row is an FMCG campaign; otherwise rows come
 * from departments, and the onSale and onBuyXTakeY flags pick which preview request each row
 * sends. Each bound strip creates its own ProductListAdapter, registers it in productAdapters
 * under the department name, and records the loaded product ids in productIdsByDepartment. The
 * public update methods later reach the strips through these two maps, while row and view-more
 * taps go to the callback set with setCallback.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.FmcgVoucherCompare;
import com.sytevo.sytevo.utils.sort.FmcgVoucherMinimumSpendCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ExpressStoreDepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Receives express-department taps and view-more taps. While it is null those taps do nothing,
     * and it is read at tap time, so it may be set after rows are bound.
     */
    private CallbackListener.SimpleCallback callback;
    private final LayoutInflater inflater;
    /**
     * A non-null value selects FMCG mode. getItemCount and getItemViewType check it before
     * departments.
     */
    private List<Entity> fmcgCampaigns;
    private final EventBus eventBus;
    private final ApiController apiController;

    private List<Entity> departments;
    private List<Entity> expressDepartments;
    private List<Entity> promotions;
    /**
     * Strip adapters keyed by department or campaign name. A rebind under the same name replaces
     * the entry, and nothing in this adapter removes entries.
     */
    private final HashMap<String, ProductListAdapter> productAdapters = new HashMap<>();
    private ProductGridListener gridListener;
    private Entity shop = null;
    /**
     * Product ids per department name. They are written when a strip's preview loads or by
     * updateDepartmentProducts, and read by notifyProductAdapters through
     * AppUtil.getMatchingProductIds.
     */
    private HashMap<String, List<String>> productIdsByDepartment = new HashMap<>();
    /**
     * Shared product items handed to every new ProductListAdapter in bind; notifyProductItemsAll
     * replaces the list.
     */
    private List<ProductItem> products = new ArrayList<>();
    private final String shopId;
    /**
     * After any update method at most one of these flags is true. With both false, department rows
     * send no preview request.
     */
    private boolean onSale = false;
    private boolean onBuyXTakeY = false;

    /**
     * Department-mode constructor: fmcgCampaigns stays null, so rows come from departments. shop
     * must be non-null because its id is read at once.
     */
    public ExpressStoreDepartmentAdapter(Activity activity, Entity shop, List<Entity> departments, List<Entity> expressDepartments, List<Entity> promotions, EventBus eventBus, ApiController apiController, List<ProductItem> products, ProductGridListener gridListener) {
        this.activity = activity;
        this.shopId = shop.id;
        this.shop = shop;
        this.departments = departments;
        this.expressDepartments = expressDepartments;
        this.promotions = promotions;
        this.eventBus = eventBus;
        this.apiController = apiController;
        this.inflater = LayoutInflater.from(activity);
        this.products = products;
        this.gridListener = gridListener;

    }

    /**
     * FMCG-mode constructor: departments and expressDepartments stay null, so every row is type 2
     * until updateDepartmentOnSale or updateDepartmentOnBuyXTakeY clears fmcgCampaigns.
     */
    public ExpressStoreDepartmentAdapter(Activity activity, Entity shop, List<Entity> fmcgCampaigns, List<Entity> promotions, EventBus eventBus, ApiController apiController, List<ProductItem> products, ProductGridListener gridListener) {
        this.activity = activity;
        this.shopId = shop.id;
        this.shop = shop;
        this.fmcgCampaigns = fmcgCampaigns;
        this.promotions = promotions;
        this.eventBus = eventBus;
        this.apiController = apiController;
        this.inflater = LayoutInflater.from(activity);
        this.products = products;
        this.gridListener = gridListener;

    }

    /**
     * Posted to the UI thread by the worker thread started in reloadSimilarProducts, so the maps
     * are read on the UI thread. Ids come from productIdsByDepartment, which is filled as each
     * strip finishes loading.
     */
    private void notifyProductAdapters(final String departmentName, final List<ProductItem> products) {
        // Each matching id is used as a key into productAdapters; an id with no registered strip
        // is skipped by the null check inside the posted task.
        final List<String> matchingIds = AppUtil.getMatchingProductIds(departmentName, productIdsByDepartment);
        for (String id : matchingIds) {
            final ProductListAdapter adapter = productAdapters.get(id);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyProductItems(products);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // FMCG campaigns win: if both lists are set, the count is fmcgCampaigns.size(), and if
        // neither is set, the count is 0.
        List<Entity> entities = fmcgCampaigns == null ? (departments == null ? null : departments) : fmcgCampaigns;
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (fmcgCampaigns == null) {
            // Type 1 marks the express-departments grid row, meaning a department whose name
            // equals the store_page_group_departments string, ignoring case. Any other department,
            // a null entry or a null list gives type 0.
            return this.departments == null || this.departments.get(position) == null ? 0 : this.departments.get(position).attributes.name.equalsIgnoreCase(this.activity.getString(R.string.store_page_group_departments)) ? 1 : 0;

        } else {
            // In FMCG mode every row is type 2, drawn by the custom holder with its FMCG parts.
            return 2;
        }
    }

    /**
     * Pushes the new list and the given closed flag to every registered strip; the express flag is
     * taken from the current shop.
     */
    public void notifyProductItemsAll(List<ProductItem> products, int storeId, boolean isClosed) {
        this.products = products;
        for (String key : productAdapters.keySet()) {
            productAdapters.get(key).updateExpressClosed(isClosed, shop.attributes.express);
            productAdapters.get(key).notifyProductItems(products);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = holder.getItemViewType();
        Entity department;
        switch (itemType) {
            // Types 0 and 2 share ViewHolderCustomDepartment, and the boolean picks between the
            // department look and request and the FMCG ones.
            case 0:
                department = departments.get(position);
                ViewHolderCustomDepartment customDepartmentViewHolder = (ViewHolderCustomDepartment) holder;
                customDepartmentViewHolder.bind(department, false);
                break;

            case 1:
                department = departments.get(position);
                ViewHolderDepartment normalDepartmentViewHolder = (ViewHolderDepartment) holder;
                normalDepartmentViewHolder.bind(department);
                break;

            case 2:
                department = fmcgCampaigns.get(position);
                ViewHolderCustomDepartment fmcgDepartmentViewHolder = (ViewHolderCustomDepartment) holder;
                fmcgDepartmentViewHolder.bind(department, true);
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Only type 1 gets the grid layout; types 0 and 2 both fall through to the custom
            // preview layout.
            case 1:
                view = inflater.inflate(R.layout.layout_item_department_preview, parent, false);
                return new ViewHolderDepartment(view);

            default:
                view = inflater.inflate(R.layout.layout_item_custom_department_preview, parent, false);
                return new ViewHolderCustomDepartment(view);
        }
    }

    /**
     * The worker thread posts the matching to the UI thread, where notifyProductAdapters reads the
     * maps and makes the resulting adapter calls.
     */
    public void reloadSimilarProducts(final String tag, final List<ProductItem> items, String departmentUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> notifyProductAdapters(tag, items));
            }
        }).start();

    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Row for the express-departments grid, rebuilt with a fresh ExpressDepartmentsAdapter on
     * every bind.
     */
    public class ViewHolderDepartment extends RecyclerView.ViewHolder {

        @BindView(R.id.text_department_name)
        TextView textName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolderDepartment(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onDepartmentItemClick(Object item) {
            if (callback != null) {
                callback.onItemClick(item);
            }
        }

        void bind(final Entity department) {
            // The font is loaded from assets again on every bind.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
            textName.setTypeface(typeface);
            textName.setText(department.attributes.name);
            // The grid shows expressDepartments, not this row's department, which only supplies
            // the title.
            ExpressDepartmentsAdapter adapter = new ExpressDepartmentsAdapter(activity, expressDepartments);
            // Four columns: for example, 10 express departments fill three rows, with 2 in the
            // last.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setCallback(new CallbackListener.SimpleCallback() {
                @Override
                public void onItemClick(Object data) {
                    onDepartmentItemClick(data);
                }
            });
            recyclerView.setAdapter(adapter);
            // Nested scrolling is off, so the grid does not scroll on its own inside the outer
            // list.
            recyclerView.setNestedScrollingEnabled(false);
        }

    }

    /**
     * Row holding a horizontal product strip, used for both department rows (type 0) and FMCG
     * campaign rows (type 2).
     */
    public class ViewHolderCustomDepartment extends RecyclerView.ViewHolder {

        View rootView;
        @BindView(R.id.text_department_name)
        TextView textName;

        @BindView(R.id.fmcg_minimum_spend)
        TextView textFcmgMinimumSpend;

        @BindView(R.id.fmcg_discount)
        TextView textFcmgDiscount;

        @BindView(R.id.layout_fmcg_label)
        LinearLayout fmcgLabel;

        @BindView(R.id.image_fmcg)
        SimpleDraweeView imageFmcg;

        @BindView(R.id.layout_fmcg_view_more)
        ConstraintLayout layoutFmcgViewMore;

        @BindView(R.id.layout_view_more)
        ConstraintLayout layoutViewMore;

        @BindView(R.id.divider_bottom)
        View divider;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        ProductListAdapter productAdapter;
        private Timer timer;
        private Timer timer2;
        /**
         * Height taken from the inflated layout params. A row collapsed to 0 after an empty result
         * is restored to this height by a later non-empty load.
         */
        private final int rowHeight;

        ViewHolderCustomDepartment(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            rowHeight = itemView.getLayoutParams().height;
        }

        private void openProductPage(Object item, boolean isChz) {
            try {
                Product product = (Product) item;
                Bundle bundle = new Bundle();
                bundle.putString("selected_product", product.toString());
                bundle.putBoolean("from_chz", isChz);
                // True only when the shop is express and its status is exactly "closed".
                bundle.putBoolean("express_closed", shop.attributes.express && shop.attributes.status.equals("closed"));
                ((ExpressStoreMainActivity) activity).launchNextPage(activity, ProductActivity.class, false, bundle, 10001, AnimationType.SLIDE_DOWN);
            } catch (Exception e) {
                // Any failure, including an activity that is not an ExpressStoreMainActivity, is
                // printed, and no page opens.
                e.printStackTrace();
            }
        }

        /**
         * Resolves the department from the current adapter position rather than a captured entity.
         * NO_POSITION, as for a row being removed, makes the tap do nothing.
         */
        private void onViewMoreClick(View view) {
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                if (departments.get(position) != null && departments.get(position).attributes != null) {
                    CrashLogger.logUserAction(CrashLogger.getId(view) + " View More " + departments.get(position).attributes.name);
                }
                callback.onItemClick(departments.get(position));
            }

        }

        /**
         * Uses the entity captured at bind time; the position is checked only to ignore taps on a
         * row no longer in the adapter.
         */
        private void onFmcgViewMoreClick(Entity department, View view) {
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                if (department != null && department.attributes != null) {
                    CrashLogger.logUserAction(CrashLogger.getId(view) + " FMCG View More " + department.attributes.name);
                }
                callback.onItemClick(department);
            }

        }

        /**
         * The FMCG label and FMCG view-more are hidden here and are only made visible once
         * vouchers load.
         */
        void bind(final Entity department, boolean isFMCG) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
            textName.setTypeface(typeface);
            if (isFMCG) {
                layoutViewMore.setVisibility(View.GONE);
                textName.setVisibility(View.GONE);
                imageFmcg.setVisibility(View.VISIBLE);
                layoutFmcgViewMore.setVisibility(View.GONE);
                fmcgLabel.setVisibility(View.GONE);
                Glide.with(activity).clear(imageFmcg);
            } else {
                layoutViewMore.setVisibility(View.VISIBLE);
                textName.setVisibility(View.VISIBLE);
                layoutFmcgViewMore.setVisibility(View.GONE);
                fmcgLabel.setVisibility(View.GONE);

                imageFmcg.setVisibility(View.GONE);
                textName.setText(department.attributes.name);
            }
            // A fresh strip adapter on every bind. The loaders compare against it to drop late
            // responses meant for an earlier bind of this holder.
            productAdapter = new ProductListAdapter(activity, new ArrayList<> (), eventBus, apiController, gridListener, products);
            productAdapter.updateExpressClosed(shop.attributes.status.equals("closed"), shop.attributes.express);
            productAdapter.updateAdapterLayoutType("store");
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
                // Each item takes a bit over a third of the row width
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
                    // With a 1080 px wide strip, each item is 1080/3 + 1080/10 = 360 + 108 = 468
                    // px in integer division, so about two and a third items show.
                    layoutParams.width = getWidth() / 3 + getWidth() / 10;
                    return true;
                }
            };
            // When the outer list prefetches this row, three strip items are prepared ahead of
            // time.
            layoutManager.setInitialPrefetchItemCount(3);
            // Each strip gets its own view pool instead of sharing one across rows.
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            recyclerView.setLayoutManager(layoutManager);
            productAdapter.setCallback((item, isChz) -> openProductPage(item, isChz));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(productAdapter);
            // Registered under the name so the update methods and notifyProductAdapters can reach
            // it; another row with the same name replaces it.
            productAdapters.put(department.attributes.name, productAdapter);
            productAdapter.adapterTag = department.attributes.name;
            // FMCG rows always send a request, while department rows send one only in sale or
            // buy-x-take-y mode.
            if (isFMCG) {
                loadFmcgProducts(department, textFcmgMinimumSpend, textFcmgDiscount, imageFmcg);
            } else {
                loadSaleProducts(department, rootView);
            }
            layoutViewMore.setOnClickListener(view -> onViewMoreClick(view));
            layoutFmcgViewMore.setOnClickListener(view -> onFmcgViewMoreClick(department, view));
            // Hides the divider only on the last row: with 5 rows, position 4 gets GONE.
            divider.setVisibility(getItemCount() - 1 != getAdapterPosition() ? View.VISIBLE : View.GONE);
        }

        private void loadSaleProducts(Entity department, View view) {
            // Captures the adapter current at request time for the staleness check in the
            // callbacks.
            final ProductListAdapter requestAdapter = productAdapter;
            if (onSale) {
                apiController.getSaleDepartmentProductsPreview(department.id, 1, 8, new CallbackListener.PaginationMultiEntityListener() {
                    @Override
                    public void onFailed(Object failedData) {
                        // A failed request hides the row but does not change its height.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Meta meta, List<Object> primary, List<Object> secondary) {
                        List<Entity> entities = AppUtil.cast(primary);
                        List<Entity> included = AppUtil.cast(secondary);
                        List<Object> productList = AppUtil.getProducts(entities, included);
                        ArrayList<Object> localProductList = new ArrayList<>(productList);
                        // The cache is refreshed before the staleness check, so even a dropped
                        // response updates it.
                        gridListener.onRefreshCache(localProductList);
                        // A later bind has replaced productAdapter, so this response belongs to a
                        // department this holder no longer shows.
                        if (requestAdapter != productAdapter) {
                            return;
                        }
                        productAdapter.updateProducts(localProductList);
                        view.setVisibility(entities.size() > 0 ? View.VISIBLE : View.GONE);

                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        // An empty result both hides the row and collapses it to height 0; a
                        // non-empty one restores rowHeight.
                        params.height = entities.size() == 0 ? 0 : rowHeight;
                        view.setLayoutParams(params);
                        productAdapter.adapterTag = department.attributes.name;
                        // These ids are what notifyProductAdapters later matches against.
                        productIdsByDepartment.put(department.attributes.name, AppUtil.getIds(entities));
                    }
                });
            } else if (onBuyXTakeY) {
                // Same flow as the sale request, except that this endpoint also takes the shop id.
                apiController.getBuyXTakeYDepartmentProductsPreview(shopId, department.id, 1, 8, new CallbackListener.PaginationMultiEntityListener() {
                    @Override
                    public void onFailed(Object failedData) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Meta meta, List<Object> primary, List<Object> secondary) {
                        List<Entity> entities = AppUtil.cast(primary);
                        List<Entity> included = AppUtil.cast(secondary);
                        List<Object> productList = AppUtil.getProducts(entities, included);
                        ArrayList<Object> localProductList = new ArrayList<>(productList);
                        gridListener.onRefreshCache(localProductList);
                        if (requestAdapter != productAdapter) {
                            return;
                        }
                        productAdapter.updateProducts(localProductList);
                        view.setVisibility(entities.size() > 0 ? View.VISIBLE : View.GONE);

                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        params.height = entities.size() == 0 ? 0 : rowHeight;
                        view.setLayoutParams(params);
                        productAdapter.adapterTag = department.attributes.name;
                        productIdsByDepartment.put(department.attributes.name, AppUtil.getIds(entities));
                    }
                });
            }
        }

        private void loadFmcgProducts(Entity department, TextView textFcmgMinimumSpend, TextView textFcmgDiscount, ImageView imageFmcg) {
            final ProductListAdapter requestAdapter = productAdapter;

            // Sent on every FMCG bind, whatever the onSale and onBuyXTakeY flags hold.
            apiController.getFmcgCampaignProductsPreview(shopId, department.id, 1, 8, new CallbackListener.PaginationMultiEntityListener() {
                @Override
                public void onFailed(Object failedData) {
                    // A failure hides the whole row.
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Meta meta, List<Object> primary, List<Object> secondary) {
                    List<Entity> entities = AppUtil.cast(primary);
                    List<Entity> included = AppUtil.cast(secondary);
                    List<Object> productList = AppUtil.getProducts(entities, included);
                    ArrayList<Object> localProductList = new ArrayList<>(productList);
                    gridListener.onRefreshCache(localProductList);
                    if (requestAdapter != productAdapter) {
                        return;
                    }
                    productAdapter.updateProducts(localProductList);
                    rootView.setVisibility(entities.size() > 0 ? View.VISIBLE : View.GONE);

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                    params.height = entities.size() == 0 ? 0 : rowHeight;
                    rootView.setLayoutParams(params);
                    MultiEntityWrapper campaign = department.relationships.fmcg_campaign_vouchers;
                    // The voucher label needs the campaign's voucher relationship and a non-empty
                    // included list; otherwise the label and the FMCG view-more stay hidden as set
                    // in bind.
                    if (campaign != null && campaign.data != null && secondary.size() != 0) {
                        // Keeps only the included fmcg-campaign-vouchers entities whose ids this
                        // campaign lists.
                        List<Entity> campaignVouchers = AppUtil.getEntities(AppUtil.getListIds(department, "fmcg-campaign-vouchers"), AppUtil.getEntitiesByType("fmcg-campaign-vouchers", included));

                        if (campaignVouchers.size() > 0) {
                            layoutFmcgViewMore.setVisibility(View.VISIBLE);
                            fmcgLabel.setVisibility(View.VISIBLE);
                            // Each kind sorts with its own comparator and shows only the first
                            // voucher. peso-discount shows that voucher's discount amount, while
                            // free-shopping-fee and any other kind are ordered by minimum spend
                            // and show a fixed savings text.
                            if (department.attributes.kind.equalsIgnoreCase("peso-discount")) {
                                Collections.sort(campaignVouchers, new FmcgVoucherCompare());
                                textFcmgMinimumSpend.setText(String.format(" %s", StringUtil.getDisplayCurrencyBillWholeOrNot(campaignVouchers.get(0).attributes.minimum_spend_in_cents)));
                                textFcmgDiscount.setText(String.format(" %s", activity.getString(R.string.savings_peso_off, StringUtil.getDisplayCurrencyBillWholeOrNot(campaignVouchers.get(0).attributes.discount_in_cents))));
                            } else if (department.attributes.kind.equalsIgnoreCase("free-shopping-fee")){
                                Collections.sort(campaignVouchers, new FmcgVoucherMinimumSpendCompare());
                                textFcmgMinimumSpend.setText(String.format(" %s", StringUtil.getDisplayCurrencyBillWholeOrNot(campaignVouchers.get(0).attributes.minimum_spend_in_cents)));
                                textFcmgDiscount.setText(String.format(" %s", activity.getString(R.string.savings_free_shopping_fee)));

                            } else {
                                Collections.sort(campaignVouchers, new FmcgVoucherMinimumSpendCompare());
                                textFcmgMinimumSpend.setText(String.format(" %s", StringUtil.getDisplayCurrencyBillWholeOrNot(campaignVouchers.get(0).attributes.minimum_spend_in_cents)));
                                textFcmgDiscount.setText(String.format(" %s", activity.getString(R.string.savings_free_delivery)));
                            }
                        }
                    }

                    // Without an icon path the image view stays cleared from bind.
                    if (department.attributes.mobile_icon_path != null) {
                        String fitUrl = AppUtil.imageBossConverter(department.attributes.mobile_icon_path, 740);
                        Glide.with(activity)
                                .load(fitUrl)
                                .apply(RequestOptions.circleCropTransform())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.product_empty_transparent)
                                        .error(R.drawable.product_empty_transparent))
                                .into(imageFmcg);

                    }

                    productAdapter.adapterTag = department.attributes.name;
                    productIdsByDepartment.put(department.attributes.name, AppUtil.getIds(entities));
                }
            });
        }
    }

    /**
     * Returns to plain department mode with both flags cleared. fmcgCampaigns is left as it is, so
     * a non-null campaign list still takes priority in getItemCount.
     */
    public void updateDepartment(List<Entity> departments, List<Entity> expressDepartments, List<Entity> promotions) {
        this.departments = departments;
        this.expressDepartments = expressDepartments;
        this.promotions = promotions;
        onSale = false;
        onBuyXTakeY = false;
        notifyDataSetChanged();
    }

    /**
     * Clears fmcgCampaigns so rows come from departments, and makes every rebound department row
     * send the sale preview request.
     */
    public void updateDepartmentOnSale(List<Entity> departments, List<Entity> expressDepartments, List<Entity> promotions) {
        this.departments = departments;
        this.expressDepartments = expressDepartments;
        this.promotions = promotions;
        this.fmcgCampaigns = null;
        onSale = true;
        onBuyXTakeY = false;
        notifyDataSetChanged();
    }

    /**
     * Works like updateDepartmentOnSale, but each department row sends the buy-x-take-y request
     * instead.
     */
    public void updateDepartmentOnBuyXTakeY(List<Entity> departments, List<Entity> expressDepartments, List<Entity> promotions) {
        this.departments = departments;
        this.expressDepartments = expressDepartments;
        this.promotions = promotions;
        this.fmcgCampaigns = null;
        onSale = false;
        onBuyXTakeY = true;
        notifyDataSetChanged();
    }

    /**
     * Ids are stored even when no strip is registered under this name yet. The closed state is
     * refreshed before the products are swapped in.
     */
    public void updateDepartmentProducts(String departmentName, List<Object> products, ArrayList<String> productIds) {
        productIdsByDepartment.put(departmentName, productIds);
        ProductListAdapter productAdapter = productAdapters.get(departmentName);
        if (productAdapter != null) {
            productAdapter.updateExpressClosed(shop.attributes.status.equals("closed"), shop.attributes.express);
            productAdapter.updateProducts(products);
        }

    }

    /**
     * Switches to FMCG mode, or back to department rows when given null. onBuyXTakeY is left
     * unchanged, but FMCG rows ignore both flags.
     */
    public void updateFmcgCamapigns(List<Entity> campaigns) {
        this.fmcgCampaigns = campaigns;
        onSale = false;
        notifyDataSetChanged();
    }

    /**
     * Only strips already registered are updated here; rows bound later read the new shop directly
     * in bind.
     */
    public void updateShop(Entity shop) {
        this.shop = shop;
        for (String key : productAdapters.keySet()) {
            productAdapters.get(key).updateExpressClosed(shop.attributes.status.equals("closed"), shop.attributes.express);
            productAdapters.get(key).notifyAdapter();
        }
    }
}

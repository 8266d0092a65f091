/*
 * Builds the store page's vertical list of rows, each row holding a horizontal list. In department
 * mode (first constructor or the update methods), the group-departments row shows store-category
 * chips and every other department row shows a product preview. In campaign mode (fmcgCampaigns
 * non-null), every row is a campaign preview. Each preview row creates a ProductListAdapter on
 * bind, registers it in productAdapters under the entity name, and requests one preview page from
 * ApiController. The response stores that row's product ids in productIdsByDepartment, which the
 * refresh methods use to find the adapters to update.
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
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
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

public class StoreDepartmentAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final String storeId;

    private CallbackListener.SimpleCallback callback;

    private List<Entity> departments;
    private List<Entity> storeCategories;

    private final EventBus eventBus;
    private final ApiController apiController;
    /**
     * While non-null, getItemCount and getItemViewType read only this list, and every row becomes
     * a campaign row.
     */
    private List<Entity> fmcgCampaigns = null;
    private List<Entity> secondaryEntities;
    /**
     * Row adapters keyed by entity name, put on every bind. A rebind with the same name replaces
     * the earlier entry, and entries are never removed.
     */
    private final HashMap<String, ProductListAdapter> productAdapters = new HashMap<>();
    private ProductGridListener gridListener;
    /**
     * onSale and buyXTakeY choose which preview request bindProducts sends. When both are false,
     * department rows send no request.
     */
    private boolean onSale = false;
    private boolean buyXTakeY = false;
    /**
     * Product ids of each row's preview, keyed like productAdapters. AppUtil.getMatchingProductIds
     * reads it to find which rows show a given product.
     */
    private HashMap<String,List<String>> productIdsByDepartment = new HashMap<>();
    /**
     * Product items handed to each new ProductListAdapter. notifyProductItemsAll replaces this
     * list.
     */
    private List<ProductItem> products = new ArrayList<>();

    /**
     * Department-mode constructor. fmcgCampaigns stays null, so rows follow departments.
     */
    public StoreDepartmentAdapter(Activity activity, String storeId, List<Entity> departments,
                                  List<Entity> storeCategories,
                                  List<Entity> secondaryEntities, EventBus eventBus,
                                  ApiController apiController, List<ProductItem> products,
                                  ProductGridListener gridListener) {
        super();
        this.activity = activity;
        this.storeId = storeId;
        this.departments = departments;
        this.storeCategories = storeCategories;
        this.secondaryEntities = secondaryEntities;
        this.eventBus = eventBus;
        this.apiController = apiController;
        this.inflater = LayoutInflater.from(activity);
        this.products = products;
        this.gridListener = gridListener;
    }

    /**
     * Campaign-mode constructor. departments and storeCategories stay null, and every row has view
     * type 2.
     */
    public StoreDepartmentAdapter(Activity activity, String storeId, List<Entity> fmcgCampaigns,
                                  List<Entity> secondaryEntities, EventBus eventBus,
                                  ApiController apiController, List<ProductItem> products,
                                  ProductGridListener gridListener) {
        super();
        this.activity = activity;
        this.storeId = storeId;
        this.fmcgCampaigns = fmcgCampaigns;
        this.secondaryEntities = secondaryEntities;
        this.eventBus = eventBus;
        this.apiController = apiController;
        this.inflater = LayoutInflater.from(activity);
        this.products = products;
        this.gridListener = gridListener;
    }

    /**
     * Each key returned for the product is looked up in productAdapters, and the refresh is posted
     * to the UI thread.
     */
    private void notifyMatchingAdapters(String productId, List items){
        for(String id : AppUtil.getMatchingProductIds(productId,productIdsByDepartment)){
            ProductListAdapter adapter = productAdapters.get(id);
            if (adapter != null) {
                // Activity.runOnUiThread runs the action at once when already on the UI thread.
                // When called from reloadSimilarProducts, the refresh therefore happens inside the
                // outer posted action.
                activity.runOnUiThread(() ->adapter.notifyProductItems(items));
            }
        }
    }
    /**
     * The id matching runs on the UI thread, where the maps are written.
     */
    public void reloadSimilarProducts(String productId, List<ProductItem> items,String tag) {
        activity.runOnUiThread(() -> {
            notifyMatchingAdapters(productId,items);
        });
    }
    @Override
    public int getItemCount() {
        // fmcgCampaigns takes priority. With neither list set, the count is 0 and no rows are
        // bound.
        int count = 0;
        if (fmcgCampaigns != null) {
            count = fmcgCampaigns.size();
        } else if (departments == null) {
        } else {
            count = departments.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is a campaign row. Type 1 is the department whose name equals the
        // store_page_group_departments string, ignoring case. Type 0 is any other department,
        // including a null entry.
        int viewType = 0;
        if (fmcgCampaigns != null) {
            viewType = 2;
        } else if (departments == null) {
            viewType = 0;
        } else if (departments != null && departments.get(position) != null
                && departments.get(position).attributes.name.equalsIgnoreCase(activity.getString(R.string.store_page_group_departments))) {
            viewType = 1;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Entity entity;
        // Types 0 and 2 share ViewHolderCustomDepartment, and the boolean tells bind whether the
        // entity is a campaign.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
                entity = departments.get(position);
                ((ViewHolderCustomDepartment) holder).bind(entity,false);
                break;
            case 1:
                entity = departments.get(position);
                ((ViewHolderDepartment) holder).bind(entity);
                break;
            case 2:
                entity = fmcgCampaigns.get(position);
                ((ViewHolderCustomDepartment) holder).bind(entity,true);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Only type 1 gets the category layout. Types 0 and 2 both inflate the custom-department
        // layout.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.layout_item_department_preview, parent, false);
            holder = new ViewHolderDepartment(view);
        } else {
            view = inflater.inflate(R.layout.layout_item_custom_department_preview, parent, false);
            holder = new ViewHolderCustomDepartment(view);
        }
        return holder;
    }

    /**
     * The callback receives clicked store categories, department entities from view-more, and
     * campaign entities from the campaign view-more.
     */
    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Both flags are reset, so department rows send no preview request after this call.
     * fmcgCampaigns is left as it is: if it is still set, the rows stay campaign rows.
     */
    public void updateDepartment(List<Entity> departments,
                                 List<Entity> storeCategories,
                                 List<Entity> secondaryEntities) {
        this.departments = departments;
        this.storeCategories = storeCategories;
        this.secondaryEntities = secondaryEntities;
        this.onSale = false;
        this.buyXTakeY = false;
        notifyDataSetChanged();
    }

    /**
     * Clears fmcgCampaigns so the department rows show. The full rebind makes every row fetch its
     * buy-X-take-Y preview again.
     */
    public void updateDepartmentOnBuyXTakeY(List<Entity> departments,
                                            List<Entity> storeCategories,
                                            List<Entity> secondaryEntities) {
        this.departments = departments;
        this.storeCategories = storeCategories;
        this.secondaryEntities = secondaryEntities;
        this.fmcgCampaigns = null;
        this.onSale = false;
        this.buyXTakeY = true;
        notifyDataSetChanged();
    }

    /**
     * Same as the buy-X-take-Y update, but it sets onSale, so each rebound row fetches the sale
     * preview instead.
     */
    public void updateDepartmentOnSale(List<Entity> departments,
                                       List<Entity> storeCategories,
                                       List<Entity> secondaryEntities) {
        this.departments = departments;
        this.storeCategories = storeCategories;
        this.secondaryEntities = secondaryEntities;
        this.fmcgCampaigns = null;
        this.onSale = true;
        this.buyXTakeY = false;
        notifyDataSetChanged();
    }

    /**
     * Switches to campaign mode. buyXTakeY is left as it is, but campaign rows never read it.
     */
    public void updateFmcgCamapigns(List<Entity> fmcgCampaigns) {
        this.fmcgCampaigns = fmcgCampaigns;
        this.onSale = false;
        notifyDataSetChanged();
    }

    public void updateDepartmentProducts(String departmentId, List<Object> products, ArrayList<String> productIds) {
        // The ids are stored even when no adapter is registered under this key, so later id
        // matching can still find this department.
        productIdsByDepartment.put(departmentId,productIds);
        ProductListAdapter adapter = productAdapters.get(departmentId);
        if(adapter != null) {
            adapter.updateProducts(products);
        }
    }

    /**
     * The list is kept so adapters created by later binds also receive it. The update goes to
     * every registered adapter, including those of rows that have scrolled off screen.
     */
    public void notifyProductItemsAll(List<ProductItem> products, int i) {
        this.products = products;
        for (String key : productAdapters.keySet()) {
            ProductListAdapter adapter = productAdapters.get(key);
            adapter.notifyProductItems(products);
        }
    }

    /**
     * Row showing the store's categories as a horizontal list under the group name.
     */
    public class ViewHolderDepartment
            extends RecyclerView.ViewHolder {
        @BindView(R.id.text_department_name)
        public TextView textName;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public ViewHolderDepartment(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Entity entity) {
            // The font is read from assets again on every bind.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
            this.textName.setTypeface(typeface);
            this.textName.setText(entity.attributes.name);
            // A new adapter over the shared storeCategories list is created on each bind. Category
            // clicks are passed on to the outer callback, and are dropped when no callback is set.
            DepartmentsAdapter adapter = new DepartmentsAdapter(activity, storeCategories);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setCallback(item -> onDepartmentItemClicked(item));
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.setNestedScrollingEnabled(false);
        }

        private void onDepartmentItemClicked(Object item) {
            if (callback != null) {
                callback.onItemClick(item);
            }
        }

    }

    /**
     * Department or campaign row: a header, a horizontal product preview, and for campaigns an
     * icon and a voucher label.
     */
    public class ViewHolderCustomDepartment
            extends RecyclerView.ViewHolder {
        @BindView(R.id.text_department_name)
        public TextView textName;
        @BindView(R.id.fmcg_minimum_spend)
        public TextView textFcmgMinimumSpend;
        @BindView(R.id.fmcg_discount)
        public TextView textFcmgDiscount;
        @BindView(R.id.layout_fmcg_label)
        public LinearLayout fmcgLabel;
        @BindView(R.id.image_fmcg)
        public SimpleDraweeView imageFmcg;
        @BindView(R.id.layout_fmcg_view_more)
        public ConstraintLayout layoutFmcgViewMore;
        @BindView(R.id.layout_view_more)
        public ConstraintLayout layoutViewMore;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.divider_bottom)
        public View divider;
        private View rootView;
        /**
         * Layout height at creation. bind restores it because an empty preview response sets the
         * recycled root's height to 0.
         */
        private int rootHeight;

        /**
         * The adapter from the latest bind. Response callbacks compare against it to ignore
         * results meant for an earlier bind of this holder.
         */
        private ProductListAdapter productAdapter;

        private Timer timer1;
        private Timer timer2;


        public ViewHolderCustomDepartment(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
            this.rootHeight = itemView.getLayoutParams().height;
        }

        public void bind(Entity entity, boolean fmcg) {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
            this.textName.setTypeface(typeface);
            ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
            // Undoes the zero height that an empty response left on this recycled view.
            if (rootParams.height != rootHeight) {
                rootParams.height = rootHeight;
                rootView.setLayoutParams(rootParams);
            }
            // Campaign rows show the icon instead of the name. The voucher label and the campaign
            // view-more stay hidden until the response proves there are matching vouchers.
            if (fmcg) {
                this.layoutViewMore.setVisibility(View.GONE);
                this.textName.setVisibility(View.GONE);
                this.imageFmcg.setVisibility(View.VISIBLE);
                this.layoutFmcgViewMore.setVisibility(View.GONE);
                this.fmcgLabel.setVisibility(View.GONE);
                // Cancels any pending Glide load into the recycled icon view, so the previous
                // campaign's image does not appear on this row.
                Glide.with(activity).clear(this.imageFmcg);
            } else {
                this.layoutViewMore.setVisibility(View.VISIBLE);
                this.textName.setVisibility(View.VISIBLE);
                this.layoutFmcgViewMore.setVisibility(View.GONE);
                this.fmcgLabel.setVisibility(View.GONE);
                this.imageFmcg.setVisibility(View.GONE);
                this.textName.setText(entity.attributes.name);
            }

            // Each bind starts with a fresh, empty adapter that only the preview response fills.
            this.productAdapter = new ProductListAdapter(activity, new ArrayList<>(),
                    eventBus, apiController, gridListener,products);
            this.productAdapter.updateAdapterLayoutType("store");
            // For example, a list 900 px wide gives 900/3 + 900/10 = 300 + 90 = 390 px per item,
            // about 2.3 items visible. Returning true accepts the rewritten params.
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                            // force item width to a third plus a tenth of the list width
                            lp.width = getWidth() / 3 + getWidth() / 10;
                            return true;
                        }
                    };
            layoutManager.setInitialPrefetchItemCount(3);
            // Each row gets its own pool, so product views are not shared between rows.
            this.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            this.recyclerView.setLayoutManager(layoutManager);
            this.productAdapter.setCallback((item, fromChz) -> openProductDetail(item, fromChz));
            this.recyclerView.setNestedScrollingEnabled(true);

            this.recyclerView.setAdapter(productAdapter);
            // Registered under the name before the request is sent. The response later stores ids
            // under the same name, which is how notifyMatchingAdapters pairs ids with this
            // adapter.
            productAdapters.put(entity.attributes.name,productAdapter);

            this.productAdapter.adapterTag = entity.attributes.name;
            if (fmcg) {
                bindFmcgCampaign(entity, textFcmgMinimumSpend, textFcmgDiscount, imageFmcg);
            } else {
                bindProducts(entity,rootView);
            }

            this.layoutViewMore.setOnClickListener(this::onViewMoreClicked);
            this.layoutFmcgViewMore.setOnClickListener((view) -> onFmcgViewMoreClicked(entity, view));

            // Hides the divider on the last row. For example, with 5 rows, position 4 gets GONE.
            // The variable holds a visibility value, not a margin.
            int margin = getItemCount() - 1 == getAdapterPosition() ? View.GONE : View.VISIBLE;
            divider.setVisibility(margin);
        }

        /**
         * Requests page 1 with 8 products for the department. view is the row root. When neither
         * flag is set, nothing is requested and the row keeps its empty adapter.
         */
        public final void bindProducts(Entity entity, View view) {
            if (onSale) {
                // Captures this bind's adapter so the callback can tell whether the holder has
                // been rebound since the request.
                final ProductListAdapter boundAdapter = productAdapter;
                apiController.getSaleDepartmentProductsPreview(entity.id, 1, 8,
                        new CallbackListener.PaginationMultiEntityListener() {
                            @Override
                            public void onFailed(Object error) {
                                // On failure the row is only hidden. Its height stays as it was.
                                view.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Meta meta, List<Object> primaryData, List<Object> includedData) {
                                List primary = AppUtil.cast(primaryData);
                                List secondary = AppUtil.cast(includedData);
                                List products = new ArrayList<>(AppUtil.getProducts(primary, secondary));
                                // The cache is refreshed even for a stale response, because this
                                // runs before the rebind check.
                                gridListener.onRefreshCache(products);
                                // The holder was rebound while the request was in flight, so this
                                // result belongs to another row.
                                if (productAdapter != boundAdapter) {
                                    return;
                                }
                                productAdapter.updateProducts(products);
                                view.setVisibility(primary.size() > 0 ?
                                        View.VISIBLE : View.GONE);
                                // An empty preview also gets height 0, so the row takes no space.
                                // bind restores rootHeight when the holder is reused.
                                if (primary.size() == 0) {
                                    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                                    params.height = 0;
                                    view.setLayoutParams(params);
                                }
                                productAdapter.adapterTag = entity.attributes.name;
                                // Keyed by name to match the productAdapters entry set in bind.
                                productIdsByDepartment.put(entity.attributes.name, AppUtil.getIds(primary));
                            }
                        });
            } else if (buyXTakeY) {
                final ProductListAdapter boundAdapter = productAdapter;
                // Same flow as the sale branch, except the request also carries storeId.
                apiController.getBuyXTakeYDepartmentProductsPreview(storeId, entity.id, 1, 8,
                        new CallbackListener.PaginationMultiEntityListener() {
                            @Override
                            public void onFailed(Object error) {
                                view.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Meta meta, List<Object> primaryData, List<Object> includedData) {
                                List primary = AppUtil.cast(primaryData);
                                List secondary = AppUtil.cast(includedData);
                                List products = new ArrayList<>(AppUtil.getProducts(primary, secondary));
                                gridListener.onRefreshCache(products);
                                if (productAdapter != boundAdapter) {
                                    return;
                                }
                                productAdapter.updateProducts(products);
                                view.setVisibility(primary.size() > 0 ?
                                        View.VISIBLE : View.GONE);
                                if (primary.size() == 0) {
                                    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                                    params.height = 0;
                                    view.setLayoutParams(params);
                                }
                                productAdapter.adapterTag = entity.attributes.name;
                                productIdsByDepartment.put(entity.attributes.name, AppUtil.getIds(primary));
                            }
                        });
            }
        }

        /**
         * Fetches page 1 with 8 campaign products, then fills the voucher label and loads the
         * campaign icon. The view parameters are this holder's own fields.
         */
        public final void bindFmcgCampaign(Entity entity, TextView textFcmgMinimumSpend, TextView textFcmgDiscount, ImageView imageFmcg) {
            final ProductListAdapter boundAdapter = productAdapter;
            apiController.getFmcgCampaignProductsPreview(storeId, entity.id, 1, 8,
                    new CallbackListener.PaginationMultiEntityListener() {
                        @Override
                        public void onFailed(Object error) {
                            // A failed request hides the whole row, leaving its height unchanged.
                            rootView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Meta meta, List<Object> primaryData, List<Object> includedData) {
                            List primary = AppUtil.cast(primaryData);
                            List secondary = AppUtil.cast(includedData);
                            List products = new ArrayList<>(AppUtil.getProducts(primary, secondary));
                            gridListener.onRefreshCache(products);
                            if (productAdapter != boundAdapter) {
                                return;
                            }
                            productAdapter.updateProducts(products);
                            rootView.setVisibility(primary.size() > 0 ?
                                    View.VISIBLE : View.GONE);
                            if (primary.size() == 0) {
                                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                                params.height = 0;
                                rootView.setLayoutParams(params);
                            }
                            // The label is filled only when the campaign has a voucher
                            // relationship, the response included data, and matching vouchers are
                            // among it; otherwise the label views stay hidden from bind.
                            if (entity.relationships.fmcg_campaign_vouchers != null && entity.relationships.fmcg_campaign_vouchers.data != null) {
                                if (includedData.size() != 0) {
                                    List<String> vouchers = AppUtil.getListIds(entity, "fmcg-campaign-vouchers");
                                    List listFmcgVoucher = AppUtil.getEntities(vouchers, AppUtil.getEntitiesByType("fmcg-campaign-vouchers", secondary));
                                    if (listFmcgVoucher.size() > 0) {
                                        layoutFmcgViewMore.setVisibility(View.VISIBLE);
                                        fmcgLabel.setVisibility(View.VISIBLE);
                                        // Peso-discount campaigns sort with FmcgVoucherCompare and
                                        // show the first voucher's minimum spend and discount.
                                        // Every other kind sorts by minimum spend and shows fixed
                                        // savings text.
                                        if (entity.attributes.kind.equalsIgnoreCase("peso-discount")) {
                                            Collections.sort(listFmcgVoucher, new FmcgVoucherCompare());
                                            String minimumSpend = StringUtil.getDisplayCurrencyBillWholeOrNot(((Entity) listFmcgVoucher.get(0)).attributes.minimum_spend_in_cents);
                                            String discount = StringUtil.getDisplayCurrencyBillWholeOrNot(((Entity) listFmcgVoucher.get(0)).attributes.discount_in_cents);
                                            textFcmgMinimumSpend.setText(String.format(" %s", minimumSpend));
                                            textFcmgDiscount.setText(String.format(" %s", activity.getString(R.string.savings_peso_off, discount)));
                                        } else if (entity.attributes.kind.equalsIgnoreCase("free-shopping-fee")) {
                                            Collections.sort(listFmcgVoucher, new FmcgVoucherMinimumSpendCompare());
                                            String minimumSpend = StringUtil.getDisplayCurrencyBillWholeOrNot(((Entity) listFmcgVoucher.get(0)).attributes.minimum_spend_in_cents);
                                            textFcmgMinimumSpend.setText(String.format(" %s", minimumSpend));
                                            textFcmgDiscount.setText(String.format(" %s", activity.getString(R.string.savings_free_shopping_fee)));
                                        } else {
                                            Collections.sort(listFmcgVoucher, new FmcgVoucherMinimumSpendCompare());
                                            String minimumSpend = StringUtil.getDisplayCurrencyBillWholeOrNot(((Entity) listFmcgVoucher.get(0)).attributes.minimum_spend_in_cents);
                                            textFcmgMinimumSpend.setText(String.format(" %s", minimumSpend));
                                            textFcmgDiscount.setText(String.format(" %s", activity.getString(R.string.savings_free_delivery)));
                                        }
                                    }
                                }
                            }

                            if (entity.attributes.mobile_icon_path != null) {
                                // The icon path goes through AppUtil.imageBossConverter with 740.
                                // The image is circle-cropped, with the same drawable shown while
                                // loading and on error.
                                String fcmgImageFormat = AppUtil.imageBossConverter(entity.attributes.mobile_icon_path, 740);
                                Glide.with(activity).load(fcmgImageFormat)
                                        .apply(RequestOptions.circleCropTransform())
                                        .apply(new RequestOptions()
                                                .placeholder(R.drawable.product_empty_transparent)
                                                .error(R.drawable.product_empty_transparent))
                                        .into(imageFmcg);
                            }
                            productAdapter.adapterTag = entity.attributes.name;
                            productIdsByDepartment.put(entity.attributes.name, AppUtil.getIds(primary));
                        }

                    });
        }

        // --------------------------
        // Click Listener
        // --------------------------
        private void openProductDetail(Object item, boolean fromChz) {
            try {
                // A non-Product item or an activity other than StoreMainActivity throws
                // ClassCastException. The catch below prints it and the click does nothing.
                Product product = (Product) item;
                Bundle bundle = new Bundle();
                bundle.putString("selected_product", product.toString());
                bundle.putBoolean("from_chz", fromChz);
                bundle.putBoolean("express_closed", false);
                ((StoreMainActivity) activity).launchNextPage(activity, ProductActivity.class, false, bundle, 10001, AnimationType.SLIDE_DOWN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads the department at the holder's current position, not the entity captured at bind.
         * Clicks are ignored while the holder has no position or no callback is set. Only
         * department rows show this button.
         */
        private void onViewMoreClicked(View view) {
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                if (departments.get(position) != null && departments.get(position).attributes != null) {
                    CrashLogger.logUserAction(CrashLogger.getId(view) + " View More " + departments.get(position).attributes.name);
                }
                callback.onItemClick(departments.get(position));
            }
        }

        /**
         * Sends the campaign entity captured at bind. The position is checked only to ignore
         * clicks while the holder is detached from the adapter.
         */
        private void onFmcgViewMoreClicked(Entity entity, View view) {
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                if (entity != null && entity.attributes != null) {
                    CrashLogger.logUserAction(CrashLogger.getId(view) + " FMCG View More " + entity.attributes.name);
                }
                callback.onItemClick(entity);
            }
        }


    }
}

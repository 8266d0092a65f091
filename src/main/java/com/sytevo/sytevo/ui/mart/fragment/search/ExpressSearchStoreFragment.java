/*
 * Runs the in-store search screen, where one RecyclerView switches between department tiles,
 * recent or suggested keywords, and a paged two-column product grid, all driven by searchState.
 * Text changes, touches, the IME search action and list clicks set searchState and then call
 * applySearchState, which picks the adapter and may start a request. loadPage fetches 30 products
 * per page, using the department, brand and sort values returned by the sort and filter
 * activities. Cart edits from the grid are written to CartCaching first and then sent to the
 * server; each failure path writes a quantity back or removes the product locally, and successful
 * responses can show or hide a campaign pop-up. onResume rebuilds cart state on a background
 * thread, and the first onCartRefreshed after each setupCartAndState reads the store and the
 * starting state from the arguments bundle.
 */
package com.sytevo.sytevo.ui.mart.fragment.search;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.interfaces.OnKeyboardVisibilityListener;
import com.sytevo.sytevo.interfaces.ProductUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.ProductSearchState;
import com.sytevo.sytevo.model.SearchDepartmentItem;
import com.sytevo.sytevo.model.SearchRecentItem;
import com.sytevo.sytevo.model.SearchSuggestionItem;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.YourSearchItem;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.SearchDepartmentsAdapter;
import com.sytevo.sytevo.ui.mart.adapter.SearchProductListAdapter;
import com.sytevo.sytevo.ui.mart.adapter.SearchSuggestedRecentAdapter;
import com.sytevo.sytevo.ui.mart.customview.GridItemDivider;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressProductListingFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.ProductSortValueType;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * One object serves as the listener for the product grid, the cart cache, the department and
 * suggestion lists, the keyboard watcher and the parent activity's scroll-to-top hook. Many paths
 * cast getParentActivity() to ExpressStoreMainActivity without a type check, so the fragment has
 * to be hosted by that activity.
 */
public class ExpressSearchStoreFragment extends BaseFragment
        implements ProductGridListener,
        CartListener,
        CallbackListener.OnClickDepartmentListener,
        OnKeyboardVisibilityListener,
        ProductUpdateListener,
        CallbackListener.OnClickSuggestionListener,
        CallbackListener.OnClickRecentSearchListener,
        CallbackListener.OnClickProductListener,
        ExpressStoreMainActivity.PageSearchScrollToTop {

    @BindView(R.id.text_toolbar_label)
    public TextView toolbarLabel;
    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.et_search_product)
    public EditText etSearchProduct;
    @BindView(R.id.iv_search_close)
    public ImageView imageClose;
    @BindView(R.id.llEmpty)
    public LinearLayout llEmpty;
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;
    @BindView(R.id.rv_search_items)
    public RecyclerView rvYourSearches;
    @BindView(R.id.tv_search_cancel)
    public TextView tvSearchCancel;
    @BindView(R.id.tv_recent_search_store)
    public TextView tvRecentSearch;
    @BindView(R.id.tv_your_search_item_test)
    public TextView tvTest;
    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;
    @BindView(R.id.bottom_border)
    public View botBorder;
    @BindView(R.id.txtNoResult)
    public TextView txtNoResult;
    @BindView(R.id.tv_empty_results_title)
    public TextView tvEmpty;
    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;
    @BindView(R.id.fmcg_pop_up)
    public CardView fmcg_pop_up;
    /**
     * Hidden by resetFilters and by request failures, and shown again when a page of results
     * arrives or renderProducts runs.
     */
    @BindView(R.id.productListSortFilterView)
    public ProductListSortFilterView sortFilterView;

    @Inject
    public ApiController apiController;
    @Inject
    public EventBus eventBus;
    @Inject
    public ItemsDao itemsDao;
    /**
     * Created lazily in onViewCreated or setupCartAndState with this fragment as its listener, so
     * cart results come back through onCartRefreshed and onAddToCart.
     */
    public CartCaching cartCaching;

    /**
     * Built once by createProductAdapter and then reused. renderProducts only reattaches it when
     * another adapter has taken the list.
     */
    public SearchProductListAdapter productListAdapter;
    public SearchDepartmentsAdapter departmentsAdapter;
    public final List<Entity> entities = new ArrayList<>();
    public String TAG = "ProductSearchFragment";
    /**
     * Brand ids picked on the filter screen. They are joined into FILTER_VALUE and sent back to
     * that screen so it can show the current choice.
     */
    public ArrayList<String> filterIds;
    public ArrayList<String> filterNames;
    /**
     * Sort expression sent to loadPage. The sort screen returns an enum name here, and
     * applySortType then overwrites it with the query string for that enum.
     */
    public String SORT_VALUE;
    public String isFromSort;
    public String isFromFilter;
    /**
     * Comma-joined brand ids sent with every page request. An empty string applies no brand
     * filter.
     */
    public String FILTER_VALUE = "";
    /**
     * -1 marks that no limit failure has been recorded since the last success. The value belongs
     * to the product in pendingCountProductId.
     */
    public int pendingCount = -1;
    /**
     * Product whose limit failure set pendingCount. A limit failure for a different product
     * replaces both values.
     */
    private String pendingCountProductId = null;

    /**
     * Department tiles grouped into rows of at most two. The list runs parallel to entityItems,
     * and both are filled together in loadDepartments.
     */
    public List<List<SearchDepartmentItem>> searchDepartmentItems = new ArrayList<>();
    /**
     * Cart product items from CartCaching. Every grid refresh passes them to the adapter alongside
     * the search results.
     */
    public List<ProductItem> searchItems = new ArrayList<>();
    /**
     * Department entities in the same two-per-row shape as searchDepartmentItems. applySearchState
     * uses the cache only when both lists are non-empty.
     */
    public List<List<Entity>> entityItems = new ArrayList<>();

    /**
     * Bundle from newInstance, read for selected_store, search_state and search_keyword.
     * onClickDepartment writes into it before passing it to child fragments.
     */
    public Bundle arguments = null;
    /**
     * Departments in tile order: Savings first, then New Arrivals when the store has any, then the
     * special and regular departments.
     */
    public List<Entity> mExpressProductDepartments = new ArrayList<>();
    public ProductSortValueType sortType = null;
    /**
     * Name of the chosen sort. It is passed back to the sort screen so that screen can show the
     * current choice.
     */
    public String SORT_BY;

    // When true, text changes in the search field update the search state
    public boolean suppressTextChange = false;
    /**
     * Name of the last state sent to CrashLogger, so that each state is logged once per change
     * rather than on every applySearchState call.
     */
    public String lastLoggedState = "";

    /**
     * Passed as skipError to showEmptyResults. With true, the empty view appears without an error
     * dialog.
     */
    public boolean lastRequestSucceeded = false;
    /**
     * Error or response object kept for showEmptyResults when the state becomes EMPTY.
     */
    public Object pendingResponse;
    /**
     * Decides which branch applySearchState takes. The *_FROM_SHOP states mark a search that began
     * on the shop tab, and the cancel, touch and text handlers keep such searches inside that
     * family.
     */
    public ProductSearchState searchState = ProductSearchState.DEPT;
    /**
     * Parsed from the selected_store argument in applyIntentStore or set by updateShop. Many
     * methods read store.attributes directly, so it must be set before they run.
     */
    public Entity store;
    /**
     * Meta of the last applied page. The paging listener reads page.next from it, and 0 means
     * there is no further page.
     */
    public Meta paginationMeta;
    /**
     * Key "keyword_page" of the last page added to searchResults, such as "milk_1". An empty
     * string means nothing is applied yet, and loadPage then takes the first-page path that can
     * end in EMPTY.
     */
    public String lastSearchKey = "";
    /**
     * Key of the newest request. A success callback whose key differs from it is dropped as stale.
     */
    public String lastRequestKey = "";

    /**
     * Trimmed text of the search field. The text watcher keeps it current even while state changes
     * are off.
     */
    public String searchKeyword = "";
    /**
     * Set by activateKeyboard while the department grid shows. The next applyIntentStore turns it
     * into RECENTSEARCH once, then clears it.
     */
    public boolean recentSearchPending = false;
    /**
     * Set by the first setupCartAndState. needsRefreshed does nothing until it is true.
     */
    public boolean resumed = false;
    /**
     * Set by activateKeyboard in the product states. It is used up by the next
     * restoreKeyboardFocus, which then shows the keyboard instead of hiding it.
     */
    public boolean keyboardFocusPending = false;
    /**
     * Products gathered across loaded pages. Page 1 replaces the contents and later pages append
     * to them.
     */
    public final List<Object> searchResults = new ArrayList<>();
    /**
     * False means the next onCartRefreshed does the full first setup through applyInitialCart.
     * After that it is true, and later refreshes only update items and the badge.
     */
    public boolean cartRefreshPending = false;
    /**
     * Keyword from the search_keyword argument. restoreSearchUi searches it first, and state
     * resets clear it.
     */
    public String initialKeyword = "";
    /**
     * Department id returned by the filter screen and sent with each page request. The name beside
     * it is only used for the filter label.
     */
    public String filterDepartmentId = "";
    public String filterDepartmentName = "";

    /**
     * Shows the border whenever the list can still scroll up, meaning it is not at the top.
     * applyIntentStore removes it before adding it, so it is never attached twice.
     */
    private final RecyclerView.OnScrollListener topBorderScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            setBottomBorderVisible(rvYourSearches.canScrollVertically(-1));
        }
    };
    /**
     * Replaced on every showProductLayout call, and the old one is removed first so paging never
     * fires twice.
     */
    private RecyclerView.OnScrollListener pagingScrollListener;
    /**
     * Kept so that onDestroyView can detach the global layout listener from the same view it was
     * added to.
     */
    private View keyboardContentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * The bundle is kept in the public arguments field, not passed to Fragment.setArguments. This
     * class reads it only from that field.
     */
    public static ExpressSearchStoreFragment newInstance(Bundle extras) {
        ExpressSearchStoreFragment fragment = new ExpressSearchStoreFragment();
        fragment.arguments = extras;
        return fragment;
    }

    /**
     * Fills apiController, eventBus and itemsDao. onViewCreated and onResume use these, so
     * injection has to happen before either runs.
     */
    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    /**
     * Event bus subscriber, registered in onResume and unregistered in onPause and onDestroy.
     * Successful events that carry a request are ignored here. Failures, or any event without a
     * request, show the error on the UI thread when an activity is attached.
     */
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(final SingleEntityResponseWrapper event) {

        if (!event.responseStatus.equals(ResponseStatus.SUCCESS) || null == event.request) {
            if (null != getActivity()) {
                getActivity().runOnUiThread(() -> showResponseError(event));
            }
        }
    }

    @OnClick(R.id.image_back)
    public void onBackClicked() {
        if (getParentActivity() != null) {
            getParentActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_store, container, false);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Wires the search field, the cancel and clear buttons, the keyboard watcher and the
     * sort/filter bar. The store and state are not read here; they arrive later through
     * onCartRefreshed and applyIntentStore.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until updateCartBadge asks the activity to update the cart button.
        viewCart.setVisibility(View.GONE);
        filterIds = new ArrayList<>();
        filterNames = new ArrayList<>();
        // An existing cache survives view recreation, so it is only built when missing.
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }

        readInitialKeyword();

        toolbarLabel.setText(getString(R.string.title_navigation_search));
        Typeface typefaceMBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        etSearchProduct.setTypeface(typefaceMBold);
        // Selection highlight colour for the field. Together with select-all-on-focus below, a tap
        // highlights the whole old keyword.
        etSearchProduct.setHighlightColor(AppUtil.parseColor("#9acc66"));

        new GridItemDivider(getActivity());
        imageClose.setOnClickListener(this::onClearClicked);
        tvSearchCancel.setOnClickListener(this::onCancelClicked);
        etSearchProduct.setOnEditorActionListener(this::onEditorSearch);
        etSearchProduct.setSelectAllOnFocus(true);
        etSearchProduct.setOnTouchListener(this::onSearchTouch);
        // Each change is logged and stored as searchKeyword. State changes happen only while
        // suppressTextChange is true, so code that sets the text itself switches the flag to false
        // first.
        etSearchProduct.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                CrashLogger.logUserActionType(CrashLogger.getId(etSearchProduct),
                        etSearchProduct.getText().toString());
                searchKeyword = text.trim();

                if (!suppressTextChange) {
                    return;
                }

                // Non-empty text moves to a suggestion state, and the shop family stays in the
                // shop family. For example, typing "mi" in SEARCHED_FROM_SHOP gives
                // SUGGEST_FROM_SHOP, while the same text in PRODUCT gives SUGGEST.
                if (!text.isEmpty()) {
                    if (searchState != ProductSearchState.NOT_SEARCHED_FROM_SHOP
                            && searchState != ProductSearchState.SEARCHED_FROM_SHOP
                            && searchState != ProductSearchState.SUGGEST_FROM_SHOP
                    ) {
                        searchState = ProductSearchState.SUGGEST;
                    } else {
                        searchState = ProductSearchState.SUGGEST_FROM_SHOP;
                    }
                } else {
                    // Clearing the text moves to the recent list. Shop-origin states go to
                    // NOT_SEARCHED_FROM_SHOP and all others go to RECENTSEARCH.
                    if (searchState != ProductSearchState.NOT_SEARCHED_FROM_SHOP
                            && searchState != ProductSearchState.SEARCHED_FROM_SHOP
                            && searchState != ProductSearchState.SUGGEST_FROM_SHOP
                    ) {
                        searchState = ProductSearchState.RECENTSEARCH;
                    } else {
                        searchState = ProductSearchState.NOT_SEARCHED_FROM_SHOP;
                    }
                }
                // Receives the trimmed keyword, so "  milk " fetches suggestions for "milk".
                applySearchState(searchKeyword);
            }
        });
        // Must run after the view exists, because the watcher hooks onto the activity's content
        // view.
        registerKeyboardListener(this, view);
        setupSortFilter();
    }

    /**
     * Both buttons open an activity for a result. The codes 10003 for sort and 10004 for filter
     * are the ones onActivityResult checks.
     */
    public final void setupSortFilter() {
        sortFilterView.setOnItemsClickListener(new ProductListSortFilterView.OnClickListener() {
            @Override
            public void onClickedSort() {
                // Re-enabled in onActivityResult when the sort screen returns, with or without a
                // result.
                sortFilterView.setEnabled(false);

                Bundle bundle = new Bundle();
                // store.toString() is sent as the selected store, so store must already be set
                // when the sort button is tapped.
                bundle.putString("selected_store",
                        store.toString());
                bundle.putString("SORT_VALUE", SORT_VALUE);
                bundle.putString("SORT_BY", SORT_BY);

                Intent i = new Intent();
                i.setClass(getContext(), SortByCategoriesActivity.class);
                i.putExtras(bundle);
                startActivityForResult(i, 10003);

            }

            @Override
            public void onClickedFilter() {
                // The filter screen receives the current department, brand ids, brand names and
                // the raw field text, so it opens with the active selection.
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", store.toString());

                bundle.putString("BUNDLE_FILTER_DEPARTMENT", filterDepartmentId);
                bundle.putString("BUNDLE_FILTER_DEPARTMENT_NAME", filterDepartmentName);
                bundle.putString("FILTER_SEARCH_KEYWORD", etSearchProduct.getText().toString());
                bundle.putBoolean("isDepartment", false);

                bundle.putStringArrayList("FILTER_ID", filterIds);
                bundle.putStringArrayList("FILTER_NAMES", filterNames);

                Intent i = new Intent();
                i.setClass(getContext(), FilterByCategoriesActivity.class);
                i.putExtras(bundle);
                startActivityForResult(i, 10004);
            }
        });
    }

    /**
     * Acts only on the IME search action when the raw text has at least two characters, so a
     * single "a" is ignored.
     */
    private boolean onEditorSearch(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                && etSearchProduct.getText().length() > 1) {
            if (getParentActivity() != null) {
                CrashLogger.logUserAction(" Searched from " + CrashLogger.getId(etSearchProduct)
                        + " " + etSearchProduct.getText().toString());
                if (!etSearchProduct.getText().toString().isEmpty()) {
                    // State moves to the product family before the activity is told, so the
                    // activity receives PRODUCT or SEARCHED_FROM_SHOP.
                    updateToProductState();
                    ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(searchState);
                    hideKeyboard();
                    etSearchProduct.clearFocus();
                    if (productListAdapter != null) {
                        productListAdapter.notifyProductItems(searchItems,
                                store.attributes.status.equals("closed"));
                    }
                    // submitSearch returns false, so the editor action is reported as unhandled.
                    return submitSearch(etSearchProduct.getText().toString());
                } else {
                    hideKeyboard();
                    etSearchProduct.clearFocus();
                }
            }
        }
        return false;
    }

    /**
     * Reacts only to ACTION_UP. An empty field opens the recent list, and a tap in PRODUCT state
     * with text shows the results again.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        CrashLogger.logUserAction(CrashLogger.getId(etSearchProduct));
        if (event.getAction() == MotionEvent.ACTION_UP && searchKeyword.isEmpty()) {
            suppressTextChange = true;
            // Only NOT_SEARCHED_FROM_SHOP and SEARCHED_FROM_SHOP lead to NOT_SEARCHED_FROM_SHOP.
            // Every other state, SUGGEST_FROM_SHOP included, becomes RECENTSEARCH.
            if (!searchState.equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP)
                    && !searchState.equals(ProductSearchState.SEARCHED_FROM_SHOP)) {
                searchState = ProductSearchState.RECENTSEARCH;
            } else {
                searchState = ProductSearchState.NOT_SEARCHED_FROM_SHOP;
            }
            if (productListAdapter != null) {
                productListAdapter.notifyProductItems(searchItems,
                        store.attributes.status.equals("closed"));
            }
            applySearchState("");
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && searchState.equals(ProductSearchState.PRODUCT)) {
            if (productListAdapter != null) {
                productListAdapter.notifyProductItems(searchItems,
                        store.attributes.status.equals("closed"));
            }
            applySearchState(searchKeyword);
        }
        // Returning false lets the EditText still handle the touch itself for focus and cursor
        // placement.
        return false;
    }

    /**
     * The flag is set first so that setText("") runs the text watcher, which moves to the recent
     * state. The watcher runs inside setText, before resetFilters clears the sort and filter
     * values.
     */
    private void onClearClicked(View v) {
        suppressTextChange = true;
        etSearchProduct.setText("");
        resetFilters();
    }

    /**
     * Clears sort, brand, department and keywords and hides the sort/filter bar. No request is
     * started here. The brand lists are cleared in place, so they must not be null.
     */
    public final void resetFilters() {
        FILTER_VALUE = "";
        SORT_VALUE = "";
        searchKeyword = "";
        initialKeyword = "";
        sortFilterView.showEmptyFilter(true);
        sortFilterView.setVisibility(View.GONE);
        filterDepartmentId = "";
        filterDepartmentName = "";

        filterIds.clear();
        filterNames.clear();
    }

    /**
     * Where cancel leads depends on the search_state argument. A shop-origin search sends the
     * activity back to the shop tab, and everything else returns to the department grid.
     */
    private void onCancelClicked(View v) {
        suppressTextChange = true;
        tvRecentSearch.setVisibility(View.GONE);

        resetFilters();

        CrashLogger.logUserAction(CrashLogger.getId(v));
        if (arguments != null && arguments.containsKey("search_state")) {
            if (arguments.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString()) ||
                    arguments.getString("search_state").equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP.toString())) {
                if (getParentActivity() != null) {
                    ((ExpressStoreMainActivity) getParentActivity()).openShopFromSearch(R.id.navigation_shop);
                    // A finished shop search is reported to the activity as PRODUCT, while a shop
                    // visit without a search is reset to DEPT here.
                    if (arguments.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString())) {
                        updateToProductState();
                        ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
                    } else {
                        searchKeyword = "";
                        searchState = ProductSearchState.DEPT;
                        ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(searchState);
                        applySearchState(searchKeyword);
                    }
                }
            } else {
                // Arguments carry some other search_state, so the screen resets to the department
                // grid.
                if (getParentActivity() != null) {
                    searchKeyword = "";
                    searchState = ProductSearchState.DEPT;
                    ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(searchState);
                    applySearchState(searchKeyword);
                }
            }
        } else if (getParentActivity() != null) {
            // No search_state argument, so the same reset to the department grid applies.
            searchKeyword = "";
            searchState = ProductSearchState.DEPT;
            ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(searchState);
            applySearchState(searchKeyword);
        }
    }

    /**
     * Styles the label for recent searches and asks the API for recent and popular "products"
     * searches of the listed kinds. Results are shown as list type 1.
     */
    public final void loadRecentSearches() {
        tvRecentSearch.setAllCaps(false);
        tvRecentSearch.setTextSize(20);
        tvRecentSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
        tvRecentSearch.setText(getText(R.string.your_recent_searches_label));
        apiController.getRecentAndPopularSearch("products",
                "free_text,product,brand",
                new CallbackListener.MultiEntityListener() {

                    private void updateRecentLabel(List<SearchRecentItem> items) {
                        if (!items.isEmpty()) {
                            tvRecentSearch.setVisibility(View.VISIBLE);
                        } else {
                            tvRecentSearch.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(List<Object> result, List<Object> included) {
                        List<Entity> items = AppUtil.cast(result);

                        List<SearchRecentItem> searchRecentItemList = new ArrayList<>();
                        // Each returned entity is wrapped as a SearchRecentItem. The adapter reads
                        // the keyword from its attributes.
                        for (Entity item : items) {
                            SearchRecentItem newItem = new SearchRecentItem();
                            newItem.search = item;
                            searchRecentItemList.add(newItem);
                        }

                        // Callbacks that arrive after the fragment is detached are dropped, so
                        // requireActivity cannot throw.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> updateRecentLabel(searchRecentItemList));
                            if (result != null && result.size() > 0) {
                                String message = "onSuccess: " + searchRecentItemList;
                                showRecentList(searchRecentItemList, 1);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Object error) {
                        // A failure only hides the label and leaves the list showing whatever it
                        // had.
                        tvRecentSearch.setVisibility(View.GONE);
                        String message = "onFailed: " + entities;
                    }
                });
    }

    /**
     * Takes the cart's item list as searchItems and redraws the grid with the store's closed flag,
     * then updates the badge.
     */
    private void applyCartUpdate(List<ProductItem> originalItems, int totalQuantity) {
        searchItems = originalItems;

        if (productListAdapter != null) {
            productListAdapter.notifyProductItems(searchItems, store.attributes.status.equals("closed"));
        }
        updateCartBadge(totalQuantity);
    }

    /**
     * Same effect as applyCartUpdate, with the added product id logged first when present.
     */
    private void applyAddToCartResult(ProductItem productItem, List<ProductItem> originalItems, int totalQuantity) {
        if (productItem != null && productItem.getProductId() != null)
            CrashLogger.logUserAction(productItem.getProductId());

        searchItems = originalItems;

        if (productListAdapter != null) {
            productListAdapter.notifyProductItems(searchItems, store.attributes.status.equals("closed"));
        }
        updateCartBadge(totalQuantity);
    }

    /**
     * Shows the grid and the sort bar. An existing adapter is refreshed in place, and a missing
     * one is created with the cart items.
     */
    private void renderProducts(List<ProductItem> originalItems) {
        rvYourSearches.setVisibility(View.VISIBLE);
        sortFilterView.setVisibility(View.VISIBLE);

        if (productListAdapter != null) {
            // The grid layout and adapter are only reattached when the list currently holds
            // another adapter, such as departments or suggestions.
            if (!(rvYourSearches.getAdapter() instanceof SearchProductListAdapter)) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Position 0 takes both columns, giving a full-width first row for the
                        // header, and the other items sit two per row.
                        if (position == 0) return 2;
                        return 1;
                    }
                });
                rvYourSearches.setLayoutManager(gridLayoutManager);
                rvYourSearches.setAdapter(productListAdapter);
            }
            productListAdapter.updateExpressClosed(store.attributes.status.equals("closed"),
                    store.attributes.express);
            // Header text is the label followed by the quoted keyword, for example label + "
            // \"milk\"".
            productListAdapter.setHeaderTitle(AppUtil.spanBold(String.format("%s \"%s\"",
                    getString(R.string.products_searches_label), searchKeyword)).toString());
            tvRecentSearch.setVisibility(View.GONE);
            productListAdapter.notifyAdapter(searchResults, originalItems);
        } else {
            createProductAdapter(originalItems);
        }
    }

    /**
     * The adapter gets searchResults and the cart items, with this fragment as its listener and
     * callback. Creating it also attaches it to the list.
     */
    public final void createProductAdapter(List<ProductItem> items) {
        productListAdapter = new SearchProductListAdapter(getActivity(), searchResults, false, this, apiController, items);
        productListAdapter.updateExpressClosed(store.attributes.status.equals("closed"),
                store.attributes.express);
        productListAdapter.setHeaderTitle(AppUtil.spanBold(String.format("%s \"%s\"",
                getString(R.string.products_searches_label), searchKeyword)).toString());
        tvRecentSearch.setVisibility(View.GONE);
        productListAdapter.setCallback(this);
        rvYourSearches.setAdapter(productListAdapter);
    }

    private void showDepartmentsFromCache() {
        updateDepartments(searchDepartmentItems, entityItems);
    }

    /**
     * Shows the loading row and hides the list. onSuccess hides the row again, and renderProducts
     * shows the list.
     */
    public final void showLoading() {
        llLoadMore.setVisibility(View.VISIBLE);
        rvYourSearches.setVisibility(View.GONE);
    }

    /**
     * Clears the results and prepares the grid, then hides the list and shows the empty view with
     * the keyword. showProductLayout also moves searchState from EMPTY to PRODUCT, or to
     * SEARCHED_FROM_SHOP from a shop state.
     */
    public final void showEmptyResults(Object response, boolean skipError) {
        tvRecentSearch.setVisibility(View.GONE);
        llLoadMore.setVisibility(View.GONE);
        searchResults.clear();
        showProductLayout();
        if (productListAdapter != null) {
            productListAdapter.updateExpressClosed(store.attributes.status.equals("closed"),
                    store.attributes.express);
            productListAdapter.updateProducts(searchResults);
        } else {
            createProductAdapter(new ArrayList<>());
        }
        botBorder.setVisibility(View.GONE);
        rvYourSearches.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        txtNoResult.setText(getString(R.string.search_no_result, searchKeyword));
        // No dialog when the caller asked to skip it or there is nothing to show. For example, a
        // raw-response failure sets lastRequestSucceeded to true, so only the empty view appears.
        if (skipError || response == null) {
            return;
        }

        AppUtil.showError(getParentActivity(), response);
    }

    /**
     * Builds the department adapter or refreshes it, sizes the tiles from the screen width in
     * pixels and reattaches this fragment as listener. The list is only reset and swapped when
     * departments are not already shown.
     */
    public final void updateDepartments(List<List<SearchDepartmentItem>> items, List<List<Entity>> departmentRows) {
        if (departmentsAdapter == null) {
            departmentsAdapter = new SearchDepartmentsAdapter(getActivity(), items, departmentRows);
        } else {
            departmentsAdapter.updateData(items, departmentRows);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        departmentsAdapter.updateHeightFromWidth(width);

        departmentsAdapter.setListener(this);
        if (!(rvYourSearches.getAdapter() instanceof SearchDepartmentsAdapter)) {
            resetListForDepartments();
            rvYourSearches.setAdapter(departmentsAdapter);
        }
    }

    /**
     * A department with an id opens the product listing. One without an id is matched by name:
     * "New Arrivals" opens the custom department screen and "Savings" switches the activity tab.
     * Any other name does nothing.
     */
    @Override
    public void onClickDepartment(SearchDepartmentItem item, Entity department) {
        if (department.id != null) {
            if (department.attributes != null) {
                CrashLogger.logUserAction(department.attributes.name);
            }

            if (arguments != null) {
                // The type is stored as the enum's ordinal, so the listing fragment reads an int.
                arguments.putInt("type", ExpressProductListingFragment.Type.DEPARTMENT.ordinal());
                arguments.putString("selected_store", store.toString());
                arguments.putString("selected_department", department.toString());
                // Keys left by campaign, savings or shop entry points are removed so the listing
                // treats this as a plain department.
                arguments.remove("selected_campaign");
                arguments.remove("is_from_savings");
                arguments.remove("is_from_shop");
                arguments.remove("savings_type");
            }
            openProductListing(arguments);
        } else if (department.attributes.name.equals("New Arrivals")) {
            if (arguments != null) {
                arguments.putInt("type", CustomDepartmentFragment.Type.NEW_ARRIVAL.ordinal());
                arguments.putBoolean("is_from_shop", false);
                arguments.remove("is_from_savings");
                arguments.remove("savings_type");
            }
            // The child fragment is added over the search screen inside search_child_container
            // with a back-stack entry, so Back pops it.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);

            transaction.setCustomAnimations(
                    R.anim.slide_in_right
                    , R.anim.slide_out_left
                    , R.anim.slide_in_left
                    , R.anim.slide_out_right
            );
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            CrashLogger.navigationCrashLog(ExpressSearchStoreFragment.this.getClass().getSimpleName(),
                    CustomDepartmentFragment.newInstance(arguments).getClass().getSimpleName());
            transaction.add(R.id.search_child_container, CustomDepartmentFragment.newInstance(arguments));
            transaction.commit();
        } else if (department.attributes.name.equals("Savings")) {
            ((ExpressStoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_savings);
        }
    }

    /**
     * Same animated child transaction as the New Arrivals path, but adding a product listing built
     * from the given bundle.
     */
    public final void openProductListing(Bundle bundle) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.addToBackStack(null);

        transaction.setCustomAnimations(
                R.anim.slide_in_right
                , R.anim.slide_out_left
                , R.anim.slide_in_left
                , R.anim.slide_out_right
        );
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ExpressProductListingFragment fragment = ExpressProductListingFragment.newInstance(bundle);
        CrashLogger.navigationCrashLog(getClass().getSimpleName(), fragment.getClass().getSimpleName());
        transaction.add(R.id.search_child_container, fragment);
        transaction.commit();
    }

    /**
     * The object must be a Product. A cast failure is caught and printed, and nothing opens.
     */
    @Override
    public void onClickProduct(Object object, boolean fromRecommendation) {
        try {
            Product product = (Product) object;
            if (product != null) {
                if (product.entity != null && product.entity.attributes != null) {
                    CrashLogger.logUserAction(product.entity.attributes.name);
                }

                Bundle bundle = new Bundle();
                bundle.putString("selected_product", product.toString());
                bundle.putBoolean("from_chz", fromRecommendation);
                // True only for an express store whose status is "closed".
                bundle.putBoolean("express_closed", store.attributes.express
                        && store.attributes.status.equals("closed"));
                if (getParentActivity() != null) {
                    getParentActivity().launchNextPage(getParentActivity(),
                            ProductActivity.class,
                            false,
                            bundle,
                            20002,
                            AnimationType.SLIDE_DOWN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local cart changes first and the request follows. On success the server's cart item id
     * is memoized. On failure, a maximum-order error writes back the previous weight and quantity,
     * and any other error removes the product locally.
     */
    @Override
    public void onAddItem(
            int quantity
            , String productId
            , String weightId
            , String itemId
            , String note
            , String replacementPreference
            , AddItemToCartJob.Option option
            , Request request
            , String previousWeightId
            , int previousQuantity
    ) {
        cartCaching.addToCartWithItemId(itemId,
                productId, weightId, quantity, replacementPreference, note);

        apiController.add_item_to_cart_listener(quantity,
                productId,
                weightId,
                itemId,
                note,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        // Keyed by the product id from the response, with response.data.id as the
                        // cart item id that later updates and removals send.
                        cartCaching.memoizeItemId(response.data.relationships.product.data.id,
                                response.data.id,
                                weightId,
                                quantity,
                                replacementPreference,
                                note);
                        // Only "products" entities from the response's included array are passed
                        // on, to look up the campaign.
                        handleCartResponse(response, Request.ADD_TO_CART,
                                AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included))));
                    }

                    @Override
                    public void onFailed(Object error) {
                        APIError apiError = AppUtil.getError(SyteVo.context, error);

                        // Only the maximum-order error keeps the item locally, written back with
                        // the previousWeightId and previousQuantity the caller passed. Any other failure drops the
                        // product from the local cart.
                        if (apiError.message().contains("You can order a maximum")) {
                            if (getActivity() != null) requireActivity().runOnUiThread(() -> showLimitToast(apiError));

                            cartCaching.addToCart(itemId,
                                    productId,
                                    previousWeightId,
                                    previousQuantity,
                                    replacementPreference,
                                    note);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }

                    private void showLimitToast(APIError apiError) {
                        AppUtil.displayToast(requireActivity(), apiError.message());
                    }
                });

    }

    /**
     * Writes the new quantity locally, and memoizes it when the item id is known, before the
     * request. On a maximum-order failure it writes back the value held in pendingCount.
     */
    @Override
    public void onUpdateItem(
            int quantity
            , String productId
            , String weightId
            , String itemId
            , String note
            , String replacementPreference
            , AddItemToCartJob.Option option
            , Request request
            , int sectionPosition
            , String previousWeightId
            , int previousQuantity) {
        cartCaching.addToCart(itemId,
                productId, weightId, quantity, replacementPreference, note);

        // New items without an id yet are memoized later from a server response, in onAddItem.
        if (itemId != null) {
            cartCaching.memoizeItemId(productId,
                    itemId,
                    weightId,
                    quantity,
                    replacementPreference,
                    note);
        }

        apiController.add_item_to_cart_listener(quantity,
                productId,
                weightId,
                itemId,
                note,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        // Reset so the next limit failure captures a fresh previousQuantity.
                        pendingCount = -1;
                        List<Entity> includedProduct =
                                AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        handleCartResponse(response, Request.UPDATE_ITEM, includedProduct);
                    }

                    @Override
                    public void onFailed(Object error) {
                        APIError apiError = AppUtil.getError(SyteVo.context, error);
                        if (apiError.message().contains("You can order a maximum")) {
                            if (getActivity() != null) requireActivity().runOnUiThread(() -> showLimitToast(apiError));
                            // pendingCount holds -1 between successes. A product's first limit
                            // failure stores previousQuantity, and its later failures keep that value until a
                            // success resets it. For example, failures with previousQuantity = 5 and then 6
                            // both write 5.
                            if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                                pendingCount = previousQuantity;
                                pendingCountProductId = productId;
                            }

                            cartCaching.memoizeItemId(productId,
                                    itemId,
                                    weightId,
                                    pendingCount,
                                    replacementPreference,
                                    note);

                            cartCaching.addToCart(itemId,
                                    productId,
                                    previousWeightId,
                                    pendingCount,
                                    replacementPreference,
                                    note);
                        } else if (previousQuantity > 0) {
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, note);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }

                    private void showLimitToast(APIError apiError) {
                        AppUtil.displayToast(requireActivity(), apiError.message());
                    }
                });
    }

    /**
     * Same optimistic flow as onUpdateItem. The last argument, reducedQuantity, is what
     * pendingCount captures on a limit failure and what other failures write back.
     */
    @Override
    public void onReduceItem(
            int quantity
            , String productId
            , String weightId
            , String itemId
            , String note
            , String replacementPreference
            , AddItemToCartJob.Option option
            , Request request
            , int sectionPosition
            , String previousWeightId
            , int reducedQuantity) {
        cartCaching.addToCart(itemId,
                productId, weightId, quantity, replacementPreference, note);

        if (itemId != null) {
            cartCaching.memoizeItemId(productId,
                    itemId,
                    weightId,
                    quantity,
                    replacementPreference,
                    note);
        }
        apiController.add_item_to_cart_listener(quantity,
                productId,
                weightId,
                itemId,
                note,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        // Cleared on success, as in onUpdateItem, so the next limit failure starts
                        // fresh.
                        pendingCount = -1;
                        List<Entity> includedProduct =
                                AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        handleCartResponse(response, Request.UPDATE_ITEM, includedProduct);
                    }

                    @Override
                    public void onFailed(Object error) {
                        APIError apiError = AppUtil.getError(SyteVo.context, error);
                        if (apiError.message().contains("You can order a maximum")) {
                            if (getActivity() != null) requireActivity().runOnUiThread(() -> showLimitToast(apiError));
                            // The first limit failure for a product stores reducedQuantity, and
                            // later failures for it reuse that value until a success.
                            if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                                pendingCount = reducedQuantity;
                                pendingCountProductId = productId;
                            }

                            cartCaching.memoizeItemId(productId,
                                    itemId,
                                    weightId,
                                    pendingCount,
                                    replacementPreference,
                                    note);

                            cartCaching.addToCart(itemId,
                                    productId,
                                    previousWeightId,
                                    pendingCount,
                                    replacementPreference,
                                    note);

                        } else {
                            // A reduce reports the new count; a weighted one (previousWeightId, its old weight)
                            // keeps its count of 1 and goes back to previousWeightId.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousWeightId != null ? reducedQuantity : reducedQuantity + 1, replacementPreference, note);
                        }
                    }

                    private void showLimitToast(APIError apiError) {
                        AppUtil.displayToast(requireActivity(), apiError.message());
                    }
                });
    }

    /**
     * Sends the removal under the memoized cart item id when one exists, otherwise under the
     * caller's itemId.
     */
    @Override
    public void onRemoveItem(
            int quantity
            , String productId
            , String weightId
            , String itemId
            , String note
            , String replacementPreference
            , AddItemToCartJob.Option option
            , Request request) {
        // A local cart item has a memoized id.
        String cartItemId;
        if (cartCaching.getMemoizedItem(productId) != null) {
            cartItemId = cartCaching.getMemoizedItem(productId).getItemId();
        } else {
            cartItemId = itemId;
        }
        // Remove local item.
        cartCaching.removeFromCart(productId);

        // The memoized item id, or itemId without one, goes in the cart id slot. The local entry
        // is already gone, so a failed request shows the error and rebuilds the local cart from
        // the server's.
        apiController.add_item_to_cart_listener(quantity,
                productId,
                weightId,
                cartItemId,
                note,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    // A successful removal goes through the same campaign handling as adds and
                    // updates.
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        List<Entity> includedProduct =
                                AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        handleCartResponse(response, Request.REMOVE_ITEM, includedProduct);
                    }

                    @Override
                    public void onFailed(Object error) {
                        // With the local entry already gone, a failure shows the error and reloads
                        // the local cart from the server.
                        AppUtil.showError(getParentActivity(), error);
                        apiController.reloadLocalCart(cartCaching);
                    }
                });
    }

    /**
     * Registers for bus events before the cart refresh starts, so failure events sent during it
     * can reach onSingleEntityResponseWrapperReceiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);

        setupCartAndState();
    }

    /**
     * Resets cartRefreshPending so the next onCartRefreshed does the full setup, restores the
     * search UI, and reads the cart on a new thread whose result returns through onCartRefreshed.
     */
    public void setupCartAndState() {
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }

        cartRefreshPending = false;
        // Called on the UI thread, as in onResume, runOnUiThread runs restoreSearchUi straight
        // away, before the cart thread starts.
        requireActivity().runOnUiThread(this::restoreSearchUi);
        new Thread(this::refreshCart).start();

        resumed = true;
        setToolBar();
    }

    /**
     * A shop-origin argument that differs from the current state hides the field and the empty
     * title. Otherwise it searches initialKeyword, or failing that the last keyword.
     */
    private void restoreSearchUi() {
        if (isSearchStateMismatch()) {
            etSearchProduct.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } else if (!StringUtil.isNullOrBlank(initialKeyword)) {
            submitSearch(initialKeyword);
        } else if (!StringUtil.isNullOrBlank(searchKeyword)) {
            submitSearch(searchKeyword);
        }
    }

    /**
     * Runs on the thread started in setupCartAndState.
     */
    private void refreshCart() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    /**
     * Sets the title, hides the back arrow and, from Android M on, colours the status bar.
     */
    public final void setToolBar() {
        toolbarLabel.setText(getString(R.string.title_navigation_search));
        imageBack.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window w = getActivity().getWindow();
            w.setStatusBarColor(AppUtil.parseColor("#424140"));
        }
    }

    @Override
    public void needsUpdateMemo() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
    }

    /**
     * Ignored until the first resume. After that it runs the same setup as onResume.
     */
    @Override
    public void needsRefreshed() {
        if (resumed) {
            cartRefreshPending = false;
            setupCartAndState();
        }
    }

    @Override
    public void onRefreshCache(final List<Object> products) {
    }

    /**
     * Negative totals are clamped, so -2 shows as 0. Nothing happens when the fragment is detached
     * or has no cache.
     */
    public final void updateCartBadge(int totalQuantity) {
        if (getParentActivity() != null && isAdded() && cartCaching != null) {
            ((ExpressStoreMainActivity) getParentActivity())
                    .updateCartButton(tvCartItems,
                            viewCart,
                            Math.max(totalQuantity, 0));
        }
    }

    /**
     * Drops the result when no activity is attached. The cartRefreshPending flag is read on the
     * calling thread to choose first setup or plain update, and either one runs on the UI thread.
     */
    @Override
    public void onCartRefreshed(final List<ProductItem> initialItems,
                                final List<ProductItem> originalItems,
                                final int totalQtyInCart) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!cartRefreshPending) {
            activity.runOnUiThread(() -> applyInitialCart(originalItems, totalQtyInCart));
        } else {
            activity.runOnUiThread(() -> applyCartUpdate(originalItems, totalQtyInCart));
        }
    }

    /**
     * The first refresh after setup reads the store and state from the arguments. Setting the flag
     * afterwards makes later refreshes take the lighter path.
     */
    private void applyInitialCart(List<ProductItem> originalItems, int totalQtyInCart) {
        applyIntentStore(originalItems);
        updateCartBadge(totalQtyInCart);
        cartRefreshPending = true;
    }

    /**
     * Redraws the grid and badge on the UI thread. It is dropped if no activity is attached.
     */
    @Override
    public void onAddToCart(ProductItem productItem,
                            List<ProductItem> initialItems,
                            List<ProductItem> originalItems,
                            int totalQtyInCart) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> applyAddToCartResult(productItem,
                originalItems,
                totalQtyInCart));
    }

    @Override
    public void onMarkAdapterToUpdate(int itemPosition, int sectionPosition, String sectionTag) {

    }

    @Override
    public void onCartPageRemoved(final int position, final Entity entity, final Entity selectedProduct) {

    }

    /**
     * Called by the keyboard watcher when visibility flips. The activity's navigation view is
     * hidden or shown with that flag.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (getParentActivity() == null || !(getParentActivity() instanceof ExpressStoreMainActivity)) {
            return;
        }

        ((ExpressStoreMainActivity) getParentActivity()).hideOrShowNavView(visible);
    }

    /**
     * The activity's scroll-to-top hook. activateKeyboard also uses it when the list is not at the
     * top.
     */
    @Override
    public void performScroll() {
        rvYourSearches.smoothScrollToPosition(0);
    }

    /**
     * Switches the label to the suggestion style and asks for page 1 of up to 30 names matching
     * the query in this store. Results show as list type 2, and store must be set.
     */
    public final void loadSuggestions(final String query) {
        tvRecentSearch.setAllCaps(true);
        tvRecentSearch.setTextSize(14);
        tvRecentSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray));
        tvRecentSearch.setText(getText(R.string.suggested_searches_label));
        apiController.get_suggestions_by_name_listener(store.id,
                query, 1, 30, new CallbackListener.MultiEntityResponseListener() {
                    @Override
                    public void onSuccess(MultiEntityResponse response) {
                        List<SearchRecentItem> items = new ArrayList<>();
                        for (Entity entity : response.data) {
                            SearchRecentItem recentItem = new SearchRecentItem();
                            recentItem.search = entity;
                            items.add(recentItem);
                        }
                        // The label is updated on the UI thread and then the list is filled. An
                        // empty result leaves the previous list in place.
                        requireActivity().runOnUiThread(() -> updateSuggestionLabel(items));
                        if (items.size() > 0) {
                            String message = "onSuccess: " + items;
                            showRecentList(items, 2);
                        }
                    }

                    private void updateSuggestionLabel(List<SearchRecentItem> items) {
                        if (!items.isEmpty()) {
                            tvRecentSearch.setVisibility(View.VISIBLE);
                        } else {
                            tvRecentSearch.setVisibility(View.GONE);
                        }
                    }

                    // Both failure forms only hide the label.
                    @Override
                    public void onFailed(Response<MultiEntityResponse> rawResponse) {
                        tvRecentSearch.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(Object error) {
                        tvRecentSearch.setVisibility(View.GONE);
                        String message = "onFailed: " + entities;
                    }
                });

    }

    /**
     * Moves to the product family, then reuses loaded results when page 1 of this keyword is
     * already in, otherwise clears them. For example, lastSearchKey "milk_1" and suggestion "milk"
     * show the old grid without a request.
     */
    @Override
    public void onClickSuggestion(SearchSuggestionItem item) {
        updateToProductState();

        searchKeyword = item.searchSuggestion;
        if (!lastSearchKey.equals(searchKeyword + "_1")) {
            searchResults.clear();
        }
        if (getParentActivity() != null) {
            ((ExpressStoreMainActivity) getParentActivity())
                    .updateSearchedData();
        }
        // Detaching the suggestion adapter forces renderProducts to reattach the grid.
        rvYourSearches.setAdapter(null);
        applySearchState(searchKeyword);
    }

    /**
     * Same flow as onClickSuggestion, using the recent item's search term.
     */
    @Override
    public void onClickRecentSearch(YourSearchItem recentSearchItem) {
        updateToProductState();

        searchKeyword = recentSearchItem.searchTerm;
        if (!lastSearchKey.equals(searchKeyword + "_1")) {
            searchResults.clear();
        }
        if (getParentActivity() != null) {
            ((ExpressStoreMainActivity) getParentActivity())
                    .updateSearchedData();
        }
        rvYourSearches.setAdapter(null);
        applySearchState(searchKeyword);
    }

    /**
     * The three shop states map to SEARCHED_FROM_SHOP and every other state maps to PRODUCT.
     */
    public final void updateToProductState() {
        if (searchState.equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP) ||
                searchState.equals(ProductSearchState.SEARCHED_FROM_SHOP) ||
                searchState.equals(ProductSearchState.SUGGEST_FROM_SHOP)) {
            searchState = ProductSearchState.SEARCHED_FROM_SHOP;
        } else {
            searchState = ProductSearchState.PRODUCT;
        }
    }

    /**
     * Trims the keyword and, for a logged-in user, records the untrimmed name as a products
     * keyword. It then loads page 1 unless that page for this keyword is already loaded and
     * results exist. It always returns false.
     */
    public final boolean submitSearch(String name) {
        searchKeyword = name.trim();
        tvRecentSearch.setVisibility(View.GONE);
        if (AppUtil.isUserLogin()) {
            Entity entity = new Entity();
            AttributesBase attributesBase = new AttributesBase();
            entity.type = "products";
            attributesBase.name = name;
            entity.attributes = attributesBase;
            apiController.submitKeyword(entity);
        }

        ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);

        // A stored key of keyword + "_1", e.g. "milk_1", means page one for this keyword is
        // already loaded, so the existing results, if any, are reused instead of requested again.
        if (!lastSearchKey.equals(searchKeyword + "_1") || searchResults.isEmpty()) {
            // Clearing lastSearchKey makes loadPage's success take the first-page path, which
            // turns an empty result into the EMPTY state.
            searchResults.clear();
            lastSearchKey = "";
            loadPage(1);
        } else {
            if (searchResults != null && !searchResults.isEmpty()) {
                applySearchState(searchKeyword);
            }
        }
        return false;
    }

    /**
     * Same as submitSearch but records the keyword with the picked entity's id, and returns
     * nothing.
     */
    public final void submitSearchWithId(String name, String id) {
        searchKeyword = name.trim();
        tvRecentSearch.setVisibility(View.GONE);
        if (AppUtil.isUserLogin()) {
            Entity entity = new Entity();
            AttributesBase attributesBase = new AttributesBase();
            entity.id = id;
            entity.type = "products";
            attributesBase.name = name;
            entity.attributes = attributesBase;
            apiController.submitKeyword(entity);
        }

        ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);

        if (!lastSearchKey.equals(searchKeyword + "_1") || searchResults.isEmpty()) {
            searchResults.clear();
            lastSearchKey = "";
            loadPage(1);
        } else {
            if (!searchResults.isEmpty()) {
                applySearchState(searchKeyword);
            }
        }
    }

    private void showResponseError(SingleEntityResponseWrapper event) {
        AppUtil.showError(getParentActivity(), event.errorResponse);
    }

    /**
     * Tags the request with a key such as "milk_2" and captures it. Only onSuccess compares the
     * key; both failure callbacks apply whatever request they belong to. With store unset, only
     * the loading view changes.
     */
    public final void loadPage(final int page) {
        showLoading();
        lastRequestKey = searchKeyword + "_" + page;
        final String pageKey = lastRequestKey;

        if (store != null) {
            // The department, brand and sort values are read at call time, so changing them only
            // affects the next request.
            apiController.get_product_by_name_listener(store.id, searchKeyword,
                    filterDepartmentId,
                    FILTER_VALUE,
                    SORT_VALUE,
                    page, 30, new CallbackListener.MultiEntityResponseListener() {
                        // An error object is kept for the dialog, and the flag stays false, so
                        // showEmptyResults shows the error.
                        @Override
                        public void onFailed(Object error) {
                            sortFilterView.setVisibility(View.GONE);
                            pendingResponse = error;
                            searchState = ProductSearchState.EMPTY;
                            lastRequestSucceeded = false;
                            applySearchState(searchKeyword);
                            restoreKeyboardFocus();
                        }

                        @Override
                        public void onFailed(Response<MultiEntityResponse> rawResponse) {
                            sortFilterView.setVisibility(View.GONE);
                            searchState = ProductSearchState.EMPTY;
                            pendingResponse = rawResponse;
                            lastRequestSucceeded = true;
                            applySearchState(searchKeyword);
                            restoreKeyboardFocus();
                        }

                        @Override
                        public void onSuccess(MultiEntityResponse response) {
                            // A reply for an older keyword or page is ignored. For example,
                            // "mil_1" arriving after "milk_1" was sent.
                            if (!pageKey.equals(lastRequestKey)) {
                                return;
                            }
                            llLoadMore.setVisibility(View.GONE);
                            sortFilterView.setVisibility(View.VISIBLE);
                            // The empty view is hidden only when data came back.
                            if (response.data != null && response.data.length > 0) {
                                llEmpty.setVisibility(View.GONE);
                            }
                            // A page was applied before. Results only change when this key is new,
                            // so the same page is not appended twice. For example, lastSearchKey
                            // "milk_1" plus a reply for "milk_2" appends page 2.
                            if (!lastSearchKey.isEmpty()) {
                                if (!lastSearchKey.equals(lastRequestKey)) {
                                    lastSearchKey = lastRequestKey;
                                    paginationMeta = response.meta;
                                    // Page 1 replaces the list and later pages add to it.
                                    if (page == 1) {
                                        searchResults.clear();
                                    }
                                    // Products are built from data plus included when both exist,
                                    // from data alone when included is missing, or from nothing.
                                    if (response.included != null && response.data != null) {
                                        searchResults.addAll(AppUtil.getProducts(
                                                new ArrayList<>(Arrays.asList(response.data)),
                                                        new ArrayList<>(Arrays.asList(response.included))));
                                    } else if (response.data != null){
                                        searchResults.addAll(AppUtil.getProducts(
                                                new ArrayList<>(Arrays.asList(response.data)),
                                                new ArrayList<>()));
                                    } else {
                                        searchResults.addAll(AppUtil.getProducts(
                                                new ArrayList<>(),
                                                new ArrayList<>()));
                                    }
                                    // The cart cache is given the loaded products so their cart
                                    // state matches.
                                    cartCaching.updateAllProductsFrom(searchResults);
                                }
                                showProductsAsync(searchItems);
                                restoreKeyboardFocus();
                            } else {
                                lastSearchKey = lastRequestKey;
                                paginationMeta = response.meta;
                                if (page == 1) {
                                    searchResults.clear();
                                }
                                if (response.included != null && response.data != null) {
                                    searchResults.addAll(AppUtil.getProducts(
                                            new ArrayList<>(Arrays.asList(response.data)),
                                            new ArrayList<>(Arrays.asList(response.included))));
                                } else if (response.data != null){
                                    searchResults.addAll(AppUtil.getProducts(
                                            new ArrayList<>(Arrays.asList(response.data)),
                                            new ArrayList<>()));
                                } else {
                                    searchResults.addAll(AppUtil.getProducts(
                                            new ArrayList<>(),
                                            new ArrayList<>()));
                                }
                                cartCaching.updateAllProductsFrom(searchResults);

                                if (searchResults.size() == 0) {
                                    searchState = ProductSearchState.EMPTY;
                                    pendingResponse = response;
                                    lastRequestSucceeded = true;
                                    applySearchState(searchKeyword);
                                } else {
                                    showProductsAsync(searchItems);
                                    restoreKeyboardFocus();
                                }
                            }

                            // A fresh first page scrolls the grid back to the top.
                            if (page == 1) {
                                rvYourSearches.scrollToPosition(0);
                            }
                        }
                    });
        }
    }

    /**
     * Drops the call once the fragment is detached. Otherwise it renders on the UI thread, and the
     * argument is passed on as the cart items for the grid.
     */
    public final void showProductsAsync(List<ProductItem> models) {
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(() -> renderProducts(models));
    }

    /**
     * Shows keyword rows in a vertical list and hides the sort bar. Type 1 is recent keywords,
     * where a click fills the field. Any other type passes the current keyword to the adapter, and
     * a click searches right away.
     */
    public final void showRecentList(List<SearchRecentItem> items, int type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvYourSearches.setLayoutManager(layoutManager);
        rvYourSearches.setHasFixedSize(true);
        tvRecentSearch.setVisibility(View.VISIBLE);
        sortFilterView.setVisibility(View.GONE);
        SearchSuggestedRecentAdapter adapter = type == 1 ? new SearchSuggestedRecentAdapter(getActivity(),
                "",
                items,
                type,
                item -> onRecentKeywordClicked(item))
                : new SearchSuggestedRecentAdapter(getActivity(),
                searchKeyword,
                items,
                type,
                item -> onRecentNameClicked(item));

        rvYourSearches.setAdapter(adapter);
    }

    /**
     * Sets the field text and moves the cursor to the end. With suppressTextChange true, the
     * watcher then turns that text into a suggestion state and loads suggestions for it.
     */
    private void onRecentKeywordClicked(SearchRecentItem item) {
        if (getParentActivity() != null) {
            ((ExpressStoreMainActivity) getParentActivity())
                    .updateSearchedState(ProductSearchState.PRODUCT);
        }
        searchKeyword = item.search.attributes.keyword;
        etSearchProduct.setText(searchKeyword);
        etSearchProduct.setSelection(etSearchProduct.getText().length());
    }

    /**
     * Turns the watcher off before setText so the text does not trigger suggestions, then searches
     * with the picked name and its id. The flag stays false afterwards.
     */
    private void onRecentNameClicked(SearchRecentItem item) {
        if (getParentActivity() != null) {
            ((ExpressStoreMainActivity) getParentActivity())
                    .updateSearchedState(ProductSearchState.PRODUCT);
        }
        suppressTextChange = false;
        searchKeyword = item.search.attributes.name;
        etSearchProduct.setText(searchKeyword);
        etSearchProduct.setSelection(etSearchProduct.getText().length());
        submitSearchWithId(item.search.attributes.name, item.search.id);
    }

    /**
     * Makes the pop-up dismissible by an end-to-start swipe. On dismissal it is hidden and its
     * tier is saved on a background thread, so showFmcgPopUp skips that same tier later.
     */
    public final void setupPopUpSwipe(String fmcgTier) {
        SwipeDismissBehavior2 swipeDismissBehavior2 = new SwipeDismissBehavior2<>();

        swipeDismissBehavior2.setSwipeDirection(SwipeDismissBehavior2.SWIPE_DIRECTION_END_TO_START);

        CoordinatorLayout.LayoutParams coordinatorParams =
                (CoordinatorLayout.LayoutParams) fmcg_pop_up.getLayoutParams();

        coordinatorParams.setBehavior(swipeDismissBehavior2);

        swipeDismissBehavior2.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                fmcg_pop_up.setVisibility(View.GONE);

                Thread thread = new Thread(() -> Preferences.setString(Prefkey.dismissed_fmcg_tier,
                        fmcgTier));
                thread.start();
            }

            @Override
            public void onDragStateChanged(int state) {

            }
        });
    }

    /**
     * Clears the saved tier on a background thread, so a later campaign can show again. A visible
     * pop-up slides out over 300 ms and is then hidden; an invisible one is hidden at once.
     */
    public final void hideFmcgPopUp() {
        Thread thread = new Thread(() -> Preferences.remove(Prefkey.dismissed_fmcg_tier));
        thread.start();
        if (fmcg_pop_up.isShown()) {

            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(animator -> onFmcgPopUpHidden(animator))
                    .playOn(fmcg_pop_up);
        } else {
            fmcg_pop_up.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when the given tier matches, ignoring case, the one the user swiped away.
     * Otherwise the saved tier is cleared, the icon and bold title are filled in, and a hidden
     * pop-up slides in.
     */
    public final void showFmcgPopUp(String fmcgCampaignTitle, String fmcgTier) {
        Prefkey key = Prefkey.dismissed_fmcg_tier;
        String previousId = Preferences.getString(key, "");

        if (previousId.equalsIgnoreCase(fmcgTier)) {
            return;
        }

        Preferences.remove(key);

        ImageView imageView = fmcg_pop_up.findViewById(R.id.iv_fmcg_type_icon);
        TextView textView = fmcg_pop_up.findViewById(R.id.tv_fmcg_title);

        // The icon's selected state is true only when the title equals the free-delivery string.
        imageView.setSelected(fmcgCampaignTitle.equalsIgnoreCase(getString(R.string.fmcg_free_delivery)));
        textView.setText(Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title),
                "<b>" + fmcgCampaignTitle + "</b>")));

        // An already visible pop-up only gets its contents updated, with no new animation or swipe
        // setup.
        if (!fmcg_pop_up.isShown()) {
            fmcg_pop_up.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onEnd(animator -> dismissFmcgPopUp(fmcgTier, animator))
                    .playOn(fmcg_pop_up);
        }
    }

    /**
     * Runs when the slide-in ends and attaches the swipe behaviour, so swiping only works once the
     * animation is done.
     */
    private void dismissFmcgPopUp(String fmcgTier, Animator animator) {
        setupPopUpSwipe(fmcgTier);
    }

    private void onFmcgPopUpHidden(Animator animator) {
        fmcg_pop_up.setVisibility(View.GONE);
    }

    /**
     * Returns a badge label for the product's campaign, but only when the cart item has a
     * qualified voucher found in the included list. free-delivery and free-shopping-fee give fixed
     * strings, and peso-discount gives "<amount> off" from discount_in_cents. Every other case
     * gives "".
     */
    public final String getCampaignBadgeText(Entity cartItem, Entity product,
                                             List<Entity> includedPerCartRequest) {
        Entity qualifiedCampaign = product.relationships.fmcg_campaign.data;
        if (qualifiedCampaign != null) {
            Entity campaign = AppUtil.getEntity(qualifiedCampaign.id,
                    includedPerCartRequest);

            // Both the campaign and the voucher reference must be present, or the result is "".
            if (null != cartItem.relationships.qualified_fmcg_campaign_voucher.data && null != campaign) {
                if (campaign.attributes.kind.equals("free-delivery")) {
                    if (AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id,
                            includedPerCartRequest) != null) {
                        return getString(R.string.fmcg_free_delivery);
                    }
                } else if (campaign.attributes.kind.equals("free-shopping-fee")) {
                    if (AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id,
                            includedPerCartRequest) != null) {
                        return getString(R.string.fmcg_free_shopping);
                    }
                } else if (campaign.attributes.kind.equals("peso-discount")) {
                    Entity voucher = AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id,
                            includedPerCartRequest);

                    if (null != voucher) {
                        // The voucher's discount in cents is formatted by
                        // StringUtil.getDisplayedBill, followed by " off".
                        return String.format("%s off", StringUtil.getDisplayedBill(voucher.attributes.discount_in_cents));
                    }
                }
            }
        }
        return "";
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        CrashLogger.logUserAction(CrashLogger.getId(viewCart));
        if (getParentActivity() != null)
            getParentActivity().launchNextPage(getParentActivity(),
                    ViewCartActivity.class, false, 10002);
    }

    /**
     * Registers with the activity at creation, which lets performScroll be called from the
     * activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentActivity() != null) {
            ((ExpressStoreMainActivity) getParentActivity()).setPageSearchScrollToTopListener(this);
        }
    }

    /**
     * Replaces the store and refreshes the adapter's closed and express flags. The store's
     * attributes must be set.
     */
    public void updateShop(Entity item) {
        store = item;
        if (productListAdapter != null) {
            productListAdapter.updateExpressClosed(item.attributes.status.equals("closed"),
                    item.attributes.express);
            productListAdapter.notifyAdapter();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Detaches the keyboard watcher from the view it was added to, and drops both references so
     * they do not outlive the view.
     */
    @Override
    public void onDestroyView() {
        if (keyboardContentView != null && keyboardLayoutListener != null) {
            keyboardContentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardContentView = null;
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Calls cartCaching.updateAllNotAdded before the super call, the same call needsUpdateMemo
     * makes. Then it unregisters from the bus.
     */
    @Override
    public void onPause() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }

        super.onPause();

        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onDestroy unregisters again after onPause has; the try block absorbs any exception that
     * raises.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Central dispatcher: resets the shared views, logs the state when it changes, and then
     * follows the branch for searchState. EMPTY and any state not listed fall through to
     * showEmptyResults.
     */
    public void applySearchState(String text) {
        llEmpty.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        imageClose.setVisibility(View.VISIBLE);
        etSearchProduct.setVisibility(View.VISIBLE);
        if (!searchState.name().equals(lastLoggedState)) {
            lastLoggedState = searchState.name();
            CrashLogger.logUserAction(" State " + searchState.name());
        }
        // The department grid. It clears the field with the watcher off, restores the store-name
        // hint, hides the keyboard, and shows cached departments or loads them.
        if (searchState.equals(ProductSearchState.DEPT)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            suppressTextChange = false;
            initialKeyword = "";
            etSearchProduct.setText("");
            etSearchProduct.setHint(String.format("%s %s",
                    getString(R.string.searches_hint),
                    store.attributes.name));
            suppressTextChange = true;
            hideKeyboard();
            etSearchProduct.clearFocus();
            tvSearchCancel.setVisibility(View.GONE);
            // The cache is used only when both row lists are filled and an activity is attached.
            if (!searchDepartmentItems.isEmpty() && !entityItems.isEmpty() && getParentActivity() != null) {
                getParentActivity().runOnUiThread(this::showDepartmentsFromCache);
            } else {
                loadDepartments(store, false);
            }
        } else if (searchState.equals(ProductSearchState.SUGGEST)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            suppressTextChange = true;
            rvYourSearches.setAdapter(null);
            loadSuggestions(text);
        } else if (searchState.equals(ProductSearchState.SUGGEST_FROM_SHOP)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            suppressTextChange = true;
            rvYourSearches.setAdapter(null);
            loadSuggestions(text);
        } else if (searchState.equals(ProductSearchState.PRODUCT)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            suppressTextChange = false;
            etSearchProduct.setText(searchKeyword);
            suppressTextChange = true;
            if (searchResults == null || searchResults.isEmpty()) {
                if (getParentActivity() != null) {
                    submitSearch(etSearchProduct.getText().toString());
                }
            } else {
                showProductsAsync(searchItems);
                restoreKeyboardFocus();
            }
        } else if (searchState.equals(ProductSearchState.RECENTSEARCH)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            if (getParentActivity() != null) {
                getParentActivity().showSoftKeyboardAndFocus(etSearchProduct);
            }
            loadRecentSearches();

        } else if (searchState.equals(ProductSearchState.SEARCHED_FROM_SHOP)) {
            suppressTextChange = false;
            etSearchProduct.setHint(String.format("%s %s",
                    getString(R.string.searches_hint),
                    store.attributes.name));
            etSearchProduct.setText(searchKeyword);
            suppressTextChange = true;
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            hideKeyboard();
            etSearchProduct.clearFocus();

            if (searchResults == null || searchResults.isEmpty()) {
                if (getParentActivity() != null) {
                    submitSearch(etSearchProduct.getText().toString());
                }
            } else {
                showProductsAsync(searchItems);
                restoreKeyboardFocus();
            }
        } else if (searchState.equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP)) {
            suppressTextChange = false;
            etSearchProduct.setHint(String.format("%s %s",
                    getString(R.string.searches_hint),
                    store.attributes.name));
            etSearchProduct.setText("");
            initialKeyword = "";
            suppressTextChange = true;
            if (getParentActivity() != null) {
                getParentActivity().showSoftKeyboardAndFocus(etSearchProduct);
            }
            loadRecentSearches();
            if (store != null && searchDepartmentItems.isEmpty() &&
                    mExpressProductDepartments.isEmpty()) {
                loadDepartments(store, true);

            }
        } else {
            showEmptyResults(pendingResponse, lastRequestSucceeded);
        }
    }

    /**
     * Scrolls to the top when needed. In DEPT the next applyIntentStore opens the recent list. In
     * the product states the next restoreKeyboardFocus shows the keyboard.
     */
    public void activateKeyboard() {
        if (rvYourSearches.canScrollVertically(-1)) performScroll();
        if (searchState.equals(ProductSearchState.DEPT)) {
            recentSearchPending = true;
        } else if (searchState.equals(ProductSearchState.PRODUCT) ||
                searchState.equals(ProductSearchState.SEARCHED_FROM_SHOP)) {
            keyboardFocusPending = true;
        }
    }

    /**
     * Hides the keyboard only if the activity has a focused view, using that view's window token.
     */
    public final void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Counts the keyboard as shown when the root view is taller than the visible frame by at least
     * the threshold, and tells the listener only when that answer changes.
     */
    public final void registerKeyboardListener(final OnKeyboardVisibilityListener listener, View v) {
        if (getParentActivity() != null) {
            // The watcher is hooked to the first child of the activity's content view, so it
            // measures the whole window.
            final View contentView = ((ViewGroup) getParentActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardContentView = contentView;
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                private boolean mWasKeyboardVisible;
                // The threshold is 148 dp from Lollipop on and 100 dp before.
                private final int thresholdDns = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 + 100 : 0 + 100;
                private final Rect visibleBounds = new Rect();

                @Override
                public void onGlobalLayout() {
                    // For example, at density 2.0 a 148 dp threshold is 296 px. A 2000 px root
                    // with a visible frame 1200 px tall leaves 800 px, so the keyboard counts as
                    // shown.
                    int thresholdPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDns, contentView.getResources().getDisplayMetrics());
                    contentView.getWindowVisibleDisplayFrame(visibleBounds);
                    boolean isKeyboardNowVisible = contentView.getRootView().getHeight() - (visibleBounds.bottom - visibleBounds.top) >= thresholdPixels;
                    // Layouts that do not change the answer are ignored, so the listener sees each
                    // change only once.
                    if (isKeyboardNowVisible == mWasKeyboardVisible) {
                        return;
                    }
                    mWasKeyboardVisible = isKeyboardNowVisible;
                    listener.onVisibilityChanged(isKeyboardNowVisible);
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    /**
     * Runs only when the arguments hold selected_store. It takes the cart items, parses the store
     * from JSON with Gson, and sets the state from search_state, defaulting to DEPT.
     */
    public final void applyIntentStore(List<ProductItem> products) {
        if (arguments != null && arguments.containsKey("selected_store")) {
            searchItems = products;
            if (store != null) {
                if (!store.attributes.status.equals(new Gson().fromJson(arguments.getString("selected_store"),
                        Entity.class).attributes.status)) {
                }
            }
            store = new Gson().fromJson(arguments.getString("selected_store"),
                    Entity.class);

            if (arguments.containsKey("search_state")) {
                // Enum.valueOf throws on a name that is not a ProductSearchState.
                searchState = ProductSearchState.valueOf(arguments.getString("search_state"));
            } else {
                searchState = ProductSearchState.DEPT;
            }
            // A pending recent request from activateKeyboard overrides the argument state once.
            if (recentSearchPending) {
                searchState = ProductSearchState.RECENTSEARCH;
                recentSearchPending = false;
            }
            applySearchState(searchKeyword);

            // The parsed store is saved to preferences under selected_store.
            Preferences.setString(Prefkey.selected_store, store.toString());

            rvYourSearches.removeOnScrollListener(topBorderScrollListener);
            rvYourSearches.addOnScrollListener(topBorderScrollListener);
        }
    }

    /**
     * The border is shown with its light colour while the list is scrolled down, and hidden at the
     * top.
     */
    public final void setBottomBorderVisible(boolean visible) {
        if (visible) {
            botBorder.setBackgroundColor(AppUtil.parseColor("#f4f4f4"));
            botBorder.setVisibility(View.VISIBLE);
        } else {
            botBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the product grid: two columns with a full-width first row, zero side margins, and a
     * new paging listener in place of the old one. It also moves searchState into the product
     * family.
     */
    public final void showProductLayout() {
        llLoadMore.setVisibility(View.GONE);
        rvYourSearches.setVisibility(View.VISIBLE);
        botBorder.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        updateToProductState();
        llLoadMore.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return 2;
                return 1;
            }
        });
        rvYourSearches.setLayoutManager(gridLayoutManager);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                rvYourSearches.getLayoutParams();
        params.leftMargin = (int) AppUtil.convertDpToPixel(0, getActivity());
        params.rightMargin = (int) AppUtil.convertDpToPixel(0, getActivity());
        rvYourSearches.setLayoutParams(params);
        botBorder.setBackgroundColor(AppUtil.parseColor("#efefef"));
        botBorder.setVisibility(View.VISIBLE);
        if (pagingScrollListener != null) {
            rvYourSearches.removeOnScrollListener(pagingScrollListener);
        }
        // The scroll listener asks for the next page when the grid nears its end. A request is
        // made only when the meta gives a non-zero next page and the state is PRODUCT or
        // SEARCHED_FROM_SHOP.
        pagingScrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // For example, page.next = 3 loads page 3, which is appended because its key
                // differs from lastSearchKey.
                if (paginationMeta != null && paginationMeta.page.next != 0) {
                    if (searchState == ProductSearchState.PRODUCT
                            || searchState == ProductSearchState.SEARCHED_FROM_SHOP) {
                        loadPage(paginationMeta.page.next);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Updates the top border on every scroll, as topBorderScrollListener does.
                super.onScrolled(view, dx, dy);
                setBottomBorderVisible(rvYourSearches.canScrollVertically(-1));
            }
        };
        rvYourSearches.addOnScrollListener(pagingScrollListener);
    }

    /**
     * Any return from the sort screen re-enables the bar. OK from sort or filter applies the
     * result. RESULT_FIRST_USER clears the brand selection on a later main-loop turn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10003) {
            sortFilterView.setEnabled(true);
        }
        if (resultCode == Activity.RESULT_OK && (requestCode == 10004
                || requestCode == 10003)) {
            updateProductFromData(requestCode, data);
        }

        if (resultCode == Activity.RESULT_FIRST_USER) {
            new Handler().post(this::clearFilterSelection);
        }
    }

    /**
     * Acts only when both brand lists are non-empty. It clears brand and department but keeps the
     * sort, then reloads page 1.
     */
    private void clearFilterSelection() {
        if (!filterIds.isEmpty() && !filterNames.isEmpty()) {
            filterIds.clear();
            filterNames.clear();
            FILTER_VALUE = "";
            tvRecentSearch.setVisibility(View.GONE);
            ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
            searchResults.clear();
            lastSearchKey = "";
            filterDepartmentId = "";
            filterDepartmentName = "";
            sortFilterView.showEmptyFilter(true);
            loadPage(1);
        }
    }

    /**
     * A sort result is applied only when FROM_SORT says "FROM_SORT" and a value came back. A
     * filter result replaces the department and brands, rebuilds the label and reloads page 1.
     */
    public void updateProductFromData(int requestCode, Intent data) {
        if (requestCode == 10003) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                SORT_VALUE = extras.getString("SORT_VALUE");
                SORT_BY = extras.getString("SORT_BY");
                isFromSort = extras.getString("FROM_SORT");

                if (isFromSort != null && SORT_VALUE != null) {
                    if (isFromSort.equalsIgnoreCase("FROM_SORT")) {
                        sortFilterView.updateSortLayoutValues(SORT_VALUE);
                        sortFilterView.setEnabled(true);
                        // SORT_VALUE holds the enum name at this point. applySortType then swaps
                        // it for the query string.
                        sortType = ProductSortValueType.valueOf(SORT_VALUE);
                        applySortType(sortType);
                    }
                }
            }
        } else if (requestCode == 10004) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                filterIds.clear();
                filterNames.clear();

                FILTER_VALUE = "";

                // Absent keys give null here. The label code treats a null name as blank.
                filterDepartmentId = extras.getString("FROM_FILTER_DEPARTMENT");
                filterDepartmentName = extras.getString("FROM_FILTER_DEPARTMENT_NAME");
                isFromFilter = extras.getString("FROM_FILTER");

                // The lists are replaced by the returned ones, which may be null. The join and the
                // label skip a null list.
                filterIds = (ArrayList<String>) data.getSerializableExtra("FILTER_ID");
                filterNames = (ArrayList<String>) data.getSerializableExtra("FILTER_NAMES");

                if (filterIds != null) {
                    // Ids are joined with commas, and the final comma is cut. For example,
                    // ["12","40"] becomes "12,40".
                    for (int i = 0; i < filterIds.size(); i++) {
                        String ids = filterIds.get(i);
                        FILTER_VALUE += ids + ",";
                    }
                    if (filterIds.size() > 0) {
                        FILTER_VALUE = FILTER_VALUE.substring(0, FILTER_VALUE.length() - 1);
                    } else {
                        FILTER_VALUE = "";
                    }
                }

                // For example, names A, B and C with department D give "3 Brands, Department: D".
                // A single name A alone gives "Brand: A". No names and no department leave the
                // filter shown as empty.
                if (filterNames != null) {
                    sortFilterView.showEmptyFilter(false);
                    if (filterNames.size() > 1) {
                        if (StringUtil.isNullOrBlank(filterDepartmentName)) {
                            sortFilterView.updateFilterLayoutValues(filterNames.size() + " Brands");
                        } else {
                            sortFilterView.updateFilterLayoutValues(filterNames.size() + " Brands, " +
                                    "Department: " + filterDepartmentName);
                        }
                    } else if (filterNames.size() == 1) {
                        if (StringUtil.isNullOrBlank(filterDepartmentName)) {
                            sortFilterView.updateFilterLayoutValues("Brand: " + filterNames.get(0));
                        } else {
                            sortFilterView.updateFilterLayoutValues("Brand: " + filterNames.get(0) + ", " +
                                    "Department: " + filterDepartmentName);
                        }
                    } else {
                        if (!StringUtil.isNullOrBlank(filterDepartmentName)) {
                            sortFilterView.updateFilterLayoutValues("Department: " + filterDepartmentName);
                        } else {
                            sortFilterView.updateFilterLayoutValues("");
                            sortFilterView.showEmptyFilter(true);
                        }
                    }
                }

                // The filter result always reloads page 1 with cleared results, even when nothing
                // changed.
                tvRecentSearch.setVisibility(View.GONE);
                ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
                searchResults.clear();
                lastSearchKey = "";
                loadPage(1);
            }
        }
    }

    /**
     * Stores the sort name and its query string; any value not listed becomes POPULAR with an
     * empty string. It then clears the results and reloads page 1.
     */
    public final void applySortType(ProductSortValueType sortType) {
        switch (sortType) {
            case PROMOTIONS_FIRST:
                SORT_BY = "PROMOTIONS_FIRST";
                SORT_VALUE = "fmcg-campaign.status=active,-percent-off,-buy-x-take-y,-monthly-popular-score,-updated-at";
                break;
            case LOWEST_PRICE:
                SORT_BY = "LOWEST_PRICE";
                SORT_VALUE = "fmcg-campaign.status=active,amount-in-cents,-monthly-popular-score,-updated-at";
                break;
            case HIGHEST_PRICE:
                SORT_BY = "HIGHEST_PRICE";
                SORT_VALUE = "fmcg-campaign.status=active,-amount-in-cents,-monthly-popular-score,-updated-at";
                break;
            case A_TO_Z:
                SORT_BY = "A_TO_Z";
                SORT_VALUE = "fmcg-campaign.status=active,name,-monthly-popular-score,-updated-at";
                break;
            case Z_TO_A:
                SORT_BY = "Z_TO_A";
                SORT_VALUE = "fmcg-campaign.status=active,-name,-monthly-popular-score,-updated-at";
                break;
            default:
                SORT_BY = "POPULAR";
                SORT_VALUE = "";
        }
        tvRecentSearch.setVisibility(View.GONE);
        ((ExpressStoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
        searchResults.clear();
        lastSearchKey = "";
        loadPage(1);
    }

    /**
     * Load Departments method, get departments and update adapter
     */
    public final void loadDepartments(Entity store, boolean showLoading) {
        // Fetches the store's departments, orders them, and regroups them into rows of two in the
        // shared caches. They are drawn only when showLoading is false; with true the caches are
        // filled silently.
        apiController.getDepartmentsByShopId(store.id, new CallbackListener.MultiEntityListener() {
            private void renderDepartments() {
                updateDepartments(searchDepartmentItems, entityItems);
            }

            @Override
            public void onSuccess(List<Object> res, List<Object> includedProductPromotions) {
                // The list that includes the default items is only scanned for the "New Arrivals"
                // and "Savings" entries. The other departments come from the raw response below.
                List<Entity> response = AppUtil.addDefaultItem(getParentActivity(),
                        store, AppUtil.cast(res), false);

                Entity newArrival = null;
                Entity savngsDepartment = null;
                for (Entity dept : response) {
                    if (dept.attributes.name.equals("New Arrivals")) {
                        newArrival = dept;
                    }
                    if (dept.attributes.name.equals("Savings")) {
                        savngsDepartment = dept;
                    }
                }

                // Savings comes first when present. New Arrivals follows only when the store
                // reports new-arrival products.
                mExpressProductDepartments.clear();
                if (savngsDepartment != null) {
                    mExpressProductDepartments.add(savngsDepartment);
                }

                if (store.attributes.new_arrival_products_count > 0 && newArrival != null) {
                    mExpressProductDepartments.add(newArrival);
                }
                mExpressProductDepartments.addAll(AppUtil.getSpecialAndRegularDepartments(AppUtil.cast(res)));

                // The shared caches are cleared before the rows are rebuilt, so a second load does
                // not duplicate tiles.
                searchDepartmentItems.clear();
                entityItems.clear();

                // Group departments into rows of two
                List<SearchDepartmentItem> searchDepartmentItems = new ArrayList<>();
                List<Entity> entityItems = new ArrayList<>();
                int index = 0;
                int itemCount = 0;
                for (Entity department : mExpressProductDepartments) {
                    if (index == 0) {
                        searchDepartmentItems = new ArrayList<>();
                        entityItems = new ArrayList<>();
                    }
                    itemCount++;
                    SearchDepartmentItem item = new SearchDepartmentItem();
                    item.departmentName = department.attributes.name;
                    item.departmentId = department.id;
                    item.departmentImageUrl = department.attributes.image_path;
                    searchDepartmentItems.add(item);
                    entityItems.add(department);
                    index++;
                    // A row is flushed at two items, and a last odd item gets a row of its own.
                    // For example, five departments give rows of 2, 2 and 1.
                    if (index == 2) {
                        ExpressSearchStoreFragment.this.searchDepartmentItems.add(searchDepartmentItems);
                        ExpressSearchStoreFragment.this.entityItems.add(entityItems);
                        index = 0;
                    } else if (itemCount == mExpressProductDepartments.size()) {
                        ExpressSearchStoreFragment.this.searchDepartmentItems.add(searchDepartmentItems);
                        ExpressSearchStoreFragment.this.entityItems.add(entityItems);
                    }
                }

                if (!showLoading) {
                    getActivity().runOnUiThread(this::renderDepartments);
                }
            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(getActivity(), error);
            }
        });

    }

    /**
     * True only when search_state is one of the two shop states and differs from the current
     * state. For example, the argument SEARCHED_FROM_SHOP with current PRODUCT gives true.
     */
    public boolean isSearchStateMismatch() {
        return arguments != null
                && arguments.getString("search_state") != null
                && searchState != ProductSearchState.valueOf(arguments.getString("search_state")) &&
                (arguments.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString()) ||
                        arguments.getString("search_state").equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP.toString()));
    }

    /**
     * Copies search_keyword once at view creation. restoreSearchUi then runs it on resume.
     */
    public final void readInitialKeyword() {
        if (arguments != null && arguments.containsKey("search_keyword")) {
            initialKeyword = arguments.getString("search_keyword");
        }
    }

    /**
     * With a pending request, it focuses the field only when the selection ends at 0 and shows the
     * keyboard, then clears the request. Otherwise it hides the keyboard and drops focus.
     */
    public final void restoreKeyboardFocus() {
        if (keyboardFocusPending) {
            keyboardFocusPending = false;
            if (etSearchProduct.getSelectionEnd() < 1) {
                etSearchProduct.requestFocus();
            }
            if (getParentActivity() != null) {
                getParentActivity().showSoftKeyboard(etSearchProduct);
            }
        } else {
            hideKeyboard();
            etSearchProduct.clearFocus();
        }
    }

    /**
     * Clears the field with the watcher off, hides the empty and border views, and sets a vertical
     * list layout for the department rows.
     */
    public final void resetListForDepartments() {
        hideKeyboard();
        tvEmpty.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (!etSearchProduct.getText().toString().isEmpty()) {
            suppressTextChange = false;
            etSearchProduct.setText("");
            initialKeyword = "";
            suppressTextChange = true;
        }
        llEmpty.setVisibility(View.GONE);
        botBorder.setVisibility(View.GONE);
        rvYourSearches.setLayoutManager(linearLayoutManager);
    }

    /**
     * Does nothing unless the response has included entities and a products list. It finds the
     * cart item's product, and when that product has a campaign it marks products for update and
     * shows the badge pop-up keyed by voucher id, or hides it on an empty label.
     */
    public final void handleCartResponse(SingleEntityResponse response, Request request, List<Entity> list) {
        if (response.included.length != 0 && !list.isEmpty()) {
            Entity product = AppUtil.getEntity(response.data.relationships.product.data.id,
                    list);

            // Only a product that points to a campaign can change the pop-up; others leave it as
            // it is.
            if (product.relationships.fmcg_campaign.data != null) {
                String fmcgCampaignTitle =
                        getCampaignBadgeText(response.data,
                                product,
                                AppUtil.cast(Arrays.asList(response.included)));

                // Add, update and remove are handled the same way. Any other request leaves the
                // pop-up alone.
                switch (request) {
                    case ADD_TO_CART:
                    case UPDATE_ITEM:
                    case REMOVE_ITEM:
                        Thread cartThread = new Thread(() -> Preferences.setBoolean(Prefkey.update_products, true));
                        cartThread.start();
                        if (!StringUtil.isNullOrBlank(fmcgCampaignTitle))
                            showFmcgPopUp(fmcgCampaignTitle, response.data.relationships.
                                    qualified_fmcg_campaign_voucher.data.id);
                        else hideFmcgPopUp();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

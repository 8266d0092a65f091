/*
 * Drives a store's product search screen. One RecyclerView switches between department tiles,
 * recent searches, typed suggestions, a paged two-column product grid and an empty-result view,
 * according to searchState, which applySearchState turns into visibility, adapter and request
 * changes. Text edits, taps and list callbacks move searchState and call applySearchState. Keyword
 * searches go through searchByKeyword or submitKeywordSearch to loadProducts, which tags each
 * request with a keyword_page key so late replies are dropped and an already loaded first page is
 * reused. On resume, onStoreResumed refreshes the cart, and the first onCartRefreshed then
 * restores the store and state from searchArgs.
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
import android.os.Parcelable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.SearchDepartmentsAdapter;
import com.sytevo.sytevo.ui.mart.adapter.SearchProductListAdapter;
import com.sytevo.sytevo.ui.mart.adapter.SearchSuggestedRecentAdapter;
import com.sytevo.sytevo.ui.mart.customview.GridItemDivider;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment;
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

public class SearchStoreFragment extends BaseFragment
        implements ProductGridListener, CartListener, CallbackListener.OnClickDepartmentListener,
        OnKeyboardVisibilityListener, ProductUpdateListener, CallbackListener.OnClickSuggestionListener,
        CallbackListener.OnClickRecentSearchListener, CallbackListener.OnClickProductListener,
        StoreMainActivity.PageSearchScrollToTop {

    /**
     * Every search, suggestion, department, recent-search and cart request in this class goes
     * through this controller, with results returned to anonymous listeners.
     */
    @Inject public ApiController apiController;
    /**
     * Registered in onResume and unregistered in onPause and again in onDestroy, so bus events
     * reach onSingleEntityResponseWrapperReceiver only while the fragment is resumed.
     */
    @Inject public EventBus eventBus;
    /**
     * Only handed to CartCaching when this fragment creates its cart cache in onViewCreated or
     * onStoreResumed.
     */
    @Inject public ItemsDao itemsDao;

    @BindView(R.id.image_back) public ImageView imageBack;
    @BindView(R.id.text_toolbar_label) public TextView toolbarLabel;
    @BindView(R.id.iv_search_close) public ImageView imageClose;
    @BindView(R.id.et_search_product) public EditText etSearchProduct;
    @BindView(R.id.tv_search_cancel) public TextView tvSearchCancel;
    @BindView(R.id.tv_your_search_item_test) public TextView tvTest;
    @BindView(R.id.rv_search_items) public RecyclerView rvYourSearches;
    @BindView(R.id.tv_recent_search_store) public TextView tvRecentSearch;
    @BindView(R.id.productListSortFilterView) public ProductListSortFilterView sortFilterView;
    @BindView(R.id.tvCartItems) public TextView tvCartItems;
    @BindView(R.id.viewCart) public ConstraintLayout viewCart;
    @BindView(R.id.bottom_border) public View botBorder;
    @BindView(R.id.llLoadMore) public LinearLayout llLoadMore;
    @BindView(R.id.llEmpty) public LinearLayout llEmpty;
    @BindView(R.id.txtNoResult) public TextView txtNoResult;
    @BindView(R.id.tv_empty_results_title) public TextView tvEmpty;
    @BindView(R.id.fmcg_pop_up) public CardView fmcg_pop_up;

    public final List<Entity> cachedEntities = new ArrayList<>();
    public final List<Entity> resultEntities = new ArrayList<>();
    public String TAG = "ProductSearchFragment";

    /**
     * Comma-joined brand filter ids sent with every product request; updateProductFromData builds
     * it, e.g. ids a, b, c give "a,b,c", and resetFilters and resetSearch empty it.
     */
    public String FILTER_VALUE = "";
    /**
     * Trimmed query that the shown results belong to; it forms the first half of each request key
     * and appears in the results header and the no-result message.
     */
    public String searchKeyword = "";

    /**
     * Created lazily with this fragment, which implements CartListener; cart actions update it
     * before the server replies, and its refreshes come back through onCartRefreshed.
     */
    public CartCaching cartCaching;

    /**
     * Sort string sent with each product request; applySortType sets it from the chosen type, and
     * it is empty for the default popular order.
     */
    public String SORT_VALUE;
    public String SORT_BY;
    public String isFromSort;

    public String isFromFilter;
    /**
     * Brand ids and display names picked on the filter screen, sent back to it as FILTER_ID and
     * FILTER_NAMES; updateProductFromData replaces both lists with the returned extras.
     */
    public ArrayList<String> filterIds;
    public ArrayList<String> filterNames;

    public SearchDepartmentsAdapter departmentsAdapter;
    public SearchProductListAdapter productListAdapter;

    /**
     * Rows of at most two departments built by loadDepartments, kept parallel row for row with
     * departmentEntityGroups; when both are filled the DEPT state rebinds them without a request.
     */
    public List<List<SearchDepartmentItem>> departmentItemGroups = new ArrayList<>();
    public List<ProductItem> productItems = new ArrayList<>();
    public Entity selectedStore;
    public List<List<Entity>> departmentEntityGroups = new ArrayList<>();
    /**
     * Bundle handed to newInstance; read for the store, keyword and initial state, and also
     * written by onClickDepartment before it is passed on to child fragments.
     */
    public Bundle searchArgs = null;

    /**
     * Flat department order: Savings first, New Arrivals when the store has new arrivals, then the
     * remaining departments; the source for the grouped rows.
     */
    public List<Entity> departmentEntities = new ArrayList<>();

    /**
     * Scroll state of the department list, saved when the search field is tapped in DEPT and
     * applied again when departments are rebound.
     */
    public Parcelable rvDepartmentSavedRecyclerViewState = null;

    /**
     * Department chosen on the filter screen, sent with each product request and returned to the
     * filter screen when it is opened again.
     */
    public String filterDepartmentId = "";
    public String filterDepartmentName = "";
    /**
     * The text watcher changes state only while this is true. Code that writes the field itself
     * sets it false first and true afterwards, so its own setText does not switch to suggestions
     * or recent searches.
     */
    public boolean P_ignoreTextChange = false;

    /**
     * Passed to showNoResults as its ignore flag, where true suppresses the error dialog. It is
     * true after an HTTP failure or an empty first page, false after other failures.
     */
    public boolean hasError = false;
    /**
     * Set by activateKeyboard while in DEPT; the next restoreFromArguments starts in RECENTSEARCH
     * instead and clears it.
     */
    public boolean pendingRecentSearch = false;

    /**
     * Last failure or empty reply, shown by showNoResults when hasError is false.
     */
    public Object failedResponse;

    /**
     * Products shown in the grid, accumulated page by page; the product adapter is given this same
     * list instance, so changes here are what it draws.
     */
    public final List<Object> searchResults = new ArrayList<>();
    /**
     * Paging data of the last applied reply; its page.next decides whether scrolling to the end
     * loads another page, with 0 meaning there is none.
     */
    public Meta responseMeta;
    public ProductSearchState searchState = ProductSearchState.DEPT;

    /**
     * loadedKey is the key of the last reply merged into searchResults and requestKey the key of
     * the newest request, each "<keyword>_<page>". A reply is used only while its key still equals
     * requestKey, so an older search answering late is ignored.
     */
    public String loadedKey = "";
    public String requestKey = "";

    /**
     * Becomes true on the first onStoreResumed; needsRefreshed does nothing before that.
     */
    public boolean resumed = false;
    /**
     * Set by activateKeyboard in product states; the next focusSearchInput shows the keyboard once
     * instead of hiding it.
     */
    public boolean keyboardPending = false;
    /**
     * False until the first cart refresh after a resume restores the store; onCartRefreshed uses
     * it to choose between initFromCart and refreshProducts.
     */
    public boolean storeLoaded = false;
    public String lastLoggedState = "";

    /**
     * Keyword from the search_keyword argument; restoreSearch searches it before searchKeyword,
     * and clearing the field empties it.
     */
    public String pendingSearchKeyword = "";
    public ProductSortValueType sortType = null;

    /**
     * Listener fields are kept so each can be removed before a replacement is added, and so
     * onDestroyView can detach the keyboard listener from the activity's view.
     */
    private RecyclerView.OnScrollListener borderScrollListener;
    private RecyclerView.OnScrollListener pagingScrollListener;
    private View keyboardRootView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    @OnClick(R.id.image_back) public void onBackClicked() {
        if (getParentActivity() != null) {
            getParentActivity().onBackPressed();
        }
    }

    /**
     * Adds a ProductListingFragment over the search screen in the child container and puts it on
     * the back stack so back returns to search; the four animations are for enter, exit, pop enter
     * and pop exit.
     */
    public final void openDepartmentListing(Bundle args) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ProductListingFragment fragment = ProductListingFragment.newInstance(args);
        CrashLogger.navigationCrashLog(getClass().getSimpleName(), fragment.getClass().getSimpleName());
        transaction.add(R.id.search_child_container, fragment);
        transaction.commit();
    }

    /**
     * Opens the cart screen through the parent activity with request code 10002.
     */
    @OnClick(R.id.viewCart) public void viewCart() {
        CrashLogger.logUserAction(CrashLogger.getId(viewCart));
        if (getParentActivity() != null) {
            getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
        }
    }

    public static SearchStoreFragment newInstance(Bundle args) {
        SearchStoreFragment frag = new SearchStoreFragment();
        frag.searchArgs = args;
        return frag;
    }

    /**
     * Runs on each resume. When the arguments name a from-shop state the fragment is no longer in,
     * the field and empty title are hidden and nothing is requested; otherwise a keyword from the
     * arguments wins over the current one, and with neither nothing is searched.
     */
    private void restoreSearch() {
        if (isSearchStateMismatch()) {
            etSearchProduct.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } else if (!StringUtil.isNullOrBlank(pendingSearchKeyword)) {
            searchByKeyword(pendingSearchKeyword);
        } else if (!StringUtil.isNullOrBlank(searchKeyword)) {
            searchByKeyword(searchKeyword);
        }
    }

    /**
     * Puts a recent keyword in the field with the cursor at its end and requests nothing itself;
     * any follow-up comes from the text watcher, which reacts only when P_ignoreTextChange is
     * true.
     */
    private void onRecentItemSelected(SearchRecentItem item) {
        if (getParentActivity() != null) {
            ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
        }
        searchKeyword = item.search.attributes.keyword;
        etSearchProduct.setText(searchKeyword);
        etSearchProduct.setSelection(etSearchProduct.getText().length());
    }

    /**
     * The watcher is muted before setText so the chosen suggestion does not start another
     * suggestion lookup; the search is then submitted with the suggestion's id.
     */
    private void onSuggestionItemSelected(SearchRecentItem item) {
        if (getParentActivity() != null) {
            ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
        }
        P_ignoreTextChange = false;
        searchKeyword = item.search.attributes.name;
        etSearchProduct.setText(searchKeyword);
        etSearchProduct.setSelection(etSearchProduct.getText().length());
        submitKeywordSearch(item.search.attributes.name, item.search.id);
    }

    private void refreshCart() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    /**
     * Like searchByKeyword, but the keyword is recorded with the given id. It is recorded only for
     * signed-in users, and the activity is told the screen shows products before any request is
     * made.
     */
    public final void submitKeywordSearch(String keyword, String searchId) {
        searchKeyword = keyword.trim();
        tvRecentSearch.setVisibility(View.GONE);
        if (AppUtil.isUserLogin()) {
            Entity entity = new Entity();
            AttributesBase attr = new AttributesBase();
            entity.id = searchId;
            entity.type = "products";
            attr.name = keyword;
            entity.attributes = attr;
            apiController.submitKeyword(entity);
        }
        ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);

        // The first page for a keyword is keyed as "<keyword>_1", e.g. "milk_1". If that key is
        // already loaded with results, the request is skipped and the cached results are redrawn.
        // Otherwise the cache is dropped and page 1 is fetched.
        if (!loadedKey.equals(searchKeyword + "_" + 1) || searchResults.isEmpty()) {
            searchResults.clear();
            loadedKey = "";
            loadProducts(1);
        } else if (!searchResults.isEmpty()) {
            applySearchState(searchKeyword);
        }
    }

    /**
     * Clears brand filters and reloads page 1; it returns early when either list is already empty,
     * leaving FILTER_VALUE and the department filter untouched in that case.
     */
    private void resetSearch() {
        if (filterIds.isEmpty() || filterNames.isEmpty()) {
            return;
        }
        filterIds.clear();
        filterNames.clear();
        FILTER_VALUE = "";
        tvRecentSearch.setVisibility(View.GONE);
        ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
        searchResults.clear();
        loadedKey = "";
        filterDepartmentId = "";
        filterDepartmentName = "";
        sortFilterView.showEmptyFilter(true);
        loadProducts(1);
    }

    private void rebindDepartments() {
        bindDepartments(departmentItemGroups, departmentEntityGroups);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCart.setVisibility(View.GONE);
        filterIds = new ArrayList<>();
        filterNames = new ArrayList<>();
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }
        // Copies search_keyword from the arguments so the first restoreSearch can search it.
        readSearchKeywordArgument();
        toolbarLabel.setText(getString(R.string.title_navigation_search));
        etSearchProduct.setTypeface(Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Roboto-Medium.ttf"));
        etSearchProduct.setHighlightColor(AppUtil.parseColor("#9acc66"));
        new GridItemDivider(requireActivity());
        imageClose.setOnClickListener(this::onClearClicked);
        tvSearchCancel.setOnClickListener(this::onCancelClicked);
        etSearchProduct.setOnEditorActionListener(this::onSearchAction);
        etSearchProduct.setSelectAllOnFocus(true);
        etSearchProduct.setOnTouchListener(this::onSearchTouch);
        etSearchProduct.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                CrashLogger.logUserActionType(CrashLogger.getId(etSearchProduct),
                        etSearchProduct.getText().toString());
                // The keyword follows every edit, even while state changes are muted.
                searchKeyword = s.trim();
                // Empty text goes to the recent list and any text to suggestions, each in its
                // from-shop variant when the screen is already in one; e.g. typing "m" in
                // SEARCHED_FROM_SHOP gives SUGGEST_FROM_SHOP, while clearing the text in PRODUCT
                // gives RECENTSEARCH.
                if (P_ignoreTextChange) {
                    if (s.isEmpty()) {
                        if ((searchState != ProductSearchState.NOT_SEARCHED_FROM_SHOP
                                && searchState != ProductSearchState.SEARCHED_FROM_SHOP
                                && searchState != ProductSearchState.SUGGEST_FROM_SHOP)) {
                            searchState = ProductSearchState.RECENTSEARCH;
                        } else {
                            searchState = ProductSearchState.NOT_SEARCHED_FROM_SHOP;
                        }
                    } else if (searchState != ProductSearchState.NOT_SEARCHED_FROM_SHOP
                            && searchState != ProductSearchState.SEARCHED_FROM_SHOP
                            && searchState != ProductSearchState.SUGGEST_FROM_SHOP) {
                        searchState = ProductSearchState.SUGGEST;
                    } else {
                        searchState = ProductSearchState.SUGGEST_FROM_SHOP;
                    }
                    applySearchState(searchKeyword);
                }
            }
            // Medium font while empty, so the hint uses it, and regular once text is typed; the
            // asset is loaded again on every change.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    etSearchProduct.setTypeface(
                            Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/Roboto-Medium.ttf"));

                } else {
                    etSearchProduct.setTypeface(
                            Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/Roboto-Regular.ttf"));
                }
            }
        });
        // The fragment is its own keyboard listener, so keyboard changes reach
        // onVisibilityChanged.
        registerKeyboardListener(this);
        setupSortFilterListeners();
    }

    /**
     * Single place that turns searchState into the screen; each branch sets visibility, field text
     * and the list adapter and may start a request. The argument is used only by the two
     * suggestion states. Branches that build the hint read selectedStore, so it must be set before
     * DEPT, SEARCHED_FROM_SHOP or NOT_SEARCHED_FROM_SHOP is applied.
     */
    public void applySearchState(String suggestion) {
        llEmpty.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        imageClose.setVisibility(View.VISIBLE);
        etSearchProduct.setVisibility(View.VISIBLE);
        // Logs a state only when it differs from the last one logged, so repeated calls for the
        // same state add one entry.
        if (!searchState.name().equals(lastLoggedState)) {
            lastLoggedState = searchState.name();
            CrashLogger.logUserAction(" State " + searchState.name());
        }
        // Clears the field with the watcher muted, then turns it back on; departments are redrawn
        // from cached rows when both lists are filled, otherwise fetched and bound.
        if (searchState.equals(ProductSearchState.DEPT)) {
            rvYourSearches.setVisibility(View.VISIBLE);
            P_ignoreTextChange = false;
            etSearchProduct.setText("");
            pendingSearchKeyword = "";
            etSearchProduct.setHint(String.format("%s %s", getString(R.string.searches_hint),
                    selectedStore.attributes.name + " " + selectedStore.attributes.location_name));
            P_ignoreTextChange = true;
            hideKeyboard();
            etSearchProduct.clearFocus();
            tvSearchCancel.setVisibility(View.GONE);

            if (!departmentItemGroups.isEmpty() && !departmentEntityGroups.isEmpty() && getParentActivity() != null) {
                getParentActivity().runOnUiThread(() -> rebindDepartments());
            } else {
                loadDepartments(selectedStore, false);
            }
        } else if (searchState.equals(ProductSearchState.SUGGEST)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            P_ignoreTextChange = true;
            rvYourSearches.setAdapter(null);
            loadSuggestions(suggestion);
        } else if (searchState.equals(ProductSearchState.SUGGEST_FROM_SHOP)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            P_ignoreTextChange = true;
            rvYourSearches.setAdapter(null);
            loadSuggestions(suggestion);
        } else if (searchState.equals(ProductSearchState.PRODUCT)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            P_ignoreTextChange = false;
            etSearchProduct.setText(searchKeyword);
            P_ignoreTextChange = true;
            if (!searchResults.isEmpty()) {
                postShowProducts(productItems);
                focusSearchInput();
            } else if (getParentActivity() != null) {
                searchByKeyword(etSearchProduct.getText().toString());
            }
        } else if (searchState.equals(ProductSearchState.RECENTSEARCH)) {
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            if (getParentActivity() != null) {
                getParentActivity().showSoftKeyboardAndFocus(etSearchProduct);
            }
            loadRecentSearches();
        } else if (searchState.equals(ProductSearchState.SEARCHED_FROM_SHOP)) {
            P_ignoreTextChange = false;
            etSearchProduct.setHint(String.format("%s %s", getString(R.string.searches_hint),
                    selectedStore.attributes.name + " " + selectedStore.attributes.location_name));
            etSearchProduct.setText(searchKeyword);
            P_ignoreTextChange = true;
            tvSearchCancel.setVisibility(View.VISIBLE);
            rvYourSearches.setVisibility(View.VISIBLE);
            hideKeyboard();
            etSearchProduct.clearFocus();
            if (!searchResults.isEmpty()) {
                postShowProducts(productItems);
                focusSearchInput();
            } else if (getParentActivity() != null) {
                searchByKeyword(etSearchProduct.getText().toString());
            }
        } else if (searchState.equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP)) {
            P_ignoreTextChange = false;
            etSearchProduct.setHint(String.format("%s %s", getString(R.string.searches_hint),
                    selectedStore.attributes.name + " " + selectedStore.attributes.location_name));
            etSearchProduct.setText("");
            pendingSearchKeyword = "";
            P_ignoreTextChange = true;
            if (getParentActivity() != null) {
                getParentActivity().showSoftKeyboardAndFocus(etSearchProduct);
            }
            loadRecentSearches();
            if (selectedStore != null && departmentItemGroups.isEmpty() && departmentEntities.isEmpty()) {
                loadDepartments(selectedStore, true);
            }
        } else {
            showNoResults(failedResponse, hasError);
        }
    }

    /**
     * The watcher is on while the field is cleared, so the empty text moves the state to the
     * recent list or its from-shop variant; sort and filters are reset as well.
     */
    private void onClearClicked(View v) {
        P_ignoreTextChange = true;
        etSearchProduct.setText("");
        resetFilters();
    }

    /**
     * Leaves search. When the arguments name a from-shop state, the shop tab opens: a
     * SEARCHED_FROM_SHOP start keeps product results, a NOT_SEARCHED_FROM_SHOP start returns to
     * departments. Otherwise the screen returns to departments with an empty keyword.
     */
    private void onCancelClicked(View v) {
        CrashLogger.logUserAction(CrashLogger.getId(v));
        P_ignoreTextChange = true;
        tvRecentSearch.setVisibility(View.GONE);
        resetFilters();
        if ((searchArgs != null && searchArgs.containsKey("search_state"))
                && (searchArgs.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString())
                || searchArgs.getString("search_state").equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP.toString()))) {
            if (getParentActivity() != null) {
                ((StoreMainActivity) getParentActivity()).openShopFromSearch(R.id.navigation_shop);
                if (searchArgs.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString())) {
                    advanceSearchState();
                    ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
                } else {
                    searchKeyword = "";
                    searchState = ProductSearchState.DEPT;
                    ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.DEPT);
                    applySearchState(searchKeyword);
                }
            }
        } else if (getParentActivity() != null) {
            searchKeyword = "";
            searchState = ProductSearchState.DEPT;
            ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.DEPT);
            applySearchState(searchKeyword);
        }
    }

    /**
     * Skips drawing when the fragment is not added, since the list needs its activity.
     */
    public final void postShowProducts(List<ProductItem> productItems) {
        if (isAdded()) {
            requireActivity().runOnUiThread(() -> showProductResults(productItems));
        }
    }

    public final void readSearchKeywordArgument() {
        if (searchArgs != null && searchArgs.containsKey("search_keyword")) {
            pendingSearchKeyword = searchArgs.getString("search_keyword");
        }
    }

    /**
     * Reuses an existing product adapter, putting it back into a two-column grid only when another
     * adapter is showing; otherwise builds grid and adapter. Item 0 is the header and spans both
     * columns, every other position spans one, e.g. position 3 spans 1.
     */
    private void showProductResults(List<ProductItem> productItems) {
        sortFilterView.setVisibility(View.VISIBLE);
        rvYourSearches.setVisibility(View.VISIBLE);
        if (productListAdapter != null) {
            if (!(rvYourSearches.getAdapter() instanceof SearchProductListAdapter)) {
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override public int getSpanSize(int position) {
                        return (position == 0) ? 2 : 1;
                    }
                });
                rvYourSearches.setLayoutManager(layoutManager);
                rvYourSearches.setAdapter(productListAdapter);
            }
            productListAdapter.setHeaderTitle(AppUtil.spanBold(
                    String.format("%s \"%s\"", getString(R.string.products_searches_label), searchKeyword)).toString());
            tvRecentSearch.setVisibility(View.GONE);
            productListAdapter.notifyAdapter(searchResults, productItems);
        } else {
            setupProductGrid();
            bindProductAdapter(productItems);
        }
    }

    /**
     * The adapter is given searchResults itself, so later additions to that list are what
     * notifyAdapter shows.
     */
    public final void bindProductAdapter(List<ProductItem> productItems) {
        productListAdapter = new SearchProductListAdapter(getActivity(), searchResults, false, this, apiController,
                productItems);
        productListAdapter.setHeaderTitle(AppUtil.spanBold(
                String.format("%s \"%s\"", getString(R.string.products_searches_label), searchKeyword)).toString());
        productListAdapter.setCallback(this);
        tvRecentSearch.setVisibility(View.GONE);
        rvYourSearches.setAdapter(productListAdapter);
    }

    /**
     * Requests one page of 30 products with the current keyword, department, brand filter and
     * sort, showing the loading bar in place of the list. Its key, e.g. "milk_2" for page 2,
     * becomes requestKey. Nothing is requested when selectedStore is null.
     */
    public final void loadProducts(int page) {
        showLoadingState();
        this.requestKey = searchKeyword + "_" + page;
        final String pageKey = this.requestKey;
        if (selectedStore != null) {
            apiController.get_product_by_name_listener(selectedStore.id, searchKeyword, filterDepartmentId, FILTER_VALUE,
                    SORT_VALUE, page, 30, new CallbackListener.MultiEntityResponseListener() {
                @Override public void onSuccess(MultiEntityResponse response) {
                    if (!pageKey.equals(requestKey)) {
                        return;
                    }
                    llLoadMore.setVisibility(View.GONE);
                    resultEntities.clear();
                    if (response.data != null && response.data.length > 0) {
                        llEmpty.setVisibility(View.GONE);
                    }
                    // A non-empty loadedKey means this search already has a page loaded. A new key
                    // appends this page, page 1 replacing the list; the same key only redraws, so
                    // a repeated reply is not appended twice. In this branch an empty page never
                    // switches to the empty state.
                    if (!loadedKey.isEmpty()) {
                        if (!loadedKey.equals(requestKey)) {
                            loadedKey = requestKey;
                            responseMeta = response.meta;

                            if (page == 1) {
                                searchResults.clear();
                            }

                            // included carries the related entities that AppUtil.getProducts
                            // combines with data; a missing array is passed as an empty list.
                            if (response.included != null && response.data != null) {
                                searchResults.addAll(AppUtil.getProducts(new ArrayList<>(Arrays.asList(response.data)),
                                        new ArrayList<>(Arrays.asList(response.included))));
                            } else if (response.data != null) {
                                searchResults.addAll(AppUtil.getProducts(new ArrayList<>(Arrays.asList(response.data)), new ArrayList<Entity>()));
                            } else {
                                searchResults.addAll(AppUtil.getProducts(new ArrayList<Entity>(), new ArrayList<Entity>()));
                            }

                            // Runs after every merge, so the cart cache sees every product now
                            // listed.
                            cartCaching.updateAllProductsFrom(searchResults);
                        }
                        postShowProducts(productItems);
                        focusSearchInput();
                    } else {
                        loadedKey = requestKey;
                        responseMeta = response.meta;

                        if (page == 1) {
                            searchResults.clear();
                        }

                        if (response.included != null && response.data != null) {
                            searchResults.addAll(AppUtil.getProducts(new ArrayList<>(Arrays.asList(response.data)),
                                    new ArrayList<>(Arrays.asList(response.included))));
                        } else if (response.data != null) {
                            searchResults.addAll(AppUtil.getProducts(new ArrayList<>(Arrays.asList(response.data)), new ArrayList<Entity>()));
                        } else {
                            searchResults.addAll(AppUtil.getProducts(new ArrayList<Entity>(), new ArrayList<Entity>()));
                        }

                        cartCaching.updateAllProductsFrom(searchResults);

                        if (searchResults.size() == 0) {
                            searchState = ProductSearchState.EMPTY;
                            failedResponse = response;
                            hasError = true;
                            applySearchState(searchKeyword);
                        } else {
                            postShowProducts(productItems);
                            focusSearchInput();
                        }
                    }
                    // Only a first page moves the list to the top; later pages keep the scroll
                    // position.
                    if (page == 1) {
                        rvYourSearches.scrollToPosition(0);
                    }
                }
                // An HTTP failure shows the no-result view with hasError true, so no error dialog
                // appears.
                @Override public void onFailed(Response<MultiEntityResponse> response) {
                    sortFilterView.setVisibility(View.GONE);
                    searchState = ProductSearchState.EMPTY;
                    failedResponse = response;
                    hasError = true;
                    applySearchState(searchKeyword);
                    focusSearchInput();
                }
                // Any other failure keeps its response and sets hasError false, so showNoResults
                // also shows it as an error.
                @Override public void onFailed(Object failedResponse) {
                    sortFilterView.setVisibility(View.GONE);
                    SearchStoreFragment.this.failedResponse = failedResponse;
                    searchState = ProductSearchState.EMPTY;
                    hasError = false;
                    applySearchState(searchKeyword);
                    focusSearchInput();
                }
            });
        }
    }

    /**
     * Creates the departments adapter once and refreshes its data afterwards; row height follows
     * the screen width in pixels. The list layout is reset only when another adapter is showing,
     * and a saved scroll state is applied to whichever layout manager is current.
     */
    public final void bindDepartments(List<List<SearchDepartmentItem>> T_departmentItemGroups, List<List<Entity>> T_departmentEntityGroups) {
        if (departmentsAdapter == null) {
            departmentsAdapter = new SearchDepartmentsAdapter(getActivity(), T_departmentItemGroups, T_departmentEntityGroups);
        } else {
            departmentsAdapter.updateData(T_departmentItemGroups, T_departmentEntityGroups);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        departmentsAdapter.updateHeightFromWidth(screenWidth);
        departmentsAdapter.setListener(this);
        if (!(rvYourSearches.getAdapter() instanceof SearchDepartmentsAdapter)) {
            prepareDepartmentLayout();
            rvYourSearches.setAdapter(departmentsAdapter);
        }
        if(rvDepartmentSavedRecyclerViewState !=null && rvYourSearches != null && rvYourSearches.getLayoutManager()!=null) {
            rvYourSearches.getLayoutManager().onRestoreInstanceState(rvDepartmentSavedRecyclerViewState);
        }
    }

    /**
     * Fetches the store's departments and builds the rows; isNotSearched true only prepares them,
     * false also binds them on the UI thread. A failure shows an error and leaves the previous
     * rows.
     */
    public final void loadDepartments(Entity selectedStore, boolean isNotSearched) {
        apiController.getDepartmentsByShopId(selectedStore.id, new CallbackListener.MultiEntityListener() {
            @Override public void onSuccess(List<Object> _departments, List<Object> T_included) {
                List<Entity> departments = AppUtil.cast(_departments);
                // Only the Savings and New Arrivals entries of this list are used, matched by
                // exact name.
                List<Entity> T_newArrivalEntities = AppUtil.addDefaultItem(getParentActivity(), selectedStore,
                        departments, false);
                Entity objNewArrivals = null;
                Entity savings = null;
                for (Entity entity : T_newArrivalEntities) {
                    if (entity.attributes.name.equals("New Arrivals")) {
                        objNewArrivals = entity;
                    }
                    if (entity.attributes.name.equals("Savings")) {
                        savings = entity;
                    }
                }
                departmentEntities.clear();
                if (savings != null) {
                    departmentEntities.add(savings);
                }
                // New Arrivals is listed only when the store reports at least one new arrival
                // product.
                if (selectedStore.attributes.new_arrival_products_count > 0 && objNewArrivals != null) {
                    departmentEntities.add(objNewArrivals);
                }
                departmentEntities.addAll(AppUtil.getSpecialAndRegularDepartments(departments));
                departmentItemGroups.clear();
                departmentEntityGroups.clear();
                int count = 0;
                List<SearchDepartmentItem> group = new ArrayList<>();
                List<Entity> entityGroup = new ArrayList<>();
                int i = 0;
                // Departments are grouped in rows of two.
                for (Entity department : departmentEntities) {
                    // With 5 departments the rows are [2, 2, 1]: the last row is closed when i
                    // reaches the size with count 1. With 4 they are [2, 2], since the last item
                    // closes its row through count == 2 and the size check is not reached.
                    if (count == 0) {
                        group = new ArrayList<>();
                        entityGroup = new ArrayList<>();
                    }
                    i++;
                    SearchDepartmentItem item = new SearchDepartmentItem();
                    item.departmentName = department.attributes.name;
                    item.departmentId = department.id;
                    item.departmentImageUrl = department.attributes.image_path;
                    group.add(item);
                    entityGroup.add(department);
                    count++;
                    if (count == 2) {
                        departmentItemGroups.add(group);
                        departmentEntityGroups.add(entityGroup);
                        count = 0;
                    } else if (i == departmentEntities.size()) {
                        departmentItemGroups.add(group);
                        departmentEntityGroups.add(entityGroup);
                    }
                }
                if (!isNotSearched) {
                    requireActivity().runOnUiThread(
                            () -> bindDepartments(departmentItemGroups, departmentEntityGroups));
                }
            }
            @Override public void onFailed(Object failedResponse) {
                AppUtil.showError(getActivity(), failedResponse);
            }
        });
    }

    /**
     * Styles the shared header as the recent-search title (20sp, black, not in capitals), then
     * fetches recent and popular product searches of kinds free_text, product and brand. The
     * header follows whether any came back; the list is replaced only for a non-empty reply.
     */
    public final void loadRecentSearches() {
        tvRecentSearch.setAllCaps(false);
        tvRecentSearch.setTextSize(20);
        tvRecentSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
        tvRecentSearch.setText(getText(R.string.your_recent_searches_label));
        apiController.getRecentAndPopularSearch("products", "free_text,product,brand",
                new CallbackListener.MultiEntityListener() {
                    @Override public void onSuccess(List<Object> _entities, List<Object> included) {
                        List<Entity> entities = AppUtil.cast(_entities);
                        List<SearchRecentItem> T_searchRecentItems = new ArrayList<>();
                        for (Entity entity : entities) {
                            SearchRecentItem _recentSearch = new SearchRecentItem();
                            _recentSearch.search = entity;
                            T_searchRecentItems.add(_recentSearch);
                        }
                        requireActivity().runOnUiThread(() -> {
                            tvSearchCancel.setVisibility(View.VISIBLE);
                            if (T_searchRecentItems.isEmpty()) {
                                tvRecentSearch.setVisibility(View.GONE);
                            } else {
                                tvRecentSearch.setVisibility(View.VISIBLE);
                            }
                        });

                        if (_entities != null && _entities.size() > 0) {
                            showSearchItems(T_searchRecentItems, 1);
                        }
                    }
                    @Override public void onFailed(Object failedResponse) {
                        tvRecentSearch.setVisibility(View.GONE);
                    }
                });
    }

    /** Type 1 lists recent searches, any other type lists suggestions for the current keyword. */
    public final void showSearchItems(List<SearchRecentItem> searchRecentItems, int type) {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvYourSearches.setLayoutManager(llm);
        rvYourSearches.setHasFixedSize(true);
        tvRecentSearch.setVisibility(View.VISIBLE);
        sortFilterView.setVisibility(View.GONE);
        SearchSuggestedRecentAdapter adapter;
        if (type == 1) {
            adapter = new SearchSuggestedRecentAdapter(getActivity(), "", searchRecentItems, type,
                    item -> onRecentItemSelected(item));
        } else {
            adapter = new SearchSuggestedRecentAdapter(getActivity(), searchKeyword, searchRecentItems, type,
                    item -> onSuggestionItemSelected(item));
        }
        rvYourSearches.setAdapter(adapter);
    }

    /**
     * Styles the header as the suggestions title (14sp, capitals, hint color) and asks for the
     * first 10 suggestions for the text in this store. Replies after the fragment is detached are
     * dropped, and an empty reply keeps the previous list.
     */
    public final void loadSuggestions(String productName) {
        tvRecentSearch.setAllCaps(true);
        tvRecentSearch.setTextSize(14);
        tvRecentSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.add_address_hint_text_color));
        tvRecentSearch.setText(getText(R.string.suggested_searches_label));
        tvRecentSearch.setTypeface(Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/Roboto-Medium.ttf"));
        apiController.get_suggestions_by_name_listener(selectedStore.id, productName, 1, 10,
                new CallbackListener.MultiEntityResponseListener() {
                    @Override public void onSuccess(MultiEntityResponse response) {
                        Entity[] suggestions = response.data;
                        List<SearchRecentItem> T_searchRecentItems = new ArrayList<>();
                        for (Entity entity : suggestions) {
                            SearchRecentItem _recentSearch = new SearchRecentItem();
                            _recentSearch.search = entity;
                            T_searchRecentItems.add(_recentSearch);
                        }
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> {
                                if (T_searchRecentItems.isEmpty()) {
                                    tvRecentSearch.setVisibility(View.GONE);
                                } else {
                                    tvRecentSearch.setVisibility(View.VISIBLE);
                                }
                            });
                            if (T_searchRecentItems.size() > 0) {
                                String message = "onSuccess: " + T_searchRecentItems;
                                showSearchItems(T_searchRecentItems, 2);
                            }
                        }
                    }
                    @Override public void onFailed(Response<MultiEntityResponse> response) {
                        tvRecentSearch.setVisibility(View.GONE);
                    }
                    @Override public void onFailed(Object failedResponse) {
                        tvRecentSearch.setVisibility(View.GONE);
                        String message = "onFailed: " + cachedEntities;
                    }
                });
    }

    /** Moves to the product results state, keeping the from-shop variant when searching from the shop. */
    public final void advanceSearchState() {
        if (searchState == ProductSearchState.NOT_SEARCHED_FROM_SHOP
                || searchState == ProductSearchState.SEARCHED_FROM_SHOP
                || searchState == ProductSearchState.SUGGEST_FROM_SHOP) {
            searchState = ProductSearchState.SEARCHED_FROM_SHOP;
        } else {
            searchState = ProductSearchState.PRODUCT;
        }
    }

    /**
     * The filter screen gets the store string, current department, field text and chosen brands
     * and answers with request code 10004; the sort screen gets the current sort values and
     * answers with 10003.
     */
    public final void setupSortFilterListeners() {
        sortFilterView.setOnItemsClickListener(new ProductListSortFilterView.OnClickListener() {
            @Override public void onClickedFilter() {
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", selectedStore.toString());
                bundle.putString("BUNDLE_FILTER_DEPARTMENT", filterDepartmentId);
                bundle.putString("BUNDLE_FILTER_DEPARTMENT_NAME", filterDepartmentName);
                bundle.putString("FILTER_SEARCH_KEYWORD", etSearchProduct.getText().toString());
                bundle.putBoolean("isDepartment", false);
                bundle.putStringArrayList("FILTER_ID", filterIds);
                bundle.putStringArrayList("FILTER_NAMES", filterNames);
                Intent intent = new Intent();
                intent.setClass(getContext(), FilterByCategoriesActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10004);
            }
            @Override public void onClickedSort() {
                // The sort control stays disabled until the sort screen returns to
                // onActivityResult.
                sortFilterView.setEnabled(false);
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", selectedStore.toString());
                bundle.putString("SORT_VALUE", SORT_VALUE);
                bundle.putString("SORT_BY", SORT_BY);
                Intent intent = new Intent();
                intent.setClass(getContext(), SortByCategoriesActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10003);
            }
        });
    }

    /**
     * Sort re-enables its control whatever the result. OK results from sort or filter update the
     * query and reload. RESULT_FIRST_USER from any screen posts resetSearch, so it runs after this
     * callback returns.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003) {
            sortFilterView.setEnabled(true);
        }
        if (Activity.RESULT_OK == resultCode && (requestCode == 10004 || requestCode == 10003)) {
            updateProductFromData(requestCode, data);
        }
        if (resultCode == Activity.RESULT_FIRST_USER) {
            Handler mHandler = new Handler();
            mHandler.post(this::resetSearch);
        }
    }

    /**
     * The refresh touches the adapter and cart button, so it is posted to the UI thread.
     */
    @Override public void onAddToCart(ProductItem item, List<ProductItem> productItems,
            List<ProductItem> T_newProductItems, int new_cart_count) {
        requireActivity().runOnUiThread(() -> refreshProductsAfterAdd(item, T_newProductItems, new_cart_count));
    }

    /**
     * Stores the new product items and redraws them, passing the store as closed when its status
     * is "closed".
     */
    private void refreshProductsAfterAdd(ProductItem itemData, List<ProductItem> T_newProductItems, int new_cart_count) {
        if (itemData != null) {
            CrashLogger.logUserAction(itemData.getProductId());
        }
        productItems = T_newProductItems;
        if (productListAdapter != null) {
            productListAdapter.notifyProductItems(T_newProductItems, selectedStore.attributes.status.equals("closed"));
        }
        updateCartCount(new_cart_count);
    }


    /**
     * Updates the local cart first so the change shows at once, then sends it. Success records the
     * server item id for the product and checks for a campaign pop-up; failure removes the product
     * from the local cart.
     */
    @Override public void onAddItem(int count, String productId, String weightId, String itemId, String note, String replacementPreference,
            AddItemToCartJob.Option option, Request request, String previousWeightId, int previousQuantity) {
        cartCaching.addToCartWithItemId(itemId, productId, weightId, count, replacementPreference, note);
        apiController.add_item_to_cart_listener(count, productId, weightId, itemId, note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        // Records the server cart item id from the reply's product relationship,
                        // with the weight, count, preference and note just sent.
                        cartCaching.memoizeItemId(response.data.relationships.product.data.id, response.data.id, weightId, count, replacementPreference, note);
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        handleAddToCartResponse(response, Request.ADD_TO_CART, products);
                    }
                    @Override public void onFailed(Object failedResponse) {
                        cartCaching.removeFromCart(productId);
                    }
                });
    }

    /**
     * Returns when the reply has no included entities or no products. Only a product tied to a
     * campaign is handled: the update_products preference is set on a background thread, and the
     * pop-up shows for non-blank campaign text and is dismissed otherwise.
     */
    public final void handleAddToCartResponse(SingleEntityResponse response, Request type, List<Entity> productEntities) {
        if (response.included.length == 0 || productEntities.isEmpty()) {
            return;
        }
        Entity orderData = response.data;
        Entity product = AppUtil.getEntity(orderData.relationships.product.data.id, productEntities);
        if (product.relationships.fmcg_campaign.data != null) {
            List<Entity> allEntity = AppUtil.cast(Arrays.asList(response.included));
            String tag = getFmcgPopUpText(orderData, product, allEntity);
            switch (type) {
                case ADD_TO_CART:
                case UPDATE_ITEM:
                case REMOVE_ITEM:
                    new Thread(() -> Preferences.setBoolean(Prefkey.update_products, true)).start();
                    if (!StringUtil.isNullOrBlank(tag)) {
                        showFmcgPopUp(tag, orderData.relationships.qualified_fmcg_campaign_voucher.data.id);
                    } else {
                        dismissFmcgPopUp();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing when the pop-up for this same voucher id was swiped away; any other id clears
     * that record. The text is refreshed even when the pop-up is up, but the slide-in runs only
     * when hidden, and the swipe behavior is attached when it ends.
     */
    public final void showFmcgPopUp(String tag, String id) {
        if (Preferences.getString(Prefkey.dismissed_fmcg_tier, "").equalsIgnoreCase(id)) {
            return;
        }
        Preferences.remove(Prefkey.dismissed_fmcg_tier);

        ImageView iv_fmcg_type_icon = fmcg_pop_up.findViewById(R.id.iv_fmcg_type_icon);
        TextView tv_fmcg_title = fmcg_pop_up.findViewById(R.id.tv_fmcg_title);
        // The icon's selected state marks the free-delivery kind, compared against the same string
        // getFmcgPopUpText returns for it.
        boolean isDelivery = tag.equalsIgnoreCase(getString(R.string.fmcg_free_delivery));
        iv_fmcg_type_icon.setSelected(isDelivery);
        tv_fmcg_title.setText(
                Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title), "<b>" + tag + "</b>")));

        if (!fmcg_pop_up.isShown()) {
            fmcg_pop_up.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onEnd(animator -> onFmcgSlideInEnd(id, animator))
                    .playOn(fmcg_pop_up);
        }
    }

    /**
     * Looks up the product's campaign and the order's qualified voucher among the included
     * entities and returns text by campaign kind: free delivery, the voucher's discount from cents
     * followed by "off", or free shopping. A missing entity or any other kind gives an empty
     * string, which makes the caller dismiss the pop-up.
     */
    public final String getFmcgPopUpText(Entity orderData, Entity product, List<Entity> allEntity) {
        Entity campaign = product.relationships.fmcg_campaign.data;
        if (campaign != null) {
            Entity fmcg_campaign = AppUtil.getEntity(campaign.id, allEntity);
            if (orderData.relationships.qualified_fmcg_campaign_voucher.data != null && fmcg_campaign != null) {
                switch (fmcg_campaign.attributes.kind) {
                    case "free-delivery":
                        if (AppUtil.getEntity(orderData.relationships.qualified_fmcg_campaign_voucher.data.id,
                                allEntity) != null) {
                            return getString(R.string.fmcg_free_delivery);
                        }
                        break;
                    case "peso-discount":
                        Entity qualified_voucher = AppUtil.getEntity(
                                orderData.relationships.qualified_fmcg_campaign_voucher.data.id, allEntity);
                        if (qualified_voucher != null) {
                            String discountText = String.format("%s off",
                                    StringUtil.getDisplayedBill(qualified_voucher.attributes.discount_in_cents));
                            return discountText;
                        }
                        break;
                    case "free-shopping-fee":
                        if (AppUtil.getEntity(orderData.relationships.qualified_fmcg_campaign_voucher.data.id,
                                allEntity) != null) {
                            return getString(R.string.fmcg_free_shopping);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return "";
    }

    private void onFmcgSlideInEnd(String id, Animator animator) {
        setupFmcgSwipeDismiss(id);
    }

    /**
     * Attaches an end-to-start swipe behavior; the cast needs the pop-up's layout params to be
     * CoordinatorLayout.LayoutParams. A swipe hides it and stores the voucher id, so showFmcgPopUp
     * skips that voucher later.
     */
    public final void setupFmcgSwipeDismiss(String id) {
        SwipeDismissBehavior2 swipe = new SwipeDismissBehavior2<>();
        swipe.setSwipeDirection(SwipeDismissBehavior2.SWIPE_DIRECTION_END_TO_START);
        CoordinatorLayout.LayoutParams coordinatorLayoutParams =
                (CoordinatorLayout.LayoutParams) fmcg_pop_up.getLayoutParams();
        coordinatorLayoutParams.setBehavior(swipe);
        swipe.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override public void onDismiss(View view) {
                fmcg_pop_up.setVisibility(View.GONE);
                new Thread(() -> Preferences.setString(Prefkey.dismissed_fmcg_tier, id)).start();
            }
            @Override public void onDragStateChanged(int state) {}
        });
    }

    /**
     * Clears any stored dismissal on a background thread, so a later qualifying voucher shows
     * again; slides out when visible, otherwise just hides.
     */
    public final void dismissFmcgPopUp() {
        new Thread(() -> Preferences.remove(Prefkey.dismissed_fmcg_tier)).start();
        if (fmcg_pop_up.isShown()) {
            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(animator -> onFmcgPopUpHidden(animator))
                    .playOn(fmcg_pop_up);
        } else {
            fmcg_pop_up.setVisibility(View.GONE);
        }
    }

    private void onFmcgPopUpHidden(Animator animator) {
        fmcg_pop_up.setVisibility(View.GONE);
    }

    /**
     * Dropped when detached. The first refresh after a resume restores the store and state from
     * the arguments; later ones refresh only the product items and cart count.
     */
    @Override public void onCartRefreshed(List<ProductItem> newerProductItems, List<ProductItem> T_newProductItems,
            int new_cart_count) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!storeLoaded) {
            activity.runOnUiThread(() -> initFromCart(T_newProductItems, new_cart_count));
        } else {
            activity.runOnUiThread(() -> refreshProducts(T_newProductItems, new_cart_count));
        }
    }

    private void initFromCart(List<ProductItem> T_newProductItems, int cartCount) {
        restoreFromArguments(T_newProductItems);
        updateCartCount(cartCount);
        storeLoaded = true;
    }

    @Override public void onMarkAdapterToUpdate(int position, int sectionPosition, String sectionTag) {

    }

    /**
     * Same local-first pattern as onAddItem, but the item id is memoized before the request
     * whenever one is known.
     */
    @Override public void onReduceItem(int count, String productId, String weightId, String itemId, String note,
            String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId,
            int reducedQuantity) {
        cartCaching.addToCart(itemId, productId, weightId, count, replacementPreference, note);
        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, count, replacementPreference, note);
        }
        apiController.add_item_to_cart_listener(count, productId, weightId, itemId, note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        handleAddToCartResponse(response, Request.UPDATE_ITEM, products);
                    }
                    @Override public void onFailed(Object failedResponse) {
                        // A reduce reports the new count; a weighted one (previousWeightId, its old weight)
                        // keeps its count of 1 and goes back to previousWeightId.
                        if (reducedQuantity > 0) {
                            // E.g. a reducedQuantity of 2 restores 3 when previousWeightId is
                            // null, and 2 at previousWeightId otherwise; 0 removes the product.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousWeightId != null ? reducedQuantity : reducedQuantity + 1, replacementPreference, note);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }
                });
    }

    /**
     * Failure restores previousCount at previousWeightId, or removes the product when
     * previousCount is 0 or less.
     */
    @Override public void onUpdateItem(int count, String productId, String weightId, String itemId, String note,
            String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId,
            int previousCount) {
        cartCaching.addToCart(itemId, productId, weightId, count, replacementPreference, note);
        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, count, replacementPreference, note);
        }
        apiController.add_item_to_cart_listener(count, productId, weightId, itemId, note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        handleAddToCartResponse(response, Request.UPDATE_ITEM, products);
                    }
                    @Override public void onFailed(Object failedResponse) {
                        if (previousCount > 0) {
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousCount, replacementPreference, note);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }
                });
    }

    /**
     * The memoized server item id is read before the local cart entry is removed. If nothing is
     * memoized, the passed itemId is used. A failed request shows the error and rebuilds the local
     * cart from the server's.
     */
    @Override public void onRemoveItem(int count, String productId, String weightId, String itemId, String note, String replacementPreference,
            AddItemToCartJob.Option option, Request request) {
        String resolvedItemId = cartCaching.getMemoizedItem(productId) != null
                ? cartCaching.getMemoizedItem(productId).getItemId() : itemId;
        cartCaching.removeFromCart(productId);
        apiController.add_item_to_cart_listener(count, productId, weightId, resolvedItemId, note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        handleAddToCartResponse(response, Request.REMOVE_ITEM, products);
                    }
                    @Override public void onFailed(Object failedResponse) {
                        AppUtil.showError(getParentActivity(), failedResponse);
                        apiController.reloadLocalCart(cartCaching);
                    }
                });
    }

    /**
     * Departments with an id open a department listing. Entities without an id are told apart by
     * name: New Arrivals opens a custom listing and Savings switches the activity tab. The shared
     * searchArgs bundle is edited in place, removing keys an earlier choice may have left.
     */
    @Override public void onClickDepartment(SearchDepartmentItem item, Entity departmentEntity) {
        if (departmentEntity.id != null) {
            if (departmentEntity.attributes != null) {
                CrashLogger.logUserAction(departmentEntity.attributes.name);
            }
            if (searchArgs != null) {
                searchArgs.putInt("type", ProductListingFragment.Type.DEPARTMENT.ordinal());
                searchArgs.putString("selected_department", departmentEntity.toString());
                searchArgs.remove("selected_campaign");
                searchArgs.remove("is_from_savings");
                searchArgs.remove("is_from_shop");
                searchArgs.remove("savings_type");
            }
            openDepartmentListing(searchArgs);
        } else if (departmentEntity.attributes.name.equals("New Arrivals")) {
            if (searchArgs != null) {
                searchArgs.putInt("type", CustomDepartmentFragment.Type.NEW_ARRIVAL.ordinal());
                searchArgs.putBoolean("is_from_shop", false);
                searchArgs.remove("is_from_savings");
                searchArgs.remove("savings_type");
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // A second instance is built only for its class name in the navigation log; the one
            // added below is separate.
            CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                    CustomDepartmentFragment.newInstance(searchArgs).getClass().getSimpleName());
            transaction.add(R.id.search_child_container, CustomDepartmentFragment.newInstance(searchArgs));
            transaction.commit();
        } else if (departmentEntity.attributes.name.equals("Savings")) {
            ((StoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_savings);
        }
    }

    /**
     * Readies a vertical list for departments and clears any field text with the watcher muted.
     */
    public final void prepareDepartmentLayout() {
        hideKeyboard();
        tvEmpty.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (!etSearchProduct.getText().toString().isEmpty()) {
            P_ignoreTextChange = false;
            etSearchProduct.setText("");
            pendingSearchKeyword = "";
            P_ignoreTextChange = true;
        }
        llEmpty.setVisibility(View.GONE);
        botBorder.setVisibility(View.GONE);
        rvYourSearches.setLayoutManager(linearLayoutManager);
    }

    /**
     * Opens the product screen with request code 20002; any failure, including a non-Product
     * object, is printed and the tap ignored.
     */
    @Override public void onClickProduct(Object obj, boolean fromCHZ) {
    try {
        Product product = (Product) obj;
        if (product != null) {
            if (product.entity != null && product.entity.attributes != null) {
                CrashLogger.logUserAction(product.entity.attributes.name);
            }
            Bundle bundle = new Bundle();
            bundle.putString("selected_product", product.toString());
            bundle.putBoolean("from_chz", fromCHZ);
            bundle.putBoolean("express_closed", false);
            if (getParentActivity() != null) {
                getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class, false, bundle,
                        20002, AnimationType.SLIDE_DOWN);
            }
        }
    } catch(Exception e) {
        e.printStackTrace();
    }
    }

    @Override public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    @Override public void onRefreshCache(List<Object> items) {

    }

    /**
     * The sort screen returns an enum name in SORT_VALUE; valueOf turns it into a type and throws
     * for any other name, and applySortType then replaces SORT_VALUE with the request string.
     */
    public void updateProductFromData(int requestCode, Intent data) {
        if (requestCode == 10003) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                SORT_VALUE = bundle.getString("SORT_VALUE");
                SORT_BY = bundle.getString("SORT_BY");
                isFromSort = bundle.getString("FROM_SORT");
                if (isFromSort != null && SORT_VALUE != null && isFromSort.equalsIgnoreCase("FROM_SORT")) {
                    sortFilterView.updateSortLayoutValues(SORT_VALUE);
                    sortFilterView.setEnabled(true);
                    sortType = ProductSortValueType.valueOf(SORT_VALUE);
                    applySortType(sortType);
                }
            }
        } else if (requestCode == 10004) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                filterIds.clear();
                filterNames.clear();
                FILTER_VALUE = "";
                isFromFilter = bundle.getString("FROM_FILTER");
                filterDepartmentId = bundle.getString("FROM_FILTER_DEPARTMENT");
                filterDepartmentName = bundle.getString("FROM_FILTER_DEPARTMENT_NAME");
                // The lists become the returned extras and may be null; the null checks below then
                // leave FILTER_VALUE empty.
                filterIds = (ArrayList<String>) data.getSerializableExtra("FILTER_ID");
                filterNames = (ArrayList<String>) data.getSerializableExtra("FILTER_NAMES");
                if (filterIds != null) {
                    for (int i = 0; i < filterIds.size(); i++) {
                        // Appends each id with a comma and cuts the last one, e.g. ids a, b, c
                        // give "a,b,c".
                        FILTER_VALUE += filterIds.get(i) + ",";
                    }
                    if (filterIds.size() > 0) {
                        FILTER_VALUE = FILTER_VALUE.substring(0, FILTER_VALUE.length() - 1);
                    } else {
                        FILTER_VALUE = "";
                    }
                }
                if (filterNames != null) {
                    sortFilterView.showEmptyFilter(false);
                    // Label examples: 3 names with department Dairy give "3 Brands, Department:
                    // Dairy"; a single name X gives "Brand: X"; no names and no department show
                    // the empty filter.
                    if (filterNames.size() > 1) {
                        if (StringUtil.isNullOrBlank(filterDepartmentName)) {
                            sortFilterView.updateFilterLayoutValues(filterNames.size() + " Brands");
                        } else {
                            sortFilterView.updateFilterLayoutValues(filterNames.size() + " Brands, Department: " + filterDepartmentName);
                        }
                    } else if (filterNames.size() == 1) {
                        if (StringUtil.isNullOrBlank(filterDepartmentName)) {
                            sortFilterView.updateFilterLayoutValues("Brand: " + filterNames.get(0));
                        } else {
                            sortFilterView.updateFilterLayoutValues("Brand: " + filterNames.get(0) + ", Department: " + filterDepartmentName);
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
                // Any filter result restarts the search at page 1 with the cache key cleared.
                tvRecentSearch.setVisibility(View.GONE);
                ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
                searchResults.clear();
                loadedKey = "";
                loadProducts(1);
            }
        }
    }

    /**
     * Every string starts with fmcg-campaign.status=active and ends with
     * -monthly-popular-score,-updated-at; A_TO_Z and Z_TO_A differ only by the minus on name, the
     * price orders only by the minus on amount-in-cents. Other types send an empty sort. The
     * search then restarts at page 1.
     */
    public final void applySortType(ProductSortValueType valueType) {
        switch (valueType) {
            case A_TO_Z:
                SORT_BY = "A_TO_Z";
                SORT_VALUE = "fmcg-campaign.status=active,name,-monthly-popular-score,-updated-at";
                break;
            case Z_TO_A:
                SORT_BY = "Z_TO_A";
                SORT_VALUE = "fmcg-campaign.status=active,-name,-monthly-popular-score,-updated-at";
                break;
            case LOWEST_PRICE:
                SORT_BY = "LOWEST_PRICE";
                SORT_VALUE = "fmcg-campaign.status=active,amount-in-cents,-monthly-popular-score,-updated-at";
                break;
            case HIGHEST_PRICE:
                SORT_BY = "HIGHEST_PRICE";
                SORT_VALUE = "fmcg-campaign.status=active,-amount-in-cents,-monthly-popular-score,-updated-at";
                break;
            case PROMOTIONS_FIRST:
                SORT_BY = "PROMOTIONS_FIRST";
                SORT_VALUE = "fmcg-campaign.status=active,-percent-off,-buy-x-take-y,-monthly-popular-score,-updated-at";
                break;
            default:
                SORT_BY = "POPULAR";
                SORT_VALUE = "";
                SORT_VALUE = "";
                break;
        }
        tvRecentSearch.setVisibility(View.GONE);
        ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);
        searchResults.clear();
        loadedKey = "";
        loadProducts(1);
    }

    /**
     * Registers with the parent activity, so performScroll runs when the activity asks this page
     * to scroll to the top.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentActivity() != null) {
            ((StoreMainActivity) getParentActivity()).setPageSearchScrollToTopListener(this);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_store, container, false);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * True only when search_state in the arguments is SEARCHED_FROM_SHOP or NOT_SEARCHED_FROM_SHOP
     * and the current state differs, e.g. arguments SEARCHED_FROM_SHOP while the screen is in
     * PRODUCT.
     */
    public boolean isSearchStateMismatch() {
        return (searchArgs != null && searchArgs.getString("search_state") != null)
                && (searchState != ProductSearchState.valueOf(searchArgs.getString("search_state"))
                && (searchArgs.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString())
                || searchArgs.getString("search_state").equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP.toString())));
    }

    /**
     * Shows the loading bar in place of the list; the reply or failure path restores the list.
     */
    public final void showLoadingState() {
        llLoadMore.setVisibility(View.VISIBLE);
        rvYourSearches.setVisibility(View.GONE);
    }

    /**
     * Prepares the two-column grid and moves to a results state through advanceSearchState. The
     * paging listener is replaced rather than added again, so only one listener loads pages.
     */
    public final void setupProductGrid() {
        llLoadMore.setVisibility(View.GONE);
        rvYourSearches.setVisibility(View.VISIBLE);
        botBorder.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        advanceSearchState();
        llLoadMore.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                return (position == 0) ? 2 : 1;
            }
        });
        rvYourSearches.setLayoutManager(layoutManager);
        botBorder.setBackgroundColor(AppUtil.parseColor("#efefef"));
        botBorder.setVisibility(View.VISIBLE);
        if (pagingScrollListener != null) {
            rvYourSearches.removeOnScrollListener(pagingScrollListener);
        }
        pagingScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override public void onLoadMore(int page, int totalItemsCount) {
                // Loads the page the last reply names as next, e.g. next 3 requests key "milk_3";
                // next 0 or a non-result state loads nothing.
                if (responseMeta != null && responseMeta.page.next != 0
                        && (searchState == ProductSearchState.PRODUCT
                        || searchState == ProductSearchState.SEARCHED_FROM_SHOP)) {
                    loadProducts(responseMeta.page.next);
                }
            }
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateBottomBorder(rvYourSearches.canScrollVertically(-1));
            }
        };
        rvYourSearches.addOnScrollListener(pagingScrollListener);
    }

    /**
     * Negative counts are shown as 0.
     */
    public final void updateCartCount(int cartCount) {
        if (getParentActivity() != null && isAdded() && cartCaching != null) {
            ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, Math.max(cartCount, 0));
        }
    }

    /**
     * After the first resume, reloads as a resume would, so the next cart refresh restores the
     * store again.
     */
    @Override public void needsRefreshed() {
        if (resumed) {
            storeLoaded = false;
            onStoreResumed();
        }
    }

    @Override public void needsUpdateMemo() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
    }

    /**
     * Flushes cart items not yet added through the cache before pausing, then stops bus events;
     * onResume registers again.
     */
    @Override public void onPause() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
        super.onPause();
        try {
            eventBus.unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unregisters again after onPause already did; any exception from that is printed and ignored.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        try {
            eventBus.unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * The layout listener sits on the activity's content view, which outlives this view, so it is
     * removed here.
     */
    @Override public void onDestroyView() {
        if (keyboardRootView != null && keyboardLayoutListener != null) {
            keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardRootView = null;
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

    @Override public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override public void onResume() {
        super.onResume();
        eventBus.register(this);
        onStoreResumed();
    }

    /**
     * Does nothing without selected_store. Otherwise keeps the product items, parses the store
     * with Gson, picks the state from search_state (DEPT when absent, RECENTSEARCH when
     * activateKeyboard asked), applies it and saves the store string. The border listener is
     * replaced so repeated restores do not stack listeners.
     */
    public final void restoreFromArguments(List<ProductItem> productItems) {
        if (searchArgs != null && searchArgs.containsKey("selected_store")) {
            this.productItems = productItems;
            selectedStore = new Gson().fromJson(searchArgs.getString("selected_store"),
                    Entity.class);
            if (searchArgs.containsKey("search_state")) {
                searchState = ProductSearchState.valueOf(searchArgs.getString("search_state"));
            } else {
                searchState = ProductSearchState.DEPT;
            }
            if (pendingRecentSearch) {
                searchState = ProductSearchState.RECENTSEARCH;
                pendingRecentSearch = false;
            }
            applySearchState(searchKeyword);
            Preferences.setString(Prefkey.selected_store, selectedStore.toString());
            if (borderScrollListener != null) {
                rvYourSearches.removeOnScrollListener(borderScrollListener);
            }
            borderScrollListener = new RecyclerView.OnScrollListener() {
                @Override public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    updateBottomBorder(rvYourSearches.canScrollVertically(-1));
                }
            };
            rvYourSearches.addOnScrollListener(borderScrollListener);
        }
    }

    /**
     * Runs on every resume and from needsRefreshed. Resetting storeLoaded makes the cart refresh
     * started here restore the store again; restoreSearch is queued on the UI thread and the cart
     * refresh runs on a new thread.
     */
    public void onStoreResumed() {
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }
        storeLoaded = false;
        requireActivity().runOnUiThread(() -> restoreSearch());
        new Thread(() -> refreshCart()).start();
        resumed = true;
        setToolBar();
    }

    /**
     * Keeps the refreshed items and redraws them with the store's closed flag, then updates the
     * cart button.
     */
    private void refreshProducts(List<ProductItem> productItems, int cartCount) {
        this.productItems = productItems;
        if (productListAdapter != null) {
            productListAdapter.notifyProductItems(productItems, selectedStore.attributes.status.equals("closed"));
        }
        updateCartCount(cartCount);
    }

    /**
     * Called with whether the list can still scroll up, so the border shows only when it is not at
     * the top.
     */
    public final void updateBottomBorder(boolean visible) {
        if (visible) {
            botBorder.setBackgroundColor(AppUtil.parseColor("#f4f4f4"));
            botBorder.setVisibility(View.VISIBLE);
        } else {
            botBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Watches the activity's first content child and reports keyboard changes by comparing the
     * root view's height with the visible frame.
     */
    public final void registerKeyboardListener(OnKeyboardVisibilityListener listener) {
        if (getParentActivity() == null) {
            return;
        }

        final View rootContent =
                ((ViewGroup) getParentActivity().findViewById(android.R.id.content)).getChildAt(0);

        keyboardRootView = rootContent;
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            private boolean keyboardShown;

            @Override
            public void onGlobalLayout() {
                // The keyboard counts as shown when at least 148dp of the root view are covered.
                final int keyboardDetectThreshold =
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148,
                                rootContent.getResources().getDisplayMetrics());
                rootContent.getWindowVisibleDisplayFrame(visibleFrame);
                // E.g. at density 2 the threshold is 296px; a 1920px root with a visible frame
                // 1000px tall leaves 920px, so the keyboard counts as shown.
                int keyboardCandidateHeight = rootContent.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                boolean isShown = keyboardCandidateHeight >= keyboardDetectThreshold;

                // Only changes are reported, not every layout pass.
                if (isShown == keyboardShown) {
                    return;
                }

                keyboardShown = isShown;
                listener.onVisibilityChanged(keyboardShown);
            }
        };
        rootContent.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * Hides or shows the activity's navigation view as the keyboard appears or goes.
     */
    @Override public void onVisibilityChanged(boolean visible) {
        if (getParentActivity() != null && getParentActivity() instanceof StoreMainActivity) {
            ((StoreMainActivity) getParentActivity()).hideOrShowNavView(visible);
        }
    }

    /**
     * The back arrow shows only when the screen was opened with a search keyword in its arguments.
     */
    public final void setToolBar() {
        toolbarLabel.setText(getString(R.string.title_navigation_search));
        if (searchArgs != null && searchArgs.containsKey("search_keyword")) {
            imageBack.setVisibility(View.VISIBLE);
        } else {
            imageBack.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().getWindow().setStatusBarColor(AppUtil.parseColor("#424140"));
        }
    }

    /**
     * Anything but SUCCESS, or a reply without a request, is shown as an error on the UI thread;
     * successful replies are ignored here.
     */
    @Subscribe public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        if (!singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)
                || singleEntityResponseWrapper.request == null) {
            requireActivity().runOnUiThread(() -> showResponseError(singleEntityResponseWrapper));
        }
    }

    private void showResponseError(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        AppUtil.showError(getParentActivity(), singleEntityResponseWrapper.errorResponse);
    }

    /**
     * Always returns false, which onSearchAction passes on as its result. Unlike
     * submitKeywordSearch, the recorded keyword carries no id.
     */
    public final boolean searchByKeyword(String searchQuery) {
        searchKeyword = searchQuery.trim();
        tvRecentSearch.setVisibility(View.GONE);
        if (AppUtil.isUserLogin()) {
            Entity entity = new Entity();
            AttributesBase attr = new AttributesBase();
            entity.type = "products";
            attr.name = searchQuery;
            entity.attributes = attr;
            apiController.submitKeyword(entity);
        }
        ((StoreMainActivity) getParentActivity()).updateSearchedState(ProductSearchState.PRODUCT);

        // Same cache check as submitKeywordSearch. A repeated search for the keyword whose page 1
        // is already loaded with results costs no request.
        if (!loadedKey.equals(searchKeyword + "_" + 1) || searchResults.isEmpty()) {
            searchResults.clear();
            loadedKey = "";
            loadProducts(1);
        } else if (!searchResults.isEmpty()) {
            applySearchState(searchKeyword);
        }
        return false;
    }

    /**
     * Handles only the search key and needs at least two characters: "m" is ignored, "mi"
     * searches. It moves to a results state, tells the activity, hides the keyboard and redraws
     * current items before searching.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (etSearchProduct.getText().length() > 1 && getParentActivity() != null) {
                CrashLogger.logUserAction(" Searched from " + CrashLogger.getId(etSearchProduct) + " " + etSearchProduct.getText().toString());
                String searchQuery = etSearchProduct.getText().toString();
                if (!searchQuery.isEmpty()) {
                    advanceSearchState();
                    ((StoreMainActivity) getParentActivity()).updateSearchedState(searchState);
                    hideKeyboard();
                    etSearchProduct.clearFocus();
                    if (productListAdapter != null) {
                        productListAdapter.notifyProductItems(productItems,
                                selectedStore.attributes.status.equals("closed"));
                    }
                    return searchByKeyword(searchQuery);
                } else {
                    hideKeyboard();
                    etSearchProduct.clearFocus();
                }
            }
        }
        return false;
    }

    /**
     * On a tap release with no keyword, a department list saves its scroll state and the screen
     * moves to recent searches, or NOT_SEARCHED_FROM_SHOP when searching from the shop; with a
     * keyword in PRODUCT it redraws the results. Returning false lets the field handle the touch
     * as usual.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        CrashLogger.logUserAction(CrashLogger.getId(etSearchProduct));
        if (event.getAction() == MotionEvent.ACTION_UP && searchKeyword.isEmpty()) {
            if (searchState.equals(ProductSearchState.DEPT)) {
                if(rvYourSearches != null && rvYourSearches.getLayoutManager()!=null) {
                    rvDepartmentSavedRecyclerViewState = rvYourSearches.getLayoutManager().onSaveInstanceState();
                }
            }
            P_ignoreTextChange = true;
            if (searchState.equals(ProductSearchState.NOT_SEARCHED_FROM_SHOP)
                    || searchState.equals(ProductSearchState.SEARCHED_FROM_SHOP)) {
                searchState = ProductSearchState.NOT_SEARCHED_FROM_SHOP;
            } else {
                searchState = ProductSearchState.RECENTSEARCH;
            }
            if (productListAdapter != null) {
                productListAdapter.notifyProductItems(productItems, selectedStore.attributes.status.equals("closed"));
            }
            applySearchState("");
        } else if (event.getAction() == MotionEvent.ACTION_UP && searchState.equals(ProductSearchState.PRODUCT)) {
            if (productListAdapter != null) {
                productListAdapter.notifyProductItems(productItems, selectedStore.attributes.status.equals("closed"));
            }
            applySearchState(searchKeyword);
        }
        return false;
    }

    /**
     * Uses the focused view's window token; with nothing focused there is no keyboard to hide.
     */
    public final void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Called after results are drawn: shows the keyboard once when activateKeyboard asked for it,
     * otherwise hides it. Focus is requested only when the selection ends at position 0.
     */
    public final void focusSearchInput() {
        if (keyboardPending) {
            keyboardPending = false;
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

    @Override public void performScroll() {
        rvYourSearches.smoothScrollToPosition(0);
    }

    /**
     * Scrolls to the top when not already there, then records what comes next: from DEPT the next
     * restore opens recent searches, from product states the next drawn results show the keyboard.
     */
    public void activateKeyboard() {
        if (rvYourSearches.canScrollVertically(-1)) {
            performScroll();
        }
        if (searchState.equals(ProductSearchState.DEPT)) {
            pendingRecentSearch = true;
        } else if (searchState.equals(ProductSearchState.PRODUCT)
                || searchState.equals(ProductSearchState.SEARCHED_FROM_SHOP)) {
            this.keyboardPending = true;
        }
    }

    /**
     * Clears keyword, sort string and every filter and hides the sort and filter bar; SORT_BY is
     * left as it is.
     */
    public final void resetFilters() {
        FILTER_VALUE = "";
        SORT_VALUE = "";
        searchKeyword = "";
        pendingSearchKeyword = "";
        sortFilterView.showEmptyFilter(true);
        sortFilterView.setVisibility(View.GONE);
        filterDepartmentId = "";
        filterDepartmentName = "";
        filterIds.clear();
        filterNames.clear();
    }

    /**
     * Sets up the grid and empties the adapter so later results can reuse them, then hides the
     * list behind the empty view with the keyword in its message. An error dialog appears only
     * when ignore is false and a response is given.
     */
    public final void showNoResults(Object result, boolean ignore) {
        tvRecentSearch.setVisibility(View.GONE);
        llLoadMore.setVisibility(View.GONE);
        searchResults.clear();
        setupProductGrid();
        if (productListAdapter != null) {
            productListAdapter.updateProducts(searchResults);
        } else {
            bindProductAdapter(new ArrayList<ProductItem>());
        }
        botBorder.setVisibility(View.GONE);
        rvYourSearches.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        txtNoResult.setText(getString(R.string.search_no_result, searchKeyword));
        if (!ignore && result != null) {
            AppUtil.showError(getParentActivity(), result);
        }
    }

    /**
     * Cached results are kept only when the loaded page 1 is for this keyword; the adapter is
     * dropped and applySearchState either redraws them or searches.
     */
    @Override public void onClickRecentSearch(YourSearchItem item) {
        advanceSearchState();
        searchKeyword = item.searchTerm;
        if (!loadedKey.equals(searchKeyword + "_" + 1)) {
            searchResults.clear();
        }
        if (getParentActivity() != null) {
            ((StoreMainActivity) getParentActivity()).updateSearchedData();
        }
        rvYourSearches.setAdapter(null);
        applySearchState(searchKeyword);
    }

    /**
     * Same flow as onClickRecentSearch, for a suggestion term.
     */
    @Override public void onClickSuggestion(SearchSuggestionItem item) {
        advanceSearchState();
        searchKeyword = item.searchSuggestion;
        if (!loadedKey.equals(searchKeyword + "_" + 1)) {
            searchResults.clear();
        }
        if (getParentActivity() != null) {
            ((StoreMainActivity) getParentActivity()).updateSearchedData();
        }
        rvYourSearches.setAdapter(null);
        applySearchState(searchKeyword);
    }
}

/*
 * Runs a store search screen that turns typed text into suggestion lookups and a chosen keyword
 * into a paged grouped search, with one row per shop carrying its matched products, campaigns and
 * vouchers. The upper list shows recent or suggested searches and the lower list shows grouped
 * shop results. The visibility methods switch between the two lists and also set the shared label,
 * no-result image and no-result text. Timer tasks run on Timer threads, and several view updates
 * from them and from API callbacks are posted with runOnUiThread. A cart badge and a promotional
 * pop-up follow cart events from the event bus while the activity is resumed, and also follow
 * results returned from the cart page. A click on a result opens the express or the regular store
 * page with the current keyword and search score.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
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
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.interfaces.SearchProductUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.SearchRecentItem;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.SearchSuggestedRecentAdapter;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.ThemeManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * The activity is its own callback target for the list adapters, the cart cache and search-product
 * updates, and the two cart callbacks below refresh the badge through runOnUiThread.
 */
public class SearchActivity extends BaseActivity implements CallbackListener.SearchItemCallback, CallbackListener.SimpleCallback, CartListener, SearchProductUpdateListener {
    public final List<SearchRecentItem> searchItems = new ArrayList<>();
    /**
     * Holds grouped results across pages: a page-1 response clears it, later pages from the scroll
     * listener append to it, and the whole list goes to the grouped adapter each time.
     */
    public final List<SearchRecentItem> groupedShopItems = new ArrayList<>();
    /**
     * Parsed once, when the activity object is built, from the stored selected-area JSON; its id
     * scopes the suggestion requests and both grouped search requests.
     */
    public final Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
    /**
     * Paging info from the latest grouped search response: populateSearchResults reads page.number
     * to decide whether to reset, and onLoadMore reads page.next, where 0 means there is no
     * further page.
     */
    public Meta meta;
    @Inject
    public ApiController apiController;
    @BindView(R.id.editTextSearchView)
    public EditText searchView;
    @BindView(R.id.iv_search_close)
    public ImageView imgClearSearch;
    @BindView(R.id.tvSearchFor)
    public TextView txtSearchFor;
    @BindView(R.id.txtNoResult)
    public TextView txtNoResult;
    @BindView(R.id.imgNoResult)
    public ImageView imgNoResult;
    @BindView(R.id.recyclerViewRecentPopularSearch)
    public RecyclerView recyclerViewRecentPopularSearch;
    @BindView(R.id.recyclerViewGroupedShopSearch)
    public RecyclerView recyclerViewGroupedShopSearch;
    @BindView(R.id.text_toolbar_label)
    public TextView titleText;
    /**
     * Debounce timer for suggestion lookups; a new one is made after each text change, and it is
     * cancelled by the next keystroke and in onDestroy.
     */
    public Timer searchTimer;
    /**
     * Delay timer for the grouped search, replaced only by hideKeyboardAndScheduleSearch, so at
     * most one grouped search is pending at a time.
     */
    private Timer searchRequestTimer;
    /**
     * Reassigned by both setupGroupedShopList and bindRecentSearchList; the endless scroll
     * listener keeps its own reference to the manager made for the grouped list.
     */
    public LinearLayoutManager layoutManager;
    public SearchSuggestedRecentAdapter groupedShopAdapter;
    public CartCaching cartCaching;
    public SearchSuggestedRecentAdapter recentAdapter;
    /**
     * Keyword of the grouped results currently shown, reused for pagination and sent to the store
     * page; shop entries opened from the recent or suggested list reset it to empty first.
     */
    public String searchKeyword = "";
    @BindView(R.id.tv_label_search)
    public TextView tv_label_search;
    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;
    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;
    @Inject
    public ItemsDao itemsDao;
    @Inject
    public EventBus eventBus;
    @BindView(R.id.fmcg_pop_up)
    public CardView fmcg_pop_up;

    /**
     * Click handler for grouped rows: it opens the row's shop and passes the score from that row's
     * grouped search entity.
     */
    private void openStoreFromItem(SearchRecentItem searchRecentItem) {
        Entity searchedShop = searchRecentItem.shop;
        launchStorePage(searchedShop, searchRecentItem.search.attributes.search_score);
    }

    /**
     * An item with no location name is a plain keyword, so the text is put into the box and a
     * page-1 grouped search is scheduled. An item with a location name is a shop entry, and it
     * opens that store at once.
     */
    private void onRecentItemClick(SearchRecentItem searchRecentItem) {
        Entity entitySearch = searchRecentItem.search;
        if (StringUtil.isNullOrBlank(entitySearch.attributes.location_name)) {
            // setText also fires the text watcher, so a suggestion lookup is scheduled at 500 ms,
            // ahead of the grouped search at 850 ms, which then replaces the lists with results.
            searchView.setText(entitySearch.attributes.keyword);
            searchView.setSelection(searchView.getText().length());
            recyclerViewRecentPopularSearch.setVisibility(View.GONE);
            this.tv_label_search.setVisibility(View.GONE);
            hideKeyboardAndScheduleSearch(searchView.getText().toString(), 1);
        } else {
            this.searchKeyword = "";
            launchStorePage(searchRecentItem.shop, searchRecentItem.search.attributes.search_score);
        }
    }

    /**
     * Uses the same branching as onRecentItemClick, but the box gets the suggestion's name rather
     * than its keyword.
     */
    private void onSuggestedItemClick(SearchRecentItem searchRecentItem) {
        Entity entitySearch = searchRecentItem.search;
        if (AppUtil.isUserLogin()) {
            // The chosen suggestion is submitted only for a logged-in user, and this happens
            // before either branch runs.
            apiController.submitKeyword(entitySearch);
        }
        if (StringUtil.isNullOrBlank(entitySearch.attributes.location_name)) {
            searchView.setText(entitySearch.attributes.name);
            searchView.setSelection(searchView.getText().length());
            recyclerViewRecentPopularSearch.setVisibility(View.GONE);
            tv_label_search.setVisibility(View.GONE);
            hideKeyboardAndScheduleSearch(searchView.getText().toString(), 1);
        } else {
            this.searchKeyword = "";
            launchStorePage(searchRecentItem.shop, searchRecentItem.search.attributes.search_score);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Only the IME search action with at least two characters starts a search and consumes the
     * event; any other action, or shorter text, returns false so the system handles it.
     */
    private boolean onSearchAction(TextView textView, int i, KeyEvent event) {
        if (i == EditorInfo.IME_ACTION_SEARCH && searchView.getText().length() > 1) {
            String query = searchView.getText().toString();
            hideSoftKeyboard();
            hideKeyboardAndScheduleSearch(searchView.getText().toString(), 1);
            recyclerViewRecentPopularSearch.setVisibility(View.GONE);
            tv_label_search.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Runs when the slide-in animation ends, so the swipe behaviour is attached only once the
     * pop-up is in place, carrying the tier id to store if the pop-up is swiped away.
     */
    private void onFmcgPopUpEntered(String tierId, Animator animator) {
        this.implementSwipeDismiss(tierId);
    }

    /**
     * Hides the pop-up only after the slide-out finishes, so it stays visible while it animates.
     */
    private void onFmcgPopUpSlideOutEnd(Animator animator) {
        this.fmcg_pop_up.setVisibility(View.GONE);
    }

    /**
     * Shows either the no-result state, whose message uses the trimmed query, or the grouped list
     * fed with all rows gathered so far. Both branches hide the recent list and the search-for
     * prompt. It touches views, so callers post it to the UI thread.
     */
    private void updateSearchResultsView(String query) {
        if (groupedShopItems.isEmpty()) {
            tv_label_search.setVisibility(View.GONE);
            recyclerViewRecentPopularSearch.setVisibility(View.GONE);
            txtNoResult.setText(getString(R.string.search_no_result, query.trim()));
            imgNoResult.setVisibility(View.VISIBLE);
            txtNoResult.setVisibility(View.VISIBLE);
            txtSearchFor.setVisibility(View.GONE);
        } else {
            tv_label_search.setVisibility(View.VISIBLE);
            imgNoResult.setVisibility(View.GONE);
            txtNoResult.setVisibility(View.GONE);
            recyclerViewRecentPopularSearch.setVisibility(View.GONE);
            recyclerViewGroupedShopSearch.setVisibility(View.VISIBLE);
            txtSearchFor.setVisibility(View.GONE);
            groupedShopAdapter.updateAdapter(groupedShopItems);
        }
    }

    /**
     * Runs on a new thread for each CountRefresh event; refreshCart receives this class's simple
     * name.
     */
    private void refreshCartFromCountRefresh() {
        cartCaching.refreshCart(SearchActivity.this.getClass().getSimpleName());
    }

    /**
     * Runs on a new thread from onCreate, after cartCaching has been built.
     */
    private void refreshCartOnCreate() {
        cartCaching.refreshCart(SearchActivity.this.getClass().getSimpleName());
    }

    /**
     * Runs on a new thread on every resume, so the badge can catch up with cart changes made on
     * other screens.
     */
    private void refreshCartOnResume() {
        if (cartCaching != null) {
            cartCaching.refreshCart(SearchActivity.this.getClass().getSimpleName());
        }
    }

    /**
     * Posts a RefreshAdapter with no position, unlike onActivityResult, which may pass the adapter
     * position it got back.
     */
    private void postRefreshAdapter() {
        RefreshAdapter fromAdapterPosition = new RefreshAdapter();
        eventBus.post(fromAdapterPosition);
    }

    /**
     * A successful response with a known request updates the pop-up, and a remove-from-cart
     * response also refreshes the adapters. Any other case, including success without a request,
     * shows the error response.
     */
    private void handleSingleEntityResponse(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) && singleEntityResponseWrapper.request != null) {
            if (singleEntityResponseWrapper.request.equals(Request.REMOVE_FROM_CART)) {
                // The caller has already moved onto the UI thread, so runOnUiThread runs the post
                // at once.
                SearchActivity.this.runOnUiThread(SearchActivity.this::postRefreshAdapter);
            }

            updateFmcgPopUp(singleEntityResponseWrapper.result, singleEntityResponseWrapper.request);
        } else {
            AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
        }
    }

    /**
     * Restores the label to the recent-searches style (20 sp, black, mixed case), because the
     * suggested-searches header switches it to 14 sp capitals in a hint colour.
     */
    private void showRecentSearchesHeader() {
        recyclerViewRecentPopularSearch.setVisibility(View.VISIBLE);
        recyclerViewGroupedShopSearch.setVisibility(View.GONE);
        tv_label_search.setAllCaps(false);
        tv_label_search.setTextSize(20);
        tv_label_search.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_label_search.setText(getText(R.string.your_recent_searches_label));
    }

    /**
     * Header for grouped results, with the term put into the stores_offering format; list
     * visibility is left to updateSearchResultsView.
     */
    private void showStoresOfferingHeader(String searchTerm) {
        this.imgNoResult.setVisibility(View.GONE);
        this.txtSearchFor.setVisibility(View.GONE);
        tv_label_search.setAllCaps(false);
        tv_label_search.setTextSize(20);
        tv_label_search.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_label_search.setText(String.format(getString(R.string.stores_offering), searchTerm));
    }

    /**
     * Applied each time the debounced lookup fires, before the API answers: 14 sp, all capitals,
     * hint colour and a medium font loaded from assets.
     */
    private void showSuggestedSearchesHeader() {
        tv_label_search.setAllCaps(true);
        tv_label_search.setTextSize(14);
        tv_label_search.setTextColor(ContextCompat.getColor(this, R.color.add_address_hint_text_color));
        tv_label_search.setText(getText(R.string.suggested_searches_label));
        tv_label_search.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
    }

    /**
     * Builds one SearchRecentItem per search entity in a grouped search page and joins each
     * entity's relationships against the included entities, sorted by type. On page 1 the earlier
     * rows and adapter contents are dropped; later pages append, and the adapter then receives the
     * whole list. meta must already hold this response's paging info, which both callers set just
     * before calling. Header and list updates are posted with runOnUiThread.
     */
    public final void populateSearchResults(List<Object> entities, List<Object> includes, String searchQuery) {
        showStoresOfferingHeaderOnUiThread(searchQuery);
        this.searchKeyword = searchQuery;
        if (meta.page.number == 1) {
            groupedShopItems.clear();
            groupedShopAdapter.clearAdapter();
        }
        if (!entities.isEmpty()) {
            // The includes list mixes types, so each type is filtered out once per page rather
            // than once per search entity.
            List<Entity> searchList = AppUtil.cast(entities);
            List<Entity> allProductEntities = AppUtil.getEntitiesByType("products", AppUtil.cast(includes));
            List<Entity> shopList = AppUtil.getEntitiesByType("shops", AppUtil.cast(includes));
            List<Entity> campaignList = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(includes));
            List<Entity> voucherList = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(includes));

            for (Entity searchEntity : searchList) {
                SearchRecentItem groupedShopItem = new SearchRecentItem();
                groupedShopItem.search = searchEntity;
                // Each search entity points at one shop by id, and that shop entity is taken from
                // the included shops.
                groupedShopItem.shop = AppUtil.getEntity(searchEntity.relationships.shop.data.id, shopList);
                // Product ids listed on the search entity are resolved against all included
                // products, so a row shows only the products that matched in that shop.
                List<Entity> relatedProducts = AppUtil.getEntities(AppUtil.getListIds(searchEntity, "products"), allProductEntities);
                groupedShopItem.products = relatedProducts;
                // Active campaigns referenced by this search entity; a product's campaign is kept
                // only if it appears in this list.
                List<Entity> relatedCampaigns = AppUtil.getEntities(AppUtil.getListIds(searchEntity, "active-fmcg-campaigns"), campaignList);

                // Collect the active campaigns that the shop's matched products belong to
                for (Entity product : relatedProducts) {
                    // A product without a campaign has null data and is skipped, and a campaign id
                    // not found among relatedCampaigns is skipped as well.
                    Entity campaignData = product.relationships.fmcg_campaign.data;
                    if (campaignData != null) {
                        Entity matchedCampaign = AppUtil.getEntity(campaignData.id, relatedCampaigns);
                        if (matchedCampaign != null) {
                            groupedShopItem.fmcg_campaigns.add(matchedCampaign);
                        }
                    }
                }

                // Vouchers are resolved only when at least one campaign matched; otherwise
                // fmcg_campaign_vouchers keeps its default from SearchRecentItem.
                if (!groupedShopItem.fmcg_campaigns.isEmpty()) {
                    groupedShopItem.fmcg_campaign_vouchers = AppUtil.getEntities(AppUtil.getListIds(groupedShopItem.fmcg_campaigns, "fmcg-campaign-vouchers"), voucherList);
                }

                groupedShopItems.add(groupedShopItem);
            }
        }


        // Passes this response's query rather than the field, so the no-result message names the
        // term that was just searched.
        this.runOnUiThread(() -> SearchActivity.this.updateSearchResultsView(searchQuery));
    }

    /**
     * Sends the shop to the store page as JSON, together with the current searchKeyword and the
     * score; express shops open the express store activity. score must not be null, because
     * putDouble takes a primitive double.
     */
    public final void launchStorePage(Entity selectedEntityShop, Double score) {
        Bundle bundle = new Bundle();
        bundle.putString("selected_store", new Gson().toJson(selectedEntityShop));
        bundle.putString("search_keyword", this.searchKeyword);
        bundle.putDouble("search_score", score);
        if (selectedEntityShop.attributes.express) {
            launchNextPage(this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_RIGHT);
        } else {
            launchNextPage(this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_RIGHT);
        }

    }

    /**
     * onTextChanged cancels the pending lookup and swaps the font, and afterTextChanged then
     * updates the search-for prompt and schedules a fresh lookup 500 ms later. Usable text leads
     * to suggestions, while blank or one-character text reloads recent searches.
     */
    public final void setupSearchTextWatcher() {
        this.searchView.addTextChangedListener(new TextWatcher() {
            private void searchFor(String keyword, View view) {
                hideKeyboardAndScheduleSearch(keyword, 1);
            }

            // Emptying the box fires the watcher again, which schedules another recent-search load
            // 500 ms later, on top of the immediate one here.
            private void clearSearch(View view) {
                searchView.setText("");
                imgNoResult.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.GONE);
                loadRecentAndPopularSearches();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text must not be blank, but the length check uses the untrimmed
                // text, so " a" has length 2 and still qualifies, with the prompt and suggestions
                // using "a".
                if (editable != null && !editable.toString().trim().isEmpty() && searchView.getText().length() >= 2) {
                    String searchText = editable.toString().trim();
                    imgClearSearch.setVisibility(View.VISIBLE);
                    String searchForText = SearchActivity.this.getString(R.string.search_for_freetext, searchText);
                    txtSearchFor.setVisibility(View.VISIBLE);
                    txtSearchFor.setText(searchForText);
                    // Both listeners are replaced on each qualifying change so that they capture
                    // the latest trimmed text.
                    txtSearchFor.setOnClickListener(view -> searchFor(searchText, view));
                    imgClearSearch.setOnClickListener((v) -> clearSearch(v));
                } else {
                    imgClearSearch.setVisibility(View.GONE);
                    txtSearchFor.setVisibility(View.GONE);
                }

                // Debounced lookup; a new keystroke cancels it in onTextChanged
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    public void run() {
                        // The check runs again on the Timer thread when the task fires; both
                        // lookups post their header changes to the UI thread themselves.
                        if (editable != null && !editable.toString().trim().isEmpty() && searchView.getText().length() >= 2) {
                            loadSearchSuggestions(editable.toString().trim());
                        } else {
                            loadRecentAndPopularSearches();
                        }
                    }
                }, 500);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty box shows its hint in the medium font, and typed text uses the regular
                // font; the typeface is loaded from assets again on each change.
                if (charSequence.length() == 0)
                    searchView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
                else
                    searchView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
                // Cancelling here, before afterTextChanged makes the next timer, is what turns the
                // 500 ms lookup into a debounce: only the last change in a burst reaches the API.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            }
        });
    }

    /**
     * Closes the keyboard, then runs searchShopProducts for the given keyword and page 850 ms
     * later on a Timer thread.
     */
    public final void hideKeyboardAndScheduleSearch(String keyword, Integer page_num) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View tempView = getCurrentFocus();
        // With nothing focused, a new unattached View stands in, so there is still a view to ask
        // for a window token.
        if (tempView == null) {
            tempView = new View(this);
        }

        imm.hideSoftInputFromWindow(tempView.getWindowToken(), 0);
        // Each call cancels the Timer of the previous call, so two calls within 850 ms send only
        // the later request. The search runs on the Timer thread.
        if (searchRequestTimer != null) {
            searchRequestTimer.cancel();
        }
        searchRequestTimer = new Timer();
        searchRequestTimer.schedule(new TimerTask() {
            public void run() {
                searchShopProducts(keyword, page_num);

            }
        }, 850);
    }

    /**
     * Finds the line item's product among the included products and computes a message only when
     * that product belongs to a campaign. For add, update and remove requests, a non-empty message
     * shows the pop-up for the qualified voucher, and an empty one hides it. Other requests, or an
     * empty included array, change nothing.
     */
    public final void updateFmcgPopUp(SingleEntityResponse singleEntityResponse, Request request) {
        if (singleEntityResponse.included.length != 0) {
            Entity lineItem = singleEntityResponse.data;

            List<Entity> cartProducts = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
            Entity product = AppUtil.getEntity(lineItem.relationships.product.data.id, cartProducts);

            if (product.relationships.fmcg_campaign.data != null) {
                List<Entity> includedEntities = AppUtil.cast(Arrays.asList(singleEntityResponse.included));
                String freeTxtMsg = this.getQualifiedFmcgMessage(lineItem, product, includedEntities);

                switch (request) {
                    case REMOVE_ITEM:
                    case UPDATE_ITEM:
                    case ADD_TO_CART:
                        // Flags in preferences that product lists need updating after each add,
                        // update or remove that reaches this point.
                        Preferences.setBoolean(Prefkey.update_products, true);
                        if (!StringUtil.isNullOrBlank(freeTxtMsg)) {
                            // getQualifiedFmcgMessage returns text only when the line item has
                            // qualified voucher data, so the voucher id read here is present.
                            showFmcgPopUp(freeTxtMsg, lineItem.relationships.qualified_fmcg_campaign_voucher.data.id);
                        } else {
                            hideFmcgPopUp();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Requests one page of grouped results for the keyword within the selected area.
     */
    public final void searchShopProducts(String keyword, Integer page) {
        this.apiController.groupSearchShopProduct(keyword, selectedArea.id, page, new CallbackListener.PaginationMultiEntityListener() {
            @Override
            public void onFailed(Object object) {
                String s = "onFailed: " + searchItems;
            }

            @Override
            public void onSuccess(Meta meta, List<Object> entities, List<Object> includes) {
                searchItems.clear();
                if (entities != null) {
                    // meta is stored before populateSearchResults, because that method reads
                    // page.number to tell page 1 from later pages.
                    SearchActivity.this.meta = meta;
                    SearchActivity.this.populateSearchResults(entities, includes, keyword);
                } else {
                    // With null entities, the rows and adapter are cleared and the no-result state
                    // is set directly from this callback.
                    groupedShopItems.clear();
                    groupedShopAdapter.clearAdapter();
                    SearchActivity.this.tv_label_search.setVisibility(View.GONE);
                    SearchActivity.this.recyclerViewRecentPopularSearch.setVisibility(View.GONE);
                    SearchActivity.this.txtNoResult.setText(SearchActivity.this.getString(R.string.search_no_result, keyword.trim()));
                    SearchActivity.this.imgNoResult.setVisibility(View.VISIBLE);
                    SearchActivity.this.txtNoResult.setVisibility(View.VISIBLE);
                    SearchActivity.this.txtSearchFor.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * These wrappers let header changes be requested from Timer threads and API callbacks, with
     * the view work posted to the UI thread.
     */
    public final void showRecentSearchesHeaderOnUiThread() {
        runOnUiThread(() -> {
            showRecentSearchesHeader();
        });
    }

    public final void showStoresOfferingHeaderOnUiThread(String searchText) {
        runOnUiThread(() -> {
            showStoresOfferingHeader(searchText);
        });
    }

    public final void showSuggestedSearchesHeaderOnUiThread() {
        runOnUiThread(() -> {
            showSuggestedSearchesHeader();
        });
    }

    public final void setToolbarTitle(String toolbarTitle) {
        this.titleText.setText(toolbarTitle);
    }

    /**
     * The adapter starts with an empty list and mode 3, and opens the store on click;
     * searchKeyword is still empty when the adapter is built.
     */
    public final void setupGroupedShopList() {
        layoutManager = new LinearLayoutManager(this);
        this.recyclerViewGroupedShopSearch.setLayoutManager(this.layoutManager);
        recyclerViewGroupedShopSearch.setHasFixedSize(true);
        groupedShopAdapter = new SearchSuggestedRecentAdapter(this, searchKeyword, new ArrayList(), 3, this::openStoreFromItem);
        this.recyclerViewGroupedShopSearch.setAdapter(groupedShopAdapter);
        this.recyclerViewGroupedShopSearch.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            public void onLoadMore(int page, int totalItemsCount) {
                // The page argument is ignored: the next page number comes from meta, and a
                // missing meta or a next value of 0 means there is nothing more to load.
                if (SearchActivity.this.meta != null && SearchActivity.this.meta.page.next != 0) {
                    SearchActivity.this.apiController.groupSearchShopProduct(SearchActivity.this.searchKeyword, SearchActivity.this.selectedArea.id, SearchActivity.this.meta.page.next, new CallbackListener.PaginationMultiEntityListener() {
                        @Override
                        public void onFailed(Object object) {
                            String message = "onFailed: " + SearchActivity.this.groupedShopItems;
                        }

                        @Override
                        public void onSuccess(Meta meta, List<Object> entities, List<Object> includes) {
                            if (entities != null) {
                                SearchActivity.this.meta = meta;
                                // Appends to the current rows unless the returned page number is
                                // 1, and the saved keyword keeps later pages tied to the search
                                // that is on screen.
                                SearchActivity.this.populateSearchResults(entities, includes, SearchActivity.this.searchKeyword);
                            } else {
                                // Unlike the first-page path, this branch keeps the existing rows
                                // and adapter contents while it shows the no-result views.
                                SearchActivity.this.tv_label_search.setVisibility(View.GONE);
                                SearchActivity.this.recyclerViewRecentPopularSearch.setVisibility(View.GONE);
                                SearchActivity.this.txtNoResult.setText(SearchActivity.this.getString(R.string.search_no_result, SearchActivity.this.searchKeyword.trim()));
                                SearchActivity.this.imgNoResult.setVisibility(View.VISIBLE);
                                SearchActivity.this.txtNoResult.setVisibility(View.VISIBLE);
                                SearchActivity.this.txtSearchFor.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * A new adapter is built for the upper list on each call. Option 1 is recent searches with
     * onRecentItemClick, and option 2 is suggestions with onSuggestedItemClick, which also shows
     * the search-for prompt again. Any other option keeps the previous recentAdapter.
     */
    public final void bindRecentSearchList(String keyword, List<SearchRecentItem> items, int option) {
        layoutManager = new LinearLayoutManager(this);
        this.recyclerViewRecentPopularSearch.setLayoutManager(layoutManager);
        recyclerViewRecentPopularSearch.setHasFixedSize(true);
        txtSearchFor.setVisibility(View.GONE);
        imgNoResult.setVisibility(View.GONE);
        txtNoResult.setVisibility(View.GONE);
        if (option == 1) {
            recentAdapter = new SearchSuggestedRecentAdapter(this, keyword, items, option, this::onRecentItemClick);
        } else if (option == 2) {
            txtSearchFor.setVisibility(View.VISIBLE);
            recentAdapter = new SearchSuggestedRecentAdapter(this, keyword, items, option, this::onSuggestedItemClick);
        }

        this.recyclerViewRecentPopularSearch.setAdapter(recentAdapter);
    }

    /**
     * Sets up the empty state: recent searches load at once, and from then on typed text is
     * handled by the watcher and the IME search action.
     */
    public final void initViews() {
        searchView.requestFocus();
        findViewById(R.id.image_back).setOnClickListener(this::onBackClick);
        setToolbarTitle("Search");
        loadRecentAndPopularSearches();
        setupSearchTextWatcher();
        searchView.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * Shows the cached cart size. An empty cart hides both the cart bar and the pop-up.
     */
    public final void updateCartBadge() {
        int cartSize = cartCaching.getCartSize();
        this.tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartSize));
        // Text size drops from 12 to 10 sp at three digits: a count of 99 stays at 12 sp and 100
        // drops to 10 sp.
        if (Integer.parseInt(this.tvCartItems.getText().toString()) < 100) {
            tvCartItems.setTextSize(12);
        } else {
            tvCartItems.setTextSize(10);
        }

        if (cartSize != 0) {
            this.viewCart.setVisibility(View.VISIBLE);
        } else {
            hideFmcgPopUp();
            this.viewCart.setVisibility(View.GONE);

        }
    }

    /**
     * Fetches recent and popular product searches with an empty query and pairs each one with its
     * searched shop from the includes when it has one. An empty result hides the label and the
     * list.
     */
    public final void loadRecentAndPopularSearches() {
        showRecentSearchesHeaderOnUiThread();
        apiController.getRecentAndPopularSearch("products", "", new CallbackListener.MultiEntityListener() {
            private void updateLabelVisibility(List<SearchRecentItem> searchRecentItems) {
                if (searchRecentItems.isEmpty()) {
                    tv_label_search.setVisibility(View.GONE);
                } else {
                    tv_label_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Object object) {
                String message = "onFailed: " + SearchActivity.this.searchItems;
            }

            @Override
            public void onSuccess(List<Object> entities, List<Object> includes) {
                List<Entity> searchList = AppUtil.cast(entities);
                List<Entity> shopList = AppUtil.cast(includes);
                List<SearchRecentItem> searchRecentItems = new ArrayList();

                for (Entity searchEntity : searchList) {
                    SearchRecentItem item = new SearchRecentItem();
                    // The shop lookup needs a non-empty includes list and a searched_shop
                    // relationship; otherwise item.shop stays unset.
                    if (shopList != null && !shopList.isEmpty() && searchEntity.relationships.searched_shop.data != null) {
                        item.shop = AppUtil.getEntity(searchEntity.relationships.searched_shop.data.id, shopList);
                    }

                    item.search = searchEntity;
                    searchRecentItems.add(item);
                }


                runOnUiThread(() -> updateLabelVisibility(searchRecentItems));
                if (entities != null && entities.size() > 0) {
                    // Bound with an empty highlight keyword and option 1, so clicks go to
                    // onRecentItemClick.
                    bindRecentSearchList("", searchRecentItems, 1);
                } else {
                    recyclerViewRecentPopularSearch.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Fetches suggestions for the typed keyword in the selected area and shows them in the upper
     * list, hiding any grouped results.
     */
    public final void loadSearchSuggestions(String keyword) {
        showSuggestedSearchesHeaderOnUiThread();
        apiController.getSearchSuggestions(keyword, selectedArea.id, new CallbackListener.MultiEntityListener() {
            private void updateLabelVisibility(List<SearchRecentItem> searchRecentItems) {
                if (searchRecentItems.isEmpty()) {
                    tv_label_search.setVisibility(View.GONE);
                } else {
                    tv_label_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Object object) {
                String message = "onFailed: " + SearchActivity.this.searchItems;
            }

            @Override
            public void onSuccess(List<Object> entities, List<Object> includes) {
                List<Entity> searchList = AppUtil.cast(entities);
                List<Entity> shopList = AppUtil.cast(includes);
                List<SearchRecentItem> searchRecentItems = new ArrayList();

                for (Entity searchEntity : searchList) {
                    SearchRecentItem item = new SearchRecentItem();
                    // Here a shop is matched on the suggestion's own id rather than on a
                    // relationship, so shop suggestions carry their shop entity.
                    if (shopList != null && AppUtil.getEntity(searchEntity.id, shopList) != null) {
                        item.shop = AppUtil.getEntity(searchEntity.id, shopList);
                    }

                    item.search = searchEntity;
                    searchRecentItems.add(item);
                }

                runOnUiThread(() -> updateLabelVisibility(searchRecentItems));
                if (entities != null && entities.size() > 0) {

                    String message = "onSuccess: " + searchRecentItems;
                    // The suggestion list comes to the front and grouped results are hidden, so
                    // typing after a search replaces its results with suggestions.
                    recyclerViewRecentPopularSearch.setVisibility(View.VISIBLE);
                    recyclerViewGroupedShopSearch.setVisibility(View.GONE);
                    bindRecentSearchList(keyword, searchRecentItems, 2);
                } else {
                    recyclerViewRecentPopularSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns an empty string unless the cart item has a qualified voucher and the product's
     * campaign is among the includes. In that case the campaign kind picks the text, and each of
     * the three known kinds also needs the voucher in the includes. Any other kind returns an
     * empty string.
     */
    public final String getQualifiedFmcgMessage(Entity cartItem, Entity product, List<Entity> includes) {
        String freeTxtMsg = "";
        // A product without a campaign gives a null campaign, which leads to the empty-string
        // result.
        Entity campaign = product.relationships.fmcg_campaign.data != null ? AppUtil.getEntity(product.relationships.fmcg_campaign.data.id, includes) : null;
        if (cartItem.relationships.qualified_fmcg_campaign_voucher.data != null && campaign != null) {
            if (campaign.attributes.kind.equals("free-delivery")) {
                if (AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, includes) != null) {
                    freeTxtMsg = "Free Delivery";
                }
            } else if (campaign.attributes.kind.equals("free-shopping-fee")) {
                if (AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, includes) != null) {
                    freeTxtMsg = getString(R.string.fmcg_free_shopping);
                }
            } else if (campaign.attributes.kind.equals("peso-discount")) {
                Entity voucher = AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, includes);
                if (voucher != null) {
                    // The voucher's discount in cents is formatted as a bill amount, followed by "
                    // off".
                    freeTxtMsg = String.format("%s off", StringUtil.getDisplayedBill(voucher.attributes.discount_in_cents));
                }
            }
        }

        return freeTxtMsg;
    }

    /**
     * Clears the stored dismissed tier, so a later qualifying voucher shows again even if it is
     * the same tier. The pop-up then slides out over 300 ms if it is on screen, or is hidden at
     * once if not.
     */
    public final void hideFmcgPopUp() {
        Preferences.remove(Prefkey.dismissed_fmcg_tier);
        if (this.fmcg_pop_up.isShown()) {
            YoYo.with(Techniques.SlideOutLeft).duration(300).onEnd((animator) -> {
                this.onFmcgPopUpSlideOutEnd(animator);
            }).playOn(this.fmcg_pop_up);
        } else {
            this.fmcg_pop_up.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches a new swipe-dismiss behaviour to the pop-up each time it finishes sliding in,
     * replacing the previous one.
     */
    public final void implementSwipeDismiss(String fmcgTierId) {
        SwipeDismissBehavior2 behavior = new SwipeDismissBehavior2();
        behavior.setSwipeDirection(1);
        // The pop-up's parent must be a CoordinatorLayout for this cast to succeed.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) this.fmcg_pop_up.getLayoutParams();
        params.setBehavior(behavior);
        behavior.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                SearchActivity.this.fmcg_pop_up.setVisibility(View.GONE);
                // The stored tier id makes showFmcgPopUp ignore that same tier until hideFmcgPopUp
                // or a different tier clears it.
                Preferences.setString(Prefkey.dismissed_fmcg_tier, fmcgTierId);
            }

            @Override
            public void onDragStateChanged(int state) {

            }
        });
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10002 is the cart page opened by viewCart; coming back with OK hides the
        // pop-up and refreshes the adapters.
        if (resultCode == RESULT_OK && requestCode == 10002) {
            hideFmcgPopUp();
            eventBus.post(new RefreshAdapter());
        }

        // Result code 20002 carries a cart response and its request as JSON strings, and may also
        // carry an adapter position to refresh; the two values are replayed through
        // updateFmcgPopUp.
        if (resultCode == 20002 && data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey("from_adapter_pos")) {
                eventBus.post(new RefreshAdapter(data.getExtras().getInt("from_adapter_pos")));
            }
            Bundle bundle = data.getExtras();
            // Both extras are parsed with Gson into the response and Request types before use.
            updateFmcgPopUp(
                    new Gson().fromJson(bundle.getString("SingleEntityResponse"), SingleEntityResponse.class),
                    new Gson().fromJson(bundle.getString("Request"), Request.class)
            );
        }

    }

    @Override
    public void onAddToCart(ProductItem currentItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartCount) {
        runOnUiThread(() -> updateCartBadge());
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartCount) {
        runOnUiThread(() -> updateCartBadge());
    }

    /**
     * Bus subscriber that is active only between onResume and onPause; the cart refresh runs on a
     * new thread.
     */
    @Subscribe
    public void onCountRefreshReceiver(CountRefresh countRefresh) {
        new Thread(() -> refreshCartFromCountRefresh()).start();
    }

    /**
     * ButterKnife.bind must come before any view access, and cartCaching must exist before the
     * refresh thread and initViews use it. groupedShopAdapter exists only after
     * setupGroupedShopList, which runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        cartCaching = new CartCaching(itemsDao, this);
        // The cart cache refresh runs off the main thread.
        new Thread(() -> refreshCartOnCreate()).start();
        ThemeManager.getInstance().applyStatusBarColor(this.getWindow(), getResources().getColor(R.color.almostBlackDark));
        initViews();
        setupGroupedShopList();
    }

    /**
     * Pairs with register in onResume, so bus events reach this screen only while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.eventBus.unregister(this);
    }

    /**
     * Cancels both timers so that no pending lookup or search fires after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        if (searchRequestTimer != null) {
            searchRequestTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Coming back to this screen drops the search box's focus and hides the keyboard.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (searchView.isFocused()) {
            searchView.clearFocus();
            hideSoftKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        new Thread(() -> refreshCartOnResume()).start();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // State is only saved below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onItemClick(Object object) {

    }

    @Override
    public void onSearchItemClick(String data) {

    }

    /**
     * Calls updateFmcgPopUp without switching threads, and that method changes views, so callers
     * must be on the UI thread.
     */
    @Override
    public void onShowOrHideFMCG(SingleEntityResponse singleEntityResponse, Request request) {
        updateFmcgPopUp(singleEntityResponse, request);
    }

    /**
     * Handling is moved onto the UI thread through runOnUiThread, because it may show or hide the
     * pop-up.
     */
    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        runOnUiThread(() -> handleSingleEntityResponse(singleEntityResponseWrapper));
    }

    /**
     * Shows the offer message in the pop-up unless this tier was swiped away earlier, and slides
     * it in over 300 ms only when it is not already visible; an already visible pop-up just gets
     * new text.
     */
    public final void showFmcgPopUp(String freeTxtMsg, String fmcgTierId) {
        // A missing preference falls back to an empty string before the case-insensitive compare
        // with the tier id.
        if (!Preferences.getString(Prefkey.dismissed_fmcg_tier, "").equalsIgnoreCase(fmcgTierId)) {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);
            ImageView fmcgTierIcon = this.fmcg_pop_up.findViewById(R.id.iv_fmcg_type_icon);
            TextView fmcgTierTitle = this.fmcg_pop_up.findViewById(R.id.tv_fmcg_title);
            // Compares against the same literal that getQualifiedFmcgMessage returns for free
            // delivery, and that case uses the icon's selected state.
            if (freeTxtMsg.equalsIgnoreCase("Free Delivery")) {
                fmcgTierIcon.setSelected(true);
            } else {
                fmcgTierIcon.setSelected(false);
            }

            fmcgTierTitle.setText(Html.fromHtml(String.format(this.getString(R.string.fmcg_pop_up_title), "<b>" + freeTxtMsg + "</b>")));
            if (!this.fmcg_pop_up.isShown()) {
                this.fmcg_pop_up.setVisibility(View.VISIBLE);
                // The swipe behaviour is attached when this slide-in ends, through
                // onFmcgPopUpEntered.
                YoYo.with(Techniques.SlideInUp).duration(300).onEnd((animator) -> {
                    this.onFmcgPopUpEntered(fmcgTierId, animator);
                }).playOn(this.fmcg_pop_up);
            }
        }
    }

    /**
     * Applies the same 100-item text-size threshold as updateCartBadge, but uses a count given by
     * the caller instead of the cache.
     */
    public void updateViewMyCart(int cartCount) {
        this.tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCount));
        if (Integer.parseInt(this.tvCartItems.getText().toString()) < 100) {
            tvCartItems.setTextSize(12);
        } else {
            tvCartItems.setTextSize(10);
        }

        if (cartCount == 0) {
            this.viewCart.setVisibility(View.GONE);
            hideFmcgPopUp();
        } else {
            this.viewCart.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Opens the cart with request code 10002, which onActivityResult checks when the cart page
     * returns.
     */
    @OnClick({R.id.tvCartItems})
    public void viewCart() {
        hideSoftKeyboard();
        launchNextPage(this, ViewCartActivity.class, false, 10002, AnimationType.SLIDE_RIGHT);
    }
}

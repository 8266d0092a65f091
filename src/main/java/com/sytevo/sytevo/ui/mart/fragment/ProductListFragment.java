/*
 * Shows a two-column grid of products for one listing source (an aisle, a sale or buy-x-take-y
 * department, a campaign, DHZ or a search) and keeps cart changes made from that grid in step with
 * the server. A factory method packs the source into arguments, and onCreate unpacks them.
 * loadProductsPage then sends the matching ApiController request, and the page comes back as an
 * event-bus post that this fragment receives only between onResume and onPause. Each accepted page
 * is appended to products, cached under productIdCacheKey for its page number and shown through an
 * adapter built on first display. Cart taps change CartCaching at once and send a server request
 * 300 ms later, repairing the local cart when that request fails; express shops are also capped at
 * a maximum item count.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.sytevo.sytevo.interfaces.CartUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.ProductListAdapter;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.mart.listener.OnFragmentListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * The fragment passes itself to both ProductListAdapter and CartCaching, and implements the
 * listener interfaces whose overridden methods appear below.
 */
public class ProductListFragment extends BaseFragment implements
		OnFragmentListener, ProductGridListener, CartListener {
	/**
	 * Together with aisleId, forms the request id "aisleName_aisleId" that page responses must
	 * carry back, and the suffix of most cache keys. Search and DHZ instances leave it null.
	 */
	public String aisleName;

	public enum ProductType {
		SALE, BUYXTAKEY, AISLE
	}
	
	/**
	 * Argument keys written by the factory methods and read back in onCreate. SELECTED_CAMPAIGN
	 * holds the campaign's toString() text, which onCreate parses as JSON.
	 */
	public final static String SELECTED_PRODUCT_TYPE = "productType";
	public final static String SELECTED_AISLE_NAME   = "selected_aisle";
	public final static String SELECTED_AISLE_ID     = "selected_aisle_id";
	public final static String SELECTED_CAMPAIGN     = "selected_campaign";
	public final static String SELECTED_SHOP_ID      = "shopId";
	public final static String SELECTED_SAVINGS_TYPE = "savings_type";
	public final static String REPLACEMENT_PRODUCT_ID    	= "replacement_product_id";
	public final static String REPLACEMENT_SEARCH_TERM      = "replacement_search_term";


	public String aisleId;
	/**
	 * A plain string that the switches in loadProductsPage and productIdCacheKey branch on, with
	 * SEARCH, CAMPAIGN, DHZ, BUYXTAKEY, AISLE and SALE as the handled values. It must be set
	 * before either runs, since a switch on a null String throws NullPointerException.
	 */
	public String productType;
	public String shopId;
	public static final String SELECTED_AISLE_POSITION = "selected_aisle_position";

	/**
	 * Footer shown while onLoadMore fetches a further page, and hidden again by the hideLoadMore
	 * methods once a response arrives.
	 */
	@BindView(R.id.llLoadMore)
	public LinearLayout llLoadMore;

	@BindView(R.id.recyclerView_product)
	public RecyclerView recyclerView;

	@BindView(R.id.swipeLayout_product)
	public SwipeRefreshLayout swipeLayout;

	@BindView(R.id.emptyView)
	public LinearLayout emptyView;

	@BindView(R.id.emptyViewTitle)
	public TextView emptyViewTitle;

	@BindView(R.id.emptyViewSubTitle)
	public TextView emptyViewSubTitle;

	@Inject
	public EventBus eventBus;

	@Inject
	public ApiController apiController;

	@Inject
	public ItemsDao itemsDao;

	/**
	 * Stays null until setupProductAdapter runs on the first display. showLoadedProductsOf and
	 * showLoadedProducts treat null as the cue to build it, and updateAdapterItems treats it as
	 * the cue to start loading.
	 */
	public ProductListAdapter adapter;
	/**
	 * False from the start of a fetch or cache read until a page is shown, then true. A cache read
	 * on a worker thread posts its result only while this is still false, so a network page shown
	 * first is not overwritten by it.
	 */
	public boolean loading = false;

	/**
	 * Set only by newInstanceCampaign and newInstanceFiltered; notifyCartUpdateListener sends it
	 * the cart size after each cart refresh or add.
	 */
	public CartUpdateListener cartUpdateListener;
	/**
	 * -1 means unset. The first maximum-count failure of an update or reduce stores the quantity
	 * to fall back to, and any success of those calls resets it to -1.
	 */
	public int pendingQuantity = -1;
	/**
	 * Latest cart list from the CartCaching callbacks, handed to the adapter through its
	 * constructor and notifyProductItems.
	 */
	public List<ProductItem> cartItems = new ArrayList<>();
	/**
	 * Created lazily by whichever of onViewCreated, onRefreshed or onResume runs first, so all
	 * three share one instance.
	 */
	public CartCaching cartCaching;
	public static final String SELECTED_FILTER_VALUE = "selected_filter_value";
	public  static final String SELECTED_SORT_VALUE = "selected_sort_value";
	public static final String SELECTED_SORT_BY = "selected_sort_by";

	/**
	 * A default-constructed Handler posts to the looper of the thread that builds the fragment.
	 * Each handler, runnable and product-id trio debounces one kind of cart request, so a quick
	 * run of taps on one product sends only the last one.
	 */
	public Handler addHandler = new Handler();
	public Runnable addRunnable = null;
	/**
	 * Product id of the last scheduled add; the empty string means nothing has been scheduled yet.
	 */
	public String pendingAddId = "";

	public Handler updateHandler = new Handler();
	public Runnable updateRunnable = null;
	public String pendingUpdateId = "";

	public Handler reduceHandler = new Handler();
	public Runnable reduceRunnable = null;
	public String pendingReduceId = "";

	public Handler removeHandler = new Handler();
	public Runnable removeRunnable = null;
	public String pendingRemoveId = "";

	/**
	 * Set to previousQuantity when an express add or update is refused for the item limit, and
	 * back to -1 when one is allowed.
	 */
	public int expressQuantity = -1;
	/**
	 * Kept up to date by the scroll listener in setupProductAdapter; onProductSelected ignores
	 * taps while the list is moving.
	 */
	public boolean scrollIdle = true;
	/**
	 * Stays -1 unless the arguments carry a position; passed to the parent's resetFilter when a
	 * filter yields no products.
	 */
	public int selectedAislePosition = -1;
	/**
	 * Meta of the last page taken in, or of the cached page just shown; null means no page yet.
	 * Its page.number lets the response handler skip a page it already has, and its page.next
	 * tells onLoadMore what to fetch.
	 */
	public Meta pageMeta = null;
	/**
	 * First page number. loadProductsPage fetches the cart as well only when asked for this page,
	 * and the empty-filter reset reloads it.
	 */
	public int page = 1;

	public String searchTerm;
	public String savingsType = null;
	public String replacementProductId = null;
	public String filterValue;
	public String sortValue = "";
	/**
	 * Set directly on the instance by the factories rather than through the arguments. A fragment
	 * rebuilt by the framework from its arguments therefore has it null and takes the non-express
	 * paths.
	 */
	public Entity shopEntity = null;
	/**
	 * Parsed in onCreate from the SELECTED_CAMPAIGN argument; loadProductsPage and
	 * productIdCacheKey read its id for CAMPAIGN listings.
	 */
	public Entity campaign;

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them, which is
	 * why setup goes through the static factories and the arguments bundle.
	 */
	public ProductListFragment() {
	}

	/**
	 * Aisle listing opened to pick a replacement for replacementProductId. The non-null
	 * replacementProductId later turns off quantity editing and turns a tap into a returned
	 * result.
	 */
	public static ProductListFragment newInstanceByAisleReplacement(String aisleId, String aisleName, String shopId,
			Entity shopEntity, String productType, String replacementProductId) {
		ProductListFragment fragment = new ProductListFragment();
		Bundle args = new Bundle();
		fragment.shopEntity = shopEntity;
		args.putString(SELECTED_AISLE_NAME, aisleName);
		args.putString(SELECTED_AISLE_ID, aisleId);
		args.putString(SELECTED_PRODUCT_TYPE, productType);
		args.putString(SELECTED_SHOP_ID, shopId);
		args.putString(REPLACEMENT_PRODUCT_ID, replacementProductId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Search listing for a replacement. With no aisle name, its responses are matched on
	 * searchTerm, which loadProductsPage passes as the request id for SEARCH.
	 */
	public static ProductListFragment newInstanceBySearchReplacement(String searchTerm, String shopId,
			Entity shopEntity, String productType, String replacementProductId) {
		ProductListFragment fragment = new ProductListFragment();
		Bundle args = new Bundle();
		fragment.shopEntity = shopEntity;
		args.putString(REPLACEMENT_SEARCH_TERM, searchTerm);
		args.putString(SELECTED_SHOP_ID, shopId);
		args.putString(SELECTED_PRODUCT_TYPE, productType);
		args.putString(REPLACEMENT_PRODUCT_ID, replacementProductId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Puts no shop id in the arguments, so onCreate reads null for shopId. The campaign is stored
	 * as its toString() text for onCreate to parse with Gson, so campaign must not be null here.
	 */
	public static ProductListFragment newInstanceCampaign(String aisleId, int aislePosition, String aisleName,
			String productType, Entity campaign, CartUpdateListener cartUpdateListener, Entity shopEntity) {
		ProductListFragment fragment = new ProductListFragment();
		fragment.shopEntity = shopEntity;
		fragment.cartUpdateListener = cartUpdateListener;
		Bundle args = new Bundle();
		args.putString(SELECTED_AISLE_NAME, aisleName);
		args.putString(SELECTED_AISLE_ID, aisleId);
		args.putInt(SELECTED_AISLE_POSITION, aislePosition);
		args.putString(SELECTED_PRODUCT_TYPE, productType);
		args.putString(SELECTED_CAMPAIGN, campaign.toString());
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Carries only shop and type, so onCreate fills them from the SELECTED_SHOP_ID branch alone.
	 * With no aisle name, its responses are matched on Request.DHZ_PRODUCTS.
	 */
	public static ProductListFragment newInstanceDHZ(String shopId, String productType) {
		ProductListFragment fragment = new ProductListFragment();
		Bundle args = new Bundle();
		args.putString(SELECTED_SHOP_ID, shopId);
		args.putString(SELECTED_PRODUCT_TYPE, productType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Fills every argument that the aisle, sale and buy-x-take-y requests read, plus the sort and
	 * filter that both the request and the cache key use.
	 */
	public static ProductListFragment newInstanceFiltered(String aisleId, int aislePosition, String aisleName,
			String shopId, String productType, String savingsType, String sortValue, String sortBy,
			String filterValue, CartUpdateListener cartUpdateListener, Entity shopEntity) {
		ProductListFragment fragment = new ProductListFragment();
		fragment.shopEntity = shopEntity;
		fragment.cartUpdateListener = cartUpdateListener;
		Bundle args = new Bundle();
		args.putString(SELECTED_AISLE_NAME, aisleName);
		args.putString(SELECTED_AISLE_ID, aisleId);
		args.putInt(SELECTED_AISLE_POSITION, aislePosition);
		args.putString(SELECTED_PRODUCT_TYPE, productType);
		args.putString(SELECTED_SAVINGS_TYPE, savingsType);
		args.putString(SELECTED_SHOP_ID, shopId);
		args.putString(SELECTED_SORT_VALUE, sortValue);
		args.putString(SELECTED_SORT_BY, sortBy);
		args.putString(SELECTED_FILTER_VALUE, filterValue);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is assumed non-null. Every factory sets arguments, so a fragment created
		// without one of them fails on the first containsKey.
		Bundle args = getArguments();

		// Taken by the aisle replacement, campaign and filtered factories. REPLACEMENT_PRODUCT_ID
		// is absent for the last two, so getString gives null there.
		if(args.containsKey(SELECTED_AISLE_NAME)){
			aisleName = args.getString(SELECTED_AISLE_NAME);
			aisleId = args.getString(SELECTED_AISLE_ID);
			shopId = args.getString(SELECTED_SHOP_ID);
			productType = args.getString(SELECTED_PRODUCT_TYPE);
			replacementProductId = args.getString(REPLACEMENT_PRODUCT_ID);
		}

		if(args.containsKey(SELECTED_AISLE_POSITION)){
			selectedAislePosition = args.getInt(SELECTED_AISLE_POSITION);
		}

		// Search replacement instances carry REPLACEMENT_SEARCH_TERM instead of an aisle name, so
		// aisleId stays null and productIdCacheKey falls back to searchTerm.
		if(args.containsKey(REPLACEMENT_SEARCH_TERM)){
			searchTerm = args.getString(REPLACEMENT_SEARCH_TERM);
			replacementProductId = args.getString(REPLACEMENT_PRODUCT_ID);
		}

		// Rebuilds the campaign from the text stored by newInstanceCampaign, the only factory that
		// sets this key.
		if(args.containsKey(SELECTED_CAMPAIGN)){
			campaign = new Gson().fromJson(args.getString(SELECTED_CAMPAIGN), Entity.class);
		}

		// The only source of shopId and productType for DHZ instances; for the others it writes
		// the same values again.
		if(args.containsKey(SELECTED_SHOP_ID)) {
			if (args.containsKey(SELECTED_PRODUCT_TYPE)) {
				shopId = args.getString(SELECTED_SHOP_ID);
				productType = args.getString(SELECTED_PRODUCT_TYPE);
			}
		}

		if(args.containsKey(SELECTED_SAVINGS_TYPE)){
			savingsType = args.getString(SELECTED_SAVINGS_TYPE);
		}

		// Bundle.getString returns null for a missing key, so instances from the other factories
		// get a null sort and filter. The sort checks treat null like an empty string.
		sortValue  = args.getString(SELECTED_SORT_VALUE);
		String sortBy = args.getString(SELECTED_SORT_BY);
		filterValue = args.getString(SELECTED_FILTER_VALUE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_list, container, false);
		// Fills the @BindView fields. They stay null until this runs, so nothing may touch the
		// views before onCreateView.
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created here only if onRefreshed has not done so already; itemsDao must already be
		// injected at this point.
		if(cartCaching == null) {
			cartCaching = new CartCaching(itemsDao, this);
		}
	}

	@Override
	public void injectComponent(FragmentComponent mFragmentComponent) {
		mFragmentComponent.inject(this);
	}

    /**
     * Receives every multiple-entity response posted on the bus while registered, including
     * responses for other fragments, so each of its two branches first checks that the response
     * belongs to this instance.
     */
    @Subscribe
	public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
        // Matches the "aisleName_aisleId" request id that loadProductsPage passes for CAMPAIGN,
        // BUYXTAKEY, AISLE and SALE, and DHZ's page, which comes back with its Request and no
        // request id. Responses meant for other fragments on the same bus fail this match. A
        // fragment without an aisleName enters this branch only for DHZ.
        boolean dhzPage = "DHZ".equals(productType) && multipleEntityResponseWrapper.request == Request.DHZ_PRODUCTS;
        if (dhzPage || multipleEntityResponseWrapper.request_id != null && aisleName != null) {
            // For example, aisleName "Snacks" and aisleId "12" accept only the request id
            // "Snacks_12".
            if (dhzPage || multipleEntityResponseWrapper.request_id.equals(String.format("%s_%s", aisleName, aisleId))) {
                // The spinner and load-more footer are hidden for success and error alike.
                if (getParentActivity() != null) {
                    getParentActivity().runOnUiThread(() -> {
                        hideLoadMoreAfterPage(); });
                }
			// Worked case: with page 2 already held and products non-empty, a second page-2
			// response is dropped. A page-3 response replaces pageMeta and appends its items.
			if (multipleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
				// A response for an already loaded page is stale and gets skipped
				if (pageMeta == null ||
						multipleEntityResponseWrapper.result.meta.page.number != pageMeta.page.number ||
						products.isEmpty()){
					// set the meta  page number
					pageMeta = multipleEntityResponseWrapper.result.meta;
					// load the products
					products.addAll(AppUtil.getProducts(new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.data)),
							new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.included))));
					// Filled here from products before the worker thread starts, so the worker
					// never reads the shared list.
					List<Product> productsToCache = new ArrayList<>();
					// products holds Objects; only Product entries are copied into the typed list
					// the cache takes.
					for(Object product : products){
						if(product instanceof Product){
							productsToCache.add((Product) product);
						}
					}
					// updateAdapterView posts again to the UI thread. It builds the adapter on the
					// first page and refreshes it afterwards.
					getParentActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							updateAdapterView();
						}
					});
	                // Marks the page as shown, so a cache read still running from
	                // loadSearchProductsPage or onLoadMore does not replace it.
	                loading = true;
	                // CartCaching and the cache writes run off the UI thread, using the copy built
	                // above.
	                new Thread(() -> cacheProducts(productsToCache)).start();
				}
            } else {
                // A failed aisle, campaign, sale, buy-x-take-y or DHZ page keeps the products
                // already shown and only reports the error.
                if (getParentActivity() != null) {
                    getParentActivity().runOnUiThread(() -> showResponseError(multipleEntityResponseWrapper));
                }
            }
		}
        }

		// Search pages come back with searchTerm as the request id. For non-search instances
		// searchTerm is null, and equals(null) never matches.
		if (multipleEntityResponseWrapper.request_id != null && multipleEntityResponseWrapper.request_id.equals(searchTerm)) {
            if (getParentActivity() != null) {
                getParentActivity().runOnUiThread(() -> {
                    hideLoadMoreAfterSearch(); });
            }

			if (multipleEntityResponseWrapper.request_id != null && multipleEntityResponseWrapper.request_id.equals(searchTerm)) {
                getParentActivity().runOnUiThread(() -> {
                    hideLoadMoreAfterBuy(); });

				if (multipleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
					// Unlike the aisle branch, nothing is checked against the held page number, so
					// every matching search response appends its items.
					pageMeta = multipleEntityResponseWrapper.result.meta;
					products.addAll(AppUtil.getProducts(new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.data)), new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.included))));
					List<Product> productsToCache = new ArrayList<>();
					for(Object product : products){
						if(product instanceof Product){
							productsToCache.add((Product) product);
						}
					}
                    // Search results are shown only after caching finishes, when
                    // cacheProductsAndShow posts back to the UI thread.
                    new Thread(() -> cacheProductsAndShow(productsToCache)).start();
				} else {
					// A failed search drops everything listed, and showFailedResponse then hands
					// the empty list to the adapter.
					products.clear();
					if (getParentActivity() != null) {
						getParentActivity().runOnUiThread(() -> showFailedResponse(multipleEntityResponseWrapper));
					}
				}
			}
		}
	}

	@Subscribe
	public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
		if ((singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) && singleEntityResponseWrapper.request != null && singleEntityResponseWrapper.aisle != null &&
				singleEntityResponseWrapper.aisle.equals(aisleId))) {
		} else if (singleEntityResponseWrapper.aisle != null && singleEntityResponseWrapper.aisle.equals(aisleId)){
		}
	}


    /**
     * Builds the shared CartCaching if needed, then refreshes the cart on a worker thread.
     * onCartRefreshed and onAddToCart post their view work to the UI thread, so they may be called
     * from such a thread.
     */
    @Override
    public void onRefreshed(){
        if(cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }
        new Thread(() -> refreshCartCaching()).start();
    }

    private void refreshCartCaching() {
		if (cartCaching != null) {
			// Passes this class's simple name as the caller tag.
			cartCaching.refreshCart(getClass().getSimpleName());
		}
	}

	private void showResponseError(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
		AppUtil.showError(getParentActivity(), multipleEntityResponseWrapper.errorResponse);
	}

	/**
	 * Redraws the adapter from the already cleared list before reporting the error, so stale
	 * search results leave the screen.
	 */
	private void showFailedResponse(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
		if (adapter != null) {
			adapter.updateProducts(products);
		}
		AppUtil.showError(getParentActivity(), multipleEntityResponseWrapper.errorResponse);
	}

	/**
	 * The list the adapter shows, passed to its constructor. Pages append to it in the response
	 * handler, while cache loads replace it with a new list and then hand that list to the adapter
	 * through notifyAdapter.
	 */
	public List<Object> products = new ArrayList<>();

	/**
	 * The parameter, filled from the loaded list before the worker thread starts, shadows the
	 * field. Runs on a worker thread and needs pageMeta to be set.
	 */
	private void cacheProductsAndShow(List<Product> products) {
		cartCaching.updateAllProducts(products);
		// The cache is written only when the activity allows caching. The key carries pageMeta's
		// page number, which is the key onLoadMore later looks up through page.next.
		if (getParentActivity() != null && getParentActivity().isAllowedToCache()) {
			AppUtil.setAisleProducts(products, productIdCacheKey(pageMeta.page.number));
			AppUtil.setAisleMeta(productIdCacheKey(pageMeta.page.number), pageMeta);
		}
		getParentActivity().runOnUiThread(() -> showCachedSearchProducts());
	}

	private void showCachedSearchProducts() {
		showLoadedProducts();
		loading = true;
	}

	private void cacheProducts(List<Product> productsToCache) {
		cartCaching.updateAllProducts(productsToCache);
		if (getParentActivity() != null && getParentActivity().isAllowedToCache()) {
			// The cached list holds all products loaded so far, not just this page, so restoring
			// page N's key gives back pages 1 to N. After two pages of 30 items, page 2's key
			// stores 60 products.
			AppUtil.setAisleProducts(productsToCache, productIdCacheKey(pageMeta.page.number));
			AppUtil.setAisleMeta(productIdCacheKey(pageMeta.page.number), pageMeta);
		}
	}

	// Cache key built from the listing source, shop, type, page, sort, filter and type-specific suffix
	public final String productIdCacheKey(int page) {
		// The source falls back from aisleId to searchTerm and then to the fixed text
		// "nosearch_aisle", which DHZ instances use since they carry neither.
		String source = aisleId;
		if (source == null) {
			source = searchTerm;
			if (source == null) {
				source = "nosearch_aisle";
			}
		}
		// Parts are joined without separators. Example: aisleId "12", shopId "5", type AISLE, page
		// 2, no sort or filter and aisleName "Snacks" give "125AISLE_2", then the default sort
		// text, then "Snacks_12".
		String key = source + shopId + productType + "_" + page;
		// This default sort text only shapes the key; loadProductsPage sends its own defaults for
		// each type.
		String sort = sortValue != null && !sortValue.isEmpty() ? sortValue : "fmcg-campaign-id,-priority,-percent-off,name,-amount-in-cents";
		String filter = filterValue == null ? "" : filterValue;
		key = key + sort + filter;
		String suffix = "";
		// Types outside these cases get no suffix; a null productType throws NullPointerException.
		switch (productType) {
			case "SEARCH":
				suffix = (replacementProductId == null ? "" : replacementProductId) + "_" + searchTerm;
				break;
			case "BUYXTAKEY":
				suffix = String.format("%s_%s", aisleName, aisleId);
				break;
			case "DHZ":
				suffix = "_dhz";
				break;
			case "SALE":
				suffix = String.format("%s_%s", aisleName, aisleId);
				break;
			case "AISLE":
				suffix = String.format("%s_%s", aisleName, aisleId);
				break;
			case "CAMPAIGN":
				// CAMPAIGN keys need a non-null campaign. Including its id keeps the same aisle
				// under different campaigns in separate cache entries.
				suffix = String.format("%s_%s_%s", campaign.id, aisleName, aisleId);
				break;
			default:
				break;
		}
		return key + suffix;
	}

	// Whether the express shop's cart is still below its maximum product count
	public final boolean canAddExpressItem() {
		boolean canAdd = false;
		// A null shopEntity or products list gives false.
		if (products != null && shopEntity != null) {
			String shopEntityId = shopEntity.id;
			List<ProductItem> items = cartCaching.getCartItems();
			Map<Product, ProductItem> shopItems = new HashMap<>();
			// Only cart items whose product is in the current list and belongs to this shop are
			// counted; cart items for products not loaded here add nothing.
			for (ProductItem item : items) {
				for (Object object : products) {
					// Every entry of products is cast to Product, so a non-Product entry throws
					// ClassCastException.
					Product product = (Product) object;
					if (item.getProductId().equals(product.entity.id)
							&& product.entity.relationships.shop.data.id.equals(shopEntityId)) {
						shopItems.put(product, item);
						break;
					}
				}
			}
			int count = 0;
			for (Map.Entry<Product, ProductItem> entry : shopItems.entrySet()) {
				// Sums the item counts, not the number of distinct products: two items with counts
				// 3 and 4 make 7.
				count += entry.getValue().getCount().intValue();
			}
			// Strictly greater: with a maximum of 10, a count of 9 allows adding and 10 refuses.
			// onAddItem and onUpdateItem call this before writing the new quantity, so it sees the
			// cart as it stood before the change.
			if (shopEntity.attributes.max_express_product_count > count) {
				canAdd = true;
			}
		}
		return canAdd;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Registering here pairs with unregistering in onPause, so page responses are handled only
		// while the fragment is resumed.
		eventBus.register(this);
		if(cartCaching == null) {
			cartCaching = new CartCaching(itemsDao, this);
		}
		// Every resume refreshes the cart off the UI thread. If that refresh reports back through
		// onCartRefreshed before any adapter exists, the first page load starts there.
		new Thread(() -> refreshCartCachingOnResume()).start();
	}

	private void refreshCartCachingOnResume() {
		if (cartCaching != null) {
			cartCaching.refreshCart(getClass().getSimpleName());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		if(cartCaching != null) {
			// Calls updateAllNotAdded, tagged with this class's simple name, before leaving the
			// bus; needsUpdateMemo makes the same call for outside callers.
			cartCaching.updateAllNotAdded(getClass().getSimpleName());
		}
		super.onPause();
		eventBus.unregister(this);
	}

	@Subscribe
	public void onRefreshAdapterReceiver(RefreshAdapter refreshAdapter) {
		// Reacts to every RefreshAdapter post without filtering, and redraws on the UI thread.
		getParentActivity().runOnUiThread(() -> notifyAdapterChanged());
	}

	private void notifyAdapterChanged() {
		if(adapter != null) {
			adapter.notifyAdapter();
		}
	}

	@Override
	public void onAddItem(int quantity, String productId, String weightId,
			String itemId, String noteFromCustomer, String replacementPreference, AddItemToCartJob.Option options, Request request, String previousWeightId, int previousQuantity) {
		// Fragments from newInstanceDHZ never get a shopEntity; they take the non-express path.
		if(shopEntity != null && shopEntity.attributes.express) {
			// Within the limit, the local cart takes the new quantity at once, and the server
			// request follows after the debounce.
			if(canAddExpressItem()) {
				expressQuantity = -1;
				cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacementPreference, noteFromCustomer);
				scheduleAddItem(quantity, productId, weightId, itemId, noteFromCustomer, replacementPreference, options, request, previousWeightId,  previousQuantity);
			} else {
				// Over the limit, previousQuantity becomes the quantity. A value of 0 removes the
				// product locally. A positive value re-adds the product with that count and
				// schedules the server sync. A negative value only shows the toast.
				expressQuantity = previousQuantity;
				AppUtil.displayToast(getParentActivity(), "You can order a maximum of " + shopEntity.attributes.max_express_product_count + " items");
				if(previousQuantity == 0){
					cartCaching.removeFromCart(productId);
				} else if(expressQuantity > 0){
					cartCaching.addToCartWithItemId(itemId, productId, weightId, expressQuantity, replacementPreference, noteFromCustomer);
					scheduleAddItem(expressQuantity, productId, weightId, itemId, noteFromCustomer, replacementPreference, options, request, previousWeightId,  previousQuantity);
				}
			}
		} else {
			// Non-express shops have no limit: the local cart is written, then the request is
			// scheduled.
			cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacementPreference, noteFromCustomer);
			scheduleAddItem(quantity, productId, weightId, itemId, noteFromCustomer, replacementPreference, options, request, previousWeightId,  previousQuantity);
		}
	}

    /**
     * Cancels the pending add only when it is for the same product. Taps on A at 0 ms and 100 ms
     * send one request at 400 ms with the second tap's values, while taps on A then B leave both
     * posted. Only the last runnable is remembered, so A, B, A within 300 ms sends three requests.
     */
    public final void scheduleAddItem(int quantity, String productId, String weightId, String itemId,
                                 String noteFromCustomer, String replacementPreference,
                                 AddItemToCartJob.Option options, Request request, String previousWeightId,
                                 int previousQuantity) {
        if (addRunnable != null) {
            if (pendingAddId.isEmpty()) {
                addHandler.removeCallbacks(addRunnable);
            } else {
                if (pendingAddId.equals(productId)) {
                    addHandler.removeCallbacks(addRunnable);
                }
            }
        }
        addRunnable = createAddRunnable(quantity, productId, weightId, itemId,
                noteFromCustomer, replacementPreference, options, request, previousWeightId, previousQuantity);
        // The request runs 300 ms later on this handler's thread.
        addHandler.postDelayed(addRunnable, 300);
        pendingAddId = productId;
    }

    /**
     * The lambda captures this tap's values, so a later tap cannot change a request that is
     * already posted.
     */
    public final Runnable createAddRunnable(int quantity, String productId, String weightId,
                                       String itemId, String noteFromCustomer, String replacementPreference,
                                       AddItemToCartJob.Option options, Request request, String previousWeightId,
                                       int previousQuantity) {
        return () -> addItemToCart(quantity, productId, weightId, itemId,
                noteFromCustomer, replacementPreference, options);
    }

	/**
	 * Sends the add to the server. On success the hosting store activity processes the response,
	 * and CartCaching records the server's item id.
	 */
	private void addItemToCart(int quantity, String productId, String weightId,
			String itemId, String noteFromCustomer, String replacementPreference,
							   AddItemToCartJob.Option options) {
		apiController.add_item_to_cart_listener(quantity, productId, weightId,
                itemId, noteFromCustomer, replacementPreference, options,
				new CallbackListener.SingleEntityResponseListener() {
					@Override
					public void onSuccess(SingleEntityResponse object) {
						// Either store activity may host this fragment; each is checked
						// separately, and any other host only gets the memo update.
						if(getParentActivity() != null) {
							List<Entity> productList = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(object.included)));
							if(getParentActivity() instanceof StoreMainActivity) {
								((StoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.ADD_TO_CART, productList);
							}
							if(getParentActivity() instanceof ExpressStoreMainActivity){
								((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.ADD_TO_CART, productList);
							}
						}
						// Records the server's item id for the product the response names;
						// onRemoveItem reads this memo to choose the id for its request. This runs
						// even when the fragment has no activity.
						cartCaching.memoizeItemId(object.data.relationships.product.data.id, object.data.id, weightId, quantity,
                                replacementPreference, noteFromCustomer);
					}

					@Override
					public void onFailed(Object object) {
						// Every failure removes the product from the local cart, undoing the
						// change made before the request. An express shop's maximum-count error
						// also shows a toast, unless the fragment is no longer attached.
						Activity activity = getActivity();
						if (shopEntity != null && shopEntity.attributes.express && activity != null) {
							APIError error = AppUtil.getError(activity, object);
							// The limit error is recognised by a substring of the server's message
							// text.
							if (error.message().contains("You can order a maximum")) {
								activity.runOnUiThread(() -> {
									showMaxItemError(error);
								});
							}
							cartCaching.removeFromCart(productId);
						} else {
							cartCaching.removeFromCart(productId);
						}
					}

					private void showMaxItemError(APIError error) {
						if (getActivity() != null) {
							AppUtil.displayToast(getActivity(), error.message());
						}
					}
				});
	}

	/**
	 * Same shape as onAddItem, but the local write uses addToCart and, when itemId is known, also
	 * memoizes it so that a later remove finds it.
	 */
	@Override
	public void onUpdateItem(int quantity, String productId, String weightId,
			String itemId, String note, String replacementPreference, AddItemToCartJob.Option options, Request request, int position, String previousWeightId, int previousQuantity) {
		if(shopEntity != null && shopEntity.attributes.express){
			if(canAddExpressItem()) {
				expressQuantity = -1;
				cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, note);
				if(itemId != null) {
					cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);
				}
				scheduleUpdateItem(quantity, productId, weightId, itemId, note, replacementPreference, options, request, position, previousWeightId, previousQuantity);
			} else {
				// Over the limit, this mirrors onAddItem's fallback to previousQuantity, writing
				// through addToCart and the memo instead.
				expressQuantity = previousQuantity;
				AppUtil.displayToast(getParentActivity(), "You can order a maximum of " + shopEntity.attributes.max_express_product_count + " items");
				if(previousQuantity == 0) {
					cartCaching.removeFromCart(productId);
				} else if(expressQuantity > 0){
					cartCaching.addToCart(itemId, productId, weightId, expressQuantity, replacementPreference, note);
					if(itemId != null) {
						cartCaching.memoizeItemId(productId, itemId, weightId, expressQuantity, replacementPreference, note);
					}
					scheduleUpdateItem(expressQuantity, productId, weightId, itemId, note, replacementPreference, options, request, position, previousWeightId, previousQuantity);
				}
			}
		} else {
			cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, note);
			if(itemId != null) {
                cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);
			}
			scheduleUpdateItem(quantity, productId, weightId, itemId, note, replacementPreference, options, request, position, previousWeightId, previousQuantity);
		}
	}

    /**
     * Uses its own handler and pending id, so an update never cancels a pending add, reduce or
     * remove for the same product, only an earlier update that is still the last one scheduled.
     */
    public final void scheduleUpdateItem(int quantity, String productId, String weightId, String itemId,
                                    String note, String replacementPreference, AddItemToCartJob.Option options,
                                    Request request, int position, String previousWeightId, int previousQuantity) {
        if (updateRunnable != null) {
            if (pendingUpdateId.isEmpty()) {
                updateHandler.removeCallbacks(updateRunnable);
            } else {
                if (pendingUpdateId.equals(productId)) {
                    updateHandler.removeCallbacks(updateRunnable);
                }
            }
        }
        updateRunnable = createUpdateRunnable(quantity, productId, weightId, itemId,
                note, replacementPreference, options, request, position, previousWeightId, previousQuantity);
        updateHandler.postDelayed(updateRunnable, 300);
        pendingUpdateId = productId;
    }

	/**
	 * The callback gets previousQuantity and previousWeightId, the values it restores if the
	 * server refuses.
	 */
	public final Runnable createUpdateRunnable(int quantity, String productId, String weightId,
                                         String itemId, String note, String replacementPreference,
                                         AddItemToCartJob.Option options, Request request, int position,
                                         String previousWeightId, int previousQuantity) {
        return () -> updateCartItemExpressFirst(quantity, productId, weightId, itemId, note,
                replacementPreference, options, previousQuantity, previousWeightId);
    }

    /**
     * The update goes through the same add-item call with the new quantity; on success the store
     * activity handles it as UPDATE_ITEM.
     */
    private void updateCartItemExpressFirst(int quantity, String productId, String weightId,
                                            String itemId, String note, String replacementPreference,
                                            AddItemToCartJob.Option options, int previousQuantity, String previousWeightId) {
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note,
                replacementPreference, options, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse object) {
                        // A success ends any run of maximum-count failures, so the next failure
                        // records a fresh fallback.
                        pendingQuantity = -1;
                        List<Entity> productList = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(object.included)));
                        if (getParentActivity() != null && getParentActivity() instanceof ExpressStoreMainActivity) {
                            ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.UPDATE_ITEM, productList);
                        }
                        if (getParentActivity() != null && getParentActivity() instanceof StoreMainActivity) {
                            ((StoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.UPDATE_ITEM, productList);
                        }
                    }

                    @Override
                    public void onFailed(Object object) {
                        // Unless the fragment is no longer attached, an express shop's
                        // maximum-count error shows a toast. Any other failure restores the
                        // previous weight and quantity, which the server still holds.
                        Activity activity = getActivity();
                        if(shopEntity != null && shopEntity.attributes.express && activity != null) {
                            APIError error = AppUtil.getError(activity, object);
                            String message = error.message();
                            if (message.contains("You can order a maximum")) {
                                activity.runOnUiThread(() -> showMaxItemError(error));
                                // The first maximum-count failure records previousQuantity. Later
                                // failures reuse that value until a success resets it to -1. The
                                // cart entry is then rewritten with the recorded quantity rather
                                // than removed.
                                if (pendingQuantity == -1) {
                                    pendingQuantity = previousQuantity;
                                }
                                cartCaching.memoizeItemId(productId, itemId, weightId, pendingQuantity, replacementPreference, note);
                                cartCaching.addToCart(itemId, productId, previousWeightId, pendingQuantity, replacementPreference, note);
                            } else {
                                cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, note);
                            }
                        } else {
                            // Non-express shops and detached fragments also get the previous
                            // weight and quantity back.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, note);
                        }
                    }

                    private void showMaxItemError(APIError error) {
                        if (getActivity() != null) {
                            AppUtil.displayToast(getActivity(), error.message());
                        }
                    }
                });
    }

	/**
	 * Unlike add and update, no item limit check runs. The local cart and memo take the new
	 * quantity, and the request is debounced on its own handler.
	 */
	@Override
	public void onReduceItem(int quantity, String productId, String weightId,
			String itemId, String note, String replacementPreference, AddItemToCartJob.Option options, Request request, int position, String previousWeightId, int reducedQuantity) {
		cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, note);
		if(itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);
		}
		scheduleReduceItem(quantity, productId, weightId, itemId, note, replacementPreference, options, request, position, previousWeightId, reducedQuantity);
	}

    /**
     * Same debounce rule as scheduleAddItem, using the reduce handler and pending id.
     */
    public final void scheduleReduceItem(int quantity, String productId, String weightId, String itemId,
                                    String note, String replacementPreference, AddItemToCartJob.Option options,
                                    Request request, int position, String previousWeightId, int reducedQuantity) {
        if (reduceRunnable != null) {
            if (pendingReduceId.isEmpty()) {
                reduceHandler.removeCallbacks(reduceRunnable);
            } else {
                if (pendingReduceId.equals(productId)) {
                    reduceHandler.removeCallbacks(reduceRunnable);
                }
            }
        }
        reduceRunnable = createReduceRunnable(quantity, productId, weightId, itemId,
                note, replacementPreference, options, request, position, previousWeightId, reducedQuantity);
        reduceHandler.postDelayed(reduceRunnable, 300);
        pendingReduceId = productId;
    }

	/**
	 * reducedQuantity becomes the fallback quantity if the server answers with the limit error.
	 */
	public final Runnable createReduceRunnable(int quantity, String productId, String weightId,
                                         String itemId, String note, String replacementPreference,
                                         AddItemToCartJob.Option options, Request request, int position,
                                         String previousWeightId, int reducedQuantity) {
        return () -> updateCartItemStoreFirst(quantity, productId, weightId, itemId, note,
                replacementPreference, options, reducedQuantity, previousWeightId);
    }

    /**
     * Differs from updateCartItemExpressFirst on failure. A limit error rewrites the cart with the
     * recorded fallback, while any other failure removes the product from the local cart instead
     * of restoring it.
     */
    private void updateCartItemStoreFirst(int quantity, String productId, String weightId,
                                          String itemId, String note, String replacementPreference,
                                          AddItemToCartJob.Option options, int reducedQuantity, String previousWeightId) {
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note,
                replacementPreference, options, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse object) {
                        pendingQuantity = -1;
                        List<Entity> productList = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(object.included)));
                        if (getParentActivity() != null && getParentActivity() instanceof StoreMainActivity) {
                            ((StoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.UPDATE_ITEM, productList);
                        }
                        if (getParentActivity() != null && getParentActivity() instanceof ExpressStoreMainActivity) {
                            ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.UPDATE_ITEM, productList);
                        }
                    }

                    @Override
                    public void onFailed(Object object) {
                        Activity activity = getActivity();
                        if(shopEntity != null && shopEntity.attributes.express && activity != null) {
                            APIError error = AppUtil.getError(activity, object);
                            if (error.message().contains("You can order a maximum")) {
                                activity.runOnUiThread(() -> showMaxItemError(error));
                                if (pendingQuantity == -1) {
                                    // The first limit failure since the last success records
                                    // reducedQuantity; later failures reuse it.
                                    pendingQuantity = reducedQuantity;
                                }
                                cartCaching.memoizeItemId(productId, itemId, weightId, pendingQuantity, replacementPreference, note);
                                cartCaching.addToCart(itemId, productId, previousWeightId, pendingQuantity, replacementPreference, note);
                            } else {
                                cartCaching.removeFromCart(productId);
                            }
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }

                    private void showMaxItemError(APIError error) {
                        if (getActivity() != null) {
                            AppUtil.displayToast(getActivity(), error.message());
                        }
                    }
                });
    }

	@Override
	public void onRemoveItem(int quantity, String productId, String weightId,
			String itemId, String note, String replacementPreference, AddItemToCartJob.Option options, Request request) {
		// Starts from the adapter's itemId but prefers the memoized one, which successful adds and
		// updates record from the server's responses.
		String id = itemId;
		if(cartCaching.getMemoizedItem(productId) != null) {
			id = cartCaching.getMemoizedItem(productId).getItemId();
		}
		// The local cart drops the product at once, after its id has been read; the server request
		// follows after the debounce.
		cartCaching.removeFromCart(productId);
		scheduleRemoveItem(quantity, productId, weightId, id, note, replacementPreference, options, request);
	}

    public final void scheduleRemoveItem(int quantity, String productId, String weightId, String itemId,
                                    String note, String replacementPreference, AddItemToCartJob.Option options,
                                    Request request) {
        // Same debounce rule as the other three kinds of request, on its own handler.
        if (removeRunnable != null) {
            if (pendingRemoveId.isEmpty()) {
                removeHandler.removeCallbacks(removeRunnable);
            } else {
                if (pendingRemoveId.equals(productId)) {
                    removeHandler.removeCallbacks(removeRunnable);
                }
            }
        }
        removeRunnable = createRemoveRunnable(quantity, productId, weightId, itemId, note,
                replacementPreference, options, request);
        removeHandler.postDelayed(removeRunnable, 300);
        pendingRemoveId = productId;
    }

	public final Runnable createRemoveRunnable(int quantity, String productId, String weightId,
                                          String itemId, String note, String replacementPreference,
                                          AddItemToCartJob.Option options, Request request) {
        return () -> removeCartItem(quantity, productId, weightId, itemId, note,
                replacementPreference, options);
    }

	private void removeCartItem(int quantity, String productId, String weightId, String itemId,
                                String note, String replacementPreference,
                                AddItemToCartJob.Option options) {
		// Removal goes through the same add-item call, with the quantity the caller passes.
		apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note,
                replacementPreference, options, new CallbackListener.SingleEntityResponseListener() {
					@Override
					public void onSuccess(SingleEntityResponse object) {
						List<Entity> productList = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(object.included)));
						if(getParentActivity() != null && getParentActivity() instanceof StoreMainActivity) {
							((StoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.REMOVE_ITEM, productList);
						}
						if(getParentActivity() != null && getParentActivity() instanceof ExpressStoreMainActivity){
							((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(object, Request.REMOVE_ITEM, productList);
						}
					}
					@Override
					public void onFailed(Object object) {
						// The product was already dropped from the local cart, so the local cart is
						// rebuilt from the server's.
						AppUtil.showError(getParentActivity(), object);
						apiController.reloadLocalCart(cartCaching);
					}
				});
	}

	@Override
	public void onRefreshCache(java.util.List<Object> object) {}

	/**
	 * Stores the cart and refreshes the adapter on the UI thread. Within this class the first page
	 * load starts only from here: with no adapter yet, updateAdapterItems calls
	 * loadSearchProductsPage.
	 */
	@Override
	public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
		// A detached fragment drops the refresh entirely and leaves cartItems as it was.
		if(getActivity() != null) {

			this.cartItems = cartItems;
			getActivity().runOnUiThread(() -> updateAdapterItems(cartItems));
		}
	}

	@Override
	public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
		// There is no attach check here, so getParentActivity must be non-null whenever
		// CartCaching reports an add.
		getParentActivity().runOnUiThread(() -> updateCartItems(cartItems));
	}

	@Override
	public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

	}

	@Override
	public void onMarkAdapterToUpdate(int position, int sectionPosition, String sectionTag) {

	}

	/**
	 * Makes the same updateAllNotAdded call as onPause, for callers outside the lifecycle.
	 */
	public void needsUpdateMemo(){
		if(cartCaching != null){
			cartCaching.updateAllNotAdded(getClass().getSimpleName());
		}
	}

	/**
	 * Saves the new cart list, pushes it to the adapter if one is built, and passes the cart size
	 * on.
	 */
	private void updateCartItems(List<ProductItem> updateCartItem) {
		cartItems = updateCartItem;
		if(adapter != null) {
			adapter.notifyProductItems(updateCartItem);
		}
		notifyCartUpdateListener();
	}

	/**
	 * With an adapter, the cart counts are simply pushed. Without one nothing is shown yet, so
	 * this starts loading the first page.
	 */
	private void updateAdapterItems(List<ProductItem> cartItem) {
		if(adapter != null) {
			adapter.notifyProductItems(cartItem);
		} else {
			loadSearchProductsPage();
		}
		notifyCartUpdateListener();
	}

	/**
	 * Skipped when either CartCaching or the listener is missing; only the campaign and filtered
	 * factories supply a listener.
	 */
	public final void notifyCartUpdateListener() {
		if(cartCaching != null && cartUpdateListener != null) {
			cartUpdateListener.onUpdateCart(cartCaching.getCartSize());
		}
	}

	/**
	 * Tap handler given to the adapter; taps that arrive while the list scrolls are ignored.
	 */
	private void onProductSelected(Object products, boolean forceChangeCurrentShop) {
        if (scrollIdle) {
            // In replacement mode, a tap returns the chosen product's entity and weights as text
            // to the activity's caller and goes back. This does not happen when the product's
            // status is "out" in any letter case.
            if (replacementProductId != null) {
                Product product = (Product) products;
                if (!product.entity.attributes.status.equalsIgnoreCase("out")) {
                    Intent intent = new Intent();
                    intent.putExtra("selected_replacement_product", product.entity.toString());
                    intent.putExtra("selected_replacement_weights", product.weights.toString());
                    getParentActivity().setResult(Activity.RESULT_OK, intent);
                    getParentActivity().back();
                }
            } else {
                // Otherwise opens ProductActivity with request code 10001. Any exception, such as
                // a non-Product entry failing the cast, is printed and the tap is dropped.
                try {
                    Bundle bundle = new Bundle();
                    Product product = (Product) products;
                    bundle.putString("selected_product", product.toString());
                    bundle.putBoolean("from_chz", forceChangeCurrentShop);
                    // express_closed is true only for an express shop with status "closed". A null
                    // shopEntity gives false.
                    bundle.putBoolean("express_closed", shopEntity != null && shopEntity.attributes.express && shopEntity.attributes.status.equals("closed"));
                    getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class,
                            false, bundle, 10001, AnimationType.SLIDE_DOWN);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
	}

	public final void setupProductAdapter() {

		// Two columns.
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		DividerItemDecoration horizontalDecoration = new DividerItemDecoration(recyclerView.getContext(),
				DividerItemDecoration.HORIZONTAL);
		DividerItemDecoration verticalDecoration = new DividerItemDecoration(recyclerView.getContext(),
				DividerItemDecoration.VERTICAL);
		if (recyclerView.getContext() != null) {
			Drawable horizontalDivider = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.product_grid_separator);
			Objects.requireNonNull(horizontalDivider);
			horizontalDecoration.setDrawable(horizontalDivider);
			Drawable verticalDivider = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.product_grid_separator);
			Objects.requireNonNull(verticalDivider);
			verticalDecoration.setDrawable(verticalDivider);
		}
		// If a CartCaching callback stored a null list, the adapter gets an empty list instead.
		if (cartItems == null) {
			cartItems = new ArrayList<>();
		}
		// The adapter receives the products list itself, so items appended by the response handler
		// reach it through notifyAdapter.
		adapter = new ProductListAdapter(getActivity(), products, false, this, apiController, cartItems);
		// The open or closed state is pushed only when the shop entity carries a status.
		if(shopEntity != null && shopEntity.attributes != null && shopEntity.attributes.status != null) {
			adapter.updateExpressClosed(shopEntity.attributes.status.equals("closed"), shopEntity.attributes.express);
		}
		// A replacement picker shows products with quantity editing turned off.
		if(replacementProductId != null){
			adapter.setEnableQuantityEditing(false);
		}
		adapter.setCallback(this::onProductSelected);
		// Must be set before setAdapter, since RecyclerView.Adapter throws if stable ids change
		// once observers are registered.
		adapter.setHasStableIds(true);

		recyclerView.setAdapter(adapter);

		// Tracks whether the grid is at rest; any state other than SCROLL_STATE_IDLE blocks taps
		// in onProductSelected.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if(newState == RecyclerView.SCROLL_STATE_IDLE) {
					scrollIdle = true;
				} else {
					scrollIdle = false;
				}
			}
		});
		recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// There is nothing to page from until the first page or its cached meta has
				// arrived.
				if(pageMeta == null) {
					return;
				}
				// A next page number of 0 means there is no further page.
				if(pageMeta.page.next != 0) {
					llLoadMore.setVisibility(View.VISIBLE);
					swipeLayout.post(() -> showRefreshing());
					// A cached next page is used only when it is non-empty and its key passes
					// alreadyRefreshed. When caching is allowed, loadAisleProducts empties pages 2
					// to 39, which forces a fetch here after a reload.
					if(!AppUtil.getAisleProducts(productIdCacheKey(pageMeta.page.next)).isEmpty() && AppUtil.alreadyRefreshed(productIdCacheKey(pageMeta.page.next))){
						// Cleared so that showAisleProducts is allowed to post its result.
						ProductListFragment.this.loading = false;
						new Thread(() -> showAisleProducts()).start();
					} else {
						if(getParentActivity() != null && getParentActivity().isAllowedToCache()) {
							// When caching is allowed, the key gets refreshDay before the fetch,
							// as in loadSearchProductsPage.
							AppUtil.refreshDay(productIdCacheKey(pageMeta.page.next));
						}
						loadProductsPage(pageMeta.page.next);
					}
				}
			}

			private void showRefreshing() {
				swipeLayout.setRefreshing(true);
			}

			private void showAisleProducts() {
				// Replaces products on the worker thread with the cached list for the next page,
				// which already holds every earlier page too.
				products = AppUtil.getAisleProducts(productIdCacheKey(pageMeta.page.next));
				// Posts only if no network page was shown in the meantime.
				if(getParentActivity() != null && !ProductListFragment.this.loading) {
					getParentActivity().runOnUiThread(() -> showAisleMeta());
				}
			}

			private void showAisleMeta() {
				if (searchTerm != null) {
					showLoadedProducts();
				} else {
					updateAdapterView();
				}
				ProductListFragment.this.loading = true;
				llLoadMore.setVisibility(View.GONE);
				// The key is built from the old pageMeta's next before the assignment replaces it.
				// The restored meta is therefore the one for the page just shown, and its next
				// points one page further.
				pageMeta = AppUtil.getAisleMeta(productIdCacheKey(pageMeta.page.next));
			}
		});

		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// Pull-to-refresh clears the list and reloads from the first page.
		swipeLayout.setOnRefreshListener(this::refreshProducts);
	}

	/**
	 * Posts to the UI thread even when already on it; the spinner is stopped through the swipe
	 * layout's own queue.
	 */
	public final void updateAdapterView() {
    	if (getParentActivity() != null) {
			getParentActivity().runOnUiThread(() -> showLoadedProductsOf());
		}
        swipeLayout.post(() -> hideSpinnerAfterLoad());
	}

	private void showLoadedProductsOf() {
		if(adapter != null) {
			// The list is passed in because cache loads may have replaced products with a new
			// list. The cart is pushed afterwards so cards show current quantities.
			adapter.notifyAdapter(products, false);
			adapter.notifyProductItems(cartItems);
		} else {
			setupProductAdapter();
		}
		// Replacement pickers show their empty message at the top, with no title.
		if(replacementProductId != null){
			if(products.size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setGravity(Gravity.TOP);
				emptyViewTitle.setText("");
				emptyViewSubTitle.setText(getString(R.string.cart_item_replacement_aisle_no_products_found_description));
			}
		} else if(!StringUtil.isNullOrBlank(filterValue)) {
			if(products.size() == 0){
				// No product matches the filter: drop it, reload and reset the parent's filter
				filterValue = null;
				// The key is built after filterValue is cleared, so the unfiltered key is
				// refreshed. With filterValue null, an empty reload takes neither branch, so this
				// retry happens only once.
				AppUtil.refreshDay(productIdCacheKey(page));
				loadProductsPage(page);
				// Clears the filter in whichever listing fragment holds this one, for the aisle at
				// selectedAislePosition.
				if(getParentFragment() instanceof ProductListingFragment){
					((ProductListingFragment) getParentFragment()).resetFilter(selectedAislePosition);
				} else if(getParentFragment() instanceof ExpressProductListingFragment) {
					((ExpressProductListingFragment) getParentFragment()).resetFilter(selectedAislePosition);
				}
			}
		}
        swipeLayout.post(() -> hideSpinner());
	}

	private void hideSpinnerAfterLoad() {
		swipeLayout.setRefreshing(false);
	}
	private void hideSpinner() {
		swipeLayout.setRefreshing(false);
	}

	/**
	 * Used for search results and for any cache load with a searchTerm; shows a centred search
	 * empty message when no product is listed.
	 */
	public final void showLoadedProducts() {
		if(adapter != null) {
			adapter.notifyAdapter(products, false);

		} else {
			setupProductAdapter();
		}
		if(products.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setGravity(Gravity.CENTER);
			emptyViewTitle.setText(getString(R.string.search_product_no_products));
			emptyViewSubTitle.setText(getString(R.string.search_product_no_products_found_description));
		}
        swipeLayout.post(() -> hideSpinnerAfterShow());
	}

	private void hideSpinnerAfterShow() {
		swipeLayout.setRefreshing(false);
	}

	private void refreshProducts() {
		// Sets the update_products preference flag before reloading.
		Preferences.setBoolean(Prefkey.update_products, true);
		products.clear();
		// adapter is non-null here, because this is reached only from the swipe listener that
		// setupProductAdapter installs after creating it.
		adapter.notifyDataSetChanged();
        swipeLayout.post(() -> showRefreshSpinner());
		// Fetches again from page this.page, after the cached later pages are emptied.
		loadAisleProducts();
	}

	private void showRefreshSpinner() {
		swipeLayout.setRefreshing(true);
	}

	/**
	 * Loads the first page from the cache when possible, otherwise from the server; it runs for
	 * every product type, not only searches.
	 */
	public final void loadSearchProductsPage() {
        swipeLayout.post(() -> showLoadingSpinner());
		if(!AppUtil.getAisleProducts(productIdCacheKey(page)).isEmpty() && AppUtil.alreadyRefreshed(productIdCacheKey(page))){
			loading = false;
			// Restoring the cached meta lets onLoadMore continue from where the cached list ends.
			pageMeta = AppUtil.getAisleMeta(productIdCacheKey(page));
			new Thread(() -> loadAisleProductsInBackground()).start();
		} else {
			if(getParentActivity() != null && getParentActivity().isAllowedToCache()) {
				AppUtil.refreshDay(productIdCacheKey(page));
			}
			loadAisleProducts();
		}
	}

	public final void loadAisleProducts() {
		// When caching is allowed, empties the cached lists for pages 2 to 39, so onLoadMore
		// fetches those pages again instead of reusing them. Page 1 is not cleared here but is
		// fetched below.
		for(int i = 2; i < 40; i++){
			String key = productIdCacheKey(i);
			if(getParentActivity() != null && getParentActivity().isAllowedToCache()) {
				AppUtil.refreshDay(key);
				AppUtil.setAisleProducts(new ArrayList<>(), key);
			}
		}
		loadProductsPage(this.page);
	}

	/**
	 * Sends one request of 30 items for the given page. The last argument is the id the response
	 * carries back: searchTerm for SEARCH, "aisleName_aisleId" for the department, aisle and
	 * campaign types, and Request.DHZ_PRODUCTS for DHZ.
	 */
	public final void loadProductsPage(int page) {
		// A cache read started earlier may still post its result until this page is shown.
		loading = false;
		switch (productType) {
			case "SEARCH":
                swipeLayout.post(() -> showSearchSpinner());
				if (replacementProductId == null) {
					apiController.get_product_by_name(shopId, searchTerm, page, 30, searchTerm);
				} else {
					apiController.get_product_by_name_for_replacement(shopId, searchTerm, replacementProductId, page, 30, searchTerm);
				}
				break;
			case "CAMPAIGN":
                swipeLayout.post(() -> showCampaignSpinner());
				apiController.get_product_by_campaign(shopId, campaign.id, aisleId, page, 30, String.format("%s_%s", aisleName, aisleId));
				break;
			case "DHZ":
                swipeLayout.post(() -> showDhzSpinner());
				apiController.get_dhz_products(shopId, page, 30, Request.DHZ_PRODUCTS);
				break;
			case "BUYXTAKEY":
                swipeLayout.post(() -> showBuyXTakeYSpinner());
				if (sortValue != null && !sortValue.isEmpty()) {
					apiController.get_product_department(aisleId, filterValue, shopId, sortValue, true,
							false, page, 30, String.format("%s_%s", aisleName, aisleId));
				} else {
					apiController.get_product_department(aisleId, filterValue, shopId, "fmcg-campaign-id,-percent-off,-aisle.priority,aisle.name,-priority,name,-amount-in-cents", true,
							false, page, 30, String.format("%s_%s", aisleName, aisleId));
				}
				break;
			case "AISLE":
                swipeLayout.post(() -> showAisleSpinner());
				if(sortValue != null && !sortValue.isEmpty()) {
					apiController.get_product_by_aisle(aisleId, filterValue, replacementProductId, savingsType, sortValue, page, 30, String.format("%s_%s", aisleName, aisleId));
				} else {
					apiController.get_product_by_aisle(aisleId, filterValue, replacementProductId, savingsType, "fmcg-campaign.status=active,-monthly-popular-score,-updated-at", page, 30, String.format("%s_%s", aisleName, aisleId));
				}
				break;
			case "SALE":
				if(sortValue != null && !sortValue.isEmpty()) {
					apiController.get_product_sale_department(aisleId, filterValue, shopId, sortValue, true, page, 30, String.format("%s_%s", aisleName, aisleId));
				} else {
					apiController.get_product_sale_department(aisleId, filterValue, shopId, "fmcg-campaign-id,-priority,-percent-off,name,-amount-in-cents", true, page, 30, String.format("%s_%s", aisleName, aisleId));
				}
				break;
			default:
				break;
		}
		// The cart is fetched together with the first page only, not with each further page.
		if(page == this.page) {
			apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
		}
	}

	private void showBuyXTakeYSpinner() {
        swipeLayout.setRefreshing(true);
    }

	private void showDhzSpinner() {
        swipeLayout.setRefreshing(true);
    }

	private void showCampaignSpinner() {
        swipeLayout.setRefreshing(true);
    }

	private void showSearchSpinner() {
        swipeLayout.setRefreshing(true);
    }

	private void showAisleSpinner() {
        swipeLayout.setRefreshing(true);
    }

	private void loadAisleProductsInBackground() {
    	// Runs on a worker thread and replaces products with the cached list for this.page.
    	products = AppUtil.getAisleProducts(productIdCacheKey(page));
		if(getParentActivity() != null && !loading) {
			getParentActivity().runOnUiThread(() -> loadSearchResults());
		}
	}

	/**
	 * Chooses the search or aisle display depending on whether searchTerm is set, then marks the
	 * page as shown.
	 */
	private void loadSearchResults() {
		if(searchTerm != null) {
			showLoadedProducts();
		} else {
			updateAdapterView();
		}
		loading = true;
	}

	private void showLoadingSpinner() {
        swipeLayout.setRefreshing(true);
	}

	/**
	 * Stops the spinner and hides the footer when a search response arrives, as
	 * hideLoadMoreAfterSearch does just before it.
	 */
	private void hideLoadMoreAfterBuy() {
        swipeLayout.setRefreshing(false);
        llLoadMore.setVisibility(View.GONE);
    }

	/**
	 * Called for aisle, campaign, sale, buy-x-take-y and DHZ responses, on success and failure
	 * alike.
	 */
	private void hideLoadMoreAfterPage() {
		swipeLayout.setRefreshing(false);
		llLoadMore.setVisibility(View.GONE);
	}

	private void hideLoadMoreAfterSearch() {
		swipeLayout.setRefreshing(false);
		llLoadMore.setVisibility(View.GONE);
	}
}

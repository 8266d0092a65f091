/*
 * A product card that inflates one of three layouts and shows a single product: its image, name,
 * size, price, discount and campaign badges, and an add or remove quantity control. A list adapter
 * calls bind with the product, its matching cart line and a ProductGridListener. bind sets the
 * shared fields (itemCount, weightIndex, cartItem and the positions) that the click handlers later
 * read and change. Add and remove clicks step the count for plain products, or step through the
 * sorted weight list for weighted ones, and pass each change to the listener. Add clicks also send
 * analytics events and may first ask the user to confirm legal age.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.FmcgVoucherCompare;
import com.sytevo.sytevo.utils.sort.WeightCompare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * bind must run before any click handler or buyXTakeYLabel, because they all dereference product,
 * gridListener and apiController, which start out null.
 */
public class ProductItemView extends RelativeLayout {
	
	public static final String TAG = ProductItemView.class.getSimpleName();
	/**
	 * The SPIRALYTICS values are fixed arguments that postAddToCartAnalytics passes to
	 * apiController.postAnalytics.
	 */
	public static final String SPIRALYTICS_EVENT = "event";
	public static final String SPIRALYTICS_GA = "google-analytics";
	public static final String SPIRALYTICS_ANDROID = "android";
	public static final String SPIRALYTICS_ADD_TO_CART = "AddToCart";
	public static final String SPIRALYTICS_PRODUCT = "Product";
	/**
	 * Preference key under which a JSON array of shop entities is stored; isFreeDeliveryShop
	 * parses it.
	 */
	public static final String FREE_DELIVERY_SHOPS = "FREE_DELIVERY_SHOPS";
	public static final String PRODUCT_STATUS_OUT = "out";
	/**
	 * These four values are matched against a campaign's kind attribute in bind's switch.
	 */
	public static final String FREE_SHOPPING = "free-shopping-fee";
	public static final String FREE_DELIVERY = "free-delivery";
	public static final String PESO_DISCOUNT = "peso-discount";
	public static final String DISPLAY_ONLY = "display-only";
	/**
	 * Relationship name passed to AppUtil.getListIds to collect the voucher ids of an FMCG
	 * campaign.
	 */
	public static final String FMCG_CAMPAIGN_VOUCHERS = "fmcg-campaign-vouchers";
	public static final String FMCG_CAMPAIGN_STATUS_ACTIVE = "active";

	@BindView(R.id.clParent) public ConstraintLayout clParent;
	@BindView(R.id.product_layout_thumbnail) public ImageView thumbnail;
	@BindView(R.id.tvOutOfStock) public TextView tvOutOfStock;
	@BindView(R.id.tvName) public TextView name;
	@BindView(R.id.tvWeight) public TextView weight;
	@BindView(R.id.tvproductcount) public TextView tvproductcount;
	@BindView(R.id.tvPreviousPrice) public TextView previous_price;
	@BindView(R.id.tvPrice) public TextView current_price;
	@BindView(R.id.tvPercent) public TextView percent;
	@BindView(R.id.txtCampaign) public TextView txtCampaign;
	@BindView(R.id.cl_addremove_popup) public CardView cl_addremove_popup;
	@BindView(R.id.btnAdd) public ImageButton btnAdd;
	@BindView(R.id.campaignButton) public RelativeLayout campaignButton;
	@BindView(R.id.btnRemoveProduct) public ConstraintLayout btnRemoveProduct;
	@BindView(R.id.btnAddPopup) public ConstraintLayout btnAddPopup;

	/**
	 * Read from the XML attribute in the constructor. onFinishInflate and several visibility
	 * choices call methods on it directly, so it must be set in every layout that uses this view.
	 */
	public String viewType;
	public ProductItem cartItem;
	public Product product;
	public ProductGridListener gridListener;
	public ApiController apiController;
	/**
	 * For plain products this is the cart quantity. For weighted products bind sets it to 1 when a
	 * weight is chosen, otherwise 0.
	 */
	public int itemCount = 0;
	public int sectionPosition = -1;
	public int itemPosition = -1;
	public String sectionTag = "";
	/**
	 * Index into product.weights after bind has sorted that list, or -1 when no weight is
	 * selected. Adds move it up by one and removes move it down by one.
	 */
	public int weightIndex = -1;
	/**
	 * When true, the three click handlers return at once. bind resets it to false.
	 */
	public boolean preventUi = false;

	public ProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The recycle call sits in finally, so the TypedArray is released even if reading the
		// attribute throws.
		TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProductItemView, 0, 0);
        try {
 			viewType = styledAttrs.getString(R.styleable.ProductItemView_viewType);
        } finally {
            styledAttrs.recycle();
            requestLayout();
        }
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The layout depends on where the item is shown
		int layoutId = R.layout.layout_product;
		// Any viewType other than "store" or "reorder" keeps the default layout_product.
		switch (viewType) {
			case "store":
				layoutId = R.layout.layout_product_store_page;
				break;
			case "reorder":
				layoutId = R.layout.layout_product_order_again;
				break;
		}
		inflate(getContext(), layoutId, this);
		// Binding must follow the inflate, because the @BindView ids exist only in the inflated
		// layout; before this call every bound field is null.
		ButterKnife.bind(this);
	}

	private void openChromeTab(String urlStr) {
		Uri uri = Uri.parse(urlStr);
		showChromeTab(uri);
	}

	/** Show the ChromeTab with provided url. */
	public void showChromeTab(Uri uri) {
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		int color;

		// Both branches read the same primary colour for the tab toolbar. On M and above the read
		// goes through ContextCompat.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
		else
			color = getResources().getColor(R.color.colorPrimary);

		builder.setToolbarColor(color);
		builder.setShowTitle(true);
		builder.setInstantAppsEnabled(true);
		builder.build().launchUrl(getContext(), uri);
	}

	/**
	 * Runs the given action either after the user confirms in the bottom sheet or at once when a
	 * confirmation is already stored. Cancel only dismisses the sheet, so the action never runs.
	 */
	public void showLegalAgeDisclaimerBottomSheet(final Runnable runnable) {

		final View view = inflate(getContext(), R.layout.layout_custom_legal_age_disclaimer_bottom_sheet, null);

		final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
		dialog.setContentView(view);

		Button btnAction = dialog.findViewById(R.id.button_action);
		ImageButton imgBtnCancel = dialog.findViewById(R.id.button_cancel);
		TextView tvBody = dialog.findViewById(R.id.text_body);

		if (btnAction != null) {
			btnAction.setOnClickListener(v -> {
				// The confirmation is stored before the action runs, so later calls skip the
				// sheet.
				Preferences.setBoolean(Prefkey.is_above_legal_age_confirmed, true);
				runnable.run();

				dialog.dismiss();
			});
		}

		if (imgBtnCancel != null) {
			imgBtnCancel.setOnClickListener(v -> dialog.dismiss());
		}


		if (tvBody != null) {
			tvBody.setMovementMethod(LinkMovementMethod.getInstance());
			// Each runnable pairs with the label at the same index in p. AppUtil.setSpanTextLink
			// turns those labels inside the agreement text into tappable links that open a custom
			// tab.
			Runnable[] runnables = { urlRunnable("https://app.example/info/terms"), urlRunnable("https://app.example/info/privacy") };
			String[] p = {getContext().getString(R.string.checkout_terms_of_service), getContext().getString(R.string.checkout_privacy_policy) };
			String label = getContext().getString(R.string.legal_age_disclaimer_agreement);
			AppUtil.setSpanTextLink(runnables, tvBody, label, p, R.color.checkout_order_terms_and_service_text_color_link);
		}

		// With the key absent, getBoolean returns its default of false, so in effect the sheet
		// shows exactly when the key was never stored. Any stored value, true or false, runs the
		// action at once.
		if (!Preferences.contains(Prefkey.is_above_legal_age_confirmed) && !Preferences.getBoolean(Prefkey.is_above_legal_age_confirmed, false)) {
			dialog.show();
		} else {
			runnable.run();
		}
	}

	public final Runnable urlRunnable(final String url) {
		return () -> openChromeTab(url);
	}

	/**
	 * Builds a shimmer that starts by itself and sweeps left to right over 1800 ms, using the base
	 * and highlight colour resources.
	 */
	private ShimmerDrawable getShimmerDrawable() {

		Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
				.setAutoStart(true)
				.setDuration(1800)
				.setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
				.setTilt(0.0F)
				.setBaseAlpha(1.0F)
				.setBaseColor(ContextCompat.getColor(getContext(), R.color.shimmer_bg_base_color))
				.setHighlightColor(ContextCompat.getColor(getContext(), R.color.shimmer_bg_highlight_color))
				.build();

		ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
		shimmerDrawable.setShimmer(shimmer);
		return shimmerDrawable;
	}

	/**
	 * Overwrites all per-row state (positions, cart line, count, weight index, block flag) before
	 * drawing anything. This means a view bound again to another product keeps nothing from the
	 * previous product. When isFreeDelivery is true, the free-delivery badge is held back for
	 * shops in the stored free-delivery list.
	 */
	public void bind(Product product, boolean isFreeDelivery, ProductGridListener mListener, ApiController apiController, int position, ProductItem cartItem, int itemPosition, String sectionTag, OnClickListener clickListener) {
		clParent.setOnClickListener(clickListener);
		preventUi = false;
		this.itemPosition = itemPosition;
		this.sectionTag = sectionTag;
		this.sectionPosition = position;
        this.product = product;
        this.cartItem = cartItem;
        this.gridListener = mListener;
        this.apiController = apiController;
        this.weightIndex = -1;
		
		Entity p = product.entity;

		// For example, a weighted product whose cart line has a weight id gives 1, a plain product
		// with a cart count of 3 gives 3, and no cart line gives 0.
		if (this.cartItem != null && product.isWeighted() && cartItem.getWeightId() != null)
			itemCount = 1;
		else if (!product.isWeighted() && cartItem != null && cartItem.getCount() != null)
			itemCount = cartItem.getCount();
		else
			itemCount = 0;

        if (itemCount > 0) {
        	this.cl_addremove_popup.setVisibility(VISIBLE);
        	setProductCount(itemCount);
		} else {
			this.cl_addremove_popup.setVisibility(GONE);
		}
        
        // The cart's weight entity is looked up before the list is sorted in place with
        // WeightCompare. Its index is then taken in the sorted order, which is the order that add
        // and remove step through.
        if (product.isWeighted() && this.cartItem != null) {
        	Entity entity = AppUtil.getEntity(this.cartItem.getWeightId(), product.weights);
        	Collections.sort(product.weights, new WeightCompare());
        	weightIndex = product.weights.indexOf(entity);
        	
        	// indexOf returns -1 when the entity is not in the list, which leaves weightIndex at
        	// -1 and the weight text unchanged. A valid index is also stored on the product as
        	// selected_weight_pos.
        	if (weightIndex >= 0 && product.weights != null && weightIndex < product.weights.size()) {
        		product.selected_weight_pos = weightIndex;
				setWeightText(
						String.format("%s%s", AppUtil.getProperWeight(product.weights.get(weightIndex).attributes.value), 
								product.entity.attributes.weight_metric)
				);
        	}
        }
        
        this.apiController = apiController;
        this.name.setText(p.attributes.name);

		// Glide waits up to 10000 ms, caches both source and resized images on disk, and decodes
		// to RGB_565, which uses two bytes per pixel instead of four.
		RequestOptions requestOptionsA4 = new RequestOptions().timeout(10000)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.format(DecodeFormat.PREFER_RGB_565)
				.placeholder(R.drawable.product_empty_smaller)
				.error(R.drawable.no_image_smaller);

		Glide.with(getContext())
				.load(p.attributes.image_740_740)
				// Glide options
				.apply(!this.viewType.equalsIgnoreCase("store") ? requestOptionsA4.override(518,518) : requestOptionsA4.override(407,407))
				.into(this.thumbnail);

		if (!StringUtil.isNullOrBlank(p.attributes.size)) {
			this.weight.setVisibility(View.VISIBLE);
			this.weight.setText(p.attributes.size);
		} else {
			// INVISIBLE keeps the size line's space, so cards with and without a size stay the
			// same height.
			this.weight.setVisibility(View.INVISIBLE);
		}

        // Only the statuses "available" and "out" are handled. Any other status leaves the badge,
        // stock and button views as an earlier bind set them, while name, image and price still
        // update.
        if (product.entity.attributes.status.equalsIgnoreCase("available")) {
        	this.percent.setVisibility(View.GONE);
        	this.previous_price.setVisibility(View.VISIBLE);
        	this.btnAdd.setVisibility(VISIBLE);
        	this.tvOutOfStock.setVisibility(INVISIBLE);
        	this.current_price.setTextColor(Color.BLACK);
			
			// A non-zero percent_off gives a discount label, a red current price and the
			// struck-through base price. Otherwise the label appears only for buy-x-take-y offers
			// and the base price is hidden.
			if (p.attributes.percent_off != 0.0f) {
				this.percent.setVisibility(View.VISIBLE);
				if (p.attributes.buy_x_take_y) {
					this.percent.setText(buyXTakeYLabel(p));
					// For an offer that is both buy-x-take-y and percent-off, the percent text is
					// appended after " & " to the buy-x-take-y label.
					this.percent.append(" & " + StringUtil.formatToPercentString(p.attributes.percent_off) + getContext().getString(R.string.sales_off_label));
				} else {
					this.percent.setText(String.format(this.getContext().getString(R.string.percent_off_label),
							StringUtil.formatToPercentString(p.attributes.percent_off)));
				}

				this.current_price.setTextColor(getResources().getColor(R.color.warning_red_discount));
				this.previous_price.setText(StringUtil.getDisplayedBill(p.attributes.base_amount_in_cents));
				StringUtil.setStrikeThrough(previous_price);
				this.previous_price.setVisibility(View.VISIBLE);
			} else {
				if (p.attributes.buy_x_take_y) {
					this.percent.setVisibility(View.VISIBLE);
					this.percent.setText(buyXTakeYLabel(p));
				} else {
					this.percent.setVisibility(View.GONE);
				}
				this.previous_price.setVisibility(View.GONE);
			}

			// Vouchers belonging to the product's FMCG campaign are sorted with
			// FmcgVoucherCompare. The peso-discount case shows the first voucher's discount, and
			// hides the badge when there are none.
			if (product.entity.relationships.fmcg_campaign.data != null && product.fmcg_campaigns.size() > 0) {
				Entity fmcg = AppUtil.getEntity(product.entity.relationships.fmcg_campaign.data.id, product.fmcg_campaigns);
				if (fmcg != null) {
					List<String> fmcgVoucherIds = AppUtil.getListIds(fmcg, FMCG_CAMPAIGN_VOUCHERS);
					List<Entity> entity = AppUtil.getEntities(fmcgVoucherIds, product.fmcg_vouchers);
					Collections.sort(entity, new FmcgVoucherCompare());

					Entity fmcgProductId = AppUtil.getEntity(product.entity.relationships.fmcg_campaign.data.id, product.fmcg_campaigns);
					// An active campaign shows the badge and its kind picks the text. A kind that
					// matches no case leaves the badge visible with whatever text it already held.
					if (product.entity.relationships.fmcg_campaign.data.id.equals(fmcgProductId.id)) {
						if (fmcgProductId.attributes.status.equals(FMCG_CAMPAIGN_STATUS_ACTIVE)) {
							this.campaignButton.setVisibility(View.VISIBLE);
							switch (fmcgProductId.attributes.kind) {
								case FREE_SHOPPING:
									this.txtCampaign.setText(getContext().getString(R.string.fmcg_free_shopping));
									break;
								case FREE_DELIVERY:
									this.txtCampaign.setText(getContext().getString(R.string.fmcg_free_delivery));
									break;
								case PESO_DISCOUNT:
									if (!entity.isEmpty()){
										this.txtCampaign.setText(String.format(getContext().getString(R.string.get_sales_off), StringUtil.getDisplayedBillPlan(entity.get(0).attributes.discount_in_cents)));
									} else {
										this.campaignButton.setVisibility(this.viewType.equalsIgnoreCase("store") ? INVISIBLE : GONE);
									}
									break;
								case DISPLAY_ONLY:
									this.campaignButton.setVisibility(this.viewType.equalsIgnoreCase("store") ? INVISIBLE : GONE);
									break;
							}
						} else {
							this.campaignButton.setVisibility(this.viewType.equalsIgnoreCase("store") ? INVISIBLE : GONE);
						}
					}
				}
			} else {
				// Store layouts hide the campaign badge with INVISIBLE to keep its space in the
				// grid; other layouts use GONE to collapse it.
				this.campaignButton.setVisibility(this.viewType.equalsIgnoreCase("store") ? INVISIBLE : GONE);
			}

			// The null check avoids unboxing a null Boolean. This block runs after the FMCG block,
			// so when the flag is true, the campaign exists, the available count is non-zero and
			// the status is not "disabled", the free-delivery text replaces any FMCG label.
			Boolean campaignFD = product.entity.attributes.chz_campaign_free_delivery;

			if (campaignFD!=null && product.chzCampaign !=null && campaignFD && product.entity.attributes.chz_campaign_available_count != 0 && !product.chzCampaign.attributes.status.equalsIgnoreCase("disabled")) {
				if (isFreeDelivery) {
					String currentShopId = product.entity.relationships.shop.data.id;
					if (!isFreeDeliveryShop(currentShopId)) {
						this.txtCampaign.setText(getContext().getString(R.string.fmcg_free_delivery));
						this.campaignButton.setVisibility(View.VISIBLE);
					}
				} else {
					this.txtCampaign.setText(getContext().getString(R.string.fmcg_free_delivery));
					this.campaignButton.setVisibility(View.VISIBLE);
				}
			}


        } else if (product.entity.attributes.status.equalsIgnoreCase(PRODUCT_STATUS_OUT)) {
        	this.campaignButton.setVisibility(this.viewType.equalsIgnoreCase("store") ? INVISIBLE : GONE);
        	this.previous_price.setVisibility(View.GONE);
        	this.percent.setVisibility(View.GONE);
        	this.btnAdd.setVisibility(INVISIBLE);
        	this.tvOutOfStock.setVisibility(VISIBLE);
        	this.tvOutOfStock.setText(getContext().getString(R.string.out_of_stock_marker));
        	this.current_price.setTextColor(getResources().getColor(R.color.black));
		}

        // The current price is set for every status, including statuses that the branches above do
        // not handle.
        this.current_price.setText(StringUtil.getDisplayedBill(p.attributes.amount_in_cents));
	}

	/**
	 * Weighted offers take the buy weight from product.weights and the free weight from
	 * product.take_y_weights by relationship id, using "0" when a relation is missing. An entity
	 * that is not found prints "0" in place of its weight. The free weight's metric comes from the
	 * first take-y product when that product is found, otherwise from p. This method reads the
	 * product field, not only p.
	 */
	public final String buyXTakeYLabel(Entity p) {
		String weightProdId, weight;
		if (p.attributes.weighted) {
            String buyXWeightId = p.relationships.buy_x_weight != null && p.relationships.buy_x_weight.data != null ? 
            		p.relationships.buy_x_weight.data.id : "0";
            
            String takeYWeightId = p.relationships.take_y_weight != null && p.relationships.take_y_weight.data != null ? 
            		p.relationships.take_y_weight.data.id : "0";
            
            Entity freeProd = AppUtil.getEntity(buyXWeightId, product.weights),
            		freeWeight = AppUtil.getEntity(takeYWeightId, product.take_y_weights);
            weight = p.attributes.weight_metric;
            
            weightProdId = p.relationships.take_y_products != null && 
            		p.relationships.take_y_products.data != null && 
            		p.relationships.take_y_products.data.length > 0 
            		? p.relationships.take_y_products.data[0].id : null;
            Entity freeWeightProd = weightProdId != null ? AppUtil.getEntity(weightProdId, product.take_y_products) : null;
            String freeWeightMetric = freeWeightProd != null ? freeWeightProd.attributes.weight_metric : p.attributes.weight_metric;
            
            return String.format(getContext().getString(R.string.buy_and_get_weight_label),
					String.format("%s%s", freeProd != null ? AppUtil.getProperWeight(freeProd.attributes.value) : "0", weight),
					String.format("%s%s", freeWeight != null ? AppUtil.getProperWeight(freeWeight.attributes.value) : "0", freeWeightMetric));
		} else {
			return String.format(getContext().getString(R.string.buy_and_get_label_product_item), p.attributes.buy_x, p.attributes.take_y);
		}
	}
	
	/**
	 * Unlike onAdd, this handler skips the legal-age check, the popup visibility change and the
	 * analytics post, and goes straight to setItemCount.
	 */
	@OnClick(R.id.btnAddPopup)
    public void onAddProduct() {
		if (preventUi) return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			btnAddPopup.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}

		setItemCount();
		if (product != null && product.entity != null && product.entity.attributes != null) {
			String log = itemCount + "";
			// For weighted products, the logged value is the selected weight's value instead of
			// the count; the bounds check keeps a -1 index out of get.
			if (product.isWeighted() && weightIndex < product.weights.size() && weightIndex >= 0 && product.weights.get(weightIndex).attributes != null ) {
				log = product.weights.get(weightIndex).attributes.value + "";
			}

			CrashLogger.logUserAction(CrashLogger.getId(btnAddPopup) + " " + product.entity.attributes.name + " " + log);
		}
	}

    @OnClick(R.id.btnAdd)
    public void onAdd() {
		if (preventUi) return;
		// For products that require legal age, the add is deferred until the disclaimer is
		// confirmed, or runs at once if confirmation was already stored.
		if (product.entity.attributes.require_legal_age) {
			showLegalAgeDisclaimerBottomSheet(this::addItem);
		} else {
			addItem();
		}
    }
    
    @OnClick(R.id.btnRemoveProduct)
    public void onRemove() {
		if (preventUi) return;
        // The log below runs after removeItem, so it records the count or weight after the change.
        removeItem();

		if (product != null && product.entity != null && product.entity.attributes != null) {
			String log = itemCount + "";
			if (product.isWeighted() && weightIndex < product.weights.size() && weightIndex >= 0 && product.weights.get(weightIndex).attributes != null ) {
				log = product.weights.get(weightIndex).attributes.value + "";
			}

			CrashLogger.logUserAction(CrashLogger.getId(btnRemoveProduct) + " " + product.entity.attributes.name + " " + log);
		}
    }

    /**
     * Runs for the main add button, possibly after the legal-age sheet. It shows the quantity
     * popup and posts the add-to-cart analytics event whether or not setItemCount actually added
     * anything.
     */
    public final void addItem() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			btnAdd.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
        setItemCount();

	    if (product != null && product.entity != null && product.entity.attributes != null) {
		    String log = itemCount + "";
		    if (product.isWeighted() && weightIndex < product.weights.size() && weightIndex >= 0 && product.weights.get(weightIndex).attributes != null ) {
			    log = product.weights.get(weightIndex).attributes.value + "";
		    }

		    CrashLogger.logUserAction(CrashLogger.getId(btnAdd) + " " + product.entity.attributes.name + " " + log);
	    }

        cl_addremove_popup.setVisibility(VISIBLE);
		postAddToCartAnalytics(product.entity.attributes.name);
    }

	/**
	 * The adapter is marked for update first. A cart line with an item id takes the update path,
	 * and anything else takes the create path. Product and cart ids go through Integer.parseInt
	 * for the analytics calls, so they must be numeric strings.
	 */
	public void setItemCount() {
    	gridListener.onMarkAdapterToUpdate(this.itemPosition, this.sectionPosition, this.sectionTag);
		if (cartItem != null && cartItem.getItemId() != null) {
			if (!product.isWeighted()) {
				// For example, with a maximum of 5 and a count of 4, the count becomes 5 and an
				// UPDATE is sent with 4 as the previous count. At a count of 5 only a toast
				// appears. A count above the maximum sends nothing.
				if (itemCount < product.entity.attributes.max_items_count) {
					itemCount++;

					String message = "setItemCount: IF Count: " + itemCount + "\tMax Item: " + product.entity.attributes.max_items_count;
					if (cartItem.getItemId() != null) {
						gridListener.onUpdateItem(itemCount, cartItem.getProductId(), null, cartItem.getItemId(),
								cartItem.getNoteFromCustomer(), cartItem.getReplacementPreference(), AddItemToCartJob.Option.UPDATE, Request.UPDATE_ITEM, sectionPosition, null, itemCount - 1);
					} else {
						gridListener.onUpdateItem(itemCount, product.entity.id, null, cartItem.getItemId(),
								cartItem.getNoteFromCustomer(), cartItem.getReplacementPreference(), AddItemToCartJob.Option.UPDATE, Request.UPDATE_ITEM, sectionPosition, null, itemCount - 1);
					}

					BaseActivity.logAddToCartEvent(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(product.entity.attributes.amount_in_cents)));
					logAppsflyerAddToCart(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(product.entity.attributes.amount_in_cents)));
				} else if (itemCount == product.entity.attributes.max_items_count) {
					String message = "setItemCount: ELSE IF Count: " + itemCount + "\tMax Item: " + product.entity.attributes.max_items_count;
					AppUtil.displayToast(getContext(), getContext().getString(R.string.cart_items_edit_max_quantity_warning));
				} else {
					String message = "setItemCount: ELSE Count: " + itemCount + "\tMax Item: " + product.entity.attributes.max_items_count;
				}

			} else {

				// At the last weight, a toast appears and nothing is sent. An empty weight list
				// with index -1 also stops here, because -1 + 1 equals the size 0.
				if (weightIndex + 1 == product.weights.size()) {
					AppUtil.displayToast(getContext(), getContext().getString(R.string.cart_items_edit_max_weight_warning));
					return;
				}

				// From index -1 both the previous and the new entity are weights[0]. From index 1
				// the previous is weights[1] and the new one is weights[2].
				Entity prevEntity = product.weights.get(weightIndex < 0 ? 0 : weightIndex);

				Entity entity = product.weights.get(++weightIndex);
				// The estimated price scales the unit price by weight. For example, 10000 cents
				// with a value of 0.5 and a multiplier of 2 gives 10000 * 1.0 = 10000, which is
				// rounded for analytics.
				double newAmount = product.entity.attributes.amount_in_cents *
						(entity.attributes.value * product.entity.attributes.weight_multiplier);

				// The cart line's weight id is updated locally, so a later bind resolves the new
				// weight.
				cartItem.setWeightId(entity.id);

				if (cartItem.getItemId() != null ) {
					gridListener.onUpdateItem(1, product.entity.id, entity.id, cartItem.getItemId(),
							cartItem.getNoteFromCustomer(), cartItem.getReplacementPreference(),
							AddItemToCartJob.Option.UPDATE, Request.UPDATE_ITEM, sectionPosition,
							prevEntity.id, 1);
				} else {
					gridListener.onUpdateItem(1, cartItem.getProductId(), entity.id, cartItem.getItemId(),
							cartItem.getNoteFromCustomer(), cartItem.getReplacementPreference(),
							AddItemToCartJob.Option.UPDATE, Request.UPDATE_ITEM, sectionPosition,
							prevEntity.id, 1);
				}

				BaseActivity.logAddToCartEvent(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(Math.round(newAmount))));
				logAppsflyerAddToCart(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(Math.round(newAmount))));
			}

		} else {

			// This is the create path: there is no cart line, or it has no item id yet, and the
			// add button is hidden.
			btnAdd.setVisibility(View.GONE);

			// Here a plain product is detected by an empty weights list rather than by isWeighted.
			if (product.weights.size() == 0) {
				if (itemCount < product.entity.attributes.max_items_count) {
					itemCount++;

					setProductCount(itemCount);
					gridListener.onAddItem(itemCount, product.entity.id,
							null, null, null, null,
							AddItemToCartJob.Option.CREATE, Request.ADD_TO_CART, null, itemCount - 1);

					BaseActivity.logAddToCartEvent(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(product.entity.attributes.amount_in_cents)));
					logAppsflyerAddToCart(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(product.entity.attributes.amount_in_cents)));
				} else {
					AppUtil.displayToast(getContext(), getContext().getString(R.string.cart_items_edit_max_quantity_warning));
				}
			} else {
				if (weightIndex + 1 == product.weights.size()) {
					AppUtil.displayToast(getContext(), getContext().getString(R.string.cart_items_edit_max_weight_warning));
					return;
				}

				Entity prevEntity = product.weights.get(weightIndex < 0 ? 0 : weightIndex);
				// The first add from index -1 moves to weights[0]. The new weight's text is shown
				// at once and sent with CREATE.
				Entity entity = product.weights.get(++weightIndex);

				if (entity != null) {
					setWeightText(String.format("%s%s", AppUtil.getProperWeight(entity.attributes.value),
							product.entity.attributes.weight_metric));

					double newAmount = product.entity.attributes.amount_in_cents *
							(entity.attributes.value * product.entity.attributes.weight_multiplier);

					gridListener.onAddItem(1, product.entity.id, entity.id, null, null, null,
							AddItemToCartJob.Option.CREATE, Request.ADD_TO_CART,
							prevEntity.id, 1);

					BaseActivity.logAddToCartEvent(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(Math.round(newAmount))));
					logAppsflyerAddToCart(Integer.parseInt(product.entity.id), product.entity.attributes.name, Double.parseDouble(StringUtil.getStringValue(Math.round(newAmount))));
				}
			}
		}
	}

	/**
	 * removeItem has no preventUi check of its own; onRemove makes that check. Nothing happens
	 * without a cart line.
	 */
	public final void removeItem() {

    	gridListener.onMarkAdapterToUpdate(this.itemPosition, this.sectionPosition, this.sectionTag);

    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			btnRemoveProduct.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}

    	if (cartItem != null) {
    		if (!product.isWeighted()) {

    			// The count never drops below 0. For example, 3 becomes 2 and is sent as a reduce.
    			// 1 becomes 0, which hides the popup, sends REMOVE and clears cartItem so the next
    			// add takes the create path in setItemCount.
    			if (itemCount > 0) {
    				itemCount--;
    				logRemoveFromCart(Integer.parseInt(product.entity.id), product.entity.attributes.name);
				}

				if (itemCount <= 0) {
					cl_addremove_popup.setVisibility(View.GONE);

					gridListener.onRemoveItem(0, cartItem.getProductId(), null, cartItem.getItemId(),
							null, null, AddItemToCartJob.Option.REMOVE, Request.REMOVE_ITEM);

					cartItem = null;
				} else {
					gridListener.onReduceItem(itemCount, product.entity.id, null,
							cartItem.getItemId(), cartItem.getNoteFromCustomer(), cartItem.getReplacementPreference(),
							AddItemToCartJob.Option.UPDATE, Request.UPDATE_ITEM, sectionPosition, null, itemCount);
				}
    		} else {

				// At index 0 or -1 the whole line is removed. setProductCount(0) leaves the count
				// text unchanged, because it ignores zero.
				if (weightIndex <= 0) {
					itemCount = 0;
					setProductCount(itemCount);
					weightIndex = -1;
					gridListener.onRemoveItem(0, cartItem.getProductId(), null, cartItem.getItemId(),
							null, null, AddItemToCartJob.Option.REMOVE, Request.REMOVE_ITEM);

					cartItem = null;
				} else {
					// For example, from index 2 the previous weight is weights[2] and the new one
					// is weights[1]. The text and the cart line's weight id follow the new weight.
					Entity prevEntity = product.weights.get(weightIndex);
					Entity entity = product.weights.get(--weightIndex);

					setWeightText(
							String.format("%s%s", AppUtil.getProperWeight(entity.attributes.value),
									product.entity.attributes.weight_metric)
					);
					cartItem.setWeightId(entity.id);

					gridListener.onReduceItem(itemCount, product.entity.id, entity.id,
							cartItem.getItemId(), cartItem.getNoteFromCustomer(), cartItem.getReplacementPreference(),
							AddItemToCartJob.Option.UPDATE, Request.UPDATE_ITEM, sectionPosition, prevEntity.id, itemCount);

				}
				// Weighted products log a removal in both branches, whether the line is removed or
				// only reduced.
				logRemoveFromCart(Integer.parseInt(product.entity.id), product.entity.attributes.name);
	    	}
    	}
	}

	public final void postAddToCartAnalytics(String productName) {
		// Both callbacks are empty, so the result of the analytics request, success or failure,
		// does not affect the view.
		apiController.postAnalytics(SPIRALYTICS_EVENT, SPIRALYTICS_GA, SPIRALYTICS_ANDROID,
				SPIRALYTICS_ADD_TO_CART, SPIRALYTICS_PRODUCT, 0, productName, new CallbackListener.SingleEntityListener() {
					@Override
					public void onSuccess(Object object, List<Object> included) {}

					@Override
					public void onFailed(Object error) {}
		});
	}

	/**
	 * Parses the stored JSON array on every call and matches shop ids case-insensitively. A
	 * missing key yields an empty list and therefore false.
	 */
	public final boolean isFreeDeliveryShop(String id) {
    	boolean isFreeDeliveryShop  = false;
		List<Entity> fdArray;

    	if (Preferences.contains(FREE_DELIVERY_SHOPS)) {
			fdArray = Arrays.asList(new Gson().fromJson(Preferences.getString(FREE_DELIVERY_SHOPS,"[]"), Entity[].class));
		} else {
			fdArray = new ArrayList<>();
		}
			
			for (Entity e : fdArray) {
				if (e.id.equalsIgnoreCase(id)) {
					isFreeDeliveryShop = true;
					break;
				}
			}
			return isFreeDeliveryShop;
	}
    
    /**
     * A blank string is ignored. At index 0 the remove button shows the delete icon, since the
     * next remove drops the line.
     */
    public final void setWeightText(String weight) {
		if (!StringUtil.isNullOrBlank(weight)) {
			tvproductcount.setText(weight);
			setRemoveIcon(weightIndex == 0);
		}
	}

    public void logAppsflyerAddToCart(int pid, String pname, double amount) {
		// The event values go to AppsFlyer's logEvent under the keys shown, with the price in the
		// unit passed in as amount.
		Map eventValue = new HashMap();
		eventValue.put("af_price", amount);
		eventValue.put("product_id", pid);
		eventValue.put("product_name", pname);
		eventValue.put("af_currency", "PHP");

		AppsFlyerLib.getInstance().logEvent(getContext(), "af_add_to_cart", eventValue);
	}
	public void logRemoveFromCart(int pid, String pname) {
		Map eventValue = new HashMap();
		eventValue.put("product_id", pid);
		eventValue.put("product_name", pname);
		AppsFlyerLib.getInstance().logEvent(getContext(), "remove_from_cart", eventValue);
	}									

	/**
	 * A count of 0 leaves the text unchanged. A count of 1 switches the remove button to the
	 * delete icon, since the next remove drops the item.
	 */
	public final void setProductCount(int count) {
		if (count != 0) {
			tvproductcount.setText(String.format(Locale.getDefault(), "%1d", count));
			setRemoveIcon(count == 1);
		}
	}

	private void setRemoveIcon(boolean isDelete) {
		// Some inflated layouts may lack this id, which is why a null result is skipped.
		ImageView removeIcon = findViewById(R.id.image_product_delete);
		if(removeIcon != null) {
			int iconId;
			// The delete icon fills its bounds with CENTER_CROP, while the deduct icons, chosen
			// per layout, keep their proportions with CENTER_INSIDE.
			if(isDelete) {
				iconId = R.drawable.ic_delete;
			} else if(this.viewType.equalsIgnoreCase("store")) {
				iconId = R.drawable.ic_deduct_icon;
			} else {
				iconId = R.drawable.ic_deduct_icon_product_icon;
			}

			removeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconId));
			removeIcon.setScaleType(isDelete ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
		}
	}

	public void setPreventUI(boolean p) {
		this.preventUi = p;
	}

	/**
	 * Passing true leaves every view as it is. bind later changes btnAdd's visibility but not its
	 * enabled flag.
	 */
	public void setEnableQuantityEditing(boolean enabled) {
		if (!enabled) {
			this.cl_addremove_popup.setVisibility(INVISIBLE);
			this.btnAdd.setVisibility(INVISIBLE);
			this.btnAdd.setEnabled(false);
		}
	}
}

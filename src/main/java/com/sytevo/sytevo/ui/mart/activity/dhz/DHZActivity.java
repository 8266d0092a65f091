/*
 * Hosts a non-swipeable pager with one campaign fragment per campaign under a collapsing header,
 * and keeps that header in step with the page on screen. onCreate binds the views, builds the
 * presenter and hands it the intent extras, then builds the pager adapter. The presenter answers
 * through the view callbacks below, which fill the campaign, shop and product lists and set the
 * header texts. currentPosition indexes those lists and the fragment list, and every page change,
 * resume or entity response asks the presenter again for the shop and header of that index.
 * setView splits the cart items into headers and campaign headers and writes the totals to the
 * checkout and to preferences.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.DHZHeaderListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.LockableViewPager;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class DHZActivity extends BaseActivity implements DHZContract.DHZView, DHZHeaderListener {

  public static String DHZ_SELECTED_PRODUCTS = "selected_products";
  public static String DHZ_CAMPAIGNS = "campaigns";
  public static String DHZ_AREA_ID = "area_id";
  public static String DHZ_SELECTED_CAMPAIGN = "selected_campaign";
  public static String DHZ_INCLUDES = "includes";
  // region for butter knife inject
  @BindView(R.id.app_bar_layout) public AppBarLayout appBarLayout;
  @BindView(R.id.btn_dhz_continue) public Button btnDhzContinue;
  @BindView(R.id.collapsing_toolbar) public CollapsingToolbarLayout collapsingToolbar;

  @BindView(R.id.iv_dhz_gift) public ImageView ivDhzGift;
  @BindView(R.id.iv_dhz_shop_logo) public SimpleDraweeView ivDhzShopLogo;
  @BindView(R.id.toolbar_dhz) public Toolbar toolbar_dhz;
  @BindView(R.id.tv_dhz_sub_title) public TextView tvDhzSubTitle;
  @BindView(R.id.tv_dhz_title) public TextView tvDhzTitle;

  @BindView(R.id.viewPager) public LockableViewPager viewPager;
  // endregion

  // region for dagger field inject
  @Inject public EventBus eventBus22;
  @Inject public ApiController apiController35;
  // endregion
  public DHZActivityPresenter presenter;
  /**
   * Replaced wholesale by setDhzCampaigns; it must hold an entry at currentPosition before
   * onResume runs, because campaigns.get(currentPosition) is called there without a bounds check.
   */
  public List<Entity> campaigns = new ArrayList<>();
  public List<Entity> shops = new ArrayList<>();
  public List<Entity> products = new ArrayList<>();
  /**
   * One fragment per addDhzFragment call; setupPagerAdapter copies its contents into the adapter
   * once, so fragments added after that copy never appear as pages.
   */
  public List<Fragment> fragments = new ArrayList<>();
  /**
   * Index of the visible page, changed only in onPageSelected, and shared as the index into
   * campaigns and fragments.
   */
  public int currentPosition = 0;

  /**
   * The campaign and product list are passed as their string forms, and this activity is
   * registered as header listener so that changes inside the fragment come back through
   * needsHeaderUpdated.
   */
  @Override public void addDhzFragment(Entity campaign, List<Object> products) {
    DHZFragment dhzFragment = DHZFragment.newInstance(campaign.toString(), products.toString());
    dhzFragment.setDhzHeaderListener(this);
    fragments.add(dhzFragment);
  }

  @Override public void injectComponent(ActivityComponent component) {
    component.inject(this);
  }

  /**
   * The cart items and selected item are pushed into the presenter first, so the header recomputed
   * for the current page uses the new values.
   */
  @Override public void needsHeaderUpdated(List<ProductItem> cartItems, ProductItem selectedItem) {
    presenter.setCartItems(cartItems);
    presenter.setSelectedItem(selectedItem);
    presenter.getHeaderMessage(currentPosition, campaigns.get(currentPosition), products, campaigns);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both checks can match: a result code of 20002 for request code 10002 or 20002 posts
    // RefreshAdapter twice and refreshes the current fragment twice.
    if (resultCode == 20002) {
      eventBus22.post(new RefreshAdapter());
      if (fragments.get(currentPosition) instanceof DHZFragment) {
        ((DHZFragment) fragments.get(currentPosition)).needsRefresh();
      }
    }

    if (requestCode == 10002 || requestCode == 20002) {
      eventBus22.post(new RefreshAdapter());
      if (fragments.get(currentPosition) instanceof DHZFragment) {
        ((DHZFragment) fragments.get(currentPosition)).needsRefresh();
      }
    }
  }

  /**
   * With several campaigns it steps back one page, for example from page 2 of 3 to page 1, and
   * finishes on the first page; with one campaign it always finishes. slideUp runs in every
   * branch, after finish too.
   */
  @Override public void onBackPressed() {
    if (campaigns.size() > 1) {
      if (currentPosition >= 1) {
        viewPager.setCurrentItem(currentPosition - 1, true);
      } else {
        finish();
      }
    } else {
      finish();
    }

    slideUp();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dhz);
    // Views must be bound before setupToolbar touches the toolbar and the collapsing layout.
    ButterKnife.bind(this);
    setupToolbar();

    presenter = new DHZActivityPresenter(this, apiController35);
    // The extras are read before setupPagerAdapter copies the fragment list, so fragments the
    // presenter adds through addDhzFragment during this call become pages.
    presenter.getExtraBundle(getIntent().getExtras());
    setupPagerAdapter();
  }

  @Override public void onError(Object errorResponse) {
    AppUtil.showError(this, errorResponse);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPause() {
    super.onPause();
    // Unregistering here matches the register in onResume, so bus events reach this activity only
    // between resume and pause.
    eventBus22.unregister(this);
  }

  @Override public void onResume() {
    super.onResume();
    eventBus22.register(this);
    // On each resume the shop logo and header are fetched again for the page that is showing.
    presenter.getShop(campaigns.get(currentPosition), shops);
    presenter.getHeaderMessage(currentPosition, campaigns.get(currentPosition), products, campaigns);
  }

  @Override @Subscribe public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper wrapper) {
    // The header update touches views, so the work runs through runOnUiThread, whichever thread
    // the bus delivers on.
    runOnUiThread(() -> handleEntityResponse(wrapper));
  }

  @Override public void setContinueButtonMessage(String continueButtonMessage) {
    btnDhzContinue.setText(continueButtonMessage);
  }

  @Override public void setDhzCampaigns(List<Entity> campaigns) {
    this.campaigns = campaigns;
  }

  @Override public void setGiftVisibility(boolean giftVisibility) {
    ivDhzGift.setVisibility(giftVisibility ? View.VISIBLE : View.GONE);
  }

  @Override public void setHeaderMessage(String headerMessage) {
    tvDhzTitle.setText(headerMessage);
    collapsingToolbar.setTitle(headerMessage);
  }

  @Override public void setProducts(List<Entity> products) {
    this.products = products;
  }

  @Override public void setShopLogo(Entity shop) {
    // The logo path is converted at size 740 and drawn over a circular background in the shop's
    // banner background colour.
    String logoImage = AppUtil.imageBossConverter(shop.attributes.logo_path, 740);
    ivDhzShopLogo.setImageURI(logoImage);
    GenericDraweeHierarchy hierarchy = ivDhzShopLogo.getHierarchy();
    RoundedColorDrawable rounded = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
    rounded.setCircle(true);
    hierarchy.setBackgroundImage(rounded);
  }

  @Override public void setShops(List<Entity> shops) {
    this.shops = shops;
  }

  @Override public void setSubHeaderMessage(String subHeaderMessage) {
    tvDhzSubTitle.setText(subHeaderMessage);
  }

  @Override public void setView(List<Object> items) {
    List<Entity> freeDeliveryShops = new ArrayList<>();
    List<Header> headers = new ArrayList<>();
    List<HeaderCampaign> headerCampaigns = new ArrayList<>();

    // A single object is checked against both types, so it can land in both lists.
    for (Object object : items) {
      if (object instanceof Header) {
        headers.add((Header) object);
      }
      if (object instanceof HeaderCampaign) {
        headerCampaigns.add((HeaderCampaign) object);
      }
    }

    try {
      // With no headers the checkout is left untouched; any exception in this block is swallowed,
      // which can leave the checkout partly updated.
      if (headers.size() > 0) {
        Entity shop = null;
        long subtotal = StringUtil.getTotalBill(items);
        long deliveryFeePremium = StringUtil.getTotalPremiumDeliveryFee(headers);
        final int multiplier = StringUtil.getMultiplierInTimeSlot(headers);
        // The preference is rewritten after each header that has at least one "free-delivery"
        // campaign, so the last write holds the string form of all matching shops.
        for (int x = 0; x < headers.size(); x++) {
          List<?> headerCampaignList = AppUtil.getSelectedCampaigns(headers.get(x), "free-delivery");
          if (headerCampaignList.size() > 0) {
            freeDeliveryShops.add(headers.get(x).shop);
            Preferences.setString("FREE_DELIVERY_SHOPS", freeDeliveryShops.toString());
          }
        }

        getCheckout().setSubtotal(subtotal);
        getCheckout().setDeliveryFeePremium(deliveryFeePremium);
        // The total starts equal to the subtotal; the premium delivery fee is stored apart and not
        // added here.
        getCheckout().setTotal(subtotal);

        Preferences.setInt("MULTIPLIER", multiplier);
        Preferences.setBoolean("FIRST RUN", true);

        // When several headers carry an enrolled shop, the last one wins both as the shop and as
        // the source of the SNR percent.
        for (Header header : headers) {
          Entity headerShop = header.shop;
          if (headerShop.attributes.membership_enrolled) {
            shop = headerShop;
            getCheckout().setSNRPercent(header.shop.attributes.non_membership_fee_percentage);
          }
        }
        long totalPesoDiscount = StringUtil.getTotalPesoDiscount(headers);
        getCheckout().setTotalPesoDiscount(totalPesoDiscount);

        // The SNR total is only set when some shop is enrolled; otherwise the checkout keeps
        // whatever SNR total it held before.
        if (shop != null) {
          long snrTotal = StringUtil.getSNRTotalBill(shop, items);
          getCheckout().setSNRTotal(snrTotal);
        }

        getCheckout().setHeaders(headers);
        getCheckout().setHeaderCampaigns(headerCampaigns);
      }
    } catch (Exception e) {
    }
  }

  public void setupPagerAdapter() {
    final DHZPagerAdapter adapter = new DHZPagerAdapter(getSupportFragmentManager());
    adapter.addFragments(fragments);
    viewPager.setAdapter(adapter);
    // Swiping is off, so pages change only through setCurrentItem in onBackPressed and in the
    // continue button handler.
    viewPager.setSwipeable(false);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // The position is stored before the presenter calls, so later header callbacks such as
        // needsHeaderUpdated index the new page.
        currentPosition = position;
        presenter.getShop(campaigns.get(position), shops);
        presenter.getHeaderMessage(position, campaigns.get(position), products, campaigns);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public void setupToolbar() {
    setSupportActionBar(toolbar_dhz);
    // The toolbar's own title is blanked so that only the collapsing layout shows the header text
    // set in setHeaderMessage.
    toolbar_dhz.setTitle("");
    toolbar_dhz.setTitleTextColor(ContextCompat.getColor(this, R.color.dark_green));
    collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.dark_green));
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_left_bold));

    Window window = getWindow();
    // The translucent flag is cleared and system bar backgrounds enabled, otherwise
    // setStatusBarColor would have no effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.almostBlack));
    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
    collapsingToolbar.setCollapsedTitleTypeface(font);
    collapsingToolbar.setExpandedTitleTypeface(font);
    collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.very_pale_orange));
    collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.very_pale_orange));
  }

  /**
   * Advances one page, and finishes on the last page or when there is only one campaign; for
   * example with 3 campaigns, position 1 moves to 2 and position 2 finishes.
   */
  @OnClick(R.id.btn_dhz_continue) public void OnClick() {
    if (campaigns.size() > 1) {
      if (currentPosition == campaigns.size() - 1) {
        finish();
      } else {
        viewPager.setCurrentItem(currentPosition + 1, true);
      }
    } else {
      finish();
    }
  }

  private void handleEntityResponse(SingleEntityResponseWrapper wrapper) {
    // Success needs both a SUCCESS status and a non-null request; on success the area cart items
    // are reposted on the bus before the header is recomputed.
    if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS) && wrapper.request != null) {
      eventBus22.post(new ItemsResponseWrapper(AppUtil.getAreaItems(), Request.CART_ITEMS));
      presenter.getHeaderMessage(currentPosition, campaigns.get(currentPosition), products, campaigns);
    } else {
      AppUtil.showError(this, wrapper.errorResponse);
    }
  }

  /**
   * Keeps its own copy of the pre-built fragments and returns them by position rather than
   * creating them in getItem.
   */
  public static class DHZPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public DHZPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    public void addFragments(List<Fragment> fragments) {
      this.fragments.addAll(fragments);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public Fragment getItem(int i) {
      return fragments.get(i);
    }
  }
}

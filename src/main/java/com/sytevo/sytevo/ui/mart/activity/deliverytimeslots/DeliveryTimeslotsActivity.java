/*
 * Runs a delivery schedule screen that pages through one fragment per campaign, with a Continue
 * button that moves forward and a back action that moves backward. A presenter built in onCreate
 * reads the intent extras and pushes campaigns, shops, products and fragments back through the
 * setters here. It also sends the header text and logo for the page currently shown. currentPage
 * is shared state: the pager listener updates it, and the button, back, resume and event-bus
 * handlers all index campaigns with it. setView turns cart data into totals and discounts stored
 * on the checkout object and in Preferences.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverytimeslots;

import android.os.Bundle;
import android.util.Log;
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
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZFragment;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.LockableViewPager;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class DeliveryTimeslotsActivity extends BaseActivity implements DeliveryTimeslotsContract.View {

    /**
     * Public static key named for selected products; no code here reads it.
     */
    public static String DHZ_SELECTED_PRODUCTS = "selected_products";
    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;
    /**
     * Created in onCreate after view binding, so any presenter callback that touches the views can
     * rely on them being bound.
     */
    public DeliveryTimeslotsActivityPresenter presenter;

    @BindView(R.id.app_bar_layout) public AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) public CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar_dhz) public Toolbar toolbar_dhz;
    @BindView(R.id.tv_dhz_title) public TextView tvDhzTitle;
    @BindView(R.id.tv_dhz_sub_title) public TextView tvDhzSubTitle;
    @BindView(R.id.btn_dhz_continue) public Button btnDhzContinue;
    @BindView(R.id.iv_dhz_shop_logo) public SimpleDraweeView ivDhzShopLogo;
    @BindView(R.id.iv_dhz_gift) public ImageView ivDhzGift;
    @BindView(R.id.viewPager) public LockableViewPager viewPager;

    public List<Entity> campaigns = new ArrayList<>();
    public List<Entity> shops = new ArrayList<>();
    public List<Entity> products = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page now shown in the pager; 0 until onPageSelected changes it.
     */
    public int currentPage = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhz);
        ButterKnife.bind(this);
        toolbarShowWithBack(getString(R.string.delivery_schedule));
        presenter = new DeliveryTimeslotsActivityPresenter(this, apiController);
        // The presenter reads the extras and calls back into setDhzCampaigns, setShops,
        // setProducts and addDhzFragment.
        presenter.getExtraBundle(getIntent().getExtras());
        // Must run after getExtraBundle, because the adapter copies the fragments list as it
        // stands at this moment.
        setupPagerAdapter();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so bus events reach this screen only while
        // it is in the foreground.
        eventBus.register(this);
        // campaigns.get(currentPage) requires a non-empty campaign list by the time the screen
        // resumes; an empty list throws here.
        presenter.getShop(campaigns.get(currentPage), shops);
        presenter.getCartItems();
        presenter.getHeaderMessage(currentPage, campaigns.get(currentPage), products, campaigns);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe
    @Override
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper responseWrapper) {
        // Bus events may be delivered on a background thread, so handling is moved to the main
        // thread before any views are touched.
        runOnUiThread(() -> {
            handleSingleEntityResponse(responseWrapper);
        });
    }

    private void handleSingleEntityResponse(SingleEntityResponseWrapper responseWrapper) {
        // Only a success that also carries a request triggers the refresh; a success with a null
        // request falls into the error branch.
        if (responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) && responseWrapper.request != null) {
            // Broadcasts the current area items as cart items so other subscribers refresh, then
            // reloads the cart and header for the current page.
            eventBus.post(new ItemsResponseWrapper(AppUtil.getAreaItems(), Request.CART_ITEMS));
            presenter.getCartItems();
            presenter.getHeaderMessage(currentPage, campaigns.get(currentPage), products, campaigns);
        } else {
            AppUtil.showError(this, responseWrapper.errorResponse);
        }
    }

    @Override
    public void onError(Object error) {
        AppUtil.showError(this, error);
    }

    @Override
    public void setView(List<Object> data) {
        // Collects the shops whose header has a free-delivery campaign; its text form is stored in
        // Preferences under FREE_DELIVERY_SHOPS.
        List<Entity> areaFreeDeliveryShops = new ArrayList<>();

        List<Header> headers = new ArrayList<>();
        List<HeaderCampaign> headerCampaigns = new ArrayList<>();

        // An item may be added to both lists if it is an instance of both types; items of neither
        // type are ignored here but still count toward the total bill.
        for (Object singleData : data) {
            if (singleData instanceof Header) {
                headers.add(((Header) singleData));
            }
            if (singleData instanceof HeaderCampaign) {
                headerCampaigns.add(((HeaderCampaign) singleData));
            }
        }

        try {
            // With no Header items the checkout is left untouched.
            if (headers.size() > 0) {
                Entity snrShop = null;

                long totalBill = StringUtil.getTotalBill(data);
                long premiumDeliveryFee = StringUtil.getTotalPremiumDeliveryFee(headers);
                long totalPesoDiscount;
                int multiplier = StringUtil.getMultiplierInTimeSlot(headers);

                for (int i = 0; i < headers.size(); i++) {
                    if (AppUtil.getSelectedCampaigns(headers.get(i), "free-delivery").size() > 0) {
                        areaFreeDeliveryShops.add(headers.get(i).shop);
                        // Written again on each match, so the last write holds every free-delivery
                        // shop found.
                        Preferences.setString("FREE_DELIVERY_SHOPS", areaFreeDeliveryShops.toString());
                    }
                }

                getCheckout().setSubtotal(totalBill);
                getCheckout().setDeliveryFeePremium(premiumDeliveryFee);
                // The total starts equal to the subtotal.
                getCheckout().setTotal(totalBill);
                Preferences.setInt("MULTIPLIER", multiplier);
                Preferences.setBoolean("FIRST RUN", true);

                // If several shops have membership_enrolled set, the last one in header order wins
                // both the SNR percent and snrShop. For example, with headers for shops A
                // (enrolled), B, and C (enrolled), C's percentage is used.
                for (Header header : headers) {
                    Entity shop = header.shop;
                    if (shop.attributes.membership_enrolled) {
                        getCheckout().setSNRPercent(header.shop.attributes.non_membership_fee_percentage);
                        snrShop = shop;
                    }
                }

                totalPesoDiscount = StringUtil.getTotalPesoDiscount(headers);
                getCheckout().setTotalPesoDiscount(totalPesoDiscount);

                if (snrShop != null) {
                    getCheckout().setSNRTotal(StringUtil.getSNRTotalBill(snrShop, data));
                }
                getCheckout().setHeaders(headers);
                getCheckout().setHeaderCampaigns(headerCampaigns);
            }
        } catch (Exception ex) {
            Log.e("DeliveryTimeslots", "Failed to update checkout", ex);
        }
    }

    @Override
    public void setHeaderMessage(String headerMessage) {
        tvDhzTitle.setText(headerMessage);
        collapsingToolbar.setTitle(headerMessage);
    }

    @Override
    public void setSubHeaderMessage(String subHeaderMessage) {
        tvDhzSubTitle.setText(subHeaderMessage);
    }

    @Override
    public void setDhzCampaigns(List<Entity> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public void setShopLogo(Entity shop) {
        // The shop logo path is converted to an image URL by AppUtil.imageBossConverter, with 740
        // passed in, before loading.
        String url = AppUtil.imageBossConverter(shop.attributes.logo_path, 740);
        ivDhzShopLogo.setImageURI(url);

        GenericDraweeHierarchy hierarchy = ivDhzShopLogo.getHierarchy();
        // Draws a circle in the shop's banner background colour behind the logo image.
        RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
        roundedColorDrawable.setCircle(true);
        hierarchy.setBackgroundImage(roundedColorDrawable);
    }

    @Override
    public void setGiftVisibility(boolean visibility) {
        ivDhzGift.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContinueButtonMessage(String message) {
        btnDhzContinue.setText(message);
    }

    @Override
    public void addDhzFragment(Entity campaign, List<Object> products) {
        // The fragment receives the campaign and product list only in their toString() form.
        fragments.add(DHZFragment.newInstance(campaign.toString(), products.toString()));
    }

    @Override
    public void setShops(List<Entity> shops) {
        this.shops = shops;
    }

    @Override
    public void setProducts(List<Entity> products) {
        this.products = products;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btn_dhz_continue)
    public void OnClick() {
        if (campaigns.size() > 1) {
            if (currentPage == campaigns.size() - 1) {
                finish();
            } else {
                viewPager.setCurrentItem(currentPage + 1, true);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back one page when there are several campaigns and the user is past the first
        // page. For example, page 1 of 3 returns to page 0; page 0 closes the screen.
        if (campaigns.size() > 1 && currentPage >= 1) {
            viewPager.setCurrentItem(currentPage - 1, true);
        } else {
            finish();
        }
    }

    /**
     * Makes the toolbar the action bar with an empty title and a back arrow. It also gives the
     * status bar a solid colour, then sets the scrim colours the collapsing toolbar shows when
     * collapsed.
     */
    public void setupToolbar() {
        setSupportActionBar(toolbar_dhz);
        toolbar_dhz.setTitle("");
        toolbar_dhz.setTitleTextColor(ContextCompat.getColor(this, R.color.dark_green));
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.dark_green));
        // Throws if no action bar exists after setSupportActionBar, which also lets the next line
        // call getSupportActionBar directly.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_left_bold));
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.almostBlack));
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.very_pale_orange));
        collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.very_pale_orange));
    }

    public void setupPagerAdapter() {
        DHZPagerAdapter pagerAdapter = new DHZPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragments(fragments);

        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so pages change only through setCurrentItem calls from OnClick and
        // onBackPressed.
        viewPager.setSwipeable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updating currentPage here keeps OnClick, onBackPressed and the bus handler
                // pointing at the page actually shown.
                currentPage = position;
                presenter.getShop(campaigns.get(position), shops);
                presenter.getHeaderMessage(position, campaigns.get(position), products, campaigns);
            }
        });
    }

    /**
     * Serves a fixed list of fragments by position; the count is the list size.
     */
    public static class DHZPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();

        public DHZPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragments(List<Fragment> fragments) {
            // Copies the given list's elements, so later additions to the source list do not
            // change this adapter.
            this.fragments.addAll(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

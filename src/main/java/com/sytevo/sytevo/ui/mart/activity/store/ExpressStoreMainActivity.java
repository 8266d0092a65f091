/*
 * Hosts a store's bottom-navigation tabs (shop, order again, search, savings) as fragments in one
 * container, shown and hidden rather than replaced, and tracks the visible one in currentFragment.
 * The store arrives as JSON in the launch intent and is read a few milliseconds after onCreate.
 * That step adds the shop tab, wires the navigation listener and subscribes to live open/closed
 * updates through PusherManager. Cart results returned through onActivityResult drive a
 * swipe-dismissable FMCG pop-up. The intent extras bundle, currentFragment, updateListener and
 * tabHistory are shared by tab switching, back handling and the public methods the tab fragments
 * call.
 */
package com.sytevo.sytevo.ui.mart.activity.store;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.ProductUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.ProductSearchState;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityWrapper;
import com.sytevo.sytevo.model.pusher.ShopUpdatePusher;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.customview.NoSwipePager;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.ExpressOrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.ExpressSavingsFragment;
import com.sytevo.sytevo.ui.mart.fragment.search.ExpressSearchStoreFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressShopFragment;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Tab selection, back navigation and the FMCG pop-up all run through this activity. Tab fragments
 * call back into it to change tabs, update search state and register scroll-to-top handlers.
 */
public class ExpressStoreMainActivity extends BaseActivity {
    /**
     * The card's layout params are cast to CoordinatorLayout.LayoutParams in
     * implementSwipeDismiss, so the layout must keep it as a direct child of a CoordinatorLayout.
     */
    @BindView(R.id.fmcg_pop_up)
    public CardView fmcgPopUp;
    /**
     * Injected in injectComponent, which must run before onResume registers this activity on it.
     */
    @Inject
    public EventBus eventBus;
    @BindView(R.id.nav_view)
    public BottomNavigationView navView;
    @BindView(R.id.viewPager)
    public NoSwipePager viewPager;
    @BindView(R.id.layout_parent)
    public ConstraintLayout parentLayout;

    /**
     * Stays null until loadStoreFromIntent runs. After that it is the intent's extras bundle: it
     * is handed to every tab's newInstance, and the search-state methods below write into it.
     */
    public Bundle extras = null;
    /**
     * Holds a fully qualified class name, resolved with Class.forName when the user leaves the
     * store.
     */
    public String parentActivityName = null;
    /**
     * Set just before the startup tab switch in loadStoreFromIntent. While it is true, selecting
     * the shop tab builds a fresh shop fragment from the current extras. Only the shop branch
     * resets it.
     */
    public boolean pendingTabSelection = false;
    /**
     * Initialised during construction and used for every tab transaction in this activity.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Menu item IDs in visit order, with the current tab last. pushTabHistory keeps each ID at
     * most once, and onBackPressed walks the list backwards.
     */
    public ArrayList<Integer> tabHistory = new ArrayList<>();
    public Entity selectedStore = null;
    /**
     * The four tab fragments are created lazily, except shop, and are added with tags "0" shop,
     * "1" search, "2" savings and "3" order again. currentFragment is the tab now shown.
     */
    public Fragment shopFragment, orderAgainFragment, searchFragment, savingsFragment, currentFragment;
    /**
     * When true, leaving the store launches the parent activity instead of navigating up to it.
     */
    public boolean fromNotification;

    /**
     * Each tab fragment registers its own handler through the matching setter. scrollTabToTop
     * calls these handlers directly, so a tab must register before it is reselected.
     */
    public PageShopScrollToTop shopScrollToTop;
    public PageOrderAgainScrollToTop orderAgainScrollToTop;
    public PageSearchScrollToTop searchScrollToTop;
    public PageSavingsScrollToTop savingsScrollToTop;

    /**
     * Keys read from the launch intent's extras.
     */
    public static final String PARENT_ACTIVITY = "parent_activity";
    public static final String FROM_NOTIFICATION = "from_notification";
    public static final String SIS_ID = "sis_id";
    public static final String SELECTED_STORE = "selected_store";
    public static final String OPEN_SAVINGS_TAB = "open_savings_tab";
    public static final String OPEN_PRODUCT_LISTING = "open_product_listing";

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        // Fills the @Inject fields of this activity, here the event bus.
        activityComponent.inject(this);
    }

    /**
     * One interface per tab, so that each tab fragment can register its own scroll handler
     * independently.
     */
    public interface PageShopScrollToTop {
        void performScroll();
    }

    public interface PageOrderAgainScrollToTop {
        void performScroll();
    }

    public interface PageSearchScrollToTop {
        void performScroll();
    }

    public interface PageSavingsScrollToTop {
        void performScroll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    if (data != null && data.getExtras() != null) {
                        eventBus.post(new RefreshAdapter());
                        Bundle bundle = data.getExtras();
                        // The returned extras carry the response and the request type as JSON
                        // strings under the keys "SingleEntityResponse" and "Request".
                        SingleEntityResponse response = new Gson().fromJson(bundle.getString("SingleEntityResponse"), SingleEntityResponse.class);
                        Request request = new Gson().fromJson(bundle.getString("Request"), Request.class);

                        // Keeps only the included entities of type "products".
                        // processSingleEntityResponse looks the cart item's product up in this
                        // list.
                        List<Entity> products = AppUtil.getEntitiesByType("products",
                                AppUtil.cast(Arrays.asList(response.included)));

                        processSingleEntityResponse(response, request, products);
                    }
                    break;
                case 10002:
                    hideFmcgPopUp();
                    break;
            }
        } else if (resultCode == 20002) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                SingleEntityResponse response = new Gson().fromJson(bundle.getString("SingleEntityResponse"), SingleEntityResponse.class);
                Request request = new Gson().fromJson(bundle.getString("Request"), Request.class);

                List<Entity> products = AppUtil.getEntitiesByType("products",
                        AppUtil.cast(Arrays.asList(response.included)));

                processSingleEntityResponse(response, request, products);
            }
        }
    }

    @Override
    public void onBackPressed() {
        FirebaseCrashlytics.getInstance().log("User goes back");
        // When opened from the cart, the tab history and child stacks are skipped and the store is
        // left directly.
        if (extras != null && extras.containsKey("is_from_cart") && extras.getBoolean("is_from_cart")) {
            /**
             * Clear the selected store preference
             **/
            if (Preferences.contains(Prefkey.selected_store)) {
                Preferences.remove(Prefkey.selected_store);
            }

            try {
                if (!StringUtil.isNullOrBlank(parentActivityName)) {
                    if (!fromNotification) {
                        // navigateUpTo brings the parent activity's task entry forward, and back()
                        // then runs as well.
                        NavUtils.navigateUpTo(this, new Intent(this,
                                Class.forName(parentActivityName)));
                        back();
                    } else {
                        // When launched from a notification, the parent activity is launched
                        // through launchNextPage instead of being navigated up to.
                        launchNextPage(this, (Class<?>) Class.forName(parentActivityName), true);
                    }
                } else {
                    back();
                }
            } catch (ClassNotFoundException e) {
                back();
                e.printStackTrace();
            }

            // Runs after every exit path, including the catch branch.
            slideUp();
            return;
        }
        // Pops one level inside the visible tab, then tells that tab to refresh so it reflects any
        // cart changes made deeper in its stack.
        if (currentFragment != null && currentFragment.isAdded() && currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            currentFragment.getChildFragmentManager().popBackStack();

            if (currentFragment instanceof ExpressShopFragment) {
                updateListener = (ExpressShopFragment) currentFragment;
            }
            if (currentFragment instanceof ExpressOrderAgainFragment) {
                updateListener = (ExpressOrderAgainFragment) currentFragment;
            }
            if (currentFragment instanceof ExpressSavingsFragment) {
                updateListener = (ExpressSavingsFragment) currentFragment;
            }
            if (currentFragment instanceof ExpressSearchStoreFragment) {
                updateListener = (ExpressSearchStoreFragment) currentFragment;
            }
            if (updateListener != null) {
                updateListener.needsRefreshed();
            }
            return;
        }

        // For example, with history [shop, search, savings], back removes savings and selects
        // search. onNavItemSelected then calls pushTabHistory(search), which finds search already
        // last and leaves the list as [shop, search].
        if (tabHistory.size() > 1) {
            tabHistory.remove(tabHistory.size() - 1);
            navView.setSelectedItemId(tabHistory.get(tabHistory.size() - 1));
            return;
        }

        // The final exit path. It clears the stored store just like the cart path does.
        if (Preferences.contains(Prefkey.selected_store)) {
            Preferences.remove(Prefkey.selected_store);
        }

        try {
            if (!StringUtil.isNullOrBlank(parentActivityName)) {
                if (!fromNotification) {
                    NavUtils.navigateUpTo(this, new Intent(this,
                            Class.forName(parentActivityName)));
                    back();
                } else {
                    launchNextPage(this, (Class<?>) Class.forName(parentActivityName), true);
                }
            } else {
                back();
            }
        } catch (ClassNotFoundException e) {
            back();
            e.printStackTrace();
        }

        slideUp();
    }

    /**
     * A single listener instance per activity, handed to PusherManager in subscribeShopStatus.
     */
    public final PusherManager.ShopUpdatedListener shopUpdatedListener = this::onShopUpdated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_main);
        ButterKnife.bind(this);

        // Passing null turns off tinting, so the menu icons keep their own colours.
        navView.setItemIconTintList(null);
        /** Load data **/
        new Handler().postDelayed(this::loadStoreFromIntent, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means events are received only
        // while the activity is in the foreground.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);

        // Leaving the screen also clears the remembered dismissed FMCG tier, through
        // resetFmcgPopUp.
        hideFmcgPopUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow follows exactly the same rules as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on a background thread started by loadStoreFromIntent and stores the raw store JSON
     * from the extras.
     */
    private void saveSelectedStore() {
        Preferences.setString(Prefkey.selected_store, extras.getString(SELECTED_STORE));
    }

    /**
     * Returns true to accept the selection for all four tab IDs and false for any other ID. The
     * bottom navigation view leaves its selection unchanged when false is returned.
     */
    private boolean onNavItemSelected(MenuItem item) {
        CrashLogger.logUserAction(CrashLogger.getId(navView), CrashLogger.getMenuNameFrom(item.getItemId()));
        // Clears the "shop_to_search" flag whenever the user moves to any tab other than search.
        if (item.getItemId() != R.id.navigation_search && extras.containsKey("shop_to_search"))
            extras.remove("shop_to_search");

        // The tab is recorded before any switching happens, so reselecting a tab also moves it to
        // the end of the history.
        pushTabHistory(item.getItemId());
        // updateListener still points at the tab being left here, so that tab saves its memo
        // before the listener is reassigned below.
        if (updateListener != null)
            updateListener.needsUpdateMemo();

        // The same memo step is applied to nested screens in the outgoing tab. A product listing
        // is updated, and the loop stops at the first custom department screen.
        if (currentFragment != null && currentFragment.isAdded() &&
                currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            for (Fragment fragment : currentFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ExpressProductListingFragment && fragment.isAdded()) {
                    ((ExpressProductListingFragment) fragment).needsUpdateMemo();
                }
                if (fragment instanceof CustomDepartmentFragment && fragment.isAdded()) {
                    ((CustomDepartmentFragment) fragment).needsUpdateMemo();
                    break;
                }
            }
        }

        switch (item.getItemId()) {
            case R.id.navigation_shop:
                // During startup the shop tab is rebuilt rather than reused: the current tab is
                // hidden, the old shop fragment is removed, and a new one built from the current
                // extras is added with slide animations and tag "0".
                if (pendingTabSelection) {
                    if (currentFragment != null && currentFragment != shopFragment) {
                        fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                    }
                    if (shopFragment != null) {
                        fragmentManager.beginTransaction().remove(shopFragment).commitAllowingStateLoss();
                    }
                    shopFragment = ExpressShopFragment.newInstance(extras);
                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                shopFragment.getClass().getSimpleName());
                    }
                    currentFragment = shopFragment;
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                            .addToBackStack(null).add(R.id.container, shopFragment, "0").commitAllowingStateLoss();
                    pendingTabSelection = false;
                } else {
                    // Reselecting shop first pops its nested stack. Only when that stack is empty
                    // does it scroll the shop list to the top.
                    if (currentFragment == shopFragment) {
                        if (shopFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                            if (currentFragment != null && currentFragment.isAdded()) {
                                CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                            } else {
                                CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                        shopFragment.getClass().getSimpleName());
                            }
                            shopFragment.getChildFragmentManager().popBackStack();
                        } else
                            scrollTabToTop(item.getItemId());
                    } else {
                        // Coming back to shop from another tab swaps visibility and refreshes
                        // whichever nested listing or department screen is open inside the shop
                        // tab.
                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                    shopFragment.getClass().getSimpleName());
                        }
                        fragmentManager.beginTransaction().hide(currentFragment).show(shopFragment).commitAllowingStateLoss();
                        if (shopFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                            for (Fragment fragment : shopFragment.getChildFragmentManager().getFragments()) {
                                if (fragment instanceof ExpressProductListingFragment && fragment.isAdded()) {
                                    ((ExpressProductListingFragment) fragment).needsRefreshed();
                                }
                                if (fragment instanceof CustomDepartmentFragment && fragment.isAdded()) {
                                    ((CustomDepartmentFragment) fragment).needsRefresh();
                                    break;
                                }
                            }
                        }
                    }
                }
                // On every shop path the shop fragment becomes the refresh target and is refreshed
                // immediately.
                if (shopFragment instanceof ExpressShopFragment)
                    updateListener = (ExpressShopFragment) shopFragment;
                if (updateListener != null)
                    updateListener.needsRefreshed();
                currentFragment = shopFragment;
                return true;
            case R.id.navigation_order_again:
                // Reselecting order again only scrolls it. On the first visit the fragment is
                // created and added with tag "3" in the same transaction that hides the current
                // tab. Later visits just swap visibility.
                if (currentFragment == orderAgainFragment) {
                    scrollTabToTop(item.getItemId());
                } else if (orderAgainFragment == null) {
                    orderAgainFragment = ExpressOrderAgainFragment.newInstance(extras);
                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), orderAgainFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                orderAgainFragment.getClass().getSimpleName());
                    }
                    fragmentManager.beginTransaction().addToBackStack(null).add(R.id.container, orderAgainFragment, "3")
                            .hide(currentFragment).show(orderAgainFragment).commitAllowingStateLoss();
                } else {
                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), orderAgainFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                orderAgainFragment.getClass().getSimpleName());
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(orderAgainFragment).commitAllowingStateLoss();
                }
                currentFragment = orderAgainFragment;
                if (orderAgainFragment instanceof ExpressOrderAgainFragment)
                    updateListener = (ExpressOrderAgainFragment) orderAgainFragment;
                if (updateListener != null)
                    updateListener.needsRefreshed();
                return true;
            case R.id.navigation_search:
                // Reselecting search pops its nested stack when there is one. Otherwise it focuses
                // the search field through activateKeyboard.
                if (currentFragment == searchFragment) {
                    if (searchFragment.isAdded() && searchFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                    searchFragment.getClass().getSimpleName());
                        }
                        searchFragment.getChildFragmentManager().popBackStack();
                    } else if (searchFragment.isAdded()) {
                        ((ExpressSearchStoreFragment) searchFragment).activateKeyboard();
                    }
                } else if (searchFragment == null) {
                    // On the first visit the search fragment is built from the current extras and
                    // added with tag "1", in the same transaction that hides the current tab.
                    searchFragment = ExpressSearchStoreFragment.newInstance(extras);
                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                searchFragment.getClass().getSimpleName());
                    }
                    fragmentManager.beginTransaction().addToBackStack(null).add(R.id.container, searchFragment, "1")
                            .hide(currentFragment).show(searchFragment).commitAllowingStateLoss();
                } else {
                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                searchFragment.getClass().getSimpleName());
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(searchFragment).commitAllowingStateLoss();
                    // On a return visit the fragment is given the current extras bundle as its
                    // arguments again, after the search-state methods below may have changed it.
                    if (searchFragment instanceof ExpressSearchStoreFragment)
                        searchFragment.setArguments(extras);
                    if (searchFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        for (Fragment fragment : searchFragment.getChildFragmentManager().getFragments()) {
                            if (fragment instanceof ExpressProductListingFragment && fragment.isAdded()) {
                                ((ExpressProductListingFragment) fragment).needsRefreshed();
                            }
                            if (fragment instanceof CustomDepartmentFragment && fragment.isAdded()) {
                                ((CustomDepartmentFragment) fragment).needsRefresh();
                                break;
                            }
                        }
                    }
                }
                currentFragment = searchFragment;
                if (searchFragment instanceof ExpressSearchStoreFragment)
                    updateListener = (ExpressSearchStoreFragment) searchFragment;
                if (updateListener != null)
                    updateListener.needsRefreshed();
                return true;
            case R.id.navigation_savings:
                // Reselecting savings pops its nested stack, or scrolls to the top when that stack
                // is empty. The fragment is created lazily with tag "2" and slide animations.
                if (currentFragment == savingsFragment) {
                    if (savingsFragment.isAdded() && savingsFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                    savingsFragment.getClass().getSimpleName());
                        }
                        savingsFragment.getChildFragmentManager().popBackStack();
                    } else
                        scrollTabToTop(item.getItemId());
                } else if (savingsFragment == null) {
                    savingsFragment = ExpressSavingsFragment.newInstance(extras);
                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                savingsFragment.getClass().getSimpleName());
                    }
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                            .addToBackStack(null).add(R.id.container, savingsFragment, "2").hide(currentFragment).show(savingsFragment).commitAllowingStateLoss();
                } else {
                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(getClass().getSimpleName(),
                                savingsFragment.getClass().getSimpleName());
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(savingsFragment).commitAllowingStateLoss();
                    if (savingsFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        // Unlike the other tabs, this loop stops at the first listing or
                        // department screen it refreshes, whichever type that screen is.
                        for (Fragment fragment : savingsFragment.getChildFragmentManager().getFragments()) {
                            if (fragment instanceof ExpressProductListingFragment && fragment.isAdded()) {
                                ((ExpressProductListingFragment) fragment).needsRefreshed();
                                break;
                            } else if (fragment instanceof CustomDepartmentFragment && fragment.isAdded()) {
                                ((CustomDepartmentFragment) fragment).needsRefresh();
                                break;
                            }
                        }
                    }
                }
                // A commit only schedules its transaction, so right after the first add the
                // fragment is not yet added and setToolBar is skipped on that pass.
                if (savingsFragment.isAdded() && savingsFragment instanceof ExpressSavingsFragment)
                    ((ExpressSavingsFragment) savingsFragment).setToolBar();
                currentFragment = savingsFragment;
                if (savingsFragment instanceof ExpressSavingsFragment)
                    updateListener = (ExpressSavingsFragment) savingsFragment;
                if (updateListener != null)
                    updateListener.needsRefreshed();
                return true;
        }

        return false;
    }

    public final void scrollTabToTop(int itemId) {
        // Dispatches to the handler registered for the reselected tab. Unknown IDs do nothing.
        switch (itemId) {
            case R.id.navigation_shop:
                shopScrollToTop.performScroll();
                break;
            case R.id.navigation_order_again:
                orderAgainScrollToTop.performScroll();
                break;
            case R.id.navigation_search:
                searchScrollToTop.performScroll();
                break;
            case R.id.navigation_savings:
                savingsScrollToTop.performScroll();
                break;
            default:
                break;
        }
    }

    /**
     * When the extras lack SELECTED_STORE, nothing runs: no tab is added and the navigation
     * listener is never set.
     */
    private void loadStoreFromIntent() {
        extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(SELECTED_STORE)) {
            // The store entity is parsed once. Its id subscribes to live status changes, and the
            // raw JSON is persisted off the main thread.
            selectedStore = new Gson().fromJson(extras.getString(SELECTED_STORE), Entity.class);
            subscribeShopStatus(selectedStore.id);
            new Thread(this::saveSelectedStore)
                    .start();

            if (extras.containsKey(FROM_NOTIFICATION)) {
                fromNotification = extras.getBoolean(FROM_NOTIFICATION, false);
            }

            if (extras.containsKey("search_keyword")) {
                Bundle bundle = extras;
                // searchKeyword keeps its default null unless the intent carries "search_keyword".
                searchKeyword = bundle.getString("search_keyword", "");
            }

            if (extras.containsKey(PARENT_ACTIVITY)) {
                parentActivityName = extras.getString(PARENT_ACTIVITY);
            }

            // True only when the store has no items on sale, no buy-x-take-y items and no active
            // FMCG campaigns. For example, counts 0 and 0 with an empty or null campaign array
            // give true, and the menu is replaced by R.menu.menu_store_promo_bottom_nav.
            boolean isNotPromo = selectedStore.attributes.products_on_sale_count <= 0
                    && selectedStore.attributes.products_with_buy_x_take_y_count <= 0
                    && (selectedStore.relationships.active_fmcg_campaigns == null
                    || selectedStore.relationships.active_fmcg_campaigns.data == null
                    || selectedStore.relationships.active_fmcg_campaigns.data.length == 0);

            if (isNotPromo) {
                /** replace bottom navigation menu **/
                navView.getMenu().clear();
                navView.inflateMenu(R.menu.menu_store_promo_bottom_nav);
            }

            // Tab fragments restored after recreation are dropped; the tabs are rebuilt below.
            for (String tag : new String[]{"0", "1", "2", "3"}) {
                Fragment restored = fragmentManager.findFragmentByTag(tag);
                if (restored != null) {
                    fragmentManager.beginTransaction().remove(restored).commitAllowingStateLoss();
                }
            }

            // Creates the starting shop tab with tag "0". The cast requires ExpressShopFragment to
            // implement ProductUpdateListener, and would throw ClassCastException otherwise.
            shopFragment = ExpressShopFragment.newInstance(extras);
            updateListener = (ProductUpdateListener) shopFragment;
            currentFragment = shopFragment;
            fragmentManager.beginTransaction().addToBackStack(null).add(R.id.container, shopFragment, "0").commitAllowingStateLoss();
            // Seeds the history so that backing out of any later tab returns to shop.
            tabHistory.add(R.id.navigation_shop);

            // The listener is attached only after the shop fragment is set, so the first selection
            // always finds a non-null currentFragment.
            navView.setOnNavigationItemSelectedListener(this::onNavItemSelected);

            // Picks the starting tab in this order: the savings flag; then a non-blank keyword
            // with a non-zero "search_score", which opens search; then a score present but zero,
            // which rebuilds shop. getDouble returns 0 for a missing key, so keyword "milk" with
            // no score matches neither branch and the initial shop stays as it is.
            if (extras.containsKey(OPEN_SAVINGS_TAB) && extras.getBoolean(OPEN_SAVINGS_TAB, false)) {
                pendingTabSelection = true;
                changeSelectedTab(R.id.navigation_savings);
            } else if (!StringUtil.isNullOrBlank(searchKeyword) && extras.getDouble("search_score") != 0) {
                pendingTabSelection = true;
                changeSelectedTab(R.id.navigation_search);
                searchKeyword = "";
            } else if (extras.containsKey("search_score") && extras.getDouble("search_score") == 0) {
                pendingTabSelection = true;
                changeSelectedTab(R.id.navigation_shop);
                searchKeyword = "";
            }
        }
    }

    /**
     * The tab fragment that receives needsRefreshed and needsUpdateMemo calls. It is reassigned
     * whenever the visible tab changes or a tab reports a cart change.
     */
    public ProductUpdateListener updateListener;
    public String searchKeyword;

    /**
     * A tab fragment passes itself in to be refreshed. If it is none of the four tab types, the
     * previously stored listener is refreshed instead.
     */
    public void cartNeedsRefreshed(Fragment fragment) {
        if (fragment instanceof ExpressShopFragment)
            updateListener = (ExpressShopFragment) fragment;
        if (fragment instanceof ExpressOrderAgainFragment)
            updateListener = (ExpressOrderAgainFragment) fragment;
        if (fragment instanceof ExpressSearchStoreFragment)
            updateListener = (ExpressSearchStoreFragment) fragment;
        if (fragment instanceof ExpressSavingsFragment)
            updateListener = (ExpressSavingsFragment) fragment;
        if (updateListener != null)
            updateListener.needsRefreshed();
    }

    /**
     * Selecting the item programmatically runs onNavItemSelected through the navigation listener,
     * with the same history and refresh steps as a user tap.
     */
    public void changeSelectedTab(int itemId) {
        hideSoftKeyboard();
        navView.setSelectedItemId(itemId);
    }

    /**
     * Changes only the container's bottom margin. Passing false gives it 70dp of margin and
     * passing true gives it 1dp, with each value converted to pixels and truncated to an int.
     */
    public void hideOrShowNavView(boolean isVisible) {
        int resource = R.id.container;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) findViewById(resource).getLayoutParams();
        if (!isVisible) {
            params.bottomMargin = (int) AppUtil.convertDpToPixel(70f, this);
        } else {
            params.bottomMargin = (int) AppUtil.convertDpToPixel(1f, this);
        }
        findViewById(resource).setLayoutParams(params);
    }

    /**
     * Tab fragments register their scroll handlers with these setters. scrollTabToTop reads the
     * handlers.
     */
    public void setPageShopScrollToTopListener(PageShopScrollToTop scrollToTop) {
        shopScrollToTop = scrollToTop;
    }

    public void setPageOrderAgainScrollToTopListener(PageOrderAgainScrollToTop scrollToTop) {
        orderAgainScrollToTop = scrollToTop;
    }

    public void setPageSearchScrollToTopListener(PageSearchScrollToTop scrollToTop) {
        searchScrollToTop = scrollToTop;
    }

    public void setPageSavingsScrollToTopListener(PageSavingsScrollToTop scrollToTop) {
        savingsScrollToTop = scrollToTop;
    }

    /**
     * Moves an existing ID to the end instead of duplicating it. For example, [shop, search,
     * savings] pushed with search becomes [shop, savings, search], while pushing savings onto that
     * original list changes nothing because it is already last.
     */
    public final void pushTabHistory(int menuItemId) {
        if (tabHistory.contains(menuItemId)) {
            if (tabHistory.indexOf(menuItemId) != tabHistory.size() - 1) {
                // Boxing is required here, since remove(int) would remove by index instead of by
                // value.
                tabHistory.remove(Integer.valueOf(menuItemId));
                tabHistory.add(menuItemId);
            }
        } else {
            tabHistory.add(menuItemId);
        }
    }

    /**
     * The views are updated on the UI thread, so callers may call this from any thread. A zero
     * count hides the counter with INVISIBLE, which keeps its layout space.
     */
    public void updateCartButton(TextView cartText, View cartCounter, int noOfCartItems) {
        try {
            runOnUiThread(() -> {
                cartCounter.setVisibility((noOfCartItems > 0) ? View.VISIBLE : View.INVISIBLE);
                cartText.setText(String.format(Locale.getDefault(), "%1d", noOfCartItems));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openSearchFromShop(int itemToSelect) {
        hideSoftKeyboard();
        // && binds tighter than ||, so a missing state, or any state other than SEARCHED_FROM_SHOP
        // or PRODUCT, becomes NOT_SEARCHED_FROM_SHOP. For example, PRODUCT and SEARCHED_FROM_SHOP
        // both end as SEARCHED_FROM_SHOP, and a missing key ends as NOT_SEARCHED_FROM_SHOP.
        if (extras.containsKey("search_state") &&
                !extras.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString()) &&
                !extras.getString("search_state").equals(ProductSearchState.PRODUCT.toString()) ||
                !extras.containsKey("search_state")) {
            extras.putString("search_state", ProductSearchState.NOT_SEARCHED_FROM_SHOP.toString());
        } else if (extras.containsKey("search_state") &&
                extras.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString()) ||
                extras.getString("search_state").equals(ProductSearchState.PRODUCT.toString())) {
            extras.putString("search_state", ProductSearchState.SEARCHED_FROM_SHOP.toString());
        }
        // Switching tabs afterwards lets the search branch of onNavItemSelected pass the updated
        // extras to the search fragment.
        navView.setSelectedItemId(itemToSelect);
    }

    public void openShopFromSearch(int itemToSelect) {
        hideSoftKeyboard();
        navView.setSelectedItemId(itemToSelect);
    }

    /**
     * Stores the state name in the shared extras, where openSearchFromShop and the search tab's
     * arguments read it.
     */
    public void updateSearchedState(ProductSearchState searchState) {
        extras.putString("search_state", searchState.toString());
    }

    public void updateSearchedData() {
        extras.putBoolean("already_searched", true);
    }

    /**
     * The only search-flag setter that checks for null extras. It resets both flags to false.
     */
    public void updateNotSearchedData() {
        if (extras != null) {
            extras.putBoolean("shop_to_search", false);
            extras.putBoolean("already_searched", false);
        }
    }

    /**
     * Runs when the slide-out animation ends and removes the card from layout.
     */
    private void hidePopUpAfterAnimation(Animator animation) {
        fmcgPopUp.setVisibility(View.GONE);
    }

    private void slideOutFmcgPopUp() {
        // Animates only when the card is on screen. Otherwise it is set to GONE immediately.
        if (fmcgPopUp.isShown()) {
            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(animator -> hidePopUpAfterAnimation(animator))
                    .playOn(fmcgPopUp);
        } else {
            fmcgPopUp.setVisibility(View.GONE);
        }
    }

    /**
     * Removing the dismissed tier lets the next qualifying cart change show the pop-up again. The
     * view work is moved to the UI thread because callers run this on a background thread.
     */
    private void resetFmcgPopUp() {
        Preferences.remove(Prefkey.dismissed_fmcg_tier);
        runOnUiThread(this::slideOutFmcgPopUp);
    }

    public void showFmcgPopUp(String message, String qualifiedFmcgCampaignVoucherIds) {
        // Nothing happens when the qualifying voucher ids match, ignoring case, the ids the user
        // last swiped away.
        String dismissedFmcgTier = Preferences.getString(Prefkey.dismissed_fmcg_tier, "");
        if (!dismissedFmcgTier.equalsIgnoreCase(qualifiedFmcgCampaignVoucherIds)) {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);

            ImageView fmcgTypeIcon = fmcgPopUp.findViewById(R.id.iv_fmcg_type_icon);
            TextView fmcgTitle = fmcgPopUp.findViewById(R.id.tv_fmcg_title);

            // The icon's selected state is true only for the free-delivery message, compared with
            // the localized string resource.
            fmcgTypeIcon.setSelected(message.equalsIgnoreCase(getString(R.string.fmcg_free_delivery)));
            // The message is wrapped in bold tags and inserted into the title template, then
            // parsed as HTML.
            fmcgTitle.setText(Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title), "<b>" + message + "</b>")));

            // If the card is already visible, only its text changes. Swipe-to-dismiss is attached
            // after the slide-in animation finishes.
            if (!fmcgPopUp.isShown()) {
                fmcgPopUp.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp)
                        .duration(300)
                        .onEnd(animator -> onFmcgPopUpShown(qualifiedFmcgCampaignVoucherIds, animator))
                        .playOn(fmcgPopUp);
            }
        }
    }

    public void implementSwipeDismiss(String qualifiedFmcgCampaignVoucherIds) {
        // A new behavior is installed each time the pop-up slides in, replacing any earlier one on
        // the card.
        SwipeDismissBehavior2 swipeDismiss = new SwipeDismissBehavior2<CardView>();
        swipeDismiss.setSwipeDirection(1);
        ((CoordinatorLayout.LayoutParams) fmcgPopUp.getLayoutParams())
                .setBehavior(swipeDismiss);

        swipeDismiss.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                fmcgPopUp.setVisibility(View.GONE);
                // Remembering the dismissed ids suppresses the pop-up for those same ids until
                // hideFmcgPopUp or a different tier clears the preference.
                Preferences.setString(Prefkey.dismissed_fmcg_tier, qualifiedFmcgCampaignVoucherIds);
            }

            @Override
            public void onDragStateChanged(int state) {

            }
        });
    }

    /**
     * Called when the slide-in animation ends. It installs swipe-dismiss for the ids that were
     * shown.
     */
    private void onFmcgPopUpShown(String qualifiedFmcgCampaignVoucherIds, Animator animation) {
        implementSwipeDismiss(qualifiedFmcgCampaignVoucherIds);
    }

    public void hideFmcgPopUp() {
        // Starts resetFmcgPopUp on a new thread. That method writes the preference there and then
        // hops to the UI thread for the view.
        new Thread(this::resetFmcgPopUp)
                .start();
    }

    public String getQualifiedFmcgMessage(Entity store, Entity selectedProduct, List<Entity> products) {
        // The store argument receives response.data from processSingleEntityResponse. The
        // product's campaign and the response's qualified voucher must both be found in the
        // included list; otherwise the result is an empty string.
        Entity fmcgCampaign = selectedProduct.relationships.fmcg_campaign.data;

        if (fmcgCampaign != null) {
            Entity entity = AppUtil.getEntity(fmcgCampaign.id, products);
            if (store.relationships.qualified_fmcg_campaign_voucher.data != null && entity != null) {
                // The campaign kind picks the text: "free-delivery" gives a fixed string,
                // "free-shopping-fee" gives a string resource, and "peso-discount" gives the
                // voucher's discount_in_cents formatted by getDisplayedBill followed by " off".
                // Any other kind returns "".
                if (entity.attributes.kind.equals("free-delivery")) {
                    Entity matchedFmcgVoucher = AppUtil.getEntity(store.relationships.qualified_fmcg_campaign_voucher.data.id, products);
                    if (matchedFmcgVoucher != null) {
                        return "Free Delivery";
                    }
                } else if (entity.attributes.kind.equals("free-shopping-fee")) {
                    Entity matchedFmcgVoucher = AppUtil.getEntity(store.relationships.qualified_fmcg_campaign_voucher.data.id, products);
                    if (matchedFmcgVoucher != null) {
                        return getString(R.string.fmcg_free_shopping);
                    }
                } else if (entity.attributes.kind.equals("peso-discount")) {
                    Entity matchedFmcgVoucher = AppUtil.getEntity(store.relationships.qualified_fmcg_campaign_voucher.data.id, products);
                    if (matchedFmcgVoucher != null) {
                        return String.format("%s off", StringUtil.getDisplayedBill(matchedFmcgVoucher.attributes.discount_in_cents));
                    }
                }
            }
        }

        return "";
    }

    public void processSingleEntityResponse(SingleEntityResponse response, Request request, List<Entity> products) {
        // Acts only when the response included entities and at least one product. Each
        // relationship along the path is null-checked before the product's FMCG campaign is read.
        if (response.included.length != 0 && !products.isEmpty()) {
            Entity entity = response.data;
            if (entity != null) {
                SingleEntityWrapper product = entity.relationships.product;
                if (product != null) {
                    Entity productEntity = product.data;
                    if (productEntity != null) {
                        Entity prod = AppUtil.getEntity(productEntity.id, products);
                        if (prod != null && prod.relationships.fmcg_campaign.data != null) {
                            // The message lookup gets the full included list, not the product-only
                            // list, so that campaign and voucher entities can be found.
                            String qualifiedFmcgMessage = getQualifiedFmcgMessage(entity, prod, AppUtil.cast(Arrays.asList(response.included)));
                            // Only add, update and remove requests change the pop-up. They also
                            // set the update_products flag. Any other request type does nothing
                            // here.
                            switch (request) {
                                case ADD_TO_CART:
                                case UPDATE_ITEM:
                                case REMOVE_ITEM:
                                    Preferences.setBoolean(Prefkey.update_products, true);
                                    // A non-blank message shows the pop-up keyed by the qualifying
                                    // voucher id. A blank message hides it and clears the
                                    // remembered dismissal.
                                    if (!StringUtil.isNullOrBlank(qualifiedFmcgMessage)) {
                                        showFmcgPopUp(qualifiedFmcgMessage, entity.relationships.qualified_fmcg_campaign_voucher.data.id);
                                    } else {
                                        hideFmcgPopUp();
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the activity's single listener for status events of this store id.
     */
    public void subscribeShopStatus(String sisId) {
        PusherManager.getShopStatus(sisId, shopUpdatedListener);
    }

    private void onShopUpdated(String sisId, String payload) {
        // Only a "to" value of "closed" or "open" changes the cached status. Any other value
        // leaves it as is, but the visible tab is still handed the store.
        try {
            ShopUpdatePusher shopUpdatePusher = new Gson().fromJson(payload, ShopUpdatePusher.class);
            if (selectedStore != null) {
                if (shopUpdatePusher != null && shopUpdatePusher.to.equals("closed"))
                    selectedStore.attributes.status = "closed";
                else if (shopUpdatePusher != null && shopUpdatePusher.to.equals("open"))
                    selectedStore.attributes.status = "open";
                // Only the visible tab receives the updated store. Hidden tabs keep their older
                // copy. The extras entry is overwritten with selectedStore.toString(), which tabs
                // created later receive.
                if (currentFragment instanceof ExpressShopFragment) {
                    extras.putString(SELECTED_STORE, selectedStore.toString());
                    ((ExpressShopFragment) currentFragment).updateShop(selectedStore);
                }
                if (currentFragment instanceof ExpressSavingsFragment) {
                    extras.putString(SELECTED_STORE, selectedStore.toString());
                    ((ExpressSavingsFragment) currentFragment).updateShop(selectedStore);
                }
                if (currentFragment instanceof ExpressOrderAgainFragment) {
                    extras.putString(SELECTED_STORE, selectedStore.toString());
                    ((ExpressOrderAgainFragment) currentFragment).updateShop(selectedStore);
                }
                if (currentFragment instanceof ExpressSearchStoreFragment) {
                    extras.putString(SELECTED_STORE, selectedStore.toString());
                    ((ExpressSearchStoreFragment) currentFragment).updateShop(selectedStore);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void refreshStatusChange() {
        // Acts only while the shop tab is visible and is an ExpressShopFragment.
        if (currentFragment == shopFragment && shopFragment instanceof ExpressShopFragment) {
            ((ExpressShopFragment) shopFragment).setupStatusBarChange();
        }
    }
}

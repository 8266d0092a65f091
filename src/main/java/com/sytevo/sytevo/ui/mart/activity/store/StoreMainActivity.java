/*
 * Runs a store screen whose bottom navigation switches among four tab fragments (shop, search,
 * savings, order again) that share one container and are mostly hidden and shown rather than
 * replaced. Setup runs from the launch intent's extras just after creation: it parses the selected
 * store, may swap the nav menu when the store has no promotions, adds the shop tab, and may
 * redirect to another tab. Each tab switch records the tab in a recency list that back presses
 * walk in reverse, and notifies the outgoing and incoming fragments through ProductUpdateListener
 * so they can memo or refresh. One extras bundle is handed to every tab fragment and is changed in
 * place by the search-state helpers. Cart results delivered to onActivityResult drive a sliding,
 * swipe-dismissable popup for qualified campaign vouchers.
 */
package com.sytevo.sytevo.ui.mart.activity.store;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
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
import com.sytevo.sytevo.R;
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
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.customview.NoSwipePager;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.OrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.SavingsFragment;
import com.sytevo.sytevo.ui.mart.fragment.search.SearchStoreFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ShopFragment;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class StoreMainActivity extends BaseActivity {
    /**
     * Intent extra keys; initFromIntent does nothing at all unless SELECTED_STORE is present,
     * carrying the store as an Entity JSON string.
     */
    public static final String FROM_NOTIFICATION = "from_notification";
    public static final String SIS_ID = "sis_id";
    public static final String SELECTED_STORE = "selected_store";
    public static final String PARENT_ACTIVITY = "parent_activity";
    public static final String OPEN_SAVINGS_TAB = "open_savings_tab";
    public static final String OPEN_PRODUCT_LISTING = "open_product_listing";

    /**
     * Scroll callbacks set through the setters below; scrollTabToTop calls the one for a
     * reselected tab that has no child screen open, and skips any that is still null.
     */
    public PageShopScrollToTop pageShopScrollToTop;
    public PageSearchScrollToTop pageSearchScrollToTop;
    public PageSavingsScrollToTop pageSavingsScrollToTop;
    public PageOrderAgainScrollToTop pageOrderAgainScrollToTop;

    /**
     * Launch extras, read in initFromIntent and passed to each tab fragment's newInstance; null
     * until that posted call runs, then changed in place by the search-state helpers.
     */
    public Bundle extras = null;

    /**
     * True when launched with FROM_NOTIFICATION set; goBack then launches the parent activity
     * instead of navigating up to it.
     */
    public boolean fromNotification;

    /**
     * Fully qualified class name resolved with Class.forName in goBack; null or blank means plain
     * back navigation.
     */
    public String parentActivity = null;

    /**
     * Keyword from the launch extras; non-blank together with a nonzero search_score redirects
     * startup to the search tab.
     */
    public String searchKeyword;

    /**
     * Set when startup redirects to another tab; the next shop selection then removes the existing
     * shop fragment, adds a fresh one built from the current extras, and clears the flag.
     */
    public boolean shopTabPending = false;

    /**
     * Registered in onResume and unregistered in onPause; used to post RefreshAdapter when a cart
     * result arrives.
     */
    @Inject
    public EventBus eventBus64;

    /**
     * Bound by ButterKnife in onCreate, so these views are null before bind runs.
     */
    @BindView(R.id.layout_parent)
    public ConstraintLayout parentLayout;

    @BindView(R.id.nav_view)
    public BottomNavigationView navView;

    @BindView(R.id.viewPager)
    public NoSwipePager viewPager;

    /**
     * The campaign popup card; implementSwipeDismiss casts its layout params to
     * CoordinatorLayout's type, so its parent has to be a CoordinatorLayout.
     */
    @BindView(R.id.fmcg_pop_up)
    public CardView fmcgPopUp;

    /**
     * Fragment that last received needsRefreshed; each tab switch first calls needsUpdateMemo on
     * it, then repoints it to the incoming tab and refreshes that one.
     */
    public ProductUpdateListener currentListener;
    /**
     * The tab fragment on screen; tab switches hide it and back presses pop its child back stack
     * first.
     */
    public Fragment currentFragment;

    public Fragment savingsFragment;
    public Fragment searchFragment;
    public Fragment orderAgainFragment;
    public Fragment shopFragment;
    /**
     * Activity-level manager; every tab fragment is added to R.id.container through it.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Bottom-nav item ids from least to most recently visited, each id at most once; the last
     * entry is the current tab, and onBackPressed drops it to return to the one before.
     */
    public ArrayList<Integer> tabHistory = new ArrayList<>();

    /**
     * Callback for the shop tab's scroll-to-top; the three interfaces that follow play the same
     * role for the search, savings and order-again tabs.
     */
    public interface PageShopScrollToTop {
        void performScroll();
    }

    public interface PageSearchScrollToTop {
        void performScroll();
    }

    public interface PageSavingsScrollToTop {
        void performScroll();
    }

    public interface PageOrderAgainScrollToTop {
        void performScroll();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_main);
        ButterKnife.bind(this);

        // A null tint list keeps each nav icon's own colors instead of the default tint.
        navView.setItemIconTintList(null);
        // Intent handling is posted to run 10 ms after onCreate returns; until then extras is
        // null, no tab fragment exists and no nav listener is attached.
        new Handler().postDelayed(this::initFromIntent, 10);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow takes the same path as the back key, so child back stacks and tab
        // history are honored.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bus subscription is held only between onResume and onPause; pausing also slides the
        // popup out and clears the stored dismissed tier through hideFmcgPopUp.
        eventBus64.unregister(this);
        hideFmcgPopUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus64.register(this);
    }

    /**
     * Selecting an item in code fires onBottomNavItemSelected just as a tap does, once the
     * listener is attached.
     */
    public void changeSelectedTab(@IdRes int navigationResId) {
        hideSoftKeyboard();
        navView.setSelectedItemId(navigationResId);
    }

    /**
     * Dispatches to the scroll callback for the given nav id; other ids, or a callback not yet
     * registered, are ignored.
     */
    public final void scrollTabToTop(int selectedMenuItemId) {
        switch (selectedMenuItemId) {
            case R.id.navigation_shop:
                if (pageShopScrollToTop != null)
                    pageShopScrollToTop.performScroll();
                break;
            case R.id.navigation_search:
                if (pageSearchScrollToTop != null)
                    pageSearchScrollToTop.performScroll();
                break;
            case R.id.navigation_savings:
                if (pageSavingsScrollToTop != null)
                    pageSavingsScrollToTop.performScroll();
                break;
            case R.id.navigation_order_again:
                if (pageOrderAgainScrollToTop != null)
                    pageOrderAgainScrollToTop.performScroll();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps tabHistory a recency list without duplicates. Example: [shop, search, savings] with
     * shop selected becomes [search, savings, shop]; selecting savings next finds it at index 1 of
     * 3, so the list becomes [search, shop, savings]; reselecting the last entry leaves the list
     * unchanged.
     */
    public final void updateTabHistory(int menuItemId) {
        if (tabHistory.contains(menuItemId)) {

            // It means we are not currently on that tab so let's not toggle recently visited twice
            int index = tabHistory.indexOf(menuItemId);
            if (index != tabHistory.size() - 1) {

                // If Recently Visited, let's remove menuItem id then re-add
                tabHistory.remove(Integer.valueOf(menuItemId));
                tabHistory.add(menuItemId);
            }
        } else {

            // if not recently visited, let's add it
            tabHistory.add(menuItemId);
        }
    }

    /**
     * Listener for every bottom-nav selection, tapped or set in code. It logs the action, drops
     * shop_to_search unless search is chosen, records the tab, tells the outgoing fragment and its
     * child listing screens to memo state, then shows or creates the chosen tab and makes it
     * currentListener. Returning true marks the item selected; ids outside the four tabs return
     * false.
     */
    private boolean onBottomNavItemSelected(@NonNull MenuItem menuItem) {
        CrashLogger.logUserAction(CrashLogger.getId(navView), CrashLogger.getMenuNameFrom(menuItem.getItemId()));
        if (menuItem.getItemId() != R.id.navigation_search) {
            // extras is non-null here because the listener is attached only inside
            // initFromIntent's non-null branch.
            if (extras.containsKey("shop_to_search")) {
                extras.remove("shop_to_search");
            }
        }

        updateTabHistory(menuItem.getItemId());

        // The outgoing tab memos its state before anything is hidden; this also runs when the same
        // tab is reselected.
        if (currentListener != null) {
            currentListener.needsUpdateMemo();
        }

        // Only when the outgoing fragment has pushed child screens: each added
        // ProductListingFragment child gets needsUpdateMemo, and the loop stops at the first added
        // CustomDepartmentFragment, so children after it are skipped.
        if (currentFragment != null && currentFragment.isAdded()) {
            // get all the children of the current fragment
            if (currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                List<Fragment> securitiesFragments = currentFragment.getChildFragmentManager().getFragments();

                for (Fragment f : securitiesFragments) {

                    // if using ProductListingFragment use needsUpdateMemo
                    if (f instanceof ProductListingFragment && f.isAdded()) {
                        ((ProductListingFragment) f).needsUpdateMemo();
                    }

                    // if using CustomDepartmentFragment use needsUpdateMemo
                    if (f instanceof CustomDepartmentFragment && f.isAdded()) {
                        ((CustomDepartmentFragment) f).needsUpdateMemo();
                        break;
                    }
                }
            }
        }

        switch (menuItem.getItemId()) {
            case R.id.navigation_shop:
                // After a startup redirect, the shop fragment built in initFromIntent is replaced
                // by a new one made from the current extras, which the search helpers may have
                // changed since.
                if (shopTabPending) {
                    if (shopFragment != null) {
                        fragmentManager.beginTransaction().remove(shopFragment).commitAllowingStateLoss();
                    }

                    shopFragment = ShopFragment.newInstance(extras);

                    if (currentFragment != null && currentFragment.isAdded()) {
                        CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                    } else {
                        CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                    }

                    // A ShopFragment is not hidden here because the old shop fragment's removal
                    // was just committed above.
                    if (currentFragment != null && currentFragment.isAdded() && !(currentFragment instanceof ShopFragment)) {
                        fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                    }

                    currentFragment = shopFragment;
                    // Tagged "0", the tag initFromIntent looks up to drop a restored shop tab.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                            .addToBackStack(null)
                            .add(R.id.container, shopFragment, "0").commitAllowingStateLoss();

                    shopTabPending = false;
                } else {
                    // Reselecting shop while it is shown pops one child screen if there is one,
                    // otherwise scrolls the tab to the top.
                    if (currentFragment == shopFragment) {
                        if (shopFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {

                            if (currentFragment != null && currentFragment.isAdded()) {
                                CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                            } else {
                                CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                            }

                            shopFragment.getChildFragmentManager().popBackStack();
                        } else {
                            scrollTabToTop(menuItem.getItemId());
                        }
                    } else {

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), shopFragment.getClass().getSimpleName());
                        }

                        // Coming from another tab hides it and shows the retained shop fragment;
                        // its child listing screens then refresh, stopping at the first
                        // CustomDepartmentFragment.
                        fragmentManager.beginTransaction()
                                .hide(currentFragment)
                                .show(shopFragment).commitAllowingStateLoss();

                        // check if has backstack
                        if (shopFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                            List<Fragment> securitiesFragments = shopFragment.getChildFragmentManager().getFragments();

                            for (Fragment f : securitiesFragments) {

                                // if using ProductListingFragment use needRefresh
                                if (f instanceof ProductListingFragment && f.isAdded()) {
                                    ((ProductListingFragment) f).needsRefreshed();
                                }

                                // if using CustomDepartmentFragment use needsRefresh
                                if (f instanceof CustomDepartmentFragment && f.isAdded()) {
                                    ((CustomDepartmentFragment) f).needsRefresh();
                                    break;
                                }
                            }
                        }
                    }
                }

                // On every shop selection, including reselection and the pending path, the
                // listener is repointed to the shop fragment and refreshed.
                if (shopFragment instanceof ShopFragment) {
                    currentListener = (ShopFragment) shopFragment;
                }

                if (currentListener != null) {
                    currentListener.needsRefreshed();
                }

                currentFragment = shopFragment;
                return true;

            case R.id.navigation_search:
                // Reselecting search pops one child screen if there is one; with none it calls
                // activateKeyboard instead of scrolling.
                if (currentFragment == searchFragment) {
                    if (searchFragment.isAdded() && searchFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                        }

                        searchFragment.getChildFragmentManager().popBackStack();
                    } else {
                        if (searchFragment.isAdded()) {
                            ((SearchStoreFragment) searchFragment).activateKeyboard();
                        }
                    }
                } else {
                    // check if Search page is already loaded or should be created
                    if (searchFragment == null) {
                        // First visit creates the search fragment from extras and adds it tagged
                        // "1", hiding the outgoing fragment in the same transaction.
                        searchFragment = SearchStoreFragment.newInstance(extras);

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                        }

                        fragmentManager.beginTransaction()
                                .addToBackStack(null)
                                .add(R.id.container, searchFragment, "1").hide(currentFragment).show(searchFragment).commitAllowingStateLoss();
                    } else {

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), searchFragment.getClass().getSimpleName());
                        }

                        fragmentManager.beginTransaction()
                                .hide(currentFragment)
                                .show(searchFragment).commitAllowingStateLoss();

                        // Later visits set the shared extras as the fragment's arguments again, so
                        // it reads the current search state from getArguments.
                        if (searchFragment instanceof SearchStoreFragment) {
                            searchFragment.setArguments(extras);
                        }

                        // check if has backstack
                        if (searchFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                            List<Fragment> securitiesFragments = searchFragment.getChildFragmentManager().getFragments();

                            for (Fragment f : securitiesFragments) {

                                // if using ProductListingFragment use needRefresh
                                if (f instanceof ProductListingFragment && f.isAdded()) {
                                    ((ProductListingFragment) f).needsRefreshed();
                                }

                                // if using CustomDepartmentFragment use needsRefresh
                                if (f instanceof CustomDepartmentFragment && f.isAdded()) {
                                    ((CustomDepartmentFragment) f).needsRefresh();
                                    break;
                                }
                            }
                        }
                    }
                }

                // Updated only after the transactions above, which need the old value to hide the
                // outgoing tab.
                currentFragment = searchFragment;

                if (searchFragment instanceof SearchStoreFragment) {
                    currentListener = (SearchStoreFragment) searchFragment;
                }

                if (currentListener != null) {
                    currentListener.needsRefreshed();
                }

                return true;

            case R.id.navigation_savings:
                // Reselecting savings pops one child screen if there is one, otherwise scrolls to
                // the top, as for shop.
                if (currentFragment == savingsFragment) {
                    if (savingsFragment.isAdded() && savingsFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                        }

                        savingsFragment.getChildFragmentManager().popBackStack();
                    } else {
                        scrollTabToTop(menuItem.getItemId());
                    }
                } else {
                    // check if Savings Page is already loaded or should be created
                    if (savingsFragment == null) {
                        // First visit creates the savings fragment tagged "2", sliding it in with
                        // the same animations as the shop tab.
                        savingsFragment = SavingsFragment.newInstance(extras);

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                        }

                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                                .addToBackStack(null)
                                .add(R.id.container, savingsFragment, "2").hide(currentFragment).show(savingsFragment).commitAllowingStateLoss();

                    } else {

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), savingsFragment.getClass().getSimpleName());
                        }

                        // show savings fragment
                        fragmentManager.beginTransaction()
                                .hide(currentFragment)
                                .show(savingsFragment).commitAllowingStateLoss();

                        // check if has backstack
                        if (savingsFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                            List<Fragment> securitiesFragments = savingsFragment.getChildFragmentManager().getFragments();

                            // Unlike the other tabs, this loop stops at the first refreshed child
                            // of either listing type.
                            for (Fragment f : securitiesFragments) {

                                // if using ProductListingFragment use needRefresh
                                if (f instanceof ProductListingFragment && f.isAdded()) {
                                    ((ProductListingFragment) f).needsRefreshed();
                                    break;
                                }

                                // if using CustomDepartmentFragment use needsRefresh
                                if (f instanceof CustomDepartmentFragment && f.isAdded()) {
                                    ((CustomDepartmentFragment) f).needsRefresh();
                                    break;
                                }
                            }
                        }
                    }
                }

                // The savings toolbar is reset on every savings selection once attached; on a
                // first visit the add was only just committed, so isAdded can still be false and
                // the call is skipped.
                if (savingsFragment.isAdded()) {
                    if (savingsFragment instanceof SavingsFragment) {
                        ((SavingsFragment) savingsFragment).setToolBar();
                    }
                }

                currentFragment = savingsFragment;

                if (savingsFragment instanceof SavingsFragment) {
                    currentListener = (SavingsFragment) savingsFragment;
                }

                if (currentListener != null) {
                    currentListener.needsRefreshed();
                }

                return true;

            case R.id.navigation_order_again:
                // Order again has no child-stack handling: reselecting it only scrolls to the top.
                if (currentFragment == orderAgainFragment) {

                    scrollTabToTop(menuItem.getItemId());
                } else {

                    if (orderAgainFragment == null) {
                        // First visit creates the fragment tagged "3", added without custom
                        // animations.
                        orderAgainFragment = OrderAgainFragment.newInstance(extras);

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), orderAgainFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), orderAgainFragment.getClass().getSimpleName());
                        }

                        fragmentManager.beginTransaction()
                                .addToBackStack(null)
                                .add(R.id.container, orderAgainFragment, "3")
                                .hide(currentFragment)
                                .show(orderAgainFragment)
                                .commitAllowingStateLoss();
                    } else {

                        if (currentFragment != null && currentFragment.isAdded()) {
                            CrashLogger.navigationCrashLog(currentFragment.getClass().getSimpleName(), orderAgainFragment.getClass().getSimpleName());
                        } else {
                            CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), orderAgainFragment.getClass().getSimpleName());
                        }

                        fragmentManager.beginTransaction().hide(currentFragment).show(orderAgainFragment).commitAllowingStateLoss();
                    }
                }

                currentFragment = orderAgainFragment;

                if (orderAgainFragment instanceof OrderAgainFragment) {
                    currentListener = (OrderAgainFragment) orderAgainFragment;
                }

                if (currentListener != null) {
                    currentListener.needsRefreshed();
                }

                return true;
        }

        // Unknown item ids are rejected, so the previous selection stays highlighted.
        return false;
    }

    /**
     * Back order: a cart-origin launch leaves at once; else the current tab's child back stack is
     * popped and the tab refreshed; else tabHistory drops the current tab and reselects the
     * previous one through the nav view; with one or no entries left the activity exits through
     * goBack.
     */
    @Override
    public void onBackPressed() {
        FirebaseCrashlytics.getInstance().log("User goes back");

        // is_from_cart set true in the launch extras skips tab and child navigation entirely.
        if (extras != null && extras.containsKey("is_from_cart") && extras.getBoolean("is_from_cart")) {
            goBack();
            return;
        }

        if (currentFragment != null && currentFragment.isAdded()
                && currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {

            currentFragment.getChildFragmentManager().popBackStack();

            // The listener is repointed to whichever of the four tab types is current, so that tab
            // refreshes after its child screen is popped.
            if (currentFragment instanceof ShopFragment) {
                currentListener = (ShopFragment) currentFragment;
            }

            if (currentFragment instanceof OrderAgainFragment) {
                currentListener = (OrderAgainFragment) currentFragment;
            }

            if (currentFragment instanceof SavingsFragment) {
                currentListener = (SavingsFragment) currentFragment;
            }

            if (currentFragment instanceof SearchStoreFragment) {
                currentListener = (SearchStoreFragment) currentFragment;
            }

            if (currentListener != null) {
                currentListener.needsRefreshed();
            }
        } else {
            // Example: [shop, savings, search] becomes [shop, savings] and savings is selected;
            // that selection re-enters updateTabHistory, which keeps the list as is because
            // savings is already last.
            if (tabHistory.size() > 1) {
                tabHistory.remove(tabHistory.size() - 1);
                navView.setSelectedItemId(tabHistory.get(tabHistory.size() - 1));
            } else {
                goBack();
            }
        }
    }

    /**
     * Clears the stored selected store, then leaves: with a parent class name it navigates up to
     * that activity, or launches it when opened from a notification; without a name, or when the
     * name does not resolve to a class, it falls back to back(). slideLeft runs on every path.
     */
    private void goBack() {
        if (Preferences.contains(Prefkey.selected_store)) {
            Preferences.remove(Prefkey.selected_store);
        }

        try {
            if (!StringUtil.isNullOrBlank(parentActivity)) {

                if (!fromNotification) {
                    NavUtils.navigateUpTo(this, new Intent(this, Class.forName(parentActivity)));
                    back();
                } else { // else if came from notification
                    launchNextPage(this, Class.forName(parentActivity), true);
                }
            } else {
                back();
            }
        } catch (ClassNotFoundException e) {
            back();
            e.printStackTrace();
        }
        slideLeft();
    }

    /**
     * Runs once, posted from onCreate. With SELECTED_STORE in the extras it reads the launch
     * flags, chooses the nav menu, rebuilds the shop tab, attaches the nav listener and may
     * redirect to another starting tab; without it, nothing is set up.
     */
    private void initFromIntent() {
        extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(SELECTED_STORE)) {
            Gson gson = new Gson();
            // Parsed only for its promotion data; saveSelectedStore persists the raw JSON string
            // instead.
            Entity selectedStore = gson.fromJson(extras.getString(SELECTED_STORE), Entity.class);

            // save the selected store off the main thread
            new Thread(this::saveSelectedStore).start();

            if (extras.containsKey(FROM_NOTIFICATION)) {
                fromNotification = extras.getBoolean(FROM_NOTIFICATION, false);
            }

            if (extras.containsKey("search_keyword")) {
                searchKeyword = extras.getString("search_keyword", "");
            }

            if (extras.containsKey(PARENT_ACTIVITY)) {
                parentActivity = extras.getString(PARENT_ACTIVITY);
            }

            // A store is promotional with any sale or buy-x-take-y items, or failing that at least
            // one active campaign. Example: counts 0 and 0 with a campaign array of length 2 gives
            // true; counts 0 and 0 with a null or empty array gives false and switches the menu.
            boolean hasPromotion = selectedStore.attributes.products_on_sale_count > 0 || selectedStore.attributes.products_with_buy_x_take_y_count > 0;

            if (!hasPromotion) {
                hasPromotion = selectedStore.relationships.active_fmcg_campaigns != null
                        && selectedStore.relationships.active_fmcg_campaigns.data != null
                        && selectedStore.relationships.active_fmcg_campaigns.data.length != 0;
            }

            if (!hasPromotion) {
                // enforce Custom Nav View Items
                navView.getMenu().clear();
                navView.inflateMenu(R.menu.menu_store_promo_bottom_nav);
            }

            // Tab fragments restored after recreation are dropped; the tabs are rebuilt below.
            for (String tag : new String[]{"0", "1", "2", "3"}) {
                // Tags "0" to "3" are the ones the four tabs are added under, so every restored
                // tab is found here.
                Fragment restored = fragmentManager.findFragmentByTag(tag);
                if (restored != null) {
                    fragmentManager.beginTransaction().remove(restored).commitAllowingStateLoss();
                }
            }

            // The shop tab is always built here first and becomes both current fragment and
            // listener.
            shopFragment = ShopFragment.newInstance(extras);
            currentListener = (ShopFragment) shopFragment;
            currentFragment = shopFragment;
            fragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.container, shopFragment, "0").commitAllowingStateLoss();

            // History starts with shop, so back from a redirected starting tab returns to shop.
            tabHistory.add(R.id.navigation_shop);

            // Attached only now, after extras and the shop tab exist, so no selection is handled
            // earlier.
            navView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);

            // Startup redirects, checked in order: OPEN_SAVINGS_TAB true opens savings; else a
            // non-blank keyword with nonzero search_score opens search; else a search_score of
            // exactly 0 reselects shop. getDouble yields 0.0 when search_score is absent, so a
            // missing score never opens search. Example: a non-blank keyword with score 0 falls to
            // the third branch.
            if (extras.containsKey(OPEN_SAVINGS_TAB) && extras.getBoolean(OPEN_SAVINGS_TAB, false)) {

                shopTabPending = true;
                changeSelectedTab(R.id.navigation_savings);

            } else if (!StringUtil.isNullOrBlank(searchKeyword) && extras.getDouble("search_score") != 0) {

                shopTabPending = true;

                changeSelectedTab(R.id.navigation_search);
                // The field is cleared once used; extras still holds search_keyword for the search
                // fragment created during the switch.
                searchKeyword = "";

            } else if (extras.containsKey("search_score") && extras.getDouble("search_score") == 0) {

                shopTabPending = true;
                // Selecting shop while shopTabPending is set rebuilds the shop fragment at once
                // and clears the flag.
                changeSelectedTab(R.id.navigation_shop);
                searchKeyword = "";
            }

        }
    }

    /**
     * Registers the shop tab's scroll callback; a later call replaces the earlier one and null
     * turns scrolling off, as with the three setters below.
     */
    public void setPageShopScrollToTopListener(PageShopScrollToTop listener) {
        pageShopScrollToTop = listener;
    }

    public void setPageSearchScrollToTopListener(PageSearchScrollToTop listener) {
        this.pageSearchScrollToTop = listener;
    }

    public void setPageSavingsScrollToTopListener(PageSavingsScrollToTop listener) {
        this.pageSavingsScrollToTop = listener;
    }

    public void setPageOrderAgainScrollToTopListener(PageOrderAgainScrollToTop listener) {
        this.pageOrderAgainScrollToTop = listener;
    }

    /**
     * Records in extras how search was entered, then switches tab. A missing state, or one other
     * than SEARCHED_FROM_SHOP or PRODUCT, becomes NOT_SEARCHED_FROM_SHOP; SEARCHED_FROM_SHOP or
     * PRODUCT becomes SEARCHED_FROM_SHOP. Example: PRODUCT is rewritten to SEARCHED_FROM_SHOP.
     * With null extras the tab still switches.
     */
    public void openSearchFromShop(@IdRes int navigationResId) {
        hideSoftKeyboard();
        if (extras != null) {
            if (!extras.containsKey("search_state")
                    || extras.containsKey("search_state") && !extras.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString()) && !extras.getString("search_state").equals(ProductSearchState.PRODUCT.toString())) {
                extras.putString("search_state", ProductSearchState.NOT_SEARCHED_FROM_SHOP.toString());
            } else if (extras.containsKey("search_state") && extras.getString("search_state").equals(ProductSearchState.SEARCHED_FROM_SHOP.toString()) || extras.getString("search_state").equals(ProductSearchState.PRODUCT.toString())) {
                extras.putString("search_state", ProductSearchState.SEARCHED_FROM_SHOP.toString());
            }
        }
        navView.setSelectedItemId(navigationResId);
    }

    /**
     * Only hides the keyboard and selects the tab; the search state in extras is left unchanged.
     */
    public void openShopFromSearch(@IdRes int navigationResId) {
        hideSoftKeyboard();
        navView.setSelectedItemId(navigationResId);

    }

    /**
     * Stores the state's toString in the shared extras; before initFromIntent has set extras, the
     * call does nothing.
     */
    public void updateSearchedState(ProductSearchState searchedState) {
        if (extras != null) {
            extras.putString("search_state", searchedState.toString());
        }
    }

    public void updateSearchedData() {
        if (extras != null) {
            extras.putBoolean("already_searched", true);
        }
    }

    /**
     * Resets both search flags to false; onBottomNavItemSelected later removes shop_to_search
     * entirely when a non-search tab is chosen.
     */
    public void updateNotSearchedData() {
        if (extras != null) {
            extras.putBoolean("shop_to_search", false);
            extras.putBoolean("already_searched", false);
        }
    }

    /**
     * Repoints currentListener when the fragment is one of the four tab types, then refreshes it;
     * any other fragment leaves the previous listener in place, and that one is refreshed instead.
     */
    public void cartNeedsRefreshed(Fragment fragment) {
        if (fragment instanceof ShopFragment) {
            currentListener = (ShopFragment) fragment;
        }

        if (fragment instanceof OrderAgainFragment) {
            currentListener = (OrderAgainFragment) fragment;
        }

        if (fragment instanceof SearchStoreFragment) {
            currentListener = (SearchStoreFragment) fragment;
        }

        if (fragment instanceof SavingsFragment) {
            currentListener = (SavingsFragment) fragment;
        }

        if (currentListener != null) {
            currentListener.needsRefreshed();
        }
    }

    /**
     * Runs on a background thread started in initFromIntent and persists the raw store JSON, the
     * same key goBack later removes.
     */
    private void saveSelectedStore() {
        String selectedStore = extras.getString("selected_store");
        Preferences.setString(Prefkey.selected_store, selectedStore);
    }

    /**
     * Shows the campaign popup for a voucher tier unless that tier was swiped away before; a
     * different tier clears the stored dismissal. The title wraps the message in bold HTML inside
     * the formatted title string. The slide-in plays only when the card is not on screen, and
     * swipe dismissal is attached when it ends.
     */
    public void showFmcgPopUp(String fmcgTitle, String tierShown) {

        // if is dismissed
        if (Preferences.getString(Prefkey.dismissed_fmcg_tier, "").equalsIgnoreCase(tierShown)) {
            return;
        } else {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);
        }

        ImageView fmcgImage = fmcgPopUp.findViewById(R.id.iv_fmcg_type_icon);
        TextView fmcgTitleTextView = fmcgPopUp.findViewById(R.id.tv_fmcg_title);

        // Selected only when the message equals the free-delivery string, ignoring case.
        fmcgImage.setSelected(fmcgTitle.equalsIgnoreCase(getString(R.string.fmcg_free_delivery)));
        fmcgTitleTextView.setText(Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title), "<b>"+ fmcgTitle+ "</b>")));

        // isShown is false while the card is GONE, so repeat calls while it is visible only update
        // the icon and text.
        if (!fmcgPopUp.isShown()) {
            fmcgPopUp.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onEnd(animator -> onFmcgPopUpShown(tierShown, animator))
                    .playOn(fmcgPopUp);
        }
    }

    /**
     * Clears the dismissed tier on a background thread, then slides the card out on the UI thread.
     */
    public void hideFmcgPopUp() {

        new Thread(this::resetFmcgPopUp).start();
    }

    /**
     * Sets the tab container's bottom margin to 70 dp when show is false and to 1 dp when it is
     * true.
     */
    public void hideOrShowNavView(boolean show) {

        // The cast to ConstraintLayout's params type requires the container's parent to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) findViewById(R.id.container).getLayoutParams();
        if (!show) {
            params.bottomMargin = (int) AppUtil.convertDpToPixel(70f, this);
        } else {
            params.bottomMargin = (int) AppUtil.convertDpToPixel(1f, this);
        }
        // Setting the params again requests a new layout so the margin takes effect.
        findViewById(R.id.container).setLayoutParams(params);
    }

    private void resetFmcgPopUp() {

        Preferences.remove(Prefkey.dismissed_fmcg_tier);
        runOnUiThread(this::slideOutFmcgPopUp);
    }

    /**
     * Swipe dismissal is attached only after the slide-in ends; the animator argument is unused.
     */
    private void onFmcgPopUpShown(String tierShown, Animator animator) {

        implementSwipeDismiss(tierShown);
    }

    /**
     * Plays the slide-out only when the card is on screen and hides it when that ends; otherwise
     * sets it GONE at once.
     */
    private void slideOutFmcgPopUp() {
        if (fmcgPopUp.isShown()) {

            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(this::hidePopUp)
                    .playOn(fmcgPopUp);
        } else {
            fmcgPopUp.setVisibility(View.GONE);
        }
    }

    private void hidePopUp(Animator animator) {
        fmcgPopUp.setVisibility(View.GONE);
    }

    /**
     * Installs a new SwipeDismissBehavior2 on the card each time the popup finishes appearing,
     * replacing any earlier one. A completed swipe hides the card and stores tierShown, which
     * makes showFmcgPopUp skip that tier until a different tier or hideFmcgPopUp clears it.
     */
    public void implementSwipeDismiss(String tierShown) {
        SwipeDismissBehavior2 swipe = new SwipeDismissBehavior2();
        swipe.setSwipeDirection(1);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fmcgPopUp.getLayoutParams();
        params.setBehavior(swipe);

        swipe.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                fmcgPopUp.setVisibility(View.GONE);
                Preferences.setString(Prefkey.dismissed_fmcg_tier, tierShown);
            }

            @Override
            public void onDragStateChanged(int state) {

            }
        });
    }

    /**
     * Posts the update to the UI thread so it can be called from background callbacks. Example:
     * cartItems 3 shows the dot and "3"; 0 makes the dot INVISIBLE, keeping its space, and shows
     * "0".
     */
    public void updateCartButton(TextView itemCountTextView, View unreadIndicator, int cartItems) {
        try {
            runOnUiThread(() -> {
                // refresh button
                unreadIndicator.setVisibility(cartItems > 0 ? View.VISIBLE : View.INVISIBLE);
                itemCountTextView.setText(String.format(Locale.getDefault(), "%1d", cartItems));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a cart response into popup state. It stops early with no included entities or no
     * products, or when the cart, its product link, or the linked product in products is missing.
     * For a campaign product and an add, update or remove request it flags products for update,
     * then shows or hides the popup; other request types do nothing further.
     */
    public void processSingleEntityResponse(SingleEntityResponse singleEntityResponse, Request request, List<Entity> products) {
        if (singleEntityResponse.included.length == 0 || products.isEmpty()) {
            return;
        }

        Entity shopCart = singleEntityResponse.data;
        if (shopCart == null) {
            return;
        }

        SingleEntityWrapper productWrapper = shopCart.relationships.product;
        if (productWrapper == null) {
            return;
        }

        Entity productRef = productWrapper.data;
        if (productRef == null) {
            return;
        }

        Entity product = AppUtil.getEntity(productRef.id, products);
        if (product == null) {
            return;
        }
        // Only products tied to a campaign affect the popup.
        if (product.relationships.fmcg_campaign.data != null) {
            String displayedFmcgMessage = getQualifiedFmcgMessage(shopCart, product, AppUtil.cast(Arrays.asList(singleEntityResponse.included)));

            switch (request) {
                case ADD_TO_CART:
                case UPDATE_ITEM:
                case REMOVE_ITEM:
                    Preferences.setBoolean(Prefkey.update_products, true);
                    if (!StringUtil.isNullOrBlank(displayedFmcgMessage)) {
                        // A non-blank message means getQualifiedFmcgMessage found a voucher
                        // reference, so its id is available as the tier key that showFmcgPopUp
                        // compares against the dismissed tier.
                        showFmcgPopUp(displayedFmcgMessage, shopCart.relationships.qualified_fmcg_campaign_voucher.data.id);
                    } else {
                        hideFmcgPopUp();
                    }
                    break;
            }
        }
    }

    /**
     * Builds the popup text from the product's campaign kind, looked up in the included entities.
     * Text results only when the cart has a qualified voucher reference, the campaign resolves and
     * the voucher id also resolves in the list; an unknown kind gives an empty string. For
     * peso-discount the voucher's discount_in_cents, formatted by getDisplayedBill, is followed by
     * " off".
     */
    public String getQualifiedFmcgMessage(Entity shopCart, Entity product, List<Entity> backoffice) {
        Entity fmcgRef = product.relationships.fmcg_campaign.data;
        if (fmcgRef == null) {
            return "";
        }
        Entity fmcg = AppUtil.getEntity(fmcgRef.id, backoffice);
        String displayedFmcgMessage = "";
        if (shopCart.relationships.qualified_fmcg_campaign_voucher.data != null
                && fmcg != null) {
            if (fmcg.attributes.kind.equals("free-delivery")) {
                Entity entity = AppUtil.getEntity(shopCart.relationships.qualified_fmcg_campaign_voucher.data.id, backoffice);
                if (entity != null) {
                    displayedFmcgMessage = "Free Delivery";
                }
            } else if (fmcg.attributes.kind.equals("free-shopping-fee")) {
                Entity entity = AppUtil.getEntity(shopCart.relationships.qualified_fmcg_campaign_voucher.data.id, backoffice);
                if (entity != null) {
                    displayedFmcgMessage = getString(R.string.fmcg_free_shopping);
                }
            } else if (fmcg.attributes.kind.equals("peso-discount")) {
                Entity voucher = AppUtil.getEntity(shopCart.relationships.qualified_fmcg_campaign_voucher.data.id, backoffice);
                if (voucher != null) {
                    displayedFmcgMessage = String.format("%s off", StringUtil.getDisplayedBill(voucher.attributes.discount_in_cents));
                }
            }
        }

        return displayedFmcgMessage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                if (data != null && data.getExtras() != null) {
                    eventBus64.post(new RefreshAdapter());

                    Bundle b = data.getExtras();
                    Gson gson = new Gson();
                    SingleEntityResponse singleEntityResponse = gson.fromJson(b.getString("SingleEntityResponse"), SingleEntityResponse.class);
                    // The Request is read back from its JSON string, and products are the included
                    // entities of type products.
                    processSingleEntityResponse(singleEntityResponse, gson.fromJson(b.getString("Request"), Request.class), AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included))));
                }
            } else if (requestCode == 10002) {
                hideFmcgPopUp();
            }
        } else if (resultCode == 20002) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                Gson gson = new Gson();
                SingleEntityResponse singleEntityResponse = gson.fromJson(b.getString("SingleEntityResponse"), SingleEntityResponse.class);
                processSingleEntityResponse(singleEntityResponse, gson.fromJson(b.getString("Request"), Request.class), AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included))));
            }
        }
    }

    /**
     * Acts only when the shop tab is current, letting it redo its status bar setup.
     */
    public void refreshStatusChange() {
        if (currentFragment == shopFragment) {
            if (shopFragment instanceof ShopFragment) {
                ((ShopFragment) shopFragment).setupStatusBarChange();
            }
        }
    }
}

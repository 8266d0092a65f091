/*
 * Extends the application graph with field injection for fragments. Anything holding a
 * FragmentComponent can obtain every object AppComponent provides and can also fill the @Inject
 * fields of the listed fragment types. It carries no @Component annotation of its own, so it only
 * adds methods, and any implementation must still satisfy all of AppComponent's provision and
 * injection methods.
 */
package com.sytevo.sytevo.di.component;

import com.sytevo.sytevo.ui.base.BaseDialogFragment;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZFragment;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderCompleteFragment;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderInProgressFragment;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderReceivedFragment;
import com.sytevo.sytevo.ui.mart.fragment.ConfirmAddressBottomSheetFragment;
import com.sytevo.sytevo.ui.mart.fragment.ForgotPasswordFragment;
import com.sytevo.sytevo.ui.mart.fragment.LoginFragment;
import com.sytevo.sytevo.ui.mart.fragment.OrderDetailsFragmentRevised;
import com.sytevo.sytevo.ui.mart.fragment.ProductListFragment;
import com.sytevo.sytevo.ui.mart.fragment.SearchFragment;
import com.sytevo.sytevo.ui.mart.fragment.SignUpFragment;
import com.sytevo.sytevo.ui.mart.fragment.SocialFragment;
import com.sytevo.sytevo.ui.mart.fragment.StoreServicesFragment;
import com.sytevo.sytevo.ui.mart.fragment.StoresFragment;
import com.sytevo.sytevo.ui.mart.fragment.TrackFragment;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider1Fragment;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider2Fragment;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider3Fragment;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.ExpressOrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.OrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.ExpressSavingsFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.SavingsFragment;
import com.sytevo.sytevo.ui.mart.fragment.search.ExpressSearchStoreFragment;
import com.sytevo.sytevo.ui.mart.fragment.search.SearchStoreFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressShopFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ShopFragment;
import com.sytevo.sytevo.ui.table.fragment.CategoryFragment;
import com.sytevo.sytevo.ui.table.fragment.CitySearchFragment;
import com.sytevo.sytevo.ui.table.fragment.NearbyFragmentList;
import com.sytevo.sytevo.ui.table.fragment.RestaurantFragment;
import com.sytevo.sytevo.ui.table.fragment.recent.RecentTableAddressFragment;
import com.sytevo.sytevo.ui.table.fragment.searchrestaurant.SearchRestaurantFragment;

/**
 * Fragment-level graph over AppComponent: the fragments fill their fields from it in
 * injectComponent(FragmentComponent).
 */
public interface FragmentComponent extends AppComponent {

    /**
     * These overloads are resolved at compile time by the argument's static type, so a caller
     * holding a fragment as BaseFragment reaches inject(BaseFragment), not the method for its
     * concrete type.
     */
    void inject(ViewPagerSlider1Fragment viewPagerSlider1Fragment);
    void inject(ViewPagerSlider2Fragment viewPagerSlider2Fragment);
    void inject(ViewPagerSlider3Fragment viewPagerSlider3Fragment);
    void inject(LoginFragment loginFragment);
    void inject(SignUpFragment signUpFragment);
    void inject(ForgotPasswordFragment forgotPasswordFragment);
    void inject(SocialFragment socialFragment);
    void inject(ProductListFragment productListFragment);
    void inject(BaseFragment baseFragment);
    void inject(BaseDialogFragment baseDialogFragment);
    void inject(TrackFragment trackFragment);
    void inject(OrderDetailsFragmentRevised orderDetailsFragmentRevised);
    void inject(StoresFragment storesFragment);
    void inject(SearchFragment searchFragment);
    void inject(CategoryFragment categoryFragment);
    void inject(RestaurantFragment restaurantFragment);
    void inject(NearbyFragmentList nearbyFragmentList);
    void inject(RecentTableAddressFragment recentTableAddressFragment);
    void inject(SearchRestaurantFragment searchRestaurantFragment);
    void inject(CitySearchFragment citySearchFragment);
    void inject(TrackOrderReceivedFragment trackOrderReceivedFragment);
    void inject(TrackOrderInProgressFragment trackOrderInProgressFragment);
    void inject(ConfirmAddressBottomSheetFragment confirmAddressBottomSheetFragment);
    void inject(TrackOrderCompleteFragment trackOrderCompleteFragment);
    void inject(DHZFragment dHZFragment);
    void inject(ShopFragment shopFragment);
    void inject(OrderAgainFragment orderAgainFragment);
    void inject(ProductListingFragment productListingFragment);
    void inject(SearchStoreFragment searchStoreFragment);
    void inject(SavingsFragment savingsFragment);
    void inject(CustomDepartmentFragment customDepartmentFragment);
    void inject(StoreServicesFragment storeServicesFragment);
    void inject(ExpressShopFragment expressShopFragment);
    void inject(ExpressSearchStoreFragment expressSearchStoreFragment);
    void inject(ExpressSavingsFragment expressSavingsFragment);
    void inject(ExpressOrderAgainFragment expressOrderAgainFragment);
    void inject(ExpressProductListingFragment expressProductListingFragment);
}

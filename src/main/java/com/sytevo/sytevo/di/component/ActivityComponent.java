/*
 * Declares a Dagger component whose methods inject activity classes grouped by feature package.
 * Dagger generates its implementation, and that implementation's builder must be handed an
 * AppComponent instance before build(), which otherwise throws. That instance supplies every
 * binding the component does not create itself. Each inject overload is a members-injection
 * method: passing an already-built object fills its @Inject fields and methods from the graph. The
 * component declares no modules, so its bindings come only from @Inject constructors and from
 * AppComponent's provision methods.
 */
package com.sytevo.sytevo.di.component;

import com.sytevo.sytevo.di.scope.ActivityScope;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.bills.activity.BillActivity;
import com.sytevo.sytevo.ui.bills.activity.BillCategoryListActivity;
import com.sytevo.sytevo.ui.bills.activity.BillSubCategoryListActivity;
import com.sytevo.sytevo.ui.load.activity.ContactsActivity;
import com.sytevo.sytevo.ui.load.activity.LoadActivity;
import com.sytevo.sytevo.ui.main.activity.TrackActivity;
import com.sytevo.sytevo.ui.main.activity.TrackItemActivity;
import com.sytevo.sytevo.ui.mart.activity.AboutStoreActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountDeleteActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity;
import com.sytevo.sytevo.ui.mart.activity.AddNewAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.AddressBookActivity;
import com.sytevo.sytevo.ui.mart.activity.AdyenFormActivity;
import com.sytevo.sytevo.ui.mart.activity.ChangePasswordActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutReferActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomDepartmentActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.FavoritesActivity;
import com.sytevo.sytevo.ui.mart.activity.GoogleMapAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationReminderActivity;
import com.sytevo.sytevo.ui.mart.activity.OrderDetailActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductImageActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductListingActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductSearchActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferAFriendActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferralInviteListActivity;
import com.sytevo.sytevo.ui.mart.activity.ReplacementsActivity;
import com.sytevo.sytevo.ui.mart.activity.SNRFormActivity;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoresActivity;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.LoginActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.ResetPasswordActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.SignUpActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.replacement.ItemReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.category.ShopCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.mobilenumber.MobileNumberActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction.DeliveryInstructionsActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.tipping.TippingActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqDescriptionActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqQuestionsActivity;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard.PaymentMethodAddActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank.PaymentMethodLinkActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess.PaymentMethodProcessActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingRunnerActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity;
import com.sytevo.sytevo.ui.mart.activity.relatedproducts.RelatedProductsActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails.TrackOrderHistoryDetailsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.viewreceipt.ViewReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.pending.Web3dSecureJOPendingPageActivity;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.ui.table.activity.CalendarTableActivity;
import com.sytevo.sytevo.ui.table.activity.CategoryActivity;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity;
import com.sytevo.sytevo.ui.table.activity.FAQDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.HowItWorksActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableTrackingActivity;
import com.sytevo.sytevo.ui.table.activity.NearbyActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.ReviewAndConfirmActivity;
import com.sytevo.sytevo.ui.table.activity.SearchLocationActivity;
import com.sytevo.sytevo.ui.table.activity.SearchRestaurantActivity;
import com.sytevo.sytevo.ui.table.activity.ShareActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity;
import com.sytevo.sytevo.ui.table.activity.TrackingHistoryActivity;
import com.sytevo.sytevo.ui.tickets.activity.MovieActivity;
import com.sytevo.sytevo.ui.tickets.activity.MovieListingActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent extends AppComponent {


    // add self injection
    void inject(BaseActivity baseActivity);
    void inject(BaseNoRedirectionActivity baseNoRedirectionActivity);


    // add Services
    void inject(BillActivity billActivity);
    void inject(BillCategoryListActivity billCategoryListActivity);
    void inject(BillSubCategoryListActivity billSubCategoryListActivity);


    void inject(ContactsActivity contactsActivity);
    void inject(LoadActivity loadActivity);

    void inject(TrackActivity trackActivity);
    /**
     * Each binding the class requests must resolve from this graph; if one is missing, Dagger
     * fails the build with an error naming the unsatisfied type.
     */
    void inject(TrackItemActivity trackItemActivity);







    // add Mart
    void inject(AboutStoreActivity aboutStoreActivity);
    /**
     * Two overloads with the same parameter type would clash as duplicate method signatures, so
     * each class can appear at most once in this interface.
     */
    void inject(AccountActivity accountActivity);
    void inject(AccountDeleteActivity accountDeleteActivity);

    void inject(AccountEditActivity accountEditActivity);
    void inject(AddNewAddressActivity addNewAddressActivity);
    void inject(AddressBookActivity addressBookActivity);

    void inject(AdyenFormActivity adyenFormActivity);
    void inject(ChangePasswordActivity changePasswordActivity);
    /**
     * If a class extends another type listed here, removing its overload does not break callers:
     * inject(this) silently binds to the supertype's overload, and the subclass's own fields stay
     * unset.
     */
    void inject(CheckoutActivity checkoutActivity);
    void inject(CheckoutReferActivity checkoutReferActivity);

    void inject(CustomDepartmentActivity customDepartmentActivity);
    void inject(CustomerReferActivity customerReferActivity);
    void inject(FavoritesActivity favoritesActivity);
    /**
     * Android constructs activity instances itself and the component only receives them, which is
     * why these classes get field injection rather than constructor injection.
     */
    void inject(GoogleMapAddressActivity googleMapAddressActivity);

    void inject(NotificationActivity notificationActivity);
    void inject(NotificationReminderActivity notificationReminderActivity);
    void inject(OrderDetailActivity orderDetailActivity);
    void inject(ProductImageActivity productImageActivity);

    void inject(ProductListingActivity productListingActivity);
    void inject(ProductSearchActivity productSearchActivity);
    void inject(ReferAFriendActivity referAFriendActivity);
    void inject(ReferActivity referActivity);

    void inject(ReferralInviteListActivity referralInviteListActivity);
    void inject(ReplacementsActivity replacementsActivity);
    void inject(SNRFormActivity snrFormActivity);
    void inject(ScheduleActivity scheduleActivity);

    void inject(SearchActivity searchActivity);
    void inject(SplashActivity splashActivity);
    void inject(StoreSelectionActivity storeSelectionActivity);
    void inject(StoreServicesSelectionActivity storeServicesSelectionActivity);

    void inject(StoresActivity storesActivity);
    void inject(TrackMyOrderActivity trackMyOrderActivity);
    void inject(ViewPagerWalkThroughActivity viewPagerWalkThroughActivity);

    void inject(AuthenticationActivity authenticationActivity);
    void inject(LoginActivity loginActivity);
    void inject(ResetPasswordActivity resetPasswordActivity);
    void inject(SignUpActivity signUpActivity);

    void inject(ViewCartActivity viewCartActivity);
    void inject(ItemInstructionActivity itemInstructionActivity);
    void inject(ItemReplacementActivity itemReplacementActivity);
    void inject(ShopCategoriesActivity shopCategoriesActivity);

    void inject(MobileNumberActivity mobileNumberActivity);
    void inject(AddPromoCodeActivity addPromoCodeActivity);
    void inject(DeliveryInstructionsActivity deliveryInstructionsActivity);
    void inject(SRMembershipActivity srMembershipActivity);
    void inject(TippingActivity tippingActivity);

    void inject(DeliverableReplacementActivity deliverableReplacementActivity);
    void inject(DeliveryAddressActivity deliveryAddressActivity);
    void inject(DeliveryAddressMapActivity deliveryAddressMapActivity);
    void inject(DeliveryDetailsActivity deliveryDetailsActivity);
    void inject(DHZActivity dhzActivity);

    void inject(FaqCategoriesActivity faqCategoriesActivity);
    void inject(FaqDescriptionActivity faqDescriptionActivity);
    void inject(FaqLearnMoreActivity faqLearnMoreActivity);
    void inject(FaqQuestionsActivity faqQuestionsActivity);
    void inject(PaymentMethodActivity paymentMethodActivity);

    void inject(PaymentMethodAddActivity paymentMethodAddActivity);
    void inject(PaymentMethodLinkActivity paymentMethodLinkActivity);
    void inject(PaymentMethodProcessActivity paymentMethodProcessActivity);
    void inject(ProductActivity productActivity);
    void inject(PromoLandingPageActivity promoLandingPageActivity);

    void inject(RatingReplacementActivity ratingReplacementActivity);
    void inject(RatingRunnerActivity ratingRunnerActivity);
    void inject(RatingShopperActivity ratingShopperActivity);
    void inject(RelatedProductsActivity relatedProductsActivity);

    void inject(FilterByCategoriesActivity filterByCategoriesActivity);
    void inject(SortByCategoriesActivity sortByCategoriesActivity);

    void inject(ExpressStoreMainActivity expressStoreMainActivity);
    void inject(StoreMainActivity storeMainActivity);

    /**
     * Provider<T> and Lazy<T> fields are allowed and defer creation. A Lazy keeps the first
     * instance it yields, while a Provider of an unscoped binding builds a new one on each get().
     */
    void inject(TrackOrderActivity trackOrderActivity);
    void inject(ReceiptActivity receiptActivity);
    void inject(ReviewItemsActivity reviewItemsActivity);
    void inject(TrackOrderHistoryActivity trackOrderHistoryActivity);
    void inject(TrackOrderHistoryDetailsActivity trackOrderHistoryDetailsActivity);
    void inject(TrackOrderListActivity trackOrderListActivity);

    void inject(ViewItemsActivity viewItemsActivity);
    void inject(ViewReceiptActivity viewReceiptActivity);
    void inject(Web3dSecurePageActivity web3dSecurePageActivity);
    /**
     * Bindings that AppComponent does not expose through a provision method are invisible here,
     * even if AppComponent's own modules declare them.
     */
    void inject(Web3dSecureJOPendingPageActivity web3dSecureJOPendingPageActivity);



    // Services


    void inject(ServiceSelectionActivity serviceSelectionActivity);


    // MetroTable

    void inject(CalendarTableActivity calendarTableActivity);

    /**
     * Parameter names have no effect on Dagger; only the parameter type decides which members get
     * injected.
     */
    void inject(CategoryActivity categoryActivity);
    void inject(ConfirmedBookingActivity confirmedBookingActivity);
    void inject(FAQDetailsActivity fAQDetailsActivity);
    void inject(HowItWorksActivity howItWorksActivity);
    void inject(MetroTableMenuActivity metroTableMenuActivity);
    void inject(MetroTableTrackingActivity metroTableTrackingActivity);
    void inject(NearbyActivity nearbyActivity);
    void inject(RestaurantDetailsActivity restaurantDetailsActivity);
    void inject(ReviewAndConfirmActivity reviewAndConfirmActivity);
    void inject(SearchLocationActivity searchLocationActivity);
    void inject(SearchRestaurantActivity searchRestaurantActivity);
    void inject(ShareActivity shareActivity);
    void inject(TableAddressActivity tableAddressActivity);
    void inject(TableAddressPerCuisinesActivity tableAddressPerCuisinesActivity);
    void inject(TrackingHistoryActivity trackingHistoryActivity);

    // Tickets

    void inject(MovieActivity movieActivity);
    /**
     * Dagger implements these overloads in code it generates during annotation processing, so a
     * change to this list takes effect only after recompiling.
     */
    void inject(MovieListingActivity movieListingActivity);





}

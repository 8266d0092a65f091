package com.sytevo.sytevo.di.component;

import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob;
import com.sytevo.sytevo.job.fetch.Checkout3dFailedJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelPendingJob;
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob;
import com.sytevo.sytevo.job.fetch.DHZProductsJob;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob;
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

import dagger.internal.Preconditions;

/**
 * One component serves both the fetch jobs and the activities. Every public method is an inject
 * overload keyed by target type, so which method runs depends on the argument's declared type.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The parent component this activity-level component depends on. It is public and mutable, so it
   * can be replaced after construction.
   */
  public AppComponent appComponent;

  /**
   * Java picks the inject overload by the static type of the argument at the call site, not by its
   * runtime class. Passing a SplashActivity held in a BaseActivity variable goes to
   * inject(BaseActivity). Each overload forwards to its matching inject helper, so a new target
   * type needs both a method on ActivityComponent and a forwarding overload here.
   */
  @Override
  public void inject(MostPopularProductsJob mostPopularProductsJob) {
    // Fetch jobs are injected through the same component as activities, so they take the same
    // parent dependencies.
    injectMostPopularProductsJob(mostPopularProductsJob);
  }

  @Override
  public void inject(CheckoutTokenizedTransactionJob checkoutTokenizedTransactionJob) {
    injectCheckoutTokenizedTransactionJob(checkoutTokenizedTransactionJob);
  }

  @Override
  public void inject(BuyXTakeYProductsJob buyXTakeYProductsJob) {
    injectBuyXTakeYProductsJob(buyXTakeYProductsJob);
  }

  @Override
  public void inject(ProductsDeptBuyXTakeYJob productsDeptBuyXTakeYJob) {
    injectProductsDeptBuyXTakeYJob(productsDeptBuyXTakeYJob);
  }

  @Override
  public void inject(ProductsDeptOnSaleJob productsDeptOnSaleJob) {
    injectProductsDeptOnSaleJob(productsDeptOnSaleJob);
  }

  /**
   * Department, sale department, buy-x-take-y and on-sale product jobs are each separate targets,
   * despite their overlapping names.
   */
  @Override
  public void inject(ProductDepartmentJob productDepartmentJob) {
    injectProductDepartmentJob(productDepartmentJob);
  }

  @Override
  public void inject(ProductSaleDepartmentJob productSaleDepartmentJob) {
    injectProductSaleDepartmentJob(productSaleDepartmentJob);
  }

  @Override
  public void inject(ProductCampaignJob productCampaignJob) {
    injectProductCampaignJob(productCampaignJob);
  }

  /**
   * The cancel-pending and 3D-failed checkout jobs are also independent targets. Each runs its own
   * helper when called with its exact type.
   */
  @Override
  public void inject(CheckoutCancelPendingJob checkoutCancelPendingJob) {
    injectCheckoutCancelPendingJob(checkoutCancelPendingJob);
  }

  @Override
  public void inject(Checkout3dFailedJob checkout3dFailedJob) {
    injectCheckout3dFailedJob(checkout3dFailedJob);
  }

  /**
   * The DHZ job has a separate overload from DHZActivity. The job and the screen are injected
   * through different helpers.
   */
  @Override
  public void inject(DHZProductsJob dhzProductsJob) {
    injectDHZProductsJob(dhzProductsJob);
  }

  /**
   * CheckoutWalletPaymentJob and CheckoutXenditTransactionJob are separate job targets, injected
   * independently of the checkout activities.
   */
  @Override
  public void inject(CheckoutWalletPaymentJob checkoutWalletPaymentJob) {
    injectCheckoutWalletPaymentJob(checkoutWalletPaymentJob);
  }

  @Override
  public void inject(CheckoutXenditTransactionJob checkoutXenditTransactionJob) {
    injectCheckoutXenditTransactionJob(checkoutXenditTransactionJob);
  }

  /**
   * BaseNoRedirectionActivity and BaseActivity each have their own entry point. A subclass only
   * reaches these when the caller's declared type is the base class itself.
   */
  @Override
  public void inject(BaseNoRedirectionActivity baseNoRedirectionActivity) {
    injectBaseNoRedirectionActivity(baseNoRedirectionActivity);
  }

  /**
   * Calls made through a BaseActivity reference end up here even when the object is a more
   * specific activity. Subclass-specific injection then happens only if the caller casts to, or
   * declares, the concrete type.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * SplashActivity gets its own injection only when passed with its concrete type.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(ViewPagerWalkThroughActivity viewPagerWalkThroughActivity) {
    injectViewPagerWalkThroughActivity(viewPagerWalkThroughActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  @Override
  public void inject(TrackMyOrderActivity trackMyOrderActivity) {
    injectTrackMyOrderActivity(trackMyOrderActivity);
  }

  @Override
  public void inject(StoreSelectionActivity storeSelectionActivity) {
    injectStoreSelectionActivity(storeSelectionActivity);
  }

  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    injectAuthenticationActivity(authenticationActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    injectSignUpActivity(signUpActivity);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  @Override
  public void inject(AboutStoreActivity aboutStoreActivity) {
    injectAboutStoreActivity(aboutStoreActivity);
  }

  @Override
  public void inject(ProductListingActivity productListingActivity) {
    injectProductListingActivity(productListingActivity);
  }

  @Override
  public void inject(ProductSearchActivity productSearchActivity) {
    injectProductSearchActivity(productSearchActivity);
  }

  @Override
  public void inject(AccountEditActivity accountEditActivity) {
    injectAccountEditActivity(accountEditActivity);
  }

  @Override
  public void inject(AccountDeleteActivity accountDeleteActivity) {
    injectAccountDeleteActivity(accountDeleteActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(AddressBookActivity addressBookActivity) {
    injectAddressBookActivity(addressBookActivity);
  }

  @Override
  public void inject(ProductActivity productActivity) {
    injectProductActivity(productActivity);
  }

  @Override
  public void inject(RelatedProductsActivity relatedProductsActivity) {
    injectRelatedProductsActivity(relatedProductsActivity);
  }

  @Override
  public void inject(FavoritesActivity favoritesActivity) {
    injectFavoritesActivity(favoritesActivity);
  }

  @Override
  public void inject(AddNewAddressActivity addNewAddressActivity) {
    injectAddNewAddressActivity(addNewAddressActivity);
  }

  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    injectCheckoutActivity(checkoutActivity);
  }

  @Override
  public void inject(CheckoutReferActivity checkoutReferActivity) {
    injectCheckoutReferActivity(checkoutReferActivity);
  }

  @Override
  public void inject(CustomerReferActivity customerReferActivity) {
    injectCustomerReferActivity(customerReferActivity);
  }

  @Override
  public void inject(ReferralInviteListActivity referralInviteListActivity) {
    injectReferralInviteListActivity(referralInviteListActivity);
  }

  /**
   * The checkout sub-screens (mobile number, membership, delivery instructions, promo code,
   * tipping) are injected one by one. None of them inherits another's injection.
   */
  @Override
  public void inject(MobileNumberActivity mobileNumberActivity) {
    injectMobileNumberActivity(mobileNumberActivity);
  }

  @Override
  public void inject(SRMembershipActivity srMembershipActivity) {
    injectSRMembershipActivity(srMembershipActivity);
  }

  @Override
  public void inject(DeliveryInstructionsActivity deliveryInstructionsActivity) {
    injectDeliveryInstructionsActivity(deliveryInstructionsActivity);
  }

  @Override
  public void inject(AddPromoCodeActivity addPromoCodeActivity) {
    injectAddPromoCodeActivity(addPromoCodeActivity);
  }

  @Override
  public void inject(PaymentMethodActivity paymentMethodActivity) {
    injectPaymentMethodActivity(paymentMethodActivity);
  }

  @Override
  public void inject(ScheduleActivity scheduleActivity) {
    injectScheduleActivity(scheduleActivity);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    injectOrderDetailActivity(orderDetailActivity);
  }

  @Override
  public void inject(ReplacementsActivity replacementsActivity) {
    injectReplacementsActivity(replacementsActivity);
  }

  @Override
  public void inject(DeliveryAddressActivity deliveryAddressActivity) {
    injectDeliveryAddressActivity(deliveryAddressActivity);
  }

  @Override
  public void inject(ReferActivity referActivity) {
    injectReferActivity(referActivity);
  }

  @Override
  public void inject(Web3dSecurePageActivity web3dSecurePageActivity) {
    // The 3D Secure page activity. It is separate from the pending variant, and neither page is
    // covered by the other's overload.
    injectWeb3dSecurePageActivity(web3dSecurePageActivity);
  }

  @Override
  public void inject(ReferAFriendActivity referAFriendActivity) {
    // ReferActivity, ReferAFriendActivity, CustomerReferActivity and CheckoutReferActivity are
    // separate targets. Each must be called with its own type to reach its helper.
    injectReferAFriendActivity(referAFriendActivity);
  }

  @Override
  public void inject(StoresActivity storesActivity) {
    injectStoresActivity(storesActivity);
  }

  @Override
  public void inject(StoreMainActivity storeMainActivity) {
    injectStoreMainActivity(storeMainActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(ProductImageActivity productImageActivity) {
    injectProductImageActivity(productImageActivity);
  }

  @Override
  public void inject(CustomDepartmentActivity customDepartmentActivity) {
    injectCustomDepartmentActivity(customDepartmentActivity);
  }

  /**
   * The movie listing and movie screens are separate targets from the rest of the mart screens.
   */
  @Override
  public void inject(MovieListingActivity movieListingActivity) {
    injectMovieListingActivity(movieListingActivity);
  }

  @Override
  public void inject(MovieActivity movieActivity) {
    injectMovieActivity(movieActivity);
  }

  /**
   * Bill category, sub-category and bill screens are injected one by one. None is reached through
   * another's overload.
   */
  @Override
  public void inject(BillCategoryListActivity billCategoryListActivity) {
    injectBillCategoryListActivity(billCategoryListActivity);
  }

  @Override
  public void inject(BillSubCategoryListActivity billSubCategoryListActivity) {
    injectBillSubCategoryListActivity(billSubCategoryListActivity);
  }

  @Override
  public void inject(BillActivity billActivity) {
    injectBillActivity(billActivity);
  }

  @Override
  public void inject(AdyenFormActivity adyenFormActivity) {
    injectAdyenFormActivity(adyenFormActivity);
  }

  @Override
  public void inject(TrackActivity trackActivity) {
    injectTrackActivity(trackActivity);
  }

  @Override
  public void inject(TrackItemActivity trackItemActivity) {
    injectTrackItemActivity(trackItemActivity);
  }

  /**
   * The load and contacts screens each reach only their own helper.
   */
  @Override
  public void inject(LoadActivity loadActivity) {
    injectLoadActivity(loadActivity);
  }

  @Override
  public void inject(ContactsActivity contactsActivity) {
    injectContactsActivity(contactsActivity);
  }

  /**
   * The cart, item instruction and item replacement screens are three independent targets.
   */
  @Override
  public void inject(ViewCartActivity viewCartActivity) {
    injectViewCartActivity(viewCartActivity);
  }

  @Override
  public void inject(ItemInstructionActivity itemInstructionActivity) {
    injectItemInstructionActivity(itemInstructionActivity);
  }

  @Override
  public void inject(ItemReplacementActivity itemReplacementActivity) {
    injectItemReplacementActivity(itemReplacementActivity);
  }

  @Override
  public void inject(ServiceSelectionActivity serviceSelectionActivity) {
    injectServiceSelectionActivity(serviceSelectionActivity);
  }

  @Override
  public void inject(SNRFormActivity snrFormActivity) {
    injectSNRFormActivity(snrFormActivity);
  }

  @Override
  public void inject(HowItWorksActivity howItWorksActivity) {
    injectHowItWorksActivity(howItWorksActivity);
  }

  /**
   * FAQDetailsActivity here is the table-package screen, distinct from the mart FAQ screens above,
   * despite the similar name.
   */
  @Override
  public void inject(FAQDetailsActivity faqDetailsActivity) {
    injectFAQDetailsActivity(faqDetailsActivity);
  }

  /**
   * The table screens each have their own overload. A shared base type at the call site would fall
   * through to the BaseActivity overload.
   */
  @Override
  public void inject(MetroTableMenuActivity metroTableMenuActivity) {
    injectMetroTableMenuActivity(metroTableMenuActivity);
  }

  @Override
  public void inject(SearchLocationActivity searchLocationActivity) {
    injectSearchLocationActivity(searchLocationActivity);
  }

  @Override
  public void inject(RestaurantDetailsActivity restaurantDetailsActivity) {
    injectRestaurantDetailsActivity(restaurantDetailsActivity);
  }

  @Override
  public void inject(ReviewAndConfirmActivity reviewAndConfirmActivity) {
    injectReviewAndConfirmActivity(reviewAndConfirmActivity);
  }

  @Override
  public void inject(MetroTableTrackingActivity metroTableTrackingActivity) {
    injectMetroTableTrackingActivity(metroTableTrackingActivity);
  }

  @Override
  public void inject(ConfirmedBookingActivity confirmedBookingActivity) {
    injectConfirmedBookingActivity(confirmedBookingActivity);
  }

  @Override
  public void inject(TrackingHistoryActivity trackingHistoryActivity) {
    injectTrackingHistoryActivity(trackingHistoryActivity);
  }

  @Override
  public void inject(SearchRestaurantActivity searchRestaurantActivity) {
    injectSearchRestaurantActivity(searchRestaurantActivity);
  }

  @Override
  public void inject(CalendarTableActivity calendarTableActivity) {
    injectCalendarTableActivity(calendarTableActivity);
  }

  @Override
  public void inject(NearbyActivity nearbyActivity) {
    injectNearbyActivity(nearbyActivity);
  }

  @Override
  public void inject(TableAddressActivity tableAddressActivity) {
    injectTableAddressActivity(tableAddressActivity);
  }

  @Override
  public void inject(TableAddressPerCuisinesActivity tableAddressPerCuisinesActivity) {
    injectTableAddressPerCuisinesActivity(tableAddressPerCuisinesActivity);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    injectShareActivity(shareActivity);
  }

  /**
   * GoogleMapAddressActivity and DeliveryAddressMapActivity are separate targets with separate
   * helpers.
   */
  @Override
  public void inject(GoogleMapAddressActivity googleMapAddressActivity) {
    injectGoogleMapAddressActivity(googleMapAddressActivity);
  }

  @Override
  public void inject(CategoryActivity categoryActivity) {
    injectCategoryActivity(categoryActivity);
  }

  @Override
  public void inject(DeliveryAddressMapActivity deliveryAddressMapActivity) {
    injectDeliveryAddressMapActivity(deliveryAddressMapActivity);
  }

  @Override
  public void inject(FaqCategoriesActivity faqCategoriesActivity) {
    injectFaqCategoriesActivity(faqCategoriesActivity);
  }

  @Override
  public void inject(FaqQuestionsActivity faqQuestionsActivity) {
    injectFaqQuestionsActivity(faqQuestionsActivity);
  }

  @Override
  public void inject(FaqLearnMoreActivity faqLearnMoreActivity) {
    injectFaqLearnMoreActivity(faqLearnMoreActivity);
  }

  /**
   * The FAQ screens are four distinct targets, and there is one more FAQ details screen under the
   * table package. Each needs its exact type at the call site.
   */
  @Override
  public void inject(FaqDescriptionActivity faqDescriptionActivity) {
    injectFaqDescriptionActivity(faqDescriptionActivity);
  }

  /**
   * The track-order list, history, history details and order screens are four overloads. Each
   * needs its concrete type at the call site.
   */
  @Override
  public void inject(TrackOrderListActivity trackOrderListActivity) {
    injectTrackOrderListActivity(trackOrderListActivity);
  }

  @Override
  public void inject(NotificationReminderActivity notificationReminderActivity) {
    injectNotificationReminderActivity(notificationReminderActivity);
  }

  @Override
  public void inject(TrackOrderHistoryActivity trackOrderHistoryActivity) {
    injectTrackOrderHistoryActivity(trackOrderHistoryActivity);
  }

  @Override
  public void inject(TrackOrderHistoryDetailsActivity trackOrderHistoryDetailsActivity) {
    injectTrackOrderHistoryDetailsActivity(trackOrderHistoryDetailsActivity);
  }

  @Override
  public void inject(ViewItemsActivity viewItemsActivity) {
    injectViewItemsActivity(viewItemsActivity);
  }

  @Override
  public void inject(TrackOrderActivity trackOrderActivity) {
    injectTrackOrderActivity(trackOrderActivity);
  }

  @Override
  public void inject(ViewReceiptActivity viewReceiptActivity) {
    injectViewReceiptActivity(viewReceiptActivity);
  }

  @Override
  public void inject(DHZActivity dhzActivity) {
    injectDHZActivity(dhzActivity);
  }

  /**
   * The sort and filter screens take separate overloads, even though both live in the sortfilter
   * package.
   */
  @Override
  public void inject(SortByCategoriesActivity sortByCategoriesActivity) {
    injectSortByCategoriesActivity(sortByCategoriesActivity);
  }

  @Override
  public void inject(FilterByCategoriesActivity filterByCategoriesActivity) {
    injectFilterByCategoriesActivity(filterByCategoriesActivity);
  }

  @Override
  public void inject(PromoLandingPageActivity promoLandingPageActivity) {
    injectPromoLandingPageActivity(promoLandingPageActivity);
  }

  @Override
  public void inject(DeliverableReplacementActivity deliverableReplacementActivity) {
    injectDeliverableReplacementActivity(deliverableReplacementActivity);
  }

  @Override
  public void inject(StoreServicesSelectionActivity storeServicesSelectionActivity) {
    injectStoreServicesSelectionActivity(storeServicesSelectionActivity);
  }

  /**
   * The express store screen has a separate overload from StoreMainActivity. Code holding only the
   * common base type reaches the BaseActivity overload instead.
   */
  @Override
  public void inject(ExpressStoreMainActivity expressStoreMainActivity) {
    injectExpressStoreMainActivity(expressStoreMainActivity);
  }

  @Override
  public void inject(ShopCategoriesActivity shopCategoriesActivity) {
    injectShopCategoriesActivity(shopCategoriesActivity);
  }

  /**
   * Add-card, link-bank and link-process payment screens each have their own overload. They do not
   * share a common payment entry point in this component.
   */
  @Override
  public void inject(PaymentMethodAddActivity paymentMethodAddActivity) {
    injectPaymentMethodAddActivity(paymentMethodAddActivity);
  }

  @Override
  public void inject(DeliveryDetailsActivity deliveryDetailsActivity) {
    injectDeliveryDetailsActivity(deliveryDetailsActivity);
  }

  @Override
  public void inject(Web3dSecureJOPendingPageActivity web3dSecureJOPendingPageActivity) {
    // The pending 3D Secure page has its own overload, separate from Web3dSecurePageActivity. Both
    // pages get injected only when each is called with its exact type.
    injectWeb3dSecureJOPendingPageActivity(web3dSecureJOPendingPageActivity);
  }

  @Override
  public void inject(TippingActivity tippingActivity) {
    injectTippingActivity(tippingActivity);
  }

  /**
   * The three rating screens each have their own overload. Replacement, shopper and runner ratings
   * are injected independently.
   */
  @Override
  public void inject(RatingReplacementActivity ratingReplacementActivity) {
    injectRatingReplacementActivity(ratingReplacementActivity);
  }

  @Override
  public void inject(RatingShopperActivity ratingShopperActivity) {
    injectRatingShopperActivity(ratingShopperActivity);
  }

  @Override
  public void inject(RatingRunnerActivity ratingRunnerActivity) {
    injectRatingRunnerActivity(ratingRunnerActivity);
  }

  @Override
  public void inject(ReviewItemsActivity reviewItemsActivity) {
    injectReviewItemsActivity(reviewItemsActivity);
  }

  /**
   * ReceiptActivity and ViewReceiptActivity are distinct types, and each reaches only its own
   * helper.
   */
  @Override
  public void inject(ReceiptActivity receiptActivity) {
    injectReceiptActivity(receiptActivity);
  }

  @Override
  public void inject(PaymentMethodLinkActivity paymentMethodLinkActivity) {
    injectPaymentMethodLinkActivity(paymentMethodLinkActivity);
  }

  @Override
  public void inject(PaymentMethodProcessActivity paymentMethodProcessActivity) {
    injectPaymentMethodProcessActivity(paymentMethodProcessActivity);
  }

  @Override
  public void inject(ItemsDao itemsDao) {
  }

  /**
   * Instances come only through this builder. Call appComponent(...) before build(). Calling the
   * setter again keeps only the last value.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called. build() reads this field to decide whether it
     * can proceed.
     */
    public AppComponent appComponent;

    /**
     * Stores the parent component that build() later checks. It throws NullPointerException at
     * once on null, so a null parent fails here and not later at build().
     */
    public Builder appComponent(AppComponent component) {
      appComponent = Preconditions.checkNotNull(component);
      // Returns the same builder, so appComponent(...).build() can be chained.
      return this;
    }

    /**
     * Requires appComponent(...) to have been called first. The result is typed as
     * ActivityComponent, so callers see only the interface's inject overloads.
     */
    public ActivityComponent build() {
      // Catches a builder used without ever calling appComponent(...). The field is null only in
      // that case, since the setter never stores null.
      if (appComponent == null) {
        // The message names the missing dependency by its canonical class name, so the failure
        // points at what to supply.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the whole builder rather than single values. The component reads the parent from
      // it, so the builder must be fully set before this call.
      return new DaggerActivityComponent(this);
    }

    /**
     * The no-argument constructor leaves appComponent unset. Calling build() straight after it
     * throws IllegalStateException.
     */
    public Builder() {
    }
  }
}

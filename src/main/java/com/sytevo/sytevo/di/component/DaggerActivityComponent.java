/*
 * Fills the injected fields of the app's activities, background fetch jobs, ApiController and one
 * FCM token service, taking each value from an AppComponent. That AppComponent is handed over
 * through Builder: build() checks it was set, the constructor passes the builder to initialize,
 * and initialize stores it in the appComponent field that the lookups read. Most injectX methods
 * first run a shared base injector (BaseActivity_MembersInjector,
 * BaseNoRedirectionActivity_MembersInjector or BaseJob_MembersInjector) and then the target
 * class's own injector. Each value passes through Preconditions.checkNotNull before it is written.
 * The void inject overloads that ActivityComponent declares forward to these methods, and the
 * accessor methods pass single appComponent values through the same null check.
 */
package com.sytevo.sytevo.di.component;

import android.content.Context;
import com.birbit.android.jobqueue.JobManager;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.PayMayaApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.ApiController_MembersInjector;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AreasGetJob;
import com.sytevo.sytevo.job.fetch.AreasGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CartItemsJob;
import com.sytevo.sytevo.job.fetch.CartItemsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.Checkout3dFailedJob;
import com.sytevo.sytevo.job.fetch.Checkout3dFailedJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutCancelJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutCancelPendingJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelPendingJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutJob;
import com.sytevo.sytevo.job.fetch.CheckoutJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutSignJob;
import com.sytevo.sytevo.job.fetch.CheckoutSignJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ConsignmentJob;
import com.sytevo.sytevo.job.fetch.ConsignmentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ConsignmentsJob;
import com.sytevo.sytevo.job.fetch.ConsignmentsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CreateAddressJob;
import com.sytevo.sytevo.job.fetch.CreateAddressJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DHZProductsJob;
import com.sytevo.sytevo.job.fetch.DHZProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.JobOrdersGetJob;
import com.sytevo.sytevo.job.fetch.JobOrdersGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.LoginJob;
import com.sytevo.sytevo.job.fetch.LoginJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.MultiEntityJob;
import com.sytevo.sytevo.job.fetch.MultiEntityJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PostRatingJob;
import com.sytevo.sytevo.job.fetch.PostRatingJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductWeightsJob;
import com.sytevo.sytevo.job.fetch.ProductWeightsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductsGetJob;
import com.sytevo.sytevo.job.fetch.ProductsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SaleProductsJob;
import com.sytevo.sytevo.job.fetch.SaleProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SearchShopsJob;
import com.sytevo.sytevo.job.fetch.SearchShopsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ShopsGetJob;
import com.sytevo.sytevo.job.fetch.ShopsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SignUpJob;
import com.sytevo.sytevo.job.fetch.SignUpJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SingleEntityJob;
import com.sytevo.sytevo.job.fetch.SingleEntityJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SocialConnectJob;
import com.sytevo.sytevo.job.fetch.SocialConnectJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TagsGetJob;
import com.sytevo.sytevo.job.fetch.TagsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UpdateAddressJob;
import com.sytevo.sytevo.job.fetch.UpdateAddressJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UpdateProfileJob;
import com.sytevo.sytevo.job.fetch.UpdateProfileJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UpdateUserAreaJob;
import com.sytevo.sytevo.job.fetch.UpdateUserAreaJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UserCartItemsJob;
import com.sytevo.sytevo.job.fetch.UserCartItemsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UserGetJob;
import com.sytevo.sytevo.job.fetch.UserGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.WeightsJob;
import com.sytevo.sytevo.job.fetch.WeightsJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.service.MMSendFCMTokenService;
import com.sytevo.sytevo.service.MMSendFCMTokenService_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.bills.activity.BillActivity;
import com.sytevo.sytevo.ui.bills.activity.BillActivity_MembersInjector;
import com.sytevo.sytevo.ui.bills.activity.BillCategoryListActivity;
import com.sytevo.sytevo.ui.bills.activity.BillCategoryListActivity_MembersInjector;
import com.sytevo.sytevo.ui.bills.activity.BillSubCategoryListActivity;
import com.sytevo.sytevo.ui.bills.activity.BillSubCategoryListActivity_MembersInjector;
import com.sytevo.sytevo.ui.load.activity.ContactsActivity;
import com.sytevo.sytevo.ui.load.activity.LoadActivity;
import com.sytevo.sytevo.ui.load.activity.LoadActivity_MembersInjector;
import com.sytevo.sytevo.ui.main.activity.TrackActivity;
import com.sytevo.sytevo.ui.main.activity.TrackActivity_MembersInjector;
import com.sytevo.sytevo.ui.main.activity.TrackItemActivity;
import com.sytevo.sytevo.ui.main.activity.TrackItemActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AboutStoreActivity;
import com.sytevo.sytevo.ui.mart.activity.AboutStoreActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AccountDeleteActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountDeleteActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AddNewAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.AddNewAddressActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AddressBookActivity;
import com.sytevo.sytevo.ui.mart.activity.AddressBookActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AdyenFormActivity;
import com.sytevo.sytevo.ui.mart.activity.ChangePasswordActivity;
import com.sytevo.sytevo.ui.mart.activity.ChangePasswordActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CheckoutReferActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutReferActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CustomDepartmentActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomDepartmentActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.FavoritesActivity;
import com.sytevo.sytevo.ui.mart.activity.FavoritesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.GoogleMapAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationReminderActivity;
import com.sytevo.sytevo.ui.mart.activity.OrderDetailActivity;
import com.sytevo.sytevo.ui.mart.activity.OrderDetailActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ProductImageActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductListingActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductListingActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ProductSearchActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductSearchActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ReferAFriendActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ReferralInviteListActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferralInviteListActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ReplacementsActivity;
import com.sytevo.sytevo.ui.mart.activity.ReplacementsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.SNRFormActivity;
import com.sytevo.sytevo.ui.mart.activity.SNRFormActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.StoresActivity;
import com.sytevo.sytevo.ui.mart.activity.StoresActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.LoginActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.LoginActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.ResetPasswordActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.ResetPasswordActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.SignUpActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.SignUpActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.cartitem.replacement.ItemReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.replacement.ItemReplacementActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.category.ShopCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.category.ShopCategoriesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.mobilenumber.MobileNumberActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction.DeliveryInstructionsActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.tipping.TippingActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.tipping.TippingActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZActivity;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqDescriptionActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqDescriptionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqQuestionsActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqQuestionsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard.PaymentMethodAddActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard.PaymentMethodAddActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank.PaymentMethodLinkActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank.PaymentMethodLinkActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess.PaymentMethodProcessActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess.PaymentMethodProcessActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingReplacementActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingRunnerActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingRunnerActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.relatedproducts.RelatedProductsActivity;
import com.sytevo.sytevo.ui.mart.activity.relatedproducts.RelatedProductsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails.TrackOrderHistoryDetailsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails.TrackOrderHistoryDetailsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.viewreceipt.ViewReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.viewreceipt.ViewReceiptActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.webview.pending.Web3dSecureJOPendingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.pending.Web3dSecureJOPendingPageActivity_MembersInjector;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.CalendarTableActivity;
import com.sytevo.sytevo.ui.table.activity.CategoryActivity;
import com.sytevo.sytevo.ui.table.activity.CategoryActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.FAQDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.HowItWorksActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.MetroTableTrackingActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableTrackingActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.NearbyActivity;
import com.sytevo.sytevo.ui.table.activity.NearbyActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.ReviewAndConfirmActivity;
import com.sytevo.sytevo.ui.table.activity.ReviewAndConfirmActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.SearchLocationActivity;
import com.sytevo.sytevo.ui.table.activity.SearchLocationActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.SearchRestaurantActivity;
import com.sytevo.sytevo.ui.table.activity.ShareActivity;
import com.sytevo.sytevo.ui.table.activity.ShareActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.TableAddressActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.TrackingHistoryActivity;
import com.sytevo.sytevo.ui.table.activity.TrackingHistoryActivity_MembersInjector;
import com.sytevo.sytevo.ui.tickets.activity.MovieActivity;
import com.sytevo.sytevo.ui.tickets.activity.MovieListingActivity;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Fills the injected fields of activities and background jobs with dependencies read from
 * appComponent. Nothing is cached here: every inject method asks appComponent again at the moment
 * it runs, so each object gets whatever appComponent returns at that time.
 *
 * Each inject method fills the fields of an instance that already exists and hands back that same
 * object. No value is cached in this class: every call asks appComponent again for each
 * dependency, even when one method needs the same kind of value twice.
 *
 * Fills the fields of activities and background jobs that already exist, taking every dependency
 * from appComponent. Each inject method sets fields in statement order and returns the same
 * instance it was given, so a caller can write job = component.injectX(new X(...)).
 *
 * Component that fills the injected fields of jobs and activities. Every value is read from
 * appComponent at the moment a method runs and is never cached here, so it shares whatever scoping
 * appComponent gives each binding. Nothing works until initialize has run; before that
 * appComponent is null and every method below throws NullPointerException.
 *
 * Fills the fields of jobs and activities with dependencies taken from appComponent. Each method
 * writes into the object it is given and returns that same object, so a caller can inject and use
 * the result in one expression.
 *
 * Activity-level component that takes every dependency from appComponent. Each inject method fills
 * the fields of the given instance in place and returns that same instance, so calls can be
 * chained.
 *
 * Implements ActivityComponent by handing every request to appComponent; this class builds no
 * objects of its own. Each inject method fills the fields of an instance the caller already
 * created and returns that same instance.
 *
 * Injection methods that push dependencies from the app component into jobs,
 * activities and services.
 *
 * One component serves both the fetch jobs and the activities. Every public method is an inject
 * overload keyed by target type, so which method runs depends on the argument's declared type.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Read again on each lookup by the inject and accessor methods. The field is public and not
   * final, so assigning it after construction sends all later lookups to the new AppComponent.
   * Objects injected before the change keep the values they already received.
   */
  public AppComponent appComponent;

  /**
   * Starting point for construction: set the AppComponent on the returned Builder, then call
   * build(). Calling build() before setting it throws IllegalStateException, because a new Builder
   * starts with its appComponent field null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Four lookups in a fixed order: retrofit through BaseJob_MembersInjector, then apiService,
   * eventBus and apiController through this job's own injector. The order decides what is left
   * behind on failure. If apiController(), the last lookup, returns null, the NullPointerException
   * leaves the first three fields already set on the job the caller holds.
   */
  public final Checkout3dFailedJob injectCheckout3dFailedJob(Checkout3dFailedJob job) {
    // The BaseJob step runs before the job-specific steps. A null Retrofit therefore stops the
    // method before any of this job's own fields are touched.
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    Checkout3dFailedJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    Checkout3dFailedJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // The controller step separates this job from the three-step jobs such as ShopsGetJob and
    // MultiEntityJob, which get no ApiController from this component.
    Checkout3dFailedJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * BaseActivity_MembersInjector fills eventBus, controller and apiService, then
   * MetroTableTrackingActivity_MembersInjector fills a second controller field. That is four
   * lookups, with apiController() asked twice. The base field and the subclass field each get the
   * result of their own call.
   */
  public final MetroTableTrackingActivity injectMetroTableTrackingActivity(MetroTableTrackingActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Second apiController() call in this method. The two controller fields hold the same object
    // only if appComponent returns a shared instance for that binding.
    MetroTableTrackingActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * The BaseNoRedirectionActivity injector fills only eventBus and controller, so unlike the
   * BaseActivity screens this activity gets no apiService here. The activity's own injector then
   * takes apiController() and eventBus() again, in the reverse order of the base step, for four
   * lookups in all.
   */
  public final ServiceSelectionActivity injectServiceSelectionActivity(ServiceSelectionActivity activity) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    // The subclass setter here is injectApiController rather than injectController, but it is fed
    // the same appComponent.apiController() lookup.
    ServiceSelectionActivity_MembersInjector.injectApiController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    ServiceSelectionActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Six lookups: the three BaseActivity fields, then CheckoutActivity's own eventBus, controller
   * and itemsDao. itemsDao() is asked last, so a null there is reported only after the other five
   * fields are in place.
   */
  public final CheckoutActivity injectCheckoutActivity(CheckoutActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    // Only some activities get an ItemsDao. Within this method it is the one value the
    // BaseActivity step does not provide.
    CheckoutActivity_MembersInjector.injectItemsDao(activity,
        Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Fills only the three BaseActivity fields; there is no MobileNumberActivity-specific step. The
   * result is the same as passing this object to injectBaseActivity.
   */
  public final MobileNumberActivity injectMobileNumberActivity(MobileNumberActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * The three BaseActivity fields plus ShareActivity's controller field: four lookups, two of them
   * apiController().
   */
  public final ShareActivity injectShareActivity(ShareActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShareActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Same four-step shape as injectCheckout3dFailedJob: retrofit via BaseJob_MembersInjector, then
   * apiService, eventBus and apiController via CheckoutCancelJob's own injector.
   */
  public final CheckoutCancelJob injectCheckoutCancelJob(CheckoutCancelJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Three lookups and no ApiController: retrofit for the BaseJob part, then apiService and
   * eventBus for MostPopularProductsJob. A job that also needs the controller gets it through an
   * extra injectController step, as in injectCheckoutJob.
   */
  public final MostPopularProductsJob injectMostPopularProductsJob(MostPopularProductsJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    MostPopularProductsJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    MostPopularProductsJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Five lookups. After the BaseActivity fields, ShopCategoriesActivity's injector sets itemsDao
   * before controller, the reverse of the order in injectCheckoutActivity. The order matters only
   * in deciding which fields are already set when a later lookup throws.
   */
  public final ShopCategoriesActivity injectShopCategoriesActivity(ShopCategoriesActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopCategoriesActivity_MembersInjector.injectItemsDao(activity,
        Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    ShopCategoriesActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus. Unlike CheckoutCancelJob, this pending-cancel
   * job is given no controller.
   */
  public final CheckoutCancelPendingJob injectCheckoutCancelPendingJob(CheckoutCancelPendingJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelPendingJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelPendingJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // The same instance comes back. This lets the void inject(CheckoutCancelPendingJob) overload
    // ignore the result without losing anything.
    return job;
  }

  /**
   * Fills only the BaseActivity fields, eventBus, controller and apiService, in three lookups.
   * There is no MovieActivity-specific step.
   */
  public final MovieActivity injectMovieActivity(MovieActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Three-step job injection: retrofit from the BaseJob step, then apiService and eventBus for
   * ShopsByIdGetJob. The returned reference is the argument itself.
   */
  public final ShopsByIdGetJob injectShopsByIdGetJob(ShopsByIdGetJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ShopsByIdGetJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopsByIdGetJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Four-step job injection ending with apiController(). The void inject(CheckoutJob) overload
   * routes through here and drops the return value.
   */
  public final CheckoutJob injectCheckoutJob(CheckoutJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Same three BaseActivity steps as injectMovieActivity; nothing specific to MovieListingActivity
   * is filled.
   */
  public final MovieListingActivity injectMovieListingActivity(MovieListingActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Three lookups in the order retrofit, apiService, eventBus. A null from eventBus() throws after
   * retrofit and apiService are already written into the job.
   */
  public final ShopsGetJob injectShopsGetJob(ShopsGetJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ShopsGetJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopsGetJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * BaseActivity fields first, then CheckoutReferActivity_MembersInjector.injectApiController.
   * That setter receives apiController() just as the base controller field does, for four lookups.
   */
  public final CheckoutReferActivity injectCheckoutReferActivity(CheckoutReferActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutReferActivity_MembersInjector.injectApiController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Three-step job: the BaseJob retrofit, then MultiEntityJob's apiService and eventBus. No
   * controller is set.
   */
  public final MultiEntityJob injectMultiEntityJob(MultiEntityJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    MultiEntityJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    MultiEntityJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * The no-redirection base pair (eventBus, controller) comes first, then SignUpActivity's own
   * eventBus and controller. No apiService lookup happens anywhere in this method.
   */
  public final SignUpActivity injectSignUpActivity(SignUpActivity activity) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    SignUpActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SignUpActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Four steps. The last one hands apiController() to
   * CheckoutSignJob_MembersInjector.injectController after retrofit, apiService and eventBus.
   */
  public final CheckoutSignJob injectCheckoutSignJob(CheckoutSignJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Five lookups: the BaseActivity trio, then NearbyActivity's controller and eventBus. Both
   * eventBus() and apiController() are asked twice, once for the base field and once for the
   * subclass field.
   */
  public final NearbyActivity injectNearbyActivity(NearbyActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    NearbyActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    NearbyActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Four-step job injection with a controller, in the same order as injectCheckoutJob: retrofit,
   * apiService, eventBus, apiController.
   */
  public final SignUpJob injectSignUpJob(SignUpJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Three-step job: the BaseJob retrofit, then this job's apiService and eventBus. No controller
   * is set.
   */
  public final CheckoutTokenizedTransactionJob injectCheckoutTokenizedTransactionJob(
      CheckoutTokenizedTransactionJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutTokenizedTransactionJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutTokenizedTransactionJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Three-step job injection; NewArrivalProductsJob gets retrofit, apiService and eventBus but no
   * controller from here.
   */
  public final NewArrivalProductsJob injectNewArrivalProductsJob(NewArrivalProductsJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    NewArrivalProductsJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    NewArrivalProductsJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * The three BaseActivity fields plus ConfirmedBookingActivity's controller. This method calls
   * its parameter instance, but the behaviour matches the methods above that call it activity.
   */
  public final ConfirmedBookingActivity injectConfirmedBookingActivity(
      ConfirmedBookingActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ConfirmedBookingActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only BaseActivity's eventBus, controller and apiService. ContactsActivity has no step of its
   * own here.
   */
  public final ContactsActivity injectContactsActivity(ContactsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job: retrofit, apiService and eventBus, then apiController through
   * CreateAddressJob_MembersInjector.injectController.
   */
  public final CreateAddressJob injectCreateAddressJob(CreateAddressJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity fields only, filled by three lookups with no NotificationActivity-specific step.
   */
  public final NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three BaseActivity steps as injectNotificationActivity, and nothing more.
   */
  public final NotificationReminderActivity injectNotificationReminderActivity(
      NotificationReminderActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity trio, then OrderDetailActivity's own controller: four lookups, with
   * apiController() asked twice.
   */
  public final OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * One of two activity methods here that also hand out Retrofit; the other is
   * injectPaymentMethodAddActivity. After the BaseActivity trio and its own controller,
   * PaymentMethodActivity receives appComponent.retrofit(). There are five lookups, and a null
   * Retrofit is caught last, after the other four fields are set.
   */
  public final PaymentMethodActivity injectPaymentMethodActivity(PaymentMethodActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PaymentMethodActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // The Retrofit lookup that job methods reach through BaseJob_MembersInjector goes here through
    // the activity's own injector.
    PaymentMethodActivity_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mirrors injectPaymentMethodActivity but uses injectApiController instead of injectController.
   * The BaseActivity trio comes first, then apiController() and retrofit() for
   * PaymentMethodAddActivity, for five lookups in total.
   */
  public final PaymentMethodAddActivity injectPaymentMethodAddActivity(PaymentMethodAddActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PaymentMethodAddActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    PaymentMethodAddActivity_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity trio plus an apiController for PaymentMethodLinkActivity. Unlike
   * PaymentMethodAddActivity, it gets no Retrofit.
   */
  public final PaymentMethodLinkActivity injectPaymentMethodLinkActivity(
      PaymentMethodLinkActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PaymentMethodLinkActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same four steps as injectPaymentMethodLinkActivity: the base trio, then injectApiController
   * with a fresh apiController() lookup.
   */
  public final PaymentMethodProcessActivity injectPaymentMethodProcessActivity(
      PaymentMethodProcessActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PaymentMethodProcessActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit through BaseJob_MembersInjector, then apiService and eventBus through
   * SingleEntityJob's own injector.
   */
  public final SingleEntityJob injectSingleEntityJob(SingleEntityJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SingleEntityJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SingleEntityJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity fields only: three lookups with no SortByCategoriesActivity-specific step.
   */
  public final SortByCategoriesActivity injectSortByCategoriesActivity(
      SortByCategoriesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five lookups. The BaseNoRedirectionActivity step sets eventBus and controller.
   * SplashActivity's own injector then sets controller, eventBus and apiService, so here
   * apiService comes only from the subclass step.
   */
  public final SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // This is the only apiService lookup in the method, because the no-redirection base step
    // before it sets none.
    SplashActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity trio, then a second eventBus for StoreMainActivity: four lookups, with eventBus()
   * asked twice.
   */
  public final StoreMainActivity injectStoreMainActivity(StoreMainActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    StoreMainActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven lookups, tied with injectStoreServicesSelectionActivity for the most in this class. The
   * three BaseActivity fields come first, then StoreSelectionActivity's eventBus, controller,
   * apiService and itemsDao. eventBus(), apiController() and apiService() are each asked twice.
   */
  public final StoreSelectionActivity injectStoreSelectionActivity(StoreSelectionActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    StoreSelectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    StoreSelectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    StoreSelectionActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // itemsDao() is the final lookup. A null here throws after six fields are already filled.
    StoreSelectionActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence as injectStoreSelectionActivity: the base trio, then eventBus, controller,
   * apiService and itemsDao for StoreServicesSelectionActivity. Each of the seven appComponent
   * calls can throw, and a throw leaves the earlier fields set.
   */
  public final StoreServicesSelectionActivity injectStoreServicesSelectionActivity(
      StoreServicesSelectionActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    StoreServicesSelectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    StoreServicesSelectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    StoreServicesSelectionActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    StoreServicesSelectionActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six lookups: the base trio, then StoresActivity's eventBus, controller and itemsDao. Unlike
   * the two store-selection methods, there is no second apiService.
   */
  public final StoresActivity injectStoresActivity(StoresActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    StoresActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    StoresActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    StoresActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus. No controller is set, unlike the four-step
   * checkout jobs such as CheckoutJob.
   */
  public final CheckoutWalletPaymentJob injectCheckoutWalletPaymentJob(
      CheckoutWalletPaymentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutWalletPaymentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutWalletPaymentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ConsignmentJob gets retrofit from the BaseJob step and apiService and eventBus from its own
   * injector, three lookups in all.
   */
  public final ConsignmentJob injectConsignmentJob(ConsignmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three steps as injectConsignmentJob, applied to ConsignmentsJob.
   */
  public final ConsignmentsJob injectConsignmentsJob(ConsignmentsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job: the BaseJob retrofit, then apiService, eventBus and apiController for
   * SocialConnectJob.
   */
  public final SocialConnectJob injectSocialConnectJob(SocialConnectJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus. No controller is set.
   */
  public final CheckoutXenditTransactionJob injectCheckoutXenditTransactionJob(
      CheckoutXenditTransactionJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutXenditTransactionJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutXenditTransactionJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }


    /**
     * Four-step job with a controller, in the usual order: retrofit, apiService, eventBus,
     * apiController.
     */
    public final CreateFavoriteJob injectCreateFavoriteJob(CreateFavoriteJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        CreateFavoriteJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        CreateFavoriteJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        CreateFavoriteJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Three-step job: retrofit, apiService, eventBus. PendingCheckoutsJob gets no controller here.
     */
    public final PendingCheckoutsJob injectPendingCheckoutsJob(PendingCheckoutsJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        PendingCheckoutsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        PendingCheckoutsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Five lookups: the base trio, then TableAddressActivity's controller and eventBus, with the
     * controller set first.
     */
    public final TableAddressActivity injectTableAddressActivity(TableAddressActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TableAddressActivity_MembersInjector.injectController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        TableAddressActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Six lookups: the base trio, then CustomDepartmentActivity's eventBus, controller and
     * itemsDao.
     */
    public final CustomDepartmentActivity injectCustomDepartmentActivity(CustomDepartmentActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        CustomDepartmentActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        CustomDepartmentActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        CustomDepartmentActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(
                appComponent.itemsDao(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Four-step job. PostRatingJob is one of the jobs that also receive apiController(), set after
     * eventBus.
     */
    public final PostRatingJob injectPostRatingJob(PostRatingJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        PostRatingJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        PostRatingJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        PostRatingJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same five steps as injectTableAddressActivity: the base trio, then controller and eventBus
     * for TableAddressPerCuisinesActivity.
     */
    public final TableAddressPerCuisinesActivity injectTableAddressPerCuisinesActivity(TableAddressPerCuisinesActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TableAddressPerCuisinesActivity_MembersInjector.injectController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        TableAddressPerCuisinesActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base trio, then CustomerReferActivity's apiController field, for four lookups.
     */
    public final CustomerReferActivity injectCustomerReferActivity(CustomerReferActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        CustomerReferActivity_MembersInjector.injectApiController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Six lookups: the base trio, then ProductActivity's eventBus, controller and itemsDao, in
     * that order.
     */
    public final ProductActivity injectProductActivity(ProductActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        ProductActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        ProductActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(
                appComponent.itemsDao(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Three-step job injection for TagsGetJob: retrofit, apiService, eventBus.
     */
    public final TagsGetJob injectTagsGetJob(TagsGetJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        TagsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TagsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Five lookups: the base trio, then DHZActivity's eventBus and controller.
     */
    public final DHZActivity injectDHZActivity(DHZActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DHZActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        DHZActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Three-step job: retrofit, apiService, eventBus, with no controller.
     */
    public final ProductCampaignJob injectProductCampaignJob(ProductCampaignJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        ProductCampaignJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductCampaignJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Four-step job that ends by giving TemporaryTokenGetJob an apiController() after retrofit,
     * apiService and eventBus.
     */
    public final TemporaryTokenGetJob injectTemporaryTokenGetJob(TemporaryTokenGetJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        TemporaryTokenGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TemporaryTokenGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        TemporaryTokenGetJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Three-step job injection for DHZProductsJob.
     */
    public final DHZProductsJob injectDHZProductsJob(DHZProductsJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        DHZProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DHZProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Three-step job: retrofit, apiService, eventBus.
     */
    public final ProductDepartmentJob injectProductDepartmentJob(ProductDepartmentJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        ProductDepartmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductDepartmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base trio, then TippingActivity's controller, for four lookups.
     */
    public final TippingActivity injectTippingActivity(TippingActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TippingActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Three-step job. DeleteProfileJob gets no controller, even though UpdateProfileJob does.
     */
    public final DeleteProfileJob injectDeleteProfileJob(DeleteProfileJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        DeleteProfileJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DeleteProfileJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * BaseActivity fields only, with no ProductImageActivity-specific step.
     */
    public final ProductImageActivity injectProductImageActivity(ProductImageActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Five lookups: the base trio, then TrackActivity's eventBus and controller.
     */
    public final TrackActivity injectTrackActivity(TrackActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TrackActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        TrackActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base trio, then DeliverableReplacementActivity's apiController, for four lookups.
     */
    public final DeliverableReplacementActivity injectDeliverableReplacementActivity(DeliverableReplacementActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DeliverableReplacementActivity_MembersInjector.injectApiController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Five lookups: the base trio, then ProductListingActivity's controller and eventBus.
     */
    public final ProductListingActivity injectProductListingActivity(ProductListingActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductListingActivity_MembersInjector.injectController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        ProductListingActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Three-step job injection: retrofit, apiService, eventBus.
     */
    public final TrackDeliveryGetJob injectTrackDeliveryGetJob(TrackDeliveryGetJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        TrackDeliveryGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TrackDeliveryGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The no-redirection base pair, then DeliveryAddressActivity's controller and eventBus. That
     * is four lookups, and no apiService is set.
     */
    public final DeliveryAddressActivity injectDeliveryAddressActivity(DeliveryAddressActivity instance) {
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        DeliveryAddressActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        DeliveryAddressActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

  /**
   * Three-step job for DepartmentWithAisleGetJob: retrofit from the BaseJob step, then apiService
   * and eventBus.
   */
  public final DepartmentWithAisleGetJob injectDepartmentWithAisleGetJob(
      DepartmentWithAisleGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DepartmentWithAisleGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DepartmentWithAisleGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus. No controller is set.
   */
  public final DepartmentsGetJob injectDepartmentsGetJob(DepartmentsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DepartmentsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DepartmentsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job injection for DeliverySlotsJob.
   */
  public final DeliverySlotsJob injectDeliverySlotsJob(DeliverySlotsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DeliverySlotsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DeliverySlotsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final ProductSaleDepartmentJob injectProductSaleDepartmentJob(
      ProductSaleDepartmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductSaleDepartmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductSaleDepartmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job injection; ProductWeightsJob gets no controller.
   */
  public final ProductWeightsJob injectProductWeightsJob(ProductWeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductWeightsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductWeightsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: the BaseJob retrofit, then apiService and eventBus.
   */
  public final ProductsDeptBuyXTakeYJob injectProductsDeptBuyXTakeYJob(
      ProductsDeptBuyXTakeYJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptBuyXTakeYJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptBuyXTakeYJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job injection for ProductsDeptOnSaleJob.
   */
  public final ProductsDeptOnSaleJob injectProductsDeptOnSaleJob(ProductsDeptOnSaleJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptOnSaleJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptOnSaleJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus. The void inject(ProductsGetJob) overload lands
   * here.
   */
  public final ProductsGetJob injectProductsGetJob(ProductsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five lookups: the base trio, then AboutStoreActivity's eventBus and controller.
   */
  public final AboutStoreActivity injectAboutStoreActivity(AboutStoreActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AboutStoreActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    AboutStoreActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then AccountActivity's controller and eventBus. That is four
   * lookups, and no apiService is set.
   */
  public final AccountActivity injectAccountActivity(AccountActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    AccountActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    AccountActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same four steps as injectAccountActivity, applied to DeliveryAddressMapActivity.
   */
  public final DeliveryAddressMapActivity injectDeliveryAddressMapActivity(
      DeliveryAddressMapActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    DeliveryAddressMapActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    DeliveryAddressMapActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then DeliveryDetailsActivity's apiController.
   */
  public final DeliveryDetailsActivity injectDeliveryDetailsActivity(DeliveryDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DeliveryDetailsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity fields only, three lookups.
   */
  public final DeliveryInstructionsActivity injectDeliveryInstructionsActivity(
      DeliveryInstructionsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six lookups: the base trio, then ProductSearchActivity's controller, eventBus and itemsDao.
   */
  public final ProductSearchActivity injectProductSearchActivity(ProductSearchActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductSearchActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ProductSearchActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ProductSearchActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(
        appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three lookups: the no-redirection base pair, then PromoLandingPageActivity's controller. It
   * has no eventBus or apiService of its own.
   */
  public final PromoLandingPageActivity injectPromoLandingPageActivity(
      PromoLandingPageActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    PromoLandingPageActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then TrackItemActivity's eventBus and controller, for five lookups.
   */
  public final TrackItemActivity injectTrackItemActivity(TrackItemActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackItemActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackItemActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then TrackMyOrderActivity's eventBus and controller, for five lookups.
   */
  public final TrackMyOrderActivity injectTrackMyOrderActivity(TrackMyOrderActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackMyOrderActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackMyOrderActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then TrackOrderActivity's eventBus and, through injectApiController, a second
   * controller.
   */
  public final TrackOrderActivity injectTrackOrderActivity(TrackOrderActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then TrackOrderHistoryActivity's apiController, for four lookups.
   */
  public final TrackOrderHistoryActivity injectTrackOrderHistoryActivity(
      TrackOrderHistoryActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderHistoryActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then TrackOrderHistoryDetailsActivity's apiController, for four lookups.
   */
  public final TrackOrderHistoryDetailsActivity injectTrackOrderHistoryDetailsActivity(
      TrackOrderHistoryDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderHistoryDetailsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five lookups: the base trio, then TrackOrderListActivity's apiController and a second
   * apiService.
   */
  public final TrackOrderListActivity injectTrackOrderListActivity(TrackOrderListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderListActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // Second apiService() lookup in this method, for the subclass field. The first one filled the
    // BaseActivity field.
    TrackOrderListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Provision method: returns appComponent.apiController() as is. A null result becomes a
   * NullPointerException with the shared message rather than a null return.
   */
  @Override
  public ApiController apiController() {
    return Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Provision method for ApiService with the same null check. It is a separate lookup from the
   * ones the inject methods make.
   */
  @Override
  public ApiService apiService() {
    return Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Passes appComponent's Context through the null check. Among the inject methods, only
   * injectApiController reads appContext().
   */
  @Override
  public Context appContext() {
    return Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Pass-through for billApiService. Within this component, the only inject method that uses it is
   * injectApiController.
   */
  @Override
  public BillApiService billApiService() {
    return Preconditions.checkNotNull(
        appComponent.billApiService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Copies the builder's AppComponent reference into the field; the constructor calls it once. It
   * makes no null check of its own, so a non-null appComponent relies on Builder.build. A Builder
   * whose field is null, passed straight to the public constructor, leaves the field null until
   * the first lookup throws.
   */
  public final void initialize(Builder builder) {
    appComponent = builder.appComponent;
  }

  /**
   * Provision method for EventBus, checked for null like the other accessors.
   */
  @Override
  public EventBus eventBus() {
    return Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Three-step job: retrofit, apiService, eventBus. UserGetJob gets no controller.
   */
  public final UserGetJob injectUserGetJob(UserGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UserGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UserGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job injection for UserCartItemsJob.
   */
  public final UserCartItemsJob injectUserCartItemsJob(UserCartItemsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UserCartItemsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UserCartItemsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job: retrofit, apiService and eventBus, then apiController for AddItemToCartJob.
   */
  public final AddItemToCartJob injectAddItemToCartJob(AddItemToCartJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job with a controller, in the usual retrofit, apiService, eventBus, apiController
   * order.
   */
  public final UpdateAddressJob injectUpdateAddressJob(UpdateAddressJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job. UpdateProfileJob receives a controller, unlike DeleteProfileJob.
   */
  public final UpdateProfileJob injectUpdateProfileJob(UpdateProfileJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job: the BaseJob retrofit, then apiService, eventBus and apiController.
   */
  public final UpdateUserAreaJob injectUpdateUserAreaJob(UpdateUserAreaJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final PromotionsJob injectPromotionsJob(PromotionsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    PromotionsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    PromotionsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five lookups: the base trio, then TrackingHistoryActivity's controller and eventBus.
   */
  public final TrackingHistoryActivity injectTrackingHistoryActivity(TrackingHistoryActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    TrackingHistoryActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    TrackingHistoryActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then AccountDeleteActivity's controller and eventBus. That is
   * four lookups, and no apiService is set.
   */
  public final AccountDeleteActivity injectAccountDeleteActivity(AccountDeleteActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AccountDeleteActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AccountDeleteActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same four steps as injectAccountDeleteActivity, applied to AccountEditActivity.
   */
  public final AccountEditActivity injectAccountEditActivity(AccountEditActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AccountEditActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AccountEditActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then AddNewAddressActivity's eventBus before its controller, the
   * opposite order to injectAddressBookActivity.
   */
  public final AddNewAddressActivity injectAddNewAddressActivity(AddNewAddressActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AddNewAddressActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    AddNewAddressActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then AddressBookActivity's controller and eventBus.
   */
  public final AddressBookActivity injectAddressBookActivity(AddressBookActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AddressBookActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AddressBookActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio plus ExpressStoreMainActivity's own eventBus, the same shape as
   * injectStoreMainActivity.
   */
  public final ExpressStoreMainActivity injectExpressStoreMainActivity(
      ExpressStoreMainActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    ExpressStoreMainActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity fields only, three lookups.
   */
  public final FAQDetailsActivity injectFAQDetailsActivity(FAQDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then FaqCategoriesActivity's eventBus and controller.
   */
  public final FaqCategoriesActivity injectFaqCategoriesActivity(FaqCategoriesActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    FaqCategoriesActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    FaqCategoriesActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same four steps as injectFaqCategoriesActivity, applied to FaqDescriptionActivity.
   */
  public final FaqDescriptionActivity injectFaqDescriptionActivity(FaqDescriptionActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    FaqDescriptionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    FaqDescriptionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same four steps as the other FAQ methods, applied to FaqLearnMoreActivity.
   */
  public final FaqLearnMoreActivity injectFaqLearnMoreActivity(FaqLearnMoreActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    FaqLearnMoreActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    FaqLearnMoreActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then RatingReplacementActivity's apiController, for four lookups.
   */
  public final RatingReplacementActivity injectRatingReplacementActivity(
      RatingReplacementActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    RatingReplacementActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same shape as injectRatingReplacementActivity: the base trio plus an apiController for
   * RatingRunnerActivity.
   */
  public final RatingRunnerActivity injectRatingRunnerActivity(RatingRunnerActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    RatingRunnerActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio plus an apiController for RatingShopperActivity, matching the other two rating
   * screens.
   */
  public final RatingShopperActivity injectRatingShopperActivity(RatingShopperActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    RatingShopperActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then ReceiptActivity's apiController.
   */
  public final ReceiptActivity injectReceiptActivity(ReceiptActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    ReceiptActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then AddPromoCodeActivity's apiController.
   */
  public final AddPromoCodeActivity injectAddPromoCodeActivity(AddPromoCodeActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    AddPromoCodeActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then FaqQuestionsActivity's eventBus and controller.
   */
  public final FaqQuestionsActivity injectFaqQuestionsActivity(FaqQuestionsActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    FaqQuestionsActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    FaqQuestionsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the no-redirection base pair; the result is the same as injectBaseNoRedirectionActivity
   * on this object.
   */
  public final ReferAFriendActivity injectReferAFriendActivity(ReferAFriendActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final VerifyTokenJob injectVerifyTokenJob(VerifyTokenJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    VerifyTokenJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    VerifyTokenJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Forwards to injectMMSendFCMTokenService and drops its return. The service receives only a
   * controller, because that method runs no base injector.
   */
  @Override
  public void inject(MMSendFCMTokenService service) {
    injectMMSendFCMTokenService(service);
  }

  /**
   * Provision method for ItemsDao, the same binding the cart, store and search screens get through
   * their injectItemsDao steps.
   */
  @Override
  public ItemsDao itemsDao() {
    return Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Three-step job injection for AddressBookGetJob.
   */
  public final AddressBookGetJob injectAddressBookGetJob(AddressBookGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AddressBookGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AddressBookGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final FavoriteProductsJob injectFavoriteProductsJob(FavoriteProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FavoriteProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoriteProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then ReferActivity's controller, for three lookups.
   */
  public final ReferActivity injectReferActivity(ReferActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ReferActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five lookups: the base trio, then ViewCartActivity's apiController and itemsDao.
   */
  public final ViewCartActivity injectViewCartActivity(ViewCartActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ViewCartActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ViewCartActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Pass-through for the JobManager. Within this component, only injectApiController also reads
   * jobManager().
   */
  @Override
  public JobManager jobManager() {
    return Preconditions.checkNotNull(appComponent.jobManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * BaseActivity fields only; this activity has no step of its own.
   */
  public final AdyenFormActivity injectAdyenFormActivity(AdyenFormActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six lookups: the base trio, then FavoritesActivity's eventBus, controller and itemsDao.
   */
  public final FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoritesActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    FavoritesActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    FavoritesActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then ReferralInviteListActivity's apiController.
   */
  public final ReferralInviteListActivity injectReferralInviteListActivity(
      ReferralInviteListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReferralInviteListActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then ViewItemsActivity's apiController.
   */
  public final ViewItemsActivity injectViewItemsActivity(ViewItemsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ViewItemsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job injection for AisleWithShopsJob.
   */
  public final AisleWithShopsJob injectAisleWithShopsJob(AisleWithShopsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AisleWithShopsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AisleWithShopsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final FavoritesGetJob injectFavoritesGetJob(FavoritesGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FavoritesGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoritesGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five lookups: the base trio, then RelatedProductsActivity's controller and itemsDao.
   */
  public final RelatedProductsActivity injectRelatedProductsActivity(RelatedProductsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    RelatedProductsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    RelatedProductsActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The no-redirection base pair, then ViewPagerWalkThroughActivity's apiController and eventBus.
   */
  public final ViewPagerWalkThroughActivity injectViewPagerWalkThroughActivity(
      ViewPagerWalkThroughActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ViewPagerWalkThroughActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ViewPagerWalkThroughActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills ApiController with five values and runs no base step; jobManager and appContext are the
   * first two. It is the only inject method here that reads jobManager(), appContext() or
   * billApiService(). It sets no eventBus and no Retrofit on the controller.
   */
  public final ApiController injectApiController(ApiController instance) {
    ApiController_MembersInjector.injectJobManager(instance, Preconditions.checkNotNull(appComponent.jobManager(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectBillApiService(instance, Preconditions.checkNotNull(appComponent.billApiService(), "Cannot return null from a non-@Nullable component method"));
    // Last of the five lookups. A null here throws after the other four controller fields are set.
    ApiController_MembersInjector.injectPayMayaApiService(instance, Preconditions.checkNotNull(appComponent.payMayaApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then FilterByCategoriesActivity's apiController.
   */
  public final FilterByCategoriesActivity injectFilterByCategoriesActivity(
      FilterByCategoriesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FilterByCategoriesActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job, with a controller, like CreateFavoriteJob.
   */
  public final RemoveFavoriteJob injectRemoveFavoriteJob(RemoveFavoriteJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then ViewReceiptActivity's apiController.
   */
  public final ViewReceiptActivity injectViewReceiptActivity(ViewReceiptActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ViewReceiptActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final AreasGetJob injectAreasGetJob(AreasGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AreasGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AreasGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step job: retrofit, apiService, eventBus, then apiController for FinishingSignUpJob.
   */
  public final FinishingSignUpJob injectFinishingSignUpJob(FinishingSignUpJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base trio, then ReplacementsActivity's controller.
   */
  public final ReplacementsActivity injectReplacementsActivity(ReplacementsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReplacementsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  
  /**
   * Returns the injected {@link com.sytevo.sytevo.api.PayMayaApiService}.
   *
   * @see AppComponent#payMayaApiService()
   */
  @Override
  public PayMayaApiService payMayaApiService() {
    // A null from appComponent comes out here as a NullPointerException with the shared message,
    // never as a null return.
    return Preconditions.checkNotNull(appComponent.payMayaApiService(), "Cannot return null from a non-@Nullable component method");
  }
  
  /**
   * Returns the injected {@link Retrofit}.
   *
   * @see AppComponent#retrofit()
   */
  @Override
  public Retrofit retrofit() {
    // Jobs get this same binding through BaseJob_MembersInjector.injectRetrofit, and two payment
    // activities get it directly. This accessor looks it up fresh on each call.
    return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
  }
  
  /**
   * BaseActivity fields only, with no activity-specific step.
   */
  public final GoogleMapAddressActivity injectGoogleMapAddressActivity(
      GoogleMapAddressActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Sets only the three fields BaseActivity_MembersInjector handles. The per-screen methods begin
   * with these same three statements. A subclass instance passed here therefore gets no subclass
   * fields.
   */
  public final BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Sets only eventBus and controller. The no-redirection screens add their own fields on top of
   * this pair in their own methods.
   */
  public final BaseNoRedirectionActivity injectBaseNoRedirectionActivity(
      BaseNoRedirectionActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * The no-redirection base pair, then AuthenticationActivity's eventBus and controller.
   */
  public final AuthenticationActivity injectAuthenticationActivity(
      AuthenticationActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    AuthenticationActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    AuthenticationActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same four steps as injectAuthenticationActivity, applied to ResetPasswordActivity.
   */
  public final ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then LoadActivity's controller.
   */
  public final LoadActivity injectLoadActivity(LoadActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    LoadActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then BillCategoryListActivity's controller.
   */
  public final BillCategoryListActivity injectBillCategoryListActivity(
      BillCategoryListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BillCategoryListActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then BillSubCategoryListActivity's controller, like the category list.
   */
  public final BillSubCategoryListActivity injectBillSubCategoryListActivity(
      BillSubCategoryListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BillSubCategoryListActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then BillActivity's controller.
   */
  public final BillActivity injectBillActivity(BillActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BillActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then ReviewItemsActivity's apiController.
   */
  public final ReviewItemsActivity injectReviewItemsActivity(ReviewItemsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReviewItemsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then ItemInstructionActivity's apiController.
   */
  public final ItemInstructionActivity injectItemInstructionActivity(
      ItemInstructionActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ItemInstructionActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then ItemReplacementActivity's apiController.
   */
  public final ItemReplacementActivity injectItemReplacementActivity(
      ItemReplacementActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ItemReplacementActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * The no-redirection base pair, then SRMembershipActivity's apiController, for three lookups.
   */
  public final SRMembershipActivity injectSRMembershipActivity(SRMembershipActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    SRMembershipActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final WeightsJob injectWeightsJob(WeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    WeightsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    WeightsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Three-step job injection for BuyXTakeYProductsJob.
   */
  public final BuyXTakeYProductsJob injectBuyXTakeYProductsJob(
      BuyXTakeYProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    BuyXTakeYProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BuyXTakeYProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final ForgotPasswordJob injectForgotPasswordJob(ForgotPasswordJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ForgotPasswordJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ForgotPasswordJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Three-step job injection for JobOrdersGetJob.
   */
  public final JobOrdersGetJob injectJobOrdersGetJob(JobOrdersGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    JobOrdersGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    JobOrdersGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Base trio, then Web3dSecurePageActivity's controller.
   */
  public final Web3dSecurePageActivity injectWeb3dSecurePageActivity(
      Web3dSecurePageActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    Web3dSecurePageActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same four steps as injectWeb3dSecurePageActivity, applied to the pending-page activity.
   */
  public final Web3dSecureJOPendingPageActivity injectWeb3dSecureJOPendingPageActivity(
      Web3dSecureJOPendingPageActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    Web3dSecureJOPendingPageActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Five lookups: the base trio, then RestaurantDetailsActivity's controller and eventBus.
   */
  public final RestaurantDetailsActivity injectRestaurantDetailsActivity(
      RestaurantDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    RestaurantDetailsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    RestaurantDetailsActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same five steps as injectRestaurantDetailsActivity, applied to ReviewAndConfirmActivity.
   */
  public final ReviewAndConfirmActivity injectReviewAndConfirmActivity(
      ReviewAndConfirmActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReviewAndConfirmActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ReviewAndConfirmActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * BaseActivity fields only.
   */
  public final HowItWorksActivity injectHowItWorksActivity(HowItWorksActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Five lookups: the base trio, then SNRFormActivity's eventBus and controller.
   */
  public final SNRFormActivity injectSNRFormActivity(SNRFormActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SNRFormActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SNRFormActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }


  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final SaleProductsJob injectSaleProductsJob(SaleProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    SaleProductsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SaleProductsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * BaseActivity fields only, three lookups.
   */
  public final CalendarTableActivity injectCalendarTableActivity(CalendarTableActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Three-step job injection for LocationShopGetJob.
   */
  public final LocationShopGetJob injectLocationShopGetJob(LocationShopGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    LocationShopGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    LocationShopGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Five lookups: the base trio, then ScheduleActivity's eventBus and controller.
   */
  public final ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    ScheduleActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    ScheduleActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final CartItemsJob injectCartItemsJob(CartItemsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    CartItemsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    CartItemsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * The no-redirection base pair, then LoginActivity's eventBus and controller.
   */
  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseNoRedirectionActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    LoginActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    LoginActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Six lookups: the base trio, then SearchActivity's controller, eventBus and itemsDao.
   */
  public final SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SearchActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    SearchActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    SearchActivity_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Base trio, then CategoryActivity's controller.
   */
  public final CategoryActivity injectCategoryActivity(CategoryActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    CategoryActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Four-step job; LoginJob gets a controller after retrofit, apiService and eventBus.
   */
  public final LoginJob injectLoginJob(LoginJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    LoginJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    LoginJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    LoginJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Base trio, then SearchLocationActivity's controller.
   */
  public final SearchLocationActivity injectSearchLocationActivity(SearchLocationActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SearchLocationActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Five lookups: the base trio, then ChangePasswordActivity's controller and eventBus.
   */
  public final ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    ChangePasswordActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    ChangePasswordActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Sets only a controller; there is no base injector step for this service. It is reached through
   * inject(MMSendFCMTokenService).
   */
  public final MMSendFCMTokenService injectMMSendFCMTokenService(MMSendFCMTokenService instance) {
    MMSendFCMTokenService_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * BaseActivity fields only.
   */
  public final SearchRestaurantActivity injectSearchRestaurantActivity(SearchRestaurantActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Three-step job. Unlike ChangePasswordActivity, ChangePasswordJob gets no controller.
   */
  public final ChangePasswordJob injectChangePasswordJob(ChangePasswordJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    ChangePasswordJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    ChangePasswordJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Six lookups: the base trio, then MetroTableMenuActivity's eventBus, controller and apiService.
   * Each of the three values is asked for twice.
   */
  public final MetroTableMenuActivity injectMetroTableMenuActivity(MetroTableMenuActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    MetroTableMenuActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    MetroTableMenuActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    // Second apiService() lookup, for the subclass field. The BaseActivity field got the first
    // one.
    MetroTableMenuActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Three-step job: retrofit, apiService, eventBus.
   */
  public final SearchShopsJob injectSearchShopsJob(SearchShopsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    SearchShopsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SearchShopsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Delegates straight to initialize and checks nothing itself. A non-null appComponent therefore
   * depends on the builder having gone through build().
   */
  public DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Runs injectAddItemToCartJob and ignores its return. The job is filled in place with four
   * values, including a controller.
   */
  @Override
  public void inject(AddItemToCartJob job) {
        injectAddItemToCartJob(job);
  }

  /**
   * Forwards to injectAddressBookGetJob, which sets three fields.
   */
  @Override
  public void inject(AddressBookGetJob job) {
        injectAddressBookGetJob(job);
  }

  /**
   * Forwards to injectAisleWithShopsJob: retrofit, apiService, eventBus.
   */
  @Override
  public void inject(AisleWithShopsJob job) {
        injectAisleWithShopsJob(job);
  }

  /**
   * Forwards to injectAreasGetJob, which sets three fields.
   */
  @Override
  public void inject(AreasGetJob job) {
        injectAreasGetJob(job);
  }

  /**
   * Forwards to injectCartItemsJob; the job is filled in place.
   */
  @Override
  public void inject(CartItemsJob job) {
        injectCartItemsJob(job);
  }

  /**
   * Forwards to injectChangePasswordJob, which sets three fields and no controller.
   */
  @Override
  public void inject(ChangePasswordJob job) {
        injectChangePasswordJob(job);
  }

  /**
   * Forwards to injectCheckoutCancelJob, which sets four fields.
   */
  @Override
  public void inject(CheckoutCancelJob job) {
        injectCheckoutCancelJob(job);
  }

  /**
   * Forwards to injectCheckoutJob, which sets four fields ending with the controller.
   */
  @Override
  public void inject(CheckoutJob job) {
        injectCheckoutJob(job);
  }

  /**
   * Forwards to injectCheckoutSignJob, which sets four fields.
   */
  @Override
  public void inject(CheckoutSignJob job) {
        injectCheckoutSignJob(job);
  }

  /**
   * Forwards to injectConsignmentJob, which sets three fields.
   */
  @Override
  public void inject(ConsignmentJob job) {
        injectConsignmentJob(job);
  }

  /**
   * Forwards to injectConsignmentsJob, which sets three fields.
   */
  @Override
  public void inject(ConsignmentsJob job) {
        injectConsignmentsJob(job);
  }

  /**
   * Forwards to injectCreateAddressJob, which sets four fields.
   */
  @Override
  public void inject(CreateAddressJob job) {
        injectCreateAddressJob(job);
  }

  /**
   * Forwards to injectCreateFavoriteJob, which sets four fields.
   */
  @Override
  public void inject(CreateFavoriteJob job) {
        injectCreateFavoriteJob(job);
  }

  /**
   * Forwards to injectDeleteProfileJob, which sets three fields.
   */
  @Override
  public void inject(DeleteProfileJob job) {
        injectDeleteProfileJob(job);
  }

  /**
   * Forwards to injectDeliverySlotsJob, which sets three fields.
   */
  @Override
  public void inject(DeliverySlotsJob job) {
        injectDeliverySlotsJob(job);
  }

  /**
   * Forwards to injectDepartmentWithAisleGetJob, which sets three fields.
   */
  @Override
  public void inject(DepartmentWithAisleGetJob job) {
        injectDepartmentWithAisleGetJob(job);
  }

  /**
   * Forwards to injectDepartmentsGetJob, which sets three fields.
   */
  @Override
  public void inject(DepartmentsGetJob job) {
        injectDepartmentsGetJob(job);
  }

  /**
   * Forwards to injectFavoriteProductsJob, which sets three fields.
   */
  @Override
  public void inject(FavoriteProductsJob job) {
        injectFavoriteProductsJob(job);
  }

  /**
   * Forwards to injectFavoritesGetJob, which sets three fields.
   */
  @Override
  public void inject(FavoritesGetJob job) {
        injectFavoritesGetJob(job);
  }

  /**
   * Forwards to injectFinishingSignUpJob, which sets four fields.
   */
  @Override
  public void inject(FinishingSignUpJob job) {
        injectFinishingSignUpJob(job);
  }

  /**
   * Forwards to injectForgotPasswordJob, which sets three fields.
   */
  @Override
  public void inject(ForgotPasswordJob job) {
        injectForgotPasswordJob(job);
  }

  /**
   * Forwards to injectJobOrdersGetJob, which sets three fields.
   */
  @Override
  public void inject(JobOrdersGetJob job) {
        injectJobOrdersGetJob(job);
  }

  /**
   * Forwards to injectLocationShopGetJob, which sets three fields.
   */
  @Override
  public void inject(LocationShopGetJob job) {
        injectLocationShopGetJob(job);
  }

  /**
   * Forwards to injectLoginJob, which sets four fields.
   */
  @Override
  public void inject(LoginJob job) {
        injectLoginJob(job);
  }

  /**
   * Forwards to injectMultiEntityJob, which sets three fields.
   */
  @Override
  public void inject(MultiEntityJob job) {
        injectMultiEntityJob(job);
  }

  /**
   * Forwards to injectNewArrivalProductsJob, which sets three fields.
   */
  @Override
  public void inject(NewArrivalProductsJob job) {
        injectNewArrivalProductsJob(job);
  }

  /**
   * Forwards to injectPendingCheckoutsJob, which sets three fields.
   */
  @Override
  public void inject(PendingCheckoutsJob job) {
        injectPendingCheckoutsJob(job);
  }

  /**
   * Forwards to injectPostRatingJob, which sets four fields.
   */
  @Override
  public void inject(PostRatingJob job) {
        injectPostRatingJob(job);
  }

  /**
   * Forwards to injectProductWeightsJob, which sets three fields.
   */
  @Override
  public void inject(ProductWeightsJob job) {
        injectProductWeightsJob(job);
  }

  /**
   * Forwards to injectProductsGetJob, which sets three fields.
   */
  @Override
  public void inject(ProductsGetJob job) {
        injectProductsGetJob(job);
  }

  /**
   * Forwards to injectPromotionsJob, which sets three fields.
   */
  @Override
  public void inject(PromotionsJob job) {
        injectPromotionsJob(job);
  }

  /**
   * Forwards to injectRemoveFavoriteJob, which sets four fields.
   */
  @Override
  public void inject(RemoveFavoriteJob job) {
        injectRemoveFavoriteJob(job);
  }

  /**
   * Forwards to injectSaleProductsJob, which sets three fields.
   */
  @Override
  public void inject(SaleProductsJob job) {
        injectSaleProductsJob(job);
  }

  /**
   * Forwards to injectSearchShopsJob, which sets three fields.
   */
  @Override
  public void inject(SearchShopsJob job) {
        injectSearchShopsJob(job);
  }

  /**
   * Forwards to injectShopsByIdGetJob, which sets three fields.
   */
  @Override
  public void inject(ShopsByIdGetJob job) {
        injectShopsByIdGetJob(job);
  }

  /**
   * Forwards to injectShopsGetJob, which sets three fields.
   */
  @Override
  public void inject(ShopsGetJob job) {
        injectShopsGetJob(job);
  }

  /**
   * Forwards to injectSignUpJob, which sets four fields.
   */
  @Override
  public void inject(SignUpJob job) {
        injectSignUpJob(job);
  }

  /**
   * Forwards to injectSingleEntityJob, which sets three fields.
   */
  @Override
  public void inject(SingleEntityJob job) {
        injectSingleEntityJob(job);
  }

  /**
   * Forwards to injectSocialConnectJob, which sets four fields.
   */
  @Override
  public void inject(SocialConnectJob job) {
        injectSocialConnectJob(job);
  }

  /**
   * Forwards to injectTagsGetJob, which sets three fields.
   */
  @Override
  public void inject(TagsGetJob job) {
        injectTagsGetJob(job);
  }

  /**
   * Forwards to injectTemporaryTokenGetJob, which sets four fields.
   */
  @Override
  public void inject(TemporaryTokenGetJob job) {
        injectTemporaryTokenGetJob(job);
  }

  /**
   * Forwards to injectTrackDeliveryGetJob, which sets three fields.
   */
  @Override
  public void inject(TrackDeliveryGetJob job) {
        injectTrackDeliveryGetJob(job);
  }

  /**
   * Forwards to injectUpdateAddressJob, which sets four fields.
   */
  @Override
  public void inject(UpdateAddressJob job) {
        injectUpdateAddressJob(job);
  }

  /**
   * Forwards to injectUpdateProfileJob, which sets four fields.
   */
  @Override
  public void inject(UpdateProfileJob job) {
        injectUpdateProfileJob(job);
  }

  /**
   * Forwards to injectUpdateUserAreaJob, which sets four fields.
   */
  @Override
  public void inject(UpdateUserAreaJob job) {
        injectUpdateUserAreaJob(job);
  }

  /**
   * Forwards to injectUserCartItemsJob, which sets three fields.
   */
  @Override
  public void inject(UserCartItemsJob job) {
        injectUserCartItemsJob(job);
  }

  /**
   * Forwards to injectUserGetJob, which sets three fields.
   */
  @Override
  public void inject(UserGetJob job) {
        injectUserGetJob(job);
  }

  /**
   * Forwards to injectVerifyTokenJob, which sets three fields.
   */
  @Override
  public void inject(VerifyTokenJob job) {
        injectVerifyTokenJob(job);
  }

  /**
   * Forwards to injectWeightsJob, which sets three fields.
   */
  @Override
  public void inject(WeightsJob job) {
        injectWeightsJob(job);
  }

  /**
   * Forwards to injectApiController. The controller is filled in place with its five service and
   * context values.
   */
  @Override
  public void inject(ApiController apiController) {
    injectApiController(apiController);
  }

  /**
   * Forwards to injectMostPopularProductsJob, which sets three fields.
   */
  @Override
  public void inject(MostPopularProductsJob mostPopularProductsJob) {
    injectMostPopularProductsJob(mostPopularProductsJob);
  }

  /**
   * Forwards to injectCheckoutTokenizedTransactionJob, which sets three fields.
   */
  @Override
  public void inject(CheckoutTokenizedTransactionJob checkoutTokenizedTransactionJob) {
    injectCheckoutTokenizedTransactionJob(checkoutTokenizedTransactionJob);
  }

  /**
   * Forwards to injectBuyXTakeYProductsJob, which sets three fields.
   */
  @Override
  public void inject(BuyXTakeYProductsJob buyXTakeYProductsJob) {
    injectBuyXTakeYProductsJob(buyXTakeYProductsJob);
  }

  /**
   * Forwards to injectProductsDeptBuyXTakeYJob, which sets three fields.
   */
  @Override
  public void inject(ProductsDeptBuyXTakeYJob productsDeptBuyXTakeYJob) {
    injectProductsDeptBuyXTakeYJob(productsDeptBuyXTakeYJob);
  }

  /**
   * Forwards to injectProductsDeptOnSaleJob, which sets three fields.
   */
  @Override
  public void inject(ProductsDeptOnSaleJob productsDeptOnSaleJob) {
    injectProductsDeptOnSaleJob(productsDeptOnSaleJob);
  }

  /**
   * Forwards to injectProductDepartmentJob, which sets three fields.
   */
  @Override
  public void inject(ProductDepartmentJob productDepartmentJob) {
    injectProductDepartmentJob(productDepartmentJob);
  }

  /**
   * Forwards to injectProductSaleDepartmentJob, which sets three fields.
   */
  @Override
  public void inject(ProductSaleDepartmentJob productSaleDepartmentJob) {
    injectProductSaleDepartmentJob(productSaleDepartmentJob);
  }

  /**
   * Forwards to injectProductCampaignJob, which sets three fields.
   */
  @Override
  public void inject(ProductCampaignJob productCampaignJob) {
    injectProductCampaignJob(productCampaignJob);
  }

  /**
   * Forwards to injectCheckoutCancelPendingJob, which sets three fields.
   */
  @Override
  public void inject(CheckoutCancelPendingJob checkoutCancelPendingJob) {
    injectCheckoutCancelPendingJob(checkoutCancelPendingJob);
  }

  /**
   * Forwards to injectCheckout3dFailedJob, which sets four fields.
   */
  @Override
  public void inject(Checkout3dFailedJob checkout3dFailedJob) {
    injectCheckout3dFailedJob(checkout3dFailedJob);
  }

  /**
   * Forwards to injectDHZProductsJob, which sets three fields.
   */
  @Override
  public void inject(DHZProductsJob dhzProductsJob) {
    injectDHZProductsJob(dhzProductsJob);
  }

  /**
   * Forwards to injectCheckoutWalletPaymentJob, which sets three fields.
   */
  @Override
  public void inject(CheckoutWalletPaymentJob checkoutWalletPaymentJob) {
    injectCheckoutWalletPaymentJob(checkoutWalletPaymentJob);
  }

  /**
   * Forwards to the transaction-job method defined above, which sets retrofit, apiService and
   * eventBus.
   */
  @Override
  public void inject(CheckoutXenditTransactionJob checkoutXenditTransactionJob) {
    injectCheckoutXenditTransactionJob(checkoutXenditTransactionJob);
  }

  /**
   * Chosen by the argument's declared type. A SplashActivity passed through a
   * BaseNoRedirectionActivity reference lands here and gets only eventBus and controller, not
   * SplashActivity's own fields.
   */
  @Override
  public void inject(BaseNoRedirectionActivity baseNoRedirectionActivity) {
    injectBaseNoRedirectionActivity(baseNoRedirectionActivity);
  }

  /**
   * Chosen by declared type. A CheckoutActivity held as BaseActivity lands here and gets only the
   * three base fields, not the eventBus, controller and itemsDao from injectCheckoutActivity.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * Forwards to injectSplashActivity, which makes five lookups.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * Forwards to injectViewPagerWalkThroughActivity, which makes four lookups.
   */
  @Override
  public void inject(ViewPagerWalkThroughActivity viewPagerWalkThroughActivity) {
    injectViewPagerWalkThroughActivity(viewPagerWalkThroughActivity);
  }

  /**
   * Forwards to injectAccountActivity, which makes four lookups.
   */
  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  /**
   * Forwards to injectTrackMyOrderActivity, which makes five lookups.
   */
  @Override
  public void inject(TrackMyOrderActivity trackMyOrderActivity) {
    injectTrackMyOrderActivity(trackMyOrderActivity);
  }

  /**
   * Forwards to injectStoreSelectionActivity, which makes seven lookups.
   */
  @Override
  public void inject(StoreSelectionActivity storeSelectionActivity) {
    injectStoreSelectionActivity(storeSelectionActivity);
  }

  /**
   * Forwards to injectAuthenticationActivity, which makes four lookups.
   */
  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    injectAuthenticationActivity(authenticationActivity);
  }

  /**
   * Forwards to injectLoginActivity, which makes four lookups.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * Forwards to injectSignUpActivity, which makes four lookups.
   */
  @Override
  public void inject(SignUpActivity signUpActivity) {
    injectSignUpActivity(signUpActivity);
  }

  /**
   * Forwards to injectResetPasswordActivity, which makes four lookups.
   */
  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  /**
   * Forwards to injectAboutStoreActivity, which makes five lookups.
   */
  @Override
  public void inject(AboutStoreActivity aboutStoreActivity) {
    injectAboutStoreActivity(aboutStoreActivity);
  }

  /**
   * Forwards to injectProductListingActivity, which makes five lookups.
   */
  @Override
  public void inject(ProductListingActivity productListingActivity) {
    injectProductListingActivity(productListingActivity);
  }

  /**
   * Forwards to injectProductSearchActivity, which makes six lookups.
   */
  @Override
  public void inject(ProductSearchActivity productSearchActivity) {
    injectProductSearchActivity(productSearchActivity);
  }

  /**
   * Forwards to injectAccountEditActivity, which makes four lookups.
   */
  @Override
  public void inject(AccountEditActivity accountEditActivity) {
    injectAccountEditActivity(accountEditActivity);
  }

  /**
   * Forwards to injectAccountDeleteActivity, which makes four lookups.
   */
  @Override
  public void inject(AccountDeleteActivity accountDeleteActivity) {
    injectAccountDeleteActivity(accountDeleteActivity);
  }

  /**
   * Forwards to injectChangePasswordActivity, which makes five lookups.
   */
  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  /**
   * Forwards to injectAddressBookActivity, which makes four lookups.
   */
  @Override
  public void inject(AddressBookActivity addressBookActivity) {
    injectAddressBookActivity(addressBookActivity);
  }

  /**
   * Forwards to injectProductActivity, which makes six lookups.
   */
  @Override
  public void inject(ProductActivity productActivity) {
    injectProductActivity(productActivity);
  }

  /**
   * Forwards to injectRelatedProductsActivity, which makes five lookups.
   */
  @Override
  public void inject(RelatedProductsActivity relatedProductsActivity) {
    injectRelatedProductsActivity(relatedProductsActivity);
  }

  /**
   * Forwards to injectFavoritesActivity, which makes six lookups.
   */
  @Override
  public void inject(FavoritesActivity favoritesActivity) {
    injectFavoritesActivity(favoritesActivity);
  }

  /**
   * Forwards to injectAddNewAddressActivity, which makes four lookups.
   */
  @Override
  public void inject(AddNewAddressActivity addNewAddressActivity) {
    injectAddNewAddressActivity(addNewAddressActivity);
  }

  /**
   * Forwards to injectCheckoutActivity, which makes six lookups including itemsDao.
   */
  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    injectCheckoutActivity(checkoutActivity);
  }

  /**
   * Forwards to injectCheckoutReferActivity, which makes four lookups.
   */
  @Override
  public void inject(CheckoutReferActivity checkoutReferActivity) {
    injectCheckoutReferActivity(checkoutReferActivity);
  }

  /**
   * Forwards to injectCustomerReferActivity, which makes four lookups.
   */
  @Override
  public void inject(CustomerReferActivity customerReferActivity) {
    injectCustomerReferActivity(customerReferActivity);
  }

  /**
   * Forwards to injectReferralInviteListActivity, which makes four lookups.
   */
  @Override
  public void inject(ReferralInviteListActivity referralInviteListActivity) {
    injectReferralInviteListActivity(referralInviteListActivity);
  }

  /**
   * Forwards to injectMobileNumberActivity, which sets the three base fields.
   */
  @Override
  public void inject(MobileNumberActivity mobileNumberActivity) {
    injectMobileNumberActivity(mobileNumberActivity);
  }

  /**
   * Forwards to injectSRMembershipActivity, which makes three lookups.
   */
  @Override
  public void inject(SRMembershipActivity srMembershipActivity) {
    injectSRMembershipActivity(srMembershipActivity);
  }

  /**
   * Forwards to injectDeliveryInstructionsActivity, which sets the three base fields.
   */
  @Override
  public void inject(DeliveryInstructionsActivity deliveryInstructionsActivity) {
    injectDeliveryInstructionsActivity(deliveryInstructionsActivity);
  }

  /**
   * Forwards to injectAddPromoCodeActivity, which makes four lookups.
   */
  @Override
  public void inject(AddPromoCodeActivity addPromoCodeActivity) {
    injectAddPromoCodeActivity(addPromoCodeActivity);
  }

  /**
   * Forwards to injectPaymentMethodActivity, which makes five lookups including Retrofit.
   */
  @Override
  public void inject(PaymentMethodActivity paymentMethodActivity) {
    injectPaymentMethodActivity(paymentMethodActivity);
  }

  /**
   * Forwards to injectScheduleActivity, which makes five lookups.
   */
  @Override
  public void inject(ScheduleActivity scheduleActivity) {
    injectScheduleActivity(scheduleActivity);
  }

  /**
   * Forwards to injectOrderDetailActivity, which makes four lookups.
   */
  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    injectOrderDetailActivity(orderDetailActivity);
  }

  /**
   * Forwards to injectReplacementsActivity, which makes four lookups.
   */
  @Override
  public void inject(ReplacementsActivity replacementsActivity) {
    injectReplacementsActivity(replacementsActivity);
  }

  /**
   * Forwards to injectDeliveryAddressActivity, which makes four lookups.
   */
  @Override
  public void inject(DeliveryAddressActivity deliveryAddressActivity) {
    injectDeliveryAddressActivity(deliveryAddressActivity);
  }

  /**
   * Forwards to injectReferActivity, which makes three lookups.
   */
  @Override
  public void inject(ReferActivity referActivity) {
    injectReferActivity(referActivity);
  }

  /**
   * Forwards to injectWeb3dSecurePageActivity, which makes four lookups.
   */
  @Override
  public void inject(Web3dSecurePageActivity web3dSecurePageActivity) {
    injectWeb3dSecurePageActivity(web3dSecurePageActivity);
  }

  /**
   * Forwards to injectReferAFriendActivity, which sets only the no-redirection pair.
   */
  @Override
  public void inject(ReferAFriendActivity referAFriendActivity) {
    injectReferAFriendActivity(referAFriendActivity);
  }

  /**
   * Forwards to injectStoresActivity, which makes six lookups.
   */
  @Override
  public void inject(StoresActivity storesActivity) {
    injectStoresActivity(storesActivity);
  }

  /**
   * Forwards to injectStoreMainActivity, which makes four lookups.
   */
  @Override
  public void inject(StoreMainActivity storeMainActivity) {
    injectStoreMainActivity(storeMainActivity);
  }

  /**
   * Forwards to injectSearchActivity, which makes six lookups.
   */
  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  /**
   * Forwards to injectNotificationActivity, which sets the three base fields.
   */
  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  /**
   * Forwards to injectProductImageActivity, which sets the three base fields.
   */
  @Override
  public void inject(ProductImageActivity productImageActivity) {
    injectProductImageActivity(productImageActivity);
  }

  /**
   * Forwards to injectCustomDepartmentActivity, which makes six lookups.
   */
  @Override
  public void inject(CustomDepartmentActivity customDepartmentActivity) {
    injectCustomDepartmentActivity(customDepartmentActivity);
  }

  /**
   * Forwards to injectMovieListingActivity, which sets the three base fields.
   */
  @Override
  public void inject(MovieListingActivity movieListingActivity) {
    injectMovieListingActivity(movieListingActivity);
  }

  /**
   * Forwards to injectMovieActivity, which sets the three base fields.
   */
  @Override
  public void inject(MovieActivity movieActivity) {
    injectMovieActivity(movieActivity);
  }

  /**
   * Forwards to injectBillCategoryListActivity, which makes four lookups.
   */
  @Override
  public void inject(BillCategoryListActivity billCategoryListActivity) {
    injectBillCategoryListActivity(billCategoryListActivity);
  }

  /**
   * Forwards to injectBillSubCategoryListActivity, which makes four lookups.
   */
  @Override
  public void inject(BillSubCategoryListActivity billSubCategoryListActivity) {
    injectBillSubCategoryListActivity(billSubCategoryListActivity);
  }

  /**
   * Forwards to injectBillActivity, which makes four lookups.
   */
  @Override
  public void inject(BillActivity billActivity) {
    injectBillActivity(billActivity);
  }

  /**
   * Forwards to the matching form-activity method, which sets the three base fields.
   */
  @Override
  public void inject(AdyenFormActivity adyenFormActivity) {
    injectAdyenFormActivity(adyenFormActivity);
  }

  /**
   * Forwards to injectTrackActivity, which makes five lookups.
   */
  @Override
  public void inject(TrackActivity trackActivity) {
    injectTrackActivity(trackActivity);
  }

  /**
   * Forwards to injectTrackItemActivity, which makes five lookups.
   */
  @Override
  public void inject(TrackItemActivity trackItemActivity) {
    injectTrackItemActivity(trackItemActivity);
  }

  /**
   * Forwards to injectLoadActivity, which makes four lookups.
   */
  @Override
  public void inject(LoadActivity loadActivity) {
    injectLoadActivity(loadActivity);
  }

  /**
   * Forwards to injectContactsActivity, which sets the three base fields.
   */
  @Override
  public void inject(ContactsActivity contactsActivity) {
    injectContactsActivity(contactsActivity);
  }

  /**
   * Forwards to injectViewCartActivity, which makes five lookups.
   */
  @Override
  public void inject(ViewCartActivity viewCartActivity) {
    injectViewCartActivity(viewCartActivity);
  }

  /**
   * Forwards to injectItemInstructionActivity, which makes four lookups.
   */
  @Override
  public void inject(ItemInstructionActivity itemInstructionActivity) {
    injectItemInstructionActivity(itemInstructionActivity);
  }

  /**
   * Forwards to injectItemReplacementActivity, which makes four lookups.
   */
  @Override
  public void inject(ItemReplacementActivity itemReplacementActivity) {
    injectItemReplacementActivity(itemReplacementActivity);
  }

  /**
   * Forwards to injectServiceSelectionActivity, which makes four lookups.
   */
  @Override
  public void inject(ServiceSelectionActivity serviceSelectionActivity) {
    injectServiceSelectionActivity(serviceSelectionActivity);
  }

  /**
   * Forwards to injectSNRFormActivity, which makes five lookups.
   */
  @Override
  public void inject(SNRFormActivity snrFormActivity) {
    injectSNRFormActivity(snrFormActivity);
  }

  /**
   * Forwards to injectHowItWorksActivity, which sets the three base fields.
   */
  @Override
  public void inject(HowItWorksActivity howItWorksActivity) {
    injectHowItWorksActivity(howItWorksActivity);
  }

  /**
   * Forwards to injectFAQDetailsActivity, which sets the three base fields.
   */
  @Override
  public void inject(FAQDetailsActivity faqDetailsActivity) {
    injectFAQDetailsActivity(faqDetailsActivity);
  }

  /**
   * Forwards to injectMetroTableMenuActivity, which makes six lookups.
   */
  @Override
  public void inject(MetroTableMenuActivity metroTableMenuActivity) {
    injectMetroTableMenuActivity(metroTableMenuActivity);
  }

  /**
   * Forwards to injectSearchLocationActivity, which makes four lookups.
   */
  @Override
  public void inject(SearchLocationActivity searchLocationActivity) {
    injectSearchLocationActivity(searchLocationActivity);
  }

  /**
   * Forwards to injectRestaurantDetailsActivity, which makes five lookups.
   */
  @Override
  public void inject(RestaurantDetailsActivity restaurantDetailsActivity) {
    injectRestaurantDetailsActivity(restaurantDetailsActivity);
  }

  /**
   * Forwards to injectReviewAndConfirmActivity, which makes five lookups.
   */
  @Override
  public void inject(ReviewAndConfirmActivity reviewAndConfirmActivity) {
    injectReviewAndConfirmActivity(reviewAndConfirmActivity);
  }

  /**
   * Forwards to injectMetroTableTrackingActivity, which makes four lookups.
   */
  @Override
  public void inject(MetroTableTrackingActivity metroTableTrackingActivity) {
    injectMetroTableTrackingActivity(metroTableTrackingActivity);
  }

  /**
   * Forwards to injectConfirmedBookingActivity, which makes four lookups.
   */
  @Override
  public void inject(ConfirmedBookingActivity confirmedBookingActivity) {
    injectConfirmedBookingActivity(confirmedBookingActivity);
  }

  /**
   * Forwards to injectTrackingHistoryActivity, which makes five lookups.
   */
  @Override
  public void inject(TrackingHistoryActivity trackingHistoryActivity) {
    injectTrackingHistoryActivity(trackingHistoryActivity);
  }

  /**
   * Forwards to injectSearchRestaurantActivity, which sets the three base fields.
   */
  @Override
  public void inject(SearchRestaurantActivity searchRestaurantActivity) {
    injectSearchRestaurantActivity(searchRestaurantActivity);
  }

  /**
   * Forwards to injectCalendarTableActivity, which sets the three base fields.
   */
  @Override
  public void inject(CalendarTableActivity calendarTableActivity) {
    injectCalendarTableActivity(calendarTableActivity);
  }

  /**
   * Forwards to injectNearbyActivity, which makes five lookups.
   */
  @Override
  public void inject(NearbyActivity nearbyActivity) {
    injectNearbyActivity(nearbyActivity);
  }

  /**
   * Forwards to injectTableAddressActivity, which makes five lookups.
   */
  @Override
  public void inject(TableAddressActivity tableAddressActivity) {
    injectTableAddressActivity(tableAddressActivity);
  }

  /**
   * Forwards to injectTableAddressPerCuisinesActivity, which makes five lookups.
   */
  @Override
  public void inject(TableAddressPerCuisinesActivity tableAddressPerCuisinesActivity) {
    injectTableAddressPerCuisinesActivity(tableAddressPerCuisinesActivity);
  }

  /**
   * Forwards to injectShareActivity, which makes four lookups.
   */
  @Override
  public void inject(ShareActivity shareActivity) {
    injectShareActivity(shareActivity);
  }

  /**
   * Forwards to the map-address method above, which sets the three base fields.
   */
  @Override
  public void inject(GoogleMapAddressActivity googleMapAddressActivity) {
    injectGoogleMapAddressActivity(googleMapAddressActivity);
  }

  /**
   * Forwards to injectCategoryActivity, which makes four lookups.
   */
  @Override
  public void inject(CategoryActivity categoryActivity) {
    injectCategoryActivity(categoryActivity);
  }

  /**
   * Forwards to injectDeliveryAddressMapActivity, which makes four lookups.
   */
  @Override
  public void inject(DeliveryAddressMapActivity deliveryAddressMapActivity) {
    injectDeliveryAddressMapActivity(deliveryAddressMapActivity);
  }

  /**
   * Forwards to injectFaqCategoriesActivity, which makes four lookups.
   */
  @Override
  public void inject(FaqCategoriesActivity faqCategoriesActivity) {
    injectFaqCategoriesActivity(faqCategoriesActivity);
  }

  /**
   * Forwards to injectFaqQuestionsActivity, which makes four lookups.
   */
  @Override
  public void inject(FaqQuestionsActivity faqQuestionsActivity) {
    injectFaqQuestionsActivity(faqQuestionsActivity);
  }

  /**
   * Forwards to injectFaqLearnMoreActivity, which makes four lookups.
   */
  @Override
  public void inject(FaqLearnMoreActivity faqLearnMoreActivity) {
    injectFaqLearnMoreActivity(faqLearnMoreActivity);
  }

  /**
   * Forwards to injectFaqDescriptionActivity, which makes four lookups.
   */
  @Override
  public void inject(FaqDescriptionActivity faqDescriptionActivity) {
    injectFaqDescriptionActivity(faqDescriptionActivity);
  }

  /**
   * Forwards to injectTrackOrderListActivity, which makes five lookups.
   */
  @Override
  public void inject(TrackOrderListActivity trackOrderListActivity) {
    injectTrackOrderListActivity(trackOrderListActivity);
  }

  /**
   * Forwards to injectNotificationReminderActivity, which sets the three base fields.
   */
  @Override
  public void inject(NotificationReminderActivity notificationReminderActivity) {
    injectNotificationReminderActivity(notificationReminderActivity);
  }

  /**
   * Forwards to injectTrackOrderHistoryActivity, which makes four lookups.
   */
  @Override
  public void inject(TrackOrderHistoryActivity trackOrderHistoryActivity) {
    injectTrackOrderHistoryActivity(trackOrderHistoryActivity);
  }

  /**
   * Forwards to injectTrackOrderHistoryDetailsActivity, which makes four lookups.
   */
  @Override
  public void inject(TrackOrderHistoryDetailsActivity trackOrderHistoryDetailsActivity) {
    injectTrackOrderHistoryDetailsActivity(trackOrderHistoryDetailsActivity);
  }

  /**
   * Forwards to injectViewItemsActivity, which makes four lookups.
   */
  @Override
  public void inject(ViewItemsActivity viewItemsActivity) {
    injectViewItemsActivity(viewItemsActivity);
  }

  /**
   * Forwards to injectTrackOrderActivity, which makes five lookups.
   */
  @Override
  public void inject(TrackOrderActivity trackOrderActivity) {
    injectTrackOrderActivity(trackOrderActivity);
  }

  /**
   * Forwards to injectViewReceiptActivity, which makes four lookups.
   */
  @Override
  public void inject(ViewReceiptActivity viewReceiptActivity) {
    injectViewReceiptActivity(viewReceiptActivity);
  }

  /**
   * Forwards to injectDHZActivity, which makes five lookups.
   */
  @Override
  public void inject(DHZActivity dhzActivity) {
    injectDHZActivity(dhzActivity);
  }

  /**
   * Forwards to injectSortByCategoriesActivity, which sets the three base fields.
   */
  @Override
  public void inject(SortByCategoriesActivity sortByCategoriesActivity) {
    injectSortByCategoriesActivity(sortByCategoriesActivity);
  }

  /**
   * Forwards to injectFilterByCategoriesActivity, which makes four lookups.
   */
  @Override
  public void inject(FilterByCategoriesActivity filterByCategoriesActivity) {
    injectFilterByCategoriesActivity(filterByCategoriesActivity);
  }

  /**
   * Forwards to injectPromoLandingPageActivity, which makes three lookups.
   */
  @Override
  public void inject(PromoLandingPageActivity promoLandingPageActivity) {
    injectPromoLandingPageActivity(promoLandingPageActivity);
  }

  /**
   * Forwards to injectDeliverableReplacementActivity, which makes four lookups.
   */
  @Override
  public void inject(DeliverableReplacementActivity deliverableReplacementActivity) {
    injectDeliverableReplacementActivity(deliverableReplacementActivity);
  }

  /**
   * Forwards to injectStoreServicesSelectionActivity, which makes seven lookups.
   */
  @Override
  public void inject(StoreServicesSelectionActivity storeServicesSelectionActivity) {
    injectStoreServicesSelectionActivity(storeServicesSelectionActivity);
  }

  /**
   * Forwards to injectExpressStoreMainActivity, which makes four lookups.
   */
  @Override
  public void inject(ExpressStoreMainActivity expressStoreMainActivity) {
    injectExpressStoreMainActivity(expressStoreMainActivity);
  }

  /**
   * Forwards to injectShopCategoriesActivity, which makes five lookups.
   */
  @Override
  public void inject(ShopCategoriesActivity shopCategoriesActivity) {
    injectShopCategoriesActivity(shopCategoriesActivity);
  }

  /**
   * Forwards to injectPaymentMethodAddActivity, which makes five lookups including Retrofit.
   */
  @Override
  public void inject(PaymentMethodAddActivity paymentMethodAddActivity) {
    injectPaymentMethodAddActivity(paymentMethodAddActivity);
  }

  /**
   * Forwards to injectDeliveryDetailsActivity, which makes four lookups.
   */
  @Override
  public void inject(DeliveryDetailsActivity deliveryDetailsActivity) {
    injectDeliveryDetailsActivity(deliveryDetailsActivity);
  }

  /**
   * Forwards to injectWeb3dSecureJOPendingPageActivity, which makes four lookups.
   */
  @Override
  public void inject(Web3dSecureJOPendingPageActivity web3dSecureJOPendingPageActivity) {
    injectWeb3dSecureJOPendingPageActivity(web3dSecureJOPendingPageActivity);
  }

  /**
   * Forwards to injectTippingActivity, which makes four lookups.
   */
  @Override
  public void inject(TippingActivity tippingActivity) {
    injectTippingActivity(tippingActivity);
  }

  /**
   * Forwards to injectRatingReplacementActivity, which makes four lookups.
   */
  @Override
  public void inject(RatingReplacementActivity ratingReplacementActivity) {
    injectRatingReplacementActivity(ratingReplacementActivity);
  }

  /**
   * Forwards to injectRatingShopperActivity, which makes four lookups.
   */
  @Override
  public void inject(RatingShopperActivity ratingShopperActivity) {
    injectRatingShopperActivity(ratingShopperActivity);
  }

  /**
   * Forwards to injectRatingRunnerActivity, which makes four lookups.
   */
  @Override
  public void inject(RatingRunnerActivity ratingRunnerActivity) {
    injectRatingRunnerActivity(ratingRunnerActivity);
  }

  /**
   * Forwards to injectReviewItemsActivity, which makes four lookups.
   */
  @Override
  public void inject(ReviewItemsActivity reviewItemsActivity) {
    injectReviewItemsActivity(reviewItemsActivity);
  }

  /**
   * Forwards to injectReceiptActivity, which makes four lookups.
   */
  @Override
  public void inject(ReceiptActivity receiptActivity) {
    injectReceiptActivity(receiptActivity);
  }

  /**
   * Forwards to injectPaymentMethodLinkActivity, which makes four lookups.
   */
  @Override
  public void inject(PaymentMethodLinkActivity paymentMethodLinkActivity) {
    injectPaymentMethodLinkActivity(paymentMethodLinkActivity);
  }

  /**
   * Forwards to injectPaymentMethodProcessActivity, which makes four lookups.
   */
  @Override
  public void inject(PaymentMethodProcessActivity paymentMethodProcessActivity) {
    injectPaymentMethodProcessActivity(paymentMethodProcessActivity);
  }

  @Override
  public void inject(ItemsDao itemsDao) {
  }

  /**
   * Collects the one required input, an AppComponent, before a DaggerActivityComponent is built.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called. build() checks it, and the component's constructor
     * copies it through initialize.
     */
    public AppComponent appComponent;

    /**
     * Rejects null at once: Preconditions.checkNotNull throws NullPointerException, so build()
     * fails only when this setter was never called. A second call replaces the first component,
     * and the method returns this for chaining.
     */
    public Builder appComponent(AppComponent component) {
      appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * For example, new Builder().build() finds appComponent null and throws IllegalStateException
     * naming AppComponent. By contrast, builder().appComponent(c).build() returns a component
     * whose lookups go to c. Each call creates a new DaggerActivityComponent.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The declared return type is the ActivityComponent interface. Callers of build() see only
      // its methods unless they cast to reach the public injectX methods.
      return new DaggerActivityComponent(this);
    }

    /**
     * Public no-argument constructor; builder() is the other way to get a Builder. Either way,
     * appComponent starts out null.
     */
    public Builder() {
    }
  }
}

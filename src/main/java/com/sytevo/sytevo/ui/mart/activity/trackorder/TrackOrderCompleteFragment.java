/*
 * Shows the final state of one job order from a tracked checkout (completed, cancelled or failed)
 * with a shop header, an item grid, a cost breakdown, a refund or extra-charge notice and action
 * buttons. The order is parsed from IntentDataHolder JSON in onCreate and replaced by the hosting
 * TrackOrderActivity's copy where needed. onResume hands that copy to updateUI, which runs
 * setShopView, setOrderBreakDown (which may call updateRefundView) and setupShopItemsAdapter in
 * that order. Taps go to the hosting activity's listener, launch the FAQ or receipt screens, or
 * send an add-back-to-cart request. That request's Rx subscription is held in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity;
import com.sytevo.sytevo.ui.mart.adapter.TrackOrderDeliverableAdapter;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.ui.mart.customview.ShopView;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.EntityIdSort;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Must be hosted by TrackOrderActivity: onViewCreated and onResume cast requireActivity() to it,
 * so any other host throws ClassCastException.
 */
public class TrackOrderCompleteFragment extends BaseFragment {

    /**
     * Holds the add-back-to-cart subscription so onDestroyView can cancel it before its callbacks
     * touch views that no longer exist.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts empty and is set in onViewCreated from the current job order; addItemBackToCart sends
     * it to the API.
     */
    private String jobOrderId = "";
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so
     * every forwarding method checks it for null first.
     */
    private OnFragmentInteractionListener listener;

    @Inject
    ApiController apiController;
    @BindView(R.id.ll_item_back_to_cart)
    LinearLayoutCompat llItemBackToCart;
    @BindView(R.id.btn_cancel_item_back_to_cart)
    Button btnCancelledItemBackToCart;
    @BindView(R.id.pd_cancel_jo_pending)
    ProgressBar pdCancelJoPending;
    @BindView(R.id.iv_cancel_green_check)
    ImageView ivCancelGreenCheck;
    @BindView(R.id.cl_button)
    ConstraintLayout cl_button;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.toolbar_close_image)
    ImageView toolbar_close;
    @BindView(R.id.toolbar_close_label)
    TextView toolbar_close_label;
    @BindView(R.id.banner_cancelled_viewpager)
    ViewPager bannerCancelledViewpager;
    @BindView(R.id.txt_status_description_cancelled)
    TextView txtStatusDescriptionCancelled;
    @BindView(R.id.txt_status_description)
    TextView txtStatusDescription;
    @BindView(R.id.shop_view)
    ShopView shopView;
    @BindView(R.id.order_break_down)
    OrderBreakDownView order_break_down;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.layout_items)
    ConstraintLayout layoutItems;
    @BindView(R.id.ll_complete_buttons)
    LinearLayoutCompat llCompleteButtons;
    @BindView(R.id.btn_rate_your_experience)
    Button btnRateYourExperience;
    @BindView(R.id.btn_complete_need_help)
    Button btnCompleteNeedHelp;
    @BindView(R.id.btn_complete_view_receipt)
    Button btnCompleteViewReceipt;
    @BindView(R.id.layout_exceeded_refund)
    ConstraintLayout layoutExceededRefund;
    @BindView(R.id.txt_exceeded_refund)
    TextView txtExceededRefund;
    @BindView(R.id.txt_exceeded_refund_label)
    TextView txtExceededRefundLabel;
    @BindView(R.id.txt_exceeded_refund_details)
    TextView txtExceededRefundDetails;
    @BindView(R.id.txt_learn_more_refund)
    TextView txtLearnMoreRefund;

    /**
     * The order being shown. onCreate fills it from the intent holder, and onViewCreated and
     * onResume may replace it with the activity's copy; the click handlers and updateRefundView
     * read this field directly.
     */
    private OrderItem orderItem;

    /**
     * Opens the FAQ learn-more screen for the card refund notice, passing all job order ids of the
     * checkout combined into one string.
     */
    private void onCardRefundLearnMoreClicked(View view) {
        Bundle extras = new Bundle();
        extras.putString("faqEmailJobOrderIds", AppUtil.combineIds(orderItem.jobOrders));
        getParentActivity().launchNextPage(getParentActivity(), FaqLearnMoreActivity.class, false, extras);
    }

    /**
     * Does the same as the card handler, but is wired from the direct-debit refund branch of
     * updateRefundView.
     */
    private void onBankRefundLearnMoreClicked(View view) {
        Bundle extras = new Bundle();
        extras.putString("faqEmailJobOrderIds", AppUtil.combineIds(orderItem.jobOrders));
        getParentActivity().launchNextPage(getParentActivity(), FaqLearnMoreActivity.class, false, extras);
    }

    /**
     * Forwards the current order to the host so the host can show its items.
     */
    private void onLayoutItemsClicked(View view) {
        onItemsPressed(orderItem);
    }

    private void onRatingButtonClicked(View view) {
        onRatingPressed();
    }

    /**
     * Linked to the breakdown's card disclaimer. It only opens the learn-more FAQ for card or
     * direct-debit payments whose payment_status is not "pending", and only while a parent
     * activity exists; other modes do nothing.
     */
    private void onPaymentInfoClicked(OrderItem orderItem, View view) {
        PaymentMode paymentMode = PaymentMode.fromString(orderItem.checkout.attributes.payment_mode);

        if (paymentMode.equals(PaymentMode.PAYMENT_CARD) || paymentMode.equals(PaymentMode.DIRECT_DEBIT)) {
            if (getParentActivity() != null && !orderItem.checkout.attributes.payment_status.equals("pending")) {
                Bundle extras = new Bundle();
                extras.putString("faqEmailJobOrderIds", AppUtil.combineIds(orderItem.jobOrders));
                getParentActivity().launchNextPage(getParentActivity(), FaqLearnMoreActivity.class, false, extras);
            }
        }
    }

    /**
     * Builds a fragment with no arguments; the order data reaches it through IntentDataHolder and
     * the host activity instead.
     */
    public static TrackOrderCompleteFragment newInstance(String param1) {
        return new TrackOrderCompleteFragment();
    }

    private void onNeedHelpClicked(View view) {
        openDeliveryFaq();
    }

    /**
     * Logs the tap, then launches ReceiptActivity with the checkout id, the job orders' toString
     * form, and the checkout's job-order ids joined with ", ". For example, ids 12 and 15 become
     * "12, 15". Nothing happens if the fragment has no parent activity.
     */
    private void onViewReceiptClicked(OrderItem orderItem, View view) {
        CrashLogger.logUserAction(CrashLogger.getId(view));

        if (getParentActivity() != null) {
            List<String> jobOrdersId = AppUtil.getListIds(orderItem.checkout, "job-orders");

            String ids = TextUtils.join(", ", jobOrdersId);

            Bundle extras = new Bundle();
            extras.putString("CHECKOUT_ID", orderItem.checkout.id);
            extras.putString("JOB_ORDERS", orderItem.jobOrders.toString());
            extras.putString("JOB_ORDERS_IDS", ids);
            getParentActivity().launchNextPage(getParentActivity(), ReceiptActivity.class, false, extras);
        }
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject( this );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null when the host does not implement the interface, which turns the
        // item and rating taps into no-ops.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IntentDataHolder is a process-wide singleton; when the "ORDER_ITEM" key is present, its
        // value is a JSON string that Gson turns back into an OrderItem.
        IntentDataHolder intentData = IntentDataHolder.getInstance();

        if (intentData.hasIntentData("ORDER_ITEM")) {
            String orderItemJson = (String) intentData.getIntentData("ORDER_ITEM");
            orderItem = new Gson().fromJson(orderItemJson, OrderItem.class);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_track_order_complete, container, false);
        // Binds all @BindView fields to the inflated layout. Every view access below depends on
        // this having run first.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending request but keeps the container usable, so a later view of
        // the same fragment can add new subscriptions.
        disposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onItemsPressed(OrderItem orderItem) {
        if (listener != null) {
            listener.onItemsClicked(orderItem);
        }
    }

    public void onRatingPressed() {
        if (listener != null) {
            listener.onClickedRating();
        }
    }

    public void onReferralPressed() {
        if (listener != null) {
            listener.onReferralClicked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Always replaces the order with the activity's current copy before redrawing, so data the
        // activity refreshed while this fragment was paused shows up on return.
        TrackOrderActivity activity = (TrackOrderActivity) requireActivity();
        orderItem = activity.getOrderItem();

        updateUI(orderItem);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to the activity's order when the intent holder had none or its copy lacks a
        // job order. The next line still needs jobOrder to be non-null, or it throws.
        if (orderItem == null || orderItem.jobOrder == null) {
            TrackOrderActivity activity = (TrackOrderActivity) requireActivity();
            orderItem = activity.getOrderItem();
        }

        jobOrderId = orderItem.jobOrder.id;

        // Only these two listeners are set here. The toolbar and back-to-cart listeners are set in
        // setupToolbar, and the breakdown, help and receipt listeners are reattached on every
        // setOrderBreakDown call.
        layoutItems.setOnClickListener(this::onLayoutItemsClicked);
        btnRateYourExperience.setOnClickListener(this::onRatingButtonClicked);

        setupToolbar();
    }

    /**
     * Fills the breakdown and decides which action rows show. The checks run in order so that a
     * cancelled or failed current job order overrides the receipt block's hiding of the
     * back-to-cart row. For a completed order it then compares the original and final charges to
     * decide whether to show a refund or extra-charge notice.
     */
    public void setOrderBreakDown(OrderItem orderItem) {
        order_break_down.populate(PageType.HISTORYDETAILS, false, orderItem);

        order_break_down.tv_cc_disclaimer.setOnClickListener((view) -> onPaymentInfoClicked(orderItem, view));

        int completedCount = 0;
        int cancelledCount = 0;
        // Counts job-order references on the checkout. The loop below walks the loaded job order
        // entities, so the two sources are expected to hold the same set.
        int consignmentCount = orderItem.checkout.relationships.job_orders.data.length;

        for (Entity e : orderItem.jobOrders) {
            // The delivery_status check comes first, so a job order whose delivery is completed is
            // never counted as cancelled, whatever its status.
            if (e.attributes.delivery_status.equalsIgnoreCase("completed")) {
                completedCount++;
            } else if (e.attributes.status.equalsIgnoreCase("cancelled")
                    || e.attributes.status.equalsIgnoreCase("failed")) {
                cancelledCount++;
                // This is recomputed on each cancelled job order, so it ends as total minus
                // cancelled. For example, 4 job orders with 1 cancelled gives 3. It stays the total
                // when none are cancelled.
                consignmentCount = orderItem.checkout.relationships.job_orders.data.length - cancelledCount;
            }
        }

        btnCompleteNeedHelp.setOnClickListener(this::onNeedHelpClicked);
        btnCompleteViewReceipt.setOnClickListener((view -> onViewReceiptClicked(orderItem, view)));

        // The receipt button shows when every job order is completed, or when every non-cancelled
        // one is. For example, 4 job orders with 1 failed and 3 completed gives consignmentCount
        // 3, which equals completedCount 3. With 2 still in progress, nothing here changes.
        if (orderItem.checkout.relationships.job_orders.data.length == completedCount || consignmentCount == completedCount) {
            btnCompleteViewReceipt.setVisibility(View.VISIBLE);
            order_break_down.hasEndSeparator(false);
            llItemBackToCart.setVisibility(View.GONE);
        }

        // This runs after the receipt block. When the current job order is cancelled or failed,
        // the normal buttons are hidden and the back-to-cart row is shown again, even if the block
        // above had hidden it.
        if (orderItem.jobOrder.attributes.status.equalsIgnoreCase("cancelled")
                || orderItem.jobOrder.attributes.status.equalsIgnoreCase("failed")) {
            cl_button.setVisibility(View.GONE);
            order_break_down.hasEndSeparator(false);
            llCompleteButtons.setVisibility(View.GONE);
            llItemBackToCart.setVisibility(View.VISIBLE);
        }

        if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("completed")) {
            // Leaves room for the bottom buttons. updateRefundView resets this padding to zero
            // when it shows the notice, because the notice then takes over the bottom spacing.
            order_break_down.setPadding(0, 0, 0, (int) AppUtil.convertDpToPixel(100f, getParentActivity()));

            AttributesBase jobOrderAttributes = orderItem.jobOrder.attributes;
            // Both totals add the same delivery and shopping fees, so they differ only by
            // deliverables: originally ordered versus actually purchased, in cents.
            long originalCharge = jobOrderAttributes.original_deliverables_amount_in_cents + jobOrderAttributes.delivery_fee_in_cents + jobOrderAttributes.shopping_fee_in_cents;
            long finalCharge = jobOrderAttributes.purchased_deliverables_amount_in_cents + jobOrderAttributes.delivery_fee_in_cents + jobOrderAttributes.shopping_fee_in_cents;

            // The displayed final charge comes from the checkout total, not from finalCharge
            // above. A pending transaction shows the zero string resource, and a negative total is
            // shown as "0.00" rather than a negative bill.
            long checkoutTotal = orderItem.getCheckoutTotal(false, false);

            String correctFinalCharge;
            if (orderItem.isPendingTransaction) {
                correctFinalCharge = getString(R.string.zero);
            } else if (checkoutTotal < 0) {
                correctFinalCharge = "0.00";
            } else {
                correctFinalCharge = StringUtil.getDisplayedBill(checkoutTotal);
            }

            // Equal charges show no notice. For example, original 14900 and final 12900 give
            // updateRefundView(false, 2000, ...), a green refund notice; final 16000 gives
            // updateRefundView(true, 1100, ...), a red exceeded-amount notice.
            if (originalCharge != finalCharge) {
                if (originalCharge > finalCharge) {
                    updateRefundView(false, originalCharge - finalCharge, correctFinalCharge);
                } else {
                    updateRefundView(true, finalCharge - originalCharge, correctFinalCharge);
                }
            }
        }
    }

    public void setShopView(OrderItem orderItem) {
        shopView.populate(orderItem);
    }

    /**
     * Drops returned deliverables, merges entries that share a product id, sorts the result with
     * EntityIdSort and shows it in a five-column grid. Each call builds a fresh adapter.
     */
    public void setupShopItemsAdapter(List<Entity> deliverablelist) {
        List<Entity> notReturnedDeliverables = AppUtil.getNotReturnedDeliverables(deliverablelist);

        // Five columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        rvItems.setLayoutManager(layoutManager);


        List<Entity> deliverables = AppUtil.groupDeliverablesByProductId(notReturnedDeliverables);
        Collections.sort(deliverables, new EntityIdSort());
        TrackOrderDeliverableAdapter adapter = new TrackOrderDeliverableAdapter(getContext(), deliverables);

        rvItems.setAdapter(adapter);
    }

    public void setupToolbar() {
        // Local variables.
        Window window = getParentActivity().getWindow();

        // Set new status bar color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar color only applies when the window draws the system bar backgrounds and
        // the translucent-status flag is off, which is why both flags change before the color is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), R.color.store_page_toolbar_background));

        toolbar_close.setOnClickListener(this::onCloseClicked);
        // Back-to-cart is wired here once, so its state is driven only through
        // updateBackToCartButton.
        btnCancelledItemBackToCart.setOnClickListener(this::onBackToCartClicked);
    }

    private void onCloseClicked(View view) {
        getParentActivity().onBackPressed();
    }

    private void onBackToCartClicked(View view) {
        // Disabled before the request starts so repeated taps do not send duplicate
        // add-back-to-cart calls. updateBackToCartButton makes it clickable again on failure, or
        // leaves it off once the items are back in the cart.
        btnCancelledItemBackToCart.setClickable(false);
        addItemBackToCart();
    }

    private void addItemBackToCart() {
        pdCancelJoPending.setVisibility(View.VISIBLE);

        // Runs the call on the IO scheduler and delivers results on the main thread, since every
        // callback below touches views.
        apiController.addItemBackToCart(jobOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SingleEntityResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the composite so onDestroyView can cancel the call.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SingleEntityResponse response) {
                        pdCancelJoPending.setVisibility(View.GONE);

                        Entity entity = response.data;
                        if (entity == null) {
                            return;
                        }

                        // The server's deliverables_back_to_items flag decides the button state.
                        // True locks the button and shows the success text and green check; false
                        // leaves it tappable.
                        updateBackToCartButton(entity.attributes.deliverables_back_to_items);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        pdCancelJoPending.setVisibility(View.GONE);
                        // Passing false makes the button tappable again so the user can retry
                        // after the error is shown.
                        updateBackToCartButton(false);
                        AppUtil.showError(TrackOrderCompleteFragment.this, e);
                    }

                    @Override
                    public void onComplete() {
                        pdCancelJoPending.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * This method owns the whole button state: clickable and enabled are always the inverse of the
     * flag, and the text and check icon follow it. updateUI calls it with the order's own flag so
     * the state survives a reload.
     */
    private void updateBackToCartButton(boolean isDeliverablesAddedToCart) {
        btnCancelledItemBackToCart.setClickable(!isDeliverablesAddedToCart);
        btnCancelledItemBackToCart.setEnabled(!isDeliverablesAddedToCart);
        btnCancelledItemBackToCart.setText(isDeliverablesAddedToCart
                ? R.string.button_item_success_back_to_cart
                : R.string.button_item_back_to_cart
        );

        ivCancelGreenCheck.setVisibility(isDeliverablesAddedToCart ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing for a null order. Shop and item sections depend only on their own data, while
     * the status, banner, rating, shop view and breakdown parts all need a job order.
     */
    public void updateUI(OrderItem orderItem) {
        if (orderItem != null) {

            if (orderItem.shop != null) {
                // Express shops show only their name; other shops append the location name after a
                // space.
                if (orderItem.shop.attributes.express) {
                    toolbar_close_label.setText(orderItem.shop.attributes.name);
                } else {
                    toolbar_close_label.setText(String.format("%s %s", orderItem.shop.attributes.name, orderItem.shop.attributes.location_name));
                }
            }

            if (orderItem.jobOrder != null) {

                if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("cancelled") ||
                        orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("failed")) {
                    bannerCancelledViewpager.setVisibility(View.VISIBLE);
                } else {
                    bannerCancelledViewpager.setVisibility(View.GONE);
                }

                // Banners are loaded for "assigning" as well, although the pager is only made
                // visible above for cancelled or failed. The instanceof check avoids a cast
                // failure under another host.
                if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("cancelled") ||
                        orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("assigning") ||
                        orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("failed")) {
                    if (getParentActivity() instanceof TrackOrderActivity) {
                        TrackOrderActivity activity = (TrackOrderActivity) requireActivity();
                        activity.loadBanners(bannerCancelledViewpager);
                    }
                }

                // Only a completed job order updates the rating button: rateable orders get an
                // enabled prompt, and the rest get a disabled thank-you text.
                if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("completed")) {
                    if (orderItem.jobOrder.attributes.rateable) {
                        btnRateYourExperience.setText(R.string.rate_your_experience);
                        btnRateYourExperience.setEnabled(true);
                    } else {
                        btnRateYourExperience.setText(R.string.feedback_thanks);
                        btnRateYourExperience.setEnabled(false);
                    }
                }

                // Cancelled and failed orders both hide the rating button and restore the
                // back-to-cart state. Cancelled uses its own description view, while failed reuses
                // the general one with HTML text from the failed_job_order resource.
                if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("cancelled")) {
                    txtStatusDescriptionCancelled.setVisibility(View.VISIBLE);
                    txtStatusDescription.setVisibility(View.GONE);
                    btnRateYourExperience.setVisibility(View.GONE);

                    updateBackToCartButton(orderItem.jobOrder.attributes.deliverables_back_to_items);
                } else if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("failed")) {
                    txtStatusDescriptionCancelled.setVisibility(View.GONE);
                    txtStatusDescription.setVisibility(View.VISIBLE);
                    String failed_description = getParentActivity().getResources().getString(R.string.failed_job_order);
                    txtStatusDescription.setText(Html.fromHtml(failed_description));
                    btnRateYourExperience.setVisibility(View.GONE);

                    updateBackToCartButton(orderItem.jobOrder.attributes.deliverables_back_to_items);
                } else {
                    txtStatusDescriptionCancelled.setVisibility(View.GONE);
                    txtStatusDescription.setVisibility(View.VISIBLE);
                    String description = getParentActivity().getResources().getString(R.string.complete_job_order);
                    txtStatusDescription.setText(Html.fromHtml(description));
                }

                // The shop view comes before the breakdown because setOrderBreakDown and
                // updateRefundView read button visibilities that the status branches above have
                // just set.
                setShopView(orderItem);
                setOrderBreakDown(orderItem);
            }

            if (orderItem.deliverables != null) {
                setupShopItemsAdapter(orderItem.deliverables);
            }
        }
    }

    /**
     * Only acts on a completed job order that is no longer rateable. With only a runner, the
     * button hides when that runner has no rating. With both a shopper and a runner, it shows only
     * if both are rated. In every other case it hides. A runner-only order that has a rating
     * leaves the button as it was.
     */
    public void updateViewForRating(OrderItem orderItem) {
        if (orderItem != null) {
            if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("completed") && !orderItem.jobOrder.attributes.rateable) {
                if (orderItem.primaryShopperConsignment == null && orderItem.primaryRunnerConsignment != null) {
                    if (orderItem.primaryRunnerConsignment.relationships.consignment_rating.data == null) {
                        btnRateYourExperience.setVisibility(View.GONE);
                    }
                } else if (orderItem.primaryShopperConsignment != null && orderItem.primaryRunnerConsignment != null) {

                    if (orderItem.primaryShopperConsignment.relationships.consignment_rating.data != null && orderItem.primaryRunnerConsignment.relationships.consignment_rating.data != null) {
                        btnRateYourExperience.setVisibility(View.VISIBLE);
                    } else {
                        btnRateYourExperience.setVisibility(View.GONE);
                    }
                } else {
                    btnRateYourExperience.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the FAQ categories limited to delivery topics, tagged with the current job order id,
     * using request code 1.
     */
    private void openDeliveryFaq() {
        Intent intent = new Intent(getActivity(), FaqCategoriesActivity.class);
        intent.putExtra("only_load_delivery_faq", true);
        intent.putExtra("faqEmailSupportId", orderItem.jobOrder.id);
        startActivityForResult(intent, 1);
    }

    /**
     * Reads payment_mode from the orderItem field, not from setOrderBreakDown's parameter, so the
     * field must hold the order being shown, as it does when updateUI runs from onResume. Card,
     * direct-debit and e-wallet modes each show the notice; any other mode only pads the hidden
     * notice.
     */
    private void updateRefundView(boolean isRefund, long amount, String finalCharge) {
        // A null payment_mode throws on contentEquals below.
        String paymentMode = orderItem.checkout.attributes.payment_mode;

        if (paymentMode.contentEquals(PaymentMode.PAYMENT_CARD.getValue())) {
            layoutExceededRefund.setVisibility(View.VISIBLE);
            order_break_down.setPadding(0, 0, 0, 0);

            // The bottom padding matches the buttons that may sit over the notice. With the
            // complete buttons and the receipt button both visible it is 115dp, with only the
            // complete buttons it is 60dp, and with neither it is 9dp. These visibilities were set
            // earlier in setOrderBreakDown.
            if (llCompleteButtons.getVisibility() == View.VISIBLE) {
                if (btnCompleteViewReceipt.getVisibility() == View.VISIBLE) {
                    layoutExceededRefund.setPadding(
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(115f, getParentActivity()));
                } else {
                    layoutExceededRefund.setPadding(
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(60f, getParentActivity()));
                }
            } else {
                layoutExceededRefund.setPadding(
                        (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(9f, getParentActivity()));
            }

            // A true flag means the purchase exceeded the original charge and shows a red notice
            // with no learn-more link. A false flag shows the green refunded-to-card text,
            // formatted with the final charge and the refunded amount, plus the learn-more link.
            if (isRefund) {
                txtExceededRefundLabel.setText(getString(R.string.exceeded_amount));
                txtExceededRefundDetails.setText(getString(R.string.item_adjustment_card));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(getParentActivity(), R.drawable.rounded_light_red_bg));
            } else {
                txtExceededRefundLabel.setText(getString(R.string.amount_refunded_to_your_card));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(getParentActivity(), R.drawable.rounded_light_green_bg));
                txtExceededRefundDetails.setText(getString(R.string.final_charge_card, finalCharge, StringUtil.getDisplayedBill(amount)));
                txtLearnMoreRefund.setVisibility(View.VISIBLE);

                txtLearnMoreRefund.setOnClickListener(this::onCardRefundLearnMoreClicked);
            }

            // The headline amount is always the absolute difference that setOrderBreakDown passed
            // in, formatted as a bill.
            txtExceededRefund.setText(StringUtil.getDisplayedBill(amount));
        } else if (paymentMode.contentEquals(PaymentMode.DIRECT_DEBIT.getValue())) {
            layoutExceededRefund.setVisibility(View.VISIBLE);

            order_break_down.setPadding(0, 0, 0, 0);

            if (llCompleteButtons.getVisibility() == View.VISIBLE) {
                if (btnCompleteViewReceipt.getVisibility() == View.VISIBLE) {
                    layoutExceededRefund.setPadding(
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(115f, getParentActivity()));
                } else {
                    layoutExceededRefund.setPadding(
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(60f, getParentActivity()));
                }
            } else {
                layoutExceededRefund.setPadding(
                        (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(9f, getParentActivity()));
            }

            // Uses the same split as the card branch, with bank-account texts and the bank
            // learn-more handler.
            if (isRefund) {
                txtExceededRefundLabel.setText(getString(R.string.exceeded_amount));
                txtExceededRefundDetails.setText(getString(R.string.item_adjustment_bank_account));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(getParentActivity(), R.drawable.rounded_light_red_bg));
            } else {
                txtExceededRefundLabel.setText(getString(R.string.amount_refunded_to_your_bank_account));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(getParentActivity(), R.drawable.rounded_light_green_bg));
                txtExceededRefundDetails.setText(getString(R.string.final_charge_bank_account, finalCharge, StringUtil.getDisplayedBill(amount)));
                txtLearnMoreRefund.setVisibility(View.VISIBLE);

                txtLearnMoreRefund.setOnClickListener(this::onBankRefundLearnMoreClicked);
            }

            txtExceededRefund.setText(StringUtil.getDisplayedBill(amount));
        } else if (paymentMode.contentEquals(PaymentMode.EWALLET.getValue())) {
            layoutExceededRefund.setVisibility(View.VISIBLE);

            order_break_down.setPadding(0, 0, 0, 0);

            if (llCompleteButtons.getVisibility() == View.VISIBLE) {
                if (btnCompleteViewReceipt.getVisibility() == View.VISIBLE) {
                    layoutExceededRefund.setPadding(
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(115f, getParentActivity()));
                } else {
                    layoutExceededRefund.setPadding(
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                            (int) AppUtil.convertDpToPixel(60f, getParentActivity()));
                }
            } else {
                layoutExceededRefund.setPadding(
                        (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(9f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(12f, getParentActivity()),
                        (int) AppUtil.convertDpToPixel(9f, getParentActivity()));
            }

            // The e-wallet branch sets the same texts and colors but never shows or wires the
            // learn-more link.
            if (isRefund) {
                txtExceededRefundLabel.setText(getString(R.string.exceeded_amount));
                txtExceededRefundDetails.setText(getString(R.string.item_adjustment_gcash));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(getParentActivity(), R.drawable.rounded_light_red_bg));
            } else {
                txtExceededRefundLabel.setText(getString(R.string.amount_refunded_to_your_gcash));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(getParentActivity(), R.drawable.rounded_light_green_bg));
                txtExceededRefundDetails.setText(getString(R.string.final_charge_gcash, finalCharge, StringUtil.getDisplayedBill(amount)));
            }

            txtExceededRefund.setText(StringUtil.getDisplayedBill(amount));
        } else {
            // These values are raw pixels, unlike the dp-converted padding above, and the notice's
            // visibility is not changed here.
            layoutExceededRefund.setPadding(0, 0, 0, 100);
        }
    }

    /**
     * Callbacks the host activity implements to receive item, rating and referral taps; the
     * fragment forwards a tap only while a host listener is attached.
     */
    public interface OnFragmentInteractionListener {
        void onItemsClicked(OrderItem orderItem);
        void onClickedRating();
        void onReferralClicked();
    }
}

/*
 * Shows the receipt for one checkout. onCreate binds the views, builds a ReceiptPresenter with the
 * injected ApiController, sets up the shop list and asks the presenter to load the checkout from
 * the launching intent's extras. Results come back through the View2 callbacks: setCheckout stores
 * the checkout id and job orders, setJobOrders fills the shop list, setOrderBreakDown fills the
 * breakdown, payment icon and final charge, and setPaymentMethod sets the payment label.
 * ButterKnife.bind must run before any bound view is touched, and setupShopAdapter must run before
 * setJobOrders, or shopNameAdapter is null.
 */
package com.sytevo.sytevo.ui.mart.activity.viewreceipt;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.ViewReceiptShopNameAdapter;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import unnamed.ReceiptPresenter;

public class ViewReceiptActivity extends BaseActivity implements ViewReceiptContract.View2 {

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    @BindView(R.id.rv_view_receipt_shopname)
    public RecyclerView rv_view_shopname;
    /**
     * Not bound by ButterKnife; it is created in setupShopAdapter and filled by setJobOrders.
     */
    public ViewReceiptShopNameAdapter shopNameAdapter;

    @BindView(R.id.order_break_down)
    public OrderBreakDownView order_break_down;

    @BindView(R.id.tv_receipt_payment_method)
    public TextView tv_receipt_payment_method;

    @BindView(R.id.tv_receipt_final_charge)
    public TextView tv_receipt_final_charge;

    @BindView(R.id.iv_receipt_payment_method)
    public ImageView iv_receipt_payment_method;

    @BindView(R.id.cl_disclaimer)
    public ConstraintLayout cl_disclaimer;

    @BindView(R.id.tvdisclaimer)
    public TextView tv_cc_disclaimer;




    /**
     * Built in onCreate rather than injected, so it is null until onCreate has run.
     */
    public ReceiptPresenter presenter;


    /**
     * Intent extra keys; this class does not read them itself and hands the whole extras bundle to
     * the presenter.
     */
    public static final String BUNDLE_CHECKOUT_ID = "CHECKOUT_ID";
    public static final String BUNDLE_JOB_ORDERS = "JOB_ORDERS";

    /**
     * Both keep their defaults until setCheckout runs, and onResume checks them to decide whether
     * to reload.
     */
    public String checkoutId;
    public List<Entity> jobOrders = new ArrayList<>();
    /**
     * Must be set before onCreate builds the presenter, or the presenter receives null.
     */
    @Inject public ApiController apiController55;


    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_receipt);
        // Binding must come before setupShopAdapter, which uses rv_view_shopname.
        ButterKnife.bind(this);
        presenter =  new ReceiptPresenter(this,apiController55);

        setupShopAdapter();
        // requireNonNull throws a NullPointerException if the activity was started without extras.
        presenter.loadCheckout(this,Objects.requireNonNull(getIntent().getExtras()));



    }

    @Override
    public void onError(Object o) {
        AppUtil.showError(this, o);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped until setCheckout has supplied an id; after that, each return to the screen
        // reloads the order items for the stored checkout.
        if (checkoutId != null && jobOrders != null)
            presenter.loadOrderItems(this, checkoutId, jobOrders);


    }

    @Override
    public void setCheckout(String checkoutId, List<Entity> orders) {
        this.checkoutId = checkoutId;
        this.jobOrders = orders;
    }

    @Override
    public void setJobOrders(final List<OrderItem> orders) {
        shopNameAdapter.updateViewShopAdapter(orders);

    }

    @Override
    public void setOrderBreakDown(OrderItem order) {
        // A null order, or one without a checkout, leaves the breakdown, icon and charge as they
        // were.
        if (order != null && order.checkout != null) {
            order_break_down.populateCO(PageType.HISTORYDETAILS, true, order);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            tv_cc_disclaimer.setTypeface(typeface);

            PaymentMode mode = PaymentMode.fromString(order.checkout.attributes.payment_mode);
            // Cash and card or direct-debit modes get fixed icons. For an e-wallet, the gateway is
            // compared case-insensitively with WALLET_GCASH's value, which picks one mini logo on
            // a match and the other wallet logo otherwise. Any other mode leaves the icon
            // unchanged.
            if (mode.equals(PaymentMode.CASH_ON_DELIVERY)) {
                iv_receipt_payment_method.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payment_cash));
            } else if (mode.equals(PaymentMode.PAYMENT_CARD)
                    || mode.equals(PaymentMode.DIRECT_DEBIT)){
                iv_receipt_payment_method.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payment_card));
            }
            else if (mode.equals(PaymentMode.EWALLET)) iv_receipt_payment_method.setImageDrawable(
                    ContextCompat.getDrawable(this, order.checkout.attributes.payment_gateway.equalsIgnoreCase(PaymentMode.WALLET_GCASH.getValue()) ? R.drawable.image_logo_gcash_mini : R.drawable.image_logo_paymaya));



            // Card, direct-debit and e-wallet payments subtract paid_cash_difference_in_cents from
            // the total and show the disclaimer block. For example, a total of 50000 minus 10000
            // shows getDisplayedBill(40000), while a difference of 60000 gives -10000 and shows
            // "0.00".
            if (order.checkout != null
                    && (mode.equals(PaymentMode.PAYMENT_CARD) || mode.equals(PaymentMode.DIRECT_DEBIT) || mode.equals(PaymentMode.EWALLET))) {
                long finalShop = order.getCheckoutTotal(true,false) - order.checkout.attributes.paid_cash_difference_in_cents;
                tv_receipt_final_charge.setText(finalShop >= 0 ? StringUtil.getDisplayedBill(finalShop) : "0.00");
                cl_disclaimer.setVisibility(View.VISIBLE);
            }
            else {
                // Other modes show the plain total, with a negative total shown as "0.00", and
                // hide the disclaimer block.
                long finalShop = order.getCheckoutTotal(true,false);
                tv_receipt_final_charge.setText(finalShop >= 0 ? StringUtil.getDisplayedBill(order.getCheckoutTotal(true,false)) : "0.00");
                cl_disclaimer.setVisibility(View.GONE);
            }
        }
        // Runs on every call, including one with a null order, so the disclaimer text view always
        // ends up hidden.
        tv_cc_disclaimer.setVisibility(View.GONE);

    }


    @Override
    public void setupToolbar(String title) {
        // The toolbar is hidden and the status bar is coloured instead.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to take effect.
        toolbarHide();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.highlightGreen));


    }


    /**
     * Builds the vertical list of shop sections; it must run after ButterKnife.bind and before
     * setJobOrders.
     */
    public void setupShopAdapter() {
        final LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this);
        shopLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_view_shopname.setLayoutManager(shopLinearLayoutManager);
        shopNameAdapter = new ViewReceiptShopNameAdapter(this);
        rv_view_shopname.setAdapter(shopNameAdapter);
    }

    @Override
    public void setPaymentMethod(String name) {
        tv_receipt_payment_method.setText(name);
    }

    @OnClick(R.id.toolbar_back_image)
    public void backAction() {
        onBackPressed();
    }

    @Override
    public void showProgress(boolean show) {
        // INVISIBLE rather than GONE keeps both views' layout space, so the screen does not shift
        // when loading ends.
        scrollView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }








}

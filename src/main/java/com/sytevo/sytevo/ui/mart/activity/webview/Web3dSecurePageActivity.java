package com.sytevo.sytevo.ui.mart.activity.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutReferActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PaymentMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CheckoutPresenter2;

/**
 * The payment's 3-D Secure (or wallet / bank authorisation) page in a WebView. CheckoutActivity
 * opens it with request code 3 ("issue_url", "checkout-id", "first_checkout", "payment_mode",
 * "is_checkout_make_payment_failed"; job orders and shops in IntentDataHolder). When the page
 * redirects back, the checkout's payment status on the server decides: a paid checkout goes on to
 * order tracking, any other returns to the checkout with "payment_failed".
 * LoadActivity opens it for a card top-up with "issue_url", "term_url", "authorization_request" and
 * "merchant_data" (the issuer's PaReq/TermUrl/MD form); the issuer's return to term_url leads to
 * the order list.
 */
public class Web3dSecurePageActivity extends BaseActivity implements Web3dSecurePageContract.CheckoutView2 {

    /**
     * Payment pages end on ".../redirect-urls/success" or ".../redirect-urls/failure".
     */
    public static final String REDIRECT_URLS = "/redirect-urls/";

    @Inject
    public ApiController controller;

    public CheckoutPresenter2 presenter;
    public IntentDataHolder intentDataHolder;
    public WebView webView;
    public ProgressBar progressBar;

    public String checkoutId;
    public String verificationUrl;
    public String paymentMode = "";
    public boolean firstCheckout;
    public boolean isCheckoutMakePaymentFailed;
    public List<Entity> jobOrders = new ArrayList<>();
    public List<Entity> shops = new ArrayList<>();
    /**
     * Set by the first redirect, so the status is checked once.
     */
    public boolean redirected = false;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web3d_secure_page);
        toolbarShowWithBack(getString(R.string.web3d_secure_page_title));
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);

        intentDataHolder = IntentDataHolder.getInstance();
        presenter = new CheckoutPresenter2(this, controller);
        restoreCheckoutState(savedInstanceState);

        setupWebView();
        loadVerificationPage();
    }

    /**
     * The launch extras use the same keys as the saved state.
     */
    public void restoreCheckoutState(@Nullable Bundle savedInstanceState) {
        presenter.restoreCheckoutState(savedInstanceState != null ? savedInstanceState : getIntent().getExtras(), intentDataHolder);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onPageUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onPageUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                if (onPageUrl(url)) {
                    view.stopLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * A top-up's issuer form is posted; any other page is opened at its URL.
     */
    public void loadVerificationPage() {
        String authorizationRequest = getIntent().getStringExtra("authorization_request");
        if (authorizationRequest != null) {
            String form = "PaReq=" + Uri.encode(authorizationRequest)
                    + "&TermUrl=" + Uri.encode(getIntent().getStringExtra("term_url"))
                    + "&MD=" + Uri.encode(getIntent().getStringExtra("merchant_data"));
            webView.postUrl(verificationUrl, form.getBytes());
        } else {
            webView.loadUrl(verificationUrl);
        }
    }

    /**
     * Returns true for the return URLs, which are handled here rather than loaded.
     */
    public final boolean onPageUrl(String url) {
        String termUrl = getIntent().getStringExtra("term_url");
        boolean isReturn = url.contains(REDIRECT_URLS) || (termUrl != null && url.startsWith(termUrl));
        if (isReturn && !redirected) {
            redirected = true;
            if (checkoutId == null) {
                launchNextPage(this, TrackOrderListActivity.class, true);
            } else {
                presenter.loadCheckoutStatus(checkoutId);
            }
        }
        return isReturn;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("checkout-id", checkoutId);
        outState.putString("issue_url", verificationUrl);
        outState.putBoolean("first_checkout", firstCheckout);
        outState.putString("payment_mode", paymentMode);
        outState.putBoolean("is_checkout_make_payment_failed", isCheckoutMakePaymentFailed);
    }

    /**
     * Leaving the page leaves the payment unfinished, so the pending checkout is cancelled first.
     */
    @Override
    public void onBackPressed() {
        if (checkoutId != null && !redirected) {
            redirected = true;
            redirectToCheckOutPage(true);
        } else if (checkoutId == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    @Override
    public void setVerificationUrl(String verificationUrl) {
        this.verificationUrl = verificationUrl;
    }

    @Override
    public void isFirstCheckout(boolean firstCheckout) {
        this.firstCheckout = firstCheckout;
    }

    @Override
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public void setIsCheckoutMakePaymentFailed(boolean isCheckoutMakePaymentFailed) {
        this.isCheckoutMakePaymentFailed = isCheckoutMakePaymentFailed;
    }

    @Override
    public void setJobOrders(List<Entity> jobOrders) {
        this.jobOrders = jobOrders;
    }

    @Override
    public void setShops(List<Entity> shops) {
        this.shops = shops;
    }

    @Override
    public void redirectToCheckOutPage(boolean isPending) {
        if (isPending) {
            presenter.cancelCheckout(checkoutId, PaymentMode.WALLET_GCASH.getValue().equals(paymentMode));
        } else {
            returnPaymentFailed();
        }
    }

    @Override
    public void setCancelPendingCheckoutResult(Object errors) {
        returnPaymentFailed();
    }

    /**
     * CheckoutActivity shows the payment mode's failure message for this result.
     */
    public final void returnPaymentFailed() {
        Intent data = new Intent();
        data.putExtra("payment_failed", true);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void redirectToSuccessPage() {
        // A card token is spent by its payment; a new one is made from the stored card.
        if (PaymentMode.PAYMENT_CARD.getValue().equals(paymentMode)) {
            presenter.savePaymentCard();
        }
        presenter.trackPurchase(getCheckout().grandTotal);
        removeCheckout();
        setResult(RESULT_OK);
        presenter.openTrackingPage(intentDataHolder, checkoutId, jobOrders, true);
    }

    /**
     * Same pages as after a cash-on-delivery checkout: the order list, the order's tracking page
     * when there is one order, and the referral page on top while referrals remain.
     */
    @Override
    public void checkReferralToTrackingPage(Bundle bundle, boolean hasDeliverables, Boolean paymentStatus) {
        Entity profile = getProfile();
        launchNextPage(this, TrackOrderListActivity.class, true, bundle);
        if (hasDeliverables) {
            launchNextPage(this, TrackOrderActivity.class, false, bundle);
        }
        if (profile != null && profile.attributes.referrals_remaining > 0) {
            launchNextPage(this, CheckoutReferActivity.class, false);
        }
    }
}

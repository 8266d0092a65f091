/*
 * Drives one bank-account linking attempt. onCreate reads the channel code and customer id from
 * the intent extras, builds the presenter, and half a second later asks it to create a payment
 * method. The presenter answers through the view methods: it either hands over an authorization
 * URL for the embedded WebView to load, or goes straight to the success or failure screen. While
 * the WebView browses, its client checks each navigation against the two fixed redirect prefixes
 * and switches to the matching result screen. The linkSuccess flag, set by those result screens,
 * decides what the sticky button reports to the caller and whether back opens the exit dialog.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;

import javax.inject.Inject;

public class PaymentMethodProcessActivity extends BaseActivity
        implements PaymentMethodProcessContract.view {

    /**
     * Key of the string extra that onCreate passes to the presenter as the channel code.
     */
    public static final String PAYMENT_METHOD_CHANNEL_CODE = "PAYMENT_METHOD_CHANNEL_CODE";
    /**
     * Key of the string extra that onCreate stores through setXenditCustomerId.
     */
    public static final String XENDIT_CUSTOMER_ID = "XENDIT_CUSTOMER_ID";
    public static final String LINK_ACCOUNT_CHANNEL_CODE = "LINK_ACCOUNT_CHANNEL_CODE";

    /**
     * The WebView client compares URLs to this prefix with startsWith, so any navigation that
     * begins with it counts as a completed link, whatever query string follows.
     */
    public static final String success_redirection_url = "https://www.shop.example/xendit/redirect-urls/success";
    /**
     * Prefix for the failure redirect, matched the same way but only after the success prefix has
     * been ruled out.
     */
    public static final String failure_redirection_url = "https://www.shop.example/xendit/redirect-urls/failure";
    public static final String origin = "mobile_app";

    public PaymentMethodProcessPresenter presenter;
    public String xenditCustomerId;
    public String paymentMethodChannelCode;
    /**
     * Only the two result methods set this flag. The sticky button reads it to build the returned
     * status, and onBackPressed reads it to decide whether the exit dialog opens. It starts false,
     * so pressing back before any result asks for confirmation.
     */
    public boolean linkSuccess = false;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    public RelativeLayout toolbarBack;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.section_result)
    public ConstraintLayout sectionResult;
    @BindView(R.id.image_result)
    public ImageView imageResult;
    @BindView(R.id.text_result)
    public TextView textResult;
    @BindView(R.id.text_result_subtitle)
    public TextView textResultSubtitle;
    @BindView(R.id.button_sticky)
    public AppCompatButton buttonSticky;
    @BindView(R.id.progress_process)
    public ProgressBar progressBar;

    /**
     * injectApiController writes this field, and it must hold a value before initPresenter hands
     * it to the presenter.
     */
    @Inject
    public ApiController apiController;

    public Bundle extras = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_method_link_process);
        ButterKnife.bind(this);

        extras = getIntent().getExtras();
        // Without extras both fields stay null, and the delayed request still passes those nulls
        // to the presenter.
        if (extras != null) {
            paymentMethodChannelCode = getIntent().getStringExtra(PAYMENT_METHOD_CHANNEL_CODE);
            setXenditCustomerId(getIntent().getStringExtra(XENDIT_CUSTOMER_ID));
        }

        // The request that initPresenter posts cannot run until onCreate returns. So the toolbar
        // and the WebView client are always in place before an authorization URL can arrive.
        initPresenter();
        setupToolbar();
        setupWebView();
    }

    public final void initPresenter() {
        presenter = new PaymentMethodProcessPresenter(this, apiController);
        // keep in main looper
        Handler handler = new Handler(Looper.getMainLooper());
        // The main looper runs the request 500 ms later on the UI thread. The presenter's
        // callbacks therefore start from a fully built screen.
        handler.postDelayed(this::requestPaymentMethod, 500);
    }

    private void requestPaymentMethod() {
        presenter.createPaymentMethod(xenditCustomerId, paymentMethodChannelCode);
    }

    public final void setupToolbar() {
        toolbarHide();
        toolbarTitle.setText(getString(R.string.add_payment_method_title));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the authorization page. Overview mode with
        // a wide viewport zooms the page out to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // The anonymous client sends redirect matches to the two result screens and page start and
        // finish events to the spinner.
        webView.setWebViewClient(new BankAccountLinkingWebViewClient() {
            @Override
            public void onLinkBankAccountSuccess() {
                PaymentMethodProcessActivity.this.showLinkBankAccountSuccess();
            }

            @Override
            public void onLinkBankAccountFailed() {
                PaymentMethodProcessActivity.this.showLinkBankAccountFailed();
            }

            @Override
            public void showProgressView(boolean show) {
                progressBar.setVisibility(show ? VISIBLE : INVISIBLE);
            }
        });
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void setXenditCustomerId(String xenditCustomerId) {
        this.xenditCustomerId = xenditCustomerId;
    }

    @Override
    public void setProgressStatus(boolean isProcessing) {
        // A single flag sets the spinner against all the content views. True shows only the
        // spinner. False shows the WebView, the result section and the button together, and the
        // next presenter call then hides what it does not need.
        progressBar.setVisibility(isProcessing ? VISIBLE : INVISIBLE);
        webView.setVisibility(isProcessing ? INVISIBLE : VISIBLE);
        sectionResult.setVisibility(isProcessing ? INVISIBLE : VISIBLE);
        buttonSticky.setVisibility(isProcessing ? INVISIBLE : VISIBLE);
    }

    @Override
    public void loadBankAuthorizationUrl(String url) {
        // Hides the result section and spinner so the WebView has the screen; from here the client
        // shows and hides the spinner on each page load.
        webView.setVisibility(VISIBLE);
        sectionResult.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);

        webView.loadUrl(url);
    }

    @Override
    public void showLinkBankAccountSuccess() {
        // The success and failure screens differ only in this flag, the two texts and the image.
        // Both hide the WebView and the toolbar back button.
        linkSuccess = true;
        webView.setVisibility(INVISIBLE);
        sectionResult.setVisibility(VISIBLE);
        buttonSticky.setVisibility(VISIBLE);

        textResult.setText(getString(R.string.link_successful));
        textResultSubtitle.setText(getString(R.string.link_successful_subtitle));
        imageResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_link_bank_success));
        // With the toolbar back hidden, the sticky button is the visible way out, and system back
        // still reaches onBackPressed.
        toolbarBack.setVisibility(INVISIBLE);
    }

    @Override
    public void showLinkBankAccountFailed() {
        linkSuccess = false;
        webView.setVisibility(INVISIBLE);
        sectionResult.setVisibility(VISIBLE);
        buttonSticky.setVisibility(VISIBLE);

        textResult.setText(getString(R.string.link_unsuccessful));
        textResultSubtitle.setText(getString(R.string.link_unsuccessful_subtitle));
        imageResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_link_bank_failed));
        toolbarBack.setVisibility(INVISIBLE);
    }

    /**
     * The leave button of the exit dialog closes it and finishes with RESULT_OK and a false link
     * status. The dialog only opens when linkSuccess is false, so the status agrees with the flag.
     */
    private void leaveAndFinish(Dialog dialog, View v) {
        dialog.dismiss();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("LINK_BANK_ACCOUNT_STATUS", false);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Builds a new untitled dialog on each call, ignores touches outside it, and sizes it to 85%
     * of the screen width. For example, a 1080-pixel-wide display gives 1080 × 0.85 = 918 pixels.
     */
    public final void showExitConfirmation() {
        Dialog dialog;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_link_bank_account_exit_confirmation);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Button button_stay = dialog.findViewById(R.id.button_stay);
        Button button_leave = dialog.findViewById(R.id.button_leave);

        // Stay brings back the result section and button that onBackPressed hid, but only when the
        // WebView is not showing. A user who was in the middle of authorization returns to the web
        // page unchanged.
        button_stay.setOnClickListener(v -> {
            dialog.dismiss();
            if (webView.getVisibility() != VISIBLE) {
                sectionResult.setVisibility(VISIBLE);
                buttonSticky.setVisibility(VISIBLE);
            }
        });
        button_leave.setOnClickListener((v) -> {
            leaveAndFinish(dialog, v);
        });


        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    @OnClick(R.id.toolbar_back)
    public void onToolbarBackClicked() {
        onBackPressed();
    }

    /**
     * Returns linkSuccess under the same extra key as the leave path, but with result code 3
     * instead of RESULT_OK.
     */
    @OnClick(R.id.button_sticky)
    public void onButtonClicked() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("LINK_BANK_ACCOUNT_STATUS", linkSuccess);
        setResult(3, returnIntent);
        finish();
    }

    /**
     * A WebViewClient that turns navigation to either redirect prefix into a success or failure
     * callback, and page start and finish into spinner toggles. Subclasses supply the three
     * abstract hooks.
     */
    public abstract static class BankAccountLinkingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String logMessage = "URL : " + url;
            if (url.startsWith(success_redirection_url)) {
                onLinkBankAccountSuccess();
                return false;
            } else if (url.startsWith(failure_redirection_url)) {
                onLinkBankAccountFailed();
                return false;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String logMessage = "URL : " + url;
            if (url.startsWith(success_redirection_url)) {
                onLinkBankAccountSuccess();
                return false;
            } else if (url.startsWith(failure_redirection_url)) {
                onLinkBankAccountFailed();
                return false;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Pairs with onPageStarted: each load shows the spinner until its page finishes. These
            // events keep driving the spinner even after a redirect match has switched to the
            // result screen.
            showProgressView(false);
            String logMessage = "URL : " + url;
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressView(true);
            super.onPageStarted(view, url, favicon);
            String logMessage = "URL : " + url;
        }

        public abstract void onLinkBankAccountSuccess();

        public abstract void onLinkBankAccountFailed();

        public abstract void showProgressView(boolean show);

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            String logMessage = "URL : " + url;
        }
    }

    /**
     * super is not called, so back never finishes this activity directly; after a failed or
     * unfinished link it opens the exit dialog, and after success it leaves the result screen as
     * it is.
     */
    @Override
    public void onBackPressed() {
        // The result section, button and spinner are hidden before the dialog opens; stay restores
        // only the first two.
        if (!linkSuccess) {
            sectionResult.setVisibility(INVISIBLE);
            buttonSticky.setVisibility(INVISIBLE);
            progressBar.setVisibility(INVISIBLE);
            showExitConfirmation();
        }

    }
}

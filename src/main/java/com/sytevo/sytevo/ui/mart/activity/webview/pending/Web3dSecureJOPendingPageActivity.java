package com.sytevo.sytevo.ui.mart.activity.webview.pending;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;

import java.util.Collections;

/**
 * The 3-D Secure page again for an order whose payment is still pending. TrackOrderListActivity
 * opens it with the order in IntentDataHolder ("ORDER_ITEM"); the order's checkout gives the
 * verification page, and without one its payment status is checked at once.
 */
public class Web3dSecureJOPendingPageActivity extends Web3dSecurePageActivity {

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void restoreCheckoutState(@Nullable Bundle savedInstanceState) {
        OrderItem orderItem = new Gson().fromJson((String) intentDataHolder.getIntentData("ORDER_ITEM"), OrderItem.class);
        setCheckoutId(orderItem.checkout.id);
        setVerificationUrl(orderItem.checkout.attributes.verification_url);
        setPaymentMode(orderItem.checkout.attributes.payment_mode);
        setJobOrders(orderItem.jobOrders);
        setShops(Collections.singletonList(orderItem.shop));
    }

    @Override
    public void loadVerificationPage() {
        if (verificationUrl != null) {
            super.loadVerificationPage();
        } else {
            redirected = true;
            presenter.loadCheckoutStatus(checkoutId);
        }
    }
}

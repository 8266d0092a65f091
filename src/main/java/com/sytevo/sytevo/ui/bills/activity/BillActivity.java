/*
 * Lets the user pay a biller. onCreate reads the biller entity and wires the two input fields.
 * onResume reloads the card stored in preferences and shows either that card or the add-payment
 * button. The confirm click validates the inputs, creates the bill through the API controller,
 * then authorizes it with the encrypted card data. The authorization result picks the next screen:
 * a 3-D Secure web page when the card needs it, otherwise the order tracking list. adyenCard and
 * cardDetail hold the card state; onResume resets both before every reload.
 */
package com.sytevo.sytevo.ui.bills.activity;

import adyen.com.adyenpaysdk.Adyen;
import adyen.com.adyenpaysdk.exceptions.EncrypterException;
import adyen.com.adyenpaysdk.exceptions.NoPublicKeyExeption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AdyenCard;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.bills.customview.Field;
import com.sytevo.sytevo.ui.mart.activity.AdyenFormActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;
import com.sytevo.sytevo.ui.mart.customview.CardDetail;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Pays a bill to the biller passed as Entity JSON under "PRODUCT": account number and amount,
 * then the stored Adyen card, as the load screen pays a top-up.
 */
public class BillActivity extends BaseActivity {

    @BindView(R.id.fieldAccountNumber) public Field fieldAccountNumber;
    @BindView(R.id.fieldAmount) public Field fieldAmount;
    @BindView(R.id.btnAddPaymentMethod) public TextView btnAddPaymentMethod;
    @BindView(R.id.layoutPayment) public LinearLayout layoutPayment;
    @BindView(R.id.btnConfirm) public Button btnConfirm;

    @Inject public ApiController controller;

    public Entity product;

    public AdyenCard adyenCard = null;
    public CardDetail cardDetail = null;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        // getExtras() must be non-null and hold a "PRODUCT" JSON string. Gson returns null for a
        // null string, and the next line would then fail on product.attributes.
        product = new Gson().fromJson(getIntent().getExtras().getString("PRODUCT"), Entity.class);
        toolbarShowWithBack(product.attributes.name);

        fieldAccountNumber.bind("Account Number");
        fieldAmount.bind("Amount");
        // Returning from the card form runs onResume, which rereads the stored card.
        btnAddPaymentMethod.setOnClickListener(view -> launchNextPage(this, AdyenFormActivity.class, false));
        btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Creates the bill (amount in cents, the fields as JSON payload), then authorizes it with the
     * stored card.
     */
    private void onConfirmClick(View view) {
        // Every field is checked, not only up to the first invalid one, so all empty fields show
        // their error at once.
        boolean valid = true;
        for (Field field : new Field[]{fieldAccountNumber, fieldAmount}) {
            if (!field.isValid()) {
                field.setErrorRequired();
                valid = false;
            }
        }
        if (!valid) return;
        // adyenCard is set only by onResume, and only when the stored card passes isValid.
        if (adyenCard == null) {
            AppUtil.showError(this, "Add a payment method first.");
            return;
        }
        // The card encryption done by serialize() below depends on the public key set here. The
        // catch below covers NoPublicKeyExeption.
        Adyen.getInstance().setPublicKey("ADYEN_PUBLIC_KEY_PLACEHOLDER");

        // LinkedHashMap keeps insertion order, so the JSON payload lists its fields in a fixed
        // order.
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("account-number", fieldAccountNumber.getEditTextValue());
        // A previously used bill (type "bills") names its biller as its product.
        String productId = "bills".equals(product.type) ? product.relationships.product.data.id : product.id;
        // Converts the amount to whole cents. "12.5" becomes 1250. "12.345" becomes 1234.5, and
        // toBigInteger truncates that to 1234. Text that is not a number throws
        // NumberFormatException.
        String amountInCents = new BigDecimal(fieldAmount.getEditTextValue()).movePointRight(2).toBigInteger().toString();

        // Authorization is nested in the creation callback because it needs the id of the newly
        // created bill.
        controller.createBill(new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object object, List<Object> included) {
                Entity bill = (Entity) object;
                try {
                    controller.checkoutAuthorizeBill(new CallbackListener.SingleEntityListener() {
                        @Override
                        public void onSuccess(Object object, List<Object> included) {
                            Entity entity = (Entity) object;
                            // With secure_card set, the four values from the authorization
                            // response are passed on to the 3-D Secure web page activity.
                            if (entity.attributes.secure_card) {
                                Bundle transferBundle = new Bundle();
                                transferBundle.putString("issue_url", entity.attributes.issue_url);
                                transferBundle.putString("term_url", "https://android.shop.example/api/v1/transactions/confirm");
                                transferBundle.putString("authorization_request", entity.attributes.authorization_request);
                                transferBundle.putString("merchant_data", entity.attributes.merchant_data);
                                launchNextPage(BillActivity.this, Web3dSecurePageActivity.class, false, transferBundle);
                            } else {
                                launchNextPage(BillActivity.this, TrackOrderListActivity.class, true);
                            }
                        }

                        @Override
                        public void onFailed(Object object) {
                            AppUtil.showError(BillActivity.this, object);
                        }
                    }, bill.id, adyenCard.getCardPaymentData().serialize());
                } catch (EncrypterException | NoPublicKeyExeption e) {
                    // If encryption fails, the error is only printed: no message is shown and the
                    // screen stays as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object object) {
                AppUtil.showError(BillActivity.this, object);
            }
        }, productId, amountInCents, new Gson().toJson(payload));
    }

    /**
     * Shows the stored card, reread on every resume so a card added in AdyenFormActivity shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Drops the previous card view first, so repeated resumes never stack duplicate card
        // views.
        if (cardDetail != null) {
            layoutPayment.removeView(cardDetail);
            cardDetail = null;
        }
        adyenCard = null;
        if (Preferences.contains(Prefkey.adyen_card)) {
            AdyenCard card = new Gson().fromJson(Preferences.getString(Prefkey.adyen_card), AdyenCard.class);
            // A stored card that fails isValid is ignored. adyenCard then stays null and the add
            // button stays visible.
            if (card.isValid()) {
                adyenCard = card;
                // Inflated without attaching to the parent and added explicitly, so the same
                // reference can be removed on the next resume.
                cardDetail = (CardDetail) LayoutInflater.from(this).inflate(R.layout.card_detail, layoutPayment, false);
                cardDetail.populateData(adyenCard);
                layoutPayment.addView(cardDetail);
            }
        }
        btnAddPaymentMethod.setVisibility(adyenCard == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

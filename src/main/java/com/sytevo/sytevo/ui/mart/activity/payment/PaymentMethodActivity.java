/*
 * Lets the user pick one checkout payment method: cash on delivery, a saved card, a linked bank
 * account for direct debit, or one of two e-wallets. The choice is written into the shared
 * checkout object and into Preferences. onCreate reads which methods are enabled from the intent
 * extras and builds the card and debit lists. setPaymentMethod then restores any earlier choice
 * from checkout.payment_mode. Each onResume asks the presenter to reload data, which comes back
 * through setPaymentCards, setLinkedDebitCards and the wallet setters. The selection flags and
 * walletService are kept mutually exclusive by the apply*Mode methods, and back navigation checks
 * the choice before returning RESULT_OK.
 */
package com.sytevo.sytevo.ui.mart.activity.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.WalletSelectionListener;
import com.sytevo.sytevo.model.Promo;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.card.CardNumber;
import com.sytevo.sytevo.model.card.TokenizedCard;
import com.sytevo.sytevo.model.paymaya.PayMayaCard;
import com.sytevo.sytevo.model.paymaya.address.BillingAddress;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard.PaymentMethodAddActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank.PaymentMethodLinkActivity;
import com.sytevo.sytevo.ui.mart.adapter.LinkedBankAccountsAdapter;
import com.sytevo.sytevo.ui.mart.adapter.PaymentCardsAdapter;
import com.sytevo.sytevo.ui.mart.customview.CustomSingleActionBottomSheetDialog;
import com.sytevo.sytevo.ui.mart.customview.PaymentWalletView;
import com.sytevo.sytevo.ui.mart.customview.swiperecyclerview.SwipeRecyclerView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.NumberTextWatcherForThousand;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.PaymentWalletService;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class PaymentMethodActivity extends BaseActivity implements PaymentMethodContract.PaymentMethodView, WalletSelectionListener {

    /**
     * Extra key under which the add or edit card screen returns the card name shown in the success
     * snackbar.
     */
    public static final String REQUEST_DATA_CARD = "";
    /**
     * Extra key read from the bank-link screen's result bundle.
     */
    public static final String LINK_BANK_ACCOUNT_STATUS = "LINK_BANK_ACCOUNT_STATUS";
    /**
     * Request code for PaymentMethodLinkActivity; request codes 1 and 2 are handled as card save
     * and card update results in onActivityResult.
     */
    public static final int REQUEST_LINK_BANK_ACCOUNT = 3;

    @BindView(R.id.rv_card_list)
    public SwipeRecyclerView recyclerViewCards;
    @BindView(R.id.et_change_for)
    public AppCompatEditText etChangeFor;
    @BindView(R.id.layout_anchor_toast)
    public View layoutAnchorToast;
    @BindView(R.id.text_cod_total)
    public MaterialTextView textCodTotal;
    @BindView(R.id.progress_loading)
    public ProgressBar progressLoading;
    @BindView(R.id.ll_card)
    public LinearLayoutCompat layoutCard;
    @BindView(R.id.ll_card_mask)
    public LinearLayoutCompat layoutCardMask;
    @BindView(R.id.ll_ewallet_mask)
    public LinearLayoutCompat layoutEwalletMask;
    @BindView(R.id.ll_cod_mask)
    public LinearLayoutCompat layoutCodMask;
    @BindView(R.id.image_card_arrow)
    public AppCompatImageView imageCardArrow;
    @BindView(R.id.image_debit_card_arrow)
    public AppCompatImageView imageDebitCardArrow;
    @BindView(R.id.payment_wallet_paymaya)
    public PaymentWalletView walletPayMaya;
    @BindView(R.id.payment_wallet_gcash)
    public PaymentWalletView walletGCash;
    @BindView(R.id.rv_debit_card_list)
    public SwipeRecyclerView recyclerViewDebits;
    @BindView(R.id.ll_cod)
    public LinearLayoutCompat layoutCod;
    @BindView(R.id.ll_cod_extra)
    public LinearLayoutCompat layoutCodExtra;
    @BindView(R.id.layout_payment_method)
    public ConstraintLayout layoutPaymentMethod;
    @BindView(R.id.ll_debit)
    public LinearLayoutCompat layoutDebit;
    @BindView(R.id.toolbar_back_image)
    public ImageView toolbarBackImage;
    @BindView(R.id.toolbar_back_label)
    public TextView toolbarTitle;
    @BindView(R.id.ll_debit_mask)
    public LinearLayoutCompat layoutDebitMask;
    @BindView(R.id.scroll_content)
    public ScrollView scrollView;

    /**
     * Filled through injectComponent; onCreate hands apiController to the presenter, and the
     * card-removal callback calls it directly.
     */
    @Inject
    public transient Retrofit retrofit;
    @Inject
    public ApiController apiController;

    /**
     * Read from the Prefkey.paymaya_card JSON; onBackPressed treats null as having no locally
     * added card to fall back on.
     */
    public PayMayaCard paymayaCard = null;
    public BillingAddress billingAddress = null;
    public PaymentCardsAdapter cardsAdapter;
    public LinkedBankAccountsAdapter debitsAdapter;
    /**
     * Server cards held as Object so they can share combinedCards with a PayMayaCard.
     */
    public ArrayList<Object> paymentCards = new ArrayList<>();
    /**
     * Each entry pairs a server card with its resolved billing-address entity; the selectedCard
     * callback searches it by card id to build billingAddress.
     */
    public ArrayList<TokenizedCard> tokenizedCards = new ArrayList<>();
    /**
     * List the cards adapter is created with; when a paymaya_card preference exists,
     * refreshPaymentCards refills it with that card at index 0 followed by the server cards.
     */
    public final ArrayList<Object> combinedCards = new ArrayList<>();
    /**
     * First six and last four digits of every loaded card, serialized into
     * Prefkey.existing_payment_cards.
     */
    public ArrayList<CardNumber> cardNumbers = new ArrayList<>();
    public List<XenditPaymentMethodData> xenditDebitMethods = new ArrayList<>();
    /**
     * Set by the presenter and passed to the bank-link screen when the debit row is tapped.
     */
    public String xenditCustomerId = null;
    public PaymentMethodPresenter presenter;
    /**
     * At most one of the three selection flags and walletService is meant to be active; the
     * apply*Mode methods clear the others whenever one turns on.
     */
    public boolean codSelected = false;
    public boolean cardSelected = false;
    public boolean debitSelected = false;
    /**
     * onBackPressed does nothing unless this is false; findSavedCardIndex sets it to false
     * whenever no card matches.
     */
    public boolean savedCardMatched = false;
    public PaymentWalletService walletService = null;
    /**
     * Passed to presenter.getShops on every resume; null if the extras bundle has no SHOP_IDS.
     */
    public String shopIds = "";
    /**
     * The four enabled flags default to true and are overwritten from the extras in onCreate, then
     * again by any later setPaymentMethod call.
     */
    public boolean codEnabled = true;
    public boolean cardEnabled = true;
    public boolean debitEnabled  = true;
    public boolean ewalletEnabled = true;
    /**
     * False during the first onResume and true on every later one; passed as the third argument of
     * getPaymentCards.
     */
    public boolean hasResumed = false;
    /**
     * Once the change-for field has been shown, each later load-progress update refocuses it and
     * raises the keyboard.
     */
    public boolean codExtraShown = false;
    /**
     * Dismissed in onPause when set, so the sheet does not outlive the visible screen.
     */
    public CustomSingleActionBottomSheetDialog singleActionBottomSheet;


    /**
     * The order matters: the presenter and both adapters must exist before setPaymentMethod,
     * because restoring a selection can call cardsAdapter, debitsAdapter or
     * presenter.getPayMayaWalletAccounts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        ButterKnife.bind(this);
        toolbarHide();
        toolbarTitle.setText(getString(R.string.select_payment_method_title));

        hideSoftKeyboard();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // Bundle.getBoolean returns false for a missing key, so an extras bundle lacking a
            // flag disables that method; with no bundle at all, every method stays enabled.
            shopIds = bundle.getString("SHOP_IDS");
            codEnabled = bundle.getBoolean("ENABLED_COD");
            cardEnabled = bundle.getBoolean("ENABLED_CARD");
            debitEnabled = bundle.getBoolean("ENABLED_DIRECT_DEBIT");
            ewalletEnabled = bundle.getBoolean("ENABLED_EWALLET");
        }

        presenter = new PaymentMethodPresenter(this, apiController);

        setupCardList();
        setupDebitList();
        setPaymentMethod(codEnabled, cardEnabled, debitEnabled, ewalletEnabled);
    }

    /**
     * Builds the swipeable saved-card list and wires the callbacks for selection, check changes
     * and removal.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setupCardList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewCards.setLayoutManager(layoutManager);

        // The initial selected index comes from the saved last digits; -1 means nothing is
        // preselected.
        cardsAdapter = new PaymentCardsAdapter(this, combinedCards, findSavedCardIndex(combinedCards),cardEnabled);
        cardsAdapter.setOnSelectChanged(this::onCardSelectChanged);
        cardsAdapter.setOnCheckChanged(this::onCardCheckChanged);
        recyclerViewCards.setAdapter(cardsAdapter);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The swipe offset is the screen width minus the swipe option dimension; for example, 1080
        // px wide with a 240 px option gives a left offset of 840 px.
        final int screenWidth = metrics.widthPixels;
        final int offset = getResources().getDimensionPixelSize(R.dimen.swipe_option2);
        recyclerViewCards.setOffsetLeft(screenWidth - offset);
        recyclerViewCards.setOnlyOneOpenedWhenSwipe(true);

        cardsAdapter.setCallback(new PaymentCardsAdapter.Callback() {
            @Override
            public void removePaymentCard(Object data, int position, boolean isRemovedItemSelected) {
                // Removing the selected card drops the cached details of the latest selected card,
                // so a removed card cannot stay preselected.
                if(isRemovedItemSelected) {
                    Preferences.remove(Prefkey.latest_payment_cards);
                    Preferences.remove(Prefkey.card_last_digit);
                    Preferences.remove(Prefkey.card_first_digits);
                    Preferences.remove(Prefkey.card_variant);
                }
                // Server cards (Entity) are deleted through the API, and a successful delete
                // triggers a reload. A locally stored PayMayaCard is removed from the list
                // directly, and its preference is dropped.
                if(data instanceof Entity) {
                    Entity entity = (Entity) data;
                    apiController.deletePaymentCard(entity.id, new CallbackListener.SingleEntityDataListener() {
                        @Override
                        public void onSuccess(Object result) {
                            presenter.getPaymentCards(true, true, true);
                        }

                        @Override
                        public void onFailed(Object error) {

                        }
                    });
                } else {
                    combinedCards.remove(position);
                    cardsAdapter.notifyItemRemoved(position);
                    Preferences.remove(Prefkey.paymaya_card);

                }

                // Reselects by the saved last digits, which still point at a surviving card unless
                // the removed card was the selected one and its digits were cleared above.
                if(combinedCards.size() > 0) {
                    cardsAdapter.setSelectedCard(findSavedCardIndex(combinedCards));
                } else {
                    Preferences.setBoolean(Prefkey.is_newly_added_paymaya_card_selected, false);
                }

                // Clearing existing_payment_cards before the reload lets setPaymentCards or
                // clearPaymentCards rewrite it from fresh data; for server cards this reload runs
                // at once, and a second one follows the successful delete.
                Preferences.remove(Prefkey.existing_payment_cards);
                presenter.getPaymentCards(false, true, true);
                recyclerViewCards.closeOpenedItems();
            }

            @Override
            public void selectedCard(Object card) {
                if(card instanceof Entity) {
                    Entity selectedCard = (Entity) card;
                    // Only cards whose billing address resolved in setPaymentCards are in
                    // tokenizedCards; the first card with a matching id supplies the address.
                    for (TokenizedCard tokenizedCard : tokenizedCards) {
                        if(selectedCard.id.equals(tokenizedCard.card.id)) {
                            AttributesBase addressAttributes = tokenizedCard.address.attributes;
                            billingAddress = new BillingAddress(addressAttributes.address2,addressAttributes.address1,
                                    addressAttributes.city_name,addressAttributes.post_code,addressAttributes.country_code);
                            break;
                        }
                    }

                    // For server cards, the same id is stored as both the selected card id and the
                    // selected token id.
                    Preferences.setString(Prefkey.selected_card_id, selectedCard.id);
                    Preferences.setString(Prefkey.selected_paymaya_token_id, selectedCard.id);
                    Preferences.setString(Prefkey.first_name, selectedCard.attributes.first_name);
                    Preferences.setString(Prefkey.last_name, selectedCard.attributes.last_name);


                    // With no address, the preference is removed rather than left holding an
                    // earlier card's address.
                    if (billingAddress != null) {
                        Preferences.setString(Prefkey.billing_address, billingAddress.toString());
                    } else {
                        Preferences.remove(Prefkey.billing_address);
                    }

                } else if(card instanceof PayMayaCard) {
                    // A locally added card carries its own token id, names and billing address, so
                    // no lookup is needed.
                    PayMayaCard payMayaCardSelected = (PayMayaCard) card;
                    Preferences.setString(Prefkey.selected_paymaya_token_id, payMayaCardSelected.card_token_id);
                    Preferences.setString(Prefkey.first_name, payMayaCardSelected.card_first_name);
                    Preferences.setString(Prefkey.last_name, payMayaCardSelected.card_last_name);
                    Preferences.setString(Prefkey.billing_address, payMayaCardSelected.billingAddress.toString());
                }
            }
            @Override
            public void verifyCardCompleteness(Entity card) {
            }
        });
    }

    /**
     * Any check change on a card row drops a coupon that only applies to credit-card payment.
     */
    private void onCardCheckChanged(Object ignoredData) {
        clearCreditCardCoupon();
    }

    /**
     * The adapter reports a Boolean. Selecting a card clears cash on delivery, debit and wallets;
     * deselecting only clears the card. The full refresh is posted so it runs after the adapter's
     * own callback returns rather than inside it.
     */
    private void onCardSelectChanged(Object value) {
        final boolean cardWasSelected = (boolean)value;
        if(cardWasSelected) {
            setCodSelected(false);
            setDebitSelected(false);
            resetWalletSelection();
        }

        cardSelected = cardWasSelected;
        applyCardPaymentMode();
        recyclerViewCards.post(this::notifyCardsChanged);
    }

    private void notifyCardsChanged() {
        cardsAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the checkout coupon only when both coupon_id and the promo JSON are present and the
     * parsed promo's initiative type is exactly "CreditCardInitiative"; any other coupon is kept.
     */
    public final void clearCreditCardCoupon() {
        if(!StringUtil.isNullOrBlank(getCheckout().coupon_id)) {
            if(!StringUtil.isNullOrBlank(getCheckout().promo)) {
                Promo promo = new Gson().fromJson(getCheckout().promo, Promo.class);
                if(promo.coupon.attributes.promo_initiative_type.equals("CreditCardInitiative")) {
                    getCheckout().removeCoupon();
                }
            }
        }
    }

    /**
     * Rebuilds all three card lists from scratch. Every card contributes a CardNumber. Only cards
     * whose billing-address relationship resolves to an entry in billingAddresses become
     * TokenizedCards, which are later needed to build a billing address on selection.
     */
    @Override
    public void setPaymentCards(List<Entity> paymentCards, List<Entity> billingAddresses) {

        // Fresh lists replace the old ones, so a reload never duplicates cards; combinedCards is
        // rebuilt separately in refreshPaymentCards.
        tokenizedCards = new ArrayList<>();
        cardNumbers = new ArrayList<>();
        this.paymentCards = new ArrayList<>();

        for (Entity card : paymentCards) {
            cardNumbers.add(new CardNumber(card.attributes.first_six, card.attributes.last_four));

            // A card is skipped for tokenizedCards when it has no billing-address relationship, no
            // relationship data, or an address id not found in billingAddresses.
            if (card.relationships.billingAddress != null) {
                if (card.relationships.billingAddress.data != null) {
                    Entity cardAddress = AppUtil.getEntity(card.relationships.billingAddress.data.id, billingAddresses);
                    if (cardAddress != null) {
                        tokenizedCards.add(new TokenizedCard(card, cardAddress));
                    }
                }
            }
        }

        if (paymentCards.size() > 0) {
            this.paymentCards.addAll(paymentCards);

            // The latest server card list is cached as JSON for use outside this screen.
            Preferences.setString(Prefkey.latest_payment_cards, new Gson().toJson(new ArrayList<>(this.paymentCards)));

        } else {
            // With no server cards, saved card details are cleared only if no locally added card
            // exists, so that card's selection survives an empty server list.
            if(!Preferences.contains(Prefkey.paymaya_card)) {
                clearSavedPaymentPrefs();
            }
        }

        // Written in both branches; with no cards, Gson writes an empty JSON array.
        Preferences.setString(Prefkey.existing_payment_cards, new Gson().toJson(new ArrayList<>(cardNumbers)));

        refreshPaymentCards();
    }

    /**
     * Same clean-up as an empty load, but cardNumbers keeps whatever the last successful load
     * produced.
     */
    @Override
    public void clearPaymentCards() {
        if(!Preferences.contains(Prefkey.paymaya_card)) {
            clearSavedPaymentPrefs();
        }

        Preferences.setString(Prefkey.existing_payment_cards, new Gson().toJson(new ArrayList<>(cardNumbers)));

        refreshPaymentCards();
    }

    /**
     * The index is computed on the same list handed to the adapter, so it points at the right row
     * whether or not the local card occupies index 0.
     */
    public final void refreshPaymentCards() {
        if(Preferences.contains(Prefkey.paymaya_card)) {
            paymayaCard = new Gson().fromJson(Preferences.getString(Prefkey.paymaya_card), PayMayaCard.class);
            combinedCards.clear();
            combinedCards.add(paymayaCard);
            combinedCards.addAll(paymentCards);

            cardsAdapter.setPaymentCards(combinedCards, findSavedCardIndex(combinedCards));
        } else {
            cardsAdapter.setPaymentCards(this.paymentCards, findSavedCardIndex(this.paymentCards));
        }
    }

    /**
     * Also clears the saved debit method id, so switching to a wallet or clearing a card selection
     * forgets a debit choice too; paymaya_card itself is kept.
     */
    public final void clearSavedPaymentPrefs() {
        Preferences.remove(Prefkey.latest_payment_cards);
        Preferences.remove(Prefkey.card_last_digit);
        Preferences.remove(Prefkey.card_first_digits);
        Preferences.remove(Prefkey.card_variant);
        Preferences.remove(Prefkey.xendit_payment_method_id);
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Matches the saved last digits case-insensitively against last_four or card_last_digits and
     * returns the first match. If checkout.payment_mode is blank, it always returns -1. Example:
     * saved "4242", list [PayMayaCard ending 1111, Entity ending 4242], payment_mode set, returns
     * 1.
     */
    public final int findSavedCardIndex(ArrayList<Object> cards) {
        final String savedCardID = Preferences.getString(Prefkey.card_last_digit);
        final boolean isPlaceOrderOnly = StringUtil.isNullOrBlank(getCheckout().payment_mode);

        for(int i = 0; i < cards.size(); i++) {
            final Object card = cards.get(i);
            if(card instanceof Entity) {
                Entity cardEntity = (Entity) card;
                if(savedCardID != null && savedCardID.equalsIgnoreCase(cardEntity.attributes.last_four)) {
                    if(!isPlaceOrderOnly) {
                        return i;
                    }
                }
            } else if( card instanceof PayMayaCard) {
                PayMayaCard paymayaCard = (PayMayaCard) card;
                if(savedCardID != null && savedCardID.equalsIgnoreCase(paymayaCard.card_last_digits)) {
                    if(!isPlaceOrderOnly) {
                        return i;
                    }
                }
            }
        }

        //no card (method) matched
        savedCardMatched = false;
        return -1;
    }

    /**
     * String.equalsIgnoreCase(null) is false, so with no saved method id this returns -1 and
     * nothing is preselected.
     */
    public final int findSavedDebitIndex() {
        String savedMethodID = Preferences.getString(Prefkey.xendit_payment_method_id);
        for (int i = 0; i < xenditDebitMethods.size(); i ++) {
            if (xenditDebitMethods.get(i).id.equalsIgnoreCase(savedMethodID)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Selecting forgets walletService but leaves the wallet views open; resetWalletSelection
     * closes them as well.
     */
    public void setCardSelected(boolean selected) {
        cardSelected = selected;
        if (selected) {
            walletService = null;
        }
        applyCardPaymentMode();
    }

    public void setCodSelected(boolean selected) {
        codSelected = selected;
        if (selected) {
            walletService = null;
        }
        applyCodMode();
    }

    public void setDebitSelected(boolean selected) {
        debitSelected = selected;
        if (selected) {
            walletService = null;
        }
        applyDebitMode();
    }

    public void resetWalletSelection() {
        walletService = null;
        walletGCash.setWalletOpen(false);
        walletPayMaya.setWalletOpen(false);
    }

    /**
     * COD, card and debit each restore a selection only when checkout.payment_mode equals their
     * own mode. Wallets then restore from the same value, and masking runs last so disabled
     * sections end greyed out whatever the earlier steps did.
     */
    @Override
    public void setPaymentMethod(boolean codEnabled, boolean cardEnabled, boolean debitEnabled, boolean ewalletEnabled) {
        this.codEnabled = codEnabled;
        this.cardEnabled = cardEnabled;
        this.debitEnabled = debitEnabled;
        this.ewalletEnabled = ewalletEnabled;

        setupCodSection();
        restoreCardSelection();
        restoreDebitSelection();
        setupWallets();
        updatePaymentMaskVisibility();
    }

    @Override
    public void showAccountLoadProgress(boolean loading, boolean silent) {
        if (loading) {
            progressLoading.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            progressLoading.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

        if (codExtraShown) {
            showSoftKeyboardAndFocus(etChangeFor);
        }
    }

    @Override
    public void setGCashAccount(Entity account) {
        walletGCash.setWalletAccount(account);
    }

    @Override
    public void setPayMayaAccount(Entity account) {
        walletPayMaya.setWalletAccount(account);
    }

    @Override
    public void setXenditCustomerId(String customerId) {
        xenditCustomerId = customerId;
    }

    @Override
    public void clearLinkedDebitCards() {

    }

    @Override
    public void setLinkedDebitCards(List<XenditPaymentMethodData> paymentMethods) {
        xenditDebitMethods = paymentMethods;
        debitsAdapter.setLinkedBankAccounts(xenditDebitMethods, findSavedDebitIndex());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {

            if (data != null && data.getExtras() != null) {
                String cardName = data.getExtras().getString(REQUEST_DATA_CARD);

                String toastMessage = getString(R.string.toast_message_card, cardName, getString((requestCode == 1 ? R.string.saved : R.string.updated)));
                AppUtil.showSnackBarMessage(layoutAnchorToast, toastMessage, R.drawable.background_toast_card_process_success);

                selectCardPayment();
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_LINK_BANK_ACCOUNT) {
            if (data != null && data.getExtras() != null) {
                data.getExtras().getBoolean(LINK_BANK_ACCOUNT_STATUS);
            }
        }
    }

    /**
     * Sets the flag directly and applies it, so checkout.payment_mode becomes PAYMENT_CARD and the
     * other methods are cleared.
     */
    public final void selectCardPayment() {
        cardSelected = true;
        applyCardPaymentMode();
    }

    @Override
    public void onBackPressed() {
        if (!savedCardMatched) {
            if (codSelected) {
                hideSoftKeyboard();

                // If its free cash_on_delivery, then no need to enter amount change for
                if(!getCheckout().isFree) {

                    // Example: grandTotal 25000 and input "1,000" gives "1000", then 100000 cents,
                    // which is at least the total, so the screen closes. Input "200" gives 20000
                    // cents, which is too small, so a toast appears and the screen stays.
                    long totalBill = getCheckout().grandTotal;
                    long changeForCents;

                    String etValue = String.valueOf(etChangeFor.getText());
                    if (!StringUtil.isNullOrBlank(etValue)) {
                        etValue = NumberTextWatcherForThousand.trimCommaOfString(etValue);
                        double amount = Double.parseDouble(etValue);
                        // Math.round rather than a cast, so binary error in amount * 100 cannot
                        // drop a cent.
                        changeForCents = Math.round(amount * 100);
                        getCheckout().setChange_for_cents(changeForCents);
                        // If entered amount is at least the grand total, proceed
                        if (getCheckout().change_for_cents >= totalBill) {
                            setResult(RESULT_OK);
                            back();
                        } else {
                            Toast.makeText(this, String.format(getString(R.string.you_must_provide_a_bigger_amount), StringUtil.getDisplayedBill(getCheckout().grandTotal)), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // An empty field is stored as zero and blocks leaving, just like a
                        // too-small amount.
                        getCheckout().setChange_for_cents(0L);
                        Toast.makeText(this, String.format(getString(R.string.you_must_provide_a_bigger_amount), StringUtil.getDisplayedBill(getCheckout().grandTotal)), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    getCheckout().setChange_for_cents(0L);
                    setResult(RESULT_OK);
                    back();
                }

            } else if (cardSelected) {

                // Without a newly added local card, the saved last digit and variant must both be
                // present. With that flag set, the local card must have loaded; either failure
                // clears the card mode.
                if(!Preferences.getBoolean(Prefkey.is_newly_added_paymaya_card_selected, false)) {
                    if(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.card_last_digit))
                            || StringUtil.isNullOrBlank(Preferences.getString(Prefkey.card_variant))) {
                        getCheckout().setPayment_mode("");
                        getCheckout().setPayment_mode_title("");

                        clearSavedPaymentPrefs();
                    }
                } else if(paymayaCard == null) {
                    getCheckout().setPayment_mode("");
                    getCheckout().setPayment_mode_title("");

                    clearSavedPaymentPrefs();
                }

                getCheckout().setChange_for_cents(0L);
                setResult(RESULT_OK);
                back();
            } else if (debitSelected) {

                // Direct debit is kept only if a debit method id was saved.
                String perfDebitId = Preferences.getString(Prefkey.xendit_payment_method_id);
                if (StringUtil.isNullOrBlank(perfDebitId)) {
                    getCheckout().setPayment_mode("");
                    getCheckout().setPayment_mode_title("");
                    clearSavedPaymentPrefs();
                }

                getCheckout().setChange_for_cents(0L);
                setResult(RESULT_OK);
                back();

            } else {
                // With nothing selected, wallet modes are kept as they are, and any other leftover
                // mode is cleared together with the saved card and debit details.
                if(!StringUtil.isNullOrBlank(getCheckout().payment_mode) &&
                        (!getCheckout().payment_mode.equals(PaymentMode.WALLET_GCASH.getValue()) &&
                        !getCheckout().payment_mode.equals(PaymentMode.WALLET_PAYMAYA.getValue()))) {
                    getCheckout().setPayment_mode("");
                    getCheckout().setPayment_mode_title("");
                    clearSavedPaymentPrefs();
                }
                getCheckout().setChange_for_cents(0L);
                setResult(RESULT_OK);
                back();
            }
        }
    }

    @OnClick(R.id.ll_cod)
    public void onClickCod() {
        setCodSelected(!codSelected);
    }

    @OnClick(R.id.ll_card)
    public void onClickCard() {
        setCardSelected(false);
        setDebitSelected(false);
        resetWalletSelection();
        setCodSelected(false);
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_MODE", "add");
        launchNextPage(this, PaymentMethodAddActivity.class, false, bundle, 1);
    }

    @OnClick(R.id.ll_debit)
    public void onClickDebit() {
        setCardSelected(false);
        setDebitSelected(false);
        resetWalletSelection();
        setCodSelected(false);

        final Bundle bundle = new Bundle();
        bundle.putString("xendit_customer_id", xenditCustomerId);
        launchNextPage(this, PaymentMethodLinkActivity.class, false, bundle, REQUEST_LINK_BANK_ACCOUNT);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same validation as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getPaymentCards(true, false, hasResumed);
        presenter.getLinkedBankAccounts(true);
        presenter.getShops(shopIds);
        clearCreditCardCoupon();

        hasResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(singleActionBottomSheet != null){
            singleActionBottomSheet.dismiss();
        }
    }

    @OnClick(R.id.toolbar_back_image)
    public void onToolbarBackImageClicked() {
        onBackPressed();
    }

    @Override
    public void showWalletProgress(boolean loading, PaymentWalletService service) {
        if(service == PaymentWalletService.GCASH) {
            walletGCash.setLoading(loading);
        }
        if(service == PaymentWalletService.PAYMAYA) {
            walletPayMaya.setLoading(loading);
        }
    }

    @Override
    public void onWalletOpen(PaymentWalletService walletService) {
        this.walletService = walletService;
        codSelected = false;
        cardSelected = false;
        applyWalletMode();
    }

    @Override
    public void onWalletConfirmed(PaymentWalletService walletService, Entity account) {
        this.walletService = walletService;
        if (walletService == PaymentWalletService.GCASH) {
            getCheckout().setPayment_mode(PaymentMode.WALLET_GCASH.getValue());
            getCheckout().setPayment_mode_title(getString(R.string.payment_wallet_gcash));
        }
        if (walletService == PaymentWalletService.PAYMAYA) {
            getCheckout().setPayment_mode(PaymentMode.WALLET_PAYMAYA.getValue());
            getCheckout().setPayment_mode_title(getString(R.string.payment_wallet_paymaya));
        }
        clearSavedPaymentPrefs();
        String walletLog = "account" + "account: " + PaymentMode.WALLET_GCASH.getValue();
        getCheckout().setSelectedWalletAccount(account);
    }

    /**
     * Restores an open wallet from checkout.payment_mode and gives both wallet views the bill
     * amount and this activity as listener; nothing happens when e-wallets are disabled.
     */
    public final void setupWallets() {
        if(ewalletEnabled) {
            walletService = PaymentWalletService.getService(getCheckout().payment_mode);

            walletGCash.setBillAmount(getCheckout().grandTotal);
            walletPayMaya.setBillAmount(getCheckout().grandTotal);

            walletGCash.setSelectionListener(this);
            walletPayMaya.setSelectionListener(this);

            applyWalletMode();
        }
    }

    /**
     * GCASH clears its shown account and opens its view. PAYMAYA asks the presenter for accounts,
     * which return through setPayMayaAccount, and opens its view. Any other value changes nothing.
     */
    public void applyWalletMode() {
        if (walletService == PaymentWalletService.GCASH) {
            walletGCash.setWalletAccount(null);
            setCodSelected(false);
            setCardSelected(false);
            setDebitSelected(false);
            walletGCash.setWalletOpen(true);
            walletPayMaya.setWalletOpen(false);
        }

        if (walletService == PaymentWalletService.PAYMAYA) {
            presenter.getPayMayaWalletAccounts();
            setCodSelected(false);
            setCardSelected(false);
            setDebitSelected(false);
            walletGCash.setWalletOpen(false);
            walletPayMaya.setWalletOpen(true);
        }
    }

    /**
     * On deselection only the adapter's highlight is cleared; checkout.payment_mode keeps its
     * previous value.
     */
    public void applyCardPaymentMode() {

        if(cardSelected) {
            getCheckout().setPayment_mode(PaymentMode.PAYMENT_CARD.getValue());
            getCheckout().setPayment_mode_title(getString(R.string.payment_card_label));
            setCodSelected(false);
            setDebitSelected(false);
            resetWalletSelection();
        } else {
            cardsAdapter.setSelectedCard(-1);
        }
    }

    public void applyCodMode() {
        // INVISIBLE rather than GONE keeps the row's layout stable while the total is hidden.
        textCodTotal.setVisibility(codSelected ? View.VISIBLE : View.INVISIBLE);
        layoutCod.setBackgroundResource(
                (codSelected ? R.drawable.background_payment_method_selected : R.drawable.background_payment_method_normal));
        if (codSelected) {
            getCheckout().setPayment_mode(PaymentMode.CASH_ON_DELIVERY.getValue());
            getCheckout().setPayment_mode_title(getString(R.string.cash_on_delivery));
            // A free order needs no change amount, so the extra field stays hidden; codExtraShown
            // is never reset once set.
            if(getCheckout().isFree) {
                layoutCodExtra.setVisibility(View.GONE);
            } else {
                layoutCodExtra.setVisibility(View.VISIBLE);
                codExtraShown = true;
            }

            setCardSelected(false);
            setDebitSelected(false);
            resetWalletSelection();

        } else {
            hideSoftKeyboard();
            layoutCodExtra.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors applyCardPaymentMode for direct debit; deselection only clears the adapter's
     * highlight.
     */
    public void applyDebitMode() {
        if (debitSelected) {
            getCheckout().setPayment_mode(PaymentMode.DIRECT_DEBIT.getValue());
            getCheckout().setPayment_mode_title(getString(R.string.payment_link_bank_account_label));

            setCodSelected(false);
            setCardSelected(false);
            resetWalletSelection();

        } else {
            debitsAdapter.setSelectedCard(-1);
        }
    }

    public final void setupCodSection() {
        // The total is always shown formatted with spacing, but it is only visible while COD is
        // selected.
        textCodTotal.setText(StringUtil.getDisplayedBillWithSpacing(getCheckout().grandTotal));

        if(codEnabled) {
            if(!StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue())) {
                setCodSelected(true);

                // The change field is prefilled from checkout.change only when a positive
                // change_for_cents was stored earlier; otherwise it stays empty.
                String value = getCheckout().change_for_cents > 0 ? NumberTextWatcherForThousand.getDecimalFormattedString(getCheckout().change) : "";

                etChangeFor.setText(value);
            }

            etChangeFor.addTextChangedListener(new NumberTextWatcherForThousand(etChangeFor));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setupDebitList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewDebits.setLayoutManager(layoutManager);
        debitsAdapter = new LinkedBankAccountsAdapter(this, xenditDebitMethods, 0, this.debitEnabled);
        debitsAdapter.setCallback(this::onDebitAccountSelected);

        recyclerViewDebits.setAdapter(debitsAdapter);
    }

    /**
     * When cards are disabled, a stored card mode is set to null so it is not carried forward;
     * when enabled, a card mode is restored and any local card is loaded.
     */
    public final void restoreCardSelection() {

        if(cardEnabled) {
            if(!StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.PAYMENT_CARD.getValue())) {
                hideSoftKeyboard();
                setCardSelected(true);
            }

            if(Preferences.contains(Prefkey.paymaya_card)) {
                paymayaCard = new Gson().fromJson(Preferences.getString(Prefkey.paymaya_card), PayMayaCard.class);
            }
        } else {
            cardsAdapter.setVerifyTriggered(false);
            setCardSelected(false);

            if(!StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.PAYMENT_CARD.getValue())) {
                getCheckout().payment_mode = null;
            }
        }
    }

    /**
     * Same rule as restoreCardSelection, applied to the direct-debit mode.
     */
    public final void restoreDebitSelection() {
        if (debitEnabled) {
            if (!StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.DIRECT_DEBIT.getValue())) {
                hideSoftKeyboard();
                setDebitSelected(true);
            }
        } else {
            setDebitSelected(false);
            if (!StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.DIRECT_DEBIT.getValue())) {
                getCheckout().payment_mode = null;
            }
        }
    }

    /**
     * A disabled method is greyed out by its mask view. COD is blocked with setEnabled, while card
     * and debit are blocked with setClickable plus disabling their adapters.
     */
    public final void updatePaymentMaskVisibility() {

        if(codEnabled) {
            layoutCodMask.setVisibility(View.GONE);
            layoutCod.setEnabled(true);
        } else{
            layoutCodMask.setVisibility(View.VISIBLE);
            layoutCod.setEnabled(false);
        }

        if(cardEnabled) {
            layoutCardMask.setVisibility(View.GONE);
            imageCardArrow.setVisibility(View.VISIBLE);
            layoutCard.setClickable(true);
        }
        else{
            layoutCardMask.setVisibility(View.VISIBLE);
            imageCardArrow.setVisibility(View.GONE);
            layoutCard.setClickable(false);
            cardsAdapter.setCardPaymentEnabled(false);
        }

        if(debitEnabled){
            layoutDebitMask.setVisibility(View.GONE);
            imageDebitCardArrow.setVisibility(View.VISIBLE);
            layoutDebit.setClickable(true);
        } else{
            layoutDebitMask.setVisibility(View.VISIBLE);
            imageDebitCardArrow.setVisibility(View.GONE);
            layoutDebit.setClickable(false);
            debitsAdapter.setDirectDebitPaymentEnabled(false);
        }
        if(ewalletEnabled){
            layoutEwalletMask.setVisibility(View.GONE);
            walletGCash.setEWalletClick(true);
        } else{
            layoutEwalletMask.setVisibility(View.VISIBLE);
            walletGCash.setEWalletClick(false);
        }
    }

    /**
     * A null method means the user deselected the account; only a non-null one clears the other
     * methods.
     */
    private void onDebitAccountSelected(XenditPaymentMethodData methodSelected) {
        if (methodSelected != null) {
            setCodSelected(false);
            setCardSelected(false);
            resetWalletSelection();
        }

        debitSelected = methodSelected != null;
        applyDebitMode();

        // Posted so the full refresh runs after the adapter's callback returns.
        recyclerViewDebits.post(this::notifyDebitsChanged);
    }

    private void notifyDebitsChanged() {
        debitsAdapter.notifyDataSetChanged();
    }

}

/*
 * Shows one selectable e-wallet payment option, GCash or PayMaya, as a card that opens and closes.
 * It reads the service and whether to hide the save-account row from XML attributes, inflates its
 * own children once inflation finishes, and then fills in the name and logo. Callers set the bill
 * amount, an optional saved wallet account and a WalletSelectionListener. Taps on the card toggle
 * walletOpen, repaint the background and report to the listener. The saved account decides which
 * of the save-checkbox row, the account row and the loading spinner can appear, and the checkbox
 * drives saveAccount.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.interfaces.WalletSelectionListener;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.PaymentWalletService;
import com.sytevo.sytevo.utils.StringUtil;

public class PaymentWalletView extends ConstraintLayout {

    @BindView(R.id.cl_layout_parent)
    public ConstraintLayout layoutParent;
    @BindView(R.id.text_service_name)
    public AppCompatTextView textServiceName;
    @BindView(R.id.img_wallet)
    public ImageView imageWalletLogo;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBarAccount;
    @BindView(R.id.layout_account)
    public ConstraintLayout layoutAccount;
    @BindView(R.id.rb_account)
    public RadioButton radioButtonAccount;
    @BindView(R.id.tv_deduction_message)
    public TextView textDeductionMessage;
    @BindView(R.id.layout_save_account)
    public RelativeLayout layoutSaveAccount;
    @BindView(R.id.cb_save_account)
    public AppCompatCheckBox checkBoxSave;

    /**
     * Defaults to GCash; only the attribute constructor or setService replaces it.
     */
    public String service = PaymentWalletService.GCASH.name();
    public boolean hideSaveAccount = false;
    public String walletName = "";
    public boolean saveAccount = false;
    public boolean walletOpen = false;
    public boolean loading = false;
    /**
     * Passed to StringUtil.getDisplayedBill for the deduction message; getBillAmount widens it to
     * double.
     */
    public long billAmount = 0;
    public Entity walletAccount = null;
    public WalletSelectionListener selectionListener;
    /**
     * When false, card taps are ignored entirely, so neither the open state nor the listener sees
     * them.
     */
    public boolean eWalletClickable = true;

    public PaymentWalletView(Context context) {
        super(context);
    }

    public PaymentWalletView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the custom attributes declared for this view; the other two constructors skip this
        // and keep the field defaults.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PaymentWalletView,
                0, 0);
        try {
            service = a.getString(R.styleable.PaymentWalletView_service);
            hideSaveAccount = a.getBoolean(R.styleable.PaymentWalletView_hideSaveAccount, false);
        } finally {
            // A TypedArray must be recycled even if a read throws, which is why this sits in
            // finally.
            a.recycle();
            requestLayout();
        }
    }

    public PaymentWalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Children are inflated and bound here, not in the constructors, so every method that
        // touches a bound view needs this to have run first.
        inflate(getContext(), R.layout.layout_component_payment_wallet, this);
        ButterKnife.bind(this);

        bind();
    }

    public void bind() {
        // Any service that is not GCash, compared ignoring case, gets PayMaya's name and logo:
        // "gcash" picks GCash, while "PAYMAYA" picks PayMaya. walletName is kept for the deduction
        // message built in setWalletAccount.
        walletName = getContext().getString(getService().equalsIgnoreCase(PaymentWalletService.GCASH.name()) ? R.string.payment_wallet_gcash : R.string.payment_wallet_paymaya);

        textServiceName.setText(walletName);
        imageWalletLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), getService().equalsIgnoreCase(PaymentWalletService.GCASH.name()) ? R.drawable.image_logo_gcash_no_text : R.drawable.image_logo_paymaya));
        // Only hideSaveAccount is checked here, so calling setService after a wallet account was
        // set makes the save row visible again unless hiding is on.
        layoutSaveAccount.setVisibility(hideSaveAccount ? GONE : VISIBLE);
    }

    public double getBillAmount() {
        return billAmount;
    }

    public WalletSelectionListener getSelectionListener() {
        return selectionListener;
    }

    public String getService() {
        return service;
    }

    public Entity getWalletAccount() {
        return walletAccount;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSaveAccount() {
        return saveAccount;
    }

    public boolean isWalletOpen() {
        return walletOpen;
    }

    @OnClick(R.id.cl_wallet_content)
    public void onWalletContentClicked() {
        // Empty on purpose; the bound listener consumes clicks on the wallet content
    }

    /**
     * Toggles the open state and repaints it. It then tells the listener which service is open, or
     * passes null when the card just closed, and in both cases reports the service and current
     * account as confirmed. A listener must be set before the first tap.
     */
    @OnClick(R.id.cl_layout_parent)
    public void onWalletClicked() {
        if (eWalletClickable) {
            setWalletOpen(!isWalletOpen());
            if (walletOpen) {
                selectionListener.onWalletOpen(PaymentWalletService.getService(getService()));
            }else {
                selectionListener.onWalletOpen(null);
            }
            selectionListener.onWalletConfirmed(PaymentWalletService.getService(getService()), walletAccount);
        }
    }

    public void setEWalletClick(boolean eWalletClick) {
        this.eWalletClickable = eWalletClick;
    }

    /**
     * Change background to normal/selected background.
     * Background changes depending on the view state (walletOpen) set.
     */
    public final void updateBackground() {
        layoutParent.setBackgroundResource(isWalletOpen() ? R.drawable.background_payment_method_selected : R.drawable.background_payment_method_normal);
    }

    public void setBillAmount(long billAmount) {
        this.billAmount = billAmount;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;

        // The spinner changes only while both the account row and the save checkbox are hidden;
        // otherwise only the flag is stored. Example: with hideSaveAccount true and no account,
        // every row is GONE, so setLoading(true) shows the spinner.
        if (layoutAccount.getVisibility() == GONE && checkBoxSave.getVisibility() == GONE) {
            progressBarAccount.setVisibility(isLoading() ? VISIBLE : GONE);
        }
    }

    public void setSaveAccount(boolean saveAccount) {
        this.saveAccount = saveAccount;
    }

    public void setSelectionListener(WalletSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setService(String service) {
        this.service = service;

        bind();
    }

    public void setWalletAccount(Entity walletAccount) {
        this.walletAccount = walletAccount;
        // With an account, the save row and checkbox hide and the account row shows, unless
        // hideSaveAccount is on. With null, the save row and checkbox show unless hideSaveAccount
        // is on, and the account row hides. With hideSaveAccount on, all three stay hidden.
        layoutSaveAccount.setVisibility(walletAccount != null || hideSaveAccount ? GONE : VISIBLE);
        checkBoxSave.setVisibility(walletAccount != null || hideSaveAccount ? GONE : VISIBLE);
        layoutAccount.setVisibility(walletAccount != null && !hideSaveAccount ? VISIBLE : GONE);

        if (walletAccount != null) {
            radioButtonAccount.setText(walletAccount.attributes.last_four);
            // The message uses billAmount and walletName as they are at this moment, so
            // setBillAmount and bind must run first; changing the amount later does not redraw it.
            textDeductionMessage.setText(getContext().getString(R.string.payment_method_page_wallet_deduction, StringUtil.getDisplayedBill(billAmount), walletName));
            // Restyles the displayed bill inside the message in the description colour and bold
            // Roboto, locating it by its text.
            AppUtil.setSpanTextWord(getContext(), textDeductionMessage, textDeductionMessage.getText().toString(), StringUtil.getDisplayedBill(billAmount), getResources().getColor(R.color.payment_wallet_description_text_color), "fonts/Roboto-Bold.ttf");
        }
    }

    /**
     * Every open-state change should pass through here so the background stays in step with
     * walletOpen.
     */
    public void setWalletOpen(boolean walletOpen) {
        this.walletOpen = walletOpen;
        updateBackground();
    }

    @OnClick(R.id.layout_save_account)
    public void onSaveAccountClicked() {
        // Flipping the checkbox fires its checked listener, which calls
        // onSaveAccountCheckedChanged, so saveAccount follows the box without being set here.
        checkBoxSave.setChecked(!checkBoxSave.isChecked());
    }

    @OnCheckedChanged(R.id.cb_save_account)
    public void onSaveAccountCheckedChanged(boolean isChecked) {
        setSaveAccount(isChecked);
    }
}

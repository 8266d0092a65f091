/*
 * Shows and edits the card number stored for the checkout under the SNR fields. Network work is
 * delegated to SRMembershipActivityPresenter, which reports back through the SRMembershipView
 * methods. On creation the presenter loads the customer profile, and setSRMemberShipDetails copies
 * the first entity's membership fields into getCheckout() and shows the number partly masked with
 * '*'. The masked text also acts as a marker for the unchanged stored number: while a number is
 * stored, Save stays disabled for it, tapping the field clears it, and saving it just closes the
 * screen. A typed number goes to checkMembership, whose result reloads the profile and, after
 * success, finishes the activity.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.srmembership;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import javax.inject.Inject;

import unnamed.SRMembershipView;

public class SRMembershipActivity extends BaseNoRedirectionActivity implements SRMembershipView {
    @BindView(R.id.toolbar_back_label)
    public TextView toolbar_back_label;
    @BindView(R.id.edit_text_sr_membership_card_number)
    public EditText editTextCardNumber;
    @BindView(R.id.progress_bar_card)
    public ProgressBar progressBarCard;
    @BindView(R.id.button_save)
    public Button buttonSave;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @Inject
    public ApiController apiController;

    /**
     * Created in onCreate. Its callbacks come back into this activity through SRMembershipView and
     * update the bound views.
     */
    public SRMembershipActivityPresenter presenter;

    @OnClick(R.id.toolbar_back_image)
    public void backAction(View view) {
        onBackPressed();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sr_membership);
        hideSoftKeyboard();
        ButterKnife.bind(this);
        // The presenter is built after binding because its callbacks touch progressBarCard,
        // progressBar, buttonSave and editTextCardNumber.
        presenter = new SRMembershipActivityPresenter(this, apiController);
        toolbarHide();
        toolbar_back_label.setText(getString(R.string.snr_membership_toolbar_title));
        initCardNumberWatcher();
        // false means loading the profile here must not close the screen.
        presenter.getCustomerProfile(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initCardNumberWatcher() {
        editTextCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                // not being used
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (getCheckout().snr != null) {
                    // With a stored number, Save is enabled only when the text has no '*' and
                    // differs from that number ignoring case. The masked display, e.g.
                    // '123456****', therefore never enables Save, and neither does retyping the
                    // stored number.
                    buttonSave.setEnabled(!editTextCardNumber.getText().toString().contains("*") && !getCheckout().snr.equalsIgnoreCase(editTextCardNumber.getText().toString()));
                } else {
                    // Without a stored number, any text that StringUtil.isNullOrBlank rejects
                    // enables Save.
                    buttonSave.setEnabled(!StringUtil.isNullOrBlank(charSequence.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // not being used
            }
        });
    }

    @OnClick(R.id.edit_text_sr_membership_card_number)
    public void onCardNumberClick() {
        // Tapping the masked display clears it so the user types a whole new number instead of
        // editing around the stars; text without '*' is left as is.
        if (editTextCardNumber.getText().toString().contains("*")) {
            editTextCardNumber.setText("");
        }
    }

    @OnClick(R.id.button_save)
    public void onSaveClick() {
        String cardNumber = editTextCardNumber.getText().toString();
        // Only spaces are removed, so '1234 5678' is checked as '12345678'; other separators stay
        // in.
        cardNumber = cardNumber.replaceAll(" ", "");
        // The presenter's callbacks hide the progress bar and restore the label once isSNRMember
        // answers. On the finish() path they are not reset, because the screen closes.
        setProgressBarVisibility(View.VISIBLE);
        setButtonText(getString(R.string.snr_membership_button_verifying));
        hideSoftKeyboard();
        // Text still containing '*' is the masked stored number, so there is nothing new to
        // verify.
        if (!cardNumber.contains("*")) {
            presenter.checkMembership(this, cardNumber);
        } else {
            finish();
        }
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setButtonText(String text) {
        buttonSave.setText(text);
    }

    @OnClick(R.id.text_sr_membership_number_tooltip)
    public void showCardNumberTooltip() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_snr_card_info);
        // Touching outside does not close the dialog; the Okay button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog is 85% of the screen width, e.g. 918 pixels on a 1080-pixel-wide display, and
        // its height follows the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final SimpleDraweeView uriImage = dialog.findViewById(R.id.ivThumbnail);
        TextView tvInfo = dialog.findViewById(R.id.tv_info);
        tvInfo.setText(Html.fromHtml(getString(R.string.snr_membership_tooltip_description)),
                TextView.BufferType.SPANNABLE);

        TextView btnOkay = dialog.findViewById(R.id.btnOkay);
        dialog.setOnShowListener(dialogInterface -> uriImage.setImageURI("res:///" + R.drawable.dialog_sr_membership_image));
        dialog.show();
        btnOkay.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    @Override
    public void setSRMemberShipDetails(List<Entity> customerSRMembership, boolean shouldFinish) {
        // A null or empty list changes neither the checkout nor the field; only the shouldFinish
        // check below still applies.
        if (customerSRMembership != null && customerSRMembership.size() > 0) {
            // Only the first entity in the list is read.
            if (customerSRMembership.get(0).attributes.snr_membership_number != null &&
                    !StringUtil.isNullOrBlank(customerSRMembership.get(0).attributes.snr_membership_number)) {
                hideSoftKeyboard();
                String initialText = customerSRMembership.get(0).attributes.snr_membership_number;
                int initialLength = customerSRMembership.get(0).attributes.snr_membership_number.length();
                String lastLetters = initialText;
                int cardNumberLength = 0;
                // keep the first 6 characters visible and mask the rest
                if (initialText.length() > 6) {
                    // For a 10-character number, the text kept is getTextSubstring(initialText, 0,
                    // 6) and 4 stars follow. A number of 6 or fewer characters is shown whole,
                    // with no stars.
                    lastLetters = AppUtil.getTextSubstring(initialText, 0, 6);
                    cardNumberLength = initialLength - 6;
                }
                StringBuilder numberString = new StringBuilder();
                for (int i = 0; i < cardNumberLength; i++) {
                    numberString .append("*");
                }
                // An expired status clears every SNR field in the checkout and the text box, so
                // the number is dropped rather than shown masked.
                if (customerSRMembership.get(0).attributes.snr_member_status.equalsIgnoreCase("expired")) {
                    getCheckout().setSNR("");
                    getCheckout().setSnr_first_name("");
                    getCheckout().setSnr_last_name("");
                    getCheckout().setSnr_birth_date("");
                    getCheckout().setSNRStatus("");
                    editTextCardNumber.setText("");
                } else {
                    getCheckout().setSNR(customerSRMembership.get(0).attributes.snr_membership_number);
                    getCheckout().setSnr_first_name(customerSRMembership.get(0).attributes.snr_membership_first_name);
                    getCheckout().setSnr_last_name(customerSRMembership.get(0).attributes.snr_membership_last_name);
                    getCheckout().setSnr_birth_date(customerSRMembership.get(0).attributes.snr_membership_birth_date);
                    getCheckout().setSNRStatus(customerSRMembership.get(0).attributes.snr_member_status);
                    // Setting the text fires the watcher. The checkout now holds a non-blank
                    // number and the text contains '*', so Save ends up disabled.
                    editTextCardNumber.setText(String.format("%s%s",lastLetters, numberString));
                }
            } else {
                // For a blank or null number, the returned fields are copied as they are, and the
                // keyboard is opened on an empty field for entry.
                showSoftKeyboardAndFocus(editTextCardNumber);
                getCheckout().setSNR(customerSRMembership.get(0).attributes.snr_membership_number);
                getCheckout().setSnr_first_name(customerSRMembership.get(0).attributes.snr_membership_first_name);
                getCheckout().setSnr_last_name(customerSRMembership.get(0).attributes.snr_membership_last_name);
                getCheckout().setSnr_birth_date(customerSRMembership.get(0).attributes.snr_membership_birth_date);
                getCheckout().setSNRStatus(customerSRMembership.get(0).attributes.snr_member_status);
                editTextCardNumber.setText("");
            }

        }
        // Within the presenter, shouldFinish is true only on the profile reload that follows a
        // successful membership check, so the screen closes once the refreshed details are stored.
        if (shouldFinish) {
            finish();
        }
    }

    @Override
    public void setProgressBarCardVisibility(int visibility) {
        progressBarCard.setVisibility(visibility);
    }

    @Override
    public void setError(Object error) {
        AppUtil.showError(this, error);
    }
}

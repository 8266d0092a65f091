/*
 * Collects a membership card number with the holder's name and birth date, checks the number with
 * the server, and mirrors the result into the shared checkout object returned by getCheckout. On
 * create, it binds the views, requests the customer profile and wires the listeners. The profile
 * callback either prompts for a number or fills the form with a masked copy of the stored one.
 * Typing in the number field toggles the save button. Saving checks for a 12-character number
 * before calling isSNRMember, then reloads the profile so the form and checkout reflect the
 * server's record. A masked, unchanged number skips the request and closes the screen.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.customview.FourDigitCardFormatWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class SNRFormActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_snr_membership_input_info)
    TextView tv_snr_membership_input_info;
    @BindView(R.id.tv_label_date)
    TextView tv_label_date;
    @BindView(R.id.llFirstName)
    LinearLayout llFirstName;
    @BindView(R.id.llLastName)
    LinearLayout llLastName;
    @BindView(R.id.llBirthDate)
    LinearLayout llBirthDate;
    @BindView(R.id.llSNRNumber)
    LinearLayout llSNRNumber;
    @BindView(R.id.llExpiryDate)
    LinearLayout llExpiryDate;
    @BindView(R.id.tvSNRError)
    TextView tvSNRError;
    @BindView(R.id.btnSaveSNRCard)
    RelativeLayout btnSaveSNRCard;
    @BindView(R.id.editTextFirstName)
    EditText editTextFirstName;
    @BindView(R.id.editTextLastName)
    EditText editTextLastName;
    @BindView(R.id.editTextSNRNumber)
    EditText editTextSNRNumber;
    @BindView(R.id.editTextBirthDate)
    TextView editTextBirthDate;
    @BindView(R.id.textViewExpiryDate)
    TextView textViewExpiryDate;
    @BindView(R.id.viewError)
    LinearLayout viewError;
    @BindView(R.id.viewVerify)
    LinearLayout viewVerfy;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.text_proceed)
    TextView text_proceed;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_warning)
    TextView tv_warning;

    @Inject
    ApiController apiController;
    @Inject EventBus eventBus;

    /**
     * Each of these flags tracks only whether its field currently holds any text; its watcher
     * recomputes it on every edit.
     */
    private boolean hasFirstName;
    private boolean hasLastName;
    private boolean hasBirthDate;
    /**
     * True while the card-number field holds at least one character; this is the only value
     * updateSaveButton reads.
     */
    private boolean saveEnabled = false;

    /**
     * Default picker position, recomputed each time the picker opens as the date 18 years before
     * now.
     */
    private int year, month, dayOfMonth;
    DatePickerDialog datePickerDialog;
    /**
     * ISO form of the last picked birth date, which is also pushed into the checkout.
     */
    String birthDate;
    /**
     * Entities from the most recent profile response; only the first one is ever read.
     */
    private List<Entity> entities = new ArrayList<>();

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onClick(View view) {
        // All three birth-date views open the same picker.
        if (view == llBirthDate || view == tv_label_date || view == editTextBirthDate) {
            final Calendar calendar = Calendar.getInstance();
            // Moving back 18 years makes that moment both the initial selection and the latest
            // selectable day, so no birth date less than 18 years ago can be picked.
            calendar.add(Calendar.YEAR, -18);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // The lambda parameters shadow the fields, so the callback receives the user's choice
            // rather than the defaults.
            datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) ->
                    onBirthDateSelected(datePicker, year, month, dayOfMonth), year, month, dayOfMonth);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snr_membership_form);
        ButterKnife.bind(this);
        toolbarShowWithBack("S&R Membership");

        editTextSNRNumber.addTextChangedListener(new FourDigitCardFormatWatcher());
        loadCustomerProfile();

        llBirthDate.setOnClickListener(this);
        editTextBirthDate.setOnClickListener(this);
        tv_label_date.setOnClickListener(this);
        tv_snr_membership_input_info.setOnClickListener(this);
        bindListeners();
        tv_label.setText("Input your S&R Membership Card number in order to waive the Privilege Fee of 5%.\n\n" +
                "Don't have a S&R Membership Card? You may still proceed with your order but you will be charged a Privilege Fee of 5% by S&R.");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a day/month/year string from the picker, converts it to ISO for the checkout, and
     * shows it back in display format. DatePicker months are zero-based, hence month+1: day 7 with
     * month index 0 becomes "7/1/" followed by the year.
     */
    private void onBirthDateSelected(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String date;
        date = dayOfMonth + "/" + (month+1) + "/" + year;
        birthDate = DateUtils.convertStringDateToISOFormat(date);
        getCheckout().setSnr_birth_date(birthDate);
        editTextBirthDate.setText(DateUtils.getTrackingBillItemDateFormat(birthDate));
    }

    /**
     * Fetches the customer profile and syncs the form and checkout from its first entity. An empty
     * or null response changes nothing, and a failed request leaves the form and checkout as they
     * were.
     */
    private void loadCustomerProfile() {
        apiController.getCustomerProfile(new CallbackListener.MultiEntityListener() {

            @SuppressWarnings("unchecked")

            @Override
            public void onSuccess(List<Object> response, List<Object> included) {
                entities = AppUtil.cast(response);
                if (entities != null && entities.size() > 0) {
                    // A blank stored number means no card is on file: the number field gets focus
                    // and the keyboard, the checkout takes the profile's values as they are, and
                    // the checkout keeps the birth date it already has.
                    if (entities.get(0).attributes.snr_membership_number == null || StringUtil.isNullOrBlank(entities.get(0).attributes.snr_membership_number)) {
                        showSoftKeyboardAndFocus(editTextSNRNumber);
                        getCheckout().setSNR(entities.get(0).attributes.snr_membership_number);
                        getCheckout().setSnr_first_name(entities.get(0).attributes.snr_membership_first_name);
                        getCheckout().setSnr_last_name(entities.get(0).attributes.snr_membership_last_name);
                        getCheckout().setSnr_birth_date(getCheckout().snr_birth_date);
                        getCheckout().setSNRStatus(entities.get(0).attributes.snr_member_status);
                        editTextSNRNumber.setText("");
                    } else {
                        hideSoftKeyboard();
                        String maskedSNRNumber = entities.get(0).attributes.snr_membership_number;
                        // The stored number must have at least four characters, because substring
                        // takes its last four.
                        String SNRNumber = maskedSNRNumber.substring(maskedSNRNumber.length() - 4);
                        int maskLength;
                        // Example: a 12-digit number gives a maskLength of 8, so the field shows
                        // eight asterisks followed by the last four digits, the same length as the
                        // stored number.
                        maskLength = entities.get(0).attributes.snr_membership_number.length() - 4;
                        String SNRStatus = DateUtils.getTrackingBillItemDateFormat(entities.get(0).attributes.snr_membership_expire_at);

                        // Mask all but the last four digits of the card number
                        StringBuilder masker = new StringBuilder();
                        for (int i = 0; i < maskLength; i++) {
                            masker.append("*");
                        }
                        String devLog = "revalidateSNR: " + entities.get(0).attributes.snr_membership_number + "/" + getCheckout().snr + "/" +
                                entities.get(0).attributes.snr_membership_first_name + "/" + getCheckout().snr_first_name + "/" +
                                entities.get(0).attributes.snr_membership_last_name + "/" + getCheckout().snr + "/" + entities.get(0).attributes.snr_membership_birth_date;
                        // An expired card clears every card field in the checkout and leaves the
                        // number field empty so a new number must be entered; the names and birth
                        // date are still prefilled from the profile.
                        if (entities.get(0).attributes.snr_member_status.equalsIgnoreCase("expired")) {
                            getCheckout().setSNR("");
                            getCheckout().setSnr_first_name("");
                            getCheckout().setSnr_last_name("");
                            getCheckout().setSnr_birth_date("");
                            getCheckout().setSNRStatus("");

                            editTextFirstName.setText(entities.get(0).attributes.snr_membership_first_name);
                            editTextLastName.setText(entities.get(0).attributes.snr_membership_last_name);
                            editTextSNRNumber.setText("");
                            editTextBirthDate.setText(DateUtils.getTrackingBillItemDateFormat(entities.get(0).attributes.snr_membership_birth_date));

                        } else {
                            // An active card is copied into the checkout in full; only the number
                            // shown on screen is masked.
                            getCheckout().setSNR(entities.get(0).attributes.snr_membership_number);
                            getCheckout().setSnr_first_name(entities.get(0).attributes.snr_membership_first_name);
                            getCheckout().setSnr_last_name(entities.get(0).attributes.snr_membership_last_name);
                            getCheckout().setSnr_birth_date(entities.get(0).attributes.snr_membership_birth_date);
                            getCheckout().setSNRStatus(entities.get(0).attributes.snr_member_status);

                            editTextFirstName.setText(entities.get(0).attributes.snr_membership_first_name);
                            editTextLastName.setText(entities.get(0).attributes.snr_membership_last_name);
                            // The asterisks in this text are how the number-field click handlers
                            // and updateSNRCard recognise an unchanged stored number.
                            editTextSNRNumber.setText(masker + SNRNumber);
                            editTextBirthDate.setText(DateUtils.getTrackingBillItemDateFormat(entities.get(0).attributes.snr_membership_birth_date));

                        }
                    }
                }
            }

            @Override
            public void onFailed(Object error) {
            }

        });
    }

    /**
     * Attaches the info dialog, the clearing of a masked number and the per-field text watchers;
     * onCreate calls it once after binding the views.
     */
    private void bindListeners() {
        tv_snr_membership_input_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap of the info text.
                final Dialog dialog = new Dialog(SNRFormActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_snr_card_info);
                // Taps outside the dialog do not close it; the Okay button dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The width is 85% of the screen width: a 1080 px screen gives 918 px. The height
                // follows the content.
                int width = (int)(getResources().getDisplayMetrics().widthPixels*0.85);
                dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

                SimpleDraweeView image = (SimpleDraweeView) dialog.findViewById(R.id.ivThumbnail);

                TextView tv_info = (TextView) dialog.findViewById(R.id.tv_info);

                tv_info.setText(Html.fromHtml("Your S&R card number is marked in <font color='red'>red</font>."), TextView.BufferType.SPANNABLE);

                TextView btnOkay = (TextView) dialog.findViewById(R.id.btnOkay);
                // The sample card image is loaded only once the dialog is showing.
                dialog.setOnShowListener(dialog1 -> {
                    image.setImageURI("res:///" + R.drawable.dialog_sr_membership_image);
                });
                dialog.show();
                btnOkay.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
            }
        });


        editTextSNRNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Tapping a field that shows the masked stored number clears it, so the user types a
              // full new number instead of editing asterisks.
              if (editTextSNRNumber.getText().toString().contains("*")) {
                  editTextSNRNumber.setText("");
              }
            }
        });

        editTextSNRNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = editTextSNRNumber.getText().toString().length();
                // Any character, even a single space, enables saving; the 12-character rule is
                // checked only when saving.
                saveEnabled = length > 0;
                // Any edit hides a length warning left over from an earlier save attempt.
                tv_warning.setVisibility(View.GONE);
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is tracked; the content of the name is not checked.
                if (editTextFirstName.getText().toString().length() == 0)
                    hasFirstName = false;
                else
                    hasFirstName = true;
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editTextLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTextLastName.getText().toString().length() == 0)
                    hasLastName = false;
                else
                    hasLastName = true;
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editTextBirthDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTextBirthDate.getText().toString().length() == 0)
                    hasBirthDate = false;
                else
                    hasBirthDate = true;
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * The button's enabled state and its background both follow saveEnabled, so the button looks
     * disabled exactly when it cannot be pressed.
     */
    private void updateSaveButton() {
        if (saveEnabled) {
            btnSaveSNRCard.setEnabled(true);
            btnSaveSNRCard.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded));
        } else {
            btnSaveSNRCard.setEnabled(false);
            btnSaveSNRCard.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded_disabled));
        }
    }

    @OnClick(R.id.llFirstName)
    public void clickLinearLayoutFirstName(LinearLayout view) {
        editTextFirstName.requestFocus();
    }

    @OnClick(R.id.llLastName)
    public void clickLinearLayoutLastName(LinearLayout view) {
        editTextLastName.requestFocus();
    }

    @OnClick(R.id.llBirthDate)
    public void clickLinearLayoutBirthDate(LinearLayout view) {

        editTextBirthDate.requestFocus();

    }

    /**
     * The expiry-date row focuses the card-number field and clears a masked value, just like
     * tapping the number field itself.
     */
    @OnClick(R.id.llExpiryDate)
    public void clickLinearLayoutExpiryDate(LinearLayout view) {
        editTextSNRNumber.requestFocus();
        if (editTextSNRNumber.getText().toString().contains("*")) {
            editTextSNRNumber.setText("");
        }
    }

    @OnClick(R.id.btnSaveSNRCard)
    public void updateSNRCard(RelativeLayout view) {
        StringBuilder checkNum = new StringBuilder();
        String enteredNumber = editTextSNRNumber.getText().toString();
        checkNum.append(enteredNumber);
        String SNRString = checkNum.toString().replaceAll(" ","");
        if (SNRString.length() != 12) {
            tv_warning.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_warning.setVisibility(View.GONE);
        }
        // The progress bar and the "Verifying..." label stay up until one of the callbacks
        // restores them.
        progress_bar.setVisibility(View.VISIBLE);
        text_proceed.setText("Verifying...");
        hideSoftKeyboard();
        // Text containing '*' is the masked number taken from the profile, which the checkout
        // already holds, so nothing is sent and the screen closes.
        if (!enteredNumber.contains("*")) {
            apiController.isSNRMember(SNRString, new CallbackListener.SingleEntityListener() {

                @Override
                public void onSuccess(Object item, List<Object> included) {
                    progress_bar.setVisibility(View.GONE);
                    text_proceed.setText("SAVE CHANGES");
                    // Reloading the profile lets the server's record, now including this card,
                    // refill and mask the form and the checkout.
                    loadCustomerProfile();
                }

                @Override
                public void onFailed(Object error) {
                    progress_bar.setVisibility(View.GONE);
                    text_proceed.setText("SAVE CHANGES");
                    // If the error cannot be turned into a titled message, the raw error is shown
                    // instead and the profile is not reloaded.
                    try {
                        ErrorEntity entity = AppUtil.getMessageFromError(SNRFormActivity.this, new ErrorResponseWrapper(error));
                        AppUtil.createAlertDialog(SNRFormActivity.this, entity.title, entity.detail);
                        loadCustomerProfile();
                    } catch (Exception e) {
                        AppUtil.showError(SNRFormActivity.this, error);
                    }
                }
            });
        } else finish();
    }
}

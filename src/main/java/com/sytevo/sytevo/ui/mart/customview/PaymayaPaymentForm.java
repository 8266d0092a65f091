/*
 * Shows a card-entry form that formats the card number and expiry date while typing, checks on
 * save that every field is filled, and asks the ApiController for a payment token. On success it
 * keeps the first six and last four digits, the card type and the token id, stores them under
 * paymaya_card in Preferences and calls the OnSaveDoneListener; on failure it shows the API's
 * error text. Child views exist only once onFinishInflate has inflated and bound the layout, and
 * setPaymentForm must supply the ApiController and Retrofit before save is pressed. Edits hide
 * textError, while failed checks or requests show it.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.PaymentCardObject;
import com.sytevo.sytevo.model.paymaya.PayMayaApiError;
import com.sytevo.sytevo.model.paymaya.PayMayaCard;
import com.sytevo.sytevo.model.paymaya.PayMayaPaymentToken;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PaymayaPaymentForm extends LinearLayout {
    /**
     * Set by the expiry watcher's onTextChanged when the edit replaced exactly one character, as a
     * single backspace does. While it is true, afterTextChanged skips the zero-padding and slash
     * insertion, so a deleted slash or digit is not put straight back.
     */
    public boolean inserting;

    @BindView(R.id.edit_text_card_number)
    public EditText editTextCardNumber;
    @BindView(R.id.edit_text_card_expiry_date)
    public EditText editTextExpiryDate;
    @BindView(R.id.edit_text_card_name)
    public EditText editTextCardName;
    @BindView(R.id.edit_text_card_cvc)
    public EditText editTextCVC;
    @BindView(R.id.image_card_type)
    public ImageView imageCardType;
    @BindView(R.id.progress_loading)
    public ProgressBar progressLoading;
    @BindView(R.id.text_error)
    public TextView textError;
    @BindView(R.id.button_save)
    public Button buttonSave;

    /**
     * Loaded from Preferences in onFinishInflate and replaced after each successful token request.
     * When it is already set at inflate time, the input fields are cleared.
     */
    public PayMayaCard savedCard = null;
    public OnSaveDoneListener saveDoneListener;
    /**
     * apiController and retrofit are set only through setPaymentForm. The save click calls the
     * first, and the failure path needs the second to parse the error body.
     */
    public ApiController apiController;
    public Retrofit retrofit;
    /**
     * Set by setPaymentForm and used in this class only to show the generic error when the failure
     * response cannot be parsed.
     */
    public Context context;

    /**
     * The framework calls onFinishInflate after inflating this view from XML. A form built with
     * this constructor in code has no bound children until that method runs.
     */
    public PaymayaPaymentForm(Context context) {
        super(context);
    }

    public PaymayaPaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymayaPaymentForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick(R.id.button_save)
    public void clickBtnSaveCreditCard() {
        // The generic required-fields message is set first so that each early return below shows
        // it. The checks go name, number, expiry, then CVC, and focus lands on the first empty
        // one.
        textError.setText(getContext().getString(R.string.required_card_details_error_message));

        if (StringUtil.isNullOrBlank(editTextCardName.getText().toString())) {
            editTextCardName.requestFocus();
            textError.setVisibility(View.VISIBLE);
            return;
        }

        if (StringUtil.isNullOrBlank(editTextCardNumber.getText().toString())) {
            editTextCardNumber.requestFocus();
            textError.setVisibility(View.VISIBLE);
            return;
        }

        if (StringUtil.isNullOrBlank(editTextExpiryDate.getText().toString())) {
            editTextExpiryDate.requestFocus();
            textError.setVisibility(View.VISIBLE);
            return;
        }

        // An expiry date without a year part cannot be split into month and year
        if (editTextExpiryDate.getText().toString().split("/").length < 2) {
            editTextExpiryDate.requestFocus();
            textError.setVisibility(View.VISIBLE);
            return;
        }

        if (StringUtil.isNullOrBlank(editTextCVC.getText().toString())) {
            editTextCVC.requestFocus();
            textError.setVisibility(View.VISIBLE);
            return;
        }

        // Disables the save button until a callback arrives, so a second tap cannot start a second
        // request.
        setLoading(true);

        final String enteredCardNumber = editTextCardNumber.getText().toString().replaceAll(" ", "");
        // The card number loses the spaces added by the formatter, and the expiry splits at the
        // slash. For example, "1234 5678 9012 3456" and "08/27" give "1234567890123456", month
        // "08" and year "27".
        PaymentCardObject params = new PaymentCardObject(enteredCardNumber,
                editTextExpiryDate.getText().toString().split("/")[0],
                editTextExpiryDate.getText().toString().split("/")[1],
                editTextCVC.getText().toString());

        apiController.createPaymentToken(params, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object t, List<Object> included) {
                setLoading(false);

                PayMayaPaymentToken paymentToken = (PayMayaPaymentToken) t;

                // The number sent with the request is used, so edits made while loading do not
                // change what is stored. A number under six characters throws at the substring
                // below.
                String cardNumber = enteredCardNumber;
                // For "1234567890123456" this gives lastFour "3456" and firstSix "123456".
                String lastFour = cardNumber.substring(cardNumber.length() - 4);
                String firstSix = cardNumber.substring(0, 6);
                String cardType = AppUtil.setCardTypeByNumber(cardNumber);


                // Only the masked digits, the card type and the token id go into the saved card;
                // the full number and CVC are not passed to it.
                savedCard = new PayMayaCard(lastFour, firstSix, cardType, null, "", "", null);
                savedCard.card_token_id = paymentToken.paymentTokenId;

                // onFinishInflate reads this value back with Gson, so PayMayaCard.toString must
                // yield JSON that Gson can parse into a PayMayaCard.
                Preferences.setString(Prefkey.paymaya_card, savedCard.toString());

                textError.setVisibility(View.GONE);

                // Runs after the preference write, so a listener reading paymaya_card sees the new
                // card.
                notifySaveDone();
            }

            @Override
            public void onFailed(Object t) {
                setLoading(false);
                try {

                    // The failure object is cast to a Retrofit Response. If it is another type or
                    // parsing throws, the catch below shows a generic error through
                    // AppUtil.showError instead.
                    PayMayaApiError payMayaApiError = AppUtil.parsePayMayaError(retrofit, (Response<?>) t);

                    textError.setVisibility(VISIBLE);
                    // Colors are reset first so that a field turned red by an earlier failure goes
                    // back to black before any new highlight.
                    resetFieldColors();

                    if (payMayaApiError.parameters != null && payMayaApiError.parameters.size() > 0) {
                        List<String> errorMessages = new ArrayList<>();

                        for (int i = 0; i < payMayaApiError.parameters.size(); i++) {
                            errorMessages.add(payMayaApiError.parameters.get(i).description);
                        }
                        // Parameter descriptions are shown one per line, so two invalid fields
                        // give a two-line message.
                        String errorMessage = TextUtils.join("\n", errorMessages);
                        textError.setText(errorMessage);
                        if (payMayaApiError.code.equalsIgnoreCase("2553")) {
                            // Happens only for code "2553", and only the first parameter's field
                            // is highlighted even when several are listed.
                            highlightErrorField(payMayaApiError.parameters.get(0).field);
                        }

                    } else if (payMayaApiError.message != null) {
                        // If neither parameters nor a message are present, textError stays visible
                        // with the required-fields text set at the start of the click.
                        textError.setText(payMayaApiError.message);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtil.showError(context, t);
                    String failureMessage = "onFailed: " + t.toString();
                }
            }
        });

    }
    /**
     * Resets only the three fields that highlightErrorField can color; the card name field is
     * never recolored.
     */
    public final void resetFieldColors() {
        editTextCardNumber.setTextColor(getResources().getColor(R.color.black));
        editTextExpiryDate.setTextColor(getResources().getColor(R.color.black));
        editTextCVC.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Maps an API field name to its input. expMonth and expYear both point at the single expiry
     * field, and any other name changes nothing.
     */
    public final void highlightErrorField(String field) {
        switch (field) {
            case "card.number":
                editTextCardNumber.requestFocus();
                editTextCardNumber.setTextColor(getResources().getColor(R.color.track_text_red));
                break;

            case "card.expMonth":
            case "card.expYear":
                editTextExpiryDate.requestFocus();
                editTextExpiryDate.setTextColor(getResources().getColor(R.color.track_text_red));
                break;

            case "card.cvc":
                editTextCVC.requestFocus();
                editTextCVC.setTextColor(getResources().getColor(R.color.track_text_red));
                break;
        }
    }

    public void setOnSaveDoneListener(OnSaveDoneListener onSaveDoneListener) {
        this.saveDoneListener = onSaveDoneListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The layout must be inflated into this view before ButterKnife.bind, and every setup call
        // below needs the bound fields, so this order cannot change.
        inflate(getContext(), R.layout.layout_payment_form, this);
        ButterKnife.bind(this);

        InputMethodManager imm = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT only requests the keyboard for the card name field, and the system may
        // decline.
        imm.showSoftInput(editTextCardName, InputMethodManager.SHOW_IMPLICIT);

        // A stored card is restored so that clearFormIfSaved can tell one exists.
        if (Preferences.contains(Prefkey.paymaya_card)) {
            savedCard = new Gson().fromJson(Preferences.getString(Prefkey.paymaya_card), PayMayaCard.class);
        }

        bindCardNameWatcher();
        setupCardNumberFormatting();
        setupExpiryDateFormatting();
        initCvcText();
        // Runs after the watchers are attached, so clearing the fields goes through them as well.
        clearFormIfSaved();
    }

    public final void notifySaveDone() {
        if (saveDoneListener != null) {
            saveDoneListener.onSaveDone();
        }
    }

    /**
     * Shows the spinner and disables save together. Both callback paths call setLoading(false)
     * first, which re-enables the button.
     */
    public final void setLoading(boolean loading) {
        progressLoading.setVisibility(loading ? VISIBLE : GONE);
        buttonSave.setEnabled(!loading);
    }

    public void initCvcText() {
        // Caps the CVC at four characters and replaces any filters the EditText had before.
        editTextCVC.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        editTextCVC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hide the error once the CVC is edited
                textError.setVisibility(View.GONE);
            }
        });
    }

    public final void bindCardNameWatcher() {
        editTextCardName.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                textError.setVisibility(View.GONE);
            }
        });
    }

    public final void setupCardNumberFormatting() {
        // Only digits and spaces are accepted in the card number
        editTextCardNumber.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    // Each inserted chunk is rejected whole if any character is not a digit or a
                    // space, so pasting "1234-5678" inserts nothing. Deletions arrive as an empty
                    // source and pass through.
                    if (!source.equals("") && (!source.toString().matches("[0-9 ]+"))) {
                        return "";
                    }
                    return source;
                }
        });

        editTextCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {//Space added after character is typed
                // Change card type icon
                if (editable.length() > 0) {
                    // The card brand icon is chosen from the text so far, spaces included, and
                    // gets a border. An empty field shows the unknown-card icon without a border.
                    AppUtil.setCardImageByType(imageCardType, editable.toString());
                    imageCardType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.card_border));
                } else {
                    imageCardType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_adyen_card_unkown));
                    imageCardType.setBackground(null);
                }

                // Groups are four digits plus a space, so lengths 5, 10, 15 and 20 are where a
                // separator sits. A space left last at such a length, as after deleting the digit
                // that followed it, is removed, so "1234 " becomes "1234".
                if (editable.length() > 0 && (editable.length() % 5) == 0) {
                    if (' ' == editable.charAt(editable.length() - 1)) {// Remove space if it is last
                        editable.delete(editable.length() - 1, editable.length());
                    }
                }

                // A digit typed at a group boundary starts a new group
                if (editable.length() > 0 && (editable.length() % 5) == 0 && Character.isDigit(editable.charAt(editable.length() - 1))) {

                    // Insert a space before it while there are at most four groups
                    String[] characterList = TextUtils.split(editable.toString(), String.valueOf(' '));
                    // For "12345" the split gives one part, so a space goes before the last digit,
                    // making "1234 5". Editing here re-runs this watcher, but length 6 is not a
                    // multiple of 5, so it stops there. At length 25 the text already splits into
                    // five parts, and no space is added.
                    int validNumHyphens = 4;
                    if (characterList.length <= validNumHyphens) {
                        editable.insert(editable.length() - 1, String.valueOf(' '));
                    }
                }
                // Clears any red set by highlightErrorField once the number is edited.
                editTextCardNumber.setTextColor(getResources().getColor(R.color.black));//For non highlights errors

                textError.setVisibility(View.GONE);
            }
        });
    }

    public final void setupExpiryDateFormatting() {
        // Caps the expiry at seven characters, so "08/2027" fits exactly.
        editTextExpiryDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

        editTextExpiryDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i1 is the count of characters replaced. A one-character backspace gives 1, while
                // typing gives 0.
                inserting = i1 == 1;
            }

            @Override
            public void afterTextChanged(Editable editable) {//Slash added after two digits typed
                try {
                    /** Slash (/) inserted into expiry date EditText after user inputs two digits of expiry month
                     * A first month digit above 1 gets a leading 0
                     */
                    if (!inserting) {
                        // Typing "3" becomes "03". That insert re-enters this watcher, which sees
                        // "03" and adds the slash, so the field ends as "03/". Typing "1" is left
                        // alone so that 10 to 12 can follow.
                        if (editable.length() == 1 && Integer.parseInt(editable.toString()) > 1) {
                            editable.insert(0, "0");
                        }
                        if (editable.length() == 2 && Integer.parseInt(editable.toString()) > 12) {
                            // A two-digit month above 12, such as "13", is deleted entirely rather
                            // than trimmed.
                            editable.delete(0, 2);
                        } else if (editable.length() == 2) {
                            editable.insert(2, "/");
                        }
                    }

                    /** Insert slash if user inputs digits without slash
                     */
                    if (editable.toString().contains("/") == false && editable.length() > 2) {
                        editable.insert(2, "/");
                    }


                    editTextExpiryDate.setTextColor(getResources().getColor(R.color.black));// For non highlighted errors
                } catch (Exception e) {
                    // parseInt throws on non-digit text. The catch skips the remaining formatting,
                    // but the error is still hidden below.
                    e.printStackTrace();
                }
                textError.setVisibility(View.GONE);
            }
        });
    }

    public final void clearFormIfSaved() {
        // When a card is already stored, the form opens with all four fields empty.
        if (savedCard != null) {
            editTextCardName.setText("");
            editTextCardNumber.setText("");
            editTextExpiryDate.setText("");
            editTextCVC.setText("");
        }
    }

    /**
     * Tapping anywhere on the row around a field focuses that field.
     */
    @OnClick(R.id.linear_layout_card_number)
    public void clickLinearLayoutCHNumber() {
        editTextCardNumber.requestFocus();
    }

    @OnClick(R.id.linear_layout_card_expiry_date)
    public void clickLinearLayoutExpiryDate() {
        editTextExpiryDate.requestFocus();
    }

    @OnClick(R.id.linear_layout_card_cvc)
    public void clickLinearLayoutCVC() {
        editTextCVC.requestFocus();
    }

    @OnClick(R.id.linear_layout_card_name)
    public void clickLinearLayoutCHName() {
        editTextCardName.requestFocus();
    }

    /**
     * Must be called before the save button is used. It supplies the API client, the Retrofit
     * instance used to parse error bodies and the context for generic errors.
     */
    public void setPaymentForm(Context context, ApiController apiController, Retrofit retrofit) {
        this.context = context;
        this.apiController = apiController;
        this.retrofit = retrofit;
    }

    /**
     * Called after a token has been created and stored; it is not called on failure.
     */
    public interface OnSaveDoneListener {
        void onSaveDone();
    }
}

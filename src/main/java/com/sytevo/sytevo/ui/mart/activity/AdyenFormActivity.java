/*
 * Lets the user enter a card holder name, card number, expiry date and CVC, formats and checks
 * each field as it changes, and stores the card in Preferences once all four are valid. onCreate
 * gives each field a watcher that sets one of four static validity flags and then calls
 * updateSaveButtonState, which enables the save button only when all four are true. A card stored
 * earlier under Prefkey.adyen_card is parsed with Gson and written back into the fields, which
 * runs the same watchers. Leaving goes through back(), and onBackPressed decides whether to ask
 * for confirmation first.
 */
package com.sytevo.sytevo.ui.mart.activity;

import adyen.com.adyenpaysdk.Adyen;
import adyen.com.adyenpaysdk.pojo.CardPaymentData;
import adyen.com.adyenpaysdk.util.CardType;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AdyenCard;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class AdyenFormActivity extends BaseActivity
{
    @BindView(R.id.editTextField)
    public EditText editTextCardHolderName;
    @BindView(R.id.cardType)
    public ImageView ivCardType;
    @BindView(R.id.editTextCardNumber)
    public EditText editTextCardNumber;
    @BindView(R.id.editTextExpiryDate)
    public EditText editTextExpiryDate;
    @BindView(R.id.editTextCVC)
    public EditText editTextCVC;
    @BindView(R.id.btnSaveCreditCard)
    public Button btnSaveCreditCard;
    @BindView(R.id.llCardHolderName)
    public LinearLayout llCardHolderName;
    @BindView(R.id.llCardHolderNumber)
    public LinearLayout llCardHolderNumber;
    @BindView(R.id.llexpiryDate)
    public LinearLayout llexpiryDate;
    @BindView(R.id.llCVC)
    public LinearLayout llCVC;

    /**
     * Card read from Preferences in onCreate; it stays null when nothing is stored, and
     * onBackPressed compares the fields against it to decide whether there are unsaved changes.
     */
    public AdyenCard savedCard = null;
    /**
     * Set by the expiry watcher's onTextChanged when the change replaced exactly one character
     * (before == 1, as on a backspace), so afterTextChanged skips its auto-formatting for that
     * edit.
     */
    public boolean expiryTyping;
    /**
     * The four flags are static, so they belong to the class rather than to one screen and keep
     * their values after the activity is gone; restoreSavedCard clears them when no card is
     * stored. Each watcher sets its own flag, and isValid and updateSaveButtonState require all
     * four.
     */
    public static boolean holderNameValid;
    public static boolean cardNumberValid;
    public static boolean expiryDateValid;
    public static boolean cvcValid;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adyen_form_test);
        ButterKnife.bind(this);
        toolbarShowWithBack("Credit or Debit Card");
        // The flag value 1 is InputMethodManager.SHOW_IMPLICIT, asking for the keyboard on the
        // name field.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editTextCardHolderName, 1);

        if(Preferences.contains(Prefkey.adyen_card)){
            Gson gson = new Gson();
            // The save button writes this key with card.toString(), so a card loads here only if
            // that string is in a form Gson can parse into AdyenCard.
            savedCard = gson.fromJson(Preferences.getString(Prefkey.adyen_card), AdyenCard.class);
        }

        // Watchers and filters are attached before restoreSavedCard so that setting the stored
        // text runs them and recomputes the formatting and validity flags.
        bindHolderNameWatcher();
        bindCardNumberWatcher();
        bindExpiryDateWatcher();
        initCvcText();

        restoreSavedCard();
        // Run once more so the button matches the flags even when no setText fired a watcher, as
        // when no card is stored.
        updateSaveButtonState();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * bind holder name text watcher
     */
    public final void bindHolderNameWatcher() {
        // No format rule applies to the name: any non-blank text counts as valid.
        editTextCardHolderName.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                holderNameValid = !StringUtil.isNullOrBlank(s);
                updateSaveButtonState();
            }
        });

    }

    /**
     * bind card number text watcher
     * also limit the card number and auto spacing
     */
    public final void bindCardNumberWatcher()
    {

        // setFilters replaces the whole filter array, so the call below overrides this limit and
        // carries its own LengthFilter(19).
        setEditTextMaxLength(19,editTextCardNumber);
        // 19 characters fit 16 digits in four groups of four plus three separating spaces, e.g.
        // 1234 5678 9012 3456.
        editTextCardNumber.setFilters(new InputFilter[] {new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each inserted chunk is kept only if it is empty (a deletion) or made entirely of
                // digits and spaces; anything else, such as a paste with one letter, is dropped
                // whole.
                if (source.equals("") || source.toString().matches("[0-9 ]+"))
                {
                    return source;
                }
                return "";

            }
        }, new InputFilter.LengthFilter(19)}
        );

        editTextCardNumber.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The icon follows every non-empty change; showCardTypeIcon removes the spaces
                // itself.
                if(s.length() > 0){
                    showCardTypeIcon(s.toString());
                }

                // A full-length number moves focus to the expiry field.
                if (s.length() == 19) {
                    editTextExpiryDate.requestFocus();
                }

                // A space typed by hand at a group boundary (text length 5, 10 or 15) is removed,
                // leaving spacing to the insert step below.
                if(s.length() > 0 && (s.length() % 5 == 0) && (' ' == s.charAt(s.length() - 1))){

                    s.delete(s.length() - 1,s.length());

                }

                //Insert a space before every fifth char.
                //Do not allow more than three spaces
                if(s.length() > 0 && (s.length() % 5 == 0) && Character.isDigit(s.charAt(s.length() - 1)) && (TextUtils.split(s.toString(), String.valueOf(' ')).length <= 3)){
                    // The space goes before the last digit: typing the fifth digit of 12345 gives
                    // 1234 5. The split count stops after the third space, so 1234 5678 90123
                    // becomes 1234 5678 9012 3 and no fourth space is added. Editing s re-runs
                    // this watcher, but the new length is not a multiple of 5, so the nested call
                    // changes nothing.
                    s.insert(s.length() - 1, String.valueOf(' '));

                }

                // validate the card number with the Luhn check

                String cardNo = editTextCardNumber.getText().toString().replace(" ","");
                // The Luhn check runs on the digits without spaces; a failing number turns red and
                // clears cardNumberValid, a passing one turns black and sets it, and an empty
                // field only clears the flag.
                if(!StringUtil.isNullOrBlank(cardNo))
                {

                    if (!Adyen.getInstance().luhnCheck(cardNo))
                    {
                        editTextCardNumber.setTextColor(getResources().getColor(R.color.warningRed));
                        cardNumberValid = false;
                    }
                    else if(Adyen.getInstance().luhnCheck(cardNo))
                    {
                        editTextCardNumber.setTextColor(getResources().getColor(R.color.black));
                        cardNumberValid = true;

                    }

                }
                else
                {
                    cardNumberValid = false;
                }


                // Every edit ends by refreshing the button, whatever branch ran.
                updateSaveButtonState();
            }
        });
    }


    /**
     * bind expiry date watcher
     * also automatically inserts a slash/'/' before year
     */
    public final void bindExpiryDateWatcher() {

        // Five characters hold MM/YY.
        editTextExpiryDate.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
        editTextExpiryDate.addTextChangedListener(new TextWatcher()
        {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // before counts the characters replaced; one means a single deletion or
                // replacement, which turns off the formatting in afterTextChanged so a backspace
                // over the slash (03/ to 03) is not undone at once.
                if (before == 1)
                {
                    expiryTyping = true;
                }
                else
                {
                    expiryTyping = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

                try
                {
                    // for automatically inserting slash '/' before year
                    if(!expiryTyping){
                        // A first digit above 1 can only be a one-digit month, so it is padded:
                        // typing 3 gives 03. The insert re-enters this watcher with before == 0,
                        // and that nested call sees 03 and appends the slash, giving 03/.
                        if(s.length() == 1 && Integer.valueOf(s.toString()) > 1){

                            s.insert(0, "0");

                        }

                        // A two-digit month above 12 clears both digits, so typing 1 then 3
                        // empties the field; any value from 00 to 12 gets the slash appended.
                        if(s.length() == 2 && Integer.valueOf(s.toString()) > 12){
                            s.delete(0,2);
                        }
                        else if(s.length() == 2)
                        {
                            s.insert(2,"/");

                        }
                    }

                    // Adds the slash when longer text has none, e.g. pasting 0325 gives 03/25.
                    if(!s.toString().contains("/") && s.length() > 2)
                    {
                        s.insert(2,"/");
                    }


                    // Only a complete MM/YY is checked against today; a valid date moves focus to
                    // the CVC field, while shorter text is shown black but counted as invalid.
                    if(s.length() == 5){
                        if(!checkExpiryDateValid()){
                            editTextExpiryDate.setTextColor(getResources().getColor(R.color.red));
                            expiryDateValid = false;

                        }
                        else{
                            editTextExpiryDate.setTextColor(getResources().getColor(R.color.black));
                            expiryDateValid = true;
                            editTextCVC.requestFocus();
                        }
                    }else
                    {
                        editTextExpiryDate.setTextColor(getResources().getColor(R.color.black));
                        expiryDateValid = false;
                    }
                }
                catch (Exception e){ e.printStackTrace();
                    // Integer.valueOf throws NumberFormatException on non-digit text such as a
                    // lone slash; the field is then marked red and invalid instead of ending the
                    // activity.
                    editTextExpiryDate.setTextColor(getResources().getColor(R.color.red));
                    expiryDateValid = false;

                }

                updateSaveButtonState();
            }
        });

    }

    @OnClick(R.id.btnSaveCreditCard)
    public void clickBtnSaveCreditCard(Button btn){

        // With all four fields empty nothing is written to Preferences; otherwise a valid form
        // stores the card and an invalid one removes any stored card, and every path leaves the
        // screen.
        if(editTextCardHolderName.getText().toString().isEmpty() && editTextCardNumber.getText().toString().isEmpty() &&
                editTextExpiryDate.getText().toString().isEmpty() && editTextCVC.getText().toString().isEmpty())
        {
            back();
        }
        else
        {
            if(isValid())
            {
                // The number is stored with its group spaces and the expiry as MM/YY, exactly as
                // shown in the fields.
                AdyenCard card = new AdyenCard(editTextCardHolderName.getText().toString(), editTextCardNumber.getText().toString(), editTextExpiryDate.getText().toString(), editTextCVC.getText().toString());
                Preferences.setString(Prefkey.adyen_card, card.toString());
                // onBackPressed reads this key: when it is "1" and the fields still equal
                // savedCard, leaving needs no confirmation.
                Preferences.setString("SET_ADYEN_CARD", "1");
            }
            else
            {
                Preferences.remove(Prefkey.adyen_card);

            }
            back();
        }
    }

    /**
     * Tapping anywhere on a field's row focuses that field's EditText; ButterKnife wires all four
     * row handlers.
     */
    @OnClick(R.id.llCardHolderName)
    public void clickLinearLayoutCHName(LinearLayout lin)
    {
        editTextCardHolderName.requestFocus();
    }
    @OnClick(R.id.llCardHolderNumber)
    public void clickLinearLayoutCHNumber(LinearLayout lin)
    {
        editTextCardNumber.requestFocus();
    }
    @OnClick(R.id.llexpiryDate)
    public void clickLinearLayoutExpiryDate(LinearLayout lin)
    {
        editTextExpiryDate.requestFocus();
    }
    @OnClick(R.id.llCVC)
    public void clickLinearLayoutCVC(LinearLayout lin)
    {
        editTextCVC.requestFocus();
    }

    /**
     * @return CardPaymentData
     */
    public CardPaymentData getCardPaymentData(){

        // Built from the current field text; the expiry must contain a slash, or split("/")[1]
        // throws ArrayIndexOutOfBoundsException. The year gets 20 prepended, so 07/30 gives month
        // 07 and year 2030, and the number keeps its spaces.
        CardPaymentData cardPaymentData = new CardPaymentData();
        cardPaymentData.setCardHolderName(editTextCardHolderName.getText().toString());
        cardPaymentData.setCvc(editTextCVC.getText().toString());
        cardPaymentData.setExpiryMonth(editTextExpiryDate.getText().toString().split("/")[0]);
        cardPaymentData.setExpiryYear("20" + editTextExpiryDate.getText().toString().split("/")[1]);
        cardPaymentData.setGenerationTime(new Date());
        cardPaymentData.setNumber(editTextCardNumber.getText().toString());

        return  cardPaymentData;

    }

    /**
     * setText fires the field watchers, which reformat and set the validity flags; without a
     * stored card the static flags are cleared so values left by an earlier instance do not carry
     * over.
     */
    public final void restoreSavedCard(){
        if(savedCard != null){

            editTextCardHolderName.setText(savedCard.name);
            editTextCardNumber.setText(savedCard.card_number);
            editTextExpiryDate.setText(savedCard.expiry_date);
            editTextCVC.setText(savedCard.cvc);
            }
        else
        {
            holderNameValid = false;
            cardNumberValid = false;
            expiryDateValid = false;
            cvcValid = false;

        }

    }

    /**
     * show card logo based on card type
     * @param cardNo card number
     */
    public final void showCardTypeIcon(String cardNo){

        // detect is given the digits without spaces. Each known type sets its icon and stores the
        // same resource id as the view tag, while the default case shows the unknown icon and
        // leaves the previous tag in place.
        CardType cardType = CardType.detect(cardNo.replaceAll(" ", ""));
        switch (cardType){



            case AMEX :
                ivCardType.setImageResource(R.mipmap.ady_card_amex);
                ivCardType.setTag(R.mipmap.ady_card_amex);
                break;
            case DINNERS :
                ivCardType.setImageResource(R.mipmap.ady_card_diners);
                ivCardType.setTag(R.mipmap.ady_card_diners);
                break;
            case DISCOVER :
                ivCardType.setImageResource(R.mipmap.ady_card_discover);
                ivCardType.setTag(R.mipmap.ady_card_discover);
                break;
            case ELO :
                ivCardType.setImageResource(R.mipmap.ady_card_elo);
                ivCardType.setTag(R.mipmap.ady_card_elo);
                break;
            case HIPERCARD:
                ivCardType.setImageResource(R.mipmap.ady_card_hipercard);
                ivCardType.setTag(R.mipmap.ady_card_hipercard);
                break;
            case JCB :
                ivCardType.setImageResource(R.mipmap.ady_card_jcb);
                ivCardType.setTag(R.mipmap.ady_card_jcb);
                break;
            case VISA :
                ivCardType.setImageResource(R.mipmap.ady_card_visa);
                ivCardType.setTag(R.mipmap.ady_card_visa);
                break;
            case MASTERCARD :
                ivCardType.setImageResource(R.mipmap.ady_card_mastercard);
                ivCardType.setTag(R.mipmap.ady_card_mastercard);
                break;
            case UNION_PAY:
                ivCardType.setImageResource(R.mipmap.ady_card_unionpay);
                ivCardType.setTag(R.mipmap.ady_card_unionpay);
                break;
            default:
                ivCardType.setImageResource(R.mipmap.ady_card_unknown);
                break;

        }

    }



    /**
     * init edittext cvc, limited to 4 chars and valid from 3 chars
     */
    public void initCvcText(){

        // At most four characters; afterTextChanged counts three or more as valid, with no digit
        // check.
        editTextCVC.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
        editTextCVC.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

                if(s.length() >= 3){
                    cvcValid = true;
                }
                else{
                    cvcValid = false;
                }
                updateSaveButtonState();
            }
        });
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        // Dagger's AdyenFormActivity_MembersInjector then supplies the event bus, API controller
        // and API service.
        component.inject(this);
    }

    public boolean isValid(){
        // Same condition updateSaveButtonState uses to enable the button.
        return holderNameValid && cardNumberValid && expiryDateValid && cvcValid;
    }

    /**
     * set edittext max length
     * @param length
     * @param editText
     */
    public void setEditTextMaxLength(int length, EditText editText){
        // Replaces every filter on the EditText with this single length limit.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    /**
     * check expiry date is valid according to today's date
     * @return true if greater than current
     */
    public final boolean checkExpiryDateValid(){
        // Stays false unless a later branch proves the date is not past, so text without a slash
        // returns false.
        boolean isOk = false;

        if(editTextExpiryDate.getText().toString().contains("/")){
            Calendar calendarInstance = Calendar.getInstance();
            int monthNow = calendarInstance.get(Calendar.MONTH);
            int yearNow = calendarInstance.get(Calendar.YEAR);
            // Month and two-digit year come from MM/YY, with 20 prepended to the year, e.g. 11/27
            // gives month 11 and year 2027.
            int expiryMonth = Integer.valueOf(editTextExpiryDate.getText().toString().split("/")[0]);
            int expiryYear = Integer.valueOf("20" + editTextExpiryDate.getText().toString().split("/")[1]);

            // expiry year is before the current year
            if(expiryYear < yearNow){
                isOk = false;
            }
            else{
                // expiry month is less than current month and year is equal to current year
                if(expiryYear == yearNow && expiryMonth < monthNow){
                    isOk = false;
                }

                else if((expiryYear == yearNow && expiryMonth > monthNow) || expiryYear > yearNow){
                    isOk = true;
                }


            }


        }

        return isOk;

    }




    /**
     * updating button background if valid or not
     */
    public final void updateSaveButtonState(){

        // The enabled state and the background drawable both follow the four flags, so a disabled
        // button also looks disabled.
        if(holderNameValid && cardNumberValid && expiryDateValid && cvcValid){

            btnSaveCreditCard.setEnabled(true);
            btnSaveCreditCard.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded));

        }
        else{
            btnSaveCreditCard.setEnabled(false);
            btnSaveCreditCard.setBackground(getResources().getDrawable(R.drawable.button_fill_rounded_disabled));
        }

    }

    @Override
    public void onBackPressed() {

        // Empty fields leave at once. Fields equal to savedCard leave at once when SET_ADYEN_CARD
        // reads "1" and otherwise ask first. Any other content asks before leaving.
        if (editTextCardHolderName.getText().toString().isEmpty() && editTextCardNumber.getText().toString().isEmpty() &&
                editTextExpiryDate.getText().toString().isEmpty() && editTextCVC.getText().toString().isEmpty())
        {
            back();
        }
        else if(savedCard != null && editTextCardHolderName.getText().toString().equals(savedCard.name) && editTextCardNumber.getText().toString().equals(savedCard.card_number) &&
                editTextExpiryDate.getText().toString().equals(savedCard.expiry_date) && editTextCVC.getText().toString().equals(savedCard.cvc))
        {

            if(Preferences.getString("SET_ADYEN_CARD","1").equalsIgnoreCase("1")){

                back();

            }
            else{
                //have changes
                AppUtil.createAlert(this,
                        "Warning",
                        "You have unsaved changes. Are you sure you want to go back?")
                        .setNegativeButton("NO", null)
                        .setPositiveButton("YES", (dialog, which) -> onExitWithoutSaving(dialog, which))
                        .show();
            }

        }
        else
        {
            //have changes
            AppUtil.createAlert(this,
                    "Warning",
                    "You have unsaved changes. Are you sure you want to go back?")
                    .setNegativeButton("NO", null)
                    .setPositiveButton("YES", (dialog, which) -> onDiscardUnsavedChanges(dialog, which))
                    .show();

        }

    }

    /**
     * when user confirms to discard his changes and go back
     * @param dialog
     * @param which
     */
    private void onDiscardUnsavedChanges(DialogInterface dialog, int which) {
        // Both dialog callbacks close the dialog and leave without touching Preferences.
        dialog.dismiss();
        back();
    }

    /**
     * when user does not save just exit
     * @param dialog
     * @param which
     */
    private void onExitWithoutSaving(DialogInterface dialog, int which) {
        dialog.dismiss();
        back();
    }


}

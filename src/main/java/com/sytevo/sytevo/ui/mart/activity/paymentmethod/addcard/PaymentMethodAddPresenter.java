/*
 * Holds the card form's values as cleaned strings and checks them as the view reports each edit.
 * Every setter stores its value and recomputes whether the save button is enabled, and the address
 * setters also refresh the address field errors. addCard first asks the API for a payment token,
 * then writes the card, holder names and selection flags to Preferences before handing a label
 * back to the view. updateCard sends names and billing address for the stored selected card id,
 * and the loaded countries turn a country name into its code.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard;

import android.content.Context;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.PaymentCardObject;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.card.CardInformation;
import com.sytevo.sytevo.model.paymaya.PayMayaCard;
import com.sytevo.sytevo.model.paymaya.PayMayaPaymentToken;
import com.sytevo.sytevo.model.paymaya.address.BillingAddress;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Validates the card form and saves the card. Adding turns the card into a PayMaya payment token
 * and keeps it in Preferences (paymaya_card, card_information, billing_address) as the newly added
 * card, which PaymentMethodActivity lists and selects. Updating sends the holder's name and billing
 * address of the selected saved card. The billing address is optional, but once a field of it is
 * filled every field is required.
 */
public class PaymentMethodAddPresenter {
    public final PaymentMethodAddView view;
    public final Context context;
    public final ApiController apiController;
    public final Retrofit retrofit;

    /**
     * All form values start empty and change only through the setters and validators, which strip
     * spaces or trim; the button state is read from these fields.
     */
    public String name = "";
    public String cardNumber = "";
    public String expiryDate = "";
    public String cvc = "";
    public String buildingUnit = "";
    public String streetBrgy = "";
    public String city = "";
    public String postCode = "";
    public String country = "";
    /**
     * Filled by loadCountries; until then, or after a failed load, getCountryCode returns the
     * country text unchanged.
     */
    public List<Entity> countries = new ArrayList<>();

    public PaymentMethodAddPresenter(PaymentMethodAddView view, Context context, ApiController apiController, Retrofit retrofit) {
        this.view = view;
        this.context = context;
        this.apiController = apiController;
        this.retrofit = retrofit;
    }

    /**
     * The stored delivery address: as the one-line choice when onlySummary, else into the fields.
     */
    public void fetchDeliveryAddress(boolean onlySummary) {
        // Gson yields null when nothing is stored; the summary view receives that null, while the
        // detail view is filled only when an address is present.
        AddressBook addressBook = new Gson().fromJson(Preferences.getString(Prefkey.address), AddressBook.class);
        if (onlySummary) {
            view.showDeliveryAddress(addressBook);
        } else if (addressBook != null && addressBook.address != null) {
            view.showDeliveryAddressDetails(addressBook);
        }
    }

    public void loadCountries(Context context) {
        view.showCountriesLoading(true);
        apiController.getCountries(new CallbackListener.MultiEntityDataListener() {
            @Override
            public void onSuccess(List<Object> data) {
                countries = AppUtil.cast(data);
                view.showCountriesLoading(false);
                // With no country chosen yet, the first loaded country is preselected; an empty
                // list passes the blank country on.
                view.setCountries(countries, StringUtil.isNullOrBlank(country) && !countries.isEmpty() ? countries.get(0).attributes.name : country);
            }

            @Override
            public void onFailed(Object error) {
                countries = new ArrayList<>();
                view.showCountriesLoading(false);
            }
        });
    }

    public boolean validateName(String name) {
        // Trimming comes first because a leading space adds an empty part: " Ana" would split into
        // 2 parts and pass, while "Ana" gives 1 and fails, and "" still gives 1.
        this.name = name.trim();
        // The holder's first and last names are both needed.
        boolean valid = this.name.split("\\s+").length >= 2;
        view.showNameError(valid ? null : context.getString(R.string.payment_method_add_name_error));
        // Only validateName refreshes the button itself; the other validators rely on their
        // setters to do it.
        updateButton();
        return valid;
    }

    public boolean validateCardNumber(String cardNumber) {
        setCardNumber(cardNumber);
        boolean valid = isCardNumberValid();
        view.showCardNumberError(valid ? null : context.getString(R.string.payment_method_add_card_number_error));
        return valid;
    }

    public boolean validateExpiryDate(String expiryDate) {
        setExpiryDate(expiryDate);
        boolean valid = isExpiryDateValid();
        view.showExpiryDateError(valid ? null : context.getString(R.string.payment_method_add_expiry_date_error));
        return valid;
    }

    public boolean validateCvc(String cvc) {
        setCvc(cvc);
        boolean valid = isCvcValid();
        view.showCvvError(valid ? null : context.getString(R.string.payment_method_add_cvc_error));
        return valid;
    }

    public void setCardNumber(String cardNumber) {
        // All spaces are removed, so "4111 1111 1111 1111" is stored as 16 digits.
        this.cardNumber = cardNumber.replaceAll(" ", "");
        updateButton();
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate.replaceAll(" ", "");
        updateButton();
    }

    public void setCvc(String cvc) {
        this.cvc = cvc.trim();
        updateButton();
    }

    public void setBuildingUnit(String buildingUnit) {
        this.buildingUnit = buildingUnit.trim();
        // Every address edit refreshes all five address errors, so filling one field marks the
        // blank others as required at once.
        isBillingAddressValid(true);
        updateButton();
    }

    public void setStreetBrgy(String streetBrgy) {
        this.streetBrgy = streetBrgy.trim();
        isBillingAddressValid(true);
        updateButton();
    }

    public void setCity(String city) {
        this.city = city.trim();
        isBillingAddressValid(true);
        updateButton();
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode.trim();
        isBillingAddressValid(true);
        updateButton();
    }

    public void setCountry(String country) {
        this.country = country.trim();
        isBillingAddressValid(true);
        updateButton();
    }

    /**
     * Edit mode changes only the name and billing address; adding needs a whole card.
     */
    public boolean areAllFieldsValid() {
        // In edit mode the card number, expiry and CVC are skipped, since updateCard does not send
        // them.
        boolean cardValid = PaymentMethodAddActivity.BUNDLE_MODE_EDIT.equals(view.getActionMode())
                || (isCardNumberValid() && isExpiryDateValid() && isCvcValid());
        // The name is checked again from the stored field, so the button stays off until the name
        // has two parts.
        return name.split("\\s+").length >= 2 && cardValid && isBillingAddressValid(false);
    }

    public void addCard() {
        view.showDialog();
        // With a valid expiry such as "12/27", the split gives month "12" and year "27"; a
        // four-digit year is passed as typed.
        String[] expiry = expiryDate.split("/");
        apiController.createPaymentToken(new PaymentCardObject(cardNumber, expiry[0], expiry[1], cvc), new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> included) {
                PayMayaPaymentToken paymentToken = (PayMayaPaymentToken) data;
                String cardType = AppUtil.setCardTypeByNumber(cardNumber);
                BillingAddress billingAddress = getBillingAddress();
                // Only the last four and first six digits are kept in the saved card:
                // "4111111111111111" gives "1111" and "411111".
                PayMayaCard card = new PayMayaCard(cardNumber.substring(cardNumber.length() - 4), cardNumber.substring(0, 6), cardType,
                        null, getFirstName(), getLastName(), billingAddress);
                card.card_token_id = paymentToken.paymentTokenId;

                CardInformation cardInformation = new CardInformation();
                cardInformation.cardNumber = cardNumber;
                cardInformation.cardExpryDate = expiryDate;
                cardInformation.cardCvv = cvc;

                // These keys mark the newly added card as selected; the full number, expiry and
                // CVC go to card_information as Gson JSON.
                Preferences.setString(Prefkey.paymaya_card, card.toString());
                Preferences.setString(Prefkey.card_information, new Gson().toJson(cardInformation));
                Preferences.setString(Prefkey.billing_address, billingAddress.toString());
                Preferences.setString(Prefkey.selected_paymaya_token_id, paymentToken.paymentTokenId);
                Preferences.setString(Prefkey.first_name, getFirstName());
                Preferences.setString(Prefkey.last_name, getLastName());
                Preferences.setString(Prefkey.card_last_digit, card.card_last_digits);
                Preferences.setString(Prefkey.card_first_digits, cardNumber.substring(0, 6));
                Preferences.setString(Prefkey.card_variant, card.card_variant);
                Preferences.setBoolean(Prefkey.is_newly_added_paymaya_card_selected, true);

                view.hideDialog();
                // The view gets the card type followed by the last four digits.
                view.navigateBack(String.format("%s %s", cardType, card.card_last_digits));
            }

            @Override
            public void onFailed(Object error) {
                view.hideDialog();
                view.showMessageError();
            }
        });
    }

    public void updateCard() {
        view.showDialog();
        // The call's parameters line up with api/v1/tokenized-payment-cards/{id}: names, then
        // address1 (street), address2 (building), city, post code and country.
        apiController.updateCardsAndBillingDetails(Preferences.getString(Prefkey.selected_card_id), getFirstName(), getLastName(),
                streetBrgy, buildingUnit, city, postCode, getCountryCode(), new CallbackListener.SingleEntityDataListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // Stored values change only after the server accepts the update; on
                        // failure Preferences keep the old names and address.
                        Preferences.setString(Prefkey.first_name, getFirstName());
                        Preferences.setString(Prefkey.last_name, getLastName());
                        Preferences.setString(Prefkey.billing_address, getBillingAddress().toString());
                        view.hideDialog();
                        view.navigateBack(name);
                    }

                    @Override
                    public void onFailed(Object error) {
                        view.hideDialog();
                        view.showMessageError();
                    }
                });
    }

    public String getFirstName() {
        // name must contain a space, or lastIndexOf gives -1 and substring throws; "Ana Maria
        // Cruz" gives "Ana Maria".
        return name.substring(0, name.lastIndexOf(' ')).trim();
    }

    public String getLastName() {
        // Everything after the last space: "Ana Maria Cruz" gives "Cruz".
        return name.substring(name.lastIndexOf(' ') + 1);
    }

    public BillingAddress getBillingAddress() {
        return new BillingAddress(buildingUnit, streetBrgy, city, postCode, getCountryCode());
    }

    /**
     * The country field holds the country's name; the billing address takes its two-letter code.
     */
    public String getCountryCode() {
        for (Entity entity : countries) {
            // Matching ignores case; when no loaded country matches, the typed text itself is
            // returned as the code.
            if (entity.attributes.name.equalsIgnoreCase(country)) {
                return entity.attributes.alpha_two_code;
            }
        }
        return country;
    }

    public final boolean isCardNumberValid() {
        // Only 13 to 19 digits reach the Luhn check; setCardNumber has already removed spaces.
        if (!cardNumber.matches("[0-9]{13,19}")) {
            return false;
        }
        // Luhn check
        int sum = 0;
        for (int i = 0; i < cardNumber.length(); i++) {
            // Digits are read from the right, and every second one, starting at the second from
            // the right, is doubled, with 9 subtracted when the result exceeds 9. For
            // 4111111111111111 the sum is 30, so the number passes.
            int digit = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * "MM/YY" or "MM/YYYY", not before the current month.
     */
    public final boolean isExpiryDateValid() {
        // Month 01 to 12, then a two- or four-digit year; "1/27" and "13/27" fail here.
        if (!expiryDate.matches("(0[1-9]|1[0-2])/([0-9]{2}|[0-9]{4})")) {
            return false;
        }
        int month = Integer.parseInt(expiryDate.substring(0, 2));
        int year = Integer.parseInt(expiryDate.substring(3));
        // A two-digit year is read as 20YY, so "27" becomes 2027.
        if (year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; a card expiring in the current month still
        // passes, and one from the month before fails.
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    public final boolean isCvcValid() {
        return cvc.matches("[0-9]{3,4}");
    }

    /**
     * An empty address is valid; a partial one is not. With showErrors each missing field says so.
     */
    public final boolean isBillingAddressValid(boolean showErrors) {
        // The empty test leaves country out, so a filled country alone still counts as an empty
        // address, while a complete address also needs one.
        boolean empty = buildingUnit.isEmpty() && streetBrgy.isEmpty() && city.isEmpty() && postCode.isEmpty();
        if (showErrors) {
            String required = context.getString(R.string.payment_method_add_required_error);
            // A field shows an error only when the address is partly filled and that field is
            // blank.
            view.showAddressBuildingError(empty || !buildingUnit.isEmpty() ? null : required);
            view.showAddressStreetError(empty || !streetBrgy.isEmpty() ? null : required);
            view.showAddressCityError(empty || !city.isEmpty() ? null : required);
            view.showAddressPostCodeError(empty || !postCode.isEmpty() ? null : required);
            view.showAddressCountryCodeError(empty || !country.isEmpty() ? null : required);
        }
        return empty || (!buildingUnit.isEmpty() && !streetBrgy.isEmpty() && !city.isEmpty() && !postCode.isEmpty() && !country.isEmpty());
    }

    public final void updateButton() {
        // The button is disabled whenever any check in areAllFieldsValid fails, including a
        // partial billing address.
        view.disableButton(!areAllFieldsValid());
    }
}

/*
 * Lists the calls the presenter makes on the card form: submit button state, mode lookup, progress
 * dialog, leaving the screen, address and country display, and the error setters for the inputs.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard;

import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * The add/edit card screen as PaymentMethodAddPresenter drives it. A null or empty error message
 * clears that field's error.
 */
public interface PaymentMethodAddView {
    void disableButton(boolean disabled);
    String getActionMode();
    void showDialog();
    void hideDialog();
    void navigateBack(String cardName);

    void showDeliveryAddress(AddressBook addressBook);
    void showDeliveryAddressDetails(AddressBook addressBook);
    void showCountriesLoading(boolean visible);
    void setCountries(List<Entity> countries, String countryCode);

    /**
     * Each input field has its own error setter, so a message lands beside that input;
     * showMessageError takes no text at all.
     */
    void showNameError(String error);
    void showCardNumberError(String error);
    void showExpiryDateError(String error);
    void showCvvError(String error);
    void showAddressBuildingError(String error);
    void showAddressStreetError(String error);
    void showAddressCityError(String error);
    void showAddressPostCodeError(String error);
    void showAddressCountryCodeError(String error);
    void showMessageError();
}

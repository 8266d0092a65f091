/*
 * Defines what the presenter drives on the screen: a setter for each form field used for prefill,
 * a loading toggle, error display, and navigateBack once a save completes.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverydetails;

import com.sytevo.sytevo.model.AddressBook;

public class DeliveryDetailsActivityContract {
    public interface View {
        void setFirstName(String firstName);
        void setLastName(String lastName);

        void setBuildingUnit(String buildingUnit);
        void setStreetBarangay(String streetBarangay);
        void setCity(String city);
        void setPostalCode(String postalCode);
        void setLandmarks(String landmarks);

        void setProgressLoading(boolean loading);
        void showError(Object reason);

        void navigateBack(AddressBook addressBook);
    }
}

/*
 * Prefills the form from an AddressBook and a profile Entity, and saves edits with two chained API
 * calls: an address update, then a profile update when a profile is present. A failed address
 * update does not stop the profile update; its message is carried along and shown once the chain
 * ends. The stored current address and profile in Preferences are refreshed on success. Every
 * outcome ends with the loading state cleared and either showError or navigateBack on the view.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverydetails;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class DeliveryDetailsActivityPresenter  {

    public final DeliveryDetailsActivityContract.View view;
    public final ApiController apiController;

    public DeliveryDetailsActivityPresenter(DeliveryDetailsActivityContract.View view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * Static accessor used from inside the anonymous callbacks to reach the view.
     */
    public static DeliveryDetailsActivityContract.View getView(DeliveryDetailsActivityPresenter presenter) {
        return presenter.view;
    }

    /**
     * Kind, label, coordinates and area are sent unchanged from addressBook, with latitude and
     * longitude turned into strings; only the typed fields change. Loading is switched on here and
     * switched off in updateProfile.
     */
    public void saveDeliveryDetails(AddressBook addressBook, String buildingUnit, String streetBarangay, String city, String postalCode, String landmarks, Entity profileEntity, String firstName, String lastname, boolean isCurrentAddress){
        view.setProgressLoading(true);
        apiController.updateExistingAddress(
                addressBook.address.id, streetBarangay, buildingUnit, postalCode, landmarks, addressBook.address.attributes.kind, addressBook.address.attributes.label, String.valueOf(addressBook.address.attributes.latitude),
                String.valueOf(addressBook.address.attributes.longitude), city, addressBook.area.id,
                new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onFailed(Object message) {
                        // A failure still goes on to the profile update, passing the failure
                        // message and the unchanged addressBook.
                        updateProfile(profileEntity, firstName, lastname, message, addressBook);
                    }

                    @Override
                    public void onSuccess(Object object, List<Object> otherEntities) {
                        // The server's entity replaces the address, but the area is kept from the
                        // address that was sent.
                        AddressBook updatedAddress = new AddressBook((Entity) object, addressBook.area);
                        // If this is the current address, or its id matches the stored address_id,
                        // the stored id and address are overwritten and delivery_address1 is
                        // cleared.
                        if(isCurrentAddress || StringUtil.isEqual(updatedAddress.address.id, Preferences.getString(Prefkey.address_id))) {
                            Preferences.setString(Prefkey.address_id, updatedAddress.address.id);
                            Preferences.setString(Prefkey.address, updatedAddress.toString());
                            Preferences.remove(Prefkey.delivery_address1);
                        }
                        updateProfile(profileEntity, firstName, lastname, null, updatedAddress);

                    }
                });
    }

    public void setDeliveryAddress(AddressBook addressBook){
        // A null book or address leaves the form untouched; blank values are skipped so those
        // fields keep their existing text.
        Entity address  = addressBook != null ? addressBook.address : null;
        if(address != null) {
            if(address.attributes.address2 != null && !StringUtil.isNullOrBlank(address.attributes.address2) )
                view.setBuildingUnit(address.attributes.address2);

            if(address.attributes.address1 != null && !StringUtil.isNullOrBlank(address.attributes.address1) )
                view.setStreetBarangay(address.attributes.address1);

            if(address.attributes.city_name != null && !StringUtil.isNullOrBlank(address.attributes.city_name) )
                 view.setCity(address.attributes.city_name);

            if(address.attributes.post_code != null && !StringUtil.isNullOrBlank(address.attributes.post_code))
                view.setPostalCode(address.attributes.post_code);

            if(address.attributes.landmark != null && !StringUtil.isNullOrBlank(address.attributes.landmark))
                view.setLandmarks(address.attributes.landmark);

        }
    }


    /**
     * Same rule as the address: null profile means no calls, and blank names are not written.
     */
    public void setCustomerInformation(Entity profileEntity) {
        if(profileEntity != null){
            if(profileEntity.attributes.first_name != null && !StringUtil.isNullOrBlank(profileEntity.attributes.first_name))
                view.setFirstName(profileEntity.attributes.first_name);

            if(profileEntity.attributes.last_name != null && !StringUtil.isNullOrBlank(profileEntity.attributes.last_name))
                view.setLastName(profileEntity.attributes.last_name);

        }
    }

    /**
     * A non-null message means the address save failed; the screen then stays open and shows that
     * message even when the profile update succeeds. A null profileEntity skips the second call.
     */
    public void updateProfile(Entity profileEntity, String firstName, String lastname, Object message, AddressBook addressBook){
        // The customer id comes from Preferences with "" as the default; email, contact number and
        // free-delivery flag are resent from the existing profile.
        if(profileEntity != null)
            apiController.updateProfile(Preferences.getString(Prefkey.session_customer_id,""), firstName, lastname,
                    profileEntity.attributes.email, profileEntity.attributes.contact_number, profileEntity.attributes.isFreeDelivery, new CallbackListener.SingleEntityDataListener() {
                        @Override
                        public void onFailed(Object reason) {
                            getView(DeliveryDetailsActivityPresenter.this).setProgressLoading(false);
                            // A profile failure shows its own reason, and any earlier
                            // address-failure message is dropped.
                            getView(DeliveryDetailsActivityPresenter.this).showError(reason);
                        }

                        @Override
                        public void onSuccess(Object object) {
                            Entity entity = (Entity) object;
                            // The stored profile and customer id are replaced with the server's
                            // returned entity.
                            Preferences.setString(Prefkey.session_current_profile, entity.toString());
                            Preferences.setString(Prefkey.session_customer_id, entity.id);
                            getView(DeliveryDetailsActivityPresenter.this).setProgressLoading(false);
                            if(message != null)
                                getView(DeliveryDetailsActivityPresenter.this).showError(message);
                            else
                                getView(DeliveryDetailsActivityPresenter.this).navigateBack(addressBook);
                        }
                    });
        else {
            // No profile to update, so the outcome of the address call is resolved at once.
            view.setProgressLoading(false);
            if(message != null)
                view.showError(message);
            else
                view.navigateBack(addressBook);
        }

    }


}

/*
 * Runs the two network calls behind the membership screen and reports results to an
 * SRMembershipView. checkMembership sends a card number through ApiController.isSNRMember. Either
 * outcome hides the save progress bar, restores the button label and then calls
 * getCustomerProfile, with true after success and false after failure. getCustomerProfile shows
 * the card progress bar, loads the profile and passes the customer entities to the view together
 * with that flag, which tells the view whether to close.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.srmembership;

import android.view.View;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

import unnamed.SRMembershipView;

public class SRMembershipActivityPresenter {
    public final SRMembershipView view;

    public final ApiController apiController;

    public SRMembershipActivityPresenter(SRMembershipView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * activity is used only for string lookups and dialogs; view receives every state update.
     */
    public void checkMembership(BaseNoRedirectionActivity activity, String cardNumber) {
        apiController.isSNRMember(cardNumber, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object object, List<Object> customerSRMembership) {
                view.setProgressBarVisibility(View.GONE);
                view.setButtonText(activity.getString(R.string.snr_membership_button_text));
                // true makes the view finish after it stores the refreshed profile.
                getCustomerProfile(true);
            }

            @Override
            public void onFailed(Object error) {
                view.setProgressBarVisibility(View.GONE);
                view.setButtonText(activity.getString(R.string.snr_membership_button_text));
                // If building the error message throws, the error is passed to the view instead
                // and the profile is still reloaded.
                try {
                    ErrorResponseWrapper errorResponseWrapper = new ErrorResponseWrapper(error);
                    ErrorEntity errorEntity = AppUtil.getMessageFromError(activity, errorResponseWrapper);
                    AppUtil.createAlertDialog(activity, errorEntity.title, errorEntity.detail);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setError(error);
                }
                // Reloading after a failure refreshes the stored and displayed number without
                // closing the screen.
                getCustomerProfile(false);
            }
        });
    }

    public void getCustomerProfile (boolean isComplete) {
        view.setProgressBarCardVisibility(View.VISIBLE);
        apiController.getCustomerProfile(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> customerProfile, List<Object> addressList) {
                // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
                view.setProgressBarCardVisibility(View.INVISIBLE);
                // Only the profile list is passed on, cast to Entity for the view.
                List<Entity> customerList = AppUtil.cast(customerProfile);
                view.setSRMemberShipDetails(customerList, isComplete);
            }

            @Override
            public void onFailed(Object error) {
                view.setProgressBarCardVisibility(View.INVISIBLE);
                // On failure the view receives no details, so the screen does not finish even when
                // isComplete is true.
                view.setError(error);
            }
        });

    }
}

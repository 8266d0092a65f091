/*
 * Asks the controller to create a payment method for the channel code and turns its single-entity
 * callback into view calls. Every response first clears the progress state. A failed call, or a
 * successful call with null data, shows the failure screen. A REQUIRES_ACTION status, matched
 * case-insensitively, is searched for an AUTH action, whose url goes to the WebView. Any other
 * status counts as already linked.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.List;

public class PaymentMethodProcessPresenter implements PaymentMethodProcessContract.presenter {

    public final PaymentMethodProcessContract.view view;
    public final ApiController apiController;

    public PaymentMethodProcessPresenter(PaymentMethodProcessContract.view view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    @Override
    public void createPaymentMethod(String xenditCustomerId, String paymentMethodChannelCode) {
        this.apiController.createPaymentMethod(paymentMethodChannelCode, new CallbackListener.SingleEntityListener() {

            @Override
            public void onSuccess(Object o, List<Object> included) {
                view.setProgressStatus(false);
                XenditPaymentMethodData paymentMethodData = (XenditPaymentMethodData) o;
                if (paymentMethodData != null) {
                    if (paymentMethodData.status.equalsIgnoreCase("REQUIRES_ACTION")) {
                            if (!paymentMethodData.actions.isEmpty()){
                                // Only the first AUTH action is used. The return skips the success
                                // call below, which leaves the outcome to the WebView's redirects.
                                for (int i = 0; i < paymentMethodData.actions.size(); i++) {
                                    if (paymentMethodData.actions.get(i).action.equalsIgnoreCase("AUTH")) {
                                        view.loadBankAuthorizationUrl(paymentMethodData.actions.get(i).url);
                                        return;
                                    }
                                }
                            }

                    }

                    // Also reached when REQUIRES_ACTION comes with no actions, or with no AUTH
                    // action among them.
                    view.showLinkBankAccountSuccess();
                } else {
                    view.showLinkBankAccountFailed();
                }
            }

            @Override
            public void onFailed(Object o) {
                view.setProgressStatus(false);
                view.showLinkBankAccountFailed();
            }
        });
    }
}

/*
 * Sends a promo code lookup through ApiController and reports back to the view. Both outcomes
 * first hide the progress dialog; success then converts the MultiEntityResponse into a Promo for
 * setPromoCode, while failure forwards the raw error object to setError.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.promocode;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.Promo;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import unnamed.AddPromoCodeView;

public class AddPromoCodeActivityPresenter {
  public AddPromoCodeView view;
  public ApiController apiController;

  public AddPromoCodeActivityPresenter(AddPromoCodeView view, ApiController apiController) {
    this.view = view;
    this.apiController=apiController;
  }

  public void getPromotions(String code,String startDigits) {
    apiController.get_promotions(code,startDigits, new CallbackListener.MultiEntityBindListener() {
      @Override
      public void onSuccess(Object result) {
        view.setProgressVisibility(false);
        // The cast assumes get_promotions delivers a MultiEntityResponse on success.
        Promo coupon = AppUtil.getPromo((MultiEntityResponse) result);
        view.setPromoCode(coupon);
      }

      @Override
      public void onError(Object obj) {
        view.setProgressVisibility(false);
        view.setError(obj);
      }
    });
  }
}

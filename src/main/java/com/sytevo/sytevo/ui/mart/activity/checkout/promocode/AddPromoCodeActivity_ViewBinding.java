/*
 * Wires AddPromoCodeActivity's annotated fields to the promo code field, error text and Save
 * button in its layout, and routes Save clicks to onSaveClick; unbind clears all of it. The
 * one-argument constructor looks up views under the window's decor view, so the layout must
 * already be set.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.promocode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class AddPromoCodeActivity_ViewBinding implements Unbinder {
  public AddPromoCodeActivity target;

  public View buttonSaveView;

  @UiThread
  public AddPromoCodeActivity_ViewBinding(AddPromoCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPromoCodeActivity_ViewBinding(final AddPromoCodeActivity target, View source) {
    this.target = target;

    View view;
    // Missing or mistyped views throw at bind time with the field name in the message.
    target.editTextPromoCode = Utils.findRequiredViewAsType(source, R.id.edit_text_promo_code, "field 'editTextPromoCode'", EditText.class);
    target.textErrorPromoCode = Utils.findRequiredViewAsType(source, R.id.text_error_promo_code, "field 'textErrorPromoCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPromoCodeActivity target = this.target;
    // Fields and the listener are cleared only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPromoCode = null;
    target.textErrorPromoCode = null;
    target.buttonSave = null;

    // Removing the listener drops the button's reference back to the activity.
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
  }
}

/*
 * ButterKnife view binding for AdyenFormActivity: the constructor finds each annotated view by id
 * under the given root, casts it to the field's type and assigns it, then attaches debouncing
 * click listeners that call the activity's handlers for the save button and the four field rows.
 * It keeps those five clickable views so unbind can detach their listeners; unbind also nulls
 * every bound field on the activity and may run only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class AdyenFormActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  public AdyenFormActivity target;

  /**
   * The clickable views are held apart from the activity fields so unbind can still reach them
   * after those fields are nulled.
   */
  public View saveButtonView;

  public View cardHolderNameView;

  public View cardHolderNumberView;

  public View expiryDateView;

  public View cvcView;

  @UiThread
  public AdyenFormActivity_ViewBinding(AdyenFormActivity target) {
    // With only the activity given, lookups start from the window's decor view, which holds the
    // content from setContentView, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdyenFormActivity_ViewBinding(final AdyenFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.editTextCardHolderName = Utils.findRequiredViewAsType(source, R.id.editTextField, "field 'editTextCardHolderName'", EditText.class);
    target.ivCardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'ivCardType'", ImageView.class);
    target.editTextCardNumber = Utils.findRequiredViewAsType(source, R.id.editTextCardNumber, "field 'editTextCardNumber'", EditText.class);
    target.editTextExpiryDate = Utils.findRequiredViewAsType(source, R.id.editTextExpiryDate, "field 'editTextExpiryDate'", EditText.class);
    target.editTextCVC = Utils.findRequiredViewAsType(source, R.id.editTextCVC, "field 'editTextCVC'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.btnSaveCreditCard, "field 'btnSaveCreditCard' and method 'clickBtnSaveCreditCard'");
    target.btnSaveCreditCard = Utils.castView(view, R.id.btnSaveCreditCard, "field 'btnSaveCreditCard'", Button.class);
    saveButtonView = view;
    // ButterKnife's debouncing listener filters out repeated taps in quick succession, and
    // castParam checks that the clicked view is a Button before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnSaveCreditCard(Utils.castParam(v, "doClick", 0, "clickBtnSaveCreditCard", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llCardHolderName, "field 'llCardHolderName' and method 'clickLinearLayoutCHName'");
    target.llCardHolderName = Utils.castView(view, R.id.llCardHolderName, "field 'llCardHolderName'", LinearLayout.class);
    cardHolderNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinearLayoutCHName(Utils.castParam(v, "doClick", 0, "clickLinearLayoutCHName", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llCardHolderNumber, "field 'llCardHolderNumber' and method 'clickLinearLayoutCHNumber'");
    target.llCardHolderNumber = Utils.castView(view, R.id.llCardHolderNumber, "field 'llCardHolderNumber'", LinearLayout.class);
    cardHolderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinearLayoutCHNumber(Utils.castParam(v, "doClick", 0, "clickLinearLayoutCHNumber", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llexpiryDate, "field 'llexpiryDate' and method 'clickLinearLayoutExpiryDate'");
    target.llexpiryDate = Utils.castView(view, R.id.llexpiryDate, "field 'llexpiryDate'", LinearLayout.class);
    expiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinearLayoutExpiryDate(Utils.castParam(v, "doClick", 0, "clickLinearLayoutExpiryDate", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llCVC, "field 'llCVC' and method 'clickLinearLayoutCVC'");
    target.llCVC = Utils.castView(view, R.id.llCVC, "field 'llCVC'", LinearLayout.class);
    cvcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinearLayoutCVC(Utils.castParam(v, "doClick", 0, "clickLinearLayoutCVC", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdyenFormActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCardHolderName = null;
    target.ivCardType = null;
    target.editTextCardNumber = null;
    target.editTextExpiryDate = null;
    target.editTextCVC = null;
    target.btnSaveCreditCard = null;
    target.llCardHolderName = null;
    target.llCardHolderNumber = null;
    target.llexpiryDate = null;
    target.llCVC = null;

    // Removing the listeners stops these views from referring to the activity through the
    // anonymous listener classes.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cardHolderNameView.setOnClickListener(null);
    cardHolderNameView = null;
    cardHolderNumberView.setOnClickListener(null);
    cardHolderNumberView = null;
    expiryDateView.setOnClickListener(null);
    expiryDateView = null;
    cvcView.setOnClickListener(null);
    cvcView = null;
  }
}

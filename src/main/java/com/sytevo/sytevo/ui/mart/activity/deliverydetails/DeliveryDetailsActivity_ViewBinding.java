/*
 * Binds the views of a delivery details form into the fields of a DeliveryDetailsActivity and
 * wires two click handlers, following ButterKnife's Unbinder contract. The constructor looks up
 * each view by id under a root view and writes it straight into the activity's fields, then
 * attaches debounced listeners that call back into the activity. unbind reverses this by nulling
 * every field it set and detaching both listeners, and it may run only once per binding.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverydetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.StickyColorStateButton;

public class DeliveryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null on unbind, which is how a second
   * unbind call is detected.
   */
  public DeliveryDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener that was attached to this view.
   */
  public View toolbarBackHolderView;

  public View buttonStickyView;

  @UiThread
  public DeliveryDetailsActivity_ViewBinding(DeliveryDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailsActivity_ViewBinding(final DeliveryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
    // given class; the quoted string names the field in that failure message.
    target.toolbarBackLabel = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbarBackLabel'", TextView.class);
    target.inputLayoutBuildingUnit = Utils.findRequiredViewAsType(source, R.id.input_layout_building_unit, "field 'inputLayoutBuildingUnit'", TextInputLayout.class);
    target.viewErrorUnit = Utils.findRequiredViewAsType(source, R.id.view_error_unit, "field 'viewErrorUnit'", ConstraintLayout.class);
    target.editTextBuildingUnit = Utils.findRequiredViewAsType(source, R.id.et_building_unit, "field 'editTextBuildingUnit'", TextInputEditText.class);
    target.editTextStreetBarangay = Utils.findRequiredViewAsType(source, R.id.et_street_brgy, "field 'editTextStreetBarangay'", TextInputEditText.class);
    target.inputLayoutCity = Utils.findRequiredViewAsType(source, R.id.input_layout_city, "field 'inputLayoutCity'", TextInputLayout.class);
    target.viewErrorCity = Utils.findRequiredViewAsType(source, R.id.view_error_city, "field 'viewErrorCity'", ConstraintLayout.class);
    target.editTextCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'editTextCity'", TextInputEditText.class);
    target.inputLayoutPostCode = Utils.findRequiredViewAsType(source, R.id.input_layout_post_code, "field 'inputLayoutPostCode'", TextInputLayout.class);
    target.viewErrorPostalCode = Utils.findRequiredViewAsType(source, R.id.view_error_postal_code, "field 'viewErrorPostalCode'", ConstraintLayout.class);
    target.editTextPostCode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'editTextPostCode'", TextInputEditText.class);
    target.inputLayoutLandmarks = Utils.findRequiredViewAsType(source, R.id.input_layout_landmarks, "field 'inputLayoutLandmarks'", TextInputLayout.class);
    target.editTextLandMarks = Utils.findRequiredViewAsType(source, R.id.et_landmarks, "field 'editTextLandMarks'", TextInputEditText.class);
    target.textCustomerInformation = Utils.findRequiredViewAsType(source, R.id.text_customer_information, "field 'textCustomerInformation'", MaterialTextView.class);
    target.inputLayoutFirstName = Utils.findRequiredViewAsType(source, R.id.input_layout_first_name, "field 'inputLayoutFirstName'", TextInputLayout.class);
    target.viewErrorFirstName = Utils.findRequiredViewAsType(source, R.id.view_error_first_name, "field 'viewErrorFirstName'", ConstraintLayout.class);
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'editTextFirstName'", TextInputEditText.class);
    target.inputLayoutLastName = Utils.findRequiredViewAsType(source, R.id.input_layout_last_name, "field 'inputLayoutLastName'", TextInputLayout.class);
    target.viewErrorLastName = Utils.findRequiredViewAsType(source, R.id.view_error_last_name, "field 'viewErrorLastName'", ConstraintLayout.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'editTextLastName'", TextInputEditText.class);
    // The click handler below is attached to R.id.button_sticky, which is a different id from the
    // R.id.button_action view stored in buttonAction.
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'buttonAction'", StickyColorStateButton.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_holder, "method 'onCloseClicked'");
    toolbarBackHolderView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not call
    // onCloseClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sticky, "method 'onButtonActionClicked'");
    buttonStickyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonActionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailsActivity target = this.target;
    // Guards against a second unbind call, which would otherwise reach the view fields after they
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent before any field is touched.
    this.target = null;

    target.toolbarBackLabel = null;
    target.inputLayoutBuildingUnit = null;
    target.viewErrorUnit = null;
    target.editTextBuildingUnit = null;
    target.editTextStreetBarangay = null;
    target.inputLayoutCity = null;
    target.viewErrorCity = null;
    target.editTextCity = null;
    target.inputLayoutPostCode = null;
    target.viewErrorPostalCode = null;
    target.editTextPostCode = null;
    target.inputLayoutLandmarks = null;
    target.editTextLandMarks = null;
    target.textCustomerInformation = null;
    target.inputLayoutFirstName = null;
    target.viewErrorFirstName = null;
    target.editTextFirstName = null;
    target.inputLayoutLastName = null;
    target.viewErrorLastName = null;
    target.editTextLastName = null;
    target.buttonAction = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, so the views
    // stop referencing it.
    toolbarBackHolderView.setOnClickListener(null);
    toolbarBackHolderView = null;
    buttonStickyView.setOnClickListener(null);
    buttonStickyView = null;
  }
}

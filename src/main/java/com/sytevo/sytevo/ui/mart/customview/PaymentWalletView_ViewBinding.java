/*
 * Binds a PaymentWalletView's child views by id and fills its view fields. It connects four
 * listeners: card taps go to onWalletClicked, save-row taps to onSaveAccountClicked, checkbox
 * state changes to onSaveAccountCheckedChanged, and wallet-content taps to onWalletContentClicked.
 * The views with listeners are kept here so unbind can detach them. unbind may run once; it nulls
 * the view's fields and removes every listener.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class PaymentWalletView_ViewBinding implements Unbinder {
  public PaymentWalletView target;

  public View layoutParentView;

  public View saveAccountLayoutView;

  public View checkBoxSaveView;

  public View walletContentView;

  @UiThread
  public PaymentWalletView_ViewBinding(PaymentWalletView target) {
    // The view searches its own hierarchy, so this must run after its layout has been inflated
    // into it, as onFinishInflate does before calling ButterKnife.bind.
    this(target, target);
  }

  @UiThread
  public PaymentWalletView_ViewBinding(final PaymentWalletView target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException with the quoted description,
    // so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.cl_layout_parent, "field 'layoutParent' and method 'onWalletClicked'");
    target.layoutParent = Utils.castView(view, R.id.cl_layout_parent, "field 'layoutParent'", ConstraintLayout.class);
    layoutParentView = view;
    // Card taps go through a debouncing listener, so a burst of taps does not toggle the wallet
    // open and shut several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWalletClicked();
      }
    });
    target.textServiceName = Utils.findRequiredViewAsType(source, R.id.text_service_name, "field 'textServiceName'", AppCompatTextView.class);
    target.imageWalletLogo = Utils.findRequiredViewAsType(source, R.id.img_wallet, "field 'imageWalletLogo'", ImageView.class);
    target.progressBarAccount = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarAccount'", ProgressBar.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'layoutAccount'", ConstraintLayout.class);
    target.radioButtonAccount = Utils.findRequiredViewAsType(source, R.id.rb_account, "field 'radioButtonAccount'", RadioButton.class);
    target.textDeductionMessage = Utils.findRequiredViewAsType(source, R.id.tv_deduction_message, "field 'textDeductionMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_save_account, "field 'layoutSaveAccount' and method 'onSaveAccountClicked'");
    target.layoutSaveAccount = Utils.castView(view, R.id.layout_save_account, "field 'layoutSaveAccount'", RelativeLayout.class);
    saveAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveAccountClicked();
      }
    });
    // The checkbox listener is not debounced, so every state change reaches
    // onSaveAccountCheckedChanged, including changes made in code by onSaveAccountClicked. The
    // cast is needed because a plain View has no checked-change listener.
    view = Utils.findRequiredView(source, R.id.cb_save_account, "field 'checkBoxSave' and method 'onSaveAccountCheckedChanged'");
    target.checkBoxSave = Utils.castView(view, R.id.cb_save_account, "field 'checkBoxSave'", AppCompatCheckBox.class);
    checkBoxSaveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSaveAccountCheckedChanged(isChecked);
      }
    });
    // Only a handler is bound here, with no field, so the view is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.cl_wallet_content, "method 'onWalletContentClicked'");
    walletContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWalletContentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentWalletView target = this.target;
    // target is cleared before the fields, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutParent = null;
    target.textServiceName = null;
    target.imageWalletLogo = null;
    target.progressBarAccount = null;
    target.layoutAccount = null;
    target.radioButtonAccount = null;
    target.textDeductionMessage = null;
    target.layoutSaveAccount = null;
    target.checkBoxSave = null;

    layoutParentView.setOnClickListener(null);
    layoutParentView = null;
    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were nulled just above.
    saveAccountLayoutView.setOnClickListener(null);
    saveAccountLayoutView = null;
    ((CompoundButton) checkBoxSaveView).setOnCheckedChangeListener(null);
    checkBoxSaveView = null;
    walletContentView.setOnClickListener(null);
    walletContentView = null;
  }
}

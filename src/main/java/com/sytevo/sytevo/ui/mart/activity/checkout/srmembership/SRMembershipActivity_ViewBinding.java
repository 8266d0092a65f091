/*
 * Attaches SRMembershipActivity's five view fields to views found under a root view. It also
 * routes clicks on four views to the matching activity methods: the card number field, the save
 * button, the tooltip text and the toolbar back image. The four clicked views are kept in fields
 * so unbind can remove their listeners. unbind also nulls the activity's view fields and can run
 * only once.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.srmembership;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SRMembershipActivity_ViewBinding implements Unbinder {
  public SRMembershipActivity target;

  public View cardNumberView;

  public View buttonSaveView;

  public View tooltipView;

  public View backImageView;

  @UiThread
  public SRMembershipActivity_ViewBinding(SRMembershipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SRMembershipActivity_ViewBinding(final SRMembershipActivity target, View source) {
    this.target = target;

    View view;
    // The card field is both a bound field and a click target, so it is found as a View, kept in
    // cardNumberView and then cast to EditText.
    view = Utils.findRequiredView(source, R.id.edit_text_sr_membership_card_number, "field 'editTextCardNumber' and method 'onCardNumberClick'");
    target.editTextCardNumber = Utils.castView(view, R.id.edit_text_sr_membership_card_number, "field 'editTextCardNumber'", EditText.class);
    cardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardNumberClick();
      }
    });
    // Fields without click handlers are looked up and cast in one step.
    target.progressBarCard = Utils.findRequiredViewAsType(source, R.id.progress_bar_card, "field 'progressBarCard'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    // The tooltip and the back image have no field in the activity. Only their click handlers are
    // wired, so this binding holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.text_sr_membership_number_tooltip, "method 'showCardNumberTooltip'");
    tooltipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCardNumberTooltip();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_image, "method 'backAction'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // backAction receives the clicked view, unlike the other handlers, which take no
        // arguments.
        target.backAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SRMembershipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCardNumber = null;
    target.progressBarCard = null;
    target.buttonSave = null;
    target.progressBar = null;
    target.toolbar_back_label = null;

    // Listeners are removed from the held views so they stop calling into the activity after
    // unbind.
    cardNumberView.setOnClickListener(null);
    cardNumberView = null;
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    tooltipView.setOnClickListener(null);
    tooltipView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}

/*
 * Wires an SNRFormActivity to its layout. The constructor looks up each required view by resource
 * id and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward taps on four LinearLayout rows and one RelativeLayout button to activity methods. The
 * five clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. unbind must run once, after binding; it nulls every activity field the constructor
 * set and then clears the listeners.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SNRFormActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  public SNRFormActivity target;

  /**
   * Each of these View fields keeps the raw clickable view apart from the typed field on the
   * activity, because unbind nulls the activity fields first and still needs these references to
   * remove the listeners.
   */
  public View llSNRNumberView;

  public View llFirstNameView;

  public View llLastNameView;

  public View llBirthDateView;

  public View btnSaveSNRCardView;

  @UiThread
  public SNRFormActivity_ViewBinding(SNRFormActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the first required lookup will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SNRFormActivity_ViewBinding(final SNRFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string only names the field in that error message.
    target.editTextSNRNumber = Utils.findRequiredViewAsType(source, R.id.editTextSNRNumber, "field 'editTextSNRNumber'", EditText.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.editTextFirstName, "field 'editTextFirstName'", EditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.editTextLastName, "field 'editTextLastName'", EditText.class);
    target.editTextBirthDate = Utils.findRequiredViewAsType(source, R.id.editTextBirthDate, "field 'editTextBirthDate'", TextView.class);
    target.textViewExpiryDate = Utils.findRequiredViewAsType(source, R.id.textViewExpiryDate, "field 'textViewExpiryDate'", TextView.class);
    target.tv_label_date = Utils.findRequiredViewAsType(source, R.id.tv_label_date, "field 'tv_label_date'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // Clickable views are first looked up without a type, so one reference can be both cast into
    // the activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.llSNRNumber, "field 'llSNRNumber' and method 'clickLinearLayoutExpiryDate'");
    target.llSNRNumber = Utils.castView(view, R.id.llSNRNumber, "field 'llSNRNumber'", LinearLayout.class);
    llSNRNumberView = view;
    // DebouncingOnClickListener ignores a further click delivered before the previous one has been
    // handled, so a quick double tap reaches the handler once; castParam casts the clicked view to
    // the handler's parameter type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinearLayoutExpiryDate(Utils.castParam(p0, "doClick", 0, "clickLinearLayoutExpiryDate", 0, LinearLayout.class));
      }
    });
    target.llExpiryDate = Utils.findRequiredViewAsType(source, R.id.llExpiryDate, "field 'llExpiryDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llFirstName, "field 'llFirstName' and method 'clickLinearLayoutFirstName'");
    target.llFirstName = Utils.castView(view, R.id.llFirstName, "field 'llFirstName'", LinearLayout.class);
    llFirstNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinearLayoutFirstName(Utils.castParam(p0, "doClick", 0, "clickLinearLayoutFirstName", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llLastName, "field 'llLastName' and method 'clickLinearLayoutLastName'");
    target.llLastName = Utils.castView(view, R.id.llLastName, "field 'llLastName'", LinearLayout.class);
    llLastNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinearLayoutLastName(Utils.castParam(p0, "doClick", 0, "clickLinearLayoutLastName", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.llBirthDate, "field 'llBirthDate' and method 'clickLinearLayoutBirthDate'");
    target.llBirthDate = Utils.castView(view, R.id.llBirthDate, "field 'llBirthDate'", LinearLayout.class);
    llBirthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinearLayoutBirthDate(Utils.castParam(p0, "doClick", 0, "clickLinearLayoutBirthDate", 0, LinearLayout.class));
      }
    });
    target.viewVerfy = Utils.findRequiredViewAsType(source, R.id.viewVerify, "field 'viewVerfy'", LinearLayout.class);
    target.viewError = Utils.findRequiredViewAsType(source, R.id.viewError, "field 'viewError'", LinearLayout.class);
    target.tvSNRError = Utils.findRequiredViewAsType(source, R.id.tvSNRError, "field 'tvSNRError'", TextView.class);
    target.text_proceed = Utils.findRequiredViewAsType(source, R.id.text_proceed, "field 'text_proceed'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    // The save button is a RelativeLayout, so castView and castParam use RelativeLayout here
    // rather than LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnSaveSNRCard, "field 'btnSaveSNRCard' and method 'updateSNRCard'");
    target.btnSaveSNRCard = Utils.castView(view, R.id.btnSaveSNRCard, "field 'btnSaveSNRCard'", RelativeLayout.class);
    btnSaveSNRCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateSNRCard(Utils.castParam(p0, "doClick", 0, "updateSNRCard", 0, RelativeLayout.class));
      }
    });
    target.tv_snr_membership_input_info = Utils.findRequiredViewAsType(source, R.id.tv_snr_membership_input_info, "field 'tv_snr_membership_input_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SNRFormActivity target = this.target;
    // Throws on a second call: the target field, nulled on the next line, serves as the bound
    // flag, and reading it into a local first keeps the activity reachable for the clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field drops the activity's references to views of a layout that may be
    // discarded.
    target.editTextSNRNumber = null;
    target.tv_warning = null;
    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextBirthDate = null;
    target.textViewExpiryDate = null;
    target.tv_label_date = null;
    target.progress_bar = null;
    target.llSNRNumber = null;
    target.llExpiryDate = null;
    target.llFirstName = null;
    target.llLastName = null;
    target.llBirthDate = null;
    target.viewVerfy = null;
    target.viewError = null;
    target.tvSNRError = null;
    target.text_proceed = null;
    target.tv_label = null;
    target.btnSaveSNRCard = null;
    target.tv_snr_membership_input_info = null;

    // Listeners are removed after the activity fields are cleared, using this object's own
    // references; each anonymous listener captures the target activity, so detaching them lets the
    // views stop referencing it.
    llSNRNumberView.setOnClickListener(null);
    llSNRNumberView = null;
    llFirstNameView.setOnClickListener(null);
    llFirstNameView = null;
    llLastNameView.setOnClickListener(null);
    llLastNameView = null;
    llBirthDateView.setOnClickListener(null);
    llBirthDateView = null;
    btnSaveSNRCardView.setOnClickListener(null);
    btnSaveSNRCardView = null;
  }
}

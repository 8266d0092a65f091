package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

/**
 * Looks up the activity's views by id, assigns its fields and wires the click handlers. unbind
 * undoes both.
 */
public class CustomerReferActivity_ViewBinding implements Unbinder {
  private CustomerReferActivity target;

  /**
   * Each of these is kept only so unbind can remove the view's click listener.
   */
  private View view2131362298;

  private View view2131362284;

  private View view2131362283;

  private View view2131362304;

  private View view2131362301;

  private View view2131362289;

  private View view2131362292;

  @UiThread
  public CustomerReferActivity_ViewBinding(CustomerReferActivity target) {
    // Searches under the window's decor view, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerReferActivity_ViewBinding(final CustomerReferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.customer_refer_top_text = Utils.findRequiredViewAsType(source, R.id.customer_refer_top_text, "field 'customer_refer_top_text'", TextView.class);
    target.customer_refer_top_subtext = Utils.findRequiredViewAsType(source, R.id.customer_refer_top_subtext, "field 'customer_refer_top_subtext'", TextView.class);
    target.customer_refer_earnings_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_earnings_label, "field 'customer_refer_earnings_label'", TextView.class);
    target.customer_refer_earned_value = Utils.findRequiredViewAsType(source, R.id.customer_refer_earned_value, "field 'customer_refer_earned_value'", TextView.class);
    target.customer_refer_remaining_value = Utils.findRequiredViewAsType(source, R.id.customer_refer_remaining_value, "field 'customer_refer_remaining_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_refer_status_button, "field 'customer_refer_status_button' and method 'statusAction'");
    target.customer_refer_status_button = Utils.castView(view, R.id.customer_refer_status_button, "field 'customer_refer_status_button'", TextView.class);
    view2131362298 = view;
    // The debouncing listener drops repeat clicks that arrive within the same frame, so a double
    // tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusAction();
      }
    });
    target.customer_refer_share_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_share_label, "field 'customer_refer_share_label'", TextView.class);
    target.customer_refer_field = Utils.findRequiredViewAsType(source, R.id.customer_refer_field, "field 'customer_refer_field'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_refer_copy_button, "field 'customer_refer_copy_button' and method 'copyAction'");
    target.customer_refer_copy_button = Utils.castView(view, R.id.customer_refer_copy_button, "field 'customer_refer_copy_button'", TextView.class);
    view2131362284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAction();
      }
    });
    target.customer_refer_whats_app_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_whats_app_label, "field 'customer_refer_whats_app_label'", TextView.class);
    target.customer_refer_viber_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_viber_label, "field 'customer_refer_viber_label'", TextView.class);
    target.customer_refer_messenger_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_messenger_label, "field 'customer_refer_messenger_label'", TextView.class);
    target.customer_refer_more_label = Utils.findRequiredViewAsType(source, R.id.customer_refer_more_label, "field 'customer_refer_more_label'", TextView.class);
    target.customer_refer_scroll_view = Utils.findRequiredViewAsType(source, R.id.customer_refer_scroll_view, "field 'customer_refer_scroll_view'", ScrollView.class);
    // Close and the share buttons are only click targets. Only their views are kept for unbinding,
    // and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.customer_refer_close, "method 'closeAction'");
    view2131362283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_whats_app_button, "method 'whatsAppAction'");
    view2131362304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsAppAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_viber_button, "method 'viberAction'");
    view2131362301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viberAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_messenger_button, "method 'messengerAction'");
    view2131362289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messengerAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_refer_more_button, "method 'moreAction'");
    view2131362292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReferActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected after unbinding. Any later use of them in
    // the activity sees null.
    target.customer_refer_top_text = null;
    target.customer_refer_top_subtext = null;
    target.customer_refer_earnings_label = null;
    target.customer_refer_earned_value = null;
    target.customer_refer_remaining_value = null;
    target.customer_refer_status_button = null;
    target.customer_refer_share_label = null;
    target.customer_refer_field = null;
    target.customer_refer_copy_button = null;
    target.customer_refer_whats_app_label = null;
    target.customer_refer_viber_label = null;
    target.customer_refer_messenger_label = null;
    target.customer_refer_more_label = null;
    target.customer_refer_scroll_view = null;

    // Listeners are removed so the views no longer hold the activity through their click handlers.
    view2131362298.setOnClickListener(null);
    view2131362298 = null;
    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131362283.setOnClickListener(null);
    view2131362283 = null;
    view2131362304.setOnClickListener(null);
    view2131362304 = null;
    view2131362301.setOnClickListener(null);
    view2131362301 = null;
    view2131362289.setOnClickListener(null);
    view2131362289 = null;
    view2131362292.setOnClickListener(null);
    view2131362292 = null;
  }
}

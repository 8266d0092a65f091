/*
 * Connects the activity's fields and click handlers to the views in its layout. The two-argument
 * constructor looks up each id in source and assigns the result to the matching field, failing
 * through the Utils lookups when a view is missing or has the wrong type. The toolbar back view
 * and sticky button also get click listeners that call onToolbarBackClicked and onButtonClicked.
 * Their views are kept so unbind can detach those listeners. unbind clears every field and
 * listener, and can run only once.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class PaymentMethodProcessActivity_ViewBinding implements Unbinder {
  public PaymentMethodProcessActivity target;

  public View toolbarBackView;

  public View buttonStickyView;

  @UiThread
  public PaymentMethodProcessActivity_ViewBinding(PaymentMethodProcessActivity target) {
    // The decor view holds the content from setContentView, so binding has to come after it, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodProcessActivity_ViewBinding(PaymentMethodProcessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onToolbarBackClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has reset it, which
    // keeps a double tap from finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToolbarBackClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.sectionResult = Utils.findRequiredViewAsType(source, R.id.section_result, "field 'sectionResult'", ConstraintLayout.class);
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_result, "field 'imageResult'", ImageView.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    target.textResultSubtitle = Utils.findRequiredViewAsType(source, R.id.text_result_subtitle, "field 'textResultSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_sticky, "field 'buttonSticky' and method 'onButtonClicked'");
    target.buttonSticky = Utils.castView(view, R.id.button_sticky, "field 'buttonSticky'", AppCompatButton.class);
    buttonStickyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_process, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodProcessActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.webView = null;
    target.sectionResult = null;
    target.imageResult = null;
    target.textResult = null;
    target.textResultSubtitle = null;
    target.buttonSticky = null;
    target.progressBar = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    buttonStickyView.setOnClickListener(null);
    buttonStickyView = null;
  }
}

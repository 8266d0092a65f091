/*
 * Looks up the four views that ServiceSelectionActivity declares with @BindView, assigns them to
 * its fields and clears them again on unbind. Each lookup is by resource id within the source
 * view. It throws when the view is missing or of another type, and the quoted field name appears
 * in the error message. The single-argument constructor searches the window's decor view.
 */
package com.sytevo.sytevo.ui.serviceselection;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;

public class ServiceSelectionActivity_ViewBinding implements Unbinder {
  public ServiceSelectionActivity target;

  @UiThread
  public ServiceSelectionActivity_ViewBinding(ServiceSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSelectionActivity_ViewBinding(ServiceSelectionActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.rv_table_address = Utils.findRequiredViewAsType(source, R.id.rv_table_address, "field 'rv_table_address'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSelectionActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.carouselView = null;
    target.rv_service = null;
    target.rv_table_address = null;
  }
}

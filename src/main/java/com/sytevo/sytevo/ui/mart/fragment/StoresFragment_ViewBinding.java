/*
 * Binds the views of a StoresFragment by resource id when the fragment's layout is inflated, and
 * releases them on unbind. Ten fields are filled, nine of them cast to a checked view class and
 * one kept as a plain View. A missing id or a class mismatch throws right away with the field name
 * in the message. Calling unbind a second time throws, because the first call clears the stored
 * target.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;

public class StoresFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses its null value to detect
   * a repeat call.
   */
  public StoresFragment target;

  @UiThread
  public StoresFragment_ViewBinding(StoresFragment target, View source) {
    this.target = target;

    // The id layout_fall_back_page is stored under the field name layoutNoStores, so the field and
    // the layout id differ in name.
    target.layoutNoStores = Utils.findRequiredViewAsType(source, R.id.layout_fall_back_page, "field 'layoutNoStores'", ConstraintLayout.class);
    target.textErrorLink = Utils.findRequiredViewAsType(source, R.id.text_error_link, "field 'textErrorLink'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
    // This lookup skips the class check, so any view type in the layout is accepted for
    // layoutExtraSpace.
    target.layoutExtraSpace = Utils.findRequiredView(source, R.id.layout_extra_space, "field 'layoutExtraSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresFragment target = this.target;
    // Throws when unbind has already run, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so the fragment keeps no views after unbinding.
    target.layoutNoStores = null;
    target.textErrorLink = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.carouselView = null;
    target.layoutSearch = null;
    target.llContent = null;
    target.llLoadMore = null;
    target.layoutExtraSpace = null;
  }
}

/*
 * Connects the header holder's tv_header field to the TextView with that id in a row view, and
 * clears it on unbind. Each binding can unbind only once; a second call throws
 * IllegalStateException.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackingAdapter$ViewHolderHeader_ViewBinding
  implements Unbinder
{
  public TrackingAdapter.ViewHolderHeader target;
  
  @UiThread
  public TrackingAdapter$ViewHolderHeader_ViewBinding(TrackingAdapter.ViewHolderHeader target, View source)
  {
    this.target = target;
    
    // This throws if the header layout has no TextView with this id.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    TrackingAdapter.ViewHolderHeader target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.tv_header = null;
  }
}

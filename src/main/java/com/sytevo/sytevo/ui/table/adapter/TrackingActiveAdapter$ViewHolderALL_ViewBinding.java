/*
 * Connects the seven row views of a tracking row (image, name, date, discount, code, claimed and
 * cancelled) to the matching holder fields, and nulls them all on unbind. The constructor looks up
 * each view by id in the given source view. unbind first checks and clears target, so a repeated
 * call throws IllegalStateException instead of running twice.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackingActiveAdapter$ViewHolderALL_ViewBinding
  implements Unbinder
{
  public TrackingActiveAdapter.ViewHolderALL target;
  
  @UiThread
  public TrackingActiveAdapter$ViewHolderALL_ViewBinding(TrackingActiveAdapter.ViewHolderALL target, View source)
  {
    this.target = target;
    
    // Each lookup throws if its id is missing from the row layout or has a different view type.
    // Any such failure stops the lookups that follow it.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_claimed = Utils.findRequiredViewAsType(source, R.id.tv_claimed, "field 'tv_claimed'", TextView.class);
    target.tv_cancelled = Utils.findRequiredViewAsType(source, R.id.tv_cancelled, "field 'tv_cancelled'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    TrackingActiveAdapter.ViewHolderALL target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields marks this binding as spent, even if the field resets
    // below are later changed.
    this.target = null;
    
    target.iv_image = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_discount = null;
    target.tv_code = null;
    target.tv_claimed = null;
    target.tv_cancelled = null;
  }
}

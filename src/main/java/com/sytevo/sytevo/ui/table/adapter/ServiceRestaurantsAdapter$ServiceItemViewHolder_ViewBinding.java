/*
 * Connects the holder's iv_table_address field to the ImageView with that id inside a row view,
 * and clears it again on unbind. The constructor fills the field at once. unbind may run only once
 * per binding, because a second call finds target already null and throws.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ServiceRestaurantsAdapter$ServiceItemViewHolder_ViewBinding
  implements Unbinder
{
  public ServiceRestaurantsAdapter.ServiceItemViewHolder target;
  
  @UiThread
  public ServiceRestaurantsAdapter$ServiceItemViewHolder_ViewBinding(ServiceRestaurantsAdapter.ServiceItemViewHolder target, View source)
  {
    this.target = target;
    
    // findRequiredViewAsType throws if the view with this id is absent or is not an ImageView, and
    // it uses the quoted field name in that error.
    target.iv_table_address = Utils.findRequiredViewAsType(source, R.id.iv_table_address, "field 'iv_table_address'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    ServiceRestaurantsAdapter.ServiceItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.iv_table_address = null;
  }
}

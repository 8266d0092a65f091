/*
 * Uses ButterKnife to find the recycler view and the loading spinner in the fragment's inflated
 * layout, store them in the fragment's fields, and null them again on unbind. The constructor
 * binds a given view once. Unbind is valid exactly once after that, because it forgets the target.
 */
package com.sytevo.sytevo.ui.table.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class CitySearchFragment_ViewBinding implements Unbinder {
    public CitySearchFragment target;

    @UiThread
    public CitySearchFragment_ViewBinding(CitySearchFragment citySearchFragment, View view) {
        this.target = citySearchFragment;
        // findRequiredViewAsType fails at bind time if the layout lacks the id or holds a view of
        // another type, so a layout mismatch shows up here rather than later.
        citySearchFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        citySearchFragment.pb_loading = Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySearchFragment citySearchFragment = this.target;
        if (citySearchFragment != null) {
            this.target = null;
            citySearchFragment.recyclerView = null;
            citySearchFragment.pb_loading = null;
            return;
        }
        // A second unbind finds target already null and ends here, so fields are never cleared
        // twice.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

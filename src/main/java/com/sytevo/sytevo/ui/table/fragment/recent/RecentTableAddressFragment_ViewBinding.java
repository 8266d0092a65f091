/*
 * Binds the fragment's seven @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. Binding happens once for each view passed in, and unbind may be
 * called only once for each binding.
 */
package com.sytevo.sytevo.ui.table.fragment.recent;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class RecentTableAddressFragment_ViewBinding implements Unbinder {
    public RecentTableAddressFragment fragment;

    @UiThread
    public RecentTableAddressFragment_ViewBinding(RecentTableAddressFragment target, View source) {
        this.fragment = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view has another type, so a layout change that drops or retypes one of these
        // views fails here, at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView_cuisines = Utils.findRequiredViewAsType(source, R.id.recyclerView_cuisines, "field 'recyclerView_cuisines'", RecyclerView.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
        target.pb_loading_cuisines = Utils.findRequiredViewAsType(source, R.id.pb_loading_cuisines, "field 'pb_loading_cuisines'", ProgressBar.class);
        target.tv_label_search = Utils.findRequiredViewAsType(source, R.id.tv_label_search, "field 'tv_label_search'", TextView.class);
        target.tv_label_search_cuisines = Utils.findRequiredViewAsType(source, R.id.tv_label_search_cuisines, "field 'tv_label_search_cuisines'", TextView.class);
        target.nsv_recent = Utils.findRequiredViewAsType(source, R.id.nsv_recent, "field 'nsv_recent'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentTableAddressFragment target = this.fragment;
        // A second unbind call finds fragment already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy, so those views are no longer reachable through it.
        target.recyclerView = null;
        target.recyclerView_cuisines = null;
        target.pb_loading = null;
        target.pb_loading_cuisines = null;
        target.tv_label_search = null;
        target.tv_label_search_cuisines = null;
        target.nsv_recent = null;
    }
}

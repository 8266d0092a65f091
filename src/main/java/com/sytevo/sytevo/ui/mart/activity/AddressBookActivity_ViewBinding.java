/*
 * Connects AddressBookActivity's refresh layout, list and toolbar label to views under a root view
 * and sends toolbar back-image clicks to backAction. unbind nulls the fields and detaches that
 * listener, and throws if called twice.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.swiperecyclerview.SwipeRecyclerView;

public class AddressBookActivity_ViewBinding implements Unbinder {
    private AddressBookActivity target;

    private View backImageView;

    @UiThread
    public AddressBookActivity_ViewBinding(AddressBookActivity target) {
        // Uses the window's decor view as root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
        this.target = target;

        View view;
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
        target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
        // The back image has no field of its own; it is kept only in backImageView so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back_image, "method 'backAction'");
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backAction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressBookActivity target = this.target;
        // The target is cleared before the fields, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.recyclerView = null;
        target.toolbar_back_label = null;

        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}

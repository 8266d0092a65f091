/*
 * Connects TrackMyOrderActivity's view fields and click handlers to the views in its layout, and
 * unbind undoes all of it. The constructor looks up each view by id under a source view, throws if
 * a required view is missing or has the wrong type, and attaches debounced click listeners to the
 * two footers. unbind clears every field and listener, and it may be called only once.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytevo.sytevo.R;

public class TrackMyOrderActivity_ViewBinding implements Unbinder {
    public TrackMyOrderActivity target;
    /**
     * The footer views are also kept here, so unbind can still remove their listeners after it has
     * cleared the activity's fields.
     */
    public View llFooterView;
    public View llFooterFBView;

    @UiThread
    public TrackMyOrderActivity_ViewBinding(TrackMyOrderActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrackMyOrderActivity_ViewBinding(final TrackMyOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is missing or has
        // the wrong type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.emptyMessage, "field 'emptyMessage'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llFooter, "field 'llFooter' and method 'onFooterClick'");
        target.llFooter = Utils.castView(view, R.id.llFooter, "field 'llFooter'", RelativeLayout.class);
        llFooterView = view;
        // A debouncing listener drops a click that arrives before the previous click has been
        // handled, so a quick double tap does not launch the referral screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFooterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llFooterFB, "field 'llFooterFB' and method 'onShareFacebookClick'");
        target.llFooterFB = Utils.castView(view, R.id.llFooterFB, "field 'llFooterFB'", RelativeLayout.class);
        llFooterFBView = view;
        // Same debouncing for the Facebook share footer, so a double tap does not start two
        // shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareFacebookClick();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackMyOrderActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated call is caught by the check above.
        this.target = null;

        target.tabLayout = null;
        target.toolbarShadow = null;
        target.viewPager = null;
        target.container = null;
        target.emptyView = null;
        target.emptyMessage = null;
        target.title = null;
        target.content = null;
        target.llFooter = null;
        target.llFooterFB = null;
        target.progressBar = null;

        // The listeners are removed so the views no longer reference the activity through their
        // handlers.
        llFooterView.setOnClickListener(null);
        llFooterView = null;
        llFooterFBView.setOnClickListener(null);
        llFooterFBView = null;
    }
}

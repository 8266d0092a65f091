/*
 * Connects a SavingsFragment to the views under a root view through ButterKnife. The constructor
 * looks up each required view by resource ID and stores it in a fragment field. For seven of those
 * views it also installs a click listener that calls a fragment method, and it keeps those seven
 * views in this object so unbind can later detach the listeners. The constructor runs on the UI
 * thread against an inflated layout, and unbind may then run once.
 */
package com.sytevo.sytevo.ui.mart.fragment.savings;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class SavingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public SavingsFragment target;

    /**
     * Held only so unbind can remove the back image's click listener; each View field below serves
     * the same purpose for its own clickable view.
     */
    public View imageBackView;

    public View viewCartView;

    public View buttonSaleView;

    public View buttonBuyXView;

    public View buttonGetFreeView;

    public View buttonGetFreeShoppingView;

    public View buttonGetUpToView;

    /**
     * Each lookup throws IllegalStateException naming the field, and the method if there is one,
     * when the ID is absent under source or the view has the wrong class, so a layout mismatch
     * fails here rather than at first use. Lookups run top to bottom, so fields assigned before a
     * failing lookup stay set.
     */
    @UiThread
    public SavingsFragment_ViewBinding(final SavingsFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the untyped view is fetched once, cast into the fragment
        // field, remembered in this object for unbind, and then given its listener.
        View view;
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // The anonymous listener captures target, so this view keeps the fragment reachable until
        // unbind clears the listener. The debouncing base class drops any further debounced click,
        // on this or another view, until a runnable it posts to the view re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewCart, "field 'viewCart' and method 'viewCart'");
        target.viewCart = Utils.castView(view, R.id.viewCart, "field 'viewCart'", ConstraintLayout.class);
        viewCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCart();
            }
        });
        target.tvCartItems = Utils.findRequiredViewAsType(source, R.id.tvCartItems, "field 'tvCartItems'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.segmented_control_scroll = Utils.findRequiredViewAsType(source, R.id.segmented_control_scroll, "field 'segmented_control_scroll'", HorizontalScrollView.class);
        // The five Button views from here on follow the same find, cast, store and listen steps,
        // each calling a different no-argument fragment method.
        view = Utils.findRequiredView(source, R.id.button_sale, "field 'button_sale' and method 'saleAction'");
        target.button_sale = Utils.castView(view, R.id.button_sale, "field 'button_sale'", Button.class);
        buttonSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saleAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_buy_x, "field 'button_buy_x' and method 'buyXAction'");
        target.button_buy_x = Utils.castView(view, R.id.button_buy_x, "field 'button_buy_x'", Button.class);
        buttonBuyXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyXAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_get_free, "field 'button_get_free' and method 'getFreeAction'");
        target.button_get_free = Utils.castView(view, R.id.button_get_free, "field 'button_get_free'", Button.class);
        buttonGetFreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getFreeAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_get_free_shopping, "field 'button_get_free_shopping' and method 'freeShoppingAction'");
        target.button_get_free_shopping = Utils.castView(view, R.id.button_get_free_shopping, "field 'button_get_free_shopping'", Button.class);
        buttonGetFreeShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.freeShoppingAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_get_up_to, "field 'button_get_up_to' and method 'getUpToAction'");
        target.button_get_up_to = Utils.castView(view, R.id.button_get_up_to, "field 'button_get_up_to'", Button.class);
        buttonGetUpToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getUpToAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method use it,
        // while any later call fails at the check below.
        SavingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the views, so the fragment must
        // not use these fields after unbind.
        target.swipeLayout = null;
        target.toolbarLabel = null;
        target.imageBack = null;
        target.viewCart = null;
        target.tvCartItems = null;
        target.recyclerView = null;
        target.segmented_control_scroll = null;
        target.button_sale = null;
        target.button_buy_x = null;
        target.button_get_free = null;
        target.button_get_free_shopping = null;
        target.button_get_up_to = null;

        // Removing each listener breaks the view-to-fragment reference held through the captured
        // target; the stored View fields are then cleared as well.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        viewCartView.setOnClickListener(null);
        viewCartView = null;
        buttonSaleView.setOnClickListener(null);
        buttonSaleView = null;
        buttonBuyXView.setOnClickListener(null);
        buttonBuyXView = null;
        buttonGetFreeView.setOnClickListener(null);
        buttonGetFreeView = null;
        buttonGetFreeShoppingView.setOnClickListener(null);
        buttonGetFreeShoppingView = null;
        buttonGetUpToView.setOnClickListener(null);
        buttonGetUpToView = null;
    }
}

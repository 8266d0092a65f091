/*
 * Binds the views of an ExpressSearchStoreFragment's layout into its fields with ButterKnife. The
 * constructor resolves seventeen required views by ID. It attaches click forwarding only to the
 * back image and the cart container, and keeps those two views so unbind can detach them. unbind
 * clears every bound field and both listeners, and throws if called a second time.
 */
package com.sytevo.sytevo.ui.mart.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;

public class ExpressSearchStoreFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here marks the binding as released.
     */
    public ExpressSearchStoreFragment target;

    public View imageBackView;

    public View viewCartView;

    /**
     * Every lookup throws IllegalStateException when the ID is missing under source or the view is
     * not of the requested class, and the message carries the quoted field description. Lookups
     * run in order, so earlier fields are already assigned when a later one fails.
     */
    @UiThread
    public ExpressSearchStoreFragment_ViewBinding(final ExpressSearchStoreFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // The listener closes over target, so the back view references the fragment until unbind
        // removes the listener. The debouncing base ignores clicks that arrive before its posted
        // re-enable runnable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // Bound without a listener, unlike the clickable views on either side; every field from
        // here to the end is also bound without one.
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'imageClose'", ImageView.class);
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
        target.rvYourSearches = Utils.findRequiredViewAsType(source, R.id.rv_search_items, "field 'rvYourSearches'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_results_title, "field 'tvEmpty'", TextView.class);
        target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
        target.etSearchProduct = Utils.findRequiredViewAsType(source, R.id.et_search_product, "field 'etSearchProduct'", EditText.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txtNoResult, "field 'txtNoResult'", TextView.class);
        target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
        target.fmcg_pop_up = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcg_pop_up'", CardView.class);
        target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_your_search_item_test, "field 'tvTest'", TextView.class);
        target.tvRecentSearch = Utils.findRequiredViewAsType(source, R.id.tv_recent_search_store, "field 'tvRecentSearch'", TextView.class);
        // Looked up without a type, so any View class satisfies it and no cast can fail.
        target.botBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'botBorder'");
        target.sortFilterView = Utils.findRequiredViewAsType(source, R.id.productListSortFilterView, "field 'sortFilterView'", ProductListSortFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Moving the target into a local and nulling the field first makes a repeated unbind throw
        // at the check instead of clearing the fields again.
        ExpressSearchStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLabel = null;
        target.imageBack = null;
        target.imageClose = null;
        target.viewCart = null;
        target.tvCartItems = null;
        target.rvYourSearches = null;
        target.tvEmpty = null;
        target.tvSearchCancel = null;
        target.etSearchProduct = null;
        target.llEmpty = null;
        target.txtNoResult = null;
        target.llLoadMore = null;
        target.fmcg_pop_up = null;
        target.tvTest = null;
        target.tvRecentSearch = null;
        target.botBorder = null;
        target.sortFilterView = null;

        // Detaching the listeners removes the references these two views hold to the fragment
        // through the captured target.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        viewCartView.setOnClickListener(null);
        viewCartView = null;
    }
}

/*
 * Binds the views of a SearchStoreFragment's layout into its fields with ButterKnife. Seventeen
 * required views are found by ID, and only the back image and the cart container get click
 * listeners that forward to the fragment. Those two views are kept here so unbind can detach their
 * listeners after nulling every field, and unbind fails on a second call.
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

public class SearchStoreFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; once it is null, unbind treats the binding as
     * already released.
     */
    public SearchStoreFragment target;

    public View imageBackView;

    public View viewCartView;

    /**
     * A missing ID or a view of the wrong class makes the lookup throw IllegalStateException
     * naming the field. Because fields are filled in order, any assigned before the failure stay
     * set on the fragment.
     */
    @UiThread
    public SearchStoreFragment_ViewBinding(final SearchStoreFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarLabel = Utils.findRequiredViewAsType(source, R.id.text_toolbar_label, "field 'toolbarLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // The captured target keeps the fragment reachable from this view until unbind detaches
        // the listener. A click that comes before the debouncing base re-enables clicks on the
        // main thread is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // Gets no listener, unlike the two views around it; the same holds for every field bound
        // after the cart container.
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
        // Fetched as a plain View without a type argument, so this lookup fails only when the ID
        // is missing.
        target.botBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'botBorder'");
        target.sortFilterView = Utils.findRequiredViewAsType(source, R.id.productListSortFilterView, "field 'sortFilterView'", ProductListSortFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is nulled before any clearing, so a second unbind fails at the check rather
        // than running again.
        SearchStoreFragment target = this.target;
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

        // Removing the listeners drops the fragment reference each view holds through the captured
        // target, and the stored views are then released.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        viewCartView.setOnClickListener(null);
        viewCartView = null;
    }
}

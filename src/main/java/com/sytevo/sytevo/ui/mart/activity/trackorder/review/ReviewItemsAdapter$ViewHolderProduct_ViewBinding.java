/*
 * Binds the eight views of one product row to the public fields of a
 * ReviewItemsAdapter.ViewHolderProduct, searching under the row's own view, and nulls those fields
 * again on unbind.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReviewItemsAdapter$ViewHolderProduct_ViewBinding implements Unbinder {
    public ReviewItemsAdapter.ViewHolderProduct target;

    /**
     * There is only the two-argument form, so the row's root view must be supplied. The holder's
     * ButterKnife.bind(this, itemView) passes itemView as source.
     */
    @UiThread
    public ReviewItemsAdapter$ViewHolderProduct_ViewBinding(ReviewItemsAdapter.ViewHolderProduct target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the inflated item_review_changes row lacks
        // the ID or uses a different view class for it.
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
        target.imgProductStatus = Utils.findRequiredViewAsType(source, R.id.img_product_status, "field 'imgProductStatus'", ImageView.class);
        target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
        target.txtProductQuantityPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_quantity_price, "field 'txtProductQuantityPrice'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtOriginalPrice = Utils.findRequiredViewAsType(source, R.id.txt_original_price, "field 'txtOriginalPrice'", TextView.class);
        target.txtUpdatedPrice = Utils.findRequiredViewAsType(source, R.id.txt_updated_price, "field 'txtUpdatedPrice'", TextView.class);
    }

    /**
     * Follows the one-shot rule: a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReviewItemsAdapter.ViewHolderProduct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these fields are cleared, running bindProduct on this holder would fail with
        // NullPointerException.
        target.imgArrow = null;
        target.imgProduct = null;
        target.imgProductStatus = null;
        target.txtProductName = null;
        target.txtProductQuantityPrice = null;
        target.txtPrice = null;
        target.txtOriginalPrice = null;
        target.txtUpdatedPrice = null;
    }
}

/*
 * Attaches the views of one linked-bank-account row to the fields of
 * LinkedBankAccountsAddPageAdapter.ViewHolder, looking each one up by resource id in the inflated
 * row, and detaches them again on unbind. The constructor throws if any required view is missing
 * or has the wrong type. unbind clears every field and may run only once for each binding object.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class LinkedBankAccountsAddPageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LinkedBankAccountsAddPageAdapter.ViewHolder target;

    @UiThread
    public LinkedBankAccountsAddPageAdapter$ViewHolder_ViewBinding(LinkedBankAccountsAddPageAdapter.ViewHolder target, View source) {
        // The holder is kept so that unbind later clears the fields of this same holder.
        this.target = target;

        target.layoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layoutBank'", ConstraintLayout.class);
        target.imageBank = Utils.findRequiredViewAsType(source, R.id.image_bank, "field 'imageBank'", ImageView.class);
        target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
        target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
        target.textRequestSubmitted = Utils.findRequiredViewAsType(source, R.id.text_request_submitted, "field 'textRequestSubmitted'", TextView.class);
        target.buttonUnlink = Utils.findRequiredViewAsType(source, R.id.button_unlink, "field 'buttonUnlink'", Button.class);
        // The divider is looked up as a plain View with no type check, because the holder's field
        // is declared as View.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkedBankAccountsAddPageAdapter.ViewHolder target = this.target;
        // target is set to null just below, so a second call to unbind ends up here and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutBank = null;
        target.imageBank = null;
        target.textBankName = null;
        target.imageArrow = null;
        target.textRequestSubmitted = null;
        target.buttonUnlink = null;
        target.divider = null;
    }
}

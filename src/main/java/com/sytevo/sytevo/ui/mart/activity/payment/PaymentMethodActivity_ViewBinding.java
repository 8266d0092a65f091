/*
 * Connects PaymentMethodActivity to its layout. It finds each view by id, casts it to the declared
 * widget type and stores it in the activity's field. It also attaches four click handlers, for the
 * back arrow and the cash-on-delivery, card and debit rows, that call the activity's methods.
 * Lookups start from the decor view unless another root is given, and a missing id or wrong type
 * throws, so the layout must contain every one of these ids. The four clickable views are also
 * kept here, so unbind can detach their listeners after nulling all activity fields.
 */
package com.sytevo.sytevo.ui.mart.activity.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.PaymentWalletView;
import com.sytevo.sytevo.ui.mart.customview.swiperecyclerview.SwipeRecyclerView;

public class PaymentMethodActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind sets this to null, which marks the binding as cleared.
     */
    public PaymentMethodActivity target;

    /**
     * Kept so unbind can still remove the back arrow's listener after the activity's own field has
     * been nulled.
     */
    public View viewToolbarBackImage;

    /**
     * Kept for the same reason for the cash-on-delivery row; viewCard and viewDebit below do the
     * same for the card and debit rows.
     */
    public View viewCod;

    public View viewCard;

    public View viewDebit;

    @UiThread
    public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
        // Needs setContentView to have run already, because the search root is the whole window's
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentMethodActivity_ViewBinding(final PaymentMethodActivity target, View source) {
        this.target = target;

        target.layoutPaymentMethod = Utils.findRequiredViewAsType(source, R.id.layout_payment_method, "field 'layoutPaymentMethod'", ConstraintLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbarTitle'", TextView.class);
        // One findRequiredView call feeds both the typed field and the click listener. The
        // description names both, so a failure message points at each binding.
        View view = Utils.findRequiredView(source, R.id.toolbar_back_image, "field 'toolbarBackImage' and method 'onToolbarBackImageClicked'");
        target.toolbarBackImage = Utils.castView(view, R.id.toolbar_back_image, "field 'toolbarBackImage'", ImageView.class);
        viewToolbarBackImage = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap calls onToolbarBackImageClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarBackImageClicked();
            }
        });
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollView'", ScrollView.class);
        // The cash-on-delivery, card and debit rows follow the same find, cast, store and listen
        // sequence as the back arrow.
        view = Utils.findRequiredView(source, R.id.ll_cod, "field 'layoutCod' and method 'onClickCod'");
        target.layoutCod = Utils.castView(view, R.id.ll_cod, "field 'layoutCod'", LinearLayoutCompat.class);
        viewCod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCod();
            }
        });
        target.textCodTotal = Utils.findRequiredViewAsType(source, R.id.text_cod_total, "field 'textCodTotal'", MaterialTextView.class);
        target.layoutCodExtra = Utils.findRequiredViewAsType(source, R.id.ll_cod_extra, "field 'layoutCodExtra'", LinearLayoutCompat.class);
        target.etChangeFor = Utils.findRequiredViewAsType(source, R.id.et_change_for, "field 'etChangeFor'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ll_card, "field 'layoutCard' and method 'onClickCard'");
        target.layoutCard = Utils.castView(view, R.id.ll_card, "field 'layoutCard'", LinearLayoutCompat.class);
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCard();
            }
        });
        // Both card lists must be the app's SwipeRecyclerView at these ids; a plain RecyclerView
        // in the layout would fail the type check.
        target.recyclerViewCards = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'recyclerViewCards'", SwipeRecyclerView.class);
        target.imageCardArrow = Utils.findRequiredViewAsType(source, R.id.image_card_arrow, "field 'imageCardArrow'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_debit, "field 'layoutDebit' and method 'onClickDebit'");
        target.layoutDebit = Utils.castView(view, R.id.ll_debit, "field 'layoutDebit'", LinearLayoutCompat.class);
        viewDebit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDebit();
            }
        });
        target.recyclerViewDebits = Utils.findRequiredViewAsType(source, R.id.rv_debit_card_list, "field 'recyclerViewDebits'", SwipeRecyclerView.class);
        target.imageDebitCardArrow = Utils.findRequiredViewAsType(source, R.id.image_debit_card_arrow, "field 'imageDebitCardArrow'", AppCompatImageView.class);
        // Bound without a cast, so any View type at this id satisfies the lookup.
        target.layoutAnchorToast = Utils.findRequiredView(source, R.id.layout_anchor_toast, "field 'layoutAnchorToast'");
        // Both wallet rows must be PaymentWalletView instances. They are bound only as fields and
        // get no click handler here.
        target.walletGCash = Utils.findRequiredViewAsType(source, R.id.payment_wallet_gcash, "field 'walletGCash'", PaymentWalletView.class);
        target.walletPayMaya = Utils.findRequiredViewAsType(source, R.id.payment_wallet_paymaya, "field 'walletPayMaya'", PaymentWalletView.class);
        // The four mask layouts, one for each payment section, are bound only as fields.
        target.layoutCodMask = Utils.findRequiredViewAsType(source, R.id.ll_cod_mask, "field 'layoutCodMask'", LinearLayoutCompat.class);
        target.layoutCardMask = Utils.findRequiredViewAsType(source, R.id.ll_card_mask, "field 'layoutCardMask'", LinearLayoutCompat.class);
        target.layoutDebitMask = Utils.findRequiredViewAsType(source, R.id.ll_debit_mask, "field 'layoutDebitMask'", LinearLayoutCompat.class);
        target.layoutEwalletMask = Utils.findRequiredViewAsType(source, R.id.ll_ewallet_mask, "field 'layoutEwalletMask'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws, so fields and listeners are cleared at
        // most once.
        PaymentMethodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is nulled here, so the activity must not use
        // these fields after unbind.
        target.layoutPaymentMethod = null;
        target.toolbarTitle = null;
        target.toolbarBackImage = null;
        target.progressLoading = null;
        target.scrollView = null;
        target.layoutCod = null;
        target.textCodTotal = null;
        target.layoutCodExtra = null;
        target.etChangeFor = null;
        target.layoutCard = null;
        target.recyclerViewCards = null;
        target.imageCardArrow = null;
        target.layoutDebit = null;
        target.recyclerViewDebits = null;
        target.imageDebitCardArrow = null;
        target.layoutAnchorToast = null;
        target.walletGCash = null;
        target.walletPayMaya = null;
        target.layoutCodMask = null;
        target.layoutCardMask = null;
        target.layoutDebitMask = null;
        target.layoutEwalletMask = null;

        // The anonymous listeners capture the activity. Detaching them from the kept views removes
        // that reference from the views before the references here are dropped.
        viewToolbarBackImage.setOnClickListener(null);
        viewToolbarBackImage = null;
        viewCod.setOnClickListener(null);
        viewCod = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewDebit.setOnClickListener(null);
        viewDebit = null;
    }
}

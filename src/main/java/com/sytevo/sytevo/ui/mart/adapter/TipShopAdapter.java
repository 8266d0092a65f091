/*
 * Renders one tip card per Header: the shop name, the logo over a circle in the shop's color, a
 * disclaimer chosen by the grocery flag, an optional bulk-order suggestion, and a radio group of
 * four preset tips plus an other option. onCreateViewHolder inflates item_tip_shop, and
 * onBindViewHolder hands the header at that position to ViewHolderShop.bind. bind sets the texts,
 * checks the button that matches the header's tip state and attaches click handlers. Clicks go
 * straight to the Callback stored by setCallback, so it has to be set before a card can be tapped.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TipShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so adapter positions are indices into this list and getItemCount follows
     * its current size.
     */
    public final List<Header> headers;
    public final LayoutInflater inflater;
    public Callback callback;

    public TipShopAdapter(Context context, List<Header> headers) {
        this.inflater = LayoutInflater.from(context);
        this.headers = headers;
    }

    @Override
    public int getItemCount() {
        return headers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Header item = headers.get(position);
        ((ViewHolderShop) holder).bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = inflater.inflate(R.layout.item_tip_shop, parent, false);
        return new ViewHolderShop(itemView);
    }

    public void updateAdapter() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The adapter never writes a choice into Header. bind picks the checked button from
     * header.tipIsSet and tipInCents, so a rebind keeps the chosen button only if the listener
     * updates those fields.
     */
    public interface Callback {
        void onClickedAmount(Header header, long tip);

        void onClickedOther(Header header);
    }

    public class ViewHolderShop extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_tip_shop_logo_bg)
        public ConstraintLayout clTipShopLogoBg;
        @BindView(R.id.iv_tip_shop_logo)
        public ImageView ivTipShopLogo;
        @BindView(R.id.tv_tip_shop_name)
        public TextView tvTipShopName;
        @BindView(R.id.tv_tip_disclaimer)
        public TextView tvTipDisclaimer;
        @BindView(R.id.tv_tip_bulk_suggested)
        public TextView tvIipBulkSuggested;

        @BindView(R.id.gcb_tip)
        public RadioGroup gcbTip;
        @BindView(R.id.cb_tip_25)
        public RadioButton cbTip25;
        @BindView(R.id.cb_tip_50)
        public RadioButton cbTip50;
        @BindView(R.id.cb_tip_75)
        public RadioButton cbTip75;
        @BindView(R.id.cb_tip_100)
        public RadioButton cbTip100;
        @BindView(R.id.cb_tip_other)
        public RadioButton cbTipOther;

        /**
         * Label the layout gives cbTipOther, captured once so bind can restore it on a recycled
         * holder that showed a custom amount.
         */
        private final CharSequence otherDefaultText;

        public ViewHolderShop(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            otherDefaultText = cbTipOther.getText();
        }

        private void onTip25Clicked(Header header, View view) {
            // Amounts are in cents, the same values bind compares tipInCents against: 2500 for
            // cbTip25 up to 10000 for cbTip100.
            callback.onClickedAmount(header, 2500);
        }

        private void onTip50Clicked(Header header, View view) {
            callback.onClickedAmount(header, 5000);
        }

        private void onTip75Clicked(Header header, View view) {
            callback.onClickedAmount(header, 7500);
        }

        private void onTip100Clicked(Header header, View view) {
            callback.onClickedAmount(header, 10000);
        }

        private void onOtherTipClicked(Header header, View view) {
            callback.onClickedOther(header);
        }


        public void bind(Header header) {

            Entity shop = header.shop;
            int itemCount = header.itemCount;

            tvTipShopName.setText(shop.attributes.name);
            RoundedColorDrawable drawable = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.background_color));
            drawable.setCircle(true);
            clTipShopLogoBg.setBackground(drawable);
            Picasso.get().load(Uri.parse(AppUtil.imageBossConverter(shop.attributes.logo_path, 400))).into(ivTipShopLogo);
            tvTipDisclaimer.setText((shop.attributes.grocery) ? itemView.getContext().getString(R.string.tip_sub_title_order_tip_page) : itemView.getContext().getString(R.string.tip_sub_title_order_tip_page_non_grocery));

            // suggestion
            if (itemCount >= 23) {
                tvIipBulkSuggested.setText(itemView.getContext().getString(R.string.tip_bulk_suggested, StringUtil.getDisplayedBill(header.total)));
                tvIipBulkSuggested.setVisibility(View.VISIBLE);
            } else {
                tvIipBulkSuggested.setVisibility(View.GONE);
            }

            // check selected value
            cbTipOther.setText(otherDefaultText);
            // The label reset just above is needed because only the last branch sets custom text.
            // An unset tip checks cbTip50 by default, and a preset value checks its own button.
            // Any other value, such as tipInCents 3000, checks cbTipOther and labels it "Other
            // amount: " followed by getDisplayedBill(3000).
            if (!header.tipIsSet) {
                cbTip50.setChecked(true);
            } else if (header.tipInCents == 2500) {
                cbTip25.setChecked(true);
            } else if (header.tipInCents == 5000) {
                cbTip50.setChecked(true);
            } else if (header.tipInCents == 7500) {
                cbTip75.setChecked(true);
            } else if (header.tipInCents == 10000) {
                cbTip100.setChecked(true);
            } else {
                String text = "Other amount: " + StringUtil.getDisplayedBill(header.tipInCents);
                cbTipOther.setText(text);
                cbTipOther.setChecked(true);
            }

            // click listener
            cbTip25.setOnClickListener(v -> onTip25Clicked(header, v));
            // These listeners, like the one just above, are reattached on every bind so each
            // lambda captures the header now shown. They are click listeners, not checked-change
            // listeners, so the setChecked calls above never report a tip to the callback.
            cbTip50.setOnClickListener(v -> onTip50Clicked(header, v));
            cbTip75.setOnClickListener(v -> onTip75Clicked(header, v));
            cbTip100.setOnClickListener(v -> onTip100Clicked(header, v));
            cbTipOther.setOnClickListener(v -> onOtherTipClicked(header, v));
        }
    }
}

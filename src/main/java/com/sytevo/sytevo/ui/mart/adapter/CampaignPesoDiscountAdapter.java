/*
 * Shows one row per HeaderCampaign, with a label that names the campaign and its discount and a
 * value that shows the discount as a deduction. onCreateViewHolder inflates the row, and
 * ButterKnife fills the holder's views. onBindViewHolder passes the item at that position to
 * ViewHolder.bind, which sets both texts from the voucher's discount_in_cents.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class CampaignPesoDiscountAdapter extends RecyclerView.Adapter<CampaignPesoDiscountAdapter.ViewHolder> {

    public Context context;
    /**
     * The list is held as given, so the row count follows later changes to it once the adapter is
     * notified.
     */
    public List<HeaderCampaign> campaigns;

    public CampaignPesoDiscountAdapter(Context context, List<HeaderCampaign> campaigns){
        this.context = context;
        this.campaigns = campaigns;
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignPesoDiscountAdapter.ViewHolder holder, int position) {
        HeaderCampaign item = campaigns.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public CampaignPesoDiscountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_campaign_peso_discount, parent, false);
        return new CampaignPesoDiscountAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_peso_discount_label)
        public TextView textPesoDiscountLabel;
        @BindView(R.id.text_peso_discount_value)
        public TextView textPesoDiscountValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView; bind relies on them being set here.
            ButterKnife.bind(this, itemView);
        }

        public void bind(HeaderCampaign item) {
            // The label is the campaign name, then the discount through getDisplayedBillPlan, then
            // "Off": a campaign named Promo reads "Promo <plan amount> Off". fmcgCampaign and
            // fmcgVoucher must be non-null or this throws.
            textPesoDiscountLabel.setText(String.format("%s %s Off", item.fmcgCampaign.attributes.name, StringUtil.getDisplayedBillPlan(item.fmcgVoucher.attributes.discount_in_cents)));
            // U+2212 is the Unicode minus sign, so the value reads as space, minus, space, then
            // the amount from getDisplayedBill, which is a different formatter from the label's.
            textPesoDiscountValue.setText(String.format(" \u2212 %s", StringUtil.getDisplayedBill(item.fmcgVoucher.attributes.discount_in_cents)));
        }
    }

}

/*
 * Lists the campaigns applied to one order, each as an upper-cased name with its discount plus a
 * fee column. Every row reads the single order entity given at construction: when that order
 * reports cancelled or failed, each fee shows a zero amount instead of the campaign's discount.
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
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class CampaignOrderDetailsAdapter extends RecyclerView.Adapter<CampaignOrderDetailsAdapter.ViewHolder> {
    public Context context;
    public List<Entity> entities;
    public Entity order;

    public CampaignOrderDetailsAdapter(Context context, List<Entity> entities, Entity order) {
        this.context = context;
        this.entities = entities;
        this.order = order;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Entity campaign = entities.get(position);
        holder.bindCampaign(campaign);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_campaign_item_order_details, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCampaignLabel)
        public TextView tvCampaignLabel;
        @BindView(R.id.tvCampaignFee)
        public TextView tvCampaignFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindCampaign(Entity campaign) {
            // The name is upper-cased using the device's default locale and must not be null, or
            // toUpperCase throws.
            tvCampaignLabel.setText(String.format("%s %s OFF", campaign.attributes.name.toUpperCase(),
                    StringUtil.getDisplayedBillPlan(campaign.attributes.discount_in_cents)));

            tvCampaignFee.setText(order.isCancelled() || order.isFailed() ?
                    StringUtil.getDisplayedBill(0l) :
                    String.format(" \u2212 %s", StringUtil.getDisplayedBill(campaign.attributes.discount_in_cents)));
            // The color is red on every row, zero amounts for cancelled or failed orders included.
            tvCampaignFee.setTextColor(context.getResources().getColor(R.color.warningRed));
        }


    }
}

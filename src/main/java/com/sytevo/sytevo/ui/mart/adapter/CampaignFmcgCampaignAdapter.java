/*
 * Lists campaigns as name and fee rows and hides any campaign whose discount is below one cent.
 * The adapter holds the entity list and one zeroFee flag shared by all rows. onBindViewHolder
 * passes both to the holder, which writes the texts, picks a color, then collapses or restores the
 * row.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class CampaignFmcgCampaignAdapter extends RecyclerView.Adapter<CampaignFmcgCampaignAdapter.ViewHolder> {
    public final Context context;
    public final List<Entity> entities;
    /**
     * Although declared as a Boolean, it is unboxed when passed to bindCampaign, so it must not be
     * null by the time rows bind; a change reaches rows only when they rebind.
     */
    public Boolean zeroFee;

    public CampaignFmcgCampaignAdapter(Context context, List<Entity> entities, Boolean zeroFee) {
        this.context = context;
        this.entities = entities;
        this.zeroFee = zeroFee;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Entity campaign = entities.get(position);

        holder.bindCampaign(campaign, zeroFee);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_fmcg_campaign, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_fmcg_campaign_name)
        public TextView tv_fmcg_campaign_name;
        @BindView(R.id.tv_fmcg_campaign_fee)
        public TextView tv_fmcg_campaign_fee;

        /**
         * Captured right after inflation, when the inflater has already given the row the parent's
         * layout params, so a collapsed row can later be restored to its real size.
         */
        private final ViewGroup.LayoutParams originalLayoutParams;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            originalLayoutParams = itemView.getLayoutParams();
        }

        public void bindCampaign(Entity campaign, boolean zeroFee) {
            // The label reads the name, the formatted discount, then "OFF"; the amount's exact
            // form comes from StringUtil.getDisplayedBill.
            tv_fmcg_campaign_name.setText(String.format("%s %s OFF", campaign.attributes.name,
                    StringUtil.getDisplayedBill(campaign.attributes.discount_in_cents)));

            // With zeroFee the fee shows the zero string in grey; otherwise it shows the discount
            // after a minus sign, in warning red.
            tv_fmcg_campaign_fee.setText(zeroFee ? tv_fmcg_campaign_fee.getContext().getString(R.string.zero): String.format("-%s", StringUtil.getDisplayedBill(campaign.attributes.discount_in_cents)));
            tv_fmcg_campaign_fee.setTextColor(ContextCompat.getColor(tv_fmcg_campaign_fee.getContext(), zeroFee ? R.color.breakdown_text_grey : R.color.warningRed));

            // Collapse campaigns without a discount
            if(campaign.attributes.discount_in_cents < 1){
                // Hiding and shrinking to 0 by 0 go together, so a collapsed row takes no visible
                // room; a discount of 0 cents or less triggers it.
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }else{
                itemView.setVisibility(View.VISIBLE);
                // A recycled holder may arrive collapsed from a zero-discount campaign, so the
                // saved params and visibility are restored here.
                itemView.setLayoutParams(originalLayoutParams);
            }
        }
    }
}

/*
 * Fills a list of voucher rows for one campaign type. The item count depends on the type:
 * "free-delivery" always gives one row, and any other type gives one row per entity.
 * onBindViewHolder uses the free-delivery text when the entity list is empty. Otherwise it passes
 * the entity at that position to the holder, whose bind switches on the same campaign type.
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

public class CampaignVouchersAdapter extends RecyclerView.Adapter<CampaignVouchersAdapter.ViewHolder> {
    private Context context;
    private List<Entity> entities;
    private String campaignType;

    public CampaignVouchersAdapter(Context context, List<Entity> entities, String campaignType) {
        this.context = context;
        this.entities = entities;
        this.campaignType = campaignType;
    }

    @Override
    public int getItemCount() {
        // Worked case: free-delivery with an empty list gives a count of 1, and position 0 then
        // takes the bindFreeDelivery path below, since there is no entity to read.
        if (campaignType.equalsIgnoreCase("free-delivery")) {
            return 1;
        } else {
            return entities.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The empty check keeps entities.get from running on an empty list. With any other type
        // and no entities the count is 0, so this method is not reached.
        if (entities.isEmpty()) {
            holder.bindFreeDelivery();
        } else {
            holder.bind(entities.get(position));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_voucher, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCampaign) public TextView txtCampaign;
        @BindView(R.id.txtVoucher) public TextView txtVoucher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFreeDelivery() {
            if ("free-delivery".equals(campaignType)) {
                txtVoucher.setText("Get free delivery on your\ncheckout when you\npurchase this product");
                txtCampaign.setText(context.getString(R.string.fmcg_free_delivery));
            }
        }

        public void bind(Entity entity) {
            switch (campaignType) {
                case "free-delivery":
                    bindFreeDelivery();
                    break;
                case "peso-discount":
                    // Amounts are in cents and are formatted by StringUtil.getDisplayedBillPlan. A
                    // type matching neither case leaves both text views as they are.
                    txtVoucher.setText(String.format("Buy %s\nGet %s discount", StringUtil.getDisplayedBillPlan(entity.attributes.minimum_spend_in_cents), StringUtil.getDisplayedBillPlan(entity.attributes.discount_in_cents)));
                    txtCampaign.setText(String.format("Get %s Off", StringUtil.getDisplayedBillPlan(entity.attributes.discount_in_cents)));
                    break;
            }
        }
    }
}

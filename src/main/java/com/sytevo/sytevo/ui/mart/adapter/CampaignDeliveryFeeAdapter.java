/*
 * Lists one free-delivery line per shop name on the checkout screen, each showing a formatted
 * label beside a "free" fee. updateAdapter swaps in a new list and redraws every row.
 * onBindViewHolder hands each name to bindLabel, which fills both texts and, inside a
 * BaseActivity, narrows any label wide enough to crowd the screen.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.base.BaseActivity;

import java.util.List;

public class CampaignDeliveryFeeAdapter extends RecyclerView.Adapter<CampaignDeliveryFeeAdapter.ViewHolder> {
    public Context context;
    public List<String> shopNames;

    public CampaignDeliveryFeeAdapter(Context context, List<String> shopNames) {
        this.context = context;
        this.shopNames = shopNames;
    }

    @Override
    public int getItemCount() {
        return shopNames.size();
    }

    /**
     * Replaces the list reference outright and calls notifyDataSetChanged, so every row rebinds;
     * passing null would make getItemCount throw.
     */
    public void updateAdapter(List<String> shopNames) {
        this.shopNames = shopNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String shopName = shopNames.get(position);
        holder.bindLabel(shopName);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_campaign_item_checkout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_campaign_label)
        public TextView textCampaignLabel;
        @BindView(R.id.text_campaign_fee)
        public TextView textCampaignFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindLabel(String shopName) {
            // The string resource must hold one %s, which is filled with the shop name.
            String freeDeliveryText = String.format(context.getString(R.string.checkout_shop_free_delivery), shopName);
            textCampaignLabel.setText(freeDeliveryText);
            textCampaignFee.setText(context.getString(R.string.free));

            // Measuring with 0,0 (unspecified specs) gives the label's natural, unconstrained
            // width, which the check below compares against the screen.
            textCampaignLabel.measure(0,0);

            int screenWidth;
            DisplayMetrics display = new DisplayMetrics();

            // The screen width is read only when the row's context is a BaseActivity; in any other
            // context the label keeps its natural width.
            if(itemView.getContext() instanceof BaseActivity) {
                ((BaseActivity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(display);

                screenWidth = display.widthPixels;

                // Worked example: on a 1080-pixel-wide screen the threshold is 800 and the cap is
                // 750, so a label measured at 820 pixels is set to 750, while one at 790 is left
                // as it is.
                int adjustedTextWidth = screenWidth - 330;

                // Cap the label width when its measured width nears the screen width
                if(textCampaignLabel.getMeasuredWidth() >= screenWidth - 280){
                    textCampaignLabel.setWidth(adjustedTextWidth);
                }
            }
        }
    }
}

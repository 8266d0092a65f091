/*
 * Lists HeaderCampaign items as rows with a label and a value, reusing the peso discount row
 * layout. bind writes the campaign name plus the free-shopping text as the label and an uppercased
 * "free" string as the value. It then measures the label and, when the context is a BaseActivity,
 * narrows the label if its natural width nears the screen width.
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
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.ui.base.BaseActivity;

import java.util.List;

public class CampaignShoppingFeeAdapter extends RecyclerView.Adapter<CampaignShoppingFeeAdapter.ViewHolder> {

    public Context context;
    /**
     * Held as given, so the row count follows later changes to this list once the adapter is
     * notified.
     */
    public List<HeaderCampaign> campaigns;

    public CampaignShoppingFeeAdapter(Context context, List<HeaderCampaign> campaigns){
        this.context = context;
        this.campaigns = campaigns;
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignShoppingFeeAdapter.ViewHolder holder, int position) {
        HeaderCampaign item = campaigns.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public CampaignShoppingFeeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout and view ids as CampaignPesoDiscountAdapter, which is why the fields keep
        // the peso discount names.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_campaign_peso_discount, parent, false);
        return new CampaignShoppingFeeAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_peso_discount_label)
        public TextView textPesoDiscountLabel;
        @BindView(R.id.text_peso_discount_value)
        public TextView textPesoDiscountValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HeaderCampaign item) {
            textPesoDiscountLabel.setText(String.format("%s %s", item.fmcgCampaign.attributes.name, itemView.getContext().getString(R.string.fmcg_free_shopping)));
            // toUpperCase() with no argument uses the device's default locale.
            textPesoDiscountValue.setText(itemView.getContext().getString(R.string.free).toUpperCase());
            // A spec of 0 means UNSPECIFIED with size 0, so the label is measured at its full
            // unwrapped width; getMeasuredWidth below depends on this before layout has run.
            textPesoDiscountLabel.measure(0, 0);
            DisplayMetrics metrics = new DisplayMetrics();
            // Other contexts skip the width limit, so the label keeps its layout width.
            if(itemView.getContext() instanceof BaseActivity){
                ((BaseActivity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenWidth = metrics.widthPixels;
                // Worked example: a 1080 px wide screen gives a threshold of 800 and a max of 750.
                // A label measured at 820 is set to 750 px, while one at 790 keeps its width.
                int maxWidthTxt = screenWidth - 330;
                // Limit the label width when it would crowd out the value text
                if(textPesoDiscountLabel.getMeasuredWidth() >= (screenWidth - 280)){
                    textPesoDiscountLabel.setWidth(maxWidthTxt);
                }
            }
        }
    }

}

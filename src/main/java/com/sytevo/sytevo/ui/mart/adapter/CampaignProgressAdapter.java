/*
 * Shows a cart campaign banner for each HeaderCampaign in a RecyclerView. Each row inflates one
 * layout holding two alternative banners: a title banner for a qualified campaign and a progress
 * banner for an unqualified one. bind picks the banner from the campaign kind and the summary's
 * qualified flag, and fills texts from string resources and cent amounts. For free-delivery and
 * free-shopping-fee it also reads the adapter's entity and readOnly to hide both banners. A row
 * click goes to the optional callback set through setCallback.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.SpanFormatter;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

/**
 * setCallback may be called before or after the adapter is attached, because handleClick reads
 * callback only when a click happens.
 */
public class CampaignProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<HeaderCampaign> campaigns;
    /**
     * Optional; when null, the status and readOnly check is skipped, so unqualified free-delivery
     * and free-shopping-fee rows get the progress banner.
     */
    public Entity entity;
    /**
     * Hides the unqualified banner of free-delivery and free-shopping-fee rows, but only while
     * entity is non-null; peso-discount rows ignore it.
     */
    public boolean readOnly;
    /**
     * Receives the clicked row's HeaderCampaign; it may stay null, and then clicks do nothing.
     */
    public CallbackListener.SimpleCallback callback;

    public CampaignProgressAdapter(Context context, List<HeaderCampaign> campaigns, Entity entity, boolean readOnly){
        this.context = context;
        if (this.campaigns != null) this.campaigns.clear();
        // The caller's list is kept, not copied, so getItemCount and onBindViewHolder read it
        // live, and the caller must notify the adapter after changing it.
        this.campaigns = campaigns;
        this.entity = entity;
        this.readOnly = readOnly;
    }

    public void setCallback(CallbackListener.SimpleCallback callback){
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderCampaign headerCampaign = campaigns.get(position);
        // The cast holds because onCreateViewHolder only creates this ViewHolder type and ignores
        // viewType.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(headerCampaign);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the root's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_campaign_item_header, parent, false);
        return new CampaignProgressAdapter.ViewHolder(view);
    }

    /**
     * Not static: it reads context, entity, readOnly and callback from the enclosing adapter, so
     * it can only be created through an adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_fmcg_banner_progress)
        public ConstraintLayout layoutFmcgBannerProgress;
        @BindView(R.id.text_banner_fmcg_progress)
        public TextView textBannerFmcgProgress;
        @BindView(R.id.image_arrow_right)
        public ImageView imageArrowRight;
        @BindView(R.id.progress)
        public ProgressBar progress;
        @BindView(R.id.layout_fmcg_banner)
        public ConstraintLayout layoutFmcgBanner;
        @BindView(R.id.text_fmcg_title)
        public TextView textFmcgTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Drops the click when no callback is set, or when the holder has no adapter position, as
         * after its item was removed but before layout updates. The view argument is not used.
         */
        private void handleClick(HeaderCampaign headerCampaign, View view) {
            if (callback != null) {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    callback.onItemClick(headerCampaign);
                }
            }
        }

        public void bind(HeaderCampaign headerCampaign) {
            // The listener is set on every bind, so a recycled row reports its current campaign
            // rather than the one it showed before.
            itemView.setOnClickListener(view -> handleClick(headerCampaign, view));
            // Only the three kinds below change the row. Any other kind leaves views and texts as
            // the last bind set them, which on a recycled row belong to another campaign, and a
            // null kind throws NullPointerException.
            switch (headerCampaign.fmcgCampaign.attributes.kind) {
                case "free-delivery":

                    // A qualified campaign shows only the title banner and hides the progress
                    // banner, so just one of the pair is visible.
                    if (headerCampaign.campaignSummary.attributes.qualified) {
                        layoutFmcgBannerProgress.setVisibility(View.GONE);
                        layoutFmcgBanner.setVisibility(View.VISIBLE);

                        textFmcgTitle.setText(String.format(context.getString(R.string.cart_page_banner_fmcg_qualified), context.getString(R.string.cart_page_banner_free_delivery_label)));
                        int colorHighlightText = context.getResources().getColor(R.color.cart_page_store_banner_fmcg_highlight_text_color);
                        // Must run after setText because it reads the title back from the view. It
                        // passes AppUtil.setSpanTextColor that text, the word "coupon", a Roboto
                        // Medium font path and the highlight color; the returned value is not
                        // used.
                        AppUtil.setSpanTextColor(context, textFmcgTitle, textFmcgTitle.getText().toString(), "coupon", "fonts/Roboto-Medium.ttf", colorHighlightText);
                    } else {

                        if (entity != null) {
                            // This break leaves the whole switch, not just the if. An inactive
                            // entity or a read-only adapter gets no progress banner, and both
                            // banners are hidden. A null entity skips this check, so the banner is
                            // shown.
                            if (!entity.attributes.status.equalsIgnoreCase("active") || readOnly) {
                                layoutFmcgBannerProgress.setVisibility(View.GONE);
                                layoutFmcgBanner.setVisibility(View.GONE);
                                break;
                            }
                        }
                        // Reached when entity is null, or when it is active and readOnly is false;
                        // the progress banner then replaces the title banner.
                        layoutFmcgBannerProgress.setVisibility(View.VISIBLE);
                        layoutFmcgBanner.setVisibility(View.GONE);
                        // A max of 100 lets the percent go in directly.
                        progress.setMax(100);
                        // ProgressBar clamps the value into 0..100, so a percent outside that
                        // range shows as empty or full.
                        progress.setProgress(headerCampaign.campaignSummary.attributes.progress_in_percent);

                        int colorHighlightText = context.getResources().getColor(R.color.cart_page_store_banner_fmcg_highlight_text_color);
                        // Prefix and amount are styled separately, so each keeps its own spans
                        // once placed into the details template.
                        SpannableString prefix = AppUtil.setSpanTextColor(
                            context,
                            context.getString(R.string.cart_page_banner_fmcg_get_free_delivery_unqualified),
                            "fonts/Roboto-Medium.ttf",
                            colorHighlightText
                        );
                        SpannableString amount = AppUtil.setSpanTextColor(
                            context,
                            context.getString(
                                R.string.cart_page_banner_fmcg_unqualified_amount,
                                StringUtil.getDisplayedBill(headerCampaign.campaignSummary.attributes.amount_remaining_in_cents)
                            ),
                            "fonts/Roboto-Medium.ttf",
                            colorHighlightText
                        );
                        // The details template takes prefix as its first argument and amount as
                        // its second. The result is a SpannedString, so the styling of both parts
                        // reaches setText.
                        SpannedString formatted = SpanFormatter.format(context.getString(R.string.cart_page_banner_fmcg_unqualified_details), prefix, amount);
                        textBannerFmcgProgress.setText(formatted);
                    }
                    break;
                // Follows the same steps as free-delivery, using the free-shopping label and the
                // free-shopping unqualified prefix string.
                case "free-shopping-fee":
                    if (headerCampaign.campaignSummary.attributes.qualified) {
                        layoutFmcgBannerProgress.setVisibility(View.GONE);
                        layoutFmcgBanner.setVisibility(View.VISIBLE);

                        textFmcgTitle.setText(String.format(context.getString(R.string.cart_page_banner_fmcg_qualified), context.getString(R.string.cart_page_banner_free_shopping_label)));
                        int colorHighlightText = context.getResources().getColor(R.color.cart_page_store_banner_fmcg_highlight_text_color);
                        AppUtil.setSpanTextColor(context, textFmcgTitle, textFmcgTitle.getText().toString(), "coupon", "fonts/Roboto-Medium.ttf", colorHighlightText);
                    } else {

                        if (entity != null) {
                            // As in free-delivery, this break leaves the whole switch with both
                            // banners hidden.
                            if (!entity.attributes.status.equalsIgnoreCase("active") || readOnly) {
                                layoutFmcgBannerProgress.setVisibility(View.GONE);
                                layoutFmcgBanner.setVisibility(View.GONE);
                                break;
                            }
                        }
                        layoutFmcgBannerProgress.setVisibility(View.VISIBLE);
                        layoutFmcgBanner.setVisibility(View.GONE);
                        progress.setMax(100);
                        progress.setProgress(headerCampaign.campaignSummary.attributes.progress_in_percent);

                        int colorHighlightText = context.getResources().getColor(R.color.cart_page_store_banner_fmcg_highlight_text_color);
                        SpannableString prefix = AppUtil.setSpanTextColor(
                            context,
                            context.getString(R.string.cart_page_banner_fmcg_get_free_shopping_unqualified),
                            "fonts/Roboto-Medium.ttf",
                            colorHighlightText
                        );
                        SpannableString amount = AppUtil.setSpanTextColor(
                            context,
                            context.getString(
                                R.string.cart_page_banner_fmcg_unqualified_amount,
                                StringUtil.getDisplayedBill(headerCampaign.campaignSummary.attributes.amount_remaining_in_cents)
                            ),
                            "fonts/Roboto-Medium.ttf",
                            colorHighlightText
                        );
                        SpannedString formatted = SpanFormatter.format(context.getString(R.string.cart_page_banner_fmcg_unqualified_details), prefix, amount);
                        textBannerFmcgProgress.setText(formatted);
                    }
                    break;
                // Unlike the two kinds above, peso-discount has no entity or readOnly check, so
                // its unqualified progress banner shows even for an inactive entity or a read-only
                // adapter.
                case "peso-discount":
                    if (headerCampaign.campaignSummary.attributes.qualified) {
                        layoutFmcgBannerProgress.setVisibility(View.GONE);
                        layoutFmcgBanner.setVisibility(View.VISIBLE);

                        // The summary's discount_in_cents goes through getDisplayedBillPlan into
                        // cart_page_banner_free_off_label, and that label then fills the qualified
                        // template.
                        String freeOffLabel = String.format(context.getString(R.string.cart_page_banner_free_off_label), StringUtil.getDisplayedBillPlan(headerCampaign.campaignSummary.attributes.discount_in_cents));
                        textFmcgTitle.setText(String.format(context.getString(R.string.cart_page_banner_fmcg_qualified), freeOffLabel));
                        int colorHighlightText = context.getResources().getColor(R.color.cart_page_store_banner_fmcg_highlight_text_color);
                        AppUtil.setSpanTextColor(context, textFmcgTitle, textFmcgTitle.getText().toString(), "coupon", "fonts/Roboto-Medium.ttf", colorHighlightText);
                    } else {
                        layoutFmcgBannerProgress.setVisibility(View.VISIBLE);
                        layoutFmcgBanner.setVisibility(View.GONE);
                        progress.setMax(100);
                        progress.setProgress(headerCampaign.campaignSummary.attributes.progress_in_percent);

                        int colorHighlightText = context.getResources().getColor(R.color.cart_page_store_banner_fmcg_highlight_text_color);
                        // The prefix carries the discount through getDisplayedBill, while the
                        // amount below still shows amount_remaining_in_cents, so the template gets
                        // both the discount and the remaining amount.
                        String pesoText = String.format(context.getString(R.string.cart_page_banner_fmcg_peso_discount_unqualified), StringUtil.getDisplayedBill(headerCampaign.campaignSummary.attributes.discount_in_cents));
                        SpannableString prefix = AppUtil.setSpanTextColor(
                            context,
                            pesoText,
                            "fonts/Roboto-Medium.ttf",
                            colorHighlightText
                        );
                        SpannableString amount = AppUtil.setSpanTextColor(
                            context,
                            context.getString(
                                R.string.cart_page_banner_fmcg_unqualified_amount,
                                StringUtil.getDisplayedBill(headerCampaign.campaignSummary.attributes.amount_remaining_in_cents)
                            ),
                            "fonts/Roboto-Medium.ttf",
                            colorHighlightText
                        );
                        SpannedString formatted = SpanFormatter.format(context.getString(R.string.cart_page_banner_fmcg_unqualified_details), prefix, amount);
                        textBannerFmcgProgress.setText(formatted);
                    }
                    break;
            }
        }
    }
}

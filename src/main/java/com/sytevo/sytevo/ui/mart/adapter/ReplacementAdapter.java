/*
 * Lists replacement items in a RecyclerView, each row showing the original deliverable beside the
 * one that replaced it, plus vote-up and vote-down buttons. Each holder fills both sides from the
 * item's two entities and selects a button from the stored rating. A click changes button
 * selection locally and then reports the item and its layout position to the ReplacementListener.
 * The stored rating itself changes only through updateReplacementAdapter, which rebinds the row.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.ReplacementItem;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReplacementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final LayoutInflater inflater;
    /**
     * The caller's list reference is stored, so updateReplacementAdapter changes the same
     * ReplacementItem objects the caller holds.
     */
    private final List<ReplacementItem> items;
    private ReplacementListener listener;

    /**
     * Receives vote clicks with the item and its layout position; the click handlers only adjust
     * button selection, and recording a rating goes through updateReplacementAdapter.
     */
    public interface ReplacementListener {
        void onClickedVoteUp(ReplacementItem item, int position);
        void onClickedVoteDown(ReplacementItem item, int position);
    }

    public ReplacementAdapter(Context context, List<ReplacementItem> items, ReplacementListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deliverable_quantity_weight)
        TextView tv_deliverable_quantity_weight;
        @BindView(R.id.iv_deliverable_image)
        ImageView iv_deliverable_image;
        @BindView(R.id.tv_deliverable_name)
        TextView tv_deliverable_name;
        @BindView(R.id.tv_deliverable_size)
        TextView tv_deliverable_size;
        @BindView(R.id.tv_deliverable_amount)
        TextView tv_deliverable_amount;
        @BindView(R.id.tv_replacement_quantity_weight)
        TextView tv_replacement_quantity_weight;
        @BindView(R.id.iv_replacement_image)
        ImageView iv_replacement_image;
        @BindView(R.id.tv_replacement_name)
        TextView tv_replacement_name;
        @BindView(R.id.tv_replacement_size)
        TextView tv_replacement_size;
        @BindView(R.id.tv_replacement_amount)
        TextView tv_replacement_amount;
        @BindView(R.id.btn_replacement_vote_up)
        ImageButton btn_replacement_vote_up;
        @BindView(R.id.btn_replacement_vote_down)
        ImageButton btn_replacement_vote_down;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the left side from fromDeliverable and the right side from withDeliverable, then
         * sets the vote buttons from the stored rating.
         */
        public void bind(ReplacementItem replacementItem) {
            bindQuantityWeight(tv_deliverable_quantity_weight, replacementItem.fromDeliverable);
            bindImage(iv_deliverable_image, replacementItem.fromDeliverable);
            bindName(tv_deliverable_name, replacementItem.fromDeliverable);
            bindSize(tv_deliverable_size, replacementItem.fromDeliverable);
            bindAmount(tv_deliverable_amount, replacementItem.fromDeliverable);

            bindQuantityWeight(tv_replacement_quantity_weight, replacementItem.withDeliverable);
            bindImage(iv_replacement_image, replacementItem.withDeliverable);
            bindName(tv_replacement_name, replacementItem.withDeliverable);
            bindSize(tv_replacement_size, replacementItem.withDeliverable);
            bindAmount(tv_replacement_amount, replacementItem.withDeliverable);

            // Score 1 selects up and 0 selects down, while no rating clears both; any other score
            // changes neither button, leaving whatever a recycled holder last showed.
            if(replacementItem.rating != null) {
                if(replacementItem.rating.attributes.score == 1) {
                    btn_replacement_vote_up.setSelected(true);
                    btn_replacement_vote_down.setSelected(false);
                }

                if(replacementItem.rating.attributes.score == 0) {
                    btn_replacement_vote_up.setSelected(false);
                    btn_replacement_vote_down.setSelected(true);
                }

            } else {
                btn_replacement_vote_up.setSelected(false);
                btn_replacement_vote_down.setSelected(false);
            }

            // Listeners are set again on every bind so each lambda captures the item now shown in
            // this row.
            btn_replacement_vote_up.setOnClickListener((v) -> handleVoteUpClick(replacementItem, v));
            btn_replacement_vote_down.setOnClickListener((v) -> handleVoteDownClick(replacementItem, v));
        }

        /**
         * Gives feedback before the listener answers: with no rating, up becomes selected; with an
         * up vote (score 1), up is deselected; with a down vote, no button changes here.
         */
        private void handleVoteUpClick(ReplacementItem replacementItem, View v) {
            if(replacementItem.rating != null) {
                if(replacementItem.rating.attributes.score == 1) {
                    btn_replacement_vote_up.setSelected(false);
                }
            } else {
                btn_replacement_vote_up.setSelected(true);
            }
            // getLayoutPosition is the row's index in the current layout, the same index
            // updateReplacementAdapter takes.
            listener.onClickedVoteUp(replacementItem, getLayoutPosition());
        }

        /**
         * Mirrors handleVoteUpClick with score 0 standing for a down vote.
         */
        private void handleVoteDownClick(ReplacementItem replacementItem, View v) {
            if(replacementItem.rating != null) {
                if(replacementItem.rating.attributes.score == 0) {
                    btn_replacement_vote_down.setSelected(false);
                }
            } else {
                btn_replacement_vote_down.setSelected(true);
            }

            listener.onClickedVoteDown(replacementItem, getLayoutPosition());
        }

        /**
         * Weighted products show weight and metric with no space between, e.g. "1.5" from
         * getProperWeight and metric "kg" give "1.5kg"; other products show their count.
         */
        private void bindQuantityWeight(TextView view, Entity entity) {
            AttributesBase attributes = entity.attributes;
            if(attributes.weighted) {
                String weightMetric = attributes.weight_metric;
                view.setText(String.format("%s%s", AppUtil.getProperWeight(attributes.weight_value), weightMetric));
            } else {
                view.setText(String.valueOf(attributes.count));
            }
        }

        private void bindImage(ImageView view, Entity entity) {
            // Layout params give a pixel width only when the layout fixes one; match_parent and
            // wrap_content yield the negative constants -1 and -2.
            int viewWidth = view.getLayoutParams().width;
            String imageUrl = AppUtil.imageBossConverter(entity.attributes.image_path, viewWidth);
            // A load that takes longer than 10000 ms, or fails, shows the no_image drawable.
            RequestOptions options = new RequestOptions().timeout(10000).error(R.drawable.no_image);
            Glide.with(itemView.getContext()).load(imageUrl).apply(options).into(view);
        }

        private void bindName(TextView view, Entity entity) {
            view.setText(entity.attributes.name);
        }

        private void bindSize(TextView view, Entity entity) {
            if (StringUtil.isNullOrBlank(entity.attributes.size)) {
                view.setVisibility(View.GONE);
            } else {
                // Visibility is restored explicitly because a recycled holder may have hidden this
                // view for an earlier item.
                view.setVisibility(View.VISIBLE);
                view.setText(entity.attributes.size);
            }
        }

        private void bindAmount(TextView view, Entity entity) {
            // The per-unit amount is held in cents; StringUtil turns it into display text.
            view.setText(StringUtil.getDisplayedBill(entity.attributes.per_unit_amount_in_cents));
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_deliverable_replacement, parent, false);
        return new ReplacementAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ReplacementItem replacementItem = items.get(position);
        ((ReplacementAdapter.ViewHolder) holder).bind(replacementItem);
    }

    /**
     * shouldClear removes the rating; otherwise the given rating replaces it. notifyItemChanged
     * rebinds the row, so bind reselects the buttons from the new value.
     */
    public void updateReplacementAdapter(boolean shouldClear, Entity rating, int position) {
        if(shouldClear) {
            items.get(position).rating = null;
        } else {
            items.get(position).rating = rating;
        }
        notifyItemChanged(position);
    }
}

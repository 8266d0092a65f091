/*
 * Shows images for at most five deliverable entities, each row inflated from
 * layout_item_deliverables_image_50. bind builds an image URL from the entity's image_path and the
 * ImageView's layout width, then loads it with Glide, falling back to no_image on failure.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class TrackOrderDeliverableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Entity> entities;
    public Context context;
    public LayoutInflater inflater;

    public TrackOrderDeliverableAdapter(Context context, List<Entity> entities) {
        this.context = context;
        this.entities = entities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows: with eight entities only indices 0 to 4 are ever bound,
        // while with three entities all three show.
        return Math.min(entities.size(), 5);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Entity deliverable = entities.get(position);
        ((ViewHolderDeliverable) holder).bind(deliverable);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View itemView = inflater.inflate(R.layout.layout_item_deliverables_image_50, parent, false);
        return new ViewHolderDeliverable(itemView);

    }

    public class ViewHolderDeliverable extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_deliverable)
        public ImageView iv_deliverable;

        public ViewHolderDeliverable(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Entity deliverable) {

            // Uses the width from the layout params, not the measured size, which lets this run
            // before the view is laid out.
            int width = iv_deliverable.getLayoutParams().width;
            String url = AppUtil.imageBossConverter(deliverable.attributes.image_path, width);

            // A load that fails or takes more than 10000 ms leaves the no_image drawable in the
            // view.
            RequestOptions options = new RequestOptions()
                    .timeout(10000)
                    .error(R.drawable.no_image);

            // Loading into iv_deliverable replaces any request still pending on that view from an
            // earlier bind of a recycled holder.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv_deliverable)
            ;

        }
    }
}

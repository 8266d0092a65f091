/*
 * Shows a horizontal strip of product thumbnails in which only positions 0 to 4 are drawn.
 * Positions 0 to 3 load the product image with Glide, and position 4 hides the image and shows a
 * "+N" count instead, where N is totalCount minus 4. Each holder remembers its container size at
 * creation, so a holder that was shrunk for the count tile is restored when it is reused for an
 * image.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Entity> items = new ArrayList<>();
    /**
     * Total number of products, of which the list may hold only some; used solely to compute the
     * "+N" label.
     */
    public final int totalCount;
    public final LayoutInflater inflater;
    public final Context context;

    public HorizontalProductsAdapter(Context context, List<Entity> items, int totalNumber) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        totalCount = totalNumber;
    }

    @Override
    public int getItemCount() {
        // Equals items.size(); an empty list gives 0 rows.
        return items.size() != 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Entity entity = items.get(position);
        ((ViewHolderProduct) holder).bind(entity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_horizontal, parent, false);
        return new ViewHolderProduct(view);
    }

    public class ViewHolderProduct extends RecyclerView.ViewHolder {
        @BindView(R.id.imageProduct) public ImageView imageProduct;
        @BindView(R.id.txtProductCount)
        public TextView txtProductCount;
        @BindView(R.id.cl_item_group_container)
        public ConstraintLayout groupContainer;
        /**
         * Layout-param size read right after binding, before bind() changes it; restoring these
         * undoes the 130 by 130 size given to the count tile.
         */
        private final int defaultContainerWidth;
        private final int defaultContainerHeight;

        public ViewHolderProduct(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultContainerWidth = groupContainer.getLayoutParams().width;
            defaultContainerHeight = groupContainer.getLayoutParams().height;
        }

        public void bind(Entity entity) {
            // Example: totalCount 12 gives "+8", the products beyond the four thumbnails shown
            // before the count tile.
            final String itemCount = "+" + (totalCount - 4);
            // Sized from the image view's layout width; it is built for every position, though the
            // count tile does not use it.
            String imageUrl = AppUtil.imageBossConverter(entity.attributes.image_path, imageProduct.getLayoutParams().width);

            // Only the first five positions are drawn, and position 4 is the count tile.
            if (getAdapterPosition() < 5) {

                if (getAdapterPosition() == 4) {
                    txtProductCount.setVisibility(View.VISIBLE);
                    imageProduct.setVisibility(View.GONE);

                    txtProductCount.setText(itemCount);

                    // The cast expects the container's params to be ConstraintLayout params; 130
                    // is a raw pixel value on those params.
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) groupContainer.getLayoutParams();
                    lp.height = 130;
                    lp.width = 130;
                    groupContainer.setLayoutParams(lp);
                } else {
                    txtProductCount.setVisibility(View.GONE);
                    imageProduct.setVisibility(View.VISIBLE);

                    // Image rows reset visibility and size because the holder may last have shown
                    // the count tile.
                    ViewGroup.LayoutParams containerLp = groupContainer.getLayoutParams();
                    containerLp.width = defaultContainerWidth;
                    containerLp.height = defaultContainerHeight;
                    groupContainer.setLayoutParams(containerLp);

                    // Center-cropped, with a 10-second timeout, all forms cached on disk, decoded
                    // as RGB_565 at two bytes per pixel, and a placeholder shown while loading.
                    Glide.with(context)
                            .load(imageUrl)
                            .apply(RequestOptions
                                    .centerCropTransform()
                                    .timeout(10000)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(R.drawable.product_empty_smaller))
                            .into(imageProduct);
                }
            }


        }
    }
}

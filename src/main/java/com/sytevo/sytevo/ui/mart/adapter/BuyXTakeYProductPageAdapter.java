/*
 * Shows the free "get Y" products of a buy-x-take-y offer as list rows. onCreateViewHolder
 * inflates the same row layout for every position. onBindViewHolder reads that position's entity
 * from the list given at construction and hands it to the holder's bind, which loads the
 * thumbnail, writes the name with its origin, and shows or hides the size. The list is held by
 * reference, so whoever changes it must also notify the adapter for the rows to update.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BuyXTakeYProductPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  public final List<Entity> entities;
  public final LayoutInflater inflater;

  public BuyXTakeYProductPageAdapter(Context context, List<Entity> entities) {
    this.context = context;
    this.entities = entities;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return entities.size();
  }

  @Override
  public long getItemId(int position) {
    // Item ids are simply positions, so an item's id changes whenever it moves.
    return position;
  }

  @Override
  public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever builds ViewHolderProduct rows.
    Entity entity = entities.get(position);

    ((ViewHolderProduct) holder).bind(entity);
  }

  @NotNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    // Inflating with attachToRoot false gives the row the parent's layout params without adding
    // it; RecyclerView attaches the row itself.
    View view = inflater.inflate(R.layout.layout_item_buy_x_take_y_product, parent, false);
    return new ViewHolderProduct(view);
  }

  public class ViewHolderProduct extends RecyclerView.ViewHolder {
    @BindView(R.id.image_product_get_y_thumbnail) public ImageView imageProductGetYThumbnail;
    @BindView(R.id.text_get_y_free_name) public TextView textGetYFreeName;
    @BindView(R.id.text_get_y_free_size) public TextView textGetYFreeSize;

    public ViewHolderProduct(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(Entity entity) {
      loadImage(imageProductGetYThumbnail, entity);
      showNameAndOrigin(textGetYFreeName, entity);
      showSize(textGetYFreeSize, entity);
    }

    public final void loadImage(ImageView image, Entity product) {
      // This is a pixel size only when the layout sets a fixed width; match_parent or wrap_content
      // yield negative constants, which are passed on unchanged.
      int width = image.getLayoutParams().width;
      String url = AppUtil.imageBossConverter(product.attributes.image_path, width);

      // Glide gives up after 10000 ms and shows the no_image drawable on any load failure, a
      // timeout included.
      RequestOptions options = new RequestOptions()
          .timeout(10000)
          .error(R.drawable.no_image);

      Glide.with(context)
          .load(url)
          .apply(options)
          .into(image);
    }

    public final void showNameAndOrigin(TextView textView, Entity product) {
      // A blank origin becomes an empty string, so name "Rice" with origin "Japan" reads "Rice
      // Japan", while a blank origin reads "Rice " with a trailing space.
      String origin =
          StringUtil.isNullOrBlank(product.attributes.country_of_origin) ? "" : product.attributes.country_of_origin;
      textView.setText(String.format("%s %s", product.attributes.name, origin));
    }

    public final void showSize(TextView textView, Entity product) {
      // Both branches set visibility because holders are reused: a row hidden for a missing size
      // must be shown again when it is bound to a product that has one.
      if (StringUtil.isNullOrBlank(product.attributes.size)) textView.setVisibility(View.GONE);
      else {
        textView.setVisibility(View.VISIBLE);
        textView.setText(product.attributes.size);
      }
    }
  }
}

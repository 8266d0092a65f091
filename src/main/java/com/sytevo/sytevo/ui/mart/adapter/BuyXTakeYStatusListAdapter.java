/*
 * Shows one check icon per boolean in the given list, marking each entry complete or incomplete.
 * onCreateViewHolder inflates a status row, and onBindViewHolder passes that position's flag to
 * the holder, which picks the matching drawable. The list is held by reference, and item ids are
 * simply positions.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BuyXTakeYStatusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  public final List<Boolean> statuses;
  public final LayoutInflater inflater;

  public BuyXTakeYStatusListAdapter(Context context, List<Boolean> statuses) {
    this.context = context;
    this.statuses = statuses;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return statuses.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
    // Unboxing into a primitive means a null entry in the list throws a NullPointerException here.
    boolean status = statuses.get(position);

    ((ViewHolderStatus)holder).showStatus(status);
  }

  @NotNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.layout_item_buy_x_take_y_status, parent, false);
    return new ViewHolderStatus(view);
  }

  public class ViewHolderStatus extends RecyclerView.ViewHolder {
    @BindView(R.id.image_buy_x_product_status) public ImageView imageBuyXProductStatus;

    public ViewHolderStatus(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * true selects ic_check_complete and false selects ic_check_incomplete. The drawable is set on
     * every bind, so a reused row never keeps its previous icon.
     */
    public void showStatus(boolean status) {
      imageBuyXProductStatus.setImageDrawable(ContextCompat.getDrawable(context,
          status ? R.drawable.ic_check_complete : R.drawable.ic_check_incomplete));
    }
  }
}

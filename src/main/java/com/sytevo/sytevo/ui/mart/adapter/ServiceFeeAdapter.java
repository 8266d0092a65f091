/*
 * Lists service fees per shop, one row per ServiceFeeItem in the list given to the constructor.
 * Each row shows a shop label and that shop's fee.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.ServiceFeeItem;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class ServiceFeeAdapter extends RecyclerView.Adapter<ServiceFeeAdapter.ViewHolder> {
  public List<ServiceFeeItem> items;

  public ServiceFeeAdapter(List<ServiceFeeItem> items) {
    this.items = items;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(@NonNull ServiceFeeAdapter.ViewHolder holder, int position) {
    ServiceFeeItem item = items.get(position);
    holder.bind(item);
  }

  @NonNull @Override
  public ServiceFeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with the parent's context, so the adapter needs no context of its own.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_item_service_fee, parent, false);
    return new ViewHolder(view);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_shop_name) public TextView textShopName;
    @BindView(R.id.text_service_fee) public TextView textServiceFee;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Builds the label and the fee text for one shop.
     */
    public void bind(ServiceFeeItem item) {
      String shopName = item.shop.attributes.name + " " + item.shop.attributes.location_name;
      // The label is the name, a space and the location, but express shops show only their name.
      shopName = item.shop.attributes.express ? item.shop.attributes.name : shopName;
      textShopName.setText(shopName);
      // The fee defaults to the free string in upper case. It is replaced by the formatted amount
      // only when service_fee is above 0, so a fee of 0 or less displays as free.
      String serviceFee = itemView.getContext().getString(R.string.free).toUpperCase();
      serviceFee = item.service_fee > 0 ? StringUtil.getDisplayedBill(item.service_fee) : serviceFee;
      textServiceFee.setText(serviceFee);
    }
  }
}

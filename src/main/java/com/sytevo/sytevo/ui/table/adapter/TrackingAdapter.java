/*
 * Shows a sectioned list in which each TrackingSectionHeader entry becomes either a header row or
 * a reservation row, chosen by its getmType value: 0 shows getHeader text, and 1 shows a
 * reservation. getItemViewType and onBindViewHolder read the same entry's type, so the holder
 * created and the cast used to bind it agree as long as that type stays fixed between the two
 * calls. Item rows send their bound reservation to a SimpleCallback when tapped. updateAdapter
 * swaps the list and redraws all rows.
 */
package com.sytevo.sytevo.ui.table.adapter;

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
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.model.table.TrackingSectionHeader;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TrackingAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public static final String TAG = "TrackingAdapter";
  /**
   * Entries are kept in display order, with header and item entries mixed together. A type-1 entry
   * must also be a Reservations, because bindItem casts it.
   */
  public List<TrackingSectionHeader> headers = new ArrayList();
  public CallbackListener.SimpleCallback callback;
  public Context context;
  public LayoutInflater inflater;
  
  public TrackingAdapter(Context context, List<TrackingSectionHeader> headers)
  {
    this.context = context;
    this.headers = headers;
    inflater = LayoutInflater.from(context);
    notifyDataSetChanged();
  }
  
  public class ViewHolderHeader
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.tv_header)
    public TextView tv_header;
    
    public ViewHolderHeader(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    public void bindHeader(Object object)
    {
      // The holder is created only for type-0 entries, so every object reaching this cast comes
      // from one of those.
      TrackingSectionHeader header = (TrackingSectionHeader)object;
      tv_header.setText(header.getHeader());
    }
  }
  
  public class ViewHolderItem
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.tv_cancelled)
    public TextView tv_cancelled;
    @BindView(R.id.tv_claimed)
    public TextView tv_claimed;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    
    public ViewHolderItem(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    private void handleItemClick(Reservations reservation, View view)
    {
      int adapterPosition = getAdapterPosition();
      // Clicks on rows that are removed or not yet laid out are ignored.
      if ((callback != null) && (adapterPosition != RecyclerView.NO_POSITION))
      {
        String str = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("bind Click Item: ");
        sb.append(reservation);
        callback.onItemClick(reservation);
      }
    }
    
    public void bindItem(Object object)
    {
      // The object is a TrackingSectionHeader entry of type 1 and must also be a Reservations for
      // this cast to pass.
      final Reservations reservation = (Reservations)object;
      // Each link in getTableAddress().getRestaurant() must be non-null in this method, or binding
      // throws NullPointerException.
      String iconurl = reservation.getTableAddress().getRestaurant().getImage1_url();
      Glide
        .with(context)
        .load(
        StringUtil.trimUrlByHeight(reservation
        .getTableAddress().getRestaurant()
        .getImage1_url(), 120))
        .into(iv_image);
      
      tv_name.setText(reservation.getTableAddress().getRestaurant().getName());
      tv_date.setText(DateUtils.getTrackingTableDateTimeFormat(reservation.getOriginal_reserved_on()));
      
      // The value is not formatted, so a discount of "0.25" and an original seat count of "2"
      // display as "2 people at 25.0 off".
      double drivedDiscount = Double.parseDouble(reservation.getOriginal_discount()) * 100.0D;
      tv_discount.setText(reservation.getOriginal_number_of_seats() + " people at " + drivedDiscount + " off");
      // The code is displayed as stored, with no prefix and no change of case.
      tv_code.setText(reservation.getCode());
      // Status is compared without regard to case, and a null status throws NullPointerException.
      if (reservation.getStatus().equalsIgnoreCase("cancelled")) {
        tv_cancelled.setVisibility(View.VISIBLE);
      } else if (reservation.getStatus().equalsIgnoreCase("attended")) {
        tv_claimed.setVisibility(View.VISIBLE);
      } else {
        tv_cancelled.setVisibility(View.GONE);
        tv_claimed.setVisibility(View.GONE);
      }
      // A new listener on every bind keeps the captured reservation in step with the row's current
      // entry.
      itemView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          handleItemClick(reservation, view);
        }
      });
    }
  }
  
  @Override
  public int getItemCount()
  {
    // Returns the entry count, which counts headers and items alike and is 0 for an empty list.
    return headers.size() != 0 ? headers.size() : 0;
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // A null entry falls back to type 0, so it receives a header holder, and onBindViewHolder then
    // leaves that holder unbound.
    if (headers != null)
    {
      TrackingSectionHeader mainRecordHeader = headers.get(position);
      if (mainRecordHeader != null) {
        return mainRecordHeader.getmType();
      }
    }
    return 0;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    TrackingSectionHeader mainRecordHeader = headers.get(position);
    if (mainRecordHeader != null) {
      // Type 0 binds as a header and type 1 as an item; any other value binds nothing. These
      // values must match the cases in onCreateViewHolder.
      switch (mainRecordHeader.getmType())
      {
      case 0: 
        ((ViewHolderHeader)holder)
          .bindHeader(mainRecordHeader);
        break;
      case 1: 
        ((ViewHolderItem)holder)
          .bindItem(mainRecordHeader);
      }
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder itemViewHolder = null;
    View itemview = null;
    // The viewType comes from getItemViewType, so only entries whose getmType is 0 or 1 receive a
    // holder here.
    switch (viewType)
    {
    case 0: 
      itemview = inflater.inflate(R.layout.item_layout_table_header, parent, false);
      itemViewHolder = new ViewHolderHeader(itemview);
      break;
    case 1: 
      itemview = inflater.inflate(R.layout.item_layout_table_items, parent, false);
      itemViewHolder = new ViewHolderItem(itemview);
      break;
    default: 
      itemViewHolder = null;
    }
    return itemViewHolder;
  }
  
  /**
   * Passing null stops click reports, because handleItemClick checks for null.
   */
  public void setCallback(CallbackListener.SimpleCallback callback)
  {
    this.callback = callback;
  }
  
  public void updateAdapter(List<TrackingSectionHeader> headers)
  {
    // The given list is kept by reference and fully redrawn; no finer change notifications are
    // sent.
    this.headers = headers;
    notifyDataSetChanged();
  }
}

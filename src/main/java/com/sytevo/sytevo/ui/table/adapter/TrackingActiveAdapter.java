/*
 * Shows reservations as rows with the restaurant icon, name, formatted date, seat count with
 * discount percentage, upper-cased code, and a cancelled or claimed badge. A tapped row's
 * Reservations goes to a SimpleCallback. Every row inflates item_layout_table_items, and
 * onBindViewHolder passes reservations.get(position) to bind, which fills the views and sets a
 * click listener that captures that reservation. updateAdapter replaces the list and redraws all
 * rows.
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
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TrackingActiveAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public static final String TAG = "TrackingActiveAdapter";
  /**
   * The constructor replaces this list with its argument, and a null argument makes getItemCount
   * throw NullPointerException.
   */
  public List<Reservations> reservations = new ArrayList();
  public CallbackListener.SimpleCallback callback;
  public Context context;
  public LayoutInflater inflater;
  
  public TrackingActiveAdapter(Context context, List<Reservations> reservations)
  {
    this.context = context;
    this.reservations = reservations;
    inflater = LayoutInflater.from(context);
    notifyDataSetChanged();
  }
  
  public class ViewHolderALL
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
    
    public ViewHolderALL(View itemView)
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
    
    public void bind(Object object)
    {
      final Reservations reservation = (Reservations)object;
      // Each link in getTableAddress().getRestaurant() must be non-null here and in the lines
      // below, or binding throws NullPointerException.
      String iconurl = reservation.getTableAddress().getRestaurant().getImage1_url();
      Glide
        .with(context)
        .load(
        StringUtil.trimUrlByHeight(reservation
        .getTableAddress().getRestaurant()
        .getIcon_url(), 120))
        .into(iv_image);
      
      tv_name.setText(reservation.getTableAddress().getRestaurant().getName());
      tv_date.setText(DateUtils.getTrackingTableDateTimeFormat(reservation.getOriginal_reserved_on()));
      
      // The discount is held as a fractional string and turned into a percentage; for example,
      // "0.25" becomes 25.0. Text that is not numeric throws NumberFormatException.
      double drivedDiscount = Double.parseDouble(reservation.getOriginal_discount()) * 100.0D;
      // This pattern keeps at most one decimal digit and drops a trailing zero, so 25.0 prints as
      // 25, 12.5 as 12.5 and 33.333 as 33.3.
      DecimalFormat f = new DecimalFormat("###.#");
      
      // A code of "ab12" displays as "CODE: AB12"; a null code throws NullPointerException.
      tv_code.setText("CODE: " + reservation.getCode().toUpperCase());
      // The current seat count, which is the number shown, chooses between "person" and "people".
      if (reservation.getNumber_of_seats().equalsIgnoreCase("1")) {
        // This branch is taken only when the count text equals "1", so "01" falls to the "people"
        // text.
        tv_discount.setText(reservation.getNumber_of_seats() + " person at " + f
          .format(drivedDiscount) + "% off");
      } else {
        // A seat count of "2" with a discount of "0.25" displays "2 people at 25% off".
        tv_discount.setText(reservation.getNumber_of_seats() + " people at " + f
          .format(drivedDiscount) + "% off");
      }
      // Status is matched without regard to case, so "Cancelled" also shows the cancelled badge,
      // and a null status throws NullPointerException.
      if (reservation.getStatus().equalsIgnoreCase("cancelled")) {
        tv_cancelled.setVisibility(View.VISIBLE);
      } else if (reservation.getStatus().equalsIgnoreCase("attended")) {
        tv_claimed.setVisibility(View.VISIBLE);
      } else {
        tv_cancelled.setVisibility(View.GONE);
        tv_claimed.setVisibility(View.GONE);
      }
      // The listener is rebuilt on every bind so that the captured reservation is the row's
      // current item.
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
    // Returns the list size, which is 0 when the list is empty.
    return reservations.size() != 0 ? reservations.size() : 0;
  }
  
  /**
   * The cast holds because onCreateViewHolder only creates ViewHolderALL.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ((ViewHolderALL)holder).bind(reservations
      .get(position));
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new ViewHolderALL(inflater
      .inflate(R.layout.item_layout_table_items, parent, false));
  }
  
  public void setCallback(CallbackListener.SimpleCallback callback)
  {
    this.callback = callback;
  }
  
  /**
   * This keeps the given list reference instead of copying it, then redraws every row.
   */
  public void updateAdapter(List<Reservations> reservations)
  {
    this.reservations = reservations;
    notifyDataSetChanged();
  }
}

/*
 * Shows a list of icons in a RecyclerView, one item_top_table_address row per element, with each
 * row loading entity.attributes.icon_url through Glide. RecyclerView calls onCreateViewHolder to
 * inflate a row and onBindViewHolder to hand items.get(position) to the holder. The holder keeps
 * the Entity it last bound, so a row click passes that entity to the optional listener.
 * updateServiceAdapter swaps the whole list and redraws every row.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public class ServiceRestaurantsAdapter
  extends RecyclerView.Adapter<ServiceRestaurantsAdapter.ServiceItemViewHolder>
{
  public Context context;
  
  /**
   * Every element must be an Entity, because bind casts it and throws ClassCastException
   * otherwise.
   */
  public List<Object> items;
  public LayoutInflater inflater;
  /**
   * Optional; while it is null, row clicks do nothing.
   */
  public ServiceItemListener serviceItemListener;
  
  public ServiceRestaurantsAdapter(Context context, List<Object> items)
  {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }
  
  public class ServiceItemViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.iv_table_address)
    public ImageView iv_table_address;
    /**
     * Written by bind and read on click, so a recycled row reports the entity it shows now rather
     * than an earlier one.
     */
    public Entity entity;
    
    public ServiceItemViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(this::handleClick);
    }
    
    private void handleClick(View view)
    {
      if (serviceItemListener != null) {
        serviceItemListener.onItemSelected(entity);
      }
    }
    
    public void bind(Object object)
    {
      // The cast requires an Entity, and a null attributes field makes the next line throw
      // NullPointerException.
      entity = ((Entity)object);
      Glide.with(context).load(entity.attributes.icon_url).into(iv_table_address);
    }
  }
  
  @Override
  public int getItemCount()
  {
    return items.size();
  }
  
  public interface ServiceItemListener
  {
    void onItemSelected(Object item);
  }
  
  public void setServiceItemListener(ServiceItemListener serviceItemListener)
  {
    this.serviceItemListener = serviceItemListener;
  }
  
  public void updateServiceAdapter(List<Object> items)
  {
    // The new list is kept by reference, not copied.
    this.items = items;
    notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(ServiceItemViewHolder holder, int position)
  {
    holder.bind(items
      .get(position));
  }
  
  @Override
  public ServiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new ServiceItemViewHolder(inflater
      .inflate(R.layout.item_top_table_address, parent, false));
  }
}

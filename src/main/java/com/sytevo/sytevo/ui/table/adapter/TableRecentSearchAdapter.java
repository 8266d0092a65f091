/*
 * Lists strings as tappable text rows in item_table_recent_search rows and reports the tapped
 * string through a SimpleCallback. The constructor keeps the caller's list by reference.
 * RecyclerView then inflates rows, and bind sets each row's text and a click listener that
 * captures that row's string. The class has no method that replaces the list.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.ArrayList;
import java.util.List;

public class TableRecentSearchAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public static final String TAG = SearchRestaurantAdapter.class.getSimpleName();
  public CallbackListener.SimpleCallback callback;
  
  /**
   * The constructor replaces this empty list with its argument; if that argument is null,
   * getItemCount throws NullPointerException.
   */
  public List<String> items = new ArrayList();
  public LayoutInflater inflater;
  
  public TableRecentSearchAdapter(Context context, List<String> items)
  {
    this.items = items;
    inflater = LayoutInflater.from(context);
    notifyDataSetChanged();
  }
  
  public class ViewHolderALL
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.tv_item)
    public TextView tv_item;
    
    public ViewHolderALL(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    private void handleItemClick(String storeAddress, View view)
    {
      int adapterPosition = getAdapterPosition();
      // NO_POSITION means the row is removed or not yet laid out. The click is dropped in that
      // case.
      if ((callback != null) && (adapterPosition != RecyclerView.NO_POSITION))
      {
        callback.onItemClick(storeAddress);
      }
    }
    
    public void bind(Object object)
    {
      // The cast throws for elements that are not Strings. The value is final so that the
      // anonymous listener below can capture it.
      final String storeAddress = (String)object;
      String str1 = TAG;
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("bind: ");
      localStringBuilder.append(storeAddress);
      tv_item.setText(storeAddress);
      // A fresh listener is set on every bind and replaces the one from the row's previous item,
      // so a recycled row reports its current string.
      itemView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          handleItemClick(storeAddress, view);
        }
      });
    }
  }
  
  @Override
  public int getItemCount()
  {
    // Returns the list size, which is 0 for an empty list.
    return items.size() != 0 ? items.size() : 0;
  }
  
  /**
   * The cast holds because onCreateViewHolder only ever creates ViewHolderALL.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ((ViewHolderALL)holder).bind(items
      .get(position));
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new ViewHolderALL(inflater
      .inflate(R.layout.item_table_recent_search, parent, false));
  }
  
  /**
   * Passing null stops click reports, since handleItemClick checks for null before calling.
   */
  public void setCallback(CallbackListener.SimpleCallback callback)
  {
    this.callback = callback;
  }
}

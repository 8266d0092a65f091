/*
 * Lists search suggestions in a single layout. Each row shows the suggestion text with the current
 * query highlighted, and one of two icons depending on whether the item is flagged as a
 * suggestion. A tap is logged with the tapped view's id and the suggestion text, then handed to
 * the listener set through setListener.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.SearchSuggestionItem;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.List;

public class SearchSuggestionsAdapter
    extends RecyclerView.Adapter<SearchSuggestionsAdapter.ViewHolder> {

  public Context context;
  public List<SearchSuggestionItem> items;
  public CallbackListener.OnClickSuggestionListener listener;
  public String query;
  public LayoutInflater inflater;

  /**
   * The listener is not a constructor argument. setListener must be called before any row is
   * tapped, because onItemClicked calls it directly.
   */
  public SearchSuggestionsAdapter(Context context, List<SearchSuggestionItem> items, String query) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
    this.query = query;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setListener(CallbackListener.OnClickSuggestionListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull SearchSuggestionsAdapter.ViewHolder holder, int position) {
    SearchSuggestionItem currentItem = items.get(position);
    holder.bind(currentItem);
  }

  @NonNull @Override
  public SearchSuggestionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = inflater.inflate(R.layout.adapter_search_suggestion, parent, false);
    return new ViewHolder(view);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_suggestion_item) public TextView tvSuggestionItem;
    @BindView(R.id.iv_suggestion) public ImageView ivSuggestion;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(final SearchSuggestionItem item) {
      // Highlighting reads the query field at bind time, so a changed query affects only rows
      // bound afterwards.
      tvSuggestionItem.setText(AppUtil.spanHighlight(item.searchSuggestion, query));

      if (item.isSuggestion) {
        Glide.with(context).load(R.drawable.iconschedule_3).into(ivSuggestion);
      } else {
        Glide.with(context).load(R.drawable.invalid_name_3).into(ivSuggestion);
      }

      // The listener is reset on every bind, so a recycled row reports its current item.
      itemView.setOnClickListener((v) -> onItemClicked(item, v));
    }

    private void onItemClicked(SearchSuggestionItem item, View v) {
      // The log entry is the view id, a space and the suggestion text, and it is written before
      // the listener runs.
      CrashLogger.logUserAction(CrashLogger.getId(v) + " " + item.searchSuggestion);
      listener.onClickSuggestion(item);
    }
  }

}

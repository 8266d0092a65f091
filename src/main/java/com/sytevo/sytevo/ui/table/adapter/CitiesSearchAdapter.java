/*
 * Lists city entities by name and bolds, in black, every case-insensitive match of the current
 * search text within each name. updateList or filterList replaces the whole list. filterList also
 * stores the keywords that bind uses for highlighting, while updateList keeps the previous
 * keywords. Each row's tap passes its Entity, typed as Object, to the OnItemClickListener given to
 * the constructor.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CitiesSearchAdapter extends RecyclerView.Adapter<CitiesSearchAdapter.ViewHolder> {
    private String searchQuery;
    private List<Entity> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    LayoutInflater inflater;

    public CitiesSearchAdapter(Context context, List<Entity> items, OnItemClickListener listener) {
        this.context = context;
        // The caller's list object itself is held, so changes the caller makes to it show after
        // the next notify.
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keywords set here remain in use by later updateList calls until filterList sets them again.
     */
    public void filterList(Context context, ArrayList<Entity> filteredList, String keywords) {
        this.items = filteredList;
        this.searchQuery = keywords;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() != 0 ? items.size() : 0;
    }

    public void updateList(List<Entity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_layout_location, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView tv_city;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Object obj, final OnItemClickListener listener) {
            final Entity entity = (Entity) obj;
            tv_city.setText(entity.attributes.name);
            // When the query is non-empty this replaces the plain text with a highlighted copy;
            // otherwise it sets the same plain text again.
            setSearchTextHighlightSimpleSpannable(context, tv_city, entity.attributes.name, searchQuery);

            // A new listener is made on each bind and captures this row's obj, so a recycled view
            // reports its current item.
            itemView.setOnClickListener(view -> listener.onItemClick(obj));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    public static void setSearchTextHighlightSimpleSpannable(Context context, TextView tv, String textToHighlight, String search) {
        // A null or empty search sets the text with no spans.
        if (search != null && !search.isEmpty()) {
            Spannable sb = new SpannableStringBuilder(textToHighlight);

            // the search text is matched literally, ignoring case
            Matcher matcher = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE).matcher(textToHighlight);

            // Every match gets its own span. For example, searching "an" in "Santa Ana" marks
            // characters 1 to 3 and 6 to 8, with the end index exclusive.
            while (matcher.find()) {
                final int start = matcher.start();
                final int end = matcher.end();

                // font color code for color
                final ColorStateList CUSTOM_TEXT_COLOR = ColorStateList.valueOf(context.getResources().getColor(R.color.black));                                     // You can apply any color you require
                // A size of -1 and a null family leave those attributes to the TextView, so only
                // the weight and the color change.
                final int CUSTOM_TEXT_SIZE = -1;                                                           //////You can apply any Size you require /////
                final String CUSTOM_TEXT_STYLE = null;                                                    //// You can apply any font style you require here ///////////

                // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted at
                // either edge.
                sb.setSpan(new TextAppearanceSpan(CUSTOM_TEXT_STYLE, Typeface.BOLD, CUSTOM_TEXT_SIZE, CUSTOM_TEXT_COLOR, null), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The SPANNABLE buffer type keeps the bold spans in the TextView's text.
            tv.setText(sb, TextView.BufferType.SPANNABLE);
        } else {
            tv.setText(textToHighlight);
        }
    }
}

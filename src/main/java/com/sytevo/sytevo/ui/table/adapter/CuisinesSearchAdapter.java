/*
 * Shows Entity records in a RecyclerView, one row per record, with each row showing
 * attributes.name and every case-insensitive match of the current search text drawn bold and
 * black. Callers swap the list in one of two ways: filterList sets a new list and a new search
 * text, while updateList sets only a new list. Both rebind every row. onCreateViewHolder inflates
 * a row and onBindViewHolder hands the record at a position to the holder. Tapping a row passes
 * that record to the OnItemClickListener.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class CuisinesSearchAdapter extends RecyclerView.Adapter<CuisinesSearchAdapter.ViewHolder> {

    public Context context;
    /**
     * Kept by reference as passed in. It must not be null, because getItemCount calls size() on
     * it.
     */
    public List<Entity> items = new ArrayList<>();
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * Text to highlight in each row; null or empty shows the plain name. Within this class only
     * filterList sets it.
     */
    public String searchText;

    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }
    public CuisinesSearchAdapter(Context context, List<Entity> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and the search text together, then rebinds every row, so rows already on
     * screen pick up the new highlight as well as the new contents.
     */
    public void filterList(Context context, ArrayList<Entity> filteredList, String searchText) {
        this.items = filteredList;
        this.searchText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return items.size() != 0 ? items.size() : 0;
    }

    /**
     * Keeps the current searchText, so the new rows are highlighted with the last search.
     */
    public void updateList(List<Entity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row layout's layout params apply.
        return new ViewHolder(inflater.inflate(R.layout.item_layout_location, parent, false));
    }

    /**
     * Non-static, so bind reads the adapter's context and current searchText at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        public TextView tv_city;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * obj is cast to Entity, so a list item of any other type throws ClassCastException here.
         */
        public void bind(final Object obj, final OnItemClickListener listener) {
            Entity model = (Entity) obj;
            tv_city.setText(model.attributes.name);
            // Sets the row text again, either with highlight spans or as the plain name, depending
            // on searchText when the row is bound.
            setSearchTextHighlightSimpleSpannable(context, tv_city, model.attributes.name, searchText);
            // A new listener is set on every bind, so a recycled row reports the record it shows
            // now, not the one it first held.
            itemView.setOnClickListener(view -> listener.onItemClick(obj));
        }
    }

    /**
     * Puts textToSet into tv and bolds every match of textToSearch; a null or empty search sets
     * the plain string. Example: "Thai Thai Kitchen" searched with "thai" gets bold spans over 0
     * to 4 and 5 to 9.
     */
    public static void setSearchTextHighlightSimpleSpannable(Context nContext, TextView tv, String textToSet, String textToSearch) {
        if (textToSearch != null && !textToSearch.isEmpty()) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textToSet);
            // textToSearch is matched as literal text, case-insensitively
            final Pattern pattern = Pattern.compile(Pattern.quote(textToSearch), Pattern.CASE_INSENSITIVE);
            final Matcher matcher = pattern.matcher(textToSet);
            // Each find() resumes after the previous match, so matches never overlap: "aa" in
            // "aaa" bolds only 0 to 2.
            while (matcher.find()) {
                final int start = matcher.start();
                final int end = matcher.end();
                // TextAppearanceSpan takes a ColorStateList rather than an int, so black is
                // wrapped in one.
                ColorStateList myColor = ColorStateList.valueOf(nContext.getResources().getColor(R.color.black));
                // A null family and a size of -1 keep the TextView's own font and size, so only
                // the bold style and the color change. EXCLUSIVE_EXCLUSIVE stops the span from
                // growing over text inserted at its edges.
                spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, myColor, null), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // SPANNABLE keeps the text as a Spannable inside the TextView, so the bold spans are
            // kept. If nothing matched, the name shows unstyled.
            tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } else {
            tv.setText(textToSet);
        }
    }
}

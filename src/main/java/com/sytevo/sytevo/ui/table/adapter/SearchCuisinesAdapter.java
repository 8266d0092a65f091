/*
 * Shows cuisine entities as search results, with every occurrence of the search keyword in each
 * name drawn bold and black. onCreateViewHolder inflates one row layout for all positions,
 * onBindViewHolder casts the holder to ViewHolderALL and calls bind, and bind highlights the name
 * using the adapter's shared context and searchKeyword. updateAdapter swaps in a new list and
 * redraws every row. Taps go to the callback set with setCallback, carrying the tapped entity.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCuisinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Entity> entities;
    public LayoutInflater inflater;
    public Context context;
    public String searchKeyword;
    public CallbackListener.SimpleCallback callback;

    public SearchCuisinesAdapter(Context context, List<Entity> entities, String searchKeyword) {
        this.context = context;
        this.entities = entities;
        this.searchKeyword = searchKeyword;
        this.inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_table_search, parent, false);
        return new ViewHolderALL(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder creates no other holder type.
        Entity entity = entities.get(position);
        ((ViewHolderALL) holder).bind(entity);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list gives 0 and a null list throws
        // NullPointerException.
        return (entities.size() != 0) ? entities.size() : 0;
    }

    public class ViewHolderALL extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.tv_name)
        public TextView tv_name;

        public ViewHolderALL(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Nothing happens when no callback is set or when the holder no longer has an adapter
         * position; otherwise the item view is passed to AppUtil.avoidDoubleClick before the
         * entity is reported.
         */
        private void handleItemClick(Entity entity, View view) {

            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                AppUtil.avoidDoubleClick(itemView);
                callback.onItemClick(entity);
            }

        }

        public void bind(Object model) {
            final Entity entity = (Entity) model;

            setSearchTextHighlightSimpleSpannable(context, tv_name, entity.attributes.name, searchKeyword);

            itemView.setOnClickListener(v->handleItemClick(entity,v));
        }
    }

    /**
     * textToHighlight must not be null, because replace is called on it before any check.
     * Apostrophes are stripped from the keyword, and Pattern.quote makes characters such as "." or
     * "(" match literally. Matching ignores case, so the keyword "thai" on "Thai Thai" bolds
     * offsets 0–4 and 5–9.
     */
    public void setSearchTextHighlightSimpleSpannable(Context context, TextView textToSet,
                                                      String textTarget, String textToHighlight) {

        String sequence = textToHighlight.replace("'", "");
        // A keyword that is empty after stripping, for example "'", sets the plain text with no
        // spans.
        if (sequence != null && !sequence.isEmpty()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(textTarget);

            Pattern pattern = Pattern.compile(Pattern.quote(sequence), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(textTarget);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();

                ColorStateList colorStateList=ColorStateList.valueOf(context.getResources().getColor(R.color.black));
                // set textcolor
                TextAppearanceSpan textSpanRed = new TextAppearanceSpan(null, Typeface.BOLD,
                        -1,colorStateList,null);
                // Exclusive on both ends, so text inserted later at the edges of a match does not
                // take the bold style.
                builder.setSpan(textSpanRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            textToSet.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            textToSet.setText(textTarget);
        }
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change notification is
     * sent.
     */
    public void updateAdapter(List<Entity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }
}

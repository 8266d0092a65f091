package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows restaurant addresses as search results, each row with the restaurant icon and a two-line
 * text of restaurant name and landmark names, with the search keyword bolded. onBindViewHolder
 * passes the address to bind, which loads the icon through Glide and calls setAddressText.
 * setAddressText builds the text and hands it to the static highlighting method. The landmarkNames
 * field is shared by every row and rebuilt on each bind. Taps reach the callback set with
 * setCallback, carrying the tapped address.
 */
public class SearchRestaurantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor overwrites this empty list with its argument; updateAdapter replaces it
     * later.
     */
    public List<TableAddress> addresses = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public String searchKeyword;
    public CallbackListener.SimpleCallback callback;
    /**
     * Rebuilt on every setAddressText call, so it holds only the names of the most recently bound
     * row.
     */
    public List<String> landmarkNames;

    public SearchRestaurantAdapter(Context context, List<TableAddress> addresses, String searchKeyword) {
        this.context = context;
        this.addresses = addresses;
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
        TableAddress tableAddress = addresses.get(position);
        ((ViewHolderALL) holder).bind(tableAddress);
    }

    @Override
    public int getItemCount() {
        return (addresses.size() != 0) ? addresses.size() : 0;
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

        private void handleItemClick(TableAddress tableAddress, View view) {

            // The position is checked at tap time; a holder being removed reports NO_POSITION, and
            // the tap is then ignored.
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                AppUtil.avoidDoubleClick(itemView);
                callback.onItemClick(tableAddress);
            }

        }

        public void bind(Object model) {
            final TableAddress tableAddress = (TableAddress) model;

            // The icon URL goes through StringUtil.trimUrlByHeight with 120 before loading; the
            // grey color is shown while loading and when the load fails, so a recycled row does
            // not keep showing the previous icon.
            Glide.with(context).load(StringUtil.trimUrlByHeight(tableAddress.getRestaurant().getIcon_url(), 120))
                    .apply(RequestOptions.placeholderOf(R.color.grey).error(R.color.grey))
                    .into(iv_image);

            setAddressText(tableAddress,tv_name);

            itemView.setOnClickListener(v -> handleItemClick(tableAddress, v));
        }
    }

    /**
     * Static, so any caller can use it without an adapter. The keyword must be non-null;
     * apostrophes are removed and the rest is matched literally and without regard to case, and
     * each match is bolded in black.
     */
    public static void setSearchTextHighlightSimpleSpannable(Context context, TextView textToSet,
                                                            String textTarget, String textToHighlight) {

        String sequence = textToHighlight.replace("'", "");
        // If nothing is left after stripping apostrophes, the text is set without spans.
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
                builder.setSpan(textSpanRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            textToSet.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            textToSet.setText(textTarget);
        }
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Swaps the list reference and redraws all rows.
     */
    public void updateAdapter(List<TableAddress> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * The restaurant name and the landmark names, joined by ", ", go on separate lines: "Sakura"
     * with landmarks "Mall" and "Station" gives "Sakura\nMall, Station". With no landmarks the
     * text is "Sakura\n". The keyword can match in either line, because the whole string is
     * searched.
     */
    public final void setAddressText(TableAddress tableAddress, TextView tv_name) {

        tv_name.setText("");

        landmarkNames = new ArrayList<>();
        for(Landmarks landmarks :tableAddress.getLandmarksList()){
            landmarkNames.add(landmarks.getName());
        }
        String fullAddress = tableAddress.getRestaurant().getName()+"\n"+ TextUtils.join(", ", landmarkNames);

        setSearchTextHighlightSimpleSpannable(context,tv_name,fullAddress,searchKeyword);
    }
}

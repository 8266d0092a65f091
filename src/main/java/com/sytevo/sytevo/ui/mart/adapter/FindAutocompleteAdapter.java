/*
 * Feeds an autocomplete dropdown from a list that the caller fills through setData. Each
 * PlaceAutocomplete entry is drawn as a two-line suggestion row and any other object as a footer
 * row. The Filter does no matching of its own: for any non-null query it hands back the current
 * items, and publishResults only tells the view whether to redraw or to drop the data. The
 * footer's link reports through AutoCompleteAdapterCallBack, and its attribution area follows
 * showGooglePlayLogo, which updateGooglePlayLogo changes and then redraws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.PlaceAutocomplete;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class FindAutocompleteAdapter extends ArrayAdapter<Object> implements Filterable {
    /**
     * Read on every footer bind: when this is false and isHmsAvailable reports true, the
     * attribution layout is hidden; in every other case it stays visible.
     */
    public boolean showGooglePlayLogo = true;

    /**
     * Backing list for every count, item and view lookup here, used in place of ArrayAdapter's own
     * list, which the constructor leaves empty.
     */
    public List<Object> items = new ArrayList<>();
    public AutoCompleteAdapterCallBack callBack;

    public FindAutocompleteAdapter(Context context, int textViewResourceId, AutoCompleteAdapterCallBack callBack) {
        super(context, textViewResourceId);
        this.callBack = callBack;
    }

    private void handleCannotFindAddressClick(View view) {
        callBack.onCannotFindAddressClick();
    }

    @Override
    public int getCount() {
        // Counts come from items, so setData changes what the view sees only after a later notify,
        // from publishResults or updateGooglePlayLogo.
        return items == null ? 0 : items.size();
    }

    // Returns the whole current list; the items are already filtered by the data source
    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves the results empty with count 0, so publishResults
                // invalidates the data; any non-null text, even empty, returns the whole list.
                if (constraint != null) {
                    filterResults.values = items;
                    filterResults.count = items.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // A count above zero redraws with the current items; zero or null results mark the
                // data invalid so the dropdown can close.
                if ((results != null) && (results.count > 0)) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a place suggestion and 1 anything else, matching the two layout cases in
        // getView.
        return items.get(position) instanceof PlaceAutocomplete ? 0 : 1;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // Inflates the layout for this row's type on each call and fills a fresh holder; place
        // rows get their two texts, footer rows get the click callback and attribution visibility.
        final int viewType = getItemViewType(position);
        final Object item = items.get(position);
        PlaceAutocomplete placeAutocomplete = null;
        if (item instanceof PlaceAutocomplete) {
            placeAutocomplete = (PlaceAutocomplete) item;
        }
        final ViewHolder holder = new ViewHolder();
        switch (viewType) {
            case 0:
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.places_autocomplete_row, parent, false);
                holder.primaryText = convertView.findViewById(R.id.primaryText);
                holder.secondaryText = convertView.findViewById(R.id.secondaryText);
                break;
            case 1:
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.places_autocomplete_footer, parent, false);
                holder.cannotFindAddress = convertView.findViewById(R.id.text_cannot_find_address);
                holder.poweredByGoogle = convertView.findViewById(R.id.layout_powered_by_google);
                break;
        }

        // The null check stands in for the type test: for a non-place item only the footer views
        // are set, so the text fields are null in that branch.
        if (placeAutocomplete != null) {
            holder.primaryText.setText(placeAutocomplete.getPrimaryText());
            holder.secondaryText.setText(placeAutocomplete.getSecondaryText());
        } else {
            holder.cannotFindAddress.setOnClickListener(this::handleCannotFindAddressClick);
            holder.poweredByGoogle.setVisibility(AppUtil.isHmsAvailable(getContext()) && !showGooglePlayLogo ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Clears and refills the existing list without notifying; a null d throws at addAll after the
     * list has already been emptied.
     */
    public void setData(List<Object> d) {
        items.clear();
        items.addAll(d);
    }

    /**
     * Redrawing makes every footer bind recompute the attribution visibility.
     */
    public void updateGooglePlayLogo(boolean showGooglePlayLogo) {
        this.showGooglePlayLogo = showGooglePlayLogo;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView primaryText;
        public TextView secondaryText;
        public TextView cannotFindAddress;
        public LinearLayout poweredByGoogle;
    }

    /**
     * Implemented by the host to react when the footer's cannot-find-address text is tapped.
     */
    public interface AutoCompleteAdapterCallBack {
        void onCannotFindAddressClick();
    }
}

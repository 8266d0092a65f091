/*
 * Lists RecentTableAddress entries as recent-search rows, each showing the restaurant icon and the
 * restaurant name with its landmark names on the next line. onCreateViewHolder inflates
 * item_table_recent_search into a ViewHolderALL, and onBindViewHolder passes the entry at that
 * position to bind. bind loads the icon with Glide, fills the text through setAddressText and sets
 * a click listener. A tap hands the wrapped TableAddress, not the RecentTableAddress, to the
 * callback from setCallback.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.RecentTableAddress;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchTableAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the caller's list by reference, replaced only by the constructor; a null list would
     * make getItemCount throw.
     */
    public List<RecentTableAddress> recentAddresses = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public CallbackListener.SimpleCallback callback;

    /**
     * Replaced on every setAddressText call and shared by all rows, so it holds only the landmarks
     * of the row bound last.
     */
    public List<String> landmarkNames;

    public RecentSearchTableAddressAdapter(Context context, List<RecentTableAddress> recentAddresses) {
        this.context = context;
        this.recentAddresses = recentAddresses;
        inflater = LayoutInflater.from(this.context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.recentAddresses.size() != 0 ? this.recentAddresses.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object item = this.recentAddresses.get(position);
        // The cast holds because onCreateViewHolder builds only ViewHolderALL.
        ViewHolderALL viewHolder = (ViewHolderALL) holder;
        viewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = this.inflater.inflate(R.layout.item_table_recent_search, parent, false);
        return new ViewHolderALL(view);
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }


    public class ViewHolderALL extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        public TextView tv_item;
        @BindView(R.id.ivSearchIcon)
        public ImageView ivSearchIcon;

        public ViewHolderALL(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(Object data) {
            RecentTableAddress address = (RecentTableAddress) data;
            // Uses the restaurant's icon URL, not the image1 URL used by the pop-up cards, and
            // loads it into the row's search-icon view.
            Glide.with(context)
                    .load(StringUtil.trimUrlByHeight(address.getTableAddress().getRestaurant().getIcon_url(), 120))
                    .into(ivSearchIcon);

            setAddressText(address.getTableAddress(), tv_item);
            // The lambda captures this entry, so a recycled holder always reports the entry it was
            // last bound to.
            itemView.setOnClickListener(v -> onAddressClicked(address, v));
        }

        private void onAddressClicked(RecentTableAddress data, View v) {
            int position = getAdapterPosition();
            // A tap does nothing when no callback is set or the row has no adapter position.
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(data.getTableAddress());
            }
        }
    }

    public final void setAddressText(TableAddress address, TextView addressTextView) {
        // Clearing first stops append from keeping a recycled row's old text. Example: name "Cafe"
        // with landmarks "Mall" and "Park" shows "Cafe" and then "Mall, Park" on a second line,
        // and an empty landmark list leaves the second line blank.
        addressTextView.setText("");
        landmarkNames = new ArrayList<>();
        for (Landmarks l : address.getLandmarksList()) {
            landmarkNames.add(l.getName());
        }
        addressTextView.append(address.getRestaurant().getName()
                + "\n" + TextUtils.join(", ", landmarkNames));
    }
}

/*
 * Lists usage steps, one MTStepItem per row, each row showing the step label and its description,
 * and reports a tapped step to an optional SimpleCallback. onCreateViewHolder inflates the step
 * row and onBindViewHolder hands the item to ViewHolderALL.bind. bind fills both text views and
 * installs a click handler. The handler looks up the adapter's callback when the tap occurs, so
 * setCallback can be called before or after the rows are shown.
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
import com.sytevo.sytevo.model.table.MTStepItem;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.ArrayList;
import java.util.List;

public class MTStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CallbackListener.SimpleCallback callback;
    /**
     * Kept by reference as passed in. It must not be null, because getItemCount calls size() on
     * it.
     */
    public List<MTStepItem> items = new ArrayList<>();

    public LayoutInflater inflater;

    public MTStepAdapter(Context context, List<MTStepItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() != 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object obj = items.get(position);
        ((ViewHolderALL) holder).bind(obj);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_how_use_mt, parent, false);
        return new ViewHolderALL(view);
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Non-static, so the click handler reaches the adapter's current callback.
     */
    public class ViewHolderALL extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_step)
        public TextView tv_step;

        @BindView(R.id.tv_description)
        public TextView tv_description;

        public ViewHolderALL(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Taps are dropped while no callback is set or while getAdapterPosition is NO_POSITION,
         * for example during a removal animation or before pending adapter changes are laid out.
         */
        private void handleItemClick(MTStepItem obj, View view) {
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION)
                callback.onItemClick(obj);
        }

        public void bind(Object obj) {
            MTStepItem model = (MTStepItem) obj;
            tv_step.setText(model.getStep());
            tv_description.setText(model.getStepDescription());
            // The model is captured when the row is bound, so a tap reports the item this row
            // shows now, even after the row is recycled.
            itemView.setOnClickListener(view -> handleItemClick(model, view));
        }
    }
}

/*
 * Lists referral invites in a RecyclerView, one row per ReferInviteModel, showing the invitee's
 * avatar text, name, email and whether they have placed an order. Rows for activated invites show
 * the credited section with the layout's original order icon and label. Other rows show a reminder
 * button and a did-not label instead. A tap on the reminder button passes the model at the row's
 * current position to the SimpleCallback set by setListener.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.ReferInviteModel;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.List;

public class ReferInviteAdapter extends RecyclerView.Adapter<ReferInviteAdapter.ViewHolder>
{
    /**
     * Stored without copying, so later changes by the caller show after a notify. It must be
     * non-null, since getItemCount calls size on it.
     */
    private List<ReferInviteModel> models;

    private LayoutInflater inflater;

    private CallbackListener.SimpleCallback listener;

    /**
     * Used to load the did-not string while binding.
     */
    private Context context;

    /**
     * Applied to the row views on every bind rather than once per holder.
     */
    private Typeface avatarTypeface;
    private Typeface nameTypeface;
    private Typeface emailTypeface;
    private Typeface buttonTypeface;

    public ReferInviteAdapter(Context context, List<ReferInviteModel> models, Typeface avatarTypeface,
                              Typeface buttonTypeface,
                              Typeface nameTypeface, Typeface emailTypeface)
    {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        this.avatarTypeface = avatarTypeface;
        this.buttonTypeface = buttonTypeface;
        this.nameTypeface = nameTypeface;
        this.emailTypeface = emailTypeface;
    }

    public void setListener(CallbackListener.SimpleCallback listener)
    {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        View v = inflater.inflate(R.layout.item_refer_invite_row, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.bind(models.get(position));
    }

    @Override
    public int getItemCount()
    {
        return models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.invite_row_avatar)
        TextView invite_row_avatar;

        @BindView(R.id.invite_row_name)
        TextView invite_row_name;

        @BindView(R.id.invite_row_email)
        TextView invite_row_email;

        @BindView(R.id.invite_row_made_order_holder)
        LinearLayout invite_row_made_order_holder;

        @BindView(R.id.invite_row_credited_holder)
        LinearLayout invite_row_credited_holder;

        @BindView(R.id.invite_row_made_order_icon)
        ImageView invite_row_made_order_icon;

        @BindView(R.id.invite_row_made_order_label)
        TextView invite_row_made_order_label;

        @BindView(R.id.invite_row_credited_icon)
        ImageView invite_row_credited_icon;

        @BindView(R.id.invite_row_credited)
        TextView invite_row_credited;

        @BindView(R.id.invite_row_signed_up)
        TextView invite_row_signed_up;

        @BindView(R.id.invite_row_send_reminder_button)
        Button invite_row_send_reminder_button;

        private ReferInviteModel model;

        private Drawable defaultMadeOrderIcon;
        private CharSequence defaultMadeOrderLabel;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captures the layout's own icon and label before any bind changes them. A holder
            // reused from a non-activated invite can then restore them for an activated one.
            defaultMadeOrderIcon = invite_row_made_order_icon.getDrawable();
            defaultMadeOrderLabel = invite_row_made_order_label.getText();

            // Set once per holder. The handler looks up the model when clicked, so it follows the
            // row's current position.
            invite_row_send_reminder_button.setOnClickListener(this::onSendReminderClick);
        }

        public void bind(Object o)
        {

            model = (ReferInviteModel) o;
            invite_row_email.setText(model.email);
            invite_row_name.setText(model.name);
            invite_row_avatar.setText(model.avatar);

            // Each view changed in one branch is reset in the other, so a recycled row never keeps
            // a previous invite's state.
            if (model.activated)
            {
                invite_row_send_reminder_button.setVisibility(View.GONE);
                invite_row_credited_holder.setVisibility(View.VISIBLE);
                invite_row_made_order_icon.setImageDrawable(defaultMadeOrderIcon);
                invite_row_made_order_label.setText(defaultMadeOrderLabel);
            }
            else
            {
                invite_row_send_reminder_button.setVisibility(View.VISIBLE);
                invite_row_credited_holder.setVisibility(View.GONE);
                invite_row_made_order_icon.setImageResource(R.drawable.ic_deliverable_out_of_stock);

                invite_row_made_order_label.setText(context.getString(R.string.invite_row_did_not));
            }

            invite_row_avatar.setTypeface(avatarTypeface);
            invite_row_name.setTypeface(nameTypeface);
            invite_row_email.setTypeface(emailTypeface);
            invite_row_made_order_label.setTypeface(emailTypeface);
            invite_row_credited.setTypeface(emailTypeface);
            invite_row_made_order_label.setTypeface(emailTypeface);
            invite_row_signed_up.setTypeface(emailTypeface);
            invite_row_send_reminder_button.setTypeface(buttonTypeface);
        }

        private void onSendReminderClick(View view)
        {
            // getAdapterPosition returns NO_POSITION while a row is being removed or before layout
            // completes; such taps are ignored.
            if (listener != null
                    && getAdapterPosition() != RecyclerView.NO_POSITION)
            {
                listener.onItemClick(models.get(getAdapterPosition()));
            }
        }
    }

}

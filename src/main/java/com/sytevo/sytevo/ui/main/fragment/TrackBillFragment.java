/*
 * Shows a confirmation screen for one placed payment. newInstance stores the given Entity as text
 * in the argument Bundle, and onCreate rebuilds it with Gson. onCreateView inflates the layout and
 * binds the three labels with ButterKnife, and onViewCreated fills them with the bill's id, a
 * fixed status and a summary message. The Bundle round trip means the bill must survive toString
 * followed by Gson parsing in the same shape, and the labels can only be used after onCreateView
 * has run the binding.
 */
package com.sytevo.sytevo.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

public class TrackBillFragment extends BaseFragment {

    @BindView(R.id.labelStatus)
    public TextView labelStatus;

    @BindView(R.id.labelBillId)
    public TextView labelBillId;

    @BindView(R.id.labelMessage)
    public TextView labelMessage;

    public static TrackBillFragment newInstance(Entity bill) {
        Bundle args = new Bundle();
        // The bill travels as text under the key "BILL". onCreate parses it back with Gson, so
        // Entity.toString must yield JSON that parses into Entity.
        args.putString("BILL", bill.toString());
        TrackBillFragment fragment = new TrackBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null unless onCreate finds arguments. onViewCreated reads it without a check.
     */
    public Entity bill;

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bill = new Gson().fromJson(args.getString("BILL"), Entity.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_bill, parent, false);
        // Binding here fills labelStatus, labelBillId and labelMessage before onViewCreated writes
        // to them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        labelBillId.setText(String.format("Payment # %s", bill.id));
        labelStatus.setText("Payment Placed");
        // The shown total adds the fee to the amount before formatting. For example,
        // amount_in_cents 1000 and service_fee_in_cents 150 pass 1150 to getDisplayedBill.
        labelMessage.setText(String.format("Your payment of %s to %s will be verified in the next 2-3 business days from payment date, %s.", StringUtil.getDisplayedBill(bill.attributes.amount_in_cents+bill.attributes.service_fee_in_cents), bill.attributes.name, DateUtils.getTrackingBillItemDateFormat(bill.attributes.created_at)));
    }

}

package com.sytevo.sytevo.ui.mart.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.utils.StringUtil;

/**
 * Shown after a low tip is set: tells the amount and, for a big grocery order, suggests a bigger
 * tip; the user continues or edits the tip.
 */
public class TipBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String ARG_TIP = "tip";
    private static final String ARG_GROCERY = "grocery";
    private static final String ARG_BULK = "bulk";

    public interface OnButtonClickListener {
        void onClickContinue();

        void onClickEdit();
    }

    private OnButtonClickListener onButtonClickListener;

    public static TipBottomSheetDialog newInstance(long tipInCents, boolean grocery, boolean bulk) {
        Bundle args = new Bundle();
        args.putLong(ARG_TIP, tipInCents);
        args.putBoolean(ARG_GROCERY, grocery);
        args.putBoolean(ARG_BULK, bulk);
        TipBottomSheetDialog dialog = new TipBottomSheetDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tip_bottom_sheet_dialog, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.text_tip_bottom_sheet_amount)).setText(
                getString(R.string.tip_bottom_sheet_amount, StringUtil.getDisplayedBill(args.getLong(ARG_TIP))));
        ((TextView) view.findViewById(R.id.text_tip_bottom_sheet_message)).setText(
                args.getBoolean(ARG_GROCERY) && args.getBoolean(ARG_BULK)
                        ? R.string.tip_bottom_sheet_bulk_message : R.string.tip_bottom_sheet_message);
        view.findViewById(R.id.button_tip_bottom_sheet_continue).setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onClickContinue();
            }
        });
        view.findViewById(R.id.button_tip_bottom_sheet_edit).setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onClickEdit();
            }
        });
        return view;
    }
}

/*
 * A Material bottom sheet fragment with three buttons wired in onCreateView, each forwarding to
 * one OnButtonClickListener method. It never dismisses itself: even the close button only calls
 * onCancelClick, so dismissing is left to the listener.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytevo.sytevo.R;

/**
 * Help sheet of an order being tracked: cancel the order, email support, or close the sheet.
 * Each button reports to the OnButtonClickListener, which decides whether to dismiss.
 */
public class CustomBottomSheetDialog extends BottomSheetDialogFragment {

    public interface OnButtonClickListener {
        void onCancelClick();

        void onCancelOrderClick();

        void onEmailSupportClick();
    }

    /**
     * Held only in the fragment instance and not saved in arguments, so a sheet recreated by the
     * system has no listener and its buttons do nothing until one is set again.
     */
    private OnButtonClickListener onButtonClickListener;

    public static CustomBottomSheetDialog getInstance() {
        return new CustomBottomSheetDialog();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_custom_bottom_sheet_dialog, container, false);
        // Every tap checks for a listener at click time, so one set after the view is created
        // still works.
        view.findViewById(R.id.button_custom_bottom_sheet_cancel_order).setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onCancelOrderClick();
            }
        });
        view.findViewById(R.id.button_custom_bottom_sheet_email_support).setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onEmailSupportClick();
            }
        });
        view.findViewById(R.id.button_custom_bottom_sheet_cancel).setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onCancelClick();
            }
        });
        return view;
    }
}

/*
 * Builds its content from a Bundle of arguments set in getInstance: an image resource, a title, a
 * description and the button label. Because these live in the fragment's arguments they survive
 * the fragment being recreated, unlike the click listener, which is a plain field. The action
 * button either calls the listener or, with none set, dismisses the sheet.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytevo.sytevo.R;

/**
 * Sheet with an illustration, a title, a description and one action button (the help sheets of
 * the address and card forms). The button reports to the OnButtonClickListener.
 */
public class CustomSingleActionBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_ACTION_NAME = "action_name";

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    private OnButtonClickListener onButtonClickListener;

    /**
     * Use this factory rather than the constructor; onCreateView reads the arguments with
     * requireArguments, which throws when none were set.
     */
    public static CustomSingleActionBottomSheetDialog getInstance(int imageResId, String title, String description, String actionName) {
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageResId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putString(ARG_ACTION_NAME, actionName);
        CustomSingleActionBottomSheetDialog dialog = new CustomSingleActionBottomSheetDialog();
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
        View view = inflater.inflate(R.layout.view_custom_single_action_bottom_sheet_dialog, container, false);
        Bundle args = requireArguments();
        ImageView image = view.findViewById(R.id.image_single_action_bottom_sheet);
        // An image id of 0 means no illustration, and the image view is hidden; getInt also
        // returns 0 when the key is absent.
        if (args.getInt(ARG_IMAGE) != 0) {
            image.setImageResource(args.getInt(ARG_IMAGE));
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.text_single_action_bottom_sheet_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.text_single_action_bottom_sheet_description)).setText(args.getString(ARG_DESCRIPTION));
        Button action = view.findViewById(R.id.button_single_action_bottom_sheet);
        action.setText(args.getString(ARG_ACTION_NAME));
        // Without a listener the button just closes the sheet; with one, closing is left to the
        // listener.
        action.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClick();
            } else {
                dismiss();
            }
        });
        return view;
    }
}

/*
 * Connects AddNewAddressActivity's view fields to views looked up under a root view and sends
 * save-button clicks to save(). unbind clears every field and the click listener again, so it can
 * run once per binding.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
    private AddNewAddressActivity target;

    private View buttonSaveView;

    @UiThread
    public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", ConstraintLayout.class);
        target.textCityName = Utils.findRequiredViewAsType(source, R.id.textCityName, "field 'textCityName'", TextView.class);
        target.editTextAddressLabel = Utils.findRequiredViewAsType(source, R.id.edit_text_address_label, "field 'editTextAddressLabel'", EditText.class);
        target.editTextAddress1 = Utils.findRequiredViewAsType(source, R.id.edit_text_address_1, "field 'editTextAddress1'", EditText.class);
        target.editTextAddress2 = Utils.findRequiredViewAsType(source, R.id.edit_text_address_2, "field 'editTextAddress2'", EditText.class);
        target.textErrorUnitNumber = Utils.findRequiredViewAsType(source, R.id.text_error_unit_number, "field 'textErrorUnitNumber'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The button is found once, cast for the field and kept in buttonSaveView, so that unbind
        // can detach its listener even after the field is nulled.
        view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'save'");
        target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
        buttonSaveView = view;
        // The debouncing listener lets a rapid second tap be dropped instead of calling save
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewAddressActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutParent = null;
        target.textCityName = null;
        target.editTextAddressLabel = null;
        target.editTextAddress1 = null;
        target.editTextAddress2 = null;
        target.textErrorUnitNumber = null;
        target.scrollView = null;
        target.buttonSave = null;

        // Detaching the listener stops the button from keeping a reference to the activity.
        buttonSaveView.setOnClickListener(null);
        buttonSaveView = null;
    }
}

/*
 * Lets the user edit two delivery options for the checkout: a leave-at-doorstep flag and a
 * free-text instruction. Nothing is written back to the shared getCheckout() object until Save is
 * pressed. Each widget has a listener that compares its current value with the stored checkout
 * value and records the result in its own changed flag, and Save is enabled whenever either flag
 * is true. Listeners are attached before the stored values are loaded, so loading runs the same
 * comparison, and matching values leave both flags false.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.StringUtil;

public class DeliveryInstructionsActivity extends BaseActivity {
    @BindView(R.id.checkbox_leave_at_doorstep_option)
    public CheckBox checkBoxLeaveAtDoorStepOption;
    @BindView(R.id.edit_text_delivery_instruction)
    public EditText editTextDeliveryInstruction;
    @BindView(R.id.button_save)
    public Button buttonSave;

    /**
     * Each flag is true while its widget differs from the checkout value. Save's enabled state is
     * the OR of the two, recomputed by whichever listener fires.
     */
    public boolean leaveAtDoorStepChanged = false, instructionsChanged = false;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_instructions);
        hideSoftKeyboard();
        // Binding must happen before the init methods below, which use the bound views.
        ButterKnife.bind(this);
        toolbarShowWithBack(getString(R.string.delivery_instructions_toolbar_title));
        initDoorStepCheckBox();
        initInstructionsField();
    }

    public final void initDoorStepCheckBox() {
        // Registered before setChecked so that seeding from the checkout goes through
        // onLeaveAtDoorStepChanged; a stored value equal to the checkbox's state leaves the flag
        // false.
        checkBoxLeaveAtDoorStepOption.setOnCheckedChangeListener((buttonView, isChecked)
                -> onLeaveAtDoorStepChanged(buttonView, isChecked));
        checkBoxLeaveAtDoorStepOption.setChecked(getCheckout().leave_at_doorstep);
    }

    public final void initInstructionsField() {
        editTextDeliveryInstruction.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                if (getCheckout().instructions != null) {
                    // The comparison ignores case, so editing only letter case, e.g. 'Ring bell'
                    // to 'ring bell', leaves instructionsChanged false.
                    instructionsChanged = !getCheckout().instructions
                            .equalsIgnoreCase(editTextDeliveryInstruction.getText().toString());
                } else {
                    // With no stored instruction, any text that StringUtil.isNullOrBlank rejects
                    // counts as a change; empty text does not.
                    instructionsChanged = !StringUtil.isNullOrBlank(s);
                }
                buttonSave.setEnabled(leaveAtDoorStepChanged || instructionsChanged);
            }
        });

        // A null stored instruction is shown as an empty field.
        editTextDeliveryInstruction.setText(getCheckout().instructions != null
                ? getCheckout().instructions : "");
    }

    @OnClick(R.id.button_save)
    public void onSaveClick() {
        // Both values are written even if only one changed; an empty field is stored as an empty
        // string, not null.
        getCheckout().setLeaveAtDoorStep(checkBoxLeaveAtDoorStepOption.isChecked());
        getCheckout().setInstructions(editTextDeliveryInstruction.getText().toString());
        back();
    }

    private void onLeaveAtDoorStepChanged(CompoundButton buttonView, boolean isChecked) {
        // Compares against the stored checkout value, not the previous checkbox state, so checking
        // and then unchecking returns the flag to false.
        leaveAtDoorStepChanged = getCheckout().leave_at_doorstep != isChecked;
        buttonSave.setEnabled(leaveAtDoorStepChanged || instructionsChanged);
    }
}

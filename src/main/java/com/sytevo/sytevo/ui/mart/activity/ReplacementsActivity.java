/*
 * Records the checkout's replacement preference as either "contact-customer" or "ignore" through
 * two checkboxes that behave as a pick-one pair. Checking either box writes its value and unchecks
 * the other, and tapping a surrounding row can only check its box. onCreate restores a saved
 * preference by checking the matching box, which runs the same handlers. Both the toolbar home
 * button and the device back button go through back().
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

public class ReplacementsActivity extends BaseActivity {

    @BindView(R.id.cb_contact_me) public CheckBox cbContactMe;
    @BindView(R.id.cb_leave_out) public CheckBox cbLeaveOut;
    @Inject
    public ApiController apiController;

    @OnCheckedChanged(R.id.cb_contact_me)
    public void onCallMeCheckChanged(boolean isChecked) {
        // Only a check writes a value. Unchecking, as the other handler does here, leaves the
        // stored preference as it was, so clearing a box by tapping it directly keeps the old
        // choice.
        if (isChecked) {
            getCheckout().setReplacement_preference("contact-customer");
            cbLeaveOut.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.cb_leave_out)
    public void onLeaveCheckChanged(boolean isChecked) {
        if (isChecked) {
            getCheckout().setReplacement_preference("ignore");
            cbContactMe.setChecked(false);
        }
    }

    @OnClick(R.id.ctl_contact_me)
    public void onClickCallMe() {
        if(!cbContactMe.isChecked()) {
            cbContactMe.setChecked(true);
        }
    }

    @OnClick(R.id.ctl_leave_out)
    public void onClickLeave() {
        if(!cbLeaveOut.isChecked()) {
            cbLeaveOut.setChecked(true);
        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                back();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacements);
        // Binding must come before the restore below, because the restore calls setChecked on the
        // bound checkboxes and those calls fire the check handlers.
        ButterKnife.bind(this);
        toolbarShowWithBack(getString(R.string.replacement_toolbar_title));
        // A null or blank preference, or any value other than the two known ones, leaves both
        // boxes unchecked.
        if(!StringUtil.isNullOrBlank(getCheckout().replacement_preference)) {
            if (getCheckout().replacement_preference.equals("ignore")) {
                cbLeaveOut.setChecked(true);
            } else if(getCheckout().replacement_preference.equals("contact-customer")) {
                cbContactMe.setChecked(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

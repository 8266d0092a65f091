/*
 * Drives a password-change screen in which three text fields feed two flags: hasCurrentPassword,
 * read once from the stored profile, and passwordsMatch, recomputed by the new and confirm
 * watchers. updateConfirmButton combines those flags to enable and restyle the confirm button.
 * Pressing the button checks the fields again, shows a progress dialog and asks ApiController to
 * send an UPDATE_PASSWORD request. The reply comes back over the event bus as an
 * EmptyResponseWrapper, which is received only between onResume and onPause; success leaves the
 * screen and failure shows the error. onCreate binds views before loadCurrentPasswordState and the
 * watchers use them.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {
    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;

    @BindView(R.id.ll_current_password)
    public LinearLayout llCurrentPassword;
    @BindView(R.id.et_current_password)
    public EditText etCurrentPassword;
    @BindView(R.id.et_new_password)
    public EditText etNewPassword;
    @BindView(R.id.et_confirm_new_password)
    public EditText etConfirmNewPassword;

    @BindView(R.id.btn_confirm_password)
    public Button btnConfirmPassword;

    /**
     * Stays true when no profile is saved, so the current-password field is then required; only
     * loadCurrentPasswordState changes it.
     */
    public boolean hasCurrentPassword = true;
    /**
     * Starts false, so the button stays disabled until the new and confirm fields have been
     * compared equal at least once; only those two watchers change it.
     */
    public boolean passwordsMatch = false;

    // Entry point used by the text watchers to re-evaluate the confirm button state
    public static void refreshConfirmButton(ChangePasswordActivity activity) {
        activity.updateConfirmButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        toolbarShowWithBack(getString(R.string.change_password));

        // Runs before updateConfirmButton so that the first button state already reflects the
        // profile's hasCurrentPassword value.
        loadCurrentPasswordState();
        // With passwordsMatch still false, this first call always leaves the button disabled.
        updateConfirmButton();

        etCurrentPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the current password never changes passwordsMatch; it only rechecks
                // whether this field is blank.
                refreshConfirmButton(ChangePasswordActivity.this);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        etConfirmNewPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // A blank confirm field leaves passwordsMatch and both colours as they were, so
                // clearing it keeps the previous comparison result.
                if (!StringUtil.isNullOrBlank(s.toString())) {
                    // Example: new "abc1" and confirm "abc" differ, so confirm turns red and the
                    // button disables; typing the final "1" makes them equal and both fields go
                    // back to almostBlack.
                    if (etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())) {
                        etNewPassword.setTextColor(getResources().getColor(R.color.almostBlack));
                        etConfirmNewPassword.setTextColor(getResources().getColor(R.color.almostBlack));
                        passwordsMatch = true;
                    } else {
                        // Only the confirm field is marked red here; the new field keeps its
                        // current colour.
                        etConfirmNewPassword.setTextColor(getResources().getColor(R.color.warningRed));
                        passwordsMatch = false;
                    }
                }

                refreshConfirmButton(ChangePasswordActivity.this);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        etNewPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Compares only when both fields hold text, so typing a new password before
                // anything is confirmed does not flag a mismatch.
                if (!StringUtil.isNullOrBlank(s.toString()) && !StringUtil.isNullOrBlank(etConfirmNewPassword.getText().toString())) {
                    if (etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())) {
                        etNewPassword.setTextColor(getResources().getColor(R.color.almostBlack));
                        etConfirmNewPassword.setTextColor(getResources().getColor(R.color.almostBlack));
                        passwordsMatch = true;
                    } else {
                        // This watcher marks the new field red instead of the confirm field, so
                        // which field turns red depends on which one was edited last.
                        etNewPassword.setTextColor(getResources().getColor(R.color.warningRed));
                        passwordsMatch = false;
                    }
                }

                refreshConfirmButton(ChangePasswordActivity.this);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar back arrow takes the same back() path as the hardware back key.
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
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
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so this activity gets bus events, including the
        // password reply, only while it is resumed.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe
    @Override
    public void onResponseReceiver(Response response) {
        super.onResponseReceiver(response);
    }

    @Subscribe
    public void onEmptyResponseWrapper(EmptyResponseWrapper emptyResponseWrapper) {
        // The dialog is hidden for every EmptyResponseWrapper, even one for another request,
        // before the request type is checked.
        hideProgressDialog();

        if (emptyResponseWrapper.request != null && emptyResponseWrapper.request.equals(Request.UPDATE_PASSWORD)) {
            if (emptyResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // Success closes the screen through the same back() path as the back key.
                onBackPressed();
            } else {
                AppUtil.showError(this, emptyResponseWrapper.errorResponse);
            }
        }
    }

    /**
     * Does nothing when no profile JSON is saved, leaving the row visible and hasCurrentPassword
     * true. Otherwise it parses the saved JSON into an Entity and shows the row and sets the flag
     * only when current_password_set is true. A null parse hides the row and clears the flag.
     */
    public final void loadCurrentPasswordState() {
        Prefkey userKey = Prefkey.session_current_profile;
        String savedUser = Preferences.getString(userKey, "");

        if (!StringUtil.isNullOrBlank(savedUser)) {
            Entity user = new Gson().fromJson(Preferences.getString(userKey), Entity.class);

            llCurrentPassword.setVisibility((user != null && user.attributes.current_password_set) ? View.VISIBLE : View.GONE);
            hasCurrentPassword = (user != null && user.attributes.current_password_set);
        }
    }

    /**
     * Enables the button only when the new password is non-blank and passwordsMatch holds, and
     * also, if hasCurrentPassword, when the current field is non-blank. Example: the flag is true,
     * new and confirm are both "abc" and current is empty, so enable ends false and the disabled
     * drawable is shown.
     */
    public final void updateConfirmButton() {
        boolean enable = !(StringUtil.isNullOrBlank(etNewPassword.getText().toString())) && passwordsMatch;
        if (hasCurrentPassword) {
            if (StringUtil.isNullOrBlank(etCurrentPassword.getText().toString())) {
                enable = false;
            }
        }

        btnConfirmPassword.setEnabled(enable);
        // Swaps the background together with the enabled state, so the look always follows the
        // same flag.
        btnConfirmPassword.setBackground(getResources().getDrawable(enable ? R.drawable.button_fill_rounded : R.drawable.button_fill_rounded_disabled));
    }

    /**
     * Marks every blank required field with an error first, then sends the request only if all are
     * filled and new equals confirm; a mismatch only sets an error on the confirm field. The
     * current-password text is passed even when hasCurrentPassword is false, along with that flag.
     */
    @OnClick(R.id.btn_confirm_password)
    public void changePassword() {
        if (hasCurrentPassword && StringUtil.isNullOrBlank(etCurrentPassword.getText().toString())) {
            etCurrentPassword.setError(getString(R.string.please_input_current_password));
        }
        if (StringUtil.isNullOrBlank(etNewPassword.getText().toString())) {
            etNewPassword.setError(getString(R.string.please_input_new_password));
        }
        if (StringUtil.isNullOrBlank(etConfirmNewPassword.getText().toString())) {
            etConfirmNewPassword.setError(getString(R.string.please_confirm_new_password));
        }

        if (!StringUtil.isNullOrBlank(etNewPassword.getText().toString()) && !StringUtil.isNullOrBlank(etConfirmNewPassword.getText().toString()) && (hasCurrentPassword ? !StringUtil.isNullOrBlank(etCurrentPassword.getText().toString()) : true)) {
            if (etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())) {
                // This dialog stays up until onEmptyResponseWrapper hides it when the reply
                // arrives.
                showProgressDialog(getString(R.string.changing_password), false);
                apiController.update_password(hasCurrentPassword, etCurrentPassword.getText().toString(), etNewPassword.getText().toString(), Request.UPDATE_PASSWORD);
            } else {
                etConfirmNewPassword.setError(getString(R.string.does_not_match_new_password));
            }
        }
    }
}

/*
 * Screen that sends a password-reset request for an email address and reports the outcome in an
 * alert dialog. It reuses a form layout that has name and password fields, hides all but the email
 * field, and sends taps on the shared action button to resetPassword. After validating the email
 * it shows a progress dialog and asks ApiController for the request, tagged FORGOT_PASSWORD. The
 * result comes back later as an Otto event to onEmptyResponseWrapper or onErrorReceive. Those
 * handlers only fire while the activity is registered with the event bus, which is between
 * onResume and onPause.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseNoRedirectionActivity {

    @BindView(R.id.button_authentication_action)
    public Button buttonAction;
    @BindView(R.id.edit_text_email_address)
    public EditText editTextEmailAddress;
    @BindView(R.id.edit_text_first_name)
    public EditText editTextFirstName;
    @BindView(R.id.edit_text_last_name)
    public EditText editTextLastName;
    @BindView(R.id.edit_text_password)
    public EditText editTextPassword;

    /**
     * Both fields are filled through injectComponent; eventBus must be set by the time onResume
     * runs.
     */
    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideLeft();
    }

    @OnClick(R.id.image_close)
    public void close() {
        hideSoftKeyboard();
        // Hides the keyboard first, then leaves through onBackPressed so the same slideLeft step
        // runs as for the system back button.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        // Resources.getColor(int, Theme) needs API 23, so older devices keep the theme's status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        }

        // Must run after ButterKnife.bind, because it reads the bound fields.
        setupResetForm();
    }

    @Subscribe
    public void onEmptyResponseWrapper(EmptyResponseWrapper wrapper) {
        // The progress dialog is hidden for every EmptyResponseWrapper, even one that belongs to
        // another request.
        this.hideProgressDialog();

        if (wrapper.request != null) {
            // Only replies tagged FORGOT_PASSWORD, the tag resetPassword sends, are handled; other
            // requests on the same bus are ignored here.
            if (wrapper.request.equals(Request.FORGOT_PASSWORD)) {
                if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                    AppUtil.createAlertDialog(ResetPasswordActivity.this, getString(R.string.reset_password_title), getString(R.string.password_reset_link_sent_to_email));
                    // On success the button and the email field are disabled so the same reset
                    // cannot be sent again from this screen.
                    this.buttonAction.setEnabled(false);
                    this.buttonAction.setBackground(ContextCompat.getDrawable(ResetPasswordActivity.this, R.drawable.button_fill_rounded_disabled));
                    this.editTextEmailAddress.setEnabled(false);

                } else {
                    // Error
                    try {
                        // Any exception while turning the error response into a title and detail,
                        // including a null errorEntity, falls back to AppUtil.showError with the
                        // raw response.
                        ErrorEntity errorEntity = AppUtil.getMessageFromError(ResetPasswordActivity.this, new ErrorResponseWrapper(wrapper.errorResponse));
                        // A blank title is replaced by the generic reset-failed string; the detail
                        // is shown as given.
                        String title = StringUtil.isNullOrBlank(errorEntity.title)
                                ? getString(R.string.reset_password_failed)
                                : errorEntity.title;
                        AppUtil.createAlertDialog(ResetPasswordActivity.this, title, errorEntity.detail);

                    } catch (Exception e) {
                        AppUtil.showError(ResetPasswordActivity.this, wrapper.errorResponse);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onErrorReceive(ErrorResponseWrapper wrapper) {
        // Handles every ErrorResponseWrapper posted while registered, without checking which
        // request it belongs to.
        ErrorEntity errorEntity = AppUtil.getMessageFromError(ResetPasswordActivity.this, wrapper);
        String title = StringUtil.isNullOrBlank(errorEntity.title)
                ? getString(R.string.reset_password_failed)
                : errorEntity.title;
        AppUtil.createAlertDialog(ResetPasswordActivity.this, title, errorEntity.detail);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events posted while the activity is paused
        // are not delivered here.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        this.toolbarHide();

        eventBus.register(this);
    }

    @OnClick(R.id.button_authentication_action)
    public void resetPassword() {
        // The blank check runs before the format check, so an empty field gets the "required"
        // message rather than the "invalid" one; either failure sets the error on the field and
        // sends nothing.
        if (StringUtil.isNullOrBlank(this.editTextEmailAddress.getText().toString())) {
            this.editTextEmailAddress.setError(getString(R.string.authentication_error_email_required));
            return;
        }

        if (!StringUtil.validateEmail(this.editTextEmailAddress.getText().toString())) {
            this.editTextEmailAddress.setError(getString(R.string.authentication_error_email_invalid));
            return;
        }

        this.showProgressDialog(getString(R.string.reset_password_progress));

        this.hideSoftKeyboard();

        // The FORGOT_PASSWORD tag is what lets onEmptyResponseWrapper recognise the reply.
        this.apiController.forgot_password(this.editTextEmailAddress.getText().toString(), Request.FORGOT_PASSWORD);
    }

    public final void setupResetForm() {
        // GONE also takes the hidden fields out of the layout, leaving only the email field and
        // the button.
        this.editTextFirstName.setVisibility(View.GONE);
        this.editTextLastName.setVisibility(View.GONE);
        this.editTextPassword.setVisibility(View.GONE);

        this.buttonAction.setText(getString(R.string.authentication_reset_password));
        // Auto-open keyboard
        showSoftKeyboardAndFocus(this.editTextEmailAddress);
        AppUtil.resetErrorOnTextChangeListener(this.editTextEmailAddress);
    }
}

/*
 * Shows the stored profile for editing and saves changes to the server. Each onResume registers
 * for EventBus responses and reloads the profile, kept as JSON in Preferences, into
 * currentProfile, the thumbnail and four text fields. Save sends the edited fields through
 * ApiController behind a progress dialog. The response comes back on the bus: success leaves the
 * screen and failure shows the error. Two other rows open ChangePasswordActivity and
 * AccountDeleteActivity.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AccountEditActivity extends BaseNoRedirectionActivity {
    @Inject
    public ApiController apiController;

    @Inject
    public EventBus eventBus;

    @BindView(R.id.iv_thumbnail)
    public SimpleDraweeView ivThumbnail;

    @BindView(R.id.et_first_name)
    public EditText etFirstName;

    @BindView(R.id.et_last_name)
    public EditText etLastName;

    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @BindView(R.id.et_email)
    public EditText etEmail;

    @BindView(R.id.toolbar_back_label)
    public TextView toolbar_back_label;

    /**
     * Last profile parsed from Preferences. It stays null until updateUser finds a non-blank
     * stored profile, and save reads its attributes, so save relies on that load having happened.
     */
    public Entity currentProfile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        ButterKnife.bind(this);
        toolbarHide();
        toolbar_back_label.setText(getString(R.string.edit_my_account));
    }

    @OnClick(R.id.toolbar_back_image)
    public void backAction(View v) {
        onBackPressed();
    }

    @OnClick(R.id.cv_change_password)
    public void launchChangePassword() {
        launchNextPage(this, ChangePasswordActivity.class, false);
    }

    @OnClick(R.id.cv_delete_account)
    public void deleteAccount() {
        runOnUiThread(() -> {
            openDeleteAccount();
        });
    }

    @OnClick(R.id.btn_save)
    public void save() {
        showProgressDialog(getString(R.string.updating_account));
        // Name, email and mobile come from what the user typed, passed with email before mobile.
        // isFreeDelivery is taken unchanged from the stored profile, so this form never changes
        // it.
        apiController.update_profile(etFirstName.getText().toString(), etLastName.getText().toString(), etEmail.getText().toString(), etMobile.getText().toString(), currentProfile.attributes.isFreeDelivery, Request.UPDATE_PROFILE);
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // Reloading after every resume means that coming back from another screen, such as
        // ChangePasswordActivity, resets the fields to the stored profile and drops unsaved
        // typing.
        updateUser();
    }

    public void updateUser() {
        Prefkey session_current_profile = Prefkey.session_current_profile;
        // A missing or blank stored profile leaves currentProfile and the fields as they already
        // were.
        if (!StringUtil.isNullOrBlank(Preferences.getString(session_current_profile, ""))) {
            currentProfile = new Gson().fromJson(Preferences.getString(session_current_profile), Entity.class);

            if (!StringUtil.isNullOrBlank(currentProfile.attributes.image_path)) {
                // The width declared in the thumbnail's layout params is passed to
                // AppUtil.imageBossConverter to build the image URL.
                int width = ivThumbnail.getLayoutParams().width;
                ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(AppUtil.imageBossConverter(currentProfile.attributes.image_path, width)));
                // Passing the current controller as the old one lets Fresco reuse it, since this
                // runs on every resume.
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(ivThumbnail.getController())
                        .build();
                ivThumbnail.setController(draweeController);
            } else {
                ivThumbnail.setImageURI("res:///" + R.drawable.account_profile_placeholder);
            }
            etFirstName.setText(currentProfile.attributes.first_name);
            etLastName.setText(currentProfile.attributes.last_name);
            etMobile.setText(currentProfile.attributes.contact_number);
            etEmail.setText(currentProfile.attributes.email);
        }
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        hideProgressDialog();
        if (singleEntityResponseWrapper.request != null) {
            switch (singleEntityResponseWrapper.request) {
                case UPDATE_PROFILE: {
                    if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                        // Success leaves the form by the same back() path as the back button.
                        onBackPressed();
                    } else {
                        AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
                    }
                }
                break;
            }
        }
    }

    private void openDeleteAccount() {
        // Launches nothing if the activity has already been destroyed by the time the posted block
        // runs.
        if (isDestroyed()) return;
        launchNextPage(this, AccountDeleteActivity.class, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}

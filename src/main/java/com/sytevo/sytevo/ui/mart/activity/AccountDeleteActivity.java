/*
 * Lets the signed-in user delete their account after a yes/no confirmation. Tapping proceed opens
 * the dialog. Yes shows a progress dialog and sends the delete request through the injected
 * ApiController. The result comes back as a SingleEntityResponseWrapper on the injected EventBus,
 * which this screen listens to only between onResume and onPause. On success the user is logged
 * out and sent to AuthenticationActivity for a result, and request code 1 then moves the app on to
 * ServiceSelectionActivity.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AccountDeleteActivity extends BaseNoRedirectionActivity {
    @Inject
    public ApiController apiController;

    @Inject
    public EventBus eventBus;

    @BindView(R.id.toolbar_back_label)
    public TextView toolbar_back_label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        ButterKnife.bind(this);
        toolbarHide();
        toolbar_back_label.setText(getString(R.string.delete_account));
    }

    @OnClick(R.id.toolbar_back_image)
    public void backAction(View v) {
        onBackPressed();
    }


    @OnClick(R.id.btn_proceed)
    public void deleteAccount() {
        // runOnUiThread runs the block at once when already on the main thread, as a click handler
        // is, and posts it otherwise.
        runOnUiThread(() -> {
            showDeleteConfirmation();
        });
    }

    /**
     * The result is not returned here; it arrives later in onSingleEntityResponseWrapperReceiver
     * tagged DELETE_PROFILE, which also hides the progress dialog shown first.
     */
    public void requestProfileDeletion() {
        showProgressDialog(getString(R.string.deleting_account));
        apiController.delete_profile(Request.DELETE_PROFILE);
    }

    private void showDeleteConfirmation() {
        // Skips the dialog if the activity was destroyed in the meantime, since it could not be
        // shown on a finished window.
        if (isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.delete_account))
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    confirmDeletion(dialog, which);
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The dialog and button index go unused; AlertDialog closes itself after a button click.
     */
    private void confirmDeletion(DialogInterface dialog, int i) {
        requestProfileDeletion();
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
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        // The progress dialog is hidden for every response received, whatever its request tag,
        // before the tag is checked.
        hideProgressDialog();
        if (singleEntityResponseWrapper.request != null) {
            switch (singleEntityResponseWrapper.request) {
                case DELETE_PROFILE: {
                    if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                        // Logs out before opening AuthenticationActivity; request code 1 is what
                        // onActivityResult matches to continue.
                        logoutUser();
                        startActivityForResult(createIntent(this, AuthenticationActivity.class), 1);
                    } else {
                        // Any status other than SUCCESS shows the response's error and leaves the
                        // user on this screen to try again.
                        AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        switch (requestCode) {
            // returning from the authentication screen started after the account was deleted
            case 1: {
                launchNextPage(this, ServiceSelectionActivity.class, true);
            }
            break;
        }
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

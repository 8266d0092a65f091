/*
 * Full-screen reminder that sends the user to the system notification settings page for this app.
 * Leaving by the settings action, the close action or the back key all end in back().
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;

/**
 * Reminder shown over the order screens when push notifications are off. The settings button opens
 * this app's notification settings; the close icon goes back.
 */
public class NotificationReminderActivity extends BaseActivity {

    @BindView(R.id.notification_main_label)
    public TextView notification_main_label;
    @BindView(R.id.notification_sub_label)
    public TextView notification_sub_label;
    @BindView(R.id.notification_turn_in_settings)
    public Button notification_turn_in_settings;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_reminder);
        // Runs after setContentView because the bound views must already be inflated; otherwise
        // the required lookups throw.
        ButterKnife.bind(this);
        toolbarHide();
    }

    public void settingsAction() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE tells the system settings screen which app's notification page to
        // open, here this app's own package.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
        // Calls back() straight after launching settings rather than waiting for a result from
        // that screen.
        back();
    }

    public void closeAction() {
        back();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the close action instead of the default handling.
        back();
    }
}

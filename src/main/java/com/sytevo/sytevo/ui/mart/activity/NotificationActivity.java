/*
 * Shows a prompt asking the user to turn on notifications, with a title and subtitle chosen from
 * an integer "type" extra in the launching intent. onCreate sets the layout, binds the views,
 * tints the status bar, loads the backdrop and passes the type to showReminderText. The allow
 * button opens system notification settings and closes the screen; the close button only closes
 * it.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.ThemeManager;

public class NotificationActivity extends BaseActivity {
  @BindView(R.id.backdrop) public SimpleDraweeView backdrop;
  @BindView(R.id.tvTitle) public TextView tvTitle;
  @BindView(R.id.tvSubTitle) public TextView tvSubTitle;
  @BindView(R.id.btnAllowNotification) public Button btnAllowNotification;

  /**
   * 0 - Track Delivery
   * 1 - Favourites
   * 2 - Tracking Completed
   */
  public static final int TRACK_DELIVERY = 0;
  public static final int FAVORITES = 1;
  public static final int TRACK_DELIVERY_COMPLETED = 2;

  @Override public void injectComponent(ActivityComponent component) {
    component.inject(this);
  }

  public NotificationActivity newInstance() {
    return new NotificationActivity();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    // Binding has to follow setContentView so the ids can be found in the inflated layout.
    ButterKnife.bind(this);
    ThemeManager.getInstance().applyStatusBarColor(getWindow(), getResources().getColor(R.color.item_dimmer));
    backdrop.setImageURI("res:///" + R.drawable.notification_backdrop);

    Bundle bundle = getIntent().getExtras();
    // With no extras the texts stay as the layout defines them; with extras but no "type" key, the
    // default 0 selects the track delivery text.
    if (bundle != null) {
      showReminderText(bundle.getInt("type", 0));
    }
  }

  /**
   * Any value outside 0 to 2, for example 3 or -1, falls to the default branch, which is the only
   * one that also relabels the button to point at settings.
   */
  public final void showReminderText(final int type) {
    switch (type) {
      case TRACK_DELIVERY:
        tvTitle.setText("Know When Your Order is On the Way");
        tvSubTitle.setText("Enable notifications to receive updates when your order is arriving!");
        break;
      case FAVORITES:
        tvTitle.setText("Know When This Item Goes on Sale");
        tvSubTitle.setText("Enable notifications to receive updates on store sales and other deals!");
        break;
      case TRACK_DELIVERY_COMPLETED:
        tvTitle.setText("Want Sale Alerts & New Store Updates?");
        tvSubTitle.setText("Enable notifications to receive updates on new stores, sales and deals!");
        break;
      default:
        tvTitle.setText("We Can’t Reach You :(");
        tvSubTitle.setText("Your notifications are turned off in Settings. Tap the button below, turn notifications for SyteVo on to receive updates on your order.");
        btnAllowNotification.setText("Take me to settings");
        break;
    }
  }

  @OnClick(R.id.btnAllowNotification) public void onAllowNotification() {
    // On Lollipop and newer, the app's notification settings page is opened with package and uid
    // extras, then back() closes this prompt.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra("app_package", getPackageName());
      intent.putExtra("app_uid", getApplicationInfo().uid);
      startActivity(intent);

      back();
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setData(Uri.parse("package:" + getPackageName()));
      startActivity(intent);

      back();
    }
  }

  @OnClick(R.id.btnClose) public void onCloseClick() {
    back();
  }
}

/*
 * Shows the tracking screen for one order and, after a checkout, can pop up a dialog of nearby
 * restaurants. onCreate picks a path from the launch extras. A "notification" launch fetches the
 * job order over the API, first through its checkout when a checkout id is given, and packs the
 * response into a bundle of JSON strings. Other launches already carry that bundle. Either way,
 * replaceOrderFragment parses the bundle into a mart or bill tracking fragment. When the
 * CHECKOUT_PAGE preference is set, searchNearbyWhenLocated waits, queries restaurants near the
 * saved coordinates, and bindRestaurantResults joins each result with its included records before
 * listing them in a dialog.
 */
package com.sytevo.sytevo.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.main.fragment.TrackBillFragment;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.fragment.TrackFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.adapter.PopUpRestaurantAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.ServiceType;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.table.CuisinesCompare;
import com.sytevo.sytevo.utils.sort.table.NameCompare;
import com.sytevo.sytevo.utils.sort.table.ReservationTimeSlotSort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TrackItemActivity extends BaseActivity {

  public TrackItemActivity() {
  }

  public static final String TAG = TrackMyOrderActivity.class.getName();
  public static final String PARENT_ACTIVITY = "parent_activity";

  /**
   * Replaced in onResume. updateReferralBanner and the share message read its attributes.
   */
  public Entity profile = getProfile();
  /**
   * "mart" selects the mart fragment, any other non-blank value selects the bill fragment, and a
   * blank value places no fragment.
   */
  public String orderType = "";
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.content)
  public TextView content;
  @BindView(R.id.llFooter)
  public RelativeLayout llFooter;
  @BindView(R.id.llFooterFB)
  public RelativeLayout llFooterFB;


  /**
   * Created in onCreate. onActivityResult forwards every result to it so the Facebook SDK can
   * finish share flows it started.
   */
  public CallbackManager callbackManager;
  /**
   * timeSlots, landmarks and cuisines are replaced with new lists for each location entry in
   * bindRestaurantResults rather than cleared, so a list already handed to an earlier TableAddress
   * is left unchanged.
   */
  public List<ReservationTimeSlot> timeSlots = new ArrayList<>();
  public List<Landmarks> landmarks = new ArrayList<>();
  public List<Cuisines> cuisines = new ArrayList<>();
  /**
   * Collects every built location entry and is the data behind the restaurant dialog's adapter.
   */
  public ArrayList<TableAddress> tableAddresses = new ArrayList<>();

  @Inject public EventBus eventBus;

  @Inject public ApiController apiController;

  public PopUpRestaurantAdapter restaurantAdapter;
  /**
   * Stays null until bindRestaurantResults builds the dialog. onDestroy dismisses it and clears
   * it.
   */
  public Dialog trackingDialog = null;

  @Override
  public void injectComponent(ActivityComponent activityComponent) {
    // Hands this activity to the component so the @Inject fields eventBus and apiController are
    // filled.
    activityComponent.inject(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    callbackManager.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  public void onBackPressed() {
    CrashLogger.logUserAction(CrashLogger.getId(llFooter));
    // Back does not pop this screen; it logs the tap and launches TrackActivity instead.
    launchNextPage(TrackItemActivity.this, TrackActivity.class, true);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_track_item);
    ButterKnife.bind(TrackItemActivity.this);

    toolbarShowWithBack("Your Order");

    // The launch must carry extras, because getExtras returns null otherwise and the next line
    // would fail.
    Bundle bundle = getIntent().getExtras();
    String from = bundle.getString("from");
    // "from" is matched case-insensitively, so "Notification" also takes the fetch path.
    if (!StringUtil.isNullOrBlank(from) && from.equalsIgnoreCase("notification")) {
      orderType = "mart";
      String checkoutId = bundle.getString("checkout-id");
      String jobOrderId = bundle.getString("job-order-id");

      // A checkout id takes priority over a job order id when both are present.
      if (checkoutId != null && !checkoutId.isEmpty()) {
        apiController.getCheckoutById(checkoutId, new CallbackListener.SingleEntityListener() {
      @Override
      public void onFailed(Object message) {
        hideProgressDialog();
        AppUtil.showError(TrackItemActivity.this, message);
      }
      @Override
      public void onSuccess(Object rawData, List<Object> includedArray) {
        // When the checkout includes several job orders, the last one in the included array is the
        // one tracked.
        List<Entity> jobOrders =
            AppUtil.getEntitiesByType("job-orders", AppUtil.cast(includedArray));
        fetchJobOrderWithGroup(jobOrders.get(jobOrders.size() - 1).id);
      }
    });
      } else if (jobOrderId != null && !jobOrderId.isEmpty()) {
        fetchJobOrderWithGroup(jobOrderId);
      }

      // The request is already queued; the dialog is hidden once the job order fetch returns data
      // or a fetch fails.
      showProgressDialog("Loading...", false);
    } else {
      // Non-notification launches already carry the fragment data, keyed the same way
      // fetchJobOrderWithGroup builds it.
      orderType = bundle.getString("SERVICE-TYPE");
      replaceOrderFragment(bundle);
    }

    callbackManager = CallbackManager.Factory.create();
    updateReferralBanner();
    // The flag is cleared at the end of bindRestaurantResults, so the popup appears once each time
    // the flag is set.
    if(Preferences.getBoolean("CHECKOUT_PAGE",false)) {
      hideSoftKeyboard();
      searchNearbyWhenLocated();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The dialog is dropped only on a real finish, and the reference is cleared so it is not held
    // after the activity is gone.
    if (isFinishing()) {
      if (trackingDialog != null) {
        trackingDialog.dismiss();
        trackingDialog = null;
      }
    }
  }

  public final void replaceOrderFragment(Bundle bundle) {
    if (!StringUtil.isNullOrBlank(orderType)) {
      // For example, "mart" gives MART, while "bills" or any other non-blank text gives BILLS.
      ServiceType serviceType = orderType.equals("mart") ?
          ServiceType.MART :
          ServiceType.BILLS;
      switch (serviceType) {
        case MART:
          // Each value is JSON text parsed by Gson. A missing object key gives null, and list keys
          // default to "[]". A bundle from fetchJobOrderWithGroup never sets
          // CHECKOUTS_PAYMENT_MODE, so that list always arrives empty on the notification path.
          replaceFragment(
              TrackFragment.newInstance(new Gson().fromJson(bundle.getString("CHECKOUT"),
                  Entity.class), new Gson()
                      .fromJson(bundle.getString("JOB-ORDER", ""), Entity.class),
                  new Gson().fromJson(bundle.getString("SHOP", ""), Entity.class),
                  new ArrayList<>(Arrays.asList(new Gson()
                      .fromJson(bundle.getString("DELIVERABLES", "[]"), Entity[].class))),
                  new ArrayList<>(Arrays.asList(new Gson()
                      .fromJson(bundle.getString("REPLACEMENTS", "[]"), Entity[].class))),
                  new ArrayList<>(Arrays.asList(new Gson()
                      .fromJson(bundle.getString("DISCOUNTS", "[]"), Entity[].class))),
                  new ArrayList<>(Arrays.asList(new Gson()
                      .fromJson(bundle.getString("CHECKOUTS_PAYMENT_MODE", "[]"), Entity[].class))),
                  new ArrayList<>(Arrays.asList(new Gson()
                          .fromJson(bundle.getString("JOB_ORDER_CAMPAIGNS", "[]"), Entity[].class)))), false);
          break;
        case BILLS:
          // The bill path reads only BILL, with no default.
          replaceFragment(
              TrackBillFragment.newInstance(new Gson().fromJson(bundle.getString("BILL"),
                  Entity.class)), false);
          break;
      }
    }
  }

  /**
   * Fetches one job order with its related records embedded and rebuilds the same bundle a normal
   * launch carries. It then hands that bundle to replaceOrderFragment. A null body sends the user
   * back to TrackActivity instead.
   */
  public final void fetchJobOrderWithGroup(String jobOrderId) {
    apiController.getJobOrderByIdWithGroup(
        jobOrderId,
        "checkout,shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers",
        new CallbackListener.SingleEntityListener() {
      @Override
      public void onFailed(Object message) {
        hideProgressDialog();
        AppUtil.showError(TrackItemActivity.this, message);
      }

      @Override
      public void onSuccess(Object rawData, List<Object> includedArray) {
        if (rawData != null) {
          Entity data = (Entity) rawData;
          // The checkout and shop are located by the ids in the job order's own relationships,
          // among the included entities of the matching type.
          Entity checkout = AppUtil.getEntity(data.relationships.checkout.data.id,
              AppUtil.getEntitiesByType("checkouts", AppUtil.cast(includedArray)));
          Entity shop = AppUtil.getEntity(data.relationships.shop.data.id,
              AppUtil.getEntitiesByType("shops", AppUtil.cast(includedArray)));
          List<Entity> offers =
              AppUtil.getEntitiesByType("discounts", AppUtil.cast(includedArray));
          List<Entity> deliverables =
              AppUtil.getEntitiesByType("deliverables", AppUtil.cast(includedArray));
          List<Entity> replacements =
              AppUtil.getEntitiesByType("replacements", AppUtil.cast(includedArray));
          List<Entity> jobOrderCampaignVouchers =
                  AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(includedArray));
          hideProgressDialog();

          // The keys must match those replaceOrderFragment reads. Each value has to be JSON it can
          // parse back, so this path depends on Entity.toString producing JSON text.
          Bundle bundle = new Bundle();
          bundle.putString("SERVICE-TYPE", "mart");
          bundle.putString("CHECKOUT", checkout.toString());
          bundle.putString("JOB-ORDER", data.toString());
          bundle.putString("SHOP", shop.toString());
          // Arrays.toString wraps the elements in brackets, so an empty list becomes "[]" and
          // parses back to an empty list.
          bundle.putString("DELIVERABLES", Arrays.toString(deliverables.toArray()));
          bundle.putString("REPLACEMENTS", Arrays.toString(replacements.toArray()));
          bundle.putString("DISCOUNTS", Arrays.toString(offers.toArray()));
          bundle.putString("JOB_ORDER_CAMPAIGNS", Arrays.toString(jobOrderCampaignVouchers.toArray()));
          replaceOrderFragment(bundle);
        } else {
          // With no job order data, the spinner is closed and the user returns to the tracking
          // list.
          hideProgressDialog();
          launchNextPage(TrackItemActivity.this, TrackActivity.class, true);
        }
      }
    });
  }

  public final void searchNearbyWhenLocated() {
    // Both coordinates must be non-blank and not the literal "0.0". For example, a saved LATITUDE
    // "14.5" with LONGITUDE "0.0" skips the search.
    if (!StringUtil.isNullOrBlank(Preferences.getString("LATITUDE", "")) &&
            !StringUtil.isNullOrBlank(Preferences.getString("LONGITUDE", "")) &&
            !Preferences.getString("LATITUDE", "0.0").equalsIgnoreCase("0.0") &&
            !Preferences.getString("LONGITUDE", "0.0").equalsIgnoreCase("0.0")) {
      // Wait briefly, then search around the saved location on the UI thread
      new Thread() {
        public void run() {
          try {
            // An interruption only ends the wait early, and the fetch still runs.
            sleep(2000);
          } catch (InterruptedException e) {
          }
          // The fetch is posted back to the UI thread because its callbacks hide the keyboard,
          // show errors and build a dialog.
          TrackItemActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The location is sent as "latitude,longitude", e.g. "14.5,121.0".
              fetchNearbyRestaurants(
                      Preferences.getString("LATITUDE", "") + "," + Preferences.getString("LONGITUDE", ""));
            }
          });
        }
      }.start();
    }
  }

  public final void fetchNearbyRestaurants(String locationString) {
    // The logged-in session token is used when present; otherwise the temporary token is used.
    Prefkey sessionKeys = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
        Prefkey.session_temporary_token :
        Prefkey.session_token;
    apiController.getNearbyRestaurantDialog(
            Preferences.getString(sessionKeys),
            "6",
            "1",
            locationString,
            "2,km",
            new CallbackListener.MultiEntityBindListener() {
      @Override
      public void onError(Object error) {
        AppUtil.showError(TrackItemActivity.this, error);
      }

      @Override
      public void onSuccess(Object rawData) {
        // The keyboard is hidden before the dialog opens over the screen.
        hideSoftKeyboard();
        bindRestaurantResults(rawData);
      }
    });
  }
  /**
   * Turns the nearby search response into TableAddress entries and shows them in a popup dialog.
   * Each location entry's reservation slots, landmarks, city, restaurant and cuisines are found by
   * matching type and id, case-insensitively, against the response's included array. An entry is
   * added only when both its city and its restaurant are found in included.
   */
  public final void bindRestaurantResults(Object rawData) {

    MultiEntityResponse restaurantResponse = (MultiEntityResponse) rawData;
    for (Entity entity : restaurantResponse.data) {
      timeSlots = new ArrayList<>();
      // A missing slot relation leaves this entry's timeSlots empty.
      Entity[] reservationTimeSlots = entity.relationships.reservation_time_slot.data;
      if (reservationTimeSlots != null) {
        for (Entity scheduleId : reservationTimeSlots) {
          for (Entity included : restaurantResponse.included) {
            if (scheduleId.type.equalsIgnoreCase(included.type) &&
                scheduleId.id.equalsIgnoreCase(included.id)) {
              timeSlots.add(new ReservationTimeSlot(included.id, included.type,
                  included.attributes.day_name, included.attributes.day_of_week,
                  included.attributes.from, included.attributes.to,
                  included.attributes.discount, included.attributes.available_count,
                  included.attributes.used_count,
                  included.attributes.min_seats_per_reservation_count,
                  included.attributes.max_seats_per_reservation_count,
                  included.attributes.status));
            }
          }
        }
      }

      // Slots are ordered by ReservationTimeSlotSort before being stored on the entry.
      if (timeSlots.size() > 0 || !timeSlots.isEmpty()) {
        Collections.sort(timeSlots, new ReservationTimeSlotSort());
      }

      landmarks = new ArrayList<>();
      for (Entity c : entity.relationships.landmarks.data) {
        for (Entity l : restaurantResponse.included) {
          if (c.type.equalsIgnoreCase(l.type) &&
              c.id.equalsIgnoreCase(l.id)) {
            landmarks.add(new Landmarks(l.id, l.type,
                l.attributes.name));
          }
        }
      }
      // Landmarks are ordered by NameCompare, and the cuisines below by CuisinesCompare.
      if (landmarks.size() > 0) {
        Collections.sort(landmarks, new NameCompare());
      }

      for (Entity cityId : restaurantResponse.included) {
        if (cityId.id.equalsIgnoreCase(entity.relationships.city.data.id) &&
            cityId.type.equalsIgnoreCase(entity.relationships.city.data.type)) {
          City city = new City();
          city.setId(cityId.id);
          city.setType(cityId.type);
          city.setName(cityId.attributes.name);
          // Priority is stored as text, e.g. a numeric priority 3 becomes "3".
          city.setPriority(String.valueOf(cityId.attributes.priority));

          // Only after the city matches is the restaurant looked up, so the entry is built inside
          // both matches.
          for (Entity restaurantId : restaurantResponse.included) {
            if (restaurantId.id.equalsIgnoreCase(entity.relationships.restaurant.data.id) &&
                restaurantId.type.equalsIgnoreCase(entity.relationships.restaurant.data.type)) {

              cuisines = new ArrayList<>();
              for (Entity c : restaurantId.relationships.cuisines.data) {
                for (Entity l : restaurantResponse.included) {
                  if (c.type.equalsIgnoreCase(l.type) &&
                      c.id.equalsIgnoreCase(l.id)) {
                    cuisines.add(new Cuisines(l.id, l.type,
                        l.attributes.name, l.attributes.slug));
                  }
                }
              }
              if (cuisines.size() > 0) {
                Collections.sort(cuisines, new CuisinesCompare());
              }
              Restaurant restaurant = new Restaurant();
              restaurant.setId(restaurantId.id);
              restaurant.setType(restaurantId.type);
              restaurant.setName(restaurantId.attributes.name);
              restaurant.setShort_address(restaurantId.attributes.short_address);
              restaurant.setAtmosphere(restaurantId.attributes.atmosphere);
              restaurant.setPrice_rating(restaurantId.attributes.price_rating);
              restaurant.setDescription(restaurantId.attributes.description);
              restaurant.setSlug(restaurantId.attributes.slug);
              restaurant.setImage1_url(restaurantId.attributes.image1_url);
              restaurant.setImage2_url(restaurantId.attributes.image2_url);
              restaurant.setImage3_url(restaurantId.attributes.image3_url);
              restaurant.setImage4_url(restaurantId.attributes.image4_url);
              restaurant.setImage5_url(restaurantId.attributes.image5_url);
              // The cuisines list built just above belongs to this restaurant.
              restaurant.setCuisinesList(cuisines);

              // The entry carries this location's own slots and landmarks together with the
              // resolved restaurant and city.
              tableAddresses.add(new TableAddress(entity.id, entity.type,
                  entity.attributes.address1, entity.attributes.address2,
                  entity.attributes.landmark, entity.attributes.status,
                  entity.attributes.description, entity.attributes.terms_and_conditions,
                  entity.attributes.what_to_do, entity.attributes.latitude,
                  entity.attributes.longitude,
                  // custom for operation hours
                  entity.attributes.monday_opening_hour, entity.attributes.monday_closing_hour,
                  entity.attributes.tuesday_opening_hour, entity.attributes.tuesday_closing_hour,
                  entity.attributes.wednesday_opening_hour,
                  entity.attributes.wednesday_closing_hour,
                  entity.attributes.thursday_opening_hour, entity.attributes.thursday_closing_hour,
                  entity.attributes.friday_opening_hour, entity.attributes.friday_closing_hour,
                  entity.attributes.saturday_opening_hour,
                  entity.attributes.saturday_closing_hour,
                  entity.attributes.sunday_opening_hour, entity.attributes.sunday_closing_hour,
                  entity.attributes.operation_hours,
                  entity.attributes.monthly_popular_score, restaurant, city, timeSlots, landmarks,
                  entity.attributes.this_week_discounted_percentages));

            }
          }
        }
      }
    }

    {
      // The dialog is built even when no entries were found, so it can open with an empty list.
      trackingDialog = new Dialog(this);
      trackingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      //When you call requestWindowFeature(), it must be called before you add content to the
      // window
      //Get the view
      final View layoutView =
              LayoutInflater.from(this).inflate(R.layout.dialog_table_tracking, null,
                      false);

      trackingDialog.setContentView(layoutView);
      Window window = trackingDialog.getWindow();

      // A transparent window background lets the inflated layout's own shape show.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setGravity(Gravity.CENTER);

      DisplayMetrics metrics = this.getResources().getDisplayMetrics();
      // The window is sized from the screen: a 1080x2340 display gives a 972x1638 dialog.
      int width = (int) (metrics.widthPixels * 0.9);
      int height = (int) (metrics.heightPixels * 0.7);
      window.setLayout(width, height);

      // The dialog closes on back or on a tap outside it.
      trackingDialog.setCancelable(true);
      trackingDialog.setCanceledOnTouchOutside(true);

      TextView tvViewDiscounts = (TextView) layoutView.findViewById(R.id.tv_view_discounts);
      RecyclerView rvDiscounts = (RecyclerView) layoutView.findViewById(R.id.rv_discount);
      rvDiscounts.setLayoutManager(new LinearLayoutManager(trackingDialog.getContext(), LinearLayoutManager.VERTICAL, false));

      tvViewDiscounts.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // ISMAINPAGE is set before the table menu opens.
          Preferences.setBoolean("ISMAINPAGE", true);
          Intent intent = new Intent(TrackItemActivity.this, MetroTableMenuActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
      });

      // The adapter is given the shared tableAddresses list, and a tapped row opens that
      // restaurant's details.
      restaurantAdapter =
              new PopUpRestaurantAdapter(TrackItemActivity.this, tableAddresses);
      rvDiscounts.setAdapter(restaurantAdapter);
      restaurantAdapter.notifyDataSetChanged();
      restaurantAdapter.setCallback(object -> {
        openRestaurantDetails(object);
      });
      trackingDialog.show();
      tableAddresses.isEmpty();
      String message = "setItems NULL: " + tableAddresses;
      // Clearing the flag and coordinates stops the popup from showing again, since a later
      // searchNearbyWhenLocated fails its blank check.
      Preferences.setBoolean("CHECKOUT_PAGE", false);
      Preferences.setString("LATITUDE", "");
      Preferences.setString("LONGITUDE", "");
    }
  }

  /**
   * Opens the restaurant details screen for a tapped dialog row. The entry is saved to preferences
   * as text and also passed as an intent extra. timePosition is reset to -1 before the screen
   * opens.
   */
  private void openRestaurantDetails(Object object){
    TableAddress item = (TableAddress) object;
    Intent intent;

    Preferences.setString("restaurant_details", item.toString());
    Preferences.setInt("timePosition", -1);
    intent = new Intent(TrackItemActivity.this, RestaurantDetailsActivity.class);
    intent.putExtra("restaurant_details", item);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("TEST","0");
    startActivity(intent);
  }

  /**
   * A tap on the invite footer opens the referral screen without finishing this one.
   */
  @OnClick(R.id.llFooter)
  public void onFooterClick() {
    CrashLogger.logUserAction(CrashLogger.getId(llFooter));
    launchNextPage(this, CustomerReferActivity.class, false);
  }

  @OnClick(R.id.llFooterFB)
  public void onShareFacebookClick() {
    // When the Facebook SDK cannot show a link share dialog, the tap does nothing.
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      // The share text is filled with the profile's first name.
      String message = String.format(getString(R.string.share_message_sytevo_free_delivery_complete), profile.attributes.first_name);

      shareFacebookPost(message, Uri.parse(getReferralLink()));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow behaves exactly like back.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The profile is reloaded so the banner reflects referrals used while this screen was hidden.
    profile = getProfile();

    updateReferralBanner();
  }

  public final void updateReferralBanner() {
    // A positive remaining count shows the invite footer; the Facebook footer stays hidden in both
    // branches.
    if (profile.attributes.referrals_remaining > 0) {
      llFooter.setVisibility(View.VISIBLE);
      llFooterFB.setVisibility(View.GONE);

      title.setText("Get ₱2000 Free");
      content.setText("Send friends ₱200. Get ₱200 back!");
    } else {
      llFooter.setVisibility(View.GONE);
      llFooterFB.setVisibility(View.GONE);
    }
  }
}

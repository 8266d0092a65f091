/*
 * Runs the delivery-schedule screen for one shop: it asks the controller for delivery slots on
 * every resume, receives the answer through the event bus, and fills a horizontal weekday list and
 * a vertical hours list. Restoring a slot saved for this delivery (keyed by deliverySlotMultiple)
 * takes priority; otherwise the next available slot is chosen and written to the shared checkout.
 * Tapping a weekday or an hour writes the chosen slot into the checkout as well. Tapping an hour
 * also opens a dialog listing per-shop service and delivery fees built from the checkout headers.
 * The field entities always holds the slot list currently shown, and selection indexes into it.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.Checkout;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Promo;
import com.sytevo.sytevo.model.Schedule;
import com.sytevo.sytevo.model.ServiceFeeItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.DeliveryFeeAdapter;
import com.sytevo.sytevo.ui.mart.adapter.HoursAdapter;
import com.sytevo.sytevo.ui.mart.adapter.WeekdayAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ScheduleActivity extends BaseActivity implements HoursAdapter.OnClickDeliveryIcon {


    /**
     * Intent extra holding the selected shop as JSON; onCreate parses it and reads its id, so the
     * extra must be present.
     */
    public static String SELECTED_SHOP = "selected_shop";
    /**
     * Preferences key for a JSON array of shops; when the key is absent, no shop gets the
     * free-delivery label from this source.
     */
    public static String FREE_DELIVERY_SHOPS = "FREE_DELIVERY_SHOPS";
    /**
     * Preferences key read in selectDeliverySlot with default 0, so a missing value makes the slot
     * part of the delivery fee zero.
     */
    public static String MULTIPLIER = "MULTIPLIER";
    /**
     * Intent extra (default 0) that keys this delivery in the checkout's per-delivery slot and day
     * maps.
     */
    public static String SHOP_DELIVERY_SLOT_MULTIPLE = "delivery_slot_id_multi";

    public static String SHOP_CLOSED = "closed";
    public static String SHOP_NEXT_WEEK = "next-week";
    public static String SHOP_LATER_THIS_WEEK = "later-this-week";
    public static String SHOP_TOMORROW = "tomorrow";
    public static String SHOP_OPENING_SOON = "opening-soon";
    /**
     * Compared with a shop's shopping_fee_kind to choose the tiered percentage fee over the flat
     * fee.
     */
    public static String SHOP_FREE_KIND_PERCENTAGE = "percentage";

  /**
   * Fee type passed to AppUtil.getTotalFeeCampaign when computing each shop's delivery fee.
   */
  public static String SHOP_DELIVERY_FEE_TYPE= "delivery-fee-per-shop";




    @BindView(R.id.recyclerViewWeekday)
    public RecyclerView recyclerViewWeekday;
    @BindView(R.id.recyclerViewHours)
    public RecyclerView recyclerViewHours;
    @BindView(R.id.text_delivery_fee_label)
    public TextView textDeliveryFeeLabel;
    @BindView(R.id.container)
    public NestedScrollView container;
    @BindView(R.id.text_schedule_announcement_label)
    public MaterialTextView textScheduleAnnouncement;
    @BindView(R.id.cl_schedule_announcement)
    public ConstraintLayout clScheduleAnnouncement;
    @BindView(R.id.grpScheduleHours)
    public Group grpScheduleHours;
    @BindView(R.id.clFullSlotsError)
    public ConstraintLayout clFullSlotsError;
    @BindView(R.id.pdSchedule)
    public ProgressBar pdSchedule;
    @BindView(R.id.tvNotAvailableToday)
    public MaterialTextView tvNotAvailableToday;

    public WeekdayAdapter weekdayAdapter;
    public HoursAdapter hoursAdapter;
    /**
     * Filtered slot days from the latest response; the field is replaced on each successful
     * response.
     */
    public List<Schedule> schedules = new ArrayList<>();
    /**
     * Copy of the filtered days that backs the weekday list; positions from the weekday adapter
     * index into it.
     */
    public List<Schedule> weekdaySchedules = new ArrayList<>();
    /**
     * Slots of the day currently shown in the hours list; selectDeliverySlot and the fee dialog
     * index into this list by adapter position.
     */
    public List<Entity> entities = new ArrayList<>();
    private List<Entity> initialMultiDeliverySlots = new ArrayList<>();
    private Set<String> shopClosed = new HashSet<>();
    public LinearLayoutManager linearLayoutManager;
    public int deliverySlotMultiple;

    @Inject
    public EventBus eventBus;

    @Inject
    public ApiController controller;

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        toolbarShowWithBack(getString(R.string.delivery_schedule));
        // Default 0 means the key-0 delivery entry when the extra is missing.
        deliverySlotMultiple = getIntent().getIntExtra(SHOP_DELIVERY_SLOT_MULTIPLE, 0);
        boolean showFreeDeliveryLabel = false;


        // Parsed once here and reused for the free-delivery check, the hours adapter and the
        // announcement banner.
        Entity selected_shop = new Gson().fromJson(getIntent().getStringExtra(SELECTED_SHOP), Entity.class);

        // Starts with the still-empty schedules list; days arrive later through
        // updateWeekdayAdapter when the response comes in.
        weekdayAdapter = new WeekdayAdapter(this, schedules);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewWeekday.setLayoutManager(linearLayoutManager);
        recyclerViewWeekday.setAdapter(weekdayAdapter);
        // Runs only on a weekday tap, after onCreate has finished, so hoursAdapter is already set.
        // It shows the tapped day's slots with no row marked (-1) and puts the first available
        // slot into the checkout. When the day has none (-1), it hides the fee label and leaves
        // the checkout unchanged.
        weekdayAdapter.setListener((object, position) -> {
            weekdayAdapter.updateWeekdayAdapter(weekdaySchedules, position);
            weekdayAdapter.updateSlotsMessage(false);
            List<Entity> tempEntities;
            tempEntities = weekdaySchedules.get(position).entities;
            entities = tempEntities;
            int posAvailable = AppUtil.getNextAvailablePosition(tempEntities);
            hoursAdapter.updateHoursAdapter(tempEntities, -1);

            textDeliveryFeeLabel.setVisibility(posAvailable == -1 ? View.GONE : View.VISIBLE);
            if (posAvailable != -1) {
                getCheckout().setDelivery_slot_id(tempEntities.get(posAvailable));
                getCheckout().setDeliverySlotIdMultiple(deliverySlotMultiple, tempEntities.get(posAvailable));
            }

        });

        // Kept as a fallback so the parse below sees an empty array if the stored value is
        // missing.
        String free_delivery_shops_string = "[]"; // default to an empty json array

        List<Entity> free_delivery_shops = new ArrayList<>();
        if (Preferences.contains(FREE_DELIVERY_SHOPS)) {
            free_delivery_shops_string = Preferences.getString(FREE_DELIVERY_SHOPS, free_delivery_shops_string);
            free_delivery_shops = Arrays.asList(new Gson().fromJson(free_delivery_shops_string, Entity[].class));
        }


        // The label is shown when the selected shop id appears among the stored free-delivery
        // shops.
        for (Entity shop : free_delivery_shops) {
            if (shop.id.equals(selected_shop.id)) {
                showFreeDeliveryLabel = true;
                break;
            }
        }

        // The promo is kept in the checkout as JSON. Gson gives null for a null string, so the
        // null check also covers "no promo".
        Promo promo = new Gson().fromJson(getCheckout().promo, Promo.class);
        if (promo != null && promo.coupon.attributes.isFreeDelivery) {

            for (Entity shop: promo.shops) {

                if (shop.id.equalsIgnoreCase(selected_shop.id)) {
                    showFreeDeliveryLabel = true;
                    break;
                }
            }

        }


        // The activity passes itself as the click listener, so taps on an hour row come back
        // through onClickDeliveryIcon.
        hoursAdapter = new HoursAdapter(this, entities, this, selected_shop, showFreeDeliveryLabel, deliverySlotMultiple);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);

        recyclerViewHours.setLayoutManager(mLayoutManager);
        recyclerViewHours.setAdapter(hoursAdapter);
        weekdayAdapter.notifyDataSetChanged();

        // Done at creation time because the banner depends only on the shop from the intent, not
        // on fetched slots.
        showTimeSlotAnnouncement(selected_shop);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the request is sent lets the response reach
        // onMultipleEntityResponseWrapperReceiver. Unregistering in onPause means a response that
        // arrives while paused does not reach this screen, and each resume fetches again.
        eventBus.register(this);
        controller.get_delivery_slots(Request.DELIVERY_SLOTS);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper response) {

        // The bus carries responses for other requests too, so only DELIVERY_SLOTS results are
        // handled.
        if (response.request != null && response.request.equals(Request.DELIVERY_SLOTS)) {
            if (response.responseStatus.equals(ResponseStatus.SUCCESS)) {
                weekdaySchedules.clear();
                schedules = AppUtil.getFilteredSchedule(Arrays.asList(response.result.data));
                if (schedules.size() > 0) {
                    // When every day is full, the hours group and scroll container are hidden and
                    // the full-slots view is shown instead.
                    if (hasAvailableSchedule(schedules)) {
                        grpScheduleHours.setVisibility(View.VISIBLE);
                        clFullSlotsError.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                    } else {
                        grpScheduleHours.setVisibility(View.GONE);
                        clFullSlotsError.setVisibility(View.VISIBLE);
                        pdSchedule.setVisibility(View.GONE);
                        container.setVisibility(View.GONE);
                    }
                    weekdaySchedules.addAll(schedules);
                    // Gets the day to highlight first. The list is scrolled only for positions
                    // past 3; earlier days stay at the start.
                    int pos = AppUtil.getNextAvailableSchedulePosition(weekdaySchedules, true);
                    weekdayAdapter.updateWeekdayAdapter(weekdaySchedules, pos);
                    if (linearLayoutManager != null && pos > 3)
                        linearLayoutManager.scrollToPosition(pos);
                    // Today counts as available only when the first available day (flag false) is
                    // position 0.
                    weekdayAdapter.updateIsTodayAvailable(AppUtil.getNextAvailableSchedulePosition(weekdaySchedules, false) == 0);

                    // The next-day note appears only when today has no slot but some later day
                    // does.
                    if (AppUtil.getNextAvailableSchedulePosition(weekdaySchedules, false) != 0 && hasAvailableSchedule(schedules)) {
                        tvNotAvailableToday.setVisibility(View.VISIBLE);
                        tvNotAvailableToday.setText(String.format(getString(R.string.note_next_day), AppUtil.getNextDay(schedules)));
                    } else
                        tvNotAvailableToday.setVisibility(View.GONE);
                    if (entities != null)
                        entities = weekdaySchedules.get(pos).entities;

                    // Shows the highlighted day's slots with no row marked; the fee label is
                    // hidden when that day has no free slot.
                    if (entities != null) {
                        int i = AppUtil.getNextAvailablePosition(entities);
                        hoursAdapter.updateHoursAdapter(entities, -1);
                        textDeliveryFeeLabel.setVisibility(i == -1 ? View.GONE : View.VISIBLE);

                    }


                    // Loads the slot previously saved for this delivery from the static
                    // per-delivery map. A missing entry parses to null, which sends control to the
                    // auto-select branch below.
                    Entity selectedDeliverySlot = new Gson().fromJson(Checkout.sparse_selected_delivery_schedule.get(deliverySlotMultiple), Entity.class);

                    if (getCheckout().selected_delivery_schedule != null && selectedDeliverySlot != null) {
                        // Dates are compared as readable strings, so both sides go through the
                        // same conversion before the equals check.
                        String selectedDate = Checkout.sparse_selected_day.get(deliverySlotMultiple);
                        int i = -1;
                        int j = -1;
                        // keeps searching later days until the selected slot itself is found
                        scheduleLoop:
                        for (Schedule s : weekdaySchedules) {
                            String strDate = DateUtils.convertDeliveryDateToReadableString(s.date);
                            String strSelectedDate = DateUtils.convertDeliveryDateToReadableString(selectedDate);
                            if (strDate.equals(strSelectedDate)) {
                                i = weekdaySchedules.indexOf(s);
                                for (Entity e : s.entities) {

                                    if (selectedDeliverySlot.attributes.datetime.equals(e.attributes.datetime)) {
                                        j = s.entities.indexOf(e);
                                        entities = s.entities;
                                        break scheduleLoop;
                                    }
                                }
                            }
                        }
                        // Fallback when neither the saved day nor the saved slot was found: the
                        // first available day wins. Once i is set, the guard stops later days from
                        // overwriting it. If the saved day matched but its slot did not, i is
                        // already set, so this is skipped and that day is shown with j = -1.
                        if (i == -1 && j == -1) {
                            for (Schedule s : weekdaySchedules) {
                                if (i == -1 && j == -1) {
                                    if (s.isAvailable()) {
                                        i = weekdaySchedules.indexOf(s);
                                        j = AppUtil.getNextAvailablePosition(s.entities);
                                        textDeliveryFeeLabel.setVisibility(j == -1 ? View.GONE : View.VISIBLE);
                                        entities = s.entities;
                                    }
                                }
                            }
                        }
                        // i and j can both still be -1 here when no day is available.
                        weekdayAdapter.updateWeekdayAdapter(i);
                        weekdayAdapter.updateSlotsMessage(false);
                        hoursAdapter.updateHoursAdapter(entities, j);
                        if (linearLayoutManager != null && i > 3)
                            linearLayoutManager.scrollToPosition(i);

                    } else {
                        // No saved slot: the first available slot of the day shown is written to
                        // the checkout. A -1 position or an empty list throws, and the exception
                        // is caught, so the checkout keeps its previous slot.
                        if (AppUtil.getNextAvailableSchedulePosition(weekdaySchedules, false) != -1) {
                            try {
                                getCheckout().setDelivery_slot_id(entities.get(AppUtil.getNextAvailablePosition(entities)));
                                getCheckout().setDeliverySlotIdMultiple(deliverySlotMultiple, entities.get(AppUtil.getNextAvailablePosition(entities)));
                            } catch (IndexOutOfBoundsException exception) {
                                exception.getLocalizedMessage();
                            }
                        } else {
                            // No day is available at all: shows the day at index 1, or index 0
                            // when only one day exists (size 1 gives min(1, 0) = 0).
                            entities = weekdaySchedules.get(Math.min(1, weekdaySchedules.size() - 1)).entities;
                            hoursAdapter.updateHoursAdapter(entities, -1);
                            hoursAdapter.updateShowFullTimeSlotMessage(false);

                        }
                    }

                    if (hasAvailableSchedule(schedules)) {
                        container.setVisibility(View.VISIBLE);
                    }


                } else {
                    // schedules is empty in this branch, so hasAvailableSchedule returns false and
                    // the container is not made visible here.
                    if (hasAvailableSchedule(schedules)) {
                        container.setVisibility(View.VISIBLE);
                    }
                    recyclerViewHours.setVisibility(View.GONE);
                    AppUtil.showError(ScheduleActivity.this, response.errorResponse);

                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true on the first available day; an empty list gives false.
     */
    public final boolean hasAvailableSchedule(List<Schedule> schedules) {
        for (Schedule schedule : schedules) {
            if (schedule.isAvailable()) {
                return true;
            }
        }
        return false;

    }


    /**
     * index must be a position in the current entities list, which matches the hours adapter rows.
     * The delivery fee is the slot fee times the MULTIPLIER preference plus the premium fee; for
     * example, fee 500, multiplier 2 and premium 100 give 1100.
     */
    public final void selectDeliverySlot(int index) {

        getCheckout().setDelivery_slot_id(entities.get(index));
        getCheckout().setDeliverySlotIdMultiple(deliverySlotMultiple, entities.get(index));
        getCheckout().setDelivery_fee(entities.get(index).attributes.fee_in_cents * Preferences.getInt(MULTIPLIER, 0) + getCheckout().snrDeliveryPremiumFee);
        getCheckout().setFeeInCents(entities.get(index).attributes.fee_in_cents);

    }

    @Override
    public void onClickDeliveryIcon(Entity entity, int position) {

        // The slot is stored as soon as the row is tapped, so the checkout holds it however the
        // dialog is later closed.
        selectDeliverySlot(position);


        // Step 1:  You want to get the SERVICEFEE for the per shop based on headers

        // Step 2: From previous step you will see a service fee based on per shop,
        //         and you will add each service fee to a list then a pass on SERVICE FEE DIALOG


        ArrayList<ServiceFeeItem> headerItems = new ArrayList<>();
        // Both values are overwritten for each matching header, so nothing carries over between
        // shops.
        long shopTotal = 0;
        long shopFeeInCent = 0;


        List<Header> headers = new ArrayList<>();
        if (getCheckout().headers != null) {
            // The reverse changes the order in which shops appear in the dialog relative to the
            // stored headers.
            headers = new ArrayList<>(Arrays.asList(new Gson().fromJson(getCheckout().headers, Header[].class)));
            Collections.reverse(headers);
        }

        // Getting all the details needed from Header
        for (Header header : headers) {

            // Reset for each header, so a shop with no matching promotion gets no discount.
            long appliedCoupon = 0;
            String storeIdFromHeader = header.shop.id;
            // Only headers whose shop id equals the stored shop id become dialog items.
            String shoppingFeeUniqueIdFromHeader =  Preferences.getString(Prefkey.shop_id_multiple);

            if(storeIdFromHeader.equals(shoppingFeeUniqueIdFromHeader)) {

                ServiceFeeItem serviceFeeItem = new ServiceFeeItem();
                serviceFeeItem.shop = header.shop;


                shopTotal = header.total;
                // A discount applies only when both the coupon id and the promo are non-blank. If
                // several promotions name this shop, the last one in the list wins.
                if (!StringUtil.isNullOrBlank(getCheckout().coupon_id) && !StringUtil.isNullOrBlank(getCheckout().promo)) {
                    Promo promo = new Gson().fromJson(getCheckout().promo, Promo.class);
                    for (Entity promotion : promo.promotions) {
                        if (header.shop.id.equals(promotion.relationships.shop.data.id)) {
                            appliedCoupon = promotion.attributes.promotion_discount_in_cents;
                        }
                    }
                }


                /* Shopping Fee Calculation */

                if (header.shop.attributes.shopping_fee_kind.equals(SHOP_FREE_KIND_PERCENTAGE)) {

                    // The tier is chosen on the total after the coupon. For example, total 10000,
                    // threshold 5000, tier1 0.1 and tier2 0.05: since 10000 > 5000, the fee is
                    // 10000 × 0.05 = 500.
                    double tier1 = header.shop.attributes.shopping_fee_tier_one_percentage;
                    double tier2 = header.shop.attributes.shopping_fee_tier_two_percentage;
                    double threshold = StringUtil.convertToDouble(header.shop.attributes.shopping_fee_tier_two_percentage_threshold_in_cents);

                    long total = shopTotal - appliedCoupon;

                    shopFeeInCent = StringUtil.convertToDouble(total) <= threshold
                            ? StringUtil.convertToLong(StringUtil.convertToDouble(total) * tier1)
                            : StringUtil.convertToLong(StringUtil.convertToDouble(total) * tier2);

                } else {
                    // Non-percentage shops use the flat shopping fee unchanged, and the coupon
                    // does not affect it.
                    shopFeeInCent = header.shop.attributes.shopping_fee_in_cents;
                }


                /* Delivery Fee Calculation */

                long shopDeliveryFeeInCent = AppUtil.getTotalFeeCampaign(header, serviceFeeItem, SHOP_DELIVERY_FEE_TYPE, this);


                // Building SERVICE FEE Item pass to Dialog
                serviceFeeItem.delivery_fee_per_shop = shopDeliveryFeeInCent;
                serviceFeeItem.service_fee = shopFeeInCent;
                headerItems.add(serviceFeeItem);

            }

        }




        // Showing the Delivery Fee Dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delivery_fee);
        LinearLayout llDeliveryFeeDialog = dialog.findViewById(R.id.llDeliveryFeeDialog);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        // The dialog is 85 percent of the screen width; a 1080 px screen gives 918.
        int width = (int) (getResources().getDisplayMetrics().widthPixels*0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        SimpleDraweeView simpleDraweeView = dialog.findViewById(R.id.ivThumbnail);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager dialogLayoutManager = new LinearLayoutManager(this);
        dialogLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(dialogLayoutManager);
        // The adapter receives the same entities list and tapped position that selectDeliverySlot
        // used.
        recyclerView.setAdapter(new DeliveryFeeAdapter(this, headerItems, entities, position, 1));
        TextView btnOkay = dialog.findViewById(R.id.btnOkay);

        // This section is kept hidden, so only the fee list, image and Okay button are shown.
        llDeliveryFeeDialog.setVisibility(View.GONE);

        dialog.setOnShowListener(dialogInterface -> {
            simpleDraweeView.setImageURI("res:///" + R.drawable.dialog_delivery_fee_image);
        });

        dialog.show();
        btnOkay.setOnClickListener(view -> {

            dismissDialogAndSelectSlot(dialog, position, view);

        });
    }


    /**
     * Does nothing when the announcement text is null or blank. Background and border colours are
     * applied only when both are set; otherwise the drawable has no colour. Text colour is applied
     * independently.
     */
    public final void showTimeSlotAnnouncement(Entity shop) {

        if(!StringUtil.isNullOrBlank(shop.attributes.checkout_time_slot_announcement)) {

            GradientDrawable gradientDrawable = new GradientDrawable();

            if(shop.attributes.checkout_time_slot_announcement_background_color != null) {
                if(shop.attributes.checkout_time_slot_announcement_border_color != null) {
                    gradientDrawable.setColor(AppUtil.parseColor(shop.attributes.checkout_time_slot_announcement_background_color));
                    // The border is 1 px wide.
                    gradientDrawable.setStroke(1, AppUtil.parseColor(shop.attributes.checkout_time_slot_announcement_border_color));
                }
            }

            if(shop.attributes.checkout_time_slot_announcement_text_color != null) {
                textScheduleAnnouncement.setTextColor(AppUtil.parseColor(shop.attributes.checkout_time_slot_announcement_text_color));
            }

            clScheduleAnnouncement.setBackground(gradientDrawable);
            textScheduleAnnouncement.setText(shop.attributes.checkout_time_slot_announcement);

            clScheduleAnnouncement.setVisibility(View.VISIBLE);
        }

    }

    /* Action that requires to dismiss the Dialog and execute **/
    private void dismissDialogAndSelectSlot(Dialog dialog, int position, View view){

        // Dismissing first and then storing the slot means the checkout ends up with the tapped
        // row even if it changed while the dialog was open.
        dialog.dismiss();
        selectDeliverySlot(position);

    }


}

/*
 * Shows one table reservation passed in through the intent and lets the user open its details,
 * cancel it, or use a referral footer. onCreate binds the views, builds a presenter over a
 * cancel-booking interactor and the injected controller, reads the reservation extra, then fills
 * the screen through bindReservation and updateFooter. Cancelling goes through a confirmation
 * dialog to presenter.getData. The answer comes back through the PostDataView callbacks: setData
 * redraws the card in its cancelled state and setDataError shows the error. The reservation field
 * is the state that all of these paths share.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.base.singleentity.BindPostPresenterImpl;
import com.sytevo.sytevo.base.singleentity.PostDataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.table.ReservationCancelItem;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.table.interactor.BindCancelBookingInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class MetroTableTrackingActivity extends BaseActivity implements PostDataView {

    /**
     * Read once when the instance is built, before onCreate runs. updateFooter and the share
     * action read its referral count and first name.
     */
    public Entity profile = getProfile();

    @Inject
    public ApiController controller;

    public BindPresenter presenter;

    @BindView(R.id.btn_booking)
    public Button btn_booking;

    @BindView(R.id.btn_cancel)
    public Button btn_cancel;

    @BindView(R.id.iv_restaurant_image)
    public ImageView iv_restaurant_image;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_address)
    public TextView tv_address;

    @BindView(R.id.tv_code)
    public TextView tv_code;

    @BindView(R.id.tv_people)
    public TextView tv_people;

    @BindView(R.id.tv_date)
    public TextView tv_date;

    @BindView(R.id.tv_discount)
    public TextView tv_discount;

    @BindView(R.id.tv_header_cancelled)
    public TextView tv_header_cancelled;

    /**
     * Holds the reservation from the intent extra. Every binder and click handler reads it, and
     * setData writes its new status.
     */
    public Reservations reservation;


    @BindView(R.id.llFooter)
    public RelativeLayout llFooter;

    @BindView(R.id.llFooterFB)
    public RelativeLayout llFooterFB;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.content)
    public TextView content;


    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_tracking);
        // Views must be bound before bindReservation and updateFooter touch them below.
        ButterKnife.bind(this);

        toolbarShowWithClose("Your MetroRestaurants Booking");
        new ShareDialog(this);

        // The presenter reports back to this activity as the PostDataView, so setData and
        // setDataError below are its callbacks.
        presenter = new BindPostPresenterImpl(this, new BindCancelBookingInteractorImpl(), controller);

        Intent intent = getIntent();
        // The reservation is read only when the extras carry the reservation_details key, the same
        // key continueClick uses to pass it on.
        if ( intent != null && intent.getExtras().containsKey("reservation_details") ) {
            reservation = (Reservations) intent.getSerializableExtra("reservation_details");
        }
        bindReservation();
        updateFooter();

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setData(SingleEntityResponse result) {

        Glide.with(SyteVo.context).load(StringUtil.trimUrlByHeight(reservation.getTableAddress().getRestaurant().getImage1_url(),120)).into(iv_restaurant_image);

        tv_name.setText(reservation.getTableAddress().getRestaurant().getName());

        tv_address.setText(reservation.getTableAddress().getLandmark() + " , " + reservation.getTableAddress().getCities().getName());

        tv_code.setText("CODE: " + reservation.getCode());

        double percent = Double.parseDouble(reservation.getOriginal_discount()) * 100;
        DecimalFormat f = new DecimalFormat("###.#");

        tv_discount.setText(f.format(percent) + "% off");

        if (DateUtils.isToday(reservation.getReserved_on())) {
            tv_date.setText("Today · " + DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on()));
        } else if (DateUtils.isTomorrow(reservation.getReserved_on())){
            tv_date.setText("Tomorrow · "+ DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on()));
        } else{
            tv_date.setText(DateUtils.getTableMetroRestaurantBookingFormat(reservation.getReserved_on()));
        }

        if (reservation.getNumber_of_seats().equalsIgnoreCase("1")){
            tv_people.setText(reservation.getNumber_of_seats() + " person");
        } else {
            tv_people.setText(reservation.getNumber_of_seats() + " people");
        }

        tv_header_cancelled.setVisibility(View.VISIBLE);
        btn_cancel.setVisibility(View.GONE);

        // The header is forced visible above whatever this status is. The value only updates the
        // reservation object that continueClick passes on.
        reservation.setStatus(result.data.attributes.status);

        Preferences.setBoolean("TABLE_TRACKER_NOTIFICATION", false);

    }

    public final void updateFooter() {
        // Users with referrals left see the referral footer with its fixed texts. At zero or
        // below, the share footer is shown instead, so exactly one of the two is visible
        // afterwards.
        if (profile.attributes.referrals_remaining > 0) {

            llFooter.setVisibility(View.VISIBLE);
            llFooterFB.setVisibility(View.GONE);

            this.title.setText("Get ₱2000 Free");
            this.content.setText("Send friends ₱200. Get ₱200 back!");
        } else {
            llFooter.setVisibility(View.GONE);
            llFooterFB.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDataError(Object error) {
        AppUtil.showError(this, error);
    }

    @OnClick(R.id.btn_booking)
    public void continueClick(Button v) {
        Intent i = new Intent(this, MetroTableBookingDetails.class);
        i.putExtra("reservation_details", reservation);
        startActivity(i);
    }

    /**
     * Fills every card field from the reservation. It expects a non-null reservation with nested
     * table address, restaurant and city objects, and a numeric original_discount string.
     */
    public final void bindReservation() {

        Glide.with(SyteVo.context).load(StringUtil.trimUrlByHeight(reservation.getTableAddress().getRestaurant().getImage1_url(),120)).into(iv_restaurant_image);

        tv_name.setText(reservation.getTableAddress().getRestaurant().getName());
        tv_address.setText(reservation.getTableAddress().getLandmark() + " , " + reservation.getTableAddress().getCities().getName());

        tv_code.setText("CODE: " + reservation.getCode());

        // The discount is a fraction string. For example, "0.25" becomes 25.0, which the ###.#
        // pattern prints as 25, while "0.125" gives 12.5.
        double percent = Double.parseDouble(reservation.getOriginal_discount()) * 100;
        DecimalFormat f = new DecimalFormat("###.#");

        tv_discount.setText(f.format(percent) + "% off");

        // A date that is today or tomorrow gets a relative label plus the time. Any other date
        // uses the booking format.
        if (DateUtils.isToday(reservation.getReserved_on())) {
            tv_date.setText("Today · " + DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on()));
        } else if (DateUtils.isTomorrow(reservation.getReserved_on())){
            tv_date.setText("Tomorrow · "+ DateUtils.convertDeliveryDateToReadableTimeString(reservation.getReserved_on()));
        } else{
            tv_date.setText(DateUtils.getTableMetroRestaurantBookingFormat(reservation.getReserved_on()));
        }

        // The seat count is a string, and only exactly "1" takes the singular, so "2" prints "2
        // people".
        if (reservation.getNumber_of_seats().equalsIgnoreCase("1")){
            tv_people.setText(reservation.getNumber_of_seats() + " person");
        } else {
            tv_people.setText(reservation.getNumber_of_seats() + " people");
        }

        // A cancelled booking shows the cancelled header and loses the cancel button. An attended
        // one only loses the button, and any other status leaves both as laid out.
        if (reservation.getStatus().equalsIgnoreCase("cancelled")){
            tv_header_cancelled.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
        } else if (reservation.getStatus().equalsIgnoreCase("attended")){
            btn_cancel.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.btn_cancel)
    public void cancelClick(Button btn_cancel) {
        // YES routes to confirmCancel, while NO only closes the dialog with no request.
        AppUtil.createAlert(this, "Cancel Booking?", "Are you sure you want to cancel your booking?")
            .setNegativeButton("NO", null)
            .setPositiveButton("YES", (dialog, which) -> confirmCancel(dialog, which))
            .show();
    }

    /**
     * Dismisses the dialog, then sends a cancel request that carries only the reservation id. The
     * result arrives in setData or setDataError.
     */
    private void confirmCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.getData(new ReservationCancelItem(reservation.getId()));
    }

    @OnClick(R.id.llFooter)
    public void onFooterClick() {
        launchNextPage(this, CustomerReferActivity.class, false);
    }

    @OnClick(R.id.llFooterFB)
    public void onShareFacebookClick() {
        // Nothing happens when the share dialog cannot show link content.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // The share message template gets the profile's first name, and the shared link is the
            // user's referral link.
            this.shareFacebookPost(String.format(getString(R.string.share_message_sytevo_free_delivery_complete), profile.attributes.first_name), Uri.parse(getReferralLink()));
        }
    }

}

/*
 * Shows a screen for passing a reserved-table deal to friends through Facebook, Messenger, Viber,
 * WhatsApp, SMS or an email invite. onCreate reads the Reservations extra, turns its original
 * discount into percentage text and asks Branch for a short link, which arrives later in a
 * callback and is kept in referralLink. The share handlers read reservation, discountText and
 * referralLink at click time, so they rely on onCreate having run with the reservation extra
 * present. Facebook share results come back through onActivityResult into callbackManager. The
 * email path opens a dialog that checks addresses before calling the invite API.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.ThemeManager;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ShareActivity extends BaseActivity {
    /**
     * Receives Facebook SDK activity results forwarded from onActivityResult and passes them to
     * the callback registered on shareDialog.
     */
    public CallbackManager callbackManager;

    public ShareDialog shareDialog;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @Inject
    public ApiController apiController;

    /**
     * Read from the "reservation_details" extra in onCreate; stays null when the intent has no
     * such extra.
     */
    public Reservations reservation;

    /**
     * Discount as a percentage string without the percent sign, e.g. "15.5" or "20"; each share
     * text appends "%" itself.
     */
    public String discountText;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        ThemeManager.getInstance().applyStatusBarColor(getWindow(), getResources().getColor(R.color.item_dimmer));

        // Both objects are created before any button can be pressed, because
        // openFacebookShareDialog uses them.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("reservation_details")) {
                reservation = (Reservations) intent.getSerializableExtra("reservation_details");
            }
        }
        // Stays 0, formatted as "0", when no reservation was passed.
        double originalDiscount = 0;
        if (reservation != null) {
            String origDiscount = reservation.getOriginal_discount();
            // The value is a fraction: "0.155" becomes 15.5, and "0.2" becomes 20.000000000000004
            // through double rounding, which the format below hides.
            originalDiscount = Double.parseDouble(origDiscount) * 100;
        }
        // Keeps at most one decimal and drops a trailing zero: 15.5 gives "15.5",
        // 20.000000000000004 gives "20", and 12.25 gives "12.2" under the default half-even
        // rounding.
        DecimalFormat df = new DecimalFormat("###.#");
        discountText = df.format(originalDiscount);

        // Called after discountText is set because the link title embeds it.
        createReferralLink();
    }

    @Override
    public void onResume() {
        super.onResume();
        tvTitle.setText(getString(R.string.referral_page_share_deal_with_your_friends));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the FacebookCallback registered in openFacebookShareDialog never
        // receives the share outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btnClose)
    public void onCloseClick() {
        // The close button and the system back key both go through back(), so they leave the
        // screen the same way.
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Null until the Branch callback delivers a link; share handlers read it when clicked, so they
     * use whatever value it holds at that moment.
     */
    public String referralLink = null;

    /**
     * Builds the link content from the reservation's restaurant (title with the discount,
     * description followed by a period, first image URL) and tags it with tableAddressID metadata;
     * reservation must be non-null here.
     */
    public final void createReferralLink() {
        BranchUniversalObject branchObject = new BranchUniversalObject()
                                        .setCanonicalIdentifier("content/sytevo")
                                        .setTitle("Get "+discountText+"% off at "+reservation.getTableAddress().getRestaurant().getName()+" - ShopApp")
                                        .setContentDescription(reservation.getTableAddress().getRestaurant().getDescription()+".")
                                        .setContentImageUrl(reservation.getTableAddress().getRestaurant().getImage1_url())
                                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                                        .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                                        .setContentMetadata(new ContentMetadata().addCustomMetadata("tableAddressID", reservation.getTableAddress().getId()));
        // custom_random takes the current time in milliseconds, so each call carries a different
        // parameter value.
        LinkProperties linkProperties = new LinkProperties()
                                        .setStage("new user")
                                        .setCampaign("Share")
                                        .addControlParameter("$desktop_url", "https://store.example")
                                        .addControlParameter("custom", "data")
                                        .addControlParameter("custom_random", Long.toString(Calendar.getInstance().getTimeInMillis()));

        // The request is asynchronous; the lambda runs later and hands url and error to
        // storeReferralLink.
        branchObject.generateShortUrl(this, linkProperties, (url, error) -> {
            storeReferralLink(url, error);
        });
    }

    private void storeReferralLink(String url, BranchError error) {
        // On error the previous referralLink, null at first, is kept.
        if (error == null) {
            referralLink = url;
        }
    }

    /**
     * Shares only when the Facebook SDK reports that link content can be shown; otherwise nothing
     * happens. "com.facebook.katana" posts hashtag and description with the URL as the link, while
     * "com.facebook.orca" puts all three into one message, or opens the Play Store page when
     * Messenger is missing.
     */
    public void openFacebookShareDialog(String packageName, String hashtag, String description, String url) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // A callback is registered on each call; the outcome reaches it through
            // onActivityResult.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    String resultMessage = result + "";
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onError(FacebookException e) {
                    String resultMessage = e.toString() + "";
                }
            });

            if (packageName.equalsIgnoreCase("com.facebook.katana")) {
                // Example: hashtag "#deal" and description "Save 20%" give the post text
                // "#deal\n\nSave 20%".
                shareFacebookPost(
                    String.format("%s\n\n%s", hashtag, description),
                    Uri.parse(url)
                );
            }
            if (packageName.equalsIgnoreCase("com.facebook.orca")) {
                if (isPackagedInstalled("com.facebook.orca")) {
                    // The URL is part of the message text here, on its own line after the
                    // description.
                    shareMessengerPost(String.format(
                            "%s\n\n%s\n%s",
                            hashtag,
                            description,
                            Uri.parse(url)
                    ));

                } else {
                    openAppOnMarket(Uri.parse("market://details?id=com.facebook.orca"));
                }
            }

        }
    }

    /**
     * Builds a new invite dialog each time the button is pressed, with a transparent background,
     * 80% of the screen width and no dismissal by outside taps; Send is enabled only while the
     * typed text holds valid comma-separated addresses.
     */
    @OnClick(R.id.btnSendEmail)
    public void onSendEmail() {
        Dialog dialogRefer = new Dialog(this);
        dialogRefer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRefer.setContentView(R.layout.dialog_refer_email);
        dialogRefer.setCanceledOnTouchOutside(false);

        Window window = dialogRefer.getWindow();
        if (window != null) {
            dialogRefer.getWindow().setBackgroundDrawable(new  ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        EditText editTextEmail = dialogRefer.findViewById(R.id.editTextEmail);

        ProgressBar loading = dialogRefer.findViewById(R.id.loading);
        // Tints the spinner white; it stays hidden until a send starts.
        loading.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
        loading.setVisibility(View.GONE);

        TextView sendButton = dialogRefer.findViewById(R.id.btnSend);

        editTextEmail.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String value) {

                // The button is enabled only while every comma-separated part is valid: the
                // first invalid part disables it and ends the check.
                String[] parts = value.split(",");
                for (String subValue : parts) {
                    if (StringUtil.validateEmail(subValue)) {
                        sendButton.setEnabled(true);
                        sendButton.setSelected(true);
                    } else {
                        sendButton.setEnabled(false);
                        sendButton.setSelected(false);
                        break;
                    }
                }
            }
        });

        // Disables Send when the dialog appears, so an untouched, empty field starts with the
        // button off.
        dialogRefer.setOnShowListener( dialog -> {
            sendButton.setEnabled(false);
            sendButton.setSelected(false);
        });

        // Example: a screen 1080 pixels wide gives a dialog 864 pixels wide.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogRefer.getWindow().setLayout(width, height);
        dialogRefer.show();

        // Attached after show(); the views were found earlier, once setContentView had built them.
        sendButton.setOnClickListener(v -> {
            sendInviteEmail(loading, sendButton, editTextEmail, dialogRefer, v);
        });
    }

    /**
     * Shows the spinner and disables Send while the request is pending, so the button cannot start
     * a second request; the whole text, commas included, is sent as one email string. Success
     * hides the spinner and closes the dialog; failure re-enables Send, hides the spinner and
     * shows the error carried in data.
     */
    private void sendInviteEmail(ProgressBar loading, TextView btnSend,
                                 EditText tvEmail, Dialog dialog, View view) {

        loading.setVisibility(View.VISIBLE);
        btnSend.setEnabled(false);
        String email = tvEmail.getText().toString();
        apiController.inviteViaEmail(  email, getReferralLink(), new CallbackListener.EmptyEntityListener() {
            @Override
            public void onSuccess() {
                loading.setVisibility(View.GONE);
                dialog.dismiss();
            }

            @Override
            public void onFailed(@Nullable Object data) {
                btnSend.setEnabled(true);
                loading.setVisibility(View.GONE);
                AppUtil.showError(ShareActivity.this, data);
            }
        });
    }


    @OnClick(R.id.btnShareFacebook)
    public void onShareFacebookClick() {
        // The description is a string resource filled with the discount, restaurant name, first
        // landmark name and reserved time; the landmark list must hold at least one entry.
        openFacebookShareDialog(
                "com.facebook.katana",
                getString(R.string.share_message_metrotable_deal),
                getString(R.string.referral_page_share_booking_without_link_message,
                        discountText + "%",
                        reservation.getTableAddress().getRestaurant().getName(),
                        reservation.getTableAddress().getLandmarksList().get(0).getName(),
                        DateUtils.getMilitaryHourMinuteFormat(reservation.getReserved_on())
                ),
                referralLink );
    }

    @OnClick(R.id.btnMessenger)
    public void onShareMessenger() {
        // Same text as the Facebook post, sent to Messenger instead.
        openFacebookShareDialog(
                "com.facebook.orca",
                getString(R.string.share_message_metrotable_deal),
                getString(R.string.referral_page_share_booking_without_link_message,
                        discountText + "%",
                        reservation.getTableAddress().getRestaurant().getName(),
                        reservation.getTableAddress().getLandmarksList().get(0).getName(),
                        DateUtils.getMilitaryHourMinuteFormat(reservation.getReserved_on())
                ),
        referralLink );
    }

    /**
     * Looks for Viber among apps that accept plain-text ACTION_SEND. A Viber entry marks it
     * resolved and stops the loop; at the first non-Viber entry, if Viber is installed, its launch
     * intent is started with the message and the method returns. When no Viber is found the Play
     * Store page opens; when the query returns no activities nothing happens.
     */
    @OnClick(R.id.btnShareViber)
    public void onShareViberClick() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager packManager = getPackageManager();
        List resolvedInfoList = packManager.queryIntentActivities(shareIntent, 0);

        boolean resolved = false;
        if (!resolvedInfoList.isEmpty()){
            for (Object resolveInfoObj : resolvedInfoList) {
                ResolveInfo resolveInfo = (ResolveInfo) resolveInfoObj;
                if (resolveInfo.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.viber.voip") ||
                        resolveInfo.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.viber.voip")) {

                    String packageClassName = resolveInfo.activityInfo.packageName +
                            "/" +
                            resolveInfo.activityInfo.name;
                    resolved = true;
                    break;
                }

                // Viber is installed but this entry is not it: launch Viber directly
                if (appInstalledOrNot(this, "com.viber.voip")) {

                    String packageClassName = resolveInfo.activityInfo.packageName +
                            "/" +
                            resolveInfo.activityInfo.name;

                    // getLaunchIntentForPackage returns null when Viber has no launcher entry;
                    // then nothing is started, but the method still returns.
                    Intent viberIntent = getPackageManager().getLaunchIntentForPackage("com.viber.voip");
                    if (viberIntent != null) {
                        viberIntent.setType("text/plain");
                        viberIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_page_share_booking_default_message,
                                discountText + "%",
                                reservation.getTableAddress().getRestaurant().getName(),
                                reservation.getTableAddress().getLandmarksList().get(0).getName(),
                                DateUtils.getMilitaryHourMinuteFormat(reservation.getReserved_on()),
                                referralLink));
                        startActivity(viberIntent);
                    }
                    return;
                }
            }

            if (!resolved) {
                Uri uri = Uri.parse("market://details?id=com.viber.voip");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } else {

                // Uses the same default message as WhatsApp and SMS, with referralLink as its last
                // argument.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_page_share_booking_default_message,
                        discountText + "%",
                        reservation.getTableAddress().getRestaurant().getName(),
                        reservation.getTableAddress().getLandmarksList().get(0).getName(),
                        DateUtils.getMilitaryHourMinuteFormat(reservation.getReserved_on()),
                        referralLink));
                startActivity(shareIntent);
            }
        }
    }

    @OnClick(R.id.btnSMS)
    public void onShareSMS() {
        shareViaSms();
    }

    /**
     * Opens the SMS app through ACTION_SENDTO with an "sms:" URI and no recipient, so the user
     * picks the number; the text travels in the "sms_body" extra.
     */
    public final void shareViaSms() {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.setData(Uri.parse("sms:"));
        String referralLinkUrl = referralLink;
        sendIntent.putExtra("sms_body", getString(
                R.string.referral_page_share_booking_default_message,
                discountText + "%",
                reservation.getTableAddress().getRestaurant().getName(),
                reservation.getTableAddress().getLandmarksList().get(0).getName(),
                DateUtils.getMilitaryHourMinuteFormat(reservation.getReserved_on()),
                referralLinkUrl ));
        startActivity(sendIntent);
    }

    @OnClick(R.id.btnShareWhatsApp)
    public void onShareWhatsAppClick() {

        // Finds a WhatsApp activity among plain-text ACTION_SEND handlers and sends the message
        // there; without a match the Play Store page opens, and with no handlers at all nothing
        // happens.
        Intent whatsapp = new Intent(Intent.ACTION_SEND);
        whatsapp.setType("text/plain");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resolvedInfoList = pm.queryIntentActivities(whatsapp, 0);
        boolean resolved = false;

        if (!resolvedInfoList.isEmpty()){
            for (ResolveInfo resolveInfo : resolvedInfoList) {
                if (resolveInfo.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.whatsapp") ||
                        resolveInfo.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.whatsapp")) {
                    // setPackage limits the later startActivity to that app.
                    whatsapp.setPackage(resolveInfo.activityInfo.packageName);
                    resolved = true;
                    break;
                }
            }

            if (!resolved) {
                Uri uri = Uri.parse("market://details?id=com.whatsapp");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } else {
                whatsapp.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_page_share_booking_default_message,
                        discountText + "%",
                        reservation.getTableAddress().getRestaurant().getName(),
                        reservation.getTableAddress().getLandmarksList().get(0).getName(),
                        DateUtils.getMilitaryHourMinuteFormat(reservation.getReserved_on()),
                        referralLink));
                startActivity(whatsapp);
            }
        }
    }

    /**
     * Scans each installed application for an exact, case-sensitive package name match and returns
     * false when none matches.
     */
    public boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : list) {
            // Entries with a null package name are skipped.
            if (applicationInfo.packageName != null)
                if (applicationInfo.packageName.equals(packageName))
                    return true;
        }

        return false;

    }
}

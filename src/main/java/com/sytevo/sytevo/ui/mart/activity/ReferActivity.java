/*
 * Lets the user share a referral link through the clipboard, SMS, WhatsApp, Viber, Facebook,
 * Messenger, Twitter or an email invite. In onCreate it reads the saved store and product choices
 * from Preferences. buildShareMessage and onShareTwitter then pick their message template by which
 * of those choices is present. Most channels hand an Intent to another app, Facebook and Messenger
 * go through the Facebook ShareDialog, Twitter uses TweetComposer, and email posts the typed
 * addresses through ApiController.inviteViaEmail. Facebook share results reach the registered
 * callback only because onActivityResult forwards them to callbackManager.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.ThemeManager;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ReferActivity extends BaseNoRedirectionActivity {

    /**
     * Filled by component.inject in injectComponent; within this class only sendEmailInvite uses
     * it.
     */
    @Inject
    public ApiController apiController;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Shown or hidden in onCreate according to AppUtil.isHmsAvailable.
     */
    @BindView(R.id.btnShareTwitter)
    public RelativeLayout btnShareTwitter;

    /**
     * Read once when the instance is built, before onCreate, and read again in every onResume;
     * shareViaSms takes first_name from it, so the SMS text uses the profile as of the last
     * resume.
     */
    public Entity profile = getProfile();
    /**
     * Both stay null unless Preferences holds the matching JSON. Whether the store is null, and
     * then whether the product is null, decides which of three message templates is used.
     */
    public Entity selectedStore = null;
    public Entity selectedProduct = null;
    /**
     * Created in onCreate; openFacebookShareDialog registers its callback on it, and
     * onActivityResult feeds it the share results.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        // Runs after setContentView so the bound views exist; it sets tvTitle and btnShareTwitter
        // and wires every @OnClick handler below.
        ButterKnife.bind(this);

        ThemeManager.getInstance().applyStatusBarColor(getWindow(),
                getResources().getColor(R.color.item_dimmer));

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Each choice is stored as a JSON string and parsed with Gson; a missing key leaves the
        // field null, and the store-less template is used.
        if (Preferences.contains(Prefkey.selected_store)) {
            selectedStore = new Gson().fromJson(Preferences.getString(Prefkey.selected_store), Entity.class);
        }

        if (Preferences.contains(Prefkey.selected_product)) {
            selectedProduct = new Gson().fromJson(Preferences.getString(Prefkey.selected_product), Entity.class);
        }

        // When isHmsAvailable is true the Twitter button is hidden; onShareTwitter checks the same
        // condition again before showing the composer.
        if (AppUtil.isHmsAvailable(this)) {
            btnShareTwitter.setVisibility(View.GONE);
        } else {
            btnShareTwitter.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile so returning to this screen picks up changes made elsewhere.
        profile = getProfile();
        tvTitle.setText(getString(R.string.referral_page_share_with_your_friends));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the ShareDialog callback registered in
        // openFacebookShareDialog receive the outcome of the share.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btnClose)
    public void onCloseClick() {
        back();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same back() call as the close button.
        back();
    }

    @OnClick(R.id.btnCopyReferral)
    public void onCopyReferralClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip gets no label; its text is the same link that every other channel sends.
        ClipData clip = ClipData.newPlainText(null, getReferralLink());
        clipboard.setPrimaryClip(clip);

        AppUtil.displayToast(this, getString(R.string.referral_page_referral_link_copied));
    }

    @OnClick(R.id.btnShareFacebook)
    public void onShareFacebookClick() {
        // The package name picks the Facebook path in openFacebookShareDialog; the subject, the
        // built message and the link are passed separately.
        openFacebookShareDialog("com.facebook.katana",
                getString(R.string.share_message_sytevo_free_delivery),
                buildShareMessage(),
                getReferralLink());
    }

    @OnClick(R.id.btnMessenger)
    public void onShareMessenger() {
        // Same arguments as the Facebook button; only the package name differs, which sends
        // openFacebookShareDialog down its Messenger branch.
        openFacebookShareDialog("com.facebook.orca",
                getString(R.string.share_message_sytevo_free_delivery),
                buildShareMessage(),
                getReferralLink());
    }

    @OnClick(R.id.btnShareWhatsApp)
    public void onShareWhatsAppClick() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Check if WhatsApp app is installed
        boolean isWhatsAppInstalled = false;
        PackageManager packageManager = getPackageManager();
        // Lists every activity that accepts a text/plain ACTION_SEND; if the list is empty the
        // method ends without doing anything.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(shareIntent, 0);

        if (!activities.isEmpty()) {
            for (ResolveInfo info : activities) {
                // A match is any activity whose package or class name contains "com.whatsapp",
                // ignoring case. The first match pins the intent to that package, so no chooser
                // appears.
                if (info.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.whatsapp") ||
                        info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.whatsapp")) {
                    shareIntent.setPackage(info.activityInfo.packageName);
                    isWhatsAppInstalled = true;
                    break;
                }
            }

            // No match means the send is dropped and the store page opens instead.
            if (!isWhatsAppInstalled) {
                // WhatsApp app is not installed, open Play Store to install it
                Uri playStoreUri = Uri.parse("market://details?id=com.whatsapp");
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                startActivity(playStoreIntent);
                return;
            }

            // Share the message via WhatsApp
            String shareMessage = buildShareMessage();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

            startActivity(shareIntent);
        }
    }

    @OnClick(R.id.btnSMS)
    public void onShareSMS() {
        shareViaSms();
    }

    @OnClick(R.id.btnShareTwitter)
    public void onShareTwitter() {
        String message;
        // Same three-way choice as buildShareMessage but with Twitter strings. For example, a
        // store with no product gives the without_product template filled with the store name and
        // the link.
        if (selectedStore != null) {
            if (selectedProduct != null) {
                message = getString(R.string.referral_page_share_referral_twitter_order_with_product_message,
                        selectedProduct.attributes.name,
                        selectedStore.attributes.name,
                        getReferralLink());
            } else {
                message = getString(R.string.referral_page_share_referral_twitter_order_without_product_message,
                        selectedStore.attributes.name,
                        getReferralLink());
            }
        } else {
            message = getString(R.string.referral_page_share_referral_twitter_default_message,
                    getReferralLink());
        }

        // Whatever the message, the composer is opened only when isHmsAvailable is false;
        // otherwise the tap has no visible effect.
        if (!AppUtil.isHmsAvailable(this)) {
            new TweetComposer.Builder(this)
                    .text(message)
                    .show();
        }

    }

    @OnClick(R.id.btnSendEmail)
    public void onSendEmail() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_refer_email);
        // Touching outside does not close the dialog; it is dismissed only after a successful
        // send.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // Gives the dialog window a transparent background in place of its default one.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }

        EditText emailField = dialog.findViewById(R.id.editTextEmail);
        ProgressBar progressBar = dialog.findViewById(R.id.loading);
        // MULTIPLY with white leaves the spinner's own colours as they are drawn. The spinner
        // stays hidden until a send starts.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        TextView sendButton = dialog.findViewById(R.id.btnSend);

        emailField.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String val) {
                String[] emails = val.split(",");

                for (String email: emails) {
                    if (StringUtil.validateEmail(email)) {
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

        // Resets the button to disabled each time the dialog is shown, so it stays off until the
        // listener above sees valid text.
        dialog.setOnShowListener(dialogInterface -> {
            sendButton.setEnabled(false);
            sendButton.setSelected(false);
        });
        // The dialog takes 80% of the screen width; for example, 1080 px wide gives (int) 864.0 =
        // 864.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The click handler is attached after show(); each click sends the current field text.
        sendButton.setOnClickListener(view -> {
            sendEmailInvite(progressBar, sendButton, emailField, dialog, view);
        });
    }

    /**
     * Sends the invite and ties the dialog's state to the request. While the request runs, the
     * spinner shows and the button is off. Success closes the dialog, and failure turns the button
     * back on for another try.
     */
    private void sendEmailInvite(ProgressBar progressBar, TextView sendButton, EditText emailField, Dialog dialog, View view) {
        progressBar.setVisibility(View.VISIBLE);
        // Turning the button off stops repeat taps from starting a second request; only onFailed
        // turns it back on.
        sendButton.setEnabled(false);

        String email = emailField.getText().toString();
        // The whole field text is sent as one string, commas included, together with the referral
        // link.
        apiController.inviteViaEmail(email, getReferralLink(), new CallbackListener.EmptyEntityListener() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                dialog.dismiss();
            }

            @Override
            public void onFailed(Object response) {
                sendButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                // The error response is passed as is to AppUtil.showError.
                AppUtil.showError(ReferActivity.this, response);
            }
        });
    }

    /**
     * Opens the messaging app on an empty sms: address, so the user picks the recipient, with the
     * body filled in.
     */
    public final void shareViaSms() {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.setData(Uri.parse("sms:"));
        // Unlike the other text channels, this uses the Facebook default string with the profile's
        // first name and the link, not buildShareMessage, so the store and product are left out.
        smsIntent.putExtra("sms_body", getString(R.string.referral_page_share_referral_facebook_default_message,
                profile.attributes.first_name,
                getReferralLink()));
        startActivity(smsIntent);
    }

    @OnClick(R.id.btnShareViber)
    public void onShareViberClick() {
        // Same flow as the WhatsApp handler, with "com.viber.voip" as the match text and store id.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Check if Viber app is installed
        boolean isViberInstalled = false;
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(shareIntent, 0);

        if (!activities.isEmpty()) {
            for (ResolveInfo info : activities) {
                // Any activity whose package or class name contains "com.viber.voip", ignoring
                // case, counts as Viber; the first one fixes the intent's package.
                if (info.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.viber.voip") ||
                        info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.viber.voip")) {
                    shareIntent.setPackage(info.activityInfo.packageName);
                    isViberInstalled = true;
                    break;
                }
            }

            // Without Viber the message is not sent; the store page opens instead.
            if (!isViberInstalled) {
                // Viber app is not installed, open Play Store to install it
                Uri playStoreUri = Uri.parse("market://details?id=com.viber.voip");
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                startActivity(playStoreIntent);
                return;
            }

            // Share the message via Viber
            String shareMessage = buildShareMessage();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

            startActivity(shareIntent);
        }
    }

    /**
     * Builds the text used by WhatsApp, Viber, Facebook and Messenger. With a store and a product,
     * the template takes the product name, store name and link. With a store only, it takes the
     * store name and link. With no store the product is ignored, even if one is saved.
     */
    public final String buildShareMessage() {
        String message;

        if (selectedStore != null) {
            if (selectedProduct != null) {
                message = getString(R.string.referral_page_share_referral_order_with_product_message,
                        selectedProduct.attributes.name,
                        selectedStore.attributes.name,
                        getReferralLink());
            } else {
                message = getString(R.string.referral_page_share_referral_order_without_product_message,
                        selectedStore.attributes.name,
                        getReferralLink());
            }
        } else {
            // The default case is the fixed message, a newline, then the link.
            message = String.format("%s\n%s", getString(R.string.referral_page_share_referral_default_message),
                    getReferralLink());
        }

        return message;
    }

    /**
     * Does nothing at all when ShareDialog cannot show link content. Otherwise it registers the
     * result callback and picks the share path by exact package name, ignoring case; any other
     * package name only registers the callback.
     */
    public void openFacebookShareDialog(final String packageName, final String subject, final String contentText, final String url) {

        if (ShareDialog.canShow(ShareLinkContent.class)) {

            // The callback runs only if onActivityResult forwards the result through
            // callbackManager.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

                @Override
                public void onSuccess(Sharer.Result result) {
                    String SUCCESS = "" + result;
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                    String ERROR = "" + error.toString();
                }
            });

            if (packageName.equalsIgnoreCase("com.facebook.katana")) {

                // Facebook gets the subject, a blank line, then the message as text, with the link
                // passed separately as a Uri.
                shareFacebookPost(String.format("%s\n\n%s", subject, contentText), Uri.parse(url));
            }

            if (packageName.equalsIgnoreCase("com.facebook.orca")) {

                // Messenger gets the same combined text but no separate link; if the app is not
                // installed its store page opens instead.
                if (isPackagedInstalled("com.facebook.orca")) {

                    shareMessengerPost(String.format("%s\n\n%s", subject, contentText));

                } else {

                    openAppOnMarket(Uri.parse("market://details?id=com.facebook.orca"));
                }
            }

        }
    }
}

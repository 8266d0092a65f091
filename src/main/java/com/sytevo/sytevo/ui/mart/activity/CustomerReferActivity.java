/*
 * Shows a customer's referral link, lets them copy it or send it through WhatsApp, Viber,
 * Messenger or the system share sheet, and shows the referral credit earned and still available.
 * onCreate binds the views with ButterKnife, builds the share strings from the referral link,
 * styles the text, starts an asynchronous referral-list fetch whose callback fills the earnings
 * views, and colors the status bar. The click handlers are wired to the @OnClick methods by the
 * view binding. They read only shareText, moreShareText and the link field, so they rely on
 * onCreate having run first.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CustomTypefaceSpan;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CustomerReferActivity extends BaseActivity {

    /**
     * Supplied by injectComponent. updateReferralEarnings calls it, so it must be set before
     * onCreate reaches that call.
     */
    @Inject
    ApiController apiController;
    @BindView(R.id.customer_refer_top_text)
    TextView customer_refer_top_text;
    @BindView(R.id.customer_refer_top_subtext)
    TextView customer_refer_top_subtext;
    @BindView(R.id.customer_refer_earnings_label)
    TextView customer_refer_earnings_label;
    @BindView(R.id.customer_refer_earned_value)
    TextView customer_refer_earned_value;
    @BindView(R.id.customer_refer_remaining_value)
    TextView customer_refer_remaining_value;
    @BindView(R.id.customer_refer_status_button)
    TextView customer_refer_status_button;
    @BindView(R.id.customer_refer_share_label)
    TextView customer_refer_share_label;
    @BindView(R.id.customer_refer_field)
    EditText customer_refer_field;
    @BindView(R.id.customer_refer_copy_button)
    TextView customer_refer_copy_button;
    @BindView(R.id.customer_refer_whats_app_label)
    TextView customer_refer_whats_app_label;
    @BindView(R.id.customer_refer_viber_label)
    TextView customer_refer_viber_label;
    @BindView(R.id.customer_refer_messenger_label)
    TextView customer_refer_messenger_label;
    @BindView(R.id.customer_refer_more_label)
    TextView customer_refer_more_label;
    @BindView(R.id.customer_refer_scroll_view)
    ScrollView customer_refer_scroll_view;

    /**
     * Text sent to WhatsApp, Viber and Messenger: the share-string resource followed by the
     * referral link, built once in onCreate.
     */
    private String shareText;
    /**
     * Text for the generic share sheet in moreAction, built from a separate resource plus the same
     * link.
     */
    private String moreShareText;
    /**
     * Running sum of credit_amount_of_cents over activated referrals, in the same units as those
     * amounts.
     */
    private int earnedAmount = 0;
    /**
     * Starting cap in the same units. The success callback lowers it by earnedAmount and never
     * takes it below zero.
     */
    private int remainingAmount = 200000;

    /**
     * Fetches the referral list and totals the credit of activated entries. Example: records with
     * credits 5000 (activated), 3000 (activated) and 2000 (not activated) give earnedAmount 8000
     * and remainingAmount 200000 - 8000 = 192000. Both totals are fields rather than locals, so
     * each successful callback starts from whatever earlier calls left in them.
     */
    private void updateReferralEarnings() {
        apiController.getReferralList(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> records, List<Object> includes) {
                // An empty list leaves both labels as the layout set them, because the text is
                // written only inside this branch.
                if (records.size() > 0) {

                    // AppUtil.cast views the untyped records as Entity. The includes list is never
                    // read.
                    for (Entity entity : AppUtil.<Entity>cast(records)) {

                        // Only activated referrals count toward the earned total.
                        if (entity.attributes.activated == true) {

                            earnedAmount += entity.attributes.credit_amount_of_cents;
                        }
                    }

                    // Subtracted once after the loop, so the whole earned total comes off
                    // together; remaining stays at zero once earned passes the cap.
                    remainingAmount = Math.max(0, remainingAmount - earnedAmount);

                    // The resource string is a format pattern whose placeholder is filled with the
                    // amount as rendered by StringUtil.getDisplayedBillWhole.
                    customer_refer_earned_value.setText(String.format(getString(R.string.check_out_refer_earned), StringUtil.getDisplayedBillWhole(earnedAmount)));
                    customer_refer_remaining_value.setText(String.format(getString(R.string.check_out_refer_remaining), StringUtil.getDisplayedBillWhole(remainingAmount)));
                }

            }

            // A failed fetch is ignored, so the earnings labels keep what they showed before.
            @Override
            public void onFailed(Object object) {

            }
        });
    }

    /**
     * Loads typefaces from the app's assets and assigns them to the bound views. It then builds
     * the top subtext as four resource strings joined into one, with each range carrying its own
     * face. ButterKnife.bind must have run first, since every view field is used here.
     */
    private void applyFonts() {

        Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface labelFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface normalFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface fieldFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        customer_refer_top_text.setTypeface(titleFont);
        customer_refer_earnings_label.setTypeface(boldFont);
        customer_refer_earned_value.setTypeface(fieldFont);
        customer_refer_remaining_value.setTypeface(fieldFont);
        customer_refer_status_button.setTypeface(labelFont);
        customer_refer_share_label.setTypeface(boldFont);
        customer_refer_field.setTypeface(labelFont);
        customer_refer_copy_button.setTypeface(labelFont);
        customer_refer_whats_app_label.setTypeface(labelFont);
        customer_refer_viber_label.setTypeface(labelFont);
        customer_refer_messenger_label.setTypeface(labelFont);
        customer_refer_more_label.setTypeface(labelFont);

        String subtext1 = getString(R.string.customer_refer_top_subtext);
        String subtext2 = getString(R.string.customer_refer_top_subtext1);
        String subtext3 = getString(R.string.customer_refer_top_subtext2);
        String subtext4 = getString(R.string.customer_refer_top_subtext3);

        // End offset of the third part and start of the fourth; it is shared by the third and
        // fourth spans.
        int subtext123Length = subtext1.length() + subtext2.length() + subtext3.length();

        Spannable wordToSpan = new SpannableString(subtext1 + subtext2 + subtext3 + subtext4);

        // Alternate medium and light fonts across the four subtext parts
        wordToSpan.setSpan(new CustomTypefaceSpan("" , boldFont), 0, subtext1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Ranges are half-open and contiguous. With parts of lengths 10, 5, 8 and 4, the spans
        // cover 0-10 medium, 10-15 light, 15-23 medium and 23-27 light, so every character gets
        // exactly one face.
        wordToSpan.setSpan(new CustomTypefaceSpan("" , normalFont), subtext1.length(), subtext1.length() + subtext2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new CustomTypefaceSpan("" , boldFont), subtext1.length() + subtext2.length(), subtext123Length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new CustomTypefaceSpan("" , normalFont), subtext123Length, subtext1.length() + subtext2.length() + subtext3.length() + subtext4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        customer_refer_top_subtext.setText(wordToSpan);
    }

    /**
     * Order matters here. bind must follow setContentView so the views exist, and must precede
     * every field access. shareText and moreShareText are set here before any share button can be
     * tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_refer);
        ButterKnife.bind(this);

        // The copy button later reads the link back from this field, including any edits, not from
        // getReferralLink.
        customer_refer_field.setText(getReferralLink());
        shareText = getString(R.string.check_out_refer_share) + getReferralLink();
        moreShareText = getString(R.string.more_refer_share) + getReferralLink();

        applyFonts();
        updateReferralEarnings();

        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen scrolls the content back to the top.
        customer_refer_scroll_view.fullScroll(ScrollView.FOCUS_UP);

    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar itself, which
     * setStatusBarColor needs in order to take effect.
     */
    public void setupToolbar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color._9acc66));
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Copies the field's current text to the clipboard and shows a confirmation toast.
     */
    @OnClick(R.id.customer_refer_copy_button)
    public void copyAction() {

        // Below API 11 only the older android.text.ClipboardManager with setText is available.
        // Newer releases take a ClipData labelled as plain text.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(customer_refer_field.getText());
            AppUtil.displayToast(this, getString(R.string.referral_page_referral_link_copied));
        } else {

            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", customer_refer_field.getText());
            clipboard.setPrimaryClip(clip);
            AppUtil.displayToast(this, getString(R.string.referral_page_referral_link_copied));
        }
    }

    @OnClick(R.id.customer_refer_close)
    public void closeAction() {
        back();
    }

    /**
     * Sends shareText straight to WhatsApp by pinning the ACTION_SEND intent to the first matching
     * handler. When no handler matches, it opens the app's store page instead.
     */
    @OnClick(R.id.customer_refer_whats_app_button)
    public void whatsAppAction() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        PackageManager manager = getPackageManager();

        // Lists every activity that accepts a plain-text ACTION_SEND.
        List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
        Boolean isInstalled = false;

        // If nothing accepts plain-text sends, neither the share nor the store page starts and the
        // click does nothing.
        if (!list.isEmpty()) {
            for (ResolveInfo resolveInfo : list) {

                // A match on either the package name or the activity class name counts.
                // Lowercasing both makes the comparison case-insensitive.
                if (resolveInfo.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.whatsapp") || resolveInfo.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.whatsapp")) {

                    // Pinning the package sends the intent straight to that app with no chooser.
                    intent.setPackage(resolveInfo.activityInfo.packageName);

                    isInstalled = true;
                    break;
                }
            }

            if (isInstalled) {

                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(intent);

            } else {

                // Opens the store listing for the package through a market: URI.
                Uri uri = Uri.parse("market://details?id=com.whatsapp");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);

            }
        }

    }

    /**
     * Same flow as whatsAppAction, matching the Viber package instead.
     */
    @OnClick(R.id.customer_refer_viber_button)
    public void viberAction() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        PackageManager manager = getPackageManager();

        List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
        Boolean isInstalled = false;

        if (!list.isEmpty()) {
            for (ResolveInfo resolveInfo : list) {

                if (resolveInfo.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.viber.voip") || resolveInfo.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.viber.voip")) {

                    intent.setPackage(resolveInfo.activityInfo.packageName);

                    isInstalled = true;
                    break;
                }
            }

            if (isInstalled) {

                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(intent);

            } else {

                Uri uri = Uri.parse("market://details?id=com.viber.voip");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);

            }
        }
    }

    /**
     * Sends the same shareText used for WhatsApp and Viber through shareMessengerPost.
     */
    @OnClick(R.id.customer_refer_messenger_button)
    public void messengerAction() {
        shareMessengerPost(shareText);
    }

    /**
     * Offers every plain-text share target through the system chooser, with no title, and sends
     * moreShareText rather than shareText.
     */
    @OnClick(R.id.customer_refer_more_button)
    public void moreAction() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, moreShareText);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));

    }

    /**
     * Opens ReferralInviteListActivity through launchNextPage.
     */
    @OnClick(R.id.customer_refer_status_button)
    public void statusAction() {
        launchNextPage(this, ReferralInviteListActivity.class, false);
    }
}

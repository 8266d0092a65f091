/*
 * Runs the referral screen shown after checkout. onCreate binds the views, builds two share
 * messages from the referral link, styles the text, requests the referral list and tints the
 * status bar. The referral callback adds up the credits of activated entries and rewrites the
 * earned and remaining labels. Each click handler works from the state set up in onCreate.
 * WhatsApp and Viber get an ACTION_SEND aimed at their package, or a store page when the package
 * is not found. "More" goes through the system chooser, and copy puts the link field's text on the
 * clipboard.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.app.Activity;
import android.content.ClipData;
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
import android.text.Spanned;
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

public class CheckoutReferActivity extends BaseActivity {

    /**
     * Every view field is assigned by ButterKnife.bind in onCreate through
     * CheckoutReferActivity_ViewBinding. They are null before that call and again after unbind.
     */
    @BindView(R.id.refer_top_text)
    public TextView refer_top_text;
    @BindView(R.id.refer_top_subtext)
    public TextView refer_top_subtext;
    @BindView(R.id.refer_earnings_label)
    public TextView refer_earnings_label;
    @BindView(R.id.refer_earned_value)
    public TextView refer_earned_value;
    @BindView(R.id.refer_remaining_value)
    public TextView refer_remaining_value;
    @BindView(R.id.refer_status_button)
    public TextView refer_status_button;
    @BindView(R.id.refer_share_label)
    public TextView refer_share_label;
    @BindView(R.id.refer_field)
    public EditText refer_field;
    @BindView(R.id.refer_copy_button)
    public TextView refer_copy_button;
    @BindView(R.id.refer_whats_app_label)
    public TextView refer_whats_app_label;
    @BindView(R.id.refer_viber_label)
    public TextView refer_viber_label;
    @BindView(R.id.refer_messenger_label)
    public TextView refer_messenger_label;
    @BindView(R.id.refer_more_label)
    public TextView refer_more_label;
    @BindView(R.id.refer_refer_friends_label)
    public TextView refer_refer_friends_label;
    @BindView(R.id.refer_my_order_label)
    public TextView refer_my_order_label;
    @BindView(R.id.refer_continue_label)
    public TextView refer_continue_label;
    @BindView(R.id.refer_scroll_view)
    public ScrollView refer_scroll_view;

    /**
     * Set once in onCreate as a string resource prefix plus the referral link. It is sent by the
     * WhatsApp, Viber and Messenger handlers.
     */
    public String shareMessage;
    /**
     * Same link with a different prefix, used only by the chooser in moreAction.
     */
    public String moreShareMessage;

    /**
     * Assigned by CheckoutReferActivity_MembersInjector.injectApiController. It stays null until
     * injectComponent has run, so loadReferralList must come after injection.
     */
    @Inject
    public ApiController apiController10;

    /**
     * Amounts are in cents, matching credit_amount_of_cents. The literal 00 is an octal zero, so
     * this starts at 0.
     */
    public int earnedAmount = 00;
    /**
     * 2000_00 is 200000 cents. loadReferralList changes both amounts in place from their current
     * values and does not reset them first.
     */
    public int remainingAmount = 2000_00;
    /**
     * The result arrives asynchronously through the listener, and the callback writes straight to
     * the bound TextViews. The views therefore have to be bound before this is called.
     */
    public final void loadReferralList() {
        apiController10.getReferralList(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> entities, List<Object> includes) {
                // An empty list skips all updates, so both labels keep whatever text the layout
                // gave them.
                if(entities.size() > 0) {
                    for(Entity entity : AppUtil.<Entity>cast(entities)) {
                        // Inactive referrals add nothing to the earned total.
                        if(entity.attributes.activated) {
                            earnedAmount = earnedAmount + entity.attributes.credit_amount_of_cents;
                        }
                    }

                    // Example: two activated referrals of 10000 cents give earned 20000 and
                    // remaining 200000 - 20000 = 180000. Remaining stays at zero once earned
                    // passes 200000.
                    remainingAmount = Math.max(0, remainingAmount - earnedAmount);

                    refer_earned_value.setText( String.format(getString(R.string.check_out_refer_earned), StringUtil.getDisplayedBillWhole(earnedAmount)));
                    refer_remaining_value.setText( String.format(getString(R.string.check_out_refer_remaining), StringUtil.getDisplayedBillWhole(remainingAmount)));
                }
            }

            // A failure is ignored, and the labels keep their current text.
            @Override
            public void onFailed(Object message) {

            }
        });
    }

    /**
     * Loads the fonts from assets and applies them to the bound views. It also builds the
     * multi-font top subtext, so it must run after ButterKnife.bind.
     */
    public final void applyTypefaces() {
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface typefaceMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface typefaceMediumBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface typefaceMediumLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface typefaceMediumRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        refer_top_text.setTypeface(typefaceBold);
        refer_earnings_label.setTypeface(typefaceMediumBold);
        refer_earned_value.setTypeface(typefaceMediumRegular);
        refer_remaining_value.setTypeface(typefaceMediumRegular);
        refer_status_button.setTypeface(typefaceMedium);
        refer_share_label.setTypeface(typefaceMediumBold);
        refer_field.setTypeface(typefaceMedium);
        refer_copy_button.setTypeface(typefaceMedium);
        refer_whats_app_label.setTypeface(typefaceMedium);
        refer_viber_label.setTypeface(typefaceMedium);;
        refer_messenger_label.setTypeface(typefaceMedium);;
        refer_more_label.setTypeface(typefaceMedium);;
        refer_refer_friends_label.setTypeface(typefaceBold);
        refer_my_order_label.setTypeface(typefaceBold);
        refer_continue_label.setTypeface(typefaceBold);

        // The span boundaries are running sums of the piece lengths in concatenation order. For
        // example, lengths 5, 3, 4, 6 and 10 give spans [0,5), [5,8), [8,12), [12,18) and [18,28).
        int shareAmountLength, shareNumLength, shareAmountLength2, referStart;
        String referralAmountValue, referralAmount, referralNum, referralAmount2, referralDesc;
        referralAmountValue = getResources().getString(R.string.refer_top_subtext);
        referralAmount = getResources().getString(R.string.refer_top_subtext1);
        referralNum = getResources().getString(R.string.refer_top_subtext2);
        referralAmount2 = getResources().getString(R.string.refer_top_subtext3);
        referralDesc = getResources().getString(R.string.refer_top_subtext4);


        shareAmountLength = referralAmountValue.length();

        shareNumLength = referralAmount.length();

        shareAmountLength2 = referralNum.length();

        // The offset where the fourth piece, referralAmount2, begins.
        referStart = shareAmountLength + shareNumLength + shareAmountLength2;

        // Alternate light and medium faces across the five subtext parts
        Spannable shareSpannable = new SpannableString(referralAmountValue + referralAmount + referralNum + referralAmount2 + referralDesc);
        shareSpannable.setSpan(new CustomTypefaceSpan("", typefaceMediumLight), 0, shareAmountLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareSpannable.setSpan(new CustomTypefaceSpan("", typefaceMediumBold), shareAmountLength, shareAmountLength + shareNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareSpannable.setSpan(new CustomTypefaceSpan("", typefaceMediumLight), shareAmountLength + shareNumLength, referStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareSpannable.setSpan(new CustomTypefaceSpan("", typefaceMediumBold), referStart, referStart + referralAmount2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last span ends exactly at the full string length, so every character of the subtext
        // is covered by one span.
        shareSpannable.setSpan(new CustomTypefaceSpan("", typefaceMediumLight), referStart + referralAmount2.length(), referStart + referralAmount2.length() + referralDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        refer_top_subtext.setText(shareSpannable);
    }

    @OnClick(R.id.refer_status_button)
    public void statusAction() {
        // Opens the invite list through BaseActivity's launchNextPage.
        launchNextPage(CheckoutReferActivity.this, ReferralInviteListActivity.class, false);
    }

    /**
     * Asks the package manager for every activity that accepts a plain-text ACTION_SEND. It picks
     * the first one whose package or activity class name contains the WhatsApp package id,
     * compared in lower case under the default locale.
     */
    @OnClick(R.id.refer_whats_app_button)
    public void whatsAppAction() {
        Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
        whatsAppIntent.setType("text/plain");
        PackageManager manager = getPackageManager();
        List<ResolveInfo> list = manager.queryIntentActivities(whatsAppIntent, 0);
        boolean isWhatsGone = false;
        // If no app at all accepts plain-text sends, nothing happens.
        if (!list.isEmpty()) {
            for (ResolveInfo info : list) {
                if (info.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.whatsapp") || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.whatsapp")) {
                    // Pinning the package sends the intent straight to that app with no chooser.
                    whatsAppIntent.setPackage(info.activityInfo.packageName);
                    isWhatsGone = true;
                    break;
                }
            }
            if (isWhatsGone) {
                whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(whatsAppIntent);
            }
            else
            {
                // No matching app was found, so a market: URI opens the app's store listing
                // instead.
                Intent goToMarket = null;
                String whatsurl = "market://details?id=com.whatsapp";
                goToMarket =  new Intent(Intent.ACTION_VIEW,Uri.parse(whatsurl));
                startActivity(goToMarket);
            }

        }

    }
    /**
     * Same lookup-and-fallback flow as whatsAppAction, matching on the Viber package id.
     */
    @OnClick(R.id.refer_viber_button)
    public void viberAction() {
        Intent viberIntent = new Intent(Intent.ACTION_SEND);
        viberIntent.setType("text/plain");
        PackageManager manager = getPackageManager();
        List<ResolveInfo> list = manager.queryIntentActivities(viberIntent, 0);
        boolean isViberGone = false;
        if (!list.isEmpty()) {
            for (ResolveInfo info : list) {
                if (info.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains("com.viber.voip") || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("com.viber.voip")) {
                    viberIntent.setPackage(info.activityInfo.packageName);
                    isViberGone = true;
                    break;
                }
            }
            if (isViberGone) {
                viberIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(viberIntent);
            }
            else
            {
                String viberurl = "market://details?id=com.viber.voip";
                Intent goToMarket;

                goToMarket =  new Intent(Intent.ACTION_VIEW,Uri.parse(viberurl));
                startActivity(goToMarket);
            }
        }

    }
    @OnClick (R.id.refer_messenger_button)
    public void messengerAction() {
        // Hands the same shareMessage to BaseActivity's shareMessengerPost.
        shareMessengerPost(shareMessage);
    }
    @OnClick(R.id.refer_more_button)
    public void moreAction() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, moreShareMessage);
        sendIntent.setType("text/plain");
        // A null title gives the chooser no custom heading. The user can pick any app that accepts
        // plain text.
        startActivity(Intent.createChooser(sendIntent, null));
    }
    @OnClick(R.id.refer_continue_button)
    public void continueButton(){
        back();
    }
    @OnClick(R.id.refer_copy_button)
    public void copyAction() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Below Honeycomb only android.text.ClipboardManager exists, and it takes text
            // directly.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboard.setText(refer_field.getText());
            AppUtil.displayToast(this, getString(R.string.referral_page_referral_link_copied));
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            // On newer versions the text is wrapped in a ClipData labelled "Copied Text" and set
            // as the primary clip.
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", refer_field.getText());
            clipboard.setPrimaryClip(clip);
            AppUtil.displayToast(this, getString(R.string.referral_page_referral_link_copied));
        }
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        // Fills every @Inject field, including apiController10, through the component.
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before ButterKnife.bind, and binding must
        // happen before any view field is touched. The share messages must be built before any
        // click handler can run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_refer);
        ButterKnife.bind(this);
        refer_field.setText(getReferralLink());
        shareMessage = getString(R.string.check_out_refer_share) + getReferralLink();
        moreShareMessage = getString(R.string.more_refer_share) + getReferralLink();

        // applyTypefaces and loadReferralList both write to bound views, so they come after bind.
        applyTypefaces();
        loadReferralList();
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls back to the top each time the screen resumes, including when the user returns
        // from a share app.
        refer_scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }

    public void setupToolbar(){
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color._9acc66));
    }
}

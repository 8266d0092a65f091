/*
 * Shows the refer-a-friend screen: a collapsing toolbar over a backdrop image, a title and
 * description chosen by profile.attributes.referrals_remaining, and two buttons. One button copies
 * the text from getReferralLink() to the clipboard, and the other opens ReferActivity. Views are
 * bound with Butter Knife in onCreate after setContentView, so the layout must be set first. The
 * profile is read when the object is built and read again in each onResume.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.utils.AppUtil;

public class ReferAFriendActivity extends BaseNoRedirectionActivity {

    @BindView(R.id.toolbar_refer_friend)
    public Toolbar toolbar_refer_friend;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.backdrop)
    public SimpleDraweeView backdrop;
    @BindView(R.id.tvReferTitle)
    public TextView tvReferTitle;
    @BindView(R.id.tvReferDescription)
    public TextView tvReferDescription;

    /**
     * Read at construction, before onCreate runs, and reassigned in onResume.
     */
    public Entity profile = getProfile();

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_afriend);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar_refer_friend);
        // Blanked so that only the collapsing layout's title shows.
        toolbar_refer_friend.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.close);
        // The close icon, tinted white, replaces the default up arrow; tapping it arrives as
        // android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(AppUtil.changeDrawableColor
                (drawable, Color.WHITE));
        backdrop.setImageURI("res:///" + R.drawable.refer_a_friend_backdrop);

        toolbarLayout.setContentScrimColor(getResources().getColor(R.color.almostBlack));
        toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.almostBlack));
        toolbarLayout.setTitle(getString(R.string.refer_a_friend_toolbar_title));

        // For example, 2 remaining referrals picks the get_1000_free title and the send_to_friends
        // description; 0 or any negative count picks the invite and share texts.
        if (profile.attributes.referrals_remaining > 0) {
            tvReferTitle.setText(getString(R.string.refer_a_friend_get_1000_free));
            tvReferDescription.setText(getText(R.string.refer_a_friend_send_to_friends));
        } else {
            tvReferTitle.setText(getString(R.string.refer_a_friend_invite_your_friends));
            tvReferDescription.setText(getString(R.string.refer_a_friend_share_with_friends));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                // Consumes the home tap so super does not handle it too.
                back();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed each time the screen returns to the foreground; the texts set in onCreate are
        // not recomputed here.
        this.profile = getProfile();
    }

    @OnClick(R.id.btnCopyReferral)
    public void copyReferral() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; only the text from getReferralLink() is placed on the clipboard.
        ClipData clip = ClipData.newPlainText(null, getReferralLink());
        clipboard.setPrimaryClip(clip);
        AppUtil.displayToast(ReferAFriendActivity.this, getString(R.string.refer_a_friend_referral_link_copied));
    }

    @OnClick(R.id.btnShareNow)
    public void shareNow() {
        launchNextPage(ReferAFriendActivity.this, ReferActivity.class, false);
    }
}

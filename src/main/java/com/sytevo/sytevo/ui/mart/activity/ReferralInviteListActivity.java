/*
 * Shows the people the user has referred. onCreate stores the referral link, loads the fonts and
 * starts loadReferralList. When the list arrives, each referral email is matched against the
 * customer profiles in the same response to build a display name and initials. The resulting
 * models go to a ReferInviteAdapter whose row action shares the referral link. When the request
 * fails or the list is empty, the list is hidden and the empty-state texts are shown.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.ReferInviteModel;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.ReferInviteAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReferralInviteListActivity extends BaseActivity {

    @Inject
    public ApiController apiController;
    @BindView(R.id.invite_list_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.invite_list_title)
    public TextView invite_list_title;
    @BindView(R.id.invite_list_invites_description)
    public TextView invite_list_invites_description;
    @BindView(R.id.invite_list_invites)
    public TextView invite_list_invites;

    /**
     * Rebuilt from scratch by each loadReferralList call and passed to the adapter by reference.
     */
    public List<ReferInviteModel> inviteModels;
    /**
     * Read once in onCreate; every row's share action sends this same value.
     */
    public String referralLink;
    /**
     * Set by loadTypefaces, which must run before setupRecyclerView hands these typefaces to the
     * adapter; onCreate calls it before the request is made.
     */
    public Typeface regularTypeface, mediumTypeface2, regularTypeface2;
    public Typeface mediumTypeface, boldTypeface;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_referral_invite_list);
        ButterKnife.bind(this);

        Window window = ReferralInviteListActivity.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Colours the status bar; the system bar flag is added first so the colour takes effect.
        window.setStatusBarColor(ContextCompat.getColor(ReferralInviteListActivity.this, R.color.cart_item_replacements_search_text_color));

        referralLink = getReferralLink();
        loadTypefaces();
        loadReferralList();

    }

    @OnClick(R.id.invite_list_btn_back)
    public void backAction() {
        back();
    }

    public final void loadReferralList() {
        // The list is emptied before the request starts, so a failed request leaves it empty.
        inviteModels = new ArrayList<>();

        apiController.getReferralList(new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(Object obj) {
                // On failure the empty state shows: the list is hidden and both description texts
                // are visible.
                recyclerView.setVisibility(View.GONE);
                invite_list_invites.setVisibility(View.VISIBLE);
                invite_list_invites_description.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<Object> list, List<Object> objects) {

                if (list.size() > 0) {

                    List<Entity> entities = AppUtil.cast(list);
                    // The second argument holds the related records; only those of type
                    // "customer-profiles" are used for name lookup.
                    List<Entity> profileEntities = AppUtil.getEntitiesByType("customer-profiles", AppUtil.cast(objects));

                    for (Entity e : entities) {

                        String email = e.attributes.referee_email;
                        boolean isTrusted = e.attributes.activated;

                        String first_name = "";
                        String last_name = "";
                        String initials = "";

                        // Scans every profile without stopping, so if several share the email the
                        // last one wins; with no match the name is " " and the initials are empty.
                        for (Entity profileEntity : profileEntities) {
                            if (profileEntity.attributes.email.equals(email)) {

                                first_name = profileEntity.attributes.first_name;
                                last_name = profileEntity.attributes.last_name;
                                // Takes up to one character from each name, so empty names are
                                // allowed; for example "Ana" and "Lee" give "AL", and "" and "Lee"
                                // give "L".
                                initials = first_name.substring(0, Math.min(1, first_name.length())) + last_name.substring(0, Math.min(1, last_name.length()));
                            }
                        }

                        ReferInviteModel referInviteModel = new ReferInviteModel(email, first_name + " " + last_name, initials, isTrusted);

                        inviteModels.add(referInviteModel);

                        // The empty-state texts are hidden inside the loop, but this only matters
                        // once the list has at least one entry.
                        invite_list_invites.setVisibility(View.GONE);
                        invite_list_invites_description.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is built on each successful load, replacing any earlier one.
                    setupRecyclerView();
                } else {

                    recyclerView.setVisibility(View.GONE);
                    invite_list_invites.setVisibility(View.VISIBLE);
                    invite_list_invites_description.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public final void setupRecyclerView() {
        ReferInviteAdapter referInviteAdapter = new ReferInviteAdapter(this, inviteModels, regularTypeface2, mediumTypeface2, mediumTypeface, regularTypeface);
        // Each row's share action goes to shareInviteLink.
        referInviteAdapter.setListener(object -> {
            shareInviteLink(object);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(referInviteAdapter);
    }

    private void shareInviteLink(Object object) {
        Intent i = new Intent();
        // Sends the stored referral link as plain text through the system chooser, with no chooser
        // title.
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, referralLink);
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, null));
    }

    public final void loadTypefaces() {
        // Loads the Roboto faces from assets; the two medium and two regular fields each get their
        // own Typeface object.
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        mediumTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        regularTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        invite_list_title.setTypeface(regularTypeface);
        invite_list_invites_description.setTypeface(regularTypeface);
        invite_list_invites.setTypeface(boldTypeface);
    }
}

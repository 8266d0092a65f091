/*
 * Loads the job order's replacement deliverables with their replacements and ratings included,
 * turns each approved one into a ReplacementItem, and shows them through ReplacementAdapter, which
 * reports votes back here. vote uses the item's current rating to decide whether to create, delete
 * or update it, then passes the server's answer and the row position back to the adapter. Pulling
 * to refresh reloads the list and builds a new adapter.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.ReplacementItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.ReplacementAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * First rating step when the shopper replaced items: a thumbs up (score 1) or down (score 0) per
 * approved replacement. Next goes on to the shopper rating; that screen's RESULT_OK finishes this
 * one with RESULT_OK.
 */
public class RatingReplacementActivity extends BaseActivity implements ReplacementAdapter.ReplacementListener {

    @Inject public ApiController apiController;

    @BindView(R.id.srl_replacement) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_replacement) public RecyclerView rvReplacement;
    @BindView(R.id.btn_rating_replacement_next) public Button btnRatingReplacementNext;
    @BindView(R.id.toolbar_back_label) public TextView toolbar_back_label;

    /**
     * Read from the job_order extra and null if that extra is absent; it is used for the query and
     * passed on unchanged to RatingShopperActivity.
     */
    public String jobOrder;
    /**
     * Replaced on every successful load; vote's callback writes into whichever adapter is current
     * when the response arrives.
     */
    public ReplacementAdapter adapter;

    @OnClick(R.id.toolbar_back_holder)
    public void onCloseClicked() {
        onBackPressed();
    }

    @Override
    public void injectComponent(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_replacement);
        ButterKnife.bind(this);

        jobOrder = getIntent().getStringExtra("job_order");

        // The standard toolbar is hidden; the layout's own back holder and label take its place.
        toolbarHide();
        toolbar_back_label.setText(R.string.rate_your_replacements);
        rvReplacement.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this::loadReplacements);
        btnRatingReplacementNext.setOnClickListener(v -> {
            Intent intent = new Intent(this, RatingShopperActivity.class);
            intent.putExtra("job_order", jobOrder);
            // 5001 is the request code that onActivityResult checks for.
            startActivityForResult(intent, 5001);
        });
        loadReplacements();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the shopper rating, leaves this screen
        // open.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void loadReplacements() {
        // The spinner turns on for both the first load and a pull to refresh; each callback turns
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        // The include string asks for each replacement's with-deliverable and its ratings to be
        // embedded, and the lookups below rely on them.
        apiController.getGroupedReplacementDeliverablesByJobOrderIds(jobOrder,
                "replacements.with-deliverable,replacements.deliverable-replacement-ratings",
                new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onSuccess(List<Object> data, List<Object> included) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Included entities are split by type once, so the lookups for each
                        // deliverable search smaller lists.
                        List<Entity> includes = AppUtil.cast(included);
                        List<Entity> replacements = AppUtil.getEntitiesByType("replacements", includes);
                        List<Entity> ratings = AppUtil.getEntitiesByType("deliverable-replacement-ratings", includes);
                        List<ReplacementItem> items = new ArrayList<>();
                        for (Entity from : AppUtil.<Entity>cast(data)) {
                            // Only the first replacement linked to the deliverable is considered.
                            // It is looked up among the included replacements and may be absent.
                            Entity replacement = AppUtil.getEntity(from.relationships.replacements.data[0].id, replacements);
                            // Missing and unapproved replacements are dropped. The status check
                            // ignores case, so Approved and APPROVED both pass.
                            if (replacement == null || !replacement.attributes.status.equalsIgnoreCase("approved")) {
                                continue;
                            }
                            ReplacementItem item = new ReplacementItem();
                            item.fromDeliverable = from;
                            // The with-deliverable is searched among all included entities, not
                            // only the replacements.
                            item.withDeliverable = AppUtil.getEntity(replacement.relationships.with_deliverable.data.id, includes);
                            // Every rating is checked. If several point at this replacement the
                            // last one wins; if none does, item.rating stays null, meaning no vote
                            // yet.
                            for (Entity rating : ratings) {
                                if (rating.relationships.replacement.data.id.equals(replacement.id)) {
                                    item.rating = rating;
                                }
                            }
                            items.add(item);
                        }
                        // A new adapter is built each time, so a refresh discards any state the
                        // old one held.
                        adapter = new ReplacementAdapter(RatingReplacementActivity.this, items, RatingReplacementActivity.this);
                        rvReplacement.setAdapter(adapter);
                    }

                    @Override
                    public void onFailed(Object error) {
                        swipeRefreshLayout.setRefreshing(false);
                        // On failure the current list and adapter stay as they were.
                        AppUtil.showError(RatingReplacementActivity.this, error);
                    }
                });
    }

    @Override
    public void onClickedVoteUp(ReplacementItem item, int position) {
        vote(item, position, 1);
    }

    @Override
    public void onClickedVoteDown(ReplacementItem item, int position) {
        vote(item, position, 0);
    }

    /**
     * The same vote again takes the rating back; the other vote changes it.
     */
    private void vote(ReplacementItem item, int position, int score) {
        // The replacement id comes from the same first link that loadReplacements used.
        String replacementId = item.fromDeliverable.relationships.replacements.data[0].id;
        // Falls back to the temporary user id when no session_user_id is stored.
        Prefkey userIdKey = !Preferences.contains(Prefkey.session_user_id) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id;
        String userId = Preferences.getString(userIdKey);
        CallbackListener.SingleEntityListener listener = new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> included) {
                // The first argument is true when this request was a delete, that is, when the
                // existing rating already had this score; it is worked out from item.rating when
                // the response arrives.
                adapter.updateReplacementAdapter(item.rating != null && item.rating.attributes.score == score, (Entity) data, position);
            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(RatingReplacementActivity.this, error);
            }
        };
        // With no rating, a thumbs up creates one with score 1; a thumbs up on a score-1 rating
        // deletes it; a thumbs down on that rating updates it to 0.
        if (item.rating == null) {
            apiController.set_replacement_rating(score, replacementId, userId, listener);
        } else if (item.rating.attributes.score == score) {
            apiController.delete_replacement_rating(item.rating.id, listener);
        } else {
            apiController.update_replacement_rating(item.rating.id, score, replacementId, userId, listener);
        }
    }
}

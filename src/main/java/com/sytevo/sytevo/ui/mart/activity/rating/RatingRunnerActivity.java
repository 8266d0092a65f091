/*
 * Lets the user rate the runner of a job order with stars, an optional comment and feedback
 * categories. onCreate reads the job order and a rating_shopper flag from the extras, builds a
 * RatingPresenter with this activity as its view, and asks it for the rating details. The
 * ConsignmentRatingView callbacks then store the runner's profile and consignment and fill the
 * category grid. The next button submits through the presenter, and a completed rating returns
 * RESULT_OK and finishes the screen.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import javax.inject.Inject;

import unnamed.RatingPresenter;
import unnamed.ConsignmentRatingView;

public class RatingRunnerActivity extends BaseActivity implements ConsignmentRatingView {

    @Inject public ApiController apiController;

    @BindView(R.id.tv_rating_runner_name) public TextView tvRatingRunnerName;
    @BindView(R.id.tv_rating_runner_message) public TextView tvRatingRunnerMessage;
    @BindView(R.id.rv_rating_rider) public RecyclerView rvRatingRider;
    @BindView(R.id.et_rating_runner_comment) public EditText etFeedbackComment;
    @BindView(R.id.btn_rating_runner_next) public Button btnRatingRunnerNext;
    @BindView(R.id.rb_runner) public RatingBar ratingRunner;
    @BindView(R.id.toolbar_back_label) public TextView toolbar_back_label;
    @BindView(R.id.iv_runner_profile) public SimpleDraweeView ivRunnerProfile;

    public RatingPresenter presenter;
    public FeedbackListAdapter feedbackAdapter;

    /**
     * Null when the job_order extra is missing; it is passed unchanged to fetchRatingDetails.
     */
    public String jobOrder;
    /**
     * Set by setRunnerProfile. onRatingChanged reads its first name for the message, so it has to
     * arrive before the stars are first moved.
     */
    public Entity runnerProfile;
    public Entity runnerConsignment;
    /**
     * 0 means no rating has been made yet, which lets the first change load a category set even
     * without crossing 3.
     */
    public float previousRating = 0;
    /**
     * Comma-joined ids reported by the category adapter; for example, ids 4 and 7 become "4,7".
     * Empty until a selection is reported.
     */
    public String selectedCategoryIds = "";
    /**
     * True when started by the shopper rating screen; closing then reports RESULT_OK so that
     * screen finishes too.
     */
    public boolean isRatingShopper = false;

    @OnClick(R.id.toolbar_back_holder)
    public void onCloseClicked() {
        if (isRatingShopper) {
            setResult(RESULT_OK);
        }

        onBackPressed();
    }

    @Override
    public void injectComponent(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_runner);
        ButterKnife.bind(this);

        presenter = new RatingPresenter(this, apiController);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("job_order")){
                jobOrder = bundle.getString("job_order");
            }

            if (bundle.containsKey("rating_shopper")){
                isRatingShopper = bundle.getBoolean("rating_shopper");
            }
        }

        toolbarHide();
        toolbar_back_label.setText(R.string.rate_your_runner);
        btnRatingRunnerNext.setOnClickListener(this::submitRating);
        ratingRunner.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
        rvRatingRider.addItemDecoration(new FeedbackGridItemDecoration());
        presenter.fetchRatingDetails(jobOrder);
    }

    @Override
    public void onError(Object error) {
        AppUtil.showError(this, error);
    }

    private void submitRating(View view) {
        // The bar can hold fractional values, and Math.round rounds half up, so 3.5 stars is sent
        // as 4.
        int rating = Math.round(ratingRunner.getRating());
        String comment = etFeedbackComment.getText().toString();

        // Prefers the signed-in user id and falls back to the temporary session id when none is
        // stored.
        Prefkey userIdKey = !Preferences.contains(Prefkey.session_user_id) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id;
        String userId = Preferences.getString(userIdKey);

        presenter.submitRating(rating, comment, selectedCategoryIds, runnerConsignment.id, userId);
    }

    private void onCategoriesSelected(List<?> selectedCategoryIds) {
        // Each call replaces the stored string with the list it receives; an empty list gives an
        // empty string.
        this.selectedCategoryIds = TextUtils.join(",", selectedCategoryIds);
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        LayerDrawable stars = (LayerDrawable)ratingRunner.getProgressDrawable();

        // enable next button if rating is not zero
        btnRatingRunnerNext.setEnabled(rating != 0);

        // show the message box if rating is not zero
        tvRatingRunnerMessage.setVisibility(rating != 0 ? View.VISIBLE : View.GONE);

        // if rating value is above 3 hide comment box, otherwise show it
        etFeedbackComment.setVisibility(rating <= 3 ? View.VISIBLE : View.GONE);

        // Categories, tint and message change only when the rating crosses 3 or is the first one.
        // For example, 3 to 4 loads the positive set, 4 to 5 changes nothing, and 0 to 2 loads the
        // negative set.
        if ((rating > 3 && previousRating <= 3) || (rating > 3 && previousRating == 0)) {
            // The first argument is true here and false on the shopper screen; the second argument
            // selects the above-3 set.
            presenter.fetchRatingCategories(true, true);

            // set color orange
            DrawableCompat.setTint(stars.getDrawable(2), getResources().getColor(R.color.windows_orange));

            // change message to positive
            tvRatingRunnerMessage.setText(getString(R.string.rating_shopper_positive_message, runnerProfile.attributes.first_name));
        } else if ((rating <= 3 && previousRating > 3) || (rating <= 3 && previousRating == 0)) {
            presenter.fetchRatingCategories(true, false);

            // set color red
            DrawableCompat.setTint(stars.getDrawable(2), getResources().getColor(R.color.star_red));

            // change message to negative
            tvRatingRunnerMessage.setText(getString(R.string.rating_runner_negative_message, runnerProfile.attributes.first_name));
        }

        previousRating = rating;
    }

    @Override
    public void setRunnerProfile(Entity profileResponse) {
        runnerProfile = profileResponse;
        if (!StringUtil.isNullOrBlank(profileResponse.attributes.image_path)) {
            // The view's layout-params width is passed with the path to imageBossConverter, and
            // Glide loads the result; a blank path shows the default profile icon instead.
            int profileSize = ivRunnerProfile.getLayoutParams().width;
            String imagePath = AppUtil.imageBossConverter(profileResponse.attributes.image_path, profileSize);

            Glide.with(this).load(imagePath).into(ivRunnerProfile);
        } else {
            ivRunnerProfile.setImageResource(R.drawable.ic_profile_consignment);
        }

        tvRatingRunnerName.setText(AppUtil.spanHighlight(getString(R.string.rating_runner_title, runnerProfile.attributes.first_name),
                getString(R.string.rating_shopper_title_highlight, runnerProfile.attributes.first_name)));
    }

    @Override public void setRunnerConsignment(Entity consignment) { runnerConsignment = consignment; }

    @Override public void setRatingConsignment(Entity entity) { onCompleteRating(); }

    @Override public void setRatingCategories(List<Entity> categories) { setFeedbackRecyclerView(categories); }

    public void setRatingCategory(Entity entity) { onCompleteRating(); }

    public void deleteRatingCategory(int position) { }

    public void onCompleteRating() {
        // The shopper screen waits for RESULT_OK on request 5001 so that it can finish as well.
        setResult(RESULT_OK);
        finish();
    }

    public void setFeedbackRecyclerView(List<Entity> items) {
        rvRatingRider.setVisibility(View.VISIBLE);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

            @Override
            public int getSpanSize(int position) {

                // With an odd item count, the item at position 2 takes both columns. For example,
                // 5 items lay out as 0 and 1, then 2 alone, then 3 and 4.
                if (position == 2 && items.size() % 2 != 0) {
                    return 2;
                }

                return 1;
            }
        });

        rvRatingRider.setLayoutManager(mLayoutManager);
        rvRatingRider.setHasFixedSize(true);

        // A fresh adapter is built on each category fetch, while selectedCategoryIds keeps its
        // last value until the new adapter reports.
        feedbackAdapter = new FeedbackListAdapter(this, items, selectedCategoryIds -> onCategoriesSelected(selectedCategoryIds));
        rvRatingRider.setAdapter(feedbackAdapter);
    }

}

/*
 * Lets the user rate the personal shopper of a job order and then, when the job had a runner,
 * moves on to the runner rating. onCreate reads the job order, builds a RatingPresenter with this
 * activity as its view and requests the rating details. The ShopperRatingView callbacks store the
 * shopper and runner profiles and the shopper consignment, and they fill the category grid.
 * Completion opens RatingRunnerActivity with request code 5001, and its RESULT_OK makes this
 * screen return RESULT_OK and finish.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import unnamed.ShopperRatingView;

public class RatingShopperActivity extends BaseActivity implements ShopperRatingView {

    @Inject public ApiController apiController;

    @BindView(R.id.tv_rating_shopper_name) public TextView tvRatingShopperName;
    @BindView(R.id.tv_rating_shopper_message) public TextView tvRatingShopperMessage;
    @BindView(R.id.rv_rating_shopper) public RecyclerView rvRatingShopper;
    @BindView(R.id.et_rating_shopper_comment) public EditText etFeedbackComment;
    @BindView(R.id.btn_rating_shopper_next) public Button btnRatingShopperNext;
    @BindView(R.id.rb_shopper) public RatingBar ratingShopper;
    @BindView(R.id.toolbar_back_label) public TextView toolbar_back_label;
    @BindView(R.id.iv_shopper_profile) public SimpleDraweeView ivShopperProfile;

    public RatingPresenter presenter;
    public FeedbackListAdapter feedbackAdapter;

    /**
     * Set by setRunnerProfile; onCompleteRating opens the runner screen only when this is
     * non-null.
     */
    public Entity runnerProfile;
    public Entity shopperProfile;
    /**
     * Set by setShopperConsignment; its id is what submitRating rates.
     */
    public Entity shopperConsignment;

    public String jobOrder;
    /**
     * 0 means no rating yet, so the first change loads a category set even without crossing 3.
     */
    public float previousRating = 0;
    /**
     * Comma-joined category ids from the adapter, empty until a selection is reported.
     */
    public String selectedCategoryIds = "";

    @OnClick(R.id.toolbar_back_holder)
    public void onCloseClicked() {
        // Unlike the runner screen, closing here sets no result.
        onBackPressed();
    }

    @Override
    public void injectComponent(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_shopper);
        ButterKnife.bind(this);

        presenter = new RatingPresenter(this, apiController);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("job_order")){
                jobOrder = bundle.getString("job_order");
            }
        }

        toolbarHide();
        toolbar_back_label.setText(R.string.rate_your_personal_shopper);
        btnRatingShopperNext.setOnClickListener(this::submitRating);
        ratingShopper.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
        rvRatingShopper.addItemDecoration(new FeedbackGridItemDecoration());
        presenter.fetchRatingDetails(jobOrder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the runner rating started from onCompleteRating finished
        if ((requestCode == 5001) && (resultCode == RESULT_OK)) {
            // Request 5001 is the runner screen started by onCompleteRating. That screen is opened
            // with rating_shopper true, so it returns RESULT_OK even when closed from its toolbar,
            // and this screen then finishes whether or not the runner got a rating.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(Object error) {
        AppUtil.showError(this, error);
    }

    private void submitRating(View view) {
        // Fractional star values are rounded half up; for example, 2.5 is sent as 3.
        int rating = Math.round(ratingShopper.getRating());
        String comment = etFeedbackComment.getText().toString();

        // Prefers the signed-in user id and falls back to the temporary session id.
        Prefkey userIdKey = !Preferences.contains(Prefkey.session_user_id) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id;
        String userId = Preferences.getString(userIdKey);
        presenter.submitRating(rating, comment, selectedCategoryIds, shopperConsignment.id, userId);
    }


    private void onCategoriesSelected(List<?> selectedCategoryIds) {
        // Replaces the stored ids with the full list received; for example, ids 4 and 7 become
        // "4,7".
        this.selectedCategoryIds = TextUtils.join(",", selectedCategoryIds);
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        LayerDrawable stars = (LayerDrawable)ratingShopper.getProgressDrawable();

        // enable next button if rating is not zero
        btnRatingShopperNext.setEnabled(rating != 0);

        // show the message box if rating is not zero
        tvRatingShopperMessage.setVisibility(rating != 0 ? View.VISIBLE : View.GONE);

        // if rating value is above 3 hide comment box, otherwise show it
        etFeedbackComment.setVisibility(rating <= 3 ? View.VISIBLE : View.GONE);

        // Only crossing 3, or the first rating, reloads categories and changes the tint and
        // message. For example, 3 to 4 loads the positive set, 5 to 4 changes nothing, and 0 to 1
        // loads the negative set.
        if ((rating > 3 && previousRating <= 3) || (rating > 3 && previousRating == 0)) {

            // The first argument is false here and true on the runner screen, and the second is
            // true for the above-3 set. The message uses an empty name if the shopper profile has
            // not arrived yet.
            presenter.fetchRatingCategories(false, true);

            // set color orange
            DrawableCompat.setTint(stars.getDrawable(2), getResources().getColor(R.color.windows_orange));

            // change message to positive
            tvRatingShopperMessage.setText(getString(R.string.rating_shopper_positive_message, shopperProfile != null ? shopperProfile.attributes.first_name : ""));
        } else if ((rating <= 3 && previousRating > 3) || (rating <= 3 && previousRating == 0)) {

            presenter.fetchRatingCategories(false, false);

            // set color red
            DrawableCompat.setTint(stars.getDrawable(2), getResources().getColor(R.color.star_red));

            // change message to negative
            tvRatingShopperMessage.setText(getString(R.string.rating_shopper_negative_message, shopperProfile != null ? shopperProfile.attributes.first_name : ""));
        }

        previousRating = rating;
    }

    @Override
    public void setShopperProfile(Entity profileResponse) {
        shopperProfile = profileResponse;

        // A blank image path shows the default profile icon. Otherwise the view's layout-params
        // width goes to imageBossConverter with the path, and Glide loads the result.
        if (!StringUtil.isNullOrBlank(profileResponse.attributes.image_path)) {
            int profileSize = ivShopperProfile.getLayoutParams().width;
            String imagePath = AppUtil.imageBossConverter(profileResponse.attributes.image_path, profileSize);

            Glide.with(this).load(imagePath).into(ivShopperProfile);
        } else {
            ivShopperProfile.setImageResource(R.drawable.ic_profile_consignment);
        }

        tvRatingShopperName.setText(AppUtil.spanHighlight(getString(R.string.rating_shopper_title, shopperProfile.attributes.first_name),
                getString(R.string.rating_shopper_title_highlight, shopperProfile.attributes.first_name)));
    }

    @Override public void setRunnerProfile(Entity runnerProfile) { this.runnerProfile = runnerProfile; }

    @Override public void setShopperConsignment(Entity consignment) { shopperConsignment = consignment; }

    /**
     * Both completion callbacks go to onCompleteRating, which chains to the runner screen rather
     * than finishing here.
     */
    @Override public void setRatingConsignment(Entity entity) { onCompleteRating(); }

    @Override public void setRatingCategories(List<Entity> categories) { setFeedbackRecyclerView(categories); }

    public void setRatingCategory(Entity entity) { onCompleteRating(); }

    public void deleteRatingCategory(int position) { }

    public void onCompleteRating() {
        if (runnerProfile != null) {
            Intent intent = new Intent(this, RatingRunnerActivity.class);
            intent.putExtra("job_order", jobOrder);
            intent.putExtra("rating_shopper", true);
            startActivityForResult(intent, 5001);
        }
    }

    public void setFeedbackRecyclerView(List<Entity> items) {
        rvRatingShopper.setVisibility(View.VISIBLE);
        // A plain two-column grid; unlike the runner screen, no item spans both columns here.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

        rvRatingShopper.setLayoutManager(mLayoutManager);
        rvRatingShopper.setHasFixedSize(true);

        // A new adapter replaces the grid on each category fetch, while selectedCategoryIds keeps
        // its last value until the new adapter reports.
        feedbackAdapter = new FeedbackListAdapter(this, items, selectedCategoryIds -> onCategoriesSelected(selectedCategoryIds));
        rvRatingShopper.setAdapter(feedbackAdapter);
    }

}

/*
 * Lets the user pick one of six product sort orders and returns the choice to the calling
 * activity. On create it restores the current choice from intent extras, marks it checked and in a
 * medium font, and then attaches the radio listener. SORT_VALUE and SORT_BY are read from the
 * extras, rewritten by the listener and written into the result. appliedSortId is the option in
 * force when the screen opened, and pendingSortId is the latest pick. The listener enables the
 * apply button only when these two differ. Apply returns RESULT_OK with both strings and finishes;
 * close goes back without setting a result.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.ProductSortValueType;

public class SortByCategoriesActivity extends BaseActivity {
  /**
   * Enum-style name of the chosen option; stays null when the extras lack it and no radio change
   * has happened.
   */
  public String SORT_VALUE;
  public String SORT_BY;

  @BindView(R.id.radioGroup)
  public RadioGroup radioGroup;
  @BindView(R.id.rb_popularity)
  public RadioButton rb_popularity;
  @BindView(R.id.rb_promotions)
  public RadioButton rb_promotions;
  @BindView(R.id.rb_lowestPrice)
  public RadioButton rb_lowestPrice;
  @BindView(R.id.rb_highestPrice)
  public RadioButton rb_highestPrice;
  @BindView(R.id.rb_atoz)
  public RadioButton rb_atoz;
  @BindView(R.id.rb_ztoa)
  public RadioButton rb_ztoa;
  @BindView(R.id.iv_close)
  public ImageView ivClose;
  @BindView(R.id.btn_sort_apply)
  public Button btnSortApply;

  /**
   * Zero until the first radio change, since the listener is the only place this field is assigned
   * in onCreate.
   */
  public int pendingSortId;
  public int appliedSortId;

  @Override
  public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sort_search);

    ButterKnife.bind(this);
    toolbarHide();

    /**
     * First default sort value
     */
    appliedSortId = R.id.rb_popularity;

    Bundle extras = getIntent().getExtras();
    // Both strings must be present; otherwise no radio is checked from code, the layout's own
    // checked state stands, and both fields stay null.
    if (extras != null && extras.getString("SORT_VALUE") != null && extras.getString("SORT_BY") != null) {
      SORT_VALUE = extras.getString("SORT_VALUE");
      SORT_BY = extras.getString("SORT_BY");
      // The extras are matched exactly; for example, LOWEST_PRICE checks rb_lowestPrice and makes
      // it the applied id, and any unknown value falls to popularity.
      switch (SORT_VALUE) {
        case "PROMOTIONS_FIRST":
          // check runs before the listener is attached, so the incoming SORT_BY is kept as passed
          // rather than regenerated here.
          radioGroup.check(R.id.rb_promotions);
          appliedSortId = R.id.rb_promotions;
          break;
        case "LOWEST_PRICE":
          radioGroup.check(R.id.rb_lowestPrice);
          appliedSortId = R.id.rb_lowestPrice;
          break;
        case "HIGHEST_PRICE":
          radioGroup.check(R.id.rb_highestPrice);
          appliedSortId = R.id.rb_highestPrice;
          break;
        case "A_TO_Z":
          radioGroup.check(R.id.rb_atoz);
          appliedSortId = R.id.rb_atoz;
          break;
        case "Z_TO_A":
          radioGroup.check(R.id.rb_ztoa);
          appliedSortId = R.id.rb_ztoa;
          break;
        case "POPULARITY":
        default:
          radioGroup.check(R.id.rb_popularity);
          appliedSortId = R.id.rb_popularity;
          break;
      }
    }
    // Both fonts are loaded once and captured by the listener; medium marks the applied option.
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
    Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
    ((RadioButton) findViewById(appliedSortId)).setTypeface(typeface);

    // Each branch sets the enum name plus a comma-separated key list. All six lists share the same
    // first key and the same last two keys, and differ only in the middle.
    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      if (checkedId == R.id.rb_popularity) {
        SORT_VALUE = ProductSortValueType.POPULARITY.name();
        SORT_BY = "fmcg-campaign.status=active,-monthly-popular-score,-updated-at";
      } else if (checkedId == R.id.rb_promotions) {
        SORT_VALUE = ProductSortValueType.PROMOTIONS_FIRST.name();
        SORT_BY = "fmcg-campaign.status=active,-percent-off,-buy-x-take-y,-monthly-popular-score,-updated-at";
      } else if (checkedId == R.id.rb_lowestPrice) {
        SORT_VALUE = ProductSortValueType.LOWEST_PRICE.name();
        SORT_BY = "fmcg-campaign.status=active,amount-in-cents,-monthly-popular-score,-updated-at";
      } else if (checkedId == R.id.rb_highestPrice) {
        SORT_VALUE = ProductSortValueType.HIGHEST_PRICE.name();
        SORT_BY = "fmcg-campaign.status=active,-amount-in-cents,-monthly-popular-score,-updated-at";
      } else if (checkedId == R.id.rb_atoz) {
        SORT_VALUE = ProductSortValueType.A_TO_Z.name();
        SORT_BY = "fmcg-campaign.status=active,name,-monthly-popular-score,-updated-at";
      } else if (checkedId == R.id.rb_ztoa) {
        SORT_VALUE = ProductSortValueType.Z_TO_A.name();
        SORT_BY = "fmcg-campaign.status=active,-name,-monthly-popular-score,-updated-at";
      }
      ((RadioButton) findViewById(appliedSortId)).setTypeface(type);
      ((RadioButton) findViewById(appliedSortId)).setTypeface(typeface);

      // Example: the screen opens on LOWEST_PRICE and the user picks A_TO_Z, so apply is enabled;
      // picking LOWEST_PRICE again disables it.
      pendingSortId = checkedId;
      btnSortApply.setEnabled(appliedSortId != pendingSortId);
    });

    ivClose.setOnClickListener(this::onCloseClicked);
    btnSortApply.setOnClickListener(this::onApplyClicked);
  }

  private void onCloseClicked(View view) {
    // No result intent is set here, so the caller receives Android's default RESULT_CANCELED.
    onBackPressed();
  }

  private void onApplyClicked(View view) {
    // The pending choice becomes applied just before the activity finishes.
    appliedSortId = pendingSortId;

    Bundle bundle = new Bundle();
    bundle.putString("SORT_VALUE", SORT_VALUE);
    bundle.putString("SORT_BY", SORT_BY);
    // Fixed marker that lets the caller tell this result bundle apart from others it receives.
    bundle.putString("FROM_SORT", "FROM_SORT");
    Intent intent = new Intent();
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
    // Called right after finish so the closing uses these enter and exit animations in place of
    // the default transition.
    overridePendingTransition(R.anim.pull_bottom_from_up, R.anim.push_bottom_to_out);
  }
}

/*
 * Shows one promotion fetched by id. onCreate reads the two extras, loadPromoLandingPage asks
 * ApiController for the page, and showPromoLandingPage fills the views from the first entity
 * returned. Back presses from the toolbar and from the system both go through onBackPressed, which
 * either returns normally or opens ServiceSelectionActivity, depending on openMainPage.
 */
package com.sytevo.sytevo.ui.mart.activity.promolandingpages;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * A promotion's landing page: its banner, title and description. Started from banners (extra
 * promo_landing_page_id) and from promo deep links, which also pass open_main_page so that leaving
 * the page opens the main page.
 */
public class PromoLandingPageActivity extends BaseNoRedirectionActivity {
    /**
     * Intent extra keys; callers must use these constants for onCreate to find the values.
     */
    public static final String PROMO_LANDING_PAGE_ID = "promo_landing_page_id";
    public static final String OPEN_MAIN_PAGE = "open_main_page";

    @BindView(R.id.image_promo_banner) public SimpleDraweeView imagePromoBanner;
    @BindView(R.id.text_promo_title) public TextView textPromoTitle;
    @BindView(R.id.text_promo_description) public TextView textPromoDescription;

    /**
     * Filled through injectComponent; loadPromoLandingPage uses it.
     */
    @Inject public ApiController controller;

    /**
     * Read once in onCreate. A missing extra gives false, so pages opened from banners simply go
     * back.
     */
    public boolean openMainPage;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_landing_page);
        ButterKnife.bind(this);

        toolbarShowWithBack(getString(R.string.promo_landing_page_toolbar_title));

        openMainPage = getIntent().getBooleanExtra(OPEN_MAIN_PAGE, false);
        // If the id extra is missing, null is passed on to the controller.
        loadPromoLandingPage(getIntent().getStringExtra(PROMO_LANDING_PAGE_ID));
    }

    public final void loadPromoLandingPage(String promoLandingPageId) {
        controller.getPromoLandingPage(promoLandingPageId, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                // An empty result leaves the views as laid out and shows no error; entities after
                // the first are ignored.
                if (!data.isEmpty()) {
                    showPromoLandingPage((Entity) data.get(0));
                }
            }

            @Override
            public void onFailed(Object error) {
                // A failure is only reported, and the views stay unfilled.
                AppUtil.showError(PromoLandingPageActivity.this, error);
            }
        });
    }

    public final void showPromoLandingPage(Entity page) {
        textPromoTitle.setText(page.attributes.title);
        textPromoDescription.setText(page.attributes.description);
        // The banner is requested only when a path exists; otherwise the drawee keeps what it
        // already shows. The path and 740 go to AppUtil.imageBossConverter, which builds the URI.
        if (page.attributes.mobile_banner_path != null) {
            imagePromoBanner.setImageURI(AppUtil.imageBossConverter(page.attributes.mobile_banner_path, 740));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same openMainPage
        // rule as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Deep-link entries open ServiceSelectionActivity through launchNextPage instead of
        // calling back().
        if (openMainPage) {
            launchNextPage(this, ServiceSelectionActivity.class, true);
        } else {
            back();
        }
    }
}

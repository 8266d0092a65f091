/*
 * Opens the home screen, waits for its banner carousel to fill, lays the pager out at a fixed size
 * so the page at position zero can be found by its left edge, and clicks that page. The intent the
 * click starts is checked for the promotion id and then used to build the landing page. The test
 * waits for that page's title, compares its title and description with the server's promotion, and
 * presses back.
 */
package com.sytevo.sytevo.ui.mart.activity.promolandingpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.browse.BrowseSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A promotion banner on the area's home screen opens the promotion's landing page, filled from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoLandingPageTest extends BrowseSupport {

    @Test
    public void homeBannerOpensThePromotionsLandingPage() {
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        ViewPager pager = home.carouselView.findViewById(R.id.carousel_view_pager);
        // The adapter stays null or empty until the banners load, so before this the pager has no
        // page to click.
        waitFor("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        // The promotion's banner has the highest priority: the first page, laid out at the left.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // With an explicit measure and layout at 1080 px wide, the current page sits at left 0 and
        // the pages beside it are placed further right, so left 0 singles out the first page.
        pager.layout(0, 0, 1080, 400);
        View first = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) first = pager.getChildAt(i);
        }
        // If no child sits at the left edge, the test stops here instead of clicking nothing.
        assertNotNull(first);
        click(first);

        Intent intent = started(home, PromoLandingPageActivity.class);
        assertEquals("1", intent.getStringExtra(PromoLandingPageActivity.PROMO_LANDING_PAGE_ID));
        PromoLandingPageActivity page = Robolectric.buildActivity(PromoLandingPageActivity.class, intent).setup().get();
        // The title is filled only after the landing page's own load, so while its text is empty
        // the page is not ready to compare.
        waitFor("the landing page", () -> page.textPromoTitle.getText().length() > 0);

        assertEquals("Fresh Week deals", page.textPromoTitle.getText().toString());
        assertEquals("Up to 20% off fruits and vegetables at Metro Fresh Market until Sunday.", page.textPromoDescription.getText().toString());
        // opened from a banner, back returns to the home screen
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}

/*
 * Full-screen viewer for one product image. onCreate reads the image address from the ImageURI
 * intent extra and loads it with Glide into a zoomable ImageViewTouch view. The close button
 * leaves through back(). The status bar is tinted with item_dimmer while the screen is shown.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.ThemeManager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ProductImageActivity extends BaseActivity {
    public static final String TAG = ProductImageActivity.class.getSimpleName();
    @BindView(R.id.ivThumbnailTouch)
    public ImageViewTouch ivThumbnailTouch;

    /**
     * Replaced by the ImageURI extra when that extra is present.
     */
    public String imageUrl = "";

    /**
     * ProductImageActivity_ViewBinding wires btnClose taps to this method.
     */
    @OnClick(R.id.btnClose)
    public void close() {
        back();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(ProductImageActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image);
        ButterKnife.bind(this);
        ThemeManager.getInstance().applyStatusBarColor(getWindow(),
                getResources().getColor(R.color.item_dimmer));
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("ImageURI")) {
            imageUrl = bundle.getString("ImageURI");
        }
        if (bundle.containsKey("Watermark")) {
            bundle.getString("Watermark");
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.no_image);
        // Loads through this activity, so the request follows this activity's
        // lifecycle. Failures show no_image.
        Glide.with(this)
                .load(imageUrl)
                .apply(options)
                .into(ivThumbnailTouch);
    }
}

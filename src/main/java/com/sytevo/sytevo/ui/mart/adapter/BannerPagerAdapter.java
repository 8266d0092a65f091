/*
 * Supplies ViewPager pages for a list of banners: each page is an inflated SimpleDraweeView
 * loading the banner's mobile image path converted by AppUtil.imageBossConverter with 740, and a
 * tap passes that banner to the OnBannerClickedListener.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

/**
 * One page per banner, showing its mobile image. A tap hands the banner to the listener.
 */
public class BannerPagerAdapter extends PagerAdapter {

    public List<Entity> banners;
    public LayoutInflater inflater;
    public OnBannerClickedListener listener;

    public BannerPagerAdapter(List<Entity> banners, Context context, OnBannerClickedListener listener) {
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Entity banner = banners.get(position);
        SimpleDraweeView view = (SimpleDraweeView) inflater.inflate(R.layout.layout_item_banner, container, false);
        view.setImageURI(AppUtil.imageBossConverter(banner.attributes.mobile_image_path, 740));
        // The listener is called without a null check, so one must be supplied to the constructor.
        view.setOnClickListener(v -> listener.onPageClicked(banner));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view added in instantiateItem; the object is that same view.
        container.removeView((View) object);
    }

    public interface OnBannerClickedListener {
        void onPageClicked(Entity banner);
    }
}

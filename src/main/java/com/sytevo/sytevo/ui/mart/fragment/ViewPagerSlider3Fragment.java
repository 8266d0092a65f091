/*
 * Shows the third pager slide: a map image rises into place and, half a second later, four icons
 * fall in from above, alongside a title and a description. onCreateView inflates and binds the
 * views, onResume plays the entrance and shows the texts, and onPause hides every view. The icon
 * drop is queued on a Handler created inside animateIn for each call. onPause does not remove it,
 * so it runs 500 ms after animateIn whether or not the fragment has paused.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.ui.base.BaseFragment;

public class ViewPagerSlider3Fragment extends BaseFragment {

    @BindView(R.id.layout_content)
    public ConstraintLayout layoutContent;

    @BindView(R.id.image_map)
    public ImageView imageMap;

    @BindView(R.id.image_icon_1)
    public ImageView imageIcon1;

    @BindView(R.id.image_icon_2)
    public ImageView imageIcon2;

    @BindView(R.id.image_icon_3)
    public ImageView imageIcon3;

    @BindView(R.id.image_icon_4)
    public ImageView imageIcon4;

    @BindView(R.id.text_title)
    public TextView textTitle;

    @BindView(R.id.text_description)
    public TextView textDescription;


    @Override
    public void injectComponent(FragmentComponent frgmntComponent) {
        frgmntComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_view_pager_slide_3, container, false);

        // Binding must come before onResume, which animates these fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the slide replays both the map rise and the
        // icon drop.
        animateIn();
        textTitle.setVisibility(View.VISIBLE);
        textDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // GONE on every view means the next animateIn starts from an empty slide.
        hideAll();
    }

    public final void animateIn() {
        // A single-element array, so i is always 0 and the map starts without delay.
        View[] mapImages = {imageMap};

        for (int i = 0; i < mapImages.length; i++) {
            View mapImage = mapImages[i];
            // The map stays INVISIBLE until its animator starts, so it is not seen at rest before
            // it moves.
            mapImage.setVisibility(View.INVISIBLE);
            // The map rises 400 px up to its resting place, and the overshoot interpolator carries
            // it slightly past 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mapImage, View.TRANSLATION_Y, 400f, 0f);
            animator.setInterpolator(new OvershootInterpolator());
            animator.setStartDelay(i * 50L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Restores the container hidden by hideAll once the map begins moving.
                    layoutContent.setVisibility(View.VISIBLE);
                    mapImage.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        }

        // Drops the icons in from above after the map has started
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // These run 500 ms after animateIn, with icons starting 100 ms apart: imageIcon1
                // at 500 ms and imageIcon4 at 800 ms after the call.
                View[] navigationIcons = {imageIcon1, imageIcon2, imageIcon3, imageIcon4};
                for (int i = 0; i < navigationIcons.length; i++) {
                    View icon = navigationIcons[i];
                    icon.setVisibility(View.INVISIBLE);
                    // Starting at -400 px places each icon above its resting place, so it drops
                    // down to 0.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, -400f, 0f);
                    animator.setInterpolator(new OvershootInterpolator());
                    animator.setStartDelay(i * 100L);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Each icon becomes visible only when its own delayed animation
                            // starts, so icons later in the array stay hidden while they wait.
                            icon.setVisibility(View.VISIBLE);
                        }
                    });
                    animator.start();
                }
            }
        }, 500L);
    }

    public final void hideAll() {
        // The container is hidden as well, and only the map animator's start callback shows it
        // again.
        layoutContent.setVisibility(View.GONE);
        imageIcon1.setVisibility(View.GONE);
        imageIcon2.setVisibility(View.GONE);
        imageIcon3.setVisibility(View.GONE);
        imageIcon4.setVisibility(View.GONE);
        imageMap.setVisibility(View.GONE);

        textTitle.setVisibility(View.GONE);
        textDescription.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

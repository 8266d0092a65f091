/*
 * Shows the second pager slide: a phone image rises into place, and half a second later three
 * logos drop in from above, alongside a title and a description. Views are inflated and bound in
 * onCreateView. onResume runs the entrance and shows the texts, and onPause cancels any pending
 * logo drop and hides everything. logoHandler is the state shared between animateIn and onPause.
 * Because of it, a pause before the 500 ms delay ends stops the logos from appearing on a hidden
 * slide.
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

public class ViewPagerSlider2Fragment extends BaseFragment {

    @BindView(R.id.layout_content)
    public ConstraintLayout layoutContent;

    @BindView(R.id.image_phone)
    public ImageView imagePhone;

    @BindView(R.id.image_logo_1)
    public ImageView imageLogo1;

    @BindView(R.id.image_logo_2)
    public ImageView imageLogo2;

    @BindView(R.id.image_logo_3)
    public ImageView imageLogo3;

    @BindView(R.id.text_title)
    public TextView textTitle;

    @BindView(R.id.text_description)
    public TextView textDescription;

    /**
     * Posts to the looper of the thread that constructs the fragment. It is kept as a field so
     * that onPause and animateIn can cancel a pending logo drop.
     */
    private final Handler logoHandler = new Handler();


    @Override
    public void injectComponent(FragmentComponent frgmntComponent) {
        frgmntComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_view_pager_slide_2, container, false);

        // Binding must come before onResume, which animates these fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        animateIn();
        textTitle.setVisibility(View.VISIBLE);
        textDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The delayed logo drop is cancelled before hiding, so it cannot make the logos visible
        // again after the slide is hidden.
        logoHandler.removeCallbacksAndMessages(null);
        hideAll();
    }

    public final void animateIn() {
        // A one-element array keeps the same loop shape as the logo drop. With i always 0, the
        // phone starts with no delay.
        View[] phoneImages = {imagePhone};

        for (int i = 0; i < phoneImages.length; i++) {
            View zoomImage = phoneImages[i];
            // The phone stays INVISIBLE until its animator starts, so it is not seen at its
            // resting place first.
            zoomImage.setVisibility(View.INVISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(zoomImage, View.TRANSLATION_Y, 400f, 0f);
            animator.setInterpolator(new OvershootInterpolator());
            animator.setStartDelay(i * 50L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // hideAll set layoutContent to GONE, so the container is restored when the
                    // phone starts moving rather than at the moment of the call.
                    layoutContent.setVisibility(View.VISIBLE);
                    zoomImage.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        }

        // Drops the logos in from above after the phone has started
        logoHandler.removeCallbacksAndMessages(null);
        // Any drop still pending from an earlier call has just been removed, so at most one is
        // queued. It fires 500 ms after animateIn.
        logoHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Array order sets a stagger of 100 ms steps. imageLogo2 starts 500 ms after
                // animateIn, imageLogo1 at 600 ms and imageLogo3 at 700 ms.
                View[] notificationIcons = {imageLogo2, imageLogo1, imageLogo3};
                for (int i = 0; i < notificationIcons.length; i++) {
                    View notificationIcon = notificationIcons[i];
                    notificationIcon.setVisibility(View.INVISIBLE);
                    // A start offset of -500 px places each logo above its resting place, so it
                    // falls down to 0 and overshoots slightly.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(notificationIcon, View.TRANSLATION_Y, -500f, 0f);
                    animator.setInterpolator(new OvershootInterpolator());
                    animator.setStartDelay(i * 100L);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            notificationIcon.setVisibility(View.VISIBLE);
                        }
                    });
                    animator.start();
                }
            }
        }, 500L);
    }

    public final void hideAll() {
        // The container is hidden too, so animateIn has to restore it through the phone animator's
        // start callback.
        layoutContent.setVisibility(View.GONE);
        imageLogo1.setVisibility(View.GONE);
        imageLogo2.setVisibility(View.GONE);
        imageLogo3.setVisibility(View.GONE);
        imagePhone.setVisibility(View.GONE);

        textTitle.setVisibility(View.GONE);
        textDescription.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Shows one slide of a pager: twelve logo images that rise into place with a staggered bounce,
 * plus a title and a description. onCreateView inflates the slide layout and binds the views with
 * ButterKnife. Each time the fragment resumes, the logos are reset and animated in and the texts
 * are shown. Each pause hides every bound view with GONE, so the next resume replays the whole
 * entrance from a blank slide.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.ui.base.BaseFragment;

public class ViewPagerSlider1Fragment extends BaseFragment {

    /**
     * Twelve logo views are bound from the slide layout. Their order in the array in
     * animateLogosIn decides which one moves first.
     */
    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    @BindView(R.id.image_logo_1)
    public ImageView imageLogo1;
    @BindView(R.id.image_logo_2)
    public ImageView imageLogo2;
    @BindView(R.id.image_logo_3)
    public ImageView imageLogo3;
    @BindView(R.id.image_logo_4)
    public ImageView imageLogo4;
    @BindView(R.id.image_logo_5)
    public ImageView imageLogo5;
    @BindView(R.id.image_logo_6)
    public ImageView imageLogo6;
    @BindView(R.id.image_logo_7)
    public ImageView imageLogo7;
    @BindView(R.id.image_logo_8)
    public ImageView imageLogo8;
    @BindView(R.id.image_logo_9)
    public ImageView imageLogo9;
    @BindView(R.id.image_logo_10)
    public ImageView imageLogo10;
    @BindView(R.id.image_logo_11)
    public ImageView imageLogo11;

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
        View view = inflater.inflate(R.layout.layout_view_pager_slide_1, container, false);

        // Binding must happen here, before onResume, because onResume and onPause use every bound
        // field.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back to the slide replays the
        // entrance.
        animateLogosIn();
        textTitle.setVisibility(View.VISIBLE);
        textDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding here pairs with the reset in animateLogosIn, so the logos and texts start hidden
        // the next time the slide resumes.
        hideLogosAndText();
    }

    public final void animateLogosIn() {
        // Array order fixes the stagger. Index i starts i * 50 ms after the call, so imageLogo
        // moves at once and imageLogo11 waits 11 * 50 = 550 ms.
        View[] images = {
                imageLogo, imageLogo1, imageLogo2, imageLogo3,
                imageLogo4, imageLogo5, imageLogo6, imageLogo7,
                imageLogo8, imageLogo9, imageLogo10, imageLogo11
        };

        for (int i = 0; i < images.length; i++) {
            View image = images[i];
            // INVISIBLE rather than GONE keeps each logo's layout space while it waits for its
            // delay, so the other views do not shift as logos appear. It also undoes the GONE set
            // by hideLogosAndText.
            image.setVisibility(View.INVISIBLE);

            long delay = i * 50L;
            // The first logo travels 200 px up to its resting place and the others 400 px. The
            // overshoot interpolator carries each one slightly past 0 before it settles.
            ObjectAnimator animator = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, i == 0 ? 200f : 400f, 0f);
            animator.setInterpolator(new OvershootInterpolator());
            animator.setStartDelay(delay);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Each logo becomes visible only when its delayed animation actually starts.
                    // Otherwise it would be seen at its resting place during the delay, before the
                    // move.
                    image.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        }
    }

    public final void hideLogosAndText() {
        // GONE removes the views from layout entirely until animateLogosIn switches them back to
        // INVISIBLE.
        imageLogo.setVisibility(View.GONE);
        imageLogo1.setVisibility(View.GONE);
        imageLogo2.setVisibility(View.GONE);
        imageLogo3.setVisibility(View.GONE);
        imageLogo4.setVisibility(View.GONE);
        imageLogo5.setVisibility(View.GONE);
        imageLogo6.setVisibility(View.GONE);
        imageLogo7.setVisibility(View.GONE);
        imageLogo8.setVisibility(View.GONE);
        imageLogo9.setVisibility(View.GONE);
        imageLogo10.setVisibility(View.GONE);
        imageLogo11.setVisibility(View.GONE);

        textTitle.setVisibility(View.GONE);
        textDescription.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Connects the seven views of the second pager slide to the fields of ViewPagerSlider2Fragment,
 * and clears them on unbind. The constructor looks up the content container, the phone image,
 * three logos and two texts by resource ID and casts each one. unbind nulls the same seven fields
 * and may be called only once per instance.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ViewPagerSlider2Fragment_ViewBinding implements Unbinder {
    public ViewPagerSlider2Fragment target;

    @UiThread
    public ViewPagerSlider2Fragment_ViewBinding(ViewPagerSlider2Fragment target, View source) {
        this.target = target;

        // The container is bound as a ConstraintLayout, so the view with this ID in the layout
        // must be one, or the lookup throws.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ConstraintLayout.class);
        target.imagePhone = Utils.findRequiredViewAsType(source, R.id.image_phone, "field 'imagePhone'", ImageView.class);
        target.imageLogo1 = Utils.findRequiredViewAsType(source, R.id.image_logo_1, "field 'imageLogo1'", ImageView.class);
        target.imageLogo2 = Utils.findRequiredViewAsType(source, R.id.image_logo_2, "field 'imageLogo2'", ImageView.class);
        target.imageLogo3 = Utils.findRequiredViewAsType(source, R.id.image_logo_3, "field 'imageLogo3'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPagerSlider2Fragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's animateIn and hideAll would dereference null fields.
        target.layoutContent = null;
        target.imagePhone = null;
        target.imageLogo1 = null;
        target.imageLogo2 = null;
        target.imageLogo3 = null;
        target.textTitle = null;
        target.textDescription = null;
    }
}

/*
 * Connects the fourteen views of the first pager slide to the public fields of
 * ViewPagerSlider1Fragment, and disconnects them later. The constructor resolves twelve logo
 * images and two text views by resource ID under the inflated source view, casting each to its
 * declared type. unbind sets those same fourteen fields back to null. The fragment's lifecycle
 * methods rely on these fields, so they work only between construction and unbind.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ViewPagerSlider1Fragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind. A second unbind sees this and throws.
     */
    public ViewPagerSlider1Fragment target;

    @UiThread
    public ViewPagerSlider1Fragment_ViewBinding(ViewPagerSlider1Fragment target, View source) {
        this.target = target;

        // Lookups run in field order. The first missing or wrongly typed ID throws, and every
        // field after it is left unset.
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
        target.imageLogo1 = Utils.findRequiredViewAsType(source, R.id.image_logo_1, "field 'imageLogo1'", ImageView.class);
        target.imageLogo2 = Utils.findRequiredViewAsType(source, R.id.image_logo_2, "field 'imageLogo2'", ImageView.class);
        target.imageLogo3 = Utils.findRequiredViewAsType(source, R.id.image_logo_3, "field 'imageLogo3'", ImageView.class);
        target.imageLogo4 = Utils.findRequiredViewAsType(source, R.id.image_logo_4, "field 'imageLogo4'", ImageView.class);
        target.imageLogo5 = Utils.findRequiredViewAsType(source, R.id.image_logo_5, "field 'imageLogo5'", ImageView.class);
        target.imageLogo6 = Utils.findRequiredViewAsType(source, R.id.image_logo_6, "field 'imageLogo6'", ImageView.class);
        target.imageLogo7 = Utils.findRequiredViewAsType(source, R.id.image_logo_7, "field 'imageLogo7'", ImageView.class);
        target.imageLogo8 = Utils.findRequiredViewAsType(source, R.id.image_logo_8, "field 'imageLogo8'", ImageView.class);
        target.imageLogo9 = Utils.findRequiredViewAsType(source, R.id.image_logo_9, "field 'imageLogo9'", ImageView.class);
        target.imageLogo10 = Utils.findRequiredViewAsType(source, R.id.image_logo_10, "field 'imageLogo10'", ImageView.class);
        target.imageLogo11 = Utils.findRequiredViewAsType(source, R.id.image_logo_11, "field 'imageLogo11'", ImageView.class);
        // The two text views are resolved the same way but cast to TextView.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPagerSlider1Fragment target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binder keeps no reference to
        // the fragment afterwards.
        this.target = null;

        // Once these fields are null, the fragment's onResume and onPause, which use every one of
        // them, would fail with a NullPointerException.
        target.imageLogo = null;
        target.imageLogo1 = null;
        target.imageLogo2 = null;
        target.imageLogo3 = null;
        target.imageLogo4 = null;
        target.imageLogo5 = null;
        target.imageLogo6 = null;
        target.imageLogo7 = null;
        target.imageLogo8 = null;
        target.imageLogo9 = null;
        target.imageLogo10 = null;
        target.imageLogo11 = null;
        target.textTitle = null;
        target.textDescription = null;
    }
}

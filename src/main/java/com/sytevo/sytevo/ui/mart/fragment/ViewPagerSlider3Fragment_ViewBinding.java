/*
 * Connects the eight views of the third pager slide to the fields of ViewPagerSlider3Fragment, and
 * clears them on unbind. The constructor resolves the content container, the map image, four icons
 * and two texts by resource ID, casting each to its field type. unbind nulls the same eight
 * fields, and the fragment cannot use them after that.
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

public class ViewPagerSlider3Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind, which lets a repeated unbind be
     * detected.
     */
    public ViewPagerSlider3Fragment target;

    @UiThread
    public ViewPagerSlider3Fragment_ViewBinding(ViewPagerSlider3Fragment target, View source) {
        this.target = target;

        // The first ID missing from source, or bound to a view of another type, throws and leaves
        // the fields after it unset.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ConstraintLayout.class);
        target.imageMap = Utils.findRequiredViewAsType(source, R.id.image_map, "field 'imageMap'", ImageView.class);
        target.imageIcon1 = Utils.findRequiredViewAsType(source, R.id.image_icon_1, "field 'imageIcon1'", ImageView.class);
        target.imageIcon2 = Utils.findRequiredViewAsType(source, R.id.image_icon_2, "field 'imageIcon2'", ImageView.class);
        target.imageIcon3 = Utils.findRequiredViewAsType(source, R.id.image_icon_3, "field 'imageIcon3'", ImageView.class);
        target.imageIcon4 = Utils.findRequiredViewAsType(source, R.id.image_icon_4, "field 'imageIcon4'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPagerSlider3Fragment target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the fragment's onResume and onPause, which use every field, would
        // fail with a NullPointerException.
        target.layoutContent = null;
        target.imageMap = null;
        target.imageIcon1 = null;
        target.imageIcon2 = null;
        target.imageIcon3 = null;
        target.imageIcon4 = null;
        target.textTitle = null;
        target.textDescription = null;
    }
}

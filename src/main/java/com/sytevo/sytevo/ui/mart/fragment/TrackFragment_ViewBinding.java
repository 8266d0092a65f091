/*
 * Wires eight views from an inflated layout into the fields of a TrackFragment and later clears
 * them again. The constructor looks up each view by its resource ID under the source view and
 * casts it to the field's widget type. unbind reverses this by setting the same fields to null.
 * The only state is target: it is set by the constructor and nulled by the first unbind, so each
 * instance can be unbound only once.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TrackFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled. It becomes null once unbind has run, and that
     * is how a second unbind is detected.
     */
    public TrackFragment target;

    @UiThread
    public TrackFragment_ViewBinding(TrackFragment target, View source) {
        this.target = target;

        // If the ID is absent under source or the view has another type, the lookup throws with
        // the quoted field name in its message. So a layout missing any of these IDs stops
        // construction partway through.
        target.progress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'progress'", ImageView.class);
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'tvStatus'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.labelMessage, "field 'tvMessage'", TextView.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.llIndicator, "field 'llIndicator'", LinearLayout.class);
        target.llIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.llIndicatorContainer, "field 'llIndicatorContainer'", RelativeLayout.class);
        target.btnEmailSupport = Utils.findRequiredViewAsType(source, R.id.btnEmailSupport, "field 'btnEmailSupport'", Button.class);
        target.btnOrderDetails = Utils.findRequiredViewAsType(source, R.id.btnOrderDetails, "field 'btnOrderDetails'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackFragment target = this.target;
        // A repeated unbind throws instead of silently doing nothing, because the first call
        // already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binder no longer holds
        // the fragment afterwards.
        this.target = null;

        target.progress = null;
        target.ivThumbnail = null;
        target.tvStatus = null;
        target.tvMessage = null;
        target.llIndicator = null;
        target.llIndicatorContainer = null;
        target.btnEmailSupport = null;
        target.btnOrderDetails = null;
    }
}

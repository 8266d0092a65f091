/*
 * Binds the FAQ "learn more" screen's label, description, support-email text and email row into
 * the activity's fields, and clears them again in unbind. Lookups search the decor view unless
 * another root is passed in. Each id must resolve to a view of the declared type, or binding fails
 * with an exception.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FaqLearnMoreActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity only so unbind can reach it; unbind sets it to null.
     */
    public FaqLearnMoreActivity activity;

    @UiThread
    public FaqLearnMoreActivity_ViewBinding(FaqLearnMoreActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FaqLearnMoreActivity_ViewBinding(FaqLearnMoreActivity activity, View source) {
        this.activity = activity;

        activity.labelName = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'labelName'", TextView.class);
        activity.tvDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'tvDescription'", TextView.class);
        activity.tvEmailSupport = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'tvEmailSupport'", TextView.class);
        activity.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind can run only once. The reference is dropped before the fields are nulled, so a
        // second call fails the null check and throws.
        FaqLearnMoreActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.labelName = null;
        target.tvDescription = null;
        target.tvEmailSupport = null;
        target.layoutEmail = null;
    }
}

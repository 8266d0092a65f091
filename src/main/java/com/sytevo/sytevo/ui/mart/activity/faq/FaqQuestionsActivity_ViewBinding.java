/*
 * Binds FaqQuestionsActivity's swipe-refresh container and RecyclerView by id, searching the decor
 * view by default, and nulls both fields in unbind. A missing id, or a view of the wrong type,
 * makes the lookup throw, so the layout must contain both views.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class FaqQuestionsActivity_ViewBinding implements Unbinder {

    public FaqQuestionsActivity activity;

    @UiThread
    public FaqQuestionsActivity_ViewBinding(FaqQuestionsActivity activity) {
        // Needs setContentView to have run first, because the search starts at the window's decor
        // view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FaqQuestionsActivity_ViewBinding(FaqQuestionsActivity activity, View source) {
        this.activity = activity;

        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the reference first makes a repeated unbind throw instead of silently nulling
        // the fields again.
        FaqQuestionsActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}

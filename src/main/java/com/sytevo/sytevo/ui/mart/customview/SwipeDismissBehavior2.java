package com.sytevo.sytevo.ui.mart.customview;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Swipe-to-dismiss behavior for the pop-ups laid out in a CoordinatorLayout (FMCG and referral
 * banners). Callers set the direction and an OnDismissListener; dismissing is Material's.
 */
public class SwipeDismissBehavior2<V extends View> extends SwipeDismissBehavior<V> {

    /**
     * onDismiss(View) runs once the view has been swiped away; onDragStateChanged(int) reports
     * the drag state.
     */
    public interface OnDismissListener extends SwipeDismissBehavior.OnDismissListener {
    }
}

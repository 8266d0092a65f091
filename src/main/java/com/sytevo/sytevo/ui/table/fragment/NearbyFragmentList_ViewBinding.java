/*
 * Uses ButterKnife to bind NearbyFragmentList to its inflated view. The constructor finds the
 * swipe layout, recycler view, load-more footer, spinner and map card, and writes them into the
 * fragment's fields. It also routes clicks on the map card to onContainerClick. unbind reverses
 * both steps by nulling the fields and removing the click listener, and it may run only once per
 * binding.
 */
package com.sytevo.sytevo.ui.table.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class NearbyFragmentList_ViewBinding implements Unbinder {
    public NearbyFragmentList target;
    /**
     * Kept only so unbind can detach the click listener from the map card view.
     */
    public View cvViewMapView;

    @UiThread
    public NearbyFragmentList_ViewBinding(final NearbyFragmentList nearbyFragmentList, View view) {
        this.target = nearbyFragmentList;
        // Each required lookup fails at bind time if the layout lacks the id or the view has
        // another type.
        nearbyFragmentList.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        nearbyFragmentList.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        nearbyFragmentList.llLoadMore = Utils.findRequiredViewAsType(view, R.id.llLoadMore, "field 'llLoadMore'", LinearLayout.class);
        nearbyFragmentList.pb_loading = Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
        // The map card is first fetched as a plain View because it is needed twice: cast into the
        // CardView field, and stored in cvViewMapView for unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.cv_view_map, "field 'cv_view_map' and method 'onContainerClick'");
        nearbyFragmentList.cv_view_map = Utils.castView(findRequiredView, R.id.cv_view_map, "field 'cv_view_map'", CardView.class);
        this.cvViewMapView = findRequiredView;
        // DebouncingOnClickListener ignores further clicks on debounced views until its posted
        // re-enable runs, so a burst of taps starts the map screen once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                nearbyFragmentList.onContainerClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyFragmentList nearbyFragmentList = this.target;
        if (nearbyFragmentList != null) {
            this.target = null;
            nearbyFragmentList.swipeLayout = null;
            nearbyFragmentList.recyclerView = null;
            nearbyFragmentList.llLoadMore = null;
            nearbyFragmentList.pb_loading = null;
            nearbyFragmentList.cv_view_map = null;
            // Removing the listener drops the anonymous listener's hold on the fragment, so the
            // view no longer keeps the fragment reachable.
            this.cvViewMapView.setOnClickListener(null);
            this.cvViewMapView = null;
            return;
        }
        // A second unbind finds target already null and fails here instead of touching the cleared
        // fields again.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

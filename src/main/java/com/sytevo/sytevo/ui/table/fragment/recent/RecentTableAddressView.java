/*
 * Callback contract the presenter uses to hand cuisines, recent reservations or errors back to the
 * fragment.
 */
package com.sytevo.sytevo.ui.table.fragment.recent;

import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;

import java.util.List;

public interface RecentTableAddressView {
    void getCuisines(List<Entity> cuisinesList);
    void getRecentTableAddress(MultiEntityResponse multipleResponse);
    void setError(Object object);
}

/*
 * Callbacks through which address pages, cuisines, loaded details and errors reach
 * SearchRestaurantFragment, which implements them.
 */
package com.sytevo.sytevo.ui.table.fragment.searchrestaurant;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public interface SearchRestaurantFragmentView {

    void getTableAddress(Object item);

    void getCuisines(List<Entity> cuisines);

    void setError(Object item);

    void setTableAddress(Object item);
}

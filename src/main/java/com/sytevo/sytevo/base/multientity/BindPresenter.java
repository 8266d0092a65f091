package com.sytevo.sytevo.base.multientity;

/**
 * Loads the data for the item it is given and shows it on its view.
 */
public interface BindPresenter {
    void getData(Object entity);
}

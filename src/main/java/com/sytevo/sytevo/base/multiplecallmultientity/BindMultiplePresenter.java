package com.sytevo.sytevo.base.multiplecallmultientity;

/**
 * Loads the first or the second kind of data for the item it is given.
 */
public interface BindMultiplePresenter {
    void getDataFirst(Object entity);

    void getDataSecond(Object entity);
}

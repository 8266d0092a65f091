/*
 * Holds one method, getShops, whose body is empty.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.tipping;

public class TippingPresenter{

    public void getShops(){}

}

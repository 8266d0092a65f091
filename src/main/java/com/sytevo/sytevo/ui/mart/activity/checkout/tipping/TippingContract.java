/*
 * Empty class that declares no members for the tipping screen.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.tipping;

public class TippingContract {

}

package com.sytevo.sytevo.ui.mart.listener;

/**
 * A page of a pager that its host asks to refresh when the page is shown.
 */
public interface OnFragmentListener {
    void onRefreshed();
}

/*
 * Supplies a two-tab pager of SearchFragment pages. Position 1 is titled STORES and built with
 * argument 0, and any other position is titled PRODUCTS and built with 1. Each page receives the
 * listener held at the time it is created.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sytevo.sytevo.interfaces.SearchProductUpdateListener;
import com.sytevo.sytevo.ui.mart.fragment.SearchFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    private SearchProductUpdateListener searchListener;

    public SearchPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the page's fragment does not exist yet, so
        // setSearchProductUpdateListener must run before the pager first creates its pages.
        if(position != 1) {
            return SearchFragment.newInstance(1,searchListener);
        } else {
            return SearchFragment.newInstance(0, searchListener);
        }

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position != 1 ? "PRODUCTS" : "STORES";
    }

    public void setSearchProductUpdateListener(SearchProductUpdateListener searchListener) {
        this.searchListener = searchListener;
    }
}

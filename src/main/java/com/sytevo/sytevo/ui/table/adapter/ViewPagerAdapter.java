/*
 * Serves ViewPager pages from two parallel lists, one fragment and one title per page, appended in
 * order by addFragment. Index i in fragments and pageTitles names the same page as long as the
 * public lists change only through addFragment.
 */
package com.sytevo.sytevo.ui.table.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> pageTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Appends to both lists together, keeping them the same length. Pages added after attachment
     * need the usual notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        pageTitles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are returned in the order they were added, matching getItem's fragment at the
        // same position.
        return pageTitles.get(position);
    }

}

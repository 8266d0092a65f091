/*
 * Hosts a search field above one fragment container. At start it adds a recent-addresses fragment.
 * On each text change it commits a SearchRestaurantFragment with the text as its "keyword"
 * argument, or, for blank text, a new recent-addresses fragment, using add into the same
 * container. The search fragment can close the activity through finishActivity(true). The cancel
 * view closes it directly, and the keyboard search key only hides the keyboard.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.SearchTextChangedListener;
import com.sytevo.sytevo.ui.table.fragment.recent.RecentTableAddressFragment;
import com.sytevo.sytevo.ui.table.fragment.searchrestaurant.SearchRestaurantFragment;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.ThemeManager;

public class SearchRestaurantActivity extends BaseActivity
        implements
        SearchRestaurantFragment.OnActivityFinishListener {

    @BindView(R.id.customize_toolbar)
    LinearLayout customize_toolbar;
    @BindView(R.id.searchView)
    EditText searchView;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_table_search);
        ButterKnife.bind(this);

        ThemeManager.getInstance().applyStatusBarColor(getWindow(), getResources().getColor(R.color.almostBlack));

        // "timePosition" is reset to -1 each time this screen is created.
        Preferences.setInt("timePosition",-1);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        RecentTableAddressFragment recentTableAddressFragment = new RecentTableAddressFragment();

        fragmentTransaction.add(R.id.fl_main, recentTableAddressFragment);
        fragmentTransaction.commit();

        searchView.addTextChangedListener(new SearchTextChangedListener() {
            @Override
            public void onTextChanged(String s) {

                if (!StringUtil.isNullOrBlank(s)) {

                    FragmentManager fragmentManager = getSupportFragmentManager();

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", s.toString());

                    Fragment searchRestaurantFragment = new SearchRestaurantFragment();

                    fragmentTransaction.add(R.id.fl_main, searchRestaurantFragment);
                    // Arguments are set before commit(), while the fragment is not yet attached,
                    // so it can read "keyword" once it starts.
                    searchRestaurantFragment.setArguments(bundle);
                    fragmentTransaction.commit();

                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    RecentTableAddressFragment recentTableAddressFragment = new RecentTableAddressFragment();

                    fragmentTransaction.add(R.id.fl_main, recentTableAddressFragment);
                    fragmentTransaction.commit();
                }
            }
        });

        searchView.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

    }

    /**
     * Returning true consumes the search action; any other action falls through to the default
     * handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftKeyboard();
            handled = true;
        }

        return handled;
    }

    /**
     * Called back by SearchRestaurantFragment; false leaves the activity open.
     */
    @Override
    public void finishActivity(boolean isFinish) {
        if (isFinish) {
            finish();
        }
    }

    /**
     * Does nothing beyond the superclass call.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.tv_cancel_search)
    public void cancel()
    {
        finish();
    }
}

package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.fragment.StoreServicesFragment;

import javax.inject.Inject;

/**
 * Stores of the selected area, shown by StoreServicesFragment under the area toolbar. Store pages
 * opened from elsewhere name this screen as their parent, so back from a store lands here.
 */
public class StoreSelectionActivity extends BaseActivity {

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController controller;
    @Inject
    public ApiService apiService;
    @Inject
    public ItemsDao itemsDao;

    /**
     * Set by the stores fragment: false while a page of stores loads, true once it has loaded.
     */
    public boolean isAlreadyRefreshed;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_selection);
        toolbarShowMain(this, false, false);
        if (savedInstanceState == null) {
            replaceFragment(StoreServicesFragment.newInstance(StoreServicesFragment.SHOP), false);
        }
    }

    /**
     * The stores were reloaded: the toolbar reads the stored area and address again.
     */
    public void needRefresh() {
        toolbarShowMain(this, false, false);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}

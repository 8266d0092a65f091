/*
 * Lists the user's saved addresses in a swipeable list that reloads on every resume and on
 * pull-to-refresh. fetchAddresses asks apiController for addresses tagged Request.ADDRESSES. The
 * answer comes back over the event bus to onMultipleEntityResponseWrapperReceiver, which resolves
 * each address's area and city from the included entities and passes the list to the adapter.
 * Tapping an item's front opens DeliveryDetailsActivity with that address. The swipe action
 * deletes it, also clearing the stored current address when it was the current one. Registration
 * lasts from onResume to onPause, so responses posted while paused do not reach this activity.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;
import com.sytevo.sytevo.ui.mart.adapter.AddressBookAdapter;
import com.sytevo.sytevo.ui.mart.customview.swiperecyclerview.SwipeRecyclerView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AddressBookActivity extends BaseNoRedirectionActivity {
    private static final String TAG = AddressBookActivity.class.getSimpleName();
    @Inject
    EventBus eventBus;
    @Inject
    ApiController apiController;

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar_back_label)
    TextView toolbar_back_label;

    private AddressBookAdapter adapter;

    /**
     * Handed to the adapter at construction and refilled in place by the response handler.
     */
    private List<AddressBook> addressBooks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_addresses);
        ButterKnife.bind(this);

        toolbarHide();
        toolbar_back_label.setText("Address Book");
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this::refreshAddresses);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AddressBookAdapter(this, addressBooks);
        recyclerView.setAdapter(adapter);
        // Offset is screen width minus the swipe option width. For example, 1080 px minus a 240 px
        // option gives 840 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.swipe_option);
        recyclerView.setOffsetLeft(screenWidth - itemWidth);
        // Opening one item's swipe options closes any other open item.
        recyclerView.setOnlyOneOpenedWhenSwipe(true);
        adapter.setCallback(new AddressBookAdapter.Callback() {
            @Override
            public void tapFront(Object o) {
                AddressBook addressBook = (AddressBook) o;
                // The address is passed through static setters rather than extras, and any
                // previous profile is cleared.
                DeliveryDetailsActivity.setAddressBook(addressBook);
                DeliveryDetailsActivity.setProfile(null);
                Bundle extras = new Bundle();
                // True only when the address exists and its id equals the stored
                // Prefkey.address_id.
                extras.putBoolean("is_current_address",
                        addressBook.address != null && addressBook.address.id.equals(Preferences.getString(Prefkey.address_id)));
                extras.putString("from", AddressBookActivity.class.getName());
                launchNextPage(AddressBookActivity.this,
                        DeliveryDetailsActivity.class,
                        false, extras, AnimationType.SLIDE_RIGHT);
            }

            @Override
            public void tapBack(Object o) {
                final AddressBook addressBook = (AddressBook) o;
                // Deleting the current address also clears it from the preferences
                if (StringUtil.isEqual(addressBook.address.id, Preferences.getString(Prefkey.address_id))) {
                    apiController.deleteAddressById(addressBook.address.id, new CallbackListener.SingleEntityListener() {
                        @Override
                        public void onSuccess(Object item, List<Object> includes) {
                            Preferences.remove(Prefkey.address_id);
                            Preferences.remove(Prefkey.address);
                            // Also clears the checkout's address id, so it no longer points at the
                            // deleted address.
                            getCheckout().setAddress_id(null);
                        }

                        @Override
                        public void onFailed(Object errorResponse) {

                        }
                    });
                } else {
                    // Deleting any other address leaves the checkout's address id as it is.
                    // onFailed does nothing in either branch.
                    apiController.deleteAddressById(addressBook.address.id, new CallbackListener.SingleEntityListener() {
                        @Override
                        public void onSuccess(Object item, List<Object> includes) {

                        }

                        @Override
                        public void onFailed(Object errorResponse) {

                        }
                    });
                }
                // Closes the swiped row right away, before the delete answer arrives. The list
                // itself changes only on the next fetch.
                recyclerView.closeOpenedItems();
            }

        });
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // Shows the spinner before the fetch; the response handler turns it off.
        swipeLayout.setRefreshing(true);
        fetchAddresses();
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pull-to-refresh entry; same steps as onResume minus the bus registration.
     */
    private void refreshAddresses() {
        swipeLayout.setRefreshing(true);
        fetchAddresses();
    }

    private void fetchAddresses() {
        apiController.get_addresses_by_user_id(Request.ADDRESSES);
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper eventWrapper) {
        Request request = eventWrapper.request;
        // Responses for other requests are ignored and leave the spinner as it is.
        if (request != null && request.equals(Request.ADDRESSES)) {
            swipeLayout.setRefreshing(false);
            if (eventWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // The list is cleared only on success, so a failed fetch keeps the previous
                // addresses on screen.
                addressBooks.clear();

                List<Entity> addresses = new ArrayList<>(Arrays.asList(eventWrapper.result.data));
                ArrayList<Entity> includes = new ArrayList<>(Arrays.asList(eventWrapper.result.included));
                for (Entity entity : addresses) {
                    // Each address's area id is looked up among the "areas" includes, then that
                    // area's city id among the "cities" includes. The city's name is copied into
                    // the address's city_name, which AddNewAddressActivity shows.
                    Entity areaEntity = AppUtil.getEntity(entity.relationships.area.data.id, AppUtil.getEntitiesByType("areas", includes));
                    Entity cityEntity = AppUtil.getEntity(areaEntity.relationships.city.data.id, AppUtil.getEntitiesByType("cities", includes));
                    entity.attributes.city_name = cityEntity.attributes.name;
                    addressBooks.add(new AddressBook(entity, areaEntity));
                }
                adapter.updateAddresses(addressBooks);
            } else {
                AppUtil.showError(this, eventWrapper.errorResponse);
            }
        }
    }

    /**
     * Toolbar back image click, bound in the view binding; same as the back key.
     */
    @OnClick(R.id.toolbar_back_image)
    public void backAction(View v) {
        onBackPressed();
    }


}

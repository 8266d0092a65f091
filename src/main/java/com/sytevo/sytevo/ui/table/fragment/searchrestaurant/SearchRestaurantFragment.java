/*
 * Shows search results for a keyword in two lists, restaurant table addresses and cuisines, and
 * opens whichever item is tapped. Once the host activity exists, it asks the presenter for the
 * first page of addresses and for the cuisines. Answers come back through the
 * SearchRestaurantFragmentView methods, which fill the adapters' lists and show or hide each
 * section and spinner. Scrolling to the bottom asks for the next page using the latest response's
 * meta, and loadingNextPage keeps scroll-triggered requests to one at a time. Tapping an address
 * loads its details and starts RestaurantDetailsActivity for a result; an OK result asks the host
 * activity to finish.
 */
package com.sytevo.sytevo.ui.table.fragment.searchrestaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity;
import com.sytevo.sytevo.ui.table.adapter.SearchCuisinesAdapter;
import com.sytevo.sytevo.ui.table.adapter.SearchRestaurantAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.sort.table.CuisinesCompare;
import com.sytevo.sytevo.utils.sort.table.NameCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import unnamed.SearchRestaurantFragmentPresenter;

public class SearchRestaurantFragment extends BaseFragment implements SearchRestaurantFragmentView {

    @BindView(R.id.nsv_search)
    public NestedScrollView nsv_search;
    @BindView(R.id.cl_cuisines)
    public ConstraintLayout cl_cuisines;
    @BindView(R.id.cl_restaurant)
    public ConstraintLayout cl_restaurant;
    @BindView(R.id.tv_label_search_cuisines)
    public TextView tv_label_search_cuisines;
    @BindView(R.id.tv_label_search_restaurant)
    public TextView tv_label_search_restaurant;
    @BindView(R.id.recyclerView_cuisines)
    public RecyclerView recyclerView_cuisines;
    @BindView(R.id.recyclerView_restaurants)
    public RecyclerView recyclerView_restaurants;
    @BindView(R.id.pb_loading_cuisines)
    public ProgressBar pb_loading_cuisines;
    @BindView(R.id.pb_loading_restaurants)
    public ProgressBar pb_loading_restaurants;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;

    @Inject
    public ApiController apiController;
    @Inject
    public EventBus eventBus;

    /**
     * Address last tapped in the restaurant list. setTableAddress reads this field, not its own
     * argument, so selectTableAddress must set it first.
     */
    public TableAddress selectedAddress;
    public SearchRestaurantAdapter restaurantAdapter;
    public SearchCuisinesAdapter cuisinesAdapter;
    public SearchRestaurantFragmentPresenter presenter;
    /**
     * Passed unchanged into every TableAddress built in getTableAddress; nothing in this class
     * adds to it.
     */
    public List<ReservationTimeSlot> timeSlots = new ArrayList<>();
    public List<Cuisines> cuisines = new ArrayList<>();
    /**
     * Reassigned to a new list for each address row in getTableAddress, so each TableAddress keeps
     * its own landmarks.
     */
    public List<Landmarks> landmarks = new ArrayList<>();
    /**
     * Handed to restaurantAdapter at setup. getTableAddress appends each page here and then
     * notifies the adapter, so pages add up rather than replace each other.
     */
    public ArrayList<TableAddress> tableAddresses = new ArrayList<>();
    /**
     * Replaced as a whole by getCuisines, which also passes the new list to the adapter through
     * updateAdapter.
     */
    public List<Entity> cuisineEntities = new ArrayList<>();
    /**
     * Read from the fragment arguments in onCreateView and reused for every search request and
     * both adapters.
     */
    public String keyword;
    public OnActivityFinishListener activityFinishListener;
    /**
     * Paging data from the latest address response. It is null until the first response arrives,
     * which stops scrolling from requesting a page before then.
     */
    public Meta meta = null;
    /**
     * True while a scroll-triggered page request is pending. Both getTableAddress and setError
     * clear it, so the next time the bottom is reached another request can go out.
     */
    private boolean loadingNextPage;
    /**
     * Implemented by a host activity that should close once RestaurantDetailsActivity returns
     * RESULT_OK; see onActivityResult.
     */
    public interface OnActivityFinishListener {
        void finishActivity(boolean isFinish);
    }

    /**
     * Returns the fragment's host activity; the touch listener uses it to hide the soft keyboard.
     */
    public static BaseActivity parentActivityOf(SearchRestaurantFragment fragment) {
        return fragment.getParentActivity();
    }

    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the injected apiController, so injection has to happen before onCreate; the
        // later lifecycle steps all go through presenter.
        presenter = new SearchRestaurantFragmentPresenter(this,apiController);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one passed to startActivityForResult in setTableAddress.
        if(requestCode == 1)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                // activityFinishListener is set only when the host implements
                // OnActivityFinishListener, so this path relies on that.
                activityFinishListener.finishActivity(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_restaurant, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created with arguments that hold keyword; if getArguments() returns
        // null, this line throws.
        keyword = getArguments().getString("keyword");
        // Each scroll change checks again whether the bottom has been reached. The cast selects
        // the NestedScrollView listener type for the lambda.
        nsv_search.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> loadNextPageOnScroll());
        nsv_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchRestaurantFragment.parentActivityOf(SearchRestaurantFragment.this).hideSoftKeyboard();
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });
        return view;
    }

    // Requests the next page once the scroll view reaches its bottom
    private void loadNextPageOnScroll() {
        // nsv_search is null once the bindings are cleared, so a late scroll event does nothing.
        if (nsv_search != null) {
            View view = nsv_search.getChildAt(nsv_search.getChildCount() - 1);

            // diff is zero exactly when the last child's bottom meets the bottom of the viewport.
            // For example, a child bottom of 2000, a height of 800 and a scrollY of 1200 give 2000
            // - 2000 = 0.
            int diff = (view.getBottom() - (nsv_search.getHeight() + nsv_search
                    .getScrollY()));

            if (diff == 0) {
                // Requests a page only when no scroll request is pending, a response has set meta,
                // next is non-zero and last is above zero (diff is 0 here).
                if(!loadingNextPage && meta != null && meta.page.next != 0 && meta.page.last > diff) {
                    String.valueOf(meta.page.next);
                    loadingNextPage = true;
                    llLoadMore.setVisibility(View.VISIBLE);
                    // Page size and page number come from the latest meta. The query is the
                    // keyword twice, joined by a pipe, as in the first request.
                    presenter.searchTableAddresses(String.valueOf(meta.page.size),String.valueOf(meta.page.next),keyword + "|" + keyword);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() instanceof OnActivityFinishListener) {
            activityFinishListener = (OnActivityFinishListener) getActivity();
        }
        // This spinner is hidden again by getTableAddress or setError.
        pb_loading_restaurants.setVisibility(View.VISIBLE);
        // First request: page size 10, page 1.
        presenter.searchTableAddresses("10","1",keyword + "|" + keyword);
        presenter.searchCuisines(keyword);
        setupRestaurantList();
        setupCuisinesList();
    }

    public final void setupRestaurantList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_restaurants.setLayoutManager(layoutManager);

        restaurantAdapter = new SearchRestaurantAdapter(getActivity(), tableAddresses, keyword);
        recyclerView_restaurants.setAdapter(restaurantAdapter);
        // A tap on a restaurant row calls selectTableAddress with the tapped item.
        restaurantAdapter.setCallback(this::selectTableAddress);
    }

    public final void setupCuisinesList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_cuisines.setLayoutManager(layoutManager);

        cuisinesAdapter = new SearchCuisinesAdapter(getActivity(), cuisineEntities, keyword);
        recyclerView_cuisines.setAdapter(cuisinesAdapter);
        // A tap on a cuisine row calls openCuisineAddresses with the tapped item.
        cuisinesAdapter.setCallback(this::openCuisineAddresses);
    }

    private void openCuisineAddresses(Object item) {
        Bundle bundle = new Bundle();
        // Only the item's toString() is passed, as a string extra under restaurantTableAddress.
        bundle.putString("restaurantTableAddress", item.toString());

        getParentActivity().launchNextPage(getParentActivity(),
                TableAddressPerCuisinesActivity.class, false, bundle,  false);
    }

    private void selectTableAddress(Object item) {
        // The callback item must be a TableAddress, or this cast throws.
        selectedAddress = (TableAddress) item;
        // The selection is stored before the request so that setTableAddress can open it when the
        // details arrive.
        presenter.loadTableAddress(selectedAddress.getId());
    }

    @Override
    public void setTableAddress(Object item) {
        // Saves the string form of selectedAddress under restaurant_details and also sends the
        // object itself as an extra; the argument item is never read.
        Preferences.setString("restaurant_details", selectedAddress.toString());

        Intent intent = new Intent(getActivity(), RestaurantDetailsActivity.class);
        intent.putExtra("restaurant_details", selectedAddress);
        // Request code 1 lets onActivityResult recognise the return.
        startActivityForResult(intent, 1);
    }

    @Override
    public void getTableAddress(Object item) {
        MultiEntityResponse response = (MultiEntityResponse) item;
        // Row count before appending, where the insert range starts. For example, with 10 rows
        // shown and 10 rows parsed, the range starts at 10 with a count of 10.
        int positionStart = restaurantAdapter.getItemCount();
        // Replaced on every response, so the next scroll request uses this page's next and size.
        meta = response.meta;
        for(Entity data : response.data) {
            landmarks = new ArrayList<>();

            for(Entity d : data.relationships.landmarks.data) {
                for(Entity o : response.included) {
                    // References are resolved against included by case-insensitive type and id. A
                    // reference with no match is dropped, and duplicate matches in included add
                    // duplicate entries.
                    if(d.type.equalsIgnoreCase(o.type) && d.id.equalsIgnoreCase(o.id)) {
                        landmarks.add(new Landmarks(o.id, o.type, o.attributes.name));
                    }
                }
            }

            if(landmarks.size() > 0) {
                Collections.sort(landmarks, new NameCompare());
            }

            // A row is added only if both its city and its restaurant are found in included. A row
            // missing either one is skipped without any error.
            for(Entity cityEntity : response.included) {
                if(cityEntity.id.equalsIgnoreCase(data.relationships.city.data.id) &&
                        cityEntity.type.equalsIgnoreCase(data.relationships.city.data.type)) {
                    City city = new City();
                    city.setId(cityEntity.id);
                    city.setType(cityEntity.type);
                    city.setName(cityEntity.attributes.name);
                    city.setPriority(String.valueOf(cityEntity.attributes.priority));

                    for(Entity restaurantEntity : response.included) {
                        if(restaurantEntity.id.equalsIgnoreCase(data.relationships.restaurant.data.id) &&
                                restaurantEntity.type.equalsIgnoreCase(data.relationships.restaurant.data.type)) {

                            // A new list for each restaurant, so every Restaurant gets its own
                            // sorted cuisines.
                            cuisines = new ArrayList<>();
                            for(Entity c : restaurantEntity.relationships.cuisines.data) {
                                for(Entity cs : response.included) {
                                    if(c.type.equalsIgnoreCase(cs.type) && c.id.equalsIgnoreCase(cs.id)) {
                                        cuisines.add(new Cuisines(cs.id, cs.type, cs.attributes.name, cs.attributes.slug));
                                    }
                                }
                            }

                            if(cuisines.size() > 0) {
                                Collections.sort(cuisines, new CuisinesCompare());
                            }

                            Restaurant restaurant = new Restaurant();
                            restaurant.setId(restaurantEntity.id);
                            restaurant.setType(restaurantEntity.type);
                            restaurant.setName(restaurantEntity.attributes.name);
                            restaurant.setShort_address(restaurantEntity.attributes.short_address);
                            restaurant.setAtmosphere(restaurantEntity.attributes.atmosphere);
                            restaurant.setPrice_rating(restaurantEntity.attributes.price_rating);
                            restaurant.setDescription(restaurantEntity.attributes.description);
                            restaurant.setSlug(restaurantEntity.attributes.slug);
                            restaurant.setIcon_url(restaurantEntity.attributes.icon_url);
                            restaurant.setImage1_url(restaurantEntity.attributes.image1_url);
                            restaurant.setImage2_url(restaurantEntity.attributes.image2_url);
                            restaurant.setImage3_url(restaurantEntity.attributes.image3_url);
                            restaurant.setImage4_url(restaurantEntity.attributes.image4_url);
                            restaurant.setImage5_url(restaurantEntity.attributes.image5_url);
                            restaurant.setCuisinesList(cuisines);
                            tableAddresses.add(new TableAddress(data.id,
                                    data.type,
                                    data.attributes.address1,
                                    data.attributes.address2,
                                    data.attributes.landmark,
                                    data.attributes.status,
                                    data.attributes.description,
                                    data.attributes.terms_and_conditions,
                                    data.attributes.what_to_do,
                                    data.attributes.latitude,
                                    data.attributes.longitude,
                                    data.attributes.monday_opening_hour,
                                    data.attributes.monday_closing_hour,
                                    data.attributes.tuesday_opening_hour,
                                    data.attributes.tuesday_closing_hour,
                                    data.attributes.wednesday_opening_hour,
                                    data.attributes.wednesday_closing_hour,
                                    data.attributes.thursday_opening_hour,
                                    data.attributes.thursday_closing_hour,
                                    data.attributes.friday_opening_hour,
                                    data.attributes.friday_closing_hour,
                                    data.attributes.saturday_opening_hour,
                                    data.attributes.saturday_closing_hour,
                                    data.attributes.sunday_opening_hour,
                                    data.attributes.sunday_closing_hour,
                                    data.attributes.operation_hours,
                                    data.attributes.monthly_popular_score,
                                    restaurant,
                                    city,
                                    timeSlots,
                                    landmarks,
                                    data.attributes.this_week_discounted_percentages));
                        }
                    }
                }
            }

        }
        restaurantAdapter.notifyDataSetChanged();
        // The range covers only the rows this response appended.
        restaurantAdapter.notifyItemRangeInserted(positionStart, tableAddresses.size() - positionStart);

        pb_loading_restaurants.setVisibility(View.GONE);
        llLoadMore.setVisibility(View.GONE);
        // Reset here so the next scroll to the bottom can fetch another page.
        loadingNextPage = false;
        // The restaurant section stays hidden while no addresses have been parsed.
        if (tableAddresses.isEmpty()) {
            cl_restaurant.setVisibility(View.GONE);
        } else {
            cl_restaurant.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCuisines(List<Entity> cuisines) {
        // Replaces the field's reference; the adapter receives the same list through
        // updateAdapter.
        this.cuisineEntities = cuisines;
        cuisinesAdapter.updateAdapter(cuisines);
        if (cuisineEntities.isEmpty()) {
            cl_cuisines.setVisibility(View.GONE);
        } else {
            cl_cuisines.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setError(Object item) {
        // item must be a Throwable, or this cast throws.
        Throwable throwable = (Throwable) item;
        llLoadMore.setVisibility(View.GONE);
        pb_loading_restaurants.setVisibility(View.GONE);
        // Cleared so a failed page can be retried by scrolling to the bottom again.
        loadingNextPage = false;
        AppUtil.showError(this, throwable);
    }
}

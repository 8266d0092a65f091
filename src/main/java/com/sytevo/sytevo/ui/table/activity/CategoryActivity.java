/*
 * Shows a category's restaurant addresses in a list and pages in more of them from the API. It
 * starts from a category passed as JSON in the launching intent. onCreate binds the views, decodes
 * the category, and then wires the refresh layout, the scroll listener and the list, in that
 * order. Pull-to-refresh and reaching the bottom of the scroll view both call loadAddresses. Its
 * callback turns the response's data entities and their included related entities into
 * TableAddress objects, gives them to the adapter and moves the page counter on.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.table.Category;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.adapter.CategoryRestaurantAdapter;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoryActivity extends BaseActivity
	implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.swipeLayout)
	public SwipeRefreshLayout swipeLayout;

	@BindView(R.id.scrollView)
	public NestedScrollView scrollView;

	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;

	@BindView(R.id.progressBar)
	public ProgressBar progressBar;

	@Inject public ApiController apiController;

	public CategoryRestaurantAdapter adapter;
	public Category category;

	/**
	 * Set from the last response: it becomes true only when a page comes back with no addresses,
	 * which stops scroll loading. onRefresh does not check it, and the next successful response
	 * sets it again.
	 */
	public boolean allLoaded;
	/**
	 * Next page to request, 10 addresses per page. It starts at 2 because the list is first filled
	 * from the category's own addresses. onRefresh clears those and restarts at 1, and only a
	 * non-empty response moves it on, so a failed request asks for the same page again.
	 */
	public int page = 2;
	@Override
	public void injectComponent(ActivityComponent component) {
		component.inject(this);
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		ButterKnife.bind(this);

		// Views must be bound before the init methods touch them, and the category must be decoded
		// before initRecyclerView reads its addresses.
		initCategory(getIntent().getStringExtra(Category.NAME));
		initSwipeLayout();
		initScrollListener();
		initRecyclerView();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				back();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public final void initCategory(String json) {
		Gson gson = new Gson();
		// Gson fills a Category from the JSON string stored in the intent under Category.NAME, and
		// its label becomes the toolbar title.
		category = gson.fromJson(json, Category.class);
		toolbarShowWithBack(category.getLabel());
	}

	public final void initSwipeLayout() {
		// The refresh spinner cycles through these four colours.
		swipeLayout
			.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipeLayout.setOnRefreshListener(this);
	}

	public final void initScrollListener() {
		// The observer reports every scroll change in the window, not just this view's, so
		// checkLoadMore guards against repeated and overlapping loads.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(this::checkLoadMore);
		// Shown only while a page loads, so that checkLoadMore can tell a page is in flight.
		progressBar.setVisibility(View.GONE);
	}

	// Loads the next page once the scroll view has reached its bottom.
	private void checkLoadMore() {
		View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
		// Pixels between the visible bottom edge and the bottom of the content. For example,
		// content bottom 2400, view height 800 and scrollY 1600 give 0, which means the end has
		// been reached; the value stays positive while content remains below.
		int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

		// Skipped while a refresh or a page is running so a pull-to-refresh and a scroll load do not
		// both request pages, nor the same page go out twice.
		if (!allLoaded && !swipeLayout.isRefreshing() && progressBar.getVisibility() != View.VISIBLE
			&& diff == 0) {
			// Made visible before the request starts, so the next scroll event already sees a page
			// in flight.
			progressBar.setVisibility(View.VISIBLE);
			loadAddresses();
		}
	}

	public final void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		adapter = new CategoryRestaurantAdapter(this, true);
		recyclerView.setAdapter(adapter);
		// The category's own addresses show at once, before any request is made.
		adapter.setAddresses(category.getAddresses());
	}
	@Override public void onRefresh() {
		// Paging restarts at 1 and the list is emptied before the request. The refreshing state
		// also keeps checkLoadMore from starting a second load until the callback clears it.
		page = 1;
		swipeLayout.setRefreshing(true);
		adapter.clearAddresses();
		loadAddresses();
	}

	public final void loadAddresses() {
		// Requests the category's address ids for the current page, 10 at a time. Exactly one of
		// onSuccess and onFailed below resets the loading indicators.
		apiController
			.getTableAddresses(category.getAddressIds(), page, 10, new CallbackListener.MultiEntityListener() {

				// Builds one TableAddress per data entity, in response order, resolving its city,
				// restaurant, time slots and landmarks from the included entities by type and id.
				// City or restaurant is null when no matching include exists.
				public final List<TableAddress> buildAddresses(List<Entity> data, List<Entity> includes) {
					List<TableAddress> response = new ArrayList<>();
					for (Entity addressEntity : data) {
						AttributesBase attributes = addressEntity.attributes;
						TableAddress address = new TableAddress(
							addressEntity.id, addressEntity.type, attributes.address1, attributes.address2,
							attributes.operation_status, attributes.latitude, attributes.longitude,
							attributes.operation_hours, attributes.terms_and_conditions,
							attributes.monthly_popular_score, attributes.this_week_discounted_percentages,
							findCity(addressEntity.relationships.city.data.id, includes),
							findRestaurant(addressEntity.relationships.restaurant.data.id, includes),
							buildTimeSlots(addressEntity.relationships.reservation_time_slot.data, includes),
							buildLandmarks(addressEntity.relationships.landmarks.data, includes)
						);
						response.add(address);
					}
					return response;
				}

				// Returns the first include of type "restaurants" with this id, with its cuisines
				// built from the restaurant's own relationships, or null if there is none.
				@Nullable public final Restaurant findRestaurant(String id, List<Entity> includes) {
					for (Entity entity : includes) {
						if (entity.type.equals("restaurants") && entity.id.equals(id)) {
							AttributesBase attributes = entity.attributes;
							Restaurant restaurant = new Restaurant(
								entity.id, entity.type, attributes.name, "", attributes.atmosphere,
								attributes.price_rating, attributes.description, attributes.slug, attributes.image1_url,
								attributes.image2_url, attributes.image3_url, attributes.image4_url,
								attributes.image5_url, buildCuisines(entity.relationships.cuisines.data, includes)
							);
							return restaurant;
						}
					}
					return null;
				}

				// Each reference is checked against every include, and every match is added. A
				// reference whose type is not "cuisines" is skipped, and a cuisine listed twice
				// among the includes appears twice.
				public final List<Cuisines> buildCuisines(Entity[] cuisineEntity, List<Entity> includes) {
					List<Cuisines> response = new ArrayList<>();
					for (Entity e : cuisineEntity) {
						for (Entity include : includes) {
							if (e.type.equals("cuisines") && e.type.equals(include.type)
								&& e.id.equals(include.id)) {
								AttributesBase attributes = include.attributes;
								response.add(new Cuisines(include.id, include.type, attributes.name, attributes.slug));
							}
						}
					}
					return response;
				}

				public final List<ReservationTimeSlot> buildTimeSlots(Entity[] data, List<Entity> includes) {
					List<ReservationTimeSlot> response = new ArrayList<>();
					for (Entity slotEntity : data) {
						for (Entity include : includes) {
							if (slotEntity.type.equals("reservation-time-slots") && slotEntity.type
								.equals(include.type) && slotEntity.id.equals(include.id)) {
								AttributesBase attributes = include.attributes;
								response.add(
									new ReservationTimeSlot(
										include.id, include.type, attributes.from, attributes.to, attributes.discount,
										attributes.available_count, attributes.used_count, attributes.status,
										attributes.min_seats_per_reservation_count,
										attributes.max_seats_per_reservation_count
									));
								// Stops at the first matching include for each slot, so duplicate
								// includes add a slot only once, unlike cuisines and landmarks.
								break;
							}
						}
					}
					return response;
				}

				public final List<Landmarks> buildLandmarks(Entity[] data, List<Entity> includes) {
					List<Landmarks> response = new ArrayList<>();
					for (Entity e : data) {
						for (Entity include : includes) {
							// Same matching as the cuisines, for type "landmarks"; only the name
							// attribute is kept.
							if (e.type.equals("landmarks") && e.type.equals(include.type) && e.id.equals(include.id)) {
								response.add(new Landmarks(include.id, include.type, include.attributes.name));
							}
						}
					}
					return response;
				}

				@Nullable public final City findCity(String id, List<Entity> includes) {
					for (Entity entity : includes) {
						if (entity.type.equals("cities") && entity.id.equals(id)) {
							AttributesBase attributes = entity.attributes;
							// Priority is turned into text, so a priority of 3 becomes "3".
							return new City(entity.id, entity.type, attributes.name, String.valueOf(attributes.priority));
						}
					}
					return null;
				}

				@Override public void onSuccess(List<Object> data, List<Object> included) {
					List<Entity> addresses = AppUtil.cast(data);
					// A short page does not end loading. With 25 addresses, pages of 10, 10 and 5
					// are shown, and only the following empty page sets this flag.
					allLoaded = addresses.isEmpty();

					List<Entity> includes = AppUtil.cast(included);
					if (!allLoaded) {
						List<TableAddress> addressList = buildAddresses(addresses, includes);
						adapter.setAddresses(addressList);
						page++;
					}
					// Both indicators are reset whichever path started the load, which lets
					// checkLoadMore run again.
					swipeLayout.setRefreshing(false);
					progressBar.setVisibility(View.GONE);
				}

				// The page counter is left alone, so the next scroll to the bottom or refresh
				// retries the same page.
				@Override public void onFailed(Object throwable) {
					swipeLayout.setRefreshing(false);
					progressBar.setVisibility(View.GONE);
					AppUtil.showError(CategoryActivity.this, throwable);
				}
			});
	}
}

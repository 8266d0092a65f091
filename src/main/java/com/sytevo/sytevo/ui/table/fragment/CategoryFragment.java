/*
 * Shows a pull-to-refresh, endlessly scrolling list of table categories beneath a banner carousel.
 * Once the view exists it sets up the widgets, requests the banners and starts the first category
 * page; later pages load when the scroll view reaches its exact bottom. Each category page comes
 * from apiController, then one address request goes out per category, and the adapter gets the
 * page only after those requests settle. The fields page, reachedEnd and categories, and the
 * visibility of llLoadMore, are shared by the refresh, scroll and callback code to decide whether
 * another page may be requested. Tapping a category opens CategoryActivity with that category as
 * JSON.
 */
package com.sytevo.sytevo.ui.table.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.BannerItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.table.Category;
import com.sytevo.sytevo.model.table.City;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;
import com.sytevo.sytevo.ui.mart.customview.CirclePageIndicatorListener;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.CategoryActivity;
import com.sytevo.sytevo.ui.table.activity.HowItWorksActivity;
import com.sytevo.sytevo.ui.table.adapter.CategoryAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.synnapps.carouselview.ViewListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the adapter's SimpleCallback (the adapter is built with this), so row taps arrive in
 * onItemClick.
 */
public class CategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CallbackListener.SimpleCallback {

    @Inject
    public ApiController apiController;

    @Inject
    public EventBus eventBus;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.carouselView)
    public CarouselView carouselView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;

    /**
     * One-based page number sent with each category request; reset to 1 by onRefresh and advanced
     * only after a non-empty page arrives.
     */
    public int page = 1;
    /**
     * Set when a page comes back empty, which stops checkLoadMore from asking for more; it is
     * cleared again only when a later load returns a non-empty page.
     */
    public boolean reachedEnd;
    /**
     * The page currently being assembled. Address callbacks compare its identity to drop stale
     * replies, and it is null after a refresh until the next page arrives.
     */
    public List<Category> categories;
    /**
     * Read by position in createBannerView, so its size must match the page count given to the
     * carousel.
     */
    public List<BannerItem> banners = new ArrayList<>();
    public CategoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void injectComponent(@NonNull FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_category, container, false);
        // Binding happens here so the bound fields are ready when onViewCreated runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: setupRecyclerView creates the adapter that onRefresh clears, so onRefresh
        // must come last.
        setupSwipeLayout();
        setupScrollListener();
        setupCarousel();
        setupRecyclerView();

        onRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds the menu_stores items to the host's options menu.
        inflater.inflate(R.menu.menu_stores, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        // Restart paging at the first page. loadCategories sends the current value and advances it
        // only on a non-empty reply.
        page = 1;
        // Showing the spinner also blocks checkLoadMore until this load settles.
        swipeLayout.setRefreshing(true);
        adapter.clearCategories();
        // Address replies still due for an earlier page are then dropped (see loadAddresses).
        categories = null;
        loadCategories();
    }

    public final void setupSwipeLayout() {
        // Set the color scheme of the SwipeRefreshLayout
        swipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Set the refresh listener
        swipeLayout.setOnRefreshListener(this);
    }

    public final void setupScrollListener() {
        // Attach scroll listener to the ScrollView
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> checkLoadMore());
    }

    public final void setupCarousel() {
        // Full width, with a height computed by AppUtil.getHeightRatio from 6 and 16. This is
        // applied before the banners are requested.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                AppUtil.getHeightRatio(getParentActivity(), 6.0F, 16.0F));
        carouselView.setLayoutParams(layoutParams);
        carouselView.requestLayout();

        loadBanners();
    }

    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManagerVertical);
        adapter = new CategoryAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
    }

    private void checkLoadMore() {
        // Check if we've reached the bottom
        int diff = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
                - (scrollView.getHeight() + scrollView.getScrollY()));

        // Only an exact zero counts. The visible llLoadMore acts as an in-flight flag, so repeated
        // scroll events at the bottom do not start a second request.
        if (!reachedEnd && !swipeLayout.isRefreshing() && llLoadMore.getVisibility() != View.VISIBLE && diff == 0) {
            llLoadMore.setVisibility(View.VISIBLE);
            loadCategories();
        }
    }

    public final void loadBanners() {
        CallbackListener.MultiEntityListener listener = new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> entities, List<Object> included) {
                List<Entity> bannerList = AppUtil.cast(entities);

                // Cleared first so repeated successful loads do not pile up entries.
                banners.clear();
                // A fixed first entry with image status 0. createBannerView shows it as a label
                // with the how-it-works link instead of an image.
                BannerItem item_default = new BannerItem("1", "Default", "10", "image.png", "active", 0);
                banners.add(item_default);


                for (Entity entity : bannerList) {
                    // Only active entities become pages. For example, 4 entities with 2 active
                    // give 3 pages, counting the default.
                    if (entity.attributes.status.equalsIgnoreCase("active")) {
                        String image_path = AppUtil.imageBossConverter(entity.attributes.mobile_image_path, 500);
                        BannerItem item = new BannerItem(entity.id, entity.attributes.name, String.valueOf(entity.attributes.priority), image_path, entity.attributes.status, 1);
                        banners.add(item);
                    }
                }

                // The listener and page count both come from banners, so requested positions stay
                // within the list. Because the default entry is always added, at least one page is
                // shown on success.
                carouselView.setViewListener(bannerListener);
                carouselView.setPageCount(banners.size());
                carouselView.setVisibility(banners.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Object error) {
                // On failure the carousel is hidden and banners keeps its previous contents.
                carouselView.setVisibility(View.GONE);
                AppUtil.showError(getParentActivity(), error);
            }
        };

        apiController.getBannerByServices(listener);
    }

    /**
     * The carousel calls this for each page position to get that page's view.
     */
    public ViewListener bannerListener = new ViewListener() {
        @Override
        public View setViewForPosition(int position) {
            return createBannerView(position);
        }
    };

    private View createBannerView(int position) {
        // Inflated without a parent; the carousel receives the returned view.
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(getParentActivity()).inflate(R.layout.layout_item_service_banner, null);
        ImageView imageView = layout.findViewById(R.id.ivThumbnail);
        TextView label = layout.findViewById(R.id.label);
        TextView action_text = layout.findViewById(R.id.tv_how_it_works);

        BannerItem item = banners.get(position);
        // The click handler is attached on every page, but the text is visible only on the default
        // entry.
        action_text.setOnClickListener(this::onHowItWorksClick);

        // Status 1 (server banners) shows only the image, loaded by Glide. The default entry shows
        // the label and link and loads no image.
        if (item.isImageStatus() == 1) {
            label.setVisibility(View.GONE);
            action_text.setVisibility(View.GONE);
            Glide.with(this).load(item.getImage()).into(imageView);
        } else {
            label.setVisibility(View.VISIBLE);
            action_text.setVisibility(View.VISIBLE);
        }

        // The carousel's indicator is hidden again each time a page view is created.
        CirclePageIndicatorListener indicator = carouselView.findViewById(R.id.indicator);
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }

        return layout;
    }

    private void onHowItWorksClick(View v) {
        Intent intent = new Intent(getParentActivity(), HowItWorksActivity.class);
        startActivity(intent);
    }

    /**
     * Two-stage load. First one page of categories, then one address request per category. The
     * adapter gets the page only after every address request in it has returned or failed.
     */
    public final void loadCategories() {
        CallbackListener.MultiEntityListener listener = new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> entities, List<Object> included) {
                List<Entity> categoryList = AppUtil.cast(entities);

                // An empty page marks the end. Spinners stop here because no address requests
                // follow.
                reachedEnd = categoryList.isEmpty();

                if (reachedEnd) {
                    swipeLayout.setRefreshing(false);
                    llLoadMore.setVisibility(View.GONE);
                } else {
                    // Spinners keep running here; countAnswer stops them once all the address
                    // replies are in.
                    categories = buildCategories(categoryList);

                    // The page advances as soon as the page is parsed, before its addresses
                    // return.
                    page += 1;
                }
            }

            // Address responses received for this page, failed ones included.
            private int addressesDone;

            // Assigns a fresh list to categories before any request goes out, so each
            // loadAddresses call captures this page's list. For example, 3 entities give slots 0,
            // 1 and 2, and each address reply fills its own slot.
            public final List<Category> buildCategories(List<Entity> categoryList) {
                categories = new ArrayList<>();

                for (Entity entity : categoryList) {
                    Category category = new Category(
                            Integer.parseInt(entity.id),
                            entity.type,
                            entity.attributes.label,
                            entity.attributes.description,
                            entity.attributes.priority,
                            entity.attributes.by_created_at,
                            entity.attributes.created_at,
                            entity.attributes.updated_at
                    );

                    // Address ids from the category's relationships, joined by joinIds.
                    category.setAddressIds(joinIds(entity.relationships.table_addresses.data));

                    // The position this category takes in the add below; the address reply writes
                    // into that slot.
                    int lastIndex = categories.size();

                    // Add address for categories
                    loadAddresses(category.getAddressIds(), lastIndex);

                    categories.add(category);
                }

                return categories;
            }

            public final void loadAddresses(String addressIds, int lastIndex) {
                // Captured so replies meant for a list that a refresh has since replaced can be
                // recognised.
                final List<Category> pageCategories = categories;
                CallbackListener.MultiEntityListener listener = new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onSuccess(List<Object> entities, List<Object> included) {
                        if (pageCategories != categories) {
                            return;
                        }
                        // AppUtil.cast turns the raw callback lists into entity lists.
                        List<Entity> entityList = AppUtil.cast(entities);
                        List<Entity> includedEntities = AppUtil.cast(included);

                        List<TableAddress> addresses = buildAddresses(entityList, includedEntities);

                        // Writes the resolved addresses into the slot reserved when the request
                        // was made.
                        Category category = categories.get(lastIndex);
                        category.setAddresses(addresses);
                        categories.set(lastIndex, category);

                        countAnswer();
                    }

                    @Override
                    public void onFailed(Object error) {
                        if (pageCategories != categories) {
                            return;
                        }
                        // A failed request leaves the category with an empty address list, so it
                        // is still shown. An error is shown for each failure.
                        categories.get(lastIndex).setAddresses(new ArrayList<>());
                        AppUtil.showError(getParentActivity(), error);
                        countAnswer();
                    }

                    // Shows the page and stops both spinners only once every category's
                    // address request has returned or failed.
                    public final void countAnswer() {
                        // For example, with a page of 3 categories the third settled reply,
                        // success or failure, hands the page to the adapter.
                        addressesDone++;
                        if (allHaveAddresses()) {
                            // The adapter receives this page's list as a whole.
                            adapter.setCategories(categories);
                            swipeLayout.setRefreshing(false);
                            llLoadMore.setVisibility(View.GONE);
                        }
                    }

                    // True once every category's address request has returned or failed.
                    public final boolean allHaveAddresses() {
                        return addressesDone >= categories.size();
                    }

                    // Builds one address per primary entity. City, restaurant, time slots and
                    // landmarks are resolved from the included entities by matching type and id.
                    public final List<TableAddress> buildAddresses(List<Entity> entityList, List<Entity> includedEntities) {
                        List<TableAddress> addresses = new ArrayList<>();

                        for (Entity entity : entityList) {
                            TableAddress address = new TableAddress(
                                    entity.id,
                                    entity.type,
                                    entity.attributes.address1,
                                    entity.attributes.address2,
                                    entity.attributes.operation_status,
                                    entity.attributes.latitude,
                                    entity.attributes.longitude,
                                    entity.attributes.operation_hours,
                                    entity.attributes.terms_and_conditions,
                                    entity.attributes.monthly_popular_score,
                                    entity.attributes.this_week_discounted_percentages,
                                    findCity(entity.relationships.city.data.id, includedEntities),
                                    findRestaurant(entity.relationships.restaurant.data.id, includedEntities),
                                    findReservationTimeSlots(entity.relationships.reservation_time_slot.data, includedEntities),
                                    findLandmarks(entity.relationships.landmarks.data, includedEntities)
                            );

                            addresses.add(address);
                        }

                        return addresses;
                    }

                    // Returns the first included entity of type restaurants with a matching id, or
                    // null if there is none; its cuisines are resolved from the same included
                    // list.
                    public final Restaurant findRestaurant(String restaurantId, List<Entity> includedEntities) {
                        for (Entity includedEntity : includedEntities) {
                            if (includedEntity.type.equals("restaurants") && includedEntity.id.equals(restaurantId)) {
                                return new Restaurant(
                                        includedEntity.id,
                                        includedEntity.type,
                                        includedEntity.attributes.name,
                                        "",
                                        includedEntity.attributes.atmosphere,
                                        includedEntity.attributes.price_rating,
                                        includedEntity.attributes.description,
                                        includedEntity.attributes.slug,
                                        includedEntity.attributes.image1_url,
                                        includedEntity.attributes.image2_url,
                                        includedEntity.attributes.image3_url,
                                        includedEntity.attributes.image4_url,
                                        includedEntity.attributes.image5_url,
                                        findCuisines(includedEntity.relationships.cuisines.data, includedEntities)
                                );
                            }
                        }
                        return null;
                    }

                    // Nested scan in relationship order with no break, so every matching included
                    // entity is added, including repeats.
                    public final List<Cuisines> findCuisines(Entity[] cuisines, List<Entity> includedEntities) {
                        List<Cuisines> cuisinesList = new ArrayList<>();

                        for (Entity cuisine : cuisines) {
                            for (Entity includedEntity : includedEntities) {
                                if (cuisine.type.equals("cuisines") && cuisine.type.equals(includedEntity.type) && cuisine.id.equals(includedEntity.id)) {
                                    cuisinesList.add(new Cuisines(
                                            includedEntity.id,
                                            includedEntity.type,
                                            includedEntity.attributes.name,
                                            includedEntity.attributes.slug
                                    ));
                                }
                            }
                        }

                        return cuisinesList;
                    }

                    // Unlike cuisines and landmarks, the scan stops at the first match, so each
                    // slot reference yields at most one entry.
                    public final List<ReservationTimeSlot> findReservationTimeSlots(Entity[] reservationTimeSlots, List<Entity> includedEntities) {
                        List<ReservationTimeSlot> reservationTimeSlotList = new ArrayList<>();

                        for (Entity reservationTimeSlotEntity : reservationTimeSlots) {
                            for (Entity includedEntity : includedEntities) {
                                if (reservationTimeSlotEntity.type.equals("reservation-time-slots") && reservationTimeSlotEntity.type.equals(includedEntity.type) && reservationTimeSlotEntity.id.equals(includedEntity.id)) {
                                    reservationTimeSlotList.add(new ReservationTimeSlot(
                                            includedEntity.id,
                                            includedEntity.type,
                                            includedEntity.attributes.from,
                                            includedEntity.attributes.to,
                                            includedEntity.attributes.discount,
                                            includedEntity.attributes.available_count,
                                            includedEntity.attributes.used_count,
                                            includedEntity.attributes.status,
                                            includedEntity.attributes.min_seats_per_reservation_count,
                                            includedEntity.attributes.max_seats_per_reservation_count
                                    ));
                                    // 1 time
                                    break;
                                }
                            }
                        }

                        return reservationTimeSlotList;
                    }

                    // Same matching as findCuisines, for the type landmarks.
                    public final List<Landmarks> findLandmarks(Entity[] landmarksEntities, List<Entity> includedEntities) {
                        List<Landmarks> landmarksList = new ArrayList<>();

                        for (Entity landmarksEntity : landmarksEntities) {
                            for (Entity includedEntity : includedEntities) {
                                if (landmarksEntity.type.equals("landmarks") && landmarksEntity.type.equals(includedEntity.type) && landmarksEntity.id.equals(includedEntity.id)) {
                                    landmarksList.add(new Landmarks(
                                            includedEntity.id,
                                            includedEntity.type,
                                            includedEntity.attributes.name
                                    ));
                                }
                            }
                        }

                        return landmarksList;
                    }

                    // Returns the first included entity of type cities with a matching id, or null
                    // if there is none; priority is stored as a string.
                    public final City findCity(String cityId, List<Entity> includedEntities) {
                        for (Entity includedEntity : includedEntities) {
                            if (includedEntity.type.equals("cities") && includedEntity.id.equals(cityId)) {
                                return new City(
                                        includedEntity.id,
                                        includedEntity.type,
                                        includedEntity.attributes.name,
                                        String.valueOf(includedEntity.attributes.priority)
                                );
                            }
                        }
                        return null;
                    }
                };
                apiController.getTableAddresses(addressIds, 1, 10, listener);
            }

            // For example, ids 4, 7 and 9 give "4,7,9", and an empty array gives "".
            public final String joinIds(Entity[] entities) {
                StringBuilder builder = new StringBuilder();
                for (Entity entity : entities) {
                    builder.append(entity.id).append(",");
                }
                String result = builder.toString();
                // This early return keeps an empty input away from substring(0, -1), which would
                // throw.
                if (result.isEmpty()) {
                    return result;
                }
                return result.substring(0, result.length() - 1); // remove the last comma
            }

            @Override
            public void onFailed(Object error) {
                // The page is not advanced on failure, so the next scroll to the bottom requests
                // the same page again.
                swipeLayout.setRefreshing(false);
                llLoadMore.setVisibility(View.GONE);
                AppUtil.showError(getParentActivity(), error);
            }
        };
        // Uses the current page value; the listener above advances it on a non-empty reply.
        apiController.getTableCategories(page, listener);
    }

    @Override
    public void onItemClick(Object item) {
        // The adapter must pass a Category here, or the cast throws.
        Category category = (Category) item;

        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        // The category travels to CategoryActivity as a Gson JSON string under the Category.NAME
        // key.
        intent.putExtra(Category.NAME, new Gson().toJson(category));
        startActivity(intent);
    }

}

/*
 * Runs the table-booking screens in Robolectric against a StubServer started for each test. Each
 * test checks both what the screens show and what the server's store records. setUp starts the
 * server, stores a guest token and grants location permission. Tests then seed or change the store
 * directly, sign in or pick a city through real HTTP calls made by the helpers, build activities,
 * and follow the screens' own started intents with launch. Because loads run asynchronously,
 * checks wait with TestServer.waitFor or idle the main looper before reading views or fields.
 */
package com.sytevo.sytevo.ui.table;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytevo.stubserver.Store;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.ui.table.activity.CategoryActivity;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity;
import com.sytevo.sytevo.ui.table.activity.FAQDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.HowItWorksActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.ReviewAndConfirmActivity;
import com.sytevo.sytevo.ui.table.activity.SearchLocationActivity;
import com.sytevo.sytevo.ui.table.activity.SearchRestaurantActivity;
import com.sytevo.sytevo.ui.table.activity.ShareActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity;
import com.sytevo.sytevo.ui.table.activity.TrackingHistoryActivity;
import com.sytevo.sytevo.ui.table.fragment.CategoryFragment;
import com.sytevo.sytevo.ui.table.fragment.NearbyFragmentList;
import com.sytevo.sytevo.ui.table.fragment.RestaurantFragment;
import com.sytevo.sytevo.ui.table.fragment.recent.RecentTableAddressFragment;
import com.sytevo.sytevo.ui.table.fragment.searchrestaurant.SearchRestaurantFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Table booking (ui.table) against the stand-in server: a city is picked, categories and popular
 * restaurants are browsed, a table is booked, its seats changed, it is cancelled and it shows in
 * the tracking history.
 */
@RunWith(RobolectricTestRunner.class)
public class TableBookingTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    /**
     * A new server is assigned in setUp for every test. Tests use its store to seed rows and to
     * read what the app wrote.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The guest token is stored before any screen is built, because the helpers and screens
        // read session_temporary_token. Both location permissions are granted so location checks
        // succeed; the denied-location test revokes them itself.
        Preferences.setString(Prefkey.session_temporary_token, guestToken());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void pickedCityIsStoredForThePopularList() {
        Activity activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        RecyclerView cities = activity.findViewById(R.id.recyclerView_cities);
        // Waits until the city list holds exactly the two cities the seeded store provides.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 2);

        View makati = row(cities, "Makati City");
        makati.performClick();

        // The pick is read back in the form the app stores it: the city entity as JSON under
        // selected_metro_table_city. Id 1 is the city on the row that was tapped.
        Entity city = new com.google.gson.Gson().fromJson(Preferences.getString(Prefkey.selected_metro_table_city), Entity.class);
        assertEquals("1", city.id);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoriesAndPopularRestaurantsOfTheCityAreListed() throws IOException {
        // pickCity writes the server's city entity into preferences before the menu is built, so
        // the menu's fragments load for that city.
        pickCity("2");
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        CategoryFragment categories = (CategoryFragment) fragment(menu, 0);
        waitFor(() -> categories.adapter.getItemCount() == 1);
        assertNotNull(row(categories.recyclerView, "Date night"));

        // Moving the pager to tab 1 brings up the popular fragment. Its results are read from the
        // tableAddresses field rather than from its views.
        menu.viewPager.setCurrentItem(1);
        RestaurantFragment popular = (RestaurantFragment) fragment(menu, 1);
        waitFor(() -> popular.tableAddresses.size() == 1);
        assertEquals("Sakura Ramen", popular.tableAddresses.get(0).getRestaurant().getName());
    }

    @Test
    public void tableIsBookedForTomorrowWithNameAndMobile() throws IOException {
        signIn();
        // Adds a slot at 18:00 tomorrow with a 0.2 discount, so the second day has something to
        // book. The returned start string is compared later with the reserved-on value the server
        // stored.
        String from = addTimeSlotTomorrow("1", "0.2");
        RestaurantDetailsActivity details = openMakatisPopularRestaurant();
        waitFor(() -> details.pb_loading.getVisibility() == View.GONE); // today's slots, loaded on opening
        details.findViewById(R.id.cl_date).performClick();
        // Date picker index 1 is tomorrow, which the label then shows. The seat picker runs one
        // below the seat count: this test pairs value 2 with 3 seats, and the seat-change test
        // pairs value 4 with 5.
        pick(details.datePicker, 1);
        details.dateDialog.findViewById(R.id.tv_date_selection).performClick();
        assertEquals("Tomorrow", details.tv_date.getText().toString());
        details.findViewById(R.id.cl_people).performClick();
        pick(details.seatPicker, 2);
        details.seatDialog.findViewById(R.id.tv_number_of_seat).performClick();
        // Slots for the new date and party size arrive asynchronously. The first discount row is
        // tapped only once the list has entries; before that, findViewHolderForAdapterPosition(0)
        // has no holder to return.
        waitFor(() -> !details.timeSlots.isEmpty());
        details.rv_discount.findViewHolderForAdapterPosition(0).itemView.performClick();
        details.btn_continue.performClick();

        ReviewAndConfirmActivity review = launch(ReviewAndConfirmActivity.class);
        review.tv_full_name.setText("Ana Santos");
        // The number is typed as two edits, 09 and then the rest. The assertion below expects it
        // stored as +639171234567, with the leading 0 replaced by +63.
        review.tv_mobile.setText("09");
        review.tv_mobile.append("171234567");
        review.btn_continue.performClick();

        ConfirmedBookingActivity confirmed = launch(ConfirmedBookingActivity.class);
        waitFor(() -> confirmed.tv_landmark.getText().toString().endsWith("Greenbelt")); // its own load landed
        // The booking is found in the store by full name. Its reserved-on value must equal the
        // slot start, and the screen shows the code as CODE MT followed by the reservation id.
        JsonObject stored = reservations("Ana Santos").get(0);
        assertEquals(from, Store.str(stored, "reserved-on"));
        assertEquals("3", Store.str(stored, "number-of-seats"));
        assertEquals("+639171234567", Store.str(stored, "contact-number"));
        assertEquals("CODE MT" + stored.get("id").getAsString(), confirmed.tv_code_name.getText().toString());
        assertEquals("Tomorrow", confirmed.tv_date.getText().toString());
        TextView caption = (TextView) ((android.view.ViewGroup) confirmed.tv_number_of_seat.getParent()).getChildAt(0);
        assertEquals("Party size: 3", caption.getText() + "" + confirmed.tv_number_of_seat.getText()); // on one line
    }

    @Test
    public void seatsOfTheBookingAreChanged() throws IOException {
        // book makes a 2-seat booking over the API, and openBooking opens it from the tracking
        // history. Picker value 4 should then give 5 seats, checked both on screen and in the
        // store.
        ConfirmedBookingActivity confirmed = openBooking(book("Ben Cruz"));
        confirmed.tv_number_of_seat.performClick();
        pick(confirmed.seatPicker, 4);
        confirmed.seatDialog.findViewById(R.id.tv_number_of_seat).performClick();

        waitFor(() -> "5".contentEquals(confirmed.tv_number_of_seat.getText()));
        assertEquals("5", Store.str(reservations("Ben Cruz").get(0), "number-of-seats"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cancelledBookingMovesToTheHistory() throws IOException {
        String id = book("Cora Reyes");
        ConfirmedBookingActivity leftOpen = openBooking(id); // the same booking on a page left open
        ConfirmedBookingActivity confirmed = openBooking(id);
        // The cancelled header stays hidden until a cancel succeeds.
        assertEquals(View.GONE, confirmed.tv_header_cancelled.getVisibility());
        TestServer.tap(confirmed.btn_cancel);
        // Cancelling first asks for confirmation in an AlertDialog. Idling lets the dialog show,
        // and its positive button confirms the cancel.
        idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The store's status changes to cancelled first. Only then is the open page expected to
        // show its cancelled header.
        waitFor(() -> "cancelled".equals(Store.str(reservations("Cora Reyes").get(0), "status")));
        waitFor(() -> confirmed.tv_header_cancelled.getVisibility() == View.VISIBLE);

        // the page left open cancels it again: the server refuses (422) and the page says why
        leftOpen.btn_cancel.performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal is read from the message view of the newest dialog, so any dialog opened
        // later would hide it from this wait.
        waitFor(() -> ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().equals("The reservation is cancelled."));

        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        // A freshly built menu shows the credit dialog first. It is closed with btnCancel before
        // the track button can be tapped, and wordButton checks that the track button shows a word
        // image.
        TestServer.tap(creditDialog().findViewById(R.id.btnCancel));
        TestServer.tap(wordButton(menu, R.id.menu_track));
        TrackingHistoryActivity tracking = launch(TrackingHistoryActivity.class);
        // The cancelled booking is looked for in historyReservations, not in the active list.
        waitFor(() -> tracking.historyReservations.size() > 0);
        boolean listed = false;
        for (Reservations r : tracking.historyReservations) listed |= "Cora Reyes".equals(r.getFull_name());
        assertTrue(listed);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchedRestaurantOpensAndShowsAmongRecentSearches() throws IOException {
        signIn();
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        android.app.Dialog credit = creditDialog();
        // When signed in, the credit dialog offers Share Now, and tapping it must close the
        // dialog.
        TestServer.tap(credit.findViewById(R.id.btnShareNow));
        assertFalse(credit.isShowing());
        TestServer.tap(wordButton(menu, R.id.menu_search));
        SearchRestaurantActivity search = launch(SearchRestaurantActivity.class);
        ((TextView) search.findViewById(R.id.searchView)).setText("a"); // both restaurants, and Japanese
        // Each query puts a SearchRestaurantFragment into fl_main, so the shown fragment is
        // fetched again after every change to the text.
        SearchRestaurantFragment earlier = (SearchRestaurantFragment) shownFragment(search);
        waitFor(() -> earlier.tableAddresses.size() == 2 && earlier.cuisineEntities.size() == 1);
        ((TextView) search.findViewById(R.id.searchView)).setText("Sakura"); // a page over it: no cuisine
        SearchRestaurantFragment results = (SearchRestaurantFragment) shownFragment(search);
        // The narrower query must give one restaurant and hide the cuisine section.
        waitFor(() -> results.tableAddresses.size() == 1 && results.cl_cuisines.getVisibility() == View.GONE);
        idle();
        // After idling, the bottom of the search box must not go below the top of the fragment
        // container.
        assertTrue("the search box at the top", search.findViewById(R.id.searchView).getBottom() <= search.findViewById(R.id.fl_main).getTop());
        android.graphics.drawable.Drawable page = results.getView().getBackground();
        // The later page needs an opaque background; otherwise the results beneath it would show
        // through.
        assertTrue("an opaque page over the earlier one", page != null && page.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        // Tapping the first result row must launch the details screen for that restaurant.
        TestServer.tap(results.recyclerView_restaurants.getChildAt(0));
        RestaurantDetailsActivity details = launch(RestaurantDetailsActivity.class);
        assertEquals("Sakura Ramen", details.tableAddress.getRestaurant().getName());

        // A new search screen opens on RecentTableAddressFragment. Its first entry must be the
        // restaurant that was just opened.
        SearchRestaurantActivity again = Robolectric.buildActivity(SearchRestaurantActivity.class).setup().get();
        RecentTableAddressFragment recent = (RecentTableAddressFragment) shownFragment(again);
        waitFor(() -> !recent.recentTableAddresses.isEmpty());
        assertEquals("Sakura Ramen", recent.recentTableAddresses.get(0).getTableAddress().getRestaurant().getName());

        ((TextView) again.findViewById(R.id.searchView)).setText("Pizza");
        SearchRestaurantFragment none = (SearchRestaurantFragment) shownFragment(again);
        // For a query that matches nothing, the test waits until no call is in flight and both
        // result sections are hidden. Only then does it read the first child of emptyView.
        waitFor(() -> TestServer.callsInFlight() == 0 && none.cl_restaurant.getVisibility() == View.GONE && none.cl_cuisines.getVisibility() == View.GONE);
        idle();
        TextView nothing = (TextView) none.emptyView.getChildAt(0);
        assertEquals("No matches found", nothing.getText().toString());
        assertTrue(nothing.isShown() && ((View) none.cl_restaurant.getParent()).getHeight() == 0); // the results over it are empty
        ((TextView) again.findViewById(R.id.searchView)).setText(""); // the recent searches again, over the results
        // Clearing the box shows the recent-searches fragment again, and that fragment must also
        // have an opaque background.
        page = shownFragment(again).getView().getBackground();
        assertTrue("an opaque page over the results", page != null && page.getOpacity() == android.graphics.PixelFormat.OPAQUE);
    }

    @Test
    public void categoryOpensWithItsRestaurantsAndRefreshes() throws IOException {
        pickCity("1");
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        CategoryActivity category = openDateNight(menu);
        // The Date night category lists two restaurants in city 1. onRefresh must empty the
        // adapter at once, to 0, and then refill it to 2 from the server.
        assertEquals(2, category.adapter.getItemCount());
        category.onRefresh();
        assertEquals(0, category.adapter.getItemCount());
        waitFor(() -> category.adapter.getItemCount() == 2);
    }

    @Test
    public void cuisineAmongRecentSearchesListsItsRestaurants() throws IOException {
        // Without a sign-in or a picked city, the recent screen lists two cuisines. Tapping
        // Japanese opens the per-cuisine list, which must hold one restaurant.
        SearchRestaurantActivity search = Robolectric.buildActivity(SearchRestaurantActivity.class).setup().get();
        RecentTableAddressFragment recent = (RecentTableAddressFragment) shownFragment(search);
        waitFor(() -> recent.cuisinesAdapter != null && recent.cuisinesAdapter.getItemCount() == 2);
        row(recent.recyclerView_cuisines, "Japanese").performClick();

        TableAddressPerCuisinesActivity cuisine = launch(TableAddressPerCuisinesActivity.class);
        waitFor(() -> cuisine.tableAddresses.size() == 1);
        assertEquals("Sakura Ramen", cuisine.tableAddresses.get(0).getRestaurant().getName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void faqOfHowItWorksOpensItsAnswer() throws IOException {
        pickCity("1");
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        // Native graphics mode lets the decoded drawable and the drawn backdrop produce real pixel
        // values for the comparison below.
        android.app.Dialog credit = creditDialog(); // the first visit's, which back and outside taps don't close
        View backdrop = credit.findViewById(R.id.backdrop), buttons = credit.findViewById(R.id.btnCancel);
        // The backdrop must start at the top of the dialog and end exactly where the buttons
        // begin. It must also match their width and be more than twice their height.
        assertTrue("the backdrop takes the room above the buttons", backdrop.getTop() == 0 && backdrop.getBottom() == buttons.getTop()
                && backdrop.getWidth() == buttons.getWidth() && backdrop.getHeight() > 2 * buttons.getHeight());
        // The top-left pixel of the table_credit_background art is the reference colour. The wait
        // draws the backdrop into an ARGB bitmap until the pixel at its centre equals that colour.
        int art = android.graphics.BitmapFactory.decodeResource(menu.getResources(), R.drawable.table_credit_background).getPixel(0, 0);
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(backdrop.getWidth(), backdrop.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        waitFor("its art", () -> {
            backdrop.draw(new android.graphics.Canvas(shown));
            return shown.getPixel(backdrop.getWidth() / 2, backdrop.getHeight() / 2) == art;
        });
        TestServer.tap(credit.findViewById(R.id.btnCancel));
        assertFalse(credit.isShowing());
        View[] link = new View[1];
        // The one-element array lets the lambda hand back the view it found. The wait ends only
        // when the link both exists and is shown.
        waitFor(() -> (link[0] = menu.findViewById(R.id.tv_how_it_works)) != null && link[0].isShown()); // on the menu's banner
        assertTrue("under the banner's label", link[0].getTop() >= menu.findViewById(R.id.label).getBottom());
        TestServer.tap(link[0]);
        HowItWorksActivity howItWorks = launch(HowItWorksActivity.class);
        row(howItWorks.rv_faq, "How do I make a reservation?").performClick();

        FAQDetailsActivity faq = launch(FAQDetailsActivity.class);
        assertEquals("How do I make a reservation?", faq.tv_question.getText().toString());
        assertEquals("Pick a restaurant, choose the date, time and number of guests, then tap Book. You'll get a confirmation right away.", faq.tv_answer.getText().toString());
    }

    @Test
    public void nearbyTabListsRestaurantsAroundTheDeviceLocation() {
        // GPS is enabled on the shadow LocationManager so the nearby tab goes on to ask for a
        // location.
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        menu.tabLayout.getTabAt(2).select();
        NearbyFragmentList nearby = (NearbyFragmentList) fragment(menu, 2);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(14.53);
        here.setLongitude(121.00);
        com.google.android.gms.location.LocationResult fix = com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(here));
        // The same fix is given to both the menu's and the fragment's location callbacks. The
        // fragment's load is then called directly rather than waiting for a real location update.
        menu.gmsLocationCallback.onLocationResult(fix);
        nearby.gmsLocationCallback.onLocationResult(fix);
        nearby.getDataTableAddress();

        waitFor(() -> !nearby.tableAddresses.isEmpty());
        assertEquals(1, nearby.tableAddresses.size());
        assertEquals("Kusina ni Lola", nearby.tableAddresses.get(0).getRestaurant().getName());
    }

    @Test
    public void restaurantFromServiceSelectionListsItsTables() throws IOException {
        // The restaurant's data object is fetched over HTTP with the guest token and passed as the
        // restaurantTableAddress extra. TableAddressActivity must then list its single table
        // address.
        String restaurant = JsonParser.parseString(http("GET", "api/v1/restaurants/1", Preferences.getString(Prefkey.session_temporary_token), null))
                .getAsJsonObject().getAsJsonObject("data").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TableAddressActivity.class).putExtra("restaurantTableAddress", restaurant);
        Activity tables = Robolectric.buildActivity(TableAddressActivity.class, intent).setup().get();
        RecyclerView list = tables.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertNotNull(row(list, "Greenbelt"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bookingIsSharedByEmailInvite() throws IOException {
        ConfirmedBookingActivity confirmed = openBooking(book("Dina Lopez"));
        // Share Now on the confirmed booking opens ShareActivity. The email invite dialog is
        // filled in and sent, and once it closes the store must hold a referral for that address.
        TestServer.tap(confirmed.findViewById(R.id.btnShareNow));
        ShareActivity share = launch(ShareActivity.class);
        share.findViewById(R.id.btnSendEmail).performClick();
        android.app.Dialog invite = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) invite.findViewById(R.id.editTextEmail)).setText("friend@example.com");
        invite.findViewById(R.id.btnSend).performClick();

        waitFor(() -> !invite.isShowing());
        boolean invited = false;
        for (JsonObject r : server.store().all("referrals")) invited |= "friend@example.com".equals(Store.str(r, "referee-email"));
        assertTrue(invited);
    }

    // ---- helpers ----

    /** Signs the seeded customer in, as the app keeps a session: its token and its profile. */
    private void signIn() throws IOException {
        // Signs in over HTTP, sending the guest token. The token in the response's data.attributes
        // becomes session_token, and the first customer profile is stored as JSON under
        // session_current_profile.
        String token = JsonParser.parseString(http("POST", "api/v1/accounts/sign-in", guestToken(),
                "data[attributes[email]]=ana@example.com&data[attributes[password]]=secret123"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        JsonArray profiles = JsonParser.parseString(http("GET", "api/v1/customer-profiles", token, null))
                .getAsJsonObject().getAsJsonArray("data");
        Preferences.setString(Prefkey.session_token, token);
        Preferences.setString(Prefkey.session_current_profile, profiles.get(0).toString());
    }

    /** The city as the location screen stores a pick: the server's entity. */
    private void pickCity(String id) throws IOException {
        // Uses the guest token, so this works before signIn. The whole data object, with id and
        // attributes, is stored.
        JsonObject city = JsonParser.parseString(http("GET", "api/v1/cities/" + id, Preferences.getString(Prefkey.session_temporary_token), null))
                .getAsJsonObject().getAsJsonObject("data");
        Preferences.setString(Prefkey.selected_metro_table_city, city.toString());
    }

    /** A guest's token, as the app takes one on its first start. */
    /** Makati's one popular restaurant, Kusina ni Lola, opened from the menu's Popular tab. */
    private CategoryActivity openDateNight(MetroTableMenuActivity menu) {
        // Waits for the single category row, then clicks the parent of the tvCategoryName view
        // inside the Date night row. It returns the CategoryActivity built from the intent that
        // the click started.
        CategoryFragment categories = (CategoryFragment) fragment(menu, 0);
        waitFor(() -> categories.adapter.getItemCount() == 1);
        ((View) row(categories.recyclerView, "Date night").findViewById(R.id.tvCategoryName).getParent()).performClick();
        return launch(CategoryActivity.class);
    }

    /**
     * Picks city 1, moves the menu to the popular tab, waits for its one table address and taps
     * the row showing that restaurant. It returns the RestaurantDetailsActivity built from the
     * started intent.
     */
    private RestaurantDetailsActivity openMakatisPopularRestaurant() throws IOException {
        pickCity("1");
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        menu.viewPager.setCurrentItem(1);
        RestaurantFragment popular = (RestaurantFragment) fragment(menu, 1);
        waitFor(() -> popular.tableAddresses.size() == 1);
        row(popular.recyclerView, "Kusina ni Lola").performClick();
        return launch(RestaurantDetailsActivity.class);
    }

    private String guestToken() throws IOException {
        // Sent with no Authorization header. The empty form still makes http open an output stream
        // with a form content type; the token comes from data.attributes.
        return JsonParser.parseString(http("POST", "api/v1/tokens/refresh", null, ""))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
    }

    /** A time slot of table address id at 18:00 tomorrow (Philippine time), as the restaurant opens it. */
    private String addTimeSlotTomorrow(String tableAddressId, String discount) {
        // Takes today in Asia/Manila, adds one day and sets the time to 18:00:00.000, so the slot
        // falls tomorrow in that zone whatever the host's zone is. The XXX pattern writes the zone
        // offset as ±HH:MM, and the same string is sent when booking.
        ZonedDateTime at = ZonedDateTime.now(ZoneId.of("Asia/Manila")).plusDays(1).withHour(18).withMinute(0).withSecond(0).withNano(0);
        String from = at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
        Store store = server.store();
        JsonObject attrs = new JsonObject();
        attrs.addProperty("from", from);
        // The slot lasts one hour, allows 10 bookings, and takes 2 to 8 seats per booking.
        attrs.addProperty("to", at.plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")));
        attrs.addProperty("discount", discount);
        attrs.addProperty("available-count", 10);
        attrs.addProperty("min-seats-per-reservation-count", 2);
        attrs.addProperty("max-seats-per-reservation-count", 8);
        // The slot is created and pointed at its table address. Then the table's to-many
        // reservation-time-slot link is rewritten as the old list plus the new slot, so both sides
        // of the relation agree.
        JsonObject slot = store.create("reservation-time-slots", attrs, new JsonObject());
        Store.link(slot, "table-address", "table-addresses", tableAddressId);
        JsonObject table = store.get("table-addresses", tableAddressId);
        List<JsonObject> slots = store.related(table, "reservation-time-slot");
        slots.add(slot);
        Store.linkMany(table, "reservation-time-slot", slots);
        return from;
    }

    /** A booking of 2 seats at table address 1 tomorrow, made over the API as the review screen makes it. */
    private String book(String name) throws IOException {
        signIn();
        String from = addTimeSlotTomorrow("1", "0.2");
        // The form keys are bracketed names, and http percent-encodes the brackets. The + of the
        // phone is pre-encoded as %2B, the name and start time are URL-encoded, and include asks
        // for the table address, its restaurant, city and landmarks.
        String body = "data[relationships[table-address[data[id]]]]=1&data[attributes[number-of-seats]]=2"
                + "&data[attributes[contact-number]]=%2B639171234567&data[attributes[full-name]]=" + URLEncoder.encode(name, "UTF-8")
                + "&data[attributes[reserved-on]]=" + URLEncoder.encode(from, "UTF-8")
                + "&include=table-address,table-address.restaurant,table-address.city,table-address.landmarks";
        // Posted with the signed-in session_token, because signIn ran above. Returns the new
        // reservation id.
        return JsonParser.parseString(http("POST", "api/v1/reservations", Preferences.getString(Prefkey.session_token), body))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    /** The booking's details, opened from its row in the tracking history, once the screen's own load has landed. */
    private ConfirmedBookingActivity openBooking(String id) {
        // The tracking screen's active list is polled until it holds this id. The row is then
        // found by its MT-prefixed code text.
        TrackingHistoryActivity tracking = Robolectric.buildActivity(TrackingHistoryActivity.class).setup().get();
        waitFor(() -> {
            for (Reservations r : tracking.activeReservations) if (id.equals(r.getId())) return true;
            return false;
        });
        row(tracking.recyclerViewActive, "MT" + id).performClick();
        ConfirmedBookingActivity activity = launch(ConfirmedBookingActivity.class);
        waitFor(() -> activity.tv_landmark.getText().toString().endsWith("Greenbelt")); // the load appends to the layout's "Landmark"
        return activity;
    }

    /**
     * Scans every stored reservation and returns all with that full name, in store order; the list
     * can be empty. Callers that take get(0) rely on each test using a distinct name.
     */
    private List<JsonObject> reservations(String fullName) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : server.store().all("reservations")) if (fullName.equals(Store.str(r, "full-name"))) out.add(r);
        return out;
    }

    private String http(String method, String path, String token, String form) throws IOException {
        // Opens a plain HttpURLConnection to the server's base URL plus the path. A null token
        // sends no Authorization header, and a null form sends no body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // Only [ and ] are percent-encoded here. Every other character must already be
                // encoded by the caller, as book does.
                out.write(form.replace("[", "%5B").replace("]", "%5D").getBytes(StandardCharsets.UTF_8));
            }
        }
        // The \A delimiter makes the Scanner return the whole body as one token, and an empty body
        // gives "". getInputStream throws IOException on an error status, so a failed call fails
        // the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** The picker's value as the user scrolls it: the change listener hears it. */
    private static void pick(NumberPicker picker, int value) {
        // NumberPicker.setValue does not notify the listener. So the listener found through the
        // shadow is called by hand with the old and new values, as a user scroll would call it.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** The credit dialog that the table menu shows on its first visit. */
    private static android.app.Dialog creditDialog() {
        // Idles first so a dialog posted during setup has shown. The latest dialog must be showing
        // and must contain btnShareNow, which marks it as the credit dialog.
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnShareNow));
        return dialog;
    }

    /** The toolbar button of the menu item, which shows its word: a word image, not a plain shape. */
    private static View wordButton(Activity activity, int item) {
        TextView button = activity.findViewById(item);
        // Checks the left compound drawable. If it is missing, the null fails the instanceof check
        // as well.
        assertTrue(button.getCompoundDrawables()[0] instanceof android.graphics.drawable.BitmapDrawable);
        return button;
    }

    private static androidx.fragment.app.Fragment shownFragment(androidx.fragment.app.FragmentActivity activity) {
        // Idles so pending fragment transactions are committed before the fragment in fl_main is
        // read.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private static androidx.fragment.app.Fragment fragment(MetroTableMenuActivity menu, int tab) {
        idle();
        // Idles, then asks the menu's FragmentPagerAdapter for the item at that tab. Tests read
        // fields of the returned fragment.
        return ((androidx.fragment.app.FragmentPagerAdapter) menu.viewPager.getAdapter()).getItem(tab);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Lays the list out by hand at 1080 px wide and up to 4000 px high, so rows are bound as
        // children even on a screen that was never laid out. Only rows that fit in that height can
        // be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Returns the first child whose subtree holds the text as a substring. If no row matches,
        // it throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    private static boolean hasText(View v, String text) {
        // Searches depth-first: the view itself if it is a TextView whose text contains the
        // string, then each child of a ViewGroup in order.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The screen of that type started last (screens also open the delivery-address check of BaseActivity). */
    private static <T extends Activity> T launch(Class<T> type) {
        // Each poll drains every started intent and keeps the last one whose component class
        // matches, passing over others such as the delivery-address check. The one-element array
        // lets the lambda store it. The match is then built and set up as a new activity with that
        // intent.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (type.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private static void idle() {
        // Runs everything already queued on the paused main looper without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seatsConfirmedWithTheWheelUnturnedKeepTheBookedCount() throws IOException {
        ConfirmedBookingActivity confirmed = openBooking(book("Eli Tan"));
        // The table's minimum is lowered to 1 before the seat dialog opens. Confirming without
        // turning the wheel must keep the booked 2 seats. The wait watches
        // original-number-of-seats, which is only set once the change call has been handled.
        Store.attrs(server.store().get("table-addresses", "1")).addProperty("min-seats-per-reservation-count", 1);
        confirmed.tv_number_of_seat.performClick();
        confirmed.seatDialog.findViewById(R.id.tv_number_of_seat).performClick(); // the wheel as it opened, on 2 people

        JsonObject booking = reservations("Eli Tan").get(0);
        waitFor(() -> Store.str(booking, "original-number-of-seats") != null); // the change landed
        assertEquals("2", Store.str(booking, "number-of-seats"));
    }

    @Test
    public void deniedLocationIsNotAskedForAgainWhenThePromptCloses() {
        // With both permissions denied, the menu asks once. The test answers denied for both, then
        // pauses and resumes the menu. The last request must still be the same object, which shows
        // that no new request was made.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        org.robolectric.android.controller.ActivityController<MetroTableMenuActivity> menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup();
        idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(menu.get()).getLastRequestedPermission();
        assertNotNull(asked);
        int no = android.content.pm.PackageManager.PERMISSION_DENIED;
        menu.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {no, no});
        menu.pause().resume(); // the prompt closes over the menu
        idle();
        assertTrue("not asked again", shadowOf(menu.get()).getLastRequestedPermission() == asked);
    }

    @Test
    public void restaurantWithBlankDiscountPercentagesOpens() throws IOException {
        // A blank this-week-discounted-percentages string on table 1 must still let the details
        // open, with 0% shown.
        Store.attrs(server.store().get("table-addresses", "1")).addProperty("this-week-discounted-percentages", "");
        RestaurantDetailsActivity details = openMakatisPopularRestaurant();
        assertEquals("View with 0% off", details.tv_selected_discounts.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void restaurantFromANotificationThatFailedToLoadKeepsItsRowsTappable() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailsActivity.class)
                .putExtra("from", "notification").putExtra("table-address-id", "99"); // no longer listed
        RestaurantDetailsActivity details = Robolectric.buildActivity(RestaurantDetailsActivity.class, intent).setup().get();
        // Once the failed load has settled, the date and people rows are tapped. The screen must
        // still be open afterwards.
        waitFor(() -> TestServer.callsInFlight() == 0);
        TestServer.tap(details.cl_date);
        TestServer.tap(details.cl_people);
        assertFalse(details.isFinishing());
    }

    @Test
    public void nearbyTabWithGpsOffStopsLoading() {
        // With GPS off, calling getDataTableAddress directly must leave no loading indicator: the
        // progress bar is gone and the swipe refresh has stopped.
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        menu.tabLayout.getTabAt(2).select();
        NearbyFragmentList nearby = (NearbyFragmentList) fragment(menu, 2);
        nearby.getDataTableAddress(); // as the menu asks once it has the device's place
        idle();
        assertEquals(View.GONE, nearby.pb_loading.getVisibility());
        assertFalse(nearby.swipeLayout.isRefreshing());
    }

    @Test
    public void everyCategoryOfThePageIsListed() throws IOException {
        // Adds a second category, with priority 0, linked to table address 2. City 1's category
        // list must then show both categories.
        JsonObject ramen = server.store().create("table-address-categories", JsonParser.parseString("{\"label\": \"Ramen nights\", \"priority\": 0}").getAsJsonObject(), new JsonObject());
        Store.linkMany(ramen, "table-addresses", List.of(server.store().get("table-addresses", "2")));
        pickCity("1");
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        CategoryFragment categories = (CategoryFragment) fragment(menu, 0);
        waitFor(() -> categories.adapter.getItemCount() == 2);
        assertNotNull(row(categories.recyclerView, "Ramen nights"));
    }

    @Test
    public void popularTabOpensWithoutANetwork() throws IOException {
        pickCity("1");
        // A null active network means no connectivity. The popular fragment must still resume,
        // with an empty list.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        menu.viewPager.setCurrentItem(1);
        RestaurantFragment popular = (RestaurantFragment) fragment(menu, 1);
        assertTrue(popular.isResumed() && popular.tableAddresses.isEmpty());
    }

    @Test
    public void failedRefreshOfACategoryStopsItsSpinner() throws IOException {
        pickCity("1");
        CategoryActivity category = openDateNight(Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get());

        // Stopping the server makes the refresh call fail. The category screen must still stop
        // both the swipe spinner and the progress bar.
        server.stop(); // the network drops
        category.onRefresh();
        waitFor(() -> !category.swipeLayout.isRefreshing() && category.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void failedRefreshOfTheCategoriesStopsTheSpinner() throws IOException {
        pickCity("1");
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        CategoryFragment categories = (CategoryFragment) fragment(menu, 0);
        // Waits for the first load to finish, so the refresh below is the only call left that
        // could keep the spinner turning.
        waitFor(() -> categories.adapter.getItemCount() == 1 && !categories.swipeLayout.isRefreshing());

        server.stop(); // the network drops
        categories.onRefresh();
        waitFor(() -> !categories.swipeLayout.isRefreshing());
    }

    @Test
    public void nextPopularPageLoadsOnceWhileTheListRestsAtItsBottom() throws IOException {
        JsonObject greenbelt = server.store().get("table-addresses", "1");
        for (int i = 0; i < 11; i++) { // 12 tables in Makati: pages of 10 and 2
            server.store().create("table-addresses", greenbelt.getAsJsonObject("attributes").deepCopy(), greenbelt.getAsJsonObject("relationships").deepCopy());
        }
        pickCity("1");
        MetroTableMenuActivity menu = Robolectric.buildActivity(MetroTableMenuActivity.class).setup().get();
        menu.viewPager.setCurrentItem(1);
        RestaurantFragment popular = (RestaurantFragment) fragment(menu, 1);
        waitFor(() -> popular.tableAddresses.size() == 10 && !popular.swipeLayout.isRefreshing());
        idle();

        // bottom is the content height minus the viewport height, which is the largest scrollY.
        // Reaching it, stepping up 1 px and reaching it again reports the bottom twice before page
        // two arrives. Exactly 12 rows afterwards shows the second page of 2 was added once.
        int bottom = popular.scrollView.getChildAt(0).getBottom() - popular.scrollView.getHeight();
        popular.scrollView.scrollTo(0, bottom);
        popular.scrollView.scrollTo(0, bottom - 1);
        popular.scrollView.scrollTo(0, bottom); // at the bottom again before the page arrives
        waitFor(() -> TestServer.callsInFlight() == 0 && popular.llLoadMore.getVisibility() == View.GONE);
        assertEquals(12, popular.tableAddresses.size());
    }

    @Test
    public void locationSearchWithABracketListsTheLandmarks() {
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        RecyclerView landmarks = activity.findViewById(R.id.recyclerView_landmark);
        waitFor(() -> TestServer.callsInFlight() == 0 && landmarks.getAdapter() != null);
        RecyclerView.Adapter<?> shown = landmarks.getAdapter();
        ((TextView) activity.findViewById(R.id.searchView)).setText("Greenbelt (3"); // on the way to "Greenbelt (3)"
        // The list counts as refreshed only when a different adapter instance is set. The
        // bracketed query should then fall back to the two default landmarks.
        waitFor(() -> TestServer.callsInFlight() == 0 && landmarks.getAdapter() != shown && landmarks.getAdapter().getItemCount() == 2); // no match: the default list
        assertNotNull(row(landmarks, "Greenbelt"));
    }

    @Test
    public void locationSearchMatchingNothingStopsAskingWhenThereAreNoLandmarks() {
        // Every landmark is removed from the store by id, so searches find neither a city nor a
        // landmark.
        for (JsonObject landmark : server.store().all("landmarks")) server.store().remove("landmarks", landmark.get("id").getAsString());
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        RecyclerView cities = activity.findViewById(R.id.recyclerView_cities);
        waitFor(() -> TestServer.callsInFlight() == 0 && cities.getAdapter() != null && cities.getAdapter().getItemCount() == 2);
        ((TextView) activity.findViewById(R.id.searchView)).setText("Zamboanga"); // no such city or landmark
        View cityList = activity.findViewById(R.id.cl_cities);
        // Once the list shows every city again, further idling must start no new call, which shows
        // the screen has stopped asking.
        waitFor(() -> TestServer.callsInFlight() == 0 && cityList.getVisibility() == View.VISIBLE); // every city again
        idle();
        assertEquals(0, TestServer.callsInFlight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchScrolledAtTheBottomWhileTheNextPageLoadsAddsItOnce() {
        JsonObject sakura = server.store().get("table-addresses", "2");
        // Ten copies of table 2 give eleven matches: a first page of 10, then a page of 1.
        for (int i = 0; i < 10; i++)
            server.store().create("table-addresses", Store.attrs(sakura).deepCopy(), sakura.getAsJsonObject("relationships").deepCopy());
        SearchRestaurantActivity search = Robolectric.buildActivity(SearchRestaurantActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.searchView)).setText("Sakura");
        SearchRestaurantFragment results = (SearchRestaurantFragment) shownFragment(search);
        waitFor(() -> TestServer.callsInFlight() == 0 && results.tableAddresses.size() == 10);
        idle();
        // The same reach-the-bottom, step-up, reach-again pattern as the popular-list test.
        // Exactly 11 results afterwards means the second page was added once.
        int bottom = results.nsv_search.getChildAt(0).getBottom() - results.nsv_search.getHeight();
        results.nsv_search.scrollTo(0, bottom); // the next page is asked for
        results.nsv_search.scrollTo(0, bottom - 1); // and the finger goes on at the bottom while it loads
        results.nsv_search.scrollTo(0, bottom);
        waitFor(() -> TestServer.callsInFlight() == 0 && results.llLoadMore.getVisibility() == View.GONE);
        assertEquals(11, results.tableAddresses.size());
    }

    @Test
    public void trackingStopsLoadingWhenTheServerCannotBeReached() throws IOException {
        signIn();
        server.stop(); // the network is down
        TrackingHistoryActivity tracking = Robolectric.buildActivity(TrackingHistoryActivity.class).setup().get();
        waitFor("the active list to stop loading", () -> tracking.pb_loadingActive.getVisibility() == View.GONE);
    }

    @Test
    public void historyPageIsAddedOnceWhenTheBottomIsReachedAgain() throws IOException {
        // Eleven bookings are made and marked attended through the server API, so they belong in
        // the history list, whose first page holds 10.
        for (int i = 0; i < 11; i++) server.api().setStatus("reservations", book("Guest " + i), "attended");
        TrackingHistoryActivity tracking = Robolectric.buildActivity(TrackingHistoryActivity.class).setup().get();
        waitFor(() -> tracking.historyReservations.size() == 10);
        idle();
        tracking.nsv_tracking.scrollTo(0, tracking.nsv_tracking.getChildAt(0).getBottom() - tracking.nsv_tracking.getHeight()); // to the bottom
        // dispatchOnScrollChanged is called by reflection twice, which delivers two scroll
        // callbacks at the bottom. The history must still grow by only one page, to 11.
        for (int frame = 0; frame < 2; frame++) // two frames at the bottom before the page lands
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(tracking.nsv_tracking.getViewTreeObserver(), "dispatchOnScrollChanged");
        waitFor(() -> TestServer.callsInFlight() == 0 && tracking.llLoadMoreHistory.getVisibility() == View.GONE);
        assertEquals(11, tracking.historyReservations.size());
    }

    @Test
    public void reservationRowShowsItsBookingCode() throws IOException {
        String id = book("Fe Gomez");
        TrackingHistoryActivity tracking = Robolectric.buildActivity(TrackingHistoryActivity.class).setup().get();
        waitFor(() -> !tracking.activeReservations.isEmpty());
        // The screen's own adapter is placed in a standalone RecyclerView. Its rows can then be
        // laid out and searched for the MT code without the activity's list.
        RecyclerView list = new RecyclerView(tracking);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(tracking));
        list.setAdapter(new com.sytevo.sytevo.ui.table.adapter.TrackingDetailsAdapter(tracking, tracking.activeReservations));
        assertNotNull(row(list, "MT" + id));
    }

    @Test
    public void nearbyTableWithoutANextDiscountedSlotHasNone() {
        JsonObject greenbelt = server.store().get("table-addresses", "1");
        // The copy of table 1 is made before the next-slot link is added, so it lacks that link.
        server.store().create("table-addresses", Store.attrs(greenbelt).deepCopy(), greenbelt.getAsJsonObject("relationships").deepCopy()); // a second table there, with no next slot
        JsonObject next = server.store().create("reservation-time-slots", Store.attrs(server.store().get("reservation-time-slots", "1")).deepCopy(), new JsonObject());
        // Table 1 is linked to a new slot copied from slot 1 that is not among its listed slots.
        // The nearby list must return that linked slot for table 1 and null for the copy.
        Store.link(greenbelt, "next-available-discounted-reservation-time-slot", "reservation-time-slots", next.get("id").getAsString()); // a slot apart from those it lists
        com.sytevo.sytevo.ui.table.activity.NearbyActivity nearby = Robolectric.buildActivity(com.sytevo.sytevo.ui.table.activity.NearbyActivity.class).setup().get();
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(14.53);
        here.setLongitude(121.00);
        nearby.gmsLocationCallback.onLocationResult(com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(here)));

        waitFor(() -> nearby.tableAddresses.size() == 2);
        for (com.sytevo.sytevo.model.table.TableAddress table : nearby.tableAddresses) {
            if ("1".equals(table.getId())) assertEquals(next.get("id").getAsString(), table.getNextAvailableTimeSlot().getId());
            else assertNull(table.getNextAvailableTimeSlot());
        }
    }

}

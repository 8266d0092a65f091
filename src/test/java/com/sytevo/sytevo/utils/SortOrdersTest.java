/*
 * Sorts small lists with the app's comparators and asserts the order of the results by id. It
 * covers departments, numeric ids, delivery instants, vouchers and cart shops. The helpers build
 * Entity objects that carry only an id and empty attributes. Each test then sets just the fields
 * its comparator reads.
 */
package com.sytevo.sytevo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Pair;

import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.sort.CheckoutDeliverAtSort;
import com.sytevo.sytevo.utils.sort.EntityIdSort;
import com.sytevo.sytevo.utils.sort.EntitySort;
import com.sytevo.sytevo.utils.sort.FmcgVoucherCompare;
import com.sytevo.sytevo.utils.sort.cart.shop.ShopNotMinimumCompare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The orders the store, cart and tracking pages list things in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortOrdersTest {

    /**
     * Attributes are always assigned, so comparators never meet a null attributes object. Fields
     * the test leaves unset keep their default values.
     */
    private static Entity entity(String id) {
        Entity entity = new Entity();
        entity.id = id;
        entity.attributes = new AttributesBase();
        return entity;
    }

    /**
     * Reducing the list to ids lets one list equality check the whole order.
     */
    private static List<String> ids(List<Entity> entities) {
        List<String> ids = new ArrayList<>();
        for (Entity entity : entities) {
            ids.add(entity.id);
        }
        return ids;
    }

    @Test
    public void departmentsGoByPriorityThenName() {
        Entity dairy = entity("1");
        dairy.attributes.name = "Dairy";
        dairy.attributes.priority = 1;
        Entity bakery = entity("2");
        bakery.attributes.name = "bakery";
        bakery.attributes.priority = 1;
        Entity fresh = entity("3");
        fresh.attributes.name = "Fresh";
        fresh.attributes.priority = 5;
        List<Entity> departments = new ArrayList<>(Arrays.asList(dairy, bakery, fresh));

        // Priority 5 comes first, so higher priority leads. The test expects "bakery" before
        // "Dairy" at equal priority. A plain ascending String comparison would put "Dairy" first,
        // because uppercase letters sort before lowercase.
        Collections.sort(departments, new EntitySort());

        assertEquals(Arrays.asList("3", "2", "1"), ids(departments));
    }

    @Test
    public void idsAndDeliveryTimesSortAsNumbersAndInstants() {
        List<Entity> deliverables = new ArrayList<>(Arrays.asList(entity("10"), entity("9"), entity("100")));
        // As text, "10" and "100" would come before "9"; the expected 9, 10, 100 requires the ids
        // to be compared as numbers.
        Collections.sort(deliverables, new EntityIdSort());
        assertEquals(Arrays.asList("9", "10", "100"), ids(deliverables));

        Entity manila = entity("a");
        manila.attributes.deliver_at = "2024-05-01T09:00:00+08:00";
        // 01:30 UTC is 09:30 in Manila: later, though its text sorts first.
        Entity utc = entity("b");
        utc.attributes.deliver_at = "2024-05-01T01:30:00Z";
        // The list starts in the reverse of the expected order, so a passing assertion shows the
        // comparator moved the entries.
        List<Entity> checkouts = new ArrayList<>(Arrays.asList(utc, manila));
        Collections.sort(checkouts, new CheckoutDeliverAtSort());
        assertEquals(Arrays.asList("a", "b"), ids(checkouts));
    }

    @Test
    public void theLargestVoucherComesFirst() {
        Entity small = entity("s");
        small.attributes.discount_in_cents = 5000;
        Entity large = entity("l");
        large.attributes.discount_in_cents = 10000;
        List<Entity> vouchers = new ArrayList<>(Arrays.asList(small, large));

        // Discounts of 10000 and 5000 cents: the larger must come first, which is descending
        // order.
        Collections.sort(vouchers, new FmcgVoucherCompare());

        assertEquals("l", vouchers.get(0).id);
    }

    @Test
    public void cartShopsBelowTheirMinimumGoLast() {
        Header below = new Header();
        below.shop = entity("below");
        below.shop.attributes.minimum_purchase_in_cents = 50000;
        // 49999 is one cent short of the 50000 minimum, while the other shop's total equals the
        // minimum exactly and counts as reached.
        below.total = 49999;
        Header reached = new Header();
        reached.shop = entity("reached");
        reached.shop.attributes.minimum_purchase_in_cents = 50000;
        reached.total = 50000;
        List<Pair<Header, List<Item>>> shops = new ArrayList<>();
        // The item lists are empty because the comparator is expected to read only the header's
        // shop minimum and total.
        shops.add(new Pair<>(below, new ArrayList<>()));
        shops.add(new Pair<>(reached, new ArrayList<>()));

        Collections.sort(shops, new ShopNotMinimumCompare());

        // The shop below its minimum was added first, so finding it last shows the sort moved it.
        assertEquals("reached", shops.get(0).first.shop.id);
        assertEquals("below", shops.get(1).first.shop.id);
    }
}

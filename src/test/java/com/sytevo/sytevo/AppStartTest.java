/*
 * Runs under Robolectric with the manifest's application, whose component builds the app's shared
 * objects. The tests check three things: that the component hands out one instance per object,
 * that the ApiController is filled with those same instances, and that the DAO reads back what it
 * wrote. A third test checks that the application counts started activities.
 */
package com.sytevo.sytevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.AisleItem;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.AppComponent;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The manifest's application builds the app's object graph.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Casts to SyteVo, so it works only while the manifest names that class as its application.
     */
    private AppComponent component() {
        return ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void componentHandsOutSharedObjectsAndAnInjectedController() {
        AppComponent component = component();
        assertSame(RuntimeEnvironment.getApplication(), SyteVo.context);
        // Asking twice and getting the same object shows these are held once per component, not
        // built per call.
        assertSame(component.jobManager(), component.jobManager());
        assertSame(component.eventBus(), component.eventBus());

        ApiController controller = component.apiController();
        assertSame(controller, component.apiController());
        assertSame(component.jobManager(), controller.jobManager);
        assertSame(component.apiService(), controller.apiService);
        assertSame(component.billApiService(), controller.billApiService);
        assertSame(component.payMayaApiService(), controller.payMayaApiService);
        assertSame(SyteVo.context, controller.context);
    }

    @Test
    public void itemsDaoStoresAndReadsRows() {
        ItemsDao dao = component().itemsDao();

        ProductItem item = new ProductItem();
        item.setProductId("7");
        item.setItemId("70");
        item.setCount(2);
        item.setAreaId("1");
        dao.insert(item);
        // Per the assertions below, deleteProductCarts with another area id changes no row. With
        // the row's own area id it changes one row, yet the row can still be read, with count 0
        // and no area id.
        dao.updateProductQuantityWeight(3, "w1", "7");
        assertEquals(0, dao.deleteProductCarts("2"));
        assertEquals(1, dao.deleteProductCarts("1"));

        ProductItem stored = dao.getItemFromProduct("7").get(0);
        assertEquals("70", stored.getItemId());
        assertEquals("w1", stored.getWeightId());
        assertEquals(Integer.valueOf(0), stored.getCount());
        assertNull(stored.getAreaId());

        AisleItem aisle = new AisleItem();
        aisle.aisleId = "11";
        aisle.aisleName = "Fruit";
        aisle.departmentId = "3";
        aisle.shopId = "1";
        dao.insertAllAisles(Collections.singletonList(aisle));
        List<AisleItem> aisles = dao.getAisles("3", "1");
        assertEquals("Fruit", aisles.get(0).getAisleName());
        // Aisles are matched on department and shop together: the same department under shop "2"
        // finds none.
        assertEquals(0, dao.getAisles("3", "2").size());
    }

    @Test
    public void countsActivitiesInTheForeground() {
        // The counter is static and may already count activities from other tests, so only the
        // change from this value is checked.
        int before = SyteVo.getActivityInForegroundCounter();
        // The counter rises once the activity is started and falls again once it is stopped.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        assertEquals(before + 1, SyteVo.getActivityInForegroundCounter());
        activity.stop();
        assertEquals(before, SyteVo.getActivityInForegroundCounter());
    }
}

/*
 * Runs under a plain Application, so the app's own object graph is never built. Each test pairs a
 * presenter with a fake interactor that calls its listener at once, inside the presenter's call. A
 * fake view records each callback in one list, and the test compares that list with the expected
 * order. The controller passed is null, since none of the fakes use it.
 */
package com.sytevo.sytevo.base;

import static org.junit.Assert.assertEquals;

import com.sytevo.sytevo.base.multientity.BindPresenterImpl;
import com.sytevo.sytevo.base.multientity.DataView;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultiplePresenterImpl;
import com.sytevo.sytevo.base.multiplecallmultientity.MultipleView;
import com.sytevo.sytevo.base.singleentity.BindPostPresenterImpl;
import com.sytevo.sytevo.base.singleentity.PostDataView;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The table screens' presenters hand their interactor's answer or error to the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindPresentersTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private final DataView dataView = new DataView() {
        @Override public void showProgress() { calls.add("show"); }
        @Override public void hideProgress() { calls.add("hide"); }
        // A new MultiEntityResponse has no meta, which is why the expected list says "data null".
        @Override public void setData(MultiEntityResponse response) { calls.add("data " + response.meta); }
        @Override public void setDataError(Object error) { calls.add("error " + error); }
    };

    @Test
    public void listPresenterShowsTheAnswerOrTheError() {
        MultiEntityResponse answer = new MultiEntityResponse();
        // The lambda's parameters are the item, the listener and the controller. It answers before
        // getData returns, so the recorded order doesn't depend on timing.
        new BindPresenterImpl(dataView, (item, listener, controller) -> listener.onBindSuccess(answer), null)
                .getData("item");
        new BindPresenterImpl(dataView, (item, listener, controller) -> listener.onBindError("timeout"), null)
                .getData("item");

        // For each call the presenter shows progress, hides it, and only then gives the view the
        // data or the error.
        assertEquals(Arrays.asList("show", "hide", "data null", "show", "hide", "error timeout"), calls);
    }

    @Test
    public void postPresenterShowsTheAnswerOrTheError() {
        SingleEntityResponse answer = new SingleEntityResponse();
        // This view doesn't record showProgress, so the list shows only the hide that comes before
        // each outcome.
        PostDataView view = new PostDataView() {
            @Override public void showProgress() { }
            @Override public void hideProgress() { calls.add("hide"); }
            // Compares by identity, to show the presenter hands on the interactor's own response
            // object.
            @Override public void setData(SingleEntityResponse response) { calls.add(response == answer ? "data" : "other"); }
            @Override public void setDataError(Object error) { calls.add("error " + error); }
        };
        new BindPostPresenterImpl(view, (item, listener, controller) -> listener.onBindSuccess(answer), null)
                .getData("reservation");
        new BindPostPresenterImpl(view, (item, listener, controller) -> listener.onBindError("declined"), null)
                .getData("reservation");

        assertEquals(Arrays.asList("hide", "data", "hide", "error declined"), calls);
    }

    @Test
    public void twoCallPresenterKeepsFirstAndSecondApart() {
        MultipleView view = new MultipleView() {
            @Override public void showProgress() { }
            @Override public void hideProgress() { }
            @Override public void setDataFirst(Object data) { calls.add("first"); }
            @Override public void setDataSecond(Object data) { calls.add("second"); }
            @Override public void setDataErrorFirst(Object error) { calls.add("first error"); }
            @Override public void setDataErrorSecond(Object error) { calls.add("second error"); }
        };
        // An anonymous class rather than a lambda, since the interactor has two methods.
        BindMultipleInteractor interactor = new BindMultipleInteractor() {
            @Override
            public void bindDataFirst(Object item, OnBindListenerFirst listener, ApiController controller) {
                // The item "fail" makes either call report an error; any other item makes it
                // succeed.
                if ("fail".equals(item)) listener.onBindErrorFirst("x"); else listener.onBindSuccessFirst(new MultiEntityResponse());
            }

            @Override
            public void bindDataSecond(Object item, OnBindListenerSecond listener, ApiController controller) {
                if ("fail".equals(item)) listener.onBindErrorSecond("x"); else listener.onBindSuccessSecond(new MultiEntityResponse());
            }
        };
        BindMultiplePresenterImpl presenter = new BindMultiplePresenterImpl(view, interactor, null);

        presenter.getDataFirst("ok");
        presenter.getDataSecond("ok");
        presenter.getDataFirst("fail");
        presenter.getDataSecond("fail");

        // Each call reaches only its own view method: the first call's success and error never
        // reach the second call's view methods.
        assertEquals(Arrays.asList("first", "second", "first error", "second error"), calls);
    }
}

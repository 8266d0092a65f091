/*
 * Serves the restaurant search fragment with three calls that share one token: a paged keyword
 * search of restaurants, a keyword search of cuisines, and a call that records a chosen restaurant
 * as a recent search. Only after the recent search is stored does the view get the data to open
 * the restaurant. Errors from every call go to the same setError.
 */
package unnamed;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.fragment.searchrestaurant.SearchRestaurantFragmentView;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.Arrays;

/**
 * Keyword search of restaurants (paged) and cuisines for SearchRestaurantFragment; an opened
 * restaurant is recorded as a recent search before its page opens.
 */
public class SearchRestaurantFragmentPresenter {

    public final SearchRestaurantFragmentView view;
    public final ApiController apiController;

    public SearchRestaurantFragmentPresenter(SearchRestaurantFragmentView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * size, page and filter are sent as given, so paging and the keyword are the caller's job.
     */
    public void searchTableAddresses(String size, String page, String filter) {
        apiController.getSearchTableAddress(getToken(), size, page, filter, new CallbackListener.MultiEntityBindListener() {
            @Override
            public void onSuccess(Object data) {
                // The raw response goes to the view without unpacking, unlike the cuisine search
                // below.
                view.getTableAddress(data);
            }

            @Override
            public void onError(Object error) {
                view.setError(error);
            }
        });
    }

    public void searchCuisines(String keyword) {
        apiController.getSearchCuisines(getToken(), keyword, new CallbackListener.MultiEntityBindListener() {
            @Override
            public void onSuccess(Object data) {
                // The cuisine array is wrapped as a fixed-size list.
                view.getCuisines(Arrays.asList(((MultiEntityResponse) data).data));
            }

            @Override
            public void onError(Object error) {
                view.setError(error);
            }
        });
    }

    public void loadTableAddress(String id) {
        // Recording the restaurant as recent is the request itself; its response is what the view
        // uses to open the restaurant, so a failure here means the restaurant does not open.
        apiController.setRecentTableAddress(getToken(), id, new CallbackListener.MultiEntityBindListener() {
            @Override
            public void onSuccess(Object data) {
                view.setTableAddress(data);
            }

            @Override
            public void onError(Object error) {
                view.setError(error);
            }
        });
    }

    /**
     * The session token, or the temporary token when there is no session.
     */
    public final String getToken() {
        // Falls back to the temporary token when there is no logged-in session token.
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token))
            token = Preferences.getString(Prefkey.session_temporary_token);
        return token;
    }
}

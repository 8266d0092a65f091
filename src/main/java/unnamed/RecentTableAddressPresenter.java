/*
 * Fetches two lists for the recent-restaurants fragment: the user's recently opened restaurants
 * and the cuisines. Both requests authenticate with getToken, so a guest with only a temporary
 * token can use them. Results and errors go straight to the view, with no caching or merging.
 */
package unnamed;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.fragment.recent.RecentTableAddressView;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.Arrays;

/**
 * Loads the restaurants the user searched and opened before, and the cuisine list, for
 * RecentTableAddressFragment.
 */
public class RecentTableAddressPresenter {

    public final RecentTableAddressView view;
    public final ApiController apiController;

    public RecentTableAddressPresenter(RecentTableAddressView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    public void loadRecentTableAddress() {
        apiController.getRecentTableAddress(getToken(), new CallbackListener.MultiEntityBindListener() {
            @Override
            public void onSuccess(Object data) {
                // The whole response, including any paging metadata, is handed over rather than
                // just its entity array.
                view.getRecentTableAddress((MultiEntityResponse) data);
            }

            @Override
            public void onError(Object error) {
                view.setError(error);
            }
        });
    }

    public void loadCuisines() {
        apiController.getCuisines(getToken(), new CallbackListener.MultiEntityBindListener() {
            @Override
            public void onSuccess(Object data) {
                // Arrays.asList wraps the response's data array as a fixed-size list backed by
                // that array, so the view cannot add to it or remove from it.
                view.getCuisines(Arrays.asList(((MultiEntityResponse) data).data));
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
        // The temporary token is read only when the session token is null or blank; if both are
        // missing, the call still goes out with whatever the second read returns.
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token))
            token = Preferences.getString(Prefkey.session_temporary_token);
        return token;
    }
}

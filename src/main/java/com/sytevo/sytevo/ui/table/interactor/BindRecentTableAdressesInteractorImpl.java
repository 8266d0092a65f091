/*
 * Resolves a token from preferences, preferring the stored session token and falling back to the
 * temporary token when the session one is null or blank. The method makes no ApiController call
 * and never notifies the listener.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.utils.StringUtil;

public class BindRecentTableAdressesInteractorImpl implements BindInteractor {
    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        String token;
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
    }
}

package com.sytevo.sytevo.base.multientity;

import com.sytevo.sytevo.model.base.MultiEntityResponse;

/**
 * The screen a BindPresenterImpl shows its answer on.
 */
public interface DataView {
    void showProgress();

    void hideProgress();

    void setData(MultiEntityResponse response);

    void setDataError(Object error);
}

package com.sytevo.sytevo.base.singleentity;

import com.sytevo.sytevo.model.base.SingleEntityResponse;

/**
 * The screen a BindPostPresenterImpl shows its answer on.
 */
public interface PostDataView {
    void showProgress();

    void hideProgress();

    void setData(SingleEntityResponse response);

    void setDataError(Object error);
}

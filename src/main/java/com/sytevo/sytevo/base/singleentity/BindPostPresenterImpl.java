/*
 * Presents one post request: getData shows progress on the PostDataView and hands the item and
 * controller to the interactor with itself as listener. The interactor's success or error callback
 * then hides progress and gives the view the single-entity response or the error. It implements
 * the list-side BindPresenter, so it can stand wherever that presenter is expected.
 */
package com.sytevo.sytevo.base.singleentity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.model.base.SingleEntityResponse;

/**
 * Shows the progress on its view, has its interactor post the item, and hands the answer or
 * the error to the view.
 */
public class BindPostPresenterImpl implements BindPresenter, BindPostInteractor.OnBindListener {

    private final PostDataView view;
    private final BindPostInteractor interactor;
    private final ApiController apiController;

    public BindPostPresenterImpl(PostDataView view, BindPostInteractor interactor, ApiController apiController) {
        this.view = view;
        this.interactor = interactor;
        this.apiController = apiController;
    }

    @Override
    public void getData(Object entity) {
        view.showProgress();
        interactor.bindData(entity, this, apiController);
    }

    @Override
    public void onBindSuccess(SingleEntityResponse response) {
        view.hideProgress();
        view.setData(response);
    }

    @Override
    public void onBindError(Object error) {
        view.hideProgress();
        view.setDataError(error);
    }
}

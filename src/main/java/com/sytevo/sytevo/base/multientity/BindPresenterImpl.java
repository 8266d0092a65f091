package com.sytevo.sytevo.base.multientity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.MultiEntityResponse;

/**
 * Shows the progress on its view, has its interactor make the request, and hands the answer
 * or the error to the view.
 */
public class BindPresenterImpl implements BindPresenter, BindInteractor.OnBindListener {

    private final DataView view;
    private final BindInteractor interactor;
    private final ApiController apiController;

    public BindPresenterImpl(DataView view, BindInteractor interactor, ApiController apiController) {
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
    public void onBindSuccess(MultiEntityResponse response) {
        view.hideProgress();
        view.setData(response);
    }

    @Override
    public void onBindError(Object error) {
        view.hideProgress();
        view.setDataError(error);
    }
}

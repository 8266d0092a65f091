/*
 * Drives a MultipleView through two independent requests. Each getData method shows progress and
 * passes itself to the interactor as the listener; the interactor's first or second callback then
 * hides progress and routes the response or error to the matching view setter. Both requests share
 * one progress indicator, so when both are in flight the first reply to arrive hides it while the
 * other is still pending.
 */
package com.sytevo.sytevo.base.multiplecallmultientity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.MultiEntityResponse;

/**
 * Shows the progress on its view, has its interactor make the first or second request, and
 * hands each answer or error to the view's matching method.
 */
public class BindMultiplePresenterImpl implements BindMultiplePresenter,
        BindMultipleInteractor.OnBindListenerFirst, BindMultipleInteractor.OnBindListenerSecond {

    private final MultipleView view;
    private final BindMultipleInteractor interactor;
    private final ApiController apiController;

    public BindMultiplePresenterImpl(MultipleView view, BindMultipleInteractor interactor, ApiController apiController) {
        this.view = view;
        this.interactor = interactor;
        this.apiController = apiController;
    }

    @Override
    public void getDataFirst(Object entity) {
        view.showProgress();
        // Passing this as the listener makes the reply arrive in onBindSuccessFirst or
        // onBindErrorFirst below.
        interactor.bindDataFirst(entity, this, apiController);
    }

    @Override
    public void getDataSecond(Object entity) {
        view.showProgress();
        interactor.bindDataSecond(entity, this, apiController);
    }

    @Override
    public void onBindSuccessFirst(MultiEntityResponse response) {
        view.hideProgress();
        view.setDataFirst(response);
    }

    @Override
    public void onBindErrorFirst(Object error) {
        view.hideProgress();
        view.setDataErrorFirst(error);
    }

    @Override
    public void onBindSuccessSecond(MultiEntityResponse response) {
        view.hideProgress();
        view.setDataSecond(response);
    }

    @Override
    public void onBindErrorSecond(Object error) {
        view.hideProgress();
        view.setDataErrorSecond(error);
    }
}

package com.sytevo.sytevo.base.multiplecallmultientity;

/**
 * The screen a BindMultiplePresenterImpl shows its two answers on.
 */
public interface MultipleView {
    void showProgress();

    void hideProgress();

    void setDataFirst(Object data);

    void setDataSecond(Object data);

    void setDataErrorFirst(Object error);

    void setDataErrorSecond(Object error);
}

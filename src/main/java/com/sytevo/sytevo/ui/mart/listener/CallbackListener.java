package com.sytevo.sytevo.ui.mart.listener;

import com.sytevo.sytevo.model.SearchDepartmentItem;
import com.sytevo.sytevo.model.SearchSuggestionItem;
import com.sytevo.sytevo.model.ShopWithProducts;
import com.sytevo.sytevo.model.YourSearchItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.bills.Category;

import java.util.List;

/**
 * The callbacks that ApiController, the adapters and the screens hand each other. A failure is
 * passed as it came: a retrofit Response with an error status, or the Throwable of a failed call.
 */
public interface CallbackListener {

    interface SingleEntityListener {
        void onSuccess(Object data, List<Object> included);

        void onFailed(Object error);
    }

    interface SingleEntityDataListener {
        void onSuccess(Object data);

        void onFailed(Object error);
    }

    interface SingleEntityResponseListener {
        void onSuccess(SingleEntityResponse response);

        void onFailed(Object error);
    }

    interface MultiEntityListener {
        void onSuccess(List<Object> data, List<Object> included);

        void onFailed(Object error);
    }

    interface MultiEntityDataListener {
        void onSuccess(List<Object> data);

        void onFailed(Object error);
    }

    interface PaginationMultiEntityListener {
        void onSuccess(Meta meta, List<Object> data, List<Object> included);

        void onFailed(Object error);
    }

    interface PaginationMultiEntityDataListener {
        void onSuccess(Meta meta, List<Object> data);

        void onFailed(Object error);
    }

    interface MultiEntityResponseListener {
        void onSuccess(MultiEntityResponse response);

        /** An answer with an error status. */
        void onFailed(retrofit2.Response<MultiEntityResponse> response);

        /** A call that failed before an answer came. */
        void onFailed(Object error);
    }

    interface MultiEntityBindListener {
        void onSuccess(Object data);

        void onError(Object error);
    }

    interface EmptyEntityListener {
        void onSuccess();

        void onFailed(Object error);
    }

    interface OnBindListener {
        void onBindSuccess(MultiEntityResponse response);

        void onBindError(Throwable t);
    }

    interface BillObjectListener {
        void onSuccess(Category category);

        void onFailed(Object error);
    }

    interface FCMRegistrationListener {
        void onSuccess(Entity data);

        void onFailed(Object error);
    }

    interface ObjectCallbackListener {
        void onResult(List<ShopWithProducts> shopWithProducts);
    }

    interface CallBackCartItemsListener {
        void onCartEmpty(boolean isCartEmpty);
    }

    interface SimpleCallback {
        void onItemClick(Object data);
    }

    interface SimpleCallbackWithPosition {
        void onItemClick(Object data, int position);
    }

    interface SimpleCallbackWithAdapterPosition {
        void onItemClick(Object data, int adapterPosition);
    }

    interface SimpleEntityCallbackWithPosition {
        void onItemClick(Entity entity, int position);
    }

    interface TwoObjectCallback {
        void onItemClick(Object first, Object second);
    }

    interface SearchItemCallback {
        void onSearchItemClick(String keyword);
    }

    interface OnClickDepartmentListener {
        void onClickDepartment(SearchDepartmentItem item, Entity department);
    }

    interface OnClickSuggestionListener {
        void onClickSuggestion(SearchSuggestionItem item);
    }

    interface OnClickRecentSearchListener {
        void onClickRecentSearch(YourSearchItem item);
    }

    interface OnClickProductListener {
        void onClickProduct(Object product, boolean flag);
    }

    interface FragmentCommunicator {
        void getDataTableAddress();
    }

    interface ReservationTimeSlotAdapterCallback {
        void onItemClick(Object timeSlot, int position);
    }

    interface CallBackSeatValidationListener {
        /** state: 0 not clickable, 1 clickable, 3 the first callback. */
        void getDataTableAddress(int state);
    }
}

/*
 * Contract pairing a presenter, which loads reorder and favorite products for a shop page by page
 * and reads the selected shop from arguments, with a view that receives the shop, product pages,
 * paging meta, refresh state and errors.
 */
package com.sytevo.sytevo.ui.mart.fragment.orderagain;

import android.os.Bundle;

import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;

import java.util.List;

public class OrderAgainFragmentContract {

    public interface presenter {

        void getReorderItems(String shopId, boolean mostFrequent,
                             int page, int perPage);

        void getFavorites(String shopId, boolean recentlyBought, boolean mostBought,
                          int page, int perPage);


        void getExtraBundle(Bundle bundle);

    }

    public interface view {


        void setSelectedShop(Entity shop);

        /**
         * The presenter passes isClear as true only for page 1.
         */
        void setFilteredProducts(boolean isClear, List<Entity> filteredProducts);

        void setIncludes(boolean isClear, List<Entity> includes);

        void setMeta(Meta meta);

        void setRefreshing(boolean state);

        void showItems(boolean isClear);

        void setError(Object object);

        void onFilterClicked();


    }

}

/*
 * Connects the filter screen to ApiController. Each loader passes its arguments unchanged to one
 * controller call. When that call succeeds, the callback casts the first result list and hands it
 * to the view. Apart from its view and controller references the presenter holds no state, and
 * view updates happen whenever the controller invokes the callback rather than when the loader
 * returns. On failure every callback returns without calling the view, so the screen keeps
 * whatever it last showed.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import android.os.Bundle;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class FilterByCategoriesPresenter {
  /**
   * Shared by every loader; each call registers a new anonymous callback, so several requests can
   * be in flight and their results reach the view in the order the controller answers.
   */
  public final ApiController apiController;
  public final FilterByCategoriesContract.View2 view;

  public FilterByCategoriesPresenter(FilterByCategoriesContract.View2 view, ApiController apiController) {
    this.view = view;
    this.apiController = apiController;
  }

  public void getExtraBundle(Bundle bundle) { }

  /**
   * The six brand loaders share one shape. Shop id, aisle or department id, keyword, page and
   * size go straight to the controller. On success, only the first result list reaches the view
   * as brands; the second list is ignored.
   */
  public void getBrandFiltersByAisle(String shopID, String aisleId , String keyword, int page, int size) {

    apiController.getFilterBrandsAislePerShop(shopID, aisleId, keyword, page, size, new CallbackListener.PaginationMultiEntityListener() {
      @Override
      public void onSuccess(Meta meta, List<Object> objects, List<Object> objectList) {
        List<Entity> entities = AppUtil.cast(objects);
        // Brands are pushed before meta, so a view that reads paging state inside setBrandNames
        // still sees the previous page's meta.
        view.setBrandNames(entities);
        view.setMeta(meta);
      }

      // Nothing reaches the view on failure, so the previously shown brand list and meta stay in
      // place.
      @Override
      public void onFailed(Object message) {

      }
    });
  }

  /**
   * Same flow as the aisle loader, with the department id passed in the second argument position
   * instead of an aisle id.
   */
  public void getBrandFiltersByDepartment(String shopID, String departmentId , String keyword, int page, int size) {
    apiController.getFilterBrandsDepartmentPerShop(shopID, departmentId, keyword, page, size, new CallbackListener.PaginationMultiEntityListener() {
      @Override
      public void onSuccess(Meta meta, List<Object> objects, List<Object> objectList) {
        List<Entity> entities = AppUtil.cast(objects);
        view.setBrandNames(entities);
        view.setMeta(meta);
      }

      @Override
      public void onFailed(Object message) {

      }
    });
  }

  /**
   * Buy-X-take-Y brand variant keyed by aisle; results land in the same setBrandNames and setMeta
   * calls, so the view cannot tell which loader produced them.
   */
  public void getBuyXYBrandFiltersByAisle(String shopID, String aisleId , String keyword, int page, int size) {
    apiController.getFilterBuyXYBrandsAislePerShop(shopID, aisleId, keyword, page, size, new CallbackListener.PaginationMultiEntityListener() {
      @Override
      public void onSuccess(Meta meta, List<Object> objects, List<Object> objectList) {
        List<Entity> entities = AppUtil.cast(objects);
        view.setBrandNames(entities);
        view.setMeta(meta);
      }

      @Override
      public void onFailed(Object message) {

      }
    });
  }

  /**
   * Buy-X-take-Y variant keyed by department, otherwise identical to the aisle form.
   */
  public void getBuyXYBrandFiltersByDepartment(String shopID, String departmentId , String keyword, int page, int size) {
    apiController.getFilterBuyXYBrandsDepartmentPerShop(shopID, departmentId, keyword, page, size, new CallbackListener.PaginationMultiEntityListener() {
      @Override
      public void onSuccess(Meta meta, List<Object> objects, List<Object> objectList) {
        List<Entity> entities = AppUtil.cast(objects);
        view.setBrandNames(entities);
        view.setMeta(meta);
      }

      @Override
      public void onFailed(Object message) {

      }
    });
  }

  /**
   * Sale brand variant keyed by aisle; only the controller method differs from the plain aisle
   * loader.
   */
  public void getSaleBrandFiltersByAisle(String shopID, String aisleId , String keyword, int page, int size) {
    apiController.getFilterSaleBrandsAislePerShop(shopID, aisleId, keyword, page, size, new CallbackListener.PaginationMultiEntityListener() {
      @Override
      public void onSuccess(Meta meta, List<Object> objects, List<Object> objectList) {
        List<Entity> entities = AppUtil.cast(objects);
        view.setBrandNames(entities);
        view.setMeta(meta);
      }

      @Override
      public void onFailed(Object message) {

      }
    });
  }

  /**
   * Sale variant keyed by department, sharing the brand callbacks of the other five loaders.
   */
  public void getSaleBrandFiltersByDepartment(String shopID, String departmentId , String keyword, int page, int size) {
    apiController.getFilterSaleBrandsDepartmentPerShop(shopID, departmentId, keyword, page, size, new CallbackListener.PaginationMultiEntityListener() {
      @Override
      public void onSuccess(Meta meta, List<Object> objects, List<Object> objectList) {
        List<Entity> entities = AppUtil.cast(objects);
        view.setBrandNames(entities);
        view.setMeta(meta);
      }

      @Override
      public void onFailed(Object message) {

      }
    });
  }

  /**
   * Department search takes only shop and keyword and is not paged, so no meta is sent; as with
   * brands, only the first list reaches the view.
   */
  public void getSearchDepartments(String shopID, String keyword ) {
    apiController.getSearchDepartments(shopID,keyword, new CallbackListener.MultiEntityListener() {
      @Override
      public void onSuccess(List<Object> objects, List<Object> objectList) {
        List<Entity> entities = AppUtil.cast(objects);
        view.setDepartmentName(entities);

      }

      @Override
      public void onFailed(Object message) {

      }
    });

  }

}

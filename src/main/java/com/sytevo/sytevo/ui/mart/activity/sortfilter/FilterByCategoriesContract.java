/*
 * Declares the callbacks a filter screen implements so the presenter can deliver brands, paging
 * meta and departments.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;

import java.util.List;

public class FilterByCategoriesContract {
  public interface View2 {
    void setBrandNames(List<Entity> brandNames);
    void setMeta(Meta meta);
    void setDepartmentName(List<Entity> listDept);
  }
}

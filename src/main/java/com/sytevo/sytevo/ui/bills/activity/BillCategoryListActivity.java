/*
 * Shows the bill categories fetched from the API, with a local "Previously Used" entry pinned at
 * the top, and passes the picked category on to BillSubCategoryListActivity. onCreate attaches the
 * RecyclerView and adapter to billCategories first and then requests billers. The success callback
 * fills billCategories from the listing and allBillers from the included entities, then refreshes
 * the adapter. On a click, the category is passed on as a string in a Bundle, together with its
 * billers unless it is the "Previously Used" entry.
 */
package com.sytevo.sytevo.ui.bills.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.bills.adapter.BillCategoryAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BillCategoryListActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;

  public BillCategoryAdapter adapter;

  /**
   * Backs the adapter and is filled only in the getBillers success callback, so the list stays
   * empty until the response arrives.
   */
  public List<Entity> billCategories = new ArrayList<>();
  /**
   * Holds the included entities from the getBillers response; onCategoryClicked builds each
   * category's sub-category list from it.
   */
  public List<Entity> allBillers = new ArrayList<>();

  /**
   * Set by BillCategoryListActivity_MembersInjector, which writes this public field directly,
   * apart from the controller field that BaseActivity receives.
   */
  @Inject
  public ApiController apiController2;

  @Override
  public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bill_category_list);
    ButterKnife.bind(this);
    toolbarShowWithBack("Select Bill Type");
    LinearLayoutManager llm = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(llm);
    // The adapter exists before the request starts, so onSuccess can call updateAdapter on it.
    adapter = new BillCategoryAdapter(this, billCategories);
    recyclerView.setAdapter(adapter);
    adapter.setCallback(this::onCategoryClicked);
    apiController2.getBillers(new CallbackListener.MultiEntityListener() {
      @Override
      public void onSuccess(List<Object> listing, List<Object> included) {
        billCategories.addAll(AppUtil.cast(listing));
        allBillers.addAll(AppUtil.cast(included));

        // Add previously used bills category
        Entity category = new Entity();
        // Id "0" marks the local "Previously Used" entry; onCategoryClicked and
        // BillSubCategoryListActivity both test for it and load previously used bills for it
        // instead of billers.
        category.id = "0";
        AttributesBase attr = new AttributesBase();
        attr.name = "Previously Used";
        category.attributes = attr;
        // Inserted at index 0 after the fetched categories are added, so it shows first.
        billCategories.add(0, category);

        adapter.updateAdapter(billCategories);
      }

      @Override
      public void onFailed(Object object) {
        AppUtil.showError(BillCategoryListActivity.this, object);
      }
    });
  }

  private void onCategoryClicked(Object object) {
    Entity category = (Entity) object;
    Bundle data = new Bundle();
    // BillSubCategoryListActivity reads this string back with Gson.fromJson as an Entity.
    data.putString("CATEGORY", category.toString());
    // For the "Previously Used" entry no SUB-CATEGORIES extra is sent, because the next screen
    // fetches that list itself.
    if (!category.id.equalsIgnoreCase("0")) {
      data.putString("SUB-CATEGORIES",
          AppUtil.getEntities(AppUtil.getListIds(category, "billers"), allBillers).toString());
    }
    launchNextPage(this, BillSubCategoryListActivity.class, false, data);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow goes through back() instead of the default handling.
      case android.R.id.home:
        back();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}

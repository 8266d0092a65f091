/*
 * Lists the entries under one bill category and opens BillActivity for the one picked. onCreate
 * decodes the category from the extras with Gson. For an ordinary category the list also comes
 * from the extras. For the id "0" "Previously Used" category it is requested from the API, and
 * entries whose name repeats are dropped. The RecyclerView and adapter are attached after this
 * branch, and both paths fill the subCategories list that the adapter shares.
 */
package com.sytevo.sytevo.ui.bills.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.bills.adapter.BillCategoryAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class BillSubCategoryListActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;

  public BillCategoryAdapter adapter;

  /**
   * Shared with the adapter; filled at once from the extras, or later in the getPreviouslyUsedBill
   * callback.
   */
  public List<Entity> subCategories = new ArrayList<>();

  public Entity category;

  @Inject
  public ApiController apiController3;

  @Override
  public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bill_sub_category_list);
    ButterKnife.bind(this);
    Bundle data = getIntent().getExtras();
    // With no extras the list stays empty and no toolbar title is set.
    if (data != null) {
      String category = data.getString("CATEGORY");
      this.category = new Gson().fromJson(category, Entity.class);
      toolbarShowWithBack(this.category.attributes.name);
      if (!this.category.id.equalsIgnoreCase("0")) {
        String subCat = data.getString("SUB-CATEGORIES");
        // Gson returns an array; Arrays.asList wraps it so addAll can copy the entries into the
        // shared list.
        subCategories.addAll(Arrays.asList(new Gson().fromJson(subCat, Entity[].class)));
      } else {
        subCategories.clear();
        // Results arrive through a callback that uses the adapter field, which is created further
        // down in onCreate.
        apiController3.getPreviouslyUsedBill(new CallbackListener.MultiEntityListener() {
          @Override
          public void onSuccess(List<Object> listing, List<Object> included) {
            List<Entity> entities = new ArrayList<>();
            // Keeps the first entity for each attributes.name in response order; for example,
            // names A, B, A give A, B. The inner scan over the kept entities makes this quadratic
            // in the result count.
            for (Entity entity : AppUtil.<Entity>cast(listing)) {
              boolean exist = false;
              for (Entity e : entities) {
                if (entity.attributes.name.equals(e.attributes.name)) {
                  exist = true;
                  break;
                }
              }
              if (!exist) {
                entities.add(entity);
              }
            }

            subCategories.addAll(entities);
            adapter.updateAdapter(subCategories);
          }

          @Override
          public void onFailed(Object object) {

          }
        });
      }
    }
    LinearLayoutManager llm = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(llm);
    // Built after the branch; on the extras path the list is already full, so no updateAdapter
    // call is needed there.
    adapter = new BillCategoryAdapter(this, subCategories);
    recyclerView.setAdapter(adapter);
    adapter.setCallback(this::onSubCategoryClicked);
  }

  private void onSubCategoryClicked(Object object) {
    // Clicks whose payload is not an Entity do nothing.
    if (object instanceof Entity) {
      Entity category = (Entity) object;
      Bundle data = new Bundle();
      // BillActivity receives the chosen entity's string form under the "PRODUCT" key.
      data.putString("PRODUCT", category.toString());
      launchNextPage(this, BillActivity.class, false, data);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        back();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}

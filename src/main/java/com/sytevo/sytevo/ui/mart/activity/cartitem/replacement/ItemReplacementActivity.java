/*
 * Lets the user pick a replacement for a cart item from products in that item's own aisle, or from
 * a text search. onCreate reads the item as JSON from the intent and finds its aisle in the area
 * data held by AppUtil. It then builds a one-tab pager that shows a ProductListFragment. While the
 * user types, a one-second timer holds back each search. When it fires it hands the text to the
 * adapter, and the adapter then recreates its page in search mode. Clearing the text switches the
 * page back to aisle mode at once. Pressing Back returns RESULT_CANCELED, the toolbar home button
 * returns RESULT_OK, and onDestroy cancels any pending timer.
 */
package com.sytevo.sytevo.ui.mart.activity.cartitem.replacement;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.fragment.ProductListFragment;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ItemReplacementActivity extends BaseActivity {
  /**
   * Intent extra key whose value is the chosen Item serialized to JSON with Gson.
   */
  public static final String SELECTED_ITEM = "selected_item";
  public static final String PAGER_ADAPTER_PRODUCT_TYPE = "AISLE";
  public static final String PAGER_ADAPTER_SEARCH_TYPE = "SEARCH";

  @BindView(R.id.layout_tab_aisles) public TabLayout tabLayoutAisles;
  @BindView(R.id.view_pager_replacements) public ViewPager viewPagerReplacements;
  @BindView(R.id.edit_text_search) public EditText editTextSearch;

  @Inject public ApiController apiController;

  /**
   * Replaced on each non-empty keystroke, and only the newest one can still fire.
   */
  public Timer searchTimer;
  public Item selectedItem;
  /**
   * Stays null when the product or its aisle is not found, and then no pager adapter is created.
   */
  public Entity aisle;
  public ReplacementItemsAislePagerAdapter pagerAdapter;

  @Override
  public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onBackPressed() {
    // Differs from the toolbar home button, which returns RESULT_OK.
    setResult(RESULT_CANCELED);
    back();
  }

  @Override
  public void onDestroy() {
    // Stops a scheduled search so it cannot post work to the UI after the activity is destroyed.
    if (searchTimer != null) {
      searchTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_item_replacement);
    // Must come before anything reads editTextSearch, tabLayoutAisles or viewPagerReplacements.
    ButterKnife.bind(this);

    hideSoftKeyboard();

    toolbarShowWithBack(getString(R.string.cart_item_replacement_toolbar_title));
    Bundle extras = getIntent().getExtras();
    if (extras != null){
      if (extras.containsKey(SELECTED_ITEM)){
        // When the key is absent, selectedItem stays null and setReplacementAisle builds no
        // adapter.
        selectedItem = new Gson().fromJson(extras.getString(SELECTED_ITEM), Item.class);
      }
    }

    viewPagerReplacements.requestFocus();
    bindSearchListeners();
    setReplacementAisle();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      setResult(RESULT_OK);
      back();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void setReplacementAisle(){
    if (selectedItem != null){

      // Two lookups in turn: first the item's product among the "products" entities, then that
      // product's aisle among the "aisles" entities, each matched by id; a miss at either step
      // leaves aisle unset.
      List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.getAreaItemsIncluded());
      Entity product = AppUtil.getEntity(selectedItem.product.id, products);
      if (product != null){
        List<Entity> aisles = AppUtil.getEntitiesByType("aisles", AppUtil.getAreaItemsIncluded());
        Entity category = AppUtil.getEntity(product.relationships.aisle.data.id, aisles);
        if (category != null){
          aisle = category;
        }
      }
    }

    // Runs even when the lookup failed; setupAisleAdapter then returns without creating an
    // adapter.
    setupAisleAdapter();
  }

  public final void setupAisleAdapter() {
    List<Entity> aisles = new ArrayList<>();

    // Only one aisle is ever added, so the pager always shows exactly one tab.
    if (aisle != null && selectedItem != null){
      aisles.add(aisle);

      // Takes the current search text, so if the field already holds text, the page opens in
      // search mode.
      pagerAdapter = new ReplacementItemsAislePagerAdapter(getSupportFragmentManager(), aisles, selectedItem, editTextSearch.getText().toString());
      viewPagerReplacements.setAdapter(pagerAdapter);

      tabLayoutAisles.setupWithViewPager(viewPagerReplacements);
    }
  }

  //region Bindings
  public final void bindSearchListeners() {
    editTextSearch.addTextChangedListener(new TextChangedListener() {
      @Override public void afterTextChanged(Editable s) {
        String searchTerm = editTextSearch.getText().toString();
        int termLength = searchTerm.length();

        // Empty text shows the tabs and resets the page to aisle mode with no delay; a timer still
        // pending does nothing, because it checks the text again before searching.
        if (termLength == 0) {
          tabLayoutAisles.setVisibility(View.VISIBLE);
          if (pagerAdapter != null) {
            pagerAdapter.setSearchTerm(searchTerm);
          }
          return;
        }

        // For example, typing "milk" with pauses under a second cancels three timers and runs one
        // search, 1000 ms after the "k".
        if (searchTimer != null) {
          searchTimer.cancel();
        }

        // Debounce: search only after typing pauses for a second
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
          @Override public void run() {
            // Checked again when the timer fires, since the text may have been cleared or left as
            // spaces by then.
            if (!StringUtil.isNullOrBlank(
                editTextSearch.getText().toString())) {

              // Timer runs its tasks on its own thread, and the views must be changed on the UI
              // thread.
              runOnUiThread(() -> showSearchResults());
            }
          }
        }, 1000);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(String s) {}
    });

    editTextSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

    editTextSearch.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
  }

  private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
    // Consumes only the keyboard's search action and returns false for all other actions so they
    // keep their default handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      hideSoftKeyboard();

      // A blank query just hides the keyboard and leaves the current page as it is.
      if (!StringUtil.isNullOrBlank(
          editTextSearch.getText().toString())) {

        showSearchResults();
      }
      return true;
    }
    return false;
  }

  private boolean onSearchKey(View v, int keyCoke, KeyEvent keyEvent) {
    // Reacts only to the release of the Back key, so the press and the release do not each trigger
    // back().
    if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCoke == KeyEvent.KEYCODE_BACK) {
      Preferences.setBoolean(Prefkey.update_products, false);
      back();
      return true;
    }
    return false;
  }
  //endregion

  public final void showSearchResults() {
    // The tabs stay hidden in search mode until the text becomes empty.
    tabLayoutAisles.setVisibility(View.GONE);
    if (pagerAdapter != null) {
      // Uses the text at the moment of the call, not the text from when the timer was scheduled.
      pagerAdapter.setSearchTerm(editTextSearch.getText().toString());
    }
  }

  /**
   * Each page is built for one aisle; the search term decides whether getItem lists the aisle's
   * products or the search results, and both modes pass the item's shop and product id.
   */
  public static class ReplacementItemsAislePagerAdapter extends FragmentStatePagerAdapter {
    public List<Entity> aisles;
    public String searchTerm;
    public Item item;

    public ReplacementItemsAislePagerAdapter(FragmentManager fm, List<Entity> aisles, Item item, String searchTerm) {
      super(fm);
      this.aisles = aisles;
      this.item = item;
      this.searchTerm = searchTerm;
    }

    @Override public int getCount() {
      return aisles.size();
    }

    @Override public Fragment getItem(int position) {
      Entity aisle = aisles.get(position);
      Fragment fragment;

      // A null, empty or blank term such as "" or "  " gives the aisle list; "milk" gives the
      // search list.
      if (StringUtil.isNullOrBlank(searchTerm)) {
        fragment = ProductListFragment.newInstanceByAisleReplacement(
            aisle.id, aisle.attributes.name, item.shop.id, item.shop, PAGER_ADAPTER_PRODUCT_TYPE, item.product.id);
      } else {
        fragment = ProductListFragment.newInstanceBySearchReplacement(
            searchTerm, item.shop.id, item.shop, PAGER_ADAPTER_SEARCH_TYPE, item.product.id);
      }

      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return aisles.get(position).attributes.name;
    }

    public void setSearchTerm(String searchTerm) {
      this.searchTerm = searchTerm;
      // Combined with getItemPosition returning POSITION_NONE, this makes the pager drop its
      // fragments and call getItem again with the new term.
      notifyDataSetChanged();
    }

    // Forces pages to be recreated whenever the search term changes
    @Override
    public int getItemPosition(@NonNull Object object) {
      return PagerAdapter.POSITION_NONE;
    }
  }
}

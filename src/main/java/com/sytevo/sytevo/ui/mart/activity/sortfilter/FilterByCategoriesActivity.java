/*
 * Lets the user pick brand filters, and with a search keyword also a department, for one store,
 * then returns the choice to the caller. onCreate reads the store, department, aisle, keyword and
 * product type from the intent. It asks the presenter for a first page of brands and, when
 * searching, for the department list; the presenter answers through setBrandNames,
 * setDepartmentName and setMeta. Brand picks are edited in the temp lists, which share the list
 * objects read from the intent. Only applyAction returns them, with RESULT_OK; reset returns
 * RESULT_FIRST_USER and cancel returns no result.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.FilterByBrandAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilterByCategoriesActivity extends BaseActivity implements FilterByCategoriesContract.View2 {

    /**
     * Page size used with a search keyword; setMeta also compares the total count against this
     * value, whatever pageSize is in use.
     */
    private static final int PAGE_SIZE = 7;
    /**
     * Page size used when the keyword is blank, in which case the department list is hidden.
     */
    private static final int WITHIN_SEARCH_PAGE_SIZE = 20;
    @BindView(R.id.layoutDepartments)
    public LinearLayout layoutDepartments;
    @BindView(R.id.radioDepartments)
    public RadioGroup radioDepartments;
    @BindView(R.id.layoutBrands)
    public ConstraintLayout layoutBrands;
    @BindView(R.id.rvBrands)
    public RecyclerView rvBrands;
    @BindView(R.id.filter_apply_button)
    public Button btnFilterApply;
    @BindView(R.id.filter_categories_load_more)
    public LinearLayout llLoadMore;
    @BindView(R.id.tvViewMoreBrand)
    public TextView tvViewMoreBrand;
    @BindView(R.id.filter_reset_button2)
    public Button btnFilterReset;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.txt_selected_dept)
    public TextView txtSelectedDept;
    @BindView(R.id.txt_within)
    public TextView txtWithin;
    @Inject
    public ApiController apiController;
    public FilterByCategoriesPresenter presenter;

    /**
     * Department the brand queries use now; radio changes rewrite it, and an empty string means
     * all departments.
     */
    public String departmentId;

    /**
     * Department passed in, never changed after onCreate; the apply button compares against it to
     * tell whether the department changed.
     */
    public String initialDepartmentId;

    public String departmentName;
    /**
     * Backing list handed to the adapter; setBrandNames appends each page here, so pages
     * accumulate in order.
     */
    public final List<Entity> brands = new ArrayList<>();
    public int pageSize = PAGE_SIZE;

    public FilterByBrandAdapter brandAdapter;
    public ArrayList<String> selectedFilterIds;
    public ArrayList<String> selectedFilterNames = new ArrayList<>();
    /**
     * Working brand selection. When the FILTER_ID extra is present it is the same list object as
     * selectedFilterIds, so toggles change both.
     */
    public ArrayList<String> tempSelectedIds;
    public ArrayList<String> tempSelectedNames = new ArrayList<>();
    public Entity store;
    public boolean isDepartment;
    public Entity selectedDepartment;
    public Typeface boldTypeface, regularTypeface;

    public String aisleId;
    public String productType = "";

    /**
     * True when the list's scroll state is 0, the idle state.
     */
    public boolean isListIdle = false;

    /**
     * Paging info from the last brand response; it is null until setMeta runs, and while null View
     * more does nothing.
     */
    public Meta meta = null;

    public String searchKeyword = "";

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_search);

        ButterKnife.bind(this);
        toolbarHide();

        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        presenter = new FilterByCategoriesPresenter(this, apiController);

        Bundle bundle = getIntent().getExtras();
        if (getIntent() != null) {
            selectedFilterIds = (ArrayList<String>) getIntent().getSerializableExtra("FILTER_ID");
            selectedFilterNames = (ArrayList<String>) getIntent().getSerializableExtra("FILTER_NAMES");
            if (selectedFilterIds != null) {
                tempSelectedIds = selectedFilterIds;
            }
            if (selectedFilterNames != null) {
                tempSelectedNames = selectedFilterNames;
            }

        }
        if (bundle.containsKey("productType")) {
            productType = bundle.getString("productType");
        }
        if (bundle.containsKey("FILTER_SEARCH_KEYWORD")) {
            searchKeyword = bundle.getString("FILTER_SEARCH_KEYWORD");
        }
        // Defaults to empty so the equalsIgnoreCase calls in toggleBrand and onDepartmentChanged
        // have a non-null receiver.
        initialDepartmentId = "";
        if (bundle.containsKey("BUNDLE_FILTER_DEPARTMENT")) {
            departmentId = bundle.getString("BUNDLE_FILTER_DEPARTMENT");
            initialDepartmentId = bundle.getString("BUNDLE_FILTER_DEPARTMENT");
        }
        if (bundle.containsKey("BUNDLE_FILTER_DEPARTMENT_NAME")) {
            departmentName = bundle.getString("BUNDLE_FILTER_DEPARTMENT_NAME");
        }
        if (bundle.containsKey("isDepartment")) {
            isDepartment = bundle.getBoolean("isDepartment", false);
        }
        // Without a keyword, the department list is hidden and pages hold 20 brands; with one,
        // departments show and pages hold 7.
        if (StringUtil.isNullOrBlank(searchKeyword)) {
            layoutDepartments.setVisibility(View.GONE);
            pageSize = WITHIN_SEARCH_PAGE_SIZE;
        } else {
            layoutDepartments.setVisibility(View.VISIBLE);
            pageSize = PAGE_SIZE;
        }

        // Brand requests start only when a store is passed, and every later load reads store.id.
        if (bundle.containsKey("selected_store")) {
            Gson gson = new Gson();
            String json = bundle.getString("selected_store");
            store = gson.fromJson(json, Entity.class);
            // Department mode: the passed department's id replaces any BUNDLE_FILTER_DEPARTMENT
            // value, and brands load by department from page 1.
            if (isDepartment) {
                gson = new Gson();
                json = bundle.getString("selected_department");
                selectedDepartment = gson.fromJson(json, Entity.class);
                departmentId = selectedDepartment.id;
                loadDepartmentBrands(1);
            } else {
                if (!StringUtil.isNullOrBlank(searchKeyword)) {
                    // The presenter replies through setDepartmentName, which builds the radio
                    // buttons.
                    presenter.getSearchDepartments(store.id, searchKeyword);
                    txtSelectedDept.setVisibility(View.VISIBLE);
                    txtWithin.setVisibility(View.VISIBLE);
                } else {
                    txtSelectedDept.setVisibility(View.GONE);
                    txtWithin.setVisibility(View.GONE);
                }
                // Without selected_aisle, the first page is requested with an empty aisle, while
                // aisleId stays null and View more passes that null.
                if (bundle.containsKey("selected_aisle")) {
                    aisleId = bundle.getString("selected_aisle");
                    if (!StringUtil.isNullOrBlank(productType)) {
                        // BUYXTAKEY picks the buy-X-take-Y query, any other non-blank type the
                        // sale query, and a blank type the plain query; the same choice repeats in
                        // onViewMoreClicked and loadDepartmentBrands.
                        if ("BUYXTAKEY".equals(productType)) {
                            presenter.getBuyXYBrandFiltersByAisle(store.id, aisleId, searchKeyword, 1, pageSize);
                        } else {
                            presenter.getSaleBrandFiltersByAisle(store.id, aisleId, searchKeyword, 1, pageSize);
                        }
                    } else {
                        presenter.getBrandFiltersByAisle(store.id, aisleId, searchKeyword, 1, pageSize);
                    }
                } else {
                    if (!StringUtil.isNullOrBlank(productType)) {
                        if ("BUYXTAKEY".equals(productType)) {
                            presenter.getBuyXYBrandFiltersByAisle(store.id, "", searchKeyword, 1, pageSize);
                        } else {
                            presenter.getSaleBrandFiltersByAisle(store.id, "", searchKeyword, 1, pageSize);
                        }
                    } else {
                        presenter.getBrandFiltersByAisle(store.id, "", searchKeyword, 1, pageSize);
                    }
                }
            }
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBrands.setLayoutManager(linearLayoutManager);

        rvBrands.setNestedScrollingEnabled(false);

        // The adapter receives the same brands list that setBrandNames fills, so its notify calls
        // there refresh this view; it also gets the working selection ids.
        this.brandAdapter = new FilterByBrandAdapter(this, brands, tempSelectedIds);
        this.brandAdapter.setCallback(this::toggleBrand);


        rvBrands.setAdapter(brandAdapter);
        rvBrands.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isListIdle = newState == 0;

            }
        });
        tvViewMoreBrand.setOnClickListener(this::onViewMoreClicked);
        radioDepartments.setOnCheckedChangeListener(this::onDepartmentChanged);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Styles a department button on every check change: a checked button turns bold and its text
     * becomes the selected-department label, and an unchecked one turns regular. The state is read
     * from the button, not from the isChecked argument.
     */
    private void onDepartmentButtonChecked(CompoundButton compoundButton, boolean isChecked) {

        if (compoundButton.isChecked()) {
            compoundButton.setTypeface(boldTypeface);
            txtSelectedDept.setText(compoundButton.getText().toString());
        } else {
            compoundButton.setTypeface(regularTypeface);
        }

    }

    private void toggleBrand(Object item) {
        //=>Brand
        Entity brand = (Entity) item;
        // Ids and names are kept in parallel: a tapped brand that is already selected is removed
        // from both lists, otherwise it is added to both. Example: with ids [12, 30], tapping 12
        // leaves [30].
        if (tempSelectedIds.contains(brand.id)) {
            tempSelectedIds.remove(brand.id);
            tempSelectedNames.remove(brand.attributes.name);
        } else {
            tempSelectedIds.add(brand.id);
            tempSelectedNames.add(brand.attributes.name);
        }

        // With nothing selected, apply is enabled only if the department differs from the initial
        // one, ignoring case; for example, initial 5 and current 5 disables it.
        if (tempSelectedIds.isEmpty()) {
            btnFilterApply.setEnabled(!initialDepartmentId.equalsIgnoreCase(departmentId));
        } else {
            btnFilterApply.setEnabled(!tempSelectedIds.equals(selectedFilterIds.size()));
        }
    }

    private void onViewMoreClicked(View view) {
        // No response yet, or a next page of 0, means there is nothing more to load.
        if (meta == null || meta.page.next == 0) {
            return;
        }

        // The load-more row stays visible until setBrandNames hides it on a non-null reply.
        llLoadMore.setVisibility(View.VISIBLE);
        if (isDepartment) {
            loadDepartmentBrands(meta.page.next);
        } else {
            if (!StringUtil.isNullOrBlank(productType)) {
                if ("BUYXTAKEY".equals(productType)) {
                    presenter.getBuyXYBrandFiltersByAisle(store.id, aisleId, searchKeyword, meta.page.next, pageSize);
                } else {
                    presenter.getSaleBrandFiltersByAisle(store.id, aisleId, searchKeyword, meta.page.next, pageSize);
                }
            } else {
                presenter.getBrandFiltersByAisle(store.id, aisleId, searchKeyword, meta.page.next, pageSize);
            }
        }
    }

    private void reloadBrands() {
        // Hides the spinner that onDepartmentChanged showed before the delayed reload.
        progressBar.setVisibility(View.GONE);
        // Always reloads page 1 with the department query for the current productType, whatever
        // aisle is set.
        loadDepartmentBrands(1);
    }

    /**
     * productType picks the endpoint. "BUYXTAKEY" uses the buy-X-take-Y query, any other non-blank
     * value the sale query, and blank the plain brand query.
     */
    private void loadDepartmentBrands(int page) {
        if (!StringUtil.isNullOrBlank(productType)) {
            if ("BUYXTAKEY".equals(productType)) {
                presenter.getBuyXYBrandFiltersByDepartment(store.id, departmentId, searchKeyword, page, pageSize);
            } else {
                presenter.getSaleBrandFiltersByDepartment(store.id, departmentId, searchKeyword, page, pageSize);
            }
        } else {
            presenter.getBrandFiltersByDepartment(store.id, departmentId, searchKeyword, page, pageSize);
        }
    }

    /**
     * i is the checked button's id, which createDepartmentButton set from the department id; 0 is
     * the All Departments button.
     */
    private void onDepartmentChanged(RadioGroup radioGroup, int i) {
        if (i == 0) {
            departmentId = "";
            departmentName = "";
        } else {
            // The department id is stored back as the decimal text of the view id, so view id 42
            // gives "42".
            departmentId = String.valueOf(i);
            if (findViewById(i) != null) {
                RadioButton rb = findViewById(i);
                if (rb.getText() != null) {
                    departmentName = rb.getText().toString();
                }
            }
        }

        // The list is emptied at once and refilled from page 1 after a 500 ms delay on the main
        // thread; the spinner covers that gap.
        brandAdapter.clear();
        progressBar.setVisibility(View.VISIBLE);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            reloadBrands();
        }, 500);

        // Returning to the initial department keeps the current picks and disables apply only if
        // none remain; any other department drops all picks and enables apply.
        if (initialDepartmentId.equalsIgnoreCase(departmentId)) {
            if (tempSelectedIds.isEmpty()) {
                btnFilterApply.setEnabled(false);
            }
        } else {
            tempSelectedIds.clear();
            tempSelectedNames.clear();
            btnFilterApply.setEnabled(true);
        }
    }

    /**
     * The view id is the parsed department id, so ids must be numeric text, and a non-numeric id
     * throws NumberFormatException. The button starts checked, and bold, when its id matches the
     * current departmentId ignoring case. Its left padding and top margin are 20 dp converted to
     * pixels.
     */
    public final RadioButton createDepartmentButton(String departmentName, String departmentId) {
        RadioButton rb = new RadioButton(this);
        rb.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.custom_radio_button));
        rb.setPadding((int) AppUtil.convertDpToPixel(20, this), 0, 0, 0);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, (int) AppUtil.convertDpToPixel(20, this), 0, 0);
        rb.setLayoutParams(layoutParams);
        rb.setText(departmentName);
        rb.setId(Integer.parseInt(departmentId));
        rb.setTextSize(16);
        if (departmentId.equalsIgnoreCase(this.departmentId)) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
        if (rb.isChecked()) {
            rb.setTypeface(boldTypeface);
        } else {
            rb.setTypeface(regularTypeface);
        }
        rb.setOnCheckedChangeListener(this::onDepartmentButtonChecked);
        return rb;
    }


    @OnClick(R.id.filter_apply_button)
    public void applyAction() {
        // The working lists become the result; RESULT_OK carries them under FILTER_ID and
        // FILTER_NAMES, next to the department id and name.
        selectedFilterIds = tempSelectedIds;
        selectedFilterNames = tempSelectedNames;

        final Bundle bundle = new Bundle();
        bundle.putString("FROM_FILTER", "FROM_FILTER");

        bundle.putString("FROM_FILTER_DEPARTMENT", this.departmentId);
        bundle.putString("FROM_FILTER_DEPARTMENT_NAME", this.departmentName);

        bundle.putStringArrayList("FILTER_ID", selectedFilterIds);
        bundle.putStringArrayList("FILTER_NAMES", selectedFilterNames);

        final Intent intent = new Intent();


        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.pull_bottom_from_up, R.anim.push_bottom_to_out);
    }

    @OnClick(R.id.filter_cancel_button2)
    public void cancelAction() {
        finish();
        overridePendingTransition(R.anim.pull_bottom_from_up, R.anim.push_bottom_to_out);
    }

    @OnClick(R.id.filter_reset_button2)
    public void resetAction() {
        tempSelectedIds.clear();
        tempSelectedNames.clear();
        departmentName = "";
        btnFilterReset.setTextColor(ContextCompat.getColor(this, R.color.gray));
        brandAdapter.notifyDataSetChanged();
        setResult(RESULT_FIRST_USER);
        finish();
        overridePendingTransition(R.anim.pull_bottom_from_up, R.anim.push_bottom_to_out);

    }

    @Override
    public void setBrandNames(List<Entity> brands) {

        if (brands != null) {
            int sizeInitial = brandAdapter.getItemCount();
            this.brands.addAll(brands);
            if (this.brands.size() == 1) {
                brandAdapter.notifyDataSetChanged();
            } else {
                brandAdapter.notifyItemRangeInserted(sizeInitial, brands.size());
            }

            llLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDepartmentName(List<Entity> departments) {
        if (departments != null) {

            final RadioButton radioButton = createDepartmentButton("All Departments", "0");
            radioButton.setChecked(StringUtil.isNullOrBlank(departmentId));
            radioDepartments.addView(radioButton);
            for (Entity department : departments) {

                final RadioButton rb = createDepartmentButton(department.attributes.name, department.id);
                radioDepartments.addView(rb);
                if (department.id.equals(initialDepartmentId)) {
                    txtSelectedDept.setText(department.attributes.name);
                }
            }
        }
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
        // View more shows only when the total count exceeds 7 and a next page exists, for example
        // count 15 and next 2; the check uses the fixed 7 even when pages hold 20. meta must be
        // non-null.
        if (meta.page.count > PAGE_SIZE && meta.page.next != 0) {
            tvViewMoreBrand.setVisibility(View.VISIBLE);
        } else {
            tvViewMoreBrand.setVisibility(View.GONE);
        }
    }
}

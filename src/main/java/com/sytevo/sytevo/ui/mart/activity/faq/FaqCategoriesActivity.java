/*
 * Shows a swipe-to-refresh list of FAQ categories fetched through ApiController and opens
 * FaqQuestionsActivity for the tapped one. onCreate reads the intent extras and sets up the list
 * and the refresh gesture. Every onResume, and every pull, calls loadCategories, which shows the
 * spinner, requests the categories and, on success, swaps in a fresh list, layout manager and
 * adapter. The contact extras read in onCreate are kept in fields and forwarded when a category is
 * opened, so onCreate must run before any item tap.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.adapter.FaqCategoriesAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FaqCategoriesActivity extends BaseNoRedirectionActivity {

    /**
     * Created in onCreate; onActivityResult hands every activity result to it.
     */
    CallbackManager callbackManager;

    @Inject
    EventBus eventBus;

    @Inject
    ApiController apiController;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_back_label)
    TextView toolbar_back_label;

    /**
     * Backing list for the adapter; each successful load replaces it wholesale with the server's
     * list instead of changing it in place.
     */
    private List<Object> categories = new ArrayList<>();

    /**
     * Passed as-is to getFaqCategories; it is set from the ONLY_LOAD_DELIVERY_FAQ extra and is
     * false when that extra is absent.
     */
    private boolean onlyLoadDeliveryFaq = false;

    /**
     * Intent extra keys. FAQ_EMAIL, FAQ_NAME and FAQ_CONTACT are read here and written back under
     * the same keys into the FaqQuestionsActivity intent.
     */
    public static final String ONLY_LOAD_DELIVERY_FAQ = "only_load_delivery_faq";
    public static final String FAQ_EMAIL = "faq_email";
    public static final String FAQ_NAME = "faq_name";
    public static final String FAQ_CONTACT = "faq_contact";

    /**
     * These start as empty strings, but onCreate overwrites them with getStringExtra, so each one
     * is null when its extra was not sent; the null checks in openQuestions depend on this.
     */
    private String faqEmail = "";
    private String faqName = "";
    private String faqContact = "";

    /**
     * Read from the faqEmailSupportId extra and passed on unchanged, even when null, to the
     * questions screen.
     */
    String emailSupportId;

    @OnClick(R.id.toolbar_back_image)
    public void backAction(View v) {
        onBackPressed();
    }

    @Override
    public void injectComponent(ActivityComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then every result is forwarded to the
        // CallbackManager created in onCreate.
        super.onActivityResult(requestCode, resultCode, data);

        /*facebook*/
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_categories);

        // Binding must come after setContentView and before any use of swipeRefreshLayout,
        // recyclerView or toolbar_back_label.
        ButterKnife.bind(this);
        toolbarHide();

        toolbar_back_label.setText(getString(R.string.frequently_asked_questions_toolbar_title));

        emailSupportId = getIntent().getStringExtra("faqEmailSupportId");

        // A missing boolean extra falls back to false, while a missing string extra below comes
        // back as null.
        onlyLoadDeliveryFaq = getIntent().getBooleanExtra(ONLY_LOAD_DELIVERY_FAQ, false);
        faqEmail = getIntent().getStringExtra(FAQ_EMAIL);
        faqContact = getIntent().getStringExtra(FAQ_CONTACT);
        faqName = getIntent().getStringExtra(FAQ_NAME);

        callbackManager = CallbackManager.Factory.create();

        // Attaches an adapter over the initial empty list so the RecyclerView has one before the
        // first load returns; loadCategories replaces it later.
        FaqCategoriesAdapter adapter = new FaqCategoriesAdapter(this, categories);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        categories = new ArrayList<>();

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Each pull starts a full reload through the same path as onResume.
        swipeRefreshLayout.setOnRefreshListener(() -> loadCategories());
    }

    @Override
    public void onResume() {
        super.onResume();

        eventBus.register(this);

        // Runs on every resume, including the first one after onCreate, so coming back from the
        // questions screen fetches the categories again.
        loadCategories();
    }

    private void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void loadCategories() {
        // Posted to the view's queue rather than set directly, so it runs after the current layout
        // pass; the success and failure callbacks both turn the spinner off.
        swipeRefreshLayout.post(this::showRefreshing);
        apiController.getFaqCategories(onlyLoadDeliveryFaq, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                swipeRefreshLayout.setRefreshing(false);

                // The server's list becomes the backing list, and the earlier list and adapter are
                // dropped.
                categories = data;

                // A new vertical layout manager and a new adapter are built on each success, so
                // the list starts again from the top after every reload.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FaqCategoriesActivity.this,
                        LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);

                FaqCategoriesAdapter adapter = new FaqCategoriesAdapter(FaqCategoriesActivity.this, categories);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Only adapters built here get a tap listener; the one attached in onCreate has
                // none, so taps do nothing until a load has succeeded.
                adapter.setServiceItemListener(this::openQuestions);
            }

            @Override
            public void onFailed(Object error) {
                swipeRefreshLayout.setRefreshing(false);

                // On failure the previous list and adapter stay on screen.
                AppUtil.showError(FaqCategoriesActivity.this, error);
            }

            private void openQuestions(Object obj) {
                // Every row must be an Entity; any other type throws ClassCastException here.
                Entity item = (Entity) obj;
                Intent intent = new Intent(FaqCategoriesActivity.this, FaqQuestionsActivity.class);
                intent.putExtra("faqID", item.id);
                intent.putExtra("title", item.attributes.title);
                intent.putExtra("priority", item.attributes.priority);

                // Email and name are forwarded only as a pair, and only when both are non-null;
                // contact goes only with that pair and only if it is non-null itself. For example,
                // name and email without a contact add two extras, while a contact with a missing
                // name adds none of the three.
                if (faqName != null && faqEmail != null) {
                    intent.putExtra(FAQ_EMAIL, faqEmail);
                    intent.putExtra(FAQ_NAME, faqName);

                    if (faqContact != null) {
                        intent.putExtra(FAQ_CONTACT, faqContact);
                    }

                }

                // Sent even when null.
                intent.putExtra("faqEmailSupportId", emailSupportId);

                startActivity(intent);
            }
        });
    }
}

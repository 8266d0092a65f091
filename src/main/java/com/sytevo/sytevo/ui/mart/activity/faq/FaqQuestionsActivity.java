/*
 * Shows a pull-to-refresh list of FAQ questions for one category and opens a detail screen when a
 * question is tapped. The category id, title and optional contact details arrive as intent extras
 * in onCreate. Every onResume and every swipe calls loadFaqQuestions, which asks ApiController for
 * the questions and, on success, installs a fresh adapter over the returned list. A tap forwards
 * the question plus the contact extras to FaqDescriptionActivity, and a fragment callback can
 * close this screen.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class FaqQuestionsActivity extends BaseNoRedirectionActivity implements FaqDescriptionFragment.OnActivityFinishListener {


    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public List<Object> faqList = new ArrayList<>();
    public CallbackManager callbackManager;
    public String faqId, faqEmailSupportId;
    public String faqEmail = "", faqName = "", faqContact = "";

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_questions);
        ButterKnife.bind(this);

        // faqId is passed unchanged to getFaqQuestions; if the extra is missing it stays null.
        faqId = getIntent().getStringExtra("faqID");

        faqEmail = getIntent().getStringExtra("faq_email");
        faqContact = getIntent().getStringExtra("faq_contact");
        faqName = getIntent().getStringExtra("faq_name");

        // Uses a default toolbar title when no "title" extra was sent. openFaqDescription still
        // forwards the raw extra, possibly null, as "section".
        toolbarShowWithBack(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") :
                getString(R.string.frequently_asked_questions_toolbar_default));
        faqEmailSupportId = getIntent().getStringExtra("faqEmailSupportId");

        // onActivityResult forwards every result to this callback manager.
        callbackManager = CallbackManager.Factory.create();

        // Starts with the empty list so the RecyclerView has an adapter before any data arrives.
        final FaqCategoriesAdapter faqCategoriesAdapter = new FaqCategoriesAdapter(this, faqList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(faqCategoriesAdapter);
        faqList = new ArrayList<>();

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A swipe reloads the same category through the same path as onResume.
        swipeRefreshLayout.setOnRefreshListener(() -> loadFaqQuestions());
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the foreground, for example on returning from a question's detail screen.
        loadFaqQuestions();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public final void loadFaqQuestions() {
        // The spinner is switched on through post, so it runs from the view's message queue rather
        // than synchronously inside this call.
        swipeRefreshLayout.post(this::showRefreshing);
        // The listener delivers two lists; only the first, data, is used.
        apiController.getFaqQuestions(faqId, new CallbackListener.MultiEntityListener() {

            @Override
            public void onSuccess(List<Object> data, List<Object> anotherData) {
                swipeRefreshLayout.setRefreshing(false);

                // Each success replaces the list reference and builds a new layout manager and
                // adapter rather than updating the old ones, so the list starts again from the top
                // after a reload.
                faqList = data;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FaqQuestionsActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);

                FaqCategoriesAdapter faqCategoriesAdapter = new FaqCategoriesAdapter(FaqQuestionsActivity.this, faqList);
                recyclerView.setAdapter(faqCategoriesAdapter);
                faqCategoriesAdapter.notifyDataSetChanged();

                // The click listener has to be set on each new adapter, because the previous
                // adapter is discarded.
                faqCategoriesAdapter.setServiceItemListener((item) -> openFaqDescription(item));
            }

            private void openFaqDescription(Object object) {
                // Items are cast to Entity, so any item of another type would throw
                // ClassCastException here.
                Entity entity = (Entity) object;
                Intent intent = new Intent(FaqQuestionsActivity.this, FaqDescriptionActivity.class);
                intent.putExtra("section", getIntent().getStringExtra("title"));
                intent.putExtra("title", entity.attributes.title);
                intent.putExtra("description", entity.attributes.description);
                intent.putExtra("email-support", entity.attributes.email_support);

                // Email and name are forwarded only as a pair, and contact only together with
                // them. For example, if email and name are set but contact is null, two of the
                // three extras are sent.
                if(faqName != null && faqEmail != null) {
                    intent.putExtra("faq_email", faqEmail);
                    intent.putExtra("faq_name", faqName);

                    if (faqContact != null) {
                        intent.putExtra("faq_contact", faqContact);
                    }

                }
                // Always sent, even when the incoming extra was absent and the value is null.
                intent.putExtra("faqEmailSupportId", faqEmailSupportId);
                startActivity(intent);
            }

            @Override
            public void onFailed(Object error) {
                // The spinner is stopped on the failure path as well, so it does not stay on after
                // an error.
                swipeRefreshLayout.setRefreshing(false);
                AppUtil.showError(FaqQuestionsActivity.this, error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then it is passed to the Facebook callback
        // manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishActivity(boolean isFinished) {
        // Called by FaqDescriptionFragment through OnActivityFinishListener; passing false leaves
        // this screen open.
        if (isFinished) finish();
    }
}

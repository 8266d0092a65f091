/*
 * Loads one FAQ entry by a fixed id from ApiController and shows its title and markdown
 * description, with an optional email-support row. The entry is requested on every onResume, and
 * the success callback fills the views, shows or hides the email row by the entry's email_support
 * flag, and wires the email link. Tapping the link opens a mail chooser whose subject names the
 * job-order ids from the faqEmailJobOrderIds extra. finishActivity closes the screen when it is
 * called with true.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

public class FaqLearnMoreActivity extends BaseNoRedirectionActivity implements FaqDescriptionFragment.OnActivityFinishListener {

    @Inject
    EventBus eventBus;

    @Inject
    ApiController apiController;

    @BindView(R.id.text_label)
    TextView labelName;

    @BindView(R.id.text_description)
    TextView tvDescription;

    @BindView(R.id.text_email)
    TextView tvEmailSupport;

    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;

    /**
     * Set once in onCreate; it is the only id this screen ever requests.
     */
    private String faqId;

    /**
     * Comma-separated job-order ids from the faqEmailJobOrderIds extra, or null; only sendEmail
     * reads it.
     */
    private String jobOrderIds;


    @Override
    public void injectComponent(ActivityComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the description layout, so the same view ids bind here.
        setContentView(R.layout.activity_faq_description);

        ButterKnife.bind(this);
        faqId = "55";
        toolbarShowWithClose("Present Orders");
        // Stored without parsing; sendEmail splits it only when it builds the subject.
        jobOrderIds = getIntent().getStringExtra("faqEmailJobOrderIds");

    }

    @Override
    public void onResume() {
        super.onResume();

        eventBus.register(this);

        // Fetches again on every resume, so the views are refilled each time the screen comes back
        // to the front.
        loadFaqQuestions();
    }

    private void loadFaqQuestions() {
        apiController.getLearnmoreFaqQuestions(faqId, new CallbackListener.SingleEntityDataListener() {
            @Override
            public void onSuccess(Object data) {
                Entity item = (Entity) data;
                AttributesBase attributes = item.attributes;

                // assign data
                String title = attributes.title;
                String description = attributes.description;
                // A null email_support is treated as false.
                Boolean emailSupport = attributes.email_support;

                layoutEmail.setVisibility(Boolean.TRUE.equals(emailSupport) ? View.VISIBLE : View.GONE);

                if (description != null) {
                    AppUtil.createMarkWonMarkDown(FaqLearnMoreActivity.this).setMarkdown(tvDescription, description);
                    tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
                }

                labelName.setText(title);

                // The listener is attached only after a successful load, so the email text does
                // nothing before that.
                tvEmailSupport.setOnClickListener(this::onEmailSupportClick);
            }

            @Override
            public void onFailed(Object error) {
                // On failure the views keep what they showed before, which on the first load is
                // the layout's defaults.
                AppUtil.showError(FaqLearnMoreActivity.this, error);
            }

            private void onEmailSupportClick(View view) {
                sendEmail();
            }
        });
    }

    private void sendEmail() {
        String recipientAddress = getResources().getString(R.string.email_support);
        String jobIdString = "";

        // Null or blank ids leave the subject empty.
        if (!StringUtil.isNullOrBlank(jobOrderIds)) {
            String[] jobOrderIdArray = jobOrderIds.split(",");

            // For example, "12,34" splits into two parts and uses the plural subject string, while
            // "12" uses the singular one. "12," also counts as one, because split drops trailing
            // empty strings. In every case the whole unsplit string goes into the subject.
            if (jobOrderIdArray.length > 1) {
                jobIdString = getString(R.string.frequently_asked_questions_email_subject_job_orders, jobOrderIds);
            } else {
                jobIdString = getString(R.string.frequently_asked_questions_email_subject_job_order, jobOrderIds);
            }
        }

        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientAddress});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, jobIdString);

        startActivity(Intent.createChooser(emailIntent, getString(R.string.frequently_asked_questions_email_client)));
    }

    @Override
    public void finishActivity(boolean finished) {
        // Passing false leaves the activity open.
        if (finished) {
            finish();
        }
    }
}

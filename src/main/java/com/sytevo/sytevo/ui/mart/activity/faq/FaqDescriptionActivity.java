/*
 * Shows one FAQ answer that arrives entirely through intent extras: a title, a markdown
 * description and a flag saying whether support is offered. When the email-support extra is true,
 * it reveals an email row and a chat row. The email row opens a mail chooser addressed to the
 * support address, and the chat row opens a messaging screen set to the Customer Service
 * department. Nothing is fetched; the screen is built once in onCreate.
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
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.messaging.MessagingActivity;

public class FaqDescriptionActivity extends BaseNoRedirectionActivity {

    @Inject
    EventBus eventBus;

    @Inject
    ApiController apiController;

    @BindView(R.id.text_label)
    TextView textLabel;

    @BindView(R.id.text_description)
    TextView textDescription;

    @BindView(R.id.text_email)
    TextView textEmail;

    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;

    @BindView(R.id.layout_chat)
    LinearLayout layoutChat;

    @Override
    public void injectComponent(ActivityComponent applicationComponent) {

    }

    /**
     * Read from the faqEmailSupportId extra; when it is not blank, it is placed in the email
     * subject.
     */
    private String emailSupportId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_description);

        ButterKnife.bind(this);

        // The toolbar shows the section extra when one was sent, and a default string otherwise.
        toolbarShowWithBack(getIntent().hasExtra("section") ? getIntent().getStringExtra("section") : getString(R.string.frequently_asked_questions_toolbar_default));

        emailSupportId = getIntent().getStringExtra("faqEmailSupportId");

        String faqEmail = getIntent().getStringExtra("faq_email");
        String faqContact = getIntent().getStringExtra("faq_contact");
        String faqName = getIntent().getStringExtra("faq_name");

        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        // A missing extra means false, which hides both support rows.
        Boolean emailSupport = getIntent().getBooleanExtra("email-support", false);

        textLabel.setText(title);

        // Markdown is rendered only when a description was sent; LinkMovementMethod makes the
        // links in it tappable.
        if (description != null) {
            AppUtil.createMarkWonMarkDown(this).setMarkdown(textDescription, description);
            textDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }

        layoutEmail.setVisibility(emailSupport ? View.VISIBLE : View.GONE);
        layoutChat.setVisibility(emailSupport ? View.VISIBLE : View.GONE);

        // Listeners are attached even when the rows are hidden; a view set to GONE receives no
        // taps.
        layoutChat.setOnClickListener(this::onChatClick);
        textEmail.setOnClickListener(this::onEmailClick);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onEmailClick(View v) {
        sendSupportEmail();
    }


    private void sendSupportEmail() {
        String recipientAddress = getResources().getString(R.string.email_support);
        String subject = "";
        // For example, a non-blank id gives the job-order subject string formatted with that id,
        // while a null or blank id gives an empty subject.
        subject = !StringUtil.isNullOrBlank(emailSupportId) ? getString(R.string.frequently_asked_questions_email_subject_job_order, emailSupportId) : "";

        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient is
        // passed in EXTRA_EMAIL instead of in the URI.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientAddress});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        startActivity(Intent.createChooser(emailIntent, getString(R.string.frequently_asked_questions_email_client)));
    }


    private void onChatClick(View view) {
        startChat();
    }

    private void startChat() {
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withAgentAvailabilityEnabled(false)
                .build();

        ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                .withDepartment("Customer Service")
                .build();

        // The department is stored on the shared Chat.INSTANCE, so it has to be set before show
        // opens the messaging screen, and it stays in place for later chats.
        Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(this, chatConfiguration);
    }
}

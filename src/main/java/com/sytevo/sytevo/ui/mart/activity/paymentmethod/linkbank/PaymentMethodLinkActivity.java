/*
 * Lets the user link a new bank or manage banks already linked. onCreate reads an optional
 * customer id from the intent, binds views, then has the presenter either create a customer (no
 * id) or load linked accounts. The presenter reports back only through the view methods here,
 * which fill two adapters and switch section visibility and headings. The two adapters share an
 * instructions state: a selection in one can force the other's instructions closed. Choosing a new
 * bank opens PaymentMethodProcessActivity for a result, and a result of 3 from it is passed back
 * to this screen's caller.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess.PaymentMethodProcessActivity;
import com.sytevo.sytevo.ui.mart.adapter.LinkNewBankAccountsAddPageAdapter;
import com.sytevo.sytevo.ui.mart.adapter.LinkedBankAccountsAddPageAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.XenditPaymentChannels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentMethodLinkActivity
        extends BaseActivity
        implements PaymentMethodLinkContract.view {

    /**
     * Created in initPresenter; the adapter callbacks call it, so it must exist before any row can
     * be tapped.
     */
    private PaymentMethodLinkBankPresenter presenter;
    private LinkNewBankAccountsAddPageAdapter linkNewBankAccountsAdapter;
    private LinkedBankAccountsAddPageAdapter linkedBankAccountsAdapter;
    /**
     * Intent extra key under which the caller may pass an existing customer id; without it the
     * presenter creates a customer first.
     */
    public static final String XENDIT_CUSTOMER_ID = "xendit_customer_id";
    /**
     * Null until read from the intent or set by setXenditCustomerId after a successful customer
     * creation; it stays null if creation fails.
     */
    private String xenditCustomerId;
    Bundle extras = null;

    @BindView(R.id.toolbar_back_label)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @BindView(R.id.layout_payment_method_link)
    ConstraintLayout layoutPaymentMethodLink;

    @BindView(R.id.section_linked_bank_accounts)
    ConstraintLayout sectionLinkedBankAccounts;

    @BindView(R.id.text_link_new_bank_account)
    TextView textLinkNewBankAccount;
    @BindView(R.id.text_link_new_bank_account_description)
    TextView textLinkNewBankAccountDescription;

    @BindView(R.id.recycler_linked_bank_accounts)
    RecyclerView recyclerViewLinkedBankAccounts;

    @BindView(R.id.section_link_new_bank_accounts)
    ConstraintLayout sectionLineNewBankAccounts;

    @BindView(R.id.recycler_link_new_bank_accounts)
    RecyclerView recyclerViewLinkNewBankAccounts;

    @BindView(R.id.section_parent)
    LinearLayoutCompat sectionParent;
    @BindView(R.id.progress_process)
    ProgressBar progressBar;
    @Inject
    ApiController apiController;

    /**
     * Backing list for the linked-accounts adapter, replaced wholesale by setLinkedBankAccounts.
     */
    private List<XenditPaymentMethodData> linkedBankAccounts = new ArrayList<>();
    /**
     * Backing list for the new-bank adapter; populateToLinkBankAccounts swaps in a new list, which
     * reaches the adapter only when setLinkedBankAccounts or showDefaultBanks hands it over.
     */
    private List<XenditPaymentChannels> linkNewBankAccounts = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the process screen started with REQUEST_LINK_BANK_ACCOUNT returns result
        // code 3; it forwards the same code and data to this screen's caller and closes. Any other
        // result leaves the screen open.
        if (resultCode == 3 && requestCode == PaymentMethodActivity.REQUEST_LINK_BANK_ACCOUNT){
            setResult(3, data);
            finish();
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_link_bank);
        // Must run after setContentView so the bound views exist, and before initPresenter, whose
        // showProgress call touches sectionParent and progressBar.
        ButterKnife.bind(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            xenditCustomerId = getIntent().getStringExtra(XENDIT_CUSTOMER_ID);
        }

        // The presenter's result callbacks use both adapters, so they must not arrive before
        // setupAdapters below has run.
        initPresenter();
        setupToolbar();
        setupAdapters();
        populateToLinkBankAccounts();
    }

    private void initPresenter() {
        presenter = new PaymentMethodLinkBankPresenter(this, this, apiController);
        // A missing id means no customer yet: create one and show the default banks; otherwise
        // fetch the accounts already linked.
        if (xenditCustomerId == null){
            presenter.createXenditCustomer();
        } else {
            presenter.getLinkedBankAccounts();
        }
    }

    private void setupAdapters() {
        linkedBankAccountsAdapter = new LinkedBankAccountsAddPageAdapter(this, linkedBankAccounts);
        linkedBankAccountsAdapter.setCallback(new LinkedBankAccountsAddPageAdapter.Callback() {
            @Override
            public void onBankSelected(boolean forceCloseInstructions, int index) {
                // Opening instructions here closes them in the other list and clears the forced
                // close on this one, so at most one list shows instructions.
                if (forceCloseInstructions) {
                    linkNewBankAccountsAdapter.setForceCloseInstructions(true);
                    linkedBankAccountsAdapter.setForceCloseInstructions(false);
                }
                linkedBankAccountsAdapter.setSelectedIndex(index);
            }

            @Override
            public void unlinkBankAccount(XenditPaymentMethodData xenditPaymentMethodData) {
                // Hands only the token id to the presenter, which reloads the list if the server
                // reports the token deleted.
                presenter.unlinkBankAccount(xenditPaymentMethodData.linkedAccountTokenId);
            }
        });
        recyclerViewLinkedBankAccounts.setAdapter(linkedBankAccountsAdapter);

        linkNewBankAccountsAdapter = new LinkNewBankAccountsAddPageAdapter(this, linkNewBankAccounts);
        linkNewBankAccountsAdapter.setCallback(new LinkNewBankAccountsAddPageAdapter.Callback() {
            @Override
            public void onBankSelected(boolean forceCloseInstructions, int index) {
                if (forceCloseInstructions) {
                    linkedBankAccountsAdapter.setForceCloseInstructions(true);
                    linkNewBankAccountsAdapter.setForceCloseInstructions(false);
                }
                linkNewBankAccountsAdapter.setSelectedIndex(index);
            }

            @Override
            public void unlinkBankAccount(XenditPaymentChannels channel) {
                // Despite its name, this callback starts linking: it passes both channel codes and
                // the customer id to the process screen, whose result onActivityResult handles.
                Bundle extra = new Bundle();
                extra.putString("LINK_ACCOUNT_CHANNEL_CODE", channel.getLinkAccountChannelCode());
                extra.putString("PAYMENT_METHOD_CHANNEL_CODE", channel.getPaymentMethodChannelCode());
                extra.putString("XENDIT_CUSTOMER_ID", xenditCustomerId);
                PaymentMethodLinkActivity.this.launchNextPage(PaymentMethodLinkActivity.this, PaymentMethodProcessActivity.class, false, extra, PaymentMethodActivity.REQUEST_LINK_BANK_ACCOUNT);
            }
        });
        recyclerViewLinkNewBankAccounts.setAdapter(linkNewBankAccountsAdapter);
    }


    private void setupToolbar() {
        toolbarHide();
        toolbarTitle.setText(getString(R.string.add_payment_method_title));
        // The back arrow behaves the same as the system back button.
        toolbarBackImage.setOnClickListener(this::onToolbarBackClicked);
    }

    private void onToolbarBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void populateToLinkBankAccounts() {
        // A new list rather than clear(), so the list the adapter was built with is not changed in
        // place; the choice is fixed to BPI and UNION_BANK.
        linkNewBankAccounts = new ArrayList<>();
        linkNewBankAccounts.add(XenditPaymentChannels.BPI);
        linkNewBankAccounts.add(XenditPaymentChannels.UNION_BANK);
    }

    @Override
    public void setLinkedBankAccounts(List<XenditPaymentMethodData> linkedBankAccountsParam) {
        // Both lists are pushed to their adapters here, so the new-bank list also reflects any
        // repopulation done before an unlink.
        linkedBankAccounts = linkedBankAccountsParam;

        linkedBankAccountsAdapter.setLinkedBankAccounts(linkedBankAccounts);
        linkNewBankAccountsAdapter.setLinkNewBankAccounts(linkNewBankAccounts);

        // With no linked accounts the linked section is hidden and the headings read "link a bank
        // account"; with, say, two accounts the section shows and the headings switch to the "new
        // bank account" texts.
        sectionLinkedBankAccounts.setVisibility(linkedBankAccounts.isEmpty()? View.GONE : View.VISIBLE);
        sectionLineNewBankAccounts.setVisibility(!linkNewBankAccounts.isEmpty()? View.VISIBLE : View.GONE);

        textLinkNewBankAccount.setText(getString(linkedBankAccounts.isEmpty()?
                R.string.link_a_bank_account:
                R.string.link_a_new_bank_account));

        textLinkNewBankAccountDescription.setText(getString(linkedBankAccounts.isEmpty()?
                R.string.link_a_bank_account_description:
                R.string.link_a_new_bank_account_description));
    }

    @Override
    public void setXenditCustomerId(String xenditId) {
        xenditCustomerId = xenditId;
    }

    @Override
    public void showDefaultBanks() {
        // Used when no linked list is available (after customer creation succeeds or fails): only
        // the new-bank list is shown, with first-time headings.
        linkNewBankAccountsAdapter.setLinkNewBankAccounts(linkNewBankAccounts);
        sectionLinkedBankAccounts.setVisibility(View.GONE);
        textLinkNewBankAccount.setText(getString(R.string.link_a_bank_account));
        textLinkNewBankAccountDescription.setText(getString(R.string.link_a_bank_account_description));
    }

    @Override
    public void showError(Object response) {
        AppUtil.showError(this, response);
    }

    @Override
    public void showMessageSnackBar(boolean isSuccess, String message) {
        AppUtil.showSnackBarMessage(layoutPaymentMethodLink, message, getResources().getColor(R.color.white),
                0, 0, R.drawable.background_toast_bank_result);
    }

    @Override
    public void showProgress(boolean show) {
        // INVISIBLE rather than GONE keeps each view's space, so the layout does not jump while
        // loading.
        sectionParent.setVisibility(show? View.INVISIBLE: View.VISIBLE);
        progressBar.setVisibility(show? View.VISIBLE: View.INVISIBLE);
    }
}

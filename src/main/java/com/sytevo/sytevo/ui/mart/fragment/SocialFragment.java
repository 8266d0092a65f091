/*
 * Shows the entry screen of authentication. Its buttons switch to LoginFragment or SignUpFragment,
 * go back, or start a Facebook SDK login. The login result returns through onActivityResult into
 * the CallbackManager created in onCreate, and a successful login sends its access token to
 * ApiController.social_connect. The server's reply arrives on the EventBus while the fragment is
 * resumed. It either ends the flow, or, when needs_finish_sign_up is set, opens a dialog asking
 * for an email; that email is sent with finishing_sign_up, and the reply to that call also ends
 * the flow.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SocialFragment extends BaseFragment {

    @Inject
    public ApiController apiController;

    @Inject
    public EventBus eventBus;

    @BindView(R.id.tvFooter)
    public TextView tvFooter;

    /**
     * Created in onCreate. onActivityResult forwards to it, so it must exist before any login
     * result comes back.
     */
    public CallbackManager callbackManager;

    public SocialFragment() {

    }

    public static SocialFragment newInstance() {
        return new SocialFragment();
    }

    /**
     * An AuthenticationActivity host goes back with RESULT_OK. Any other host is finished.
     */
    public final void finishSignUpFlow() {
        if (getNoRedirectParentActivity() instanceof AuthenticationActivity) {
            ((AuthenticationActivity) getNoRedirectParentActivity()).backWithResult(Activity.RESULT_OK);
        } else {
            getNoRedirectParentActivity().finish();
        }
    }

    @OnClick(R.id.btnClose)
    public void close() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btnFacebookLogin)
    public void facebookLogin() {
        // Asks for the public_profile and email read permissions. Passing the fragment makes the
        // login result return to this fragment's onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        getNoRedirectParentActivity().replaceFragment(LoginFragment.newInstance(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the FacebookCallback registered in onCreate would never run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered once each time the fragment is created, on the shared
        // LoginManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Set<String> grantedPermissions = loginResult.getRecentlyGrantedPermissions();
                Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();

                // The Facebook access token is sent with the provider name "facebook", and the two
                // middle arguments are null. The reply is tagged FACEBOOK_CONNECT so
                // handleSocialResponse can route it.
                String token = loginResult.getAccessToken().getToken();
                parentActivityFor(SocialFragment.this)
                        .showProgressDialog("Connecting to QuickCart...", false);
                apiController.social_connect(token, null, null, "facebook", Request.FACEBOOK_CONNECT);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // A login error is shown as a long toast that includes the SDK's message.
                Toast.makeText(getContext(), "Facebook login failed: " + exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_social, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(final SingleEntityResponseWrapper singleEntityResponseWrapper) {
        // The progress dialog is hidden for every wrapper, whatever its request. Handling is then
        // moved to the UI thread because it builds dialogs and toasts.
        parentActivityOf(this).hideProgressDialog();
        getActivity().runOnUiThread(() -> handleSocialResponse(singleEntityResponseWrapper));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Offset 40 is where "Terms of Service." begins in this sentence, so only that phrase up
        // to the end is clickable. Changing the wording means recounting this offset.
        SpannableString promoSpannableString = new SpannableString("By signing up, you agree to QuickCart’s Terms of Service.");
        ClickableSpan termsOfServiceSpannable = new ClickableSpan() {
            public void onClick(View textView) {
                parentActivityOf(SocialFragment.this).showChromeTab(Uri.parse("https://android.store.example/info/terms"));
            }

            // Keeps the link color set by the parent method but removes the underline.
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        };
        promoSpannableString.setSpan(termsOfServiceSpannable, 40, promoSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFooter.setText(promoSpannableString);
        // The ClickableSpan gets taps only when a LinkMovementMethod is set on the TextView.
        tvFooter.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.btnSignup)
    public void sign_up() {
        getNoRedirectParentActivity().replaceFragment(SignUpFragment.newInstance(), true);
    }

    /**
     * This helper and parentActivityOf return the same parent activity. They let the anonymous
     * callbacks and lambdas reach it through the outer fragment.
     */
    public static BaseNoRedirectionActivity parentActivityFor(SocialFragment fragment) {
        return fragment.getNoRedirectParentActivity();
    }

    public static BaseNoRedirectionActivity parentActivityOf(SocialFragment fragment) {
        return fragment.getNoRedirectParentActivity();
    }

    /**
     * Routes replies by request tag. FACEBOOK_CONNECT either ends the flow or asks for an email.
     * FINISHING_SIGN_UP ends the flow on success. A failed status in either branch shows the
     * error, and replies with any other tag are ignored.
     */
    private void handleSocialResponse(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        if (singleEntityResponseWrapper.request != null && singleEntityResponseWrapper.request.equals(Request.FACEBOOK_CONNECT)) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                AttributesBase attributesBase = singleEntityResponseWrapper.result.data.attributes;
                // When the server needs an email to finish sign-up, a dialog collects it.
                // Otherwise the login is complete: any server message is toasted, an af_login
                // event is logged, pending checkouts are requested and the flow ends.
                if (attributesBase.needs_finish_sign_up) {
                    View emailRoot = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_email, null, false);
                    EditText etEmail = emailRoot.findViewById(R.id.etEmail);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setMessage(singleEntityResponseWrapper.result.data.attributes.message);
                    dialogBuilder.setView(emailRoot);
                    // The positive button gets no listener at build time. Its real listener is
                    // attached once the dialog is shown, which keeps the dialog open when the
                    // email fails validation; the button exists only after show.
                    dialogBuilder.setPositiveButton("Send", null);
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.setOnShowListener(dialogInterface -> bindEmailDialogButton(dialog, etEmail, dialogInterface));
                    dialog.show();
                } else {
                    if (!StringUtil.isNullOrBlank(attributesBase.message)) {
                        Toast.makeText(getContext(), attributesBase.message, Toast.LENGTH_LONG).show();
                    }
                    AppsFlyerLib.getInstance().logEvent(getContext(), "af_login", null);
                    apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);
                    finishSignUpFlow();
                }
            } else {
                AppUtil.showError(getNoRedirectParentActivity(), singleEntityResponseWrapper.errorResponse);
            }
        } else if (singleEntityResponseWrapper.request != null && singleEntityResponseWrapper.request.equals(Request.FINISHING_SIGN_UP)) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                Map<String, Object> eventValue = new HashMap<String, Object>();
                // Finishing sign-up after Facebook counts as a registration, logged with method
                // "Facebook".
                eventValue.put("af_registration_method", "Facebook");
                AppsFlyerLib.getInstance().logEvent(getContext(), "af_complete_registration", eventValue);
                apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);
                finishSignUpFlow();
            } else {
                AppUtil.showError(getNoRedirectParentActivity(), singleEntityResponseWrapper.errorResponse);
            }
        }
    }

    /**
     * getButton is called from the show listener because the positive button is not available
     * before the dialog is shown.
     */
    private void bindEmailDialogButton(AlertDialog dialog, EditText etEmail, DialogInterface dialogInterface) {
        Button btnEmail = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnEmail.setOnClickListener(view -> validateAndSubmitEmail(etEmail, dialogInterface, view));
    }

    /**
     * A blank field gets "Email is required" and an invalid address gets "Email is not valid". In
     * both cases the dialog stays open. Only a valid address shows the progress dialog, sends
     * finishing_sign_up and dismisses the dialog.
     */
    private void validateAndSubmitEmail(EditText etEmail, DialogInterface dialogInterface, View view) {
        if (!StringUtil.isNullOrBlank(etEmail.getText().toString())) {
            if (StringUtil.validateEmail(etEmail.getText().toString())) {
                String email = etEmail.getText().toString();
                parentActivityFor(SocialFragment.this).showProgressDialog("Finishing sign up...");
                apiController.finishing_sign_up(email, Request.FINISHING_SIGN_UP);
                dialogInterface.dismiss();
            } else {
                etEmail.setError("Email is not valid");
            }
        } else {
            etEmail.setError("Email is required");
        }
    }
}

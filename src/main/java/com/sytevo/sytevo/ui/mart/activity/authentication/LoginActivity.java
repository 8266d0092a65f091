/*
 * Runs the sign-in screen, which accepts email and password, Facebook login or Apple sign-in
 * through Firebase, and turns each into a request on the API controller. Replies arrive as
 * event-bus messages, received only while the activity is resumed.
 * onSingleEntityResponseWrapperReceiver picks a branch from the request tag that each reply
 * carries. A social login whose account still needs finishing opens an email dialog, and the reply
 * to its request returns to that same method. Each successful path ends in
 * backWithResult(RESULT_OK).
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.SocialConnect;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoginActivity extends BaseNoRedirectionActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;

    @BindView(R.id.text_forgot_password)
    public TextView textForgotPassword;

    @BindView(R.id.text_login_terms_and_service)
    public TextView textTermsAndService;

    @BindView(R.id.edit_text_email_address)
    public EditText editTextEmailAddress;
    @BindView(R.id.edit_text_password)
    public EditText editTextPassword;
    @BindView(R.id.edit_text_first_name)
    public EditText editTextFirstName;
    @BindView(R.id.edit_text_last_name)
    public EditText editTextLastName;

    @BindView(R.id.button_authentication_action)
    public Button buttonAction;

    /**
     * Created in onCreate and handed every activity result, so the Facebook login screen can
     * report back to the callback registered there. onActivityResult needs it to be non-null.
     */
    public CallbackManager callbackManager;
    /**
     * Read from the launching intent's extras. When it is non-empty, it is opened in a browser tab
     * after a sign-in, after a social login with no message, and after a finished sign-up.
     */
    public String oneSignalUrl = "";

    /**
     * Records which social provider the current login started with. It is sent with the connect
     * request and used to tag the registration analytics event.
     */
    public String socialConnectValue = "";

    /**
     * Only a successful result records privacy-policy acceptance and runs the pusherBeams steps,
     * in the order start, clear state, set user. Any result is then passed back to the caller
     * before the screen leaves.
     */
    public void backWithResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            setPrivacyPolicyAccepted();
            AppUtil.pusherBeamsStart();
            AppUtil.pusherBeamsClearState();
            AppUtil.pusherBeamsSetUser();
        }
        setResult(resultCode);
        back();
    }

    @OnClick(R.id.image_close)
    public void close() {
        hideSoftKeyboard();
        onBackPressed();
    }

    @OnClick(R.id.button_facebook_login)
    public void connectFacebook() {
        // Set before the Facebook flow starts because the callback registered in
        // registerFacebookCallback reads it once the token arrives.
        socialConnectValue = SocialConnect.FACEBOOK.getValue();

        hideSoftKeyboard();

        LoginManager.getInstance().logInWithReadPermissions(
                this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.button_apple_login)
    public void connectApple() {
        socialConnectValue = SocialConnect.APPLE.getValue();

        hideSoftKeyboard();

        signInWithApple();
    }

    @OnClick(R.id.text_forgot_password)
    public void forgotPassword() {
        CrashLogger.logUserAction(CrashLogger.getId(textForgotPassword));

        hideSoftKeyboard();

        launchNextPage(this, ResetPasswordActivity.class, false);
    }

    /**
     * Checks the dialog's email for blankness first and then for format; either failure sets an
     * error on the field and leaves the dialog open. Only a valid address shows progress, sends
     * the finishing request and dismisses the dialog. The reply comes back as a FINISHING_SIGN_UP
     * response.
     */
    private void finishSignUp(EditText editTextEmail, DialogInterface dialog, View view) {
        if (!StringUtil.isNullOrBlank(editTextEmail.getText().toString())) {
            if (StringUtil.validateEmail(editTextEmail.getText().toString())) {
                final String email = editTextEmail.getText().toString();

                showProgressDialog(getString(R.string.sign_up_finishing_progress));

                hideSoftKeyboard();

                apiController.finishing_sign_up(email, Request.FINISHING_SIGN_UP);
                dialog.dismiss();
            } else {
                editTextEmail.setError(getString(R.string.authentication_error_email_invalid));
            }
        } else {
            editTextEmail.setError(getString(R.string.authentication_error_email_required));
        }
    }

    /**
     * Makes the privacy-policy and terms-of-service words in the footer clickable, each opening
     * its page in a browser tab, and recolours the highlighted part of the forgot-password text.
     * It reads both texts from the bound views, so it must run after ButterKnife.bind.
     */
    public final void setupFooterText() {
        AppUtil.createPrivacyPolicyTermsConditionSpan(textTermsAndService, getString(R.string.privacy_policy),
            getString(R.string.terms_of_service), textTermsAndService.getText().toString(),
            getResources().getColor(R.color.authentication_footer_action_text_color), this::openPrivacyPolicy,
            this::openTermsOfService);

        AppUtil.setSpanTextColorWord(this, textForgotPassword, textForgotPassword.getText().toString(),
            getString(R.string.login_forgot_password_highlight),
            getResources().getColor(R.color.authentication_footer_action_text_color), "fonts/Roboto-Medium.ttf");
    }

    private void bindFinishSignUpButton(AlertDialog alertDialog, EditText editText, DialogInterface dialog) {
        // Replaces the positive button's listener after the dialog is shown, so a click runs
        // validation and the dialog stays open until finishSignUp dismisses it. A listener given
        // to the builder would close the dialog on every click.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> finishSignUp(editText, dialog, v));
    }

    private void handlePendingAppleResult(AuthResult authResult) {
        handleAppleAuthResult(authResult);
    }

    private void onApplePendingFailure(Exception e) {
        Log.w(TAG, "appleSignInPending:checkPending:onFailure", e);
        AppUtil.showError(this, e.getMessage());
    }

    private void onAppleSignInSuccess(AuthResult authResult) {
        handleAppleAuthResult(authResult);
    }

    private void onAppleSignInFailure(Exception e) {
        Log.w(TAG, "appleSignIn:onFailure", e);
        AppUtil.showError(this, e.getMessage());
    }

    private void openPrivacyPolicy() {
        hideSoftKeyboard();
        showChromeTab(Uri.parse("https://android.grocer.example/info/privacy"));
    }

    private void openTermsOfService() {
        hideSoftKeyboard();
        showChromeTab(Uri.parse("https://android.grocer.example/info/terms"));
    }

    public final void signInWithApple() {
        // Apple sign-in goes through Firebase's generic OAuth provider and asks for the email and
        // name scopes.
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");

        final List<String> scopes = new ArrayList<String>() {
            {
                add("email");
                add("name");
            }
        };

        provider.setScopes(scopes);

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        // A non-null pending result means a provider sign-in started earlier is still in progress,
        // so its outcome is awaited instead of starting a second flow. In both branches, success
        // leads to handleAppleAuthResult and failure is logged and shown as an error.
        Task<AuthResult> pending = firebaseAuth.getPendingAuthResult();

        if (pending != null) {
            pending.addOnSuccessListener(this::handlePendingAppleResult).addOnFailureListener(this::onApplePendingFailure);
        } else {
            firebaseAuth.startActivityForSignInWithProvider(this, provider.build())
                .addOnSuccessListener(this::onAppleSignInSuccess)
                .addOnFailureListener(this::onAppleSignInFailure);
        }
    }

    public final void registerFacebookCallback() {
        // Must run before any Facebook login starts and before any activity result arrives,
        // because both depend on callbackManager; onCreate calls it once.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String token = loginResult.getAccessToken().getToken();

                String message = "Facebook Token: " + token;

                showProgressDialog(getString(R.string.authentication_progress), false);
                hideSoftKeyboard();

                // The Facebook token is sent with null first and last names, unlike the Apple
                // path, which takes names from the Firebase display name.
                apiController.social_connect(token, null, null, socialConnectValue, Request.FACEBOOK_CONNECT);
            }

            @Override
            public void onCancel() {
                // Nothing to do when the user cancels the Facebook login.
            }

            @Override
            public void onError(FacebookException error) {
                String message = "Facebook error: " + error.toString();
            }
        });
    }

    /**
     * Sends the Apple ID token from the credential along with names split from the Firebase
     * display name, using only the first two space-separated words. For example, "Ann Marie Lee"
     * gives first name "Ann" and last name "Marie". A display name made only of spaces splits to
     * an empty array, so the raw display name becomes the first name. A null display name sends
     * two empty strings.
     */
    public final void connectAppleUser(FirebaseUser firebaseUser, AuthCredential authCredential) {
        showProgressDialog(getString(R.string.authentication_progress), false);
        hideSoftKeyboard();

        final String appleToken = ((OAuthCredential) authCredential).getIdToken();

        String firstName = "";
        String lastName = "";

        if (firebaseUser.getDisplayName() != null) {
            String[] displayName = firebaseUser.getDisplayName().split(" ");

            if (displayName.length > 0) {
                firstName = displayName[0];
            } else {
                firstName = firebaseUser.getDisplayName();
            }

            if (displayName.length > 1) {
                lastName = displayName[1];
            }
        }

        apiController.social_connect(appleToken, firstName, lastName, socialConnectValue, Request.APPLE_CONNECT);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @OnClick(R.id.button_authentication_action)
    public void login() {
        if (StringUtil.isNullOrBlank(editTextEmailAddress.getText().toString())) {
            editTextEmailAddress.setError(getString(R.string.authentication_error_email_required));
            return;
        }

        if (!StringUtil.validateEmail(editTextEmailAddress.getText().toString())) {
            editTextEmailAddress.setError(getString(R.string.authentication_error_email_invalid));
            return;
        }

        if (StringUtil.isNullOrBlank(editTextPassword.getText().toString())) {
            editTextPassword.setError(getString(R.string.authentication_error_password_required));
            return;
        }

        showProgressDialog(getString(R.string.login_progress));

        hideSoftKeyboard();

        apiController.sign_in(editTextEmailAddress.getText().toString(), editTextPassword.getText().toString(), Request.SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result, whatever its request code, so the Facebook SDK can complete its
        // login and call the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        slideUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        }

        // setupViews and setupFooterText use views bound just above, so they must follow
        // ButterKnife.bind.
        setupViews();

        setupFooterText();

        registerFacebookCallback();

        // The URL extra is optional. Without it, oneSignalUrl stays empty, and the success paths
        // then open no page.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().containsKey("ONE_SIGNAL_URL")){
                oneSignalUrl = getIntent().getExtras().getString("ONE_SIGNAL_URL");
            }
        }
    }

    /**
     * Shows a failed request as an alert. The generic login-failed title is used when the error
     * has no title.
     */
    @Subscribe public void onErrorReceive(ErrorResponseWrapper errorResponseWrapper) {
        ErrorEntity errorRaw = AppUtil.getMessageFromError(this, errorResponseWrapper);

        String title = errorRaw.title;
        String message = errorRaw.detail;

        AppUtil.createAlertDialog( this, StringUtil.isNullOrBlank( title ) ? getString( R.string.login_failed ) : title, message );
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister( this );
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarHide();
        // Subscribed only while resumed, so a reply that arrives while the screen is paused is not
        // handled here.
        eventBus.register(this);
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        // The progress dialog is hidden for any response, including one whose tag matches none of
        // the branches below.
        hideProgressDialog();

        if (singleEntityResponseWrapper.request != null && singleEntityResponseWrapper.request.equals(Request.SIGN_IN)) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // Pending checkouts are requested before the screen closes; a reply tagged
                // PENDING_CHECKOUTS matches none of the branches in this method.
                apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);

                backWithResult(RESULT_OK);

                AppsFlyerLib.getInstance().logEvent(this, "af_login",null);

                if(!oneSignalUrl.isEmpty()){
                    showChromeTab(Uri.parse(oneSignalUrl));
                }
            } else {
                AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
            }
        } else if (singleEntityResponseWrapper.request != null &&
                (singleEntityResponseWrapper.request.equals(Request.FACEBOOK_CONNECT) || singleEntityResponseWrapper.request.equals(Request.APPLE_CONNECT))) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                AttributesBase attributesBase = singleEntityResponseWrapper.result.data.attributes;

                // The account still needs its sign-up finished, so the user is asked for an email.
                // The request sent from that dialog returns as a FINISHING_SIGN_UP response.
                if (attributesBase.needs_finish_sign_up) {
                    final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_email, null, false);
                    final EditText editTextEmail = dialogView.findViewById(R.id.etEmail);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                    alertDialogBuilder.setTitle(getString(R.string.sign_up_finishing_sign_up_title));
                    alertDialogBuilder.setMessage(singleEntityResponseWrapper.result.data.attributes.message);
                    alertDialogBuilder.setView(dialogView);
                    alertDialogBuilder.setPositiveButton(getString(R.string.sign_up_finishing_sign_up_send), null);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // The button is bound in the show listener because getButton returns the
                    // dialog's button only once the dialog has been shown.
                    alertDialog.setOnShowListener(dialog -> bindFinishSignUpButton(alertDialog, editTextEmail, dialog));
                    alertDialog.show();
                } else {
                    // With a non-blank message and no finish step, the message is shown and the
                    // screen closes once it is dismissed.
                    if (StringUtil.isNullOrBlank( attributesBase.message )){
                        AppsFlyerLib.getInstance().logEvent(this, "af_login", null);
                        apiController.get_pending_checkouts( Request.PENDING_CHECKOUTS );
                        backWithResult( RESULT_OK );
                        if(!oneSignalUrl.isEmpty()){
                            showChromeTab(Uri.parse(oneSignalUrl));
                        }
                    } else {
                        AppsFlyerLib.getInstance().logEvent(this, "af_login", null);
                        apiController.get_pending_checkouts( Request.PENDING_CHECKOUTS );
                        // On this path the screen closes only after the user dismisses the
                        // message, and the URL extra is not opened.
                        new AlertDialog.Builder(this)
                                .setMessage(attributesBase.message)
                                .setPositiveButton(android.R.string.ok, null)
                                .setOnDismissListener(dialogInterface -> backWithResult( RESULT_OK ))
                                .show();
                    }
                }
            } else {
                AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
            }
        } else if (singleEntityResponseWrapper.request != null && singleEntityResponseWrapper.request.equals(Request.FINISHING_SIGN_UP)) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                Map<String, Object> afProperties = new HashMap<>();
                // Tags the registration with socialConnectValue after capitalizeFirstLetter, so it
                // depends on connectFacebook or connectApple having set that value.
                afProperties.put("af_registration_method", AppUtil.capitalizeFirstLetter(socialConnectValue));

                AppsFlyerLib.getInstance().logEvent(this, "af_complete_registration", afProperties);

                apiController.get_pending_checkouts( Request.PENDING_CHECKOUTS );
                backWithResult( RESULT_OK );

                if(!oneSignalUrl.isEmpty()){
                    showChromeTab(Uri.parse(oneSignalUrl));
                }
            } else {
                AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
            }
        }
    }

    public final void handleAppleAuthResult(AuthResult authResult) {
        AuthCredential authCredential = authResult.getCredential();
        FirebaseUser firebaseUser = authResult.getUser();

        // Both the user and the credential are required: connectAppleUser reads the display name
        // from the user and the ID token from the credential. Otherwise a no-user-found error is
        // shown.
        if (firebaseUser != null && authCredential != null) {
            final String email = "Email: " + firebaseUser.getEmail();
            final String name = "Name: " + firebaseUser.getDisplayName();
            final String number = "Number: " + firebaseUser.getPhoneNumber();
            final String uid = "Uid: " + firebaseUser.getUid();

            connectAppleUser(firebaseUser, authCredential);
        } else {
            AppUtil.showError(this, getString(R.string.authentication_apple_error_no_user_found));
        }
    }

    public final void setupViews() {
        // The layout also contains first and last name fields, which login does not use, so they
        // are hidden and the action button is labelled for login.
        editTextFirstName.setVisibility(View.GONE);
        editTextLastName.setVisibility(View.GONE);

        buttonAction.setText(getString(R.string.authentication_login));

        AppUtil.resetErrorOnTextChangeListener(editTextEmailAddress);
        AppUtil.resetErrorOnTextChangeListener(editTextPassword);
    }
}

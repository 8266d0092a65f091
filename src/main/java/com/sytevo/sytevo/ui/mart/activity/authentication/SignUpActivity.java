/*
 * Runs the sign-up screen, which offers account creation from four text fields plus Facebook and
 * Apple connect flows. Each entry point records connectType and fires an ApiController request
 * tagged with a Request value. onSingleEntityResponseWrapperReceiver then routes the reply by that
 * tag, but only while the activity is resumed and subscribed to the event bus. A social connect
 * that reports needs_finish_sign_up opens an email dialog whose submit sends FINISHING_SIGN_UP,
 * and that reply comes back through the same handler. Every other successful reply logs an
 * AppsFlyer event, requests pending checkouts and closes the screen through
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
import com.sytevo.sytevo.utils.SocialConnect;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SignUpActivity extends BaseNoRedirectionActivity {
    private static final String TAG = SignUpActivity.class.getSimpleName();
    /**
     * Records which flow the user last started; each click handler sets it before its request. It
     * is read later both as the connect type sent to the backend and as the AppsFlyer registration
     * method. It stays "" until a button is pressed.
     */
    private String connectType = "";

    @Inject
    EventBus eventBus;
    @Inject
    ApiController apiController;
    @BindView(R.id.edit_text_first_name)
    EditText editTextFirstName;
    @BindView(R.id.edit_text_last_name)
    EditText editTextLastName;
    @BindView(R.id.edit_text_email_address)
    EditText editTextEmailAddress;
    @BindView(R.id.edit_text_password)
    EditText editTextPassword;
    @BindView(R.id.button_authentication_action)
    Button buttonAction;
    @BindView(R.id.text_terms_and_service)
    TextView textTermsAndService;
    /**
     * Created in registerFacebookCallback during onCreate; onActivityResult needs it to be
     * non-null.
     */
    private CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        // getColor(int, Theme) exists only from API 23, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        }
        setupViews();
        setupTermsSpan();
        // The Facebook callback must be registered before the user can tap the Facebook button.
        registerFacebookCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarHide();
        // Otto delivers events only to registered subscribers, so replies that arrive while the
        // activity is paused never reach these handlers.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK gets its login result from this forward; without it the
        // FacebookCallback never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideUp();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /****************************
     * Events
     ****************************/
    @Subscribe
    public void onErrorReceive(ErrorResponseWrapper errorResponseWrapper) {
        // Uses the error's title when it is present and otherwise falls back to a generic
        // sign-up-failed title.
        ErrorEntity errorEntity = AppUtil.getMessageFromError(this, errorResponseWrapper);
        AppUtil.createAlertDialog(this, StringUtil.isNullOrBlank(errorEntity.title) ? getString(R.string.sign_up_failed) : errorEntity.title, errorEntity.detail);
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(final SingleEntityResponseWrapper responseWrapper) {
        // Runs before the request check, so the progress dialog closes for any reply, even one
        // with an unrelated request tag.
        hideProgressDialog();
        // Dispatches on the request tag. SIGN_UP and FINISHING_SIGN_UP complete registration,
        // while the two connect tags may still need an email address from the user.
        if (responseWrapper.request != null && responseWrapper.request.equals(Request.SIGN_UP)) {
            if (responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                //Appsflyer logged event
                Map<String, Object> eventValue = new HashMap<String, Object>();
                // The registration method comes from connectType, so it reflects whichever button
                // was pressed last.
                eventValue.put("af_registration_method", AppUtil.capitalizeFirstLetter(connectType));
                AppsFlyerLib.getInstance().logEvent(this, "af_complete_registration", eventValue);

                // Pending checkouts are requested before the screen closes; their reply is handled
                // somewhere other than in this class.
                apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);

                backWithResult(RESULT_OK);
            } else {
                AppUtil.showError(this, responseWrapper.errorResponse);
            }
        } else if (responseWrapper.request != null && (responseWrapper.request.equals(Request.FACEBOOK_CONNECT) || responseWrapper.request.equals(Request.APPLE_CONNECT))) {
            if (responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                AttributesBase attributes = responseWrapper.result.data.attributes;
                // When the backend still lacks an email for the social account, the screen stays
                // open and prompts for one instead of finishing.
                if (attributes.needs_finish_sign_up) {
                    // Ask for an email address to finish the sign up
                    final View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_email, null, false);
                    final EditText etEmail = (EditText) view.findViewById(R.id.etEmail);
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(getString(R.string.sign_up_finishing_sign_up_title));
                    alertDialog.setMessage(responseWrapper.result.data.attributes.message);
                    alertDialog.setView(view);
                    // The listener is null here because hookPositiveButton replaces the button's
                    // click handler. That lets the dialog stay open when the email is invalid.
                    alertDialog.setPositiveButton(getString(R.string.sign_up_finishing_sign_up_send), null);

                    final AlertDialog dialog = alertDialog.create();
                    // AlertDialog.getButton returns null until the dialog is shown, so the button
                    // is only hooked once the dialog is on screen.
                    dialog.setOnShowListener(dialogInterface -> hookPositiveButton(dialog, etEmail, dialogInterface));

                    dialog.show();


                } else if (StringUtil.isNullOrBlank(attributes.message)) {
                    // With no message to show, the social login finishes at once.
                    AppsFlyerLib.getInstance().logEvent(this, "af_login", null);

                    apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);

                    backWithResult(RESULT_OK);
                } else {
                    AppsFlyerLib.getInstance().logEvent(this, "af_login", null);

                    apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);

                    // With a message, the screen closes only after the user dismisses the alert,
                    // whether by OK or by backing out.
                    new AlertDialog.Builder(this)
                            .setMessage(attributes.message)
                            .setPositiveButton(android.R.string.ok, null)
                            .setOnDismissListener(dialogInterface -> backWithResult(RESULT_OK))
                            .show();
                }
            } else {
                AppUtil.showError(this, responseWrapper.errorResponse);
            }
        } else if (responseWrapper.request != null && responseWrapper.request.equals(Request.FINISHING_SIGN_UP)) {
            // The reply to the email dialog is handled like a direct sign-up: it logs a
            // registration event with the stored connectType and then closes.
            if (responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                //Appsflyer logged event
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_registration_method", AppUtil.capitalizeFirstLetter(connectType));
                AppsFlyerLib.getInstance().logEvent(this, "af_complete_registration", eventValue);

                apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);

                backWithResult(RESULT_OK);
            } else {
                AppUtil.showError(this, responseWrapper.errorResponse);
            }
        }
    }

    /****************************
     * Observers
     ****************************/
    @OnClick(R.id.button_connect_apple)
    public void connectApple() {
        // The Apple value of connectType is later passed to social_connect in submitAppleConnect.
        connectType = SocialConnect.APPLE.getValue();
        hideSoftKeyboard();
        signInWithApple();
    }

    @OnClick(R.id.image_close)
    public void close() {
        hideSoftKeyboard();
        onBackPressed();
    }

    @OnClick(R.id.button_connect_facebook)
    public void connectFacebook() {
        connectType = SocialConnect.FACEBOOK.getValue();
        hideSoftKeyboard();
        // The result comes back through onActivityResult into the callback registered in
        // registerFacebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.button_authentication_action)
    public void signUp() {
        // connectType is set before validation, so it changes to manual even when a field is blank
        // and no request is sent.
        connectType = SocialConnect.MANUAL.getValue();
        // The checks run in field order and return at the first blank field, so only one error
        // shows at a time. For example, with both names blank, only the first-name field is
        // marked.
        if (StringUtil.isNullOrBlank(editTextFirstName.getText().toString())) {
            editTextFirstName.setError(getString(R.string.authentication_error_first_name_required));
            return;
        }
        if (StringUtil.isNullOrBlank(editTextLastName.getText().toString())) {
            editTextLastName.setError(getString(R.string.authentication_error_last_name_required));
            return;
        }
        if (StringUtil.isNullOrBlank(editTextEmailAddress.getText().toString())) {
            editTextEmailAddress.setError(getString(R.string.authentication_error_email_required));
            return;
        }
        if (StringUtil.isNullOrBlank(editTextPassword.getText().toString())) {
            editTextPassword.setError(getString(R.string.authentication_error_password_required));
            return;
        }
        // The dialog stays up until onSingleEntityResponseWrapperReceiver hides it when the
        // SIGN_UP reply arrives.
        showProgressDialog(getString(R.string.sign_up_progress));
        hideSoftKeyboard();
        apiController.sign_up(editTextFirstName.getText().toString(), editTextLastName.getText().toString(), editTextEmailAddress.getText().toString(), editTextPassword.getText().toString(), Request.SIGN_UP);
    }

    /****************************
     * Logical Methods
     ****************************/

    private void hookPositiveButton(AlertDialog dialog, EditText editText, DialogInterface dialogInterface) {
        // Replacing the button's own OnClickListener bypasses AlertDialog's automatic dismiss, so
        // the dialog closes only when submitFinishingSignUp calls dismiss.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(view -> submitFinishingSignUp(editText, dialogInterface, view));
    }

    private void submitFinishingSignUp(final EditText editText, DialogInterface dialog, View view) {
        // A blank entry gets the required error and a badly formed one gets the invalid error.
        // Only a valid address is sent, and only then is the dialog dismissed.
        if (!StringUtil.isNullOrBlank(editText.getText().toString())) {
            if (StringUtil.validateEmail(editText.getText().toString())) {
                String email = editText.getText().toString();
                showProgressDialog(getString(R.string.sign_up_finishing_progress));
                hideSoftKeyboard();
                apiController.finishing_sign_up(email, Request.FINISHING_SIGN_UP);
                dialog.dismiss();
            } else {
                editText.setError(getString(R.string.authentication_error_email_invalid));
            }
        } else {
            editText.setError(getString(R.string.authentication_error_email_required));
        }
    }

    private void registerFacebookCallback() {
        // The FacebookCallback is registered once per activity and shares this manager with
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Only the Facebook access token is sent. The names are null because the
                        // backend is left to fetch them with that token.
                        String token = loginResult.getAccessToken().getToken();
                        showProgressDialog(getString(R.string.authentication_progress), false);
                        hideSoftKeyboard();
                        apiController.social_connect(token, null, null, connectType, Request.FACEBOOK_CONNECT);
                    }

                    @Override
                    public void onCancel() {
                        // Nothing to do when the user cancels
                    }

                    // A failed Facebook login shows nothing and leaves the progress dialog
                    // untouched, because none is shown before onSuccess.
                    @Override
                    public void onError(FacebookException error) {
                        // Errors are not reported to the user
                    }
                });
    }

    /** APPLE SIGN IN  **/
    private void signInWithApple() {
        // Builds a Firebase OAuth provider for Sign in with Apple that asks for email and name
        // scopes.
        OAuthProvider.Builder builder = OAuthProvider.newBuilder("apple.com");
        builder.setScopes(new ArrayList<String>() {{
            add("email");
            add("name");
        }});
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Firebase returns a pending task when an earlier provider sign-in is still in flight, for
        // example after the activity was recreated. In that case the code resumes that task
        // instead of starting a second one.
        Task<AuthResult> pendingResultTask = firebaseAuth.getPendingAuthResult();
        if (pendingResultTask != null) {
            // There's something already here! Finish the sign-in for your user.
            pendingResultTask
                    .addOnSuccessListener(
                            authResult -> onPendingAppleSignInSuccess(authResult))
                    .addOnFailureListener(
                            e -> onPendingAppleSignInFailure(e));
        } else {
            // Both branches feed their success into handleAuthResult, so pending and fresh
            // sign-ins reach the backend the same way.
            firebaseAuth
                    .startActivityForSignInWithProvider(/* activity= */ this, builder.build())
                    .addOnSuccessListener(
                            authResult -> onAppleSignInSuccess(authResult))
                    .addOnFailureListener(
                            e -> onAppleSignInFailure(e));
        }
    }

    private void onPendingAppleSignInSuccess(AuthResult authResult) {
        // User is signed in.
        handleAuthResult(authResult);
    }

    private void onPendingAppleSignInFailure(Exception e) {
        // Check e for exception details.
        Log.w(TAG, "appleSignInPending:checkPending:onFailure", e);
        AppUtil.showError(SignUpActivity.this, e.getMessage());
    }

    private void onAppleSignInSuccess(AuthResult authResult) {
        // User is signed in.
        handleAuthResult(authResult);
    }

    private void handleAuthResult(AuthResult authResult) {
        AuthCredential credential = authResult.getCredential();
        FirebaseUser firebaseUser = authResult.getUser();

        // The backend call needs both the user, for its display name, and the credential, for its
        // ID token; if either is missing, an error is shown instead.
        if (firebaseUser != null && credential != null) {
            submitAppleConnect(firebaseUser, credential);
        } else {
            AppUtil.showError(this, getString(R.string.authentication_apple_error_no_user_found));
        }
    }

    private void onAppleSignInFailure(Exception e) {
        // Check e for exception details.
        Log.w(TAG, "appleSignIn:onFailure", e);
        AppUtil.showError(SignUpActivity.this, e.getMessage());
    }

    private void submitAppleConnect(FirebaseUser firebaseUser, AuthCredential credential) {
        //Communicate backend
        showProgressDialog(getString(R.string.authentication_progress), false);
        hideSoftKeyboard();
        // Treats the Firebase credential as an OAuthCredential so it can read the ID token sent to
        // the backend.
        String idToken = ((OAuthCredential) credential).getIdToken();
        String firstName, lastName;
        if (firebaseUser.getDisplayName() != null) {
            // The display name is split on single spaces, and only the first two parts are used.
            // For example, "Ana Maria Lopez" gives first name "Ana" and last name "Maria". A
            // display name of "" splits to one empty part, so both names end up "".
            String[] nameStrings = firebaseUser.getDisplayName().split(" ");
            firstName = nameStrings.length > 0 ? nameStrings[0] : firebaseUser.getDisplayName();
            lastName = nameStrings.length > 1 ? nameStrings[1] : "";
        } else {
            firstName = "";
            lastName = "";
        }
        apiController.social_connect(idToken, firstName, lastName, connectType, Request.APPLE_CONNECT);
    }

    private void setupTermsSpan() {
        // Passes the footer text, both link labels, a colour and the two page-opening callbacks to
        // AppUtil.
        AppUtil.createPrivacyPolicyTermsConditionSpan(textTermsAndService, getString(R.string.privacy_policy), getString(R.string.terms_of_service), textTermsAndService.getText().toString(), getResources().getColor(R.color.authentication_footer_action_text_color), () -> showPrivacyPolicy(), () -> showTermsOfService());
    }

    private void showPrivacyPolicy() {
        hideSoftKeyboard();
        showChromeTab(Uri.parse("https://app.example/info/privacy"));
    }

    private void showTermsOfService() {
        hideSoftKeyboard();
        showChromeTab(Uri.parse("https://app.example/info/terms"));
    }

    private void setupViews() {
        // The shared authentication layout gets the create-account label here.
        buttonAction.setText(getString(R.string.authentication_create_account));
        AppUtil.resetErrorOnTextChangeListener(editTextFirstName);
        AppUtil.resetErrorOnTextChangeListener(editTextLastName);
        AppUtil.resetErrorOnTextChangeListener(editTextEmailAddress);
        AppUtil.resetErrorOnTextChangeListener(editTextPassword);
    }

    public void backWithResult(int resultCode) {
        // The privacy policy is marked as accepted only on a successful close; any other result
        // code leaves it untouched.
        if (resultCode == RESULT_OK) {
            this.setPrivacyPolicyAccepted();
        }
        hideSoftKeyboard();
        // The result is set before back() so the calling screen receives it when this one
        // finishes.
        setResult(resultCode);
        back();
    }
}
